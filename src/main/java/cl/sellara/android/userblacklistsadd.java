/*
 * Runs a form page for adding an entry to a blacklist, keyed by a RUT and a name. B4XPage_Created
 * builds the container panel, an action bar with a SEND icon and a list view. B4XPage_Appear
 * rebuilds that shell when main's layout suffix or language has changed, and it calls InitStart
 * when the session's idPropiedad differs from the one the form was built for. InitStart fills the
 * list with an info label and the two fields, registers them in _datamap and builds a custom
 * keypad. Keypad clicks edit the RUT text, and a RUT lookup fills the name field. SEND_Click
 * validates the fields, posts them, and closes "pUserBlackLists" on success.
 */
package cl.sellara.android;

import android.view.View;
import android.widget.EditText;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Page class whose subs the runtime calls by name, through callSub or by event prefix ("keyPad",
 * "pRUT", "xTextFieldSingle", "jobdone").
 */
public class userblacklistsadd extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so one sub table is shared by every instance; the first instance to initialize fills
     * it through loadHtSubs and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA only once, then runs class_globals: by reflection in shell mode,
     * otherwise as a raised event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.userblacklistsadd");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            getClass().getMethod("_class_globals", userblacklistsadd.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
public void _complete(int _rx) throws Exception {
}
public Common __c = null;
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
public clsactionbar _actionbar = null;
public customlistview _listdata = null;
public List _pendinglist = null;
/**
 * Despite its name, this holds main._layoutsuffix as it was when the page was built;
 * B4XPage_Appear compares it to detect a theme change.
 */
public String _baseurl = "";
/**
 * Holds main._language as it was at build time; a mismatch on appear triggers a rebuild.
 */
public String _urlpath = "";
public clsbadgermenu _badgermenu = null;
/**
 * Initialized by InitStart with a 2000 ms interval and the event name "tmrSearch";
 * ActionBar_Search disables it.
 */
public Timer _searchtimer = null;
/**
 * After InitStart this is the map returned for the session's "propiedad" entry. It also holds the
 * field objects under "RUT" and "nombre", which other subs look up by those keys.
 */
public Map _datamap = null;
/**
 * Passed as "object" to the text-field factory and stored under "RUT"; _clearfields later reuses
 * it as a scratch variable.
 */
public as_textfieldadvanced _xtextfieldsingle = null;
/**
 * idPropiedad of the property the form was built for; 0 means no form, so the next appear runs
 * InitStart.
 */
public int _propertyid = 0;
public clskeypad _keypad = null;
/**
 * Container created over _root in B4XPage_Created; it receives the action bar, the "xListData"
 * layout and the keypad panel.
 */
public B4XViewWrapper _keypadpanel = null;
public clspd _loadingoverlay = null;
public dateutils _dateutils = null;
public main _main = null;
public xc _apputils = null;
public col _col = null;
public firebasemessaging _firebasemessaging = null;
public keeprunningservice _keeprunningservice = null;
public starter _starter = null;
public b4xpages _pages = null;
public b4xcollections _collections = null;
public base64encodedecodeimage _base64encodedecodeimage = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;

/**
 * Sets the sender holder before dispatching, so Common.Sender works inside the called sub; any
 * name other than these four returns SubNotFound.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_INVISIBLE"))
	return _b4xpage_invisible();
if (BA.fastSubCompare(sub, "HOME_CLICK"))
	return _home_click();
if (BA.fastSubCompare(sub, "INITSTART"))
	return _initstart();
if (BA.fastSubCompare(sub, "JOBDONE"))
	return _jobdone((httpjob) args[0]);
return BA.SubDelegator.SubNotFound;
}
public String  _actionbar_search(String _lowertext) throws Exception{
String _filtertext = "";
// The text is lower-cased again here, but the tags are compared unchanged, so a filter "ab" does
// not match a tag "XAB" and that item is resized.
_filtertext = _lowertext.toLowerCase();
_searchtimer.setEnabled(__c.False);
{
final int step3 = 1;
// With an empty list the limit is -1 and the loop body never runs; the step is fixed at 1, so only
// the first half of the loop condition ever applies.
final int limit3 = (int) (_listdata._getsize()-1);
for (int i = (int) (0); (step3 > 0 && i <= limit3) || (step3 < 0 && i >= limit3); i = ((int)(0 + i + step3)) ) {
// items whose tag does not contain the filter text are collapsed
if (!BA.ObjectToString(_listdata._getpanel(i).getTag()).contains(_filtertext)) { 
_listdata._resizeitem(i,(int) (-__c.DipToCurrent((int) (1))));
 }
 }
};
return "";
}
/**
 * Starts the appear state machine; each Common.Sleep inside returns control here before the
 * remaining states run.
 */
public void  _b4xpage_appear() throws Exception{
ResumableSub_B4XPage_Appear rsub = new ResumableSub_B4XPage_Appear(this);
rsub.resume(ba, null);
}
/**
 * State machine for B4XPage_Appear: each case sets the next state, a return suspends until Sleep
 * resumes it, and state -1 ends it.
 */
public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
public ResumableSub_B4XPage_Appear(cl.sellara.android.userblacklistsadd parent) {
this.parent = parent;
}
cl.sellara.android.userblacklistsadd parent;
Map _propiedad = null;
int _bgbtn = 0;
int _txtcolor = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
parent._root.setColor(col._getOverlayColor(ba));
_propiedad = new Map();
// The session's "propiedad" map is read on every appear, so a property switched elsewhere is
// noticed here.
_propiedad = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(main._sessionmap.Get((Object)("propiedad"))));
break;

