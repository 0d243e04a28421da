// Stand-in for the B4A Panel: a FrameLayout that places its children at absolute positions.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutValues;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
    public void Initialize(BA ba, String eventName) {
        init(ba, new FrameLayout(ctx(ba)), eventName);
    }

    public static void addView(ViewGroup g, Object view, double l, double t, double w, double h) {
        View v = (View) view;
        // This stub moves a view that already has a parent, while B4A's AddView fails on such a
        // view.
        if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
        place(v, l, t, w, h);
        g.addView(v);
    }

    public void AddView(Object view, double l, double t, double w, double h) { addView(getObject(), view, l, t, w, h); }
    public void RemoveAllViews() { getObject().removeAllViews(); }
    public LayoutValues LoadLayout(String name, BA ba) throws Exception { return LayoutLoader.load(getObject(), name, ba); }
}
