// Stand-in for the B4A designer layout loader: reads assets/layouts/<name lower-case>.json, creates the views
// and custom views in the parent and sets the loading class's fields by designer name.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.collections.Map;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A layout is a JSON array of views: {"name", "type" (a wrapper or a custom view class; no package means
 * anywheresoftware.b4a.objects or cl.sellara.android), "l","t","w","h" (dip, or "N%" of the parent; default
 * the whole parent), "event" (default the name), "props" (colours as "#AARRGGBB")}.
 */
public class LayoutLoader {
    public static LayoutValues load(ViewGroup parent, String name, BA ba) throws Exception {
        String json;
        try (InputStream in = BA.applicationContext.getAssets().open("layouts/" + name.toLowerCase(BA.cul) + ".json")) {
            json = new String(in.readAllBytes(), "UTF-8");
        }
        LayoutValues lv = Common.GetDeviceLayoutValues(ba);
        int pw = ViewWrapper.dim(parent, 2), ph = ViewWrapper.dim(parent, 3);
        if (pw <= 0) pw = lv.Width;
        if (ph <= 0) ph = lv.Height;
        JSONArray views = new JSONArray(json);
        for (int i = 0; i < views.length(); i++) {
            JSONObject o = views.getJSONObject(i);
            String vn = o.getString("name"), ev = o.optString("event", vn);
            int l = pos(o.opt("l"), pw, lv.Scale), t = pos(o.opt("t"), ph, lv.Scale);
            int w = o.has("w") ? pos(o.get("w"), pw, lv.Scale) : pw, h = o.has("h") ? pos(o.get("h"), ph, lv.Scale) : ph;
            JSONObject props = o.optJSONObject("props");
            Class<?> c = type(o.getString("type"));
            Method dcv = find(c, "_designercreateview");
            Object bound;
            if (dcv != null) {
                bound = init(c, "_initialize", ba, ev);
                FrameLayout base = new FrameLayout(ViewWrapper.ctx(ba));
                PanelWrapper.addView(parent, base, l, t, w, h);
                LabelWrapper lbl = new LabelWrapper();
                lbl.Initialize(ba, "");
                Map m = new Map();
                m.Initialize();
                if (props != null) {
                    for (Iterator<String> it = props.keys(); it.hasNext(); ) {
                        String k = it.next();
                        m.Put(k, value(props.get(k)));
                    }
                    style(lbl.getObject(), props);
                }
                Class<?>[] p = dcv.getParameterTypes();
                dcv.invoke(bound, as(p[0], base), as(p[1], lbl.getObject()), m);
            } else {
                AbsObjectWrapper<?> wr = (AbsObjectWrapper<?>) init(c, "Initialize", ba, ev);
                if (wr.getObject() instanceof View) {
                    View v = (View) wr.getObject();
                    PanelWrapper.addView(parent, v, l, t, w, h);
                    if (props != null) style(v, props);
                }
                bound = wr;
            }
            bind(ba.eventsTarget, vn, bound);
        }
        return lv;
    }

    /** A new instance, initialized with (ba, eventName) or (ba, callback, eventName) as its method asks. */
    static Object init(Class<?> c, String name, BA ba, String ev) throws Exception {
        Object o = c.getDeclaredConstructor().newInstance();
        Method init = find(c, name);
        Class<?>[] p = init.getParameterTypes();
        Object[] args = new Object[p.length];
        for (int k = 0; k < p.length; k++) args[k] = p[k] == BA.class ? ba : p[k] == String.class ? ev : ba.eventsTarget;
        init.invoke(o, args);
        return o;
    }

    static int pos(Object v, int whole, float scale) {
        if (v == null) return 0;
        String s = v.toString();
        if (s.endsWith("%")) return (int) (Double.parseDouble(s.substring(0, s.length() - 1)) * whole / 100);
        return (int) (Double.parseDouble(s) * scale);
    }

    static Object value(Object v) {
        if (v instanceof String && ((String) v).startsWith("#")) return android.graphics.Color.parseColor((String) v);
        return v == JSONObject.NULL ? null : v;
    }

    /**
     * Only Color, Text, TextColor and TextSize are applied to plain views, while the B4A designer
     * applies every property set in the layout.
     */
    static void style(View v, JSONObject p) {
        if (p.has("Color")) v.setBackgroundColor((Integer) value(p.opt("Color")));
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            if (p.has("Text")) t.setText(p.optString("Text"));
            if (p.has("TextColor")) t.setTextColor((Integer) value(p.opt("TextColor")));
            if (p.has("TextSize")) t.setTextSize((float) p.optDouble("TextSize"));
        }
    }

    static Class<?> type(String n) throws ClassNotFoundException {
        if (n.contains(".")) return Class.forName(n);
        try {
            return Class.forName("anywheresoftware.b4a.objects." + n);
        } catch (ClassNotFoundException e) {
            return Class.forName("cl.sellara.android." + n);
        }
    }

    static Method find(Class<?> c, String n) {
        for (Method m : c.getMethods()) if (m.getName().equals(n)) return m;
        return null;
    }

    /** The raw view, or it wrapped in the wrapper type the parameter asks for. */
    static Object as(Class<?> p, Object raw) throws Exception {
        if (!AbsObjectWrapper.class.isAssignableFrom(p)) return raw;
        return AbsObjectWrapper.ConvertToWrapper((AbsObjectWrapper<?>) p.getDeclaredConstructor().newInstance(), raw);
    }

    /** Sets the field _<name lower-case> (or the name as spelled) of the target. */
    static void bind(Object target, String name, Object bound) throws Exception {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            for (String n : new String[]{"_" + name.toLowerCase(BA.cul), name}) {
                Field f;
                try {
                    f = c.getDeclaredField(n);
                } catch (NoSuchFieldException e) {
                    continue;
                }
                f.setAccessible(true);
                Class<?> ft = f.getType();
                if (!ft.isInstance(bound) && bound instanceof AbsObjectWrapper && AbsObjectWrapper.class.isAssignableFrom(ft)) {
                    bound = as(ft, ((AbsObjectWrapper<?>) bound).getObject());
                }
                if (ft.isInstance(bound)) f.set(target, bound);
                return;
            }
        }
    }
}
