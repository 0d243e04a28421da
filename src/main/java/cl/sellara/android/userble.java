/*
 * Pairs the phone with a Bluetooth LE device and sends it Wi-Fi credentials from a B4XPages
 * screen. The intro list built by initstart leads through btnScan_Click (runtime permissions),
 * StartScan (location, Bluetooth state, filtered scan) and the Manager_* events, until
 * Manager_MtuChanged marks the link up. Manager_DataAvailable then enables notifications, requests
 * a Wi-Fi scan and lists each reported network. wifi_click builds the form, btnConfig_Click
 * validates it, registers the owner over HTTP and writes a Wifi.Setup command, and the device's
 * Setup and Commit replies finish the flow. _sessiondata, _wifiparams, _devices and the
 * _connected, _notifypending and _ishome flags carry state between these steps.
 */
package cl.sellara.android;

import android.view.View;
import android.widget.EditText;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;
import anywheresoftware.b4a.objects.BleManager2;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.constants.Colors;


/**
 * Every member works through the BA object set up by _initialize, so _initialize must run before
 * any event or page callback. The long-running flows are nested ResumableSub classes whose resume
 * methods are state machines: they return at each Sleep or WaitFor and are re-entered later with
 * the awaited results in the result array.
 */
public class userble extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Action bar holding the SCAN and QR actions. Whether its panel is open decides whether
     * B4XPage_CloseRequest runs Home_Click.
     */
    public clsactionbar _actionbar = null;
    /**
     * Main list the page draws into. initstart fills it with the intro, the first Wi-Fi result
     * clears it for the network rows, and wifi_click clears it again for the form.
     * wifiAdvance_CheckedChange indexes its items from the end, so the order in which wifi_click
     * adds items matters.
     */
    public customlistview _listdata = null;
    /**
     * Per-session values. "dialog" holds the b4xdialog currently shown, so later steps (tmr_tick,
     * Manager_Connected, Appear, Disconnected, the device replies) can close it with -3 or CANCEL.
     * "netSSID" keeps the formatted SSID picked in wifi_click for the Setup and Commit payloads.
     */
    public Map _sessiondata = null;
    /**
     * Field templates passed as "object" to xc.createTextField each time wifi_click builds a row.
     * The single-line one serves the owner and the four address rows; the pass one serves only the
     * password row.
     */
    public as_textfieldadvanced _xtextfieldsingle = null;
    public as_textfieldadvanced _xtextfieldpass = null;
    /**
     * Form state shared by wifi_click, btnConfig_Click, Manager_DataAvailable and _mbase_scanqr.
     * "value" holds the tapped network map, and "owner", "netPass", "netIp", "netMask",
     * "netGateway" and "netDns1" hold the text fields. "netPass" is present only while a secured
     * network's form is shown, which is how the later steps tell open networks from secured ones.
     */
    public Map _wifiparams = null;
    /**
     * Advanced-settings checkbox. Its checked state decides, both in btnConfig_Click and in the
     * Wifi.Setup reply, whether the four static address fields are validated and sent.
     */
    public clscheckbox _checkbox = null;
    /**
     * Sub table shared by every instance of the class. innerInitialize fills it from the class's
     * methods on the first instance only and hands it to each new BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Bottom sheet reused for the disconnect question in SCAN_CLICK. initstart, StateChanged and
     * SCAN_CLICK re-initialize it on the root, and Home_Click hides it first when it is visible.
     */
    public clsbottomconfirm _bottomconfirm = null;

/**
 * Rebuilds _listdata as the credentials form for one tapped network. _value must be a
 * java.util.Map with ssid, mac, rssi and secure keys, the shape Manager_DataAvailable stores for
 * each Wifi.Result row. Items go in a fixed order: the network row, the password row for a secured
 * network, the owner's mobile, the advanced checkbox, the advanced panel with four address fields,
 * then the save button. Each text field is also put in _wifiparams under its key, which is where
 * btnConfig_Click reads the typed values.
 */
public String  _wifi_click(Object _value) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _panel = null;
anywheresoftware.b4a.objects.B4XViewWrapper _panel2 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _panel3 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _panel4 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _panel5 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _panel6 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _panel7 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _panel8 = null;
as_textfieldadvanced _textfied = null;
Map _map2 = null;
clsmenuitem _menuitem = null;
int _rssi = 0;
EditTextWrapper _eip = null;
clsbutton _btn = null;
// The tapped network is kept under "value" before the list is cleared, and the old rows go before
// the form is built.
_wifiparams.Put((Object)("value"),_value);
_listdata._clear();
_wifiparams.Remove((Object)("netPass")); // a secured network's password row, picked before, is not this network's
_panel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panel2 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panel3 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panel4 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panel5 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panel6 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panel7 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panel8 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_map2 = new Map();
_map2 = (Map) (AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_value)));
_menuitem = new clsmenuitem();
_menuitem._initialize(ba,this,"wifi");
_menuitem.setCheckable(Common.False);
// The title and the stored netSSID both go through xc.formatSsid, so the SSID later sent to the
// device is the same text shown here.
_menuitem.setTitle(xc.formatSsid(ba,BA.ObjectToString(_map2.Get((Object)("ssid")))));
// The subtitle is the MAC, then the raw rssi value and " dbi"; for an rssi of -62 it ends in "-62
// dbi".
_menuitem.setSubtitle(BA.ObjectToString(_map2.Get((Object)("mac")))+" "+BA.ObjectToString(_map2.Get((Object)("rssi")))+" dbi");
_menuitem.setSpacing(Common.DipToCurrent((int) (5)));
// rssi is truncated to an int and negated in the tests below. -62 gives 62 and picks the first
// icon, -68 gives 68 and the second, -75 gives 75 and the third, and -80 or weaker the fourth; a
// positive value turns negative and also lands in the first.
_rssi = (int)(BA.ObjectToNumber(_map2.Get((Object)("rssi"))));
// the signal strength picks the wifi icon
if (_rssi*-1<67) { 
_menuitem.iconData = Common.createMap(new Object[]{(Object)("icon"),(Object)(xc.getIcon(ba,(int) (985278))),(Object)("color"),(Object)(col.getContrastTextColor(ba))});
 }else if(_rssi*-1<70) { 
_menuitem.iconData = Common.createMap(new Object[]{(Object)("icon"),(Object)(xc.getIcon(ba,(int) (985277))),(Object)("color"),(Object)(col.getContrastTextColor(ba))});
 }else if(_rssi*-1<80) { 
_menuitem.iconData = Common.createMap(new Object[]{(Object)("icon"),(Object)(xc.getIcon(ba,(int) (985276))),(Object)("color"),(Object)(col.getContrastTextColor(ba))});
 }else {
_menuitem.iconData = Common.createMap(new Object[]{(Object)("icon"),(Object)(xc.getIcon(ba,(int) (985279))),(Object)("color"),(Object)(col.getContrastTextColor(ba))});
 };
// The row keeps the network map as its data, as the list rows built in Manager_DataAvailable do.
_menuitem.setData((Object)(_map2.getObject()));
_menuitem.Build();
// The row is added with an empty value; only the advanced panel's item stores a value, its full
// height.
_listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _menuitem.getPanel().getObject()),(Object)(""));
_sessiondata.Put((Object)("netSSID"),(Object)(xc.formatSsid(ba,BA.ObjectToString(_map2.Get((Object)("ssid"))))));
// equals is called on the value stored under secure, so the map must hold that key. Only a Boolean
// true matches; the string "true" does not.
if (_map2.Get((Object)("secure")).equals((Object)(Common.True))) { 
_panel = B4XViewWrapper.XUI.CreatePanel(ba,"");
// The outer panel spans the full width with a 200 dip placeholder height, and the inner panel sits
// 10 dip in on each side. Both heights are trimmed to the field's real height once the layout is
// loaded.
_panel.SetLayoutAnimated((int) (0),(int) (0),(int) (0),xc.getWidthPercent(ba,(double) (100)),Common.DipToCurrent((int) (200)));
_panel2 = B4XViewWrapper.XUI.CreatePanel(ba,"");
_panel.AddView((View)(_panel2.getObject()),Common.DipToCurrent((int) (10)),(int) (0),xc.getWidthPercent(ba,(double) (100))-Common.DipToCurrent((int) (20)),Common.DipToCurrent((int) (200)));
_panel2.LoadLayout("xTextFieldPass",ba);
_textfied = xc.createTextField(ba,Common.createMap(new Object[]{(Object)("object"),(Object)(_xtextfieldpass),(Object)("panel"),(Object)(_panel2.getObject()),(Object)("title"),(Object)(xc.getLabel(ba,"NETWORK.WIFIPASS")),(Object)("info2"),(Object)(""),(Object)("text"),(Object)(""),(Object)("hint"),(Object)(""),(Object)("ShowClearButton"),(Object)(Common.True),(Object)("ShowRevealButton"),(Object)(Common.True),(Object)("type"),(Object)("PASS")}));
// The inner panel takes the field's height and the outer one adds 10 dip as a gap under it. A 56
// px field, with 10 dip equal to 10 px, gives 56 and 66.
_panel2.setHeight(_textfied.view.getHeight());
_panel.setHeight((int) (_textfied.view.getHeight()+Common.DipToCurrent((int) (10))));
_textfied.configure();
// The tag and the _wifiparams entry let btnConfig_Click and _mbase_scanqr find this field. Its
// presence under "netPass" is also what makes btnConfig_Click enforce the password length.
_textfied.tag = "netPass";
_wifiparams.Put((Object)("netPass"),(Object)(_textfied));
_listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)(_panel),(Object)(""));
_actionbar.getButton((int) (1)).SetVisibleAnimated((int) (300),Common.True);
 };
