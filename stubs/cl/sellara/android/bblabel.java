// Stand-in for the BBLabel custom view: a label showing its text with the style tags turned into spans.
package cl.sellara.android;

import android.graphics.Typeface;
import android.view.View;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class bblabel extends B4AClass.ImplB4AClass {
    public B4XViewWrapper mBase = new B4XViewWrapper(), container = new B4XViewWrapper();
    public boolean bold;
    public _style style = new _style();

    public static class _style {
        public int DefaultColor = 0xFF000000;
    }

    public String _initialize(BA _ba, Object callback, String eventName) {
        ba = new BA(_ba, this, null, "cl.sellara.android.bblabel");
        return "";
    }

    public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
        mBase.setObject((View) base);
        container = B4XViewWrapper.XUI.CreatePanel(ba, "");
        mBase.AddView(container.getObject(), 0, 0, mBase.getWidth(), mBase.getHeight());
        style.DefaultColor = lbl.getObject().getCurrentTextColor();
        setText(lbl.getText());
        return "";
    }

    /** Shows the text in a new label filling the container. */
    public void setText(String text) {
        container.RemoveAllViews();
        LabelWrapper l = new LabelWrapper();
        l.Initialize(ba, "");
        l.setTextColor(style.DefaultColor);
        if (bold) l.getObject().setTypeface(Typeface.DEFAULT_BOLD);
        l.setText(bctextengine.parse(text));
        container.AddView(l.getObject(), 0, 0, container.getWidth(), container.getHeight());
    }
}
