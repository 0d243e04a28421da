package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BleManager2;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class auxgateopen extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public String _eventname = "";
    public Object _callbacktarget = null;
    public PanelWrapper _parentview = null;
    public B4XViewWrapper.XUI _xui = null;
    public Object _t = null;
    public String _s = "";
    public Map _datamap = null;
    public Map _blesettings = null;
    public B4XViewWrapper _view = null;
    public String _devicename = "";
    public String _deviceid = "";
    public BleManager2 _ble = null;
    public Timer _scanningtimeouttimer = null;
    public boolean _islocationtagsactive = false;
    public List _positiontagids = null;
    public BleManager2 _locationscanner = null;
    public long _lastdetecttime = 0L;
    public int _detectstate = 0;
    public clspd _loading = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public xc _xc = null;
    public col _col = null;
    public firebasemessaging _firebasemessaging = null;
    public keeprunningservice _keeprunningservice = null;
    public starter _starter = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public base64encodedecodeimage _base64encodedecodeimage = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.auxgateopen");
            // The sub table is static, so the first instance loads it and later instances reuse
            // it.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Shell mode calls the globals initializer by reflection; otherwise it is raised as an
        // event.
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", auxgateopen.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public void _ble_connected(anywheresoftware.b4a.objects.collections.List _ids) throws Exception{
new ResumableSub_BLE_Connected(this,_ids).resume(ba, null);
}
public void _ble_dataavailable(String _uuid,anywheresoftware.b4a.objects.collections.Map _data) throws Exception{
new ResumableSub_BLE_DataAvailable(this,_uuid,_data).resume(ba, null);
}
	public String  _ble_devicefound(String _name,String _id,anywheresoftware.b4a.objects.collections.Map _data,double _rssi) throws Exception{
xc._log(ba,"NAME:"+_name);
xc._log(ba,"Id:"+_id.replace(":",""));
xc._log(ba,BA.ObjectToString(_data));
// Connect only to the key device whose name ends with the last 6 characters of the configured MAC
if ((_name).equals("LlaveMovil_"+xc._lastchars(ba,BA.ObjectToString(_blesettings.Get((Object)("deviceMAC"))),(int)(6)))) { 
// Scanning stops before connecting, so no further found events can start a second connection.
_ble.StopScan();
// The raw id, with colons kept, is passed to the connection, unlike the logged and stored forms.
_ble.Connect3(_id,anywheresoftware.b4a.keywords.Common.True,2);
 };
return "";
}
public String  _ble_disconnected() throws Exception{
xc._log(ba,"BLE_Disconnected");
// The callback is queued and runs after this event returns, not immediately.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(_callbacktarget),"changeUse",(Object)(anywheresoftware.b4a.keywords.Common.False));
return "";
}
public String  _ble_mtuchanged(boolean _success,int _mtu) throws Exception{
xc._log(ba,"BLE_MtuChanged");
if (_success) { 
// The RPC characteristic is read only after the MTU change succeeds.
try { 
_ble.ReadData(main._service_uuid);
 } 
       catch (Exception e) {
			// A failed read is only logged, so the callback target gets no changeUse call in this
			// case.
			ba.setLastException(e);
xc._log(ba,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
 };
 }else {
// A failed MTU change tells the callback target the device is not in use.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,(Object)(_callbacktarget),"changeUse",(Object)(anywheresoftware.b4a.keywords.Common.False));
 };
return "";
}
public String  _ble2_devicefound(String _name,String _id,anywheresoftware.b4a.objects.collections.Map _data,double _rssi) throws Exception{
// Every discovered id is added with its colons removed, whether or not it matches, so the list
// also holds unrelated devices and repeats.
_positiontagids.Add((Object)(_id.replace(":","")));
// A configured position tag matched by id or by name ends the location scan
if (((anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_blesettings.Get((Object)("BLEPositionTags"))))).IndexOf((Object)(_id.replace(":",""))) >= 0 || ((anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_blesettings.Get((Object)("BLEPositionTags"))))).IndexOf((Object)(_name)) >= 0) { 
_locationscanner.StopScan();
_detectstate = (int) (1);
// The detection time is set one second in the past, for example 10000 ms becomes 9000 ms.
_lastdetecttime = DateTime.getNow()-1000L;
 };
return "";
}
/**
 * The wrapper lets a caller wait until the location tag scan finishes.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _startlocationtags() throws Exception{
ResumableSub_BLELocationTags rsub = new ResumableSub_BLELocationTags(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public String  _class_globals() throws Exception{
_eventname = "";
_callbacktarget = new Object();
_parentview = new anywheresoftware.b4a.objects.PanelWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_t = new Object();
_s = "";
_datamap = new anywheresoftware.b4a.objects.collections.Map();
_blesettings = new anywheresoftware.b4a.objects.collections.Map();
_view = new anywheresoftware.b4a.objects.B4XViewWrapper();
_devicename = "";
_deviceid = "";
_ble = new anywheresoftware.b4a.objects.BleManager2();
_scanningtimeouttimer = new anywheresoftware.b4a.objects.Timer();
_islocationtagsactive = anywheresoftware.b4a.keywords.Common.False;
_positiontagids = new anywheresoftware.b4a.objects.collections.List();
_locationscanner = new anywheresoftware.b4a.objects.BleManager2();
_lastdetecttime = 0L;
_detectstate = (int) (0);
_loading = new clspd();
return "";
}
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_parentview = _base;
// Keep the panel's original tag and store this instance in it instead
_t = _base.getTag();
_base.setTag(this);
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getbase() throws Exception{
return _parentview;
}
public int  _getheight() throws Exception{
return _parentview.getHeight();
}
}
