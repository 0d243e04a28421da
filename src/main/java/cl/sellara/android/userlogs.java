/*
 * Shows a page of activity logs for one chosen day, fetched from a server in pages of 30 and shown
 * in a scrolling list. The date picker stores the day in the `dateLogs` setting, clears the list
 * and starts a fetch from position 0. `_getdata` posts the request, turns each returned log into a
 * panel through `_buildlogpanel` and appends it. Reaching the list end fetches again, starting
 * from the `idLog` of the last row. The shared `loading` flag lets only one fetch proceed at a
 * time, and several handlers run as resumable state machines that pause on Sleep or WaitFor and
 * continue when `resume` is called again.
 */
package cl.sellara.android;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Page class driven by the page manager: it answers the appear, invisible, close and home events,
 * plus the list, action bar and date picker events through the handlers below.
 */
public class userlogs extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * Static, so the method table loaded by the first instance in `innerInitialize` is reused by
     * every later instance.
     */
    private static HashMap<String, Method> htSubs;

    public Common __c = null;
    public B4XViewWrapper pageRoot = null;
    public B4XViewWrapper.XUI xui = null;
    /**
     * Overwritten by each call to `_buildlogpanel`, so it only ever points at the text label of
     * the most recently built row.
     */
    public B4XViewWrapper label = null;
    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    public List actionIcons = null;
    /**
     * Together with `lastDate`, this holds the values of `main._layoutsuffix` and `main._language`
     * seen at the last build, and `_b4xpage_appear` compares them to decide whether to rebuild.
     */
    public String lastSection = "";
    public String lastDate = "";
    public clsbadgermenu badgerMenu = null;
    public Timer searchTimer = null;
    /**
     * True while a `_getdata` request is in flight; `_getdata` and `_listdata_reachend` do nothing
     * while it is set.
     */
    public boolean loading = false;
    public Map dataMap = null;
    public clsbottomdatepicker datePicker = null;
    public B4XViewWrapper panel = null;
    public clspd progressDialog = null;
    public dateutils dateUtils = null;
    public main _main = null;
    public xc appUtils = null;
    public col colors = null;
    public firebasemessaging firebaseMessaging = null;
    public keeprunningservice keepRunningService = null;
    public starter _starter = null;
    public b4xpages _pages = null;
    public b4xcollections _collections = null;
    public base64encodedecodeimage _base64 = null;
    public httputils2service _httpService = null;
    public xuiviewsutils _xuiViews = null;

    /**
     * The BA object is built once per instance, and the method table is loaded only when the
     * static cache is still empty.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "cl.sellara.android.userlogs");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode the globals routine is invoked by reflection; otherwise it is raised as
        // the `class_globals` event, which creates the fresh wrapper fields.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", userlogs.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Runs each time the page is shown: it ensures the list has content, rebuilds the page if
     * `main` changed, shows it with a 300 ms fade and may fetch the stored day.
     */
    public String _b4xpage_appear() throws Exception {
        pageRoot.setColor(colors.getOverlayColor(ba));

        // This is measured before any placeholder is added, so an empty list counts as having no
        // data. For example, on a first appear with an empty list, `isList` is false, so a stored
        // nonzero `dateLogs` leads to `_getdata(0)`.
        boolean isList = _listdata._getsize() > 0;
        // An empty list gets a single label asking the user to click a date. Its tag is not a log
        // map, so the list-end handler will not page from it.
        if (_listdata._getsize() == 0) {
            _listdata._clear();
            _listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    appUtils.createLabel(ba, appUtils.getString(ba, "LOGS.CLICKDATE")).getObject()), "");
        }
        // Rebuild the page when the section or date changed in main
        if (!lastSection.equals(main._layoutsuffix) || !lastDate.equals(main._language)) {
            lastSection = main._layoutsuffix;
            lastDate = main._language;
            _b4xpage_created(pageRoot);
            isList = false; // the rebuilt list is empty: the stored day is fetched again
        }

        // The root is shown animated here because `_b4xpage_invisible` hides it without animation.
        pageRoot.SetVisibleAnimated(300, true);

        // A fetch runs only when a day has been stored (`dateLogs` is nonzero) and the list had
        // nothing in it at entry or was just rebuilt.
        if (0 != BA.ObjectToNumber(main._uihelper._getvalue("dateLogs")) && Common.Not(isList)) _getdata(0);

        return "";
    }

    /**
     * Answers the page manager's close request. It starts the state machine and returns its
     * wrapper so the caller can wait on the result.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * States: 0 moves to 1; 1 picks 3 if the back button is visible, or 4 if not; 3 runs
     * `_home_click` and returns false; 4 returns false. From a fresh start every path returns
     * false, so the manager never closes the page itself.
     */
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        public ResumableSub_B4XPage_CloseRequest(cl.sellara.android.userlogs parent) {
            this.parent = parent;
        }

        cl.sellara.android.userlogs parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        parent.__c.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        this.state = 1;
                        break;
                    case 1:
                        this.state = 4;
                        if (parent._actionbar.isBackVisible()) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        parent._home_click();
                        parent.__c.ReturnFromResumableSub(this, false);
                        return;
                    case 4:
                        this.state = -1;
                        parent.__c.ReturnFromResumableSub(this, false);
                        return;
                }
            }
        }
    }

    /**
     * Builds or rebuilds the page. Part runs now, and the rest runs after the Sleep(0) inside the
     * state machine, so callers see only the first part done when this returns.
     */
    public void _b4xpage_created(B4XViewWrapper _root1) throws Exception {
        ResumableSub_B4XPage_Created rsub = new ResumableSub_B4XPage_Created(this, _root1);
        rsub.resume(ba, null);
    }

    /**
     * State 0 does the immediate setup and then yields; state 1 does the full build and ends the
     * sub.
     */
    public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
        public ResumableSub_B4XPage_Created(cl.sellara.android.userlogs parent, B4XViewWrapper _root1) {
            this.parent = parent;
            this._root1 = _root1;
        }

        cl.sellara.android.userlogs parent;
        B4XViewWrapper _root1;
        List _actionicons = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    // The current `main` values are recorded first, so a later appear does not
                    // rebuild again for the same values.
                    case 0:
                        parent.lastSection = parent._main._layoutsuffix;
                        parent.lastDate = parent._main._language;
                        parent.pageRoot = _root1;
                        parent.pageRoot.setColor(parent.colors.getOverlayColor(ba));
                        parent.panel = parent.appUtils.getPanel(ba, parent.pageRoot);
                        parent.progressDialog._initialize(ba, parent, "", parent.pageRoot);
                        parent.pageRoot.setTag((Object) ("MENU"));
                        // Sleep(0) yields to the message queue; when the queue resumes this
                        // object, it continues at state 1.
                        parent.__c.Sleep(ba, this, (int) (0));
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        // A 2000 ms timer raising `tmrSearch` events; `_actionbar_search` disables
                        // it.
                        parent.searchTimer.Initialize(ba, "tmrSearch", (long) (2000));
                        parent.badgerMenu._initialize(ba);
                        parent.actionIcons.Initialize();
                        parent.pageRoot.setColor(parent.colors.getOverlayColor(ba));
                        // The action bar raises its events with the `actionBar` prefix, which
                        // matches `_actionbar_search`.
                        parent._actionbar._initialize(ba, parent, "actionBar");
                        parent._actionbar.setTitle(parent.appUtils.getString(ba, "LOGS.TITLE"));
                        parent.dataMap.Initialize();
                        _actionicons = new List();
                        _actionicons.Initialize();
                        // The single action icon is tagged `DATE`, the same name carried by the
                        // `_date_click` handler.
                        _actionicons.Add(parent.__c.createMap(new Object[]{(Object) ("icon"), (Object) (parent.appUtils.getIconText(ba, 988539)), (Object) ("font"), (Object) (parent.appUtils.getIconFont(ba, parent.appUtils.iconFont)), (Object) ("visible"), (Object) (parent.__c.True), (Object) ("tag"), (Object) ("DATE")}).getObject());
                        parent._actionbar.setActions(_actionicons);
                        parent._actionbar.setBackVisible(parent.__c.True);
                        parent._actionbar.setMenuVisible(parent.__c.False);
                        parent._actionbar.setMenu(parent.panel);
                        parent._actionbar.getPanel().setTop((int) (0));
                        parent._actionbar.getPanel().setColor(parent.colors.getOverlayColor(ba));
                        // Loading the `xListData` layout into `panel` is what supplies the
                        // `_listdata` view that the following lines style.
                        parent.panel.LoadLayout("xListData", ba);
                        parent._listdata._asview().setColor(parent.colors.getOverlayColor(ba));
                        parent.appUtils.setListPadding(ba, parent._listdata, (int) (0));
                        parent.appUtils.setListTop(ba, parent._listdata, (int) (0));
                        parent.progressDialog.hide();
                        // The picker is initialized here so that `_date_click` finds it
                        // initialized and removes its old view before building it again.
                        parent.datePicker._initialize(ba, parent, "clsDate", parent.pageRoot);
                        // a list built again (theme or language switch) asks for a day, as the first one does, until one is picked
                        if (0 == BA.ObjectToNumber(main._uihelper._getvalue("dateLogs"))) parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent.appUtils.createLabel(ba, parent.appUtils.getString(ba, "LOGS.CLICKDATE")).getObject()), "");
                        break;
                }
            }
        }
    }

    /**
     * The initialized check covers calls made before `_b4xpage_created` has assigned a real root.
     */
    public String _b4xpage_invisible() throws Exception {
        if (pageRoot.IsInitialized()) {
            pageRoot.setVisible(false);
            pageRoot.setColor(colors.getOverlayColor(ba));
        }
        return "";
    }

    /**
     * Only creates empty wrapper objects; each is initialized later, in `_b4xpage_created`.
     */
    public String _class_globals() throws Exception {
        pageRoot = new B4XViewWrapper();
        xui = new B4XViewWrapper.XUI();
        label = new B4XViewWrapper();
        _actionbar = new clsactionbar();
        _listdata = new customlistview();
        actionIcons = new List();
        lastSection = "";
        lastDate = "";
        badgerMenu = new clsbadgermenu();
        searchTimer = new Timer();
        loading = false;
        dataMap = new Map();
        datePicker = new clsbottomdatepicker();
        panel = new B4XViewWrapper();
        progressDialog = new clspd();
        return "";
    }

    /**
     * Filters the list as the user types in the action bar search.
     */
    public String _actionbar_search(String _text) throws Exception {
        String _filter = "";
        int _i = 0;

        // Only the filter is lowercased. It is matched against the string form of each row's tag,
        // which for a log row is the text of its data map.
        _filter = _text.toLowerCase();
        // Stops the search timer so no pending tick fires after a search has been applied.
        searchTimer.setEnabled(__c.False);
        // Collapse the items whose tag does not contain the filter
        {
            final int step2 = 1;
            final int limit2 = (int) (_listdata._getsize() - 1);
            _i = (int) (0);
            for (; _i <= limit2; _i = _i + step2) {
                if (BA.ObjectToString(_listdata._getpanel(_i).getTag()).contains(_filter) == __c.False) {
                    // Rows that do not match are resized to a negative height; rows that match are
                    // left as they are.
                    _listdata._resizeitem(_i, (int) (-__c.DipToCurrent(1)));
                }
            }
        }
        return "";
    }

    /**
     * Builds one list row from a log map that has the keys `time`, `user` and `log`. The row's
     * height follows the measured height of the log text.
     */
    public PanelWrapper _buildlogpanel(Map _data) throws Exception {
        PanelWrapper _panel = null;
        LabelWrapper _label = null;
        clsdrawpanel _p = null;
        LabelWrapper _line = null;

        _panel = new PanelWrapper();
        // The panel comes from XUI, so the views below can be placed with absolute coordinates.
        _panel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) (xui.CreatePanel(ba, "").getObject()));
        _label = new LabelWrapper();
        _p = new clsdrawpanel();

        // Time, right aligned
        _p._initialize(ba, this, "");
        // The same draw panel object is reused: it is initialized again before the second title so
        // the second view is separate from the first.
        _p.setTitle(BA.ObjectToString(_data.Get((Object) ("time"))), appUtils.getFont(ba, appUtils.fontDefault), colors.getStrongTextColor(ba));
        // Right aligned with a 10 dip margin: left = `getWidth(ba, 100)` − (title width + 10 dip).
        _panel.AddView((View) (_p.getPanel().getObject()), (int) (appUtils.getWidth(ba, 100) - (_p.getWidth() + __c.DipToCurrent((int) (10)))), (int) (0), _p.getWidth(), _p.getHeight());

        // User, or the system when there is none, left aligned
        _p._initialize(ba, this, "");
        // An empty `user` value shows the fixed system label in the checkbox color instead of a
        // user name.
        if ((_data.Get((Object) ("user"))).equals((Object) ("")) == false) {
            _p.margin = __c.DipToCurrent(3);
            _p.setTitle(BA.ObjectToString(_data.Get((Object) ("user"))), appUtils.getSubtitleFont(ba, appUtils.fontDefault), colors.getRadioColor(ba));
        } else {
            _p.margin = __c.DipToCurrent(3);
            _p.setTitle("SISTEMA", appUtils.getSubtitleFont(ba, appUtils.fontDefault), colors.getCheckboxColor(ba));
        }
        _panel.AddView((View) (_p.getPanel().getObject()), __c.DipToCurrent((int) (10)), (int) (0), _p.getWidth(), _p.getHeight());

        _label.Initialize(ba, "");
        // The log label sits 10 dip below the header's height offset and spans the width minus 10
        // dip on each side. It starts 1 dip tall and is resized after its text is set.
        _panel.AddView((View) (_label.getObject()), __c.DipToCurrent((int) (10)), _p.getHeightOffset() + __c.DipToCurrent((int) (10)), (int) (appUtils.getWidth(ba, 100) - __c.DipToCurrent((int) (20))), __c.DipToCurrent((int) (1)));
        label = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _label.getObject());
        label.setFont(appUtils.getFont(ba, appUtils.fontDefault));
        label.setTextColor(colors.getTextColor(ba));
        label.setText(BA.ObjectToCharSequence(_data.Get((Object) ("log"))));
        _label.setSingleLine(__c.False);
        // Single-line mode is turned off first so the measured multiline height matches how the
        // label will wrap.
        _label.setHeight(new StringUtils().MeasureMultilineTextHeight(_label.getObject(), BA.ObjectToCharSequence(_label.getText())));
        // Panel height = label height + label top + 10 dip of bottom margin.
        _panel.setHeight((int) (_label.getHeight() + _label.getTop() + __c.DipToCurrent((int) (10))));

        // Separator line at the bottom
        _line = new LabelWrapper();
        _line.Initialize(ba, "");
        // The separator is placed at panel height − 10 dip, which is the bottom edge of the log
        // label.
        _panel.AddView((View) (_line.getObject()), (int) (0), (int) (_panel.getHeight() - __c.DipToCurrent((int) (10))), (int) (appUtils.getWidth(ba, 100)), __c.DipToCurrent((int) (1)));
        _line.setColor(colors.getCheckboxColor(ba));

        // The row is tagged with the log map itself; `_listdata_reachend` reads `idLog` from this
        // tag, and `_actionbar_search` matches against it.
        _panel.setTag((Object) (_data.getObject()));
        return _panel;
    }

    /**
     * Empty body; the `clsdate_btnclick` event is consumed by the WaitFor in
     * `ResumableSub_DATE_Click`, which receives its two arguments.
     */
    public void _clsdate_btnclick(boolean _result, long _dt) throws Exception {
    }

    /**
     * Opens the date picker and, when a day is confirmed, reloads the list for that day.
     */
    public void _date_click() throws Exception {
        ResumableSub_DATE_Click rsub = new ResumableSub_DATE_Click(this);
        rsub.resume(ba, null);
    }

    /**
     * States: 1/3 remove an existing picker view; 4 configures and prepares the picker, then
     * yields; 9 shows it and waits 500 ms; 10 waits for the button event; 11 stores the event's
     * arguments; 5 branches on the result; 7 applies the chosen day; 8 ends.
     */
    public static class ResumableSub_DATE_Click extends BA.ResumableSub {
        public ResumableSub_DATE_Click(cl.sellara.android.userlogs parent) {
            this.parent = parent;
        }

        cl.sellara.android.userlogs parent;
        /**
         * These hold the event arguments after state 11: whether the user confirmed, and the
         * chosen day in ticks.
         */
        boolean _result = false;
        long _dt = 0L;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        break;
                    // An earlier picker view is detached from its parent first, so that
                    // initializing the picker again does not leave two copies on the page.
                    case 1:
                        this.state = 4;
                        if (parent.datePicker.IsInitialized()) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        parent.datePicker.view.RemoveViewFromParent();
                        break;
                    case 4:
                        this.state = 5;
                        parent.datePicker._initialize(ba, parent, "clsDate", parent.pageRoot);
                        parent.datePicker._settype(parent.datePicker._type_date);
                        parent.datePicker.title = "[FontAwesome=0xF274/] " + parent.appUtils.getString(ba, "AUX.SELECT");
                        // The picker opens on the stored day. When none has been stored, the
                        // setting value is 0.
                        parent.datePicker._setdate(BA.ObjectToLongNumber(parent._main._uihelper._getvalue("dateLogs")));
                        // Selectable range: up to tomorrow, and 90 days back from there
                        parent.datePicker.maxDateMillis = (long) (parent.appUtils.getNow(ba) + (DateTime.TicksPerDay * 1));
                        // For example, with now = N, max = N + 1 day and min = N + 1 − 90 days,
                        // i.e. 89 days before today.
                        parent.datePicker.minDateMillis = (long) (parent.datePicker.maxDateMillis - (DateTime.TicksPerDay * 90));
                        parent.datePicker.showCancel = parent.__c.True;
                        parent.datePicker._prepare();
                        // The Sleep(0) before `_show` lets the prepared picker be laid out before
                        // it appears.
                        parent.__c.Sleep(ba, this, (int) (0));
                        this.state = 9;
                        return;
                    case 5:
                        this.state = 8;
                        if (_result) {
                            this.state = 7;
                        }
                        break;
                    case 7:
                        this.state = 8;
                        parent._actionbar.setTitle(DateTime.Date(_dt));
                        parent._main._uihelper._setsetting("dateLogs", _dt);
                        parent._listdata._clear();
                        // Clearing `loading` makes `_getdata` start the new day's request even if
                        // an earlier request is still waiting for its reply.
                        parent.loading = parent.__c.False;
                        parent._getdata((int) (0));
                        break;
                    case 8:
                        this.state = -1;
                        break;
                    // Reached after the Sleep(0) that follows `_prepare`; state 9 then shows the
                    // picker.
                    case 9:
                        this.state = 5;
                        parent.datePicker._show();
                        // The 500 ms pause comes between showing the picker and starting to wait
                        // for its button event.
                        parent.__c.Sleep(ba, this, (int) (500));
                        this.state = 10;
                        return;
                    case 10:
                        this.state = 5;
                        // The sender filter is null, so a `clsdate_btnclick` event from any sender
                        // resumes this sub.
                        parent.__c.WaitFor("clsdate_btnclick", ba, this, null);
                        this.state = 11;
                        return;
                    case 11:
                        this.state = 5;
                        // `result[0]` is the confirm flag and `result[1]` is the day; a cancel
                        // leaves the result false, so state 5 skips state 7.
                        _result = (Boolean) result[0];
                        _dt = (Long) result[1];
                        break;
                }
            }
        }
    }

    /**
     * Fetches one page of logs for the stored day. `_lastpos` is 0 for the first page, or
     * otherwise the `idLog` of the last row shown.
     */
    public void _getdata(int _lastpos) throws Exception {
        ResumableSub_getData rsub = new ResumableSub_getData(this, _lastpos);
        rsub.resume(ba, null);
    }

    /**
     * States 4–32 form the try region, with `catchState` 32 as its handler. State 33 always hides
     * the progress dialog and clears `loading`, on success, failure and caught exceptions alike.
     */
    public static class ResumableSub_getData extends BA.ResumableSub {
        public ResumableSub_getData(cl.sellara.android.userlogs parent, int _lastpos) {
            this.parent = parent;
            this._lastpos = _lastpos;
        }

        cl.sellara.android.userlogs parent;
        /**
         * `limit25` and `step25` are the bounds of the loop over the returned logs (states 22, 36,
         * 24, 37).
         */
        int limit25;
        int step25;
        String _url = "";
        String _data = "";
        httpjob _joblocal = null;
        Map _map1 = null;
        List _logs = null;
        Map _m = null;
        int _i = 0;
        PanelWrapper _p = null;
        Map _data2 = null;
        int _lastpos;

        /**
         * Each pass through the loop runs one state. A thrown exception jumps to `catchState` when
         * it is nonzero; otherwise it is rethrown to the caller.
         */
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
                        // When a request is already running, the method goes straight to state 34
                        // and ends without fetching.
                        case 1:
                            this.state = 34;
                            if (parent.loading == parent.__c.False) {
                                this.state = 3;
                            }
                            break;
                        case 3:
                            this.state = 4;
                            parent.loading = parent.__c.True;
                            // Only one request runs at a time; this flag is cleared in state 33,
                            // after the response is parsed and the panels are added.
                            _url = parent._main._statustext + parent._main._apipath + "logs.aspx";
                            // Example body for the first page:
                            // `FLAG=USER.LOGS&idPropiedad=<id>&idLog=0&fecha=<stored day,
                            // formatted by DateTime.Date>&limit=30`.
                            _data = "FLAG=USER.LOGS&idPropiedad=" + BA.ObjectToString(parent._main.adminData.Get((Object) ("idPropiedad"))) + "&idLog=" + BA.NumberToString(_lastpos) + "&fecha=" + DateTime.Date(BA.ObjectToLongNumber(parent._main._uihelper._getvalue("dateLogs"))) + "&limit=30";
                            parent.progressDialog._show(parent.appUtils.getString(ba, "STATUS.UPDATING"));
                            _url = parent.appUtils.getUrl(ba, _url);
                            parent.appUtils.log(ba, _url + "&" + _data);
                            _joblocal = new httpjob();
                            _joblocal._initialize(ba, "", parent);
                            // The job is told to post the body before the headers are set on its
                            // request. The reply arrives later as the `jobdone` event that state 6
                            // waits for.
                            _joblocal._poststring(_url, _data);
                            // The `firebaseToken` setting is sent in the `token` header.
                            _joblocal._getrequest().SetHeader("token", BA.ObjectToString(parent._main._uihelper._getvalue("firebaseToken")));
                            _joblocal._getrequest().SetHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
                            // The request times out after 10000 ms, i.e. 10 seconds.
                            _joblocal._getrequest().setTimeout((int) (10000));
                            break;
                        // This enters the try region: any exception from here until state 33
                        // resets `catchState` is handled by state 32.
                        case 4:
                            this.state = 33;
                            this.catchState = 32;
                            this.state = 6;
                            break;
                        case 6:
                            this.state = 7;
                            this.catchState = 32;
                            // Waits for `jobdone` from this job only; state 35 then takes the
                            // finished job out of `result[0]`.
                            parent.__c.WaitFor("jobdone", ba, this, _joblocal);
                            this.state = 35;
                            return;
                        // A failed job skips the parsing and goes to state 30, which only releases
                        // it; the list is left unchanged.
                        case 7:
                            this.state = 30;
                            if (_joblocal._success) {
                                this.state = 9;
                            }
                            break;
                        case 9:
                            this.state = 10;
                            _map1 = new Map();
                            // The whole response is parsed as a JSON object. Its `code`,
                            // `logCount` and `logs` keys drive the next states.
                            _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
                            break;
                        case 10:
                            this.state = 29;
                            // Any nonzero `code` skips the list update and goes to release the
                            // job.
                            if (BA.ObjectToNumber(_map1.Get((Object) ("code"))) == 0) {
                                this.state = 12;
                            }
                            break;
                        case 12:
                            this.state = 13;
                            parent._actionbar.setTitle(DateTime.Date(BA.ObjectToLongNumber(parent._main._uihelper._getvalue("dateLogs"))));
                            break;
                        case 13:
                            this.state = 28;
                            // With logs present they are appended. With none on the first page,
                            // the empty-state panel is shown. With none on a later page, nothing
                            // changes.
                            if (BA.ObjectToNumber(_map1.Get((Object) ("logCount"))) > 0) {
                                this.state = 15;
                            } else if (_lastpos == 0) {
                                this.state = 27;
                            }
                            break;
                        case 15:
                            this.state = 16;
                            break;
                        case 16:
                            this.state = 21;
                            // Only the first page clears the list, which removes the placeholder
                            // label; later pages append below the rows already shown.
                            if (_lastpos == 0) {
                                this.state = 18;
                            }
                            break;
                        case 18:
                            this.state = 21;
                            parent._listdata._clear();
                            break;
                        case 21:
                            this.state = 22;
                            _logs = new List();
                            // `logs` is read as a list of maps, and each element is passed to
                            // `_buildlogpanel` in state 24.
                            _logs = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) (_map1.Get((Object) ("logs"))));
                            _m = new Map();
                            break;
                        case 22:
                            this.state = 25;
                            this.step25 = 1;
                            // For 3 logs, limit = 2, so rows 0, 1 and 2 are built; with 0 logs,
                            // limit = −1 and state 36 skips the loop.
                            this.limit25 = (int) (_logs.getSize() - 1);
                            _i = (int) (0);
                            this.state = 36;
                            break;
                        case 24:
                            this.state = 37;
                            _m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) (_logs.Get(_i)));
                            _p = new PanelWrapper();
                            // Each row is built and added one at a time in the order returned, so
                            // the last row holds the `idLog` that the next page starts from.
                            _p = parent._buildlogpanel(_m);
                            parent._listdata._add((B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (View) (_p.getObject()))), "");
                            // Sleep(0) after each row yields to the message queue, so a long page
                            // is added over several turns rather than all at once.
                            parent.__c.Sleep(ba, this, (int) (0));
                            this.state = 38;
                            return;
                        case 25:
                            this.state = 28;
                            break;
                        case 27:
                            this.state = 28;
                            // an empty first page takes the "click a date" placeholder away too
                            parent._listdata._clear();
                            _data2 = new Map();
                            // The map passed to `getEmptyPanel` carries the message text, an icon
                            // and the icon color.
                            _data2 = parent.__c.createMap(new Object[]{(Object) ("msg"), (Object) (parent.appUtils.getString(ba, "AUX.NOLOGS")), (Object) ("icon"), (Object) (parent.appUtils.getIconText(ba, 986572)), (Object) ("IconColor"), (Object) (parent.colors.getCheckboxColor(ba))});
                            parent._listdata._add((B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent.appUtils.getEmptyPanel(ba, _data2).getObject())), "");
                            break;
                        case 28:
                            this.state = 29;
                            break;
                        case 29:
                            this.state = 30;
                            break;
                        case 30:
                            this.state = 33;
                            // Normal path: the job is released here, then state 33 restores the
                            // flags.
                            _joblocal._release();
                            break;
                        case 32:
                            this.state = 33;
                            this.catchState = 0;
                            // Caught exceptions, including JSON parsing errors, are only written
                            // to the log; the list keeps whatever it already had.
                            parent.appUtils.log(ba, BA.ObjectToString(parent.__c.LastException(ba)));
                            _joblocal._release();
                            break;
                        case 33:
                            this.state = 34;
                            this.catchState = 0;
                            // `catchState` was reset just above, so an error from here on is
                            // rethrown instead of looping back into the handler.
                            parent.progressDialog.hide();
                            parent.loading = parent.__c.False;
                            break;
                        case 34:
                            this.state = -1;
                            break;
                        case 35:
                            this.state = 7;
                            // The WaitFor result carries the finished job, which replaces the
                            // local reference before the success check.
                            _joblocal = (httpjob) result[0];
                            break;
                        case 36:
                            this.state = 25;
                            // The general test works for either step sign; here step is always 1,
                            // so it reduces to `_i <= limit`.
                            if (this.step25 > 0 && _i <= this.limit25 || this.step25 < 0 && _i >= this.limit25) {
                                this.state = 24;
                            }
                            break;
                        case 37:
                            this.state = 36;
                            _i += this.step25;
                            break;
                        case 38:
                            this.state = 37;
                            break;
                    }
                } catch (Exception e) {
                    // With no handler set, the exception leaves `resume`; otherwise it is stored
                    // for `LastException` and the loop continues at the handler state.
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
     * Does nothing unless the back button is visible.
     */
    public String _home_click() throws Exception {
        if (_actionbar.isBackVisible()) {
            // The page manager is sent `B4XPage_Invisible` before `MainPage` is opened.
            Common.CallSubNew(ba, b4xpages._getmanager(ba), "B4XPage_Invisible");
            appUtils.openPage(ba, "MainPage");
        }
        return "";
    }

    /**
     * Called once after construction. It must run before any event, because it creates `ba` and
     * the wrapper fields.
     */
    public Object _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        lastSection = main._layoutsuffix;
        lastDate = main._language;
        // The transition duration is set on the shared page manager, so it applies to every page
        // transition from now on, not only this page's.
        b4xpages._getmanager(this.ba)._transitionanimationduration = 0;
        return this;
    }

    /**
     * Empty body; `jobdone` events are consumed by the WaitFor in `ResumableSub_getData`, which
     * filters them by job.
     */
    public void _jobdone(httpjob _job) throws Exception {
    }

    /**
     * Fires when the list is scrolled to its end and fetches the page after the last log shown.
     */
    public String _listdata_reachend() throws Exception {
        PanelWrapper _p = null;
        Map _m = null;

        // Does nothing while a request runs, when the list is empty or when the last row holds no log.
        if (loading == __c.False && _listdata._getsize() > 0 && isLogTag(_listdata._getpanel((int) (_listdata._getsize() - 1)).getTag())) {
            _p = new PanelWrapper();
            _m = new Map();
            // The last row's tag holds its log map; that map's `idLog` becomes `_lastpos` for the
            // next request.
            _p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) (_listdata._getpanel((int) (_listdata._getsize() - 1)).getObject()));
            _m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) (_p.getTag()));
            // the next page starts below the last log shown
            _getdata((int) BA.ObjectToNumber(_m.Get((Object) ("idLog"))));
        }
        return "";
    }

    /**
     * True only for tags that are maps containing `idLog`, which is how rows built by
     * `_buildlogpanel` are tagged.
     */
    private boolean isLogTag(Object tag) {
        return tag instanceof java.util.Map && ((java.util.Map) tag).containsKey("idLog");
    }

    /**
     * Rebuilds the page from scratch, but only once a root exists.
     */
    public String _refresh() throws Exception {
        if (pageRoot.IsInitialized()) {
            _b4xpage_created(pageRoot);
        }
        return "";
    }

    /**
     * Tick handler for `searchTimer`; it returns without doing anything.
     */
    public String _tmrsearch_tick() throws Exception {
        return "";
    }

    /**
     * Direct dispatch for the three events named below. Any other name returns `SubNotFound`,
     * leaving it to the method table loaded in `innerInitialize`.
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
        // `SubNotFound` is a marker value that tells the caller this method did not handle the
        // sub.
        return BA.SubDelegator.SubNotFound;
    }
}