case 1:
this.state = 4;
// rebuild the page when the theme or the language has changed
if (!((parent._baseurl).equals(main._layoutsuffix) && (parent._urlpath).equals(main._language))) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// Storing the current values means the next appear will not rebuild again unless they change.
parent._baseurl = main._layoutsuffix;
parent._urlpath = main._language;
parent._propertyid = 0; // the rebuilt page is empty: its form is built again below
// Yields to the message loop once before rebuilding; execution resumes in state 14.
Common.Sleep(ba,this,(int) (0));
this.state = 14;
return;
case 14:
this.state = 15;
parent._b4xpage_created(parent._root);
// Yield again so the rebuilt page loads its list before the form is built into it.
Common.Sleep(ba,this,(int) (0));
return;
case 15:
this.state = 4;
break;

case 4:
this.state = 7;
// Compared as numbers. For example, after a rebuild _propertyid is 0, and with idPropiedad 17 the
// values differ, so InitStart runs.
if (parent._propertyid!=(double)(BA.ObjectToNumber(_propiedad.Get((Object)("idPropiedad"))))) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
parent._initstart();
break;

case 7:
this.state = 8;
// The keypad is raised above the list and hidden before the root fades in over 300 ms.
parent._keypad._getpanel().BringToFront();
parent._keypad._hide();
parent._root.SetVisibleAnimated((int) (300),__c_true());
break;

case 8:
this.state = 13;
// The keypad panel is detached before re-initializing, so repeated appears do not stack keypad
// views inside _keypadpanel.
if (parent._keypad.IsInitialized()) { 
this.state = 10;
}
break;

case 10:
this.state = 13;
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent._keypad._getpanel().getObject())).RemoveViewFromParent();
break;

case 13:
this.state = -1;
// The "keyPad" prefix routes key presses to _keypad_click with each key's value.
parent._keypad._initialize(ba,parent,"keyPad");
parent._keypad._setfunctionkey(Common.createMap(new Object[] {"char",Common.Chr((int) (61452)),"font",xc._geticonfont(ba,xc._iconsize),"color",col._getbasecolor(ba),"value",-1}));
parent._keypad._setbackspacekey(Common.createMap(new Object[] {"char","K","font",xc._geticonfont2(ba,xc._iconsize),"color",col._gettextcolor(ba),"value",-2}));
parent._keypad._render();
parent._keypad._getpanel().setVisible(false);
// Unlike InitStart's keypad, this one is placed 10 dip above the bottom of the container, and it
// gets no key with value -10.
parent._keypadpanel.AddView(parent._keypad._getpanel().getObject(),(int) (0),(int) (parent._keypadpanel.getHeight()-parent._keypad._getbaseheight()-Common.DipToCurrent((int) (10))),parent._keypad._getbasewidth(),parent._keypad._getbaseheight());
_bgbtn = col._getpanelcolor(ba);
_txtcolor = col._gettextcolor(ba);
// The values set on these keys match the branches of _keypad_click: -4 appends "K", -1 deletes the
// last character, -2 clears the text and -3 starts the lookup.
parent._keypad._setdigitkeys(Common.createMap(new Object[] {"col","3","row","4","text","K","value",-4,"font",xc._geticonfont2(ba,xc._iconsize*1.0F),"color",_bgbtn,"txtColor",_txtcolor}));
parent._keypad._setdigitkeys(Common.createMap(new Object[] {"col","4","row","1","text",xc._geticontext(ba,(int) (983150)),"value",-1,"font",xc._getfont2(ba,xc._iconsize*1.0F),"color",_bgbtn,"txtColor",Colors.Red}));
parent._keypad._setdigitkeys(Common.createMap(new Object[] {"col","4","row","2","text",xc._geticontext(ba,(int) (983476)),"value",-2,"font",xc._getfont2(ba,xc._iconsize*1.0F),"color",_bgbtn,"txtColor",Colors.Red}));
parent._keypad._setdigitkeys(Common.createMap(new Object[] {"col","4","row","4","text",xc._geticontext(ba,(int) (983340)),"value",-3,"font",xc._getfont2(ba,xc._iconsize*1.0F),"color",_bgbtn,"txtColor",_txtcolor}));
break;

            }
        }
    }

private static boolean __c_true() {
return true;
}
}
/**
 * Every path through the state machine returns false, and it reaches that result without waiting;
 * Home_Click runs only when the home button is visible.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(cl.sellara.android.userblacklistsadd parent) {
this.parent = parent;
}
cl.sellara.android.userblacklistsadd parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;
case 0:
this.state = 1;
break;

case 1:
this.state = 4;
if (parent._actionbar._isHomeVisible()) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
// back navigation is handled by Home_Click; the page never closes itself here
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
/**
 * Builds the page in two halves split by Sleep(0). The first half records the current suffix and
 * language, keeps the root, and creates the container and loading overlay. The second half adds
 * the action bar and the list layout.
 */
