package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * A licence screen whose button handlers run as resumable state machines so they can wait on HTTP
 * jobs and sleeps.
 */
public class userdevicelicence extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;

    public B4XViewWrapper detailsPanel = null;
    public Map dataMap = null;
    public Map deviceData = null;
    public clspd loadingOverlay = null;

    public main mainModule = null;
    public xc helperModule = null;

    public static class ResumableSub_btnCheckOutUsers_Click extends BA.ResumableSub {
        JSONParser.JSONGenerator _json = null;
        String _datajson = "";
        String _url = "";
        String _data = "";
        httpjob jobLocal = null;
        anywheresoftware.b4a.objects.collections.Map _map1 = null;
        anywheresoftware.b4a.objects.collections.Map _map2 = null;
        auxerror500 _auxerror = null;
        userdevicelicence parent;

        public ResumableSub_btnCheckOutUsers_Click(userdevicelicence parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each "continue" runs the next state at once, and each "return" suspends until the
            // sub is resumed. State -1 ends the sub.
            while (true) {
                switch (state) {
                    case -1:
                        break;
                    case 0:
                        this.state = 1;
                        _json = new JSONParser.JSONGenerator();
                        _json.Initialize((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), parent.dataMap.Get((Object) ("rate"))));
                        _datajson = _json.ToPrettyString(1);

                        _url = parent.mainModule._statustext + parent.mainModule._apipath + "devices.aspx";

                        String _idpropiedad = BA.ObjectToString(parent.dataMap.Get((Object) ("idPropiedad")));
                        String _idcontrol = BA.ObjectToString(parent.mainModule._userdata.Get((Object) ("idControl")));
                        String _rate = BA.ObjectToString(parent.deviceData.Get((Object) ("rate")));

                        _data = "FLAG=PUT.PO.USERS&idPropiedad=" + _idpropiedad + "&idControl=" + _idcontrol + "&rate=" + _rate;

                        _url = parent.helperModule.prepareUrl(ba, _url);
                        parent.helperModule.logDebug(ba, _url + "&" + _data);

                        parent.loadingOverlay._show(parent.helperModule.translate(ba, "DEVICECONFIG.RATE2"));
                        jobLocal = new httpjob();
                        jobLocal._initialize(ba, "", parent);
                        // The ids and rate travel in the query string, and the pretty-printed rate
                        // map is the JSON body.
                        jobLocal._poststring(_url + "&" + _data, _datajson);
                        jobLocal._getrequest().SetContentType("application/json");
                        jobLocal._getrequest().SetHeader("token", BA.ObjectToString(parent.mainModule._uihelper._getvalue("firebaseToken")));
                        jobLocal._getrequest().SetHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
                        // The 10000 ms (10 s) limit counts as a failed job, so a timeout leads to
                        // the error dialog in state 13.
                        jobLocal._getrequest().setTimeout(10000);

                        // Suspends until "jobdone" fires for this job. Resumption enters state 15,
                        // which takes the finished job from result[0] and then checks its success
                        // in state 1.
                        Common.WaitFor("jobdone", ba, this, jobLocal);
                        this.state = 15;
                        break;
                    case 1:
                        this.state = 14;
                        if (jobLocal._success) {
                            this.state = 3;
                        } else {
                            this.state = 13;
                        }
                        continue;
                    case 3:
                        this.state = 4;
                        _map1 = new Map();
                        // The response body must be a JSON object, because ToMap parses only an
                        // object at top level.
                        _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), jobLocal._getstring())).ToMap();
                        continue;
                    case 4:
                        this.state = 11;
                        // Only code 0 goes on to the checkout check. Any other code ends the sub
                        // without showing the error dialog.
                        if (0 == BA.ObjectToNumber(_map1.Get((Object) ("code")))) {
                            this.state = 6;
                        }
                        continue;
                    case 6:
                        this.state = 7;
                        _map2 = new Map();
                        _map2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), _map1.Get((Object) ("propiedad")));
                        continue;
                    case 7:
                        this.state = 10;
                        // The checkout page opens only when the "propiedad" object has a TBKToken
                        // key.
                        if (_map2.ContainsKey((Object) ("TBKToken"))) {
                            this.state = 9;
                        }
                        continue;
                    case 9:
                        this.state = 10;

                        _url = parent.mainModule._statustext + parent.mainModule._apipath + "devices.checkout.aspx?idDevicePurchase=" + BA.ObjectToString(_map2.Get((Object) ("idDevicePurchase")));

                        parent.checkoutWebView.setJavaScriptEnabled(true);
                        parent.checkoutWebView.LoadHtml("<html></html>");

                        // A zero sleep yields to the message loop so the blank page is handled
                        // before state 16 loads the checkout URL.
                        Common.Sleep(ba, this, 0);
                        this.state = 16;
                        return;
                    case 10:
                        this.state = 11;
                        continue;
                    case 11:
                        this.state = 14;
                        continue;
                    case 13:
                        this.state = 14;
                        _auxerror = new auxerror500();
                        _auxerror._initialize(ba, parent.detailsPanel);
                        _auxerror._show();
                        continue;
                    case 14:
                        this.state = -1;
                        continue;
                    case 15:
                        this.state = 1;
                        this.jobLocal = (httpjob) result[0];
                        continue;
                    case 16:
                        this.state = 10;
                        parent.checkoutWebView.LoadUrl(_url);
                        parent.loadingOverlay._hide();
                        continue;
                    default:
                        continue;
                }
                return;
            }
        }
    }

    public static class ResumableSub_btnTransaction_Click extends BA.ResumableSub {
        /**
         * Loop bounds and steps are kept as fields so that for-loops keep their position across
         * suspensions.
         */
        int limit122;
        int limit139;
        int step122;
        int step139;
        anywheresoftware.b4a.objects.collections.Map _transaction = null;
        B4XViewWrapper _px = null;
        clssubtitle _subtitle = null;
        clsmenuitem _clsmenu = null;
        B4XViewWrapper _pe = null;
        B4XViewWrapper _pi = null;
        LabelWrapper _lbl = null;
        B4XCanvas.B4XRect _rc = null;
        int _lmw = 0;
        int _pih = 0;
        int _pix = 0;
        LabelWrapper _bglbl = null;
        LabelWrapper _lblv = null;
        int _i = 0;
        LabelWrapper _lblline = null;
        anywheresoftware.b4a.objects.collections.Map _item = null;
        clslabelitem _cls = null;
        userdevicelicence parent;
        Object _value;

        public ResumableSub_btnTransaction_Click(userdevicelicence parent, Object _value) {
            this.parent = parent;
            this._value = _value;
        }

    }
}
