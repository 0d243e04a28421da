/*
 * A settings page for B4XPages. On creation it sets up an action bar and a custom list view, and
 * _initstart then fills the list with user data, language radios, theme and behaviour switches,
 * account rows and version rows. Events from those views arrive at methods named from each view's
 * event name (language, THEME, AUTOORDERPROP, startupScan, keepScreenOn, unlink, SDK, editUser). A
 * language change posts to the server, stores the returned translation map in main and rebuilds
 * the list. Unlinking asks for confirmation and then calls main's unLog. The resumable subs move
 * between numbered states across Sleep and WaitFor pauses, and catchState names the state that
 * handles an exception.
 */
package cl.sellara.android;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

public class usermenuconfig extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Sub lookup table shared by every instance. The first instance to initialize loads it from
     * the class, and later instances pass it into their BA.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public B4XViewWrapper _pageview = null;
    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    /**
     * Layout suffix and language the page was last built for. _b4xpage_appear compares these with
     * main to decide whether to rebuild. For example, if the stored value is "LIGHT" and
     * main._layoutsuffix is now something else, the page is rebuilt.
     */
    public String _appliedprimarysetting = "";
    public String _appliedsecondarysetting = "";
    /**
     * Cleared at the start of each list build and set by setLaterChange afterwards. While it is
     * false, _language_checkedchange ignores radio changes, including the programmatic check sent
     * through postLanguage.
     */
    public boolean _isready = false;
    /**
     * Holds the language radio whose value matches main._language at build time. postLanguage
     * checks it once the list is in place.
     */
    public clscheckbox _settingcheckbox = null;
    /**
     * Keyed by event name. initStart stores the auto-order switch under "AUTOORDERPROP" so that
     * the gridList handler can reach it later.
     */
    public Map _configmap = null;
    public clsbottomconfirm _bottomconfirm = null;
    public b4xdialog _unlinkdialog = null; // the unlinked phone's word while it is up
    public clscheckbox _notificationscheckbox = null;
    /**
     * Created with the event prefix "tmr", so its ticks reach _tmr_tick, which clears _counter.
     */
    public Timer _delaytimer = null;
    /**
     * Number of taps on the SDK row since the timer last reset it. The tenth tap opens the test
     * page.
     */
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

    /**
     * Creates this instance's BA only once. A second call with a BA already set skips straight to
     * running class_globals again.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            // The first instance passes a null table, so loadHtSubs fills it and it is then saved
            // in the static field for the instances that follow.
            this.ba = new BA(ba, this, htSubs, "cl.sellara.android.usermenuconfig");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode, _class_globals is invoked by reflection. Otherwise it is raised through
        // BA as the class_globals event. Both paths reset every field it assigns.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", usermenuconfig.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * The switch built with event name "AUTOORDERPROP" lands here. The work is in the resumable
     * sub, so this call returns at its first Sleep.
     */
    public void _autoorderprop_checkedchange(boolean z) throws Exception {
        new ResumableSub_AUTOORDERPROP_CheckedChange(this, z).resume(ba, null);
    }

    /**
     * Runs every time the page is shown. It recolours the root, rebuilds if the theme or language
     * changed elsewhere, syncs the notifications switch and refills the list before fading the
     * root in.
     */
    public String _b4xpage_appear() throws Exception {
        _root.setColor(col._backgroundcolor(ba));
        // Rebuild the page when the settings in main changed since it was created
        if (!_appliedprimarysetting.equals(main._layoutsuffix)
                || !_appliedsecondarysetting.equals(main._language)) {
            _appliedprimarysetting = main._layoutsuffix;
            _appliedsecondarysetting = main._language;
            _b4xpage_created(_root);
        }
        // The switch is updated only when the stored setting exists and the checkbox was built.
        // Otherwise its current state is left as it is.
        if (main._uihelper.ContainsKey("whatsAppNotifications")
                && _notificationscheckbox.IsInitialized()) {
            _notificationscheckbox._checked = BA.ObjectToBoolean(main._uihelper.Get("whatsAppNotifications"));
        }
        // The list is refilled on every appearance, so values edited on other pages, such as name
        // or email, show up without a full rebuild.
        _initstart();
        _root.SetVisibleAnimated(300, true);
        return "";
    }

    /**
     * Returns at once with a wrapper around the sub. A caller waiting on it gets the false value
     * that every path of the sub returns.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest request = new ResumableSub_B4XPage_CloseRequest(this);
        request.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), request);
    }

    /**
     * Receives the page root. The body is resumable, so this call returns at the sub's first
     * Sleep(0), before the action bar and list exist.
     */
    public void _b4xpage_created(B4XViewWrapper wrapper) throws Exception {
        new ResumableSub_B4XPage_Created(this, wrapper).resume(ba, null);
    }

    /**
     * The root is an uninitialized wrapper until the page has been created, so the check keeps an
     * early call from touching it.
     */
    public String _b4xpage_invisible() throws Exception {
        if (_root.IsInitialized()) {
            _root.setVisible(false);
            _root.setColor(col._backgroundcolor(ba));
        }
        return "";
    }

    /**
     * Resets all page state to fresh, uninitialized wrappers. innerInitialize runs it on every
     * initialize call, before the views are created.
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

    /**
     * The status panel built in initStart uses the event name "editUser". This method prepares the
     * pUserInfo page and then switches to it.
     */
    public String _edituser_click() throws Exception {
        b4xpages._getmanager(ba)
                ._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6("pUserInfo");
        // The user info page object is flagged busy and given this page's name before it is
        // opened.
        b4xpages._mainpage(ba).userInfo.busy = true;
        b4xpages._mainpage(ba).userInfo.pageName = "pUserMenuConfig";
        // The target page gets B4XPage_Invisible and then initStart, in that order, before it is
        // opened.
        Common.CallSubNew(ba, b4xpages._getpage(ba, "pUserInfo"), "B4XPage_Invisible");
        Common.CallSubNew(ba, b4xpages._getpage(ba, "pUserInfo"), "initStart");
        xc._openpage(ba, "pUserInfo");
        return "";
    }

    /**
     * The body runs in ResumableSub_GRIDLIST_CheckedChange. That sub reads the auto-order switch
     * from _configmap, so it needs initStart to have run first.
     */
    public void _gridlist_checkedchange(boolean z) throws Exception {
        new ResumableSub_GRIDLIST_CheckedChange(this, z).resume(ba, null);
    }

    /**
     * A new IME is created and initialized with an empty event name just to call HideKeyboard.
     */
    public String _hidekeyboard() throws Exception {
        IME ime = new IME();
        ime.Initialize("");
        ime.HideKeyboard(ba);
        return "";
    }

    public String _home_click() throws Exception {
        if (_actionbar._getshowhome()) {
            // The unlinked phone's word goes first; with the keyboard open, the first press only closes it
            if (_unlinkdialog != null) { // the unlinked phone's word goes as its CONTINUE does (signed out)
                _unlinkdialog._close(-3);
            } else if (xc._keyboardvisible) {
                _hidekeyboard();
            } else {
                // Before the switch to pUserMenu, that page is sent B4XPage_Invisible, and only
                // then is it opened.
                b4xpages._getmanager(ba)
                        ._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6("pUserMenu");
                Common.CallSubNew(ba, b4xpages._getpage(ba, "pUserMenu"),
                        "B4XPage_Invisible");
                xc._openpage(ba, "pUserMenu");
            }
        }
        return "";
    }

    /**
     * Rebuilds the list without recreating the action bar or layout. The argument is ignored.
     */
    public String _initconfig_click(Object o) throws Exception {
        _initstart();
        return "";
    }


    /**
     * Records the current layout suffix and language as the applied ones. The first
     * _b4xpage_appear then does not rebuild, because these already match main.
     */
    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        _appliedprimarysetting = main._layoutsuffix;
        _appliedsecondarysetting = main._language;
        // Resets the counter on the shared B4XPages manager, not this page's _counter.
        b4xpages._getmanager(this.ba)._counter = 0;
        return this;
    }

    public void _initstart() throws Exception {
        new ResumableSub_initStart(this).resume(ba, null);
    }

    /**
     * The setting is stored first and then read back, so the screen flag comes from what uihelper
     * holds rather than from the raw switch value.
     */
    public String _keepscreenon_checkedchange(boolean status) throws Exception {
        main._uihelper._setsetting("keepScreenOn", status);
        xc._setkeepscreenon(ba, BA.ObjectToBoolean(main._uihelper._getvalue("keepScreenOn")));
        return "";
    }

    public String _langlater() throws Exception {
        return "";
    }

    /**
     * Common.Sender works here because callSub and BA put the sender in senderHolder. The radio's
     * tag is passed on as the language code. While _isready is false, nothing happens.
     */
    public String _language_checkedchange(boolean status) throws Exception {
        if (_isready) {
            _languagechange(((clscheckbox) Common.Sender(ba))._gettag());
        }
        return "";
    }

    /**
     * Starts ResumableSub_languageChange, which returns to the caller at its first WaitFor on the
     * HTTP job.
     */
    public void _languagechange(Object value) throws Exception {
        new ResumableSub_languageChange(this, value).resume(ba, null);
    }

    /**
     * Acts only when the list has items. The first panel is the settings title built by initStart,
     * and its height is the switch point between the two titles.
     */
    public String _listdata_scrollchanged(int offset) throws Exception {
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

    /**
     * Receives the Object[] that callSub unpacks from args[0]. Its first element is the radio of
     * the current language, as passed from initStart's final state.
     */
    public String _postlanguage(Object[] args) throws Exception {
        ((clscheckbox) args[0])._setchecked(true);
        return "";
    }

    /**
     * Rebuilds only when the root has been set. Before _b4xpage_created has run, the root is still
     * the uninitialized wrapper from class_globals.
     */
    public String _recreatepage() throws Exception {
        if (_root.IsInitialized()) {
            _b4xpage_created(_root);
        }
        return "";
    }

    public String _remote_updatelocalcounters() throws Exception {
        return "";
    }

    /**
     * The SDK row built in initStart has the event name "SDK". Each tap counts toward the hidden
     * test page.
     */
    public String _sdk_click() throws Exception {
        // Ten taps before the timer resets open the test page
        _counter++;
        // Each tap enables the 7000 ms timer. When it ticks, _tmr_tick sets the count back to 0
        // and disables the timer.
        _delaytimer.setEnabled(true);
        _delaytimer.setInterval(7000L);
        clsdrawpanel drawPanel = new clsdrawpanel();
        drawPanel._initialize(ba, this, "");
        String icon = xc._icontext(ba, 984115);
        B4XViewWrapper.B4XFont font = xc._iconfont(ba, xc._basesize * 3.0F);
        Colors colors = Common.Colors;
        drawPanel._drawtext(icon, font, -65536);
        // Tenth tap: the count is cleared, the main page is switched to "TESTS", and pUserSim is
        // shown.
        if (_counter == 10) {
            _counter = 0;
            b4xpages._getmainpage(ba)._setmode("TESTS");
            // The simulator page is initialized and added to B4XPages only the first time. Later
            // visits reuse the registered instance.
            if (Common.Not(b4xpages._getmainpage(ba).userSim.IsInitialized())) {
                b4xpages._getmainpage(ba).userSim._initialize(ba);
                b4xpages._addpage(ba, "pUserSim", b4xpages._getmainpage(ba).userSim);
            }
            xc._showpage(ba, "pUserSim");
        }
        return "";
    }

    /**
     * Called through callSub after initStart finishes, and from then on language radio changes are
     * acted on.
     */
    public String _setlaterchange() throws Exception {
        _isready = true;
        return "";
    }

    /**
     * Stored as 1 or 0 rather than as a boolean. initStart reads it back with ObjectToNumber and
     * compares it with 1.0.
     */
    public String _startupscan_checkedchange(boolean status) throws Exception {
        main._uihelper._setsetting("startupScan", status ? 1 : 0);
        return "";
    }

    /**
     * The theme is toggled, then the root is hidden and the whole page is rebuilt and refilled.
     * Both subs return at their first Sleep(0), so the rest of the work continues from the message
     * queue.
     */
    public String _theme_checkedchange(boolean status) throws Exception {
        xc._toggletheme(ba);
        _root.setVisible(false);
        _b4xpage_created(_root);
        _initstart();
        return "";
    }

    /**
     * Event sub of _delaytimer, named from its "tmr" prefix. It ends the current tap sequence.
     */
    public String _tmr_tick() throws Exception {
        _counter = 0;
        _delaytimer.setEnabled(false);
        return "";
    }

    /**
     * The menu item with event name "unlink" lands here. The passed value is later overwritten by
     * the bottom sheet's answer.
     */
    public void _unlink_click(Object value) throws Exception {
        new ResumableSub_unlink_Click(this, value).resume(ba, null);
    }

    public String _whatsapp_checkedchange(boolean status) throws Exception {
        return "";
    }

    /**
     * Fast dispatcher for the subs this page is called by name. Names not listed return
     * SubNotFound.
     */
    @Override
    public Object callSub(String name, Object sender, Object[] args) throws Exception {
        // Sets the sender before any sub runs, so Common.Sender inside a dispatched sub sees the
        // caller.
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
            return _postlanguage((Object[]) args[0]);
        }
        if (BA.fastSubCompare(name, "SETLATERCHANGE")) {
            return _setlaterchange();
        }
        // Any other name, including the CheckedChange and Click handlers, gets SubNotFound from
        // here.
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * The unlink flow waits on this same event name with WaitFor, and the chosen button's value
     * reaches it as the result.
     */
    public void _clsbottom_btnclick(Object value) throws Exception {}

    /**
     * Same event name the unlink and language flows wait on for their dialog result.
     */
    public void _complete(int result) throws Exception {}

    /**
     * The language flow waits on "jobdone" for its HTTP job, and the finished job arrives as
     * result[0].
     */
    public void _jobdone(httpjob job) throws Exception {}

/**
 * State machine behind the close request. State 1 picks state 3 when the home button is shown and
 * state 4 otherwise. Both then return false through ReturnFromResumableSub.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(cl.sellara.android.usermenuconfig parent) {
this.parent = parent;
}
cl.sellara.android.usermenuconfig parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                Common.ReturnFromResumableSub(this,null);
                return;

            case 0:
                this.state = 1;
                if (true) break;

            case 1:
                this.state = 4;
                // Default is state 4, the plain refusal. The home button being shown redirects to
                // state 3.
                if (parent._actionbar._getshowhome()) {
                this.state = 3;
                }
                if (true) break;

            case 3:
                // go back to the home page; the close request itself is always refused
                this.state = 4;
                parent._home_click();
                Common.ReturnFromResumableSub(this,false);
                return;

            case 4:
                this.state = -1;
                Common.ReturnFromResumableSub(this,false);
                return;
            }
        }
    }

}
/**
 * Two-step page build. State 0 stores the root and initializes timer, progress, bottom sheet and
 * config map, then yields once. State 1 builds the action bar and loads the list layout.
 */
public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
public ResumableSub_B4XPage_Created(cl.sellara.android.usermenuconfig parent,anywheresoftware.b4a.objects.B4XViewWrapper _root1) {
this.parent = parent;
this._root1 = _root1;
}
cl.sellara.android.usermenuconfig parent;
anywheresoftware.b4a.objects.B4XViewWrapper _root1;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = -1;
                parent._root = _root1;
                // The timer is created disabled. Only SDK taps enable it.
                parent._delaytimer.Initialize(ba,"tmr",7000L);
                parent._delaytimer.setEnabled(parent.__c.False);
                parent._appliedprimarysetting = main._layoutsuffix;
                parent._appliedsecondarysetting = main._language;
                // The action bar and list layout are attached to this content view, not directly
                // to the root.
                parent._viewholder = xc._getcontentview(ba,parent._root);
                parent._pd._initialize(ba,parent,"",parent._root);
                parent._root.setColor(col.getOverlayColor(ba));
                parent._configmap.Initialize();
                parent._bottomconfirm._initialize(ba,parent,"clsBottom",parent._root);
                // let the page finish its layout before building the views
                Common.Sleep(ba,this,0);
                // Resumes in state 1 after the Sleep(0) above, once the message queue has run.
                this.state = 1;
                return;
            case 1:
                this.state = -1;
                parent._root.setColor(col.getOverlayColor(ba));
                parent._actionbar._initialize(ba,parent,"actionBar");
                parent._actionbar._settitle("");
                parent._actionbar._setshowhome(parent.__c.True);
                parent._actionbar._attachto(parent._viewholder);
                parent._actionbar._getview().setTop((int) (0));
                parent._actionbar._getview().setColor(col.getOverlayColor(ba));
                // Loads the "xListData" layout into the content view. The list is then coloured
                // and reset to its first item.
                parent._viewholder.LoadLayout("xListData",ba);
                parent._listdata._asview().setColor(col.getOverlayColor(ba));
                xc._setselecteditems(ba,parent._listdata,(int) (0));
                xc._setfirstitem(ba,parent._listdata,(int) (0));
                if (true) break;
            }
        }
    }

}
// Builds the settings list: user data, language, theme, toggles, account and version info.
public static class ResumableSub_initStart extends BA.ResumableSub {
/**
 * Holds only the page reference. All the loop and view variables below live across the sub's
 * pauses as fields.
 */
public ResumableSub_initStart(cl.sellara.android.usermenuconfig parent) {
this.parent = parent;
}
/**
 * Upper bound of the properties loop, set in state 28 to the property count minus one. With an
 * empty list it is -1, and the loop body never runs.
 */
int limit110;
int step110;
clstitle _subtitlebar = null;
clsmenuitem _mnu = null;
clsdrawpanel _status = null;
B4XViewWrapper _ptemp = null;
xuicontent _xcont = null;
clscheckbox _clsradio = null;
List _propiedades = null;
int _size = 0;
/**
 * Becomes true at the first property that has a "sectors" key. From then on _size counts sectors
 * instead of properties.
 */
boolean _found = false;
int _j = 0;
Phone _ph = null;
usermenuconfig parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
                    return;
                case 0:
                    state = 1;
                    // Yields once so the list is cleared and refilled after any pending UI work.
                    // Execution continues in state 58.
                    Common.Sleep(ba, this, 0);
                    state = 58;
                    return;

case 58:
state = 1;
// Blocks language handling until setLaterChange runs, so the radios checked during the build do
// not trigger a language change.
parent._isready = false;
main.callSubHelper._callsubdelayedplus(parent, "LangLater", 1000);
parent._listdata._clear();
// The action bar title starts as the formatted mobile number. The scroll handler later swaps it
// with the settings title.
parent._actionbar._settitle(xc._formatphone(ba, BA.ObjectToString(main._userdata.Get("movil"))));
_subtitlebar = new clstitle();
_subtitlebar._initialize(ba, parent, "");
_subtitlebar._settitle(xc._getstring(ba, "MENU.SETTINGS"));
_subtitlebar._setspacing(0);
_subtitlebar._build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _subtitlebar._getview().getObject()), "");
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), xc._createdivider(ba, Common.DipToCurrent(5), col._getfocuscolor(ba)).getObject()), "");
_mnu = new clsmenuitem();
_mnu._initialize(ba, parent, "");
_mnu._settitle(xc._getstring(ba, "TAG.USER"));
_mnu._seticon(xc._geticon(ba, xc._iconarrow));
_mnu._setvisible(false);
_mnu._build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mnu._getview().getObject()), "");
// The edit button inside the user menu row. Its "editUser" event name routes taps to
// _edituser_click.
_status = new clsdrawpanel();
_status._initialize(ba, parent, "editUser");
_status._clickable = true;
_status._backcolor = col._getaccentcolor(ba);
_status._build(xc._geticonchar(ba, 987131), xc._getfont(ba, xc._fonticons), Colors.White);
// right-aligned and vertically centered inside the user menu item
_mnu._getview().AddView((View) _status._getview().getObject(),
        xc._todip(ba, 100.0) - _status._getviewwidth() - Common.DipToCurrent(20),
        (int) ((_mnu._getview().getHeight() - _status._getviewheight()) / 2.0),
        _status._getviewwidth(), _status._getviewheight());
