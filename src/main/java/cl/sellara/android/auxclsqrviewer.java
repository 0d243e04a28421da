/*
 * Shows a QR code image as the single item of a list under an action bar, as a B4XPages page.
 * _initialize runs the class globals and zeroes the page manager's transition duration.
 * B4XPage_Created stores the root view and the layout container. B4XPage_Appear builds the page on
 * its first call through _initstart and later only re-prepares the list. The QR bitmap is drawn
 * from qrText at start and on every timerQR tick once _enable_timer turns the timer on. The back
 * request and a tap on the QR panel both go through _home_click, which stops the timer and hides
 * the page named by qrLabel.
 */
package cl.sellara.android;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

public class auxclsqrviewer extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Sub lookup table shared by every instance; it is filled once, by the first instance to
 * initialize.
 */
private static HashMap<String, Method> htSubs;
	public Common __c = null;
	
	public B4XViewWrapper propertyId = null;
	public B4XViewWrapper.XUI xui = null;
	public B4XViewWrapper pageView = null;
	public clsactionbar _actionbar = null;
	public customlistview _listdata = null;
	public String qrText="";
	public String qrLabel="";
	public PanelWrapper qrPanel = null;
	public ImageViewWrapper qrImage = null;
	public Timer timerQr = null;
	public B4XViewWrapper layoutView = null;
	/**
	 * Makes the full build in _initstart run only on the first appearance.
	 */
	private boolean pageStarted = false;
	public dateutils DateUtils = null;
	public main mainModule = null;
	public xc appUtils = null;
	public col colHelper = null;
	public firebasemessaging firebaseMessaging = null;
	public keeprunningservice keepRunningService = null;
public  starter starter = null;
	public b4xpages b4xPages = null;
public b4xcollections b4xCollections = null;
public base64encodedecodeimage base64Image = null;
public httputils2service httpService = null;
public xuiviewsutils xuiViewsUtils = null;

private void innerInitialize(BA ba) throws Exception{
if (this.ba == null) {
this.ba = new BA(ba, this, htSubs, "cl.sellara.android.auxclsqrviewer");
// Loads the subs by reflection only when the shared table is still empty, then keeps it for later
// instances.
if (htSubs == null) {
this.ba.loadHtSubs(getClass());
htSubs = this.ba.htSubs;
}
}
// In shell mode class_globals is invoked by reflection; otherwise it runs as a raised event.
if (BA.isShellModeRuntimeCheck(this.ba)) {
getClass().getMethod("_class_globals", auxclsqrviewer.class).invoke(this, new Object[]{null});
return;
}
this.ba.raiseEvent2(null, true, "class_globals", false);
}
public String _b4xpage_created(B4XViewWrapper propertyView /*B4XView*/) throws Exception{
this.propertyId = propertyView;
propertyView.setColor(col.getOverlayColor(ba));
// Container that the action bar attaches to and the xListData layout loads into; it is set here,
// so creation must come before _initstart.
this.layoutView = xc.getViewByName(ba,this.propertyId);
return "";
}
public void  _b4xpage_appear() throws Exception{
ResumableSub_B4XPage_Appear rsub = new ResumableSub_B4XPage_Appear(this);
rsub.resume(ba, null);
}
public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
public ResumableSub_B4XPage_Appear(cl.sellara.android.auxclsqrviewer parent) {
this.parent = parent;
}
cl.sellara.android.auxclsqrviewer parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.propertyId.setColor(col.getOverlayColor(ba));
break;

case 1:
this.state = 4;
// wait one cycle when the root view is not ready yet
if (!parent.propertyId.IsInitialized()) {
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.Sleep(ba,this,0);
this.state = 5;
return;

case 5:
this.state = 4;
break;

case 4:
this.state = -1;
// On later appearances the list already holds the QR panel, so only its preparation and margin are
// redone.
if (parent.pageStarted) {
xc.prepareList(ba,parent._listdata,(int) (0));
xc.setListMargin(ba,parent._listdata,(int) (0));
} else {
parent.pageStarted = true;
parent._initstart();
}
parent.propertyId.SetVisibleAnimated((int) (300),true);
break;

            }
        }
    }
}
public String  _b4xpage_invisible() throws Exception{
if (this.propertyId.IsInitialized()) { 
this.propertyId.setVisible(false);
this.propertyId.setColor(col.getOverlayColor(ba));
 };
return "";
}
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(cl.sellara.android.auxclsqrviewer parent) {
this.parent = parent;
}
cl.sellara.android.auxclsqrviewer parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
// Every path returns false, so the page is never closed directly by this request.
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 4;
// With the action bar visible, _home_click hides the page itself before false is returned.
if (parent._actionbar.isVisible()) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._home_click();
Common.ReturnFromResumableSub(this,false);
return;

