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

public class userble extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    public Map _sessiondata = null;
    public as_textfieldadvanced _xtextfieldsingle = null;
    public as_textfieldadvanced _xtextfieldpass = null;
    public Map _wifiparams = null;
    public clscheckbox _checkbox = null;

/**
 * Rebuilds the whole list for one selected network: a header row, a password row only for secured
 * networks, the admin mobile row, an advanced checkbox, four static network fields and a save
 * button. _wifiparams must already be initialized, and it ends up holding the text field objects
 * under their keys.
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
// Keeps the raw network entry so later handlers can read which network was chosen.
_wifiparams.Put((Object)("value"),_value);
// Clearing first makes a repeated click replace the rows instead of appending a second form.
_listdata._clear();
_panel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panel2 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panel3 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panel4 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panel5 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panel6 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panel7 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panel8 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_map2 = new Map();
// _value must be a java.util.Map; the empty Map made on the line above is discarded here.
_map2 = (Map) (AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_value)));
_menuitem = new clsmenuitem();
_menuitem._initialize(ba,this,"wifi");
_menuitem.setCheckable(Common.False);
_menuitem.setTitle(xc.formatSsid(ba,BA.ObjectToString(_map2.Get((Object)("ssid")))));
_menuitem.setSubtitle(BA.ObjectToString(_map2.Get((Object)("mac")))+" "+BA.ObjectToString(_map2.Get((Object)("rssi")))+" dbi");
_menuitem.setSpacing(Common.DipToCurrent((int) (5)));
// RSSI arrives as a negative number, so it is negated before the checks below. -60 gives 60, which
// is below 67 and picks the first icon. -67 gives 67 and falls to the second check. -85 reaches
// the last branch.
_rssi = (int)(BA.ObjectToNumber(_map2.Get((Object)("rssi"))));
// the signal strength picks the wifi icon
if (_rssi*-1<67) { 
_menuitem.iconStyle = Common.createMap(new Object[]{(Object)("icon"),(Object)(xc.getIcon(ba,(int) (985278))),(Object)("color"),(Object)(col.getContrastTextColor(ba))});
 }else if(_rssi*-1<70) { 
_menuitem.iconStyle = Common.createMap(new Object[]{(Object)("icon"),(Object)(xc.getIcon(ba,(int) (985277))),(Object)("color"),(Object)(col.getContrastTextColor(ba))});
 }else if(_rssi*-1<80) { 
_menuitem.iconStyle = Common.createMap(new Object[]{(Object)("icon"),(Object)(xc.getIcon(ba,(int) (985276))),(Object)("color"),(Object)(col.getContrastTextColor(ba))});
 }else {
_menuitem.iconStyle = Common.createMap(new Object[]{(Object)("icon"),(Object)(xc.getIcon(ba,(int) (985279))),(Object)("color"),(Object)(col.getContrastTextColor(ba))});
 };
// The row's data is the underlying map itself, not the wrapper.
_menuitem.setData((Object)(_map2.getObject()));
_menuitem.Build();
_listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _menuitem.getPanel().getObject()),(Object)(""));
_sessiondata.Put((Object)("netSSID"),(Object)(xc.formatSsid(ba,BA.ObjectToString(_map2.Get((Object)("ssid"))))));
// Only a secured network gets the password row and shows action bar button 1.
if (_map2.Get((Object)("secure")).equals((Object)(Common.True))) { 
_panel = B4XViewWrapper.XUI.CreatePanel(ba,"");
// The 200 dip height is provisional; it is cut to the field height plus 10 dip once the field
// exists, because that height is known only after createTextField.
_panel.SetLayoutAnimated((int) (0),(int) (0),(int) (0),xc.getWidthPercent(ba,(double) (100)),Common.DipToCurrent((int) (200)));
_panel2 = B4XViewWrapper.XUI.CreatePanel(ba,"");
_panel.AddView((View)(_panel2.getObject()),Common.DipToCurrent((int) (10)),(int) (0),xc.getWidthPercent(ba,(double) (100))-Common.DipToCurrent((int) (20)),Common.DipToCurrent((int) (200)));
_panel2.LoadLayout("xTextFieldPass",ba);
_textfied = xc.createTextField(ba,Common.createMap(new Object[]{(Object)("object"),(Object)(_xtextfieldpass),(Object)("panel"),(Object)(_panel2.getObject()),(Object)("title"),(Object)(xc.getLabel(ba,"NETWORK.WIFIPASS")),(Object)("info2"),(Object)(""),(Object)("text"),(Object)(""),(Object)("hint"),(Object)(""),(Object)("ShowClearButton"),(Object)(Common.True),(Object)("ShowRevealButton"),(Object)(Common.True),(Object)("type"),(Object)("PASS")}));
_panel2.setHeight(_textfied.view.getHeight());
_panel.setHeight((int) (_textfied.view.getHeight()+Common.DipToCurrent((int) (10))));
_textfied.configure();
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
// Prefilled from the stored "movil" preference.
_textfied = xc.createTextField(ba,Common.createMap(new Object[]{(Object)("object"),(Object)(_xtextfieldsingle),(Object)("panel"),(Object)(_panel4.getObject()),(Object)("title"),(Object)(xc.getLabel(ba,"DEVICEBLE.ADMINMOBILE")),(Object)("info"),(Object)(""),(Object)("text"),(Object)(main._uihelper._getvalue("movil")),(Object)("hint"),(Object)("Ej: +56912345678"),(Object)("ShowClearButton"),(Object)(Common.True),(Object)("prefix"),(Object)("+")}));
_panel4.setHeight(_textfied.view.getHeight());
_panel3.setHeight((int) (_textfied.view.getHeight()+Common.DipToCurrent((int) (10))));
_textfied.configure();
_textfied.tag = "owner";
_wifiparams.Put((Object)("owner"),(Object)(_textfied));
_listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)(_panel3),(Object)(""));
_checkbox._initialize(ba,this,"wifiAdvance");
_checkbox.setText(xc.getLabel(ba,"NETWORK.ADVANCE"));
// The checkbox starts disabled and unchecked, so its panel below is still added, visible, under
// the checkbox.
_checkbox.setEnabled(Common.False);
_checkbox.Build();
_listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _checkbox.getPanel().getObject()),(Object)(""));
_checkbox.checked = Common.False;
_checkbox.setVisible(Common.True);
// Four fields are stacked in one panel. Each new field is placed at the panel's current height,
// and the panel then grows by that field's height plus 10 dip. With 56 dip fields the heights go
// 66, 132, 198, 264, and the tops are 0, 66, 132, 198.
_panel5 = B4XViewWrapper.XUI.CreatePanel(ba,"");
_panel5.SetLayoutAnimated((int) (0),(int) (0),(int) (0),xc.getWidthPercent(ba,(double) (100)),Common.DipToCurrent((int) (200)));
_panel6 = B4XViewWrapper.XUI.CreatePanel(ba,"");
_panel5.AddView((View)(_panel6.getObject()),Common.DipToCurrent((int) (10)),(int) (0),xc.getWidthPercent(ba,(double) (100))-Common.DipToCurrent((int) (20)),Common.DipToCurrent((int) (200)));
_panel6.LoadLayout("xTextFieldSingle",ba);
_textfied = xc.createTextField(ba,Common.createMap(new Object[]{(Object)("object"),(Object)(_xtextfieldsingle),(Object)("panel"),(Object)(_panel6.getObject()),(Object)("title"),(Object)(xc.getLabel(ba,"NETWORK.IPADDRESS")),(Object)("info2"),(Object)(""),(Object)("text"),(Object)(""),(Object)("hint"),(Object)("Ex: 192.168.1.10"),(Object)("ShowClearButton"),(Object)(Common.True)}));
_panel6.setHeight(_textfied.view.getHeight());
// This must run before the mask field is added, since the mask's top is read from this height.
_panel5.setHeight((int) (_textfied.view.getHeight()+Common.DipToCurrent((int) (10))));
_textfied.configure();
_textfied.tag = "netIP";
_wifiparams.Put((Object)("netIp"),(Object)(_textfied));
// wraps the field's EditText to set its input type
_eip = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText)(_textfied.getEditText().getObject()));
// 3 is Android's InputType.TYPE_CLASS_PHONE, which shows a phone-style keypad instead of the full
// keyboard.
_eip.setInputType((int) (3));
_panel7 = B4XViewWrapper.XUI.CreatePanel(ba,"");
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
// Reusing _panel8 only rebinds the variable. The gateway panel is already a child of _panel5 and
// stays there.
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
// Unlike the other rows, this one passes the stacked panel's final height as the item value.
_listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)(_panel5),(Object)(_panel5.getHeight()));
_btn = new clsbutton();
_btn._initialize(ba,this,"btnConfig");
_btn.setText(xc.getLabel(ba,"DEVICEBLE.CONFIGSAVE").toUpperCase());
_btn.setWidth((int) (xc.getWidthPercent(ba,(double) (100))-Common.DipToCurrent((int) (20))));
_btn.setTopMargin(Common.DipToCurrent((int) (10)));
_btn.Build();
_btn.setInfo(_btn._btn_info);
_listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _btn.getPanel().getObject()),(Object)(""));
return "";
}
}
