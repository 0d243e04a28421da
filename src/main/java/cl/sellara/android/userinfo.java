/*
 * Builds a page where the user reviews and edits their name, last name and email, then sends them
 * to the server. On creation the page sets up the root view, progress indicator and action bar. On
 * each appearance initStart rebuilds a list holding a subtitle and three text fields filled from
 * main._userdata, with a submit button at the bottom. btnLogin_Click validates the fields, posts
 * them to /users/user/update and branches on the JSON reply: it logs the user out, saves the user
 * and opens pageName, or shows a status message. The resumable subs are state machines; after
 * WaitFor or Sleep, the next resume enters the state set just before the return.
 */
package cl.sellara.android;

import android.view.View;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

public class userinfo extends B4AClass.ImplB4AClass implements BA.SubDelegator {
   /**
    * Static, so shared by every instance: the first innerInitialize fills it through loadHtSubs,
    * and each later BA receives the same map.
    */
   private static HashMap<String, Method> htSubs;
	public Common __c = null;
	/**
	 * Root view of the page, stored by _b4xpage_created; appear, invisible, refreshPage and the
	 * dialogs all work on it.
	 */
	public B4XViewWrapper cachedPropiedad = null;
    public B4XViewWrapper.XUI xui = null;
	public B4XViewWrapper dialogButton = null;
	public clsactionbar _actionbar = null;
	/**
	 * Layout suffix and language in use when the page was last built; _b4xpage_appear compares
	 * them with main's values to decide on a rebuild.
	 */
	public String layoutSuffix = "";
    public String language = "";
	public customlistview _listdata = null;
	public clsbutton loginButton = null;
    /**
     * Sets the visibility of the action bar's home button in _b4xpage_created and initStart;
     * home_click and the close request act only while that button shows.
     */
    public boolean busy = false;
    public as_textfieldadvanced emailField = null;
    public as_textfieldadvanced nameField = null;
    public as_textfieldadvanced lastNameField = null;
    /**
     * Template field; initStart assigns it to each of the three field members before
     * createTextField configures them.
     */
    public as_textfieldadvanced _xtextfieldsingle = null;
    public Object lock = null;
    /**
     * Page opened, hidden and restarted after a successful update, and the page home_click acts
     * on.
     */
    public String pageName = "";
    public B4XViewWrapper contentPanel = null;
    public clspd progress = null;
	// modules
	public dateutils dateUtils = null;
	public main mainModule = null;
	public xc appUtils = null;
	public col colorPalette = null;
	public firebasemessaging firebaseMessaging = null;
	public keeprunningservice keepRunningService = null;
	public starter starter = null;
	public b4xpages pages = null;
	public b4xcollections collections = null;
	public base64encodedecodeimage base64Codec = null;
	public httputils2service httpUtils = null;
	public xuiviewsutils xuiViewsUtils = null;

private void innerInitialize(BA ba) throws Exception {
// The BA is built once per instance, so a repeated call keeps the existing one.
if (this.ba == null) {
this.ba = new BA(ba, this, htSubs, "cl.sellara.android.userinfo");
if (htSubs == null) {
this.ba.loadHtSubs(getClass());
htSubs = this.ba.htSubs;
}
}
// In shell mode globals are set by reflection and the event is not raised; otherwise class_globals
// is raised through the BA.
if (BA.isShellModeRuntimeCheck(this.ba)) {
getClass().getMethod("_class_globals", userinfo.class).invoke(this, new Object[]{null});
return;
}
this.ba.raiseEvent2(null, true, "class_globals", false);
}
public String _b4xpage_appear() throws Exception{
this.cachedPropiedad.setColor(col.getOverlayColor(ba));
 // Rebuilds only when main's suffix or language differs from the values stored at the last build;
 // an unchanged setting skips straight to initStart.
 if (!layoutSuffix.equals(main._layoutsuffix) || !language.equals(main._language)) {
 this.layoutSuffix = main._layoutsuffix;
 this.language = main._language;
_b4xpage_created(this.cachedPropiedad);
}
// initStart runs on every appearance so the form shows the current main._userdata; the root then
// fades in over 300 ms.
_initstart();
this.cachedPropiedad.SetVisibleAnimated(300, true);
return "";
}
public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * State 1 goes to 3 when the home button shows and to 4 otherwise; state 3 runs home_click first,
 * and both branches complete with false.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(cl.sellara.android.userinfo parent) {
this.parent = parent;
}
cl.sellara.android.userinfo parent;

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
if (parent._actionbar.getHomeVisible()) {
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
}
}
}
}
public String _b4xpage_created(B4XViewWrapper _root) throws Exception{
// The root gets the overlay colour before the content panel is taken from it; the action bar is
// then added to that panel.
this.layoutSuffix = main._layoutsuffix; this.language = main._language;
this.cachedPropiedad = _root;
_root.setColor(col.getOverlayColor(ba));
this.contentPanel = xc.getContentPanel(ba, this.cachedPropiedad);
this.progress._initialize(ba, this, "", this.cachedPropiedad);
this.layoutSuffix = main._layoutsuffix; this.language = main._language;
this.cachedPropiedad.setColor(col.getOverlayColor(ba));
// Events from the bar use the prefix "actionBar"; its home button follows busy.
this._actionbar._initialize(ba, this, "actionBar");
this._actionbar.setHomeVisible(this.busy);
this._actionbar.setTitle(xc.Translate(ba, "MENU.USERDATA"));
this._actionbar.addToPanel(this.contentPanel);
// The bar is pinned to the top; initStart places the subtitle at the bar's height.
this._actionbar.getBarView().setTop(0);
this._actionbar.getBarView().setColor(col.getOverlayColor(ba));
return "";
}
public String _b4xpage_invisible() throws Exception{
// Guard so a call before _b4xpage_created leaves the unset root alone.
if (this.cachedPropiedad.IsInitialized()) { 
this.cachedPropiedad.setVisible(false);
this.cachedPropiedad.setColor(col.getOverlayColor(ba));
}
return "";
}
public void  _btnlogin_click() throws Exception{
ResumableSub_btnLogin_Click rsub = new ResumableSub_btnLogin_Click(this);
rsub.resume(ba, null);
}
/**
 * Validates the form, sends the update and handles the reply; the resume loop's catch sends
 * exceptions to state 47 while catchState is 47.
 */