_panel3 = B4XViewWrapper.XUI.CreatePanel(ba,"");
_panel3.SetLayoutAnimated((int) (0),(int) (0),(int) (0),xc.getWidthPercent(ba,(double) (100)),Common.DipToCurrent((int) (200)));
_panel4 = B4XViewWrapper.XUI.CreatePanel(ba,"");
_panel3.AddView((View)(_panel4.getObject()),Common.DipToCurrent((int) (10)),(int) (0),xc.getWidthPercent(ba,(double) (100))-Common.DipToCurrent((int) (20)),Common.DipToCurrent((int) (200)));
_panel4.LoadLayout("xTextFieldSingle",ba);
// The owner's mobile starts from the value stored as "movil" in main's UI helper, with a "+"
// prefix. btnConfig_Click checks it with xc.isValidMobile before anything is sent.
_textfied = xc.createTextField(ba,Common.createMap(new Object[]{(Object)("object"),(Object)(_xtextfieldsingle),(Object)("panel"),(Object)(_panel4.getObject()),(Object)("title"),(Object)(xc.getLabel(ba,"DEVICEBLE.ADMINMOBILE")),(Object)("info"),(Object)(""),(Object)("text"),(Object)(main._uihelper._getvalue("movil")),(Object)("hint"),(Object)("Ej: +56912345678"),(Object)("ShowClearButton"),(Object)(Common.True),(Object)("prefix"),(Object)("+")}));
_panel4.setHeight(_textfied.view.getHeight());
_panel3.setHeight((int) (_textfied.view.getHeight()+Common.DipToCurrent((int) (10))));
_textfied.configure();
_textfied.tag = "owner";
_wifiparams.Put((Object)("owner"),(Object)(_textfied));
_listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)(_panel3),(Object)(""));
// The checkbox raises wifiAdvance events, handled by wifiAdvance_CheckedChange, which folds or
// opens the panel added after it.
_checkbox._initialize(ba,this,"wifiAdvance");
_checkbox.setText(xc.getLabel(ba,"NETWORK.ADVANCE"));
// The checkbox starts enabled and unchecked, so its panel below is still added, visible, under
// the checkbox.
_checkbox.setEnabled(Common.True);
_checkbox.Build();
_listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _checkbox.getPanel().getObject()),(Object)(""));
// checked is set after Build, so every form opens with the advanced settings unticked, whatever
// was ticked for the previous network.
_checkbox.checked = Common.False;
_checkbox.setVisible(Common.True);
// panel5 stacks the four address fields. Each next field is placed at panel5's current height, and
// panel5 then grows by that field plus 10 dip. With a 56 px field and 10 dip as 10 px, the tops
// are 0, 66, 132 and 198 and the final height is 264.
_panel5 = B4XViewWrapper.XUI.CreatePanel(ba,"");
_panel5.SetLayoutAnimated((int) (0),(int) (0),(int) (0),xc.getWidthPercent(ba,(double) (100)),Common.DipToCurrent((int) (200)));
_panel6 = B4XViewWrapper.XUI.CreatePanel(ba,"");
_panel5.AddView((View)(_panel6.getObject()),Common.DipToCurrent((int) (10)),(int) (0),xc.getWidthPercent(ba,(double) (100))-Common.DipToCurrent((int) (20)),Common.DipToCurrent((int) (200)));
_panel6.LoadLayout("xTextFieldSingle",ba);
_textfied = xc.createTextField(ba,Common.createMap(new Object[]{(Object)("object"),(Object)(_xtextfieldsingle),(Object)("panel"),(Object)(_panel6.getObject()),(Object)("title"),(Object)(xc.getLabel(ba,"NETWORK.IPADDRESS")),(Object)("info2"),(Object)(""),(Object)("text"),(Object)(""),(Object)("hint"),(Object)("Ex: 192.168.1.10"),(Object)("ShowClearButton"),(Object)(Common.True)}));
_panel6.setHeight(_textfied.view.getHeight());
_panel5.setHeight((int) (_textfied.view.getHeight()+Common.DipToCurrent((int) (10))));
_textfied.configure();
_textfied.tag = "netIP";
// The lookups in btnConfig_Click and Manager_DataAvailable use this "netIp" key, not the field's
// tag.
_wifiparams.Put((Object)("netIp"),(Object)(_textfied));
// wraps the field's EditText to set its input type
_eip = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText)(_textfied.getEditText().getObject()));
// Input type 3 is applied to each of the four address fields right after each is configured, so
// all of them get the same keyboard.
_eip.setInputType((int) (3));
_panel7 = B4XViewWrapper.XUI.CreatePanel(ba,"");
// Placed at panel5's height before it grows, so the mask field sits just under the IP field and
// its 10 dip gap.
_panel5.AddView((View)(_panel7.getObject()),Common.DipToCurrent((int) (10)),_panel5.getHeight(),xc.getWidthPercent(ba,(double) (100))-Common.DipToCurrent((int) (20)),Common.DipToCurrent((int) (200)));
_panel7.LoadLayout("xTextFieldSingle",ba);
_textfied = xc.createTextField(ba,Common.createMap(new Object[]{(Object)("object"),(Object)(_xtextfieldsingle),(Object)("panel"),(Object)(_panel7.getObject()),(Object)("title"),(Object)(xc.getLabel(ba,"NETWORK.IPMASK")),(Object)("info2"),(Object)(""),(Object)("text"),(Object)(""),(Object)("hint"),(Object)("Ex: 255.255.255.0"),(Object)("ShowClearButton"),(Object)(Common.True)}));
_panel7.setHeight(_textfied.view.getHeight());
_panel5.setHeight((int) (_panel5.getHeight()+_textfied.view.getHeight()+Common.DipToCurrent((int) (10))));
_textfied.configure();
_textfied.tag = "netMask";
_wifiparams.Put((Object)("netMask"),(Object)(_textfied));
_eip = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText)(_textfied.getEditText().getObject()));
_eip.setInputType((int) (3));
_panel8 = B4XViewWrapper.XUI.CreatePanel(ba,"");
_panel5.AddView((View)(_panel8.getObject()),Common.DipToCurrent((int) (10)),_panel5.getHeight(),xc.getWidthPercent(ba,(double) (100))-Common.DipToCurrent((int) (20)),Common.DipToCurrent((int) (200)));
_panel8.LoadLayout("xTextFieldSingle",ba);
_textfied = xc.createTextField(ba,Common.createMap(new Object[]{(Object)("object"),(Object)(_xtextfieldsingle),(Object)("panel"),(Object)(_panel8.getObject()),(Object)("title"),(Object)(xc.getLabel(ba,"NETWORK.IPGATEWAY")),(Object)("info2"),(Object)(""),(Object)("text"),(Object)(""),(Object)("hint"),(Object)("Ex: 192.168.1.1"),(Object)("ShowClearButton"),(Object)(Common.True)}));
_panel8.setHeight(_textfied.view.getHeight());
_panel5.setHeight((int) (_panel5.getHeight()+_textfied.view.getHeight()+Common.DipToCurrent((int) (10))));
_textfied.configure();
_textfied.tag = "netGateway";
_wifiparams.Put((Object)("netGateway"),(Object)(_textfied));
_eip = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText)(_textfied.getEditText().getObject()));
_eip.setInputType((int) (3));
// _panel8 is reused for the DNS row. The gateway row's view stays in panel5, since only the
// variable is reassigned.
_panel8 = B4XViewWrapper.XUI.CreatePanel(ba,"");
_panel5.AddView((View)(_panel8.getObject()),Common.DipToCurrent((int) (10)),_panel5.getHeight(),xc.getWidthPercent(ba,(double) (100))-Common.DipToCurrent((int) (20)),Common.DipToCurrent((int) (200)));
_panel8.LoadLayout("xTextFieldSingle",ba);
_textfied = xc.createTextField(ba,Common.createMap(new Object[]{(Object)("object"),(Object)(_xtextfieldsingle),(Object)("panel"),(Object)(_panel8.getObject()),(Object)("title"),(Object)(xc.getLabel(ba,"NETWORK.DNS")),(Object)("info2"),(Object)(""),(Object)("text"),(Object)(""),(Object)("hint"),(Object)("Ex: 8.8.8.8"),(Object)("ShowClearButton"),(Object)(Common.True)}));
_panel8.setHeight(_textfied.view.getHeight());
_panel5.setHeight((int) (_panel5.getHeight()+_textfied.view.getHeight()+Common.DipToCurrent((int) (10))));
_textfied.configure();
_textfied.tag = "netDns1";
_wifiparams.Put((Object)("netDns1"),(Object)(_textfied));
_eip = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText)(_textfied.getEditText().getObject()));
_eip.setInputType((int) (3));
// The panel's full stacked height is stored as the item's value. wifiAdvance_CheckedChange reads
// it back to reopen the panel, so it must be the height after all four fields.
_listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)(_panel5),(Object)(_panel5.getHeight()));
_listdata._resizeitem((int) (_listdata._getsize()-1),1); // folded while the advanced box is unticked, as unticking folds it (wifiAdvance_CheckedChange)
_panel5.setVisible(Common.False); // and hidden: the keyboard's Next goes to no field folded away
// The save button raises btnConfig events, which start btnConfig_Click. It is added last, which
// leaves the advanced panel second from the end, as wifiAdvance_CheckedChange expects.
_btn = new clsbutton();
_btn._initialize(ba,this,"btnConfig");
_btn.setText(xc.getLabel(ba,"DEVICEBLE.CONFIGSAVE").toUpperCase());
_btn.setWidth((int) (xc.getWidthPercent(ba,(double) (100))-Common.DipToCurrent((int) (20))));
_btn.setTopMargin(Common.DipToCurrent((int) (10)));
_btn.Build();
// setInfo is given the button's own _btn_info style value.
_btn.setInfo(_btn._btn_info);
_listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _btn.getPanel().getObject()),(Object)(""));
return "";
}

 /**
  * Handle on the runtime's Common keywords, read by the resumable subs for True, False, Null,
  * Sleep, WaitFor and CallSubNew2.
  */
 public Common __c = null;

/**
 * Page root passed to B4XPage_Created. Dialogs, the loader overlay and the bottom sheet all attach
 * to it. Its tag is set to MENU on creation and to LIST once the QR scanner page is opened.
 */
public B4XViewWrapper _root = null;
/**
 * Replaced with a new XUI before each dialog is built.
 */
public B4XViewWrapper.XUI _xui = null;
/**
 * Two lists loaded from the xListData1 and xListData2 layouts. They stay hidden and are brought to
 * the front by initstart, and listdata1 is sent to the back when the QR scanner opens.
 */
public customlistview _listdata1 = null;
public customlistview _listdata2 = null;
public List _items = null;
/**
 * Layout suffix from main captured when the page was built. B4XPage_Appear rebuilds the page when
 * main._layoutsuffix no longer matches.
 */
public String _status = "";
public clsbadgermenu _badgermenu = null;
/**
 * Initialized in B4XPage_Created with a 2000 ms interval and the tmrSearch event name.
 */
public Timer _tmrsearch = null;
public B4XViewWrapper _content = null;
public main _main = null;
public xc _xc = null;
public col _col = null;

/**
 * Folds or opens the advanced panel added by wifi_click. That panel is at getsize()-2 because the
 * save button is the last item. Ticking restores the height stored as that item's value, and
 * unticking shrinks it to 1.
 */
public String  _wifiadvance_checkedchange(boolean _thenewvalue) throws Exception{
if (_thenewvalue==__c.True) { 
// restore the item to the height stored as its value
_listdata._resizeitem((int) (_listdata._getsize()-2),(int)(BA.ObjectToNumber(_listdata._getvalue((int) (_listdata._getsize()-2)))));
 }else {
_listdata._resizeitem((int) (_listdata._getsize()-2),1);
 };
_listdata._getpanel((int) (_listdata._getsize()-2)).setVisible(_thenewvalue); // folded fields take no focus
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_INVISIBLE")) {
return _b4xpage_invisible();
}
if (BA.fastSubCompare(sub, "HOME_CLICK")) {
return _home_click();
}
if (BA.fastSubCompare(sub, "JOBDONE")) {
return _jobdone((httpjob) args[0]);
}
return BA.SubDelegator.SubNotFound;
}
/**
 * Empty target for the b4xpage_permissionresult event. btnScan_Click waits on that event and takes
 * the permission name and result from its own WaitFor.
 */
public void _b4xpage_permissionresult(String _permission, boolean _result) throws Exception {}

/**
 * Empty target for clsBottom's btnclick event. SCAN_CLICK waits on it and takes the tapped
 * button's value from the first result.
 */
public void _clsbottom_btnclick(Object _tag) throws Exception {}

/**
 * Empty target for the complete event that StartScan, QR_Click and the invalid-credentials dialog
 * wait on.
 */
public void _complete(int _result) throws Exception {}

/**
 * Runs each time the page appears. It repaints the root, rebuilds the page if the layout suffix
 * changed, fades the root in after 300 ms, and closes any dialog still registered in _sessiondata.
 */
public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
public ResumableSub_B4XPage_Appear(userble parent) {
this.parent = parent;
}
b4xdialog _dialog = null;
userble parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
//C
this.state = 1;
parent._root.setColor(col._backgroundcolor(ba));
if (true) break;

case 1:
//if
this.state = 8;
// The layout check runs only once _listdata is initialized, so it is skipped while the lists are
// not yet loaded.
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
if (!main._layoutsuffix.equals(parent._status)) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
// the status changed: rebuild the page
parent._b4xpage_created(parent._root);
// _status is updated after the rebuild. B4XPage_Created also stores the suffix, so both leave it
// equal to main._layoutsuffix.
parent._status = main._layoutsuffix;
 if (true) break;

case 7:
//C
this.state = 8;
 if (true) break;

case 8:
//C
this.state = 9;
// B4XPage_Invisible hid the root, so after 300 ms it is faded back in over another 300 ms.
Common.Sleep(ba,this,300);
this.state = 13;
return;
case 13:
//C
this.state = 9;
parent._root.SetVisibleAnimated(300,true);
if (true) break;

case 9:
//if
this.state = 12;
// The entry stays in _sessiondata after the close.
if (parent._sessiondata.ContainsKey("dialog")) { 
this.state = 11;
}if (true) break;

case 11:
//C
this.state = 12;
_dialog = (b4xdialog) parent._sessiondata.Get("dialog");
// close a dialog left open with a cancel result
_dialog._close(-3);
 if (true) break;

case 12:
//C
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Handles the system back request. It returns false on both branches, so this request never closes
 * the page itself. With the action bar's panel open, Home_Click runs first: it hides an open
 * confirm sheet, closes the permission dialog or, with neither open, disconnects and closes the
 * page.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(userble parent) {
this.parent = parent;
}
userble parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
Common.ReturnFromResumableSub(this,null);
return ;
case 0:
//C
this.state = 1;
if (true) break;

case 1:
//if
this.state = 4;
if (parent._actionbar._getispanelopen()) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
parent._home_click();
Common.ReturnFromResumableSub(this,false);
return;

