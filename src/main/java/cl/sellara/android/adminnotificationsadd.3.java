package cl.sellara.android;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import b4a.example3.customlistview;

public class adminnotificationsadd extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public B4XViewWrapper titleText = null;
	public B4XViewWrapper.XUI xui = null;
	public B4XViewWrapper subtitleText = null;
	public clsactionbar _actionbar = null;
	public customlistview _listdata = null;
	public String pendingTitle = "";
	public String pendingSubtitle = "";
	public Map dataMap = null;
	public Map extras = null;
	public as_textfieldadvanced _xtextfieldsingle = null;
	public asdraggablebottomcard bottomCard = null;
	public customlistview _listdata1 = null;
	public clsbottomconfirm bottomConfirm = null;
	public Map optionsMap = null;
	public clskeypad keypad = null;
	public ImageViewWrapper photoView = null;
	public clsdrawpanel drawPanel1 = null;
	public clsdrawpanel drawPanel2 = null;
	public zoomimageview _xzoomimageview = null;
	public mediachooser mediaChooser = null;
	public List recordList = null;
	public List historyList = null;
	public B4XViewWrapper bottomPanel = null;
	public clspd loadingOverlay = null;

public String  _class_globals() throws Exception{
titleText = new B4XViewWrapper();
xui = new B4XViewWrapper.XUI();
subtitleText = new B4XViewWrapper();
_actionbar = new clsactionbar();
_listdata = new customlistview();
pendingTitle = "";
pendingSubtitle = "";
dataMap = new Map();
extras = new Map();
_xtextfieldsingle = new as_textfieldadvanced();
bottomCard = new asdraggablebottomcard();
_listdata1 = new customlistview();
bottomConfirm = new clsbottomconfirm();
optionsMap = new Map();
keypad = new clskeypad();
photoView = new ImageViewWrapper();
drawPanel1 = new clsdrawpanel();
drawPanel2 = new clsdrawpanel();
_xzoomimageview = new zoomimageview();
mediaChooser = new mediachooser();
recordList = new List();
historyList = new List();
bottomPanel = new B4XViewWrapper();
loadingOverlay = new clspd();
return "";
}
// Resets the data maps and, once the list exists, clears it and starts again.
public String  _reload() throws Exception{
// The maps are reset even when the list is not yet initialized. Only the list clear and restart
// wait on it.
dataMap.Initialize();
extras.Initialize();
if (_listdata.IsInitialized()) { 
_listdata._clear();
_initstart();
 };
return "";
}
public String  _hidekeyboard() throws Exception{
IME ime = new IME();
ime.Initialize("");
ime.HideKeyboard(ba);
return "";
}
// Back navigation: closes whatever overlay is open, otherwise returns to the notifications page.
public String  _home_click() throws Exception{
if (_actionbar._gethomeenabled()) { 
// Checks run in a fixed order and each press acts on only the first one that matches: zoom view,
// keypad, soft keyboard, then the bottom card. Nothing happens while home is disabled.
if (_xzoomimageview._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2.getVisible()) { 
_xzoomimageview_click();
 }else if(keypad._isshowing()) { 
keypad._hide();
 }else if(xc._keyboardopen) { 
_hidekeyboard();
 }else if(bottomCard.IsInitialized()) { 
// If this check returns true, the card is called with false and the page stays. Otherwise the code
// falls through to page navigation.
if (bottomCard._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv4()) { 
bottomCard._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3(false);
 }else {
// This navigation block is repeated for the case where no bottom card exists, so change both
// copies together. The current page is set between the Invisible and Appear calls.
b4xpages._getmanager(ba)._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6("pAdminNotifications");
Common.CallSubNew(ba,b4xpages._getpage(ba,"pAdminNotifications"),"B4XPage_Invisible");
xc._setcurrentpage(ba,"pAdminNotifications");
Common.CallSubNew(ba,b4xpages._getpage(ba,"pAdminNotifications"),"B4XPage_Appear");
 };
 }else {
b4xpages._getmanager(ba)._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6("pAdminNotifications");
Common.CallSubNew(ba,b4xpages._getpage(ba,"pAdminNotifications"),"B4XPage_Invisible");
xc._setcurrentpage(ba,"pAdminNotifications");
Common.CallSubNew(ba,b4xpages._getpage(ba,"pAdminNotifications"),"B4XPage_Appear");
 };
 };
return "";
}
public String  _ime_heightchanged(int newHeight,int oldHeight) throws Exception{
// The list stretches from its top down to the new IME height, for example 1200 - 150 = 1050.
// Base_resize then lays the items out again at that size.
_listdata._asview().setHeight(newHeight-_listdata._asview().getTop());
_listdata._base_resize(_listdata._asview().getWidth(),_listdata._asview().getHeight());
return "";
}
public String  _imgdelete_click() throws Exception{
// The file is deleted only if it exists. The photo and both draw panels are hidden either way.
if (File.Exists(main._imagesdir,"photoMail.jpg")) { 
File.Delete(main._imagesdir,"photoMail.jpg");
 };
drawPanel1._parentview().setVisible(false);
drawPanel2._parentview().setVisible(false);
photoView.setVisible(false);
return "";
}
}
