/*
 * Drives a home page that fills a scrolling list with a logo, two text blocks, a divider, three
 * menu entries and a spacer, and sends one confirmed HTTP request from that page. The framework
 * calls _initialize first, then B4XPage_Created builds the action bar, bottom view and list, and
 * B4XPage_Appear rebuilds that frame only when the layout suffix or language cached on the page
 * differs from main's values, then repopulates the list through _initstart. Button taps arrive as
 * events: the contact entry opens a confirmation sheet and, on confirm, posts to the server. Taps
 * on the logo are counted against a timer to flip main's recording flag. The cached strings, the
 * tap counter and the shared bottom sheet are the state that these handlers share.
 */
package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class userhome extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by every instance; it is filled by reflection for the first instance
     * only and then reused.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is built only once per instance, so a second innerInitialize call keeps the
        // existing one and only reruns the globals.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.userhome");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches end in _class_globals, which recreates the view wrappers and resets the
        // tap counter and cached strings.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", cl.sellara.android.userhome.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper root = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper.XUI xui = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper label = null;
    public cl.sellara.android.clsactionbar _actionbar = null;
    /**
     * Compared with main._layoutsuffix and main._language on every appearance to decide whether
     * the page frame is rebuilt.
     */
    public String cachedPropiedad = "";
    public String cachedLanguage = "";
    public b4a.example3.customlistview _listdata = null;
    public anywheresoftware.b4a.objects.Timer elockTimer = null;
    /**
     * Counts logo taps; _tmrelock_tick sets it back to zero.
     */
    public int clickCount = 0;
    /**
     * Shared with _btncontact_click, which re-initializes it on every tap, and with _home_click,
     * which closes it when it is shown.
     */
    public cl.sellara.android.clsbottomconfirm bottomConfirm = null;
    public anywheresoftware.b4a.objects.B4XViewWrapper bottomView = null;
    public cl.sellara.android.clspd loadingOverlay = null;
    public b4a.example.dateutils dateUtils = null;
    public cl.sellara.android.main mainModule = null;
    public cl.sellara.android.xc appUtils = null;
    public cl.sellara.android.col colorHelper = null;
    public cl.sellara.android.firebasemessaging firebaseMessaging = null;
    public cl.sellara.android.keeprunningservice keepRunningService = null;
    public cl.sellara.android.starter starter = null;
    public cl.sellara.android.b4xpages b4xPages = null;
    public cl.sellara.android.b4xcollections b4xCollections = null;
    public cl.sellara.android.base64encodedecodeimage base64Image = null;
    public cl.sellara.android.httputils2service httpUtils2Service = null;
    public cl.sellara.android.xuiviewsutils xuiViewsUtils = null;

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stored so that the dispatched sub can read its sender.
BA.senderHolder.set(sender);
// Only these three names are matched here; any other name returns SubNotFound.
if (BA.fastSubCompare(sub, "B4XPAGE_APPEAR"))
	return _b4xpage_appear();
if (BA.fastSubCompare(sub, "B4XPAGE_INVISIBLE"))
	return _b4xpage_invisible();
if (BA.fastSubCompare(sub, "HOME_CLICK"))
	return _home_click();
return BA.SubDelegator.SubNotFound;
}
/**
 * Runs on every appearance; the list is always refilled, while the frame is rebuilt only after a
 * property or language change.
 */
