/*
 * Shows a B4XPage that scans QR codes from the camera using a vision BarcodeDetector.
 * _b4xpage_created builds the action bar, a square preview panel, a caption, a switch button and
 * the detector. Appearing starts the camera, and its Ready event starts the preview and a 400ms
 * timer. Preview frames are converted into a bitmap at most once per 100ms, and each timer tick
 * runs the detector on the latest bitmap. On the first hit the page stops the camera, beeps, hands
 * the value to the owner page or the callback module, and returns to the page it came from.
 */
package cl.sellara.android;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;
import java.util.HashMap;

public class globalqrscan extends B4AClass.ImplB4AClass implements BA.SubDelegator{
private static HashMap<String, Method> htSubs;
public B4XViewWrapper _pageview = null;
public Object _callbackmodule = null;
public String _returnpage = "";
public clsactionbar _actionbar = null;
public b4xmainpage ownerPage = null;
public String title = "";
public String title2 = "";
public String pageName = "";
public String pageBase = "";
/**
 * This is true only between a successful camera start and the first detection, so each camera
 * session delivers at most one value.
 */
public boolean isReady = false;
public boolean isFirstLoad = false;
/**
 * Holds the theme and language the views were built for, which _b4xpage_appear compares to decide
 * whether to rebuild.
 */
public String _builtfor = "";
public B4XViewWrapper _pnlpreview = null;
public LabelWrapper _lblscantext = null;
public xuilabel _btnswitch = null;
public cameraexclass _camera = null;
public JavaObject _detector = null;
public CanvasWrapper.BitmapWrapper _frame = null;
/**
 * Holds the time of the last preview frame converted to a bitmap, used for the 100ms throttle.
 */
public long _lastframe = 0L;
public Timer _scantimer = null;

private void innerInitialize(BA _ba) throws Exception{
if (ba == null) {
ba = new BA(_ba, this, htSubs, "cl.sellara.android.globalqrscan");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
ba.raiseEvent2(null, true, "class_globals", false);
}

public String _class_globals() throws Exception{
_pageview = new B4XViewWrapper();
_callbackmodule = new Object();
_returnpage = "";
_actionbar = new clsactionbar();
_pnlpreview = new B4XViewWrapper();
_lblscantext = new LabelWrapper();
_btnswitch = new xuilabel();
_camera = new cameraexclass();
_detector = new JavaObject();
_frame = new CanvasWrapper.BitmapWrapper();
_lastframe = 0L;
_scantimer = new Timer();
return "";
}

public Object _initialize(BA _ba, Object _module, String _mtag, String _page) throws Exception{
innerInitialize(_ba);
_callbackmodule = _module;
_returnpage = _page;
// The timer is created disabled; only _camera1_ready enables it.
_scantimer.Initialize(ba, "scanTimer", 400L);
return this;
}

public String _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_pageview = _root1;
_builtfor = main._layoutsuffix + main._language;
// Created may run again on appear, so the old views are removed first.
_pageview.RemoveAllViews();
_pageview.setColor(col._backgroundcolor(ba));
_actionbar._initialize(ba, this, "actionBar");
_actionbar._settitle(title);
_actionbar._setbackvisible(true);
_actionbar._addtoparent(_pageview);
_pnlpreview = B4XViewWrapper.XUI.CreatePanel(ba, "");
// The preview is square, as wide as the page, and sits just under the action bar.
_pageview.AddView((View) _pnlpreview.getObject(), 0, _actionbar._getview().getHeight(), xc._percentwidth(ba, 100.0), xc._percentwidth(ba, 100.0));
_lblscantext.Initialize(ba, "lblScanText");
_lblscantext.setText(BA.ObjectToCharSequence(title2));
_lblscantext.setTextColor(col._textcolor(ba));
_pageview.AddView((View) _lblscantext.getObject(), Common.DipToCurrent(10), _pnlpreview.getTop() + _pnlpreview.getHeight() + Common.DipToCurrent(10), xc._percentwidth(ba, 100.0) - Common.DipToCurrent(20), Common.DipToCurrent(40));
_btnswitch._initialize(ba, this, "btnSwitch", Common.createMap(new Object[] {"Text", xc._translate(ba, "QR.SWITCHTO"), "Font", xc._getfont(ba, xc._basefontsize), "TextColor", col._textcolor(ba)}));
_pageview.AddView((View) _btnswitch._getview().getObject(), Common.DipToCurrent(10), _lblscantext.getTop() + Common.DipToCurrent(50), xc._percentwidth(ba, 100.0) - Common.DipToCurrent(20), Common.DipToCurrent(40));
JavaObject _context = new JavaObject();
_context.InitializeContext(ba);
JavaObject _builder = new JavaObject();
_builder.InitializeNewInstance("com.google.android.gms.vision.barcode.BarcodeDetector.Builder", new Object[] {_context.getObject()});
_builder.RunMethod("setBarcodeFormats", new Object[] {256});
_detector = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _builder.RunMethod("build", null));
return "";
}

public String _b4xpage_appear() throws Exception{
if (_pageview.IsInitialized()) {
// built again after a theme or language switch, as the other pages are
if (!_builtfor.equals(main._layoutsuffix + main._language)) _b4xpage_created(_pageview);
_pageview.setVisible(true);
// The camera is initialized again on every appear, because _b4xpage_disappear stops it.
_startcamera();
}
return "";
}