_ptemp = new B4XViewWrapper();
_ptemp = B4XViewWrapper.XUI.CreatePanel(ba, "");
_xcont = new xuicontent();
_xcont._initialize(ba, parent, "", Common.createMap(new Object[]{"Title", xc._getstring(ba, "TAG.NAME"), "Text", main._userdata.Get("nombre"), "MaxWidth", xc._todip(ba, 50.0)}));
_ptemp.AddView((View) _xcont._getviewwithcell().getObject(), 0, 0, _xcont._getviewwidth(), _xcont._getviewheight());
_xcont = new xuicontent();
_xcont._initialize(ba, parent, "", Common.createMap(new Object[]{"Title", xc._getstring(ba, "TAG.LASTNAME"), "Text", main._userdata.Get("apellido"), "MaxWidth", xc._todip(ba, 50.0)}));
_ptemp.AddView((View) _xcont._getviewwithcell().getObject(), xc._todip(ba, 50.0), 0, _xcont._getviewwidth(), _xcont._getviewheight());
// The row is as tall as the taller cell. Duration 0 applies the layout at once.
_ptemp.SetLayoutAnimated(0, 0, 0, xc._todip(ba, 100.0), Common.Max(_ptemp.GetView(0).getHeight(), _xcont._getviewheight()));
parent._listdata._add(_ptemp, "");
_xcont = new xuicontent();
_xcont._initialize(ba, parent, "", Common.createMap(new Object[]{"Title", xc._getstring(ba, "TAG.EMAIL"), "Text", main._userdata.Get("email")}));
parent._listdata._add(_xcont._getviewwithcell(), "");
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), xc._createdivider(ba, Common.DipToCurrent(5), col._getfocuscolor(ba)).getObject()), "");
_mnu = new clsmenuitem();
_mnu._initialize(ba, parent, "");
_mnu._settitle(xc._getstring(ba, "MENU.LANG"));
_mnu._seticon(xc._geticon(ba, xc._iconarrow));
_mnu._setvisible(false);
_mnu._build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mnu._getview().getObject()), "");
// One radio per supported language, all with event name "language". Each one is checked when its
// value equals main._language.
_clsradio = new clscheckbox();
_clsradio._initialize(ba, parent, "language");
_clsradio._settitle("Espa\u00f1ol");
_clsradio._settextcolor(col._getmediumtextcolor(ba));
_clsradio._busy = false;
_clsradio._setvalue("es");
_clsradio._type = _clsradio._type_radio;
_clsradio._setchecked(BA.ObjectToBoolean(main._language.equals("es")));
_clsradio._build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _clsradio._getview().getObject()), "");
break;

