package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BleManager2;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example.dateutils;
import b4a.example3.customlistview;
import java.lang.reflect.Method;
import java.util.HashMap;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import android.view.View;
import android.widget.EditText;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;



public class adminwifi extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static sub-name table shared by every instance of this class; it is filled from the first
     * instance's BA in innerInitialize and handed to each later BA.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper rootPanel = null;
    public B4XViewWrapper.XUI _xui = null;
    public B4XViewWrapper contentView = null;
    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    public customlistview _listdata1 = null;
    public customlistview _listdata2 = null;
    /**
     * Initialized as an empty list in the second step of page creation; no other code here reads
     * it.
     */
    public List menuItems = null;
    public String savedText = "";
    public clsbadgermenu badgerMenu = null;
    /**
     * Initialized in the second step of page creation to raise tmrSearch events every 2000 ms once
     * it is enabled.
     */
    public Timer searchTimer = null;
    /**
     * Page-wide state: "dialog" is the progress dialog currently on screen, closed by later events
     * with result -3; "netSSID" is the network chosen in _wifi_click; "deviceVersion" is the
     * server's answer for the connected controller. It is initialized only in the second step of
     * page creation, which _initstart checks before building anything.
     */
    public Map settingsMap = null;
    public List _relist = null;
    /**
     * Layout templates passed as "object" to xc.createTextField each time a field is built; the
     * secure-network password row uses _xtextfieldpass and every static-address row uses
     * _xtextfieldsingle.
     */
    public as_textfieldadvanced _xtextfieldsingle = null;
    public as_textfieldadvanced _xtextfieldpass = null;
    /**
     * Form state for the selected network: "value" is the scanned network map, "netPass" exists
     * only for secure networks, and "netIp", "netMask", "netGateway" and "netDns1" hold the
     * static-address fields read by _btnconfig_click and by the commit step.
     */
    public Map _datamap = null;
    /**
     * Bottom question sheet; _initstart and ResumableSub_SCAN_CLICK remove its old panel from the
     * view tree before initializing it again, so only one sheet is ever attached.
     */
    public clsbottomconfirm bottomConfirmDialog = null;
    /**
     * BLE events use the prefix "manager", which is what routes scan results, connection changes
     * and incoming data to the _manager_* methods below.
     */
    public BleManager2 bleManager = null;
    public RuntimePermissions permissions = null;
    /**
     * Set true together with isBusy2 when the expected service is found on a connected device.
     */
    public boolean isBusy = false;
    /**
     * True from the moment a matching device is connected to until _manager_disconnected runs; it
     * blocks further connects in _manager_devicefound, keeps the timeout from closing the dialog,
     * makes Home disconnect, makes the scan icon ask before disconnecting, and picks the icon
     * colour.
     */
    public boolean isBusy2 = false;
    /**
     * Holds a copy of main._language taken when the page is created.
     */
    public String lastError = "";
    /**
     * Scan timeout: StartScan initializes it for 10 seconds with event prefix "tmr", and
     * _tmr_tick, _manager_servicefound and the Wifi.Finish reply turn it off.
     */
    public Timer hideTimer = null;
    /**
     * Networks already listed during the current scan, keyed by MAC; it is emptied when a scan
     * starts and on disconnect, and an empty map marks the first Wifi.Result of a scan.
     */
    public Map cacheMap = null;
    /**
     * Cleared on every connect and set by the first DataAvailable call that finds the TX or RX
     * characteristic, so notifications are enabled and Wifi.Scan is sent once per connection.
     */
    public boolean isReady = false;
    /**
     * Semicolon-terminated list of the device names this admin may configure, rebuilt by each
     * StartScan and searched by _manager_devicefound.
     */
    public StringBuilderWrapper qrBuilder = null;
    /**
     * The "advanced" checkbox of the network form; its event prefix wifiAdvance routes changes to
     * _wifiadvance_checkedchange, and its checked state decides whether static addresses are
     * validated and sent.
     */
    public clscheckbox selectAllBox = null;
    public long _mnow = 0L;
    public B4XViewWrapper _pnlalertexito = null;
    public clspd _loadingoverlay = null;
    public dateutils _xdate = null;
    /**
     * Read for adminData and for the service UUID when scanning and reading.
     */
    public main mainActivity = null;
    public xc appUtils = null;
    public col colors = null;
    public firebasemessaging _fb = null;
    public keeprunningservice _krs = null;
    public starter _s = null;
    public b4xpages _pages = null;
    public b4xcollections _cols = null;
    public base64encodedecodeimage _baseimg = null;
    public httputils2service _hut = null;
    public xuiviewsutils _xuiviewsutils = null;

    // Creates the BA context once and runs the class globals, by reflection in shell mode
    private void innerInitialize(BA ba) throws Exception {
        // The BA context is built only on the first call, so a second _initialize keeps the same
        // context and only reruns the class globals.
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "cl.sellara.android.adminwifi");
            // The sub table is built from this class's methods by the first instance and reused by
            // every later one through the static field.
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", adminwifi.class).invoke(this, new Object[]{null});
            return;
        }
        // Outside shell mode the globals are run as the event "class_globals" through the BA
        // rather than by reflection.
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Starts the appear state machine; the call returns at its first Sleep and the rest runs when
     * the framework resumes it.
     */
    public void _b4xpage_appear() throws Exception {
        new ResumableSub_B4XPage_Appear(this).resume(ba, null);
    }

    /**
     * The returned wrapper lets the page framework wait for the answer; both paths of the state
     * machine finish with False, so a back request never closes the page by itself and closing
     * goes through _home_click.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest request = new ResumableSub_B4XPage_CloseRequest(this);
        request.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), request);
    }

    /**
     * Starts page creation, which yields once with Sleep(0) between building the root and building
     * the lists.
     */
    public void _b4xpage_created(B4XViewWrapper wrapper) throws Exception {
        new ResumableSub_B4XPage_Created(this, wrapper).resume(ba, null);
    }

    public String _b4xpage_invisible() throws Exception {
        // Skipped while rootPanel is not initialized, so this is harmless before the page is created.
        if (rootPanel.IsInitialized()) {
            rootPanel.setVisible(false);
            // The background colour is set again so the next appear starts from the theme colour
            // before fading in.
            rootPanel.setColor(col._backgroundcolor(ba));
        }
        return "";
    }

    /**
     * The action bar is initialized only in the second step of page creation, so a resize that
     * comes earlier leaves the three lists untouched.
     */
    public String _b4xpage_resize(int width, int height) throws Exception {
        if (_actionbar.IsInitialized()) {
            xc._resizelist(ba, _listdata, 0);
            xc._resizelist(ba, _listdata1, 0);
            xc._resizelist(ba, _listdata2, 0);
        }
        return "";
    }


/**
 * Checks the form and sends Wifi.Setup to the device over main's RX characteristic. A password is
 * required only when _wifi_click added one, that is for a secure network, and must be at least 8
 * characters after trimming; the static fields are checked only while the advanced box is ticked.
 * Each failed check shows a warning toast and returns before any dialog opens or anything is
 * written.
 */
