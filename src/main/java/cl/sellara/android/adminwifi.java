package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BleManager2;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

public class adminwifi extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Shared by every instance: the first instance fills it and later ones reuse the cached map.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public B4XViewWrapper _basepanel = null;
    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    public customlistview _listdata1 = null;
    public customlistview _listdata2 = null;
    public List _itemlist = null;
    public String _currentvalue = "";
    public clsbadgermenu _badgermenu = null;
    public Timer _timer = null;
    public Map _dataadapter = null;
    public List _relist = null;
    public as_textfieldadvanced _xtextfieldsingle = null;
    public as_textfieldadvanced _xtextfieldpass = null;
    public Map _lastselect = null;
    public clsbottomconfirm _bottomconfirm = null;
    public BleManager2 _ble = null;
    public RuntimePermissions _perm = null;
    public boolean _bwait = false;
    public boolean _bdetail = false;
    public String _lasterror = "";
    public Timer _tmrinfo = null;
    public Map _lstemp = null;
    public boolean _bactive = false;
    public StringBuilderWrapper _sb = null;
    public clscheckbox _cbseleccionartodo = null;
    public long _mnow = 0L;
    public B4XViewWrapper _pnlalertexito = null;
    public clspd _loadingoverlay = null;
    public dateutils _xdate = null;
    public main _main = null;
    public xc _xc = null;
    public col _col = null;
    public firebasemessaging _fb = null;
    public keeprunningservice _krs = null;
    public starter _s = null;
    public b4xpages _pages = null;
    public b4xcollections _cols = null;
    public base64encodedecodeimage _baseimg = null;
    public httputils2service _hut = null;
    public xuiviewsutils _xuiviewsutils = null;

    // Creates the BA context once and runs the class globals, by reflection in shell mode
    private void innerInitialize(BA ba) throws Exception {
        // The BA context is built only once per instance, so repeated calls keep the existing one.
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "cl.sellara.android.adminwifi");
            // The sub map is loaded by reflection only when no instance has filled it yet.
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode the globals are run by direct reflective call. The return keeps them from
        // also being raised as an event below.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", adminwifi.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    public void _b4xpage_appear() throws Exception {
        new ResumableSub_B4XPage_Appear(this).resume(ba, null);
    }

    /**
     * The resumable sub is started before the wrapper is returned, so callers can wait on its
     * result.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest request = new ResumableSub_B4XPage_CloseRequest(this);
        request.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), request);
    }

    public void _b4xpage_created(B4XViewWrapper wrapper) throws Exception {
        new ResumableSub_B4XPage_Created(this, wrapper).resume(ba, null);
    }

    public String _b4xpage_invisible() throws Exception {
        // Skipped while _root is not initialized, so this is harmless before the page is created.
        if (_root.IsInitialized()) {
            _root.setVisible(false);
            _root.setColor(col._backgroundcolor(ba));
        }
        return "";
    }

    public String _b4xpage_resize(int width, int height) throws Exception {
        // _actionbar being initialized is the only readiness check here; all three lists are
        // resized once it passes.
        if (_actionbar.IsInitialized()) {
            xc._resizelist(ba, _listdata, 0);
            xc._resizelist(ba, _listdata1, 0);
            xc._resizelist(ba, _listdata2, 0);
        }
        return "";
    }
}
