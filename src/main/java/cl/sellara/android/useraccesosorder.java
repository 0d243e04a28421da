/*
 * A B4X page that shows a list of authorised accesses, lets the user reorder them by dragging, and
 * posts the new order to the server. B4XPage_Created loads the layout and action bar, and
 * B4XPage_Appear then builds the rows from params after a short pause. When a drag ends, the order
 * of the rows on screen is sent with the sector id and the loading flag is raised. HOME_Click
 * reads that flag to decide whether to show a progress dialog for a second before returning to
 * MainPage. The BA runtime dispatches the framework events by name through callSub and the cached
 * sub table.
 */
package cl.sellara.android;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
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
 * callSub handles a few subs by name; the framework resolves the others through the method table
 * built from this class.
 */
public class useraccesosorder extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so the reflected sub table is loaded once by the first instance and shared by every
     * later one.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;

    public B4XViewWrapper cachedPropiedad = null;
    public B4XViewWrapper.XUI xui = null;
    public B4XViewWrapper pnlBody = null;

    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    public List tempList = null;
    public String propertyId = "";
    public clsbadgermenu badgerMenu = null;
    public Timer searchTimer = null;
    public Map dataMap = null;
    public List params = null;
    public clvdragger dragger = null;
    public boolean loading = false;
    public B4XViewWrapper layoutHolder = null;
    public clspd progressDialog = null;

    public dateutils dateUtils = null;
    public main mainActivity = null;
    public xc appUtils = null;
    public col colors = null;
    public firebasemessaging firebaseMessaging = null;
    public keeprunningservice keepRunningService = null;
    public starter starter = null;
    public b4xpages pages = null;
    public b4xcollections collections = null;
    public base64encodedecodeimage imageCodec = null;
    public httputils2service httpService = null;
    public xuiviewsutils xuiViewsUtils = null;

    /**
     * Creates the BA wrapper only once, then runs class_globals, directly through reflection in
     * shell mode and otherwise as a raised event. Every field is created there, so this must run
     * before anything touches a field.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "cl.sellara.android.useraccesosorder");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", useraccesosorder.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * innerInitialize must come first, because params only exists after class_globals has run.
     * Storing the current layout suffix here means the first appear does not see a change and
     * rebuild. The page manager's index is reset to 0.
     */
    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        params.Initialize();
        loading = false;
        propertyId = main._layoutsuffix;
        b4xpages.getManager(this.ba).pageIndex = 0;
        return this;
    }

    public void _b4xpage_created(B4XViewWrapper Root1) throws Exception {
        new ResumableSub_B4XPage_Created(this, Root1).resume(ba, null);
    }

    /**
     * Re-runs page creation on the stored root. Before B4XPage_Created the root wrapper is still
     * the empty one from class_globals, so the call does nothing.
     */
    public String _refresh() throws Exception {
        if (cachedPropiedad.IsInitialized()) {
            _b4xpage_created(cachedPropiedad);
        }
        return "";
    }

    public void _b4xpage_appear() throws Exception {
        new ResumableSub_B4XPage_Appear(this).resume(ba, null);
    }

    /**
     * The wrapper returned here lets the caller wait for the result, which is false on both paths.
     * When the back arrow is visible the close goes through HOME_Click instead.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest request = new ResumableSub_B4XPage_CloseRequest(this);
        request.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), request);
    }

    public void _home_click() throws Exception {
        new ResumableSub_HOME_Click(this).resume(ba, null);
    }

    /**
     * Skips the hide when the root was never set, which happens if the page was not created yet.
     */
    public String _b4xpage_invisible() throws Exception {
        if (cachedPropiedad.IsInitialized()) {
            cachedPropiedad.setVisible(false);
            cachedPropiedad.setColor(col.getOverlayColor(ba));
        }
        return "";
    }

    // Shrinks every list item whose tag does not contain the search text
    public String _actionbar_search(String SearchTerm) throws Exception {
        // The search term and the tags are both lowercased before comparing.
        String Stext = SearchTerm.toLowerCase();

        searchTimer.setEnabled(false);

        // The list is rebuilt first so every item starts at full height. On an empty list the
        // loop does nothing.
        _initstart(params);
        for (int i = 0; i <= _listdata._getsize() - 1; i++) {
            if (!BA.ObjectToString(_listdata._getpanel(i).getTag()).toLowerCase().contains(Stext)) {
                _listdata._resizeitem(i, -Common.DipToCurrent(1));
            }
        }

        return "";
    }

    public String _tmrsearch_tick() throws Exception {
        return "";
    }

    // Builds one list item per access in the given list
    public String _initstart(List _params) throws Exception {
        // params is stored before the readiness check, so a call made before the layout loads
        // still keeps the data, and B4XPage_Appear later rebuilds from it.
        this.params = _params;
        // _listdata is only initialised once the xListData layout is loaded in B4XPage_Created.
        // Until then no rows are built.
        if (!_listdata.IsInitialized()) {
            return "";
        }
        _actionbar._setTitle(xc.getString(ba, "ACCESS.REORDER"));
        _listdata._clear();

        // A sample text with both tall and descending letters gives one line height. Each row is
        // three line heights tall, so a 20 px line gives a 60 px row.
        clsdrawpanel _textItem = new clsdrawpanel();
        _textItem._initialize(ba, this, "");
        _textItem.setText("Hgy", xc.getFont(ba, xc.FONT), col.getContrastTextColor(ba));
        int _th = _textItem.getTextHeight();

        for (int i = 0; i <= params.getSize() - 1; i++) {
            try {
                // Each entry must be a map. If an entry fails to convert or lay out, the catch
                // logs it and only that row is skipped, while the loop goes on with the rest.
                Map data = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) params.Get(i));
                B4XViewWrapper _panel = xui.CreatePanel(ba, "");
                B4XViewWrapper _panelTwo = xui.CreatePanel(ba, "");

                clsdrawpanel _clsdptwo = new clsdrawpanel();
                _clsdptwo._initialize(ba, this, "");
                _clsdptwo.setText(BA.ObjectToString(data.Get("acceso")), xc.getFont(ba, xc.FONT), col.getContrastTextColor(ba));
                _panel.SetLayoutAnimated(0, 0, 0, xc.getPercentWidth(ba, 100.0), _th * 3);
                // The inner card is inset 20 dip left and right and 10 dip top and bottom. For a
                // 60 px row its height is 60 px minus 20 dip.
                _panel.AddView((View) _panelTwo.getObject(), Common.DipToCurrent(20), Common.DipToCurrent(10), xc.getPercentWidth(ba, 100.0) - Common.DipToCurrent(40), _panel.getHeight() - Common.DipToCurrent(20));
                _panelTwo.SetColorAndBorder(col.getOverlayColor(ba), Common.DipToCurrent(1), col.getCheckedColor(ba), Common.DipToCurrent(15));
                // The label is centred vertically. A 40 px card with 16 px text puts the top at
                // (40 - 16) / 2 = 12 px.
                _panelTwo.AddView((View) _clsdptwo.getView().getObject(), Common.DipToCurrent(10), (int) ((double) (_panelTwo.getHeight() - _clsdptwo.getTextHeight()) / 2.0), _clsdptwo.getTextWidth(), _clsdptwo.getTextHeight());

                // The row tag is built from the whole entry map. Search matches against this tag
                // as a string, and _dragger_dragend reads it back as a map to get idAutorizado.
                _panel.setTag(xc.toTag(ba, (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) params.Get(i))).getObject());
                _listdata._add(_panel, "");
            } catch (Exception e) {
                ba.setLastException(e);
                xc.logError(ba, BA.ObjectToString(Common.LastException(ba)));
            }
        }
        _actionbar._setTitle(xc.getString(ba, "ACCESS.REORDER"));
        // The dragger is set up again after every rebuild, so it works on the current rows. It
        // uses the "dragger" event prefix, which routes drag completion to _dragger_dragend.
        dragger._initialize(ba, this, "dragger", _listdata, cachedPropiedad);
        dragger.setCallback(xc.getPercentWidth(ba, 100.0), -16777216, -1, true);
        dragger.release();
        return "";
    }

    /**
     * The body is parsed only for a successful job, and handleResponse runs only when the code
     * field is 0. Parse errors are logged, and the job is released on every path, including
     * failure.
     */
    public String _jobdone(httpjob job) throws Exception {
        if (job._success) {
            try {
            Map responseJson = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), job._getstring())).ToMap();

            if (0.0 == BA.ObjectToNumber(responseJson.Get("code")) && 0.0 == BA.ObjectToNumber(responseJson.Get("code"))) {
                xc.handleResponse(ba, responseJson);
            }
            } catch (Exception e) {
                ba.setLastException(e);
                xc.logError(ba, BA.ObjectToString(Common.LastException(ba)));
            }
        }
        job._release();
        return "";
    }

    /**
     * Replaces the data and clears loading, so a HOME click straight after a new list does not
     * show the update wait.
     */
    public String _setmap(List _data) throws Exception {
        params.Initialize();
        params = _data;
        loading = false;

        _initstart(_data);
        return "";
    }

    // Sends the new order of the authorised users to the server
    public String _dragger_dragend() throws Exception {
        // Raising this flag makes HOME_Click show the update dialog and wait before leaving the
        // page.
        loading = true;
        try {
            httpjob job = new httpjob();
            job._initialize(ba, "", this);
            // The sector id comes from the first entry. With an empty params list, Get(0) throws,
            // the catch logs the error and no job is built.
            Map firstParam = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) params.Get(0));
            Map datos = Common.createMap(new Object[]{"idSector", firstParam.Get("idSector")});
            List autList = new List();
            autList.Initialize();

            // The order is read from the panels on screen, not from params, because dragging moves
            // the panels while params keeps its order. Rows A, B, C dragged to C, A, B send their
            // idAutorizado values as [C, A, B].
            for (int i = 0; i <= _listdata._getsize() - 1; i++) {
                PanelWrapper itemPanel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _listdata._getpanel(i).getObject());
                Map itemData = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) itemPanel.getTag());
                autList.Add(itemData.Get("idAutorizado"));
            }

            datos.Put("idAutorizados", autList.getObject());

            job = xc.createJob(ba, "/users/user/accessesorder", job, datos);
            job._getrequest().SetHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
            // The request timeout is 10000 ms, which is ten seconds.
            job._getrequest().setTimeout(10000);
        } catch (Exception e) {
            ba.setLastException(e);
            xc.logError(ba, BA.ObjectToString(Common.LastException(ba)));
        }

        // Runs after the catch as well, so the dialog is hidden whether the request was built or
        // not.
        progressDialog.hide();
        return "";
    }

    /**
     * Creates the empty wrappers that every other method relies on. The timer, tempList and
     * dataMap are initialised in B4XPage_Created, and params in _initialize.
     */
    public String _class_globals() throws Exception {
        cachedPropiedad = new B4XViewWrapper();
        xui = new B4XViewWrapper.XUI();
        pnlBody = new B4XViewWrapper();
        _actionbar = new clsactionbar();
        _listdata = new customlistview();
        tempList = new List();
        propertyId = "";
        badgerMenu = new clsbadgermenu();
        searchTimer = new Timer();
        dataMap = new Map();
        params = new List();
        dragger = new clvdragger();
        loading = false;
        layoutHolder = new B4XViewWrapper();
        progressDialog = new clspd();
        return "";
    }

    /**
     * Only these four subs are matched by name here. Any other returns SubNotFound, which leaves
     * the lookup to the framework.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_INVISIBLE")) {
            return _b4xpage_invisible();
        }
        if (BA.fastSubCompare(sub, "INITSTART")) {
            return _initstart((List) args[0]);
        }
        if (BA.fastSubCompare(sub, "JOBDONE")) {
            return _jobdone((httpjob) args[0]);
        }
        if (BA.fastSubCompare(sub, "SETMAP")) {
            return _setmap((List) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * In step 0 the page may be rebuilt and then waits 300 ms. Step 1 rebuilds the rows from
     * params and fades the root in over 300 ms.
     */
    public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
        useraccesosorder parent;

        public ResumableSub_B4XPage_Appear(useraccesosorder parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        // The state is set before Sleep, so the resume after the pause continues
                        // at step 1.
                        state = 1;
                        parent.cachedPropiedad.setColor(col.getOverlayColor(ba));
                        if (parent._listdata.IsInitialized()) {
                            // Rebuild the page when the value in main changed since the last build
                            if (!main._layoutsuffix.equals(parent.propertyId)) {
                                // This starts a new page-creation coroutine. Its first step runs
                                // now and the rest runs after that coroutine's own Sleep(0).
                                parent._b4xpage_created(parent.cachedPropiedad);
                                parent.propertyId = main._layoutsuffix;
                            }
                        }
                        Common.Sleep(ba, this, 300);
                        return;
                    case 1:
                        state = -1;
                        parent._initstart(parent.params);
                        parent.cachedPropiedad.SetVisibleAnimated(300, true);
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * The coroutine behind _b4xpage_closerequest. It goes to HOME_Click only when the back arrow
     * is visible, and ends with false either way.
     */
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        useraccesosorder parent;

        public ResumableSub_B4XPage_CloseRequest(useraccesosorder parent) {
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
                        if (parent._actionbar.isBackVisible()) {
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
     * Step 0 stores the root, builds the container and progress dialog and tags the root, then
     * yields with Sleep(0). Step 1 sets up the search timer, the action bar and the list layout.
     */
    public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
        String _language = "";
        useraccesosorder parent;
        B4XViewWrapper _root1;

        public ResumableSub_B4XPage_Created(useraccesosorder parent, B4XViewWrapper Root1) {
            this.parent = parent;
            this._root1 = Root1;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = -1;
                        parent.propertyId = main._layoutsuffix;
                        _language = main._language;
                        parent.cachedPropiedad = _root1;
                        parent.cachedPropiedad.setColor(col.getOverlayColor(ba));
                        parent.layoutHolder = xc.createContainer(ba, parent.cachedPropiedad);
                        parent.progressDialog._initialize(ba, parent, "", parent.cachedPropiedad);
                        parent.cachedPropiedad.setTag("MENU");
                        Common.Sleep(ba, this, 0);
                        // Setting the state after Sleep still works, because Sleep only schedules
                        // the resume, and the resume then enters step 1.
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        // A 2000 ms timer whose "tmrSearch" prefix routes ticks to
                        // _tmrsearch_tick.
                        parent.searchTimer.Initialize(ba, "tmrSearch", 2000L);
                        parent.badgerMenu._initialize(ba);
                        parent.tempList.Initialize();
                        parent.cachedPropiedad.setColor(col.getOverlayColor(ba));
                        parent._actionbar._initialize(ba, parent, "actionBar");
                        // This title is temporary, because _initstart replaces it with the reorder
                        // title whenever rows are built.
                        parent._actionbar._setTitle(xc.getString(ba, "LOGS.TITLE"));
                        parent.dataMap.Initialize();
                        parent._actionbar._setBackVisible(true);
                        parent._actionbar._setMenuVisible(false);
                        parent._actionbar._setSearchHandler(parent.layoutHolder);
                        parent._actionbar._getPanel().setTop(0);
                        parent._actionbar._getPanel().setColor(col.getOverlayColor(ba));
                        // Loading xListData is what initialises _listdata. The guards in
                        // _initstart and B4XPage_Appear depend on this step.
                        parent.layoutHolder.LoadLayout("xListData", ba);
                        parent._listdata._asview().setColor(col.getOverlayColor(ba));
                        xc.setListMargin(ba, parent._listdata, 0);
                        xc.setListSpacing(ba, parent._listdata, 0);
                        parent.progressDialog.hide();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Does nothing when the back arrow is hidden. Otherwise, after a drag it shows a progress
     * dialog, hides every page and waits one second, then tells the pages they are invisible and
     * opens MainPage.
     */
    public static class ResumableSub_HOME_Click extends BA.ResumableSub {
        useraccesosorder parent;

        public ResumableSub_HOME_Click(useraccesosorder parent) {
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
                        state = 8;
                        if (parent._actionbar.isBackVisible()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 7;
                        // The order was changed by dragging; give the update time to finish
                        if (parent.loading) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        parent.progressDialog._show("Actualizando orden");
                        b4xpages.getPages(ba).hideAll();
                        // The flag is cleared so a second click does not wait again for the same
                        // update.
                        parent.loading = false;
                        Common.Sleep(ba, this, 1000);
                        // This overwrites the earlier assignment, so the resume after the
                        // one-second sleep lands in step 9, which hides the dialog before step 7.
                        state = 9;
                        return;
                    case 7:
                        state = 8;
                        // Step 7 is reached either straight from step 4 or through step 9 after
                        // the wait, so navigation happens on both paths.
                        Common.CallSubNew(ba, b4xpages.getPages(ba), "B4XPage_Invisible");
                        xc.openPage(ba, "MainPage");
                        continue;
                    case 8:
                        state = -1;
                        continue;
                    case 9:
                        state = 7;
                        parent.progressDialog.hide();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
}
