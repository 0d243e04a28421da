/*
 * Shows a language picker page that offers English, Spanish and Portuguese, downloads the chosen
 * language's text map from the server, then moves on to the login page or the main page.
 * _b4xpage_created builds the overlay and loader and starts initStart, which yields, sets up the
 * action bar, then fills the list with a title row and three menu items. A chosen code is handled
 * by language_click, a state machine that posts two requests, caches the map in main and on disk,
 * and shows a dialog before navigating. lastTitle and lastLang hold the layout suffix and language
 * the page was built with, so _b4xpage_appear rebuilds only when main's values differ.
 */
package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

public class userlanguage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub-name to method table, loaded from the class by the first instance and then shared by
     * later instances through the static field.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA context is created once per instance; a second call only reruns the globals.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.userlanguage");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals routine is invoked by reflection; otherwise it is raised as
        // the class_globals event, which resets the fields to their starting values.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", cl.sellara.android.userlanguage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public B4XViewWrapper pageView = null;
public B4XViewWrapper.XUI xui = null;
public clsactionbar _actionbar = null;
/**
 * Layout suffix and language code from main when the page was last built; _b4xpage_appear compares
 * them to decide whether to rebuild.
 */
public String lastTitle = "";
public String lastLang = "";
public customlistview _listdata = null;
/**
 * Passed to the action bar as its main-control visibility, which in turn gates _home_click and the
 * close request.
 */
public boolean isLoaded = false;
public B4XViewWrapper Overlay = null;
public boolean firstShow = false;
public clspd loader = null;
public dateutils _datetools = null;
public main _main = null;
public xc _appcode = null;
public col _col = null;
public firebasemessaging _firebasemessaging = null;
public keeprunningservice _keeprunningservice = null;
public starter _starter = null;
public b4xpages _b4xpages = null;
public b4xcollections _b4xcollections = null;
public base64encodedecodeimage _base64encodedecodeimage = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;

public String  _b4xpage_appear() throws Exception{
pageView.setColor(col._getoverlaycolor(ba));
// Rebuild the page when the layout or the language changed since it was created
if ((lastTitle.equals(main._layoutsuffix) == false || lastLang.equals(main._language) == false)) { 
lastTitle = main._layoutsuffix;
lastLang = main._language;
_b4xpage_created(pageView);
 };
// Fades the page in over 300 ms after any rebuild, so the rebuilt content is what appears.
pageView.SetVisibleAnimated((int) (300),__c.True);
return "";
}
/**
 * Runs as a resumable sub: when the action bar's main control is visible it first goes home via
 * _home_click; the result is false in both branches.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(cl.sellara.android.userlanguage parent) {
this.parent = parent;
}
cl.sellara.android.userlanguage parent;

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
if (parent._actionbar._getmainvisible()) { 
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
 * Rebuilds the whole page on the given root: the recorded title and language are refreshed, a new
 * overlay is created on the root and the loader attached before initStart fills it, which lets
 * _refresh and _b4xpage_appear call this again.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root) throws Exception{
pageView = _root;
if (firstShow == __c.True) { 
firstShow = __c.False;
 };
lastTitle = main._layoutsuffix;
lastLang = main._language;
pageView.setColor(col._getoverlaycolor(ba));
Overlay = xc._createoverlay(ba, pageView);
loader._initialize(ba, this, "", pageView);
_initstart();
return "";
}
/**
 * Guarded by IsInitialized because the page may be hidden before _b4xpage_created has assigned a
 * real view.
 */
public String  _b4xpage_invisible() throws Exception{
if (pageView.IsInitialized()) { 
pageView.setVisible(false);
pageView.setColor(col._getoverlaycolor(ba));
 };
return "";
}
public String  _class_globals() throws Exception{
pageView = new B4XViewWrapper();
xui = new B4XViewWrapper.XUI();
_actionbar = new clsactionbar();
lastTitle = "";
lastLang = "";
_listdata = new customlistview();
isLoaded = false;
Overlay = new B4XViewWrapper();
firstShow = true;
loader = new clspd();
return "";
}
/**
 * Leaves for MainPage only when the action bar's main control is visible; with it hidden, as set
 * from isLoaded in initStart, the tap does nothing.
 */
