// Stand-in for the B4X cross-platform view (B4XView) with XUI, fonts and bitmaps, over Android views.
package anywheresoftware.b4a.objects;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.streams.File;
import java.io.InputStream;
import java.lang.reflect.Method;

public class B4XViewWrapper extends ViewWrapper<View> {
    private ViewGroup group() { return (ViewGroup) getObject(); }
    private TextView text() { return (TextView) getObject(); }

    public void AddView(Object view, double l, double t, double w, double h) { PanelWrapper.addView(group(), view, l, t, w, h); }
    public void RemoveAllViews() { group().removeAllViews(); }
    public int getNumberOfViews() { return group().getChildCount(); }
    public B4XViewWrapper GetView(int i) { return wrap(group().getChildAt(i)); }
    public B4XViewWrapper getParent() { return getObject().getParent() instanceof View ? wrap((View) getObject().getParent()) : new B4XViewWrapper(); }
    public LayoutValues LoadLayout(String name, BA ba) throws Exception { return LayoutLoader.load(group(), name, ba); }

    public BA.IterableList GetAllViewsRecursive() {
        final java.util.ArrayList<Object> all = new java.util.ArrayList<>();
        collect(group(), all);
        return new BA.IterableList() {
            public int getSize() { return all.size(); }
            public Object Get(int i) { return all.get(i); }
        };
    }

    private static void collect(ViewGroup g, java.util.List<Object> out) {
        for (int i = 0; i < g.getChildCount(); i++) {
            View c = g.getChildAt(i);
            out.add(c);
            if (c instanceof ViewGroup) collect((ViewGroup) c, out);
        }
    }

    static B4XViewWrapper wrap(View v) {
        B4XViewWrapper w = new B4XViewWrapper();
        w.setObject(v);
        return w;
    }

    public String getText() { return String.valueOf(text().getText()); }
    public void setText(Object s) { text().setText(BA.ObjectToCharSequence(s)); }
    public void setTextColor(Object c) { text().setTextColor(color(c)); }
    public void setSelectionStart(int i) { ((EditText) getObject()).setSelection(i); }
    public B4XFont getFont() { return new B4XFont(text().getTypeface(), android.util.TypedValue.deriveDimension(android.util.TypedValue.COMPLEX_UNIT_SP, text().getTextSize(), text().getResources().getDisplayMetrics())); }
    public void setFont(Object f) {
        B4XFont b = (B4XFont) f;
        text().setTypeface(b.typeface);
        text().setTextSize(b.size);
    }

    /** Vertical "TOP"/"CENTER"/"BOTTOM", horizontal "LEFT"/"CENTER"/"RIGHT". */
    public void SetTextAlignment(String v, String h) {
        int g = v.equals("TOP") ? Gravity.TOP : v.equals("BOTTOM") ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL;
        g |= h.equals("LEFT") ? Gravity.LEFT : h.equals("RIGHT") ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        text().setGravity(g);
    }