public void  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
ResumableSub_B4XPage_Created rsub = new ResumableSub_B4XPage_Created(this,_root1);
rsub.resume(ba, null);
}
public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
public ResumableSub_B4XPage_Created(cl.sellara.android.userblacklistsadd parent,B4XViewWrapper _root1) {
this.parent = parent;
this._root1 = _root1;
}
cl.sellara.android.userblacklistsadd parent;
B4XViewWrapper _root1;
List _actionicons = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = -1;
parent._baseurl = main._layoutsuffix;
parent._urlpath = main._language;
parent._root = _root1;
parent._root.setColor(col._getOverlayColor(ba));
// The returned panel becomes the parent of everything the page adds later, including the keypad
// placed by InitStart and B4XPage_Appear.
parent._keypadpanel = xc._createbasepanel(ba,parent._root);
parent._loadingoverlay._initialize(ba,parent,"",parent._root);
parent._root.setTag((Object)("MENU"));
Common.Sleep(ba,this,(int) (0));
this.state = 1;
return;

case 1:
this.state = -1;
parent._root.setColor(col._getOverlayColor(ba));
parent._actionbar._initialize(ba,parent,"actionBar");
parent._actionbar._settitle("");
parent._actionbar._setHomeVisible(true);
_actionicons = new List();
_actionicons.Initialize();
// The only action icon is tagged "SEND".
_actionicons.Add(Common.createMap(new Object[] {"icon",Common.Chr((int) (57697)),"font",xc._getactionfont(ba,xc._iconsize),"tag","SEND","color",col._getbasecolor(ba)}).getObject());
parent._actionbar._seticons(_actionicons);
// The action bar's search is turned off here.
parent._actionbar._setsearchvisible(false);
parent._actionbar._addtoparent(parent._keypadpanel);
parent._actionbar._getbasepanel().setTop((int) (0));
parent._actionbar._getbasepanel().setColor(col._getOverlayColor(ba));
// The list view is used right after this layout is loaded, for its tag, color, style and padding.
parent._keypadpanel.LoadLayout("xListData",ba);
parent._listdata._asview().setTag((Object)("REPORTS"));
parent._listdata._asview().setColor(col._getOverlayColor(ba));
xc._stylelist(ba,parent._listdata,(int) (0));
xc._setlistpadding(ba,parent._listdata,(int) (0));
break;

            }
        }
    }
}
/**
 * Before B4XPage_Created runs, _root is an uninitialized wrapper, so the guard skips the calls on
 * it.
 */
public String  _b4xpage_invisible() throws Exception{
if (_root.IsInitialized()) { 
_root.setVisible(__c.False);
_root.setColor(col._getOverlayColor(ba));
 };
return "";
}
/**
 * Resets every field to a new, mostly uninitialized object; _datamap stays uninitialized until
 * InitStart, which the guards in _clearfields rely on.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_actionbar = new clsactionbar();
_listdata = new customlistview();
_pendinglist = new List();
_baseurl = "";
_urlpath = "";
_badgermenu = new clsbadgermenu();
_searchtimer = new Timer();
_datamap = new Map();
_xtextfieldsingle = new as_textfieldadvanced();
_propertyid = 0;
_keypad = new clskeypad();
_keypadpanel = new B4XViewWrapper();
_loadingoverlay = new clspd();
return "";
}
/**
 * Requires InitStart to have run, since it checks for "RUT" and then assumes "nombre" is also
 * present. Afterwards _xtextfieldsingle points to the name field, not the RUT field.
 */
public String  _clearfields() throws Exception{
if (_datamap.IsInitialized() && _datamap.ContainsKey((Object)("RUT"))) { 
_xtextfieldsingle = (as_textfieldadvanced)(_datamap.Get((Object)("RUT")));
_xtextfieldsingle._setText("");
_xtextfieldsingle = (as_textfieldadvanced)(_datamap.Get((Object)("nombre")));
_xtextfieldsingle._setText("");
 };
return "";
}
public String  _hidekeyboard() throws Exception{
IME _ime = null;
// A new IME with an empty event name is created on every call, only to hide the soft keyboard.
_ime = new IME();
_ime.Initialize("");
_ime.HideKeyboard(ba);
return "";
}
/**
 * Back handling works in order of priority. If the keypad is showing it is hidden; otherwise an
 * open soft keyboard is hidden; otherwise the page "pUserBlackLists" is removed from the stack,
 * told it is invisible and closed. Leaving the page can therefore take up to three presses.
 */
public String  _home_click() throws Exception{
if (_actionbar._isHomeVisible()==__c.False) { 
if (true) return "";};
if (_keypad._isShowing()) { 
_keypad._hide();
 }else {
if (xc._keyboardvisible) { 
_hidekeyboard();
 }else {
b4xpages._getpagestack(ba)._removepage("pUserBlackLists");
Common.CallSubNew(ba,b4xpages._getpageobject(ba,"pUserBlackLists"),"B4XPage_Invisible");
xc._closepage(ba,"pUserBlackLists");
 };
 };
return "";
}
public String  _ime_heightchanged(int _newheight,int _oldheight) throws Exception{
// The list fills the space above the keyboard. For example, with a new height of 1200 and a list
// top of 150, the list becomes 1050 high and is then resized to that height.
_listdata._asview().setHeight((int) (_newheight-_listdata._asview().getTop()));
_listdata._base_resize(_listdata._asview().getWidth(),_listdata._asview().getHeight());
return "";
}
/**
 * Copying main's suffix and language here means the first appear does not trigger a rebuild. The
 * page manager's _propertyid is reset to 0.
 */
