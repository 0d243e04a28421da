/*
 * Shows a page that lists, for each property in the user's data, the blacklist entries stored on
 * it. From this page the user can add an entry, delete one after confirming, refresh from the
 * server, or filter the list with search text. The page lifecycle handlers (created, appear,
 * invisible, close request) build or rebuild the layout, and each of them, directly or through a
 * rebuild, calls initStart. initStart clears _listdata and fills it again from the "properties"
 * list in main._userdata. The add, delete, refresh and initStart flows are resumable state
 * machines: they suspend on Sleep or WaitFor and carry on when the B4A runtime calls resume again
 * with the event's results. These flows share _bottomconfirm, _progressdialog, _listdata and
 * _datamap.
 */
package cl.sellara.android;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements SubDelegator so the runtime can reach a few subs by name through callSub. The others
 * are found through the static htSubs method table.
 */
public class userblacklists extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Shared by every instance. It is filled on the first innerInitialize and passed to each later
     * BA, so the class is scanned for its subs only once.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _pageview = null;
    public B4XViewWrapper.XUI _xui = null;
    public B4XViewWrapper _dialogview = null;
    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    public List _pagelist = null;
    public String _layoutsuffix = "";
    public String _language = "";
    public clsbadgermenu _badgermenu = null;
    public Timer _tmrsearch = null;
    /**
     * Maps a list index to the height that item had before the search collapsed it. A key being
     * present means that item is currently collapsed.
     */
    public Map _datamap = null;
    public clsbottomconfirm _bottomconfirm = null;
    public clsbottomdatepicker _bottomdatepicker = null;
    public clvswipe _swipe = null;
    public B4XViewWrapper _pnlcontent = null;
    /**
     * Replaced with a new panel on every appear. The old one is detached first.
     */
    private B4XViewWrapper _pnlscroll = new B4XViewWrapper();
    public clspd _progressdialog = null;
    public dateutils _dtu = null;
    public main _main = null;
    public xc _appu = null;
    public col _col = null;
    public firebasemessaging _fm = null;
    public keeprunningservice _krs = null;
    public starter _starter = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public base64encodedecodeimage _base64encodedecodeimage = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Creates this instance's BA only on the first call, so repeated calls keep the same runtime
     * context. Either branch below ends up running _class_globals, which resets every field to a
     * fresh empty object.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "cl.sellara.android.userblacklists");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            // In shell mode _class_globals is looked up and invoked by reflection instead of being
            // raised as an event. The method returns right after, so the raiseEvent2 call does not
            // run a second time.
            getClass().getMethod("_class_globals", userblacklists.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * The search text and the tags are both lower-cased before comparing. Collapsed items get
     * their stored height back once they match again, and the timer is only switched off.
     */
    public String _actionbar_search(String search) throws Exception {
        String lowered = search.toLowerCase();
        _tmrsearch.setEnabled(false);
        // collapse every item whose tag does not contain the search text
        int last = _listdata._getsize() - 1;
        for (int i = 0; i <= last; i++) {
            B4XViewWrapper item = _listdata._getpanel(i);
            if (!BA.ObjectToString(item.getTag()).toLowerCase().contains(lowered)) {
                // Records the height only the first time an item is hidden. A second non-matching
                // search would otherwise overwrite the true height with the collapsed one and lose
                // it.
                if (!_datamap.ContainsKey(i)) {
                    _datamap.Put(i, item.getHeight());
                }
                // Example: item 2 is 120 px tall with tag "Juan Perez" and the search is "x".
                // Height 120 is stored under key 2 and the item is resized to minus one dip.
                _listdata._resizeitem(i, -Common.DipToCurrent(1));
            } else if (_datamap.ContainsKey(i)) {
                // Remove returns the stored height and drops the key in one step. If the search
                // for item 2 then becomes "ju", it gets 120 back and can be collapsed and recorded
                // again later.
                _listdata._resizeitem(i, (int) BA.ObjectToNumber(_datamap.Remove(i)));
            }
        }
        return "";
    }

    public void _add_click() throws Exception {
        // Returns as soon as the add flow reaches its first suspension. The caller never waits for
        // the flow to finish.
        new ResumableSub_ADD_Click(this).resume(ba, null);
    }

    public String _addswipe(Object[] args) throws Exception {
        // Receives the four-element array that _b4xpage_created scheduled (list, page, swipe
        // object, page view) and passes it on unchanged.
        xc._addswipe(ba, args);
        return "";
    }

    /**
     * Runs each time the page is shown. It repaints the background, rebuilds the whole page if
     * main's layout suffix or language changed since the last build, reloads the list, fades the
     * page in over 300 ms, and creates a fresh scroll panel.
     */
    public String _b4xpage_appear() throws Exception {
        _pageview.setColor(col._getoverlaycolor(ba));
        // Either value differing triggers a full rebuild through _b4xpage_created, which stores
        // the new values itself. The two assignments above it set them first anyway.
        if (!_layoutsuffix.equals(main._layoutsuffix) || !_language.equals(main._language)) {
            _layoutsuffix = main._layoutsuffix;
            _language = main._language;
            _b4xpage_created(_pageview);
        }
        _initstart();
        _pageview.SetVisibleAnimated(300, true);
        try {
            new B4XViewWrapper();
            B4XViewWrapper pnlscroll = _pnlscroll;
            // Detaching the previous panel keeps repeated appearances from stacking one panel per
            // visit inside _pnlcontent.
            if (pnlscroll.IsInitialized()) {
                pnlscroll.RemoveViewFromParent();
            }
            _pnlscroll = pnlscroll = B4XViewWrapper.XUI.CreatePanel(ba, "");
            // Places the new panel 50 dip from the top of the content panel, at full width and 100
            // dip tall.
            _pnlcontent.AddView((View) pnlscroll.getObject(), 0, Common.DipToCurrent(50),
                    xc._percentwidth(ba, 100.0), Common.DipToCurrent(100));
        } catch (Exception e) {
            ba.setLastException(e);
            xc._showmessage(ba, BA.ObjectToString(Common.LastException(ba)));
        }
        return "";
    }

    /**
     * Starts the close-request flow and hands its wrapper back to the caller. The flow always
     * completes with false. When the search bar is visible it calls _home_click first.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Builds the whole page into root. It is called by the page framework, and again by
     * _b4xpage_appear, _refreshpage and the refresh flow, so every step here must be safe to
     * repeat on the same root.
     */
    public String _b4xpage_created(B4XViewWrapper root) throws Exception {
        _layoutsuffix = main._layoutsuffix;
        _language = main._language;
        _pageview = root;
        root.setColor(col._getoverlaycolor(ba));
        _pnlcontent = xc._createcontent(ba, _pageview);
        // The progress dialog and both bottom sheets are attached to the page view. Their event
        // prefixes "clsBottom" and "clsCalendar" route their button results to _clsbottom_btnclick
        // and _clscalendar_btnclick.
        _progressdialog._initialize(ba, this, "", _pageview);
        _bottomconfirm._initialize(ba, this, "clsBottom", _pageview);
        _bottomdatepicker._initialize(ba, this, "clsCalendar", _pageview);
        _pageview.setTag("MENU");
        _pageview.setColor(col._getoverlaycolor(ba));
        _actionbar._initialize(ba, this, "actionBar");
        _actionbar._settitle("");
        _actionbar._setsearchvisible(true);
        List menu = new List();
        menu.Initialize();
        // The only menu item carries tag "ADD". Its icon comes from the icon-font helper in xc.
        menu.Add(Common.createMap(new Object[]{"icon", xc._geticon(ba, 990038), "font",
                xc._geticonfont(ba, xc._fontawesome), "tag", "ADD"}).getObject());
        _actionbar._setmenuitems(menu);
        _actionbar._setbackvisible(false);
        _actionbar._attach(_pnlcontent);
        _actionbar._getpanel().setTop(0);
        _actionbar._getpanel().setColor(col._getoverlaycolor(ba));
        _actionbar._setmenuitems(menu);
        // The list layout is loaded into the content panel before _listdata is colored, styled and
        // given margins below.
        _pnlcontent.LoadLayout("xListData", ba);
        // This tag replaces "MENU" set earlier. "REPORTS" is the value _home_click checks to
        // decide to go back to MainPage.
        _pageview.setTag("REPORTS");
        _listdata._asview().setColor(col._getoverlaycolor(ba));
        xc._stylelist(ba, _listdata, 0);
        xc._setlistmargin(ba, _listdata, 0);
        // attach the swipe handler once the list has been laid out
        main.callSubHelper._callsubdelayedplus(this, "addSwipe", 500,
                new Object[]{_listdata, this, _swipe, _pageview.getObject()});
        // Fills the list now that the layout and the list view exist. _initstart skips the fill
        // when _listdata is not initialized.
        _initstart();
        return "";
    }

    /**
     * The guard lets this run safely when the page was never created, because _pageview is then
     * only an empty wrapper.
     */
    public String _b4xpage_invisible() throws Exception {
        if (_pageview.IsInitialized()) {
            _pageview.setVisible(false);
            _pageview.setColor(col._getoverlaycolor(ba));
        }
        return "";
    }

    /**
     * Runs from innerInitialize, before _initialize copies main's layout suffix and language.
     * Every view and helper starts as an uninitialized wrapper here until _b4xpage_created or
     * initStart initializes it.
     */
    public String _class_globals() throws Exception {
        _pageview = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _dialogview = new B4XViewWrapper();
        _actionbar = new clsactionbar();
        _listdata = new customlistview();
        _pagelist = new List();
        _layoutsuffix = "";
        _language = "";
        _badgermenu = new clsbadgermenu();
        _tmrsearch = new Timer();
        _datamap = new Map();
        _bottomconfirm = new clsbottomconfirm();
        _bottomdatepicker = new clsbottomdatepicker();
        _bottomconfirm = new clsbottomconfirm();
        _swipe = new clvswipe();
        _pnlcontent = new B4XViewWrapper();
        _progressdialog = new clspd();
        return "";
    }

    /**
     * Fires only when the picker is confirmed. The date and the time are logged as two separate
     * messages.
     */
    public String _clscalendar_btnclick(boolean ok, long date) throws Exception {
        // When ok is false (picker cancelled) nothing is shown. date is a tick value formatted
        // separately by DateTime.Date and DateTime.Time.
        if (ok) {
            xc._showmessage(ba, DateTime.Date(date));
            xc._showmessage(ba, DateTime.Time(date));
        }
        return "";
    }

    public void _delete_click(Object obj) throws Exception {
        // obj is carried into the flow, but the flow reads the tapped item from the event sender
        // instead.
        new ResumableSub_DELETE_Click(this, obj).resume(ba, null);
    }

    /**
     * Acts only while the search bar is visible. It first closes an open confirm sheet. Otherwise
     * it uses the page tag: "REPORTS" leaves for MainPage after making it invisible, and "REPORT"
     * reloads the list.
     */
    public String _home_click() throws Exception {
        if (_actionbar._getsearchvisible()) {
            if (_bottomconfirm._getisshowing()) {
                _bottomconfirm._hide();
            } else if (_pageview.getTag().equals("REPORTS")) {
                Common.CallSubNew(ba, b4xpages._getmainpage(ba), "B4XPage_Invisible");
                xc._openpage(ba, "MainPage");
            } else if (_pageview.getTag().equals("REPORT")) {
                _initstart();
            }
        }
        return "";
    }

    /**
     * innerInitialize must run first so this.ba exists. Copying main's suffix and language here
     * means the first appear does not trigger a needless rebuild. It also sets _pageindex to 0 on
     * the object b4xpages._getpage returns.
     */
    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        _layoutsuffix = main._layoutsuffix;
        _language = main._language;
        b4xpages._getpage(this.ba)._pageindex = 0;
        return this;
    }

    public void _initstart() throws Exception {
        // Like the other click wrappers, it returns at the flow's first suspension. Because
        // initStart starts with Sleep(0), the list is never filled before this returns.
        new ResumableSub_initStart(this).resume(ba, null);
    }

    /**
     * Does nothing until the swipe helper is initialized. The scroll position is forwarded only
     * when running on B4i, but _update runs on every platform.
     */
    public String _listdata_scrollchanged(int position) throws Exception {
        if (_swipe.IsInitialized()) {
            if (B4XViewWrapper.XUI.getIsB4i()) {
                _swipe._scrollchanged(position);
            }
            _swipe._update();
        }
        return "";
    }

    public String _refreshpage() throws Exception {
        if (_pageview.IsInitialized()) {
            _b4xpage_created(_pageview);
        }
        return "";
    }

    public void _refresh_click() throws Exception {
        new ResumableSub_REFRESH_CLICK(this).resume(ba, null);
    }

    /**
     * The sender is the clvswipe that raised the event, and its panel tag holds the refresh icon
     * panel. _refresh_click returns at its first suspension, so _stoprefresh and the icon removal
     * run right away, before the download completes.
     */
    public String _swipe_refreshrequested() throws Exception {
        clvswipe swait = (clvswipe) Common.Sender(ba);
        new B4XViewWrapper();
        B4XViewWrapper pnlicon = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                swait._getpanel().getTag());
        // Requests a rotation to 5500 degrees over 10 000 ms. The icon is removed from its parent
        // a few lines later in the same call.
        pnlicon.SetRotationAnimated(10000, 5500.0F);
        _refresh_click();
        swait._stoprefresh();
        pnlicon.RemoveViewFromParent();
        // Re-encodes the swipe panel into its tag through xc._encodetag after the icon was
        // removed.
        swait._getpanel().setTag(xc._encodetag(ba, swait._getpanel()).getObject());
        return "";
    }

    public String _test_click() throws Exception {
        return "";
    }

    /**
     * Does nothing on its own. initStart creates the timer with a 2000 ms interval and
     * _actionbar_search switches it off.
     */
    public String _tmrsearch_tick() throws Exception {
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "ADDSWIPE")) {
            return _addswipe((Object[]) args[0]);
        }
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
     * Empty bodies. The resumable subs that WaitFor "clsbottom_btnclick", "complete" and "jobdone"
     * receive those events' arguments in resume's result array.
     */
    public void _clsbottom_btnclick(Object value) throws Exception {}

    public void _complete(int codeerror) throws Exception {}

    public void _jobdone(httpjob jobl) throws Exception {}

    /**
     * Handles the ADD menu item. It collects the properties flagged isBlackListPropiedad = 1. With
     * none it shows a warning toast. With exactly one it opens the add page for it. With more it
     * offers a bottom-sheet button per property and opens the add page for the chosen one.
     */
    public static class ResumableSub_ADD_Click extends BA.ResumableSub {
        /**
         * limit/step pairs hold the bounds of the two for loops: 4 for scanning all properties, 28
         * for building the buttons.
         */
        int limit28;
        int limit4;
        int step28;
        int step4;
        List _isblacklistpropiedad = null;
        List _propiedades = null;
        int _i = 0;
        Map _propiedad = null;
        Object _value = null;
        Map _m = null;
        userblacklists parent;

        public ResumableSub_ADD_Click(userblacklists parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                state = 1;
                                (_isblacklistpropiedad = new List()).Initialize();
                                _propiedades = new List();
                                _propiedades = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                        (java.util.List) main._userdata.Get("properties"));
                                continue;
                            case 1:
                                state = 8;
                                step4 = 1;
                                // limit4 is size - 1. An empty properties list gives -1, so the
                                // first test in state 34 fails and goes straight to state 8 with
                                // nothing collected.
                                limit4 = _propiedades.getSize() - 1;
                                _i = 0;
                                state = 34;
                                continue;
                            case 3:
                                state = 4;
                                _propiedad = new Map();
                                _propiedad = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _propiedades.Get(_i));
                                continue;
                            case 4:
                                state = 7;
                                // The flag is compared as a number, so 1 and 1.0 both count. Any
                                // other value, or a missing key, leaves the property out.
                                if (1 == (int) BA.ObjectToNumber(_propiedad.Get("isBlackListPropiedad"))) {
                                    state = 6;
                                }
                                continue;
                            case 6:
                                state = 7;
                                _isblacklistpropiedad.Add(_propiedad.getObject());
                                continue;
                            case 7:
                                state = 35;
                                continue;
                            // From here on catchState is 32, so any exception jumps to state 32
                            // and is shown as a message instead of escaping the flow.
                            case 8:
                                state = 33;
                                catchState = 32;
                                state = 10;
                                continue;
                            case 10:
                                state = 11;
                                catchState = 32;
                                continue;
                            case 11:
                                state = 30;
                                // Example: two flagged properties give size 2, which skips both
                                // earlier branches and goes to state 17 to build a chooser sheet.
                                if (_isblacklistpropiedad.getSize() == 0) {
                                    state = 13;
                                    continue;
                                }
                                if (_isblacklistpropiedad.getSize() == 1) {
                                    state = 15;
                                    continue;
                                }
                                state = 17;
                                continue;
                            case 13:
                                state = 30;
                                Common.CallSubNew2(ba, main.getObject(), "setToast",
                                        Common.createMap(new Object[]{"msg",
                                        xc._gettext(ba, "BLACKLIST.NOPROPS"), "template", "WARNING"}));
                                continue;
                            case 15:
                                state = 30;
                                b4xpages._getmainpage(ba)._openpage("pUserBlackListsAdd");
                                // The single flagged property is stored under "propiedad" in
                                // main._sessionmap. This happens after the add page is opened
                                // through the main page and before its fields are cleared.
                                main._sessionmap.Put("propiedad", _isblacklistpropiedad.Get(0));
                                b4xpages._getmainpage(ba).userBlacklistsAdd._clearfields();
                                Common.CallSubNew(ba, b4xpages._getmainpage(ba).userBlacklistsAdd,
                                        "B4XPage_Invisible");
                                xc._openpage(ba, "pUserBlackListsAdd");
                                continue;
                            case 17:
                                state = 18;
                                continue;
                            case 18:
                                state = 21;
                                // The sheet is shared with the delete flow. Its old root view is
                                // detached before _initialize rebuilds it, so views from an
                                // earlier use do not stay on the page.
                                if (parent._bottomconfirm.IsInitialized()) {
                                    state = 20;
                                }
                                continue;
                            case 20:
                                state = 21;
                                parent._bottomconfirm._rootview.RemoveViewFromParent();
                                continue;
                            case 21:
                                state = 22;
                                parent._bottomconfirm._initialize(ba, parent, "clsBottom", parent._pageview);
                                parent._bottomconfirm._title = "[FontAwesome=0xF0AD/] "
                                        + xc._gettext(ba, "MODAL.CONFIRM");
                                parent._bottomconfirm._message = ""
                                        + Common.SmartStringFormatter("", xc._gettext(ba, "ACCESS.NEARBY2"));
                                parent._bottomconfirm._dismissable = true;
                                parent._bottomconfirm._closeable = false;
                                continue;
                            case 22:
                                state = 25;
                                step28 = 1;
                                limit28 = _isblacklistpropiedad.getSize() - 1;
                                _i = 0;
                                state = 36;
                                continue;
                            case 24:
                                state = 37;
                                _propiedad = new Map();
                                _propiedad = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _isblacklistpropiedad.Get(_i));
                                // Each button's value is the whole property map. The sheet returns
                                // it as the clsbottom_btnclick result, which state 39 reads into
                                // _value.
                                parent._bottomconfirm._buttonlist.Add(Common.createMap(new Object[]{"btnType",
                                        parent._bottomconfirm._btn_info, "title", _propiedad.Get("SNPropiedad"),
                                        "value", _propiedad.getObject()}).getObject());
                                continue;
                            case 25:
                                state = 26;
                                // Clears the sheet's previous buttons, then Sleep(0) suspends
                                // once. On resuming in state 38 the sheet is shown and the flow
                                // waits for a button.
                                parent._bottomconfirm._clearbuttons();
                                Common.Sleep(ba, this, 0);
                                state = 38;
                                return;
                            case 26:
                                state = 29;
                                // Only a Map value (one of the property buttons) goes on to open
                                // the add page. Any other value ends the flow without opening it.
                                if (_value instanceof java.util.Map) {
                                    state = 28;
                                }
                                continue;
                            case 28:
                                state = 29;
                                _m = new Map();
                                _m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _value);
                                main._sessionmap.Put("propiedad", _m.getObject());
                                // made first, as in the one-property case: a page not yet made has no fields to clear
                                b4xpages._getmainpage(ba)._openpage("pUserBlackListsAdd");
                                b4xpages._getmainpage(ba).userBlacklistsAdd._clearfields();
                                Common.CallSubNew(ba, b4xpages._getmainpage(ba).userBlacklistsAdd,
                                        "B4XPage_Invisible");
                                xc._openpage(ba, "pUserBlackListsAdd");
                                continue;
                            case 29:
                                state = 30;
                                continue;
                            case 30:
                                state = 33;
                                continue;
                            // Exception handler: clears catchState so a failure while showing the
                            // message would be rethrown, then ends the flow.
                            case 32:
                                state = 33;
                                catchState = 0;
                                xc._showmessage(ba, BA.ObjectToString(Common.LastException(ba)));
                                continue;
                            case 33:
                                state = -1;
                                catchState = 0;
                                continue;
                            case 34:
                                state = 8;
                                // A generic for-loop test that honors the sign of step. Here step4
                                // is always 1, so the loop runs while _i <= limit4.
                                if (step4 > 0 && _i <= limit4 || step4 < 0 && _i >= limit4) {
                                    state = 3;
                                }
                                continue;
                            case 35:
                                state = 34;
                                _i += step4;
                                continue;
                            case 36:
                                state = 25;
                                if (step28 > 0 && _i <= limit28 || step28 < 0 && _i >= limit28) {
                                    state = 24;
                                }
                                continue;
                            case 37:
                                state = 36;
                                _i += step28;
                                continue;
                            case 38:
                                state = 26;
                                parent._bottomconfirm._show();
                                // Suspends until the sheet raises clsbottom_btnclick. The runtime
                                // then calls resume with the event arguments, and state 39 takes
                                // result[0].
                                Common.WaitFor("clsbottom_btnclick", ba, this, null);
                                state = 39;
                                return;
                            case 39:
                                state = 26;
                                _value = result[0];
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // With no handler set the exception is rethrown to the caller. Otherwise the
                    // flow jumps to the handler state and records the exception so LastException
                    // can report it.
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
     * Answers the page's close request. It always completes with false, and when the search bar is
     * visible it first runs _home_click.
     */
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        userblacklists parent;

        public ResumableSub_B4XPage_CloseRequest(userblacklists parent) {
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
                        continue;
                    case 1:
                        state = 4;
                        if (parent._actionbar._getsearchvisible()) {
                            state = 3;
                        }
                        continue;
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
                        continue;
                }
            }
        }
    }

    /**
     * Deletes the tapped blacklist entry after a Cancel/Delete confirm sheet. It posts idBlackList
     * to the delete endpoint and reacts to the JSON reply: codeLogin -2 logs out, code 0 stores
     * the login, shows a toast and refreshes, and any other code shows an error dialog. A failed
     * job shows the error panel.
     */
    public static class ResumableSub_DELETE_Click extends BA.ResumableSub {
        clsfloated _mnu = null;
        Map _m = null;
        Object _value = null;
        httpjob _joblocal = null;
        Map _oresults = null;
        Map _map1 = null;
        b4xdialog _dialog = null;
        Common.ResumableSubWrapper _rs = null;
        int _rx = 0;
        auxerror500 _auxerror = null;
        userblacklists parent;
        Object _obj;

        public ResumableSub_DELETE_Click(userblacklists parent, Object obj) {
            this.parent = parent;
            this._obj = obj;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                state = 1;
                                // The sender is read in the first state, before any suspension. It
                                // is the clsfloated row created in initStart with event prefix
                                // "DELETE".
                                _mnu = (clsfloated) Common.Sender(ba);
                                continue;
                            case 1:
                                state = 28;
                                catchState = 27;
                                state = 3;
                                continue;
                            case 3:
                                state = 4;
                                catchState = 27;
                                _m = new Map();
                                // _item holds the blacklist map that initStart attached to this
                                // row, so idBlackList and nombre come from there.
                                _m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _mnu._item);
                                continue;
                            case 4:
                                state = 7;
                                if (parent._bottomconfirm.IsInitialized()) {
                                    state = 6;
                                }
                                continue;
                            case 6:
                                state = 7;
                                parent._bottomconfirm._rootview.RemoveViewFromParent();
                                continue;
                            case 7:
                                state = 8;
                                parent._bottomconfirm._initialize(ba, parent, "clsBottom", parent._pageview);
                                parent._bottomconfirm._title = xc._gettext(ba, "MODAL.CONFIRM");
                                parent._bottomconfirm._message = ""
                                        + Common.SmartStringFormatter("",
                                        xc._gettext(ba, "BLACKLIST.CONFIRMDELETE")
                                        .replace("XXX", "[Font=black]" + BA.ObjectToString(_m.Get("nombre")) + "[/Font]"));
                                // Cancel returns false and Delete returns true as the sheet
                                // result. State 8 turns that result into a decision through
                                // ObjectToBoolean.
                                parent._bottomconfirm._buttonlist.Add(Common.createMap(new Object[]{"btnType",
                                        parent._bottomconfirm._btn_dark, "title",
                                        xc._gettext(ba, "BTN.CANCEL").toUpperCase(), "value", false}).getObject());
                                parent._bottomconfirm._buttonlist.Add(Common.createMap(new Object[]{"btnType",
                                        parent._bottomconfirm._btn_danger, "title",
                                        xc._gettext(ba, "BTN.DELETE").toUpperCase(), "value", true}).getObject());
                                parent._bottomconfirm._clearbuttons();
                                Common.Sleep(ba, this, 0);
                                state = 29;
                                return;
                            case 8:
                                state = 25;
                                if (BA.ObjectToBoolean(_value)) {
                                    state = 10;
                                }
                                continue;
                            case 10:
                                state = 11;
                                parent._progressdialog._show(xc._gettext(ba, "STATUS.UPDATING"));
                                (_joblocal = new httpjob())._initialize(ba, "", parent);
                                (_oresults = new Map()).Initialize();
                                // The request body carries only the entry's idBlackList.
                                _oresults = Common.createMap(new Object[]{"idBlackList", _m.Get("idBlackList")});
                                _joblocal._initialize(ba, "", parent);
                                (_joblocal = xc._createjob(ba, "/users/blacklists/delete", _joblocal, _oresults))
                                        ._getrequest()
                                        .SetHeader("User-Agent",
                                        "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
                                _joblocal._getrequest().setTimeout(10000);
                                // Waits for the jobdone event raised by this particular job. State
                                // 31 stores the returned job back into _joblocal.
                                Common.WaitFor("jobdone", ba, this, _joblocal);
                                state = 31;
                                return;
                            case 11:
                                state = 24;
                                // A job without success, such as a timeout or HTTP error, goes to
                                // state 23 and shows the auxerror500 panel instead of parsing a
                                // body.
                                if (_joblocal._success) {
                                    state = 13;
                                    continue;
                                }
                                state = 23;
                                continue;
                            case 13:
                                state = 14;
                                _map1 = new Map();
                                _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(
                                        new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
                                continue;
                            case 14:
                                state = 21;
                                // codeLogin is checked before code. A reply with codeLogin -2 and
                                // code 0 therefore logs the user out and does not refresh.
                                if ((int) BA.ObjectToNumber(_map1.Get("codeLogin")) == -2) {
                                    state = 16;
                                    continue;
                                }
                                if ((int) BA.ObjectToNumber(_map1.Get("code")) == 0) {
                                    state = 18;
                                    continue;
                                }
                                state = 20;
                                continue;
                            case 16:
                                state = 21;
                                Common.CallSubDelayed(ba, main.getObject(), "unLog");
                                continue;
                            case 18:
                                state = 21;
                                xc._storelogin(ba, _map1);
                                // On code 0 the reply's status key is looked up through
                                // xc._gettext and shown as a toast with the DANGER template. Then
                                // the list is refreshed from the server.
                                Common.CallSubNew2(ba, main.getObject(), "setToast",
                                        Common.createMap(new Object[]{"msg",
                                        xc._gettext(ba, BA.ObjectToString(_map1.Get("status"))),
                                        "template", "DANGER"}));
                                parent._refresh_click();
                                parent._progressdialog._hide();
                                continue;
                            case 20:
                                {
                                    state = 21;
                                    parent._progressdialog._hide();
                                    parent._xui = new B4XViewWrapper.XUI();
                                    (_dialog = new b4xdialog())._initialize(ba, parent._pageview);
                                    _dialog = xc._createdialog(ba, _dialog, xc._gettext(ba, "AUX.ERROR"));
                                    _rs = new Common.ResumableSubWrapper();
                                    B4XViewWrapper content = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(
                                            new B4XViewWrapper(),
                                            xc._createmessageview(ba, BA.ObjectToString(_map1.Get("status"))).getObject());
                                    _rs = _dialog._showcustom(content, "", "",
                                            xc._gettext(ba, "BTN.CONTINUE").toUpperCase());
                                    xc._showdialog(ba, _dialog);
                                    // -3 is the dialog's cancel response
                                    parent._dialogview = _dialog._getbutton(-3);
                                    // Stretches that button across the full width of the dialog
                                    // base, starting at left 0, with its text centered.
                                    parent._dialogview.setWidth(_dialog._base.getWidth());
                                    parent._dialogview.setLeft(0);
                                    parent._dialogview.SetTextAlignment("CENTER", "RIGHT");
                                    Common.CallSubNew(ba, main.getObject(), "setNavBarClr");
                                    // Suspends until the dialog's result arrives. State 32 stores
                                    // it in _rx and schedules main's setNavBar before continuing
                                    // to the job release.
                                    Common.WaitFor("complete", ba, this, _rs);
                                    state = 32;
                                    return;
                                }
                            case 21:
                                state = 24;
                                continue;
                            case 23:
                                state = 24;
                                parent._progressdialog._hide();
                                (_auxerror = new auxerror500())._initialize(ba, parent._pageview);
                                _auxerror._show();
                                continue;
                            case 24:
                                state = 25;
                                // Every path that ran the job without an exception passes through
                                // here, so the job is released.
                                _joblocal._release();
                                continue;
                            case 25:
                                state = 28;
                                parent._progressdialog._hide();
                                continue;
                            case 27:
                                state = 28;
                                catchState = 0;
                                xc._showmessage(ba, BA.ObjectToString(Common.LastException(ba)));
                                // The null check covers an exception thrown before any job was
                                // created, for example while building the confirm sheet.
                                if (_joblocal != null) {
                                    _joblocal._release();
                                }
                                continue;
                            case 28:
                                state = -1;
                                catchState = 0;
                                continue;
                            case 29:
                                state = 8;
                                parent._bottomconfirm._show();
                                Common.WaitFor("clsbottom_btnclick", ba, this, null);
                                state = 30;
                                return;
                            case 30:
                                state = 8;
                                _value = result[0];
                                continue;
                            case 31:
                                state = 11;
                                _joblocal = (httpjob) result[0];
                                continue;
                            case 32:
                                state = 21;
                                _rx = (Integer) result[0];
                                Common.CallSubDelayed(ba, main.getObject(), "setNavBar");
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

    /**
     * Rebuilds the list. After one Sleep(0) it initializes the search map, timer, badge menu and
     * page list. Then, if _listdata exists, it clears it and adds a notice card, a header for each
     * flagged property that has entries, one deletable row per entry and a spacer after each
     * group. An info view is added when no entry was found.
     */
    public static class ResumableSub_initStart extends BA.ResumableSub {
        int limit19;
        int limit33;
        int step19;
        int step33;
        clscardnotice _notice = null;
        boolean _found = false;
        List _propiedades = null;
        int _j = 0;
        Map _propiedad = null;
        List _blacklists = null;
        clsmenuitem _prop = null;
        int _i = 0;
        Map _blacklist = null;
        clsfloated _mnu = null;
        Map _data = null;
        userblacklists parent;

        public ResumableSub_initStart(userblacklists parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        // break leaves the switch and reaches the return after it. That is how
                        // both the end state and the Sleep suspension in state 0 exit resume.
                        break;
                    case 0:
                        state = 1;
                        Common.Sleep(ba, this, 0);
                        state = 28;
                        break;
                    case 1:
                        state = 27;
                        if (parent._listdata.IsInitialized()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        {
                            state = 4;
                            parent._listdata._clear();
                            parent._actionbar._settitle(xc._gettext(ba, "BLACKLIST.TITLE"));
                            (_notice = new clscardnotice())._initialize(ba, parent, "",
                                    xc._gettext(ba, "BLACKLIST.TITLE2"));
                            _notice._seticon(xc._geticon(ba, 988587));
                            _notice._setfont(xc._geticonfont(ba, xc._fontawesome));
                            _notice._setcolor(col._getcheckedcolor(ba));
                            _notice._buildpanel();
                            PanelWrapper noticePanel = _notice._getpanel();
                            int height = _notice._getpanel().getHeight();
                            // Makes the notice card 15 dip taller than its built height before
                            // adding it as the first list item.
                            noticePanel.setHeight(height + Common.DipToCurrent(15));
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _notice._getpanel().getObject()), "");
                            _found = false;
                            _propiedades = new List();
                            _propiedades = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) main._userdata.Get("properties"));
                            continue;
                        }
                    case 4:
                        state = 23;
                        step19 = 1;
                        limit19 = _propiedades.getSize() - 1;
                        _j = 0;
                        state = 29;
                        continue;
                    case 6:
                        state = 7;
                        _propiedad = new Map();
                        _propiedad = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) _propiedades.Get(_j));
                        continue;
                    case 7:
                        state = 22;
                        if ((int) BA.ObjectToNumber(_propiedad.Get("isBlackListPropiedad")) == 1) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        _blacklists = new List();
                        _blacklists = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) _propiedad.Get("blackLists"));
                        continue;
                    case 10:
                        state = 21;
                        // A flagged property with an empty blackLists list adds nothing and leaves
                        // _found unchanged.
                        if (_blacklists.getSize() > 0) {
                            state = 12;
                        }
                        continue;
                    case 12:
                        state = 13;
                        _found = true;
                        (_prop = new clsmenuitem())._initialize(ba, parent, "");
                        _prop._settitle(BA.ObjectToString(_propiedad.Get("SNPropiedad")));
                        _prop._setunit(BA.ObjectToString(_propiedad.Get("unidad")));
                        _prop._settopmargin(Common.DipToCurrent(1));
                        _prop._setselectable(false);
                        _prop._build();
                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                _prop._getview().getObject()), "");
                        continue;
                    case 13:
                        state = 20;
                        step33 = 1;
                        limit33 = _blacklists.getSize() - 1;
                        _i = 0;
                        state = 31;
                        continue;
                    case 15:
                        state = 16;
                        _blacklist = new Map();
                        _blacklist = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) _blacklists.Get(_i));
                        (_mnu = new clsfloated())._initialize(ba, parent, "DELETE");
                        _mnu._setshowicon(true);
                        _mnu._title = BA.ObjectToString(_blacklist.Get("nombre"));
                        _mnu._subtitle = "RUT: " + BA.ObjectToString(_blacklist.Get("RUT"));
                        _mnu._setmargin(Common.DipToCurrent(15));
                        _mnu._item = _blacklist.getObject();
                        _mnu._build();
                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                _mnu._panel().getObject()), "");
                        continue;
                    case 16:
                        state = 19;
                        // Example: with 3 entries the spacer is added only after _i = 2, so each
                        // property's group is followed by one 40 dip panel.
                        if (_i == _blacklists.getSize() - 1) {
                            state = 18;
                        }
                        continue;
                    case 18:
                        // spacer after the last entry of a property
                        state = 19;
                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                xc._createpanel(ba, Common.DipToCurrent(40), col._getfocuscolor(ba)).getObject()), "");
                        continue;
                    case 19:
                        state = 32;
                        continue;
                    case 20:
                        state = 21;
                        continue;
                    case 21:
                        state = 22;
                        continue;
                    case 22:
                        state = 30;
                        continue;
                    case 23:
                        state = 26;
                        // _found is true only when at least one flagged property had a non-empty
                        // list. Otherwise the single info view is the only item after the notice
                        // card.
                        if (Common.Not(_found)) {
                            state = 25;
                        }
                        continue;
                    case 25:
                        state = 26;
                        _data = new Map();
                        _data = Common.createMap(new Object[]{"msg", xc._gettext(ba, "BLACKLIST.NOUSERS"), "icon",
                                xc._geticon(ba, 983045), "IconColor", col._getcheckboxcolor(ba)});
                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                xc._createinfoview(ba, _data).getObject()), "");
                        continue;
                    case 26:
                        state = 27;
                        continue;
                    case 27:
                        state = -1;
                        continue;
                    case 28:
                        state = 1;
                        // Runs on the first resume after Sleep(0). _datamap is emptied because the
                        // list is about to be rebuilt, and stored heights would refer to old
                        // indices. The timer is created with a 2000 ms interval.
                        parent._datamap.Initialize();
                        parent._tmrsearch.Initialize(ba, "tmrSearch", 2000L);
                        parent._badgermenu._initialize(ba);
                        parent._pagelist.Initialize();
                        continue;
                    case 29:
                        state = 23;
                        if (step19 > 0 && _j <= limit19 || step19 < 0 && _j >= limit19) {
                            state = 6;
                        }
                        continue;
                    case 30:
                        state = 29;
                        _j += step19;
                        continue;
                    case 31:
                        state = 20;
                        if (step33 > 0 && _i <= limit33 || step33 < 0 && _i >= limit33) {
                            state = 15;
                        }
                        continue;
                    case 32:
                        state = 31;
                        _i += step33;
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    /**
     * Shows the progress dialog and starts the main page's _downloadresume, then waits for its
     * complete event. On true it rebuilds the page through _b4xpage_created, which reloads the
     * list. The dialog is hidden on both outcomes.
     */
    public static class ResumableSub_REFRESH_CLICK extends BA.ResumableSub {
        Common.ResumableSubWrapper _rs = null;
        boolean _result = false;
        userblacklists parent;

        public ResumableSub_REFRESH_CLICK(userblacklists parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        {
                            state = 1;
                            parent._progressdialog._show(xc._gettext(ba, "STATUS.UPDATING"));
                            _rs = new Common.ResumableSubWrapper();
                            b4xmainpage mainPage = b4xpages._getmainpage(ba);
                            // The map passed in carries the localized "updating" text under
                            // "wait".
                            _rs = mainPage._downloadresume(Common.createMap(new Object[]{"wait",
                                    xc._gettext(ba, "STATUS.UPDATING")}));
                            Common.WaitFor("complete", ba, this, _rs);
                            state = 5;
                            return;
                        }
                    case 1:
                        state = 4;
                        if (_result) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        parent._b4xpage_created(parent._pageview);
                        continue;
                    case 4:
                        state = -1;
                        parent._progressdialog._hide();
                        continue;
                    case 5:
                        state = 1;
                        // result[0] is cast straight to Boolean. Only true leads to the rebuild in
                        // state 3.
                        _result = (Boolean) result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
