package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class auxgateopen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public anywheresoftware.b4a.keywords.Common __c = null;
    public String _eventname = "";
    public Object _calleddev = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
    public anywheresoftware.b4a.objects.collections.Map _datamap = null;
    public anywheresoftware.b4a.objects.collections.Map _response = null;
    public String _connectiontype = "";
    public anywheresoftware.b4a.objects.BleManager2 _b = null;
    public anywheresoftware.b4a.objects.Timer _timer1 = null;
    public boolean _subscribed = false;
    public cl.sellara.android.main _main = null;
    public cl.sellara.android.apputils _apputils = null;

// Handles data arriving on the RPC service: finds the tx/rx characteristics, parses the
// JSON reply and reports the result to the caller.
public static class ResumableSub_BLE_DataAvailable extends BA.ResumableSub {
       public ResumableSub_BLE_DataAvailable(cl.sellara.android.auxgateopen parent,String _serviceid,anywheresoftware.b4a.objects.collections.Map _characteristics) {
           this.parent = parent;
           this._serviceid = _serviceid;
           this._characteristics = _characteristics;
       }
       cl.sellara.android.auxgateopen parent;
       String _serviceid = "";
       anywheresoftware.b4a.objects.collections.Map _characteristics = null;
       boolean _foundchar = false;
       String _ctx = "";
       String _crx = "";
       String _k = "";
       byte[] _b = null;
       String _jsons = "";
       anywheresoftware.b4a.objects.collections.Map _map1 = null;
       int _resultcode = 0;
       anywheresoftware.b4a.BA.IterableList group6;
       int index6;
       int groupLen6;

@Override
public void resume(BA _ba, Object[] result) throws Exception{
    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._apputils._log(_ba,"BLE_DataAvailable");
if (true) break;

case 1:
//if
this.state = 61;
// Events from any other service end the run at once, with no parsing and no disconnect.
if (main._service_uuid.equals(_serviceid)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Both names are reset on every event, so the tx/rx names come only from this event's
// characteristic keys.
_foundchar = false;
_ctx = "";
_crx = "";
if (true) break;

case 4:
//for
this.state = 14;
this.group6 = _characteristics.Keys();
index6 = 0;
groupLen6 = group6.getSize();
this.state = 62;
if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
//if
this.state = 10;
if ((_k).equals(main._characteristic_uuid_tx)) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_foundchar = anywheresoftware.b4a.keywords.Common.True;
_ctx = _k;
 if (true) break;

case 10:
//if
this.state = 13;
if ((_k).equals(main._characteristic_uuid_rx)) { 
this.state = 12;
}if (true) break;

case 12:
this.state = 13;
_foundchar = anywheresoftware.b4a.keywords.Common.True;
_crx = _k;
 if (true) break;

case 13:
this.state = 63;
if (true) break;

case 62:
this.state = 14;
if (index6 < groupLen6) {
this.state = 6;
_k = BA.ObjectToString(group6.Get(index6));
}
if (true) break;

case 63:
this.state = 62;
index6++;
if (true) break;

case 14:
//if
this.state = 25;
// A match on either tx or rx is enough to enter the subscribe branch, so _crx can still be empty
// here.
if (parent._subscribed && main._service_uuid.equals(_serviceid) && _foundchar) { 
this.state = 16;
}else {
this.state = 24;
}if (true) break;

case 16:
this.state = 17;
if (true) break;

case 17:
//try
this.state = 22;
this.catchState = 21;
this.state = 19;
if (true) break;

case 19:
this.state = 22;
this.catchState = 21;
// Cleared before subscribing, so the next event, which carries the reply, skips this branch and is
// parsed at case 25. Each request therefore takes two events: one to subscribe and send, one to
// read the answer.
parent._subscribed = Common.False;
parent._b.SetNotify(main._service_uuid,_crx,Common.True);
// Yields once between enabling notifications and writing the request, so the two steps never run
// back to back.
Common.Sleep(_ba,this,(int) (1));
this.state = 64;
return;
case 64:
this.state = 22;
parent._sendjson(_serviceid,_ctx,BA.ObjectToString(parent._datamap.Get((Object)("json"))));
// the request has been written; this run ends here
return;

case 21:
this.state = 22;
this.catchState = 0;
parent._apputils._log(_ba,BA.ObjectToString(Common.LastException(_ba)));
 if (true) break;

case 22:
this.state = 25;
this.catchState = 0;
if (true) break;

case 24:
this.state = 25;
if (true) break;

case 25:
//if
this.state = 60;
if (_characteristics.ContainsKey((Object)(_crx))) { 
this.state = 27;
}if (true) break;

case 27:
this.state = 28;
_b = new byte[(int) (0)];
_b = (byte[])(_characteristics.Get((Object)(_crx)));
_jsons = Common.BytesToString(_b,(int) (0),_b.length,"utf8");
parent._apputils._log(_ba,"CONV:"+_jsons);
// The caller's changeUse(False) is queued before parsing, on every outcome including an empty
// payload.
Common.CallSubDelayed2(_ba,parent._calleddev,"changeUse",(Object)(Common.False));
if (true) break;

case 28:
//if
this.state = 59;
// An empty reply counts as a failure, but the flow still reaches the timer stop and disconnect at
// case 59.
if ((_jsons).equals("")) { 
this.state = 30;
}else {
this.state = 32;
}if (true) break;

case 30:
this.state = 59;
parent._notifyfailure();
 if (true) break;

case 32:
this.state = 33;
if (true) break;

case 33:
//try
this.state = 58;
this.catchState = 57;
this.state = 35;
if (true) break;

case 35:
this.state = 36;
this.catchState = 57;
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1 = ((anywheresoftware.b4a.objects.collections.JSONParser.JSONConverter)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.JSONParser.JSONConverter(), _jsons)).ToMap();
_map1 = parent._apputils._translatemap(_ba,_map1);
// Only the nested "result" object is kept. Any parse or lookup error jumps to case 57, which logs
// and reports failure.
_map1 = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_map1.Get((Object)("result")))));
_map1 = parent._apputils._translatemap(_ba,_map1);
_resultcode = (int) (0);
if (true) break;