case 4:
//C
this.state = -1;
Common.ReturnFromResumableSub(this,false);
return;

            }
        }
    }
}
/**
 * Builds the page for a new root. It first stores the root and creates the content area, loader
 * overlay and BLE manager. After a zero Sleep it sets up the timer, action bar, bottom sheet and
 * three lists, then hands over to initstart with the loader showing.
 */
public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
public ResumableSub_B4XPage_Created(userble parent,B4XViewWrapper _root1) {
this.parent = parent;
this._root1 = _root1;
}
userble parent;
B4XViewWrapper _root1;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
//C
this.state = -1;
// Stores the current layout suffix so B4XPage_Appear can tell later whether the layout changed.
parent._status = main._layoutsuffix;
parent._root = _root1;
parent._root.setColor(col._backgroundcolor(ba));
parent._content = xc._createcontent(ba,parent._root);
parent._loadingoverlay._initialize(ba,parent,"",parent._root);
// The manager raises its events with the manager prefix, which reaches Manager_DeviceFound,
// Manager_Connected, Manager_MtuChanged, Manager_DataAvailable and Manager_Disconnected.
parent._blemanager.Initialize(ba,"manager");
parent._root.setTag("MENU");
// Sleep(0) returns here and re-enters at state 1 after pending messages, before the lists and
// action bar are set up.
Common.Sleep(ba,this,0);
this.state = 1;
return;

case 1:
//C
this.state = -1;
parent._tmrsearch.Initialize(ba,"tmrSearch",2000L);
parent._badgermenu._initialize(ba);
parent._items.Initialize();
parent._root.setColor(col._backgroundcolor(ba));
parent._actionbar._initialize(ba,parent,"actionBar");
parent._actionbar._settitle("Configurar");
// _sessiondata is initialized again here, which clears a dialog or SSID left from an earlier build
// of the page.
parent._sessiondata.Initialize();
parent._bottomconfirm._initialize(ba,parent,"clsBottom",parent._root);
parent._actionbar._sethomeenabled(true);
parent._actionbar._setbackenabled(false);
parent._actionbar._setcontent(parent._content);
parent._actionbar._getpanel().setTop(0);
parent._actionbar._getpanel().setColor(col._backgroundcolor(ba));
// The three list layouts are loaded into the same content panel in this order: list 1, list 2,
// then the main list. Each list is set up and filled through xc with the same 0 argument.
parent._content.LoadLayout("xListData1",ba);
parent._listdata1._asview().setColor(col._backgroundcolor(ba));
xc._setuplist(ba,parent._listdata1,0);
xc._filllist(ba,parent._listdata1,0);
parent._content.LoadLayout("xListData2",ba);
parent._listdata2._asview().setColor(col._backgroundcolor(ba));
xc._setuplist(ba,parent._listdata2,0);
xc._filllist(ba,parent._listdata2,0);
parent._content.LoadLayout("xListData",ba);
xc._setuplist(ba,parent._listdata,0);
xc._filllist(ba,parent._listdata,0);
parent._listdata._asview().setColor(col._backgroundcolor(ba));
// only the main list is shown at start
parent._listdata1._asview().setVisible(false);
parent._listdata2._asview().setVisible(false);
// The loader shown here is hidden at the end of initstart, once the intro items are built.
parent._loadingoverlay._show("");
parent._initstart();
if (true) break;

            }
        }
    }
}

    
/**
 * Runs for the save button of the form built by wifi_click. It hides the keyboard, then validates
 * the password, the static addresses and the owner's mobile in that order, stopping at the first
 * failure with a warning toast. It then registers the owner with the server, shows a verifying
 * dialog and writes a Wifi.Setup JSON command to the device's RX characteristic.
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
public ResumableSub_btnConfig_Click(userble parent) {
this.parent = parent;
}

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            while (true) {
                switch (this.state) {
case -1:
return;

case 0:
this.state = 1;
// prepareCommand only hides the soft keyboard before the checks.
parent.prepareCommand();
// owner is present for every network because wifi_click always adds it; netPass is present only
// for secured ones.
_owner = (cl.sellara.android.as_textfieldadvanced) parent._wifiparams.Get((Object)("owner"));
if (true) break;

case 1:
this.state = 8;
if (parent._wifiparams.ContainsKey((Object)("netPass"))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_netpass = (cl.sellara.android.as_textfieldadvanced) parent._wifiparams.Get((Object)("netPass"));
if (true) break;

case 4:
this.state = 7;
// The password must have at least 8 characters after trim: " secret7 " trims to 7 and fails, while
// "12345678" passes.
if (_netpass.getValue().trim().length()<8) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(main.getObject()),"setToast",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("msg"),(Object)(parent._xc.translate(ba,"BLE.WARN-PWD")),(Object)("template"),(Object)("WARNING")}));
// Returning here ends the sub with nothing sent and the form left as it is.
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
if (parent._checkbox.IsChecked()) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
if (true) break;

case 11:
this.state = 14;
// IP, mask and gateway are each required and checked with xc.isValidAddress on the trimmed text.
// The first invalid one shows the INVALID.ADDRESS toast and ends the sub.
if (anywheresoftware.b4a.keywords.Common.Not(parent._xc.isValidAddress(ba,((cl.sellara.android.as_textfieldadvanced)parent._wifiparams.Get((Object)("netIp"))).getField().getText().trim()))) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(main.getObject()),"setToast",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("msg"),(Object)(parent._xc.translate(ba,"INVALID.ADDRESS")),(Object)("template"),(Object)("WARNING")}));
if (true) return;
;
if (true) break;

case 14:
this.state = 17;
if (anywheresoftware.b4a.keywords.Common.Not(parent._xc.isValidAddress(ba,((cl.sellara.android.as_textfieldadvanced)parent._wifiparams.Get((Object)("netMask"))).getField().getText().trim()))) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(main.getObject()),"setToast",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("msg"),(Object)(parent._xc.translate(ba,"INVALID.ADDRESS")),(Object)("template"),(Object)("WARNING")}));
if (true) return;
;
if (true) break;

case 17:
this.state = 20;
if (anywheresoftware.b4a.keywords.Common.Not(parent._xc.isValidAddress(ba,((cl.sellara.android.as_textfieldadvanced)parent._wifiparams.Get((Object)("netGateway"))).getField().getText().trim()))) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(main.getObject()),"setToast",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("msg"),(Object)(parent._xc.translate(ba,"INVALID.ADDRESS")),(Object)("template"),(Object)("WARNING")}));
if (true) return;
;
if (true) break;

case 20:
this.state = 27;
// The DNS field is optional; it is only validated when filled in
if (!((cl.sellara.android.as_textfieldadvanced)parent._wifiparams.Get((Object)("netDns1"))).getField().getText().trim().equals("")) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
if (true) break;

case 23:
this.state = 26;
if (anywheresoftware.b4a.keywords.Common.Not(parent._xc.isValidAddress(ba,((cl.sellara.android.as_textfieldadvanced)parent._wifiparams.Get((Object)("netDns1"))).getField().getText().trim()))) { 
this.state = 25;
}if (true) break;

case 25:
this.state = 26;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(main.getObject()),"setToast",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("msg"),(Object)(parent._xc.translate(ba,"INVALID.ADDRESS")),(Object)("template"),(Object)("WARNING")}));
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
// The owner's mobile is checked through xc.isValidMobile with a null second argument. This check
// runs last, after the password and addresses.
_isvalid = parent._xc.isValidMobile(ba,_owner.getValue(),BA.ObjectToString(parent.__c.Null));
if (true) break;

case 29:
this.state = 32;
if (anywheresoftware.b4a.keywords.Common.Not(_isvalid)) { 
this.state = 31;
}if (true) break;

case 31:
this.state = 32;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(main.getObject()),"setToast",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("msg"),(Object)(parent._xc.translate(ba,"DEVICEBLE.INVALIDMOBILE")),(Object)("template"),(Object)("WARNING")}));
if (true) return;
;
if (true) break;

case 32:
this.state = 33;
// The request goes to devices.aspx under main's status text and API path, passed through
// xc.buildUrl. The form data is FLAG=USER.REGISTERED and the owner's untrimmed text.
_url = parent._main._statustext+parent._main._apipath+"devices.aspx";
_data = "FLAG=USER.REGISTERED"+"&owner="+((cl.sellara.android.as_textfieldadvanced)parent._wifiparams.Get((Object)("owner"))).getField().getText();
_url = parent._xc.buildUrl(ba,_url);
// Logs the full URL followed by the form data.
parent._xc.log(ba,_url+"&"+_data);
parent._loadingoverlay._show(parent._xc.translate(ba,"DEVICEBLE.REGISTERING"));
_joblocal = new httpjob();
_joblocal._initialize(ba,"",parent);
_joblocal._poststring(_url,_data);
// The Firebase token from main's UI helper is sent as a token header, and the request times out
// after 10000 ms.
_joblocal._getrequest().SetHeader("token",BA.ObjectToString(parent._main._uihelper.Get("firebaseToken")));
_joblocal._getrequest().setTimeout(10000);
// Suspended until the HTTP job is done; resumes at state 51
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_joblocal));
this.state = 51;
return;

case 33:
this.state = 40;
// Only a successful job is parsed. When _success is false, parsing is skipped and control also
// goes on to state 40.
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
// A non-zero code stops the flow: its status text is shown as a DANGER toast and the loader is
// hidden. Code 0 goes on to the device step.
if ((int) (BA.ObjectToNumber(_map1.Get((Object)("code"))))!=0) { 
this.state = 38;
}if (true) break;

case 38:
this.state = 39;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(main.getObject()),"setToast",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("msg"),_map1.Get((Object)("status")),(Object)("template"),(Object)("DANGER")}));
parent._loadingoverlay._hide();
if (true) return;
;
if (true) break;

case 39:
this.state = 40;
;
if (true) break;

case 40:
this.state = 41;
// The loader is swapped for the verifying dialog. It is kept under "dialog" so the device's
// Wifi.Setup reply or a disconnect can close it.
parent._loadingoverlay._hide();
parent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_dialog = new b4xdialog();
_dialog._initialize(ba,parent._root);
_dialog = parent._xc.setupDialog(ba,_dialog);
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = parent._xc.createPanel(ba,parent._root,parent._xc.translate(ba,"DEVICEBLE.VERIFYWIFI"),"radar.send.json");
_dialog.SetView((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _p.getObject())),"","","");
parent._sessiondata.Put((Object)("dialog"),(Object)(_dialog));
_mp = new anywheresoftware.b4a.objects.collections.Map();
// Payload for the device: method Wifi.Setup, the encoded SSID from _sessiondata, the encoded
// trimmed password (or an empty string for an open network), the trimmed owner, and empty static
// fields. State 43 fills the static fields when the checkbox is ticked, so every key is present
// either way.
_mp = parent.__c.createMap(new Object[] {(Object)("method"),(Object)("Wifi.Setup"),(Object)("netSSID"),(Object)(parent._xc.encode(ba,BA.ObjectToString(parent._sessiondata.Get((Object)("netSSID"))))),(Object)("netPass"),(Object)(_netpass == null ? "" : parent._xc.encode(ba,_netpass.getValue().trim())),(Object)("owner"),(Object)(_owner.getValue().trim()),(Object)("netIp"),(Object)(""),(Object)("netMask"),(Object)(""),(Object)("netGateway"),(Object)(""),(Object)("netDns1"),(Object)("")});
if (true) break;

case 41:
this.state = 44;
if (parent._checkbox.IsChecked()) { 
this.state = 43;
}if (true) break;

case 43:
this.state = 44;
_mp.Put((Object)("netIp"),(Object)(((cl.sellara.android.as_textfieldadvanced)parent._wifiparams.Get((Object)("netIp"))).getField().getText().trim()));
_mp.Put((Object)("netMask"),(Object)(((cl.sellara.android.as_textfieldadvanced)parent._wifiparams.Get((Object)("netMask"))).getField().getText().trim()));
_mp.Put((Object)("netGateway"),(Object)(((cl.sellara.android.as_textfieldadvanced)parent._wifiparams.Get((Object)("netGateway"))).getField().getText().trim()));
_mp.Put((Object)("netDns1"),(Object)(((cl.sellara.android.as_textfieldadvanced)parent._wifiparams.Get((Object)("netDns1"))).getField().getText().trim()));
if (true) break;

case 44:
this.state = 45;
_js = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_js.Initialize(_mp);
if (true) break;

case 45:
this.state = 50;
this.catchState = 49;
this.state = 47;
if (true) break;

case 47:
this.state = 50;
this.catchState = 49;
// The JSON text goes to the RX characteristic as UTF-8 bytes through _writedata. A write failure
// is logged in state 49, and the sub ends with the verifying dialog still open.
parent._writedata(parent._main._service_uuid,parent._main._characteristic_uuid_rx,_js.ToString());
if (true) break;

case 49:
this.state = 50;
this.catchState = 0;
parent._xc.log(ba,BA.ObjectToString(parent.__c.LastException(ba)));
if (true) break;

case 50:
this.state = -1;
this.catchState = 0;
;
if (true) break;

// Re-entered by WaitFor with the finished job, which replaces _joblocal before the checks at state
// 33.
case 51:
this.state = 33;
_joblocal = (httpjob) result[0];
;
if (true) break;

default:
if (true) break;
                }
            }
        } catch (Exception e) {
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}


/**
 * Runtime permissions object that btnScan_Click uses to request each permission in turn.
 */
