package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;

public class userble extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public Common __c = null;
public B4XViewWrapper checkbox = null;
public B4XViewWrapper.XUI xui = null;
public Map sessionData = null;
public Map fields = null;
public clscheckbox chkbox = null;
public clspd loader = null;
public main mainActivity = null;
public xc appUtils = null;
    
/**
 * Resumable handler for the config button. It validates the form, registers the owner over HTTP,
 * then sends a Wi-Fi setup command as JSON over BLE. Each "break" re-enters the switch at the new
 * state. A "return" either ends the run or, after WaitFor, suspends it until resume is called
 * again.
 */
public static class ResumableSub_btnConfig_Click extends BA.ResumableSub {

cl.sellara.android.as_textfieldadvanced _owner = null;
cl.sellara.android.as_textfieldadvanced _netpass = null;
boolean _isvalid = false;
String _url = "";
String _data = "";
httpjob _joblocal = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
b4xdialog _dialog = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.collections.Map _mp = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _js = null;
cl.sellara.android.userble parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // The outer loop lets the catch block redirect to catchState and keep running the state
    // machine instead of leaving resume.
    while (true) {
        try {
            while (true) {
                switch (this.state) {
case -1:
return;

case 0:
this.state = 1;
parent.prepareCommand();
_owner = (cl.sellara.android.as_textfieldadvanced) parent.fields.Get((Object)("owner"));
if (true) break;

case 1:
this.state = 8;
if (parent.fields.ContainsKey((Object)("netPass"))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_netpass = (cl.sellara.android.as_textfieldadvanced) parent.fields.Get((Object)("netPass"));
if (true) break;

case 4:
this.state = 7;
// Passwords shorter than 8 characters after trimming are rejected with a warning toast, and
// nothing is sent.
if (_netpass.getValue().trim().length()<8) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(main.getObject()),"setToast",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("msg"),(Object)(parent.appUtils.translate(ba,"BLE.WARN-PWD")),(Object)("template"),(Object)("WARNING")}));
// Returning here ends the sub for good, because no WaitFor is pending, so the state set above is
// never resumed.
if (true) return;
;
if (true) break;

case 7:
this.state = 8;
;
if (true) break;

case 8:
this.state = 28;
// Static network settings are only validated when the checkbox is checked
if (parent.chkbox.IsChecked()) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
if (true) break;

case 11:
this.state = 14;
// IP, mask and gateway are checked in that order, and only the first invalid one is reported
// before the sub ends.
if (anywheresoftware.b4a.keywords.Common.Not(parent.appUtils.isValidAddress(ba,((cl.sellara.android.as_textfieldadvanced)parent.fields.Get((Object)("netIp"))).getField().getText().trim()))) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(main.getObject()),"setToast",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("msg"),(Object)(parent.appUtils.translate(ba,"INVALID.ADDRESS")),(Object)("template"),(Object)("WARNING")}));
if (true) return;
;
if (true) break;

case 14:
this.state = 17;
if (anywheresoftware.b4a.keywords.Common.Not(parent.appUtils.isValidAddress(ba,((cl.sellara.android.as_textfieldadvanced)parent.fields.Get((Object)("netMask"))).getField().getText().trim()))) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(main.getObject()),"setToast",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("msg"),(Object)(parent.appUtils.translate(ba,"INVALID.ADDRESS")),(Object)("template"),(Object)("WARNING")}));
if (true) return;
;
if (true) break;

case 17:
this.state = 20;
if (anywheresoftware.b4a.keywords.Common.Not(parent.appUtils.isValidAddress(ba,((cl.sellara.android.as_textfieldadvanced)parent.fields.Get((Object)("netGateway"))).getField().getText().trim()))) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(main.getObject()),"setToast",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("msg"),(Object)(parent.appUtils.translate(ba,"INVALID.ADDRESS")),(Object)("template"),(Object)("WARNING")}));
if (true) return;
;
if (true) break;

case 20:
this.state = 27;
// The DNS field is optional; it is only validated when filled in
if (!((cl.sellara.android.as_textfieldadvanced)parent.fields.Get((Object)("netDns1"))).getField().getText().trim().equals("")) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
if (true) break;

case 23:
this.state = 26;
if (anywheresoftware.b4a.keywords.Common.Not(parent.appUtils.isValidAddress(ba,((cl.sellara.android.as_textfieldadvanced)parent.fields.Get((Object)("netDns1"))).getField().getText().trim()))) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(main.getObject()),"setToast",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("msg"),(Object)(parent.appUtils.translate(ba,"INVALID.ADDRESS")),(Object)("template"),(Object)("WARNING")}));
if (true) return;
;
if (true) break;

case 26:
this.state = 27;
;
if (true) break;

case 27:
this.state = 28;
;
if (true) break;

case 28:
this.state = 29;
_isvalid = parent.__c.False;
// The second argument is passed as the string form of Null.
_isvalid = parent.appUtils.isValidMobile(ba,_owner.getValue(),BA.ObjectToString(parent.__c.Null));
if (true) break;

case 29:
this.state = 32;
if (anywheresoftware.b4a.keywords.Common.Not(_isvalid)) { 
this.state = 31;
}if (true) break;

case 31:
this.state = 32;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(main.getObject()),"setToast",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("msg"),(Object)(parent.appUtils.translate(ba,"DEVICEBLE.INVALIDMOBILE")),(Object)("template"),(Object)("WARNING")}));
if (true) return;
;
if (true) break;