public String  _b4xpage_appear() throws Exception{
root.setColor(col._getoverlaycolor(ba));
// Rebuild the page when the property or the language changed since the last build
if ((cachedPropiedad.equals(main._layoutsuffix) == false) || (cachedLanguage.equals(main._language) == false)) { 
// The cache is updated before the rebuild, so if cachedLanguage was "es" and main._language is
// "en", the next appearance with "en" skips _b4xpage_created.
cachedPropiedad = main._layoutsuffix;
cachedLanguage = main._language;
_b4xpage_created(root);
 };
// _initstart clears the list before refilling it, so each appearance shows one fresh set of items.
_initstart();
// Fades the root in over 300 ms after the rebuild is scheduled.
root.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * The returned resumable always completes with False, so the framework never closes this page on
 * its own.
 */
public anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
/**
 * Walks states 0, 1, then 3 when the action bar is showing, then 4; every path ends by returning
 * False.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(cl.sellara.android.userhome parent) {
this.parent = parent;
}
cl.sellara.android.userhome parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// When the action bar is not showing, the flow goes straight to state 4 and home_click is not
// called.
if (parent._actionbar._getisshowing()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._home_click();
// The page is never closed by the system; navigation is handled by home_click
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;

case 4:
this.state = -1;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;

            }
        }
    }
}
/**
 * Called by the framework and again from _b4xpage_appear and _refreshpage, and it returns to the
 * caller as soon as the first Sleep is reached.
 */
public void  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
ResumableSub_B4XPage_Created rsub = new ResumableSub_B4XPage_Created(this,_root1);
rsub.resume(ba, null);
}
public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
public ResumableSub_B4XPage_Created(cl.sellara.android.userhome parent,anywheresoftware.b4a.objects.B4XViewWrapper _root1) {
this.parent = parent;
this._root1 = _root1;
}
cl.sellara.android.userhome parent;
anywheresoftware.b4a.objects.B4XViewWrapper _root1;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = -1;
// The caches are also set here, so a rebuild started from _refreshpage records the values it was
// built with.
parent.cachedPropiedad = main._layoutsuffix;
parent.cachedLanguage = main._language;
parent.root = _root1;
parent.root.setColor(col._getoverlaycolor(ba));
// The bottom view has to exist before state 1 hands it to the action bar as its content view and
// loads the list layout into it.
parent.bottomView = xc._loadbottomview(ba,parent.root);
parent.bottomConfirm._initialize(ba,parent,"clsBottom",parent.root);
parent.loadingOverlay._initialize(ba,parent,"",parent.root);
// Sleep(0) yields to the message queue, so the action bar and list are set up in state 1 after the
// caller has returned.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 1;
return;

case 1:
this.state = -1;
parent.root.setColor(col._getoverlaycolor(ba));
parent._actionbar._initialize(ba,parent,"actionBar");
parent._actionbar._settitle("LlaveMovil HOME");
parent._actionbar._sethomeenabled(anywheresoftware.b4a.keywords.Common.True);
parent._actionbar._setcontentview(parent.bottomView);
parent._actionbar._getpanel().setTop((int) (0));
parent._actionbar._getpanel().setColor(col._getoverlaycolor(ba));
// The loaded layout provides _listdata, so this has to run before the list is colored and
// configured on the following lines.
parent.bottomView.LoadLayout("xListData",ba);
parent._listdata._asview().setColor(col._getoverlaycolor(ba));
xc._configurelist(ba,parent._listdata,(int) (0));
xc._configurelistitems(ba,parent._listdata,(int) (0));
if (true) break;

            }
        }
    }
}
/**
 * Nothing happens before root is initialized; afterwards the page is hidden and recolored so it is
 * ready for the next fade-in.
 */
public String  _b4xpage_invisible() throws Exception{
if (root.IsInitialized()) { 
root.setVisible(anywheresoftware.b4a.keywords.Common.False);
root.setColor(col._getoverlaycolor(ba));
 };
return "";
}
/**
 * Removes the registered page first and then navigates, so the page is opened from scratch;
 * Remote_Reset goes to whichever page is current after the navigation.
 */
public String  _btnconfig_click(Object _value) throws Exception{
b4xpages._getmanager(ba)._removepage("pUserBLE");
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(b4xpages._getpage(ba,"pUserBLE")),"B4XPage_Invisible");
xc._navigateto(ba,"pUserBLE");
b4xpages._getmanager(ba)._callsubonpage(b4xpages._getmanager(ba)._getcurrentpage(),"Remote_Reset",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
/**
 * The caller's argument is always replaced by the value of the sheet button that was tapped before
 * it is tested.
 */
public void  _btncontact_click(Object _value) throws Exception{
ResumableSub_btnContact_Click rsub = new ResumableSub_btnContact_Click(this,_value);
rsub.resume(ba, null);
}
public static class ResumableSub_btnContact_Click extends BA.ResumableSub {
public ResumableSub_btnContact_Click(cl.sellara.android.userhome parent,Object _value) {
this.parent = parent;
this._value = _value;
}
cl.sellara.android.userhome parent;
Object _value;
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
if (true) break;

case 1:
this.state = 4;
// The previous sheet's container is detached before re-initializing, so repeated taps do not stack
// sheets on the root.
if (parent.bottomConfirm.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.bottomConfirm._container.RemoveViewFromParent();
 if (true) break;

case 4:
this.state = 5;
parent.bottomConfirm._initialize(ba,parent,"clsBottom",parent.root);
parent.bottomConfirm._title = "LlaveMovil HOME";
parent.bottomConfirm._message = ""+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(xc._gettext(ba,"HOME.SUBMIT")));
// Each button map carries a value: Cancel gives False and Send gives True, and that value comes
// back in result[0] once the sheet raises its click event.
parent.bottomConfirm._buttons.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("btnType"),(Object)(parent.bottomConfirm._btn_dark),(Object)("title"),(Object)(xc._gettext(ba,"BTN.CANCEL").toUpperCase()),(Object)("value"),(Object)(anywheresoftware.b4a.keywords.Common.False)}).getObject()));
parent.bottomConfirm._buttons.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("btnType"),(Object)(parent.bottomConfirm._btn_info),(Object)("title"),(Object)(xc._gettext(ba,"BTN.SEND").toUpperCase()),(Object)("value"),(Object)(anywheresoftware.b4a.keywords.Common.True)}).getObject()));
parent.bottomConfirm._showbuttons();
// Yields once so the buttons are laid out before the sheet is shown in state 15.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 15;
return;