    public void SetColorAndBorder(Object c, double borderWidth, Object borderColor, double radius) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color(c));
        d.setStroke((int) borderWidth, color(borderColor));
        d.setCornerRadius((float) radius);
        getObject().setBackground(d);
    }

    /**
     * The ms argument and the from colour are ignored and the colour is set at once, whereas B4X
     * fades from one colour to the other over ms milliseconds.
     */
    public void SetColorAnimated(int ms, Object from, Object to) { setColor(to); }
    /**
     * The ms argument is ignored and the alpha changes at once, whereas B4X animates it over ms
     * milliseconds.
     */
    public void SetAlphaAnimated(int ms, float a) { getObject().setAlpha(a); }
    /**
     * The ms argument is ignored and the view turns at once, whereas B4X rotates it over ms
     * milliseconds.
     */
    public void SetRotationAnimated(int ms, float deg) { getObject().setRotation(deg); }

    public int getScrollViewContentHeight() { return dim(group().getChildAt(0), 3); }
    public int getScrollViewOffsetY() { return getObject().getScrollY(); }

    /** A font: typeface and size in points. */
    public static class B4XFont {
        Typeface typeface = Typeface.DEFAULT;
        float size = 14;

        public B4XFont() {
        }

        B4XFont(Typeface t, float s) {
            typeface = t;
            size = s;
        }

        public float getSize() { return size; }
        public TypefaceWrapper ToNativeFont() {
            TypefaceWrapper t = new TypefaceWrapper();
            t.setObject(typeface);
            return t;
        }
    }

    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
        public float getWidth() { return getObject().getWidth(); }
        public float getHeight() { return getObject().getHeight(); }
        public B4XBitmapWrapper Resize(int w, int h, boolean keepRatio) { return of(XUI.resize(getObject(), w, h, keepRatio)); }
        public B4XBitmapWrapper Rotate(int deg) { return of(XUI.rotate(getObject(), deg)); }

        static B4XBitmapWrapper of(Bitmap b) {
            B4XBitmapWrapper w = new B4XBitmapWrapper();
            w.setObject(b);
            return w;
        }
    }

    public static class XUI {
        public static final int Color_Transparent = 0, Color_White = 0xFFFFFFFF;
        public static final int DialogResponse_Positive = -1, DialogResponse_Cancel = -3, DialogResponse_Negative = -2;

        public static boolean getIsB4i() { return false; }
        public static int Color_ARGB(int a, int r, int g, int b) { return android.graphics.Color.argb(a, r, g, b); }
        public static int PaintOrColorToColor(Object o) { return color(o); }

        public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
            PanelWrapper p = new PanelWrapper();
            p.Initialize(ba, eventName);
            return wrap(p.getObject());
        }

        public static B4XFont CreateFont(Typeface t, float size) { return new B4XFont(t, size); }
        public static B4XFont CreateDefaultBoldFont(float size) { return new B4XFont(Typeface.DEFAULT_BOLD, size); }
        public static B4XFont CreateMaterialIcons(float size) { return new B4XFont(TypefaceWrapper.getMATERIALICONS(), size); }

        public static Bitmap read(Object dir, String name) throws java.io.IOException {
            try (InputStream in = File.open(dir, name)) {
                return BitmapFactory.decodeStream(in);
            }
        }

        public static Bitmap resize(Bitmap b, double w, double h, boolean keepRatio) {
            if (keepRatio) {
                double s = Math.min(w / b.getWidth(), h / b.getHeight());
                w = b.getWidth() * s;
                h = b.getHeight() * s;
            }
            return Bitmap.createScaledBitmap(b, Math.max(1, (int) w), Math.max(1, (int) h), true);
        }

        public static Bitmap rotate(Bitmap b, float deg) {
            Matrix m = new Matrix();
            m.postRotate(deg);
            return Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
        }

        public static B4XBitmapWrapper LoadBitmap(Object dir, String name) throws java.io.IOException {
            return B4XBitmapWrapper.of(read(dir, name));
        }

        public static B4XBitmapWrapper LoadBitmapResize(Object dir, String name, int w, int h, boolean keepRatio) throws java.io.IOException {
            return B4XBitmapWrapper.of(resize(read(dir, name), w, h, keepRatio));
        }

        /** True when the component has the sub (its lower-case name); the count of arguments is not checked. */
        public static boolean SubExists(BA ba, Object component, String sub, int args) {
            if (component == null) return false;
            String n = "_" + sub.toLowerCase(BA.cul);
            for (Method m : component.getClass().getMethods()) {
                if (m.getName().equals(n)) return true;
            }
            return false;
        }

        /** Shows a message box; the button pressed is raised as Msgbox_Result(result) on the caller. */
        public static Object MsgboxAsync(final BA ba, CharSequence message, CharSequence title) {
            final Object[] box = new Object[1];
            android.content.DialogInterface.OnClickListener l = (d, which) -> ba.raiseEvent(box[0], "msgbox_result", which);
            AlertDialog d = new AlertDialog.Builder(ctx(ba)).setTitle(title).setMessage(message).setPositiveButton("OK", l)
                    .setOnCancelListener(x -> ba.raiseEvent(box[0], "msgbox_result", DialogResponse_Cancel)).create();
            box[0] = d;
            d.show();
            return d;
        }
    }
}
