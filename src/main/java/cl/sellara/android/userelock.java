/*
 * Builds and runs the E-Lock page: a scrolling list with a logo, explanatory text and a link-style
 * label that starts a confirm-then-post request. _b4xpage_created lays out the page in two steps
 * split by Sleep(0), and _initstart fills the list. A tap on the link opens a bottom confirm
 * sheet; a positive answer posts FLAG=ELOCK, then shows a result panel and goes to MainPage, or
 * shows an error panel. Taps on the logo image count toward a debug toggle that _elocktimer
 * resets. _cachedpropiedad and _propertyid remember the layout suffix and language the page was
 * last built with, so _b4xpage_appear can rebuild it when either changes.
 */
package cl.sellara.android;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

public class userelock extends B4AClass.ImplB4AClass implements BA.SubDelegator {
   /**
    * Static, so the sub lookup table is loaded once by the first instance and shared by later
    * ones.
    */
   private static HashMap<String, Method> htSubs;
	public anywheresoftware.b4a.keywords.Common __c = null;
	public B4XViewWrapper _pageroot = null;
	public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
	public B4XViewWrapper _messagelabel = null;
	public cl.sellara.android.clsactionbar _actionbar = null;
	/**
	 * Holds main._layoutsuffix as of the last build; compared on each appear.
	 */
	public String _cachedpropiedad = "";
	/**
	 * Holds main._language as of the last build, despite its name.
	 */
	public String _propertyid = "";
	public b4a.example3.customlistview _listdata = null;
	public anywheresoftware.b4a.objects.Timer _elocktimer = null;
	/**
	 * Logo taps since the last timer tick; reaching 10 toggles debug mode.
	 */
	public int _clickcount = 0;
	public cl.sellara.android.clsbottomconfirm _bottomconfirm = null;
	public B4XViewWrapper _confirmpanel = null;
	public cl.sellara.android.clspd _progressdialog = null;
	public b4a.example.dateutils _dateutils = null;
	public cl.sellara.android.main _main = null;
	public cl.sellara.android.xc _apputils = null;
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
 * Creates the BA context only on the first call, then runs class_globals, by reflection in shell
 * mode or through raiseEvent otherwise, so every field gets a fresh wrapper before use.
 */
private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
   ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "cl.sellara.android.userelock");
       if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
       }
		}
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", cl.sellara.android.userelock.class).invoke(this, new Object[] {null});
            return;
        }
    ba.raiseEvent2(null, true, "class_globals", false);
	}
public String  _b4xpage_appear() throws Exception{
_pageroot.setColor(col._getoverlaycolor(ba));
// Rebuilds when either the layout suffix or the language differs from what was cached, e.g. cached
// language "es" and main._language now "en"; the cached values are updated before rebuilding.
if (_cachedpropiedad.equals(main._layoutsuffix) == false || _propertyid.equals(main._language) == false) {
_cachedpropiedad = main._layoutsuffix;
_propertyid = main._language;
_b4xpage_created(_pageroot);
 };
_pageroot.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Starts the state machine at once; the wrapper returned lets callers wait for the Boolean answer,
 * which is False on both paths.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(cl.sellara.android.userelock parent) {
this.parent = parent;
}
cl.sellara.android.userelock parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 4;
// A visible home button routes back handling through _home_click, which either closes the bottom
// sheet or leaves the page.
if (parent._actionbar._gethomevisible()) {
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._home_click();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;

case 4:
this.state = -1;
// the page is never closed from here
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;

default:
break;
            }
        }
    }
}
/**
 * Runs as a resumable sub, so it returns to the caller at the Sleep(0) below, before the action
 * bar and list exist.
 */
public void  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
new ResumableSub_B4XPage_Created(this,_root1).resume(ba, null);
}
public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
public ResumableSub_B4XPage_Created(cl.sellara.android.userelock parent,anywheresoftware.b4a.objects.B4XViewWrapper _root1) {
this.parent = parent;
this._root1 = _root1;
}
cl.sellara.android.userelock parent;
anywheresoftware.b4a.objects.B4XViewWrapper _root1;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
// Stores the current suffix and language first, so a later appear does not trigger another
// rebuild.
parent._cachedpropiedad = main._layoutsuffix;
parent._propertyid = main._language;
parent._pageroot = _root1;
parent._pageroot.setColor(col._getoverlaycolor(ba));
parent._confirmpanel = xc._createconfirmpanel(ba,parent._pageroot);
parent._progressdialog._initialize(ba,parent,"",parent._pageroot);
parent._bottomconfirm._initialize(ba,parent,"clsBottom",parent._pageroot);
// Yields once to the message loop before state 1 builds the action bar and loads the list layout.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 1;
return;

