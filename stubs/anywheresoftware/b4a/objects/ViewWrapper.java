// Stand-in for the B4A view wrapper base: position, size, colour, visibility, tag and events of an Android View.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    /** Panels are FrameLayouts; a child's place is its margins, its size the params' width and height. */
    public static FrameLayout.LayoutParams lp(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p instanceof FrameLayout.LayoutParams) return (FrameLayout.LayoutParams) p;
        FrameLayout.LayoutParams f = new FrameLayout.LayoutParams(p == null ? 0 : p.width, p == null ? 0 : p.height);
        v.setLayoutParams(f);
        return f;
    }

    public static int dim(View v, int i) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p instanceof ViewGroup.MarginLayoutParams && i < 2) {
            return i == 0 ? ((ViewGroup.MarginLayoutParams) p).leftMargin : ((ViewGroup.MarginLayoutParams) p).topMargin;
        }
        if (p != null && i == 2 && p.width >= 0) return p.width;
        if (p != null && i == 3 && p.height >= 0) return p.height;
        return i == 0 ? v.getLeft() : i == 1 ? v.getTop() : i == 2 ? v.getWidth() : v.getHeight();
    }

    public static void place(View v, double l, double t, double w, double h) {
        FrameLayout.LayoutParams f = lp(v);
        f.leftMargin = (int) l;
        f.topMargin = (int) t;
        f.width = (int) w;
        f.height = (int) h;
        v.setLayoutParams(f);
    }

    public static int color(Object c) {
        if (c instanceof Number) return ((Number) c).intValue();
        if (c instanceof ColorDrawable) return ((ColorDrawable) c).getColor();
        return (int) BA.ObjectToLongNumber(c);
    }

    public static void setColor(View v, int c) {
        Drawable d = v.getBackground();
        if (d instanceof GradientDrawable) ((GradientDrawable) d.mutate()).setColor(c);
        else v.setBackgroundColor(c);
    }

    public static int getColor(View v) {
        Drawable d = v.getBackground();
        if (d instanceof GradientDrawable && ((GradientDrawable) d).getColor() != null) return ((GradientDrawable) d).getColor().getDefaultColor();
        return d instanceof ColorDrawable ? ((ColorDrawable) d).getColor() : 0;
    }

    public static Context ctx(BA ba) {
        if (ba != null && ba.activity != null) return ba.activity;
        return ba != null && ba.context != null ? ba.context : BA.applicationContext;
    }

    /** Hooks the view's click and long click to the subs eventName_Click / eventName_LongClick, where they exist. */
    public static void events(final BA ba, final View v, String eventName) {
        if (eventName == null || eventName.length() == 0) return;
        final String e = eventName.toLowerCase(BA.cul);
        if (ba.subExists(e + "_click")) v.setOnClickListener(x -> ba.raiseEvent(v, e + "_click"));
        if (ba.subExists(e + "_longclick")) v.setOnLongClickListener(x -> { ba.raiseEvent(v, e + "_longclick"); return true; });
    }

    protected void init(BA ba, T v, String eventName) {
        setObject(v);
        events(ba, v, eventName);
    }

    public int getLeft() { return dim(getObject(), 0); }
    public int getTop() { return dim(getObject(), 1); }
    public int getWidth() { return dim(getObject(), 2); }
    public int getHeight() { return dim(getObject(), 3); }
    public void setLeft(double v) { lp(getObject()).leftMargin = (int) v; getObject().requestLayout(); }
    public void setTop(double v) { lp(getObject()).topMargin = (int) v; getObject().requestLayout(); }
    public void setWidth(double v) { lp(getObject()).width = (int) v; getObject().requestLayout(); }
    public void setHeight(double v) { lp(getObject()).height = (int) v; getObject().requestLayout(); }
    /**
     * The ms argument is ignored and the view jumps to its new place at once, whereas B4A animates
     * the move over ms milliseconds.
     */
    public void SetLayoutAnimated(int ms, double l, double t, double w, double h) { place(getObject(), l, t, w, h); }
    public boolean getVisible() { return getObject().getVisibility() == View.VISIBLE; }
    public void setVisible(boolean b) { getObject().setVisibility(b ? View.VISIBLE : View.GONE); }
    /**
     * The ms argument is ignored, so the view shows or hides at once instead of fading as it does
     * in B4A.
     */
    public void SetVisibleAnimated(int ms, boolean b) {
        if (b) getObject().setAlpha(1);
        setVisible(b);
    }
    public Object getTag() { return getObject().getTag() == null ? "" : getObject().getTag(); }
    public void setTag(Object o) { getObject().setTag(o); }
    public void setColor(Object c) { setColor(getObject(), color(c)); }
    public int getColor() { return getColor(getObject()); }
    public void setElevation(float f) { getObject().setElevation(f); }
    public void BringToFront() { getObject().bringToFront(); }
    public void SendToBack() {
        View v = getObject();
        ViewGroup g = (ViewGroup) v.getParent();
        if (g != null) { g.removeView(v); g.addView(v, 0); }
    }
    public void RemoveViewFromParent() {
        if (getObject().getParent() != null) ((ViewGroup) getObject().getParent()).removeView(getObject());
    }
    public void Invalidate() { getObject().invalidate(); }
    public boolean RequestFocus() { return getObject().requestFocus(); }
}
