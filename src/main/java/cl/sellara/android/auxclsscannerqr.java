/*
 * Runs a B4XPages page that reads QR codes with the device camera and hands the decoded text back
 * to whichever module opened it. Callers set one of several alias fields and call _initstart (or
 * _start, _openscanner, _refresh), which resolves the return page, callback name and hint.
 * B4XPage_Created builds the layout, the scan frame, the Lottie viewfinder and a barcode detector
 * limited to QR_CODE. B4XPage_Appear can prompt for location and otherwise schedules StartCamera.
 * Camera1_Preview keeps the latest throttled frame in _propiedad, scanTimer feeds it to the
 * detector, and the first hit goes through FoundBarcode, which stops the camera, calls
 * <callbackname>_ScanQR and leaves the page.
 */
package cl.sellara.android;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import de.torviro.LottieAnimationViewwrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements SubDelegator so callSub can dispatch five subs by their upper-case names without
 * reflection. Any other name returns SubNotFound.
 */
public class auxclsscannerqr extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares it. It is filled once from the first instance's BA and then
     * passed to each later BA.
     */
    private static HashMap<String, Method> htSubs;
	/**
	 * The BA is created only once per instance. class_globals runs on every call, though, so a
	 * second _initialize replaces the camera, timer, panels and maps with fresh objects.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "cl.sellara.android.auxclsscannerqr");
            if (htSubs == null) {
                this.ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) 
			   this.getClass().getMethod("_class_globals", auxclsscannerqr.class).invoke(this, new Object[] {null});
        else
            this.ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
public B4XViewWrapper _pageview = null;
/**
 * FoundBarcode appends "_ScanQR" to this name and calls that sub on _callbackmodule with the
 * decoded text, but only if the sub exists with one parameter.
 */
public String _callbackname = "";
public Object _callbackmodule = null;
public B4XViewWrapper.XUI _xui = null;
/**
 * Points to different views over time. B4XPage_Appear wraps _scantextlabel in it, and _settorch
 * replaces it with action-bar button 0.
 */
public B4XViewWrapper _messagelabel = null;
public clsactionbar _actionbar = null;
/**
 * Compared with main._language and main._layoutsuffix by _checklanguage. A difference rebuilds the
 * page.
 */
public String _lastlanguage = "";
public String _lastlayoutsuffix = "";
public Object _pendingobject = null;
public Map _datamap = null;
/**
 * An empty value sends Back and a successful scan to "MainPage".
 */
public String _returnpage = "";
public String _statusmessage = "";
public String _scanhint = "";
public LabelWrapper _scantextlabel = null;
public boolean _pageshown = false;
/**
 * While true, checkbox changes are logged but not written to the startupScan setting.
 */
public boolean _ignoreevents = false;
/**
 * Only when true does B4XPage_Appear check the location status, which can lead to the location
 * prompt.
 */
public boolean _scanactive = false;
public B4XViewWrapper _pnlpreview = null;
public B4XViewWrapper _previewoverlay = null;
public B4XViewWrapper _overlaypanel = null;
public LottieAnimationViewwrapper _xlottie = null;
public clscheckbox _autoopencheckbox = null;
public RuntimePermissions _permissionhelper = null;
public b4xdialog _locationdialog = null; // the location permission's word while it is up
/**
 * Built by _setbarcodeformats and read by each scanTimer tick.
 */
public JavaObject _detector = null;
/**
 * StopCamera swaps in a new, uninitialized instance, so IsInitialized is false until StartCamera
 * initializes it again.
 */
public cameraexclass _camera = null;
public long _lastframe = 0L;
/**
 * Minimum gap in milliseconds between converted preview frames. class_globals sets it to 100.
 */
public int _mainvalue = 0;
/**
 * Holds the latest converted preview frame, shared between Camera1_Preview (writer) and scanTimer
 * (reader).
 */
public CanvasWrapper.BitmapWrapper _propiedad = null;
/**
 * Its 400 ms interval is set in _initialize. Camera1_Ready enables it, and StopCamera disables it.
 */
public Timer _scantimer = null;
public B4XViewWrapper _viewutils = null;
public clspd _overlayloader = null;
public boolean _cameraready = false;
/**
 * Aliases that callers fill before _initstart, which reads them in a fixed priority and then
 * clears all ten.
 */
public String _pagename = "", pageName = "", _previouspage = "", _currentpage = "", _basename = "", _basetag = "", baseFieldName = "", _instructions = "", scanHint = "", _title = "";
/**
 * Takes priority over _parentview when _initstart chooses the callback module.
 */
public Object callbackModule = null;
public boolean _messaging = false;
public clscardacceso _parentview = null;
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

