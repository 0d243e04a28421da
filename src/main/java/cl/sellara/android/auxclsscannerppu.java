/*
 * Runs a camera page that reads text from preview frames and looks for short letter-and-digit
 * codes, using an OCR recognizer, a square viewfinder overlay and a looping Lottie animation. The
 * page is built in B4XPage_Created and shown in B4XPage_Appear, which may rebuild it on a theme or
 * language change, add the auto-open checkbox, and schedule StartCamera. Once the camera reports
 * ready, each preview frame goes to camEx_Preview, which throttles frames and passes JPEG bytes to
 * Camera1_Preview for recognition. A match calls FoundPPU, which stops the camera, raises
 * "<eventName>_ScanOCR" on the caller and opens the return page. The scan timestamp, torch setting
 * and page name are shared state read by these steps.
 */
package cl.sellara.android;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;

import de.torviro.LottieAnimationViewwrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class auxclsscannerppu extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by every instance; it is filled once, by the first instance that
     * initializes.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA context only on the first call, then always resets all fields through
     * class_globals. In shell mode this runs through reflection, otherwise through a raised event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.auxclsscannerppu");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", auxclsscannerppu.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _rootview = null;
public String _eventname = "";
public Object _callback = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _captionview = null;
public cl.sellara.android.clsactionbar _actionbar = null;
public String _layoutsuffix = "";
public String _language = "";
public Object _holder = null;
/**
 * Initialized in _initialize but not read by the methods shown here.
 */
public anywheresoftware.b4a.objects.collections.Map _params = null;
/**
 * Page opened after a code is found or Home is clicked; an empty name falls back to "MainPage" in
 * home_click.
 */
public String _pagename = "";
public String _scantext = "";
public String _statustext = "";
public anywheresoftware.b4a.objects.LabelWrapper _scanlabel = null;
/**
 * Set by _start and consumed on the next appear, where it triggers building the auto-open
 * checkbox.
 */
public boolean _pendingstart = false;
/**
 * While true, checkbox changes are not written to the startupScan setting.
 */
public boolean _ignoreevents = false;
public boolean _camerastarted = false;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnlpreview = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _contentpanel = null;
public cl.sellara.android.clscheckbox _autoopencheckbox = null;
public anywheresoftware.b4a.objects.RuntimePermissions _permissions = null;
public cl.sellara.android.cameraexclass _camex = null;
public de.torviro.LottieAnimationViewwrapper _xlottie = null;
/**
 * Time of the last accepted frame in milliseconds; a match pushes it 2000 ms into the future to
 * pause scanning.
 */
public long _nextscantime = 0L;
/**
 * Minimum gap in milliseconds between processed frames; class_globals sets it to 200.
 */
public int _defaultscaninterval = 0;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _frame = null;
public cl.sellara.android.textrecognizer _textrecognizer = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _basepanel = null;
public cl.sellara.android.clspd _ld = null;
public b4a.example.dateutils _dateutils = null;
public cl.sellara.android.main _main = null;
public cl.sellara.android.xc _appctrl = null;
public cl.sellara.android.col _col = null;
public cl.sellara.android.firebasemessaging _firebasemessaging = null;
public cl.sellara.android.keeprunningservice _keeprunningservice = null;
public cl.sellara.android.starter _starter = null;
public cl.sellara.android.b4xpages _b4xpages = null;
public cl.sellara.android.b4xcollections _b4xcollections = null;
public cl.sellara.android.base64encodedecodeimage _base64encodedecodeimage = null;
public cl.sellara.android.httputils2service _httputils2service = null;
public cl.sellara.android.xuiviewsutils _xuiviewsutils = null;

/**
 * Stores the checkbox state as 1 or 0 under "startupScan". B4XPage_Appear reads that value back
 * when it builds the checkbox.
 */
public String  _autoopen_checkedchange(boolean _isselected) throws Exception{
xc._log(ba,"ignoreEvents:"+BA.ObjectToString(_ignoreevents));
if (!_ignoreevents) { 
if (_isselected) { 
main._uihelper._setsetting("startupScan",1);
 }else {
main._uihelper._setsetting("startupScan",0);
 };
 };
return "";
}
/**
 * Starts the appear sequence as a resumable sub, so the page can yield between steps and wait for
 * the dialog and the permission result.
 */