public String  _btnconfig_click() throws Exception{
b4xdialog dlg;
PanelWrapper fullScreenPanel;
Map jMap;
JSONParser.JSONGenerator jGen;
as_textfieldadvanced _txtpass;
// Requests the connect permission on API level 31 and above without waiting for the answer; the
// method goes on at once.
_verifypermissions();
if (_datamap.ContainsKey((Object)("netPass"))) { 
_txtpass = (as_textfieldadvanced)(_datamap.Get((Object)("netPass")));
// Trimmed before counting: "  abcdefg  " becomes "abcdefg", 7 characters, so the warning is shown
// and nothing is sent.
if (_txtpass._gettext().trim().length()<8) { 
Common.CallSubNew2(ba,(Object)(main.getObject()),"setToast",(Object)(Common.createMap(new Object[]{(Object)("msg"),(Object)(xc.Translate(ba,"BLE.WARN-PWD")),(Object)("template"),(Object)("WARNING")})));
return "";
 };
 } else {
// An open network has no password field, so the JSON carries an empty netPass.
_txtpass = null;
 };
 // Static address settings are only validated when the box is checked
if (selectAllBox.isChecked()) { 
// Address, mask and gateway are checked in that order and the first text xc.isValidIP rejects
// stops the method with the same toast.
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
// The loader goes and the full-screen dialog comes up before the command is sent; the dialog stays
// up afterwards, even when sending fails.
_loadingoverlay._hide();
_xui = new B4XViewWrapper.XUI();
dlg = new b4xdialog();
dlg._initialize(ba,rootPanel);
dlg = xc.configureDialog(ba,dlg);
fullScreenPanel = new PanelWrapper();
fullScreenPanel = xc.createOverlayPanel(ba,rootPanel,xc.Translate(ba,"DEVICEBLE.VERIFYWIFI"),"radar.send.json");
// All three button texts are empty, so the dialog has no button of its own; it is closed from
// code, as when the Wifi.Setup reply arrives or the device disconnects.
dlg.ShowDialog((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (java.lang.Object)(fullScreenPanel.getObject()))),"","","");
// The open dialog is stored under "dialog" so it can be reached through settingsMap once this
// method has returned.
settingsMap.Put((Object)("dialog"),(Object)(dlg));
jMap = new Map();
// SSID and password pass through xc.encodeValue while the four static fields start empty, so a
// device set for automatic addressing receives blank strings rather than missing keys.
jMap = Common.createMap(new Object[]{(Object)("method"),(Object)("Wifi.Setup"),(Object)("netSSID"),(Object)(xc.encodeValue(ba,BA.ObjectToString(settingsMap.Get((Object)("netSSID"))))),(Object)("netPass"),(Object)(_txtpass == null ? "" : xc.encodeValue(ba,_txtpass._gettext().trim())),(Object)("netIp"),(Object)(""),(Object)("netMask"),(Object)(""),(Object)("netGateway"),(Object)(""),(Object)("netDns1"),(Object)("")});
// With the box ticked the static fields are overwritten with their trimmed texts, which are not
// passed through encodeValue.
if ((selectAllBox.isChecked())) { 
jMap.Put((Object)("netIp"),(Object)(((as_textfieldadvanced)(_datamap.Get((Object)("netIp")))).getEditor().getText().trim()));
jMap.Put((Object)("netMask"),(Object)(((as_textfieldadvanced)(_datamap.Get((Object)("netMask")))).getEditor().getText().trim()));
jMap.Put((Object)("netGateway"),(Object)(((as_textfieldadvanced)(_datamap.Get((Object)("netGateway")))).getEditor().getText().trim()));
jMap.Put((Object)("netDns1"),(Object)(((as_textfieldadvanced)(_datamap.Get((Object)("netDns1")))).getEditor().getText().trim()));
 };
jGen = new JSONParser.JSONGenerator();
jGen.Initialize(jMap);
try { 
// The JSON text is written as UTF-8 bytes to main's service and RX characteristic; the reply comes
// back through _manager_dataavailable.
_sendwificommand(main._service_uuid,main._characteristic_uuid_rx,jGen.ToString());
 } 
       catch (Exception e50) {
			ba.setLastException(e50);
// A write failure is reported through xc.showError with the text of the last exception instead of
// being thrown to the caller.
xc.showError(ba,BA.ObjectToString(Common.LastException(ba)));
 };
return "";
}
public void  _btnscan_click(Object sender) throws Exception{
// The sender is kept by the state machine but only the permission list decides what happens next.
new ResumableSub_btnScan_Click(this,sender).resume(ba, null);
}
public String  _btnstart_click() throws Exception{
// The Start button goes through _handlestart, which runs the same permission and scan path as the
// scan button with no sender.
_handlestart();
return "";
}


	/**
	 * Runs when a scanned network row is tapped (event prefix "wifi") and replaces the whole list
	 * with the form for that network: a header row, a password row for secure networks, the
	 * advanced checkbox, one folded row with four static-address fields, and the save button. The
	 * order is needed: _wifiadvance_checkedchange finds the folded row at size minus 2, so the
	 * save button must stay the last item.
	 */
	public String _wifi_click(Object devObj) throws Exception {
		// The tapped network's map is kept under "value" for the rest of the form's life.
		_datamap.Put("value", devObj);
		// a network chosen before may have left its password field: only a secure network has one
		_datamap.Remove("netPass");
		_listdata._clear();

		Map mDev = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) devObj);

		clsmenuitem mData = new clsmenuitem();
		mData._initialize(ba, this, "wifi");

		mData.setSelectable(false);
		// The header repeats the tapped network and is not selectable, so tapping it does not
		// rebuild the form.
		mData.setTitle(xc.fixText(ba, BA.ObjectToString(mDev.Get("ssid"))));
		// The subtitle reads MAC, a space, the rssi value and " dbi", for example "AABBCCDDEEFF
		// -72 dbi".
		mData.setSubtitle(BA.ObjectToString(mDev.Get("mac")) + " " + BA.ObjectToString(mDev.Get("rssi")) + " dbi");

		mData.setIconPadding(Common.DipToCurrent(5));
		// Signal icon chosen by RSSI strength
		int mdbi = (int) BA.ObjectToNumber(mDev.Get("rssi")) * -1;
		if(mdbi < 67){
			mData.iconData = Common.createMap(new Object[]{"icon", xc.getDrawable(ba, 0xf08be), "color", col.getContrastTextColor(ba)});
		} else if(mdbi < 70){
			mData.iconData = Common.createMap(new Object[]{"icon", xc.getDrawable(ba, 0xf08bd), "color", col.getContrastTextColor(ba)});
		} else if(mdbi < 80){
			mData.iconData = Common.createMap(new Object[]{"icon", xc.getDrawable(ba, 0xf08bc), "color", col.getContrastTextColor(ba)});
		}else{
			mData.iconData = Common.createMap(new Object[]{"icon", xc.getDrawable(ba, 0xf08bf), "color", col.getContrastTextColor(ba)});
		}

		// The row carries the network map so a later tap hands the same map back to this method.
		mData.setData(mDev.getObject());

		mData.build();
		_listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), mData.getView().getObject()), "");
		// The SSID stored here is what _btnconfig_click and the commit step send, not the text
		// typed anywhere in the form.
		settingsMap.Put("netSSID", xc.fixText(ba, BA.ObjectToString(mDev.Get("ssid"))));
		// Only when the map's secure value equals Boolean true is the password row added and
		// stored under "netPass".
		if(mDev.Get("secure").equals(true)){
			B4XViewWrapper rowPanelLayout = B4XViewWrapper.XUI.CreatePanel(ba, "");
			// The row starts 200 dip high and is shrunk to the built field's height plus 10 dip
			// once the field exists.
			rowPanelLayout.SetLayoutAnimated(0, 0, 0, xc.getWidthPercent(ba, 100.0), Common.DipToCurrent(200));

			B4XViewWrapper p = B4XViewWrapper.XUI.CreatePanel(ba, "");
			// The inner panel is inset 10 dip on each side, so it is the full width minus 20 dip.
			rowPanelLayout.AddView((View) p.getObject(), Common.DipToCurrent(10), 0, xc.getWidthPercent(ba, 100.0) - Common.DipToCurrent(20), Common.DipToCurrent(200));
			p.LoadLayout("xTextFieldPass", ba);

			as_textfieldadvanced inxTextFieldwifiPass = _xtextfieldpass;
			Map inputsMap = Common.createMap(new Object[]{"object", inxTextFieldwifiPass, "panel", p.getObject()});
			inputsMap.Put("title", xc.getLabel(ba, "NETWORK.WIFIPASS"));
			inputsMap.Put("info2", "");
			inputsMap.Put("text", "");
			inputsMap.Put("hint", "");
			inputsMap.Put("ShowClearButton", true);
			inputsMap.Put("ShowRevealButton", true);
			inputsMap.Put("type", "PASS");

			as_textfieldadvanced mTf = xc.createTextField(ba, inputsMap);
			p.setHeight(mTf.panel.getHeight());
			rowPanelLayout.setHeight(mTf.panel.getHeight() + Common.DipToCurrent(10));
			mTf.clear();
			// The key matches the "netPass" entry read by _btnconfig_click and the commit step.
			mTf.key = "netPass";
			_datamap.Put("netPass", mTf);

			_listdata._add(rowPanelLayout, "");
			// Action-bar menu item 1 is shown with a 300 ms animation only when a password row
			// exists.
			_actionbar.getMenuItem(1).SetVisibleAnimated(300, true);
		}
		// The checkbox is built again on each tap and set unselected below, which matches the
		// advanced row being folded when it is added.
		selectAllBox._initialize(ba, this, "wifiAdvance");
		selectAllBox.setTitle(xc.getLabel(ba, "NETWORK.ADVANCE"));
		selectAllBox.setSelectable(false);
		selectAllBox.build();
		_listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), selectAllBox.getView().getObject()), "");
		selectAllBox.isSelected = false;
		selectAllBox.setEnabled(true);
		// One row stacks all four static fields: each new panel is placed at the row's current
		// height, and the row grows by that field's height plus 10 dip. With 60 px fields at 1 px
		// per dip: address sets 70, mask is placed at 70 and makes 140, gateway at 140 makes 210,
		// DNS at 210 makes 280.
		B4XViewWrapper rowPanelLayout = B4XViewWrapper.XUI.CreatePanel(ba, "");
		rowPanelLayout.SetLayoutAnimated(0, 0, 0, xc.getWidthPercent(ba, 100.0), Common.DipToCurrent(200));

		B4XViewWrapper p = B4XViewWrapper.XUI.CreatePanel(ba, "");
		rowPanelLayout.AddView((View) p.getObject(), Common.DipToCurrent(10), 0, xc.getWidthPercent(ba, 100.0) - Common.DipToCurrent(20), Common.DipToCurrent(200));
		p.LoadLayout("xTextFieldSingle", ba);

		as_textfieldadvanced inxTextFieldwifiIP = _xtextfieldsingle;
		Map inputsMap = Common.createMap(new Object[]{"object", inxTextFieldwifiIP, "panel", p.getObject()});
		inputsMap.Put("title", xc.getLabel(ba, "NETWORK.IPADDRESS"));
		inputsMap.Put("info2", "");
		inputsMap.Put("text", "");
		inputsMap.Put("hint", "Ex: 192.168.1.10");
		inputsMap.Put("ShowClearButton", true);

		as_textfieldadvanced mTf = xc.createTextField(ba, inputsMap);
		p.setHeight(mTf.panel.getHeight());
		rowPanelLayout.setHeight(mTf.panel.getHeight() + Common.DipToCurrent(10));
		mTf.clear();
		mTf.key = "netIP";
		// Stored as "netIp", the key _btnconfig_click and the commit step read.
		_datamap.Put("netIp", mTf);

		EditTextWrapper eTxT = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) mTf.getEditText().getObject());
		eTxT.setInputType(3);

		B4XViewWrapper panelTf = B4XViewWrapper.XUI.CreatePanel(ba, "");
		rowPanelLayout.AddView((View) panelTf.getObject(), Common.DipToCurrent(10), rowPanelLayout.getHeight(), xc.getWidthPercent(ba, 100.0) - Common.DipToCurrent(20), Common.DipToCurrent(200));
		panelTf.LoadLayout("xTextFieldSingle", ba);

		inputsMap = Common.createMap(new Object[]{"object", _xtextfieldsingle, "panel", panelTf.getObject()});
		inputsMap.Put("title", xc.getLabel(ba, "NETWORK.IPMASK"));
		inputsMap.Put("info2", "");
		inputsMap.Put("text", "");
		inputsMap.Put("hint", "Ex: 255.255.255.0");
		inputsMap.Put("ShowClearButton", true);

		as_textfieldadvanced mTf1 = xc.createTextField(ba, inputsMap);
		panelTf.setHeight(mTf1.panel.getHeight());
		// The new height adds this field and its 10 dip gap to what the address field left, which
		// positions the next panel.
		rowPanelLayout.setHeight(rowPanelLayout.getHeight() + mTf1.panel.getHeight() + Common.DipToCurrent(10));
		mTf1.clear();
		mTf1.key = "netMask";
		_datamap.Put("netMask", mTf1);

		eTxT = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) mTf1.getEditText().getObject());
		eTxT.setInputType(3);

		panelTf = B4XViewWrapper.XUI.CreatePanel(ba, "");
		rowPanelLayout.AddView((View) panelTf.getObject(), Common.DipToCurrent(10), rowPanelLayout.getHeight(), xc.getWidthPercent(ba, 100.0) - Common.DipToCurrent(20), Common.DipToCurrent(200));
		panelTf.LoadLayout("xTextFieldSingle", ba);

		inputsMap = Common.createMap(new Object[]{"object", _xtextfieldsingle, "panel", panelTf.getObject()});
		inputsMap.Put("title", xc.getLabel(ba, "NETWORK.IPGATEWAY"));
		inputsMap.Put("info2", "");
		inputsMap.Put("text", "");
		inputsMap.Put("hint", "Ex: 192.168.1.1");
		inputsMap.Put("ShowClearButton", true);

		as_textfieldadvanced mTf2 = xc.createTextField(ba, inputsMap);
		panelTf.setHeight(mTf2.panel.getHeight());
		rowPanelLayout.setHeight(rowPanelLayout.getHeight() + mTf2.panel.getHeight() + Common.DipToCurrent(10));
		mTf2.clear();
		mTf2.key = "netGateway";
		_datamap.Put("netGateway", mTf2);

		eTxT = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) mTf2.getEditText().getObject());
		eTxT.setInputType(3);

		panelTf = B4XViewWrapper.XUI.CreatePanel(ba, "");
		rowPanelLayout.AddView((View) panelTf.getObject(), Common.DipToCurrent(10), rowPanelLayout.getHeight(), xc.getWidthPercent(ba, 100.0) - Common.DipToCurrent(20), Common.DipToCurrent(200));
		panelTf.LoadLayout("xTextFieldSingle", ba);

		inputsMap = Common.createMap(new Object[]{"object", _xtextfieldsingle, "panel", panelTf.getObject()});
		inputsMap.Put("title", xc.getLabel(ba, "NETWORK.DNS"));
		inputsMap.Put("info2", "");
		inputsMap.Put("text", "");
		inputsMap.Put("hint", "Ex: 8.8.8.8");
		inputsMap.Put("ShowClearButton", true);

		as_textfieldadvanced mTf3 = xc.createTextField(ba, inputsMap);
		panelTf.setHeight(mTf3.panel.getHeight());
		rowPanelLayout.setHeight(rowPanelLayout.getHeight() + mTf3.panel.getHeight() + Common.DipToCurrent(10));
		mTf3.clear();
		mTf3.key = "netDns1";
		_datamap.Put("netDns1", mTf3);

		eTxT = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) mTf3.getEditText().getObject());
		eTxT.setInputType(3);

		// The full stacked height is also stored as the item's value, which is what
		// _wifiadvance_checkedchange reads back to unfold the row; with the example above the
		// value is 280.
		_listdata._add(rowPanelLayout, rowPanelLayout.getHeight());
		// Shrinks the advanced row just added, the last item, to a height of 1. The fields stay in
		// the list and in _datamap but take no visible space until the item is resized again.
		_listdata._resizeitem(_listdata._getsize() - 1, 1);
		rowPanelLayout.setVisible(false); // and hidden: the keyboard's Next goes to no field folded away

		clsbutton dataButton = new clsbutton();
		// Event prefix btnConfig routes taps to _btnconfig_click; being added last keeps the
		// advanced row at size minus 2.
		dataButton._initialize(ba, this, "btnConfig");
		dataButton.setText(xc.getLabel(ba, "DEVICEBLE.CONFIGSAVE").toUpperCase());
		dataButton.setWidth(xc.getWidthPercent(ba, 100.0) - Common.DipToCurrent(20));
		dataButton.setMarginTop(Common.DipToCurrent(10));
		dataButton.build();
		dataButton.setInfo(dataButton._btn_info);
		_listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), dataButton.getView().getObject()), "");

		return "";
	}

 // value of main._currentstate when this page was last built
 public String _loadedstate = "";