public anywheresoftware.b4a.objects.RuntimePermissions permissions = null;

// Requests the needed permissions one by one, then starts the scan.
public static class ResumableSub_btnScan_Click extends BA.ResumableSub {
public ResumableSub_btnScan_Click(cl.sellara.android.userble parent,Object _value) {
this.parent = parent;
this._value = _value;
}
cl.sellara.android.userble parent;
Object _value;
anywheresoftware.b4a.objects.collections.List _permissions = null;
anywheresoftware.b4a.phone.Phone _phone = null;
String _per = "";
String _permission = "";
boolean _result = false;
/**
 * Loop state for the permission list: group8 is the list, index8 the current position and
 * groupLen8 its size. They are fields so the loop survives each WaitFor.
 */
anywheresoftware.b4a.BA.IterableList group8;
int groupLen8,index8;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_permissions = new anywheresoftware.b4a.objects.collections.List();
_phone = new anywheresoftware.b4a.phone.Phone();
if (true) break;

case 1:
// Android 12+ needs the Bluetooth runtime permissions as well
this.state = 6;
// SDK 31 or higher asks for scan, connect and fine location; older versions ask only for fine
// location.
if (anywheresoftware.b4a.phone.Phone.getSdkVersion()>=31) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_permissions = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("android.permission.BLUETOOTH_SCAN"),(Object)("android.permission.BLUETOOTH_CONNECT"),(Object)("android.permission.ACCESS_FINE_LOCATION")});
 if (true) break;

case 5:
this.state = 6;
_permissions = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("android.permission.ACCESS_FINE_LOCATION")});
 if (true) break;

case 6:
this.state = 13;
group8 = _permissions;
index8 = 0;
groupLen8 = group8.getSize();
this.state = 14;
if (true) break;

case 8:
this.state = 9;
// Each permission is requested, and the sub waits for the page's permission result before moving
// on, so requests go one at a time in list order.
parent.permissions.CheckAndRequest(ba,_per);
anywheresoftware.b4a.keywords.Common.WaitFor("b4xpage_permissionresult", ba, this, null);
this.state = 16;
return;
case 16:
this.state = 9;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 9:
this.state = 12;
// The first denial shows a toast with that permission's name and ends the sub, so no scan starts
// and the remaining permissions are not requested.
if (_result==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(anywheresoftware.b4a.BA.ObjectToCharSequence("No permission: "+_permission),anywheresoftware.b4a.keywords.Common.True);
return;

case 12:
this.state = 15;
 if (true) break;

case 13:
this.state = -1;
// Reached only when the loop has gone through every permission with none denied.
parent._startscan();
 if (true) break;

case 14:
this.state = 13;
if (index8 < groupLen8) {
this.state = 8;
_per = anywheresoftware.b4a.BA.ObjectToString(group8.Get(index8));
}
 if (true) break;

case 15:
this.state = 14;
index8++;
if (true) break;
            }
        }
    }
}
/**
 * Builds the intro screen: a cleared main list with the device picture, four instruction texts, a
 * start button and a bottom spacer, and an action bar with a single SCAN action. B4XPage_Created,
 * Remote_Reset, SCAN_CLICK, StateChanged and the Wifi.Commit reply all start it, and each run
 * begins from a cleared list.
 */
public static class ResumableSub_initstart extends BA.ResumableSub {
public ResumableSub_initstart(cl.sellara.android.userble parent) {
this.parent = parent;
}
cl.sellara.android.userble parent;
anywheresoftware.b4a.objects.collections.List _actionicons = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
cl.sellara.android.clsinfo _cinfo = null;
cl.sellara.android.clsbutton _cbtn = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
// The screen is only built once the session data is available
this.state = 4;
if (parent._sessiondata.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// A zero Sleep lets the caller return before the list is rebuilt.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 5;
return;
case 5:
this.state = 4;
parent._listdata._clear();
parent._actionbar.setTitle(parent._xc.getString(ba,"DEVICEBLE.DEVICE"));
// The bottom sheet is re-initialized on the root each time the screen is rebuilt.
parent._bottomconfirm._initialize(ba,parent,"clsBottom",parent._root);
_actionicons = new anywheresoftware.b4a.objects.collections.List();
_actionicons.Initialize();
// A single SCAN action here; StateChanged later replaces it with SCAN plus a hidden QR action.
_actionicons.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("icon"),(Object)(parent._xc.getIconText(ba,983215)),(Object)("font"),(Object)(parent._xc.getIconFont(ba,parent._xc.iconFont)),(Object)("tag"),(Object)("SCAN"),(Object)("color"),(Object)(parent._col.getCheckedColor(ba))}).getObject()));
parent._actionbar.setActions(_actionicons);
parent._actionbar.showActions(_actionicons);
parent._listdata._asview().setTag((Object)("GENERAL"));
parent._listdata1._asview().setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._listdata2._asview().setVisible(anywheresoftware.b4a.keywords.Common.False);
// Both side lists are hidden but kept in front of the main list.
parent._listdata1._asview().BringToFront();
parent._listdata2._asview().BringToFront();
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.Initialize(ba,"");
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The picture is loaded from the assets at 75 units square through xc.toPixels, keeping its aspect
// ratio. Its height then sets the panel's height.
_bmp = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"M5ATOM.RELAY.png",parent._xc.toPixels(ba,75.0),parent._xc.toPixels(ba,75.0),anywheresoftware.b4a.keywords.Common.True);
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = parent._xui.CreatePanel(ba,"eLock");
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent._xc.toPixels(ba,100),_bmp.getHeight());
parent._listdata._add(_p,(Object)(""));
_p.AddView((android.view.View)(_iv.getObject()),(int) (0),(int) (0),parent._xc.toPixels(ba,100),_p.getHeight());
_iv.setBitmap((android.graphics.Bitmap)(_bmp.getObject()));
_cinfo = new cl.sellara.android.clsinfo();
_cinfo._initialize(ba,parent,"");
// The four instruction strings are joined with a blank line between each pair.
_cinfo.setText(parent._xc.getString(ba,"DEVICEBLE.INSTRUCT1")+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+parent._xc.getString(ba,"DEVICEBLE.INSTRUCT2")+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+parent._xc.getString(ba,"DEVICEBLE.INSTRUCT3")+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+parent._xc.getString(ba,"DEVICEBLE.INSTRUCT4"));
_cinfo.build();
parent._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _cinfo.getView().getObject())),(Object)(""));
_cbtn = new cl.sellara.android.clsbutton();
// The button raises btnStart events, reaching _btnstart_click, which starts the permission and
// scan flow.
_cbtn._initialize(ba,parent,"btnStart");
_cbtn.setCaption(parent._xc.getString(ba,"DEVICEBLE.START").toUpperCase());
_cbtn.setWidth(parent._xc.toPixels(ba,100)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_cbtn.setMargin(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_cbtn.build();
_cbtn.setStyle(_cbtn._btn_info);
parent._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _cbtn.getView().getObject())),(Object)(""));
// A 50 dip view from xc.toView ends the list as bottom spacing.
parent._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), parent._xc.toView(ba,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))).getObject())),(Object)(""));
// the start screen is up: the loader shown while the page was built goes
parent._loadingoverlay._hide();
 if (true) break;

