// Shared plumbing of the stand-ins for the as* custom views: base panel, events, small view helpers.
package cl.sellara.android;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public abstract class asviewbase extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Object _callback;
    public String _eventname = "";
    public B4XViewWrapper _mbase = new B4XViewWrapper();
    int width, height;

    public String _initialize(BA _ba, Object callback, String eventName) {
        ba = _ba;
        _callback = callback;
        _eventname = eventName;
        return "";
    }

    /** Designer entry: keeps the base, builds the children and follows the base's size. */
    public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
        setBase(wrap(base instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) base).getObject() : base));
        build(lbl, props);
        _base_resize(_mbase.getWidth(), _mbase.getHeight());
        return "";
    }

    void setBase(B4XViewWrapper base) {
        _mbase = base;
        ((View) base.getObject()).addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (r - l != width || b - t != height) v.post(() -> _base_resize(r - l, b - t));
        });
    }

    abstract void build(LabelWrapper lbl, Map props);

    void arrange() {
    }

    public String _base_resize(double w, double h) {
        width = (int) w;
        height = (int) h;
        arrange();
        return "";
    }

    /** Calls the callback's sub <eventName>_<event>, with this object as Sender. */
    void raise(String event, Object... args) {
        BA target = _callback instanceof B4AClass.ImplB4AClass && ((B4AClass.ImplB4AClass) _callback).ba != null
                ? ((B4AClass.ImplB4AClass) _callback).ba : ba;
        if (target != null && !_eventname.isEmpty())
            target.raiseEvent(this, (_eventname + "_" + event).toLowerCase(java.util.Locale.ROOT), args);
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

    Context ctx() {
        return ba.activity != null ? ba.activity : ba.context != null ? ba.context : BA.applicationContext;
    }

    B4XViewWrapper panel() {
        return B4XViewWrapper.XUI.CreatePanel(ba, "");
    }

    B4XViewWrapper label(String text, float size, int color) {
        TextView tv = new TextView(ctx());
        tv.setText(text);
        tv.setTextSize(size);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        return wrap(tv);
    }

    static B4XViewWrapper wrap(Object view) {
        return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), view);
    }

    static int color(Object c) {
        if (c instanceof Number) return ((Number) c).intValue();
        return c == null ? Color.TRANSPARENT : (int) (long) BA.ObjectToNumber(c);
    }

    static boolean flag(Map props, String key) {
        return props != null && props.IsInitialized() && "true".equalsIgnoreCase(String.valueOf(props.Get(key)));
    }

    static int dip(int v) {
        return Common.DipToCurrent(v);
    }
}