public Object _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_baseurl = main._layoutsuffix;
_urlpath = main._language;
b4xpages._getpagemanager(this.ba)._propertyid = (int) (0);
return this;
}
public String  _initstart() throws Exception{
B4XViewWrapper _bgpanel = null;
clsbblabel _lbl1 = null;
Boolean _showclear = null;
B4XViewWrapper _inputpanel1 = null;
as_textfieldadvanced _txt1 = null;
B4XViewWrapper _inputpanel2 = null;
B4XViewWrapper _panelrut = null;
LabelWrapper _p = null;
EditTextWrapper _txt22 = null;
int _bgbtn = 0;
int _txtcolor = 0;
_datamap.Initialize();
// The map created by Initialize above is discarded, because _datamap is replaced by this call's
// result.
_datamap = xc._getpropertymap(ba,(Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(main._sessionmap.Get((Object)("propiedad"))))));
_listdata._clear();
// Recording the id here lets B4XPage_Appear skip InitStart until the session's property changes.
_propertyid = (int)(BA.ObjectToNumber(_datamap.Get((Object)("idPropiedad"))));
_searchtimer.Initialize(ba,"tmrSearch",(long) (2000));
_badgermenu._initialize(ba);
_pendinglist.Initialize();
_actionbar._settitle(xc._gettext(ba,"BLACKLIST.ADDTO"));
_lbl1 = new clsbblabel();
_lbl1._initialize(ba,this,"");
// The label spans the full width less 20 dip, and it is placed with 10 dip margins on each side.
_lbl1._width = xc._xw(ba,100.0)-Common.DipToCurrent((int) (20));
_showclear = true;
_lbl1._visible = true;
// The markup drops the first two characters of the contrast color string (for example "AB123456"
// becomes "123456"). It sets a thin font at the app text size and replaces "PPP" in the localized
// text with the bolded SNPropiedad value.
_lbl1._settext("[color=#"+Common.SmartStringFormatter("",col._getcontrasttextcolor(ba,col._getinfocolor(ba)).substring((int) (2)))+"][Font=thin size="+Common.SmartStringFormatter("",(Object)(xc._textsize))+"]"+Common.SmartStringFormatter("",(Object)(xc._gettext(ba,"BLACKLIST.ADDTO2").replace("PPP","[Font=bold]"+BA.ObjectToString(_datamap.Get((Object)("SNPropiedad")))+"[/Font]")))+"[/Font][/Color]");
_bgpanel = B4XViewWrapper.XUI.CreatePanel(ba,"");
// The background panel is 20 dip taller than the label, giving 10 dip above and below it.
_bgpanel.SetLayoutAnimated((int) (0),(int) (0),(int) (0),xc._xw(ba,100.0),(int) (_lbl1._getheight()+Common.DipToCurrent((int) (20))));
_bgpanel.AddView(_lbl1._asview().getObject(),Common.DipToCurrent((int) (10)),Common.DipToCurrent((int) (10)),_lbl1._getwidth(),_lbl1._getheight());
_listdata._add(_bgpanel,"");
_inputpanel1 = B4XViewWrapper.XUI.CreatePanel(ba,"");
// The outer panel spans the full width and the inner one is inset by 10 dip per side. Both start
// 200 dip tall and are shrunk to the field's height once it is created (plus 10 dip for the outer
// panel).
_inputpanel1.SetLayoutAnimated((int) (0),(int) (0),(int) (0),xc._xw(ba,100.0),Common.DipToCurrent((int) (200)));
_inputpanel2 = B4XViewWrapper.XUI.CreatePanel(ba,"");
_inputpanel1.AddView((View)(_inputpanel2.getObject()),Common.DipToCurrent((int) (10)),(int) (0),xc._xw(ba,100.0)-Common.DipToCurrent((int) (20)),Common.DipToCurrent((int) (200)));
_inputpanel2.LoadLayout("xTextFieldSingle",ba);
_txt1 = xc._createtextfield(ba,Common.createMap(new Object[] {"object",_xtextfieldsingle,"panel",_inputpanel2.getObject(),"title","RUT","info","","text","","hint","","ShowClearButton",_showclear,"prefix","","type","SINGLE","prefixFont",xc._getprefixfont(ba,xc._textsize)}));
_inputpanel2.setHeight(_txt1._panel.getHeight());
_inputpanel1.setHeight((int) (_txt1._panel.getHeight()+Common.DipToCurrent((int) (10))));
_txt1._refresh();
_txt1._tag = "RUT";
// The clear-button and focus handlers tell the fields apart by _tag, and other subs find them
// through these map keys.
_datamap.Put((Object)("RUT"),(Object)(_xtextfieldsingle));
_panelrut = B4XViewWrapper.XUI.CreatePanel(ba,"pRutClick");
_panelrut.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_inputpanel1.getWidth(),_inputpanel1.getHeight());
_panelrut.SetColorAndBorder(Colors.Transparent,(int) (0),(int) (0),(int) (0));
// transparent label over the RUT input; its taps open the keypad (pRUT_Click)
_p = new LabelWrapper();
_p.Initialize(ba,"pRUT");
_inputpanel1.AddView(_p.getObject(),_txt1._panel.getLeft(),_txt1._getviews().View.xlbl_Title.getHeight(),_txt1._getinputview().getLeft(),_txt1._getedittext().getHeight());
_p.setColor(Colors.Transparent);
_listdata._add(_inputpanel1,"");
// Wraps the RUT field's underlying EditText so its input type can be set directly.
_txt22 = (EditTextWrapper) AbsObjectWrapper.ConvertToWrapper(new EditTextWrapper(), (EditText)(_txt1._getedittext().getObject()));
// 0x90: visible-password text variation (no suggestions)
_txt22.setInputType((int) (144));
// The same local variables are reused to build the name field.
_inputpanel1 = B4XViewWrapper.XUI.CreatePanel(ba,"");
_inputpanel1.SetLayoutAnimated((int) (0),(int) (0),(int) (0),xc._xw(ba,100.0),Common.DipToCurrent((int) (200)));
_inputpanel2 = B4XViewWrapper.XUI.CreatePanel(ba,"");
_inputpanel1.AddView((View)(_inputpanel2.getObject()),Common.DipToCurrent((int) (10)),(int) (0),xc._xw(ba,100.0)-Common.DipToCurrent((int) (20)),Common.DipToCurrent((int) (200)));
_inputpanel2.LoadLayout("xTextFieldSingle",ba);
_txt1 = xc._createtextfield(ba,Common.createMap(new Object[] {"object",_xtextfieldsingle,"panel",_inputpanel2.getObject(),"title",xc._gettext(ba,"TAG.NAME"),"info2","","text","","hint","","ShowClearButton",_showclear,"type","SINGLE"}));
_inputpanel2.setHeight(_txt1._panel.getHeight());
_inputpanel1.setHeight((int) (_txt1._panel.getHeight()+Common.DipToCurrent((int) (10))));
_txt1._refresh();
_txt1._tag = "nombre";
// Unlike the RUT entry, the name is stored as the object returned by the factory.
_datamap.Put((Object)("nombre"),(Object)(_txt1));
_listdata._add(_inputpanel1,"");
// Detaching the previous keypad panel keeps repeated InitStart calls from leaving old keypads in
// the container.
if (_keypad.IsInitialized()) { 
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _keypad._getpanel().getObject())).RemoveViewFromParent();};
_keypad._initialize(ba,this,"keyPad");
_keypad._setfunctionkey(Common.createMap(new Object[] {"char",Common.Chr((int) (61452)),"font",xc._geticonfont(ba,xc._iconsize),"color",col._getbasecolor(ba),"value",-1}));
_keypad._setbackspacekey(Common.createMap(new Object[] {"char","K","font",xc._geticonfont2(ba,xc._iconsize),"color",col._gettextcolor(ba),"value",-2}));
_keypad._render();
_keypad._getpanel().setVisible(__c.False);
// Bottom-aligned: for example, with a container 800 high and a keypad 300 high, the keypad's top
// is 500.
_keypadpanel.AddView(_keypad._getpanel().getObject(),(int) (0),(int) (_keypadpanel.getHeight()-_keypad._getbaseheight()),_keypad._getbasewidth(),_keypad._getbaseheight());
_bgbtn = col._getpanelcolor(ba);
_txtcolor = col._gettextcolor(ba);
_keypad._setdigitkeys(Common.createMap(new Object[] {"col","3","row","4","text","K","value",-4,"font",xc._geticonfont2(ba,xc._iconsize*1.0F),"color",_bgbtn,"txtColor",_txtcolor}));
_keypad._setdigitkeys(Common.createMap(new Object[] {"col","4","row","1","text",xc._geticontext(ba,(int) (983150)),"value",-1,"font",xc._getfont2(ba,xc._iconsize*1.0F),"color",_bgbtn,"txtColor",Colors.Red}));
_keypad._setdigitkeys(Common.createMap(new Object[] {"col","4","row","2","text",xc._geticontext(ba,(int) (983476)),"value",-2,"font",xc._getfont2(ba,xc._iconsize*1.0F),"color",_bgbtn,"txtColor",Colors.Red}));
_keypad._setdigitkeys(Common.createMap(new Object[] {"col","4","row","4","text",xc._geticontext(ba,(int) (983340)),"value",-3,"font",xc._getfont2(ba,xc._iconsize*1.0F),"color",_bgbtn,"txtColor",_txtcolor}));
// _keypad_click has no branch for -10, so this key only clears the name field.
_keypad._setdigitkeys(Common.createMap(new Object[] {"col","1","row","4","text","!","value",-10,"font",xc._getfont2(ba,xc._iconsize*1.0F),"color",_bgbtn,"txtColor",col._getbasecolor(ba)}));
return "";
}
/**
 * Handles only successful "jobRUT" replies: the "RUT" object from the JSON is read, and with code
 * 0 its "name" fills the name field. Jobs with other names are not released here; the resumable
 * subs release the jobs they wait for.
 */