case 4:
this.state = -1;
Common.ReturnFromResumableSub(this,false);
return;

            }
        }
    }
}
public String _class_globals() throws Exception{
propertyId = new anywheresoftware.b4a.objects.B4XViewWrapper();
xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
pageView = new anywheresoftware.b4a.objects.B4XViewWrapper();
_actionbar = new cl.sellara.android.clsactionbar();
_listdata = new b4a.example3.customlistview();
qrText = "";
qrLabel = "";
qrPanel = new anywheresoftware.b4a.objects.PanelWrapper();
qrImage = new anywheresoftware.b4a.objects.ImageViewWrapper();
timerQr = new anywheresoftware.b4a.objects.Timer();
layoutView = new anywheresoftware.b4a.objects.B4XViewWrapper();
return "";
}
public void  _initstart() throws Exception{
ResumableSub_initStart rsub = new ResumableSub_initStart(this);
rsub.resume(ba, null);
}
public static class ResumableSub_initStart extends BA.ResumableSub {
public ResumableSub_initStart(cl.sellara.android.auxclsqrviewer parent) {
this.parent = parent;
}
cl.sellara.android.auxclsqrviewer parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
parent.propertyId.setColor(col.getOverlayColor(ba));
parent._actionbar._initialize(ba,parent,"actionBar");
parent._actionbar.setTitle("");
parent._actionbar.setVisible(true);
parent._actionbar.attachView(parent.layoutView);
parent._actionbar.getPanel().setTop((int) (0));
parent._actionbar.getPanel().setColor(col.getOverlayColor(ba));
// A 0 ms sleep lets the action bar attach before the layout is loaded into the same container.
Common.Sleep(ba,this,0);
this.state = 1;
return;

case 1:
this.state = -1;
parent.layoutView.LoadLayout("xListData",ba);
xc.prepareList(ba,parent._listdata,(int) (0));
parent._listdata._clear();
parent._listdata._asview().setColor(col.getOverlayColor(ba));
xc.setListMargin(ba,parent._listdata,(int) (0));
parent.qrPanel = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(B4XViewWrapper.XUI.CreatePanel(ba,"pQR").getObject()));
parent.qrImage.Initialize(ba,"");
// The image sits at x 0 with width and height xc.scale(100), and its top is one third of the gap
// between the two values, truncated to int; for example 700 and 400 give a top of 100.
parent.qrPanel.AddView((android.view.View)(parent.qrImage.getObject()),(int) (0),(int) ((xc.scaleUnit(ba,(double) (100))-xc.scale(ba,(double) (100)))/(double)3),xc.scale(ba,(double) (100)),xc.scale(ba,(double) (100)));
// pageView wraps the same panel object as qrPanel, so sizing and colouring it act on the QR panel.
parent.pageView = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(parent.qrPanel.getObject()));
parent.pageView.SetLayoutAnimated((int) (0),(int) (0),(int) (0),xc.scale(ba,(double) (100)),xc.scaleUnit(ba,(double) (100)));
parent.pageView.setColor(col.getOverlayColor(ba));
// The panel colour set earlier is replaced by white behind the QR image.
parent.qrPanel.setColor(Colors.White);
parent._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(parent.qrPanel.getObject())),"");
parent._generateqrcode();
// The timer gets a 5000 ms interval but stays disabled until _enable_timer switches it on; each
// tick calls _timerqr_tick.
parent.timerQr.Initialize(ba,"timerQR",(long) (5000));
Common.Sleep(ba,this,200);
this.state = 2;
return;

case 2:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Takes its flag from the first array element, so an empty array throws; false stops the periodic
 * refresh.
 */
public String  _enable_timer(Object[] enable) throws Exception{
timerQr.setEnabled(BA.ObjectToBoolean(enable[0]));
return "";
}
/**
 * A new generator is made on every call, sized with xc.scale(100), and the bitmap is drawn from
 * the current qrText, so a changed qrText appears on the next tick.
 */
public String  _generateqrcode() throws Exception{
cl.sellara.android.qrgenerator qr;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper bitmapImage = null;
qr = new cl.sellara.android.qrgenerator();
bitmapImage = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
qr._initialize(ba,xc.scale(ba,(double) (100)));
bitmapImage = qr.createBitmap(qrText);
qrImage.setBitmap(bitmapImage.getObject());
return "";
}
public String  _home_click() throws Exception{
// Does nothing unless the action bar is visible; the timer is stopped first so no tick redraws the
// image while the page closes.
if (_actionbar.isVisible()) { 
timerQr.setEnabled(false);
b4xpages._getmanager(ba)._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(qrLabel);
// Calls B4XPage_Invisible on the page registered under qrLabel before it is hidden, so that page's
// root is hidden and recoloured first.
Common.CallSubNew(ba,b4xpages._getpage(ba,qrLabel),"B4XPage_Invisible");
xc.hidePage(ba,qrLabel);
 };
return "";
}
public Object  _initialize(BA ba) throws Exception{
innerInitialize(ba);
// The duration is set on the manager that b4xpages returns, not on this page.
b4xpages._getmanager(this.ba)._transitionanimationduration = 0;
return this;
}
public String  _timerqr_tick() throws Exception{
_generateqrcode();
return "";
}
/**
 * Tapping the QR panel, created with the event name pQR, closes the page the same way as the back
 * request.
 */
public String  _pqr_click() throws Exception{
_home_click();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
if (BA.fastSubCompare(sub, "B4XPAGE_INVISIBLE"))
	return _b4xpage_invisible();
if (BA.fastSubCompare(sub, "HOME_CLICK"))
	return _home_click();
return BA.SubDelegator.SubNotFound;
}
}
