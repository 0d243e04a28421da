package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;

public class userdevice extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public Common __c = null;
public B4XViewWrapper panel = null;
public Map dataMap = null;
public clsbottomconfirm bottomConfirm = null;
public clspd progressDialog = null;
public main mainModule = null;
public xc apiHelper = null;
public b4xpages pages = null;
public static class ResumableSub_btnTransferUser_Click extends BA.ResumableSub {
public ResumableSub_btnTransferUser_Click(cl.sellara.android.userdevice parent,Object _value) {
this.parent = parent;
this._value = _value;
}
cl.sellara.android.userdevice parent;
Object _value;
Map _usuario = null;
Map _map1 = null;
String _st = "";
auxerror500 _auxerror = null;
String _data = "";
String _url = "";
httpjob _joblocal = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state before doing its work. A return suspends the sub, and the next
    // resume call re-enters this loop at the saved state.
    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_usuario = new Map();
// _value arrives as the selected user's map. It is copied here because _value is overwritten later
// with the button result.
_usuario = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_value));
if (true) break;

case 1:
this.state = 4;
if (parent.bottomConfirm.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Takes any earlier sheet off its parent before the sheet is initialized again on the same panel.
parent.bottomConfirm._dialogpanel.RemoveViewFromParent();
 if (true) break;

case 4:
this.state = 5;
parent.bottomConfirm._initialize(ba,parent,"clsBottom",parent.panel);
if (true) break;

case 5:
// Errors from here on are handled in state 25.
this.state = 26;
this.catchState = 25;
this.state = 7;
 if (true) break;

case 7:
this.state = 8;
this.catchState = 25;
parent.bottomConfirm._title = "[Fontawesome=0xF046/] "+xc._getlabeltext(ba,"BTN.CONFIRM");
parent.bottomConfirm._cancelable = false;
_st = xc._getlabeltext(ba,"DEVICEBLE.TRANFERUSER").replace("[BR]","\n").replace("PPP",BA.ObjectToString(parent.dataMap.Get("SNPropiedad"))).replace("MMM",xc._formatphone(ba,BA.ObjectToString(_usuario.Get("movil"))));
parent.bottomConfirm._message = _st;
// The "value" entries (false for cancel, true for confirm) are what the bottom sheet reports back
// and what state 8 tests.
parent.bottomConfirm._buttons.Add(Common.createMap(new Object[]{"btnType",parent.bottomConfirm._btn_dark,"title",xc._getlabeltext(ba,"BTN.CANCEL").toUpperCase(),"value",false}).getObject());
parent.bottomConfirm._buttons.Add(Common.createMap(new Object[]{"btnType",parent.bottomConfirm._btn_info,"title",xc._getlabeltext(ba,"BTN.CONFIRM").toUpperCase(),"value",true}).getObject());
parent.bottomConfirm._defaultbutton = 0;
parent.bottomConfirm._buildlayout();
// Yields once and resumes in state 27, so the sheet is shown only after it has been built.
Common.Sleep(ba,this,0);
this.state = 27;
return;

case 8:
this.state = 23;
// By now _value holds the clicked button's value, not the user map.
if (BA.ObjectToBoolean(_value)) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
_url = main._statustext+main._apipath+"devices.aspx";
_data = "FLAG=USER.ADMIN&idDevice="+BA.ObjectToString(parent.dataMap.Get("idDevice"))+"&idPropiedad="+BA.ObjectToString(parent.dataMap.Get("idPropiedad"))+"&idControl="+BA.ObjectToString(_usuario.Get("idControl"));
_url = xc._trimurl(ba,_url);
xc._logthis(ba,_url+"&"+_data);
parent.progressDialog._show(xc._getlabeltext(ba,"DEVICECONFIG.VALIDATEUSER"));
_joblocal = new httpjob();
_joblocal._initialize(ba,"",parent);
_joblocal._poststring(_url,_data);
_joblocal._getrequest().SetHeader("token",BA.ObjectToString(main._uihelper._getvalue("firebaseToken")));
// The timeout is in milliseconds, so 10000 means 10 seconds.
_joblocal._getrequest().setTimeout(10000);
// Wait for the HTTP job to finish.
Common.WaitFor("jobdone", ba, this, _joblocal);
this.state = 29;
return;

case 11:
this.state = 22;
if (_joblocal._success) { 
this.state = 13;
}else {
this.state = 21;
}if (true) break;

case 13:
this.state = 14;
parent.progressDialog._close();
_map1 = new Map();
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),_joblocal._getstring())).ToMap();
if (true) break;

case 14:
this.state = 19;
// A "code" of 0 means success. Any other code shows the server's "status" as a danger toast.
if (0.0 == BA.ObjectToNumber(_map1.Get("code"))) { 
this.state = 16;
}else {
this.state = 18;
}if (true) break;

case 16:
this.state = 19;
parent._setproperty((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),(java.util.Map) _map1.Get("propiedad")));
Common.CallSubNew(ba,b4xpages._mainpage(ba),"B4XPage_Invisible");
xc._createpage(ba,"MainPage");
 if (true) break;

case 18:
this.state = 19;
Common.CallSubNew2(ba,main.getObject(),"setToast",Common.createMap(new Object[]{"msg",_map1.Get("status"),"template","DANGER"}));
 if (true) break;

case 19:
this.state = 22;
 if (true) break;

case 21:
this.state = 22;
_auxerror = new auxerror500();
_auxerror._initialize(ba,parent.panel);
_auxerror._show();
 if (true) break;

case 22:
this.state = 23;
// Both the success path and the failure path reach this state, so the job is released once after
// either.
_joblocal._release();
 if (true) break;

case 23:
this.state = 26;
 if (true) break;

case 25:
this.state = 26;
// catchState is reset before logging, so an error raised here propagates instead of looping back.
this.catchState = 0;
xc._logthis(ba,BA.ObjectToString(Common.LastException(ba)));
 if (true) break;

case 26:
this.state = -1;
this.catchState = 0;
if (true) break;

case 27:
this.state = 8;
parent.bottomConfirm._show();
// Wait for the user's choice in the bottom sheet.
Common.WaitFor("clsbottom_btnclick", ba, this, null);
this.state = 28;
return;

case 28:
this.state = 8;
_value = result[0];
 if (true) break;

case 29:
this.state = 11;
_joblocal = (httpjob) result[0];
 if (true) break;

            }
        } catch (Exception e) {
            // A catchState of 0 means no handler is active. Otherwise the exception is stored for
            // LastException and the sub jumps to the handler state.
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
