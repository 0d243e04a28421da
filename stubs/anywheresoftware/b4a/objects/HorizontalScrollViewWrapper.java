// Stand-in for the B4A HorizontalScrollView: a scroll view holding one inner panel of the given width.
package anywheresoftware.b4a.objects;

import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class HorizontalScrollViewWrapper extends ViewWrapper<HorizontalScrollView> {
    public void Initialize(BA ba, int width, String eventName) {
        HorizontalScrollView s = new HorizontalScrollView(ctx(ba));
        FrameLayout p = new FrameLayout(ctx(ba));
        s.addView(p, new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.MATCH_PARENT));
        // Unlike B4A's HorizontalScrollView, no ScrollChanged event is raised when the user
        // scrolls.
        init(ba, s, eventName);
    }

    public PanelWrapper getPanel() {
        return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), getObject().getChildAt(0));
    }

    public void ScrollToNow(int x) { getObject().scrollTo(x, 0); }
}