case 1:
this.state = -1;
parent._pageroot.setColor(col._getoverlaycolor(ba));
parent._actionbar._initialize(ba,parent,"actionBar");
parent._actionbar._settitle("E-Lock");
parent._actionbar._sethomevisible(anywheresoftware.b4a.keywords.Common.True);
parent._actionbar._setbottomview(parent._confirmpanel);
parent._actionbar._getrootview().setTop((int) (0));
parent._actionbar._getrootview().setColor(col._getoverlaycolor(ba));
// _listdata is styled right after this load, so the xListData layout must make it usable.
parent._confirmpanel.LoadLayout("xListData",ba);
parent._listdata._asview().setColor(col._getoverlaycolor(ba));
// The list is filled before the top and bottom spacing is applied to it.
parent._initstart();
xc._layoutlisttop(ba,parent._listdata,(int) (0));
xc._layoutlistbottom(ba,parent._listdata,(int) (0));
break;

default:
break;
            }
        }
    }
}
public String  _b4xpage_invisible() throws Exception{
if (_pageroot.IsInitialized()) {
_pageroot.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pageroot.setColor(col._getoverlaycolor(ba));
};
return "";
}
public void  _btnlogin_click() throws Exception{
new ResumableSub_btnLogin_Click(this).resume(ba, null);
}
/**
 * Each pause (Sleep or WaitFor) saves the next state and returns; resume is called again with any
 * event arguments in result.
 */
public static class ResumableSub_btnLogin_Click extends BA.ResumableSub {
public ResumableSub_btnLogin_Click(cl.sellara.android.userelock parent) {
this.parent = parent;
}
cl.sellara.android.userelock parent;
Object _value = null;
String _url = "";
String _data = "";
cl.sellara.android.httpjob _joblocal = null;
cl.sellara.android.auxresult _auxresultobj = null;
cl.sellara.android.auxerror500 _auxerror = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 4;
// Removes any earlier sheet view before the bottom confirm is re-initialized, so repeated taps do
// not stack sheets on the page.
if (parent._confirmpanel.IsInitialized()) {
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._bottomconfirm._view.RemoveViewFromParent();
break;

case 4:
this.state = 5;
parent._bottomconfirm._initialize(ba,parent,"clsBottom",parent._pageroot);
parent._bottomconfirm._title = "E-Lock";
parent._bottomconfirm._message = ("")+(anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(xc._gettranslation(ba,"ELOCK.SUBMIT"))));
// Each button is a map whose "value" comes back as result[0] of clsbottom_btnclick: False for
// cancel, True for send.
parent._bottomconfirm._buttons.Add(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("btnType"),(Object)(parent._bottomconfirm._btn_dark),(Object)("title"),(Object)(xc._gettranslation(ba,"BTN.CANCEL").toUpperCase()),(Object)("value"),(Object)(anywheresoftware.b4a.keywords.Common.False)}).getObject());
parent._bottomconfirm._buttons.Add(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("btnType"),(Object)(parent._bottomconfirm._btn_info),(Object)("title"),(Object)(xc._gettranslation(ba,"BTN.SEND").toUpperCase()),(Object)("value"),(Object)(anywheresoftware.b4a.keywords.Common.True)}).getObject());
parent._bottomconfirm._display();
// Display builds the sheet, and the zero sleep lets it be laid out before show is called.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 15;
return;

case 15:
this.state = 5;
parent._bottomconfirm._show();
anywheresoftware.b4a.keywords.Common.WaitFor("clsbottom_btnclick", ba, this, parent._bottomconfirm);
this.state = 16;
return;

case 16:
this.state = 5;
_value = result[0];
break;

case 5:
this.state = 14;
// A false or cancelled answer jumps straight to state 14, so no job is created and none is
// released.
if (BA.ObjectToBoolean(_value)) {
this.state = 7;
}
break;

