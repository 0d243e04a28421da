/*
 * Runs a form page where the user enters a mobile number and a 6-digit SIM validation code, then
 * tries to log in with them. _initialize builds the BA and field objects. B4XPage_Created sets up
 * the action bar and list and calls _initstart, which adds the two text fields and a save button.
 * _initstart also stores both fields in _datamap under "txtMovil" and "txtSimValidation".
 * _btnsave_click reads the fields back through that map and validates them. It stores the values
 * as settings and posts a login; it keeps the values and shows MainPage when the login succeeds,
 * and otherwise restores the previous settings.
 */
package cl.sellara.android;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

public class usersim extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: the first to initialize loads the method table from its class, and
     * later instances hand the cached table to their BA.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * The BA is created only once per instance, but class_globals runs on every call, reflectively
     * in shell mode and through raiseEvent2 otherwise, resetting each field that _class_globals
     * assigns.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.usersim");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba))
			getClass().getMethod("_class_globals", cl.sellara.android.usersim.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Body is empty; the login reply is handled in the save flow, which resumes at state 28 with
     * the finished job in result[0].
     */
    public void  _jobdone(httpjob _job1) throws Exception{
    }
public Common __c = null;
public B4XViewWrapper _page = null;
public B4XViewWrapper.XUI _xui = null;
public B4XViewWrapper _view = null;
public clsactionbar _actionbar = null;
public customlistview _listdata = null;
/**
 * Holds both form text fields and, once a pull-to-refresh has happened, the clvswipe that raised
 * it under "swipe".
 */
public Map _datamap = null;
public clvswipe _listpanel = null;
public as_textfieldadvanced _xtextfieldsingle = null;
public B4XViewWrapper _header = null;
public dateutils _dateutils = null;
public main _main = null;
public xc _appengine = null;
public col _colors = null;
public firebasemessaging _firebasemessaging = null;
public keeprunningservice _keeprunningservice = null;
public starter _starter = null;
public b4xpages _b4xpages = null;
public b4xcollections _b4xcollections = null;
public base64encodedecodeimage _base64encodedecodeimage = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;

/**
 * Reached through the delayed call in B4XPage_Created; the array carries the list, this page, the
 * swipe handler and the page's native view, in that order.
 */
public String  _addswipe(Object[] _elements) throws Exception{
xc._addswipe(ba,_elements);
 return "";
}
/**
 * Fades the page in over 300 ms on every appearance.
 */
public String  _b4xpage_appear() throws Exception{
_page.SetVisibleAnimated((int) (300),true);
return "";
}
/**
 * The close request always completes with false, so the page is not closed by it; while home is
 * shown, the request is turned into _home_click instead.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);rsub.resume(ba, null); return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(usersim parent) {
this.parent = parent;
}
usersim parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{
top:
            while (true) {
            switch (state) {
                case -1:
{
if (true) break top;}
if (true) break;

case 0:
this.state = 1;
if (true) break;

case 1:
//if
this.state = 4;
// State 1 picks the branch: home shown goes to 3, which calls _home_click; otherwise 4; both
// finish with false.
if (parent._actionbar._getshowhome()) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
parent._home_click();
Common.ReturnFromResumableSub(this, false);
return;

case 4:
//C
this.state = -1;
Common.ReturnFromResumableSub(this, false);
return;

default:
break;
}
}
Common.ReturnFromResumableSub(this, null);
}
}
/**
 * Steps depend on order: _page must be set before the header is built from it, and the header must
 * exist before it becomes the action bar's panel and loads "xListData" ahead of the list calls.
 */
public String  _b4xpage_created(B4XViewWrapper _source) throws Exception{
List _options = null;
_page = _source;
_source.setColor(col._getoverlaycolor(ba));
_datamap.Initialize();
_header = xc._createheaderpanel(ba,_page);
_actionbar._initialize(ba,this,"actionBar");
_actionbar._settitle("Titulo:");
_datamap.Initialize();
_options = new List();
_options.Initialize();
// One action-bar button tagged "REFRESH", its icon font sized at 1.2 times xc._iconsize and drawn
// in the checked colour.
_options.Add(Common.createMap(new Object[] {(Object)("icon"),(Object)(xc._geticontext(ba,(int) (989426))),(Object)("font"),(Object)(xc._geticonfont(ba,(float) (xc._iconsize*1.2))),(Object)("tag"),(Object)("REFRESH"),(Object)("color"),(Object)(col._getcheckedcolor(ba))}).getObject());
_actionbar._setbuttons(_options);
_actionbar._setshowhome(true);
_actionbar._setshowmenu(false);
_actionbar._setpanel(_header);
_actionbar._getpanel().setTop((int) (0));
_actionbar._getpanel().setColor(col._getoverlaycolor(ba));
_header.LoadLayout("xListData",ba);
_listdata._asview().setVisible(true);
_listdata._asview().BringToFront();
_listdata._clear();
_page.SetVisibleAnimated((int) (300),true);
xc._setlistposition(ba,_listdata,(int) (0));
xc._formatlistlayoutpadding(ba,_listdata,(int) (0));
// Fills the list before the swipe handler exists; the handler is attached only once the 500 ms
// delay has passed.
_initstart();
_listpanel = new clvswipe();
// Attach the swipe handler to the list after a 500 ms delay
main.callSubHelper._callsubplus2(this,"addSwipe",(int) (500),new Object[]{(Object)(_listdata),this,_listpanel,_page.getObject()});
return "";
}
public String  _b4xpage_invisible() throws Exception{
// Guarded so hiding a page whose B4XPage_Created never ran does nothing.
if (_page.IsInitialized()) { 
_page.setVisible(false);
_page.setColor(col._getoverlaycolor(ba));
};
return "";
}
public void  _btnsave_click() throws Exception{
// Returns as soon as the flow reaches its first WaitFor; the rest runs when the HTTP job finishes.
ResumableSub_btnSave_Click rsub = new ResumableSub_btnSave_Click(this);rsub.resume(ba, null);
}
public static class ResumableSub_btnSave_Click extends BA.ResumableSub {
public ResumableSub_btnSave_Click(usersim parent) {
this.parent = parent;
}
usersim parent;
/**
 * Captured before the new values are written, so a failed login can put the old settings back.
 */
String _oldmovil = "";
String _oldsim = "";
String _newmovil = "";
String _newsim = "";
boolean _ok = false;
httpjob _joblocal = null;
Map _oresults = null;
Map _map1 = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{
top:
            while (true) {
            switch (state) {
                case -1:
{
if (true) break top;}
if (true) break;

case 0:
//C
this.state = 1;
parent._hidekeyboard();
_oldmovil = "";
_oldsim = "";
_newmovil = "";
_newsim = "";
_ok = false;
_oldmovil = BA.ObjectToString(main._uihelper._getvalue("movil"));
_oldsim = BA.ObjectToString(main._uihelper._getvalue("simValidation"));
_newmovil = ((as_textfieldadvanced)(parent._datamap.Get((Object)("txtMovil"))))._gettext().trim();
_newsim = ((as_textfieldadvanced)(parent._datamap.Get((Object)("txtSimValidation"))))._gettext().trim();
if (true) break;

case 1:
//if
this.state = 27;
// Checks run in order, number first, then code length; both warnings jump to 27 without touching
// settings or the network. Example: valid number and code "12345" gives length 5, so state 5
// warns; " 123456 " trims to 6 and reaches state 7.
if (Common.Not(xc._isvalidnumber(ba,_newmovil,BA.ObjectToString(Common.Null)))) { 
this.state = 3;
}else if (_newsim.length()!=6) { 
this.state = 5;
}else {
this.state = 7;
}if (true) break;

case 3:
//C
this.state = 27;
Common.CallSubNew2(ba,main.getObject(),"setToast",Common.createMap(new Object[] {(Object)("msg"),(Object)("N\u00famero de m\u00f3vil incorrecto"),(Object)("template"),(Object)("WARNING")}));
if (true) break;

case 5:
//C
this.state = 27;
Common.CallSubNew2(ba,main.getObject(),"setToast",Common.createMap(new Object[] {(Object)("msg"),(Object)("C\u00f3digo debe ser de 6 d\u00edgitos"),(Object)("template"),(Object)("WARNING")}));
if (true) break;

case 7:
//C
this.state = 8;
// The new values are written before the request and stay only if _ok becomes true; otherwise state
// 23 writes the old ones back.
main._uihelper._setsetting("movil",_newmovil);
main._uihelper._setsetting("simValidation",_newsim);
(_joblocal = new httpjob())._initialize(ba,"",parent);
(_oresults = new Map()).Initialize();
_joblocal._initialize(ba,"",parent);
(_joblocal = xc._createpostjob(ba,"/users/user/login",_joblocal,_oresults))._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
_joblocal._getrequest().setTimeout((int) (10000));
// Suspends here; when the job's event fires, resume re-enters at state 28 and takes the finished
// job from result[0].
Common.WaitFor("jobdone", ba, this, _joblocal);
this.state = 28;
return;
case 28:
//C
this.state = 8;
_joblocal = (httpjob) result[0];
;
 if (true) break;

case 8:
//if
this.state = 21;
// A failed request skips straight to 21 with _ok still false.
if (_joblocal._success) { 
this.state = 10;
}if (true) break;

case 10:
//C
this.state = 11;
_map1 = new Map();
// A parse exception or a reply without "codeLogin" sends the flow to 21, the failure path;
// otherwise it continues at 11.
try {
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
if (!_map1.ContainsKey((Object)("codeLogin"))) this.state = 21;
} catch (Exception e) {
this.state = 21;
}
if (true) break;

case 11:
//if
this.state = 20;
// Only codeLogin 0 counts as success; any other value passes through 20 to 21 with _ok false.
// Example: {"codeLogin":1} shows "Datos incorrectos" and restores the old settings.
if ((int) BA.ObjectToNumber(_map1.Get((Object)("codeLogin")))==0) { 
this.state = 13;
}if (true) break;

case 13:
//C
this.state = 14;
if (true) break;

case 14:
//if
this.state = 19;
// idControl is copied into main._userdata only when that map is initialized; the user is saved
// either way.
if (main._userdata.IsInitialized()) { 
this.state = 16;
}if (true) break;

case 16:
//C
this.state = 19;
main._userdata.Put((Object)("idControl"),_map1.Get((Object)("idControl")));
 if (true) break;

case 19:
//C
this.state = 20;
// xc._saveuser receives the whole parsed reply map, not just selected keys.
xc._saveuser(ba,_map1);
_ok = true;
Common.CallSubNew2(ba,main.getObject(),"setToast",Common.createMap(new Object[] {(Object)("msg"),(Object)("Usuario Instalado"),(Object)("template"),(Object)("SUCCESS")}));
 if (true) break;

case 20:
//C
this.state = 21;
;
 if (true) break;

case 21:
//if
this.state = 26;
// Reached on every outcome except the early input warnings, so the job is released before success
// or failure is chosen.
_joblocal._release();
if (Common.Not(_ok)) { 
this.state = 23;
}else {
this.state = 25;
}if (true) break;

case 23:
//C
this.state = 26;
// Restore the previous values when the login fails
main._uihelper._setsetting("movil",_oldmovil);
main._uihelper._setsetting("simValidation",_oldsim);
Common.CallSubNew2(ba,main.getObject(),"setToast",Common.createMap(new Object[] {(Object)("msg"),(Object)("Datos incorrectos"),(Object)("template"),(Object)("WARNING")}));
if (true) break;

case 25:
//C
this.state = 26;
// The main page's rebuild is queued with CallSubDelayed, while B4XPage_Invisible runs at once,
// before MainPage is shown.
Common.CallSubDelayed(ba,b4xpages._mainpage(ba),"reB4XPage_Created");
Common.CallSubNew(ba,b4xpages._mainpage(ba),"B4XPage_Invisible");
b4xpages._showpage(ba,"MainPage");
 if (true) break;

case 26:
//C
this.state = 27;
;
 if (true) break;

case 27:
//C
this.state = -1;
;
if (true) break;

default:
break;
}
}
}
}
public String  _class_globals() throws Exception{
// Recreates every view and helper holder; they stay empty wrappers until B4XPage_Created and
// _initstart fill them.
_page = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_view = new B4XViewWrapper();
_actionbar = new clsactionbar();
_listdata = new customlistview();
_datamap = new Map();
_listpanel = new clvswipe();
_xtextfieldsingle = new as_textfieldadvanced();
_header = new B4XViewWrapper();
return "";
}
public String  _hidekeyboard() throws Exception{
IME _ime = null;
// A fresh IME with no event name is used only to hide the keyboard before the fields are read.
_ime = new IME();
_ime.Initialize("");
_ime.HideKeyboard(ba);
return "";
}
public String  _home_click() throws Exception{
// Does nothing unless home is shown; otherwise hides pUserMenuConfig and then shows it.
if (_actionbar._getshowhome()) { 
Common.CallSubNew(ba,b4xpages._getpage(ba,"pUserMenuConfig"),"B4XPage_Invisible");
b4xpages._showpage(ba,"pUserMenuConfig");
};
return "";
}
public String  _ime_heightchanged(int _oldheight,int _newheight) throws Exception{
main._retrycount = _oldheight;
// Padding is re-applied with 0 whenever the keyboard height changes.
xc._formatlistlayoutpadding(ba,_listdata,(int) (0));
return "";
}
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
// Sets the page manager's transition animation duration to 0 each time an instance initializes.
b4xpages._getmanager(ba)._transitionanimationduration = 0;
return this;
}
public String  _initstart() throws Exception{
B4XViewWrapper _pnl = null;
B4XViewWrapper _pnlc = null;
clsbutton _butt = null;
// Builds nothing when _listdata is uninitialized. Each row is a full-width panel with an inner
// panel inset 10 dip per side, width 100% minus 20 dip. The row height is the field height plus 10
// dip; for example, a 60 dip field gives a 70 dip row.
if (_listdata.IsInitialized()) { 
_listdata._asview().setColor(col._getoverlaycolor(ba));
// Clearing first lets a refresh rebuild the form from scratch, leaving the list with two fields,
// the button and the spacer.
_listdata._clear();
_actionbar._settitle("SIM User");
_pnl = B4XViewWrapper.XUI.CreatePanel(ba,"");
_pnl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),xc._getpercentwidth(ba,100.0),Common.DipToCurrent((int) (200)));
_pnlc = B4XViewWrapper.XUI.CreatePanel(ba,"");
_pnl.AddView((View)(_pnlc.getObject()),Common.DipToCurrent((int) (10)),(int) (0),(int) (xc._getpercentwidth(ba,100.0)-Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (200)));
_pnlc.LoadLayout("xTextFieldSingle",ba);
_pnlc.setHeight((_xtextfieldsingle = xc._createtextfield(ba,Common.createMap(new Object[] {(Object)("object"),(Object)(_xtextfieldsingle),(Object)("panel"),_pnlc.getObject(),(Object)("title"),(Object)("N\u00famero Movil"),(Object)("hint"),(Object)(""),(Object)("ShowClearButton"),(Object)(true),(Object)("keyboard"),(Object)("NUMBER"),(Object)("keyboardFilter"),(Object)("0123456789")})))._mbase.getHeight());
_pnl.setHeight(_xtextfieldsingle._mbase.getHeight()+Common.DipToCurrent((int) (10)));
_xtextfieldsingle._refresh();
_listdata._add(_pnl,(Object)(""));
// _xtextfieldsingle is overwritten by the second field, so the map entries, not that field, are
// how the save flow reaches each input; Put replaces same-key entries on rebuild.
_datamap.Put((Object)("txtMovil"),(Object)(_xtextfieldsingle));
_pnl = B4XViewWrapper.XUI.CreatePanel(ba,"");
_pnl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),xc._getpercentwidth(ba,100.0),Common.DipToCurrent((int) (200)));
_pnlc = B4XViewWrapper.XUI.CreatePanel(ba,"");
_pnl.AddView((View)(_pnlc.getObject()),Common.DipToCurrent((int) (10)),(int) (0),(int) (xc._getpercentwidth(ba,100.0)-Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (200)));
_pnlc.LoadLayout("xTextFieldSingle",ba);
_pnlc.setHeight((_xtextfieldsingle = xc._createtextfield(ba,Common.createMap(new Object[] {(Object)("object"),(Object)(_xtextfieldsingle),(Object)("panel"),_pnlc.getObject(),(Object)("title"),(Object)("C\u00f3digo Validaci\u00f3n Movil"),(Object)("hint"),(Object)(""),(Object)("ShowClearButton"),(Object)(true),(Object)("keyboard"),(Object)("NUMBER"),(Object)("keyboardFilter"),(Object)("0123456789")})))._mbase.getHeight());
_pnl.setHeight(_xtextfieldsingle._mbase.getHeight()+Common.DipToCurrent((int) (10)));
_xtextfieldsingle._refresh();
_listdata._add(_pnl,(Object)(""));
_datamap.Put((Object)("txtSimValidation"),(Object)(_xtextfieldsingle));
_butt = new clsbutton();
// Built with event name "btnSave", matching _btnsave_click.
_butt._initialize(ba,this,"btnSave");
_butt._settext("GUARDAR");
_butt._setwidth(xc._getpercentwidth(ba,100.0)-Common.DipToCurrent((int) (20)));
_butt._settop(Common.DipToCurrent((int) (10)));
_butt._build();
_butt._setinfobutton(_butt._btn_info);
_listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _butt._view().getObject()),(Object)(""));
// A 50 dip spacer ends the list after the button.
_listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), xc._createspacer(ba,Common.DipToCurrent((int) (50))).getObject()),(Object)(""));
};
return "";
}
public String  _listdata_scrollchanged(int _offset) throws Exception{
// Only on iOS is the scroll offset forwarded to the swipe handler; update runs on every platform.
if (B4XViewWrapper.XUI.getIsB4i()) { 
_listpanel._scrollchanged(_offset);};
_listpanel._update();
return "";
}
public String  _refresh_click() throws Exception{
_initstart();
if (_datamap.ContainsKey("swipe")) ((clvswipe) _datamap.Get("swipe"))._stoprefresh(); // a pull ends with the form rebuilt
return "";
}
public String  _swipe_refreshrequested() throws Exception{
clvswipe _s = null;
// The sender is the clvswipe that raised the event; it is kept under "swipe" so _refresh_click can
// stop its indicator, after the refresh view's tagged view starts rotating 5500 degrees over 10
// 000 ms.
_s = (clvswipe) (Common.Sender(ba));
_datamap.Put((Object)("swipe"),(Object)(_s));
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _s._getrefreshview().getTag())).SetRotationAnimated((int) (10000),5500.0F);
_refresh_click();
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored first so Common.Sender works inside the called sub; names are matched
// upper-case, and unlisted names return SubNotFound.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "ADDSWIPE"))
	return _addswipe((Object[]) args[0]);
if (BA.fastSubCompare(sub, "B4XPAGE_APPEAR"))
	return _b4xpage_appear();
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
if (BA.fastSubCompare(sub, "B4XPAGE_INVISIBLE"))
	return _b4xpage_invisible();
if (BA.fastSubCompare(sub, "HOME_CLICK"))
	return _home_click();
if (BA.fastSubCompare(sub, "INITSTART"))
	return _initstart();
if (BA.fastSubCompare(sub, "REFRESH_CLICK"))
	return _refresh_click();
return BA.SubDelegator.SubNotFound;
}
}
