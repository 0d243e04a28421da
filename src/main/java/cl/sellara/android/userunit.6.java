package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import b4a.example3.customlistview;

/**
 * Page for one unit. Its list shows either the unit's log dates (tag "LOGS") or the entries of one
 * date (tag "LOG").
 */
public class userunit extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public B4XViewWrapper contentView = null;
    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    public Map unitData = null;
    public clspd loadingOverlay = null;
    public main mainActivity = null;
    public xc appHelper = null;

    // asks the server for the log entries of one date and lists them
    public static class ResumableSub_btnLog_Click extends BA.ResumableSub {
        int limit22;
        int step22;
        Map _logs = null;
        String _url = "";
        String _data = "";
        httpjob _joblocal = null;
        Map _map1 = null;
        int _i = 0;
        Map _lg = null;
        PanelWrapper _p = null;
        auxerror500 _auxerror = null;
        userunit parent;
        Object _value;

        public ResumableSub_btnLog_Click(userunit parent, Object o) {
            this.parent = parent;
            _value = o;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        {
                            state = 1;
                            // The page stays hidden until state 20 shows it again, on success and
                            // on both failure paths.
                            parent._b4xpage_invisible();
                            _logs = new Map();
                            // _value is the item data that btnLogs stored on the clicked menu
                            // item, so "fecha" is one of the unit's log dates.
                            _logs = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _value);
                            _url = main._statustext + main._apipath + "devices.aspx";
                            _data = "FLAG=LOGS&idPropiedad="
                                    + BA.ObjectToString(parent.unitData.Get("idPropiedad"))
                                    + "&fecha=" + BA.ObjectToString(_logs.Get("fecha"));
                            _url = xc.buildUrl(ba, _url);
                            //to debug log the data sent
                            xc.logRequest(ba, _url + "&" + _data);
                            parent.loadingOverlay._show(xc.getText(ba, "DEVICECONFIG.REQUESTLOG"));
                            (_joblocal = new httpjob())._initialize(ba, "", parent);
                            // ready to send the request
                            _joblocal.prepare(_url, _data);
                            OkHttpClientWrapper.OkHttpRequest request = _joblocal.createRequest();
                            request.SetHeader("token",
                                    BA.ObjectToString(main._uihelper._getvalue("firebaseToken")));
                            _joblocal.createRequest().setTimeout(10000);
                            // Suspends until the job raises jobdone. State 21 is then resumed and
                            // takes the finished job from os[0].
                            Common.WaitFor("jobdone", ba, this, _joblocal);
                            state = 21;
                            break;
                        }
                    case 1:
                        {
                            // Default target, so both outcomes end in state 20, where the job is
                            // released and the page is shown.
                            state = 20;
                            boolean success = _joblocal.jobSuccess;
                            if (success) {
                                state = 3;
                                continue;
                            }
                            // A job that did not succeed shows the error-500 overlay over
                            // contentView instead of the list.
                            state = 19;
                            continue;
                        }
                    case 3:
                        {
                            state = 4;
                            parent._actionbar.setTitle(xc.getText(ba,
                                    "DEVICECONFIG.LOG") + " " + BA.ObjectToString(_logs.Get("fecha")));
                            // The overlay is only hidden on the success path.
                            parent.loadingOverlay.hide();
                            _map1 = new Map();
                            _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),
                                    _joblocal.getResponse()))
                                    .ToMap();
                            continue;
                        }
                    case 4:
                        state = 17;
                        // A server code of 0 means the logs were returned. Any other code shows
                        // the server's "status" text as a DANGER toast, and the list is left
                        // unchanged.
                        if (0.0 == BA.ObjectToNumber(_map1.Get("code"))) {
                            state = 6;
                            continue;
                        }
                        state = 16;
                        continue;
                    case 6:
                        state = 7;
                        continue;
                    case 7:
                        state = 14;
                        // With an empty "logs" array the list is not cleared, so it keeps its
                        // previous items under the new title.
                        if (((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _map1.Get("logs")))
                                .getSize() > 0) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        {
                            state = 10;
                            parent._listdata._clear();
                            // Marks that the list now holds log entries rather than log dates.
                            parent._listdata._asview().setTag("LOG");
                            continue;
                        }
                    case 10:
                        state = 13;
                        this.step22 = 1;
                        // Last index of the loop, inclusive. For example, 3 entries give indexes 0
                        // to 2.
                        limit22 = ((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) _map1.Get("logs"))).getSize() - 1;
                        _i = 0;
                        state = 22;
                        continue;
                    case 12:
                        {
                            state = 23;
                            _lg = new Map();
                            _lg = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) ((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) _map1.Get("logs"))).Get(_i));
                            _p = new PanelWrapper();
                            _p = parent.buildLogItem(_lg);
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _p.getObject()), "");
                            continue;
                        }
                    case 13:
                        {
                            state = 14;
                            // Yields once so the added items are laid out before jumping to the
                            // first one in state 24. The state=14 just above is overwritten before
                            // the suspend.
                            Common.Sleep(ba, this, 0);
                            state = 24;
                            return;
                        }
                    case 14:
                        state = 17;
                        continue;
                    case 16:
                        {
                            state = 17;
                            Class mainClass = main.getObject();
                            Common.CallSubNew2(ba, mainClass, "setToast",
                                    Common.createMap(new Object[]{"msg", _map1.Get("status"), "template", "DANGER"}));
                            continue;
                        }
                    case 17:
                        state = 20;
                        continue;
                    case 19:
                        {
                            state = 20;
                            (_auxerror = new auxerror500())
                                    ._initialize(ba, parent.contentView);
                            _auxerror.show();
                            continue;
                        }
                    case 20:
                        {
                            state = -1;
                            // Runs on every path once the job has finished, so each request's job
                            // is released exactly once.
                            _joblocal.release();
                            B4XViewWrapper wrapper = parent.contentView;
                            // Undoes the hiding done at the start with a 300 ms fade-in.
                            wrapper.SetVisibleAnimated(300, true);
                            continue;
                        }
                    case 21:
                        state = 1;
                        _joblocal = (httpjob) os[0];
                        continue;
                    case 22:
                        {
                            state = 13;
                            int step22 = this.step22;
                            // Generic loop test for either step sign. Here the step is always 1,
                            // so it reads as _i <= limit22.
                            if (step22 > 0 && _i <= limit22 || step22 < 0 && _i >= limit22) {
                                state = 12;
                            }
                            continue;
                        }
                    case 23:
                        state = 22;
                        _i += this.step22;
                        continue;
                    case 24:
                        {
                            state = 14;
                            parent._listdata._jumptoitem(0);
                            Common.Sleep(ba, this, 0);
                            state = 25;
                            return;
                        }
                    case 25:
                        state = 14;
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    // lists the log dates of the unit, one menu item per date
    public static class ResumableSub_btnLogs_Click extends BA.ResumableSub {
        int limit5;
        int step5;
        int _i = 0;
        Map _logs = null;
        clsmenuitem _clsmenu = null;
        userunit parent;
        Object _value;

        public ResumableSub_btnLogs_Click(userunit parent, Object o) {
            this.parent = parent;
            _value = o;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        {
                            state = 1;
                            // The page is hidden while the list is rebuilt and shown again in
                            // state 8.
                            parent._b4xpage_invisible();
                            parent._listdata._clear();
                            // Marks that the list now holds log dates.
                            parent._listdata._asview().setTag("LOGS");
                            parent._actionbar.setTitle(xc.getText(ba,
                                    "LOGS.TITLE") + " "
                                    + BA.ObjectToString(parent.unitData.Get("SNPropiedad")));
                            continue;
                        }
                    case 1:
                        state = 4;
                        this.step5 = 1;
                        // Built from the "logs" array already held in unitData, with no server
                        // call. An empty array gives -1, so no items are added.
                        limit5 = ((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) parent.unitData.Get("logs")))
                                .getSize() - 1;
                        _i = 0;
                        state = 5;
                        continue;
                    case 3:
                        {
                            state = 6;
                            _logs = new Map();
                            _logs = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) ((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) parent.unitData.Get("logs")))
                                    .Get(_i));
                            // each item raises btnLog_Click with its log entry
                            (_clsmenu = new clsmenuitem())._initialize(ba, parent, "btnLog");
                            _clsmenu.setTitle(BA.ObjectToString(_logs.Get("fecha")));
                            // "records" is converted to a number and cut to an int for display on
                            // the item.
                            _clsmenu.setRecords((int) BA.ObjectToNumber(_logs.Get("records")));
                            // The raw log map becomes the item's data and is handed back as _value
                            // to btnLog_Click.
                            _clsmenu.setItemData(_logs.getObject());
                            _clsmenu.build();
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _clsmenu.getView()
                                    .getObject()), "");
                            continue;
                        }
                    case 4:
                        {
                            state = -1;
                            // The state is set to -1 and then overwritten with 7. The sleep lets
                            // the items lay out before jumping to item 0.
                            Common.Sleep(ba, this, 0);
                            state = 7;
                            return;
                        }
                    case 5:
                        {
                            state = 4;
                            int step5 = this.step5;
                            if (step5 > 0 && _i <= limit5 || step5 < 0 && _i >= limit5) {
                                state = 3;
                            }
                            continue;
                        }
                    case 6:
                        state = 5;
                        _i += this.step5;
                        continue;
                    case 7:
                        {
                            state = -1;
                            parent._listdata._jumptoitem(0);
                            // A second yield after the jump, before the page is shown again in
                            // state 8.
                            Common.Sleep(ba, this, 0);
                            state = 8;
                            return;
                        }
                    case 8:
                        {
                            state = -1;
                            B4XViewWrapper wrapper = parent.contentView;
                            wrapper.SetVisibleAnimated(300, true);
                            continue;
                        }
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Holds the state of the save-user click between suspensions: validation result, request data,
     * the HTTP job and its parsed reply.
     */
    public static class ResumableSub_btnSaveUser_Click extends BA.ResumableSub {
        boolean _isvalid = false;
        Object _value = null;
        String _url = "";
        String _data = "";
        httpjob _joblocal = null;
        Map _map1 = null;
        auxerror500 _auxerror = null;
        userunit parent;

        public ResumableSub_btnSaveUser_Click(userunit parent) {
            this.parent = parent;
        }
    }
}