case 4:
this.state = -1;
if (true) break;
            }
        }
    }
}

    /**
     * BLE manager initialized in B4XPage_Created. It scans, connects, reads, writes and sets
     * notifications for the single service in main._service_uuid.
     */
    public BleManager2 _blemanager = null;
    /**
     * True from a successful MTU change until Manager_Disconnected. SCAN_CLICK and StateChanged
     * choose their branch on it.
     */
    public boolean _connected = false;
    // set on each connection: the first data after it turns on the device's notifications
    public boolean _notifypending = false;
    /**
     * Ten-second scan limit set by StartScan. While it is enabled, Manager_DeviceFound accepts a
     * device. It is turned off by the first found device, by tmr_tick or by a Wifi.Finish message.
     */
    public Timer _scantimer = null;
    /**
     * Networks from the current Wi-Fi scan, keyed by MAC. It drops duplicate Wifi.Result messages,
     * and its empty state marks the first result. StartScan and Manager_Disconnected reset it.
     */
    public Map _devices = null;
    /**
     * Set once the server reports the device type as HOME, so later status messages skip the
     * GET.TYPE query. Manager_Disconnected clears it.
     */
    public boolean _ishome = false;
    /**
     * Loader overlay on the root. It is shown while the page is built and while registering, and
     * hidden by initstart, btnConfig_Click and Wifi.Finish.
     */
    public clspd _loadingoverlay = null;

    // Handles data notified by the BLE device: enables notifications on the TX characteristic,
    // requests a Wi-Fi scan and then reacts to the JSON messages the device sends back.
    public static class ResumableSub_Manager_DataAvailable extends BA.ResumableSub {
        /**
         * Iteration state for the two passes over the characteristic map. The notify pass finds
         * the TX and RX keys, and the read pass parses each TX value. They are fields so the loops
         * survive Sleep and WaitFor.
         */
        BA.IterableList readKeys;
        BA.IterableList notifyKeys;
        int readKeyCount;
        int notifyKeyCount;
        int readIndex;
        int notifyIndex;
        /**
         * _foundchar is set when either the TX or the RX key is seen in the map; _ctx and _crx
         * hold those keys for SetNotify and the scan request.
         */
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
        clsdrawpanel _clsd = null;
        String _url = "";
        String _data = "";
        httpjob _joblocal = null;
        Map _map1 = null;
        as_textfieldadvanced _owner = null;
        as_textfieldadvanced _netpass = null;
        Common.ResumableSubWrapper _rs = null;
        int _rx = 0;
        userble parent;
        String _serviceid;
        Map _characteristics;

        public ResumableSub_Manager_DataAvailable(userble parent, String serviceId, Map characteristics) {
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
                            state = 1;
                            continue;
                        case 1:
                            state = 136;
                            // Events for any other service skip both passes and end at state 136.
                            if (main._service_uuid.equals(_serviceid)) {
                                state = 3;
                            }
                            continue;
                        case 3:
                            state = 4;
                            _foundchar = false;
                            _ctx = "";
                            _crx = "";
                            continue;
                        case 4:
                            state = 36;
                            catchState = 35;
                            state = 6;
                            continue;
                        case 6:
                            state = 7;
                            catchState = 35;
                            continue;
                        case 7:
                            state = 17;
                            notifyKeys = _characteristics.Keys();
                            notifyIndex = 0;
                            notifyKeyCount = notifyKeys.getSize();
                            state = 137;
                            continue;
                        case 9:
                            state = 10;
                            continue;
                        case 10:
                            state = 13;
                            // Both checks run for each key, so one map can supply both the TX and
                            // the RX key.
                            if (_k.equals(main._characteristic_uuid_tx)) {
                                state = 12;
                            }
                            continue;
                        case 12:
                            state = 13;
                            _foundchar = true;
                            _ctx = _k;
                            continue;
                        case 13:
                            state = 16;
                            if (_k.equals(main._characteristic_uuid_rx)) {
                                state = 15;
                            }
                            continue;
                        case 15:
                            state = 16;
                            _foundchar = true;
                            _crx = _k;
                            continue;
                        case 16:
                            state = 138;
                            continue;
                        case 17:
                            state = 27;
                            // _notifypending acts as a one-shot flag here: true only for the first
                            // event after connecting.
                            if (this.parent._notifypending && main._service_uuid.equals(_serviceid) && _foundchar) {
                                state = 19;
                            }
                            continue;
                        case 19:
                            state = 20;
                            continue;
                        case 20:
                            state = 25;
                            catchState = 24;
                            state = 22;
                            continue;
                        case 22:
                            state = 25;
                            catchState = 24;
                            this.parent._notifypending = false;
                            // Notifications are turned on for the TX characteristic found above,
                            // followed by a 1 ms Sleep before the scan request.
                            this.parent._blemanager.SetNotify(main._service_uuid, _ctx, true);
                            Common.Sleep(ba, this, 1);
                            state = 139;
                            return;
                        case 24:
                            state = 25;
                            catchState = 35;
                            // A failed SetNotify is logged, and the sub goes on to state 25,
                            // skipping the scan request.
                            xc._writelog(ba, BA.ObjectToString(Common.LastException(ba)));
                            continue;
                        case 25:
                            state = 28;
                            catchState = 35;
                            continue;
                        case 27:
                            state = 28;
                            continue;
                        case 28:
                            state = 33;
                            if (!main._service_uuid.equals(_serviceid)) {
                                state = 30;
                            }
                            continue;
                        case 30:
                            state = 33;
                            this.parent._blemanager.Disconnect();
                            continue;
                        case 33:
                            state = 36;
                            continue;
                        case 35:
                            state = 36;
                            catchState = 0;
                            xc._writelog(ba, BA.ObjectToString(Common.LastException(ba)));
                            continue;
                        case 36:
                            state = 37;
                            catchState = 0;
                            _bc = new ByteConverter();
                            continue;
                        case 37:
                            state = 135;
                            readKeys = _characteristics.Keys();
                            readIndex = 0;
                            readKeyCount = readKeys.getSize();
                            state = 140;
                            continue;
                        case 39:
                            state = 40;
                            continue;
                        case 40:
                            state = 134;
                            // Only values under the TX characteristic are parsed; any other
                            // characteristic in the map is skipped.
                            if (_id.equals(main._characteristic_uuid_tx)) {
                                state = 42;
                            }
                            continue;
                        case 42:
                            state = 43;
                            continue;
                        case 43:
                            state = 133;
                            catchState = 132;
                            state = 45;
                            continue;
                        case 45:
                            state = 46;
                            catchState = 132;
                            _msg = (byte[]) _characteristics.Get(_id);
                            continue;
                        case 46:
                            state = 130;
                            // A blank or whitespace-only value is ignored. The bytes are decoded
                            // as UTF-8 twice, once for this test and once for the parse.
                            if (!_bc.StringFromBytes(_msg, "utf8").trim().equals("")) {
                                state = 48;
                            }
                            continue;
                        case 48:
                            state = 49;
                            _wifi = new Map();
                            // The text must be a JSON object. A parse failure is caught at state
                            // 132 and logged, and the loop moves to the next key.
                            _wifi = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),
                                    _bc.StringFromBytes(_msg, "utf8"))).ToMap();
                            continue;
                        case 49:
                            state = 129;
                            if (_wifi.IsInitialized()) {
                                state = 51;
                            }
                            continue;
                        case 51:
                            state = 52;
                            continue;
                        case 52:
                            state = 76;
                            // Dispatch on the method field runs as five separate tests in this
                            // order: Wifi.Result, status, Wifi.Finish, Wifi.Commit and Wifi.Setup.
                            // A message without a method makes the first equals throw, which is
                            // logged at state 132; an unknown method matches none of the tests.
                            if (_wifi.Get("method").equals("Wifi.Result")) {
                                state = 54;
                            }
                            continue;
                        case 54:
                            state = 55;
                            continue;
                        case 55:
                            state = 58;
                            // An empty _devices means this is the first result of the scan. The
                            // intro list is cleared, and a new scanning dialog is shown and stored
                            // under "dialog".
                            if (this.parent._devices.getSize() == 0) {
                                state = 57;
                            }
                            continue;
                        case 57:
                            // first scan result: show the scanning dialog
                            state = 58;
                            this.parent._listdata._clear();
                            this.parent._xui = new B4XViewWrapper.XUI();
                            (_dialog = new b4xdialog())._initialize(ba, this.parent._root);
                            _dialog = xc._styledialog(ba, _dialog);
                            _p = new PanelWrapper();
                            _p = xc._loadpanel(ba, this.parent._root,
                                    xc._gettext(ba, "DEVICEBLE.REQUESTWIFI"), "ble.wifi.scan.json");
                            _dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _p.getObject()), "", "", "");
                            this.parent._sessiondata.Put("dialog", _dialog);
                            continue;
                        case 58:
                            state = 75;
                            // A MAC already in _devices is skipped, so repeated results for one
                            // network add a single row.
                            if (Common.Not(this.parent._devices.ContainsKey(_wifi.Get("mac")))) {
                                state = 60;
                            }
                            continue;
                        case 60:
                            state = 61;
                            this.parent._devices.Put(_wifi.Get("mac"), _wifi.getObject());
                            (_clsmenu = new clsmenuitem())._initialize(ba, this.parent, "wifi");
                            _clsmenu._settitle(xc._formatssid(ba, BA.ObjectToString(_wifi.Get("ssid"))));
                            _clsmenu._setsubtitle(BA.ObjectToString(_wifi.Get("mac"))
                                    + " " + BA.ObjectToString(_wifi.Get("rssi")) + " dbi");
                            _clsmenu._setmargin(Common.DipToCurrent(5));
                            // The sign is flipped here, not in the tests. An rssi of -72.5 is cast
                            // to -72 and becomes 72, which falls in the third band (70 to 79).
                            _rssi = (int) BA.ObjectToNumber(_wifi.Get("rssi")) * -1;
                            continue;
                        case 61:
                            // signal strength icon
                            state = 70;
                            if (_rssi < 67) {
                                state = 63;
                                continue;
                            }
                            if (_rssi < 70) {
                                state = 65;
                                continue;
                            }
                            if (_rssi < 80) {
                                state = 67;
                                continue;
                            }
                            state = 69;
                            continue;
                        case 63:
                            state = 70;
                            _clsmenu.iconData = Common.createMap(new Object[]{"icon",
                                    xc._geticonname(ba, 985278), "color", col._getcontrasttextcolor(ba)});
                            continue;
                        case 65:
                            state = 70;
                            _clsmenu.iconData = Common.createMap(new Object[]{"icon",
                                    xc._geticonname(ba, 985277), "color", col._getcontrasttextcolor(ba)});
                            continue;
                        case 67:
                            state = 70;
                            _clsmenu.iconData = Common.createMap(new Object[]{"icon",
                                    xc._geticonname(ba, 985276), "color", col._getcontrasttextcolor(ba)});
                            continue;
                        case 69:
                            state = 70;
                            _clsmenu.iconData = Common.createMap(new Object[]{"icon",
                                    xc._geticonname(ba, 985279), "color", col._getcontrasttextcolor(ba)});
                            continue;
                        case 70:
                            state = 71;
                            _clsmenu._setdata(_wifi.getObject());
                            // Rows are built hidden before refresh and added with an empty value.
                            // They use the wifi event name that wifi_click answers to, carrying
                            // this network map as data.
                            _clsmenu._setvisible(false);
                            _clsmenu._refresh();
                            this.parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _clsmenu._panel().getObject()), "");
                            continue;
                        case 71:
                            state = 74;
                            // Only a Boolean true marks a secured network. A missing secure key
                            // throws and is logged at state 132.
                            if (_wifi.Get("secure").equals(true)) {
                                state = 73;
                            }
                            continue;
                        case 73:
                            {
                                // lock icon for secured networks
                                state = 74;
                                (_clsd = new clsdrawpanel())._initialize(ba, this.parent, "");
                                _clsd._setlabel(xc._geticonname(ba, 983870),
                                        xc._getfont(ba, xc._defaultfont), col._getcontrasttextcolor(ba));
                                B4XViewWrapper menuPanel = _clsmenu._panel();
                                View lockView = (View) _clsd._panel().getObject();
                                // The lock sits 20 dip in from the right edge of the full width
                                // and is centred vertically: a 60 px row with a 24 px lock gives a
                                // top of 18.
                                int left = xc._percentwidth(ba, 100.0) - _clsd._getwidth() - Common.DipToCurrent(20);
                                int menuHeight = _clsmenu._panel().getHeight();
                                int lockHeight = _clsd._getheight();
                                int top = (int) ((double) (menuHeight - lockHeight) / 2.0);
                                menuPanel.AddView(lockView, left, top, _clsd._getwidth(), _clsd._getheight());
                                continue;
                            }
                        case 74:
                            state = 75;
                            continue;
                        case 75:
                            state = 76;
                            continue;
                        case 76:
                            state = 97;
                            if (_wifi.Get("method").equals("status")) {
                                state = 78;
                            }
                            continue;
                        case 78:
                            state = 79;
                            continue;
                        case 79:
                            state = 96;
                            // The server is asked at most once per connection: after a HOME
                            // answer, _ishome stays true until Manager_Disconnected.
                            if (!this.parent._ishome) {
                                state = 81;
                            }
                            continue;
                        case 81:
                            // ask the server which device type this is
                            state = 82;
                            _url = main._statustext + main._apipath + "devices.aspx";
                            // The device MAC for the query comes from the message's device field,
                            // not from the BLE id.
                            _data = "FLAG=GET.TYPE&deviceMac=" + BA.ObjectToString(_wifi.Get("device"));
                            _url = xc._signurl(ba, _url);
                            xc._writelog(ba, _url + "&" + _data);
                            (_joblocal = new httpjob())._initialize(ba, "", this.parent);
                            _joblocal._poststring(_url, _data);
                            _joblocal._getrequest().SetHeader("token",
                                    BA.ObjectToString(main._uihelper._getvalue("firebaseToken")));
                            _joblocal._getrequest().setTimeout(10000);
                            // Suspended until the job completes; state 142 stores the finished job
                            // and continues at state 82.
                            Common.WaitFor("jobdone", ba, this, _joblocal);
                            state = 142;
                            return;
                        case 82:
                            state = 95;
                            // A failed request or a non-zero code leaves _ishome false and the
                            // link up, so the next status message asks again.
                            if (_joblocal._success) {
                                state = 84;
                            }
                            continue;
                        case 84:
                            state = 85;
                            _map1 = new Map();
                            _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),
                                    _joblocal._getstring())).ToMap();
                            continue;
                        case 85:
                            state = 94;
                            if ((int) BA.ObjectToNumber(_map1.Get("code")) == 0) {
                                state = 87;
                            }
                            continue;
                        case 87:
                            state = 88;
                            continue;
                        case 88:
                            state = 93;
                            // Any deviceVersion other than HOME drops the link, waits 500 ms,
                            // shows a NOTHOME warning and ends the sub at state 143.
                            if (!_map1.Get("deviceVersion").equals("HOME")) {
                                state = 90;
                                continue;
                            }
                            state = 92;
                            continue;
                        case 90:
                            state = 93;
                            this.parent._blemanager.Disconnect();
                            Common.Sleep(ba, this, 500);
                            state = 143;
                            return;
                        case 92:
                            state = 93;
                            this.parent._ishome = true;
                            continue;
                        case 93:
                            state = 94;
                            continue;
                        case 94:
                            state = 95;
                            continue;
                        case 95:
                            state = 96;
                            continue;
                        case 96:
                            state = 97;
                            continue;
                        case 97:
                            state = 100;
                            if (_wifi.Get("method").equals("Wifi.Finish")) {
                                state = 99;
                            }
                            continue;
                        case 99:
                            state = 100;
                            // Wifi.Finish expects a dialog under "dialog"; the scanning dialog
                            // opened by the first result is the one closed here.
                            _dialog = (b4xdialog) this.parent._sessiondata.Get("dialog");
                            _dialog._close(-3);
                            // Finishing the scan stops both the scan timer and the BLE scan, and
                            // the loader is hidden.
                            this.parent._scantimer.setEnabled(false);
                            this.parent._blemanager.StopScan();
                            this.parent._loadingoverlay._hide();
                            continue;
                        case 100:
                            state = 109;
                            if (_wifi.Get("method").equals("Wifi.Commit")) {
                                state = 102;
                            }
                            continue;
                        case 102:
                            state = 103;
                            // At this point "dialog" holds the valid-credentials dialog opened in
                            // the Wifi.Setup branch.
                            _dialog = (b4xdialog) this.parent._sessiondata.Get("dialog");
                            _dialog._close(-3);
                            this.parent._sessiondata.Remove("dialog"); // the link is dropped on purpose next: no dialog left for Disconnected to report
                            Common.CallSubNew2(ba, main.getObject(), "setToast",
                                    Common.createMap(new Object[]{"msg",
                                            xc._gettext(ba, "DEVICEBLE.RESTARTWIFI"), "template", "INFO"}));
                            // After 2000 ms the link is dropped, the intro is rebuilt and
                            // Home_Click runs, which closes the page unless a confirm sheet or
                            // permission dialog is open. A failure in those steps is logged at
                            // state 107.
                            Common.Sleep(ba, this, 2000);
                            state = 144;
                            return;
                        case 103:
                            state = 108;
                            catchState = 107;
                            state = 105;
                            continue;
                        case 105:
                            state = 108;
                            catchState = 107;
                            this.parent._blemanager.Disconnect();
                            this.parent._initstart();
                            this.parent._home_click();
                            continue;
                        case 107:
                            state = 108;
                            catchState = 132;
                            xc._writelog(ba, BA.ObjectToString(Common.LastException(ba)));
                            continue;
                        case 108:
                            state = 109;
                            catchState = 132;
                            continue;
                        case 109:
                            state = 128;
                            if (_wifi.Get("method").equals("Wifi.Setup")) {
                                state = 111;
                            }
                            continue;
                        case 111:
                            state = 112;
                            _dialog = (b4xdialog) this.parent._sessiondata.Get("dialog");
                            // The verifying dialog opened by btnConfig_Click is closed before the
                            // result is shown.
                            _dialog._close(-3);
                            continue;
                        case 112:
                            state = 127;
                            // wifiConnected reports whether the device joined with the given
                            // credentials: true leads to the commit, false to an error dialog that
                            // waits for OK.
                            if (BA.ObjectToBoolean(_wifi.Get("wifiConnected"))) {
                                state = 114;
                                continue;
                            }
                            state = 126;
                            continue;
                        case 114:
                            state = 115;
                            this.parent._xui = new B4XViewWrapper.XUI();
                            (_dialog = new b4xdialog())._initialize(ba, this.parent._root);
                            _dialog = xc._styledialog(ba, _dialog);
                            _p = new PanelWrapper();
                            _p = xc._loadpanel(ba, this.parent._root,
                                    xc._gettext(ba, "DEVICEBLE.VALIDCREDS"), "check.ok.json");
                            _dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _p.getObject()), "", "", "");
                            this.parent._sessiondata.Put("dialog", _dialog);
                            // The valid-credentials dialog stays up for 2000 ms, then state 145
                            // builds the commit payload.
                            Common.Sleep(ba, this, 2000);
                            state = 145;
                            return;
                        case 115:
                            state = 118;
                            // Same rule as btnConfig_Click: the four static fields are sent only
                            // while the advanced box is ticked, read trimmed from the fields in
                            // _wifiparams.
                            if (this.parent._checkbox._getischecked()) {
                                state = 117;
                            }
                            continue;
                        case 117:
                            // static network settings
                            state = 118;
                            _mp.Put("netIp",
                                    ((as_textfieldadvanced) this.parent._wifiparams.Get("netIp"))
                                            ._gettextfield()
                                            .getText().trim());
                            _mp.Put("netMask",
                                    ((as_textfieldadvanced) this.parent._wifiparams.Get("netMask"))
                                            ._gettextfield()
                                            .getText().trim());
                            _mp.Put("netGateway",
                                    ((as_textfieldadvanced) this.parent._wifiparams.Get("netGateway"))
                                            ._gettextfield()
                                            .getText().trim());
                            _mp.Put("netDns1",
                                    ((as_textfieldadvanced) this.parent._wifiparams.Get("netDns1"))
                                            ._gettextfield()
                                            .getText().trim());
                            continue;
                        case 118:
                            state = 119;
                            (_js = new JSONParser.JSONGenerator()).Initialize(_mp);
                            continue;
                        case 119:
                            state = 124;
                            catchState = 123;
                            state = 121;
                            continue;
                        case 121:
                            state = 124;
                            catchState = 123;
                            // Wifi.Commit is written to the RX characteristic. A write error is
                            // logged at state 123, and the dialog stays open.
                            this.parent._writedata(main._service_uuid, main._characteristic_uuid_rx, _js.ToString());
                            continue;
                        case 123:
                            state = 124;
                            catchState = 132;
                            xc._writelog(ba, BA.ObjectToString(Common.LastException(ba)));
                            continue;
                        case 124:
                            state = 127;
                            catchState = 132;
                            continue;
                        case 126:
                            state = 127;
                            this.parent._xui = new B4XViewWrapper.XUI();
                            (_dialog = new b4xdialog())._initialize(ba, this.parent._root);
                            _dialog = xc._styledialog(ba, _dialog);
                            _p = new PanelWrapper();
                            _p = xc._loadpanel(ba, this.parent._root,
                                    xc._gettext(ba, "DEVICEBLE.INVALIDCREDS"), "check.ko.json");
                            // Invalid credentials show a dialog with an OK button and wait for its
                            // result, which is stored in _rx. The link stays up, so the form can
                            // be edited and saved again.
                            _rs = new Common.ResumableSubWrapper();
                            _rs = _dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _p.getObject()), "", "", "OK");
                            xc._applydialogstyle(ba, _dialog, col._getinfocolor(ba), col._getinvertedcolor(ba));
                            Common.WaitFor("complete", ba, this, _rs);
                            state = 146;
                            return;
                        case 127:
                            state = 128;
                            continue;
                        case 128:
                            state = 129;
                            continue;
                        case 129:
                            state = 130;
                            continue;
                        case 130:
                            state = 133;
                            continue;
                        case 132:
                            state = 133;
                            catchState = 0;
                            xc._writelog(ba, BA.ObjectToString(Common.LastException(ba)));
                            continue;
                        case 133:
                            state = 134;
                            catchState = 0;
                            continue;
                        case 134:
                            state = 141;
                            continue;
                        case 135:
                            state = 136;
                            continue;
                        case 136:
                            state = -1;
                            continue;
                        case 137:
                            state = 17;
                            // Notify-pass loop: each key in turn goes through states 9 to 16, and
                            // state 138 advances the index.
                            if (notifyIndex < notifyKeyCount) {
                                state = 9;
                                _k = BA.ObjectToString(notifyKeys.Get(notifyIndex));
                            }
                            continue;
                        case 138:
                            state = 137;
                            notifyIndex++;
                            continue;
                        case 139:
                            // request a Wi-Fi scan from the device
                            state = 25;
                            _bc = new ByteConverter();
                            _mp = new Map();
                            _mp = Common.createMap(new Object[]{"method", "Wifi.Scan"});
                            (_js = new JSONParser.JSONGenerator()).Initialize(_mp);
                            // The scan request goes to the RX key found in the notify pass. The
                            // sub returns after this write, so the values in this first event are
                            // not parsed.
                            this.parent._writedata(_serviceid, _crx, _js.ToString());
                            return;
                        case 140:
                            state = 135;
                            // Read-pass loop over the same keys; after the last key, control ends
                            // through states 135 and 136.
                            if (readIndex < readKeyCount) {
                                state = 39;
                                _id = BA.ObjectToString(readKeys.Get(readIndex));
                            }
                            continue;
                        case 141:
                            state = 140;
                            readIndex++;
                            continue;
                        case 142:
                            state = 82;
                            _joblocal = (httpjob) result[0];
                            continue;
                        case 143:
                            state = 93;
                            Common.CallSubNew2(ba, main.getObject(), "setToast",
                                    Common.createMap(new Object[]{"msg", xc._gettext(ba, "DEVICEBLE.NOTHOME"),
                                            "icon", xc._geticonname(ba, 985211), "template", "WARNING"}));
                            return;
                        case 144:
                            state = 103;
                            continue;
                        case 145:
                            // credentials accepted: send the Wi-Fi settings to the device
                            state = 115;
                            _owner = (as_textfieldadvanced) this.parent._wifiparams.Get("owner");
                            _netpass = (as_textfieldadvanced) this.parent._wifiparams.Get("netPass");
                            _bc = new ByteConverter();
                            _mp = new Map();
                            // Builds the commit payload. The SSID comes from _sessiondata, and the
                            // password is encoded while the owner is only trimmed. The four static
                            // fields start empty so the payload always carries every key.
                            _mp = Common.createMap(new Object[]{"method", "Wifi.Commit", "netSSID",
                                    xc._encodetext(ba, BA.ObjectToString(this.parent._sessiondata.Get("netSSID"))),
                                    "netPass",
                                    _netpass == null ? "" : xc._encodetext(ba,
                                            _netpass._gettextfield()
                                                    .getText().trim()),
                                    "owner",
                                    _owner._gettext().trim(),
                                    "netIp", "", "netMask", "", "netGateway", "", "netDns1", ""});
                            continue;
                        case 146:
                            state = 127;
                            _rx = (Integer) result[0];
                            continue;
                        default:
                            continue;
                    }
                } catch (Exception e) {
                    // Exceptions inside a try region jump to its catchState. Outside one, where
                    // catchState is 0, they propagate to the caller.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }


    // Waits a second after the MTU change, then reads the service data and refreshes the view.
    public static class ResumableSub_Manager_MtuChanged extends BA.ResumableSub {
        public ResumableSub_Manager_MtuChanged(cl.sellara.android.userble parent,boolean _success,int _mtu) {
            this.parent = parent;
            this._success = _success;
            this._mtu = _mtu;
        }
        cl.sellara.android.userble parent;
        boolean _success;
        int _mtu;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            state = 1;
                            anywheresoftware.b4a.keywords.Common.Sleep(ba, this, 1000);
                            this.state = 11;
                            return;
                        case 11:
                            this.state = 1;
                            ;
                        case 1:
                            this.state = 10;
                            // After a failed MTU change nothing else runs: the link is not marked
                            // up, so no notifications or scan request follow.
                            if (_success) {
                                this.state = 3;
                            }
                             if (true) break;
                            break;
                        case 3:
                            this.state = 4;
                            ;
                         if (true) break;
                        case 4:
                            this.state = 9;
                            this.catchState = 8;
                            this.state = 6;
                             break;
                        case 6:
                            this.state = 9;
                            this.catchState = 8;
                            // ReadData on the service leads to Manager_DataAvailable.
                            // _notifypending is set so that event enables notifications and
                            // requests the Wi-Fi scan.
                            parent._blemanager.ReadData(parent._main._service_uuid);
                            parent._connected = true;
                            parent._notifypending = true;
                            // refreshState rebuilds the action bar for the connected state.
                            parent.refreshState();
                            break;
                        case 8:
                            this.state = 9;
                            this.catchState = 0;
                            parent._xc._logerror(ba, BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
                            break;
                        case 9:
                            this.state = 10;
                            this.catchState = 0;
                            ;
                            break;
                        case 10:
                            this.state = -1;
                            ;
                            break;
                    }
                } catch (Exception e) {
                    // errors inside the try block resume at the catch state
                    if (this.catchState == 0)
                        throw e;
                    this.state = this.catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    // Shows the page and, if that succeeds, opens the QR scanner page configured for this module.
    public static class ResumableSub_QR_Click extends BA.ResumableSub {
        public ResumableSub_QR_Click(cl.sellara.android.userble parent) {
            this.parent = parent;
        }
        cl.sellara.android.userble parent;
        Common.ResumableSubWrapper _rs = null;
        boolean _rx = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _rs = new Common.ResumableSubWrapper();
                        // The main page's camera check decides whether the scanner opens; a false
                        // result ends the sub.
                        _rs = parent._b4xpages._mainpage(ba)._checkcamera(parent._root);
                        Common.WaitFor("complete", ba, this, _rs);
                        this.state = 5;
                        return;
                    case 5:
                        this.state = 1;
                        _rx = (Boolean) result[0];
                        ;
                    case 1:
                        this.state = 4;
                        if (_rx) {
                            this.state = 3;
                        }
                         if (true) break;
                        break;
                    case 3:
                        this.state = 4;
                        parent._b4xpages._mainpage(ba)._openpage("pAuxClsScannerQR");
                        // The scanner is pointed back at this page. callbackModule is this
                        // instance, pageName is pUserBLE and baseFieldName is mBase, the same
                        // prefix as _mbase_scanqr, which fills the password field with the scanned
                        // text.
                        parent._b4xpages._mainpage(ba).auxScannerQr.callbackModule = parent;
                        parent._b4xpages._mainpage(ba).auxScannerQr._messaging = parent.__c.False;
                        parent._b4xpages._mainpage(ba).auxScannerQr.scanHint = parent._xc._gettranslation(ba, "DEVICEBLE.SCANQR");
                        parent._b4xpages._mainpage(ba).auxScannerQr.pageName = "pUserBLE";
                        parent._b4xpages._mainpage(ba).auxScannerQr.baseFieldName = "mBase";
                        parent._b4xpages._mainpage(ba).auxScannerQr._scanactive = parent.__c.False;
                        // The scanner page is opened, then made invisible and hidden through xc.
                        // Only after a zero Sleep is its initstart run and its title set.
                        anywheresoftware.b4a.keywords.Common.CallSubNew(ba, parent._b4xpages._getpage(ba, "pAuxClsScannerQR"), "B4XPage_Invisible");
                        parent._xc._hidepage(ba, "pAuxClsScannerQR");
                        anywheresoftware.b4a.keywords.Common.Sleep(ba, this, 0);
                        this.state = 6;
                         return;
                    case 4:
                        this.state = -1;
                         break;
                    case 6:
                        this.state = 4;
                        parent._b4xpages._mainpage(ba).auxScannerQr._initstart();
                        parent._b4xpages._mainpage(ba).auxScannerQr._actionbar._settitle("Escanear QR WIFi");
                        parent._listdata1._asview().SendToBack();
                        parent._root.setTag("LIST");
                         break;
                }
            }
        }
    }

    // Marks the link as down, closes an open dialog with a warning toast and refreshes the view.
    public static class ResumableSub_Manager_Disconnected extends BA.ResumableSub {
        public ResumableSub_Manager_Disconnected(cl.sellara.android.userble parent) {
            this.parent = parent;
        }
        cl.sellara.android.userble parent;
        b4xdialog _dialog = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        // Clearing _devices makes the next scan's first result open the scanning
                        // dialog again.
                        parent._connected = parent.__c.False;
                        parent._ishome = parent.__c.False; // the next device connected is checked again
                        parent._devices.Initialize();
                         break;
                    case 1:
                        this.state = 4;
                        // Any dialog still registered is closed with CANCEL, and the link-lost
                        // warning toast is shown. The entry itself is left in _sessiondata.
                        if (parent._sessiondata.ContainsKey((Object)("dialog"))) {
                            this.state = 3;
                        }else {
                            break;
                        }
                    case 3:
                        this.state = 4;
                        _dialog = (b4xdialog) (parent._sessiondata.Get((Object)("dialog")));
                        _dialog._close(parent.__c.DialogResponse.CANCEL);
                        parent.__c.CallSubNew2(ba, (Object)(parent._main.getObject()), "setToast", (Object)(parent.__c.createMap(new Object[] {(Object)("msg"),(Object)(parent._xc._gettranslation(ba, "DEVICEBLE.UNLINKBLE")),(Object)("template"),(Object)("WARNING"),(Object)("icon"),(Object)(parent._xc._geticon(ba, (int) (0xf00b2)))})));
                        ;
                         break;
                    case 4:
                        this.state = -1;
                        // refreshState takes the not-connected branch, which repaints the action
                        // icons and rebuilds the intro after 200 ms.
                        parent.refreshState();
                        anywheresoftware.b4a.keywords.Common.Sleep(ba, this, 0);
                        this.state = 5;
                         return;
                    case 5:
                        this.state = -1;
                         break;
                }
            }
        }
    }


 // Resumable sub for the scan button: asks for confirmation and disconnects, or starts a new scan.
 public static class ResumableSub_SCAN_CLICK extends BA.ResumableSub {
       public ResumableSub_SCAN_CLICK(cl.sellara.android.userble parent) {
           this.parent = parent;
       }
       cl.sellara.android.userble parent;
       Object _rx = null;

       @Override
       public void resume(BA ba, Object[] result) throws Exception{

       while (true) {
           switch (state) {
               case -1:
                   return;

               case 0:
                   state = 1;
                   if (true) break;

               case 1:
                   state = 14;
                   // When connected, the user is asked before the link is dropped; when not
                   // connected, the intro is simply rebuilt with initstart.
                   if (parent._connected) { 
                       state = 3;
                   }
                   else {
                       state = 13;
                   }if (true) break;

               case 3:
                   state = 4;
                   if (true) break;

               case 4:
                   state = 7;
                   if (parent._bottomconfirm.IsInitialized()) { 
                       state = 6;
                   }if (true) break;

               case 6:
                   state = 7;
                   // A previously built sheet's panel is removed from its parent before the sheet
                   // is initialized again on the root.
                   parent._bottomconfirm.panel.RemoveViewFromParent();
               case 7:
                   state = 8;
                   // getStatusText only hides the keyboard through prepareCommand; its returned
                   // value is not used here.
                   parent.getStatusText();
                   parent._bottomconfirm._initialize(ba,parent,"clsBottom",parent._root);
                   parent._bottomconfirm.title = ("[Fontawesome=0xF293/] " + parent._xc._gettext(ba,"BTN.CONFIRM"));
                   parent._bottomconfirm.cancelable = parent.__c.False;
                   parent._bottomconfirm.message = parent._xc._gettext(ba,"DEVICEBLE.DISCONNECT");
                   // The Cancel button carries false as its value and the Confirm button carries
                   // true; SCAN_CLICK tests that value after the tap.
                   parent._bottomconfirm.buttons.Add((Object)(parent.__c.createMap(new Object[] {(Object)("btnType"),parent._bottomconfirm._btn_dark,(Object)("title"),(Object)(parent._xc._gettext(ba,"BTN.CANCEL")),(Object)("value"),(Object)(parent.__c.False)}).getObject()));
                   parent._bottomconfirm.buttons.Add((Object)(parent.__c.createMap(new Object[] {(Object)("btnType"),(Object)(parent._bottomconfirm._btn_danger),(Object)("title"),(Object)(parent._xc._gettext(ba,"BTN.CONFIRM")),(Object)("value"),(Object)(parent.__c.True)}).getObject()));
                   parent._bottomconfirm.result = (int) (0);
                   parent._bottomconfirm._reset();
                   // After a zero Sleep the sheet is shown and the sub waits for
                   // clsbottom_btnclick, whose first argument is the tapped button's value.
                   parent.__c.Sleep(ba,this,0);
                   state = 15;
                   return;
               case 8:
                   state = 11;
                   // Only a true value (Confirm) stops scanning, disconnects, waits 1 ms and
                   // rebuilds the intro. Cancel leaves the link as it is.
                   if (BA.ObjectToBoolean(_rx)) { 
                       state = 10;
                   }if (true) break;

               case 10:
                   state = 11;
                   parent._blemanager.StopScan();
                   parent._blemanager.Disconnect();
                   parent.__c.Sleep(ba,this,1);
                   state = 17;
                   return;
               case 11:
                   state = 14;
                   if (true) break;

               case 13:
                   state = 14;
                   parent._initstart();
                   if (true) break;

               case 14:
                   state = -1;
                   if (true) break;
               case 15:
                   state = 8;
                   parent._bottomconfirm._show();
                   parent.__c.WaitFor("clsbottom_btnclick", ba, this, null);
                   state = 16;
                   return;
               case 16:
                   state = 8;
                   _rx = (Object) result[0];
                   if (true) break;

               case 17:
                   state = 11;
                   parent._initstart();
                   if (true) break;
           }
       }
   }
}