case 1:
// States 1, 7 and 13 each compare main._language with one radio's code. On a match, states 3, 9 or
// 15 store that radio in _settingcheckbox.
state = 6;
if (main._language.equals("es")) {
state = 3;
}
break;

// _clsradio still points to the radio just built, so this stores the Spanish radio when the
// language is "es".
case 3:
state = 6;
parent._settingcheckbox = _clsradio;
break;

case 6:
state = 7;
_clsradio = new clscheckbox();
_clsradio._initialize(ba, parent, "language");
_clsradio._settitle("English");
_clsradio._settextcolor(col._getmediumtextcolor(ba));
_clsradio._busy = false;
_clsradio._setvalue("en");
_clsradio._type = _clsradio._type_radio;
_clsradio._setchecked(BA.ObjectToBoolean(main._language.equals("en")));
_clsradio._build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _clsradio._getview().getObject()), "");
break;

case 7:
state = 12;
if (main._language.equals("en")) {
state = 9;
}
break;

case 9:
state = 12;
parent._settingcheckbox = _clsradio;
break;

case 12:
state = 13;
_clsradio = new clscheckbox();
_clsradio._initialize(ba, parent, "language");
_clsradio._settitle("Portugu\u00eas");
_clsradio._settextcolor(col._getmediumtextcolor(ba));
_clsradio._busy = false;
_clsradio._setvalue("pt");
_clsradio._type = _clsradio._type_radio;
_clsradio._setchecked(BA.ObjectToBoolean(main._language.equals("pt")));
_clsradio._build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _clsradio._getview().getObject()), "");
break;