case 36:
//if
this.state = 41;
// A reply code of 0 means success and is stored as 1. Any other code is stored as -1, and "SSS" in
// the busy text is replaced by the reply's freeOn value.
if (0.0 == BA.ObjectToNumber(_map1.Get((Object)("code")))) {
this.state = 38;
}else {
this.state = 40;
}if (true) break;

case 38:
this.state = 41;
_resultcode = (int) (1);
_map1.Put((Object)("code"),(Object)(1));
 if (true) break;

case 40:
this.state = 41;
_resultcode = (int) (-1);
_map1.Put((Object)("code"),(Object)(-1));
_map1.Put((Object)("status"),(Object)(parent._apputils._getstatustext(_ba,"STATUS.ACCESSBUSY").replace("SSS",BA.ObjectToString(_map1.Get((Object)("freeOn"))))));
 if (true) break;

case 41:
this.state = 42;
parent._response = parent._apputils._translatemap(_ba,parent._response);
parent._response.Put((Object)("result"),(Object)(_map1.getObject()));
if (true) break;

case 42:
//if
this.state = 55;
// Over a BLE connection the caller gets True even when the code is -1, so it must check the code
// inside the response.
if (1==_resultcode || parent._connectiontype.equals("BLE")) { 
this.state = 44;
}else {
this.state = 50;
}if (true) break;

case 44:
this.state = 45;
parent._apputils._log(_ba,"OPEN OK");
Common.Sleep(_ba,this,(int) (1));
this.state = 65;
return;
case 65:
this.state = 45;
if (true) break;

case 45:
//if
this.state = 48;
// The result sub is called only if the caller defines it with two parameters.
if (parent._xui.SubExists(_ba,parent._calleddev,parent._eventname+"_Result",(int) (2))) { 
this.state = 47;
}if (true) break;

case 47:
this.state = 48;
Common.CallSubNew3(_ba,parent._calleddev,parent._eventname+"_Result",(Object)(Common.True),(Object)(parent._response));
 if (true) break;

case 48:
this.state = 55;
if (true) break;

case 50:
this.state = 51;
if (true) break;

case 51:
//if
this.state = 54;
if (parent._xui.SubExists(_ba,parent._calleddev,parent._eventname+"_Result",(int) (2))) { 
this.state = 53;
}if (true) break;

case 53:
this.state = 54;
Common.CallSubNew3(_ba,parent._calleddev,parent._eventname+"_Result",(Object)(Common.False),(Object)(Common.Null));
 if (true) break;

case 54:
this.state = 55;
if (true) break;

case 55:
this.state = 58;
if (true) break;

case 57:
this.state = 58;
this.catchState = 0;
parent._apputils._log(_ba,BA.ObjectToString(Common.LastException(_ba)));
parent._notifyfailure();
 if (true) break;

case 58:
this.state = 59;
this.catchState = 0;
if (true) break;

case 59:
this.state = 60;
// Runs after every parse outcome: the timer is stopped and the device disconnected 100 ms later.
parent._timer1.setEnabled(Common.False);
Common.Sleep(_ba,this,(int) (100));
this.state = 66;
return;
case 66:
this.state = 60;
parent._b.Disconnect();
 if (true) break;

case 60:
this.state = 61;
if (true) break;

case 61:
this.state = -1;
if (true) break;
        }
        } catch (Exception e) {
            // catchState 0 means no handler is active, so the error propagates. Otherwise the run
            // jumps to the handler state with the exception kept for LastException.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            _ba.setLastException(e);
        }
    }
}
}
}