/**
 * Fast dispatch for three subs by name; the sender is stored in BA.senderHolder before the call so
 * the called sub can read it, and any other name yields SubNotFound.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_INVISIBLE"))
	return _b4xpage_invisible();
if (BA.fastSubCompare(sub, "HOME_CLICK"))
	return _home_click();
if (BA.fastSubCompare(sub, "JOBDONE"))
	return _jobdone((cl.sellara.android.httpjob) args[0]);
return BA.SubDelegator.SubNotFound;
}
/**
 * Empty body: the permission result is taken by the Wait For in ResumableSub_btnScan_Click.
 */
public void  _b4xpage_permissionresult(String _permission,boolean _result) throws Exception{
}
/**
 * Empty body: the chosen button value is taken by the Wait For in ResumableSub_SCAN_CLICK.
 */
public void  _clsbottom_btnclick(Object _obj) throws Exception{
}
/**
 * Empty body: dialog and location results are taken by the Wait For calls in StartScan and
 * DataAvailable.
 */
public void  _complete(int _result) throws Exception{
}
/**
 * Folds or unfolds the static-address row, which is second to last because the save button is
 * last. For a secure network the items are header, password, checkbox, row and button, so index 3
 * of 5; for an open network index 2 of 4.
 */
public String  _wifiadvance_checkedchange(boolean _checked) throws Exception{
if (_checked==anywheresoftware.b4a.keywords.Common.True) { 
// Unfolding restores the height stored as the item's value when _wifi_click added the row, such as
// 280.
_listdata._resizeitem((int) (_listdata._getsize()-2),(int)(BA.ObjectToNumber(_listdata._getvalue((int) (_listdata._getsize()-2)))));
 }else {
// Folding keeps the row at a height of 1 instead of removing it, so its fields stay in _datamap
// with their text.
_listdata._resizeitem((int) (_listdata._getsize()-2),(int) (1));
 };
_listdata._getpanel((int) (_listdata._getsize()-2)).setVisible(_checked); // folded fields take no focus
return "";
}
/**
 * On each appear the page is recoloured, rebuilt if main's layout suffix changed since it was
 * built, faded in after 300 ms, and any progress dialog still stored under "dialog" is closed with
 * -3.
 */
public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
public ResumableSub_B4XPage_Appear(cl.sellara.android.adminwifi parent) {
this.parent = parent;
}
cl.sellara.android.adminwifi parent;
cl.sellara.android.b4xdialog _dialog = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
parent.rootPanel.setColor(cl.sellara.android.col._backgroundcolor(ba));
 if (true) break;