case 13:
state = 18;
if (main._language.equals("pt")) {
state = 15;
}
break;

case 15:
state = 18;
parent._settingcheckbox = _clsradio;
break;

case 18:
state = 19;
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), xc._createdivider(ba, Common.DipToCurrent(5), col._getfocuscolor(ba)).getObject()), "");
_mnu = new clsmenuitem();
_mnu._initialize(ba, parent, "");
_mnu._settitle(xc._getstring(ba, "TAG.VISUALIZATION"));
_mnu._seticon(xc._geticon(ba, xc._iconarrow));
_mnu._setvisible(false);
_mnu._build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mnu._getview().getObject()), "");
_clsradio = new clscheckbox();
_clsradio._initialize(ba, parent, "THEME");
_clsradio._settitle(xc._getstring(ba, "TAG.DAYNIGHTACT"));
_clsradio._type = _clsradio._type_switch;
_clsradio._settextcolor(col._getmediumtextcolor(ba));
_clsradio._busy = false;
break;

// The theme switch is checked for any layout suffix other than "LIGHT". For example, "" or "DARK"
// both give a checked switch.
case 19:
state = 24;
if (!main._layoutsuffix.equals("LIGHT")) {
state = 21;
}
break;

case 21:
state = 24;
_clsradio._checked = true;
break;