public String  _showpreview() throws Exception{
_pnlpreview.SetVisibleAnimated(300, true);
return "";
}
/**
 * Fires for the checkbox built in state 22 under the event name "autoOpen". It stores 1 or 0, and
 * state 22 reads the value back by comparing it with 1.0.
 */
public String  _autoopen_checkedchange(boolean _checked) throws Exception{
xc._log(ba,"ignoreEvents:"+BA.ObjectToString(_ignoreevents));
if (!_ignoreevents) { 
if (_checked) { 
main._uihelper._setsetting("startupScan",1);
 }else {
main._uihelper._setsetting("startupScan",0);
 };
 };
return "";
}
/**
 * Returns at the first Sleep. The remaining states run later from the message loop.
 */
public void  _b4xpage_appear() throws Exception{
ResumableSub_B4XPage_Appear rsub = new ResumableSub_B4XPage_Appear(this);
rsub.resume(ba, null);
}
/**
 * The path runs 0 → 1 → (22 when _messaging) → 4 → 23 → 5. From there it either goes straight to
 * 16 or, when _scanactive is set and the location status is not 1, through the prompt in states
 * 10, 24, 25 and 26. State 16 then either leaves the page (18) or starts the camera (20, 27).
 */
public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
public ResumableSub_B4XPage_Appear(auxclsscannerqr parent) {
this.parent = parent;
}
auxclsscannerqr parent;
StringUtils _su = null;
/**
 * Set true in state 23 and cleared only by the location prompt. It decides between starting the
 * camera and leaving the page.
 */
boolean _cancontinue = false;
b4xdialog _dialog = null;
PanelWrapper _p = null;
Common.ResumableSubWrapper _rs = null;
int _rx = 0;
String _permission = "";
/**
 * Stays false unless the permission result arrived in state 26.
 */
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// built again after a theme or language switch, as the plate scanner and the other pages are
parent._checklanguage();
Common.CallSubNew2(ba, b4xpages._mainpage(ba), "enableLocation", true);
Common.CallSubDelayed(ba, main.getObject(), "setNavBar");
// Hidden here and faded in at state 21, or at state 10 before the location dialog.
parent._pageview.setVisible(false);
parent._pageview.setColor(col._backgroundcolor(ba));
// Wrapping the label as a B4XView makes the cross-platform font and color setters available.
parent._messagelabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent._scantextlabel.getObject());
parent._messagelabel.setFont(xc._getb4xfont(ba, xc._textfont));
parent._messagelabel.setTextColor(col._activecolor(ba));
parent._messagelabel.setText(BA.ObjectToCharSequence(parent._statusmessage));
_su = new StringUtils();
// Sizes the label to its wrapped text so long status messages are not clipped.
parent._scantextlabel.setHeight(_su.MeasureMultilineTextHeight(parent._scantextlabel.getObject(),BA.ObjectToCharSequence(parent._scantextlabel.getText())));
// The start-up box of the last opening goes: only an opener that sets _messaging gets one (state 22).
if (parent._autoopencheckbox.IsInitialized()) parent._autoopencheckbox._asview().RemoveViewFromParent();
break;

case 1:
this.state = 4;
// The startup-scan checkbox is only built when the opener sets _messaging (state 22).
if (parent._messaging) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// Yields one message-loop pass before the checkbox is built in state 22.
Common.Sleep(ba,this,0);
this.state = 22;
return;

case 4:
this.state = 5;
// Yields once more. State 23 then hides the loader and allows the camera to start.
Common.Sleep(ba,this,0);
this.state = 23;
return;

case 5:
this.state = 16;
if (parent._scanactive) { 
this.state = 7;
}
break;

case 7:
this.state = 8;
break;

case 8:
this.state = 15;
// Any status other than 1 leads to the location prompt.
if (xc._locationstatus(ba) != 1) { 
this.state = 10;
}
break;

case 10:
this.state = 11;
_cancontinue = false;
// the page shows before its question: hidden, the question on it could be neither read nor answered
parent._pageview.SetVisibleAnimated(300, true);
parent._xui = new B4XViewWrapper.XUI();
_dialog = new b4xdialog();
_dialog._initialize(ba, parent._pageview);
_dialog = xc._preparedialog(ba, _dialog);
_p = new PanelWrapper();
_p = xc._createanimationpanel(ba, parent._pageview, xc._gettext(ba, "STATUS.DISTANCE"), "enable.location.json");
_rs = new Common.ResumableSubWrapper();
// The dialog shows only a CONTINUE button. Its result code comes back through the "complete"
// WaitFor in state 24.
_rs = _dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject()), "", "", xc._gettext(ba, "BTN.CONTINUE").toUpperCase());
xc._styledialog(ba, _dialog, col._accentcolor(ba), Colors.White);
// Kept so Home_Click can close the dialog with -3 while it is open. State 24 clears it once the
// dialog completes.
parent._locationdialog = _dialog;
Common.WaitFor("complete", ba, this, _rs);
this.state = 24;
return;