public static class ResumableSub_btnLogin_Click extends BA.ResumableSub {
public ResumableSub_btnLogin_Click(cl.sellara.android.userinfo parent) {
this.parent = parent;
}
cl.sellara.android.userinfo parent;
// true while every field is valid
boolean _rx = false;
String _errmessage = "";
IME _ime = null;
httpjob _joblocal = null;
Map _oresuts = null;
Map _map1 = null;
b4xdialog _dialog = null;
PanelWrapper _p = null;
Common.ResumableSubWrapper _rs = null;
int _rxi = 0;
auxresult _auxresultobj = null;
auxerror500 _auxerror = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 50;
// A disabled button ends the sub at state 50 without validating anything.
if (parent.loginButton.getEnabled()) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_rx = true;
_errmessage = "";
break;

case 4:
this.state = 7;
// Each check also needs _rx, so only the first failure sets the message. Example: a valid email
// with name "Al" (2 chars) gives VALIDATE.NAME, and the last-name check is skipped.
if (parent.emailField._gettext().trim().equals("") && _rx) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_errmessage = xc.Translate(ba, "VALIDATE.EMAIL");
_rx = false;
break;

case 7:
this.state = 10;
// Runs after the empty-email check, so an empty email keeps VALIDATE.EMAIL rather than
// VALIDATE.EMAIL2.
if (!xc.isValidEmail(ba, parent.emailField._gettext().trim()) && _rx) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
_errmessage = xc.Translate(ba, "VALIDATE.EMAIL2");
_rx = false;
break;

case 10:
this.state = 13;
if (parent.nameField._gettext().trim().length() < 3 && _rx) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
_errmessage = xc.Translate(ba, "VALIDATE.NAME");
_rx = false;
break;

case 13:
this.state = 16;
if (parent.lastNameField._gettext().trim().length() < 3 && _rx) { 
this.state = 15;
}
break;

case 15:
this.state = 16;
_errmessage = xc.Translate(ba, "VALIDATE.LASTNAME");
_rx = false;
break;

case 16:
this.state = 49;
// Any failure shows one warning toast; otherwise the request path starts at 20.
if (!_rx) { 
this.state = 18;
} else {
this.state = 20;
}
break;

case 18:
this.state = 49;
Common.CallSubNew2(ba, main.getObject(), "setToast", Common.createMap(new Object[]{"msg", _errmessage, "template", "WARNING"}));
break;

case 20:
this.state = 21;
parent.progress._show(xc.Translate(ba, "LOGIN.SEND"));
// The keyboard is hidden before the progress indicator covers the form.
_ime = new IME();
_ime.Initialize("");
_ime.HideKeyboard(ba);
break;

case 21:
this.state = 48;
this.catchState = 47;
this.state = 23;
break;

case 23:
this.state = 24;
// From here until state 48 clears it, any exception resumes at 47.
this.catchState = 47;
parent.progress._show(xc.Translate(ba, "STATUS.UPDATING"));
_joblocal = new httpjob();
_joblocal._initialize(ba, "", parent);
_oresuts = new Map();
// Trimmed field values go under the keys nombre, apellido and email.
_oresuts = Common.createMap(new Object[]{"nombre", parent.nameField._gettext().trim(), "apellido", parent.lastNameField._gettext().trim(), "email", parent.emailField._gettext().trim()});
_joblocal = xc.buildRequest(ba, "/users/user/update", _joblocal, _oresuts);
_joblocal._getrequest().SetHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
// 10000 ms, so the job fails after 10 seconds without a reply.
_joblocal._getrequest().setTimeout(10000);
// WaitFor returns now; the jobdone result comes back as result[0] in state 51, which stores the
// job and moves to 24.
Common.WaitFor("jobdone", ba, this, _joblocal);
this.state = 51;
return;

case 24:
this.state = 45;
// An unsuccessful job shows the generic error screen at 44 without parsing a body.
if (_joblocal._success) { 
this.state = 26;
} else {
this.state = 44;
}
break;

case 26:
this.state = 27;
_map1 = new Map();
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
break;

case 27:
this.state = 42;
// codeLogin is checked before code, so a reply with codeLogin -2 logs out even when code is 0;
// code 0 saves, and anything else shows the status text.
if ((int) BA.ObjectToNumber(_map1.Get("codeLogin")) == -2) { 
this.state = 29;
} else if ((int) BA.ObjectToNumber(_map1.Get("code")) == 0) { 
this.state = 31;
} else {
this.state = 41;
}
break;

case 29:
this.state = 42;
Common.CallSubDelayed(ba, main.getObject(), "unLog");
break;

case 31:
this.state = 32;
// The reply map is stored as the user before the success dialog is built.
xc.saveUser(ba, _map1);
_joblocal._release();
_dialog = new b4xdialog();
_dialog._initialize(ba, parent.cachedPropiedad);
_dialog = xc.setupDialog(ba, _dialog);
_p = new PanelWrapper();
_p = xc.createPanel(ba, parent.cachedPropiedad, xc.Translate(ba, "LOGIN.UPDATE2"), "updated.info.json");
_rs = new Common.ResumableSubWrapper();
// The dialog shows only a positive button labelled with the upper-cased BTN.NEXT text; _rs
// completes when it closes.
_rs = _dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject()), "", "", xc.Translate(ba, "BTN.NEXT").toUpperCase());
parent.dialogButton = _dialog._getbutton(-3);
parent.dialogButton.setTextColor(col.getTextColor(ba));
// Example: a 300-px dialog base at density 1 gives a 290-px button at left 0, right-aligned text.
parent.dialogButton.setWidth(_dialog._base.getWidth() - Common.DipToCurrent(10));
parent.dialogButton.setLeft(0);
parent.dialogButton.SetTextAlignment("CENTER", "RIGHT");
// The target page is opened, then hidden and restarted through delayed calls that run after this
// sub yields.
b4xpages._mainpage(ba)._openpage(parent.pageName);
Common.CallSubDelayed(ba, b4xpages._getpage(ba, parent.pageName), "B4XPage_Invisible");
Common.CallSubDelayed(ba, b4xpages._getpage(ba, parent.pageName), "initStart");
break;