public void  _b4xpage_appear() throws Exception{
ResumableSub_B4XPage_Appear rsub = new ResumableSub_B4XPage_Appear(this);
rsub.resume(ba, null);
}
public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
public ResumableSub_B4XPage_Appear(cl.sellara.android.auxclsscannerppu parent) {
this.parent = parent;
}
cl.sellara.android.auxclsscannerppu parent;
anywheresoftware.b4a.objects.StringUtils _su = null;
boolean _cancontinue = false;
cl.sellara.android.b4xdialog _dialog = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _rs = null;
int _rx = 0;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Asks the main page to enable location before anything else on this page runs.
parent.__c.CallSubNew2(ba,b4xpages._mainpage(ba),"enableLocation",true);
if (true) break;

case 1:
this.state = 4;
// Rebuilds the page when the layout suffix or language in main differs from the values this page
// last saw.
if ((parent._layoutsuffix).equals(main._layoutsuffix) == false) { 
this.state = 3;
}else if((parent._language).equals(main._language) == false) { 
this.state = 3;
;}if (true) break;

case 3:
this.state = 37;
parent._layoutsuffix = main._layoutsuffix;
parent._language = main._language;
parent._b4xpage_created(parent._rootview);
// Yields so the rebuilt page makes its label before the text is set on it.
parent.__c.Sleep(ba,this,0);
return;

case 37:
this.state = 4;
 if (true) break;

case 4:
this.state = 5;
parent.__c.CallSubDelayed(ba,main.getObject(),"setNavBar");
parent._rootview.setVisible(false);
parent._rootview.setColor(col._getoverlaycolor(ba));
// Wraps the scan label as a B4XView, so the caption font, color and current scan text are applied
// to that same label.
parent._captionview = (anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(),parent._scanlabel.getObject());
parent._captionview.setFont(xc._loadfont(ba,xc._textfont));
parent._captionview.setTextColor(col._gettextcolor(ba));
parent._captionview.setText(BA.ObjectToCharSequence(parent._scantext));
_su = new anywheresoftware.b4a.objects.StringUtils();
// Resizes the label to fit its text, because B4XPage_Created adds it only 1dip tall.
parent._scanlabel.setHeight(_su.MeasureMultilineTextHeight(parent._scanlabel.getObject(),BA.ObjectToCharSequence(parent._scanlabel.getText())));
 if (true) break;

case 5:
this.state = 8;
// Only a page that had _start called builds the auto-open checkbox, and only once, because the
// flag is cleared here.
if (parent._pendingstart) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
parent._pendingstart = false;
parent.__c.Sleep(ba,this,0);
this.state = 26;
return;

case 8:
this.state = 9;
// Both paths pass through this yield. It resumes in state 27, which hides the loading panel and
// sets canContinue to true before the camera checks.
parent.__c.Sleep(ba,this,0);
this.state = 27;
return;

case 9:
this.state = 20;
if (parent._camerastarted) { 
this.state = 11;
}if (true) break;

case 11:
this.state = 12;
if (true) break;

case 12:
this.state = 19;
// The location dialog appears only when the camera is marked started and the screen type is not 1.
if (xc._getscreentype(ba) != 1) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
_cancontinue = false;
parent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_dialog = new cl.sellara.android.b4xdialog();
_dialog._initialize(ba,parent._rootview);
_dialog = xc._createdialog(ba,_dialog);
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = xc._createlottiepanel(ba,parent._rootview,xc._translate(ba,"STATUS.DISTANCE"),"enable.location.json");
_rs = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
_rs = _dialog._showcustom((anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(),_p.getObject()),"","",xc._translate(ba,"BTN.CONTINUE").toUpperCase());
xc._setdialogbuttoncolor(ba,_dialog,col._getcheckedcolor(ba),parent.__c.Colors.White);
// Waits for the dialog to close, then resumes in state 28 with the button code in result[0].
parent.__c.WaitFor("complete", ba, this, _rs);
this.state = 28;
return;

case 15:
this.state = 18;
if (_result) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
cl.sellara.android.b4xpagesmanager _manager = b4xpages._getmanager(ba);
cl.sellara.android.b4xpagesmanager._b4xpageinfo _pageinfo = b4xpages._getmanager(ba)._gettoppage();
// When location permission is granted, raises Remote_UpdateDistances on whichever page is
// currently on top.
_manager._raiseevent(_pageinfo,"Remote_UpdateDistances",(Object[]) parent.__c.Null);
 if (true) break;

case 18:
this.state = 19;
if (true) break;

case 19:
this.state = 20;
if (true) break;

case 20:
this.state = 25;
// Without canContinue the page leaves through home_click; otherwise it shows the animation panel
// and starts the camera.
if (parent.__c.Not(_cancontinue)) { 
this.state = 22;
}else {
this.state = 24;
}if (true) break;

case 22:
this.state = 25;
parent._home_click();
 if (true) break;

