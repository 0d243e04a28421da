// Stand-in for the B4XSwitch custom view (sized to its base): an Android Switch; a user's toggle raises ValueChanged.
package cl.sellara.android;

import android.view.View;
import android.widget.Switch;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xswitch_adjsize extends B4AClass.ImplB4AClass {
    public B4XViewWrapper _mbase = new B4XViewWrapper();
    private Switch sw;
    private boolean setting;
    private Object callback;
    private String eventName;

    public String _initialize(BA _ba, Object callback, String eventName) {
        ba = new BA(_ba, this, null, "cl.sellara.android.b4xswitch_adjsize");
        this.callback = callback;
        this.eventName = eventName;
        return "";
    }

    public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
        _mbase.setObject((View) base);
        sw = new Switch(_mbase.getObject().getContext());
        _mbase.AddView(sw, 0, 0, -1, -1);
        sw.setOnCheckedChangeListener((b, checked) -> {
            if (setting) return;
            try {
                Common.CallSubNew2(ba, callback, eventName + "_valuechanged", checked);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        return "";
    }

    public boolean _getvalue() {
        return sw.isChecked();
    }

    public String _setvalue(boolean v) {
        setting = true;
        sw.setChecked(v);
        setting = false;
        return "";
    }

    public boolean _getenabled() {
        return sw.isEnabled();
    }

    public String _setenabled(boolean b) {
        sw.setEnabled(b);
        return "";
    }
}
