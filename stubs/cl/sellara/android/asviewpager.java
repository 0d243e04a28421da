// Stand-in for the ASViewPager custom view: holds page panels, shows one, pages by swipe or by call.
package cl.sellara.android;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.ArrayList;

public class asviewpager extends asviewbase {
    final ArrayList<B4XViewWrapper> pages = new ArrayList<>();
    final ArrayList<Object> values = new ArrayList<>();
    int current;
    boolean swipe = true;
    Swipe frame;
    B4XViewWrapper inner;
    java.util.function.IntConsumer onPage;

    /** Catches horizontal drags over the pages; a drag of a fifth of the width turns the page. */
    class Swipe extends FrameLayout {
        float downX, downY;

        Swipe(Context c) {
            super(c);
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent e) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) {
                downX = e.getX();
                downY = e.getY();
            }
            float dx = Math.abs(e.getX() - downX);
            return swipe && e.getAction() == MotionEvent.ACTION_MOVE
                    && dx > ViewConfiguration.get(getContext()).getScaledTouchSlop() && dx > 2 * Math.abs(e.getY() - downY);
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            if (e.getAction() == MotionEvent.ACTION_DOWN) downX = e.getX();
            float dx = e.getX() - downX;
            if (swipe && e.getAction() == MotionEvent.ACTION_UP && Math.abs(dx) > getWidth() / 5f) {
                int p = current + (dx < 0 ? 1 : -1);
                if (p >= 0 && p < pages.size()) {
                    show(p);
                    if (onPage != null) onPage.accept(p);
                    else raise("PageChange", p);
                }
            }
            return true;
        }
    }

    @Override
    void build(LabelWrapper lbl, Map props) {
        frame = new Swipe(ctx());
        _mbase.AddView(frame, 0, 0, Math.max(_mbase.getWidth(), 1), Math.max(_mbase.getHeight(), 1));
        inner = panel();
        frame.addView((android.view.View) inner.getObject(), new FrameLayout.LayoutParams(-1, -1));
    }

    @Override
    void arrange() {
        wrap(frame).SetLayoutAnimated(0, 0, 0, width, height);
        for (B4XViewWrapper p : pages) p.SetLayoutAnimated(0, 0, 0, width, height);
    }

    void show(int p) {
        current = p;
        for (int i = 0; i < pages.size(); i++) pages.get(i).setVisible(i == p);
    }

    public String _addpage(B4XViewWrapper page, Object value) {
        pages.add(page);
        values.add(value);
        inner.AddView((android.view.View) page.getObject(), 0, 0, width, height);
        show(Math.min(current, pages.size() - 1));
        return "";
    }

    public String _clearpages() {
        for (B4XViewWrapper p : pages) p.RemoveViewFromParent();
        pages.clear();
        values.clear();
        current = 0;
        return "";
    }

    public int getPageCount() { return pages.size(); }
    public int _getpagecount() { return pages.size(); }
    public B4XViewWrapper _getpanel(int i) { return pages.get(i); }
    public B4XViewWrapper _getcurrentview() { return pages.isEmpty() ? inner : pages.get(current); }
    public Object getPage(int i) { return values.get(i); }
    public Object getListAt(int i) { return values.get(i); }

    public String _setpage(int i) {
        show(i);
        return "";
    }

    public void setCurrentPage(int i) { show(i); }
    public B4XViewWrapper getPagerContainer() { return _mbase; }
    public B4XViewWrapper _getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3() { return _mbase; }

    /** The strip that holds the pages (callers colour it through _asview and _getbase). */
    public asviewpager getPagerList() { return this; }
    public B4XViewWrapper _asview() { return inner; }
    public B4XViewWrapper _getbase() { return wrap(frame); }
    public void setSwipeEnabled(boolean b) { swipe = b; }
    public void setTouchEnabled(boolean b) { swipe = b; }
}
