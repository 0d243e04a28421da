package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JavaObject;

public class clscardacceso extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public clspd _pd = null;
    public String _eventname = "";
    public Object _eventtarget = null;
    public PanelWrapper _rootpanel = null;
    public Map _data = null;
    public Object _self = null;
    public Map _values = null;
    public B4XViewWrapper _base = null;
    public asdraggablebottomcard _bottomcard = null;
    public String _statustext = "";
    public B4XViewWrapper _contentpanel = null;
    public clsbottomconfirm _bottomconfirm = null;
    public Timer _timerqr = null;

    public PanelWrapper _asview() throws Exception {
        // Tagging the panel with this card lets code that only holds the view get back to the
        // card.
        _rootpanel.setTag(this);
        return _rootpanel;
    }

    public String _getcaption() throws Exception {
        return "";
    }

    public Map _getdata() throws Exception {
        return _data;
    }

    public String _initialize(BA ba, Object o, String s, Map map, B4XViewWrapper wrapper) throws Exception {
        innerInitialize(ba);
        _base = wrapper;
        _rotationtimer.Initialize(this.ba, "rotation", 1000L);
        _reader._initialize(this.ba, this, "mBase", _base);
        _rootpanel.Initialize(this.ba, "");
        // The map initialized here is replaced on the next line, so _data and _getdata refer to
        // the caller's own map object.
        _data.Initialize();
        _data = map;
        _eventname = s;
        _eventtarget = o;
        _values.Initialize();
        _loaded = false;
        _contentpanel = B4XViewWrapper.XUI.CreatePanel(this.ba, "");
        _helptooltip._initialize(this.ba, this, "HELP", _base, Common.DipToCurrent(350));
        _helptooltip._padding = 0;
        // a disabled card gets a panel that raises no mBase events
        if (map.ContainsKey("enabled") && !BA.ObjectToBoolean(map.Get("enabled"))) {
            _clickpanel = B4XViewWrapper.XUI.CreatePanel(this.ba, "");
        } else {
            _clickpanel = B4XViewWrapper.XUI.CreatePanel(this.ba, "mBase");
        }
        // The timerQR event fires every 5 seconds while the timer is enabled.
        _timerqr.Initialize(this.ba, "timerQR", 5000L);
        _pd._initialize(this.ba, this, "",
                (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _rootpanel.getObject()));
        _bottomconfirm._initialize(this.ba, this, "clsBottom", _base);
        _self = this;
        return "";
    }

    public void _mbase_click() throws Exception {
        // The click handler returns at once, and any waits inside the resumable sub finish later
        // on the main thread.
        new ResumableSub_mBase_Click(this).resume(ba, null);
    }

    public String _mbase_longclick() throws Exception {
        // Only cards with a relay number above zero react to a long click.
        if ((int) BA.ObjectToNumber(_data.Get("relay")) > 0) {
            _helptooltip._hide();
            _updatecard();
            // The bottom card opens only if _updatecard left the card enabled.
            if (_cardenabled) {
                _bottomcard._show(false);
            }
        }
        return "";
    }

    public void _mbase_result(boolean z, Map map) throws Exception {
        new ResumableSub_mBase_Result(this, z, map).resume(ba, null);
    }

    public String _mbase_scanqr(String s) throws Exception {
        // The reader's data, QR code, context and action are all set before _execute runs.
        _reader._data = _data;
        _reader._setqrcode(s);
        _reader._context = _scancontext;
        _reader._action = "READ.QR";
        _reader._execute();
        return "";
    }

    public void _optionmenu_click(Object o) throws Exception {
        new ResumableSub_optionMenu_Click(this, o).resume(ba, null);
    }

    public String _phelpicons_click() throws Exception {
        new B4XViewWrapper();
        B4XViewWrapper wrapper = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                Common.Sender(ba));
        String s = xc._translate(ba, "OPEN.METHOD-HELP");
        int[] is = new int[2];
        new JavaObject();
        ((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), wrapper.getObject()))
                .RunMethod("getLocationOnScreen", new Object[]{is});
        _helptooltip._backgroundcolor = col._primarycolor(ba);
        bctooltip tooltip = _helptooltip;
        tooltip._textcolor = Colors.White;
        // the tooltip points at the horizontal centre of the tapped icon, just below its top
        double left = is[0];
        double width = wrapper.getWidth();
        // For example, an icon at x 100 and 40 pixels wide puts the arrow at x 120.
        tooltip._show((int) (left + width / 2.0), is[1] + Common.DipToCurrent(10), "BOTTOM", s);
        return "";
    }

    public String _phoneshake_click() throws Exception {
        Common.CallSubNew2(ba, main.getObject(), "setToast",
                Common.createMap(new Object[]{"icon", xc._iconchar(ba, 989229), "template", "INFO", "msg",
                xc._translate(ba, "TAG.SHAKE")}));
        return "";
    }

    public String _pstatusicon_click() throws Exception {
        return "";
    }
}