case 11:
this.state = 14;
if (_result) { 
this.state = 13;
}
break;

case 13:
this.state = 14;
break;

case 14:
this.state = 15;
break;

case 15:
this.state = 16;
break;

case 16:
this.state = 21;
if (Common.Not(_cancontinue)) { 
this.state = 18;
}else {
this.state = 20;
}
break;

case 18:
this.state = 21;
// Home_Click only navigates while the back arrow is visible, which B4XPage_Created turns on.
parent._home_click();
// a location just allowed reaches the page gone back to, whose cards take their distances from it
if (_result) b4xpages._getmanager(ba)._callsubonpage(b4xpages._getmanager(ba)._gettoppageinfo(), "Remote_UpdateDistances", (Object[]) Common.Null);
break;

case 20:
this.state = 21;
// The viewfinder shows first, then after one yield state 27 schedules the camera.
parent._overlaypanel.setVisible(true);
Common.Sleep(ba,this,0);
this.state = 27;
return;

case 21:
this.state = -1;
// Every path ends here, so the page fades in even when it is about to be left.
parent._pageview.SetVisibleAnimated(300, true);
break;

case 22: {
this.state = 4;
// Checkbox that toggles the automatic scan at startup
parent._autoopencheckbox._initialize(ba, parent, "autoOpen");
parent._autoopencheckbox._settitle(xc._gettext(ba, "TAG.STARTQR"));
parent._autoopencheckbox._animated = false;
parent._autoopencheckbox._setchecked(1.0 == BA.ObjectToNumber(main._uihelper._getvalue("startupScan")));
parent._autoopencheckbox._build();
View _checkboxview = parent._autoopencheckbox._asview().getObject();
// Places the checkbox 20 dip above the bottom of the screen. For example, a 1920 px screen, a 120
// px checkbox and 20 dip = 60 px give a top of 1740.
int _top = xc._percentheight(ba, 100.0) - parent._autoopencheckbox._getheight() - Common.DipToCurrent(20);
parent._viewutils.AddView(_checkboxview, 0, _top, xc._percentwidth(ba, 100.0), parent._autoopencheckbox._getheight());
parent._autoopencheckbox._ignoreevents = false;
break;
}

case 23:
this.state = 5;
parent._overlayloader._hide();
_cancontinue = true;
break;

case 24:
this.state = 11;
parent._locationdialog = null;
_rx = (Integer) result[0];
Common.Sleep(ba,this,0);
this.state = 25;
return;

case 25:
this.state = 11;
parent._permissionhelper = new RuntimePermissions();
// The WaitFor below receives B4XPage_PermissionResult as (permission, granted).
parent._permissionhelper.CheckAndRequest(ba, "android.permission.ACCESS_FINE_LOCATION");
Common.WaitFor("b4xpage_permissionresult", ba, this, null);
this.state = 26;
return;

case 26:
this.state = 11;
_permission = (String) result[0];
_result = (Boolean) result[1];
// The flag is cleared whatever the permission result, so after this prompt the page always leaves
// through Home_Click. A grant also calls Remote_UpdateDistances on the page gone back to.
_cancontinue = false;
break;

case 27:
this.state = 21;
// Runs StartCamera 300 ms later through callSub's "STARTCAMERA" branch.
main.callSubHelper._callsubdelayed(parent, "StartCamera", 300);
parent._enablelottie(true);
break;

default:
break;
            }
        }
    }
}
/**
 * Always completes with false, so B4XPages never closes the page itself. When the back arrow is
 * visible, Home_Click does the navigation instead.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(auxclsscannerqr parent) {
this.parent = parent;
}
auxclsscannerqr parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 4;
if (parent._actionbar._getbackvisible()) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._home_click();
Common.ReturnFromResumableSub(this, false);
return;

case 4:
this.state = -1;
Common.ReturnFromResumableSub(this, false);
return;

default:
break;
            }
        }
    }
}
/**
 * Also called again by _checklanguage and _refreshpage. Each call builds a new _viewutils panel
 * from xc._createpanel and loads the layouts onto it.
 */