case 1:
//if
this.state = 8;
// Before page creation has run the lists are not initialized, so no rebuild is tried.
if (parent._listdata.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
if (true) break;

case 4:
//if
this.state = 7;
// Compares main._layoutsuffix with the value recorded at creation; a match skips the rebuild.
if ((cl.sellara.android.main._layoutsuffix).equals(parent._loadedstate)==false) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
// rebuild the page when the state in main has changed since it was built
parent._b4xpage_created(parent.rootPanel);
parent._loadedstate = cl.sellara.android.main._layoutsuffix;
 if (true) break;

case 7:
//C
this.state = 8;
;
 if (true) break;

case 8:
//C
this.state = 9;
// The 300 ms pause runs on every appear, rebuilt or not, before the root fades in over another 300
// ms.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (300));
this.state = 13;
return;
case 13:
//C
this.state = 9;
;
parent.rootPanel.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 9:
//if
this.state = 12;
// A dialog left from a scan or setup is closed here so a page shown again does not open behind it;
// the "dialog" entry itself stays in settingsMap.
if (parent.settingsMap.ContainsKey((Object)("dialog"))) { 
this.state = 11;
}if (true) break;

case 11:
//C
this.state = 12;
_dialog = (cl.sellara.android.b4xdialog)(parent.settingsMap.Get((Object)("dialog")));
_dialog._close((int) (-3));
 if (true) break;

case 12:
//C
this.state = -1;
;
 if (true) break;

            }
        }
    }
}
/**
 * Handles a back request: when the action bar reports open, _home_click runs, which hides an open
 * bottom question or disconnects and closes the page; in every case it answers False to the
 * framework.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(cl.sellara.android.adminwifi parent) {
this.parent = parent;
}
cl.sellara.android.adminwifi parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;}
case 0:
//C
this.state = 1;
 if (true) break;

case 1:
//if
this.state = 4;
// With the action bar closed nothing is run and the request is still refused.
if (parent._actionbar._getisopen()==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
parent._home_click();
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(anywheresoftware.b4a.keywords.Common.False));return;};
 if (true) break;

case 4:
//C
this.state = -1;
;
if (true) {
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(anywheresoftware.b4a.keywords.Common.False));return;};
 if (true) break;

            }
        }
    }
}







	// ─────────────────────────────────────────────────────────────
	//  B4X page lifecycle
	// ─────────────────────────────────────────────────────────────

	public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
		/**
		 * Builds the page in two steps around a Sleep(0): the first sets up root, content view,
		 * loader and BLE manager, the second the action bar, lists and start screen.
		 */
		public ResumableSub_B4XPage_Created(adminwifi parent, B4XViewWrapper root) {
			this.parent = parent;
			this._root1 = root;
		}
		adminwifi parent;
		B4XViewWrapper _root1;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						// Primera parte: raíz, panel de contenido, overlay y BLE; luego cede con Sleep(0)
						state = -1;
						// Recording the suffix here is what lets the appear handler tell whether
						// the page must be rebuilt.
						parent._loadedstate = main._layoutsuffix;
						parent.lastError = main._language;
						parent.rootPanel = _root1;
						parent.rootPanel.setColor(col.backgroundColor(ba));
						parent.contentView = xc.buildContentView(ba, parent.rootPanel);
						parent._loadingoverlay._initialize(ba, parent, "", parent.rootPanel);
						// From this point BLE events reach the _manager_* methods of this page.
						parent.bleManager.Initialize(ba, "manager");
						parent.rootPanel.setTag("MENU");
						Common.Sleep(ba, this, 0);
						this.state = 1;
						return;

					case 1:
						// Segunda parte: barra, listas y arranque
						state = -1;
						// The timer is set up with a 2000 ms interval but not enabled here.
						parent.searchTimer.Initialize(ba, "tmrSearch", 2000L);
						parent.badgerMenu._initialize(ba);
						parent.menuItems.Initialize();
						parent.rootPanel.setColor(col.backgroundColor(ba));
						parent._actionbar._initialize(ba, parent, "actionBar");
						parent._actionbar.setTitle("Configurar");
						// Initializing settingsMap here is what lets _initstart pass its check and
						// build the start screen.
						parent.settingsMap.Initialize();
						parent.bottomConfirmDialog._initialize(ba, parent, "clsBottom", parent.rootPanel);
						parent._actionbar.setBackButtonVisible(true);
						parent._actionbar.setMenuButtonVisible(false);
						// The content view is attached under the action bar before the list
						// layouts are loaded into it.
						parent._actionbar.attachContent(parent.contentView);
						parent._actionbar.getRootView().setTop(0);
						parent._actionbar.getRootView().setColor(col.backgroundColor(ba));

						// The three list layouts are loaded into the same content view, one above
						// the other, and each is styled through the xc helpers right after
						// loading.
						parent.contentView.LoadLayout("xListData", ba);
						parent._listdata._asview().setColor(col.backgroundColor(ba));
						xc.applyListStyle(ba, parent._listdata, 0);
						xc.applyListLayout(ba, parent._listdata, 0);

						parent.contentView.LoadLayout("xListData1", ba);
						parent._listdata1._asview().setColor(col.backgroundColor(ba));
						xc.applyListStyle(ba, parent._listdata1, 0);
						xc.applyListLayout(ba, parent._listdata1, 0);

						parent.contentView.LoadLayout("xListData2", ba);
						xc.applyListStyle(ba, parent._listdata2, 0);
						xc.applyListLayout(ba, parent._listdata2, 0);
						parent._listdata2._asview().setColor(col.backgroundColor(ba));

						parent._listdata._asview().setColor(col.backgroundColor(ba));
						// Sólo la primera lista queda visible al inicio
						parent._listdata1._asview().setVisible(false);
						parent._listdata2._asview().setVisible(false);
						// The loader stays up until _initstart has built the start screen.
						parent._loadingoverlay._show("");
						parent._initstart();
						continue;
					default:
						continue;
				}
			}
		}
	}

	// Pide los permisos de Bluetooth/ubicación y luego inicia el escaneo
	public static class ResumableSub_btnScan_Click extends BA.ResumableSub {
		/**
		 * The sender passed by the button is kept but not read.
		 */
		public ResumableSub_btnScan_Click(adminwifi parent, Object _value) {
			this.parent = parent;
			this._value = _value;
		}
		adminwifi parent;
		Object _value;
		List _permissions = null;
		Phone _phone = null;
		String _per = "";
		String _permission = "";
		boolean _result = false;
		BA.IterableList permissionGroup;
		int permissionIndex;
		int permissionCount;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						state = 1;
						_permissions = new List();
						_phone = new Phone();
						continue;

					case 1:
						state = 6;
						// API level 31 and above need the two Bluetooth permissions and fine
						// location; older levels ask for fine location only, so on API 30 the loop
						// runs once.
						if (Phone.getSdkVersion() >= 31) {
							this.state = 3;
						}
						else {
							this.state = 5;
						}
						continue;

					case 3:
						state = 6;
						_permissions = Common.ArrayToList(new Object[]{"android.permission.BLUETOOTH_SCAN",
								"android.permission.BLUETOOTH_CONNECT", "android.permission.ACCESS_FINE_LOCATION"});
						continue;

					case 5:
						state = 6;
						_permissions = Common.ArrayToList(new Object[]{"android.permission.ACCESS_FINE_LOCATION"});
						continue;

					case 6:
						state = 13;
						permissionGroup = _permissions;
						permissionIndex = 0;
						permissionCount = permissionGroup.getSize();
						state = 14;
						continue;

					case 8:
						state = 9;
						// Each permission is checked and, if needed, requested one at a time; the
						// sub waits for b4xpage_permissionresult before the next.
						parent.permissions.CheckAndRequest(ba, _per);
						Common.WaitFor("b4xpage_permissionresult", ba, this, null);
						this.state = 16;
						return;
					case 16:
						this.state = 9;
						// The result carries the permission name first and the granted flag
						// second.
						_permission = (String) result[0];
						_result = (Boolean) result[1];
						continue;

					case 9:
						this.state = 12;
						if (!_result) {
							this.state = 11;
						}
						continue;

					case 11:
						state = 12;
						Common.ToastMessageShow(BA.ObjectToCharSequence("No permission: " + _permission), true);
						// The first refused permission ends the sub after a toast, so no later
						// permission is asked and no scan starts.
						return;

					case 12:
						this.state = 15;
						continue;

					case 15:
						this.state = 14;
						permissionIndex++;
						continue;

					case 13:
						state = -1;
						// Reached only after every permission in the list was granted.
						parent._startscan();
						continue;

					case 14:
						this.state = 13;
						// Walks the list by index from 0 to its size; each pass fetches the next
						// permission name before requesting it.
						if (permissionIndex < permissionCount) {
							this.state = 8;
							_per = BA.ObjectToString(permissionGroup.Get(permissionIndex));
						}
						continue;
					default:
						continue;
				}
			}
		}
	}










    // State machine of the initstart sub: waits one cycle, then builds the start screen
    // when the settings map has been initialized.
    public static class ResumableSub_initstart extends BA.ResumableSub {
        List _actionicons = null;
        ImageViewWrapper _iv = null;
        CanvasWrapper.BitmapWrapper _bmp = null;
        B4XViewWrapper _p = null;
        clsinfo _cinfo = null;
        clsbutton _cbtn = null;
        adminwifi parent;

        public ResumableSub_initstart(adminwifi parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (this.state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        continue;
                    case 1:
                        this.state = 4;
                        // Before the second step of page creation settingsMap is not initialized
                        // and the sub ends without building anything.
                        if (parent.settingsMap.IsInitialized()) {
                            this.state = 3;
                        }
                        continue;
                    case 3:
                        this.state = 4;
                        // Yields once so the start screen is built after the current event has
                        // finished.
                        Common.Sleep(ba, this, 0);
                        this.state = 5;
                        return;
                    case 4:
                        this.state = -1;
                        continue;
                    case 5:
                        this.state = 4;
                        // Clearing the list drops any network list or form, so the start screen
                        // always replaces what was there.
                        parent._listdata._clear();
                        parent._actionbar.setTitle(xc.getString(ba, "DEVICEBLE.DEVICE"));
                        // The old sheet's panel is removed before initializing again, so repeated
                        // starts do not stack sheets on the root.
                        if (parent.bottomConfirmDialog.IsInitialized()) {
                            parent.bottomConfirmDialog.panel.RemoveViewFromParent();
                        }
                        parent.bottomConfirmDialog._initialize(ba, parent, "clsBottom", parent.rootPanel);

                        _actionicons = new List();
                        _actionicons.Initialize();
                        // A single SCAN action; refreshConnection later swaps it for the same icon
                        // in another colour.
                        _actionicons.Add(Common.createMap(new Object[]{"icon", xc.getIcon(ba, 983215),
                                "font", xc.getFont(ba, xc.iconFont), "tag", "SCAN",
                                "color", col.getCheckedColor(ba)}).getObject());

                        parent._actionbar.setActions(_actionicons);
                        parent._actionbar.showActions(_actionicons);

                        parent._listdata._asview().setTag("GENERAL");

                        // The two other lists are hidden but kept in front, ready to be shown over
                        // the first.
                        parent._listdata1._asview().setVisible(false);
                        parent._listdata2._asview().setVisible(false);

                        parent._listdata1._asview().BringToFront();
                        parent._listdata2._asview().BringToFront();

                        _iv = new ImageViewWrapper();
                        _iv.Initialize(ba, "");

                        _bmp = new CanvasWrapper.BitmapWrapper();
                        // The asset is loaded at 75 by 75 with the last argument true, which keeps
                        // its aspect ratio inside that box.
                        _bmp = Common.LoadBitmapResize(File.getDirAssets(), "M5ATOM.RELAY.png",
                                xc.toPixels(ba, 75.0), xc.toPixels(ba, 75.0), true);

                        _p = new B4XViewWrapper();
                        _p = B4XViewWrapper.XUI.CreatePanel(ba, "");
                        // The row is as high as the loaded bitmap, and the image view fills it.
                        _p.SetLayoutAnimated(0, 0, 0, xc.toPixels(ba, 100.0), _bmp.getHeight());
                        parent._listdata._add(_p, "");
                        _p.AddView(_iv.getObject(), 0, 0, xc.toPixels(ba, 100.0), _p.getHeight());

                        _iv.setBitmap(_bmp.getObject());

                        _cinfo = new clsinfo();
                        _cinfo._initialize(ba, parent, "");
                        _cinfo.setText(xc.getString(ba, "DEVICEBLE.INSTRUCT1")
                                + "\n\n" + xc.getString(ba, "DEVICEBLE.INSTRUCT2")
                                + "\n\n" + xc.getString(ba, "DEVICEBLE.INSTRUCT3")
                                + "\n\n" + xc.getString(ba, "DEVICEBLE.INSTRUCT4"));

                        _cinfo.build();

                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                _cinfo.getView().getObject()), "");

                        _cbtn = new clsbutton();
                        // Event prefix btnStart routes the tap to _btnstart_click and from there
                        // to the permission and scan flow.
                        _cbtn._initialize(ba, parent, "btnStart");
                        _cbtn.setText(xc.getString(ba, "DEVICEBLE.START").toUpperCase());

                        // The width is the 100 width minus 20 dip.
                        _cbtn.setWidth(xc.toPixels(ba, 100.0) - Common.DipToCurrent(20));
                        _cbtn.setMargin(Common.DipToCurrent(10));
                        _cbtn.build();
                        _cbtn.setStyle(_cbtn._btn_info);

                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                _cbtn.getView().getObject()), "");

                        // bottom spacing
                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                xc.toView(ba, Common.DipToCurrent(50)).getObject()), "");
                        // the start screen is up: the loader shown while the page was built goes
                        parent._loadingoverlay._hide();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    // Looks for the expected service among the discovered ones; disconnects when it is missing.
    public static class ResumableSub_Manager_Connected extends BA.ResumableSub {
        int limit2;
        int step2;
        int _i = 0;
        adminwifi parent;
        List _services;

        public ResumableSub_Manager_Connected(adminwifi parent, List list) {
            this.parent = parent;
            _services = list;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // Clearing isReady makes the next data callback enable notifications and
                        // ask for networks again.
                        parent.isReady = false;
                        continue;
                    case 1:
                        state = 8;
                        this.step2 = 1;
                        // Loops over the service list from index 0 to its size minus 1; an empty
                        // list gives a limit of -1, so the loop is skipped and the device is
                        // disconnected.
                        limit2 = _services.getSize() - 1;
                        _i = 0;
                        state = 9;
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 7;
                        // Only an exact match with main's service UUID counts; for services [A,
                        // that UUID] index 0 is passed over and index 1 matches.
                        if (BA.ObjectToString(_services.Get(_i)).equals(main._service_uuid)) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        parent.isBusy = true;
                        parent.isBusy2 = true;
                        // Stops the scan timeout and closes the search dialog before the MTU
                        // request.
                        parent._manager_servicefound();
                        Common.Sleep(ba, this, 1);
                        state = 11;
                        return;
                    case 7:
                        state = 10;
                        continue;
                    case 8:
                        state = -1;
                        // Reached only when no service matched; on a match the sub ends after the
                        // MTU request.
                        parent.bleManager.Disconnect();
                        continue;
                    case 9:
                        state = 8;
                        if (step2 > 0 && _i <= limit2 || step2 < 0 && _i >= limit2) {
                            state = 3;
                        }
                        continue;
                    case 10:
                        state = 9;
                        _i += this.step2;
                        continue;
                    case 11:
                        state = 7;
                        // Asks for a 512-byte MTU; the answer arrives through _manager_mtuchanged,
                        // which then reads the data.
                        parent.bleManager.RequestMtu(512);
                        return;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Handles every data callback from the device. Only main's service is looked at: the first
     * call that finds the TX or RX characteristic enables notifications and sends Wifi.Scan, and
     * later calls parse each non-empty TX payload as JSON and act on its "method". Several replies
     * pause the loop, so one callback can span server calls, dialogs and timed waits.
     */
    public static class ResumableSub_Manager_DataAvailable extends BA.ResumableSub {
        BA.IterableList group38;
        BA.IterableList group6;
        int groupLen38;
        int groupLen6;
        int index38;
        int index6;
        boolean _foundchar = false;
        String _ctx = "";
        String _crx = "";
        String _k = "";
        ByteConverter _bc = null;
        Map _mp = null;
        JSONParser.JSONGenerator _js = null;
        String _id = "";
        byte[] _msg = null;
        Map _wifi = null;
        b4xdialog _dialog = null;
        PanelWrapper _p = null;
        clsmenuitem _clsmenu = null;
        int _rssi = 0;
        String _url = "";
        String _data = "";
        httpjob _joblocal = null;
        Map _map1 = null;
        as_textfieldadvanced _netpass = null;
        Common.ResumableSubWrapper _rs = null;
        int _rx = 0;
        adminwifi parent;
        String _serviceid;
        Map _characteristics;

        public ResumableSub_Manager_DataAvailable(adminwifi parent, String serviceId, Map characteristics) {
            this.parent = parent;
            _serviceid = serviceId;
            _characteristics = characteristics;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            state = -1;
                            // Data from any other service ends the sub at once.
                            if (!main._service_uuid.equals(_serviceid)) {
                                continue;
                            }
                            _foundchar = false;
                            group6 = _characteristics.Keys();
                            groupLen6 = group6.getSize();
                            // Every characteristic key is compared with main's TX and RX UUIDs;
                            // either one being present sets the found flag.
                            for (index6 = 0; index6 < groupLen6; index6++) {
                                _k = BA.ObjectToString(group6.Get(index6));
                                if (_k.equals(main._characteristic_uuid_tx)) {
                                    _foundchar = true;
                                    _ctx = _k;
                                }
                                if (_k.equals(main._characteristic_uuid_rx)) {
                                    _foundchar = true;
                                    _crx = _k;
                                }
                            }
                            state = 2;
                            // first answer after connecting: turn notifications on, then ask for the Wi-Fi list
                            if (!parent.isReady && _foundchar) {
                                parent.isReady = true;
                                parent.bleManager.SetNotify(main._service_uuid, _ctx, true);
                                Common.Sleep(ba, this, 1);
                                state = 1;
                                return;
                            }
                            continue;
                        case 1:
                            state = -1;
                            (_js = new JSONParser.JSONGenerator()).Initialize(Common.createMap(new Object[]{"method", "Wifi.Scan"}));
                            parent._sendwificommand(_serviceid, _crx, _js.ToString());
                            return;
                        case 2:
                            state = 3;
                            _bc = new ByteConverter();
                            group38 = _characteristics.Keys();
                            groupLen38 = group38.getSize();
                            index38 = 0;
                            continue;
                        case 3:
                            catchState = 0;
                            state = -1;
                            // The key walk ends the sub when every characteristic has been seen.
                            if (index38 >= groupLen38) {
                                continue;
                            }
                            _id = BA.ObjectToString(group38.Get(index38));
                            index38++;
                            state = 3;
                            // Only the TX characteristic carries replies; every other key is
                            // skipped.
                            if (!_id.equals(main._characteristic_uuid_tx)) {
                                continue;
                            }
                            _msg = (byte[]) _characteristics.Get(_id);
                            // Empty or whitespace-only payloads are skipped before parsing.
                            if (_bc.StringFromBytes(_msg, "utf8").trim().equals("")) {
                                continue;
                            }
                            // Parsing runs with catch state 9, so malformed JSON is logged and the
                            // walk goes on with the next key.
                            catchState = 9;
                            _wifi = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),
                                    _bc.StringFromBytes(_msg, "utf8"))).ToMap();
                            state = 4;
                            continue;
                        case 4:
                            state = 3;
                            if (_wifi.Get("method").equals("Wifi.Result")) {
                                // An empty cacheMap marks the first network of this scan: the old
                                // list is cleared and the searching dialog is shown and stored.
                                if (parent.cacheMap.getSize() == 0) {
                                    parent._listdata._clear();
                                    (_dialog = new b4xdialog())._initialize(ba, parent.rootPanel);
                                    _dialog = parent.appUtils.wrapDialog(ba, _dialog);
                                    _p = parent.appUtils.createPanel(ba, parent.rootPanel, parent.appUtils.getText(ba, "DEVICEBLE.REQUESTWIFI"), "ble.wifi.scan.json");
                                    _dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject()), "", "", "");
                                    parent.settingsMap.Put("dialog", _dialog);
                                }
                                // Networks are keyed by MAC, so a second report of the same access
                                // point adds no row.
                                if (!parent.cacheMap.ContainsKey(_wifi.Get("mac"))) {
                                    parent.cacheMap.Put(_wifi.Get("mac"), _wifi.getObject());
                                    (_clsmenu = new clsmenuitem())._initialize(ba, parent, "wifi");
                                    _clsmenu.setTitle(xc.fixText(ba, BA.ObjectToString(_wifi.Get("ssid"))));
                                    _clsmenu.setSubtitle(BA.ObjectToString(_wifi.Get("mac")) + " " + BA.ObjectToString(_wifi.Get("rssi")) + " dbi");
                                    _rssi = (int) BA.ObjectToNumber(_wifi.Get("rssi")) * -1;
                                    // Same icon thresholds as in _wifi_click: -68 becomes 68 and
                                    // picks the second drawable.
                                    _clsmenu.iconData = Common.createMap(new Object[]{"icon", xc.getDrawable(ba, _rssi < 67 ? 0xf08be : _rssi < 70 ? 0xf08bd : _rssi < 80 ? 0xf08bc : 0xf08bf), "color", col.getContrastTextColor(ba)});
                                    _clsmenu.setData(_wifi.getObject());
                                    _clsmenu.build();
                                    parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _clsmenu.getView().getObject()), "");
                                }
                            } else if (_wifi.Get("method").equals("status") && !parent.settingsMap.ContainsKey("deviceVersion")) {
                                // the controller must be known to the server
                                _url = parent.appUtils.signUrl(ba, main._statustext + main._apipath + "devices.aspx");
                                // The body sends the device field of the status reply as
                                // deviceMac, for example FLAG=GET.TYPE&deviceMac= followed by that
                                // value.
                                _data = "FLAG=GET.TYPE&deviceMac=" + BA.ObjectToString(_wifi.Get("device"));
                                parent.appUtils.logMessage(ba, _url + "&" + _data);
                                (_joblocal = new httpjob())._initialize(ba, "", parent);
                                _joblocal._poststring(_url, _data);
                                // The request times out after 10 seconds and the sub waits for
                                // jobdone with this job.
                                _joblocal._getrequest().setTimeout(10000);
                                Common.WaitFor("jobdone", ba, this, _joblocal);
                                state = 5;
                                return;
                            } else if (_wifi.Get("method").equals("Wifi.Finish")) {
                                ((b4xdialog) parent.settingsMap.Get("dialog"))._close(-3);
                                parent.hideTimer.setEnabled(false);
                                parent.bleManager.StopScan();
                                parent._loadingoverlay._hide();
                            } else if (_wifi.Get("method").equals("Wifi.Setup")) {
                                ((b4xdialog) parent.settingsMap.Get("dialog"))._close(-3);
                                (_dialog = new b4xdialog())._initialize(ba, parent.rootPanel);
                                _dialog = parent.appUtils.wrapDialog(ba, _dialog);
                                if (BA.ObjectToBoolean(_wifi.Get("wifiConnected"))) {
                                    _p = parent.appUtils.createPanel(ba, parent.rootPanel, parent.appUtils.getText(ba, "DEVICEBLE.VALIDCREDS"), "check.ok.json");
                                    _dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject()), "", "", "");
                                    parent.settingsMap.Put("dialog", _dialog);
                                    // After two seconds of the success panel the sub goes to the
                                    // commit step.
                                    Common.Sleep(ba, this, 2000);
                                    state = 7;
                                    return;
                                }
                                _p = parent.appUtils.createPanel(ba, parent.rootPanel, parent.appUtils.getText(ba, "DEVICEBLE.INVALIDCREDS"), "check.ko.json");
                                // A rejected network gets a panel with an OK button; the sub waits
                                // for it and then goes on with the next key.
                                _rs = _dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject()), "", "", "OK");
                                parent.appUtils.setDialogColor(ba, _dialog, parent.colors.getInfoColor(ba), parent.colors.getInvertedColor(ba));
                                Common.WaitFor("complete", ba, this, _rs);
                                state = 8;
                                return;
                            } else if (_wifi.Get("method").equals("Wifi.Commit")) {
                                ((b4xdialog) parent.settingsMap.Get("dialog"))._close(-3);
                                parent.settingsMap.Remove("dialog"); // the link is dropped on purpose next: no dialog left for Disconnected to report
                                Common.CallSubNew2(ba, main.getObject(), "setToast", Common.createMap(new Object[]{"msg", parent.appUtils.getText(ba, "DEVICEBLE.RESTARTWIFI"), "template", "INFO"}));
                                // The two-second wait lets the toast show before the device is
                                // disconnected and the page closes.
                                Common.Sleep(ba, this, 2000);
                                state = 6;
                                return;
                            }
                            continue;
                        case 5:
                            state = 3;
                            _joblocal = (httpjob) result[0];
                            // A failed job gives no map, so the toast falls back to the job's
                            // error message.
                            _map1 = _joblocal._success ? ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap() : null;
                            _joblocal._release();
                            // Only code 0 keeps the connection and stores deviceVersion; any other
                            // code or a failed job disconnects and shows the server's status text.
                            if (_map1 != null && (int) BA.ObjectToNumber(_map1.Get("code")) == 0) {
                                parent.settingsMap.Put("deviceVersion", _map1.Get("deviceVersion"));
                            } else {
                                parent.bleManager.Disconnect();
                                Common.CallSubNew2(ba, main.getObject(), "setToast", Common.createMap(new Object[]{"msg", _map1 == null ? _joblocal._errormessage : BA.ObjectToString(_map1.Get("status")), "template", "WARNING"}));
                                // Setting -1 here ends the sub, so characteristics not yet walked
                                // are not processed.
                                state = -1;
                            }
                            continue;
                        case 6:
                            state = -1;
                            parent.bleManager.Disconnect();
                            parent._initstart();
                            // The page is rebuilt and then closed through _home_click.
                            parent._home_click();
                            continue;
                        case 7:
                            // credentials accepted: the device keeps them once committed
                            state = 3;
                            _netpass = (as_textfieldadvanced) parent._datamap.Get("netPass");
                            // Same shape and encoding as the Wifi.Setup message: encoded SSID and
                            // password, blank static fields unless the advanced box is ticked.
                            _mp = Common.createMap(new Object[]{"method", "Wifi.Commit", "netSSID", parent.appUtils.encodeValue(ba, BA.ObjectToString(parent.settingsMap.Get("netSSID"))),
                                    "netPass", _netpass == null ? "" : parent.appUtils.encodeValue(ba, _netpass._gettext().trim()), "netIp", "", "netMask", "", "netGateway", "", "netDns1", ""});
                            if (parent.selectAllBox.isChecked()) {
                                for (String f : new String[]{"netIp", "netMask", "netGateway", "netDns1"}) {
                                    _mp.Put(f, ((as_textfieldadvanced) parent._datamap.Get(f)).getEditor().getText().trim());
                                }
                            }
                            (_js = new JSONParser.JSONGenerator()).Initialize(_mp);
                            parent._sendwificommand(main._service_uuid, main._characteristic_uuid_rx, _js.ToString());
                            continue;
                        case 8:
                            state = 3;
                            // The OK dialog's result is kept but not acted on; the walk goes on
                            // with the next key.
                            _rx = (Integer) result[0];
                            continue;
                        case 9:
                            state = 3;
                            catchState = 0;
                            // Reached only when parsing a payload threw; the error is logged and
                            // the walk resumes.
                            parent.appUtils.logError(ba, BA.ObjectToString(Common.LastException(ba)));
                            continue;
                    }
                } catch (Exception e) {
                    // Outside the guarded parse the catch state is 0 and the exception is thrown
                    // on to the caller.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }



    /**
     * Runs after _manager_disconnected has removed "deviceVersion": it clears the connection flag
     * and the network cache, closes any stored dialog with a warning toast, recolours the scan
     * icon and rebuilds the start screen.
     */
    public static class ResumableSub_Manager_Disconnected extends BA.ResumableSub {
        b4xdialog _dialog;
        adminwifi parent;

        public ResumableSub_Manager_Disconnected(adminwifi parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        Common common = parent.__c;
                        parent.isBusy2 = false;
                        // Initializing the map again empties it, so the next scan lists every
                        // network anew.
                        parent.cacheMap.Initialize();
                        break;
                    case 1:
                        state = 4;
                        // After a commit the "dialog" key is already gone, so no unlink warning is
                        // shown.
                        if (parent.settingsMap.ContainsKey("dialog")) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        _dialog = (b4xdialog) parent.settingsMap.Get("dialog");
                        // -3 is the dialog's cancel result
                        _dialog._close(-3);
                        Common common2 = parent.__c;
                        Common.CallSubNew2(ba, parent.mainActivity.getObject(), "setToast",  Common.createMap(new Object[]{"msg", parent.appUtils.translate(ba, "DEVICEBLE.UNLINKBLE"), "template", "WARNING", "icon", parent.appUtils.iconChar(ba, 983218)}));
                        break;
                    case 4:
                        state = -1;
                        // isBusy2 is already false here, so the icon returns to its idle colour.
                        parent.refreshConnection();
                        // the device is gone: the page starts over, its networks no longer offered (as pUserBLE's refresh does)
                        parent._initstart();
                        Common common3 = parent.__c;
                        Common.Sleep(ba, this, 0);
                        this.state = 5;
                        return;
                    case 5:
                        state = -1;
                        break;
                }
            }
        }
    }

    /**
     * Waits one second after the MTU answer, then on success asks the device for its data, marks
     * the connection busy and recolours the scan icon; a failed MTU change does nothing further.
     * The MTU value itself is not read.
     */
    public static class ResumableSub_Manager_MtuChanged extends BA.ResumableSub {
        int _mtu;
        boolean _success;
        adminwifi parent;

        public ResumableSub_Manager_MtuChanged(adminwifi parent, boolean success, int mtu) {
            this.parent = parent;
            _success = success;
            _mtu = mtu;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            state = 1;
                            Common common = parent.__c;
                            // The wait starts before the success flag is looked at, so both
                            // outcomes pass through it.
                            Common.Sleep(ba, this, 1000);
                            this.state = 11;
                            return;
                        case 1:
                            state = 10;
                            if (_success) {
                                state = 3;
                            }
                            break;
                        case 3:
                            state = 4;
                            break;
                        case 4:
                            state = 9;
                            this.catchState = 8;
                            state = 6;
                            break;
                        case 6:
                            state = 9;
                            this.catchState = 8;
                            // Reading main's service triggers _manager_dataavailable, which sets
                            // up notifications and asks for networks.
                            parent.bleManager.ReadData(parent.mainActivity._service_uuid);
                            Common common2 = parent.__c;
                            parent.isBusy2 = true;
                            parent.refreshConnection();
                            break;
                        case 8:
                            state = 9;
                            this.catchState = 0;
                            // A failure while reading is logged and the sub ends.
                            parent.appUtils.logError(ba, BA.ObjectToString(parent.__c.LastException(ba)));
                            break;
                        case 9:
                            state = 10;
                            this.catchState = 0;
                            break;
                        case 10:
                            state = -1;
                            break;
                        case 11:
                            state = 1;
                            break;
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * Handles the scan action: while a connection is in progress it asks in a bottom sheet whether
     * to disconnect, and on yes stops scanning, disconnects and rebuilds the start screen; with no
     * connection it only rebuilds the start screen.
     */
    public static class ResumableSub_SCAN_CLICK extends BA.ResumableSub {
        Object _rx;
        adminwifi parent;

        public ResumableSub_SCAN_CLICK(adminwifi parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        break;
                    case 1:
                        state = 14;
                        if (parent.isBusy2) {
                            state = 3;
                        } else {
                            state = 13;
                        }
                        break;
                    case 3:
                        state = 4;
                        break;
                    case 4:
                        state = 7;
                        if (parent.bottomConfirmDialog.IsInitialized()) {
                            state = 6;
                        }
                        break;
                    case 6:
                        state = 7;
                        parent.bottomConfirmDialog.panel.RemoveViewFromParent();
                        break;
                    case 7:
                        state = 8;
                        // Hides the soft keyboard before the sheet opens.
                        parent.getDialogTitle();
                        parent.bottomConfirmDialog._initialize(ba, parent, "clsBottom", parent.rootPanel);
                        parent.bottomConfirmDialog.title = "[Fontawesome=0xF293/] " + parent.appUtils.translate(ba, "BTN.CONFIRM");
                        // The sheet cannot be dismissed by tapping outside, so one of its two
                        // buttons must be chosen.
                        parent.bottomConfirmDialog.dismissible = false;
                        parent.bottomConfirmDialog.message = parent.appUtils.translate(ba, "DEVICEBLE.DISCONNECT");
                        // Cancel carries value false and Confirm value true; the chosen value
                        // comes back as the clsbottom_btnclick result.
                        parent.bottomConfirmDialog.buttons.Add(Common.createMap(new Object[]{"btnType", parent.bottomConfirmDialog._btn_dark, "title", parent.appUtils.translate(ba, "BTN.CANCEL"), "value", false}).getObject());
                        parent.bottomConfirmDialog.buttons.Add(Common.createMap(new Object[]{"btnType", parent.bottomConfirmDialog._btn_danger, "title", parent.appUtils.translate(ba, "BTN.CONFIRM"), "value", true}).getObject());
                        parent.bottomConfirmDialog.defaultIndex = 0;
                        parent.bottomConfirmDialog.build();
                        Common common = parent.__c;
                        // Yields once after building so the sheet is shown on the next cycle.
                        Common.Sleep(ba, this, 0);
                        this.state = 15;
                        return;
                    case 8:
                        state = 11;
                        // Only the Confirm button's true disconnects; Cancel leaves the connection
                        // as it is.
                        if (BA.ObjectToBoolean(_rx)) {
                            state = 10;
                        }
                        break;
                    case 10:
                        state = 11;
                        parent.bleManager.StopScan();
                        parent.bleManager.Disconnect();
                        Common common2 = parent.__c;
                        // A 1 ms pause separates the disconnect from the rebuild of the start
                        // screen.
                        Common.Sleep(ba, this, 1);
                        this.state = 17;
                        return;
                    case 11:
                        state = 14;
                        break;
                    case 13:
                        state = 14;
                        parent._initstart();
                        break;
                    case 14:
                        state = -1;
                        break;
                    case 15:
                        state = 8;
                        parent.bottomConfirmDialog._show();
                        Common.WaitFor("clsbottom_btnclick", ba, this, null);
                        this.state = 16;
                        return;
                    case 16:
                        state = 8;
                        _rx = result[0];
                        break;
                    case 17:
                        state = 11;
                        parent._initstart();
                        break;
                }
            }
        }
    }


	/**
	 * Starts a device scan: the main page first checks location, then the names of the devices
	 * this admin may reach are gathered into qrBuilder, and the BLE adapter state decides between
	 * a power-on notice and a filtered scan. The scan runs under a 10-second timeout with the
	 * searching dialog stored under "dialog".
	 */
	public static class ResumableSub_StartScan extends BA.ResumableSub {

		public ResumableSub_StartScan(cl.sellara.android.adminwifi parent) {
			this.parent = parent;
		}
		cl.sellara.android.adminwifi parent;
		int limit14;
		int limit20;
		int limit8;
		int step14;
		int step20;
		int step8;
		boolean _cancontinue = false;
		Common.ResumableSubWrapper _rs = null;
		boolean _rx1 = false;
		int _i = 0;
		String _mac = "";
		List _macqrreader = null;
		int _j = 0;
		b4xdialog _dialog = null;
		PanelWrapper _p = null;
		int _rx = 0;
		List _services = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;

                        case 0:
                            //C0
                            state = 1;
                            _cancontinue = true;
                            _rs = new Common.ResumableSubWrapper();
                            // the main page decides whether the scan may go on
                            _rs = b4xpages._mainpage(ba)._checklocation(parent.rootPanel);
                            Common.WaitFor("complete", ba, this, _rs);
                            this.state = 50;
                            return;

                        case 1:
                            //if
                            state = 49;
                            if (_cancontinue) { 
                                state = 3;
                            }
                            if (true) break;

                        case 3:
                            //C3
                            state = 4;
                            // The name list is rebuilt from scratch on every scan.
                            parent.qrBuilder.Initialize();
                            if (true) break;

                        case 4:
                            //if
                            state = 36;
                            // Without "accesses" in adminData the list stays empty and no
                            // advertisement can match in _manager_devicefound.
                            if (parent.mainActivity.adminData.ContainsKey("accesses")) { 
                                state = 6;
                                if (true) break;
                            }
                            if (true) break;
                        case 6:
                            //C6
                            state = 7;
                            if (true) break;

                        case 7:
                            //for
                            _i = 0 ;
                            this.step8 = 1 ;
                            // Runs over every access from index 0 to size minus 1; with 3 accesses
                            // the limit is 2.
                            this.limit8 = ((anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(parent.mainActivity.adminData.Get("accesses"))))).getSize() - 1 ;
                            state = 51;
                            if (true) break;

                        case 9:
                            //C9
                            state = 10;
                            _mac = BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) ((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) parent.mainActivity.adminData.Get("accesses"))).Get(_i)))
                                .Get("deviceMAC"));
                            if (true) break;

                        case 10:
                            //if
                            state = 13;
                            // Only MAC strings exactly 12 characters long are used; a value
                            // written with colons, 17 characters, is skipped.
                            if (_mac.length()==12) { 
                                state = 12;
                            }
                            if (true) break;

                        case 12:
                            //C12
                            state = 13;
                            // Each name is a fixed prefix, the upper-cased result of getShortMac
                            // with 6, and a closing semicolon.
                            parent.qrBuilder.Append(("LlaveMovil_" + parent.appUtils.getShortMac(ba, _mac,6).toUpperCase() +";"));
                            if (true) break;

                        case 13:
                            //C13
                            state = 52;
                            if (true) break;

                        case 14:
                            //for
                            state = 35;
                            this.step14 = 1;
                            // A second pass over the same accesses adds the reader MACs listed
                            // under macQRReader.
                            this.limit14 = ((anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(parent.mainActivity.adminData.Get("accesses"))))).getSize() - 1;
                            _i = 0;
                            state = 53;
                            if (true) break;

                        case 16:
                            //C16
                            state = 17;
                            if (true) break;

                        case 17:
                            //if
                            state = 34;
                            if (((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) ((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) parent.mainActivity.adminData.Get("accesses"))).Get(_i)))
                                    .ContainsKey("macQRReader")) { 
                                state = 19;
                            }if (true) break;

                        case 19:
                            //C19
                            state = 20;
                            _macqrreader = new List();
                            _macqrreader = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) ((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) parent.mainActivity.adminData.Get("accesses"))).Get(_i)))
                                .Get("macQRReader"));
                            Common.LogImpl("3158138394", BA.ObjectToString((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) ((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) parent.mainActivity.adminData.Get("accesses"))).Get(_i))), 0);
                            if (true) break;

                        case 20:
                            //try
                            state = 33;
                            // Reading one access's reader list is guarded, so an error is logged
                            // and the pass moves on to the next access.
                            this.catchState = 32;
                            state = 22;
                            if (true) break;

                        case 22:
                            //C22
                            state = 23;
                            this.catchState = 32;
                            if (true) break;

                        case 23:
                            //if
                            state = 30;
                            // An empty reader list adds nothing.
                            if (_macqrreader.getSize()>0) { 
                                state = 25;
                            }if (true) break;

                        case 25:
                            //C25
                            state = 26;
                            if (true) break;

                        case 26:
                            //for
                            state = 29;
                            this.step20 = 1;
                            this.limit20 = _macqrreader.getSize() - 1;
                            _j = 0;
                            state = 55;
                            if (true) break;

                        case 28:
                            //C28
                            state = 56;
                            // Reader entries are built the same way as the access MACs but without
                            // the 12-character check.
                            parent.qrBuilder.Append(("LlaveMovil_" + parent.appUtils.getShortMac(ba, BA.ObjectToString(_macqrreader.Get(_j)),6).toUpperCase() +";"));
                            if (true) break;

                        case 29:
                            //C29
                            state = 30;
                            if (true) break;
                        case 30:
                            //C30
                            state = 33;
                            if (true) break;

                        case 32:
                            //C32
                            state = 33;
                            this.catchState = 0;
                            anywheresoftware.b4a.keywords.Common.LogImpl("3158138403", BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)), 0);
                            if (true) break;

                        case 33:
                            //C33
                            state = 34;
                            this.catchState = 0;
                            if (true) break;

                        case 34:
                            //C34
                            state = 54;
                            if (true) break;

                        case 35:
                            //C35
                            state = 36;
                            if (true) break;

                        case 36:
                            //C36
                            state = 37;
                            parent.appUtils.logMessage(ba, "devicesMac:"+BA.ObjectToString(parent.qrBuilder));
                            if (true) break;

                        case 37:
                            //if
                            state = 48;
                            // A powered-off adapter shows a notice with an OK button; any state
                            // other than off or on does nothing.
                            if (parent.bleManager.getState()==parent.bleManager.STATE_POWERED_OFF) { 
                                state = 39;
                            }else if(parent.bleManager.getState()==parent.bleManager.STATE_POWERED_ON) { 
                                state = 41;
                            }if (true) break;

                        case 39:
                            //C39
                            state = 48;
                            parent._xui = new B4XViewWrapper.XUI();
                            _dialog = new b4xdialog();
                            _dialog._initialize(ba, parent.rootPanel);
                            _dialog = parent.appUtils.wrapDialog(ba, _dialog);
                            _p = new anywheresoftware.b4a.objects.PanelWrapper();
                            _p = parent.appUtils.createPanel(ba, parent.rootPanel, parent.appUtils.getText(ba, "STATUS.POWERBLE"), "enable.bluetooth.json");
                            _rs = new Common.ResumableSubWrapper();
                            _rs = _dialog._showcustom((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_p.getObject()))),"", "", "OK");
                            parent.appUtils.setDialogColor(ba, _dialog, parent.colors.getInfoColor(ba),parent.colors.getInvertedColor(ba));
                            anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _rs);
                            this.state = 57;
                            return;
                        case 57:
                            //C57
                            this.state = 48;
                            _rx = (Integer) result[0];
                            ;
                            if (true) break;

                        case 41:
                            //C41
                            state = 42;
                            // The cache is emptied so the first Wifi.Result of this scan clears
                            // the list and opens its dialog.
                            parent.cacheMap.Initialize();
                            parent._xui = new B4XViewWrapper.XUI();
                            _dialog = new b4xdialog();
                            _dialog._initialize(ba, parent.rootPanel);
                            _dialog = parent.appUtils.wrapDialog(ba, _dialog);
                            _p = new anywheresoftware.b4a.objects.PanelWrapper();
                            _p = parent.appUtils.createPanel(ba, parent.rootPanel, parent.appUtils.getText(ba, "BLE.STATUS-SEARCH"), "ble.scan.json");
                            _dialog._showcustom((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_p.getObject()))),"", "", "");
                            parent.settingsMap.Put((Object)("dialog"), (Object)(_dialog));
                            if (true) break;

                        case 42:
                            //try
                            state = 47;
                            this.catchState = 46;
                            state = 44;
                            if (true) break;

                        case 44:
                            //C44
                            state = 47;
                            this.catchState = 46;
                            // Any scan still running is stopped, with a 100 ms pause before the
                            // new one; an error here is only logged.
                            parent.bleManager.StopScan();
                            anywheresoftware.b4a.keywords.Common.Sleep(ba, this, 100);
                            this.state = 58;
                            return;
                        case 58:
                            //C58
                            this.state = 47;
                            ;
                            if (true) break;

                        case 46:
                            //C46
                            state = 47;
                            this.catchState = 0;
                            parent.appUtils.logMessage(ba, BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
                            if (true) break;
                        case 47:
                            //C47
                            state = 48;
                            this.catchState = 0;
                            // After 10 seconds _tmr_tick stops the scan and closes the dialog
                            // unless a connection is in progress.
                            parent.hideTimer.Initialize(ba, "tmr", (long)(10*1000));
                            parent.hideTimer.setEnabled(true);
                            _services = new anywheresoftware.b4a.objects.collections.List();
                            _services.Initialize();
                            _services.Add((Object)(parent.mainActivity._service_uuid));
                            // Scans only for devices advertising main's service UUID; matches go
                            // to _manager_devicefound.
                            parent.bleManager.Scan2(_services, false);
                            if (true) break;

                        case 48:
                            //C48
                            state = 49;
                            if (true) break;

                        case 49:
                            //C49
                            state = -1;
                            if (true) break;

                        case 50:
                        //C50
                            state = 1;
                            // The location check's boolean decides whether the access lists are
                            // read and the scan started.
                            _cancontinue = _rx1 = (Boolean) result[0];
                            if (true) break;
                        case 51:
                            //C51
                            state = 14;
                            ;
                            // The loop test works for either step sign; with step 1 it runs while
                            // the index is at or below the limit.
                            if ((step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8)) {
                                state = 9;
                            }
                            if (true) break;

                        case 52:
                            //C52
                            state = 51;
                            _i = _i + step8;
                            if (true) break;
                        case 53:
                            //C53
                            state = 35;
                            ;
                            if ((step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14)) {
                                state = 16;
                            }
                            if (true) break;

                        case 54:
                            //C54
                            state = 53;
                            _i = _i + step14;
                            if (true) break;

                        case 55:
                            //C55
                            state = 29;
                            if ((step20 > 0 && _j <= limit20) || (step20 < 0 && _j >= limit20)) {
                                state = 28;
                            }
                            if (true) break;

                        case 56:
                            //C56
                            state = 55;
                            _j = _j + step20;
                            if (true) break;
                    }
                } catch (Exception e) {
                    // Errors outside the guarded parts have catch state 0 and are thrown on.
                    if (catchState == 0)
                        throw e;
                    this.state = catchState;
                    ba.setLastException(e);
                }
            }
        }
	}

    /**
     * Creates every wrapper object the page uses; of the collections, only _datamap and cacheMap
     * are initialized here, while settingsMap waits for the second step of page creation and
     * qrBuilder for StartScan.
     */
    public String _class_globals() throws Exception {
        rootPanel = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        contentView = new B4XViewWrapper();
        _actionbar = new clsactionbar();
        _listdata = new customlistview();
        _listdata1 = new customlistview();
        _listdata2 = new customlistview();
        menuItems = new List();
        savedText = "";
        badgerMenu = new clsbadgermenu();
        searchTimer = new Timer();
        settingsMap = new Map();
        _relist = new List();
        _xtextfieldsingle = new as_textfieldadvanced();
        _xtextfieldpass = new as_textfieldadvanced();
        _datamap = new Map();
        _datamap.Initialize();
        bottomConfirmDialog = new clsbottomconfirm();
        bleManager = new BleManager2();
        permissions = new RuntimePermissions();
        lastError = "";
        hideTimer = new Timer();
        cacheMap = new Map();
        cacheMap.Initialize();
        qrBuilder = new StringBuilderWrapper();
        selectAllBox = new clscheckbox();
        _pnlalertexito = new B4XViewWrapper();
        _loadingoverlay = new clspd();
        return "";
    }

    /**
     * Returns this instance so the caller can keep the initialized page.
     */
    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return this;
    }

    /**
     * Each call runs a new state machine; it builds nothing until settingsMap has been initialized
     * by page creation.
     */
    public void _initstart() throws Exception {
        new ResumableSub_initstart(this).resume(ba, null);
    }

    public void _startscan() throws Exception {
        new ResumableSub_StartScan(this).resume(ba, null);
    }

    public void _scan_click() throws Exception {
        new ResumableSub_SCAN_CLICK(this).resume(ba, null);
    }

    /** The hub's Remote_Reset, raised each time it opens the page: the page starts over (the device last reached is gone). */
    public String _remote_reset() throws Exception {
        _initstart();
        return "";
    }

    public String _handlestart() throws Exception {
        // Passes no sender, which the permission flow does not read.
        _btnscan_click(null);
        return "";
    }

    public String _verifypermissions() throws Exception {
        // Below API level 31 no runtime permission is requested here.
        if (anywheresoftware.b4a.phone.Phone.getSdkVersion() >= 31) {
            permissions.CheckAndRequest(ba, "android.permission.BLUETOOTH_CONNECT");
        }
        return "";
    }

    public String _sendwificommand(String service, String characteristic, String json) throws Exception {
        // The whole JSON text goes out as one write of its UTF-8 bytes.
        bleManager.WriteData(service, characteristic, json.getBytes("UTF8"));
        return "";
    }

    public String getDialogTitle() throws Exception {
        // Despite its name it only hides the soft keyboard and returns an empty string.
        new anywheresoftware.b4a.objects.IME().HideKeyboard(ba);
        return "";
    }

    // The scan icon shows whether a controller is connected.
    public String refreshConnection() throws Exception {
        List icons = new List();
        icons.Initialize();
        // Same icon and tag as the start screen, with the info colour while isBusy2 is true and
        // the checked colour otherwise.
        icons.Add(Common.createMap(new Object[]{"icon", xc.getIcon(ba, 983215), "font", xc.getFont(ba, xc.iconFont), "tag", "SCAN",
                "color", isBusy2 ? col.getInfoColor(ba) : col.getCheckedColor(ba)}).getObject());
        _actionbar.setActions(icons);
        _actionbar.showActions(icons);
        return "";
    }

    public String _manager_servicefound() throws Exception {
        // Stops the scan timeout and closes the searching dialog; the "dialog" entry itself stays
        // in settingsMap.
        hideTimer.setEnabled(false);
        if (settingsMap.ContainsKey("dialog")) {
            ((b4xdialog) settingsMap.Get("dialog"))._close(-3);
        }
        return "";
    }

    public String _manager_devicefound(String name, String id, Map advertisingData, double rssi) throws Exception {
        // only the controllers of the admin's accesses (their names were gathered in qrBuilder), while the page is shown
        if (!isBusy2 && (";" + qrBuilder.ToString()).contains(";" + name + ";") && b4xpages._getcurrentpage(ba) == this) {
            // isBusy2 is set before connecting so later advertisements of the same or another
            // device are ignored.
            isBusy2 = true;
            bleManager.StopScan();
            // The scan is stopped first, then the device is connected by its id, with false and
            // 512 passed to Connect3.
            bleManager.Connect3(id, false, 512);
        }
        return "";
    }

    public String _tmr_tick() throws Exception {
        // Fires once: the timer turns itself off and the scan is stopped.
        hideTimer.setEnabled(false);
        bleManager.StopScan();
        // While a connection is in progress the dialog stays, since the connect path closes it
        // when the service is found.
        if (!isBusy2 && settingsMap.ContainsKey("dialog")) {
            ((b4xdialog) settingsMap.Get("dialog"))._close(-3);
        }
        return "";
    }

    public void _manager_connected(List services) throws Exception {
        // The service list from the connection is walked by the state machine to find main's
        // service.
        new ResumableSub_Manager_Connected(this, services).resume(ba, null);
    }

    public void _manager_mtuchanged(boolean success, int mtu) throws Exception {
        // The success flag decides whether the device's data is read after the one-second wait.
        new ResumableSub_Manager_MtuChanged(this, success, mtu).resume(ba, null);
    }

    public void _manager_dataavailable(String serviceId, Map characteristics) throws Exception {
        // Each callback runs its own state machine, so several packets can be in progress at once.
        new ResumableSub_Manager_DataAvailable(this, serviceId, characteristics).resume(ba, null);
    }

    public void _manager_disconnected() throws Exception {
        // Removing the version first makes the server check run again on the next connection.
        settingsMap.Remove("deviceVersion");
        new ResumableSub_Manager_Disconnected(this).resume(ba, null);
    }

    public String _home_click() throws Exception {
        if (bottomConfirmDialog._getvisible()) { // an open question goes first, the page stays
            bottomConfirmDialog._hide();
            return "";
        }
        if (isBusy2) {
            // Only a connection in progress is dropped; the page is closed either way.
            bleManager.Disconnect();
        }
        // The page is closed by its id "pAdminWifi" through the page manager, and xc._onpageclosed
        // is told the same id.
        b4xpages._getmanager(ba)._closepage("pAdminWifi");
        xc._onpageclosed(ba, "pAdminWifi");
        return "";
    }

    /**
     * Empty body: the HTTP result is taken by the Wait For on jobdone in the data handler.
     */
    public String _jobdone(httpjob job) throws Exception {
        return "";
    }
}
