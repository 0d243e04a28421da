package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BleManager2;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

/**
 * Holds the inputs and collaborators for one gate-open attempt. ResumableSub_Open reads these
 * fields, so _openparams, _lastmessage, _accesstype, _parentview and _eventname must be set before
 * it starts.
 */
public class auxgateopen extends B4AClass.ImplB4AClass implements BA.SubDelegator{

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _eventname = "";
public Object _parentview = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public Object _invitationsource = null;
public String _qrcode = "";
public anywheresoftware.b4a.objects.collections.Map _openparams = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _hostview = null;
public String _accesstype = "";
public String _lastmessage = "";
public anywheresoftware.b4a.objects.BleManager2 _blemanager = null;
public anywheresoftware.b4a.objects.Timer _bletimer = null;
public int _checkresult = 0;
public cl.sellara.android.clspd _loader = null;
public cl.sellara.android.main _mainactivity = null;
public cl.sellara.android.xc _apputils = null;
public cl.sellara.android.col _colorhelper = null;
public cl.sellara.android.b4xpages _pages = null;

/**
 * Resumable state machine for Open. Each case sets the next state and breaks. A case that waits
 * returns, and the matching resume case reads the awaited event's result. Locals are fields so
 * they survive across waits.
 */
public static class ResumableSub_Open extends BA.ResumableSub {
boolean _cancontinue = false;
b4xdialog _dialog = null;
PanelWrapper _p = null;
Common.ResumableSubWrapper _rs = null;
int _rx = 0;
RuntimePermissions _rp = null;
String _permission = "";
boolean _result = false;
int _isok = 0;
String _url = "";
String _data = "";
String _route = "";
Map _mdata = null;
httpjob _joblocal = null;
Map _map1 = null;
List _services = null;
Map _invitation = null;
auxgateopen parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
// Mode and type are written into _openparams first, so every _Result callback that passes
// _openparams carries them.
parent._openparams.Put((Object)("openMode"),(Object)(parent._lastmessage));
parent._openparams.Put((Object)("openType"),(Object)(parent._accesstype));
_cancontinue = Common.True;
if (true) break;

case 1:
//dispatch on the open mode
this.state = 190;
// An unmatched mode goes straight to state 190 and ends without any _Result callback. The GUEST
// test for SHOW.QR must stay ahead of the plain SHOW.QR test, or guests would take the invitations
// page path.
if ((parent._lastmessage).equals("APP")) { 
this.state = 3;
}else if((parent._lastmessage).equals("BLE")) { 
this.state = 107;
}else if((parent._lastmessage).equals("READ.QR")) { 
this.state = 139;
}else if((parent._lastmessage).equals("SHOW.QR") && (parent._accesstype).equals("GUEST")) { 
this.state = 165;
}else if((parent._lastmessage).equals("SHOW.QR")) { 
this.state = 175;
}if (true) break;

case 3:
//C
this.state = 4;
if (true) break;

case 4:
//if
this.state = 73;
// Requires isFusedLocation to be present and non-null, since equals is called on the stored value.
if ((parent._openparams.Get((Object)("isFusedLocation"))).equals(true)) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
if (true) break;

case 7:
//if
this.state = 20;
// User type 1 only refreshes distances and keeps _cancontinue true. Any other type reports
// failure, prompts for location and ends with _cancontinue false, so no open request is sent on
// this call.
if (parent._apputils._getusertype(ba)==1) { 
this.state = 9;
}else if(parent._apputils._getusertype(ba)!=1) { 
this.state = 11;
}if (true) break;

case 9:
//C
this.state = 20;
parent._pages._getmanager(ba)._raiseevent(parent._pages._getmanager(ba)._gettoppage(),"Remote_UpdateDistances",(Object[]) Common.Null);
if (true) break;

case 11:
//C
this.state = 12;
if (true) break;

case 12:
//if
this.state = 15;
if (parent._xui.SubExists(ba,parent._parentview,parent._eventname+"_Result",(int) (2))) { 
this.state = 14;
}if (true) break;

case 14:
//C
this.state = 15;
// Failure is reported before the prompt is shown, so the caller learns of it while the dialog is
// still open.
Common.CallSubNew3(ba,parent._parentview,parent._eventname+"_Result",Common.False,parent._openparams);
if (true) break;

case 15:
//location is off: ask the user to enable it
this.state = 16;
// Queued with CallSubDelayed2, so changeUse runs after this sub next yields, not immediately.
Common.CallSubDelayed2(ba,parent._parentview,"changeUse",Common.False);
parent._xui = new B4XViewWrapper.XUI();
_dialog = new b4xdialog();
_dialog._initialize(ba,parent._hostview);
_dialog = parent._apputils._styledialog(ba,_dialog);
_p = new PanelWrapper();
_p = parent._apputils._createmessagepanel(ba,parent._hostview,parent._apputils._getstring(ba,"STATUS.DISTANCE"),"enable.location.json");
_rs = new Common.ResumableSubWrapper();
_rs = _dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),_p.getObject()),"","",parent._apputils._getstring(ba,"BTN.CONTINUE").toUpperCase());
parent._apputils._setdialogcolors(ba,_dialog,parent._colorhelper._getdialogcolor(ba),Colors.White);
// Resumes in state 191 with the button result. States 191 to 193 then request location permission
// before returning to state 16.
Common.WaitFor("complete", ba, this, _rs);
this.state = 191;
return;