public String  _b4xpage_created(B4XViewWrapper _pg) throws Exception{
_pageview = _pg;
_pg.setColor(col._backgroundcolor(ba));
if (_cameraready) { 
_cameraready = false;
 };
_viewutils = xc._createpanel(ba, _pageview);
_overlayloader._initialize(ba, this, "", _pageview);
_pageview.setTag("MENU");
_actionbar._initialize(ba, this, "actionBar");
List _lst = new List();
_lst.Initialize();
// Only a stored Boolean true selects the active icon. Any other value shows the inactive one.
if (main._uihelper._getvalue("torchEnabled").equals(true)) { 
_lst.Add(Common.createMap(new Object[] {"icon", xc._geticon(ba, 983617), "font", xc._getfont(ba, xc._iconfont), "tag", "TORCH", "color", col._activecolor(ba)}).getObject());
 }else {
_lst.Add(Common.createMap(new Object[] {"icon", xc._geticon(ba, 983619), "font", xc._getfont(ba, xc._iconfont), "tag", "TORCH", "color", col._getinfocolor(ba)}).getObject());
 };
_actionbar._settitle(_scanhint);
_actionbar._setrighticons(_lst);
_actionbar._setbackvisible(true);
_actionbar._sethomevisible(false);
_actionbar._addtoparent(_viewutils);
_viewutils.LoadLayout("pnlPreview", ba);
// Makes the preview a square of the screen width just below the action bar. Camera1_Ready later
// sets its height from the preview size.
_pnlpreview.SetLayoutAnimated(0, 0, _actionbar._getview().getHeight(), xc._percentwidth(ba, 100.0), xc._percentwidth(ba, 100.0));
_pnlpreview.setColor(col._backgroundcolor(ba));
_scantextlabel.Initialize(ba, "lblScanText");
// Starts 1 dip tall, 10 dip under the preview. _setstatusmessage and B4XPage_Appear grow it to fit
// its text.
_viewutils.AddView(_scantextlabel.getObject(), Common.DipToCurrent(10), _pnlpreview.getWidth() + _pnlpreview.getTop() + Common.DipToCurrent(10), xc._percentwidth(ba, 100.0) - Common.DipToCurrent(20), Common.DipToCurrent(1));
// Panel that holds the viewfinder animation
_overlaypanel = B4XViewWrapper.XUI.CreatePanel(ba, "");
// Left 35% plus width 30% leaves 35% on the right, so the viewfinder is centred horizontally. On a
// 1080 px screen it is 324 px wide at x = 378.
int _left = xc._percentwidth(ba, 35.0);
int _offset = xc._percentwidth(ba, 35.0);
_viewutils.AddView((View) _overlaypanel.getObject(), _left, _actionbar._getheight() + _offset, xc._percentwidth(ba, 30.0), xc._percentwidth(ba, 30.0));
// Frame around the scan area: top, left, right and bottom bars
B4XViewWrapper _topbar = B4XViewWrapper.XUI.CreatePanel(ba, "");
// The four bars leave a 60%-of-width square window at x 20%–80%, from action-bar bottom + 20% to +
// 80%. On a 1080 px screen that window is 648 px square, and it contains the centred viewfinder.
_viewutils.AddView((View) _topbar.getObject(), 0, _actionbar._getheight(), xc._percentwidth(ba, 100.0), xc._percentwidth(ba, 20.0));
_topbar.SetColorAndBorder(col._framecolor(ba), 0, 0, 0);
B4XViewWrapper _leftbar = B4XViewWrapper.XUI.CreatePanel(ba, "");
_viewutils.AddView((View) _leftbar.getObject(), 0, _topbar.getTop() + xc._percentwidth(ba, 20.0), xc._percentwidth(ba, 20.0), xc._percentwidth(ba, 80.0));
_leftbar.SetColorAndBorder(col._framecolor(ba), 0, 0, 0);
B4XViewWrapper _rightbar = B4XViewWrapper.XUI.CreatePanel(ba, "");
_viewutils.AddView((View) _rightbar.getObject(), xc._percentwidth(ba, 80.0), _topbar.getTop() + xc._percentwidth(ba, 20.0), xc._percentwidth(ba, 20.0), xc._percentwidth(ba, 80.0));
_rightbar.SetColorAndBorder(col._framecolor(ba), 0, 0, 0);
B4XViewWrapper _bottombar = B4XViewWrapper.XUI.CreatePanel(ba, "");
// Ends at the bottom edge of the side bars, which run to the action bar plus 100% of the width.
_viewutils.AddView((View) _bottombar.getObject(), xc._percentwidth(ba, 20.0), _rightbar.getTop() + _rightbar.getHeight() - xc._percentwidth(ba, 20.0), xc._percentwidth(ba, 60.0), xc._percentwidth(ba, 20.0));
_bottombar.SetColorAndBorder(col._framecolor(ba), 0, 0, 0);
_overlaypanel.LoadLayout("xLottie", ba);
_xlottie.setAnimationFromJson(File.ReadString(File.getDirAssets(), "qr.viewfinder3.json"), xc._randomstring(ba, 10));
// Loops the viewfinder animation 9999 times after the first play.
_xlottie.setRepeatCount(9999);
_xlottie.playAnimation();
_previewoverlay = B4XViewWrapper.XUI.CreatePanel(ba, "");
_viewutils.AddView((View) _previewoverlay.getObject(), _pnlpreview.getLeft(), _pnlpreview.getTop(), _pnlpreview.getWidth(), _pnlpreview.getHeight());
_pnlpreview.setColor(col._backgroundcolor(ba));
_overlaypanel.BringToFront();
_overlaypanel.setVisible(true);
// Restricts the detector to QR codes only.
_setbarcodeformats(Common.ArrayToList(new Object[]{"QR_CODE"}));
return "";
}
/**
 * Pauses the viewfinder, hides it and releases the camera whenever the page leaves view.
 */
