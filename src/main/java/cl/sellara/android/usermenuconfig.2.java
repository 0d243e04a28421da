package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.Timer;
import b4a.example3.customlistview;

public class usermenuconfig extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public B4XViewWrapper _root = null;
    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    public String _primarytext = "";
    public String _secondarytext = "";
    public Timer _tmr = null;

    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        _primarytext = main._layoutsuffix;
        _secondarytext = main._language;
        // Resets the page manager's shared counter each time this page object is initialized.
        b4xpages._getmanager(this.ba)._counter = 0;
        return this;
    }

    public void _initstart() throws Exception {
        new ResumableSub_initStart(this).resume(ba, null);
    }

    public String _keepscreenon_checkedchange(boolean status) throws Exception {
        main._uihelper._setsetting("keepScreenOn", status);
        // Applies the value read back from settings rather than the event's status.
        xc._setkeepscreenon(ba, BA.ObjectToBoolean(main._uihelper._getvalue("keepScreenOn")));
        return "";
    }

    public String _langlater() throws Exception {
        return "";
    }

    public String _language_checkedchange(boolean status) throws Exception {
        // Checked changes before SETLATERCHANGE sets the flag are ignored.
        if (_laterchange) {
            _languagechange(((clscheckbox) Common.Sender(ba))._gettag());
        }
        return "";
    }

    public void _languagechange(Object value) throws Exception {
        new ResumableSub_languageChange(this, value).resume(ba, null);
    }

    public String _listdata_scrollchanged(int offset) throws Exception {
        // Panel 0 is read below, so an empty list must be skipped.
        if (_listdata._getsize() > 0) {
            // Scrolled past the first item: show the settings title
            if (offset > _listdata._getpanel(0).getHeight()
                    && !_actionbar._lbltitle.getText().equals(xc._translate(ba, "MENU.SETTINGS"))) {
                _actionbar._lbltitle.setVisible(false);
                _actionbar._settitle(xc._translate(ba, "MENU.SETTINGS"));
                ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                        _actionbar._lbltitle.getObject()))
                        .SetVisibleAnimated(300, true);
            }
            // Back above the first item: show the user's mobile number as title
            if (offset < _listdata._getpanel(0).getHeight()
                    && !_actionbar._lbltitle.getText().equals(xc._formatmobile(ba,
                    BA.ObjectToString(main._userdata.Get("movil"))))) {
                _actionbar._lbltitle.setVisible(false);
                _actionbar._settitle(xc._formatmobile(ba,
                        BA.ObjectToString(main._userdata.Get("movil"))));
                ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                        _actionbar._lbltitle.getObject()))
                        .SetVisibleAnimated(300, true);
            }
        }
        return "";
    }

    public String _postlanguage(Object[] args) throws Exception {
        ((clscheckbox) args[0])._setchecked(true);
        return "";
    }

    public String _recreatepage() throws Exception {
        if (_root.IsInitialized()) {
            _b4xpage_created(_root);
        }
        return "";
    }

    public String _remote_updatelocalcounters() throws Exception {
        return "";
    }

    public String _sdk_click() throws Exception {
        // Ten taps before the timer resets open the test page
        _sdkclicks++;
        _tmr.setEnabled(true);
        _tmr.setInterval(7000L);
        clsdrawpanel drawPanel = new clsdrawpanel();
        drawPanel._initialize(ba, this, "");
        String icon = xc._icontext(ba, 984115);
        B4XViewWrapper.B4XFont font = xc._iconfont(ba, xc._basesize * 3.0F);
        Colors colors = Common.Colors;
        drawPanel._drawtext(icon, font, -65536);
        // The count returns to zero before the test page opens, so another ten taps are needed to
        // open it again.
        if (_sdkclicks == 10) {
            _sdkclicks = 0;
            b4xpages._getmainpage(ba)._setmode("TESTS");
            // The simulator page is initialized and registered only once; later unlocks just show
            // the existing page.
            if (Common.Not(b4xpages._getmainpage(ba).userSim.IsInitialized())) {
                b4xpages._getmainpage(ba).userSim._initialize(ba);
                b4xpages._addpage(ba, "pUserSim", b4xpages._getmainpage(ba).userSim);
            }
            xc._showpage(ba, "pUserSim");
        }
        return "";
    }

    public String _setlaterchange() throws Exception {
        _laterchange = true;
        return "";
    }

    public String _startupscan_checkedchange(boolean status) throws Exception {
        // Stored as 1 or 0, not as a boolean.
        main._uihelper._setsetting("startupScan", status ? 1 : 0);
        return "";
    }

    public String _theme_checkedchange(boolean status) throws Exception {
        xc._toggletheme(ba);
        // The root is hidden before the page is rebuilt on it.
        _root.setVisible(false);
        _b4xpage_created(_root);
        _initstart();
        return "";
    }

    public String _tmr_tick() throws Exception {
        // Stops the timer until the next tap turns it back on.
        _sdkclicks = 0;
        _tmr.setEnabled(false);
        return "";
    }

    public void _unlink_click(Object value) throws Exception {
        new ResumableSub_unlink_Click(this, value).resume(ba, null);
    }

    public String _whatsapp_checkedchange(boolean status) throws Exception {
        return "";
    }

    @Override
    public Object callSub(String name, Object sender, Object[] args) throws Exception {
        // Stored so that Common.Sender inside the called sub returns this sender.
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(name, "B4XPAGE_APPEAR")) {
            return _b4xpage_appear();
        }
        if (BA.fastSubCompare(name, "B4XPAGE_INVISIBLE")) {
            return _b4xpage_invisible();
        }
        if (BA.fastSubCompare(name, "HOME_CLICK")) {
            return _home_click();
        }
        if (BA.fastSubCompare(name, "LANGLATER")) {
            return _langlater();
        }
        if (BA.fastSubCompare(name, "POSTLANGUAGE")) {
            // args[0] must itself be an Object[] whose first element is a clscheckbox.
            return _postlanguage((Object[]) args[0]);
        }
        if (BA.fastSubCompare(name, "SETLATERCHANGE")) {
            return _setlaterchange();
        }
        return BA.SubDelegator.SubNotFound;
    }

    public void _clsbottom_btnclick(Object value) throws Exception {}

    public void _complete(int result) throws Exception {}

    public void _jobdone(httpjob job) throws Exception {}
}