case 32:
this.state = 35;
if (parent.pageName.toLowerCase().equals("mainpage")) { 
this.state = 34;
}
break;

case 34:
this.state = 35;
break;

case 35:
this.state = 36;
// The progress is dismissed before waiting, so the dialog is not covered; the result arrives in
// state 52.
parent.progress.dismiss();
Common.WaitFor("complete", ba, this, _rs);
this.state = 52;
return;

case 36:
this.state = 39;
// Only the main page has its creation re-run before the panel is hidden.
if (parent.pageName.toLowerCase().equals("mainpage")) { 
this.state = 38;
}
break;

case 38:
this.state = 39;
Common.CallSubNew(ba, b4xpages._getpage(ba, parent.pageName), "reB4XPage_Created");
break;

case 39:
this.state = 42;
xc.hidePanel(ba, parent.pageName);
break;

case 41:
this.state = 42;
_auxresultobj = new auxresult();
// status from the reply is passed as the message of the result screen.
_auxresultobj._initialize(ba, parent.cachedPropiedad, false, BA.ObjectToString(_map1.Get("status")));
_auxresultobj._show();
break;

case 42:
this.state = 45;
break;

case 44:
this.state = 45;
_auxerror = new auxerror500();
_auxerror._initialize(ba, parent.cachedPropiedad);
_auxerror._show();
break;