public String  _b4xpage_disappear() throws Exception{
if (_overlaypanel.IsInitialized()) { 
_enablelottie(false);
_overlaypanel.setVisible(false);
 };
_stopcamera();
return "";
}
public String  _b4xpage_invisible() throws Exception{
if (_pageview.IsInitialized()) { 
_pageview.setVisible(false);
_pageview.setColor(col._backgroundcolor(ba));
 };
return "";
}
/**
 * For example, with _lastframe 1000 and _mainvalue 100, a frame at 1090 is dropped and one at 1101
 * is converted. Each JPEG at quality 70 replaces the previous bitmap.
 */
public String  _camera1_preview(byte[] _data) throws Exception{
// Converts at most one preview frame per interval into the bitmap read by scanTimer
if (DateTime.getNow() > _lastframe + _mainvalue) { 
_lastframe = DateTime.getNow();
byte[] _jpeg = _camera._previewimagetojpeg(_data, 70);
if (_jpeg != null) { 
File.InputStreamWrapper _in = new File.InputStreamWrapper();
_in.InitializeFromBytesArray(_jpeg, 0, _jpeg.length);
_propiedad.Initialize2(_in.getObject());
_in.Close();
 };
 };
return "";
}
/**
 * Fits the preview height to the aspect ratio of the chosen size. For example, 1080 px × 1280 /
 * 720 gives 1920 px, and a square size keeps the height equal to the width. The stored torch state
 * is then applied and scanning begins.
 */
public String  _camera1_ready(boolean _success) throws Exception{
xc._log(ba,"Camera1_Ready:"+BA.ObjectToString(_success));
if (_success) { 
_camera._setjpegquality(90);
_camera._setcontinuousautofocus();
cameraexclass._camerasize _maxsize = _getbestpreviewsize();
double _scaled = xc._percentwidth(ba, 100.0) * _maxsize.Width;
double _height = _maxsize.Height;
_pnlpreview.setHeight((int) (_scaled / _height));
_camera._setpreviewsize(_maxsize.Width, _maxsize.Height);
_camera._commitparameters();
_camera._startpreview();
_settorch(BA.ObjectToBoolean(main._uihelper._getvalue("torchEnabled")));
_scantimer.setEnabled(true);
 }else {
Common.ToastMessageShow(BA.ObjectToCharSequence("Cannot open camera."), true);
 };
return "";
}
/**
 * Called at the start of B4XPage_Appear, so a language or layout change made elsewhere rebuilds
 * this page before it shows.
 */
public String  _checklanguage() throws Exception{
// Rebuilds the page when the language or the layout suffix changed
if (!_lastlanguage.equals(main._language) || !_lastlayoutsuffix.equals(main._layoutsuffix)) { 
_lastlanguage = main._language;
_lastlayoutsuffix = main._layoutsuffix;
_b4xpage_created(_pageview);
 };
return "";
}
/**
 * Resets every field to a fresh object or default.
 */
public String  _class_globals() throws Exception{
_pageview = new B4XViewWrapper();
_callbackname = "";
_callbackmodule = new Object();
_xui = new B4XViewWrapper.XUI();
_messagelabel = new B4XViewWrapper();
_actionbar = new clsactionbar();
_lastlanguage = "";
_lastlayoutsuffix = "";
_xui = new B4XViewWrapper.XUI();
_pendingobject = new Object();
_messagelabel = new B4XViewWrapper();
_datamap = new Map();
_actionbar = new clsactionbar();
_returnpage = "";
_statusmessage = "";
_scanhint = "";
_scantextlabel = new LabelWrapper();
_pageshown = false;
_ignoreevents = false;
_scanactive = false;
_pnlpreview = new B4XViewWrapper();
_previewoverlay = new B4XViewWrapper();
_overlaypanel = new B4XViewWrapper();
_xlottie = new LottieAnimationViewwrapper();
_autoopencheckbox = new clscheckbox();
_permissionhelper = new RuntimePermissions();
_detector = new JavaObject();
_camera = new cameraexclass();
_lastframe = 0L;
_mainvalue = 100;
_propiedad = new CanvasWrapper.BitmapWrapper();
_scantimer = new Timer();
_viewutils = new B4XViewWrapper();
_overlayloader = new clspd();
_cameraready = true;
return "";
}
/**
 * Each name is read as a static int field of Barcode and ORed into the flags. A name with no such
 * field makes GetField fail.
 */
