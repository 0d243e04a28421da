package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

public class userdevicelicence extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    public customlistview _listdata1 = null;
    public customlistview _listdata2 = null;
    public String _appliedpagestate = "";
    public Map _datamap = null;
    public main _main = null;
    public col _col = null;
    public b4xpages _b4xpages = null;

    public String _jobdone(httpjob job) throws Exception {
        if (job._success) {
            if (job._jobname.equals("POSTTX")) {
                new Map();
                Map map = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),
                        job._getstring()))
                        .ToMap();
                // Success is a numeric "code" of 0. Any other code shows the response "status" as
                // a DANGER toast, and the page data is left unchanged.
                if (0.0 == BA.ObjectToNumber(map.Get("code"))) {
                    // The "propiedad" object becomes the new page data, and the page's initStart
                    // then builds its lists from it.
                    _datamap = xc._tomap(ba,
                            (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) map.Get("propiedad")));
                    Common.CallSubNew(ba, b4xpages._getpage(ba, "pUserDeviceLicence"),
                            "initStart");
                } else {
                    Common.CallSubNew2(ba, main.getObject(), "setToast",
                            Common.createMap(new Object[]{"msg", map.Get("status"), "template", "DANGER"}));
                }
            }
        } else {
            // A failed request shows the error view on _root instead of a toast.
            auxerror500 auxerror = new auxerror500();
            auxerror._initialize(ba, _root);
            auxerror._show();
        }
        // The job is released on every path, including failures and job names other than POSTTX.
        job._release();
        return "";
    }

    public String _refreshpage() throws Exception {
        // Before the page is created _root is uninitialized, so a refresh does nothing.
        if (_root.IsInitialized()) {
            _b4xpage_created(_root);
        }
        return "";
    }

    public void _remote_url(Object[] os) throws Exception {
        new ResumableSub_Remote_Url(this, os).resume(ba, null);
    }

    public String _setmap(Map map)
            throws Exception {
        _datamap.Initialize();
        _datamap = map;
        // Only _listdata is checked. _listdata1 and _listdata2 are assumed to be initialized
        // whenever it is.
        if (_listdata.IsInitialized()) {
            _listdata._clear();
            _listdata1._clear();
            _listdata2._clear();
        }
        // Rebuilding after the clears keeps rows from the previous map from remaining.
        _initstart();
        return "";
    }

    public String _tmrsearch_tick() throws Exception {
        return "";
    }

    // Hands intent:// links over to the payment app instead of loading them in the web view.
    public boolean _wv_overrideurl(String s) throws Exception {
        if (s.startsWith("intent://")) {
            try {
                IntentWrapper wrapper = new IntentWrapper();
                wrapper.Initialize("cl.transbank.onepay", BA.ObjectToString(xc._parseintenturi(ba, s)));
                Common.StartActivity(ba, wrapper.getObject());
                s.toLowerCase().startsWith("llavemovil://");
            } catch (Exception e) {
                ba.setLastException(e);
                xc._logerror(ba, BA.ObjectToString(Common.LastException(ba)));
            }
        }
        return false;
    }

    public String _wv_pagefinished(String s) throws Exception {
        ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                _webview.getObject()))
                .SetVisibleAnimated(300, true);
        return "";
    }

    @Override
    public Object callSub(String s, Object o, Object[] os) throws Exception {
        // The sender is set before dispatch so the called sub can read it as its Sender.
        BA.senderHolder.set(o);
        if (BA.fastSubCompare(s, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) os[0]);
        }
        if (BA.fastSubCompare(s, "B4XPAGE_INVISIBLE")) {
            return _b4xpage_invisible();
        }
        if (BA.fastSubCompare(s, "HOME_CLICK")) {
            return _home_click();
        }
        if (BA.fastSubCompare(s, "INITSTART")) {
            return _initstart();
        }
        if (BA.fastSubCompare(s, "JOBDONE")) {
            return _jobdone((httpjob) os[0]);
        }
        if (BA.fastSubCompare(s, "SETMAP")) {
            return _setmap((Map) os[0]);
        }
        // Any name other than these six returns SubNotFound.
        return BA.SubDelegator.SubNotFound;
    }

    public void _complete(int i) throws Exception {}

    public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
        IntentWrapper _in = null;
        userdevicelicence parent;

        public ResumableSub_B4XPage_Appear(userdevicelicence parent) {
            this.parent = parent;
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
                            B4XViewWrapper wrapper = this.parent._root;
                            // The background colour is applied on every appearance, before any
                            // rebuild.
                            wrapper.setColor(col._getbackgroundcolor(ba));
                            continue;
                        }
                    case 1:
                        // If the lists were never built, the page has not been created yet, so the
                        // rebuild check is skipped and only the delayed reveal runs.
                        state = 8;
                        if (this.parent._listdata.IsInitialized()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        {
                            state = 7;
                            // Rebuild the page when the app-wide state changed since it was last built
                            if (!main._layoutsuffix.equals(this.parent._appliedpagestate)) {
                                state = 6;
                            }
                            continue;
                        }
                    case 6:
                        {
                            state = 7;
                            userdevicelicence parent = this.parent;
                            parent._b4xpage_created(parent._root);
                            // The applied state is recorded only after rebuilding, so later
                            // appearances skip the rebuild until main._pagestate changes again.
                            this.parent._appliedpagestate = main._layoutsuffix;
                            continue;
                        }
                    case 7:
                        state = 8;
                        continue;
                    case 8:
                        {
                            state = 9;
                            // This pauses for 300 ms. Resumption continues at state 17, which
                            // fades the page in before the intent checks in state 9.
                            Common.Sleep(ba, this, 300);
                            state = 17;
                            return;
                        }
                    case 9:
                        state = 16;
                        if (_in.IsInitialized()) {
                            state = 11;
                        }
                        continue;
                    case 11:
                        state = 12;
                        continue;
                    case 12:
                        state = 15;
                        if (_in.GetData() != null) {
                            state = 14;
                        }
                        continue;
                    case 14:
                        state = 15;
                        continue;
                    case 15:
                        state = 16;
                        continue;
                    case 16:
                        state = -1;
                        continue;
                    case 17:
                        {
                            state = 9;
                            B4XViewWrapper wrapper = this.parent._root;
                            wrapper.SetVisibleAnimated(300, true);
                            _in = new IntentWrapper();
                            // This replaces the empty wrapper with the starting intent of the
                            // activity hosting the page.
                            _in = b4xpages._getnativeparent(ba, this.parent).GetStartingIntent();
                            continue;
                        }
                    default:
                        continue;
                }
            }
        }
    }

    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        userdevicelicence parent;

        public ResumableSub_B4XPage_CloseRequest(userdevicelicence parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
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
                            // The close request is always answered with false, so the page does
                            // not close on its own. With back enabled, _home_click handles
                            // navigation first.
                            Common.ReturnFromResumableSub(this, false);
                            return;
                        }
                        this.state = 4;
                        parent._home_click();
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    }
                    this.state = 4;
                    boolean backEnabled = parent._actionbar._getbackenabled();
                    if (backEnabled) {
                        this.state = 3;
                    }
                    continue;
                }
                this.state = 1;
            }
            Common.ReturnFromResumableSub(this, null);
        }
    }

    public static class ResumableSub_btnCalculateRenew_Click extends BA.ResumableSub {
        int limit1;
        int limit26;
        int step1;
        int step26;
        int _i = 0;
        String _url = "";
        String _data = "";
        httpjob _joblocal = null;
        Map _map1 = null;
        Map _map2 = null;
        Map _rate = null;
        B4XViewWrapper _p1 = null;
        List _items = null;
        Map _item = null;
        clsmenuitem _cusuarios = null;
        clstitle _title = null;
        auxerror500 _auxerror = null;
        userdevicelicence parent;

        public ResumableSub_btnCalculateRenew_Click(userdevicelicence parent) {
            this.parent = parent;
        }
    }
}