case 45:
this.state = 48;
// Runs for both success and failure replies once their branch ends.
_joblocal._release();
break;

case 47:
this.state = 48;
this.catchState = 0;
// Shows the text of the last exception; the job is released only if it was created before the
// throw.
xc.showError(ba, BA.ObjectToString(Common.LastException(ba)));
if (_joblocal != null) _joblocal._release();
break;

case 48:
this.state = 49;
this.catchState = 0;
// One yield before the progress indicator is dismissed in state 54.
Common.Sleep(ba, this, 0);
this.state = 54;
return;

case 49:
this.state = 50;
break;

case 50:
this.state = -1;
break;

case 51:
this.state = 24;
_joblocal = (httpjob) result[0];
break;

case 52:
this.state = 36;
// The dialog's result code is kept, and the dialog is closed with -3, the button id it was built
// with.
_rxi = (Integer) result[0];
_dialog._close(-3);
Common.Sleep(ba, this, 0);
this.state = 53;
return;

case 53:
this.state = 36;
Common.LogImpl("3266862674", "reB4XPage_Created", 0);
Common.LogImpl("3266862675", parent.pageName, 0);
break;

case 54:
this.state = 49;
parent.progress.dismiss();
break;

            }
        } 
        catch (Exception e) {
            // With catchState 0 the exception leaves the sub; otherwise the loop jumps to the
            // handler state and records the exception for LastException.
            if (catchState == 0)
                throw e;
            state = catchState;
			ba.setLastException(e);
        }
    }
}
}
/**
 * Creates every view and helper wrapper the page uses; runs through innerInitialize before
 * _initialize sets its own values.
 */