public String  _home_click() throws Exception{
if (_actionbar._getmainvisible()) { 
Common.CallSubNew(ba, b4xpages._getmanager(ba), "B4XPage_Invisible");
xc._showpage(ba, "MainPage");
 };
return "";
}
public Object  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
lastTitle = main._layoutsuffix;
lastLang = main._language;
// Transitions are switched off on the shared page manager, not just for this page.
b4xpages._getmanager(this.ba)._transitionanimationduration = 0;
return this;
}
public void  _initstart() throws Exception{
ResumableSub_initStart rsub = new ResumableSub_initStart(this);
rsub.resume(ba, null);
}
public static class ResumableSub_initStart extends BA.ResumableSub {
public ResumableSub_initStart(cl.sellara.android.userlanguage parent) {
this.parent = parent;
}
cl.sellara.android.userlanguage parent;
cl.sellara.android.clstitle _titlebar = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
cl.sellara.android.clsmenuitem _mnu = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

// Sleep(0) hands control back to the message loop once, so the build continues in state 1 after
// the creating call has returned.
case 0:
this.state = -1;
Common.Sleep(ba,this,(int) (0));
this.state = 1;
return;

case 1:
this.state = -1;
parent.pageView.setColor(col._getoverlaycolor(ba));
parent._actionbar._initialize(ba,parent,"actionBar");
parent._actionbar._settitle(" ");
parent._actionbar._setmainvisible(parent.isLoaded);
parent._actionbar._attach(parent.Overlay);
parent._actionbar._getpanel().setTop((int) (0));
parent._actionbar._getpanel().setColor(col._getoverlaycolor(ba));
// Let the action bar lay out before the list is built
Common.Sleep(ba,this,(int) (0));
this.state = 2;
return;

case 2:
this.state = -1;
// The list layout is loaded into the overlay under the action bar; zero is passed as both the list
// layout and the divider setting.
parent.Overlay.LoadLayout("xListData",ba);
parent._listdata._asview().setColor(col._getoverlaycolor(ba));
xc._setlistlayout(ba,parent._listdata,(int) (0));
xc._setlistdivider(ba,parent._listdata,(int) (0));
_titlebar = new cl.sellara.android.clstitle();
_titlebar._initialize(ba,parent,"");
_titlebar._settitlevisible(__c_true());
_titlebar._settitle("Select your language /Seleccione su idioma /Selecione sua lingua");
_titlebar._setmultiline(__c_true()); // the question in its three languages is read whole
_titlebar._build();
// The title bar sits just below the action bar; its panel is re-wrapped and given the built height
// before it becomes the first list row.
_titlebar._getpanel().setTop(parent._actionbar._getpanel().getHeight());
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup) _titlebar._getpanel().getObject());
_p.setHeight(_titlebar._getpanel().getHeight());
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject()),"");
_mnu = new cl.sellara.android.clsmenuitem();
// The three items share the "language" event name and differ only in text and value;
// _language_click compares its argument against these same codes.
_mnu._initialize(ba,parent,"language");
_mnu._settext("English");
_mnu._setvalue("en");
_mnu._build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mnu._getpanel().getObject()),"");
_mnu = new cl.sellara.android.clsmenuitem();
_mnu._initialize(ba,parent,"language");
_mnu._settext("Español");
_mnu._setvalue("es");
_mnu._build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mnu._getpanel().getObject()),"");
_mnu = new cl.sellara.android.clsmenuitem();
_mnu._initialize(ba,parent,"language");
_mnu._settext("Português");
_mnu._setvalue("pt");
_mnu._build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mnu._getpanel().getObject()),"");
// setNavBar on main is queued with CallSubDelayed, so it runs after this build has finished.
Common.CallSubDelayed(ba,main.getObject(),"setNavBar");
break;
            default:
break;
            }
        }
    }

private static boolean __c_true() {
return Common.True;
}
}
/**
 * Empty target for the jobdone event; finished jobs are taken from the WaitFor resumes instead.
 */