public String  _setbarcodeformats(List _formats) throws Exception{
JavaObject _context = new JavaObject();
_context.InitializeContext(ba);
JavaObject _builder = new JavaObject();
_builder.InitializeNewInstance("com/google/android/gms/vision/barcode/BarcodeDetector.Builder".replace("/","."),new Object[]{_context.getObject()});
String _barcode = "com/google/android/gms/vision/barcode/Barcode".replace("/",".");
JavaObject _barcodejo = new JavaObject();
_barcodejo.InitializeStatic(_barcode);
int _size = _formats.getSize();
int _flags = 0;
for (int _i = 0; _i < _size; _i++) {
String _v = BA.ObjectToString(_formats.Get(_i));
_flags = Bit.Or(_flags,(int) BA.ObjectToNumber(_barcodejo.GetField(_v)));
}
_builder.RunMethod("setBarcodeFormats",new Object[]{_flags});
_detector = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _builder.RunMethod("build",(Object[]) Common.Null));
BA.ObjectToBoolean(_detector.RunMethod("isOperational",(Object[]) Common.Null));
return "";
}
public void  _enablelottie(boolean _enable) throws Exception{
ResumableSub_enableLottie rsub = new ResumableSub_enableLottie(this,_enable);
rsub.resume(ba, null);
}
/**
 * Suppose the current size is 1280×720 and the supported sizes are 640×640 and 960×960. 640 is
 * taken because the current size is not square, then 960 because it is larger. If no size is
 * square, the current size is returned.
 */
public cameraexclass._camerasize  _getbestpreviewsize() throws Exception{
// Prefers the largest square preview size, else keeps the current one
cameraexclass._camerasize _max = _camera._getpreviewsize();
for (cameraexclass._camerasize _size : _camera._getsupportedpreviewsizes()) {
if (_size.Width == _size.Height && (_size.Width > _max.Width || _max.Height != _max.Width)) { 
_max = _size;
 };
}
return _max;
}
public void  _foundbarcode(String _sresult) throws Exception{
ResumableSub_FoundBarcode rsub = new ResumableSub_FoundBarcode(this,_sresult);
rsub.resume(ba, null);
}
/**
 * An open location dialog is closed first. Otherwise the return page, or MainPage when that is
 * empty, gets B4XPage_Invisible and is shown.
 */
public String  _home_click() throws Exception{
if (_actionbar._getbackvisible()) { 
if (_locationdialog != null) { // the location word goes as its CONTINUE does (Android asks next, then the page goes back)
_locationdialog._close(-3);
 }else if (!_returnpage.equals("")) { 
Common.CallSubNew(ba, b4xpages._getpage(ba, _returnpage), "B4XPage_Invisible");
xc._showpage(ba, _returnpage);
 }else {
Common.CallSubNew(ba, b4xpages._mainpage(ba), "B4XPage_Invisible");
xc._showpage(ba, "MainPage");
 };
 };
return "";
}
/**
 * Must run before any other member, because class_globals creates the wrappers that everything
 * else uses. _page becomes the return page, and the manager's page index is reset to 0.
 */
public Object  _initialize(BA _ba,Object _module,String _eventname,String _page) throws Exception{
innerInitialize(_ba);
_lastlanguage = main._language;
_lastlayoutsuffix = main._layoutsuffix;
_callbackname = _eventname;
_callbackmodule = _module;
_datamap.Initialize();
_returnpage = _page;
b4xpages._getmanager(this.ba)._pageindex = 0;
_scanhint = "";
_scantimer.Initialize(this.ba,"scanTimer",400L);
return this;
}
public String  _initstart() throws Exception{
// The callers set one of several names for the return page, the event name and the hint. The hint
// is the title until the caller sets its own, and the instructions shown under the camera.
_returnpage = pick(_pagename, pageName, _previouspage);
// Falls back to the current _callbackname, so a repeat start keeps the earlier event name.
_callbackname = pick(_basename, _basetag, baseFieldName, _currentpage, _callbackname);
if (callbackModule != null || _parentview != null) _callbackmodule = callbackModule != null ? callbackModule : _parentview;
String _hint = pick(_instructions, scanHint, _title);
// Keeps the previous _scanhint when the caller supplies no new hint.
_scanhint = pick(_hint, _scanhint);
_setstatusmessage(_hint);
// Clearing the aliases keeps a later start from reusing values meant for an earlier opening.
_pagename = pageName = _previouspage = _currentpage = _basename = _basetag = baseFieldName = _instructions = scanHint = _title = "";
callbackModule = _parentview = null;
if (_actionbar.IsInitialized()) _actionbar._settitle(_scanhint);
return "";
}
/**
 * Returns the first non-empty argument, or "" when every argument is empty. Every argument must be
 * non-null, since equals is called on each one.
 */
