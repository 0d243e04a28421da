// Stand-in for the BCToolTip class: a rounded text box shown in a parent, pointing at a screen position.
package cl.sellara.android;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class bctooltip extends B4AClass.ImplB4AClass {
    public int _backgroundcolor = 0xFF424242, _textcolor = 0xFFFFFFFF, _padding = Common.DipToCurrent(5);
    private B4XViewWrapper parent;
    private int maxWidth;
    private TextView box;

    public String _initialize(BA _ba, Object callback, String eventName, B4XViewWrapper parent, int maxWidth) {
        ba = new BA(_ba, this, null, "cl.sellara.android.bctooltip");
        this.parent = parent;
        this.maxWidth = maxWidth;
        return "";
    }

    /** Shows text below (direction "BOTTOM") or above the screen point x, y, kept inside the parent. */
    public String _show(int x, int y, String direction, String text) {
        _hide();
        View p = parent.getObject();
        box = new TextView(p.getContext());
        box.setText(text);
        box.setTextColor(_textcolor);
        int pad = Common.DipToCurrent(8);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(_backgroundcolor);
        bg.setCornerRadius(Common.DipToCurrent(6));
        box.setBackground(bg);
        box.setOnClickListener(v -> _hide());
        int pw = parent.getWidth() > 0 ? parent.getWidth() : maxWidth;
        box.measure(View.MeasureSpec.makeMeasureSpec(Math.min(maxWidth, pw), View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
        int w = box.getMeasuredWidth(), h = box.getMeasuredHeight();
        int[] at = new int[2];
        p.getLocationOnScreen(at);
        int left = Math.max(0, Math.min(x - at[0] - w / 2, pw - w));
        int top = direction.equals("BOTTOM") ? y - at[1] + _padding : y - at[1] - h - _padding;
        parent.AddView(box, left, top, w, h);
        box.bringToFront();
        return "";
    }

    public String _hide() {
        if (box != null && box.getParent() != null) ((android.view.ViewGroup) box.getParent()).removeView(box);
        box = null;
        return "";
    }
}