case 24:
this.state = 25;
parent._contentpanel.setVisible(true);
// Starts the camera after a 300 ms delay, giving the page time to become visible first.
main.callSubHelper._callsubdelayed(parent,"StartCamera",300);
parent._enablelottie(true);
 if (true) break;

case 25:
this.state = -1;
parent._rootview.SetVisibleAnimated(300,true);
 if (true) break;

case 26:
this.state = 8;
// Builds the checkbox with raiseEvents off, so setting its initial checked state does not write
// the setting back.
parent._autoopencheckbox._initialize(ba,parent,"autoOpen");
parent._autoopencheckbox._settext(xc._translate(ba,"TAG.STARTQR"));
parent._autoopencheckbox._raiseevents = false;
// The box is checked only when startupScan equals 1. Any other stored value leaves it unchecked.
parent._autoopencheckbox._setchecked(1.0 == BA.ObjectToNumber(main._uihelper._getvalue("startupScan")));
parent._autoopencheckbox._build();
// checkbox sits at the bottom of the screen, 20dip above the edge
parent._basepanel.AddView(parent._autoopencheckbox._asview().getObject(),0,xc._percentheight(ba,100.0)-parent._autoopencheckbox._getheight()-parent.__c.DipToCurrent(20),xc._percentwidth(ba,100.0),parent._autoopencheckbox._getheight());
 if (true) break;

case 27:
this.state = 9;
parent._ld._hide();
_cancontinue = true;
 if (true) break;

case 28:
this.state = 15;
_rx = (Integer) result[0];
parent.__c.Sleep(ba,this,0);
this.state = 29;
return;

case 29:
this.state = 15;
// Resumes after a zero-length sleep, then requests fine location and waits for
// B4XPage_PermissionResult, whose (permission, granted) pair fills result.
parent._permissions = new anywheresoftware.b4a.objects.RuntimePermissions();
parent._permissions.CheckAndRequest(ba,"android.permission.ACCESS_FINE_LOCATION");
parent.__c.WaitFor("b4xpage_permissionresult", ba, this, null);
this.state = 30;
return;

case 30:
this.state = 15;
_permission = (String) result[0];
_result = (Boolean) result[1];
_cancontinue = false;
 if (true) break;

            }
        }
    }
}
/**
 * Always completes with false, so B4XPages does not close the page. Back is instead routed through
 * home_click when the action bar shows a back button.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(cl.sellara.android.auxclsscannerppu parent) {
this.parent = parent;
}
cl.sellara.android.auxclsscannerppu parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
if (parent._actionbar._getbackvisible()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._home_click();
parent.__c.ReturnFromResumableSub(this,false);return;

case 4:
this.state = -1;
parent.__c.ReturnFromResumableSub(this,false);return;

            }
        }
    }
}
/**
 * Builds the page inside the given root and can run again, from appear or checkTheme, to rebuild
 * after a theme or language change.
 */
public void  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
ResumableSub_B4XPage_Created rsub = new ResumableSub_B4XPage_Created(this,_root1);
rsub.resume(ba, null);
}
public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
public ResumableSub_B4XPage_Created(cl.sellara.android.auxclsscannerppu parent,anywheresoftware.b4a.objects.B4XViewWrapper _root1) {
this.parent = parent;
this._root1 = _root1;
}
cl.sellara.android.auxclsscannerppu parent;
anywheresoftware.b4a.objects.B4XViewWrapper _root1;
anywheresoftware.b4a.objects.collections.List _actionicons = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p2 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._rootview = _root1;
parent._rootview.setColor(col._getoverlaycolor(ba));
parent._basepanel = xc._createbasepanel(ba,parent._rootview);
parent._ld._initialize(ba,parent,"",parent._rootview);
// Tags the root as "MENU".
parent._rootview.setTag("MENU");
parent._actionbar._initialize(ba,parent,"actionBar");
// Yields once after action bar initialization and before the icons are added.
parent.__c.Sleep(ba,this,0);
this.state = 7;
return;

case 7:
this.state = 1;
_actionicons = new anywheresoftware.b4a.objects.collections.List();
_actionicons.Initialize();
if (true) break;

case 1:
// The torch icon's glyph and color reflect the stored torchEnabled setting. settorch later swaps
// them using icon index 0.
if (main._uihelper._getvalue("torchEnabled").equals(true)) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 6;
_actionicons.Add(parent.__c.createMap(new Object[]{"icon",parent.__c.Chr(58343),"font",xc._loadiconfont(ba,xc._iconfont),"tag","TORCH","color",col._gettextcolor(ba)}).getObject());
 if (true) break;