case 16:
//if
this.state = 19;
// _result is the granted flag from the permission event. Whether or not it is granted, state 19
// clears _cancontinue, so the distance checks and the open request are skipped.
if (_result) { 
this.state = 18;
}if (true) break;

case 18:
//C
this.state = 19;
parent._pages._getmanager(ba)._raiseevent(parent._pages._getmanager(ba)._gettoppage(),"Remote_Location",new Object[]{true});
parent._pages._getmanager(ba)._raiseevent(parent._pages._getmanager(ba)._gettoppage(),"Remote_UpdateDistances",(Object[]) Common.Null);
if (true) break;

case 19:
//C
this.state = 20;
_cancontinue = Common.False;
if (true) break;

case 20:
//if
this.state = 46;
// A zero or negative allowDistanceOpen disables the distance check.
if (BA.ObjectToNumber(parent._openparams.Get((Object)("allowDistanceOpen")))>0.0 && _cancontinue) { 
this.state = 22;
}if (true) break;

case 22:
//C
this.state = 23;
if (true) break;

case 23:
//distance minus accuracy must not exceed the allowed distance
this.state = 45;
// Accuracy is subtracted in the user's favour. Example in the same units: distance 120, accuracy
// 30, allowed 100 gives 90, which passes; distance 150 gives 120, which fails.
if (parent._apputils._getdistance(ba,parent._openparams)-BA.ObjectToNumber(parent._mainactivity._uihelper._getvalue("accuracy"))>BA.ObjectToNumber(parent._openparams.Get((Object)("allowDistanceOpen")))) { 
this.state = 25;
}if (true) break;

case 25:
//C
this.state = 26;
// Once the user is too far, only a BLE ranging result can set _cancontinue back to true.
_cancontinue = Common.False;
if (true) break;

case 26:
//if
this.state = 37;
if (((List) AbsObjectWrapper.ConvertToWrapper(new List(),(java.util.List) parent._openparams.Get((Object)("BLEPositionTags")))).getSize()>0) { 
this.state = 28;
}if (true) break;

case 28:
//C
this.state = 29;
_cancontinue = Common.False;
if (true) break;

case 29:
//if
this.state = 36;
if (((List) AbsObjectWrapper.ConvertToWrapper(new List(),(java.util.List) parent._openparams.Get((Object)("BLEPositionTags")))).getSize()>0) { 
this.state = 31;
}if (true) break;

case 31:
//C
this.state = 32;
_rs = new Common.ResumableSubWrapper();
_rs = parent._requestdistance();
Common.WaitFor("complete", ba, this, _rs);
this.state = 194;
return;

case 32:
//if
this.state = 35;
// A negative _isok leaves _cancontinue false. 1 allows the open and any other non-negative value
// blocks it.
if (_isok>=0) { 
this.state = 34;
}if (true) break;

case 34:
//C
this.state = 35;
_cancontinue = _isok==1;
if (true) break;

case 35:
//C
this.state = 36;
if (true) break;

case 36:
//C
this.state = 37;
if (true) break;

case 37:
//if
this.state = 44;
// The too-far dialog depends on _checkresult, not on _isok, so it can appear even when ranging set
// _cancontinue true.
if (parent._checkresult==0) { 
this.state = 39;
}if (true) break;

case 39:
//too far from the access
this.state = 40;
parent._xui = new B4XViewWrapper.XUI();
_dialog = new b4xdialog();
_dialog._initialize(ba,parent._hostview);
_dialog = parent._apputils._styledialog(ba,_dialog);
_p = new PanelWrapper();
_p = parent._apputils._createmessagepanel(ba,parent._hostview,parent._apputils._getstring(ba,"ERR.DISTANCE").replace("XXX",parent._apputils._formatdistance(ba,BA.ObjectToNumber(parent._openparams.Get((Object)("allowDistanceOpen"))))),"location.search.access.json");
_rs = new Common.ResumableSubWrapper();
_rs = _dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),_p.getObject()),"","","OK");
parent._apputils._setdialogcolors(ba,_dialog,parent._colorhelper._getdialogcolor(ba),Colors.White);
if (true) break;

