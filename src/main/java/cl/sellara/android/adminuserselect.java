/*
 * Drives an admin screen for picking one user to address a notification to: it lists units from
 * the admin data, fetches a unit's users from the server when the unit is tapped, and hands the
 * chosen user to the pAdminNotificationsAdd page. The page view's tag records the current level
 * ("MENU" while building, "UNIT" for the unit list, "USERS" for a unit's users), and the home and
 * close handlers read it to decide whether to go back to units or leave for the notifications
 * page. Multi-step work runs as resumable subs whose fields carry locals across Sleep and WaitFor
 * pauses, each started by a wrapper method that calls resume once. A separate search list filters
 * users across all units by tag words and is raised above the main list when it has results.
 */
package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * Page class run by the B4A runtime: callSub dispatches a few event names directly, and each
 * ResumableSub_* nested class holds the state of one multi-step routine between pauses.
 */
public class adminuserselect extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static table from sub names to methods, loaded by the first instance's innerInitialize and
     * reused by every later instance.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _pageview = null;
    public B4XViewWrapper.XUI _xui = null;
    public B4XViewWrapper _headerview = null;
    public clsactionbar _actionbar = null;
    /**
     * Main list; holds unit items while the page tag is UNIT and user items while it is USERS.
     */
    public customlistview _listdata = null;
    /**
     * Search results list, hidden after the page is built and shown only when a search finds at
     * least one user.
     */
    public customlistview _listdatasearch = null;
    public List _datalist = null;
    /**
     * Layout suffix in effect when the page was last built; _b4xpage_appear compares it with the
     * current one to decide on a rebuild.
     */
    public String _cachedpropiedad = "";
    /**
     * Language in effect when the page was last built; checked alongside _cachedpropiedad for the
     * same rebuild decision.
     */
    public String _propertyid = "";
    /**
     * Draws the user-count badges on the unit items' icons.
     */
    public clsbadgermenu _badgemenu = null;
    public String _pendingtext = "";
    public Map _datamap = null;
    public B4XViewWrapper _layoutview = null;
    /**
     * Loading overlay shown during refresh and unit fetches; initialized over _pageview in
     * B4XPage_Created.
     */
    public clspd _loadingoverlay = null;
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
     * Creates the BA only on the first call, so a repeated call keeps the same context. The
     * class_globals step then runs, either through reflection in shell mode or by raising the
     * event, so _class_globals can create the field wrappers.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "cl.sellara.android.adminuserselect");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", adminuserselect.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Rebuilds the search list from scratch on each call. The text is upper-cased and its spaces
     * collapsed before splitting into words, and each word is quoted so regex characters in it
     * match literally. Example: "ana  perez" becomes "ANA PEREZ" and a needle with one lookahead
     * for ANA and one for PEREZ, so tags "PEREZ GOMEZ ANA" match while "ANA GOMEZ" does not. Any
     * exception in the build is shown as a toast rather than thrown.
     */
    public String _actionbar_search(String _text) throws Exception {
        if (_listdatasearch.IsInitialized()) {
            _listdatasearch._clear();
            // Each replace pass turns pairs of spaces into one, so runs of up to four spaces end
            // as a single space; trim drops spaces at both ends.
            String _search = _text.toUpperCase().replace("  ", " ").replace("  ", " ").trim();
            try {
                if (!_search.equals("")) {
                    // every search word must appear somewhere in the tags, in any order
                    StringBuilder needleBuilder = new StringBuilder();
                    for (String word : _search.split(" ")) {
                        needleBuilder.append("(?=.*").append(Pattern.quote(word)).append(")");
                    }
                    // The trailing \w+ means a match also needs at least one word character at the
                    // point where all lookaheads succeed.
                    String _needle = needleBuilder.append("\\w+").toString();
                    // the units come from the admin data, whichever list the page is showing
                    List _units = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) xc._aslist(ba, main.adminData.Get("units")));
                    // With zero units _last is -1 and the loop does not run, leaving _currentvalue
                    // at 0 and leading to the no-results toast.
                    int _last = _units.getSize() - 1;
                    int _currentvalue = 0;
                    for (int _counter = 0; _counter <= _last; _counter++) {
                        Map _unit = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) _units.Get(_counter));
                        // The unit header is added before its users are tested, so the last list
                        // entry is still this header if no user of the unit matches.
                        clssubtitle _mtxt = new clssubtitle();
                        _mtxt._initialize(ba, this, "");
                        _mtxt._settitle(BA.ObjectToString(_unit.Get("unidad")));
                        _mtxt._setdata(_unit);
                        _mtxt._setindent(Common.DipToCurrent(1));
                        _mtxt._build();
                        _listdatasearch._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                _mtxt._asview().getObject()), "");
                        List _users = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) _unit.Get("usuarios"));
                        int _lastuser = _users.getSize() - 1;
                        boolean _hasusers = false;
                        for (int _i = 0; _i <= _lastuser; _i++) {
                            Map _user = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _users.Get(_i));
                            // Each user map gets its unit's id and name here so the click handler
                            // can read them from the user map alone.
                            _user.Put("idUnidad", _unit.Get("idUnidad"));
                            _user.Put("unidad", _unit.Get("unidad"));
                            // Tags are upper-cased like the search text, so the match ignores
                            // case.
                            String _tags = BA.ObjectToString(_user.Get("tags")).toUpperCase();
                            if (Regex.Matcher(_needle, _tags).Find()) {
                                clsmenuitem _mnu = new clsmenuitem();
                                // Event prefix "usuario" routes a tap on this item to
                                // _usuario_click.
                                _mnu._initialize(ba, this, "usuario");
                                _mnu._settitle(BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _users.Get(_i))).Get("displayName")));
                                _mnu._setsubtitle(xc._formatmobilephone(ba,
                                        BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _users.Get(_i))).Get("movil"))));
                                _mnu._item = _user;
                                _mnu._setdata(_user.getObject());
                                _mnu._setindent(Common.DipToCurrent(10));
                                _mnu._build();
                                _listdatasearch._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                        _mnu._asview().getObject()), "");
                                // A single match anywhere in any unit is enough to show the
                                // results list.
                                _currentvalue = 1;
                                _hasusers = true;
                            }
                        }
                        // drop the unit header when none of its users matched
                        if (Common.Not(_hasusers)) {
                            _listdatasearch._removeat(_listdatasearch._getsize() - 1);
                        }
                    }
                    // With results, the list is raised above the main list and shown; with none,
                    // the emptied list keeps its current visibility and main gets a no-results
                    // toast.
                    if (_currentvalue != 0) {
                        _listdatasearch._asview().BringToFront();
                        _listdatasearch._asview().setVisible(true);
                    } else {
                        Common.CallSubNew2(ba, main.getObject(), "setToast",
                                Common.createMap(new Object[]{"msg", xc._m(ba, "AUX.NORESULTS"),
                                "template", "INFO"}));
                    }
                } else {
                    // Empty search text closes the keyboard and hides the results, uncovering the
                    // main list.
                    _hidekeyboard();
                    _listdatasearch._asview().setVisible(false);
                }
            } catch (Exception e) {
                // The exception is recorded so LastException can return it for the toast text.
                ba.setLastException(e);
                xc._displaytoast(ba, BA.ObjectToString(Common.LastException(ba)));
            }
        }
        return "";
    }

    /**
     * Rebuilds the page only when the layout suffix or language differs from the values cached at
     * the last build, then fades the page in over 300 ms. Example: if the language changed between
     * two visits, the second condition is true, both caches are updated and _b4xpage_created runs
     * again.
     */
    public String _b4xpage_appear() throws Exception {
        _pageview.setColor(col._overlaycolor(ba));
        if (!_cachedpropiedad.equals(main._layoutsuffix)
                || !_propertyid.equals(main._language)) {
            _cachedpropiedad = main._layoutsuffix;
            _propertyid = main._language;
            _b4xpage_created(_pageview);
        }
        _pageview.SetVisibleAnimated(300, true);
        return "";
    }

    /**
     * Returns a wrapper around the running sub so the caller can wait on its boolean answer.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Starts the three-stage page build; the call returns at the first Sleep, before the lists are
     * loaded.
     */
    public void _b4xpage_created(B4XViewWrapper _root1) throws Exception {
        new ResumableSub_B4XPage_Created(this, _root1).resume(ba, null);
    }

    /**
     * Hides the page and resets its background so the next appear starts from the overlay color.
     */
    public String _b4xpage_invisible() throws Exception {
        if (_pageview.IsInitialized()) {
            _pageview.setVisible(false);
            _pageview.setColor(col._overlaycolor(ba));
        }
        return "";
    }

    /**
     * Creates each field wrapper without initializing it; setup happens in _initialize and
     * B4XPage_Created, so IsInitialized checks on these fields are false until then.
     */
    public String _class_globals() throws Exception {
        _pageview = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _headerview = new B4XViewWrapper();
        _actionbar = new clsactionbar();
        _listdata = new customlistview();
        _listdatasearch = new customlistview();
        _datalist = new List();
        _cachedpropiedad = "";
        _propertyid = "";
        _badgemenu = new clsbadgermenu();
        _pendingtext = "";
        _datamap = new Map();
        _layoutview = new B4XViewWrapper();
        _loadingoverlay = new clspd();
        return "";
    }

    /**
     * Uses an IME with an empty event name only to hide the soft keyboard.
     */
    public String _hidekeyboard() throws Exception {
        IME _nkeyboard = new IME();
        _nkeyboard.Initialize("");
        _nkeyboard.HideKeyboard(ba);
        return "";
    }

    /**
     * Back navigation: from a unit's user list it returns to the unit list; from any other level
     * it opens pAdminNotificationsAdd, calls that page's B4XPage_Invisible and shows it. Nothing
     * happens while the home action is disabled.
     */
    public String _home_click() throws Exception {
        if (_actionbar._gethomeenabled()) {
            if (_pageview.getTag().equals("USERS")) {
                _initgenerateunit();
            } else {
                b4xpages._mainpage(ba)._openpage("pAdminNotificationsAdd");
                Common.CallSubNew(ba, b4xpages._getpage(ba, "pAdminNotificationsAdd"),
                        "B4XPage_Invisible");
                xc._showpage(ba, "pAdminNotificationsAdd");
            }
        }
        return "";
    }

    /**
     * Starts the resumable sub that refills the main list with units; the call returns at its
     * first pause.
     */
    public void _initgenerateunit() throws Exception {
        new ResumableSub_initGenerateUnit(this).resume(ba, null);
    }

    /**
     * Starts the resumable sub that lists the given users under the given unit.
     */
    public void _initgenerateusers(List _usuarios, Map _unidad) throws Exception {
        new ResumableSub_initGenerateUsers(this, _usuarios, _unidad).resume(ba, null);
    }

    /**
     * Must run before the page is used: sets up the BA, zeroes the page manager's transition
     * duration so page switches are immediate, caches the current layout suffix and language, and
     * initializes _datamap.
     */
    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        b4xpages._getmanager(this.ba)._transitionanimationduration = 0;
        _cachedpropiedad = main._layoutsuffix;
        _propertyid = main._language;
        _datamap.Initialize();
        return this;
    }

    public String _listdata_visiblerangechanged(int _firstindex, int _lastindex) throws Exception {
        return "";
    }

    public String _listdata1_visiblerangechanged(int _firstindex, int _lastindex) throws Exception {
        return "";
    }

    /**
     * Rebuilds only if the page has been created, since _pageview is the root handed to
     * B4XPage_Created.
     */
    public String _reloadpage() throws Exception {
        if (_pageview.IsInitialized()) {
            _b4xpage_created(_pageview);
        }
        return "";
    }

    /**
     * Starts a reload of the admin data followed by a rebuild of the unit list.
     */
    public void _refresh_click() throws Exception {
        new ResumableSub_REFRESH_Click(this).resume(ba, null);
    }

    /**
     * Starts fetching the tapped unit's users; inside the sub the unit map is taken from the
     * sending item's _value field.
     */
    public void _unidad_click(Object _value) throws Exception {
        new ResumableSub_unidad_Click(this, _value).resume(ba, null);
    }

    /**
     * Only Map values are handled; anything else is ignored. The user map is cloned, four keys
     * (displayName, idControl, idUnidad, unidad) are copied into a new map, and that map is passed
     * to the notifications-add page's setUser before switching to that page. The unit keys are
     * present because both list builders write them into each user map.
     */
    public String _usuario_click(Object _value) throws Exception {
        if (_value instanceof java.util.Map) {
            Map _user = xc._clonemap(ba, (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _value));
            Map _selected = Common.createMap(new Object[]{"displayName", _user.Get("displayName"), "idControl",
                    _user.Get("idControl"), "idUnidad", _user.Get("idUnidad"), "unidad", _user.Get("unidad")});
            Common.CallSubNew2(ba, b4xpages._getpage(ba, "pAdminNotificationsAdd"),
                    "setUser", _selected);
            _listdatasearch._asview().setVisible(false);
            b4xpages._mainpage(ba)._openpage("pAdminNotificationsAdd");
            Common.CallSubNew(ba, b4xpages._getpage(ba, "pAdminNotificationsAdd"),
                    "B4XPage_Invisible");
            xc._showpage(ba, "pAdminNotificationsAdd");
            // Resets the title so a return to this page shows the selection prompt rather than a
            // unit name.
            _actionbar._settitle(xc._m(ba, "BTN.SELECT"));
        }
        return "";
    }

    /**
     * Direct dispatch for three event names; any other name returns SubNotFound to tell the caller
     * it was not handled here.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_APPEAR")) {
            return _b4xpage_appear();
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
     * Empty subs named after the complete and jobdone events that the resumable subs wait for with
     * WaitFor.
     */
    public void _complete(boolean _result) throws Exception {}

    public void _jobdone(httpjob _job) throws Exception {}

    /**
     * Handles the back request: if the home action is enabled it runs _home_click first, and both
     * branches answer false, so this request does not close the page.
     */
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        adminuserselect parent;

        public ResumableSub_B4XPage_CloseRequest(adminuserselect parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each case sets the next state before acting; the loop keeps switching until a case
            // returns.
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
                        if (parent._actionbar._gethomeenabled()) {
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
     * Builds the page in three stages separated by Sleep(0), each pause letting the UI run before
     * the next stage. The fields keep _root1 and _actionicons across the pauses.
     */
    public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
        List _actionicons = null;
        adminuserselect parent;
        B4XViewWrapper _root1;

        public ResumableSub_B4XPage_Created(adminuserselect parent, B4XViewWrapper _root1) {
            this.parent = parent;
            this._root1 = _root1;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = -1;
                        // Caches the layout suffix and language so _b4xpage_appear does not
                        // rebuild again until either changes.
                        parent._cachedpropiedad = main._layoutsuffix;
                        parent._propertyid = main._language;
                        parent._pageview = _root1;
                        parent._pageview.setColor(col._overlaycolor(ba));
                        parent._layoutview = xc._createlayoutview(ba, parent._pageview);
                        parent._loadingoverlay._initialize(ba, parent, "", parent._pageview);
                        // Tag MENU marks the page as not yet showing a unit or user list.
                        parent._pageview.setTag("MENU");
                        Common.Sleep(ba, this, 0);
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        parent._badgemenu._initialize(ba);
                        parent._datalist.Initialize();
                        parent._pageview.setColor(col._overlaycolor(ba));
                        // Event prefix actionBar ties the action bar's events to this page.
                        parent._actionbar._initialize(ba, parent, "actionBar");
                        parent._actionbar._sethomeenabled(true);
                        _actionicons = new List();
                        _actionicons.Initialize();
                        // Two actions: REFRESH, and DELETE, which is added hidden and in the
                        // danger color.
                        _actionicons.Add(Common.createMap(new Object[]{"icon", xc._chr(ba, 984144),
                                "font", xc._getfont(ba, xc._iconfont), "tag", "REFRESH"}).getObject());
                        _actionicons.Add(Common.createMap(new Object[]{"icon", xc._chr(ba, 985575),
                                "color", col._dangercolor(ba), "font", xc._getfont(ba, xc._iconfont), "tag", "DELETE",
                                "visible", false}).getObject());
                        parent._actionbar._setactions(_actionicons);
                        parent._actionbar._setleftaction(true);
                        // The action bar is attached to the layout view and pinned to its top.
                        parent._actionbar._attach(parent._layoutview);
                        parent._actionbar._getview().setTop(0);
                        parent._actionbar._getview().setColor(col._overlaycolor(ba));
                        parent._actionbar._border(false, 1);
                        // The search layout is loaded first and its list hidden and raised, then
                        // the main layout is loaded; initGenerateUnit raises the main list when it
                        // fills it.
                        parent._layoutview.LoadLayout("xListDataSearch", ba);
                        parent._listdatasearch._asview().setColor(col._overlaycolor(ba));
                        xc._draftsearchfunction(ba, parent._listdatasearch, 0);
                        xc._resizeindexes(ba, parent._listdatasearch, parent._actionbar._getheight());
                        Common.Sleep(ba, this, 0);
                        state = 2;
                        return;
                    case 2:
                        state = -1;
                        parent._listdatasearch._asview().setVisible(false);
                        parent._listdatasearch._asview().BringToFront();
                        parent._layoutview.LoadLayout("xListData", ba);
                        parent._listdata._asview().setColor(col._overlaycolor(ba));
                        xc._draftsearchfunction(ba, parent._listdata, 0);
                        xc._resizeindexes(ba, parent._listdata, parent._actionbar._getheight());
                        // With both layouts loaded, the unit list is generated; the loop then ends
                        // because state is -1.
                        parent._initgenerateunit();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Refills the main list with one item per unit that has users, read from main.adminData. The
     * loop bounds limit15 and step15 are fields so the for loop survives the Sleep pauses; step15
     * is set to 1, so _i runs from 0 to size-1, e.g. 0, 1, 2 for three units and not at all for
     * none.
     */
    public static class ResumableSub_initGenerateUnit extends BA.ResumableSub {
        int limit15;
        int step15;
        clsmenuitem _mnu = null;
        List _units = null;
        int _i = 0;
        Map _unit = null;
        adminuserselect parent;

        public ResumableSub_initGenerateUnit(adminuserselect parent) {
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
                        continue;
                    case 1:
                        state = 20;
                        // If the list view has not been loaded yet, the sub ends at once.
                        if (parent._listdata.IsInitialized()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        parent._listdata._clear();
                        // Tag UNIT makes _home_click and the close request treat the page as being
                        // at the unit level.
                        parent._pageview.setTag("UNIT");
                        parent._listdata._asview().BringToFront();
                        parent._actionbar._settitle(xc._m(ba, "BTN.SELECT"));
                        _mnu = new clsmenuitem();
                        _mnu._initialize(ba, parent, "unidad");
                        _mnu._settitle("TEST");
                        _mnu._build();
                        Common.Sleep(ba, this, 0);
                        state = 21;
                        return;
                    case 4:
                        state = 15;
                        if (main.adminData.ContainsKey("units")) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        _units = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) xc._aslist(ba, main.adminData.Get("units")));
                        continue;
                    case 7:
                        state = 14;
                        step15 = 1;
                        limit15 = _units.getSize() - 1;
                        _i = 0;
                        state = 22;
                        continue;
                    case 9:
                        state = 10;
                        _unit = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _units.Get(_i));
                        continue;
                    case 10:
                        state = 13;
                        // Units with a users count of 0 or less get no item.
                        if ((int) BA.ObjectToNumber(_unit.Get("users")) > 0) {
                            state = 12;
                        }
                        continue;
                    case 12:
                        state = 13;
                        _mnu = new clsmenuitem();
                        _mnu._initialize(ba, parent, "unidad");
                        _mnu._settitle(BA.ObjectToString(_unit.Get("unidad")));
                        // The unit map is stored as the item's _value; the unidad_Click sub reads
                        // it back from the sender.
                        _mnu._value = _unit.getObject();
                        _mnu._item = _unit;
                        _mnu._setdata(_unit.getObject());
                        _mnu._setsubtitle(BA.ObjectToString(_unit.Get("tags")));
                        _mnu._build();
                        // The built item's height, panel and a closed flag are written into the
                        // unit map itself.
                        _unit.Put("height", _mnu._asview().getHeight());
                        _unit.Put("panel", _mnu._asview().getObject());
                        _unit.Put("isOpen", false);
                        // The badge shows the unit's user count on the item's icon.
                        parent._badgemenu._addbadge(_mnu._geticonview(), (int) BA.ObjectToNumber(_unit.Get("users")),
                                col._badgecolor(ba));
                        // The unit map is the item value.
                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                _mnu._asview().getObject()), _unit.getObject());
                        continue;
                    case 13:
                        state = 23;
                        continue;
                    case 14:
                        state = 15;
                        continue;
                    case 15:
                        state = 16;
                        Common.Sleep(ba, this, 0);
                        state = 24;
                        return;
                    case 16:
                        state = 19;
                        // The toast fires only when there are no units at all; when every unit has
                        // zero users the list is left empty without it.
                        if (_units.getSize() == 0) {
                            state = 18;
                        }
                        continue;
                    case 18:
                        state = 19;
                        // The token PPP in the message is replaced with the property name from
                        // adminData.
                        Common.CallSubNew2(ba, main.getObject(), "setToast",
                                Common.createMap(new Object[]{"msg",
                                xc._m(ba, "USERLIST.NOUSERS").replace("PPP",
                                BA.ObjectToString(main.adminData.Get("SNPropiedad"))),
                                "template", "INFO"}));
                        continue;
                    case 19:
                        state = 20;
                        // The page fades in after the list is filled, whether or not any unit item
                        // was added.
                        parent._pageview.SetVisibleAnimated(300, true);
                        continue;
                    case 20:
                        state = -1;
                        continue;
                    case 21:
                        state = 4;
                        // _units is set to an empty initialized list before the adminData check,
                        // so the size test in state 16 works even when adminData has no units key.
                        _units = new List();
                        _units.Initialize();
                        continue;
                    case 22:
                        state = 14;
                        // Loop test; with step15 set to 1 only the first half applies.
                        if (step15 > 0 && _i <= limit15 || step15 < 0 && _i >= limit15) {
                            state = 9;
                        }
                        continue;
                    case 23:
                        state = 22;
                        _i += step15;
                        continue;
                    case 24:
                        state = 16;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Replaces the main list's contents with one item per user from the server reply, in list
     * order, and sets tag USERS so back navigation returns to the units.
     */
    public static class ResumableSub_initGenerateUsers extends BA.ResumableSub {
        int limit10;
        int step10;
        clsmenuitem _mnu = null;
        int _i = 0;
        Map _usuario = null;
        adminuserselect parent;
        List _usuarios;
        Map _unidad;

        public ResumableSub_initGenerateUsers(adminuserselect parent, List _usuarios, Map _unidad) {
            this.parent = parent;
            this._usuarios = _usuarios;
            this._unidad = _unidad;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        parent._listdata._clear();
                        parent._pageview.setTag("USERS");
                        _mnu = new clsmenuitem();
                        _mnu._initialize(ba, parent, "unidad");
                        _mnu._settitle("TEST");
                        _mnu._setsubtitle("TEST2");
                        _mnu._setindent(Common.DipToCurrent(20));
                        _mnu._build();
                        Common.Sleep(ba, this, 0);
                        state = 5;
                        return;
                    case 1:
                        state = 4;
                        step10 = 1;
                        // Zero users gives a limit of -1, so the list stays empty.
                        limit10 = _usuarios.getSize() - 1;
                        _i = 0;
                        state = 6;
                        continue;
                    case 3:
                        state = 7;
                        _usuario = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _usuarios.Get(_i));
                        // Each user map is given the unit's name and id, which _usuario_click
                        // copies into the selection.
                        _usuario.Put("unidad", _unidad.Get("unidad"));
                        _usuario.Put("idUnidad", _unidad.Get("idUnidad"));
                        _mnu = new clsmenuitem();
                        // Event prefix usuario sends taps on this item to _usuario_click.
                        _mnu._initialize(ba, parent, "usuario");
                        _mnu._settitle(BA.ObjectToString(_usuario.Get("displayName")));
                        _mnu._setsubtitle(xc._formatmobilephone(ba, BA.ObjectToString(_usuario.Get("movil"))));
                        _mnu._setindent(Common.DipToCurrent(20));
                        _mnu._build();
                        _mnu._setdata(_usuario.getObject());
                        _mnu._setsubtitle("");
                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                _mnu._asview().getObject()), "");
                        continue;
                    case 4:
                        state = -1;
                        continue;
                    case 5:
                        state = 1;
                        continue;
                    case 6:
                        state = 4;
                        if (step10 > 0 && _i <= limit10 || step10 < 0 && _i >= limit10) {
                            state = 3;
                        }
                        continue;
                    case 7:
                        state = 6;
                        _i += step10;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Shows the overlay, asks the main page to download the admin data with units, and waits for
     * its complete event. A true result rebuilds the unit list; the overlay is hidden on both
     * outcomes.
     */
    public static class ResumableSub_REFRESH_Click extends BA.ResumableSub {
        Common.ResumableSubWrapper _rs = null;
        boolean _result = false;
        adminuserselect parent;

        public ResumableSub_REFRESH_Click(adminuserselect parent) {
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
                        parent._loadingoverlay._show(xc._m(ba, "STATUS.UPDATING"));
                        _rs = b4xpages._mainpage(ba)._downloadresume(Common.createMap(new Object[]{"idPropiedadAdmin",
                                xc._getadminpropertyid(ba), "wait", xc._m(ba, "STATUS.UPDATING"), "units", true}));
                        Common.WaitFor("complete", ba, this, _rs);
                        state = 5;
                        return;
                    case 1:
                        state = 4;
                        if (_result) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        parent._initgenerateunit();
                        continue;
                    case 4:
                        state = -1;
                        parent._loadingoverlay._hide();
                        continue;
                    case 5:
                        state = 1;
                        // The first value of the complete event is taken as the download's success
                        // flag.
                        _result = (Boolean) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    public static class ResumableSub_unidad_Click extends BA.ResumableSub {
        Map _unidad = null;
        httpjob _joblocal = null;
        Map _map1 = null;
        auxerror500 _auxerror = null;
        adminuserselect parent;
        Object _value;

        public ResumableSub_unidad_Click(adminuserselect parent, Object _value) {
            this.parent = parent;
            this._value = _value;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _unidad = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) ((clsmenuitem) Common.Sender(ba))._value);
                        continue;
                    case 1:
                        state = 18;
                        // A map that is not initialized skips straight to the end, with no request
                        // sent.
                        if (_unidad.IsInitialized()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        parent._actionbar._settitle(BA.ObjectToString(_unidad.Get("unidad")));
                        _joblocal = new httpjob();
                        _joblocal._initialize(ba, "", parent);
                        // Posts the unit id with property set to true; the reply comes back
                        // through the jobdone event.
                        _joblocal = xc._sendjobpost(ba, "/admin/units/getunit", _joblocal,
                                Common.createMap(new Object[]{"idUnidad", _unidad.Get("idUnidad"), "property", true}));
                        _joblocal._getrequest().SetHeader("User-Agent",
                                "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
                        // Timeout is 10000 ms, that is 10 seconds.
                        _joblocal._getrequest().setTimeout(10000);
                        // The overlay covers the page while the job runs; state 19 hides it when
                        // the reply arrives and state 17 hides it again after release.
                        parent._loadingoverlay._show(xc._m(ba, "STATUS.UPDATING"));
                        Common.WaitFor("jobdone", ba, this, _joblocal);
                        state = 19;
                        return;
                    case 4:
                        state = 17;
                        // A failed job shows the error-500 panel instead of parsing the reply.
                        if (_joblocal._success) {
                            state = 6;
                            continue;
                        }
                        state = 16;
                        continue;
                    case 6:
                        state = 7;
                        _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),
                                _joblocal._getstring())).ToMap();
                        continue;
                    case 7:
                        state = 14;
                        // codeLogin is checked first, so a reply with codeLogin -2 only triggers
                        // the delayed unLog even when code is 0. Example: codeLogin -2 with code 0
                        // runs unLog and builds no list.
                        if ((int) BA.ObjectToNumber(_map1.Get("codeLogin")) == -2) {
                            state = 9;
                            continue;
                        }
                        // code 0 is the success path: users and property are stored through
                        // propertypass and the user list is built for this unit.
                        if ((int) BA.ObjectToNumber(_map1.Get("code")) == 0) {
                            state = 11;
                            continue;
                        }
                        state = 13;
                        continue;
                    case 9:
                        state = 14;
                        Common.CallSubDelayed(ba, main.getObject(), "unLog");
                        continue;
                    case 11:
                        state = 14;
                        xc._propertypass(ba, "users", _map1.Get("users"));
                        xc._propertypass(ba, "property", _map1.Get("property"));
                        parent._initgenerateusers((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) _map1.Get("users")), _unidad);
                        continue;
                    case 13:
                        state = 14;
                        // Other codes show a danger toast whose text is the status value looked up
                        // as a message key.
                        Common.CallSubNew2(ba, main.getObject(), "setToast",
                                Common.createMap(new Object[]{"msg",
                                xc._m(ba, BA.ObjectToString(_map1.Get("status"))), "template",
                                "DANGER"}));
                        continue;
                    case 14:
                        state = 17;
                        continue;
                    case 16:
                        state = 17;
                        _auxerror = new auxerror500();
                        _auxerror._initialize(ba, parent._pageview);
                        _auxerror._show();
                        continue;
                    case 17:
                        state = 18;
                        // Success and failure both reach state 17, so the job is released and the
                        // overlay hidden on either path.
                        _joblocal._release();
                        parent._loadingoverlay._hide();
                        continue;
                    case 18:
                        state = -1;
                        continue;
                    case 19:
                        state = 4;
                        // The finished job delivered by the jobdone event replaces the local
                        // reference before its status is read.
                        _joblocal = (httpjob) result[0];
                        parent._loadingoverlay._hide();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