private static String pick(String... v) { for (String s : v) if (!s.equals("")) return s; return ""; }
public String  _start() throws Exception{
return _initstart();
}
public String  _openscanner() throws Exception{
return _start();
}
public String  _refresh() throws Exception{
_initstart();
return _refreshpage();
}
/**
 * Rebuilds only when B4XPage_Created has already supplied the page view.
 */
public String  _refreshpage() throws Exception{
if (_pageview.IsInitialized()) { 
_b4xpage_created(_pageview);
 };
return "";
}
/**
 * Reads the first detected value's rawValue. The preview is stopped before FoundBarcode so no new
 * frames arrive. Exceptions are logged and the timer keeps ticking.
 */
public String  _scantimer_tick() throws Exception{
if (_camera.IsInitialized() && _propiedad.IsInitialized()) { 
try {
JavaObject _framebuilder = new JavaObject();
_framebuilder.InitializeNewInstance("com/google/android/gms/vision/Frame.Builder".replace("/","."),(Object[]) Common.Null);
_framebuilder.RunMethod("setBitmap",new Object[]{_propiedad.getObject()});
JavaObject _frame = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _framebuilder.RunMethod("build",(Object[]) Common.Null));
JavaObject _sparsearray = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _detector.RunMethod("detect",new Object[]{_frame.getObject()}));
if ((int) BA.ObjectToNumber(_sparsearray.RunMethod("size",(Object[]) Common.Null)) > 0) { 
String _value = BA.ObjectToString(((JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _sparsearray.RunMethod("valueAt",new Object[]{0}))).GetField("rawValue"));
_camera._stoppreview();
_foundbarcode(_value);
 };
 }
catch (Exception e) {
ba.setLastException(e);
xc._log(ba,BA.ObjectToString(Common.LastException(ba)));
 };
 };
return "";
}
public String  _setreturnpage(String _page) throws Exception{
_returnpage = _page;
return "";
}
/**
 * Stores the text even before the label exists. B4XPage_Appear shows it later.
 */
public String  _setstatusmessage(String _status) throws Exception{
_statusmessage = _status;
if (_scantextlabel.IsInitialized()) { 
_scantextlabel.setText(BA.ObjectToCharSequence(_statusmessage));
StringUtils _su = new StringUtils();
_scantextlabel.setHeight(_su.MeasureMultilineTextHeight(_scantextlabel.getObject(),BA.ObjectToCharSequence(_scantextlabel.getText())));
 };
return "";
}
public String  _setscanhint(String _hint) throws Exception{
_scanhint = _hint;
if (_scantextlabel.IsInitialized()) { 
_scantextlabel.setText(BA.ObjectToCharSequence(_statusmessage));
StringUtils _su = new StringUtils();
_scantextlabel.setHeight(_su.MeasureMultilineTextHeight(_scantextlabel.getObject(),BA.ObjectToCharSequence(_scantextlabel.getText())));
 };
return "";
}
/**
 * The setting is written first, so the icon below reflects the new state. Button 0 is the TORCH
 * icon, the only entry B4XPage_Created adds. A flash-mode failure is logged and the icon keeps its
 * new state.
 */
public String  _settorch(boolean _pon) throws Exception{
main._uihelper._setsetting("torchEnabled",_pon);
_messagelabel = _actionbar._getbutton(0);
new clsdrawpanel()._initialize(ba,this,"torch");
if (main._uihelper._getvalue("torchEnabled").equals(true)) { 
_messagelabel.setText(BA.ObjectToCharSequence(xc._geticon(ba,983617)));
_messagelabel.setTextColor(col._activecolor(ba));
 }else {
_messagelabel.setText(BA.ObjectToCharSequence(xc._geticon(ba,983619)));
_messagelabel.setTextColor(col._getinfocolor(ba));
 };
if (_camera.IsInitialized()) { 
try {
if (_pon) { 
_camera._setflashmode("torch");
_camera._commitparameters();
 }else {
_camera._setflashmode("off");
_camera._commitparameters();
 };
 } 
       catch (Exception e) {
ba.setLastException(e);
xc._log(ba,BA.ObjectToString(Common.LastException(ba)));
 };
 };
return "";
}
/**
 * Clears the last frame so scanTimer skips until the first new preview frame arrives. The
 * "Camera1" prefix routes the camera's Ready and Preview events to this class.
 */