case 40:
//if
this.state = 43;
if (parent._xui.SubExists(ba,parent._parentview,parent._eventname+"_Result",(int) (2))) { 
this.state = 42;
}if (true) break;

case 42:
//C
this.state = 43;
// _Result false is sent while the dialog is showing; the wait for its close follows in state 43.
Common.CallSubNew3(ba,parent._parentview,parent._eventname+"_Result",Common.False,parent._openparams);
if (true) break;

case 43:
//C
this.state = 44;
Common.WaitFor("complete", ba, this, _rs);
this.state = 195;
return;

case 44:
//C
this.state = 45;
if (true) break;

case 45:
//C
this.state = 46;
if (true) break;

case 46:
//if
this.state = 72;
// Runs after the first check and only while _cancontinue is still true, so both radii must pass
// when both keys are set. The check runs only when the key is present and non-null.
if (parent._openparams.ContainsKey((Object)("allowDistanceOpenAutorizado")) && (parent._openparams.Get((Object)("allowDistanceOpenAutorizado")))!= null) { 
this.state = 48;
}if (true) break;

case 48:
//C
this.state = 49;
if (true) break;

case 49:
//if
this.state = 71;
if (BA.ObjectToNumber(parent._openparams.Get((Object)("allowDistanceOpenAutorizado")))>0.0 && _cancontinue) { 
this.state = 51;
}if (true) break;

case 51:
//C
this.state = 52;
if (true) break;

case 52:
//if
this.state = 70;
if (parent._apputils._getdistance(ba,parent._openparams)-BA.ObjectToNumber(parent._mainactivity._uihelper._getvalue("accuracy"))>BA.ObjectToNumber(parent._openparams.Get((Object)("allowDistanceOpenAutorizado")))) { 
this.state = 54;
}if (true) break;

case 54:
//C
this.state = 55;
_cancontinue = Common.False;
if (true) break;

case 55:
//if
this.state = 62;
if (((List) AbsObjectWrapper.ConvertToWrapper(new List(),(java.util.List) parent._openparams.Get((Object)("BLEPositionTags")))).getSize()>0) { 
this.state = 57;
}if (true) break;

case 57:
//C
this.state = 58;
_rs = new Common.ResumableSubWrapper();
_rs = parent._requestdistance();
Common.WaitFor("complete", ba, this, _rs);
this.state = 196;
return;

case 58:
//if
this.state = 61;
if (_isok>=0) { 
this.state = 60;
}if (true) break;

case 60:
//C
this.state = 61;
_cancontinue = _isok==1;
if (true) break;

case 61:
//C
this.state = 62;
if (true) break;

case 62:
//if
this.state = 69;
if (parent._checkresult==0) { 
this.state = 64;
}if (true) break;

case 64:
//C
this.state = 65;
parent._xui = new B4XViewWrapper.XUI();
_dialog = new b4xdialog();
_dialog._initialize(ba,parent._hostview);
_dialog = parent._apputils._styledialog(ba,_dialog);
_p = new PanelWrapper();
_p = parent._apputils._createmessagepanel(ba,parent._hostview,parent._apputils._getstring(ba,"ERR.DISTANCE").replace("XXX",parent._apputils._formatdistance(ba,BA.ObjectToNumber(parent._openparams.Get((Object)("allowDistanceOpenAutorizado"))))),"location.search.access.json");
_rs = new Common.ResumableSubWrapper();
_rs = _dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),_p.getObject()),"","","OK");
parent._apputils._setdialogcolors(ba,_dialog,parent._colorhelper._getdialogcolor(ba),Colors.White);
if (true) break;

case 65:
//if
this.state = 68;
if (parent._xui.SubExists(ba,parent._parentview,parent._eventname+"_Result",(int) (2))) { 
this.state = 67;
}if (true) break;

case 67:
//C
this.state = 68;
Common.CallSubNew3(ba,parent._parentview,parent._eventname+"_Result",Common.False,parent._openparams);
if (true) break;

case 68:
//C
this.state = 69;
Common.WaitFor("complete", ba, this, _rs);
this.state = 197;
return;

case 69:
//C
this.state = 70;
if (true) break;

case 70:
//C
this.state = 71;
if (true) break;

case 71:
//C
this.state = 72;
if (true) break;

case 72:
//C
this.state = 73;
if (true) break;

case 73:
//if
this.state = 105;
// Reached with _cancontinue false after any failed check or after the location prompt; nothing is
// sent then.
if (_cancontinue) { 
this.state = 75;
}if (true) break;

