/*
 * Runs the admin menu page. It builds a list of admin functions from main.adminData, shows
 * counters as badges, lets the user switch property, and downloads configuration. _initialize runs
 * class_globals, which gives every wrapper field a fresh object. B4XPage_Created then builds the
 * action bar and list, and _initstart fills the list with the functions named in "adminFunctions".
 * Row clicks open other pages through the main page and xc. The resumable download subs wait on
 * HTTP jobs or the main page's download, then rebuild the menu and badges. rootView's tag, "MENU"
 * or "PROP", records whether the function list or the property picker is showing, and the home
 * button and scroll handler depend on it.
 */
package cl.sellara.android;

import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements SubDelegator, so the page and job events named in callSub are dispatched by direct
 * calls.
 */
public class adminmenu extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * Shared by every instance. The first instance to initialise fills it from the class's subs,
     * and each later BA receives it, so the lookup runs only once.
     */
    private static HashMap<String, Method> htSubs;

    public Common __c = null;
    /**
     * Page root passed to B4XPage_Created. Its tag is "MENU" while the function list is shown and
     * "PROP" while the property picker is shown, and that tag steers _home_click and the scroll
     * title.
     */
    public B4XViewWrapper rootView = null;
    public B4XViewWrapper.XUI xui = null;
    /**
     * Holds the cancel button of the latest download dialog once _downloadfixed has fetched and
     * styled it.
     */
    public B4XViewWrapper dialogView = null;
    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    /**
     * Rows built by _initstart, kept so _updatebadges can reach their panels. It is cleared at the
     * start of each rebuild, and the property picker's rows are never added to it.
     */
    public List menuItems = null;
    /**
     * Snapshot of main's layout suffix, taken with the language below at build time.
     * _b4xpage_appear compares both with main's current values to decide whether the page must be
     * rebuilt.
     */
    public String layoutSuffix = "";
    public String language = "";
    public clsbadgermenu badgeMenu = null;
    /**
     * Property id that _initstart last showed in the title row, or that the user picked in the
     * property picker.
     */
    public int propertyId = 0;
    /**
     * Page-wide map whose "Dialog" entry carries the open download dialog between the states of
     * _downloadfixed. A second download started before the first ends overwrites that entry.
     */
    public Map dataMap = null;
    public clvswipe swipeView = null;
    /**
     * Container created over rootView; it is set as the action bar's content and receives the
     * "xListData" layout.
     */
    public B4XViewWrapper listPage = null;
    public clspd loadingOverlay = null;
    public dateutils dateUtils = null;
    public main mainModule = null;
    public xc appUtils = null;
    public col colorUtils = null;
    public firebasemessaging firebaseMessaging = null;
    public keeprunningservice keepRunningService = null;
    public starter starter = null;
    public b4xpages pages = null;
    public b4xcollections collections = null;
    public base64encodedecodeimage imageCodec = null;
    public httputils2service httpService = null;
    public xuiviewsutils viewUtils = null;

    /**
     * Creates the BA only on the first call; a later call keeps it but still runs class_globals,
     * which replaces every wrapper field with a fresh, uninitialised object. In shell mode the
     * globals sub is invoked by reflection; otherwise it is raised as the "class_globals" event.
     */
    private void innerInitialize(BA parent) throws Exception {
        if (ba == null) {
            ba = new BA(parent, this, htSubs, "cl.sellara.android.adminmenu");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", adminmenu.class).invoke(this, new Object[] {null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Runs xc._addswipe with the array posted from _b4xpage_created: the list, this page,
     * swipeView and the root view. It then pauses 100 ms before the resumable sub ends. The caller
     * regains control as soon as the pause starts.
     */
    public void _addswipe(Object[] _param) throws Exception {
        ResumableSub_addSwipe rsub = new ResumableSub_addSwipe(this, _param);
        rsub.resume(ba, null);
    }

    public static class ResumableSub_addSwipe extends BA.ResumableSub {
        public ResumableSub_addSwipe(adminmenu parent, Object[] _param) {
            this.parent = parent;
            this._param = _param;
        }

        adminmenu parent;
        Object[] _param;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each state sets the next state before doing its work. Returning from inside the loop
            // suspends the sub, and when the sleep ends resume is called again and continues from
            // the stored state.
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = -1;
                        xc._addswipe(ba, _param);
                        Common.Sleep(ba, this, 100);
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Runs each time the page is shown. It repaints the background, rebuilds the whole page if
     * main's layout suffix or language has changed, refreshes the badges and fades the root in
     * over 300 ms.
     */
    public String _b4xpage_appear() throws Exception {
        rootView.setColor(col._getoverlaycolor(ba));
        // the converted values are not used
        if (main.adminData.ContainsKey("idPropiedad")) {
            BA.ObjectToNumber(main.adminData.Get("idPropiedad"));
        }
        if (main.adminData.ContainsKey("idPropiedad")) {
            BA.ObjectToNumber(main.adminData.Get("idPropiedad"));
        }
        Common.Not(main.adminData.ContainsKey("idPropiedad"));
        boolean _needrefresh;
        // For example, with a snapshot of "es" and main._language now "en", the else branch stores
        // "en" and the page is rebuilt through _b4xpage_created. With both values unchanged, only
        // the badges and fade-in run.
        if (layoutSuffix.equals(main._layoutsuffix) && language.equals(main._language)) {
            _needrefresh = false;
        } else {
            layoutSuffix = main._layoutsuffix;
            language = main._language;
            _needrefresh = true;
        }
        if (_needrefresh) {
            _b4xpage_created(rootView);
        }
        _updatebadges();
        rootView.SetVisibleAnimated(300, true);
        // The job is named "jobBACK". A JobDone event for it reaches _jobdone through callSub, and
        // that name selects the branch that saves the returned config and refreshes the counters.
        httpjob _httplogin = new httpjob();
        _httplogin._initialize(ba, "jobBACK", this);
        // The request is built only when a property is selected (id above zero). It sends a
        // placeholder body with a 10 000 ms timeout; with id 0 the job is just initialised.
        if (xc._getpropertyid(ba) > 0) {
            Map _data = Common.createMap(new Object[] {"data", "none"});
            _httplogin = xc._createrequest(ba, "/users/user/login", _httplogin, _data);
            _httplogin._getrequest().SetHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
            _httplogin._getrequest().setTimeout(10000);
        }
        return "";
    }

    /**
     * Answers the page manager's close request, such as the back key. Both paths return False, so
     * the manager never closes this page here. When the home button is visible, the press is
     * handled as a home click instead.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        public ResumableSub_B4XPage_CloseRequest(adminmenu parent) {
            this.parent = parent;
        }

        adminmenu parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        break;
                    case 1:
                        // Falls through to the plain False result unless the action bar's home
                        // button is visible.
                        state = 4;
                        if (parent._actionbar._gethomevisible()) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        parent._home_click();
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 4:
                        state = -1;
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Builds the page from scratch. _b4xpage_appear and _refreshpage call it again on an existing
     * root, and each run re-initialises the list, maps and action bar.
     */
    public String _b4xpage_created(B4XViewWrapper _root1) throws Exception {
        layoutSuffix = main._layoutsuffix;
        language = main._language;
        rootView = _root1;
        // Kept hidden while the content is built; the 300 ms fade-in near the end shows it again.
        _root1.setVisible(false);
        listPage = xc._createviewwrapper(ba, rootView);
        loadingOverlay._initialize(ba, this, "", rootView);
        rootView.setColor(col._getoverlaycolor(ba));
        rootView.setTag("MENU");
        // Re-initialising empties dataMap and menuItems. A rebuild therefore drops any stored
        // "Dialog" entry, and badges reach no rows until _initstart refills the list.
        dataMap.Initialize();
        badgeMenu._initialize(ba);
        menuItems.Initialize();
        rootView.setColor(col._getoverlaycolor(ba));
        _actionbar._initialize(ba, this, "actionBar");
        _actionbar._settitle(xc._translate(ba, "ADMIN.TITLE"));
        _actionbar._sethomevisible(true);
        List _menubuttons = new List();
        _menubuttons.Initialize();
        // The only menu button, tagged "PROP", so it is button 0. _prop_click hides it while the
        // property picker is open, and _home_click and _initstart show it again.
        _menubuttons.Add(Common.createMap(new Object[] {"icon", xc._geticon(ba, 986390), "font",
                xc._geticonfont(ba, xc._font_main), "tag", "PROP"}).getObject());
        _actionbar._setmenuitems(_menubuttons);
        _actionbar._setcontent(listPage);
        _actionbar._getactionpanel().setTop(0);
        _actionbar._getactionpanel().setColor(col._getoverlaycolor(ba));
        // Loading the layout assigns _listdata, since B4A binds layout views to page fields of the
        // same name. The calls that use _listdata must therefore come after this line.
        listPage.LoadLayout("xListData", ba);
        _listdata._asview().setColor(col._getoverlaycolor(ba));
        xc._resetlist(ba, _listdata, 0);
        xc._refreshlist(ba, _listdata, 0);
        // _initstart yields once before filling the list, so the rows appear after this sub
        // returns, while the fade-in is already running.
        _initstart();
        rootView.SetVisibleAnimated(300, true);
        // With a selected property (id above zero), the main page downloads that property's data
        // with its units.
        if (xc._getpropertyid(ba) > 0) {
            b4xpages._mainpage(ba)._download(Common.createMap(new Object[] {"idPropiedadAdmin",
                    xc._getpropertyid(ba), "units", true}));
        }
        // The swipe helper is attached 500 ms later through main's delayed-call helper. It calls
        // addSwipe with these four values packed in one array, which _addswipe passes on to xc.
        main.callSubHelper._callsubdelayed(this, "addSwipe", 500,
                new Object[] {_listdata, this, swipeView, rootView.getObject()});
        return "";
    }

    /**
     * The guard lets the page manager hide the page before B4XPage_Created has assigned rootView
     * without failing.
     */
    public String _b4xpage_invisible() throws Exception {
        if (rootView.IsInitialized()) {
            rootView.setVisible(false);
            rootView.setColor(col._getoverlaycolor(ba));
        }
        return "";
    }

    /**
     * Gives each wrapper field a fresh, uninitialised object. The views and the list only become
     * usable after B4XPage_Created initialises them or loads them from the layout.
     */
    public String _class_globals() throws Exception {
        rootView = new B4XViewWrapper();
        xui = new B4XViewWrapper.XUI();
        dialogView = new B4XViewWrapper();
        _actionbar = new clsactionbar();
        _listdata = new customlistview();
        menuItems = new List();
        layoutSuffix = "";
        language = "";
        badgeMenu = new clsbadgermenu();
        propertyId = 0;
        dataMap = new Map();
        swipeView = new clvswipe();
        listPage = new B4XViewWrapper();
        loadingOverlay = new clspd();
        return "";
    }

    /**
     * Fetches config for the given property, including units. On a response with code 0 it saves
     * the config, rebuilds the menu and shows a completion dialog; a failed request shows the
     * error-500 panel. The caller regains control at the first wait.
     */
    public void _downloaddynamic(int _idprop) throws Exception {
        ResumableSub_downloadDynamic rsub = new ResumableSub_downloadDynamic(this, _idprop);
        rsub.resume(ba, null);
    }

    public static class ResumableSub_downloadDynamic extends BA.ResumableSub {
        public ResumableSub_downloadDynamic(adminmenu parent, int _idprop) {
            this.parent = parent;
            this._idprop = _idprop;
        }

        adminmenu parent;
        int _idprop;
        httpjob _joblocal = null;
        Map _oresuts = null;
        Map _map1 = null;
        b4xdialog _dialog = null;
        PanelWrapper _p = null;
        Common.ResumableSubWrapper _rs = null;
        int _rx = 0;
        auxerror500 _auxerror = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        (_joblocal = new httpjob())._initialize(ba, "", parent);
                        _oresuts = Common.createMap(new Object[] {"idPropiedadAdmin", _idprop, "units", true});
                        // The job has an empty name and this page as target. The Wait For below
                        // takes JobDone events from this job as sender and resumes the sub with
                        // the finished job.
                        _joblocal = xc._createrequest(ba, "/users/user/login", _joblocal, _oresuts);
                        Common.LogImpl("3141950981", "1", 0);
                        _joblocal._getrequest().SetHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
                        _joblocal._getrequest().setTimeout(10000);
                        Common.WaitFor("jobdone", ba, this, _joblocal);
                        state = 13;
                        return;
                    case 13:
                        state = 1;
                        _joblocal = (httpjob) result[0];
                        // The loading overlay is hidden as soon as a response arrives, whatever
                        // its outcome.
                        parent.loadingOverlay._hide();
                        break;
                    case 1:
                        state = 12;
                        if (_joblocal._success) {
                            state = 3;
                        } else {
                            state = 11;
                        }
                        break;
                    case 3:
                        state = 4;
                        _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),
                                _joblocal._getstring())).ToMap();
                        break;
                    case 4:
                        state = 9;
                        // Only a JSON "code" of 0 counts as success. For example {"code":0,...}
                        // saves the config and shows the dialog, while {"code":5} leaves
                        // everything as it was and goes straight to releasing the job.
                        if (0.0 == BA.ObjectToNumber(_map1.Get("code"))) {
                            state = 6;
                        } else {
                            state = 8;
                        }
                        break;
                    case 6:
                        state = 9;
                        xc._saveconfig(ba, _map1);
                        parent.rootView.setTag("MENU");
                        parent._initstart();
                        (_dialog = new b4xdialog())._initialize(ba, parent.rootView);
                        _dialog = xc._initdialog(ba, _dialog);
                        _p = xc._createpanel(ba, parent.rootView, xc._translate(ba, "ADMIN.DOWNLOADCOMPLETE"),
                                "download.complete.json");
                        _rs = _dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                _p.getObject()), "", "", xc._translate(ba, "BTN.CONTINUE").toUpperCase());
                        xc._styledialog(ba, _dialog, col._getinfocolor(ba), Colors.White);
                        // Suspends until the completion dialog returns its button result, which
                        // state 14 stores in _rx.
                        Common.WaitFor("complete", ba, this, _rs);
                        state = 14;
                        return;
                    case 14:
                        state = 9;
                        _rx = (Integer) result[0];
                        break;
                    case 8:
                        state = 9;
                        break;
                    case 9:
                        state = 12;
                        break;
                    case 11:
                        state = 12;
                        (_auxerror = new auxerror500())._initialize(ba, parent.rootView);
                        // Shown on rootView when the HTTP request itself fails, not when the
                        // server answers with a non-zero code.
                        _auxerror._show();
                        break;
                    case 12:
                        state = -1;
                        // Every path ends here, so the job is released whether the request
                        // succeeded, failed or returned a non-zero code. The zero-length sleep
                        // then lets the sub finish after one more yield.
                        _joblocal._release();
                        Common.Sleep(ba, this, 0);
                        state = 15;
                        return;
                    case 15:
                        state = -1;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Starts the main page's resumable download and shows a progress dialog with its cancel button
     * hidden, then waits for the download's Boolean result. True closes the dialog, shows a toast,
     * rebuilds the menu and badges and opens the add-notification page. False turns the hidden
     * button into a red "ERROR" button and leaves the dialog open. The caller regains control at
     * the first wait.
     */
    public void _downloadfixed(Map _props) throws Exception {
        ResumableSub_downloadFixed rsub = new ResumableSub_downloadFixed(this, _props);
        rsub.resume(ba, null);
    }

    public static class ResumableSub_downloadFixed extends BA.ResumableSub {
        public ResumableSub_downloadFixed(adminmenu parent, Map _props) {
            this.parent = parent;
            this._props = _props;
        }

        adminmenu parent;
        Map _props;
        Common.ResumableSubWrapper _rsw = null;
        b4xdialog _dialog = null;
        PanelWrapper _p = null;
        Common.ResumableSubWrapper _rs = null;
        boolean _result = false;
        B4XViewWrapper _btn = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            state = 1;
                            _rsw = b4xpages._mainpage(ba)._downloadresume(_props);
                            (_dialog = new b4xdialog())._initialize(ba, parent.rootView);
                            // The dialog is shown at once and never awaited; only the download
                            // result below decides when this sub continues.
                            _dialog = xc._initdialog(ba, _dialog);
                            _p = xc._createpanel(ba, parent.rootView, xc._translate(ba, "ADMIN.DOWNLOAD"),
                                    "config.complete.json");
                            _rs = _dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _p.getObject()), "", "", xc._translate(ba, "BTN.CONTINUE").toUpperCase());
                            // -3: the cancel button
                            parent.dialogView = _dialog._getbutton(-3);
                            parent.dialogView.setVisible(false);
                            // Stored so that the success and failure states read the dialog back
                            // from the page rather than from this sub's own field.
                            parent.dataMap.Put("Dialog", _dialog);
                            // Fetched a second time to style it for the failure case: full dialog
                            // width from the left edge, vertically centred and right-aligned text.
                            parent.dialogView = _dialog._getbutton(-3);
                            parent.dialogView.setTextColor(col._getinfocolor(ba));
                            parent.dialogView.setWidth(_dialog._base.getWidth());
                            parent.dialogView.setLeft(0);
                            parent.dialogView.SetTextAlignment("CENTER", "RIGHT");
                            // Waits on the download rather than the dialog; the result is the
                            // Boolean that _downloadresume returns.
                            Common.WaitFor("complete", ba, this, _rsw);
                            state = 13;
                            return;
                        case 13:
                            state = 1;
                            _result = (Boolean) result[0];
                            break;
                        case 1:
                            state = 12;
                            if (_result) {
                                state = 3;
                            } else {
                                state = 11;
                            }
                            break;
                        case 3:
                            state = 4;
                            parent.rootView.setTag("MENU");
                            _dialog = (b4xdialog) parent.dataMap.Get("Dialog");
                            Common.CallSubNew2(ba, main.getObject(), "setToast",
                                    Common.createMap(new Object[] {"icon", xc._geticon(ba, 983256), "msg",
                                    xc._translate(ba, "ADMIN.DOWNLOADCOMPLETE"), "template", "INFO"}));
                            // Closes the dialog with the cancel button's result code, after the
                            // toast has been raised on main.
                            _dialog._close(-3);
                            parent._initstart();
                            parent._updatebadges();
                            // The concierge's list kept from an earlier visit is built again from the
                            // downloaded data (after a switch, the new property's notices).
                            if (b4xpages._mainpage(ba).adminNotifications.IsInitialized() && b4xpages._mainpage(ba).adminNotifications._listdata.IsInitialized()) {
                                b4xpages._mainpage(ba).adminNotifications._initgenerate();
                            }
                            parent.loadingOverlay._hide();
                            break;
                        case 4:
                            state = 9;
                            // With catchState 8, any exception in the next state lands in state 8,
                            // which logs it. Opening the add-notification page is thus
                            // best-effort, and the sub still reaches its end.
                            catchState = 8;
                            state = 6;
                            break;
                        case 6:
                            state = 9;
                            catchState = 8;
                            b4xpages._mainpage(ba)._openpage("pAdminNotificationsAdd");
                            b4xpages._mainpage(ba).adminNotificationsAdd._initstart();
                            break;
                        case 8:
                            state = 9;
                            catchState = 0;
                            xc._logmessage(ba, BA.ObjectToString(Common.LastException(ba)));
                            break;
                        case 9:
                            state = 12;
                            catchState = 0;
                            break;
                        case 11:
                            state = 12;
                            _dialog = (b4xdialog) parent.dataMap.Get("Dialog");
                            // On failure the hidden cancel button is reused as a visible red
                            // "ERROR" button. The dialog stays open until the user presses it.
                            _btn = _dialog._getbutton(-3);
                            _btn.setText(BA.ObjectToCharSequence("ERROR"));
                            _btn.setTextColor(Colors.Red);
                            _btn.setVisible(true);
                            break;
                        case 12:
                            state = -1;
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // catchState 0 means no handler is active, so the exception propagates to the
                    // caller. Otherwise the machine jumps to the handler state and records the
                    // exception so LastException can read it.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * Hands the download to the main page without a dialog or a wait, and logs that the background
     * path was taken.
     */
    public String _handlefixeddownload(Map _props) throws Exception {
        b4xpages._mainpage(ba)._download(_props);
        xc._logmessage(ba, "ADMIN:downloadFixedBackground");
        return "";
    }

    /**
     * Acts only while the home button is visible. In the property picker (tag "PROP") it restores
     * the property button and rebuilds the function list. From the function list it raises
     * B4XPage_Invisible on the main page and then opens "MainPage".
     */
    public String _home_click() throws Exception {
        if (_actionbar._gethomevisible()) {
            if (rootView.getTag().equals("PROP")) {
                _actionbar._getmenubutton(0).setVisible(true);
                rootView.setTag("MENU");
                _initstart();
            } else {
                Common.CallSubNew(ba, b4xpages._mainpage(ba), "B4XPage_Invisible");
                xc._openpage(ba, "MainPage");
            }
        }
        return "";
    }

    /**
     * Setting the transition duration to 0 on the B4XPages manager affects every page it shows,
     * not only this one.
     */
    public Object _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        layoutSuffix = main._layoutsuffix;
        language = main._language;
        b4xpages._getmanager(ba)._transitionanimationduration = 0;
        return this;
    }

    /**
     * Replaces the function list with one row per property in adminData "properties". It
     * highlights the current property and retitles the action bar. Without that key the list is
     * just left empty.
     */
    public void _initselectprop() throws Exception {
        ResumableSub_initSelectProp rsub = new ResumableSub_initSelectProp(this);
        rsub.resume(ba, null);
    }

    public static class ResumableSub_initSelectProp extends BA.ResumableSub {
        public ResumableSub_initSelectProp(adminmenu parent) {
            this.parent = parent;
        }

        adminmenu parent;
        int limit10;
        int step10;
        int _idpropiedadtemp = 0;
        List _adminpropiedades = null;
        int _i = 0;
        Map _listmap = null;
        clsmenuitem _mnu = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        parent.rootView.setTag("PROP");
                        parent._listdata._clear();
                        parent._actionbar._settitle(xc._translate(ba, "ADMIN.SELECT-PROP"));
                        // Starts at 0, so with no current property no row is highlighted unless a
                        // property has id 0.
                        _idpropiedadtemp = 0;
                        break;
                    case 1:
                        state = 4;
                        if (main.adminData.IsInitialized() && main.adminData.ContainsKey("idPropiedad")) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        _idpropiedadtemp = (int) BA.ObjectToNumber(main.adminData.Get("idPropiedad"));
                        break;
                    case 4:
                        state = 15;
                        if (main.adminData.IsInitialized() && main.adminData.ContainsKey("properties")) {
                            state = 6;
                        }
                        break;
                    case 6:
                        state = 7;
                        _adminpropiedades = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) main.adminData.Get("properties"));
                        break;
                    case 7:
                        state = 14;
                        step10 = 1;
                        // The bound is inclusive. Three properties give limit 2 and rows for i =
                        // 0, 1 and 2, while an empty list gives -1 and no rows.
                        limit10 = _adminpropiedades.getSize() - 1;
                        _i = 0;
                        state = 16;
                        break;
                    case 9:
                        state = 10;
                        // Yields once per row so the UI can draw between the items of a long
                        // property list.
                        Common.Sleep(ba, this, 0);
                        state = 18;
                        return;
                    case 18:
                        state = 10;
                        _listmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) _adminpropiedades.Get(_i));
                        (_mnu = new clsmenuitem())._initialize(ba, parent, "selectProp");
                        // Rows use the "selectProp" event, so a click reaches _selectprop_click
                        // with the row's tag value, which is the property id.
                        _mnu._settitle(BA.ObjectToString(_listmap.Get("SNPropiedad")));
                        _mnu._setsubtitle("");
                        // Each property row's badge shows that property's own pendingAuth count
                        // from the properties list.
                        _mnu._setbadgecount((int) BA.ObjectToNumber(_listmap.Get("pendingAuth")));
                        _mnu._settagvalue(_listmap.Get("idPropiedad"));
                        break;
                    case 10:
                        state = 13;
                        if (_idpropiedadtemp == BA.ObjectToNumber(_listmap.Get("idPropiedad"))) {
                            state = 12;
                        }
                        break;
                    case 12:
                        // mark the currently selected property
                        state = 13;
                        _mnu._setarrowvisible(false);
                        _mnu._setselected(true);
                        _mnu._sethighlighted(true);
                        break;
                    case 13:
                        state = 17;
                        _mnu._build();
                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                _mnu._asview().getObject()), "");
                        break;
                    case 14:
                        state = 15;
                        break;
                    case 15:
                        state = -1;
                        break;
                    case 16:
                        state = 14;
                        // step10 is always 1 here, so only the first half of the test decides
                        // whether another row is built.
                        if (step10 > 0 && _i <= limit10 || step10 < 0 && _i >= limit10) {
                            state = 9;
                        }
                        break;
                    case 17:
                        state = 16;
                        _i += step10;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Rebuilds the function list. It adds a title row naming the current property, a 3 dip
     * divider, then one row per allowed function in a fixed order, and finally applies the badges.
     */
    public void _initstart() throws Exception {
        ResumableSub_initStart rsub = new ResumableSub_initStart(this);
        rsub.resume(ba, null);
    }

    public static class ResumableSub_initStart extends BA.ResumableSub {
        public ResumableSub_initStart(adminmenu parent) {
            this.parent = parent;
        }

        adminmenu parent;
        int limit46;
        int step46;
        clstitle _mnutitle = null;
        List _listmenu = null;
        List _adminfunctionslist = null;
        int _i = 0;
        Map _listmap = null;
        clsmenuitem _mnu = null;
        PanelWrapper _p = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // Sleep(0) defers the rebuild until the caller has returned. This is why
                        // _b4xpage_created starts its fade-in before any rows exist.
                        Common.Sleep(ba, this, 0);
                        state = 102;
                        return;
                    case 102:
                        state = 1;
                        // Shows the property button again, undoing _prop_click.
                        parent._actionbar._getmenubutton(0).setVisible(true);
                        parent._actionbar._settitle(xc._translate(ba, "ADMIN.TITLE"));
                        parent._listdata._clear();
                        // menuItems is emptied together with the list so _updatebadges never
                        // touches rows that were removed.
                        parent.menuItems.Clear();
                        (_mnutitle = new clstitle())._initialize(ba, parent, "");
                        break;
                    case 1:
                        state = 12;
                        // A missing id and an id of 0 both give the back-enabled "select property"
                        // title. Only a non-zero id is stored in propertyId and shown by name as
                        // title index 0.
                        if (main.adminData.ContainsKey("idPropiedad")) {
                            state = 3;
                        } else {
                            state = 11;
                        }
                        break;
                    case 3:
                        state = 4;
                        break;
                    case 4:
                        state = 9;
                        if ((int) BA.ObjectToNumber(main.adminData.Get("idPropiedad")) == 0) {
                            state = 6;
                        } else {
                            state = 8;
                        }
                        break;
                    case 6:
                        state = 9;
                        _mnutitle._setbackenabled(true);
                        _mnutitle._settext(xc._translate(ba, "ADMIN.SELECTPROP2"));
                        break;
                    case 8:
                        state = 9;
                        _mnutitle._setbackenabled(false);
                        parent.propertyId = (int) BA.ObjectToNumber(main.adminData.Get("idPropiedad"));
                        _mnutitle._settext(BA.ObjectToString(main.adminData.Get("SNPropiedad")));
                        _mnutitle._setindex(0);
                        break;
                    case 9:
                        state = 12;
                        break;
                    case 11:
                        state = 12;
                        _mnutitle._setbackenabled(true);
                        _mnutitle._settext(xc._translate(ba, "ADMIN.SELECTPROP2"));
                        break;
                    case 12:
                        state = 13;
                        _mnutitle._build();
                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                _mnutitle._asview().getObject()), "");
                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                xc._createdivider(ba, Common.DipToCurrent(3), col._getfocuscolor(ba)).getObject()), "");
                        (_listmenu = new List()).Initialize();
                        break;
                    case 13:
                        state = 98;
                        // Without an "adminFunctions" entry no rows are added at all, not even the
                        // database row that otherwise always ends the list.
                        if (main.adminData.ContainsKey("adminFunctions")) {
                            state = 15;
                        }
                        break;
                    case 15:
                        state = 16;
                        _adminfunctionslist = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) main.adminData.Get("adminFunctions"));
                        break;
                    case 16:
                        state = 21;
                        // Each function code is looked up in the server's list. Rows follow the
                        // order of these checks, not the order of the list. Some codes differ from
                        // the row tag, for example "GUEST" gives tag "GUEST.LIST", and
                        // _menuitem_click and _updatebadges work from the tag.
                        if (_adminfunctionslist.IndexOf("UNITS.NOTIFICATIONS") != -1) {
                            state = 18;
                        }
                        break;
                    case 18:
                        state = 21;
                        _listmenu.Add(Common.createMap(new Object[] {"title", xc._translate(ba, "ADMIN.UNITS.NOTIFICATIONS"),
                                "tag", "UNITS.NOTIFICATIONS", "iconChar", xc._geticon(ba, 983416)}).getObject());
                        break;
                    case 21:
                        state = 22;
                        break;
                    case 22:
                        state = 27;
                        if (_adminfunctionslist.IndexOf("GUEST") != -1) {
                            state = 24;
                        }
                        break;
                    case 24:
                        state = 27;
                        _listmenu.Add(Common.createMap(new Object[] {"title", xc._translate(ba, "ADMIN.GUESTA"),
                                "tag", "GUEST.LIST", "iconChar", xc._geticon(ba, 987349)}).getObject());
                        break;
                    case 27:
                        state = 28;
                        break;
                    case 28:
                        state = 33;
                        if (_adminfunctionslist.IndexOf("GUEST.AUTH") != -1) {
                            state = 30;
                        }
                        break;
                    case 30:
                        state = 33;
                        _listmenu.Add(Common.createMap(new Object[] {"title", xc._translate(ba, "ADMIN.GUEST-AUTH"),
                                "tag", "GUEST-AUTH", "iconChar", xc._geticon(ba, 988815)}).getObject());
                        break;
                    case 33:
                        state = 34;
                        break;
                    case 34:
                        state = 39;
                        if (_adminfunctionslist.IndexOf("MANUAL.OPEN") != -1) {
                            state = 36;
                        }
                        break;
                    case 36:
                        state = 39;
                        _listmenu.Add(Common.createMap(new Object[] {"title", xc._translate(ba, "ADMIN.MANUAL.OPEN"),
                                "tag", "MANUAL.OPEN", "iconChar", xc._geticon(ba, 986765)}).getObject());
                        break;
                    case 39:
                        state = 40;
                        break;
                    case 40:
                        state = 45;
                        if (_adminfunctionslist.IndexOf("REGISTER.USER") != -1) {
                            state = 42;
                        }
                        break;
                    case 42:
                        state = 45;
                        _listmenu.Add(Common.createMap(new Object[] {"title", xc._translate(ba, "ADMIN.REGISTER.USER"),
                                "tag", "REGISTER.USER", "iconChar", xc._geticon(ba, 985089)}).getObject());
                        break;
                    case 45:
                        state = 46;
                        break;
                    case 46:
                        state = 51;
                        if (_adminfunctionslist.IndexOf("LIST") != -1) {
                            state = 48;
                        }
                        break;
                    case 48:
                        state = 51;
                        _listmenu.Add(Common.createMap(new Object[] {"title", xc._translate(ba, "ADMIN.LIST"),
                                "tag", "LIST", "iconChar", xc._geticon(ba, 987146)}).getObject());
                        break;
                    case 51:
                        state = 52;
                        break;
                    case 52:
                        state = 57;
                        if (_adminfunctionslist.IndexOf("AUTH") != -1) {
                            state = 54;
                        }
                        break;
                    case 54:
                        state = 57;
                        _listmenu.Add(Common.createMap(new Object[] {"title", xc._translate(ba, "ADMIN.AUTH"),
                                "tag", "AUTH", "iconChar", xc._geticon(ba, 985946)}).getObject());
                        break;
                    case 57:
                        state = 58;
                        break;
                    case 58:
                        state = 63;
                        if (_adminfunctionslist.IndexOf("DELETE") != -1) {
                            state = 60;
                        }
                        break;
                    case 60:
                        state = 63;
                        _listmenu.Add(Common.createMap(new Object[] {"title", xc._translate(ba, "ADMIN.DELETE-USER"),
                                "tag", "DELETE", "iconChar", xc._geticon(ba, 987872)}).getObject());
                        break;
                    case 63:
                        state = 64;
                        break;
                    case 64:
                        state = 69;
                        if (_adminfunctionslist.IndexOf("UNITS.BLOCKS") != -1) {
                            state = 66;
                        }
                        break;
                    case 66:
                        state = 69;
                        _listmenu.Add(Common.createMap(new Object[] {"title", xc._translate(ba, "ADMIN.UNITS.BLOCK"),
                                "tag", "UNITS.BLOCKS", "iconChar", xc._geticon(ba, 988119)}).getObject());
                        break;
                    case 69:
                        state = 70;
                        break;
                    case 70:
                        state = 75;
                        if (_adminfunctionslist.IndexOf("INSTRUCTIONS") != -1) {
                            state = 72;
                        }
                        break;
                    case 72:
                        state = 75;
                        // Only this row carries its own icon colour and icon font in its map.
                        _listmenu.Add(Common.createMap(new Object[] {"title", xc._translate(ba, "ADMIN.INSTRUCTIONS"),
                                "tag", "INSTRUCTIONS", "iconChar", xc._geticon(ba, 984538),
                                "iconColor", col._getaccentcolor(ba), "iconFont", xc._geticonfont(ba, xc._font_alt)}).getObject());
                        break;
                    case 75:
                        state = 76;
                        break;
                    case 76:
                        state = 81;
                        if (_adminfunctionslist.IndexOf("ACCESS.BLOCK") != -1) {
                            state = 78;
                        }
                        break;
                    case 78:
                        state = 81;
                        _listmenu.Add(Common.createMap(new Object[] {"title", xc._translate(ba, "ADMIN.ACCESS.BLOCK"),
                                "tag", "ACCESS.BLOCK", "iconChar", xc._geticon(ba, 986454)}).getObject());
                        break;
                    case 81:
                        state = 82;
                        break;
                    case 82:
                        state = 87;
                        if (_adminfunctionslist.IndexOf("REGISTRY") != -1) {
                            state = 84;
                        }
                        break;
                    case 84:
                        state = 87;
                        _listmenu.Add(Common.createMap(new Object[] {"title", xc._translate(ba, "ADMIN.REGISTRY"),
                                "tag", "REGISTRY", "iconChar", xc._geticon(ba, 987644)}).getObject());
                        break;
                    case 87:
                        state = 88;
                        break;
                    case 88:
                        state = 93;
                        if (_adminfunctionslist.IndexOf("CONFIG.DEVICE") != -1) {
                            state = 90;
                        }
                        break;
                    case 90:
                        state = 93;
                        _listmenu.Add(Common.createMap(new Object[] {"title", xc._translate(ba, "ADMIN.CONFIG.DEVICE"),
                                "tag", "CONFIG.DEVICE", "iconChar", xc._geticon(ba, 988862)}).getObject());
                        break;
                    case 93:
                        state = 94;
                        break;
                    case 94:
                        state = 97;
                        // This row is offered only to users whose "idControl" equals one of two
                        // fixed values; no adminFunctions code controls it.
                        if ((int) BA.ObjectToNumber(main._userdata.Get("idControl")) == 1394
                                || (int) BA.ObjectToNumber(main._userdata.Get("idControl")) == 4229) {
                            state = 96;
                        }
                        break;
                    case 96:
                        state = 97;
                        _listmenu.Add(Common.createMap(new Object[] {"title", "BLE Tags", "tag", "ADMIN.BLE",
                                "iconChar", xc._geticon(ba, 988709)}).getObject());
                        break;
                    case 97:
                        state = 98;
                        // Added for every user with an adminFunctions list, after all the optional
                        // rows.
                        _listmenu.Add(Common.createMap(new Object[] {"title", xc._translate(ba, "ADMIN.ADMIN.DB"),
                                "tag", "ADMIN.DB", "iconChar", xc._geticon(ba, 988709)}).getObject());
                        break;
                    case 98:
                        state = 101;
                        step46 = 1;
                        // For example, four collected rows give limit 3, so entries 0 to 3 become
                        // menu items.
                        limit46 = _listmenu.getSize() - 1;
                        _i = 0;
                        state = 103;
                        break;
                    case 100:
                        state = 104;
                        _listmap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _listmenu.Get(_i));
                        (_mnu = new clsmenuitem())._initialize(ba, parent, "menuItem");
                        // Rows raise "menuItem" with their tag. The whole row map goes into _data
                        // so _updatebadges can read the tag back later.
                        _mnu.iconData = Common.createMap(new Object[] {"icon", _listmap.Get("iconChar"), "color",
                                col._getaccentcolor(ba)});
                        _mnu._settitle(BA.ObjectToString(_listmap.Get("title")));
                        _mnu._setsubtitle("");
                        _mnu._data = _listmap;
                        _mnu._settagvalue(_listmap.Get("tag"));
                        _mnu._build();
                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                _mnu._asview().getObject()), "");
                        parent.menuItems.Add(_mnu);
                        break;
                    case 101:
                        state = -1;
                        _p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba, "").getObject());
                        _p.setColor(Colors.Transparent);
                        _p.setHeight(Common.DipToCurrent(20));
                        // Badges are applied once every row exists and has been added to
                        // menuItems.
                        parent._updatebadges();
                        break;
                    case 103:
                        state = 101;
                        if (step46 > 0 && _i <= limit46 || step46 < 0 && _i >= limit46) {
                            state = 100;
                        }
                        break;
                    case 104:
                        state = 103;
                        _i += step46;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Handles JobDone for jobs that no Wait For takes, and chooses the work by job name. A failed
     * job, or a name other than the two below, is only logged.
     */
    public String _jobdone(httpjob _job) throws Exception {
        xc._logmessage(ba, "jobDone:" + _job._jobname + "->" + BA.ObjectToString(_job._success));
        if (_job._success) {
            if (_job._jobname.equals("downloadFixedBackground")) {
                Map _oresuts = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),
                        _job._getstring())).ToMap();
                // As in the download subs, only a "code" of 0 saves the config. This branch then
                // scrolls the list back to its first row.
                if (0.0 == BA.ObjectToNumber(_oresuts.Get("code"))) {
                    xc._saveconfig(ba, _oresuts);
                    _listdata._scrolltoitem(0);
                }
            } else if (_job._jobname.equals("jobBACK")) {
                Map _oresuts = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),
                        _job._getstring())).ToMap();
                if (0.0 == BA.ObjectToNumber(_oresuts.Get("code"))) {
                    xc._saveconfig(ba, _oresuts);
                    _remote_updatelocalcounters();
                }
            }
        }
        // Released on every path, including failures and unknown job names.
        _job._release();
        return "";
    }

    public String _listdata_scrollchanged(int _offset) throws Exception {
        // On B4i the scroll offset is passed to the swipe helper explicitly; on every platform the
        // helper is then updated.
        if (B4XViewWrapper.XUI.getIsB4i()) {
            swipeView._scrollchanged(_offset);
        }
        swipeView._update();
        // Requires a non-empty list, because panel 0 is read below, and a property id above zero.
        // only over the function list: the property picker keeps its own title
        if ("MENU".equals(rootView.getTag())
                && main.adminData.IsInitialized()
                && main.adminData.ContainsKey("idPropiedad")
                && _listdata._getsize() > 0
                && (int) BA.ObjectToNumber(main.adminData.Get("idPropiedad")) > 0) {
            // show the property name once the title item has scrolled away
            if (_offset > _listdata._getpanel(0).getHeight()) {
                // For example, with a title row 120 px high, an offset of 150 shows the property
                // name, while offsets of 80 or 120 show the admin title.
                _actionbar._settitle(BA.ObjectToString(main.adminData.Get("SNPropiedad")));
            } else {
                _actionbar._settitle(xc._translate(ba, "ADMIN.TITLE"));
            }
        }
        return "";
    }

    /**
     * Opens the page for the clicked row's tag. Most cases have the main page open, and so create,
     * the page, call its B4XPage_Invisible, then show it through xc._openpage, with some pages
     * refreshed in between. A tag outside the list matches no case and does nothing.
     */
    public String _menuitem_click(String _data) throws Exception {
        // switchObjectToInt returns the index of the matching string, so the case numbers follow
        // this list: "CONFIG.DEVICE" is 0 and "ADMIN.DB" is 13.
        switch (BA.switchObjectToInt(_data, "CONFIG.DEVICE", "ADMIN.BLE", "MANUAL.OPEN", "LIST", "REGISTRY",
                "GUEST-AUTH", "REGISTER.USER", "DELETE", "GUEST.LIST", "AUTH", "ACCESS.BLOCK", "UNITS.BLOCKS",
                "UNITS.NOTIFICATIONS", "ADMIN.DB")) {
            case 0:
                b4xpages._mainpage(ba)._openpage("pAdminWifi");
                Common.CallSubNew(ba, b4xpages._getpage(ba, "pAdminWifi"), "B4XPage_Invisible");
                xc._openpage(ba, "pAdminWifi");
                // Remote_Reset goes to whichever page is on top, so it must follow the open call
                // that puts pAdminWifi there.
                b4xpages._getmanager(ba)._raiseevent(b4xpages._getmanager(ba)._gettoppage(), "Remote_Reset",
                        (Object[]) Common.Null);
                break;
            case 1:
                b4xpages._mainpage(ba)._openpage("pAdminBLETags");
                b4xpages._mainpage(ba).adminBleTags._initstart();
                Common.CallSubNew(ba, b4xpages._getpage(ba, "pAdminBLETags"), "B4XPage_Invisible");
                xc._openpage(ba, "pAdminBLETags");
                break;
            case 2:
                b4xpages._mainpage(ba)._openpage("pAdminOpenManual");
                b4xpages._mainpage(ba).adminOpenManual._openmanual();
                Common.CallSubNew(ba, b4xpages._getpage(ba, "pAdminOpenManual"), "B4XPage_Invisible");
                xc._openpage(ba, "pAdminOpenManual");
                break;
            case 3:
                b4xpages._mainpage(ba)._openpage("pAdminUsersList");
                Common.CallSubNew(ba, b4xpages._getpage(ba, "pAdminUsersList"), "B4XPage_Invisible");
                xc._openpage(ba, "pAdminUsersList");
                // Delayed so the list is built after the page has loaded its layout (its creation yields once first).
                Common.CallSubDelayed(ba, b4xpages._mainpage(ba).adminUsersList, "initGenerate");
                break;
            case 4:
                b4xpages._mainpage(ba)._openpage("pAdminLogs");
                // only a picked day is fetched; without one the page asks for a date, as its appear does
                if (BA.ObjectToNumber(main._uihelper._getvalue("dateLogs")) != 0) b4xpages._mainpage(ba).adminLogs._refresh_click();
                Common.CallSubNew(ba, b4xpages._getpage(ba, "pAdminLogs"), "B4XPage_Invisible");
                xc._openpage(ba, "pAdminLogs");
                break;
            case 5:
                b4xpages._mainpage(ba)._openpage("pAdminGuestsAuth");
                b4xpages._mainpage(ba).adminGuestsAuth._refresh_click();
                Common.CallSubNew(ba, b4xpages._getpage(ba, "pAdminGuestsAuth"), "B4XPage_Invisible");
                xc._openpage(ba, "pAdminGuestsAuth");
                break;
            case 6:
                b4xpages._mainpage(ba)._openpage("pAdminAddUser");
                Common.CallSubNew(ba, b4xpages._getpage(ba, "pAdminAddUser"), "B4XPage_Invisible");
                xc._openpage(ba, "pAdminAddUser");
                b4xpages._getmanager(ba)._raiseevent(b4xpages._getmanager(ba)._gettoppage(), "Remote_Reset",
                        (Object[]) Common.Null);
                break;
            case 7:
                b4xpages._mainpage(ba)._openpage("pAdminUsersDelete");
                Common.CallSubNew(ba, b4xpages._getpage(ba, "pAdminUsersDelete"), "B4XPage_Invisible");
                xc._openpage(ba, "pAdminUsersDelete");
                b4xpages._mainpage(ba).adminUsersDelete._showsearchstart();
                break;
            case 8:
                b4xpages._mainpage(ba)._openpage("pAdminGuests");
                b4xpages._mainpage(ba).adminGuests._refresh_click();
                Common.CallSubNew(ba, b4xpages._getpage(ba, "pAdminGuests"), "B4XPage_Invisible");
                xc._openpage(ba, "pAdminGuests");
                break;
            case 9:
                b4xpages._mainpage(ba)._openpage("pAdminAuthorizations");
                b4xpages._mainpage(ba).adminAuthorizations._refresh_click();
                Common.CallSubNew(ba, b4xpages._getpage(ba, "pAdminAuthorizations"), "B4XPage_Invisible");
                xc._openpage(ba, "pAdminAuthorizations");
                break;
            case 10:
                // Before its first opening this page is not initialised, so the refresh is
                // attempted only when it already exists.
                if (b4xpages._mainpage(ba).adminStatusAccess.IsInitialized()) {
                    b4xpages._mainpage(ba).adminStatusAccess._refreshstatus();
                }
                b4xpages._mainpage(ba)._openpage("pAdminStatusAccess");
                Common.CallSubNew(ba, b4xpages._getpage(ba, "pAdminStatusAccess"), "B4XPage_Invisible");
                xc._openpage(ba, "pAdminStatusAccess");
                break;
            case 11:
                if (b4xpages._mainpage(ba).adminStatusUnit.IsInitialized()) {
                    b4xpages._mainpage(ba).adminStatusUnit._refresh_click();
                }
                b4xpages._mainpage(ba)._openpage("pAdminStatusUnit");
                Common.CallSubNew(ba, b4xpages._getpage(ba, "pAdminStatusUnit"), "B4XPage_Invisible");
                xc._openpage(ba, "pAdminStatusUnit");
                break;
            case 12:
                b4xpages._mainpage(ba)._openpage("pAdminNotifications");
                Common.CallSubNew(ba, b4xpages._getpage(ba, "pAdminNotifications"), "B4XPage_Invisible");
                xc._openpage(ba, "pAdminNotifications");
                break;
            case 13:
                // The database row downloads the current property's config again, with units and
                // users, through the dialog flow of _downloadfixed.
                _downloadfixed(Common.createMap(new Object[] {"idPropiedadAdmin", xc._getpropertyid(ba), "units", true,
                        "units.users", true}));
                break;
            default:
                break;
        }
        return "";
    }

    /**
     * Hides the property button (menu button 0) while the picker is shown; _home_click and
     * _initstart show it again.
     */
    public String _prop_click() throws Exception {
        _actionbar._getmenubutton(0).setVisible(false);
        _initselectprop();
        return "";
    }

    /**
     * Rebuilds the page only once B4XPage_Created has given it a root view; before that the call
     * does nothing.
     */
    public String _refreshpage() throws Exception {
        if (rootView.IsInitialized()) {
            _b4xpage_created(rootView);
        }
        return "";
    }

    /**
     * Reached after a "jobBACK" response has been saved; it refreshes the badges from the new
     * counters.
     */
    public String _remote_updatelocalcounters() throws Exception {
        _updatebadges();
        return "";
    }

    /**
     * Clears all of adminData before the download, so until it finishes the menu sees no
     * properties, counters or functions. The request asks to change to the picked property through
     * "idPropiedadChange".
     */
    public String _selectprop_click(Object _data) throws Exception {
        propertyId = (int) BA.ObjectToNumber(_data);
        main.adminData.Clear();
        _downloadfixed(Common.createMap(new Object[] {"idPropiedadChange", propertyId, "units", true, "units.users", true}));
        return "";
    }

    /**
     * Runs on a pull-to-refresh. _downloadfixed returns at its first wait, so the list reset and
     * refreshcompleted happen while the download is still running.
     */
    public String _swipe_refreshrequested() throws Exception {
        clvswipe _swipe = (clvswipe) Common.Sender(ba);
        // The pull panel's tag holds the label to spin. After the refresh the label is removed and
        // the tag is replaced with the view from xc._getbadgetext, ready for the next pull.
        B4XViewWrapper _lbl = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                _swipe._getpulltorefreshpanel().getTag());
        // Spins the label 5500 degrees over 10 000 ms.
        _lbl.SetRotationAnimated(10000, 5500.0F);
        _downloadfixed(Common.createMap(new Object[] {"idPropiedadAdmin", xc._getpropertyid(ba)}));
        xc._resetlist(ba, _listdata, 0);
        xc._refreshlist(ba, _listdata, 0);
        if (_listdata.IsInitialized() && _listdata._getsize() > 0) {
            _listdata._scrolltoitem(0);
        }
        _swipe._refreshcompleted();
        _lbl.RemoveViewFromParent();
        _swipe._getpulltorefreshpanel().setTag(xc._getbadgetext(ba, _swipe._getpulltorefreshpanel()).getObject());
        return "";
    }

    /**
     * Sets badges on menu rows from adminData "counters": AUTH uses pendingAuth, GUEST.LIST
     * guests, GUEST-AUTH pendingGuests and UNITS.NOTIFICATIONS notifications. Other rows get none,
     * and without counters nothing changes. Any exception is logged and swallowed, so callers
     * never see a badge failure.
     */
    public String _updatebadges() throws Exception {
        try {
            // With an empty menuItems, such as before _initstart has run or while adminData has no
            // functions, _last is -1 and the loop does not run.
            int _last = menuItems.getSize() - 1;
            for (int _i = 0; _i <= _last; _i++) {
                clsmenuitem _mnu = (clsmenuitem) menuItems.Get(_i);
                if (_mnu._getpanel().IsInitialized()) {
                    B4XViewWrapper _lbl = _mnu._getpanel();
                    if (main.adminData.ContainsKey("counters")) {
                        Map _counters = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) main.adminData.Get("counters"));
                        if (_mnu._data.Get("tag").equals("AUTH")) {
                            badgeMenu._setbadge(_lbl, (int) BA.ObjectToNumber(_counters.Get("pendingAuth")),
                                    col._getinfocolor(ba));
                        } else if (!_mnu._data.Get("tag").equals("EXTSERVICES")) {
                            if (_mnu._data.Get("tag").equals("GUEST.LIST")) {
                                badgeMenu._setbadge(_lbl, (int) BA.ObjectToNumber(_counters.Get("guests")),
                                        col._getinfocolor(ba));
                            } else if (_mnu._data.Get("tag").equals("GUEST-AUTH")) {
                                badgeMenu._setbadge(_lbl, (int) BA.ObjectToNumber(_counters.Get("pendingGuests")),
                                        col._getinfocolor(ba));
                            } else if (!_mnu._data.Get("tag").equals("FACILITIES")
                                    && _mnu._data.Get("tag").equals("UNITS.NOTIFICATIONS")) {
                                badgeMenu._setbadge(_lbl, (int) BA.ObjectToNumber(_counters.Get("notifications")),
                                        col._getinfocolor(ba));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            ba.setLastException(e);
            xc._logmessage(ba, BA.ObjectToString(Common.LastException(ba)));
        }
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        // The sender is stored before dispatch so Common.Sender works inside the called sub. Names
        // not listed here return SubNotFound.
        if (BA.fastSubCompare(sub, "B4XPAGE_APPEAR")) {
            return _b4xpage_appear();
        }
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        if (BA.fastSubCompare(sub, "B4XPAGE_INVISIBLE")) {
            return _b4xpage_invisible();
        }
        if (BA.fastSubCompare(sub, "HOME_CLICK")) {
            return _home_click();
        }
        if (BA.fastSubCompare(sub, "JOBDONE")) {
            return _jobdone((httpjob) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    public void _complete(int _result) throws Exception {
    }
}