public String _class_globals() throws Exception{
this.cachedPropiedad = new B4XViewWrapper();
this.xui = new B4XViewWrapper.XUI();
this.dialogButton = new B4XViewWrapper();
this._actionbar = new clsactionbar();
this.layoutSuffix = "";
this.language = "";
this._listdata = new customlistview();
this.loginButton = new clsbutton();
this.busy = false;
this.emailField = new as_textfieldadvanced();
this.nameField = new as_textfieldadvanced();
this.lastNameField = new as_textfieldadvanced();
this._xtextfieldsingle = new as_textfieldadvanced();
this.lock = new Object();
this.pageName = "";
this.contentPanel = new B4XViewWrapper();
this.progress = new clspd();
return "";
}
public String _home_click() throws Exception{
// Nothing happens unless the home button is visible.
if (_actionbar.getHomeVisible()) { 
b4xpages._getmanager(ba)._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(pageName);
Common.CallSubNew(ba, b4xpages._getpage(ba, pageName), "B4XPage_Invisible");
xc.hidePanel(ba, pageName);
}
return "";
}
public String _ime_heightchanged(int _newheight,int _oldheight) throws Exception{
// The list is stretched to the new keyboard-free height. Example: new height 800 with the list's
// top at 100 gives 700, and _base_resize then lays the items out for 700.
_listdata._asview().setHeight(_newheight - _listdata._asview().getTop());
_listdata._base_resize(_listdata._asview().getWidth(), _listdata._asview().getHeight());
return "";
}
/**
 * Transition animation is set to 0 on the shared page manager, so it affects every page switch,
 * not just this page.
 */
public Object _initialize(BA ba) throws Exception{
innerInitialize(ba);
layoutSuffix = main._layoutsuffix;
language = main._language;
b4xpages._getmanager(this.ba)._transitionanimationduration = 0;
busy = false;
return this;
}
public void  _initstart() throws Exception{
ResumableSub_initStart rsub = new ResumableSub_initStart(this);
rsub.resume(ba, null);
}
/**
 * Builds the form in two steps: states 0 to 8 choose texts and build the subtitle, and state 9,
 * after one Sleep, loads the list and adds rows.
 */
public static class ResumableSub_initStart extends BA.ResumableSub {
public ResumableSub_initStart(cl.sellara.android.userinfo parent) {
this.parent = parent;
}
cl.sellara.android.userinfo parent;
String _instructions = "";
String _btntext = "";
clssubtitle _titlebar = null;
B4XViewWrapper _p2 = null;
B4XViewWrapper _p3 = null;
EditTextWrapper _et = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._actionbar.setHomeVisible(parent.busy);
_instructions = "";
_btntext = "";
break;

case 1:
// texts depend on whether the profile is empty, complete or partly filled
this.state = 8;
// Example: an email with empty nombre and apellido is neither all empty nor all filled, so state 7
// picks the update texts.
if (main._userdata.Get("email").equals("") && main._userdata.Get("nombre").equals("") && main._userdata.Get("apellido").equals("")) { 
this.state = 3;
} else if (!main._userdata.Get("email").equals("") && !main._userdata.Get("nombre").equals("") && !main._userdata.Get("apellido").equals("")) { 
this.state = 5;
} else {
this.state = 7;
}
break;

case 3:
this.state = 8;
_instructions = xc.Translate(ba, "LOGIN.FINALIZE");
_btntext = xc.Translate(ba, "BTN.FINALIZE").toUpperCase();
break;

case 5:
this.state = 8;
_instructions = xc.Translate(ba, "LOGIN.CONFIRM");
_btntext = xc.Translate(ba, "BTN.CONFIRM").toUpperCase();
break;

case 7:
this.state = 8;
_instructions = xc.Translate(ba, "LOGIN.UPDATE");
_btntext = xc.Translate(ba, "BTN.UPDATE").toUpperCase();
break;

case 8:
this.state = -1;
_titlebar = new clssubtitle();
_titlebar._initialize(ba, parent, "");
_titlebar.setText(_instructions);
_titlebar._setwraptext(true); // the instructions are read whole
_titlebar.setVisible(true);
_titlebar.InitLayout();
// The subtitle sits directly below the action bar.
_titlebar.getView().setTop(parent._actionbar.getBarView().getHeight());
// Yields once before the list is loaded; the rest of the build runs in state 9.
Common.Sleep(ba, this, 0);
this.state = 9;
return;

case 9:
this.state = -1;
// A form built before (the page opened again, or initStart run twice) goes with its button, so one form shows.
if (parent._listdata.IsInitialized()) parent._listdata._asview().RemoveViewFromParent();
if (parent.loginButton.IsInitialized()) parent.loginButton.AsView().RemoveViewFromParent();
// Loading xListData sets _listdata again, which the previous two lines rely on having been
// removed.
parent.contentPanel.LoadLayout("xListData", ba);
parent._listdata._asview().setColor(col.getOverlayColor(ba));
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _titlebar.getView().getObject()), "");