case 75:
//C
this.state = 76;
_url = "";
_data = "";
_route = "";
_mdata = new Map();
_mdata.Initialize();
if (true) break;

case 76:
//if
this.state = 87;
if ((parent._accesstype).equals("NORMAL")) { 
this.state = 78;
}else if((parent._accesstype).equals("GUEST")) { 
this.state = 80;
}else if((parent._accesstype).equals("VISIT")) { 
this.state = 82;
}else if((parent._accesstype).equals("VISITDIRECT")) { 
this.state = 84;
}else if((parent._accesstype).equals("SERVICE")) { 
this.state = 86;
}if (true) break;

case 78:
//C
this.state = 87;
_route = "/access/users/open";
_mdata.Initialize();
// NORMAL sends the access id with the user's idControl; no position is included.
_mdata = Common.createMap(new Object[]{(Object)("accessMode"),(Object)("APP"),(Object)("idAcceso"),parent._openparams.Get((Object)("idAcceso")),(Object)("idControl"),parent._mainactivity._userdata.Get((Object)("idControl"))});
if (true) break;

case 80:
//C
this.state = 87;
_route = "/users/invitations/open";
_mdata.Initialize();
// GUEST sends the passCode with the current lat and lon and the user's movil.
_mdata = Common.createMap(new Object[]{(Object)("type"),(Object)("APP"),(Object)("idAcceso"),parent._openparams.Get((Object)("idAcceso")),(Object)("passCode"),parent._openparams.Get((Object)("passCode")),(Object)("lat"),parent._mainactivity._uihelper._getvalue("lat"),(Object)("lon"),parent._mainactivity._uihelper._getvalue("lon"),(Object)("movil"),parent._mainactivity._userdata.Get((Object)("movil"))});
if (true) break;

case 82:
//C
this.state = 87;
if (true) break;

case 84:
//C
this.state = 87;
_route = "/admin/notifications/open";
_mdata.Initialize();
_mdata = Common.createMap(new Object[]{(Object)("type"),(Object)("APP"),(Object)("idAcceso"),parent._openparams.Get((Object)("idAcceso")),(Object)("idNotificacion"),parent._openparams.Get((Object)("idNotificacion")),(Object)("idControl"),parent._mainactivity._userdata.Get((Object)("idControl"))});
if (true) break;

case 86:
//C
this.state = 87;
if (true) break;

case 87:
//if
this.state = 104;
if (_mdata.IsInitialized()) { 
this.state = 89;
}if (true) break;

case 89:
//C
this.state = 90;
_joblocal = new httpjob();
_joblocal._initialize(ba,"",parent);
_joblocal = parent._apputils._sendrequest(ba,_route,_joblocal,_mdata);
_joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
// Timeout of 10000 ms, that is 10 seconds.
_joblocal._getrequest().setTimeout((int) (10000));
// Resumes in state 198 with the finished job as result[0], whether or not it succeeded.
Common.WaitFor("jobdone", ba, this, _joblocal);
this.state = 198;
return;

case 90:
//if
this.state = 103;
if (_joblocal._success) { 
this.state = 92;
}else {
this.state = 98;
}if (true) break;

case 92:
//C
this.state = 93;
_map1 = new Map();
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),_joblocal._getstring())).ToMap();
// Only the "result" entry of the response is copied. The caller gets _openparams with openMode,
// openType and result.
parent._openparams.Put((Object)("result"),_map1.Get((Object)("result")));
if (true) break;

case 93:
//if
this.state = 96;
if (parent._xui.SubExists(ba,parent._parentview,parent._eventname+"_Result",(int) (2))) { 
this.state = 95;
}if (true) break;

case 95:
//C
this.state = 96;
Common.CallSubNew3(ba,parent._parentview,parent._eventname+"_Result",Common.True,parent._openparams);
if (true) break;

case 96:
//C
this.state = 103;
if (true) break;

case 98:
//C
this.state = 99;
if (true) break;

case 99:
//if
this.state = 102;
if (parent._xui.SubExists(ba,parent._parentview,parent._eventname+"_Result",(int) (2))) { 
this.state = 101;
}if (true) break;

case 101:
//C
this.state = 102;
Common.CallSubNew3(ba,parent._parentview,parent._eventname+"_Result",Common.False,parent._openparams);
if (true) break;

