/*
 * Runs an admin page that finds users by keyword and removes chosen accesses from one of them. A
 * search posts the keyword to /admin/units/auth and keeps the returned units in pageData.
 * _loadunits then shows one row per user. Tapping a user stores that user under pageData "user",
 * and initGenerateUser rebuilds the list as the user's details plus one checkbox per access.
 * Checkbox changes update selectedHashes, and DELETE sends those hashes to /admin/users/delete.
 * The list view's tag, "UNITS" or "USER", is the state that _home_click reads to decide whether
 * back returns to the results or leaves the page.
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
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Each instance keeps all of its views and state in public fields. _class_globals gives them fresh
 * objects when the instance is initialized, and again every time B4XPage_Created rebuilds the page
 * through _refreshPage.
 */
public class adminusersdelete extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Shared by every instance of the page. It is filled once, by the first instance that runs
     * innerInitialize, and later instances reuse the same table.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper pageView = null;
    public B4XViewWrapper.XUI xui = null;
    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    public List unitsList = null;
    public String savedLayoutSuffix = "";
    public String savedLanguage = "";
    public clsbadgermenu badgerMenu = null;
    /**
     * Holds "units" from the last successful search, "user" for the user row tapped last, and
     * "mobile" copied from that user. It is initialized in _initialize, after _class_globals has
     * replaced it with a new Map.
     */
    public Map pageData = null;
    /**
     * Works as a set of access hashes: each key is stored as its own value. Its size decides
     * whether the DELETE button shows, and its keys are the list sent in the delete request.
     */
    public Map selectedHashes = null;
    /**
     * Rebuilt on every DELETE click, and its old view is removed first. _home_click closes it when
     * it is open.
     */
    public clsbottomconfirm bottomConfirm = null;
    /**
     * Laid over the bottom of the list and hidden until at least one access is checked. Its event
     * name "DELETE" routes its clicks to _delete_click.
     */
    public clsbutton confirmButton = null;
    /**
     * Container created in B4XPage_Created that holds the action bar, the loaded xListData layout
     * and the DELETE button.
     */
    public B4XViewWrapper listHost = null;
    public clspd loading = null;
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
     * A BA object is created only the first time, so a repeat call only reruns the globals step.
     * That step resets every field, so anything set before it is lost.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "cl.sellara.android.adminusersdelete");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode the globals sub is called through reflection with one null argument.
        // Otherwise it is raised as the class_globals event. Either way the method ends with the
        // fields holding new objects.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", adminusersdelete.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Starts the search coroutine. The call returns when the coroutine first waits, which is when
     * the HTTP job starts or after the short-keyword toast. The rest runs when jobdone fires.
     */
    public void _actionbar_searchenterpressed(String _keyw) throws Exception {
        ResumableSub_actionBar_SearchEnterPressed rsub = new ResumableSub_actionBar_SearchEnterPressed(this, _keyw);
        rsub.resume(ba, null);
    }

    /**
     * Raised by each access checkbox, which initGenerateUser creates with event name "autorizado".
     * The sender's extras are that access's map, and its hashAutorizado value is the set key.
     * Putting a hash that is already there leaves one entry. Example: checking two accesses and
     * unchecking one leaves size 1, so the button stays visible.
     */
    public String _autorizado_checkedchange(boolean _b) throws Exception {
        clscheckbox _sender = (clscheckbox) Common.Sender(ba);
        Map _extras = _sender._extras;
        if (_b) {
            selectedHashes.Put(_extras.Get("hashAutorizado"), _extras.Get("hashAutorizado"));
        } else {
            selectedHashes.Remove(_extras.Get("hashAutorizado"));
        }
        // The delete button is only shown while at least one access is selected
        ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                confirmButton._asview().getObject()))
                .SetVisibleAnimated(300, selectedHashes.getSize() > 0);
        return "";
    }

    /**
     * Colors are set again on every appearance, even without a rebuild, so the page and list
     * always show the current background color.
     */
    public String _b4xpage_appear() throws Exception {
        pageView.setColor(col._backgroundcolor(ba));
        _listdata._asview().setColor(col._backgroundcolor(ba)); // and the list over it
        // A theme or language changed since the page was built: it is built again in the new one.
        if (!savedLayoutSuffix.equals(main._layoutsuffix) || !savedLanguage.equals(main._language)) {
            savedLayoutSuffix = main._layoutsuffix;
            savedLanguage = main._language;
            // Rebuilding resets the list to the search prompt, so earlier results and any open
            // user leave the screen. pageData still holds the last "units".
            _refreshPage();
            _showsearchstart();
        }
        // Fades the page back in. _b4xpage_invisible hides it on leave, and this call shows it
        // again.
        pageView.SetVisibleAnimated(300, true);
        return "";
    }

    /**
     * Returns the coroutine's wrapper to the page manager. The coroutine always returns false, so
     * the page is never closed this way. When the back button shows, the request is handled like a
     * tap on it.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Builds the whole screen. It runs at creation and again from _refreshPage. The settings are
     * saved first so _b4xpage_appear only rebuilds after they change.
     */
    public String _b4xpage_created(B4XViewWrapper _ref) throws Exception {
        savedLayoutSuffix = main._layoutsuffix;
        savedLanguage = main._language;
        pageView = _ref;
        _ref.setColor(col._backgroundcolor(ba));
        // Everything below goes into this container, not into pageView directly.
        listHost = xc._createcontainer(ba, pageView);
        loading._initialize(ba, this, "", pageView);
        // Tag on the page view. _home_click sets the same value when going back to the results.
        pageView.setTag("UNIT");
        badgerMenu._initialize(ba);
        unitsList.Initialize();
        pageView.setColor(col._backgroundcolor(ba));
        _actionbar._initialize(ba, this, "actionBar");
        _actionbar._settitle(xc._translate(ba, "USERLIST.TITLE"));
        _actionbar._setbackvisible(true);
        List _m = new List();
        _m.Initialize();
        // A single right-menu item tagged DELETE that starts hidden ("visible" false).
        Map _mp1 = Common.createMap(new Object[]{"icon", xc._geticon(ba, 983476), "font", xc._getfont(ba, xc._iconfont),
                "tag", "DELETE", "visible", false, "color", col._iconcolor(ba)});
        _m.Add(_mp1.getObject());
        _actionbar._setrightmenu(_m);
        _actionbar._setmenuvisible(true);
        // The action bar goes in first and is pinned to the top. The list is then placed below its
        // height, so the two never overlap.
        _actionbar._addtoparent(listHost);
        _actionbar._getview().setTop(0);
        _actionbar._getview().setColor(col._backgroundcolor(ba));
        listHost.LoadLayout("xListData", ba);
        _listdata._asview().setColor(col._backgroundcolor(ba));
        xc._stylelist(ba, _listdata, 0);
        xc._placebelow(ba, _listdata, _actionbar._getheight());
        confirmButton._initialize(ba, this, "DELETE");
        confirmButton._settext(xc._translate(ba, "BTN.DELETE").toUpperCase());
        confirmButton._setstyle(confirmButton._btn_danger);
        // Width is the full screen minus 20dip, and it is placed at x = 10dip, leaving 10dip on
        // each side. Example: on a 360dip-wide screen the button is 340dip wide at x = 10.
        confirmButton._setwidth(xc._percentwidth(ba, 100.0) - Common.DipToCurrent(20));
        confirmButton._show();
        // The top is the container height minus the button height, so the button sits at the
        // bottom edge, on top of the list. initGenerateUser ends the list with a spacer of that
        // height plus 10dip so the last checkbox can scroll clear of it.
        listHost.AddView((View) confirmButton._asview().getObject(), Common.DipToCurrent(10),
                listHost.getHeight() - confirmButton._getheight(), confirmButton._getwidth(),
                confirmButton._getheight());
        confirmButton._asview().setVisible(false);
        // Kept in front so list rows added later never cover it.
        confirmButton._asview().BringToFront();
        _actionbar._setmenucount(0);
        return "";
    }

    /**
     * Only acts once the page view exists. Calls that arrive before B4XPage_Created change
     * nothing.
     */
    public String _b4xpage_invisible() throws Exception {
        if (pageView.IsInitialized()) {
            pageView.setVisible(false);
            pageView.setColor(col._backgroundcolor(ba));
        }
        return "";
    }

    /**
     * Gives each field a new, not-yet-initialized wrapper. Wrappers such as pageView, listHost and
     * pageData only become usable later, when B4XPage_Created or _initialize initializes or
     * assigns them.
     */
    public String _class_globals() throws Exception {
        pageView = new B4XViewWrapper();
        xui = new B4XViewWrapper.XUI();
        _actionbar = new clsactionbar();
        _listdata = new customlistview();
        unitsList = new List();
        savedLayoutSuffix = "";
        savedLanguage = "";
        badgerMenu = new clsbadgermenu();
        pageData = new Map();
        selectedHashes = new Map();
        bottomConfirm = new clsbottomconfirm();
        confirmButton = new clsbutton();
        listHost = new B4XViewWrapper();
        loading = new clspd();
        return "";
    }

    /**
     * Starts the delete coroutine. It returns at the first wait, the frame after the confirm sheet
     * is built.
     */
    public void _delete_click() throws Exception {
        ResumableSub_DELETE_Click rsub = new ResumableSub_DELETE_Click(this);
        rsub.resume(ba, null);
    }

    /**
     * A fresh IME object is used just to close the soft keyboard.
     */
    public String _hidekeyboard() throws Exception {
        IME _hidekeyboard = new IME();
        _hidekeyboard.Initialize("");
        _hidekeyboard.HideKeyboard(ba);
        return "";
    }

    /**
     * Runs on a tap of the action bar's home button, directly through callSub or from the
     * close-request coroutine.
     */
    public String _home_click() throws Exception {
        if (_actionbar._getbackvisible()) {
            // The list tag decides what back means. "USER" (set when a user is opened) returns to
            // the unit list, and anything else leaves for pAdminMenu. Nothing happens while the
            // back button is hidden. An open confirm sheet is put away first.
            if (bottomConfirm.IsInitialized() && bottomConfirm._getvisible()) {
                bottomConfirm._hide();
            } else if (_listdata._asview().getTag().equals("USER")) {
                pageView.setVisible(false);
                pageView.setTag("UNIT");
                pageView.SetVisibleAnimated(300, true);
                _hidekeyboard();
                _loadunits();
            } else {
                // Opens pAdminMenu, raises that page's B4XPage_Invisible through CallSubNew, then
                // passes the same page name to xc._closepage.
                b4xpages._mainpage(ba)._openpage("pAdminMenu");
                Common.CallSubNew(ba, b4xpages._getpage(ba, "pAdminMenu"), "B4XPage_Invisible");
                xc._closepage(ba, "pAdminMenu");
            }
        }
        return "";
    }

    /**
     * Fits the list above the keyboard. The new height is the keyboard-free height minus the
     * list's top. Example: height 600 and top 56 give 544. _base_resize then lays out the inner
     * views at the new size.
     */
    public String _ime_heightchanged(int _height, int _oldheight) throws Exception {
        _listdata._asview().setHeight(_height - _listdata._asview().getTop());
        _listdata._base_resize(_listdata._asview().getWidth(), _listdata._asview().getHeight());
        return "";
    }

    /**
     * Turns pageData "units" into a flat list with one row per user across all units. Units whose
     * users list is empty add nothing. Does nothing if the list view was never loaded.
     */
    public String _loadunits() throws Exception {
        if (_listdata.IsInitialized()) {
            // Leaving a user's detail view also clears the access selection from sight, so the
            // DELETE button is hidden here.
            confirmButton._asview().setVisible(false);
            _listdata._clear();
            _actionbar._setmenucount(0);
            // Anything other than "USER" makes back leave the page, not step back inside it.
            _listdata._asview().setTag("UNITS");
            List _unidades = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                    (java.util.List) pageData.Get("units"));
            if (_unidades.IsInitialized()) {
                int limit = _unidades.getSize() - 1;
                for (int _i = 0; _i <= limit; _i++) {
                    Map _unidad = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                            (java.util.Map) _unidades.Get(_i));
                    if (((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _unidad.Get("users")))
                            .getSize() > 0) {
                        int userLimit = ((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) _unidad.Get("users"))).getSize() - 1;
                        for (int _j = 0; _j <= userLimit; _j++) {
                            Map _usuario = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) ((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) _unidad.Get("users"))).Get(_j));
                            xuicontent _xcont = new xuicontent();
                            // Event name "users" makes a tap on the row raise _users_click. That
                            // handler reads the user map back from the row's extras.
                            _xcont._initialize(ba, this, "users",
                                    Common.createMap(new Object[]{"Title", _usuario.Get("displayName"), "Text",
                                    xc._formatphone(ba, BA.ObjectToString(_usuario.Get("movil"))), "Description",
                                    _usuario.Get("unidad")}));
                            // Copies the unit's reqInfoTitle into the user map itself, which is
                            // the same map held in pageData. The detail view reads it from there
                            // as the title of the reqInfo row.
                            _usuario.Put("reqInfoTitle", _unidad.Get("reqInfoTitle"));
                            _xcont._extras = _usuario.getObject();
                            _listdata._add(_xcont._getview(), "");
                        }
                    }
                }
                // The no-users toast shows only for an empty units list, and only while this page
                // is on top. Units that exist but have no users produce an empty list with no
                // toast. The PPP placeholder in the message is replaced with the admin's
                // SNPropiedad value.
                if (_unidades.getSize() == 0
                        && b4xpages._getmanager(ba)._gettoppage().Id.equals("padminusersdelete")) {
                    _actionbar._setmenucount(0);
                    Common.CallSubNew2(ba, main.getObject(), "setToast",
                            Common.createMap(new Object[]{"msg",
                            xc._translate(ba, "USERLIST.NOUSERS")
                            .replace("PPP", BA.ObjectToString(main.adminData.Get("SNPropiedad"))),
                            "template", "INFO"}));
                }
            }
        }
        return "";
    }

    /**
     * Starts the coroutine that rebuilds the list as the selected user's detail view. It returns
     * at the first checkbox pause, or at once when the user has no accesses.
     */
    public void _initgenerateuser() throws Exception {
        ResumableSub_initGenerateUser rsub = new ResumableSub_initGenerateUser(this);
        rsub.resume(ba, null);
    }

    /**
     * innerInitialize must come first. It resets every field to a new object, so pageData can only
     * be initialized after it. Returns the instance itself.
     */
    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        // Pages switch without transition animation
        b4xpages._getmanager(this.ba)._transitionanimationduration = 0;
        savedLayoutSuffix = main._layoutsuffix;
        savedLanguage = main._language;
        pageData.Initialize();
        return this;
    }

    /**
     * Rebuilds the screen by running B4XPage_Created again with the existing page view. Before the
     * page is created this does nothing.
     */
    public String _refreshPage() throws Exception {
        if (pageView.IsInitialized()) {
            _b4xpage_created(pageView);
        }
        return "";
    }

    /**
     * Starts the refresh coroutine. The call returns while the download is still in progress.
     */
    public void _refresh_click() throws Exception {
        ResumableSub_REFRESH_Click rsub = new ResumableSub_REFRESH_Click(this);
        rsub.resume(ba, null);
    }

    /**
     * Replaces the list with a single prompt row and puts the page back in its start state: tag
     * "UNITS", menu count 0 and the DELETE button hidden.
     */
    public String _showsearchstart() throws Exception {
        if (_listdata.IsInitialized()) {
            _listdata._clear();
            _listdata._asview().setTag("UNITS");
            Map _xr = Common.createMap(new Object[]{"msg", xc._translate(ba, "TAG.SEARCHSTART"), "icon",
                    xc._geticon(ba, 989447), "IconColor", col._hintcolor(ba)});
            _listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    xc._getcontent(ba, _xr).getObject()), "");
            _actionbar._setmenucount(0);
            // The prompt starts a new search: the bar of the last one is closed and emptied.
            _actionbar._setsearchstatus(0);
            _actionbar._setsearchtext("");
            confirmButton._asview().setVisible(false);
        }
        return "";
    }

    /**
     * The sender is the row built in _loadunits, whose extras are a user map that already carries
     * reqInfoTitle. That map becomes pageData "user", which the delete request later reads
     * idUnidad from.
     */
    public String _users_click() throws Exception {
        Map _oresuts = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                (java.util.Map) ((xuicontent) Common.Sender(ba))._extras);
        pageData.Put("user", _oresuts.getObject());
        _listdata._asview().setTag("USER");
        _initgenerateuser();
        return "";
    }

    /**
     * The sender is stored before dispatch so Common.Sender works inside the handlers. Only these
     * four event names are handled here, and any other name gets SubNotFound back.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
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
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * Empty subs whose names match the events awaited with WaitFor below: clsbottom_btnclick,
     * complete and jobdone.
     */
    public void _clsbottom_btnclick(Object _btn) throws Exception {}

    public void _complete(int _result) throws Exception {}

    public void _jobdone(httpjob _j) throws Exception {}

    /**
     * State machine for the keyword search. Values needed across a wait are kept in fields so they
     * survive each return from resume. State 20 is the common exit and always hides the loading
     * indicator.
     */
    public static class ResumableSub_actionBar_SearchEnterPressed extends BA.ResumableSub {
        httpjob _joblocal = null;
        Map _oresuts = null;
        Map _map1 = null;
        auxerror500 _auxerror = null;
        adminusersdelete parent;
        String _keyw;

        public ResumableSub_actionBar_SearchEnterPressed(adminusersdelete parent, String _keyw) {
            this.parent = parent;
            this._keyw = _keyw;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // Upper-cases the keyword, then collapses runs of spaces twice and trims.
                        // Example: "ab      c" (six spaces) becomes "ab   c" and then "ab  c".
                        // Runs of up to four spaces end as one.
                        _keyw = _keyw.toUpperCase().replace("  ", " ").replace("  ", " ").trim();
                        break;
                    case 1:
                        state = 20;
                        // At least three characters are required after normalizing. Example: " ab
                        // " trims to "AB", which is length 2, so only the warning toast is shown.
                        if (_keyw.length() < 3) {
                            state = 3;
                        } else {
                            state = 5;
                        }
                        break;
                    case 3:
                        state = 20;
                        Common.CallSubNew2(ba, main.getObject(), "setToast",
                                Common.createMap(new Object[]{"msg",
                                xc._translate(ba, "ERROR.MINCHAR").replace("CCC", BA.NumberToString(3)),
                                "template", "WARNING"}));
                        break;
                    case 5:
                        state = 6;
                        // Marks the list as the results view before the request, so back leaves
                        // the page even while the search is pending.
                        parent._listdata._asview().setTag("UNITS");
                        _joblocal = new httpjob();
                        _joblocal._initialize(ba, "", parent);
                        _oresuts = new Map();
                        _oresuts = Common.createMap(new Object[]{"idPropiedad", xc._getpropertyid(ba), "keyw", _keyw,
                                "forceControl", true});
                        // The request body carries the property id, the normalized keyword and
                        // forceControl true.
                        _joblocal = xc._runservice(ba, "/admin/units/auth", _joblocal, _oresuts);
                        _joblocal._getrequest().SetHeader("User-Agent",
                                "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
                        _joblocal._getrequest().setTimeout(10000);
                        parent.loading._show(xc._translate(ba, "TAG.SEARCHING-RECORDS"));
                        // Suspends until this job raises jobdone. Resume then enters state 21 with
                        // the job in result[0].
                        Common.WaitFor("jobdone", ba, this, _joblocal);
                        state = 21;
                        return;
                    case 21:
                        state = 6;
                        _joblocal = (httpjob) result[0];
                        break;
                    case 6:
                        state = 19;
                        // A failed job (_success false) goes to state 18, which shows the error
                        // panel instead of parsing a reply.
                        if (_joblocal._success) {
                            state = 8;
                        } else {
                            state = 18;
                        }
                        break;
                    case 8:
                        state = 9;
                        _map1 = new Map();
                        _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),
                                _joblocal._getstring())).ToMap();
                        break;
                    case 9:
                        state = 16;
                        // codeLogin -2 is checked before code. In that case main's unLog runs
                        // through CallSubDelayed and the reply's units are ignored.
                        if ((int) BA.ObjectToNumber(_map1.Get("codeLogin")) == -2) {
                            state = 11;
                        } else if ((int) BA.ObjectToNumber(_map1.Get("code")) == 0) {
                            state = 13;
                        } else {
                            state = 15;
                        }
                        break;
                    case 11:
                        state = 16;
                        Common.CallSubDelayed(ba, main.getObject(), "unLog");
                        break;
                    case 13:
                        state = 16;
                        // New results replace the stored units before _loadunits reads them. The
                        // page is hidden during the rebuild and faded in afterward.
                        parent.pageData.Put("units", _map1.Get("units"));
                        parent._actionbar._setmenucount(-1);
                        parent.pageView.setVisible(false);
                        parent._loadunits();
                        parent.pageView.SetVisibleAnimated(300, true);
                        break;
                    case 15:
                        state = 16;
                        Common.CallSubNew2(ba, main.getObject(), "setToast",
                                Common.createMap(new Object[]{"msg",
                                xc._translate(ba, BA.ObjectToString(_map1.Get("status"))), "template", "DANGER"}));
                        break;
                    case 16:
                        state = 19;
                        break;
                    case 18:
                        state = 19;
                        _auxerror = new auxerror500();
                        _auxerror._initialize(ba, parent.pageView);
                        _auxerror._show();
                        break;
                    case 19:
                        state = 20;
                        // Reached on both the success and failure paths, so the job's keep-alive
                        // is always released before the indicator is hidden.
                        _joblocal._releasekeepalive();
                        break;
                    case 20:
                        state = -1;
                        parent.loading._hide();
                        break;
                }
            }
        }
    }

    /**
     * Close-request coroutine. Every path returns false to the page manager.
     */
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        adminusersdelete parent;

        public ResumableSub_B4XPage_CloseRequest(adminusersdelete parent) {
            this.parent = parent;
        }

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
                        state = 4;
                        // With the back button hidden it goes straight to state 4, so the request
                        // is refused with no other effect.
                        if (parent._actionbar._getbackvisible()) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        parent._home_click();
                        // Returns right after the home-click handling. The -1 state is never
                        // reached on this path.
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 4:
                        state = -1;
                        Common.ReturnFromResumableSub(this, false);
                        return;
                }
            }
        }
    }

    /**
     * Delete flow: confirm on a bottom sheet, post the selected hashes, then show a result dialog
     * or an error. State 26 is the exit. States 29, 10 and 30 form the loop that copies the set's
     * keys into a list.
     */
    public static class ResumableSub_DELETE_Click extends BA.ResumableSub {
        BA.IterableList keys;
        int keyCount;
        int keyIndex;
        Object _value = null;
        List _lst = null;
        String _k = "";
        Map _user = null;
        httpjob _joblocal = null;
        Map _oresuts = null;
        Map _map1 = null;
        b4xdialog _dialog = null;
        PanelWrapper _p = null;
        Common.ResumableSubWrapper _rs = null;
        int _rx = 0;
        auxerror500 _auxerror = null;
        adminusersdelete parent;

        public ResumableSub_DELETE_Click(adminusersdelete parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        break;
                    case 1:
                        state = 4;
                        // A sheet left over from an earlier click is taken off the view tree
                        // before the object is initialized again on pageView. This keeps sheets
                        // from piling up.
                        if (parent.bottomConfirm.IsInitialized()) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        parent.bottomConfirm._mbase.RemoveViewFromParent();
                        break;
                    case 4:
                        state = 5;
                        parent.bottomConfirm._initialize(ba, parent, "clsBottom", parent.pageView);
                        parent.bottomConfirm._title = xc._translate(ba, "MODAL.CONFIRM");
                        parent.bottomConfirm._message = ""
                                + Common.SmartStringFormatter("", xc._translate(ba, "USERDELETE.CONFIRM"));
                        // Two buttons: cancel carries value false, and delete carries value true.
                        parent.bottomConfirm._buttons.Add(Common.createMap(new Object[]{"btnType",
                                parent.bottomConfirm._btn_dark, "title",
                                xc._translate(ba, "BTN.CANCEL").toUpperCase(), "value", false}).getObject());
                        parent.bottomConfirm._buttons.Add(Common.createMap(new Object[]{"btnType",
                                parent.bottomConfirm._btn_danger, "title",
                                xc._translate(ba, "BTN.DELETE").toUpperCase(), "value", true}).getObject());
                        parent.bottomConfirm._build();
                        // Yields one pass of the message loop after building, before the sheet is
                        // shown.
                        Common.Sleep(ba, this, 0);
                        state = 27;
                        return;
                    case 27:
                        state = 5;
                        parent.bottomConfirm._show();
                        // Waits for the sheet's button event. Its first argument becomes _value.
                        Common.WaitFor("clsbottom_btnclick", ba, this, null);
                        state = 28;
                        return;
                    case 28:
                        state = 5;
                        _value = result[0];
                        break;
                    case 5:
                        state = 26;
                        // Only a true value goes on. Anything else jumps to state 26, so no
                        // request is sent and the loading indicator never appears.
                        if (BA.ObjectToBoolean(_value)) {
                            state = 7;
                        }
                        break;
                    case 7:
                        state = 8;
                        _lst = new List();
                        _lst.Initialize();
                        break;
                    case 8:
                        // Collect the hashes of the selected accesses
                        state = 11;
                        // The keys are taken once and walked by index. An empty set still sends a
                        // request, with an empty list.
                        keys = parent.selectedHashes.Keys();
                        keyIndex = 0;
                        keyCount = keys.getSize();
                        state = 29;
                        break;
                    case 29:
                        state = 11;
                        if (keyIndex < keyCount) {
                            state = 10;
                            _k = BA.ObjectToString(keys.Get(keyIndex));
                        }
                        break;
                    case 10:
                        state = 30;
                        _lst.Add(_k);
                        break;
                    case 30:
                        state = 29;
                        keyIndex++;
                        break;
                    case 11:
                        state = 12;
                        _user = new Map();
                        // The user comes from pageData "user", set by _users_click. Its idUnidad
                        // is the unit sent with the hashes.
                        _user = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) parent.pageData.Get("user"));
                        _joblocal = new httpjob();
                        _joblocal._initialize(ba, "", parent);
                        _oresuts = new Map();
                        _oresuts = Common.createMap(new Object[]{"idUnidad", _user.Get("idUnidad"), "hashAutorizados",
                                _lst.getObject(), "idPropiedad", xc._getpropertyid(ba)});
                        _joblocal = xc._runservice(ba, "/admin/users/delete", _joblocal, _oresuts);
                        _joblocal._getrequest().SetHeader("User-Agent",
                                "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
                        _joblocal._getrequest().setTimeout(10000);
                        parent.loading._show(xc._translate(ba, "USERDELETE.DELETING"));
                        // Suspends until jobdone. Resume enters state 31 with the finished job.
                        Common.WaitFor("jobdone", ba, this, _joblocal);
                        state = 31;
                        return;
                    case 31:
                        state = 12;
                        _joblocal = (httpjob) result[0];
                        break;
                    case 12:
                        state = 25;
                        if (_joblocal._success) {
                            state = 14;
                        } else {
                            state = 24;
                        }
                        break;
                    case 14:
                        state = 15;
                        _map1 = new Map();
                        _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),
                                _joblocal._getstring())).ToMap();
                        break;
                    case 15:
                        state = 22;
                        // Same reply triage as the search: session-ended check first, then code 0
                        // for success, otherwise a DANGER toast from "status".
                        if ((int) BA.ObjectToNumber(_map1.Get("codeLogin")) == -2) {
                            state = 17;
                        } else if ((int) BA.ObjectToNumber(_map1.Get("code")) == 0) {
                            state = 19;
                        } else {
                            state = 21;
                        }
                        break;
                    case 17:
                        state = 22;
                        Common.CallSubDelayed(ba, main.getObject(), "unLog");
                        break;
                    case 19:
                        state = 22;
                        // On success the loading indicator is hidden here, before the result
                        // dialog opens.
                        xc._setvalue(ba, "units", _map1.Get("units"));
                        // After a successful delete the reply's units are passed to xc._setvalue,
                        // and the main page's _downloadresume is called with the property id. Its
                        // result is not awaited here.
                        b4xpages._mainpage(ba)._downloadresume(Common.createMap(new Object[]{"idPropiedadAdmin",
                                xc._getpropertyid(ba)}));
                        // The indicator is hidden at this point, and state 25 hides it again on
                        // every path before the coroutine ends.
                        parent.loading._hide();
                        parent.xui = new B4XViewWrapper.XUI();
                        _dialog = new b4xdialog();
                        _dialog._initialize(ba, parent.pageView);
                        _dialog = xc._styledialog(ba, _dialog);
                        _p = new PanelWrapper();
                        _p = xc._createanimationpanel(ba, parent.pageView,
                                xc._translate(ba, "EXTSERVICES.ACCESS.DELETE"), "delete.ok.json");
                        _rs = new Common.ResumableSubWrapper();
                        _rs = _dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                _p.getObject()), "", "", "OK");
                        xc._setdialogcolors(ba, _dialog, col._dialogcolor(ba), Colors.White);
                        // Waits until the result dialog raises complete. Execution then goes back
                        // to the search prompt, which clears the user's rows and hides the DELETE
                        // button.
                        Common.WaitFor("complete", ba, this, _rs);
                        state = 32;
                        return;
                    case 32:
                        state = 22;
                        _rx = (Integer) result[0];
                        parent._showsearchstart();
                        break;
                    case 21:
                        state = 22;
                        Common.CallSubNew2(ba, main.getObject(), "setToast",
                                Common.createMap(new Object[]{"msg",
                                xc._translate(ba, BA.ObjectToString(_map1.Get("status"))), "template", "DANGER"}));
                        break;
                    case 22:
                        state = 25;
                        break;
                    case 24:
                        state = 25;
                        // Shown when the HTTP job fails, over the page view. No reply is parsed in
                        // that case.
                        _auxerror = new auxerror500();
                        _auxerror._initialize(ba, parent.pageView);
                        _auxerror._show();
                        break;
                    case 25:
                        state = 26;
                        _joblocal._releasekeepalive();
                        parent.loading._hide();
                        break;
                    case 26:
                        state = -1;
                        break;
                }
            }
        }
    }

    /**
     * Builds the detail view for pageData "user": a name row, a contact row, an optional reqInfo
     * row, a spacer, then an "accesses" header with one checkbox per access and an end spacer.
     */
    public static class ResumableSub_initGenerateUser extends BA.ResumableSub {
        int limit;
        int step;
        Map _user = null;
        xuicontent _xcont = null;
        List _accesos = null;
        int _i = 0;
        Map _acceso = null;
        clscheckbox _chk = null;
        adminusersdelete parent;

        public ResumableSub_initGenerateUser(adminusersdelete parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // The page stays hidden while rows are added. State 12 fades it in on
                        // every path, including the case where the user has no accesses.
                        parent.pageView.setVisible(false);
                        _user = new Map();
                        _user = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) parent.pageData.Get("user"));
                        // Clears the selection left from a previous user before any checkbox for
                        // this user is built.
                        parent.selectedHashes.Initialize();
                        parent._actionbar._setmenucount(-1);
                        parent.pageData.Put("mobile", _user.Get("movil"));
                        parent._listdata._clear();
                        parent._listdata._asview().setTag("USER");
                        _xcont = new xuicontent();
                        _xcont._initialize(ba, parent, "",
                                Common.createMap(new Object[]{"Title", xc._translate(ba, "TAG.USER"), "Text",
                                _user.Get("displayName"), "Description", _user.Get("unidad")}));
                        parent._listdata._add(_xcont._getview(), "");
                        _xcont = new xuicontent();
                        _xcont._initialize(ba, parent, "",
                                Common.createMap(new Object[]{"Title", xc._translate(ba, "TOAST.INFORMATION"), "Text",
                                xc._formatphone(ba, BA.ObjectToString(_user.Get("movil"))), "Description",
                                _user.Get("email")}));
                        parent._listdata._add(_xcont._getview(), "");
                        break;
                    case 1:
                        state = 4;
                        // A third row is added only when reqInfo is not the empty string. Its
                        // title is the reqInfoTitle that _loadunits copied from the unit.
                        if (!_user.Get("reqInfo").equals("")) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        _xcont = new xuicontent();
                        _xcont._initialize(ba, parent, "",
                                Common.createMap(new Object[]{"Title", _user.Get("reqInfoTitle"), "Text",
                                _user.Get("reqInfo")}));
                        parent._listdata._add(_xcont._getview(), "");
                        break;
                    case 4:
                        state = 5;
                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                xc._createspacer(ba, Common.DipToCurrent(25), col._separatorcolor(ba)).getObject()), "");
                        _accesos = new List();
                        _accesos = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) _user.Get("accesses"));
                        break;
                    case 5:
                        state = 12;
                        // Without an accesses list the header, the checkboxes and the end spacer
                        // are all skipped.
                        if (_accesos.IsInitialized()) {
                            state = 7;
                        }
                        break;
                    case 7:
                        state = 8;
                        _xcont = new xuicontent();
                        _xcont._initialize(ba, parent, "",
                                Common.createMap(new Object[]{"Title", xc._translate(ba, "TAG.ACCESSES")}));
                        parent._listdata._add(_xcont._getview(), "");
                        break;
                    case 8:
                        state = 11;
                        // Counted loop with step 1 and state 13 as its test. Example: three
                        // accesses give limit 2 and passes for _i = 0, 1 and 2. An empty list
                        // gives limit -1 and no pass.
                        step = 1;
                        limit = _accesos.getSize() - 1;
                        _i = 0;
                        state = 13;
                        break;
                    case 10:
                        state = 14;
                        _acceso = new Map();
                        _acceso = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) _accesos.Get(_i));
                        _chk = new clscheckbox();
                        // Event name "autorizado" sends its changes to _autorizado_checkedchange.
                        _chk._initialize(ba, parent, "autorizado");
                        _chk._setlabel(BA.ObjectToString(_acceso.Get("acceso")));
                        // The access map becomes the checkbox's extras. The change handler reads
                        // hashAutorizado from it.
                        _chk._extras = _acceso;
                        _chk._build();
                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                _chk._getview().getObject()), "");
                        // Yields one pass of the message loop after adding each checkbox. Resume
                        // then checks the box, so every access starts out checked.
                        Common.Sleep(ba, this, 0);
                        state = 15;
                        return;
                    case 15:
                        state = 14;
                        _chk._setchecked(true);
                        break;
                    case 14:
                        state = 13;
                        _i += step;
                        break;
                    case 13:
                        state = 11;
                        if (step > 0 && _i <= limit || step < 0 && _i >= limit) {
                            state = 10;
                        }
                        break;
                    case 11:
                        state = 12;
                        // room at the end for the DELETE button laid over the list's foot
                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                xc._createspacer(ba, parent.confirmButton._getheight() + Common.DipToCurrent(10)).getObject()), "");
                        break;
                    case 12:
                        state = -1;
                        parent.pageView.SetVisibleAnimated(300, true);
                        break;
                }
            }
        }
    }

    /**
     * Reloads the data through the main page's _downloadresume and waits for its boolean result.
     * The rows are rebuilt only when that result is true.
     */
    public static class ResumableSub_REFRESH_Click extends BA.ResumableSub {
        Common.ResumableSubWrapper _rs = null;
        boolean _result = false;
        adminusersdelete parent;

        public ResumableSub_REFRESH_Click(adminusersdelete parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        parent.loading._show(xc._translate(ba, "STATUS.UPDATING"));
                        _rs = new Common.ResumableSubWrapper();
                        // The map asks for units (units true) and passes the same STATUS.UPDATING
                        // key, through xc._translate, as the wait text.
                        _rs = b4xpages._mainpage(ba)._downloadresume(Common.createMap(new Object[]{"idPropiedadAdmin",
                                xc._getpropertyid(ba), "wait", xc._translate(ba, "STATUS.UPDATING"), "units", true}));
                        Common.WaitFor("complete", ba, this, _rs);
                        state = 5;
                        return;
                    case 5:
                        state = 1;
                        _result = (Boolean) result[0];
                        break;
                    case 1:
                        state = 4;
                        // On a false result the current rows stay unchanged. State 4 hides the
                        // indicator either way.
                        if (_result) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        // Redraws from pageData "units". This method itself does not write that
                        // key.
                        parent._loadunits();
                        break;
                    case 4:
                        state = -1;
                        parent.loading._hide();
                        break;
                }
            }
        }
    }
}