// The theme switch is built here, after state 21 may have checked it. _checked must be set before
// _build for the view to show it.
case 24:
state = 25;
_clsradio._build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _clsradio._getview().getObject()), "");
_clsradio = new clscheckbox();
_clsradio._initialize(ba, parent, "AUTOORDERPROP");
_clsradio._settitle(xc._getstring(ba, "TAG.ORDER-LOCATION"));
_clsradio._type = _clsradio._type_switch;
_clsradio._settextcolor(col._getmediumtextcolor(ba));
// Only a stored value equal to Boolean true checks this switch. Any other value, such as a number,
// leaves it unchecked.
_clsradio._checked = main._uihelper._getvalue("autoOrderPropLoc").equals((Object) true);
_clsradio._busy = false;
_clsradio._build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _clsradio._getview().getObject()), "");
// _configmap keeps this switch so the gridList handler can change it later. States 41 and 44 may
// still disable it, because _clsradio keeps pointing to it.
parent._configmap.Put("AUTOORDERPROP", _clsradio);
break;

// Without a "properties" entry in the user data, state 44 disables the auto-order switch outright.
case 25:
state = 45;
if (main._userdata.ContainsKey("properties")) {
state = 27;
} else {
state = 44;
}
break;

case 27:
state = 28;
_propiedades = new List();
_propiedades = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) main._userdata.Get("properties"));
// _size starts as the property count. It keeps that value only when no property has sectors.
_size = _propiedades.getSize();
_found = false;
break;

// States 59 and 60 form a counting for-loop over _j from 0 to limit110 in steps of step110. State
// 38 leads back to state 60 after each item.
case 28:
state = 39;
step110 = 1;
limit110 = _propiedades.getSize() - 1;
_j = 0;
state = 59;
break;

case 59:
state = 39;
if ((step110 > 0 && _j <= limit110) || (step110 < 0 && _j >= limit110)) {
state = 30;
}
break;

case 60:
state = 59;
_j += step110;
break;

case 30:
state = 31;
break;

case 31:
state = 38;
// Only properties whose map has a "sectors" key take part in the sector count. The others are
// skipped.
if (((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _propiedades.Get(_j))).ContainsKey("sectors")) {
state = 33;
}
break;

case 33:
state = 34;
break;

case 34:
state = 37;
if (Common.Not(_found)) {
state = 36;
}
break;

case 36:
state = 37;
// the first property with sectors restarts the count
_found = true;
_size = 0;
break;

case 37:
state = 38;
// Adds the number of sectors of this property. For example, three properties with 1, none and 2
// sectors give _size 0 + 1 + 2 = 3.
_size += ((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _propiedades.Get(_j))).Get("sectors"))).getSize();
break;

case 38:
state = 60;
break;

case 39:
state = 42;
// Fewer than two countable items disables the auto-order switch. Examples: one property with one
// sector gives 1 and is disabled; two properties without sectors give 2 and stay enabled; an empty
// list gives 0 and is disabled.
if (_size < 2) {
state = 41;
}
break;

case 41:
state = 42;
_clsradio._setenabled(false);
break;

case 42:
state = 45;
break;

case 44:
state = 45;
_clsradio._setenabled(false);
break;

case 45:
state = 46;
_clsradio = new clscheckbox();
_clsradio._initialize(ba, parent, "startupScan");
_clsradio._settitle(xc._getstring(ba, "TAG.QRINIT"));
_clsradio._type = _clsradio._type_switch;
_clsradio._settextcolor(col._getmediumtextcolor(ba));
_clsradio._busy = false;
break;

case 46:
state = 51;
// Matches the 1 or 0 stored by _startupscan_checkedchange. Only a numeric 1 checks the switch.
if (1.0 == BA.ObjectToNumber(main._uihelper._getvalue("startupScan"))) {
state = 48;
}
break;

case 48:
state = 51;
_clsradio._checked = true;
break;