case 102:
//request failed: show the communication error
this.state = 103;
parent._xui = new B4XViewWrapper.XUI();
_dialog = new b4xdialog();
_dialog._initialize(ba,parent._hostview);
_dialog = parent._apputils._styledialog(ba,_dialog);
_p = new PanelWrapper();
_p = parent._apputils._createmessagepanel(ba,parent._hostview,parent._apputils._getstring(ba,"ERR.COM2"),"error.500.json");
_rs = new Common.ResumableSubWrapper();
_rs = _dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),_p.getObject()),"","","OK");
parent._apputils._setdialogcolors(ba,_dialog,parent._colorhelper._getdialogcolor(ba),Colors.White);
Common.WaitFor("complete", ba, this, _rs);
this.state = 199;
return;

case 103:
//C
this.state = 104;
// Reached from both the success and the failure path, so the job is released once per request.
_joblocal._release();
if (true) break;

case 104:
//C
this.state = 105;
if (true) break;

case 105:
//C
this.state = 190;
if (true) break;

case 107:
//C
this.state = 108;
_cancontinue = Common.True;
// Event prefix "BLE": manager events go to subs named BLE_ in this class.
parent._blemanager.Initialize(ba,"BLE");
if (true) break;

case 108:
//if
this.state = 137;
// _cancontinue was just set true, so this branch is always taken.
if (_cancontinue) { 
this.state = 110;
}if (true) break;

case 110:
//C
this.state = 111;
// Waits one second before the adapter state is read.
Common.Sleep(ba,this,(int) (1000));
this.state = 200;
return;

case 111:
//if
this.state = 136;
// Any adapter state other than powered off or on ends with changeUse false and _Result false with
// a Null payload instead of _openparams.
if (parent._blemanager.getState()==BleManager2.STATE_POWERED_OFF) { 
this.state = 113;
}else if(parent._blemanager.getState()==BleManager2.STATE_POWERED_ON) { 
this.state = 119;
}else {
this.state = 131;
}if (true) break;

case 113:
//bluetooth is off: ask the user to enable it
this.state = 114;
parent._xui = new B4XViewWrapper.XUI();
_dialog = new b4xdialog();
_dialog._initialize(ba,parent._hostview);
_dialog = parent._apputils._styledialog(ba,_dialog);
_p = new PanelWrapper();
_p = parent._apputils._createmessagepanel(ba,parent._hostview,parent._apputils._getstring(ba,"STATUS.POWERBLE"),"enable.bluetooth.json");
_rs = new Common.ResumableSubWrapper();
_rs = _dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),_p.getObject()),"","","OK");
parent._apputils._setdialogcolors(ba,_dialog,parent._colorhelper._getdialogcolor(ba),Colors.White);
Common.CallSubDelayed2(ba,parent._parentview,"changeUse",Common.False);
if (true) break;

case 114:
//if
this.state = 117;
if (parent._xui.SubExists(ba,parent._parentview,parent._eventname+"_Result",(int) (2))) { 
this.state = 116;
}if (true) break;

case 116:
//C
this.state = 117;
Common.CallSubNew3(ba,parent._parentview,parent._eventname+"_Result",Common.False,parent._openparams);
if (true) break;

case 117:
//C
this.state = 136;
Common.WaitFor("complete", ba, this, _rs);
this.state = 201;
return;

case 119:
//C
this.state = 120;
if (true) break;

case 120:
//a running timer means a scan is already in progress
this.state = 129;
// An enabled timer marks a scan in progress; a second request only shows the busy toast.
if (!parent._bletimer.getEnabled()) { 
this.state = 122;
}else {
this.state = 128;
}if (true) break;

case 122:
//C
this.state = 123;
if (true) break;

case 123:
//if
this.state = 126;
// Only NORMAL starts a scan. Other types with the adapter on end here with no _Result callback.
if ((parent._accesstype).equals("NORMAL")) { 
this.state = 125;
}if (true) break;

case 125:
//C
this.state = 126;
Common.CallSubDelayed2(ba,parent._parentview,"changeUse",Common.True);
parent._apputils._logmessage(ba,"Scaning BLE");
// A 5000 ms interval with event tmrBLE, so ticks go to tmrBLE_Tick. Enabling the timer is what the
// check in state 120 sees.
parent._bletimer.Initialize(ba,"tmrBLE",5000L);
parent._bletimer.setEnabled(Common.True);
_services = new List();
_services.Initialize();
_services.Add((Object)(parent._mainactivity._service_uuid));
// The scan is filtered to the one service UUID, and AllowDuplicates false reports each device
// once.
parent._blemanager.Scan2(_services,Common.False);
if (true) break;

case 126:
//C
this.state = 129;
if (true) break;

case 128:
//C
this.state = 129;
Common.CallSubNew2(ba,parent._mainactivity.getObject(),"setToast",Common.createMap(new Object[]{(Object)("msg"),(Object)(parent._apputils._getstring(ba,"STATUS.BLEBUSY")),(Object)("template"),(Object)("WARNING")}));
if (true) break;