case 15:
this.state = 5;
parent.bottomConfirm._show();
anywheresoftware.b4a.keywords.Common.WaitFor("clsbottom_btnclick", ba, this, (Object)(parent.bottomConfirm));
this.state = 16;
return;

case 16:
this.state = 5;
// States 4, 15 and 16 always run in sequence, so _value here is always the tapped button's value.
_value = result[0];
if (true) break;

case 5:
this.state = 14;
// A False value goes straight to state 14 and ends without a request.
if (BA.ObjectToBoolean(_value)) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
parent.loadingOverlay._show(xc._gettext(ba,"STATUS.UPDATING"));
// The URL is built by concatenation, then signed; the logged line is the signed URL plus the form
// body.
_url = main._statustext+main._apipath+"login.all.aspx";
_data = "FLAG=HOME";
_url = xc._signurl(ba,_url);
xc._logrequest(ba,_url+"&"+_data);
_joblocal = new cl.sellara.android.httpjob();
// The job is given this page as its target, so its completion reaches the jobdone wait in this
// flow.
_joblocal._initialize(ba,"",parent);
_joblocal._poststring(_url,_data);
// Headers and the timeout are set after _poststring, because that call prepares the request they
// are applied to; the timeout is 10000 ms, that is 10 seconds.
_joblocal._getrequest().SetHeader("token",BA.ObjectToString(main._uihelper._getvalue("firebaseToken")));
_joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
_joblocal._getrequest().setTimeout((int) (10000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_joblocal));
this.state = 17;
return;

case 17:
this.state = 8;
_joblocal = (cl.sellara.android.httpjob) result[0];
// The loading overlay is hidden before either outcome is shown.
parent.loadingOverlay._hide();
 if (true) break;

case 8:
this.state = 13;
// On success a result panel is shown and the app navigates to MainPage; on failure an error panel
// is shown and the page stays.
if (_joblocal._success) { 
this.state = 10;
}else {
this.state = 12;
}if (true) break;

case 10:
this.state = 13;
_auxresultobj = new cl.sellara.android.auxresult();
_auxresultobj._initialize(ba,parent.root,anywheresoftware.b4a.keywords.Common.True,xc._gettext(ba,"ELOCK.SENT"));
_auxresultobj._show();
xc._navigateto(ba,"MainPage");
 if (true) break;

case 12:
this.state = 13;
_auxerror = new cl.sellara.android.auxerror500();
_auxerror._initialize(ba,parent.root);
_auxerror._show();
 if (true) break;

case 13:
this.state = 14;
// State 13 is reached from both the success and the failure branch, so the job is released once in
// either case.
_joblocal._release();
 if (true) break;

case 14:
this.state = -1;
 if (true) break;

            }
        }
    }
}
/**
 * Runs inside innerInitialize, before _initialize initializes elockTimer, so the timer object
 * exists by then.
 */
public String  _class_globals() throws Exception{
root = new anywheresoftware.b4a.objects.B4XViewWrapper();
xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
label = new anywheresoftware.b4a.objects.B4XViewWrapper();
_actionbar = new cl.sellara.android.clsactionbar();
cachedPropiedad = "";
cachedLanguage = "";
_listdata = new b4a.example3.customlistview();
elockTimer = new anywheresoftware.b4a.objects.Timer();
clickCount = (int) (0);
bottomConfirm = new cl.sellara.android.clsbottomconfirm();
bottomView = new anywheresoftware.b4a.objects.B4XViewWrapper();
loadingOverlay = new cl.sellara.android.clspd();
return "";
}
/**
 * Each tap adds one to the count and enables the 7000 ms timer; the tenth tap must land before the
 * timer ticks and clears the count.
 */
