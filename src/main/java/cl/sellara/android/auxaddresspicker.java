/*
 * Shows a page where the user types an address, runs a place text search once typing pauses, and
 * lists the matches. Tapping a match sends its place record to the caller's
 * <eventname>_AddressFound sub and leaves the page. _initialize stores the caller and event name.
 * _b4xpage_created builds the action bar, the address field and the result list. Each edit of the
 * ADDRESS field restarts _geotimer, and its tick runs a resumable sub that downloads results,
 * parses the JSON and fills _listdata with label rows tagged with userdevice._placedata.
 * _searchindex and _resultcount are shared by overlapping searches so that a slower, older
 * response never replaces newer rows.
 */
package cl.sellara.android;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Page class run by the B4A runtime. The three subs named in callSub are dispatched directly, and
 * other event subs are looked up through the reflected method table in htSubs.
 */
public class auxaddresspicker extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so all instances share it: the first instance to run innerInitialize fills it with
     * loadHtSubs, and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _page = null;
    public B4XViewWrapper.XUI _xui = null;
    public B4XViewWrapper _pnladdress = null;
    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    /**
     * Layout suffix in effect when the page was last built; _b4xpage_appear compares it, together
     * with _language, against main to decide whether to rebuild.
     */
    public String _cachedpropiedad = "";
    public String _language = "";
    public Map _datamap = null;
    public clsbottomconfirm _bottomconfirm = null;
    /**
     * Passed as the field's initial text each time the page is built.
     */
    public String _addresstext = "";
    public long _deadline = 0L;
    /**
     * Incremented once per request sent; each tick keeps its own copy in _index, so later requests
     * always carry larger numbers.
     */
    public int _searchindex = 0;
    /**
     * Index of the newest search whose response was accepted; any response with a smaller index is
     * discarded.
     */
    public int _resultcount = 0;
    public as_textfieldadvanced _xtextfieldmulti = null;
    /**
     * Starts as the object passed into xc._createtextfield and is then replaced by that call's
     * result, so it is the live ADDRESS field.
     */
    public as_textfieldadvanced _txtaddress = null;
    /**
     * Combined with "_AddressFound" to name the sub called on _callermodule when a result is
     * tapped.
     */
    public String _eventname = "";
    public Object _callermodule = null;
    public String _pendingtext = "";
    /**
     * Debounce timer: initialized at 3000 ms with event prefix tmrGeoCode, and enabled only by
     * text changes in the ADDRESS field.
     */
    public Timer _geotimer = null;
    /**
     * Replaced during page build by a container created on _page; it hosts the field panel and the
     * result list under the action bar.
     */
    public B4XViewWrapper _listholder = null;
    public clspd _progress = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public xc _pso = null;
    public col _colors = null;
    public firebasemessaging _fcm = null;
    public keeprunningservice _keeprunning = null;
    public starter _starter = null;
    public b4xpages _pages = null;
    public b4xcollections _collections = null;
    public base64encodedecodeimage _imageprocessing = null;
    public httputils2service _httputils = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Creates the BA for this instance only once. Fields are then reset to fresh objects through
     * _class_globals, called by reflection in shell mode or raised as the class_globals event
     * otherwise.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "cl.sellara.android.auxaddresspicker");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", auxaddresspicker.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * The sender is the xuilabel created for a result row with event name addressSearch. Its
     * view's parent is the row panel, whose tag holds the place record. If the caller has no
     * matching one-argument sub, nothing happens and the page stays open.
     */
    public String _addresssearch_click(Object o) throws Exception {
        // Hands the selected place back to the caller through <eventname>_AddressFound
        if (B4XViewWrapper.XUI.SubExists(ba, _callermodule, _eventname + "_AddressFound", 1)) {
            Common.CallSubNew2(ba, _callermodule, _eventname + "_AddressFound",
                    (userdevice._placedata) ((xuilabel) Common.Sender(ba))._getview().getParent().getTag());
            _hidekeyboard();
            xc._onpageclose(ba, _pendingtext);
        }
        return "";
    }

    /**
     * Rebuilds the page on the same root when the layout suffix or language in main has changed
     * since the last build. For example, switching main._language runs the build again before the
     * page fades in over 300 ms.
     */
    public String _b4xpage_appear() throws Exception {
        if (!_cachedpropiedad.equals(main._layoutsuffix) || !_language.equals(main._language)) {
            _cachedpropiedad = main._layoutsuffix;
            _language = main._language;
            _b4xpage_created(_page);
        }
        _page.SetVisibleAnimated(300, true);
        return "";
    }

    /**
     * Both exits of the resumable sub return false, so a system back request never closes the page
     * itself. When the back arrow is visible, the request is passed to _home_click instead.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest request = new ResumableSub_B4XPage_CloseRequest(this);
        request.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), request);
    }

    /**
     * Returns before the layout is finished, because the resumable sub sleeps once before it
     * builds the field and the list.
     */
    public void _b4xpage_created(B4XViewWrapper root) throws Exception {
        new ResumableSub_B4XPage_Created(this, root).resume(ba, null);
    }

    /**
     * Guarded because _page holds a real view only after _b4xpage_created has assigned the root.
     */
    public String _b4xpage_invisible() throws Exception {
        if (_page.IsInitialized()) {
            _page.setVisible(false);
            _page.setColor(col._background(ba));
        }
        return "";
    }

    /**
     * Gives every field a fresh object. _callermodule is a bare placeholder until _initialize
     * replaces it.
     */
    public String _class_globals() throws Exception {
        _page = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _pnladdress = new B4XViewWrapper();
        _actionbar = new clsactionbar();
        _listdata = new customlistview();
        _cachedpropiedad = "";
        _language = "";
        _datamap = new Map();
        _bottomconfirm = new clsbottomconfirm();
        _addresstext = "";
        _deadline = 0L;
        _searchindex = 0;
        _resultcount = 0;
        _xtextfieldmulti = new as_textfieldadvanced();
        _txtaddress = new as_textfieldadvanced();
        _eventname = "";
        _callermodule = new Object();
        _pendingtext = "";
        _geotimer = new Timer();
        _listholder = new B4XViewWrapper();
        _progress = new clspd();
        return "";
    }

    /**
     * A new IME with an empty event name is made on each call; it is used only to hide the
     * keyboard.
     */
    public String _hidekeyboard() throws Exception {
        IME ime = new IME();
        ime.Initialize("");
        ime.HideKeyboard(ba);
        return "";
    }

    /**
     * Each tap does just one thing, in priority order: close the bottom confirm if it is shown,
     * otherwise hide the keyboard, otherwise leave the page. Nothing happens while the back arrow
     * is hidden.
     */
    public String _home_click() throws Exception {
        if (_actionbar._getbackvisible()) {
            if (_bottomconfirm._getvisible()) {
                _bottomconfirm._hide();
            } else if (xc._keyboardvisible) {
                _hidekeyboard();
            } else {
                // back to the calling page, as a picked place goes (closing the caller too left its form)
                xc._onpageclose(ba, _pendingtext);
            }
        }
        return "";
    }

    /**
     * Stretches the list so its bottom meets newHeight. For example, newHeight 900 with list top
     * 300 gives height 600. _base_resize then makes the customlistview lay out its items again for
     * the new size.
     */
    public String _ime_heightchanged(int newHeight, int oldHeight) throws Exception {
        _listdata._asview().setHeight(newHeight - _listdata._asview().getTop());
        customlistview list = _listdata;
        list._base_resize(list._asview().getWidth(), _listdata._asview().getHeight());
        return "";
    }

    /**
     * Must run before the page is built, because it sets the caller and event name that result
     * taps use. It also records the current suffix and language so the first appear does not
     * trigger a rebuild.
     */
    public String _initialize(BA ba, Object callback, String eventName) throws Exception {
        innerInitialize(ba);
        _eventname = eventName;
        _callermodule = callback;
        _datamap.Initialize();
        _datamap.Initialize();
        _cachedpropiedad = main._layoutsuffix;
        _language = main._language;
        b4xpages._getmainpage(this.ba)._counter = 0;
        return BA.ObjectToString(this);
    }

    /**
     * Rebuilds only when the page root exists; before the first build this does nothing.
     */
    public String _refresh() throws Exception {
        if (_page.IsInitialized()) {
            _b4xpage_created(_page);
        }
        return "";
    }

    /**
     * Fills the field and clears old results. If the field is not initialized yet, the address is
     * not kept anywhere and is lost.
     */
    public String _setaddress(String address) throws Exception {
        if (_txtaddress.IsInitialized()) {
            _txtaddress._settext(address);
            if (_listdata.IsInitialized()) {
                // Same emptying as before a search's results: items are removed from the end.
                for (int i = _listdata._getsize() - 1; i >= 0; i--) {
                    _listdata._removeat(i);
                }
            }
        }
        return "";
    }

    /**
     * Each tick starts a separate resumable search. Several can be waiting on the network at once,
     * and they are ordered by _searchindex.
     */
    public void _tmrgeocode_tick() throws Exception {
        new ResumableSub_tmrGeoCode_Tick(this).resume(ba, null);
    }

    /**
     * Clearing the field empties every row of the result list, dividers included.
     */
    public String _xtextfieldmulti_clearbuttonclick() throws Exception {
        _listdata._clear();
        return "";
    }

    /**
     * Text changes from any other field are ignored. Typing once a second keeps moving the tick to
     * 3 s after the last keystroke.
     */
    public String _xtextfieldmulti_textchanged(String text) throws Exception {
        if (((as_textfieldadvanced) Common.Sender(ba))._fieldid.equals("ADDRESS")) {
            // Restart the timer so the search runs only after typing pauses
            _geotimer.setEnabled(false);
            _geotimer.setEnabled(true);
        }
        return "";
    }

    /**
     * Stores the sender first so that Common.Sender works inside the handlers. Returning
     * SubNotFound tells the runtime this method did not handle the name.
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
     * Left empty: a search's completion is taken by the WaitFor on jobdone inside the tick sub.
     */
    public void _jobdone(httpjob job) throws Exception {}

    /**
     * State machine for the close request: state 0 moves to 1. State 1 checks the back arrow and
     * goes to 3 (call _home_click) or to 4. Both of those finish with false.
     */
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        auxaddresspicker parent;

        public ResumableSub_B4XPage_CloseRequest(auxaddresspicker parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                int state = this.state;
                if (state == -1) {
                    break;
                }
                if (state != 0) {
                    if (state != 1) {
                        if (state != 3) {
                            if (state != 4) {
                                continue;
                            }
                            this.state = -1;
                            Common.ReturnFromResumableSub(this, false);
                            return;
                        }
                        this.state = 4;
                        parent._home_click();
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    }
                    this.state = 4;
                    if (parent._actionbar._getbackvisible()) {
                        this.state = 3;
                    }
                    continue;
                }
                this.state = 1;
            }
            Common.ReturnFromResumableSub(this, null);
        }
    }

    /**
     * Runs in two passes. State 0 sets up page-level objects and sleeps. The resume at state 1
     * builds the address field and the result list inside the container made in the first pass.
     */
    public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
        List _actionicons = null;
        B4XViewWrapper _p2 = null;
        B4XViewWrapper _p3 = null;
        auxaddresspicker parent;
        /**
         * Root view given by the framework; it becomes parent._page in the first pass.
         */
        B4XViewWrapper _root1;

        public ResumableSub_B4XPage_Created(auxaddresspicker parent, B4XViewWrapper root) {
            this.parent = parent;
            _root1 = root;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                int state = this.state;
                if (state == -1) {
                    return;
                }
                if (state == 0) {
                    break;
                }
                if (state != 1) {
                    continue;
                }
                // Runs after Sleep(0): builds the address field and the result list
                this.state = -1;
                _p2 = new B4XViewWrapper();
                _p2 = B4XViewWrapper.XUI.CreatePanel(ba, "");
                // Outer row panel spans the full width at 120 dip for now. Its height is corrected
                // once the field reports its real size.
                _p2.SetLayoutAnimated(0, 0, 0, xc._perx(ba, 100.0), Common.DipToCurrent(120));
                _p3 = new B4XViewWrapper();
                _p3 = B4XViewWrapper.XUI.CreatePanel(ba, "");
                // Inner panel is inset 10 dip on each side, so its width is 100%x minus 20 dip.
                _p2.AddView((View) _p3.getObject(), Common.DipToCurrent(10), 0,
                        xc._perx(ba, 100.0) - Common.DipToCurrent(20), Common.DipToCurrent(120));
                _p3.LoadLayout("xTextFieldMulti", ba);
                parent._txtaddress = parent._xtextfieldmulti;
                parent._txtaddress = xc._createtextfield(ba,
                        Common.createMap(new Object[]{"object", parent._txtaddress, "panel", _p3.getObject(),
                        "title", xc._translate(ba, "DEVICECONFIG.ADDRESS"), "info", "", "text", parent._addresstext,
                        "hint", "", "ShowClearButton", true, "prefix", "", "prefixFont",
                        xc._getfont(ba, xc._textsize), "type", "MULTI", "height", Common.DipToCurrent(120)}));
                // Both panels follow the field's real height, and the outer one gets 10 dip extra.
                // For example, a 120 dip field gives a 130 dip row.
                _p3.setHeight(parent._txtaddress._basepanel.getHeight());
                _p2.setHeight(parent._txtaddress._basepanel.getHeight() + Common.DipToCurrent(10));
                parent._txtaddress._updatelayout();
                parent._txtaddress._fieldid = "ADDRESS";
                // Field width is the parent width minus the left inset on both sides. For example,
                // a 340 px parent with left 12 gives 316.
                parent._txtaddress._getfield().setWidth(parent._txtaddress._basepanel.getParent().getWidth()
                        - parent._txtaddress._getfield().getLeft() * 2);
                // The row sits just below the action bar, so the list can be placed relative to
                // it.
                parent._listholder.AddView((View) _p2.getObject(), 0, parent._actionbar._getheight(),
                        xc._perx(ba, 100.0), _p2.getHeight());
                parent._listholder.LoadLayout("xListData", ba);
                // The list fills from the bottom of the field row to the bottom of the holder. For
                // example, row top 56 and height 130 put the list at 186, with the holder height
                // minus 186 as its height.
                parent._listdata._asview().SetLayoutAnimated(0, 0, _p2.getHeight() + _p2.getTop(),
                        xc._perx(ba, 100.0),
                        parent._listholder.getHeight() - (_p2.getHeight() + _p2.getTop()));
                parent._listdata._base_resize(parent._listdata._asview().getWidth(),
                        parent._listdata._asview().getHeight());
            }
            this.state = -1;
            parent._cachedpropiedad = main._layoutsuffix;
            parent._language = main._language;
            parent._page = _root1;
            parent._page.setColor(col._background(ba));
            // The container must exist before _addcontentpanel below, which attaches it under the
            // action bar.
            parent._listholder = xc._createcontainer(ba, parent._page);
            parent._progress._initialize(ba, parent, "", parent._page);
            // Initialized here with its interval, but it stays disabled until the first text
            // change enables it.
            parent._geotimer.Initialize(ba, "tmrGeoCode", 3000L);
            parent._bottomconfirm._initialize(ba, parent, "clsBottom", parent._page);
            parent._actionbar._initialize(ba, parent, "actionBar");
            parent._actionbar._settitle(xc._translate(ba, "SELECTOR.ADDRESS"));
            parent._actionbar._setbackvisible(true);
            parent._actionbar._addcontentpanel(parent._listholder);
            parent._actionbar._gettitleview().setTop(0);
            (_actionicons = new List()).Initialize();
            // Single action icon tagged SAVE.
            _actionicons.Add(Common.createMap(new Object[]{"icon", xc._iconchar(ba, 983443), "font",
                    xc._geticonfont(ba, xc._iconsize), "tag", "SAVE"}).getObject());
            parent._actionbar._setactionicons(_actionicons);
            // State is set to 1 after the Sleep call. This works because the resume only comes
            // after this method has returned.
            Common.Sleep(ba, this, 0);
            this.state = 1;
        }
    }

    /**
     * Debounced search. It sends the trimmed text, waits for the reply, discards it if a newer
     * search already answered, then clears the list and adds one row and divider per result that
     * has a geometry. group30, index30 and groupLen30 hold the foreach position over the results;
     * _i, limit26 and step26 hold the clearing loop.
     */
    public static class ResumableSub_tmrGeoCode_Tick extends BA.ResumableSub {
        BA.IterableList group30;
        int groupLen30;
        int index30;
        int limit26;
        int step26;
        httpjob _j = null;
        int _index = 0;
        List _pds2 = null;
        JSONParser _jp = null;
        Map _m = null;
        List _predictions = null;
        int _i = 0;
        boolean _found = false;
        Map _pred = null;
        userdevice._placedata _pd = null;
        xuilabel _geoinfo = null;
        B4XViewWrapper _pinfo = null;
        auxaddresspicker parent;

        public ResumableSub_tmrGeoCode_Tick(auxaddresspicker parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        // State map: 0 stops the timer, 1 checks the length, 3 sends, 36 receives
                        // the job, 4 checks success, 7 checks staleness, 14 parses inside a try,
                        // 15/37/38/17 clear the list, 19/39/21/22/24/40 walk the results, 28 shows
                        // errors, 31/33 hide the keyboard, 34 cleans up.
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                state = 1;
                                parent._geotimer.setEnabled(false);
                                continue;
                            case 1:
                                state = 35;
                                // Needs more than 5 characters after trimming: "Av. 1" is skipped
                                // and "Av. 12" is searched. Skipped text goes straight to 35, so
                                // no progress is shown and no job is created.
                                if (parent._txtaddress._gettext().trim().length() > 5) {
                                    state = 3;
                                }
                                continue;
                            case 3:
                                state = 4;
                                parent._progress._show("Buscando direcci\u00f3n...");
                                (_j = new httpjob())._initialize(ba, "", parent);
                                _j._getrequest().setTimeout(3000);
                                _j._getrequest().setTimeout(3000);
                                // download2 sends the query and key as URL parameters of a GET to
                                // the text search path under main._placesurl.
                                _j._download2(main._placesurl + "/maps/api/place/textsearch/json",
                                        new String[]{"query", parent._txtaddress._gettext().trim(), "key",
                                        "YOUR_GOOGLE_API_KEY"});
                                // The index is taken before waiting. For example, with searches 1
                                // and 2 in flight, if 2 answers first then _resultcount becomes 2,
                                // and when 1 arrives later it is dropped.
                                parent._searchindex++;
                                _index = parent._searchindex;
                                // State 36 is set after WaitFor because the resume happens only
                                // later; state 36 then reads the finished job from result[0].
                                Common.WaitFor("jobdone", ba, this, _j);
                                state = 36;
                                return;
                            case 4:
                                state = 31;
                                // On failure, control goes to 31 with _found false, so the
                                // keyboard stays up while 34 still releases the job and hides the
                                // progress.
                                if (_j._success) {
                                    state = 6;
                                }
                                continue;
                            case 6:
                                state = 7;
                                continue;
                            case 7:
                                // A newer search has already answered: drop this result
                                state = 30;
                                // Strictly greater: a response whose index equals _resultcount is
                                // still processed.
                                if (parent._resultcount > _index) {
                                    state = 9;
                                    continue;
                                }
                                state = 11;
                                continue;
                            case 9:
                                state = 30;
                                // Drops the stale response but still releases its job and hides
                                // the progress, then ends without touching the list or the
                                // keyboard.
                                _j._release();
                                parent._progress._hide();
                                return;
                            case 11:
                                state = 12;
                                continue;
                            case 12:
                                state = 29;
                                // catchState 28 routes any exception from parsing or building rows
                                // to the toast in state 28. The flow then goes through 29 to 34,
                                // so the job is still released.
                                catchState = 28;
                                state = 14;
                                continue;
                            case 14:
                                state = 15;
                                catchState = 28;
                                parent._deadline = DateTime.getNow() + 3000L;
                                (_pds2 = new List()).Initialize();
                                // Set before parsing, so even if parsing throws, older responses
                                // that arrive later are still discarded.
                                parent._resultcount = _index;
                                (_jp = new JSONParser()).Initialize(_j._getstring());
                                _m = new Map();
                                _m = _jp.NextObject();
                                _predictions = new List();
                                _predictions = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                        (java.util.List) _m.Get("results"));
                                continue;
                            case 15:
                                state = 18;
                                // Counts down from the last item to index 0, so no result of an
                                // earlier search stays; removing from the end keeps the
                                // remaining indexes valid. An empty list gives -1, so nothing is
                                // removed.
                                this.step26 = -1;
                                limit26 = 0;
                                _i = parent._listdata._getsize() - 1;
                                state = 37;
                                continue;
                            case 17:
                                state = 38;
                                parent._listdata._removeat(_i);
                                continue;
                            case 18:
                                state = 19;
                                _found = false;
                                continue;
                            case 19:
                                {
                                    state = 26;
                                    _pred = new Map();
                                    BA.IterableList list = group30 = _predictions;
                                    index30 = 0;
                                    groupLen30 = list.getSize();
                                    state = 39;
                                    continue;
                                }
                            case 21:
                                state = 22;
                                continue;
                            case 22:
                                state = 25;
                                // Results without a geometry key are skipped silently and add no
                                // row.
                                if (_pred.ContainsKey("geometry")) {
                                    state = 24;
                                }
                                continue;
                            case 24:
                                state = 25;
                                (_pd = new userdevice._placedata()).Initialize();
                                _pd.address = BA.ObjectToString(_pred.Get("formatted_address"));
                                // Latitude and longitude come from geometry.location, read under
                                // the lat and lng keys.
                                _pd.lat = BA.ObjectToNumber(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _pred.Get("geometry"))).Get("location"))).Get("lat"));
                                _pd.lon = BA.ObjectToNumber(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _pred.Get("geometry"))).Get("location"))).Get("lng"));
                                _geoinfo = new xuilabel();
                                // The event name addressSearch makes taps call
                                // _addresssearch_click. The maximum width of 100%x minus 30 dip
                                // matches the 15 dip left inset of the row.
                                _geoinfo._initialize(ba, parent, "addressSearch",
                                        Common.createMap(new Object[]{"Text", _pd.address, "Font",
                                        xc._getlabelfont(ba, xc._labelsize), "TextColor", col._textcolor(ba),
                                        "SingleLine", false, "MaxWidth",
                                        Common.PerXToCurrent(100.0F, ba) - Common.DipToCurrent(30)}));
                                _pinfo = new B4XViewWrapper();
                                _pinfo = B4XViewWrapper.XUI.CreatePanel(ba, "");
                                // Row height is the label's wrapped height plus 10 dip of spacing.
                                _pinfo.SetLayoutAnimated(0, 0, 0, xc._perx(ba, 100.0),
                                        _geoinfo._getheight() + Common.DipToCurrent(10));
                                _pinfo.AddView((View) _geoinfo._getview().getObject(), Common.DipToCurrent(15), 0,
                                        _geoinfo._getwidth(), _geoinfo._getheight());
                                parent._listdata._add(_pinfo, "");
                                // The tag is read by _addresssearch_click through the label's
                                // parent, so it must stay on this panel.
                                _pinfo.setTag(_pd);
                                _found = true;
                                // Divider line below each result
                                parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(
                                        new B4XViewWrapper(),
                                        xc._drawline(ba, Common.DipToCurrent(1), col._dividercolor(ba)).getObject()), "");
                                _pds2.Add(_pd);
                                continue;
                            case 25:
                                state = 40;
                                continue;
                            case 26:
                                state = 29;
                                continue;
                            case 28:
                                state = 29;
                                catchState = 0;
                                // Shows the exception text to the user; the list may keep rows
                                // added before the failure.
                                xc._showtoast(ba, BA.ObjectToString(Common.LastException(ba)));
                                continue;
                            case 29:
                                state = 30;
                                catchState = 0;
                                continue;
                            case 30:
                                state = 31;
                                continue;
                            case 31:
                                state = 34;
                                // Only hides the keyboard when at least one row was added, so the
                                // user can keep editing after a search with no usable result.
                                if (_found) {
                                    state = 33;
                                }
                                continue;
                            case 33:
                                state = 34;
                                parent._hidekeyboard();
                                continue;
                            case 34:
                                state = 35;
                                _j._release();
                                parent._progress._hide();
                                continue;
                            case 35:
                                state = -1;
                                continue;
                            case 36:
                                state = 4;
                                _j = (httpjob) result[0];
                                continue;
                            case 37:
                                {
                                    state = 18;
                                    int step26 = this.step26;
                                    // With step -1 the loop runs while _i >= 0. For 4 items it
                                    // removes indexes 3, 2, 1, 0.
                                    if (step26 > 0 && _i <= limit26 || step26 < 0 && _i >= limit26) {
                                        state = 17;
                                    }
                                    continue;
                                }
                            case 38:
                                state = 37;
                                _i += this.step26;
                                continue;
                            case 39:
                                state = 26;
                                // Walks indexes 0 to size-1 of the results; an empty results list
                                // goes straight to 26 with _found still false.
                                if (index30 < groupLen30) {
                                    state = 21;
                                    _pred = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                            (java.util.Map) group30.Get(index30));
                                }
                                continue;
                            case 40:
                                state = 39;
                                index30++;
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }
}