case 129:
//C
this.state = 136;
if (true) break;

case 131:
//C
this.state = 132;
Common.CallSubDelayed2(ba,parent._parentview,"changeUse",Common.False);
if (true) break;

case 132:
//if
this.state = 135;
if (parent._xui.SubExists(ba,parent._parentview,parent._eventname+"_Result",(int) (2))) { 
this.state = 134;
}if (true) break;

case 134:
//C
this.state = 135;
Common.CallSubNew3(ba,parent._parentview,parent._eventname+"_Result",Common.False,Common.Null);
if (true) break;

case 135:
//C
this.state = 136;
if (true) break;

case 136:
//C
this.state = 137;
if (true) break;

case 137:
//C
this.state = 190;
if (true) break;

case 139:
//C
this.state = 140;
if (true) break;

case 140:
//if
this.state = 163;
// Only GUEST and NORMAL read a QR; other types end here with no callback.
if ((parent._accesstype).equals("GUEST") || (parent._accesstype).equals("NORMAL")) { 
this.state = 142;
}if (true) break;

case 142:
//C
this.state = 143;
_joblocal = new httpjob();
_joblocal._initialize(ba,"",parent);
if (true) break;

case 143:
//if
this.state = 148;
if ((parent._accesstype).equals("NORMAL")) { 
this.state = 145;
}else if((parent._accesstype).equals("GUEST")) { 
this.state = 147;
}if (true) break;

case 145:
//C
this.state = 148;
// NORMAL and GUEST send the same payload; only the route differs.
_mdata = Common.createMap(new Object[]{(Object)("type"),(Object)("READ.QR"),(Object)("QR"),(Object)(parent._qrcode),(Object)("passCode"),parent._openparams.Get((Object)("passCode")),(Object)("lat"),parent._mainactivity._uihelper._getvalue("lat"),(Object)("lon"),parent._mainactivity._uihelper._getvalue("lon"),(Object)("movil"),parent._mainactivity._userdata.Get((Object)("movil")),(Object)("idAcceso"),parent._openparams.Get((Object)("idAcceso"))});
_joblocal = parent._apputils._sendrequest(ba,"/access/users/openqr",_joblocal,_mdata);
if (true) break;

case 147:
//C
this.state = 148;
_mdata = Common.createMap(new Object[]{(Object)("type"),(Object)("READ.QR"),(Object)("QR"),(Object)(parent._qrcode),(Object)("passCode"),parent._openparams.Get((Object)("passCode")),(Object)("lat"),parent._mainactivity._uihelper._getvalue("lat"),(Object)("lon"),parent._mainactivity._uihelper._getvalue("lon"),(Object)("movil"),parent._mainactivity._userdata.Get((Object)("movil")),(Object)("idAcceso"),parent._openparams.Get((Object)("idAcceso"))});
_joblocal = parent._apputils._sendrequest(ba,"/users/invitations/open",_joblocal,_mdata);
if (true) break;

case 148:
//C
this.state = 149;
_joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
_joblocal._getrequest().setTimeout((int) (10000));
Common.WaitFor("jobdone", ba, this, _joblocal);
this.state = 202;
return;

case 149:
//if
this.state = 162;
if (_joblocal._success) { 
this.state = 151;
}else {
this.state = 157;
}if (true) break;

case 151:
//C
this.state = 152;
_map1 = new Map();
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),_joblocal._getstring())).ToMap();
_map1 = parent._apputils._normalize(ba,_map1);
// _storeresult is called before the zero code is rewritten. Example: code 0 becomes Integer 1,
// code 3 stays as parsed.
parent._apputils._storeresult(ba,_map1);
//a zero code is reported as 1
_map1.Put((Object)("code"),(int) BA.ObjectToNumber(_map1.Get((Object)("code")))==0 ? Integer.valueOf(1) : _map1.Get((Object)("code")));
parent._openparams = parent._apputils._normalize(ba,parent._openparams);
if (true) break;

case 152:
//if
this.state = 155;
if (parent._xui.SubExists(ba,parent._parentview,parent._eventname+"_Result",(int) (2))) { 
this.state = 154;
}if (true) break;

case 154:
//C
this.state = 155;
// Success passes the parsed response, not _openparams, unlike APP mode.
Common.CallSubNew3(ba,parent._parentview,parent._eventname+"_Result",Common.True,_map1);
if (true) break;

case 155:
//C
this.state = 162;
if (true) break;

case 157:
//C
this.state = 158;
if (true) break;