public cl.sellara.android.b4xpages _b4xpages = null;
/**
 * Starts a BLE scan for the device. It first waits for the main page's location check, then acts
 * on the Bluetooth state. Powered off shows an OK dialog and stops. Powered on resets _devices,
 * shows the searching dialog, stops any running scan and scans for main._service_uuid under a
 * 10-second timer. Any other Bluetooth state does nothing.
 */
public static class ResumableSub_StartScan extends BA.ResumableSub {
public ResumableSub_StartScan(cl.sellara.android.userble parent) {
this.parent = parent;
}
cl.sellara.android.userble parent;
boolean _cancontinue = false;
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _rs = null;
boolean _rx1 = false;
cl.sellara.android.b4xdialog _dialog = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _rx = 0;
anywheresoftware.b4a.objects.collections.List _services = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return ;
case 0:
this.state = 1;
_cancontinue = anywheresoftware.b4a.keywords.Common.True;
// Wait until the main page's location check reports whether scanning may go on
_rs = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
_rs = parent._b4xpages._mainpage(ba)._checklocation(parent._root);
parent.__c.WaitFor("complete", ba, this, _rs);
this.state = 17;
return;
case 17:
this.state = 1;
// Both _cancontinue and _rx1 take the check's result; false ends the sub.
_cancontinue = _rx1 = (boolean) result[0];
;
if (true) break;

case 1:
this.state = 16;
if (_cancontinue) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 15;
if (parent._blemanager.getState()==parent._blemanager.STATE_POWERED_OFF) { 
this.state = 6;
}else if(parent._blemanager.getState()==parent._blemanager.STATE_POWERED_ON) { 
this.state = 8;
}if (true) break;

case 6:
// Bluetooth is off: show a dialog asking to turn it on
this.state = 15;
parent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_dialog = new cl.sellara.android.b4xdialog();
_dialog._initialize(ba,parent._root);
_dialog = parent._xc._configuredialog(ba,_dialog);
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = parent._xc._createpanel(ba,parent._root,parent._xc._getstring(ba,"STATUS.POWERBLE"),"enable.bluetooth.json");
_rs = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
_rs = _dialog._show((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (_p.getObject()))),"","","OK");
parent._xc._setdialogcolor(ba,_dialog,parent._col._getinfocolor(ba),parent._col._getinvertedcolor(ba));
parent.__c.WaitFor("complete", ba, this, _rs);
this.state = 18;
return;
case 18:
this.state = 15;
// The OK result is stored, and the sub ends without scanning.
_rx = (int) result[0];
;
 if (true) break;

