package cl.sellara.android;

import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;

public class userdevicelicence extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public B4XViewWrapper detailsPanel = null;
    public Map deviceData = null;
    public Map labels = null;
    public clspd loadingOverlay = null;
    public main mainModule = null;
    public xc helperModule = null;

    /**
     * Resumable state machine for the check-out/renew click. Each case is one step; resume is
     * called again after each wait and continues from the saved state. State -1 ends it.
     */
    public static class ResumableSub_btnCheckOutRenew_Click extends BA.ResumableSub {
        public ResumableSub_btnCheckOutRenew_Click(cl.sellara.android.userdevicelicence parent) {
            this.parent = parent;
        }
        cl.sellara.android.userdevicelicence parent;
        JSONParser.JSONGenerator _json = null;
        String _datajson = "";
        String _url = "";
        String _data = "";
        httpjob _joblocal = null;
        Map _map1 = null;
        Map _map2 = null;
        IntentWrapper _intent1 = null;
        auxerror500 _auxerror = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        state = 1;
//Dim json As JSONGenerator
                        _json = new JSONParser.JSONGenerator();
//json.Initialize(deviceData.Get("rate"))
                        _json.Initialize((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(parent.deviceData.Get((Object)("rate")))));
//Dim datajson = json.ToPrettyString(1) As String
                        _datajson = _json.ToPrettyString((int) (1));
//Dim url As String = main.statusText  & main.sessionMap & "devices.aspx"
                        _url = parent.mainModule._statustext+parent.mainModule._apipath+"devices.aspx";
//Dim data As String = "FLAG=PUT.PO.LICENCE&idPropiedad=" &  deviceData.Get("idPropiedad") & "&idControl=" & main.userData.Get("idControl") & "&rate=" & labels.Get("rate")
                        _data = "FLAG=PUT.PO.LICENCE&idPropiedad="+BA.ObjectToString(parent.deviceData.Get((Object)("idPropiedad")))+"&idControl="+BA.ObjectToString(parent.mainModule._userdata.Get((Object)("idControl")))+"&rate="+BA.ObjectToString(parent.labels.Get((Object)("rate")));
//url = helperModule.signUrl(url)
                        _url = parent.helperModule.signUrl(ba,_url);
//helperModule.openUrl(url & "&" & data)
                        parent.helperModule.openUrl(ba,_url+"&"+_data);
//loadingOverlay.show(helperModule.translate("DEVICECONFIG.RATE2"))
                        parent.loadingOverlay._show(parent.helperModule.translate(ba,"DEVICECONFIG.RATE2"));
//Dim joblocal As httpjob
                        _joblocal = new httpjob();
//joblocal.Initialize("", Me)
                        _joblocal._initialize(ba,"",parent);
//joblocal.putJson(url & "&" & data, datajson)
                        _joblocal.putJson(_url+"&"+_data,_datajson);
//joblocal.getRequest.SetContentType("application/json")
                        _joblocal.getRequest().SetContentType("application/json");
//joblocal.getRequest.SetHeader("token",main.uiHelper.getToken("firebaseToken"))
                        _joblocal.getRequest().SetHeader("token",BA.ObjectToString(parent.mainModule._uihelper._getvalue("firebaseToken")));
//joblocal.getRequest.SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0")
                        _joblocal.getRequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
//joblocal.getRequest.setTimeout(10000)
                        _joblocal.getRequest().setTimeout((int) (10000));
//Wait For (joblocal) JobDone(joblocal As HttpJob)
                        Common.WaitFor("jobdone", ba, this, _joblocal);
                        // State 15 is saved before returning, so the JobDone callback resumes at
                        // case 15 with the finished job in result[0].
                        state = 15;
                        return;
                    case 15:
                        state = 1;
                        // The job delivered by JobDone replaces the local reference. The Success
                        // and Response read later come from this object.
                        _joblocal = (httpjob) result[0];
                        ;
//If joblocal.Success Then
                        if (true) break;

                    case 1:
                        state = 14;
                        // Any transport or HTTP failure goes to case 13, which shows the error
                        // panel over detailsPanel. Only success goes on to parse the body.
                        if (_joblocal.success) { 
                            state = 3;
                        }
                        else {
                        state = 13;
                        }
                        // Breaking out of the switch lets the while loop run the case for the new
                        // state at once, without returning to the caller.
                        if (true) break;

                    case 3:
                        state = 4;
//Dim map1 As Map = joblocal.Response.ToMap
                        _map1 = new Map();
                        // The body must be a JSON object. An array or non-JSON text makes ToMap
                        // throw and ends the sub with an exception.
                        _map1 = ((JSONParser.JSONConverter)AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal.getResponse())).ToMap();
//If map1.Get("code") = 0 Then
                        if (true) break;

                    case 4:
                        state = 11;
                        // "code" is compared as a number, so 0, "0" and 0.0 all count as success.
                        // Any other code goes to case 11 and ends with no further action here.
                        if ((0.0==BA.ObjectToNumber(_map1.Get((Object)("code"))))) { 
                            state = 6;
                        };
                        if (true) break;

                    case 6:
                        state = 7;
//Dim map2 As Map = map1.Get("propiedad")
                        _map2 = new Map();
                        // "propiedad" must be a JSON object. If it is missing or has another type,
                        // the cast to java.util.Map fails.
                        _map2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_map1.Get((Object)("propiedad"))));
//If map2.ContainsKey("TBKToken") Then
                        if (true) break;

                    case 7:
                        state = 10;
                        // The checkout page is opened only when the response carries a TBKToken.
                        // Without it the sub ends through case 10.
                        if (_map2.ContainsKey((Object)("TBKToken"))) { 
                            state = 9;
                        };
                        if (true) break;

                    case 9:
                        // The checkout URL takes idDevicePurchase from the same "propiedad"
                        // object, so a missing key becomes the text the converter gives for null.
                        state = 10;
//url = main.statusText  &  main.sessionMap & "devices.checkout.aspx?idDevicePurchase=" & map2.Get("idDevicePurchase")
                        _url = parent.mainModule._statustext+parent.mainModule._apipath+"devices.checkout.aspx?idDevicePurchase="+BA.ObjectToString(_map2.Get((Object)("idDevicePurchase")));
//main.launchIntent = Null
                        parent.mainModule.launchIntent = (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), (Intent) Common.Null);
//Dim intent1 As Intent
                        _intent1 = new IntentWrapper();
//intent1.Initialize("android.intent.action.VIEW", url)
                        _intent1.Initialize("android.intent.action.VIEW",_url);
//StartActivity(intent1)
                        Common.StartActivity(ba,_intent1.getObject());
//loadingOverlay.hide
                        parent.loadingOverlay.hide();
                        if (true) break;
                        ;

                    case 10:
                        state = 11;
                        if (true) break;

                    case 11:
                        state = 14;
                        if (true) break;

                    case 13:
                        state = 14;
//Dim auxerror As auxerror500
                        _auxerror = new auxerror500();
//auxerror.Initialize(detailsPanel)
                        _auxerror._initialize(ba,parent.detailsPanel);
//auxerror.showError
                        _auxerror.showError();
                        if (true) break;

                    case 14:
                        // With state -1, the next pass of the loop returns from case -1. This is
                        // the single exit for all branches.
                        state = -1;
                        ;
                        if (true) break;

                }
            }
        }
    }
}