case 158:
//if
this.state = 161;
if (parent._xui.SubExists(ba,parent._parentview,parent._eventname+"_Result",(int) (2))) { 
this.state = 160;
}if (true) break;

case 160:
//C
this.state = 161;
Common.CallSubNew3(ba,parent._parentview,parent._eventname+"_Result",Common.False,parent._openparams);
if (true) break;

case 161:
//request failed: show the communication error
this.state = 162;
parent._xui = new B4XViewWrapper.XUI();
_dialog = new b4xdialog();
_dialog._initialize(ba,parent._hostview);
_dialog = parent._apputils._styledialog(ba,_dialog);
_p = new PanelWrapper();
_p = parent._apputils._createmessagepanel(ba,parent._hostview,parent._apputils._getstring(ba,"ERR.COM2"),"error.500.json");
_rs = new Common.ResumableSubWrapper();
_rs = _dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),_p.getObject()),"","","OK");
parent._apputils._setdialogcolors(ba,_dialog,parent._colorhelper._getdialogcolor(ba),Colors.White);
Common.WaitFor("complete", ba, this, _rs);
this.state = 203;
return;

case 162:
//C
this.state = 163;
_joblocal._release();
if (true) break;

case 163:
//C
this.state = 190;
if (true) break;

case 165:
//C
this.state = 166;
_invitation = new Map();
// _invitationsource must hold a java.util.Map.
_invitation = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),(java.util.Map) parent._invitationsource);
_invitation.Put((Object)("idPropiedadAdmin"),(Object)(parent._apputils._getpropertyid(ba)));
_joblocal = new httpjob();
_joblocal._initialize(ba,"",parent);
_joblocal = parent._apputils._sendrequest(ba,"/admin/guests/validateqr",_joblocal,_invitation);
_joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
_joblocal._getrequest().setTimeout((int) (10000));
Common.WaitFor("jobdone", ba, this, _joblocal);
this.state = 204;
return;

case 166:
//if
this.state = 173;
// Only success is reported. A failed validation ends with no callback and no dialog.
if (_joblocal._success) { 
this.state = 168;
}if (true) break;

case 168:
//C
this.state = 169;
_map1 = new Map();
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),_joblocal._getstring())).ToMap();
_map1 = parent._apputils._normalize(ba,_map1);
parent._openparams = parent._apputils._normalize(ba,parent._openparams);
if (true) break;

case 169:
//if
this.state = 172;
if (parent._xui.SubExists(ba,parent._parentview,parent._eventname+"_Result",(int) (2))) { 
this.state = 171;
}if (true) break;

case 171:
//C
this.state = 172;
Common.CallSubNew3(ba,parent._parentview,parent._eventname+"_Result",Common.True,_map1);
if (true) break;

case 172:
//C
this.state = 173;
if (true) break;

case 173:
//C
this.state = 190;
if (true) break;

case 175:
//C
this.state = 176;
_url = parent._mainactivity._statustext+parent._mainactivity._apipath+"invitations.aspx";
// Posted form-encoded. idPropiedad comes from the admin data, not from _openparams.
_data = "FLAG=QR.CODE&idInvitacionInvitadoAcceso="+parent._qrcode+"&idPropiedad="+BA.ObjectToString(parent._mainactivity.adminData.Get((Object)("idPropiedad")));
_url = parent._apputils._buildurl(ba,_url);
parent._apputils._logmessage(ba,_url+"&"+_data);
// The loader shown here is followed by _createloader in state 189, which both the success and the
// failure paths reach.
parent._loader._show(parent._apputils._getstring(ba,"STATUS.UPDATING"));
_joblocal = new httpjob();
_joblocal._initialize(ba,"",parent);
_joblocal._poststring(_url,_data);
OkHttpClientWrapper.OkHttpRequest request = _joblocal._getrequest();
// Sends the stored firebaseToken value as the token header.
request.SetHeader("token",BA.ObjectToString(parent._mainactivity._uihelper._getvalue("firebaseToken")));
_joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
_joblocal._getrequest().setTimeout((int) (10000));
Common.WaitFor("jobdone", ba, this, _joblocal);
this.state = 205;
return;

case 176:
//if
this.state = 189;
if (_joblocal._success) { 
this.state = 178;
}else {
this.state = 184;
}if (true) break;

case 178:
//C
this.state = 179;
_map1 = new Map();
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),_joblocal._getstring())).ToMap();
_map1 = parent._apputils._normalize(ba,_map1);
parent._openparams = parent._apputils._normalize(ba,parent._openparams);
if (true) break;

case 179:
//if
this.state = 182;
if (parent._xui.SubExists(ba,parent._parentview,parent._eventname+"_Result",(int) (2))) { 
this.state = 181;
}if (true) break;