case 8:
// Bluetooth is on: show the searching dialog and start scanning
this.state = 9;
parent._devices.Initialize();
parent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_dialog = new cl.sellara.android.b4xdialog();
_dialog._initialize(ba,parent._root);
_dialog = parent._xc._configuredialog(ba,_dialog);
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = parent._xc._createpanel(ba,parent._root,parent._xc._getstring(ba,"BLE.STATUS-SEARCH"),"ble.scan.json");
_dialog._show((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (_p.getObject()))),"","","");
parent._sessiondata.Put((Object)("dialog"),(Object)(_dialog));
if (true) break;

case 9:
this.state = 14;
this.catchState = 13;
this.state = 11;
if (true) break;

case 11:
this.state = 14;
this.catchState = 13;
// A scan still running is stopped, and 100 ms pass before the new scan. A failure here is logged
// at state 13, and the scan still starts.
parent._blemanager.StopScan();
parent.__c.Sleep(ba,this,(int) (100));
this.state = 19;
return;
case 19:
this.state = 14;
;
 if (true) break;

case 13:
this.state = 14;
this.catchState = 0;
parent._xc._logerror(ba,BA.ObjectToString(parent.__c.LastException(ba)));
 if (true) break;
if (true) break;

case 14:
this.state = 15;
this.catchState = 0;
;
// The 10000 ms timer raises tmr events, so tmr_tick ends the scan if no device is found in time;
// Manager_DeviceFound turns the timer off on the first hit.
parent._scantimer.Initialize(ba,"tmr",(long) (10000));
parent._scantimer.setEnabled(parent.__c.True);
_services = new anywheresoftware.b4a.objects.collections.List();
_services.Initialize();
_services.Add((Object)(parent._main._service_uuid));
// The scan is limited to devices advertising main._service_uuid, with duplicate reports off.
parent._blemanager.Scan2(_services,parent.__c.False);
 if (true) break;

case 15:
this.state = 16;
;
 if (true) break;