_p2 = new B4XViewWrapper();
_p2 = B4XViewWrapper.XUI.CreatePanel(ba, "");
// Each row starts at xc.Scale(100) wide and 200 dip tall; the height is cut to the field's height
// once it exists.
_p2.SetLayoutAnimated(0, 0, 0, xc.Scale(ba, 100.0), Common.DipToCurrent(200));
_p3 = new B4XViewWrapper();
_p3 = B4XViewWrapper.XUI.CreatePanel(ba, "");
// The inner panel is inset 10 dip on each side of the row.
_p2.AddView((View) _p3.getObject(), Common.DipToCurrent(10), 0, xc.Scale(ba, 100.0) - Common.DipToCurrent(20), Common.DipToCurrent(200));
_p3.LoadLayout("xTextFieldSingle", ba);
parent.nameField = parent._xtextfieldsingle;
parent.nameField = xc.createTextField(ba, Common.createMap(new Object[]{"object", parent.nameField, "panel", _p3.getObject(), "title", "Nombre", "info", "", "text", main._userdata.Get("nombre"), "hint", "", "ShowClearButton", true, "prefix", "", "prefixFont", xc.GetFont(ba, xc.fontKey), "type", ""}));
_p3.setColor(Common.Colors.Red);
_p3.setHeight(parent.nameField._mbase.getHeight());
// The row is 10 dip taller than the field, leaving a gap between list items.
_p2.setHeight(parent.nameField._mbase.getHeight() + Common.DipToCurrent(10));
parent.nameField._refresh();
parent._listdata._add(_p2, "");
_et = new EditTextWrapper();
_et = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) parent.nameField._gettextfield().getObject());
// Android input type: 1 is the text class and 4096 the flag for capital characters.
_et.setInputType(Bit.Or(1, 4096));

_p2 = new B4XViewWrapper();
_p2 = B4XViewWrapper.XUI.CreatePanel(ba, "");
_p2.SetLayoutAnimated(0, 0, 0, xc.Scale(ba, 100.0), Common.DipToCurrent(200));
_p3 = new B4XViewWrapper();
_p3 = B4XViewWrapper.XUI.CreatePanel(ba, "");
_p2.AddView((View) _p3.getObject(), Common.DipToCurrent(10), 0, xc.Scale(ba, 100.0) - Common.DipToCurrent(20), Common.DipToCurrent(200));
_p3.LoadLayout("xTextFieldSingle", ba);
parent.lastNameField = parent._xtextfieldsingle;
parent.lastNameField = xc.createTextField(ba, Common.createMap(new Object[]{"object", parent.lastNameField, "panel", _p3.getObject(), "title", "Apellido", "info", "", "text", main._userdata.Get("apellido"), "hint", "", "ShowClearButton", true, "prefix", "", "prefixFont", xc.GetFont(ba, xc.fontKey), "type", ""}));
_p3.setColor(Common.Colors.Red);
_p3.setHeight(parent.lastNameField._mbase.getHeight());
_p2.setHeight(parent.lastNameField._mbase.getHeight() + Common.DipToCurrent(10));
parent.lastNameField._refresh();
parent._listdata._add(_p2, "");
_et = new EditTextWrapper();
_et = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) parent.lastNameField._gettextfield().getObject());
_et.setInputType(Bit.Or(1, 4096));