public String  _jobdone(httpjob _job) throws Exception{
Map _map1 = null;
Map _map2 = null;
as_textfieldadvanced _nombre = null;
if (_job._success && _job._jobname.equals("jobRUT")) { 
_map2 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _job._getstring())).ToMap();
if (_map2.ContainsKey((Object)("RUT"))) { 
_map1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_map2.Get((Object)("RUT"))));
_nombre = (as_textfieldadvanced)(_datamap.Get((Object)("nombre")));
if ((int)(BA.ObjectToNumber(_map1.Get((Object)("code"))))==0) { 
_nombre._setText(BA.ObjectToString(_map1.Get((Object)("name"))));
 };
 };
 };
if (_job._jobname.equals("jobRUT")) { 
_job._release();};
return "";
}
/**
 * Any key clears the name field first, so a name looked up for an earlier RUT never stays beside
 * an edited one.
 */
public String  _keypad_click(int _value) throws Exception{
as_textfieldadvanced _rut = null;
as_textfieldadvanced _nombre = null;
String _a = "";
_rut = (as_textfieldadvanced)(_datamap.Get((Object)("RUT")));
_nombre = (as_textfieldadvanced)(_datamap.Get((Object)("nombre")));
if (_nombre.IsInitialized()) { 
_nombre._setText("");};
// -3: go, -1: delete last char, -2: clear, -4: append K
if (_value==-3) { 
_keypad._hide();
_searchrut(_rut._getText().trim());
 }else {
_a = _rut._getText();
// A digit is appended unless it is a leading zero: 0 on empty text does nothing, while "12" and 5
// give "125".
if (_value>=0) { 
if (_value!=0 || _a.length()!=0) { 
_rut._setText(_a+BA.NumberToString(_value));
 };
 }else 
{ if (-1==_value) { 
// Deleting from empty text does nothing; "123K" becomes "123".
if (Common.Not(_a.length()==0)) { 
_rut._setText(_a.substring((int) (0),(int) (_a.length()-1)));
 };
 }else 
{ if (-2==_value) { 
_rut._setText("");
 }else 
{ if (-4==_value) { 
_rut._setText(_a+"K");
 }}}}}
;
return "";
}
/**
 * Taps on the transparent label over the RUT input replace the soft keyboard with the keypad.
 */