public void  _jobdone(cl.sellara.android.httpjob _j) throws Exception{
}
public void  _language_click(Object _value) throws Exception{
ResumableSub_language_Click rsub = new ResumableSub_language_Click(this,_value);
rsub.resume(ba, null);
}
public static class ResumableSub_language_Click extends BA.ResumableSub {
public ResumableSub_language_Click(cl.sellara.android.userlanguage parent,Object _value) {
this.parent = parent;
this._value = _value;
}
cl.sellara.android.userlanguage parent;
Object _value;
String _txt = "";
cl.sellara.android.httpjob _joblocal = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jsong = null;
cl.sellara.android.httpjob _joblocal2 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _b4xv = null;
cl.sellara.android.b4xdialog _dialog = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
Common.ResumableSubWrapper _rs = null;
int _rx = 0;
cl.sellara.android.auxerror500 _auxerror = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
Common.LogImpl("3131334145", BA.ObjectToString(_value), 0);
break;

case 1:
this.state = 38;
// State 37 is the outer handler: an exception from here on, outside the inner block, hides the
// loader and releases the first job.
this.catchState = 37;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 37;
_txt = "";
break;

case 4:
// Picks the loader message for the code; any other value leaves _txt empty and still continues to
// state 11.
this.state = 11;
if (_value.equals((Object)("es"))) { 
this.state = 6;
}else if (_value.equals((Object)("en"))) { 
this.state = 8;
}else if (_value.equals((Object)("pt"))) { 
this.state = 10;
}
break;

case 6:
this.state = 11;
_txt = "Descargando español";
break;

case 8:
this.state = 11;
_txt = "Downloading English";
break;

case 10:
this.state = 11;
_txt = "Baixar de português";
break;

case 11:
this.state = 12;
// The global language is set before the download, so it already holds the new code even if the
// request fails.
main._language = BA.ObjectToString(_value);
parent.loader._show(_txt);
_joblocal = new cl.sellara.android.httpjob();
_joblocal._initialize(ba,"",parent);
// Posts {language: code} to /public/user/lang with a fixed User-Agent and a 10000 ms timeout, then
// suspends; state 39 stores the finished job and moves to state 12.
_joblocal = xc._postjson(ba,"/public/user/lang",_joblocal,Common.createMap(new Object[]{(Object)("language"),_value}));
_joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
_joblocal._getrequest().setTimeout(10000);
Common.WaitFor("jobdone", ba, this, (Object)(_joblocal));
this.state = 39;
return;

case 12:
this.state = 35;
// A failed first request skips parsing and goes to state 34, which shows the auxerror500 view.
if (_joblocal._success) { 
this.state = 14;
}else {
this.state = 34;
}
break;

case 14:
this.state = 15;
break;

case 15:
this.state = 32;
// State 31 becomes the handler for parsing and the second request, so a bad JSON body shows an
// error instead of reaching the outer handler.
this.catchState = 31;
this.state = 17;
break;

case 17:
this.state = 18;
this.catchState = 31;
_map1 = new anywheresoftware.b4a.objects.collections.Map();
// The body is parsed as one JSON object into a Map that becomes main.cacheMap and the stored
// langMap setting.
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
main.cacheMap = _map1;
main._language = BA.ObjectToString(_value);
main._uihelper._setsetting("langMap",main.cacheMap.getObject());
main._uihelper._setsetting("language",_value);
_jsong = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jsong.Initialize(main.cacheMap);
File.WriteString(main._imagesdir,"lang."+BA.ObjectToString(main._uihelper._getvalue("language"))+".json",_jsong.ToString());
_joblocal2 = new cl.sellara.android.httpjob();
_joblocal2._initialize(ba,"",parent);
// The second post reads the code back from settings and sends it to /public/user/lang/set; state
// 40 stores the job and moves on to state 18.
_joblocal2 = xc._postjson(ba,"/public/user/lang/set",_joblocal2,Common.createMap(new Object[]{(Object)("language"),main._uihelper._getvalue("language")}));
_joblocal2._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
_joblocal2._getrequest().setTimeout(10000);
Common.WaitFor("jobdone", ba, this, (Object)(_joblocal2));
this.state = 40;
return;

case 18:
this.state = 23;
// Only success hides the loader here; on failure state 22 does nothing and the loader is hidden
// later in state 35.
if (_joblocal2._success) { 
this.state = 20;
}else {
this.state = 22;
}
break;

case 20:
this.state = 23;
parent.loader._hide();
break;

case 22:
this.state = 23;
break;

case 23:
this.state = 24;
_joblocal2._release();
_b4xv = new anywheresoftware.b4a.objects.B4XViewWrapper();
parent.xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_dialog = new cl.sellara.android.b4xdialog();
_dialog._initialize(ba,parent.pageView);
_dialog = xc._styledialog(ba,_dialog);
_p = new anywheresoftware.b4a.objects.PanelWrapper();
// The dialog body is a panel loaded from keyboard.json under the LOGIN.LANGUAGE text, and its
// button shows the upper-cased BTN.CONTINUE text.
_p = xc._loadkeyboard(ba,parent.pageView,xc._gettext(ba,"LOGIN.LANGUAGE"),"keyboard.json");
_rs = new Common.ResumableSubWrapper();
_rs = _dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject()),"","",xc._gettext(ba,"BTN.CONTINUE").toUpperCase());
xc._setdialogcolors(ba,_dialog,col._getdialogcolor(ba),Colors.White);
// Suspends until the dialog completes; state 41 stores the result code in _rx.
Common.WaitFor("complete", ba, this, _rs);
this.state = 41;
return;