public String  _elock_click() throws Exception{
clickCount = (int) (clickCount+1);
elockTimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
elockTimer.setInterval((long) (7000));
cl.sellara.android.clsdrawpanel _draw = null;
_draw = new cl.sellara.android.clsdrawpanel();
_draw._initialize(ba,this,"");
_draw._drawtext(xc._geticonglyph(ba,(int) (0xf0433)),xc._createiconfont(ba,xc._basefontsize*3.0F),anywheresoftware.b4a.keywords.Common.Colors.Red);
// Ten taps within the timer interval toggle the debug mode
if (clickCount==10) { 
clickCount = (int) (0);
// Flips the flag, shows a toast with the SUCCESS template when recording is now on and DANGER when
// it is off, then copies the flag to the page manager.
main._isrecording = anywheresoftware.b4a.keywords.Common.Not(main._isrecording);
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,main.getObject(),"setToast",(Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("msg"),(Object)("MODO DEBUG: "+BA.ObjectToString(main._isrecording)),(Object)("template"),(Object)((main._isrecording?"SUCCESS":"DANGER"))})));
b4xpages._getmanager(ba)._isrecordingflag = main._isrecording;
 };
return "";
}
/**
 * Acts only while the action bar is showing: an open sheet is closed first, and only with no sheet
 * open does it hide the pages and navigate to MainPage.
 */
public String  _home_click() throws Exception{
if (_actionbar._getisshowing()) { 
if (bottomConfirm._getisshown()) { 
bottomConfirm._hide();
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(b4xpages._getmanager(ba)),"B4XPage_Invisible");
xc._navigateto(ba,"MainPage");
 };
 };
return "";
}
/**
 * innerInitialize must run first, because it creates ba and runs _class_globals, which creates the
 * timer initialized on the next line.
 */
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
// Starts with a 1000 ms interval; _elock_click later sets it to 7000 ms.
elockTimer.Initialize(ba,"tmrElock",(long) (1000));
cachedPropiedad = main._layoutsuffix;
cachedLanguage = main._language;
// Sets the page manager's index to 0 whenever this page is initialized.
b4xpages._getmanager(ba)._pageindex = (int) (0);
return this;
}
/**
 * Returns at its first Sleep, so the list is filled after the caller continues.
 */