_p2 = new B4XViewWrapper();
_p2 = B4XViewWrapper.XUI.CreatePanel(ba, "");
_p2.SetLayoutAnimated(0, 0, 0, xc.Scale(ba, 100.0), Common.DipToCurrent(200));
_p3 = new B4XViewWrapper();
_p3 = B4XViewWrapper.XUI.CreatePanel(ba, "");
_p2.AddView((View) _p3.getObject(), Common.DipToCurrent(10), 0, xc.Scale(ba, 100.0) - Common.DipToCurrent(20), Common.DipToCurrent(200));
_p3.LoadLayout("xTextFieldSingle", ba);
parent.emailField = parent._xtextfieldsingle;
parent.emailField = xc.createTextField(ba, Common.createMap(new Object[]{"object", parent.emailField, "panel", _p3.getObject(), "title", "Email", "info", "", "text", main._userdata.Get("email"), "hint", "", "ShowClearButton", true, "prefix", "", "prefixFont", xc.GetFont(ba, xc.fontKey), "type", ""}));
_p3.setHeight(parent.emailField._mbase.getHeight());
_p2.setHeight(parent.emailField._mbase.getHeight() + Common.DipToCurrent(10));
parent.emailField._refresh();
parent._listdata._add(_p2, "");
_et = new EditTextWrapper();
_et = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText) parent.emailField._gettextfield().getObject());
_et.setInputType(Bit.Or(1, 32)); // the text class (1) with it: 32 alone reads as no class

parent.cachedPropiedad.setVisible(true);
parent.loginButton._initialize(ba, parent, "btnLogin");
parent.loginButton.setText(_btntext);
// Device width minus 10 dip on each side, matching the inset of the field rows.
parent.loginButton.setWidth(Common.GetDeviceLayoutValues(ba).Width - Common.DipToCurrent(20));
parent.loginButton.show();
xc.alignTop(ba, parent._listdata, 0);
xc.alignBottom(ba, parent._listdata, 0);
// Example at density 1: content height 1000 and button height 50 put the button's top at 1000 - 50
// - 15 = 935.
parent.contentPanel.AddView((View) parent.loginButton.AsView().getObject(), Common.DipToCurrent(10), parent.contentPanel.getHeight() - parent.loginButton.getButtonHeight() - Common.DipToCurrent(15), Common.GetDeviceLayoutValues(ba).Width - Common.DipToCurrent(20), parent.loginButton.getButtonHeight());
break;

            }
        }
    }
}
public String refreshPage() throws Exception{
// Rebuilds only after the page has a root; before creation the call does nothing.
if (cachedPropiedad.IsInitialized()) { 
_b4xpage_created(cachedPropiedad);
}
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_APPEAR")) {
return _b4xpage_appear();
}
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
return _b4xpage_created((B4XViewWrapper) args[0]);
}
if (BA.fastSubCompare(sub, "B4XPAGE_INVISIBLE")) {
return _b4xpage_invisible();
}
if (BA.fastSubCompare(sub, "HOME_CLICK")) {
return _home_click();
}
return BA.SubDelegator.SubNotFound;
}
/**
 * Left empty; btnLogin_Click receives the jobdone and complete results through its WaitFor calls
 * as the resume result array.
 */
public void  _complete(int _resultcode) throws Exception{
}
public void  _jobdone(httpjob _job) throws Exception{
}
}