case 7: {
this.state = 8;
parent._progressdialog._show(xc._gettranslation(ba,"STATUS.UPDATING"));
// The URL is main._statustext plus main._apipath plus the endpoint name; the token is appended
// before it is saved together with the post data.
_url = main._statustext+main._apipath+"login.all.aspx";
_data = "FLAG=ELOCK";
_url = xc._appendtoken(ba,_url);
xc._savelasturl(ba,_url+"&"+_data);
_joblocal = new cl.sellara.android.httpjob();
_joblocal._initialize(ba,"",parent);
_joblocal._poststring(_url,_data);
OkHttpClientWrapper.OkHttpRequest request = _joblocal._getrequest();
// Headers are set on the request that _poststring prepared, so they must come after that call and
// before WaitFor sends the job.
request.SetHeader("token",BA.ObjectToString(main._uihelper._getvalue("firebaseToken")));
_joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
// Requests that take longer than 10000 ms time out and end up on the failure path.
_joblocal._getrequest().setTimeout((int) (10000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _joblocal);
this.state = 17;
return;
}

case 17:
this.state = 8;
// The finished job arrives as the jobdone argument; the progress dialog is hidden on both success
// and failure.
_joblocal = (cl.sellara.android.httpjob) result[0];
parent._progressdialog._hide();
break;

case 8:
this.state = 13;
if (_joblocal._success) {
this.state = 10;
}else {
this.state = 12;
}
break;

case 10:
this.state = 13;
_auxresultobj = new cl.sellara.android.auxresult();
_auxresultobj._initialize(ba,parent._pageroot,anywheresoftware.b4a.keywords.Common.True,xc._gettranslation(ba,"ELOCK.SENT"));
_auxresultobj._show();
// Leaves for MainPage right after showing the success panel.
xc._navigateto(ba,"MainPage");
break;

case 12:
this.state = 13;
_auxerror = new cl.sellara.android.auxerror500();
_auxerror._initialize(ba,parent._pageroot);
_auxerror._show();
break;

case 13:
this.state = 14;
// Reached from both the success and the error branch, so the job is released once either way.
_joblocal._release();
break;

case 14:
this.state = -1;
break;

default:
break;
            }
        }
    }
}
/**
 * Fields not listed here stay null; the other modules are reached through their static members
 * instead.
 */
public String  _class_globals() throws Exception{
_pageroot = new B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_messagelabel = new B4XViewWrapper();
_actionbar = new cl.sellara.android.clsactionbar();
_cachedpropiedad = "";
_propertyid = "";
_listdata = new b4a.example3.customlistview();
_elocktimer = new anywheresoftware.b4a.objects.Timer();
_clickcount = (int) (0);
_bottomconfirm = new cl.sellara.android.clsbottomconfirm();
_confirmpanel = new B4XViewWrapper();
_progressdialog = new cl.sellara.android.clspd();
return "";
}
/**
 * Raised by taps on the logo image, whose event name "eLock" was given in _initstart.
 */
public String  _elock_click() throws Exception{
_clickcount = (int) (_clickcount+1);
// Each tap re-enables the timer with a 7000 ms interval; its tick clears the count.
_elocktimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_elocktimer.setInterval((long) (7000));
cl.sellara.android.clsdrawpanel _pagedrawing = new cl.sellara.android.clsdrawpanel();
_pagedrawing._initialize(ba,this,"");
// Draws a red marker text at three times the base font size on each tap.
_pagedrawing._drawtext(xc._getstring(ba,984115),xc._gettitlefont(ba,xc._fontsize*(float) (3)),Colors.Red);
// ten taps before the timer resets the count toggle debug mode
if (_clickcount == 10) {
_clickcount = (int) (0);
// Debug mode flips on every tenth tap: false becomes true, true becomes false, and the toast uses
// SUCCESS or DANGER to match.
main._debugmode = anywheresoftware.b4a.keywords.Common.Not(main._debugmode);
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,main.getObject(),"setToast",(Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("msg"),(Object)("MODO DEBUG: "+BA.ObjectToString(main._debugmode)),(Object)("template"),(Object)(main._debugmode ? "SUCCESS" : "DANGER")})));
// Keeps the page manager's debug flag equal to main's.
b4xpages._getinstance(ba)._debugmode = main._debugmode;
};
return "";
}
/**
 * Timer ticks go to _tmrelock_tick through the "tmrElock" event prefix; the tap handler later
 * changes its interval and enables it.
 */
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_elocktimer.Initialize(ba,"tmrElock",(long) (1000));
// Seeds the cached suffix and language so the first appear matches them.
_cachedpropiedad = main._layoutsuffix;
_propertyid = main._language;
b4xpages._getinstance(ba)._pageindex = (int) (0);
return this;
}
/**
 * Clears the list and adds three items in order: logo, text block and link label.
 */