case 32:
this.state = 33;
_url = parent.mainActivity._statustext+parent.mainActivity._apipath+"devices.aspx";
_data = "FLAG=USER.REGISTERED"+"&owner="+((cl.sellara.android.as_textfieldadvanced)parent.fields.Get((Object)("owner"))).getField().getText();
_url = parent.appUtils.buildUrl(ba,_url);
parent.appUtils.log(ba,_url+"&"+_data);
parent.loader._show(parent.appUtils.translate(ba,"DEVICEBLE.REGISTERING"));
_joblocal = new httpjob();
_joblocal._initialize(ba,"",parent);
_joblocal._poststring(_url,_data);
_joblocal._getrequest().SetHeader("token",BA.ObjectToString(parent.mainActivity._uihelper.Get("firebaseToken")));
// The timeout is in milliseconds, so 10000 means the request gives up after 10 seconds.
_joblocal._getrequest().setTimeout(10000);
// Suspended until the HTTP job is done; resumes at state 51
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_joblocal));
this.state = 51;
return;

case 33:
this.state = 40;
// An unsuccessful job skips parsing and the code check, and goes straight on to the setup dialog.
if (_joblocal._success) { 
this.state = 35;
}if (true) break;

case 35:
this.state = 36;
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getresponse())).ToMap();
if (true) break;

case 36:
this.state = 39;
// Any non-zero "code" in the response stops the flow and shows the server's "status" text as a
// DANGER toast.
if ((int) (BA.ObjectToNumber(_map1.Get((Object)("code"))))!=0) { 
this.state = 38;
}if (true) break;

case 38:
this.state = 39;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(main.getObject()),"setToast",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("msg"),_map1.Get((Object)("status")),(Object)("template"),(Object)("DANGER")}));
if (true) return;
;
if (true) break;

case 39:
this.state = 40;
;
if (true) break;

case 40:
this.state = 41;
parent.loader.createLoader();
parent.xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_dialog = new b4xdialog();
_dialog._initialize(ba,parent.checkbox);
_dialog = parent.appUtils.setupDialog(ba,_dialog);
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = parent.appUtils.createPanel(ba,parent.checkbox,parent.appUtils.translate(ba,"DEVICEBLE.VERIFYWIFI"),"radar.send.json");
_dialog.SetView((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _p.getObject())),"","","");
// The dialog is kept in sessionData under "dialog", so it outlives this sub.
parent.sessionData.Put((Object)("dialog"),(Object)(_dialog));
_mp = new anywheresoftware.b4a.objects.collections.Map();
// The static network keys always exist and are empty strings by default. They are filled only when
// the checkbox is checked. SSID and password go through encode, while the owner is only trimmed.
_mp = parent.__c.createMap(new Object[] {(Object)("method"),(Object)("Wifi.Setup"),(Object)("netSSID"),(Object)(parent.appUtils.encode(ba,BA.ObjectToString(parent.sessionData.Get((Object)("netSSID"))))),(Object)("netPass"),(Object)(parent.appUtils.encode(ba,_netpass.getValue().trim())),(Object)("owner"),(Object)(_owner.getValue().trim()),(Object)("netIp"),(Object)(""),(Object)("netMask"),(Object)(""),(Object)("netGateway"),(Object)(""),(Object)("netDns1"),(Object)("")});
if (true) break;

case 41:
this.state = 44;
if (parent.chkbox.IsChecked()) { 
this.state = 43;
}if (true) break;

case 43:
this.state = 44;
_mp.Put((Object)("netIp"),(Object)(((cl.sellara.android.as_textfieldadvanced)parent.fields.Get((Object)("netIp"))).getField().getText().trim()));
_mp.Put((Object)("netMask"),(Object)(((cl.sellara.android.as_textfieldadvanced)parent.fields.Get((Object)("netMask"))).getField().getText().trim()));
_mp.Put((Object)("netGateway"),(Object)(((cl.sellara.android.as_textfieldadvanced)parent.fields.Get((Object)("netGateway"))).getField().getText().trim()));
_mp.Put((Object)("netDns1"),(Object)(((cl.sellara.android.as_textfieldadvanced)parent.fields.Get((Object)("netDns1"))).getField().getText().trim()));
if (true) break;

case 44:
this.state = 45;
_js = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_js.Initialize(_mp);
if (true) break;

case 45:
this.state = 50;
// Exceptions thrown by sendCommand are routed to state 49, where they are logged and the sub ends
// normally instead of propagating.
this.catchState = 49;
this.state = 47;
if (true) break;

case 47:
this.state = 50;
this.catchState = 49;
parent.sendCommand(parent.mainActivity._service_uuid,parent.mainActivity._characteristic_uuid_rx,_js.ToString());
if (true) break;

case 49:
this.state = 50;
this.catchState = 0;
parent.appUtils.log(ba,BA.ObjectToString(parent.__c.LastException(ba)));
if (true) break;

case 50:
this.state = -1;
this.catchState = 0;
;
if (true) break;

case 51:
this.state = 33;
// WaitFor hands back the finished job as the first result, replacing the local reference before
// the success check at state 33.
_joblocal = (httpjob) result[0];
;
if (true) break;

default:
if (true) break;
                }
            }
        } catch (Exception e) {
            // A catchState of 0 means no handler is active, so the exception is rethrown to the
            // caller.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
}