public String  _startcamera() throws Exception{
xc._log(ba,"StartCamera");
_propiedad = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null);
xc._log(ba,"camEx.IsInitialized:"+BA.ObjectToString(_camera.IsInitialized()));
_camera._initialize(ba,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _pnlpreview.getObject()),false,this,"Camera1");
_pnlpreview.SetVisibleAnimated(300,true);
return "";
}
public String  _stopscan() throws Exception{
return "";
}
public void  _stopcamera() throws Exception{
ResumableSub_StopCamera rsub = new ResumableSub_StopCamera(this);
rsub.resume(ba, null);
}
public String  _tmrsearch_tick() throws Exception{
return "";
}
/**
 * Flips the stored torch setting and applies it.
 */
public String  _torch_click() throws Exception{
_settorch(Common.Not(BA.ObjectToBoolean(main._uihelper._getvalue("torchEnabled"))));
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
if (BA.fastSubCompare(sub, "INITSTART"))
	return _initstart();
if (BA.fastSubCompare(sub, "STARTCAMERA"))
	return _startcamera();
return BA.SubDelegator.SubNotFound;
}
public void  _b4xpage_permissionresult(String _permission,boolean _result) throws Exception{
}
public void  _complete(int _value) throws Exception{
}
/**
 * Waits 500 ms, then plays or pauses the animation if it exists. The panel is brought to the front
 * and its visibility set to _enable in either case.
 */
public static class ResumableSub_enableLottie extends BA.ResumableSub {
public ResumableSub_enableLottie(auxclsscannerqr parent,boolean _enable) {
this.parent = parent;
this._enable = _enable;
}
auxclsscannerqr parent;
boolean _enable;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.Sleep(ba,this,500);
this.state = 11;
return;

case 1:
this.state = 10;
if (parent._xlottie.IsInitialized()) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 9;
if (_enable) { 
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 9;
parent._xlottie.playAnimation();
break;

case 8:
this.state = 9;
parent._xlottie.pauseAnimation();
break;

case 9:
this.state = 10;
break;

case 10:
this.state = -1;
parent._overlaypanel.BringToFront();
parent._overlaypanel.setVisible(_enable);
break;

case 11:
this.state = 1;
break;

default:
break;
            }
        }
    }
}
/**
 * Stops the camera and calls main's playPool with "beep". If the callback sub exists it receives
 * the text, then the viewfinder is hidden and the return page (MainPage when empty) is opened and
 * shown.
 */
public static class ResumableSub_FoundBarcode extends BA.ResumableSub {
public ResumableSub_FoundBarcode(auxclsscannerqr parent,String _retval) {
this.parent = parent;
this._retval = _retval;
}
auxclsscannerqr parent;
String _retval;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._stopcamera();
Common.CallSubNew2(ba, main.getObject(), "playPool", "beep");
break;

case 1:
this.state = 4;
if (B4XViewWrapper.XUI.SubExists(ba, parent._callbackmodule, parent._callbackname + "_ScanQR", 1)) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.CallSubNew2(ba, parent._callbackmodule, parent._callbackname + "_ScanQR", _retval);
break;

case 4:
this.state = -1;
parent._overlaypanel.setVisible(false);
// An empty return page is the main page, as for Back.
String _back = parent._returnpage.equals("") ? "MainPage" : parent._returnpage;
b4xpages._mainpage(ba)._openpage(_back);
xc._showpage(ba, _back);
Common.Sleep(ba,this,0);
this.state = 5;
return;

case 5:
this.state = -1;
break;

default:
break;
            }
        }
    }
}
/**
 * The camera is released and replaced with a new, uninitialized instance before the 300 ms sleep.
 * Ticks during that sleep therefore fail the IsInitialized check until the timer is disabled.
 * Without a camera, the timer is disabled at once.
 */
public static class ResumableSub_StopCamera extends BA.ResumableSub {
public ResumableSub_StopCamera(auxclsscannerqr parent) {
this.parent = parent;
}
auxclsscannerqr parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._pnlpreview.setVisible(false);
break;

case 1:
this.state = 4;
if (parent._camera.IsInitialized()) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
xc._log(ba, "StopCamera");
parent._camera._stoppreview();
parent._camera._release();
parent._camera = new cameraexclass();
Common.Sleep(ba,this,300);
this.state = 5;
return;

case 4:
this.state = -1;
parent._scantimer.setEnabled(false);
break;

case 5:
this.state = 4;
xc._log(ba, BA.ObjectToString(parent._camera.IsInitialized()));
break;

default:
break;
            }
        }
    }
}
}