public void  _initstart() throws Exception{
ResumableSub_initStart rsub = new ResumableSub_initStart(this);
rsub.resume(ba, null);
}
public static class ResumableSub_initStart extends BA.ResumableSub {
public ResumableSub_initStart(cl.sellara.android.userhome parent) {
this.parent = parent;
}
cl.sellara.android.userhome parent;
anywheresoftware.b4a.objects.PanelWrapper _plogo = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bm = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.StringUtils _su = null;
cl.sellara.android.clsmenuitem _clsmenu = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 1;
return;

case 1:
this.state = -1;
// Clearing first keeps repeated appearances from adding duplicate items.
parent._listdata._clear();
_plogo = new anywheresoftware.b4a.objects.PanelWrapper();
_plogo = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent.xui.CreatePanel(ba,"eLock").getObject()));
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
// The image view uses the event name eLock, so taps on the logo reach _elock_click.
_iv.Initialize(ba,"eLock");
// The 1 dip height is a placeholder until the bitmap's size is known.
_plogo.AddView((android.view.View)(_iv.getObject()),(int) (0),(int) (0),xc._scale(ba,100.0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_bm = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_bm = (anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"lm.home.jpg").getObject()));
_iv.setBitmap((android.graphics.Bitmap)(_bm.getObject()));
_iv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// Keep the image's aspect ratio at the scaled width
_iv.setHeight((int) ((_bm.getHeight()/(double)_bm.getWidth())*xc._scale(ba,100.0)));
_plogo.setHeight(_iv.getHeight());
parent._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_plogo.getObject()))),"");
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(ba,"");
// parent.label wraps the same view as _l, so the color and font set through it apply to the text
// measured below.
parent.label = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_l.getObject())));
_l.setText(BA.ObjectToCharSequence(xc._gettext(ba,"HOME.TEXT1")+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+xc._gettext(ba,"HOME.TEXT2")+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+" "));
parent.label.setTextColor(col._getcheckedcolor(ba));
parent.label.setFont(xc._createfont(ba,xc._basefontsize));
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.Initialize(ba,"");
// The label is inset 10 dip on each side, so its width is the scaled width minus 20 dip; its
// height is a placeholder.
_p.AddView((android.view.View)(_l.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (xc._scale(ba,100.0)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_su = new anywheresoftware.b4a.objects.StringUtils();
// The height is the measured text height plus 20 dip of padding, and the panel takes the same
// height.
_l.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_l.getObject()),BA.ObjectToCharSequence(_l.getText()))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_p.setHeight(_l.getHeight());
_p.setColor(col._getoverlaycolor(ba));
parent._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_p.getObject()))),"");
// A 30 dip divider drawn in the checked color separates the text from the menu entries.
parent._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), xc._createdivider(ba,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),col._getcheckedcolor(ba)).getObject())),"");
_clsmenu = new cl.sellara.android.clsmenuitem();
// Each menu entry's event prefix (btnContact, btnRequest, btnConfig) names the click subs that
// receive its taps.
_clsmenu._initialize(ba,parent,"btnContact");
_clsmenu._seticoncolor(col._getcontrasttextcolor(ba));
_clsmenu._seticontypeface(xc._createfont(ba,xc._iconfontsize));
_clsmenu._settitle(xc._gettext(ba,"HOME.TEXT3").toUpperCase());
_clsmenu._showdivider = anywheresoftware.b4a.keywords.Common.True;
_clsmenu.iconData = anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("icon"),(Object)(xc._geticonglyph(ba,(int) (0xf02fd))),(Object)("color"),(Object)(col._getinfocolor(ba))});
_clsmenu._build();
parent._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _clsmenu._view().getObject())),"");
_clsmenu = new cl.sellara.android.clsmenuitem();
_clsmenu._initialize(ba,parent,"btnRequest");
_clsmenu._seticoncolor(col._getcontrasttextcolor(ba));
_clsmenu._seticontypeface(xc._createfont(ba,xc._iconfontsize));
_clsmenu._settitle(xc._gettext(ba,"HOME.DEVICEPURCHASE").toUpperCase());
_clsmenu._showdivider = anywheresoftware.b4a.keywords.Common.True;
_clsmenu.iconData = anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("icon"),(Object)(xc._geticonglyph(ba,(int) (0xf0d66))),(Object)("color"),(Object)(col._getinfocolor(ba))});
_clsmenu._build();
parent._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _clsmenu._view().getObject())),"");
_clsmenu = new cl.sellara.android.clsmenuitem();
_clsmenu._initialize(ba,parent,"btnConfig");
_clsmenu._seticoncolor(col._getcontrasttextcolor(ba));
_clsmenu._seticontypeface(xc._createfont(ba,xc._iconfontsize));
_clsmenu._settitle(xc._gettext(ba,"HOME.TEXT4").toUpperCase());
_clsmenu._showdivider = anywheresoftware.b4a.keywords.Common.True;
_clsmenu.iconData = anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("icon"),(Object)(xc._geticonglyph(ba,(int) (0xf1a8a))),(Object)("color"),(Object)(col._getinfocolor(ba))});
_clsmenu._build();
parent._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _clsmenu._view().getObject())),"");
// A 50 dip spacer ends the list.
parent._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), xc._createspacer(ba,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))).getObject())),"");
// Yields so the new items are laid out before the list jumps to the first one and item
// configuration runs after a second yield.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 2;
return;

case 2:
this.state = -1;
parent._listdata._jumptoitem((int) (0));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 3;
return;

case 3:
this.state = -1;
xc._configurelistitems(ba,parent._listdata,(int) (0));
 if (true) break;

            }
        }
    }
}
/**
 * Rebuilds the frame only when root is initialized; the list contents are refilled on the next
 * appearance.
 */
public String  _refreshpage() throws Exception{
if (root.IsInitialized()) { 
_b4xpage_created(root);
 };
return "";
}
/**
 * Clears the count and stops the timer, so the next logo tap starts a new counting window.
 */
public String  _tmrelock_tick() throws Exception{
clickCount = (int) (0);
elockTimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
// Targets of the Wait For events
public void  _click(Object _value) throws Exception{
}
public void  _jobdone(cl.sellara.android.httpjob _joblocal) throws Exception{
}
}