public String  _prut_click() throws Exception{
_hidekeyboard();
_keypad._show();
return "";
}
/**
 * Rebuilds the page shell on the existing root; it does nothing before the first B4XPage_Created.
 */
public String  _refreshpage() throws Exception{
if (_root.IsInitialized()) { 
_b4xpage_created(_root);
 };
return "";
}
public void  _send_click() throws Exception{
ResumableSub_SEND_Click rsub = new ResumableSub_SEND_Click(this);
rsub.resume(ba, null);
}
/**
 * State machine for the send action: validate the fields, post the request, wait for the reply,
 * report the outcome, and then release the job and hide the overlay.
 */
public static class ResumableSub_SEND_Click extends BA.ResumableSub {
public ResumableSub_SEND_Click(cl.sellara.android.userblacklistsadd parent) {
this.parent = parent;
}
cl.sellara.android.userblacklistsadd parent;
as_textfieldadvanced _rut = null;
as_textfieldadvanced _nombre = null;
boolean _cancontinue = false;
Map _propiedad = null;
httpjob _joblocal = null;
Map _oresults = null;
Map _map1 = null;
auxerror500 _auxerror = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
parent._hidekeyboard();
_rut = (as_textfieldadvanced)(parent._datamap.Get((Object)("RUT")));
_nombre = (as_textfieldadvanced)(parent._datamap.Get((Object)("nombre")));
// The flag lets only the first failing check show a toast.
_cancontinue = true;
break;

case 1:
this.state = 4;
// RUT text under 9 characters fails: for example, "12345678" has 8 and is rejected.
if (_rut._getText().length()<9 && _cancontinue) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.CallSubNew2(ba,main.getObject(),"setToast",Common.createMap(new Object[] {"msg",xc._gettext(ba,"BLACKLIST.RUTINVALID"),"template","WARNING"}));
_cancontinue = false;
break;

case 4:
this.state = 7;
// A name under 10 characters fails, so "ABCDEFGHI" (9) is rejected.
if (_nombre._getText().length()<10 && _cancontinue) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
Common.CallSubNew2(ba,main.getObject(),"setToast",Common.createMap(new Object[] {"msg",xc._gettext(ba,"BLACKLIST.NAMEREQ"),"template","WARNING"}));
_cancontinue = false;
break;

case 7:
this.state = 24;
if (_cancontinue) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
parent._loadingoverlay._show(xc._gettext(ba,"STATUS.UPDATING"));
_propiedad = new Map();
_propiedad = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(main._sessionmap.Get((Object)("propiedad"))));
_joblocal = new httpjob();
_joblocal._initialize(ba,"",parent);
_oresults = new Map();
_oresults.Initialize();
// The body takes idPropiedad and idUnidad from the session's property map, plus the trimmed,
// upper-cased field texts; " 12.345.678-k " becomes "12.345.678-K".
_oresults = Common.createMap(new Object[] {"idPropiedad",_propiedad.Get((Object)("idPropiedad")),"idUnidad",_propiedad.Get((Object)("idUnidad")),"RUT",_rut._getText().trim().toUpperCase(),"nombre",_nombre._getText().trim().toUpperCase()});
// The job name is empty, so the "jobRUT" branches in JobDone ignore this reply.
_joblocal._initialize(ba,"",parent);
_joblocal = xc._createjob(ba,"/users/blacklists/add",_joblocal,_oresults);
_joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
_joblocal._getrequest().setTimeout((int) (10000));
// Suspends until the job finishes; the machine resumes in state 25 with the finished job in
// result[0].
Common.WaitFor("jobdone", ba, this, _joblocal);
this.state = 25;
return;
case 25:
this.state = 10;
_joblocal = (httpjob) result[0];
break;

