package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

public class usermenuconfig extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public B4XViewWrapper _pageview = null;
    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    public String _appliedprimarysetting = "";
    public String _appliedsecondarysetting = "";
    public boolean _isready = false;
    public clscheckbox _settingcheckbox = null;
    public Map _configmap = null;
    public clsbottomconfirm _bottomconfirm = null;
    public clscheckbox _notificationscheckbox = null;
    public Timer _delaytimer = null;
    public int _counter = 0;
    public B4XViewWrapper _viewholder = null;
    public clspd _pd = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public xc _xc = null;
    public col _col = null;
    public firebasemessaging _firebasemessaging = null;
    public keeprunningservice _keeprunningservice = null;
    public starter _starter = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public base64encodedecodeimage _base64encodedecodeimage = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    private void innerInitialize(BA ba) throws Exception {
        // The handler map is loaded once, by the first instance, and is then shared through the
        // static htSubs by every later instance.
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "cl.sellara.android.usermenuconfig");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode the globals are set by calling _class_globals through reflection, and the
        // class_globals event is not raised.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", usermenuconfig.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * This returns at once. The work runs as a resumable sub that carries on after each of its
     * waits.
     */
    public void _autoorderprop_checkedchange(boolean z) throws Exception {
        new ResumableSub_AUTOORDERPROP_CheckedChange(this, z).resume(ba, null);
    }

    public String _b4xpage_appear() throws Exception {
        _root.setColor(col._backgroundcolor(ba));
        // Rebuild the page when the settings in main changed since it was created
        if (!_appliedprimarysetting.equals(main._layoutsuffix)
                || !_appliedsecondarysetting.equals(main._language)) {
            // The applied values are stored before the rebuild, so the next appear only rebuilds
            // if main changes again.
            _appliedprimarysetting = main._layoutsuffix;
            _appliedsecondarysetting = main._language;
            _b4xpage_created(_root);
        }
        // The checkbox keeps its current state when the key is absent or the checkbox was never
        // initialized.
        if (main._uihelper.ContainsKey("whatsAppNotifications")
                && _notificationscheckbox.IsInitialized()) {
            _notificationscheckbox._checked = BA.ObjectToBoolean(main._uihelper.Get("whatsAppNotifications"));
        }
        // The content is reloaded before the 300 ms fade-in, so the page becomes visible with
        // fresh data.
        _initstart();
        _root.SetVisibleAnimated(300, true);
        return "";
    }

    /**
     * Returning the wrapper lets the caller wait for the close decision, which is made
     * asynchronously.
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
        // This can run before the page was created. In that case root is not initialized and
        // nothing happens.
        if (_root.IsInitialized()) {
            _root.setVisible(false);
            _root.setColor(col._backgroundcolor(ba));
        }
        return "";
    }

    /**
     * This sets every field back to a new, uninitialized object, so all state from an earlier use
     * is dropped.
     */
    public String _class_globals() throws Exception {
        _root = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _pageview = new B4XViewWrapper();
        _actionbar = new clsactionbar();
        _listdata = new customlistview();
        _appliedprimarysetting = "";
        _appliedsecondarysetting = "";
        _isready = false;
        _settingcheckbox = new clscheckbox();
        _configmap = new Map();
        _bottomconfirm = new clsbottomconfirm();
        _notificationscheckbox = new clscheckbox();
        _delaytimer = new Timer();
        _counter = 0;
        _viewholder = new B4XViewWrapper();
        _pd = new clspd();
        return "";
    }

    public String _edituser_click() throws Exception {
        b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba)
                ._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6("pUserInfo");
        b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba)._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1 = true;
        b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba)._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6 = "pUserMenuConfig";
        // pUserInfo is hidden and restarted before it is opened, so it never shows stale content.
        Common.CallSubNew(ba, b4xpages._getpage(ba, "pUserInfo"), "B4XPage_Invisible");
        Common.CallSubNew(ba, b4xpages._getpage(ba, "pUserInfo"), "initStart");
        xc._openpage(ba, "pUserInfo");
        return "";
    }

    public void _gridlist_checkedchange(boolean z) throws Exception {
        new ResumableSub_GRIDLIST_CheckedChange(this, z).resume(ba, null);
    }

    public String _hidekeyboard() throws Exception {
        IME ime = new IME();
        // The empty event name means no keyboard events are received.
        ime.Initialize("");
        ime.HideKeyboard(ba);
        return "";
    }

    public String _home_click() throws Exception {
        // Clicks do nothing while the action bar is inactive.
        if (_actionbar._getactive()) {
            // With the keyboard open, the first press only closes it
            if (xc._keyboardvisible) {
                _hidekeyboard();
            } else {
                b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba)
                        ._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6("pUserMenu");
                Common.CallSubNew(ba, b4xpages._getpage(ba, "pUserMenu"),
                        "B4XPage_Invisible");
                xc._openpage(ba, "pUserMenu");
            }
        }
        return "";
    }

    /**
     * The argument is not used; this click only reloads the page.
     */
    public String _initconfig_click(Object o) throws Exception {
        _initstart();
        return "";
    }
}