case 51:
state = 52;
_clsradio._build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _clsradio._getview().getObject()), "");
_clsradio = new clscheckbox();
_clsradio._initialize(ba, parent, "keepScreenOn");
_clsradio._settitle(xc._getstring(ba, "TAG.KEEPSCREENON"));
_clsradio._type = _clsradio._type_switch;
_clsradio._settextcolor(col._getmediumtextcolor(ba));
_clsradio._busy = false;
_clsradio._checked = BA.ObjectToBoolean(main._uihelper._getvalue("keepScreenOn"));
_clsradio._build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _clsradio._getview().getObject()), "");
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), xc._createdivider(ba, Common.DipToCurrent(5), col._getfocuscolor(ba)).getObject()), "");
_mnu = new clsmenuitem();
_mnu._initialize(ba, parent, "");
_mnu._settitle(xc._getstring(ba, "TAG.ACCOUNTSECURITY"));
_mnu._seticon(xc._geticon(ba, xc._iconarrow));
_mnu._setvisible(false);
_mnu._build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mnu._getview().getObject()), "");
_xcont = new xuicontent();
_xcont._initialize(ba, parent, "", Common.createMap(new Object[]{"Title", xc._getstring(ba, "TAG.ACCOUNT"), "Text", xc._formatphone(ba, BA.ObjectToString(main._userdata.Get("movil")))}));
parent._listdata._add(_xcont._getviewwithcell(), "");
_mnu = new clsmenuitem();
// The red unlink row. Its "unlink" event name sends taps to _unlink_click.
_mnu._initialize(ba, parent, "unlink");
_mnu._settitle(xc._getstring(ba, "TAG.ACCOUNT"));
_mnu._setsummary(xc._getstring(ba, "BTN.UNLINK"));
_mnu._setbackgroundcolor(Colors.Red);
_mnu._setsubtitle(xc._formatphone(ba, BA.ObjectToString(main._userdata.Get("movil"))));
_mnu._seticon(xc._getchevron(ba, xc._iconarrow));
_mnu._settextcolor(col._getsecondarytextcolor(ba));
_mnu._build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mnu._getview().getObject()), "");
_xcont = new xuicontent();
_xcont._initialize(ba, parent, "", Common.createMap(new Object[]{"Title", xc._getstring(ba, "TAG.VERSION"), "Text", xc._getappname(ba) + " (" + xc._getstring(ba, "TAG.COMPILE") + " " + BA.NumberToString(xc._getversioncode(ba)) + ")"}));
parent._listdata._add(_xcont._getviewwithcell(), "");
_ptemp = new B4XViewWrapper();
// A second two-cell row, built the same way as the name row: API address on the left, publish date
// on the right.
_ptemp = B4XViewWrapper.XUI.CreatePanel(ba, "");
_xcont = new xuicontent();
_xcont._initialize(ba, parent, "", Common.createMap(new Object[]{"Title", xc._getstring(ba, "API"), "Text", xc._getapiurl(ba), "MaxWidth", xc._todip(ba, 50.0)}));
_ptemp.AddView((View) _xcont._getviewwithcell().getObject(), 0, 0, _xcont._getviewwidth(), _xcont._getviewheight());
_xcont = new xuicontent();
_xcont._initialize(ba, parent, "", Common.createMap(new Object[]{"Title", xc._getstring(ba, "TAG.PUBLISH"), "Text", main._publishdate, "MaxWidth", xc._todip(ba, 50.0)}));
_ptemp.AddView((View) _xcont._getviewwithcell().getObject(), xc._todip(ba, 50.0), 0, _xcont._getviewwidth(), _xcont._getviewheight());
// Height is the larger of the two cells, as in the name row. Duration 0 applies it at once.
_ptemp.SetLayoutAnimated(0, 0, 0, xc._todip(ba, 100.0), Common.Max(_ptemp.GetView(0).getHeight(), _xcont._getviewheight()));
parent._listdata._add(_ptemp, "");
_ph = new Phone();
Common.LogImpl("3277610805", "SDK:" + BA.NumberToString(Phone.getSdkVersion()), 0);
_xcont = new xuicontent();
// Event name "SDK" sends taps on this row to _sdk_click, which counts them toward the test page.
_xcont._initialize(ba, parent, "SDK", Common.createMap(new Object[]{"Title", "Android SDK", "Text", "Versi\u00f3n " + BA.NumberToString(Phone.getSdkVersion())}));
parent._listdata._add(_xcont._getviewwithcell(), "");
break;

// States 52 to 56 set up a try section. While catchState is 56, an exception caught at the bottom
// of resume jumps to state 56, which logs it.
case 52:
state = 57;
catchState = 56;
state = 54;
break;

case 54:
state = 57;
catchState = 56;
break;

case 56:
state = 57;
catchState = 0;
xc._logerror(ba, BA.ObjectToString(Common.LastException(ba)));
break;

// catchState is cleared first, so from here on exceptions leave resume instead of being routed to
// a state.
case 57:
state = -1;
catchState = 0;
// A 140 dip spacer ends the list, leaving room below the last row.
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), xc._createspacer(ba, Common.DipToCurrent(140)).getObject()), "");
// The current-language radio is checked through postLanguage after a 100 delay. That lands before
// setLaterChange, so the check does not start a language change.
main.callSubHelper._callsubdelayedplus2(parent, "postLanguage", 100, new Object[]{parent._settingcheckbox});
Common.Sleep(ba, this, 0);
state = 61;
return;

// Reached after the Sleep(0). The root fades in over 300 ms, and language handling is turned on
// again later through setLaterChange.
case 61:
state = -1;
parent._root.SetVisibleAnimated(300, true);
main.callSubHelper._callsubdelayedplus(parent, "setLaterChange", 1000);
break;

            }
        } catch (Exception e) {
            // With no catch state, the exception goes to the caller. Otherwise the loop resumes at
            // the catch state with the exception saved for LastException.
            if (catchState == 0)
                throw e;
            state = catchState;
            ba.setLastException(e);
        }
    }

}
}
/**
 * Stores the auto-order setting, yields once, and then asks the main page to run
 * autoOrderPropIcon.
 */
public static class ResumableSub_AUTOORDERPROP_CheckedChange extends BA.ResumableSub {
public ResumableSub_AUTOORDERPROP_CheckedChange(cl.sellara.android.usermenuconfig parent,boolean _checked) {
this.parent = parent;
this._checked = _checked;
}
cl.sellara.android.usermenuconfig parent;
boolean _checked;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = -1;
                // The setting is saved before the yield, so the main page reads the new value when
                // autoOrderPropIcon runs.
                main._uihelper._setsetting("autoOrderPropLoc",_checked);
                Common.Sleep(ba,this,0);
                this.state = 1;
                return;
            case 1:
                this.state = -1;
                Common.CallSubDelayed(ba,b4xpages._mainpage(ba),"autoOrderPropIcon");
                if (true) break;
            }
        }
    }

}
/**
 * Switches between grid and list style and keeps the auto-order switch consistent with it.
 */
public static class ResumableSub_GRIDLIST_CheckedChange extends BA.ResumableSub {
public ResumableSub_GRIDLIST_CheckedChange(cl.sellara.android.usermenuconfig parent,boolean _checked) {
this.parent = parent;
this._checked = _checked;
}
cl.sellara.android.usermenuconfig parent;
boolean _checked;
cl.sellara.android.clscheckbox _clsradio = null;
anywheresoftware.b4a.objects.collections.List _propiedades = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                this.state = 1;
                // Fetched from _configmap, where initStart stored it. Without a prior initStart,
                // this lookup has nothing under the key.
                _clsradio = (cl.sellara.android.clscheckbox)(parent._configmap.Get((Object)("AUTOORDERPROP")));
                if (true) break;

            case 1:
                this.state = 12;
                // Checked: "grid" style, with auto-order set from the property count. Unchecked:
                // "list" style, with auto-order turned off.
                if (_checked) { 
                this.state = 3;
                }else {
                this.state = 11;
            }if (true) break;