case 5:
this.state = 6;
_actionicons.Add(parent.__c.createMap(new Object[]{"icon",parent.__c.Chr(58342),"font",xc._loadiconfont(ba,xc._iconfont),"tag","TORCH","color",col._getinfocolor(ba)}).getObject());
 if (true) break;

case 6:
this.state = -1;
parent._actionbar._settitle(parent._statustext);
parent._actionbar._setactionicons(_actionicons);
parent._actionbar._setbackvisible(true);
parent._actionbar._setmenuvisible(false);
parent._actionbar._addto(parent._basepanel);
parent._basepanel.LoadLayout("pnlPreview",ba);
// Makes the preview panel a square of full screen width, placed just below the action bar.
parent._pnlpreview.SetLayoutAnimated(0,0,parent._actionbar._getpanel().getHeight(),xc._percentwidth(ba,100.0),xc._percentwidth(ba,100.0));
parent._scanlabel.Initialize(ba,"lblScanText");
// Places the scan label 10dip below the square preview. The preview width serves as its height
// because the two are equal.
parent._basepanel.AddView(parent._scanlabel.getObject(),parent.__c.DipToCurrent(10),parent._pnlpreview.getWidth()+parent._pnlpreview.getTop()+parent.__c.DipToCurrent(10),xc._percentwidth(ba,100.0)-parent.__c.DipToCurrent(20),parent.__c.DipToCurrent(1));
parent._contentpanel = parent._xui.CreatePanel(ba,"");
// Centers the animation panel in the viewfinder opening. With width 1000 and action bar height h,
// the panel is 300 square at x 350, y h+350.
parent._basepanel.AddView((View) parent._contentpanel.getObject(),xc._percentwidth(ba,35.0),parent._actionbar._getheight()+xc._percentwidth(ba,35.0),xc._percentwidth(ba,30.0),xc._percentwidth(ba,30.0));
// four panels framing the viewfinder: top, left, right, bottom
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = parent._xui.CreatePanel(ba,"");
// With width 1000 the four frames leave an opening from x 200 to 800 and from y h+200 to h+800.
// Each frame band is 200 thick, and the side bands are 800 tall.
parent._basepanel.AddView((View) _p.getObject(),0,parent._actionbar._getheight(),xc._percentwidth(ba,100.0),xc._percentwidth(ba,20.0));
_p.SetColorAndBorder(col._getpanelcolor(ba),0,0,0);
_p2 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p2 = parent._xui.CreatePanel(ba,"");
parent._basepanel.AddView((View) _p2.getObject(),0,_p.getTop()+xc._percentwidth(ba,20.0),xc._percentwidth(ba,20.0),xc._percentwidth(ba,80.0));
_p2.SetColorAndBorder(col._getpanelcolor(ba),0,0,0);
_p2 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p2 = parent._xui.CreatePanel(ba,"");
parent._basepanel.AddView((View) _p2.getObject(),xc._percentwidth(ba,80.0),_p.getTop()+xc._percentwidth(ba,20.0),xc._percentwidth(ba,20.0),xc._percentwidth(ba,80.0));
_p2.SetColorAndBorder(col._getpanelcolor(ba),0,0,0);
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = parent._xui.CreatePanel(ba,"");
// Places the bottom band at the left band's bottom minus 20% of width, closing the opening's lower
// edge between the two side bands.
parent._basepanel.AddView((View) _p.getObject(),xc._percentwidth(ba,20.0),_p2.getTop()+_p2.getHeight()-xc._percentwidth(ba,20.0),xc._percentwidth(ba,60.0),xc._percentwidth(ba,20.0));
_p.SetColorAndBorder(col._getpanelcolor(ba),0,0,0);
parent._contentpanel.LoadLayout("xLottie",ba);
// Loads the viewfinder animation from assets and repeats it 9999 times. xc._randomkey(ba,10) is
// passed as the JSON cache key.
parent._xlottie.setAnimationFromJson(parent.__c.File.ReadString(parent.__c.File.getDirAssets(),"qr.viewfinder3.json"),xc._randomkey(ba,10));
parent._xlottie.setRepeatCount(9999);
parent._xlottie.playAnimation();
parent._contentpanel.BringToFront();
parent._contentpanel.setVisible(true);
if (true) break;

            }
        }
    }
}
/**
 * Pauses the animation after its 500 ms delay, hides the animation panel and stops the camera
 * preview when the page goes away.
 */
public String  _b4xpage_disappear() throws Exception{
_enablelottie(false);
_contentpanel.setVisible(false);
_stopcamera();
return "";
}
/**
 * Hides the root and resets its overlay color, ready for the next appear. It is skipped if the
 * page was never built.
 */