public String  _initstart() throws Exception{
_listdata._clear();
anywheresoftware.b4a.objects.PanelWrapper _xlogo = (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba,"").getObject());
anywheresoftware.b4a.objects.ImageViewWrapper _xpicture = new anywheresoftware.b4a.objects.ImageViewWrapper();
_xpicture.Initialize(ba,"eLock");
// The image starts at 1 dip high; its real height is set only after the bitmap is loaded.
_xlogo.AddView((android.view.View)(_xpicture.getObject()),(int) (0),(int) (0),xc._dipvalue(ba,100.0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _blogo = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.LoadBitmap(File.getDirAssets(),"elock.jpg").getObject());
_xpicture.setBitmap((android.graphics.Bitmap)(_blogo.getObject()));
_xpicture.setGravity(Gravity.FILL);
// Scales the height by the bitmap's height-to-width ratio so the image keeps its proportions at
// the width given by xc._dipvalue(ba,100.0).
_xpicture.setHeight((int) ((_blogo.getHeight()/_blogo.getWidth())*xc._dipvalue(ba,100.0)));
_xlogo.setHeight(_xpicture.getHeight());
_listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _xlogo.getObject()),"");
anywheresoftware.b4a.objects.LabelWrapper _lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_messagelabel = (B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (java.lang.Object)(_lbl.getObject()));
_lbl.setText(BA.ObjectToCharSequence(xc._gettranslation(ba,"ELOCK.TEXT1")+"\n\n"+xc._gettranslation(ba,"ELOCK.TEXT2")+"\n\n "));
_messagelabel.setTextColor(col._getcheckedcolor(ba));
_messagelabel.setFont(xc._getlabelfont(ba,xc._fontsize));
anywheresoftware.b4a.objects.PanelWrapper _xpnlhelper = new anywheresoftware.b4a.objects.PanelWrapper();
_xpnlhelper.Initialize(ba,"");
// Added first with 10 dip margins on each side and 1 dip height, so the label has a width before
// its wrapped text is measured.
_xpnlhelper.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (xc._dipvalue(ba,100.0)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
// Height is the measured wrapped text plus 20 dip of padding; at a density of 2, text measuring
// 120 px gives 120 + 40 = 160 px.
_lbl.setHeight((int) (new StringUtils().MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_lbl.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
_xpnlhelper.setHeight(_lbl.getHeight());
_xpnlhelper.setColor(col._getoverlaycolor(ba));
_listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _xpnlhelper.getObject()),"");
anywheresoftware.b4a.objects.LabelWrapper _btnlbl = new anywheresoftware.b4a.objects.LabelWrapper();
// The event prefix "btnLogin" routes taps on this label to _btnlogin_click.
_btnlbl.Initialize(ba,"btnLogin");
// _messagelabel now refers to the link label, so the following styling calls apply to it and not
// to the text block.
_messagelabel = (B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (java.lang.Object)(_btnlbl.getObject()));
_btnlbl.setText(BA.ObjectToCharSequence(xc._gettranslation(ba,"ELOCK.TEXT3")));
_messagelabel.setTextColor(col._getlinkcolor(ba));
_messagelabel.setFont(xc._getbuttonfont(ba,xc._fontsize));
_messagelabel.SetTextAlignment("TOP","CENTER");
anywheresoftware.b4a.objects.PanelWrapper _xpnlbutton = new anywheresoftware.b4a.objects.PanelWrapper();
_xpnlbutton.Initialize(ba,"");
_xpnlbutton.AddView((android.view.View)(_btnlbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (xc._dipvalue(ba,100.0)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
// Sized the same way as the text block: measured text height plus 20 dip.
_btnlbl.setHeight((int) (new StringUtils().MeasureMultilineTextHeight((android.widget.TextView)(_btnlbl.getObject()),BA.ObjectToCharSequence(_btnlbl.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
_xpnlbutton.setHeight(_btnlbl.getHeight());
_xpnlbutton.setColor(col._getoverlaycolor(ba));
_listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _xpnlbutton.getObject()),"");
return "";
}
/**
 * Rebuilds only once the page has a root view; before _b4xpage_created has run there is nothing to
 * refresh.
 */
public String  _refreshpage() throws Exception{
if (_pageroot.IsInitialized()) {
_b4xpage_created(_pageroot);
 };
return "";
}
/**
 * Ending the tap window resets the count to 0 and stops the timer until the next logo tap.
 */
public String  _tmrelock_tick() throws Exception{
_clickcount = (int) (0);
_elocktimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Does nothing while the home button is hidden; an open bottom sheet is closed before the page
 * itself can be left.
 */
public String  _home_click() throws Exception{
if (_actionbar._gethomevisible()) {
if (_bottomconfirm._getisshowing()) {
_bottomconfirm._hide();
 }else {
// Tells the current page it is going out of view before navigating to MainPage.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,b4xpages._getcurrentpage(ba),"B4XPage_Invisible");
xc._navigateto(ba,"MainPage");
 };
 };
return "";
}
public void  _click(Object _value) throws Exception{
}
public void  _jobdone(cl.sellara.android.httpjob _job) throws Exception{
}
/**
 * Handles four sub names directly and returns SubNotFound for any other name.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_APPEAR"))
	return _b4xpage_appear();
if (BA.fastSubCompare(sub, "B4XPAGE_INVISIBLE"))
	return _b4xpage_invisible();
if (BA.fastSubCompare(sub, "HOME_CLICK"))
	return _home_click();
if (BA.fastSubCompare(sub, "INITSTART"))
	return _initstart();
return BA.SubDelegator.SubNotFound;
}
}