case 10:
this.state = 23;
if (_joblocal._success) { 
this.state = 12;
}else {
this.state = 22;
}
break;

case 12:
this.state = 13;
_map1 = new Map();
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
break;

case 13:
this.state = 20;
// codeLogin -2 is checked before code, so it triggers the delayed unLog whatever code holds.
if ((int)(BA.ObjectToNumber(_map1.Get((Object)("codeLogin"))))==-2) { 
this.state = 15;
}else 
{ if ((int)(BA.ObjectToNumber(_map1.Get((Object)("code"))))==0) { 
this.state = 17;
}else 
{ this.state = 19;
}}
break;

case 15:
this.state = 20;
Common.CallSubDelayed(ba,main.getObject(),"unLog");
break;

case 17:
this.state = 20;
// With code 0, the reply map is saved and the list page is removed and closed before the success
// toast is shown.
xc._saveuser(ba,_map1);
b4xpages._getpagestack(ba)._removepage("pUserBlackLists");
xc._closepage(ba,"pUserBlackLists");
Common.CallSubNew2(ba,main.getObject(),"setToast",Common.createMap(new Object[] {"msg",xc._gettext(ba,"BLACKLIST.USERADDED"),"template","SUCCESS"}));
break;

case 19:
this.state = 20;
// For any other code, the reply's "status" is used as the text key for the warning toast.
Common.CallSubNew2(ba,main.getObject(),"setToast",Common.createMap(new Object[] {"msg",xc._gettext(ba,BA.ObjectToString(_map1.Get((Object)("status")))),"template","WARNING"}));
break;

case 20:
this.state = 23;
break;

case 22:
this.state = 23;
// On a failed request, the overlay is hidden before the error view is shown over the root.
parent._loadingoverlay._hide();
_auxerror = new auxerror500();
_auxerror._initialize(ba,parent._root);
_auxerror._show();
break;

case 23:
this.state = 24;
// Every path that sent a request releases the job here, whatever the outcome.
_joblocal._release();
break;

case 24:
this.state = -1;
// This state is also reached when validation failed, and then the overlay was never shown.
parent._loadingoverlay._hide();
break;

            }
        }
    }
}
public String  _tmrsearch_tick() throws Exception{
return "";
}
/**
 * Works only when the validator reports "valid" as true and the form has a RUT field. The field
 * then shows the formatted RUT, and a job named "jobRUT" is built so that JobDone handles its
 * reply.
 */
public String  _searchrut(String _rut) throws Exception{
Map _map1 = null;
as_textfieldadvanced _oldteftfield = null;
httpjob _job = null;
httpjob _request = null;
_map1 = new Map();
_map1 = xc._validaterut(ba,_rut);
if ((_map1.Get((Object)("valid"))).equals((Object)(true)) && _datamap.ContainsKey((Object)("RUT"))) { 
_oldteftfield = (as_textfieldadvanced)(_datamap.Get((Object)("RUT")));
_oldteftfield._setText(BA.ObjectToString(_map1.Get((Object)("rutFormat"))));
_job = new httpjob();
_job._initialize(ba,"jobRUT",this);
_request = xc._createjob(ba,"/admin/rut/name",_job,Common.createMap(new Object[] {"RUT",_oldteftfield._getText()}));
_request._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
_request._getrequest().setTimeout((int) (10000));
 };
return "";
}
/**
 * Clearing the RUT field also clears the name field; the sender's tag tells which field raised the
 * event.
 */
public String  _xtextfieldsingle_clearbuttonclick() throws Exception{
as_textfieldadvanced _s = null;
as_textfieldadvanced _nombre = null;
_s = (as_textfieldadvanced)(Common.Sender(ba));
if (_s._tag.equals("RUT")) { 
_nombre = (as_textfieldadvanced)(_datamap.Get((Object)("nombre")));
if (_nombre.IsInitialized()) { 
_nombre._setText("");};
 };
return "";
}
public void  _xtextfieldsingle_focuschanged(boolean _hasfocus) throws Exception{
ResumableSub_xTextFieldSingle_FocusChanged rsub = new ResumableSub_xTextFieldSingle_FocusChanged(this,_hasfocus);
rsub.resume(ba, null);
}
/**
 * State machine for focus changes. Focus on RUT shows the keypad, and focus on the name field
 * hides it. When RUT loses focus with some text, the RUT is validated and looked up, and a name
 * found in the reply goes into the name field.
 */
