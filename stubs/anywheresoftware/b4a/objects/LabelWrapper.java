// Stand-in for the B4A Label: a TextView.
package anywheresoftware.b4a.objects;

import android.text.TextUtils;
import android.widget.TextView;
import anywheresoftware.b4a.BA;

public class LabelWrapper extends ViewWrapper<TextView> {
    public void Initialize(BA ba, String eventName) {
        TextView t = new TextView(ctx(ba));
        t.setGravity(android.view.Gravity.LEFT | android.view.Gravity.TOP);
        init(ba, t, eventName);
    }

    public String getText() { return String.valueOf(getObject().getText()); }
    public void setText(Object s) { getObject().setText(BA.ObjectToCharSequence(s)); }
    public void setTextColor(Object c) { getObject().setTextColor(color(c)); }
    public void setGravity(int g) { getObject().setGravity(g); }
    public void setSingleLine(boolean b) { getObject().setSingleLine(b); }
    public void setEllipsize(String s) { getObject().setEllipsize(s.equals("NONE") ? null : TextUtils.TruncateAt.valueOf(s)); }
}
