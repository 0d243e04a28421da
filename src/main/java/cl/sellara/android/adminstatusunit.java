/*
 * Shows an admin page that lists units and lets the user lock or unlock each one. On creation the
 * page builds its action bar and list layout and starts a refresh. The refresh posts to
 * "/admin/units/list", stores the returned units in main._userdata under "units", and rebuilds one
 * row per unit. Tapping a row opens a bottom confirmation with unlock (0) and lock (1) choices.
 * The choice is sent to "/admin/units/lock", and the row's status icon and tag map are updated.
 * The refresh and row-click flows are resumable state machines that pause on Wait For.
 */
package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * A B4XPages page class. callSub dispatches a fixed set of event names directly; the rest of the
 * wiring goes through the shared sub table and the framework's event raising.
 */
public class adminstatusunit
        extends
        B4AClass.ImplB4AClass
        implements
        BA.SubDelegator {
    /**
     * Sub-name-to-method table shared by every instance. The first innerInitialize loads it by
     * reflection, and later instances pass it straight into their BA.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper PageView = null;
    public B4XViewWrapper.XUI xui = null;
    /**
     * Reassigned by each _createunitview call that gets an initialized map, so after a list build
     * it points at the last row's icon. The row-click flow points it back at the clicked row's
     * icon, taken from the row tag, before recolouring it.
     */
    public B4XViewWrapper statusLabel = null;
    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    /**
     * Reset to an empty list in _b4xpage_created and _clearunits; the rows themselves are built
     * from main._userdata.
     */
    public List units = null;
    /**
     * Snapshot of main._layoutsuffix taken at creation. _b4xpage_appear compares it with the
     * current value to decide whether to rebuild the page.
     */
    public String layoutSuffix = "";
    /**
     * Snapshot of main._language, compared the same way as layoutSuffix when the page appears.
     */
    public String language = "";
    /**
     * Its active flag is switched off in _initstart just before the rows are added.
     */
    public preoptimizedclv listHelper = null;
    public clsbadgermenu badgerMenu = null;
    /**
     * Initialized in _b4xpage_created with the event prefix "tmrSearch" and a 2000 ms interval, so
     * ticks go to _tmrsearch_tick.
     */
    public Timer searchTimer = null;
    public clsbottomconfirm bottomConfirm = null;
    /**
     * Handed to xc._addswipe through the delayed addSwipe call. Scroll events only use it once it
     * reports initialized.
     */
    public clvswipe swipeView = null;
    public B4XViewWrapper contentPanel = null;
    /**
     * Progress overlay attached to PageView. Both request flows show it before waiting and hide it
     * once the job is done.
     */
    public clspd progress = null;
    public dateutils dateUtilsModule = null;
    public main mainModule = null;
    public xc xcModule = null;
    public col colModule = null;
    public firebasemessaging firebaseMessagingModule = null;
    public keeprunningservice keepRunningServiceModule = null;
    public starter starterModule = null;
    public b4xpages b4xPagesModule = null;
    public b4xcollections b4xCollectionsModule = null;
    public base64encodedecodeimage base64Module = null;
    public httputils2service httpUtils2ServiceModule = null;
    public xuiviewsutils xuiViewsUtilsModule = null;

    /**
     * Creates this instance's BA only on the first call, so re-initializing keeps the same BA.
     * Then it runs class_globals so that every wrapper field exists before _initialize or any page
     * event touches it.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.adminstatusunit");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Shell mode invokes _class_globals by reflection with a null argument. Otherwise the
        // "class_globals" sub is raised as an event through the BA. Either way the same field
        // setup runs.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass()
                    .getMethod("_class_globals",
                            adminstatusunit.class)
                    .invoke(this, new Object[] { null });
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }
    /**
     * Receives the argument array packed in _b4xpage_created: the list view, this page, the swipe
     * helper and the native page view. It forwards them unchanged to xc._addswipe.
     */
    public String _addswipe(Object[] _args) throws Exception {
        xc
                ._addswipe(ba, _args);
        return "";
    }
    /**
     * Runs each time the page is shown. It paints the overlay colour, rebuilds the whole page when
     * the layout suffix or language has changed since the last snapshot, then fades the page in
     * over 300 ms.
     */
    public String _b4xpage_appear() throws Exception {
        PageView.setColor(
                col.getOverlayColor(ba));
        // Example: if the page stored a language of "es" and main._language is now "en", the
        // condition is true. Both snapshots are updated and _b4xpage_created runs again, so titles
        // and rows are rebuilt in the new language.
        if (layoutSuffix.equals(main._layoutsuffix) == false || language.equals(main._language) == false) {
            layoutSuffix = main._layoutsuffix;
            language = main._language;
            _b4xpage_created(PageView);
        }
        PageView.SetVisibleAnimated(300,
                true);
        return "";
    }
    /**
     * Starts the close-request state machine and returns it wrapped, so the caller can wait for
     * its boolean result.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(
                this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper
                .ConvertToWrapper(
                        new Common.ResumableSubWrapper(),
                        rsub);
    }
    /**
     * Setup order matters. The content panel is fetched before the action bar and the layout are
     * placed in it. The layout "xListData" is loaded before _listdata is reset, coloured or given
     * swipe support. The refresh runs last, once the list and progress overlay exist. Because
     * _b4xpage_appear and refreshIfCreated call this again, every helper is re-initialized and the
     * layout is loaded again on each call.
     */
    public String _b4xpage_created(B4XViewWrapper _pv) throws Exception {
        layoutSuffix = main._layoutsuffix;
        language = main._language;
        PageView = _pv;
        PageView.setColor(
                col.getOverlayColor(ba));
        // The panel that xc.getContentPanel returns for this page becomes the parent of the action
        // bar view and the list layout.
        contentPanel = xc.getContentPanel(ba,
                PageView);
        // The progress overlay and the bottom confirmation are both attached to PageView itself,
        // not to the content panel, so they cover the whole page.
        progress.
                _initialize(ba,
                        this, "",
                        PageView);
        // The event prefix "clsBottom" routes the sheet's button event to _clsbottom_btnclick,
        // which the row-click flow also waits for.
        bottomConfirm.
                _initialize(ba,
                        this,
                        "clsBottom",
                        PageView);
        PageView.setTag("MENU");
        searchTimer.
                Initialize(ba,
                        "tmrSearch",
                        2000L);
        badgerMenu.
                _initialize(ba);
        units.Initialize();
        PageView.setColor(
                col.getOverlayColor(ba));
        _actionbar.
                _initialize(ba,
                        this,
                        "actionBar");
        // The title comes from the translation key, so it follows the current language each time
        // this method re-runs.
        _actionbar.setTitle(xc.translate(ba,
                "UNITSLOCK.TITLE"));
        _actionbar.setBackVisible(true);
        _actionbar.setMenuVisible(false);
        _actionbar.setView(
                contentPanel);
        // Pins the bar to the top of the content panel and gives it the same overlay colour as the
        // page.
        _actionbar
                .getBarView().setTop(0);
        _actionbar
                .getBarView().setColor(
                        col.getOverlayColor(ba));
        // Loading this layout is what makes _listdata a working list view. The reset calls below
        // and _listdata._asview() act on it, so they must come after this line.
        contentPanel
                .LoadLayout("xListData",
                        ba);
        xc.resetListTop(ba,
                _listdata,
                0);
        xc.resetListLayout(ba,
                _listdata,
                0);
        // Delays the swipe setup by 500 ms after layout loading. The call is dispatched through
        // callSub under "ADDSWIPE", where args[0] is this whole array.
        main.callSubHelper
                .callSubDelayed(this,
                        "addSwipe",
                        500,
                        new Object[] {
                                _listdata,
                                this,
                                swipeView,
                                PageView
                                        .getObject()
                        });
        _listdata._asview()
                .setColor(
                        col.getOverlayColor(ba));
        // Starts the server refresh. The method returns at the first Wait For, so creation
        // finishes before the units arrive.
        _refresh_click();
        return "";
    }
    /**
     * PageView is only initialized after _b4xpage_created has stored it; before that, this method
     * changes nothing.
     */
    public String _b4xpage_invisible() throws Exception {
        if (PageView.IsInitialized()) {
            PageView.setVisible(false);
            PageView.setColor(
                    col.getOverlayColor(ba));
        }
        return "";
    }
    /**
     * The new width and height are not used. The list is re-laid out through xc with the same
     * offset of 0 used at creation.
     */
    public String _b4xpage_resize(int _width,
            int _height) throws Exception {
        xc.resetListLayout(ba,
                _listdata,
                0);
        return "";
    }
    /**
     * Creates a fresh wrapper or helper object for each view and helper field, and resets the two
     * snapshot strings to empty. innerInitialize runs this before _initialize copies the current
     * layout suffix and language.
     */
    public String _class_globals() throws Exception {
        PageView = new B4XViewWrapper();
        xui = new B4XViewWrapper.XUI();
        statusLabel = new B4XViewWrapper();
        _actionbar = new clsactionbar();
        _listdata = new customlistview();
        units = new List();
        layoutSuffix = "";
        language = "";
        listHelper = new preoptimizedclv();
        badgerMenu = new clsbadgermenu();
        searchTimer = new Timer();
        bottomConfirm = new clsbottomconfirm();
        swipeView = new clvswipe();
        contentPanel = new B4XViewWrapper();
        contentPanel = new B4XViewWrapper();
        progress = new clspd();
        return "";
    }
    public void _clsbottom_btnclick(Object _value) throws Exception {
    }
    /**
     * Empties the units list and clears the rows, but only touches the list view once it is
     * initialized.
     */
    public String _clearunits() throws Exception {
        units.Initialize();
        if (_listdata.IsInitialized()) {
            _listdata._clear();
        }
        return "";
    }
    /**
     * Builds one row panel with the event prefix "unidad", so tapping a row reaches _unidad_click.
     * The row tag ends up as a copy of the unit map plus an "icon" entry holding the status label,
     * which the click flow uses to find and recolour that row's icon.
     */
    public B4XViewWrapper _createunitview(Map _value)
            throws Exception {
        B4XViewWrapper _item = B4XViewWrapper.XUI.CreatePanel(ba,
                "unidad");
        // The row is 60 dip tall. Its width is whatever xc.percentOf returns for 100, and the name
        // label's width below is derived from the same value.
        _item.SetLayoutAnimated(0, 0, 0,
                xc.percentOf(ba,
                        100.0),
                Common.DipToCurrent(60));
        _item.setColor(
                col.getOverlayColor(ba));
        LabelWrapper _name = new LabelWrapper();
        _name.Initialize(ba,
                "");
        ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _name.getObject())).setFont(
                xc.getFont(ba, xc.baseFontSize));
        _name.setColor(
                Colors.Transparent);
        // Only an initialized map gets a name text and a status label; otherwise the row keeps
        // just the empty name label.
        if (_value.IsInitialized()) {
            _name.setText(BA.ObjectToCharSequence(_value.Get("unidad")));
            // Provisional tag. It is replaced at the end by the copy that also carries the "icon"
            // entry.
            _item.setTag(_value.getObject());
            LabelWrapper labelIconBlockUnit = new LabelWrapper();
            labelIconBlockUnit.Initialize(ba, "");
            // The status label is a square as tall as the row, on its right edge. Example: a row
            // 1080 px wide and 180 px tall puts it at x = 1080 − 180 = 900, size 180 × 180.
            _item.AddView(labelIconBlockUnit.getObject(),
                    (int) (_item
                            .getWidth()
                    -
                    _item.getHeight()),
                    0,
                    _item.getHeight(),
                    _item.getHeight());
            statusLabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(
                    new B4XViewWrapper(),
                    labelIconBlockUnit.getObject());
            statusLabel.setColor(
                    Colors.Transparent);
            statusLabel.setFont(
                    xc.getLargeFont(ba,
                            (float) (xc.baseFontSize *
                                    1.5)));
            // An isBlockUnit of 0 gets the muted colour and the first string resource. Any other
            // value gets the closed colour and the second one. The row-click flow applies the same
            // mapping after a successful change.
            if ((int) BA.ObjectToNumber(_value.Get("isBlockUnit")) == 0) {
                statusLabel.setTextColor(
                        col.getMutedTextColor(ba));
                statusLabel.setText(BA.ObjectToCharSequence(xc.getStringRes(ba,
                        988060)));
            } else {
                statusLabel.setTextColor(
                        col._closedcolor(ba));
                statusLabel.setText(BA.ObjectToCharSequence(xc.getStringRes(ba,
                        988848)));
            }
        }
        ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _name.getObject())).setTextColor(
                col.getRippleBaseColor(ba));
        // The name starts 20 dip in and is 80 dip narrower than the full value. Example: with 3 px
        // per dip and a full value of 1080, it spans x = 60 to 900, ending where the 180 px icon
        // begins.
        _item.AddView(_name.getObject(),
                Common.DipToCurrent(20),
                0,
                xc.percentOf(ba,
                        100.0) -
                Common.DipToCurrent(80),
                Common.DipToCurrent(60));
        ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _name.getObject()))
                .SetTextAlignment("CENTER", "LEFT");
        // A map built from the unit data by xc.toMap gets the status label under "icon" and
        // becomes the row tag read by the click flow.
        Map _map = xc.toMap(ba, _value);
        _map.Put("icon", statusLabel.getObject());
        _item.setTag(_map.getObject());
        return _item;
    }
    /**
     * Acts only while the back button is visible. An open bottom confirmation is closed first.
     * Otherwise the page switches to "pAdminMenu", calls that page's B4XPage_Invisible and records
     * it as the current page.
     */
    public String _home_click() throws Exception {
        if (_actionbar.isBackVisible()) {
            if (bottomConfirm.isShowing()) {
                bottomConfirm.hide();
            } else {
                b4xpages.getManagerFor(ba).
                        showPage("pAdminMenu");
                Common.CallSubNew(ba,
                        b4xpages.getPage(ba,
                                "pAdminMenu"),
                        "B4XPage_Invisible");
                xc.setCurrentPage(ba,
                        "pAdminMenu");
            }
        }
        return "";
    }
    /**
     * After the BA and globals exist, it snapshots layout suffix and language for later comparison
     * in _b4xpage_appear and resets the page manager's pageIndex to 0.
     */
    public Object _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        layoutSuffix = main._layoutsuffix;
        language = main._language;
        b4xpages.getManager(ba).pageIndex = 0;
        return this;
    }
    /**
     * Rebuilds the rows from main._userdata "units". It returns early while the list view is not
     * ready, because the refresh can complete when no layout is loaded.
     */
    public String _initstart() throws Exception {
        if (_listdata == null ||
                _listdata.IsInitialized() == false) {
            return "";
        }
        _listdata._clear();
        if (main._userdata
                .ContainsKey(
                        "units")) {
            // The "units" value is read as a list of maps. An empty or uninitialized list leaves
            // the view cleared with no rows.
            List _role = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                    (java.util.List) main._userdata.Get("units"));
            if (_role.IsInitialized() &&
                    _role.getSize() > 0) {
                Map _option = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                        (java.util.Map) _role.Get(0));
                // Built from the first unit's name, with the "unidad" event prefix, and placed
                // below the action bar's height.
                clsmenuitem _mitem = new clsmenuitem();
                _mitem
                        ._initialize(ba,
                                this,
                                "unidad");
                _mitem
                        .setText(BA.ObjectToString(_option.Get("unidad")));
                _mitem.setSelected(false);
                _mitem.refresh();
                _mitem.getView().setTop(
                        _actionbar.getBarView()
                                .getHeight());
                listHelper.active = false;
                // Adds the rows in the order the list holds them. Example: a size of 3 gives rows
                // for indices 0, 1 and 2, each with an empty value.
                for (int i = 0; i <= _role
                        .getSize()
                        - 1; i++) {
                    Map _unit = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                            (java.util.Map) _role.Get(i));
                    _listdata._add(_createunitview(_unit),
                            "");
                }
            }
        }
        return "";
    }
    /**
     * On every scroll, the swipe helper's layout is refreshed. Only on B4i is it also given the
     * offset directly.
     */
    public String _listdata_scrollchanged(int _offset) throws Exception {
        if (swipeView.IsInitialized()) {
            if (B4XViewWrapper.XUI.
                    getIsB4i()) {
                swipeView.setPosition(_offset);
            }
            swipeView.refreshLayout();
        }
        return "";
    }
    /**
     * Any change in the visible range makes the list view visible.
     */
    public String _listdata_visiblerangechanged(int _firstindex,
            int _lastindex) throws Exception {
        _listdata._asview().
                setVisible(true);
        return "";
    }
    public String _menuitem_click(Object _value) throws Exception {
        return "";
    }
    /**
     * Rebuilds the page only after _b4xpage_created has stored a page view; before that the call
     * does nothing.
     */
    public String refreshIfCreated() throws Exception {
        if (PageView.IsInitialized()) {
            _b4xpage_created(PageView);
        }
        return "";
    }
    /**
     * Starts the refresh state machine, which returns here at its first wait while the request is
     * in flight.
     */
    public void _refresh_click() throws Exception {
        new ResumableSub_REFRESH_CLICK(this).resume(ba, null);
    }
    /**
     * The sender's view tag holds the refresh indicator view. It starts rotating, is removed right
     * after the refresh is requested, and the tag is then set back to that same indicator view.
     */
    public String _swipe_refreshrequested() throws Exception {
        // The sender is the swipe helper that raised the event, and its view tag holds the
        // indicator view.
        clvswipe _swipe = (clvswipe) Common.
                Sender(ba);
        B4XViewWrapper _mltsync = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(
                new B4XViewWrapper(),
                _swipe
                        .getView()
                        .getTag());
        // Rotates the indicator to 5500 degrees over 10 seconds. _refresh_click returns at its
        // first wait, so stopRefreshing and the removal below happen straight away, before the
        // server answers.
        _mltsync
                .SetRotationAnimated(10000,
                        5500.0F);
        _refresh_click();
        _swipe
                .stopRefreshing();
        _mltsync.RemoveViewFromParent();
        _swipe
                .getView().setTag(
                        _mltsync.getObject());
        return "";
    }
    public String _tmrsearch_tick() throws Exception {
        return "";
    }
    /**
     * Raised by the row panels' "unidad" prefix. Common.Sender inside the state machine is the
     * tapped row.
     */
    public void _unidad_click() throws Exception {
        new ResumableSub_unidad_Click(this).resume(ba, null);
    }
    /**
     * The request flows catch the "jobdone" event themselves through Wait For, filtered to their
     * own job.
     */
    public void _jobdone(httpjob _job) throws Exception {
    }

    /**
     * Stores the sender first so that Common.Sender works inside the called method, then compares
     * names without regard to case. A name not listed returns SubNotFound.
     */
    @Override
    public Object callSub(String sub,
            Object sender,
            Object[] args) throws Exception {
        BA.senderHolder.set(
                sender);
        if (BA.fastSubCompare(sub, "ADDSWIPE")) {
            // The delayed addSwipe call passes its whole argument array as a single element, so it
            // is unwrapped here.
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
        if (BA.fastSubCompare(sub, "INITSTART")) {
            return _initstart();
        }
        return BA.SubDelegator.SubNotFound;
    }
    /**
     * Decides the close request. With the back button visible it runs _home_click; in either
     * branch the result is false, which B4XPages takes as keeping the page open.
     */
    public static class ResumableSub_B4XPage_CloseRequest extends
            BA.ResumableSub {
        /**
         * Keeps the page so the state machine can read its action bar and call _home_click.
         */
        public ResumableSub_B4XPage_CloseRequest(adminstatusunit parent) {
            this.parent = parent;
        }
        adminstatusunit parent;
        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            // Each case sets the next state before acting. Cases that finish set a result and
            // return out of the loop.
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(
                                this,
                                null);
                        return;
                    case 0:
                        state = 1;
                        break;
                    case 1:
                        state = 4;
                        if (parent._actionbar.
                                isBackVisible()) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        parent._home_click();
                        Common.ReturnFromResumableSub(
                                this,
                                false);
                        return;
                    case 4:
                        state = -1;
                        Common.ReturnFromResumableSub(
                                this,
                                false);
                        return;
                }
            }
        }
    }
    /**
     * Refresh flow: it clears the rows, posts the list request, waits for the job, then handles a
     * login loss, success or an error code. It always ends by releasing the job and hiding
     * progress.
     */
    public static class ResumableSub_REFRESH_CLICK extends BA.ResumableSub {
        public ResumableSub_REFRESH_CLICK(adminstatusunit parent) {
            this.parent = parent;
        }
        adminstatusunit parent;
        /**
         * Fields rather than locals, so the job, parsed map and error view survive across the
         * pause at Wait For.
         */
        httpjob _joblocal = null;
        Map _map1 = null;
        auxerror500 _auxerror = null;
        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        break;
                    // A null list view skips clearing and goes straight to the request in state 8.
                    case 1:
                        state = 8;
                        if (parent._listdata != null) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        break;
                    case 4:
                        state = 7;
                        if (parent._listdata.IsInitialized()) {
                            state = 6;
                        }
                        break;
                    case 6:
                        state = 7;
                        parent._listdata._clear();
                        break;
                    // No break here: state 7 falls through into 8, so the request is built in the
                    // same pass.
                    case 7:
                        state = 8;
                    case 8:
                        // The request carries a fixed column list, including a per-unit count of
                        // distinct authorized users, and false flags for accesses, policies and
                        // units. It is sent with a fixed User-Agent header and a 10-second
                        // timeout.
                        state = 9;
                        (_joblocal = new httpjob())._initialize(ba,
                                "",
                                parent);
                        (_joblocal = xc.
                                sendRequest(ba,
                                        "/admin/units/list", _joblocal,
                                        Common
                                                .createMap(new Object[] { "accesses", false,
                                                        "columns",
                                                        "idUnidad, unidad, allowDistanceOpenInmueble, isBlockUnit, reqInfoUnidad, reqInfoTitle, canHandleGuests, (select count(distinct idControl) from Autorizados where idInmueble=Inmuebles.idInmueble) as users",
                                                        "policies",
                                                        false,
                                                        "units",
                                                        false })))
                                .GetRequest().
                                SetHeader(
                                        "User-Agent",
                                        "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
                        _joblocal.GetRequest().
                                setTimeout(10000);
                        parent.progress.
                                _show(xc.translate(ba,
                                        "STATUS.UPDATING"));
                        // The state is set to 23 after registering the wait. When "jobdone" fires
                        // for this job, resume runs again with the job in result[0].
                        Common.WaitFor(
                                "jobdone",
                                ba,
                                this, _joblocal);
                        state = 23;
                        return;
                    // Hides progress and falls through to state 9 without a break.
                    case 23:
                        state = 9;
                        _joblocal = (httpjob) result[
                                0];
                        parent.progress.
                                _hide();
                    // Job success picks the JSON path (11); failure shows the generic error view
                    // (21).
                    case 9:
                        state = 22;
                        if (_joblocal.
                                success) {
                            state = 11;
                        }
                        else {
                            state = 21;
                        }
                        break;
                    case 11:
                        state = 12;
                        _map1 = new Map();
                        _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper
                                .ConvertToWrapper(
                                        new JSONParser.JSONConverter(),
                                        _joblocal
                                                .GetString()))
                                .ToMap();
                    // Checked in order. Example: {"codeLogin": -2} asks main to unLog and leaves
                    // userdata alone. {"code": 0, "units": [...]} stores the units and rebuilds
                    // the rows. {"code": 3, "status": "X"} shows a DANGER toast with the
                    // translation of "X".
                    case 12:
                        state = 19;
                        if ((int) BA.ObjectToNumber(_map1
                                .Get("codeLogin")) == -2) {
                            state = 14;
                        }
                        else if ((int) BA.ObjectToNumber(_map1
                                .Get("code")) == 0) {
                            state = 16;
                        }
                        else {
                            state = 18;
                        }
                        break;
                    case 14:
                        state = 19;
                        Common.CallSubDelayed(
                                ba,
                                main
                                        .
                                        getObject(),
                                "unLog");
                        break;
                    // The rows are rebuilt from main._userdata, so the new units must be stored
                    // there before _initstart runs.
                    case 16:
                        state = 19;
                        main._userdata.
                                Put(
                                        "units",
                                        _map1
                                                .Get("units"));
                        parent._initstart();
                        break;
                    case 18:
                        state = 19;
                        Common.CallSubNew2(
                                ba,
                                main
                                        .
                                        getObject(),
                                "setToast",
                                Common
                                        .createMap(new Object[] {
                                                "msg", xc.translate(ba,
                                                        BA.ObjectToString(_map1.
                                                                Get("status"))),
                                                "template", "DANGER" }));
                        break;
                    case 19:
                        state = 22;
                        break;
                    // Falls into state 22, so a failed request also releases the job and hides
                    // progress.
                    case 21:
                        state = 22;
                        (_auxerror = new auxerror500())
                                ._initialize(ba,
                                        parent.PageView);
                        _auxerror
                                ._show();
                    // Releases the job and hides progress on every path. Its state of -1 makes the
                    // next loop pass return.
                    case 22:
                        state = -1;
                        _joblocal.
                                Release();
                        parent.progress.
                                _hide();
                }
            }
        }
    }
    /**
     * Row tap flow: it reads the tapped row's tag map and rebuilds the bottom confirmation with
     * unlock and lock buttons. It waits for the choice and posts it to "/admin/units/lock". On
     * success it recolours the row icon and stores the new isBlockUnit in the row map.
     */
    public static class ResumableSub_unidad_Click extends BA.ResumableSub {
        public ResumableSub_unidad_Click(adminstatusunit parent) {
            this.parent = parent;
        }
        adminstatusunit parent;
        B4XViewWrapper _titlebar = null;
        Map _unidad = null;
        Object _value = null;
        httpjob _joblocal = null;
        Map _oresuts = null;
        Map _map1 = null;
        auxerror500 _auxerror = null;
        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            // The try around the switch lets a failure inside the icon update jump to state 26.
            // catchState is 0 everywhere else.
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            state = 1;
                            _titlebar = new B4XViewWrapper();
                            // The sender is the row panel, whose tag is the map built by
                            // _createunitview with the unit data and its "icon".
                            _titlebar = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new B4XViewWrapper(),
                                    Common.Sender(ba));
                            _unidad = new Map();
                            _unidad = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _titlebar.getTag());
                            break;
                        case 1:
                            state = 4;
                            if (parent.bottomConfirm.IsInitialized()) {
                                state = 3;
                            }
                            break;
                        // Detaches the previous sheet's panel before re-initializing it, so
                        // repeated taps do not stack sheets on the page.
                        case 3:
                            state = 4;
                            parent.bottomConfirm.basePanel.RemoveViewFromParent();
                            break;
                        case 4:
                            state = 5;
                            parent.bottomConfirm.
                                    _initialize(ba,
                                            parent, "clsBottom",
                                            parent.PageView);
                            parent.bottomConfirm.title =
                                    "[Materialicons=0xE899 Vertical=4/] "
                                            + xc.translate(ba,
                                            "MODAL.CONFIRM");
                            // The translated message has its "UUU" placeholder replaced with the
                            // unit name in bold.
                            parent.bottomConfirm.message =
                                    ""
                                            + Common.SmartStringFormatter("",
                                            xc.translate(ba,
                                                    "UNITSLOCK.STATE.TITLE").replace(
                                                            "UUU",
                                                            "[Font=bold]"
                                                                    + BA.ObjectToString(_unidad
                                                                            .Get("unidad"))
                                                                    + "[/Font]"));
                            // Button values match isBlockUnit: 0 is unlock in success style and 1
                            // is lock in danger style. The chosen value is sent to the server as
                            // is.
                            parent.bottomConfirm.buttons.Add(Common.createMap(new Object[] { "btnType", parent.bottomConfirm._btn_success,
                                    "title", xc.translate(ba,
                                            "UNITSLOCK.UNLOCK").toUpperCase(),
                                    "value", 0 })
                                    .getObject());
                            parent.bottomConfirm.buttons.Add(Common.createMap(new Object[] { "btnType", parent.bottomConfirm._btn_danger,
                                    "title", xc.translate(ba,
                                            "UNITSLOCK.LOCK").toUpperCase(),
                                    "value", 1 })
                                    .getObject());
                            parent.bottomConfirm.refresh();
                            // A zero-length sleep yields once after refresh, before the sheet is
                            // shown in state 35.
                            Common.Sleep(ba, this, 0);
                            state = 35;
                            return;
                        case 35:
                            state = 5;
                            parent.bottomConfirm._show();
                            // Waits for the sheet's button event. Its argument becomes the chosen
                            // value in state 36.
                            Common.WaitFor("clsbottom_btnclick", ba, this, null);
                            state = 36;
                            return;
                        case 36:
                            state = 5;
                            _value = result[0];
                            break;
                        // Only an Integer value leads to a request. Any other value goes straight
                        // to state 34, with no request and no change to the progress overlay.
                        case 5:
                            state = 34;
                            if (_value instanceof Integer) {
                                state = 7;
                            }
                            break;
                        case 7:
                            state = 8;
                            (_joblocal = new httpjob())._initialize(ba, "", parent);
                            _oresuts = new Map();
                            // The lock request sends the unit id from the row map, the chosen
                            // value and the admin property id from xc.
                            _oresuts = Common.createMap(new Object[] { "idUnidad", _unidad.Get("idUnidad"),
                                    "isBlockUnit", _value,
                                    "idPropiedadAdmin", xc.getAdminPropertyId(ba) });
                            (_joblocal = xc.sendRequest(ba, "/admin/units/lock", _joblocal, _oresuts))
                                    .GetRequest()
                                    .SetHeader("User-Agent",
                                            "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
                            _joblocal.GetRequest().setTimeout(10000);
                            parent.progress._show(xc.translate(ba, "UNITSLOCK.UPDATELOCK"));
                            // Resumes at state 37 with the finished job in result[0].
                            Common.WaitFor("jobdone", ba, this, _joblocal);
                            state = 37;
                            return;
                        case 37:
                            state = 8;
                            _joblocal = (httpjob) result[0];
                            break;
                        case 8:
                            state = 33;
                            if (_joblocal.success) {
                                state = 10;
                            } else {
                                state = 32;
                            }
                            break;
                        case 10:
                            state = 11;
                            _map1 = new Map();
                            _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(
                                    new JSONParser.JSONConverter(),
                                    _joblocal.GetString()))
                                    .ToMap();
                            break;
                        // The same response handling as the refresh: a codeLogin of -2 means
                        // unLog, a code of 0 means success, and anything else shows a DANGER toast
                        // with the translated status.
                        case 11:
                            state = 30;
                            if ((int) BA.ObjectToNumber(_map1.Get("codeLogin")) == -2) {
                                state = 13;
                            } else if ((int) BA.ObjectToNumber(_map1.Get("code")) == 0) {
                                state = 15;
                            } else {
                                state = 29;
                            }
                            break;
                        case 13:
                            state = 30;
                            Common.CallSubDelayed(ba, main.getObject(), "unLog");
                            break;
                        // After xc processes the response, statusLabel is pointed at this row's
                        // own icon so that the update below recolours the tapped row and not the
                        // last row built.
                        case 15:
                            state = 16;
                            xc.processResponse(ba, _map1);
                            parent.statusLabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new B4XViewWrapper(),
                                    _unidad.Get("icon"));
                            break;
                        case 16:
                            // the icon update below runs inside a try block
                            state = 27;
                            catchState = 26;
                            state = 18;
                            break;
                        case 18:
                            state = 19;
                            catchState = 26;
                            break;
                        // Example: choosing lock (1) takes state 23, which shows the closed colour
                        // and the second string resource, just as a row built with isBlockUnit 1.
                        case 19:
                            state = 24;
                            if ((int) BA.ObjectToNumber(_value) == 0) {
                                state = 21;
                            } else {
                                state = 23;
                            }
                            break;
                        case 21:
                            state = 24;
                            parent.statusLabel.setTextColor(col.getMutedTextColor(ba));
                            parent.statusLabel.setText(BA.ObjectToCharSequence(xc.getStringRes(ba, 988060)));
                            break;
                        case 23:
                            state = 24;
                            parent.statusLabel.setTextColor(col._closedcolor(ba));
                            parent.statusLabel.setText(BA.ObjectToCharSequence(xc.getStringRes(ba, 988848)));
                            break;
                        case 24:
                            state = 27;
                            break;
                        // Reached only when the icon update throws. The exception is logged and
                        // the flow continues to state 27.
                        case 26:
                            state = 27;
                            catchState = 0;
                            xc.logError(ba, BA.ObjectToString(Common.LastException(ba)));
                            break;
                        // Leaves the try region. It runs after the icon update whether or not that
                        // update succeeded, so after a code 0 the row map always records the new
                        // isBlockUnit and is stored back as the tag.
                        case 27:
                            state = 30;
                            catchState = 0;
                            _unidad.Put("isBlockUnit", _value);
                            _titlebar.setTag(_unidad.getObject());
                            break;
                        case 29:
                            state = 30;
                            Common.CallSubNew2(ba, main.getObject(), "setToast",
                                    Common.createMap(new Object[] { "msg",
                                            xc.translate(ba, BA.ObjectToString(_map1.Get("status"))),
                                            "template", "DANGER" }));
                            break;
                        case 30:
                            state = 33;
                            break;
                        // A failed job shows the generic error view over the page, then state 33
                        // still releases the job.
                        case 32:
                            state = 33;
                            (_auxerror = new auxerror500())._initialize(ba, parent.PageView);
                            _auxerror._show();
                            break;
                        // Reached after any request outcome, so the job is released and progress
                        // hidden exactly once per request.
                        case 33:
                            state = 34;
                            _joblocal.Release();
                            parent.progress._hide();
                            break;
                        case 34:
                            state = -1;
                            break;
                    }
                } catch (Exception e) {
                    // Outside a try region the exception propagates. Inside one, the flow jumps to
                    // the catch state and records the exception so Common.LastException can return
                    // it.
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