case 24:
this.state = 29;
// Without a validated SIM or a phone number the user has to log in first
if (main._uihelper._getvalue("simValidation").equals((Object)("")) || main._uihelper._getvalue("movil").equals((Object)(""))) { 
this.state = 26;
}else {
this.state = 28;
}
break;

case 26:
this.state = 29;
// The page manager is called with pUserLogin before xc._showpage opens that page.
b4xpages._getmanager(ba)._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6("pUserLogin");
xc._showpage(ba,"pUserLogin");
break;

case 28:
this.state = 29;
xc._showpage(ba,"MainPage");
break;

case 29:
this.state = 32;
break;

case 31:
this.state = 32;
this.catchState = 37;
xc._showerror(ba,BA.ObjectToString(Common.LastException(ba)));
break;

case 32:
this.state = 35;
this.catchState = 37;
break;

case 34:
this.state = 35;
_auxerror = new cl.sellara.android.auxerror500();
_auxerror._initialize(ba,parent.pageView);
_auxerror._show();
break;

case 35:
this.state = 38;
// Shared exit for success and for a failed first request: the first job is released and the loader
// hidden.
_joblocal._release();
parent.loader._hide();
break;

case 37:
this.state = 38;
this.catchState = 0;
parent.loader._hide();
// The null check covers an exception thrown before the first job was created.
if (_joblocal != null) _joblocal._release();
break;

case 38:
this.state = -1;
this.catchState = 0;
break;

case 39:
this.state = 12;
_joblocal = (cl.sellara.android.httpjob) result[0];
break;

case 40:
this.state = 18;
_joblocal2 = (cl.sellara.android.httpjob) result[0];
break;

case 41:
this.state = 24;
_rx = (Integer) result[0];
break;
            default:
break;
            }
        }
        catch (Exception e) {
            // With no handler active the exception propagates; otherwise the flow jumps to the
            // handler state and the exception is kept for LastException.
            if (catchState == 0)
                throw e;
            this.state = catchState;
            ba.setLastException(e);
        }
    }
}
}
/**
 * Rebuilds only once a root view has been assigned, so a call before creation does nothing.
 */
public String  _refresh() throws Exception{
if (pageView.IsInitialized()) { 
_b4xpage_created(pageView);
 };
return "";
}
public void  _complete(int _rx) throws Exception{
}
/**
 * Dispatches the four page events by name; any other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stored so the called sub can read its Sender.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_APPEAR"))
	return _b4xpage_appear();
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
if (BA.fastSubCompare(sub, "B4XPAGE_INVISIBLE"))
	return _b4xpage_invisible();
if (BA.fastSubCompare(sub, "HOME_CLICK"))
	return _home_click();
return BA.SubDelegator.SubNotFound;
}
}