            case 3:
                this.state = 4;
                main._uihelper._setsetting("gridStyle","grid");
                _propiedades = new anywheresoftware.b4a.objects.collections.List();
                _propiedades = (anywheresoftware.b4a.objects.collections.List) (AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) (main._userdata.Get((Object)("properties")))));
                if (true) break;

            case 4:
                // the auto-order option only applies when there is more than one property
                this.state = 9;
                if (_propiedades.getSize()>1) { 
                this.state = 6;
                }else {
                this.state = 8;
            }if (true) break;

            case 6:
                this.state = 9;
                _clsradio._setchecked(parent.__c.True);
                if (true) break;

            case 8:
                this.state = 9;
                _clsradio._setchecked(parent.__c.False);
                if (true) break;

            case 9:
                this.state = 12;
                if (true) break;

            case 11:
                this.state = 12;
                // The list style always turns auto-order off, whatever the number of properties.
                main._uihelper._setsetting("gridStyle","list");
                _clsradio._setchecked(parent.__c.False);
                if (true) break;

            // Every branch ends here, yields once and finishes.
            case 12:
                this.state = -1;
                Common.Sleep(ba,this,0);
                this.state = 13;
                return;
            case 13:
                this.state = -1;
                if (true) break;
            }
        }
    }

}
	// Sets the new language on the server, stores the returned translations and rebuilds the page.
	public static class ResumableSub_languageChange extends BA.ResumableSub {
		/**
		 * value is the language code taken from the tapped radio's tag, for example "en".
		 */
		public ResumableSub_languageChange(cl.sellara.android.usermenuconfig parent, Object value) {
			this.parent = parent;
			this.value = value;
		}

		cl.sellara.android.usermenuconfig parent;
		Object value;
		String txt = "";
		httpjob job = null;
		Map map = null;
		b4xdialog dialog = null;
		PanelWrapper panel = null;
		Common.ResumableSubWrapper rs = null;
		int rx = 0;
		auxerror500 auxError = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				try {
					switch (state) {
						case -1:
							return;

						case 0:
							this.state = 1;
							break;
						case 1:
							this.state = 26;
							// State 25 catches anything outside the inner try, such as the request
							// setup, and releases a job that was made.
							this.catchState = 25;
							this.state = 3;
							if (true)
								break;

						case 3:
							this.state = 4;
							this.catchState = 25;

							// txt is cleared first. A code other than "es", "en" or "pt" keeps it
							// empty, and the request is still sent.
							txt = "";

							break;
						case 4:
							this.state = 11;
							if ((value).equals((Object) ("es"))) {
								this.state = 6;
							} else if ((value).equals((Object) ("en"))) {
								this.state = 8;
							} else if ((value).equals((Object) ("pt"))) {
								this.state = 10;
							}
							if (true)
								break;

						case 6:
							this.state = 11;

							txt = "Descargando español";

							break;
						case 8:
							this.state = 11;

							txt = "Downloading English";

							break;
						case 10:
							this.state = 11;

							txt = "Baixar de português";

							break;
						// Shows the progress panel with the chosen text, posts the language to the
						// server with a 10000 ms (10 s) timeout, and pauses until the job's
						// jobdone event.
						case 11:
							this.state = 12;

							parent._pd._show(txt);
							job = new httpjob();
							job._initialize(ba, "", parent);
							job = parent._xc.post(ba, "/public/user/lang/set", job, parent.__c.createMap(new Object[]{(Object) ("language"), value}));
							job.getRequest().SetHeader("User-Agent",
									new StringBuilder("Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0").toString());
							job.getRequest().setTimeout((int) (10000L));

							// Resumes in state 27, which takes the finished job from result[0] and
							// goes on to state 12.
							parent.__c.WaitFor("jobdone", ba, this, (Object) (job));
							this.state = 27;
							return;
						// A successful job goes to state 14 to parse the reply. A failed one goes
						// to state 22 to show the error panel and redraw the list.
						case 12:
							this.state = 23;
							if (job.success) {
								this.state = 14;
							} else {
								this.state = 22;
							}
							if (true)
								break;

						case 14:
							this.state = 15;
							if (true)
								break;

						case 15:
							this.state = 20;
							this.catchState = 19;
							this.state = 17;
							if (true)
								break;

						case 17:
							this.state = 20;
							this.catchState = 19;
							// The reply body is parsed as a JSON object. A parse error is routed
							// to state 19 by catchState.
							map = new Map();
							map = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),
									job.getString())).ToMap();
							// The translation map and language are set on main and persisted
							// before the list is rebuilt in state 28. The rebuilt radios then mark
							// the new language.
							parent._main.cacheMap = map;
							parent._main._language = BA.ObjectToString(value);
							parent._main._uihelper._setsetting("langMap",
									parent._main.cacheMap.getObject());
							parent._main._uihelper._setsetting("language", value);
							parent._pd._hide();
							parent._pageview = new B4XViewWrapper();
							parent._xui = new B4XViewWrapper.XUI();

							// A confirmation dialog with a CONTINUE button. Its result wrapper is
							// kept in rs and awaited in state 29.
							dialog = new b4xdialog();
							dialog._initialize(ba, parent._root);
							dialog = parent._xc.initDialog(ba, dialog);
							panel = new PanelWrapper();
							panel = parent._xc.createPanel(ba, parent._root,
									parent._xc.getText(ba, "LOGIN.LANGUAGE"), "check.ok.json");

							rs = new Common.ResumableSubWrapper();
							rs = dialog.show((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), panel.getObject()),
									"", "",
									parent._xc.getText(ba, "BTN.CONTINUE").toUpperCase());

							parent._xc.styleDialog(ba, dialog, parent._col.getInfoColor(ba),
									parent._col.getInvertedColor(ba));

							// Yields once before redrawing. State 28 then refills this page's
							// list.
							parent.__c.Sleep(ba, this, (int) (0));
							this.state = 28;
							return;
						// Inner catch for the parsing and dialog steps. It shows the exception
						// text and continues through state 20 to release the job.
						case 19:
							this.state = 20;
							this.catchState = 25;

							parent._xc.showError(ba, BA.ObjectToString(parent.__c.LastException(ba)));
							break;
						case 20:
							this.state = 23;
							this.catchState = 25;

							break;
						// Failure path: an error panel is shown and the list is rebuilt.
						// main._language was not changed, so the radios show the earlier language
						// again.
						case 22:
							this.state = 23;
							auxError = new auxerror500();
							auxError._initialize(ba, parent._root);
							auxError._show();
							// the radios drawn again on the language the phone keeps, not the one tapped
							parent._initstart();
							break;
						// Normal end of the request. The job is released and the progress panel
						// hidden, whether the parse succeeded or not.
						case 23:
							this.state = 26;
							job.release();
							parent._pd._hide();
							break;
						// Outer catch: hides the progress panel and releases the job only if one
						// was created before the exception.
						case 25:
							this.state = 26;
							this.catchState = 0;
							parent._pd._hide();
							if (job != null) job.release();
							break;
						case 26:
							this.state = -1;
							this.catchState = 0;
							break;
						case 27:
							this.state = 12;
							job = (httpjob) result[0];
							break;
						// Rebuilds this page's list, yields, and then asks the main page to
						// recreate itself in state 29.
						case 28:
							this.state = 20;
							parent._initstart();
							parent.__c.Sleep(ba, this, (int) (0));
							this.state = 29;
							return;
						case 29:
							this.state = 20;
							// _appliedsecondarysetting is not updated here, so the next
							// _b4xpage_appear sees a different language and rebuilds the page.
							parent.__c.CallSubNew(ba, parent._b4xpages._getmainpage(ba), "reB4XPage_Created");
							// Waits for the dialog to close. The result is read in state 30.
							parent.__c.WaitFor("complete", ba, this, (Object) (rs));
							this.state = 30;
							return;
						case 30:
							this.state = 20;
							rx = (Integer) result[0];
							break;
					}
				} catch (Exception e) {
					if (this.catchState == 0) {
						throw e;
					}
					this.state = this.catchState;
					ba.setLastException(e);
				}
			}
		}
	}

    /**
     * Unlink action: asks for confirmation with the bottom sheet and, if confirmed,
     * shows the unlink dialog and then logs the user out through the main module.
     */
    public static class ResumableSub_unlink_Click extends BA.ResumableSub {
        /**
         * The confirmation dialog. While it is open, _unlinkdialog on the page points to it.
         */
        b4xdialog _dialog = null;
        PanelWrapper _p = null;
        Common.ResumableSubWrapper _rs = null;
        int _rx = 0;
        usermenuconfig parent;
        /**
         * Starts as the value given to _unlink_click and is replaced in state 10 by the value of
         * the bottom sheet button pressed.
         */
        Object _value;

        /**
         * Takes the page and the click value. Only the bottom sheet's answer decides whether the
         * unlink goes ahead.
         */
        public ResumableSub_unlink_Click(usermenuconfig parent, Object o) {
            this.parent = parent;
            _value = o;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    // States 1 and 3 remove an earlier bottom sheet view from its parent before
                    // state 4 sets it up again, so repeated taps do not stack sheets.
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 4;
                        if (parent._bottomconfirm.IsInitialized()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        parent._bottomconfirm.View.RemoveViewFromParent();
                        continue;
                    // Rebuilds the bottom sheet with two buttons: NO carries false and YES carries
                    // true. It then yields once and continues in state 9.
                    case 4:
                        state = 5;
                        parent._bottomconfirm._initialize(ba, parent, "clsBottom", parent._root);
                        parent._bottomconfirm.Title = xc._getstring(ba, "MODAL.CONFIRM");
                        parent._bottomconfirm.Message = ""
                                + Common.SmartStringFormatter("", xc._getstring(ba, "MODAL.UNLINK"));
                        parent._bottomconfirm.Buttons.Add(Common.createMap(new Object[]{"btnType", parent._bottomconfirm._btn_dark,
                                "title", xc._getstring(ba, "AUX.NO").toUpperCase(), "value", false}).getObject());
                        parent._bottomconfirm.Buttons.Add(Common.createMap(new Object[]{"btnType", parent._bottomconfirm._btn_danger,
                                "title", xc._getstring(ba, "AUX.YES").toUpperCase(), "value", true}).getObject());
                        parent._bottomconfirm._applybuttons();
                        // The Sleep(0) lets the sheet lay out before state 9 shows it.
                        Common.Sleep(ba, this, 0);
                        state = 9;
                        return;
                    // Only a true answer (YES) goes to state 7. False goes straight to state 8 and
                    // ends the sub.
                    case 5:
                        state = 8;
                        if (BA.ObjectToBoolean(_value)) {
                            state = 7;
                        }
                        continue;
                    case 7:
                        state = 8;
                        parent._xui = new B4XViewWrapper.XUI();
                        _dialog = new b4xdialog();
                        _dialog._initialize(ba, parent._root);
                        _dialog = xc._wrapdialog(ba, _dialog);
                        _p = new PanelWrapper();
                        _p = xc._createpanel(ba, parent._root, xc._getstring(ba, "MENU.UNLINK2"), "unlink.json");
                        _rs = new Common.ResumableSubWrapper();
                        _rs = _dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject()),
                                "", "", xc._getstring(ba, "BTN.CONTINUE").toUpperCase());
                        xc._styledialog(ba, _dialog, col._getinfocolor(ba), col._getinvertedcolor(ba));
                        // The page field is set before waiting, so a home press while the dialog
                        // is open closes it through _home_click.
                        xc._showbusy(ba);
                        parent._unlinkdialog = _dialog;
                        Common.WaitFor("complete", ba, this, _rs);
                        state = 11;
                        return;
                    case 8:
                        state = -1;
                        continue;
                    // Shows the sheet and waits for its clsbottom_btnclick event. State 10 then
                    // reads the answer from os[0].
                    case 9:
                        state = 5;
                        parent._bottomconfirm._show();
                        // wait for the user's choice in the bottom sheet
                        Common.WaitFor("clsbottom_btnclick", ba, this, null);
                        state = 10;
                        return;
                    case 10:
                        state = 5;
                        _value = os[0];
                        continue;
                    // The dialog has closed, either by CONTINUE or by _home_click's close(-3). The
                    // page field is cleared and main's unLog is queued.
                    case 11:
                        state = 8;
                        parent._unlinkdialog = null;
                        _rx = (Integer) os[0];
                        Common.CallSubDelayed(ba, main.getObject(), "unLog");
                        Common.Sleep(ba, this, 0);
                        state = 12;
                        return;
                    case 12:
                        state = 8;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
