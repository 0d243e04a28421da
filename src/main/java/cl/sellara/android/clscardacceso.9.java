package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JavaObject;

/**
 * Access card view that shows open status and forwards results to eventTarget.
 */
public class clscardacceso extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public clspd loadingOverlay = null;
    // Events
    public String eventName = "";
    public Object eventTarget = null;
    // UI
    public B4XViewWrapper.XUI xui = null;
    public String openMode = "";
    public main mainActivity = null;
    public xc appUtils = null;

// Resumable state machine for the mBase_Result sub.
public static class ResumableSub_mBase_Result extends BA.ResumableSub {
public ResumableSub_mBase_Result(cl.sellara.android.clscardacceso parent,boolean _success,anywheresoftware.b4a.objects.collections.Map _data) {
this.parent = parent;
this._success = _success;
this._data = _data;
}
cl.sellara.android.clscardacceso parent;
boolean _success;
anywheresoftware.b4a.objects.collections.Map _data;
anywheresoftware.b4a.objects.collections.Map _result = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
return;

case 0:
//C
this.state = 1;
if (true) break;

case 1:
//if
this.state = 47;
// Catch state 46 covers the whole body, so any error is logged and still reaches state 47.
this.catchState = 46;
this.state = 3;
if (true) break;

case 3:
//C
this.state = 4;
this.catchState = 46;
 if (true) break;

case 4:
//if
this.state = 41;
// Status display and icon reset happen only in APP, BLE and READ.QR modes; other modes go straight
// to raising the result event.
if ((parent.openMode.equals("APP") || parent.openMode.equals("BLE") || parent.openMode.equals("READ.QR"))) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
// Sleep(0) yields to the message queue before touching the UI, then resumes at state 48.
Common.Sleep(ba,this,(int) (0));
this.state = 48;
return;
case 48:
//C
this.state = 7;
 if (true) break;

case 7:
//if
this.state = 40;
if (_success) { 
this.state = 9;
}else {
this.state = 39;
}if (true) break;

case 9:
//C
this.state = 10;
 if (true) break;

case 10:
//if
this.state = 37;
if (_data.ContainsKey((Object)("result"))) { 
this.state = 12;
}else {
this.state = 36;
}if (true) break;

case 12:
//C
this.state = 13;
this._result = new anywheresoftware.b4a.objects.collections.Map();
_result = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) _data.Get((Object)("result")));
 if (true) break;

case 13:
//if
this.state = 34;
if (_result.IsInitialized()) { 
this.state = 15;
}else {
this.state = 33;
}if (true) break;

case 15:
//C
this.state = 16;
 if (true) break;

case 16:
//try
this.state = 31;
// Errors while reading code or status are logged here without skipping the icon reset at state 40.
this.catchState = 30;
this.state = 18;
if (true) break;

case 18:
//C
this.state = 19;
this.catchState = 30;
 if (true) break;

case 19:
//if
this.state = 28;
// Only code 1 counts as success; any other value shows FAIL.
if ((int) BA.ObjectToNumber(_result.Get((Object)("code"))) == 1) { 
this.state = 21;
}else {
this.state = 23;
}if (true) break;

case 21:
//C
this.state = 28;
parent.showStatus("SUCCESS");
 if (true) break;

case 23:
//C
this.state = 24;
parent.showStatus("FAIL");
 if (true) break;

case 24:
//if
this.state = 27;
// The translated status toast is shown only for GUEST opens.
if ((_data.Get((Object)("openType"))).equals((Object)("GUEST"))) { 
this.state = 26;
}if (true) break;

case 26:
//C
this.state = 27;
Common.CallSubNew2(ba,main.getObject(),"setToast",Common.createMap(new Object[] {(Object)("msg"),(Object)(xc.translateStatus(ba,BA.ObjectToString(_result.Get((Object)("status"))))),(Object)("Template"),(Object)("DANGER")}));
 if (true) break;

case 27:
//C
this.state = 28;
 if (true) break;

case 28:
//C
this.state = 31;
 if (true) break;

case 30:
//C
this.state = 31;
this.catchState = 46;
xc.logError(ba,BA.ObjectToString(Common.LastException(ba)));
 if (true) break;

case 31:
//C
this.state = 34;
this.catchState = 46;
 if (true) break;

case 33:
//C
this.state = 34;
parent.showStatus("FAIL");
 if (true) break;

case 34:
//C
this.state = 37;
 if (true) break;

case 36:
//C
this.state = 37;
parent.showStatus("FAIL");
 if (true) break;

case 37:
//C
this.state = 40;
 if (true) break;

case 39:
//C
this.state = 40;
parent.showStatus("FAIL");
 if (true) break;

case 40:
//C
this.state = 41;
// The icon reset is scheduled 2000 ms later on every success or failure path in these modes.
main.callSubHelper.callSubDelayed(parent,"returnIconNormal",(int) (2000));
 if (true) break;

case 41:
//if
this.state = 44;
// The result event is raised only if the target defines <eventName>_Result taking two arguments,
// and it receives the original success flag and data.
if (B4XViewWrapper.XUI.SubExists(ba,parent.eventTarget,(parent.eventName+"_Result"),(int) (2))) { 
this.state = 43;
}if (true) break;

case 43:
//C
this.state = 44;
Common.CallSubNew3(ba,parent.eventTarget,parent.eventName+"_Result",_success,_data);
 if (true) break;

case 44:
//C
this.state = 47;
 if (true) break;

case 46:
//C
this.state = 47;
this.catchState = 0;
xc.logError(ba,BA.ObjectToString(Common.LastException(ba)));
 if (true) break;

case 47:
//C
this.state = -1;
this.catchState = 0;
// Runs on every path, including after a logged error, so the loading overlay is always hidden once
// the result is handled.
parent.loadingOverlay.Hide();
 if (true) break;

default:
 if (true) break;
            }
        } catch (Exception e) {
            // Any exception with no catch block active propagates out; otherwise execution jumps
            // to the catch state and the exception is recorded so LastException can read it there.
            if (catchState == 0) throw e;
            this.state = catchState;
            ba.setLastException(e);
        }
    }

}
}

/**
 * Holds the locals of optionMenu_Click so they survive each resume; the limit and step fields keep
 * loop bounds.
 */
public static class ResumableSub_optionMenu_Click extends BA.ResumableSub {
int limit71;
int limit74;
int limit77;
int step71;
int step74;
int step77;
userdevice _puserdevice = null;
String _url = "";
String _data = "";
httpjob _joblocal = null;
Map _map1 = null;
auxerror500 _auxerror = null;
boolean _cancontinue = false;
Common.ResumableSubWrapper _rs = null;
boolean _rx = false;
List _objaccesosorder = null;
List _objpropiedades = null;
int _i = 0;
Map _objpropiedad = null;
List _objsectores = null;
int _k = 0;
Map _objsector = null;
List _objaccesos = null;
int _j = 0;
Map _objacceso = null;
Map _oresuts = null;
Common.ResumableSubWrapper _rs2 = null;
Map _mp = null;
Map _objshake = null;
b4xdialog _dialog = null;
String _txt = "";
PanelWrapper _p = null;
JavaObject _ctxt = null;
JavaObject _shortcutmanagercompat = null;
boolean _supported = false;
JavaObject _builder = null;
IntentWrapper _in = null;
JavaObject _info = null;
List _infos = null;
cl.sellara.android.clscardacceso parent;
Object _value;

public ResumableSub_optionMenu_Click(cl.sellara.android.clscardacceso parent,Object _value) {
this.parent = parent;
this._value = _value;
}
}
}
