package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;

public class adminwifi extends B4AClass.ImplB4AClass implements BA.SubDelegator {

 public B4XViewWrapper _rootpanel = null;
 public B4XViewWrapper.XUI _xui = null;
 public Map _settingsmap = null;
 public Map _datamap = null;
 public clscheckbox _selectallbox = null;
 public clspd _loadingoverlay = null;
public String  _btnconfig_click() throws Exception{
b4xdialog dlg;
PanelWrapper fullScreenPanel;
Map jMap;
JSONParser.JSONGenerator jGen;
as_textfieldadvanced _txtpass;
_verifypermissions();
if (_datamap.ContainsKey((Object)("netPass"))) { 
_txtpass = (as_textfieldadvanced)(_datamap.Get((Object)("netPass")));
// The password is trimmed before the length check, so padding with spaces cannot bring it up to
// the 8-character minimum; a short password stops here and nothing is sent.
if (_txtpass._gettext().trim().length()<8) { 
Common.CallSubNew2(ba,(Object)(main.getObject()),"setToast",(Object)(Common.createMap(new Object[]{(Object)("msg"),(Object)(xc.Translate(ba,"BLE.WARN-PWD")),(Object)("template"),(Object)("WARNING")})));
return "";
 };
 } else {
_txtpass = null;
 };
 // Static address settings are only validated when the box is checked
if (_selectallbox.isChecked()) { 
// Every validation failure returns before the loader and dialog are created, so a rejected form
// leaves no overlay on screen.
if ((xc.isValidIP(ba,((as_textfieldadvanced)(_datamap.Get((Object)("netIp")))).getEditor().getText().trim())==false)) { 
Common.CallSubNew2(ba,(Object)(main.getObject()),"setToast",(Object)(Common.createMap(new Object[]{(Object)("msg"),(Object)(xc.Translate(ba,"INVALID.ADDRESS")),(Object)("template"),(Object)("WARNING")})));
return "";
 };
if ((xc.isValidIP(ba,((as_textfieldadvanced)(_datamap.Get((Object)("netMask")))).getEditor().getText().trim())==false)) { 
Common.CallSubNew2(ba,(Object)(main.getObject()),"setToast",(Object)(Common.createMap(new Object[]{(Object)("msg"),(Object)(xc.Translate(ba,"INVALID.ADDRESS")),(Object)("template"),(Object)("WARNING")})));
return "";
 };
if ((xc.isValidIP(ba,((as_textfieldadvanced)(_datamap.Get((Object)("netGateway")))).getEditor().getText().trim())==false)) { 
Common.CallSubNew2(ba,(Object)(main.getObject()),"setToast",(Object)(Common.createMap(new Object[]{(Object)("msg"),(Object)(xc.Translate(ba,"INVALID.ADDRESS")),(Object)("template"),(Object)("WARNING")})));
return "";
 };
 // An empty DNS entry is allowed
if ((((as_textfieldadvanced)(_datamap.Get((Object)("netDns1")))).getEditor().getText().trim().equals("") || xc.isValidIP(ba,((as_textfieldadvanced)(_datamap.Get((Object)("netDns1")))).getEditor().getText().trim())) == false) { 
Common.CallSubNew2(ba,(Object)(main.getObject()),"setToast",(Object)(Common.createMap(new Object[]{(Object)("msg"),(Object)(xc.Translate(ba,"INVALID.ADDRESS")),(Object)("template"),(Object)("WARNING")})));
return "";
 };
 };
// The loader and the full-screen dialog come up before the command is sent and stay up afterwards,
// even when sending fails.
_loadingoverlay.createLoader();
_xui = new B4XViewWrapper.XUI();
dlg = new b4xdialog();
dlg._initialize(ba,_rootpanel);
dlg = xc.configureDialog(ba,dlg);
fullScreenPanel = new PanelWrapper();
fullScreenPanel = xc.createOverlayPanel(ba,_rootpanel,xc.Translate(ba,"DEVICEBLE.VERIFYWIFI"),"radar.send.json");
dlg.ShowDialog((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (java.lang.Object)(fullScreenPanel.getObject()))),"","","");
// The open dialog is stored under "dialog" so it can be reached through _settingsmap once this
// method has returned.
_settingsmap.Put((Object)("dialog"),(Object)(dlg));
jMap = new Map();
// SSID and password go through xc.encodeValue, but the address fields do not. The address fields
// default to empty strings, so the "Wifi.Setup" message always carries all six keys.
jMap = Common.createMap(new Object[]{(Object)("method"),(Object)("Wifi.Setup"),(Object)("netSSID"),(Object)(xc.encodeValue(ba,BA.ObjectToString(_settingsmap.Get((Object)("netSSID"))))),(Object)("netPass"),(Object)(xc.encodeValue(ba,_txtpass._gettext().trim())),(Object)("netIp"),(Object)(""),(Object)("netMask"),(Object)(""),(Object)("netGateway"),(Object)(""),(Object)("netDns1"),(Object)("")});
// The same checkbox gates both validation and sending, so only checked, validated addresses
// replace the empty defaults.
if ((_selectallbox.isChecked())) { 
jMap.Put((Object)("netIp"),(Object)(((as_textfieldadvanced)(_datamap.Get((Object)("netIp")))).getEditor().getText().trim()));
jMap.Put((Object)("netMask"),(Object)(((as_textfieldadvanced)(_datamap.Get((Object)("netMask")))).getEditor().getText().trim()));
jMap.Put((Object)("netGateway"),(Object)(((as_textfieldadvanced)(_datamap.Get((Object)("netGateway")))).getEditor().getText().trim()));
jMap.Put((Object)("netDns1"),(Object)(((as_textfieldadvanced)(_datamap.Get((Object)("netDns1")))).getEditor().getText().trim()));
 };
jGen = new JSONParser.JSONGenerator();
jGen.Initialize(jMap);
try { 
_sendwificommand(main._service_uuid,main._characteristic_uuid_rx,jGen.ToString());
 } 
       catch (Exception e50) {
			ba.setLastException(e50);
// A send failure is recorded as the last exception and shown to the user instead of being thrown
// to the caller.
xc.showError(ba,BA.ObjectToString(Common.LastException(ba)));
 };
return "";
}
public void  _btnscan_click(Object sender) throws Exception{
new ResumableSub_btnScan_Click(this,sender).resume(ba, null);
}
public String  _btnstart_click() throws Exception{
_handlestart();
return "";
}
}