public static class ResumableSub_xTextFieldSingle_FocusChanged extends BA.ResumableSub {
public ResumableSub_xTextFieldSingle_FocusChanged(cl.sellara.android.userblacklistsadd parent,boolean _hasfocus) {
this.parent = parent;
this._hasfocus = _hasfocus;
}
cl.sellara.android.userblacklistsadd parent;
boolean _hasfocus;
as_textfieldadvanced _s = null;
Map _rut = null;
String _url = "";
String _data = "";
httpjob _joblocal = null;
Map _map1 = null;
Map _datamap = null;
as_textfieldadvanced _nombre = null;
b4xdialog _dialog = null;
Common.ResumableSubWrapper _rs = null;
int _rx = 0;
auxerror500 _auxerror = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
_s = (as_textfieldadvanced)(Common.Sender(ba));
break;

case 1:
this.state = 4;
if (!_s._tag.equals("RUT") && _hasfocus) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
parent._keypad._hide();
break;

case 4:
this.state = 37;
// A RUT field that loses focus while empty matches no branch, so nothing happens.
if (_s._tag.equals("RUT") && _hasfocus) { 
this.state = 6;
}else 
{ if (_s._tag.equals("nombre") && _hasfocus) { 
this.state = 8;
}else 
{ if (_s._tag.equals("RUT") && !_hasfocus && !_s._getText().equals("")) { 
this.state = 10;
}}}
break;

case 6:
this.state = 37;
parent._hidekeyboard();
parent._keypad._show();
break;

case 8:
this.state = 37;
parent._keypad._hide();
break;

case 10:
this.state = 11;
_rut = new Map();
_rut = xc._validaterut(ba,_s._getText());
break;

case 11:
this.state = 36;
if ((_rut.Get((Object)("valid"))).equals((Object)(true))) { 
this.state = 13;
}else {
this.state = 35;
}
break;

case 13:
{
this.state = 14;
_s._setText(BA.ObjectToString(_rut.Get((Object)("rutFormat"))));
// The lookup is a form-encoded POST to main._statustext plus main._apipath plus the endpoint,
// carrying FLAG=GET.RUT and the formatted RUT.
_url = main._statustext+main._apipath+"admin.auth.aspx";
_data = "FLAG=GET.RUT&RUT="+_s._getText();
_url = xc._geturl(ba,_url);
xc._logurl(ba,_url+"&"+_data);
_joblocal = new httpjob();
_joblocal._initialize(ba,"",parent);
_joblocal._poststring(_url,_data);
OkHttpClientWrapper.OkHttpRequest _request = _joblocal._getrequest();
// The value stored under "firebaseToken" is sent in a "token" header.
_request.SetHeader("token",BA.ObjectToString(main._uihelper._getvalue("firebaseToken")));
_joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
_joblocal._getrequest().setTimeout((int) (10000));
Common.WaitFor("jobdone", ba, this, _joblocal);
this.state = 38;
return;
}
case 38:
this.state = 14;
_joblocal = (httpjob) result[0];
break;

case 14:
this.state = 33;
if (_joblocal._success) { 
this.state = 16;
}else {
this.state = 32;
}
break;

case 16:
this.state = 17;
_map1 = new Map();
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
parent._loadingoverlay._hide();
break;

case 17:
this.state = 30;
// Success has two levels: the outer code must be 0, and the "data" object must also hold code 0
// before its "nombre" fills the field.
if (0.0==BA.ObjectToNumber(_map1.Get((Object)("code")))) { 
this.state = 19;
}else {
this.state = 29;
}
break;

case 19:
this.state = 20;
break;

case 20:
this.state = 27;
if (_map1.ContainsKey((Object)("data"))) { 
this.state = 22;
}
break;

case 22:
this.state = 23;
// This local map shadows the page's _datamap; the name field is still taken from parent._datamap.
_datamap = new Map();
_datamap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_map1.Get((Object)("data"))));
break;

case 23:
this.state = 26;
if (0.0==BA.ObjectToNumber(_datamap.Get((Object)("code")))) { 
this.state = 25;
}
break;

case 25:
this.state = 26;
_nombre = (as_textfieldadvanced)(parent._datamap.Get((Object)("nombre")));
_nombre._setText(BA.ObjectToString(_datamap.Get((Object)("nombre"))));
break;

case 26:
this.state = 27;
break;

case 27:
this.state = 30;
break;

case 29:
this.state = 30;
parent._xui = new B4XViewWrapper.XUI();
_dialog = new b4xdialog();
_dialog._initialize(ba,parent._root);
_dialog = xc._createdialog(ba,_dialog,xc._gettext(ba,"AUX.ERROR"));
_rs = new Common.ResumableSubWrapper();
// The dialog body is a status view built from the reply's "status". The returned wrapper lets
// WaitFor "complete" resume this machine in state 39 with the chosen result.
_rs = _dialog._show((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), xc._getstatusview(ba,BA.ObjectToString(_map1.Get((Object)("status")))).getObject()),"","",xc._gettext(ba,"BTN.CONTINUE").toUpperCase());
xc._showdialog(ba,_dialog);
xc._setdialogcolors(ba,_dialog,col._getdialogcolor(ba),Colors.White);
// The nav-bar color is set while the dialog is open, and setNavBar is queued once it closes.
Common.CallSubNew(ba,main.getObject(),"setNavBarClr");
Common.WaitFor("complete", ba, this, _rs);
this.state = 39;
return;
case 39:
this.state = 30;
_rx = (Integer) result[0];
Common.CallSubDelayed(ba,main.getObject(),"setNavBar");
break;

case 30:
this.state = 33;
break;

case 32:
this.state = 33;
_auxerror = new auxerror500();
_auxerror._initialize(ba,parent._root);
// Shown when the HTTP request itself failed.
_auxerror._show();
break;

case 33:
this.state = 36;
_joblocal._release();
break;

case 35:
this.state = 36;
// An invalid RUT on focus loss uses the "DANGER" template, while SEND_Click uses "WARNING" for the
// same text.
Common.CallSubNew2(ba,main.getObject(),"setToast",Common.createMap(new Object[] {"msg",xc._gettext(ba,"BLACKLIST.RUTINVALID"),"template","DANGER"}));
break;

case 36:
this.state = 37;
break;

case 37:
this.state = -1;
break;

            }
        }
    }
}
}