case 181:
//C
this.state = 182;
Common.CallSubNew3(ba,parent._parentview,parent._eventname+"_Result",Common.True,_map1);
if (true) break;

case 182:
//C
this.state = 189;
if (true) break;

case 184:
//C
this.state = 185;
if (true) break;

case 185:
//if
this.state = 188;
if (parent._xui.SubExists(ba,parent._parentview,parent._eventname+"_Result",(int) (2))) { 
this.state = 187;
}if (true) break;

case 187:
//C
this.state = 188;
Common.CallSubNew3(ba,parent._parentview,parent._eventname+"_Result",Common.False,parent._openparams);
if (true) break;

case 188:
//request failed: show the communication error
this.state = 189;
parent._xui = new B4XViewWrapper.XUI();
_dialog = new b4xdialog();
_dialog._initialize(ba,parent._hostview);
_dialog = parent._apputils._styledialog(ba,_dialog);
_p = new PanelWrapper();
_p = parent._apputils._createmessagepanel(ba,parent._hostview,parent._apputils._getstring(ba,"ERR.COM2"),"error.500.json");
_rs = new Common.ResumableSubWrapper();
_rs = _dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),_p.getObject()),"","","OK");
parent._apputils._setdialogcolors(ba,_dialog,parent._colorhelper._getdialogcolor(ba),Colors.White);
// setNavBarClr runs right after the dialog is shown; setNavBar is queued once it closes, in state
// 206.
Common.CallSubNew(ba,parent._mainactivity.getObject(),"setNavBarClr");
Common.WaitFor("complete", ba, this, _rs);
this.state = 206;
return;

case 189:
//C
this.state = 190;
parent._loader._createloader();
_joblocal._release();
if (true) break;

// End state; the loop returns once state is -1.
case 190:
//C
this.state = -1;
if (true) break;

case 191:
//location dialog closed
this.state = 16;
_rx = (Integer) result[0];
// Sleep(0) yields once so queued messages run before the permission request.
Common.Sleep(ba,this,(int) (0));
this.state = 192;
return;

case 192:
//C
this.state = 16;
_rp = new RuntimePermissions();
_rp.CheckAndRequest(ba,"android.permission.ACCESS_FINE_LOCATION");
Common.LogImpl("3174981147",BA.ObjectToString(_rp.Check("android.permission.ACCESS_FINE_LOCATION")),0);
Common.LogImpl("3174981148",BA.ObjectToString(_rp.Check("android.permission.ACCESS_COARSE_LOCATION")),0);
// Null sender: the next b4xpage_permissionresult resumes this sub, with the permission in
// result[0] and the granted flag in result[1].
Common.WaitFor("b4xpage_permissionresult", ba, this, null);
this.state = 193;
return;

case 193:
//C
this.state = 16;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 194:
//C
this.state = 32;
// _isok comes from _requestdistance and is tested in state 32.
_isok = (Integer) result[0];
if (true) break;

case 195:
//C
this.state = 44;
_rx = (Integer) result[0];
Common.CallSubDelayed2(ba,parent._parentview,"changeUse",Common.False);
if (true) break;

case 196:
//C
this.state = 58;
_isok = (Integer) result[0];
if (true) break;

case 197:
//C
this.state = 69;
_rx = (Integer) result[0];
Common.CallSubDelayed2(ba,parent._parentview,"changeUse",Common.False);
if (true) break;

case 198:
//C
this.state = 90;
_joblocal = (httpjob) result[0];
// changeUse false is queued as soon as the job finishes, before its outcome is checked.
Common.CallSubDelayed2(ba,parent._parentview,"changeUse",Common.False);
if (true) break;

case 199:
//C
this.state = 103;
_rx = (Integer) result[0];
if (true) break;

case 200:
//C
this.state = 111;
if (true) break;

case 201:
//C
this.state = 136;
_rx = (Integer) result[0];
if (true) break;

case 202:
//C
this.state = 149;
_joblocal = (httpjob) result[0];
if (true) break;

case 203:
//C
this.state = 162;
_rx = (Integer) result[0];
if (true) break;

case 204:
//C
this.state = 166;
_joblocal = (httpjob) result[0];
Common.CallSubDelayed2(ba,parent._parentview,"changeUse",Common.False);
if (true) break;

case 205:
//C
this.state = 176;
_joblocal = (httpjob) result[0];
if (true) break;

case 206:
//C
this.state = 189;
_rx = (Integer) result[0];
Common.CallSubDelayed(ba,parent._mainactivity.getObject(),"setNavBar");
if (true) break;

default:
if (true) break;
}
}
}
}
}