case 16:
this.state = -1;
;
if (true) break;
}
        } catch (Exception e) {
            if (catchState == 0) {
                throw e;
            }
            this.state = catchState;
            ba.setLastException(e);
        }
}
}
}




    /**
     * Rebuilds the action bar for the current link state. When connected, it shows the SCAN action
     * in the info colour and a hidden QR action. When disconnected, it uses the contrast text
     * colour for SCAN, waits 200 ms and rebuilds the intro; only this branch calls initstart.
     */
    public static class ResumableSub_StateChanged extends BA.ResumableSub {
        public ResumableSub_StateChanged(userble parent) {
            this.parent = parent;
        }

        userble parent;
        List _actionicons = null;
        Map _mp = null;
        JSONParser.JSONGenerator _js = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            // State machine of the resumable sub; failures inside the try block jump to catchState
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;

                            case 0:
                                state = 1;
                                break;
                            case 1:
                                // if
                                state = 20;
                                if (parent._connected) {
                                    state = 3;
                                } else
                                    state = 15;
                                break;
                            case 3:
                                state = 4;
                                break;
                            case 4:
                                // if
                                state = 7;
                                // The actions are rebuilt only once the action bar is initialized,
                                // and the bottom sheet is re-initialized in the same step.
                                if (parent._actionbar.IsInitialized()) {
                                    state = 6;
                                }
                                break;
                            case 6:
                                state = 7;
                                parent._bottomconfirm._initialize(ba, parent, "clsBottom", parent._root);
                                _actionicons = new List();
                                _actionicons.Initialize();
                                _actionicons.Add(parent.__c.createMap(new Object[]{
                                        "icon", xc._iconchar(ba, 983215),
                                        "font", xc._iconfont(ba, xc.ICON_FONT),
                                        "tag", "SCAN",
                                        "color", col.getInfoColor(ba)
                                }).getObject());

                                _actionicons.Add(parent.__c.createMap(new Object[]{
                                        "icon", xc._iconchar(ba, 984612),
                                        "font", xc._iconfont(ba, xc.ICON_FONT),
                                        "tag", "QR",
                                        "visible", false // Hidden
                                }).getObject());

                                parent._actionbar.setItems(_actionicons);
                                parent._actionbar.refresh(_actionicons);
                                break;
                            case 7:
                                state = 8;
                                _mp = new Map();
                                _mp = parent.__c.createMap(new Object[]{
                                        "method", "Wifi.Scan"
                                });

                                _js = new JSONParser.JSONGenerator();
                                _js.Initialize(_mp);
                                parent.__c.Sleep(ba, this, 1000);
                                this.state = 21;
                                return;
                            case 21:
                                this.state = 8;
                                break;
                            case 8:
                                // try
                                this.state = 13;
                                this.catchState = 12;
                                this.state = 10;
                                break;
                            case 10:
                                this.state = 13;
                                this.catchState = 12;

                                break;
                            case 12:
                                // catch
                                this.state = 13;
                                this.catchState = 0;
                                xc._logerror(ba, BA.ObjectToString(parent.__c.LastException(ba)));
                                break;
                            case 13:
                                this.state = 20;
                                this.catchState = 0;

                                break;
                            case 15:
                                state = 16;
                                break;
                            case 16:
                                // if
                                state = 19;
                                if (parent._actionbar.IsInitialized()) {
                                    state = 18;
                                }
                                break;
                            case 18:
                                state = 19;
                                _actionicons = new List();
                                _actionicons.Initialize();
                                _actionicons.Add(parent.__c.createMap(new Object[]{
                                        "icon", xc._iconchar(ba, 983215),
                                        "font", xc._iconfont(ba, xc.ICON_FONT),
                                        "tag", "SCAN",
                                        "color", col.getContrastTextColor(ba)
                                }).getObject());

                                _actionicons.Add(parent.__c.createMap(new Object[]{
                                        "icon", xc._iconchar(ba, 984612),
                                        "font", xc._iconfont(ba, xc.ICON_FONT),
                                        "tag", "QR",
                                        "visible", false // Hidden
                                }).getObject());
                                parent._actionbar.setItems(_actionicons);
                                parent._actionbar.refresh(_actionicons);
                                break;
                            case 19:
                                state = 20;
                                // The 200 ms wait comes before initstart rebuilds the intro list.
                                parent.__c.Sleep(ba, this, 200);
                                this.state = 22;
                                return;
                            case 22:
                                this.state = 20;
                                parent._initstart();
                                break;
                            case 20:
                                this.state = -1;

                                break;
                        }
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
     * Creates the BA for this instance on the first call only, and loads the sub table once per
     * class into htSubs. It then raises class_globals on every call, which runs _class_globals and
     * replaces the fields it sets, so calling it again resets that page state.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.userble");
            if (htSubs == null) {
                ba.loadHtSubs(getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Creates the page's objects and default flags. _sessiondata, _wifiparams and _devices are
     * initialized here, so they can be read and written before B4XPage_Created runs.
     */
    public String _class_globals() throws Exception {
        _root = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _actionbar = new clsactionbar();
        _listdata = new customlistview();
        _listdata1 = new customlistview();
        _listdata2 = new customlistview();
        _items = new List();
        _status = "";
        _badgermenu = new clsbadgermenu();
        _tmrsearch = new Timer();
        _sessiondata = new Map();
        _sessiondata.Initialize();
        _xtextfieldsingle = new as_textfieldadvanced();
        _xtextfieldpass = new as_textfieldadvanced();
        _wifiparams = new Map();
        _wifiparams.Initialize();
        _checkbox = new clscheckbox();
        _bottomconfirm = new clsbottomconfirm();
        _blemanager = new BleManager2();
        permissions = new anywheresoftware.b4a.objects.RuntimePermissions();
        _connected = false;
        _scantimer = new Timer();
        _devices = new Map();
        _devices.Initialize();
        _ishome = false;
        _content = new B4XViewWrapper();
        _loadingoverlay = new clspd();
        return "";
    }

    /**
     * Entry point used by the runtime; it returns this instance once the BA and fields exist.
     */
    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return this;
    }

    /**
     * Each event wrapper creates a new resumable sub and runs it up to its first Sleep or WaitFor;
     * the runtime resumes the rest later.
     */
    public void _b4xpage_created(B4XViewWrapper root) throws Exception {
        new ResumableSub_B4XPage_Created(this, root).resume(ba, null);
    }

    public void _b4xpage_appear() throws Exception {
        new ResumableSub_B4XPage_Appear(this).resume(ba, null);
    }

    /**
     * The resumable sub is returned wrapped, so B4XPages can wait for its answer, which is false
     * on every path.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Hides and repaints the root when the page is left; B4XPage_Appear fades it back in.
     */
    public String _b4xpage_invisible() throws Exception {
        if (_root.IsInitialized()) {
            _root.setVisible(false);
            _root.setColor(col._backgroundcolor(ba));
        }
        return "";
    }

    /**
     * When nothing else is open, it disconnects if the Bluetooth manager is initialized, has the
     * B4XPages manager close pUserBLE and then tells xc the page closed. B4XPage_CloseRequest and
     * the Wifi.Commit reply also call it.
     */
    public String _home_click() throws Exception {
        if (_bottomconfirm._getvisible()) { // an open question goes first, the page stays
            _bottomconfirm._hide();
            return "";
        }
        if (b4xpages._mainpage(ba)._permissionword != null) { // the camera's word goes as its OK does (Android asks next)
            b4xpages._mainpage(ba)._permissionword._close(-3);
            return "";
        }
        if (_blemanager.IsInitialized()) {
            _blemanager.Disconnect();
        }
        b4xpages._getmanager(ba)._closepage("pUserBLE");
        xc._onpageclosed(ba, "pUserBLE");
        return "";
    }

    /**
     * No-op handler for jobdone; the flows that post requests wait for their jobs themselves.
     */
    public String _jobdone(httpjob job) throws Exception {
        return "";
    }

    public void _initstart() throws Exception {
        new ResumableSub_initstart(this).resume(ba, null);
    }

    /** The user menu's Remote_Reset, raised each time it opens the page: the page starts over, in the language and theme of now. */
    public String _remote_reset() throws Exception {
        _initstart();
        return "";
    }

    public void _startscan() throws Exception {
        new ResumableSub_StartScan(this).resume(ba, null);
    }

    /**
     * The start button enters the same permission flow as btnScan, with no sender.
     */
    public String _btnstart_click() throws Exception {
        _btnscan_click(null);
        return "";
    }

    public void _btnscan_click(Object sender) throws Exception {
        new ResumableSub_btnScan_Click(this, sender).resume(ba, null);
    }

    public void _btnconfig_click() throws Exception {
        new ResumableSub_btnConfig_Click(this).resume(ba, null);
    }

    public void _scan_click() throws Exception {
        new ResumableSub_SCAN_CLICK(this).resume(ba, null);
    }

    public void _qr_click() throws Exception {
        new ResumableSub_QR_Click(this).resume(ba, null);
    }

    /**
     * Runs ResumableSub_StateChanged; Manager_MtuChanged and Manager_Disconnected call it after
     * changing _connected.
     */
    public void refreshState() throws Exception {
        new ResumableSub_StateChanged(this).resume(ba, null);
    }

    /**
     * Only hides the soft keyboard and returns an empty string.
     */
    public String prepareCommand() throws Exception {
        new anywheresoftware.b4a.objects.IME().HideKeyboard(ba);
        return "";
    }

    public String getStatusText() throws Exception {
        return prepareCommand();
    }

    /**
     * Writes the JSON text as UTF-8 bytes to the given characteristic. A non-ASCII character takes
     * more than one byte, so a four-letter SSID ending in "é" adds 5 bytes, not 4.
     */
    public String _writedata(String service, String characteristic, String json) throws Exception {
        _blemanager.WriteData(service, characteristic, json.getBytes("UTF8"));
        return "";
    }

    /**
     * Connects to the first device the filtered scan reports while the timer is enabled and this
     * page is current. Reports after that are ignored, because the timer is then off.
     */
    public String _manager_devicefound(String name, String id, Map advertisingData, double rssi) throws Exception {
        // the scan asks for the device's service only: the first answer is the device, while the page is shown
        if (_scantimer.getEnabled() && b4xpages._getcurrentpage(ba) == this) {
            _scantimer.setEnabled(false);
            _blemanager.StopScan();
            _blemanager.Connect3(id, false, 512);
        }
        return "";
    }

    /**
     * Fires once StartScan's 10 seconds run out without a device: the timer and scan stop, and the
     * searching dialog is closed with -3 while its entry stays in _sessiondata.
     */
    public String _tmr_tick() throws Exception {
        _scantimer.setEnabled(false);
        _blemanager.StopScan();
        if (_sessiondata.ContainsKey("dialog")) {
            ((b4xdialog) _sessiondata.Get("dialog"))._close(-3);
        }
        return "";
    }

    /**
     * Drops a device that does not expose main._service_uuid. Otherwise it closes the searching
     * dialog and requests a 512-byte MTU, whose result arrives in Manager_MtuChanged.
     */
    public String _manager_connected(List services) throws Exception {
        if (services.IndexOf(main._service_uuid) < 0) {
            _blemanager.Disconnect();
            return "";
        }
        if (_sessiondata.ContainsKey("dialog")) {
            ((b4xdialog) _sessiondata.Get("dialog"))._close(-3);
        }
        _blemanager.RequestMtu(512);
        return "";
    }

    public void _manager_mtuchanged(boolean success, int mtu) throws Exception {
        new ResumableSub_Manager_MtuChanged(this, success, mtu).resume(ba, null);
    }

    public void _manager_dataavailable(String serviceId, Map characteristics) throws Exception {
        new ResumableSub_Manager_DataAvailable(this, serviceId, characteristics).resume(ba, null);
    }

    public void _manager_disconnected() throws Exception {
        new ResumableSub_Manager_Disconnected(this).resume(ba, null);
    }

    // The scanned Wi-Fi QR (WIFI:S:<ssid>;T:<type>;P:<password>;;) fills the chosen network's password.
    public String _mbase_scanqr(String s) throws Exception {
        // The whole scanned text is used as the password when it does not start with WIFI: or has
        // no P field.
        String pass = s;
        // P: counts only right after WIFI: or after a ; not escaped by a backslash, and the value
        // runs to the next unescaped ;. For WIFI:S:Net;T:WPA;P:a\;b;; the captured group is a\;b.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:^WIFI:|(?<!\\\\);)P:((?:\\\\.|[^;])*)").matcher(s);
        if (s.startsWith("WIFI:") && m.find()) {
            // Backslash escapes are removed, so a\;b becomes a;b and a\\b becomes a\b.
            pass = m.group(1).replaceAll("\\\\(.)", "$1");
        }
        // An open network's form has no netPass field, so in that case the scanned password is
        // dropped.
        if (_wifiparams.ContainsKey("netPass")) {
            ((as_textfieldadvanced) _wifiparams.Get("netPass"))._settext(pass);
        }
        return "";
    }
}