public String  _b4xpage_invisible() throws Exception{
if (_rootview.IsInitialized()) { 
_rootview.setVisible(false);
_rootview.setColor(col._getoverlaycolor(ba));
 };
return "";
}
public String  _btnstartstop_click() throws Exception{
return "";
}
/**
 * Runs recognition on one frame's JPEG bytes as a resumable sub, so the wait for OCR does not
 * block the caller.
 */
public void  _camera1_preview(byte[] _data) throws Exception{
ResumableSub_Camera1_Preview rsub = new ResumableSub_Camera1_Preview(this,_data);
rsub.resume(ba, null);
}
public static class ResumableSub_Camera1_Preview extends BA.ResumableSub {
public ResumableSub_Camera1_Preview(cl.sellara.android.auxclsscannerppu parent,byte[] _data) {
this.parent = parent;
this._data = _data;
}
cl.sellara.android.auxclsscannerppu parent;
byte[] _data;
byte[] _jpeg = null;
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _ins = null;
cl.sellara.android.textrecognizer._textrecognizerresult _result = null;
String _ppu = "";
String[] _ppus = null;
int _j = 0;
int step16;
int limit16;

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
this.state = 34;
// Skips frames that arrive within the scan interval. With nextScanTime 10000 and an interval of
// 200, the next frame is accepted only after 10200.
if (parent.__c.DateTime.getNow()>parent._nextscantime+parent._defaultscaninterval) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Records the accept time before recognition, so frames arriving while OCR is running are
// throttled too.
parent._nextscantime = parent.__c.DateTime.getNow();
_jpeg = _data;
 if (true) break;

case 4:
this.state = 7;
if (_jpeg!= null) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_jpeg = parent._camex._previewimagetojpeg(_data,70);
 if (true) break;

case 7:
this.state = 8;
_ins = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
// Decodes the JPEG bytes into the shared _frame bitmap. The stream can be closed afterwards
// because Initialize2 has already read it.
_ins.InitializeFromBytesArray(_jpeg,0,_jpeg.length);
parent._frame.Initialize2(_ins.getObject());
_ins.Close();
// Waits for the recognizer's complete event, which delivers a result object in result[0].
parent.__c.WaitFor("complete", ba, this, parent._textrecognizer._recognize((anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper(),(Bitmap) parent._frame.getObject())));
this.state = 35;
return;

case 35:
this.state = 8;
_result = (cl.sellara.android.textrecognizer._textrecognizerresult) result[0];
if (true) break;

case 8:
this.state = 33;
if (_result.Success) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
if (true) break;

case 11:
this.state = 32;
// Full recognized text shorter than 5 characters cannot hold a code, so the line scan is skipped.
if (_result.Text.length()>=5) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
_ppu = _result.Text.toUpperCase();
// Splits the uppercased text into lines, and each line is tested separately.
_ppus = parent.__c.Regex.Split("\n",_ppu);
if (true) break;

case 14:
this.state = 31;
this.step16 = 1;
this.limit16 = _ppus.length-1;
_j = 0;
this.state = 36;
if (true) break;

case 36:
this.state = 31;
// Loop test over line indexes 0 to length-1. Setting _j to 10000 after a match ends the loop on
// the next test.
if ((step16 > 0 && _j <= limit16) || (step16 < 0 && _j >= limit16)) this.state = 16;
if (true) break;

case 37:
this.state = 36;
_j += step16;
if (true) break;

case 16:
this.state = 17;
// Drops everything except A-Z and 0-9. For example, the line "AB-CD 12" becomes "ABCD12", which
// then matches the 6-character pattern.
_ppu = parent.__c.Regex.Replace("[^A-Z0-9]",_ppus[_j],"");
if (true) break;

case 17:
this.state = 30;
// Only cleaned lines of exactly 6 or 5 characters are matched against patterns; any other length
// is skipped.
if (_ppu.length()==6) { 
this.state = 19;
}else if(_ppu.length()==5) { 
this.state = 25;
}if (true) break;

case 19:
this.state = 20;
if (true) break;

case 20:
this.state = 23;
// A 6-character code must be four letters then two digits, or two letters then four digits.
if (parent.__c.Regex.IsMatch("\\b[A-Z]{4}[0-9]{2}\\b",_ppu) || parent.__c.Regex.IsMatch("\\b[A-Z]{2}[0-9]{4}\\b",_ppu)) { 
this.state = 22;
}if (true) break;

case 22:
this.state = 23;
// pause scanning for two seconds and end the loop
parent._nextscantime = parent.__c.DateTime.getNow()+2000L;
_j = 10000;
parent._foundppu(_ppu);
 if (true) break;

case 23:
this.state = 30;
 if (true) break;

case 25:
this.state = 26;
if (true) break;

case 26:
this.state = 29;
// A 5-character code must be two letters and three digits, three letters and two digits, or four
// letters and one digit.
if (parent.__c.Regex.IsMatch("\\b[A-Z]{2}[0-9]{3}\\b",_ppu) || parent.__c.Regex.IsMatch("\\b[A-Z]{3}[0-9]{2}\\b",_ppu) || parent.__c.Regex.IsMatch("\\b[A-Z]{4}[0-9]{1}\\b",_ppu)) { 
this.state = 28;
}if (true) break;

case 28:
this.state = 29;
// Pauses scanning for 2000 ms and ends the loop, so only the first matching line is reported.
parent._nextscantime = parent.__c.DateTime.getNow()+2000L;
_j = 10000;
parent._foundppu(_ppu);
 if (true) break;

case 29:
this.state = 30;
 if (true) break;

case 30:
this.state = 37;
 if (true) break;

case 31:
this.state = 32;
 if (true) break;

case 32:
this.state = 33;
 if (true) break;

case 33:
this.state = 34;
 if (true) break;

case 34:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Called when the camera opens. It sets JPEG quality 90 and continuous focus, picks a size, starts
 * the preview and applies the saved torch setting.
 */
public String  _camera1_ready(boolean _success) throws Exception{
cl.sellara.android.cameraexclass._camerasize _newsize = null;
xc._log(ba,"Camera1_Ready:"+BA.ObjectToString(_success));
if (_success) { 
_camex._setjpegquality(90);
_camex._setcontinuousautofocus();
_newsize = _getbestcamerasize();
// Scales the preview height to the chosen size's aspect. For a square size such as 720x720 the
// panel stays as tall as it is wide.
_pnlpreview.setHeight((int) (xc._percentwidth(ba,100.0)*_newsize.Width/(double)_newsize.Height));
_camex._setpreviewsize(_newsize.Width,_newsize.Height);
_camex._commitparameters();
_camex._startpreview();
_settorch(BA.ObjectToBoolean(main._uihelper._getvalue("torchEnabled")));
_refreshscanner();
 }else {
// On failure, shows a long toast and leaves the preview stopped.
__c.ToastMessageShow(BA.ObjectToCharSequence("Cannot open camera."),true);
 };
return "";
}
/**
 * Encodes accepted frames as JPEG at quality 70 into memory and hands the bytes to
 * Camera1_Preview. The preview restarts after every frame, accepted or not.
 */
public String  _camex_preview(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _frame) throws Exception{
if (__c.DateTime.getNow()>_nextscantime+_defaultscaninterval) { 
File.OutputStreamWrapper _out = new File.OutputStreamWrapper();
_out.InitializeToBytesArray(0);
_frame.WriteToStream(_out.getObject(),70,BA.getEnumFromString(Bitmap.CompressFormat.class,"JPEG"));
_out.Close();
_camera1_preview(_out.ToBytesArray());
 };
_camex._startpreview();
return "";
}
/**
 * Rebuilds the page when main's layout suffix or language no longer matches this page's stored
 * values, as appear does, and does nothing otherwise.
 */
public void  _checktheme() throws Exception{
ResumableSub_checkTheme rsub = new ResumableSub_checkTheme(this);
rsub.resume(ba, null);
}
public static class ResumableSub_checkTheme extends BA.ResumableSub {
public ResumableSub_checkTheme(cl.sellara.android.auxclsscannerppu parent) {
this.parent = parent;
}
cl.sellara.android.auxclsscannerppu parent;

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
this.state = 4;
if ((parent._layoutsuffix).equals(main._layoutsuffix) == false) { 
this.state = 3;
}else if((parent._language).equals(main._language) == false) { 
this.state = 3;
;}if (true) break;

case 3:
this.state = 4;
parent._layoutsuffix = main._layoutsuffix;
parent._language = main._language;
parent._b4xpage_created(parent._rootview);
parent.__c.Sleep(ba,this,0);
this.state = 5;
return;

case 5:
this.state = 4;
 if (true) break;

case 4:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Resets every field to its default value; innerInitialize runs it on each initialization, before
 * _initialize copies in the caller's values.
 */
public String  _class_globals() throws Exception{
_rootview = new anywheresoftware.b4a.objects.B4XViewWrapper();
_eventname = "";
_callback = new Object();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_captionview = new anywheresoftware.b4a.objects.B4XViewWrapper();
_actionbar = new cl.sellara.android.clsactionbar();
_layoutsuffix = "";
_language = "";
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_holder = new Object();
_captionview = new anywheresoftware.b4a.objects.B4XViewWrapper();
_params = new anywheresoftware.b4a.objects.collections.Map();
_actionbar = new cl.sellara.android.clsactionbar();
_pagename = "";
_scantext = "";
_statustext = "";
_scanlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_pendingstart = false;
_ignoreevents = false;
_camerastarted = false;
_pnlpreview = new anywheresoftware.b4a.objects.B4XViewWrapper();
_contentpanel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_autoopencheckbox = new cl.sellara.android.clscheckbox();
_permissions = new anywheresoftware.b4a.objects.RuntimePermissions();
_camex = new cl.sellara.android.cameraexclass();
_xlottie = new de.torviro.LottieAnimationViewwrapper();
_nextscantime = 0L;
_defaultscaninterval = 200;
_frame = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_textrecognizer = new cl.sellara.android.textrecognizer();
_basepanel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_ld = new cl.sellara.android.clspd();
return "";
}
/**
 * Waits 500 ms, then plays or pauses the animation if its view exists. Because of the delay, calls
 * made in quick succession take effect in the order they were made.
 */
public void  _enablelottie(boolean _enable) throws Exception{
ResumableSub_enableLottie rsub = new ResumableSub_enableLottie(this,_enable);
rsub.resume(ba, null);
}
public static class ResumableSub_enableLottie extends BA.ResumableSub {
public ResumableSub_enableLottie(cl.sellara.android.auxclsscannerppu parent,boolean _enable) {
this.parent = parent;
this._enable = _enable;
}
cl.sellara.android.auxclsscannerppu parent;
boolean _enable;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent.__c.Sleep(ba,this,500);
this.state = 11;
return;

case 11:
this.state = 1;
if (true) break;

case 1:
this.state = 10;
if (parent._xlottie.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
if (_enable) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
parent._xlottie.playAnimation();
 if (true) break;

case 8:
this.state = 9;
parent._xlottie.pauseAnimation();
 if (true) break;

case 9:
this.state = 10;
 if (true) break;

case 10:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Starts from the current preview size and takes a supported square size when it is larger, or
 * when the current size is not square. With current 1280x720 and sizes 480x480 then 720x720, the
 * result is 720x720. With no square sizes, the current size is returned.
 */
public cl.sellara.android.cameraexclass._camerasize  _getbestcamerasize() throws Exception{
cl.sellara.android.cameraexclass._camerasize _currentsize = null;
_currentsize = _camex._getpreviewsize();
for (cl.sellara.android.cameraexclass._camerasize _s : _camex._getsupportedpreviewsizes()) {
// prefer the largest square size
if (_s.Width==_s.Height && (_s.Width>_currentsize.Width || _currentsize.Height!=_currentsize.Width)) { 
_currentsize = _s;
 };
 }
return _currentsize;
}
/**
 * Handles a found code: it stops the camera, plays "beep" through main, notifies the caller, hides
 * this page and opens the return page.
 */
public void  _foundppu(String _retval) throws Exception{
ResumableSub_FoundPPU rsub = new ResumableSub_FoundPPU(this,_retval);
rsub.resume(ba, null);
}
public static class ResumableSub_FoundPPU extends BA.ResumableSub {
public ResumableSub_FoundPPU(cl.sellara.android.auxclsscannerppu parent,String _retval) {
this.parent = parent;
this._retval = _retval;
}
cl.sellara.android.auxclsscannerppu parent;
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
parent.__c.CallSubNew2(ba,main.getObject(),"playPool","beep");
if (true) break;

case 1:
this.state = 4;
// The caller is notified only if it has a "<eventName>_ScanOCR" sub taking one argument, which
// receives the code.
if (parent._xui.SubExists(ba,parent._callback,parent._eventname+"_ScanOCR",1)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.__c.CallSubNew2(ba,parent._callback,parent._eventname+"_ScanOCR",_retval);
 if (true) break;

case 4:
this.state = -1;
parent._rootview.setVisible(false);
xc._openpage(ba,parent._pagename);
parent.__c.Sleep(ba,this,0);
this.state = 5;
return;

case 5:
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Does nothing unless the action bar shows its back button. It makes the target page invisible
 * first, then opens it.
 */
public String  _home_click() throws Exception{
if (_actionbar._getbackvisible()) { 
if ((_pagename).equals("") == false) { 
__c.CallSubNew(ba,b4xpages._getpage(ba,_pagename),"B4XPage_Invisible");
xc._openpage(ba,_pagename);
 }else {
__c.CallSubNew(ba,b4xpages._mainpage(ba),"B4XPage_Invisible");
xc._openpage(ba,"MainPage");
 };
 };
return "";
}
/**
 * innerInitialize must run first, because it creates ba and resets all fields, which the
 * assignments after it then override.
 */
public Object  _initialize(BA _ba,Object _caller,String _tag,String _pname) throws Exception{
innerInitialize(_ba);
_layoutsuffix = main._layoutsuffix;
_language = main._language;
_eventname = _tag;
_callback = _caller;
_params.Initialize();
_pagename = _pname;
// Sets the page manager's transition animation duration to 0.
b4xpages._getmanager(ba)._transitionanimationduration = 0;
_statustext = "";
// Creates the recognizer with the "Latin" argument; each accepted frame is passed to it for
// recognition.
_textrecognizer._initialize(ba,"Latin");
return this;
}
/**
 * Only sets a flag, which the next B4XPage_Appear consumes.
 */
public String  _start() throws Exception{
_pendingstart = true;
return "";
}
public String  _initstart() throws Exception{
return "";
}
public String  _ll_preview(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _previewbitmap) throws Exception{
return "";
}
public String  _setpagename(String _pname) throws Exception{
_pagename = _pname;
return "";
}
/**
 * Stores the text. The label updates at once only if it already exists; otherwise appear applies
 * the stored text.
 */
public String  _setscantext(String _value) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
_scantext = _value;
if (_scanlabel.IsInitialized()) { 
_scanlabel.setText(BA.ObjectToCharSequence(_scantext));
_su = new anywheresoftware.b4a.objects.StringUtils();
_scanlabel.setHeight(_su.MeasureMultilineTextHeight(_scanlabel.getObject(),BA.ObjectToCharSequence(_scanlabel.getText())));
 };
return "";
}
/**
 * Stores the title. It reaches the action bar now if that is initialized, or later when
 * B4XPage_Created builds it.
 */
public String  _setstatustext(String _value) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
_statustext = _value;
if (_actionbar.IsInitialized()) { 
_actionbar._settitle(_statustext);
 };
return "";
}
/**
 * Saves the setting, updates the first action-bar icon, which is the torch, and sets the camera
 * flash to "torch" or "off" if the camera exists.
 */
public String  _settorch(boolean _enable) throws Exception{
main._uihelper._setsetting("torchEnabled",_enable);
_captionview = _actionbar._iconview(0);
new cl.sellara.android.clsdrawpanel()._initialize(ba,this,"torch");
if (main._uihelper._getvalue("torchEnabled").equals(true)) { 
_captionview.setText(BA.ObjectToCharSequence(__c.Chr(58343)));
_captionview.setTextColor(col._gettextcolor(ba));
 }else {
_captionview.setText(BA.ObjectToCharSequence(__c.Chr(58342)));
_captionview.setTextColor(col._getinfocolor(ba));
 };
if (_camex.IsInitialized()) { 
if (_enable) { 
_camex._setflashmode("torch");
_camex._commitparameters();
 }else {
_camex._setflashmode("off");
_camex._commitparameters();
 };
 };
return "";
}
/**
 * Clears _frame to a null bitmap, then opens the camera into the preview panel under the event
 * prefix "Camera1", so Camera1_Ready follows.
 */
public String  _startcamera() throws Exception{
xc._log(ba,"StartCamera");
_frame = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(),(Bitmap) __c.Null);
xc._log(ba,"camEx.IsInitialized:"+BA.ObjectToString(_camex.IsInitialized()));
_camex._initialize(ba,(anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(),(ViewGroup) _pnlpreview.getObject()),false,this,"Camera1");
_pnlpreview.SetVisibleAnimated(300,true);
return "";
}
public String  _refreshscanner() throws Exception{
return "";
}
/**
 * Hides the preview panel and stops the preview only when the camera object was initialized.
 */
public String  _stopcamera() throws Exception{
xc._log(ba,"StopCamera");
_pnlpreview.setVisible(false);
if (_camex.IsInitialized()) { 
_camex._stoppreview();
 };
return "";
}
public String  _tmrsearch_tick() throws Exception{
return "";
}
/**
 * Flips the stored torchEnabled value and applies the new state through settorch.
 */
public String  _torch_click() throws Exception{
_settorch(__c.Not(BA.ObjectToBoolean(main._uihelper._getvalue("torchEnabled"))));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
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
public void  _b4xpage_permissionresult(String _permission, boolean _result) throws Exception{
}
public void  _complete(int _rx) throws Exception{
}
}