public String _b4xpage_disappear() throws Exception{
_stopcamera();
return "";
}

public String _b4xpage_invisible() throws Exception{
if (_pageview.IsInitialized()) _pageview.setVisible(false);
return "";
}

public String refresh() throws Exception{
// Called before the page is created, refresh does nothing.
if (!_pageview.IsInitialized()) return "";
_actionbar._settitle(title);
_lblscantext.setText(BA.ObjectToCharSequence(title2));
isFirstLoad = false;
return "";
}

public String _startcamera() throws Exception{
// Clearing the bitmap keeps the timer from detecting a frame left over from an earlier session.
_frame = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null);
// The "Camera1" prefix routes the camera's Ready and Preview events to the subs below.
_camera._initialize(ba, (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _pnlpreview.getObject()), false, this, "Camera1");
return "";
}

public String _stopcamera() throws Exception{
_scantimer.setEnabled(false);
if (_camera.IsInitialized()) _camera._stoppreview();
return "";
}

public String _camera1_ready(boolean _success) throws Exception{
if (_success) {
_camera._startpreview();
_scantimer.setEnabled(true);
isReady = true;
}
return "";
}

public String _camera1_preview(byte[] _data) throws Exception{
// Frames are throttled to one per 100ms. For example, at about 33ms per frame, the frames at 0,
// 33, 66 and 100ms give one conversion, because 100 > 0 + 100 is false, and the next conversion is
// at 133ms, so about every fourth frame is used.
if (DateTime.getNow() > _lastframe + 100) {
_lastframe = DateTime.getNow();
byte[] _jpeg = _camera._previewimagetojpeg(_data, 70);
File.InputStreamWrapper _in = new File.InputStreamWrapper();
_in.InitializeFromBytesArray(_jpeg, 0, _jpeg.length);
// The new bitmap replaces the previous one, so the detector always sees the latest converted
// frame.
_frame.Initialize2(_in.getObject());
_in.Close();
}
return "";
}

public String _scantimer_tick() throws Exception{
// Nothing is scanned before the first frame arrives or after a hit.
if (!_frame.IsInitialized() || !isReady) return "";
JavaObject _fb = new JavaObject();
_fb.InitializeNewInstance("com.google.android.gms.vision.Frame.Builder", null);
_fb.RunMethod("setBitmap", new Object[] {_frame.getObject()});
JavaObject _found = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _detector.RunMethod("detect", new Object[] {_fb.RunMethod("build", null)}));
if ((int) BA.ObjectToNumber(_found.RunMethod("size", null)) > 0) {
// Only the first detected code is used.
String _value = BA.ObjectToString(((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _found.RunMethod("valueAt", new Object[] {0}))).GetField("rawValue"));
// isReady is cleared before stopping so that no later tick in this session delivers a second
// value.
isReady = false;
_stopcamera();
Common.CallSubNew2(ba, main.getObject(), "playPool", "beep");
// The owner page, when set, takes precedence over the callback module, and the target must have a
// one-argument pageBase + "_ScanQR" sub.
Object _target = ownerPage != null ? ownerPage : _callbackmodule;
if (B4XViewWrapper.XUI.SubExists(ba, _target, pageBase + "_ScanQR", 1)) {
Common.CallSubNew2(ba, _target, pageBase + "_ScanQR", _value);
}
_home_click(); // back to the page it was opened from, where the answer shows, as auxclsscannerqr returns
}
return "";
}

public String _btnswitch_click() throws Exception{
main._uihelper._setsetting("QR.GLOBALTYPE", "SHOW");
Common.CallSubDelayed2(ba, b4xpages._mainpage(ba), "xTabMenu_Search", "QRSCAN");
return "";
}

public String _home_click() throws Exception{
_stopcamera();
// pageName takes precedence over the return page, and MainPage is used when both are empty.
String _page = pageName.equals("") ? _returnpage : pageName;
if (_page.equals("")) _page = "MainPage";
// Raises B4XPage_Invisible on the destination page before xc shows it.
Common.CallSubNew(ba, b4xpages._getpage(ba, _page), "B4XPage_Invisible");
xc._showpage(ba, _page);
return "";
}

public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception{
// The resumable sub runs to its end on this first resume, so the return to the origin page happens
// before the wrapper is returned.
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}

public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(globalqrscan parent) {
this.parent = parent;
}
globalqrscan parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{
switch (state) {
case -1:
return;
case 0:
this.state = -1;
parent._home_click();
// Returning false tells the pages manager not to close the page, because _home_click has already
// handled the navigation.
Common.ReturnFromResumableSub(this, false);
return;
}
}
}

/**
 * Only three subs are dispatched by name here; any other name reports SubNotFound.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception{
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) return _b4xpage_created((B4XViewWrapper) args[0]);
if (BA.fastSubCompare(sub, "B4XPAGE_INVISIBLE")) return _b4xpage_invisible();
if (BA.fastSubCompare(sub, "HOME_CLICK")) return _home_click();
return BA.SubDelegator.SubNotFound;
}
}
