/*
 * Runs the page where the user types the six-digit code and signs in with it. _b4xpage_created
 * places an action bar, a title, a label that shows the code, a login button at the bottom and a
 * keypad above it. _keypad_click keeps the digits in the label's tag and enables the button only
 * at six digits. The button starts ResumableSub_btnLogin_Click, which checks the code against the
 * stored tempValidationCode, stores it as simValidation and posts the login. It then either saves
 * the user and moves on to onboarding or the main page, or clears simValidation and reports the
 * failure. Appearing rebuilds the page when the theme suffix or language has changed, and clears
 * the code.
 */
package cl.sellara.android;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Method;
import java.util.HashMap;

public class userlogin3 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table is loaded by reflection once and reused by later instances.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA once. class_globals is raised on every call and resets every field.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.userlogin3");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public B4XViewWrapper _pageview = null;
public clsactionbar _actionbar = null;
public clstitle _titlebar = null;
/**
 * The theme suffix and language the page was last built with. Appear compares them with main's
 * current values.
 */
public String _lastlayout = "";
public String _lastlanguage = "";
public clsbutton _btnlogin = null;
/**
 * Its tag holds the typed code as a string, and its text shows the code.
 */
public LabelWrapper _infolabel = null;
public clskeypad _keypad = null;
public B4XViewWrapper _parentpanel = null;
public clspd _loadingoverlay = null;

    /**
     * Dispatches the five named subs directly. Any other name, including the keypad and button
     * events, returns SubNotFound and goes through the reflective table.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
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
        return BA.SubDelegator.SubNotFound;
    }
public String  _b4xpage_appear() throws Exception{
_pageview.setColor(col._getoverlaycolor(ba));
// rebuild the page when the layout suffix or the language has changed
if (_lastlayout.equals(main._layoutsuffix) == false || _lastlanguage.equals(main._language) == false) {
// No views are removed first: _getparentpanel replaces the previous build's container in the same
// root, and the old views leave with it.
_b4xpage_created(_pageview);
 };
// Each appearance clears the code.
_initstart();
Common.CallSubNew(ba,(Object)(main.getObject()),"setNavBar");
_pageview.SetVisibleAnimated((int) (300),Common.True);
return "";
}
/**
 * Everything is built in the container from _getparentpanel. The button sits 20 dip above the
 * container's bottom and the keypad 10 dip above the button. For example, a 2000-pixel container,
 * a 150-pixel button and 2.5 pixels per dip put the button's top at 1800 and an 800-pixel keypad's
 * top at 975.
 */
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_pageview = _root1;
_lastlayout = main._layoutsuffix;
_lastlanguage = main._language;
_parentpanel = xc._getparentpanel(ba,_pageview);
_pageview.setColor(col._getoverlaycolor(ba));
_loadingoverlay._initialize(ba,this,"",_pageview);
_actionbar._initialize(ba,this,"actionBar");
_actionbar._settitle(xc._getstring(ba,"LOGIN.VALIDATE"));
_actionbar._setbackvisible(Common.True);
_actionbar._addtoparent(_parentpanel);
_actionbar._getview().setTop((int) (0));
_actionbar._getview().setColor(col._getoverlaycolor(ba));
_titlebar = new clstitle();
_titlebar._initialize(ba,this,"");
_titlebar._settitle(xc._getstring(ba,"LOGIN.CODE"));
_titlebar._addtoparent(_parentpanel);
_titlebar._asview().setTop(_actionbar._getview().getHeight());
// No event name, since the label only displays the code.
_infolabel.Initialize(ba,"");
_parentpanel.AddView((View)(_infolabel.getObject()),Common.DipToCurrent((int) (10)),(int) (_titlebar._asview().getHeight()+_titlebar._asview().getTop()),(int) (Common.GetDeviceLayoutValues(ba).Width-Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (40)));
_infolabel.setTextColor(col._getcontrasttextcolor(ba));
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _infolabel.getObject())).setFont(xc._getfont(ba,xc._fontsizebody));
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _infolabel.getObject())).SetTextAlignment("CENTER","CENTER");
// The btnLogin prefix routes the button's click to _btnlogin_click.
_btnlogin._initialize(ba,this,"btnLogin");
_btnlogin._settext(xc._getstring(ba,"LOGIN.VALIDATE").toUpperCase());
_btnlogin._setwidth(Common.GetDeviceLayoutValues(ba).Width-Common.DipToCurrent((int) (20)));
_btnlogin._buildlayout();
_parentpanel.AddView((View)(_btnlogin._asview().getObject()),Common.DipToCurrent((int) (10)),(int) (_parentpanel.getHeight()-_btnlogin._getheight()-Common.DipToCurrent((int) (20))),(int) (Common.GetDeviceLayoutValues(ba).Width-Common.DipToCurrent((int) (20))),_btnlogin._getheight());
_keypad._initialize(ba,this,"keyPad");
_keypad._buildlayout();
_parentpanel.AddView((View)(_keypad._asview().getObject()),(int) (0),(int) (_btnlogin._asview().getTop()-_keypad._asview().getHeight()-Common.DipToCurrent((int) (10))),_keypad._getwidth(),_keypad._getheight());
// value -1 removes the last digit, value -2 clears the code
_keypad._setbutton(Common.createMap(new Object[]{"col",(Object)("4"),"row",(Object)("1"),"text",(Object)(xc._getstringres(ba,(int) (983150))),"value",(Object)(-1),"font",(Object)((xc._getfontscaled(ba,(float) (xc._fontsizebody*1.0f)))),"color",(Object)(col._getfocuscolor(ba)),"txtColor",(Object)(Colors.Red)}));
// Both keys sit in column 4, the -1 key in row 1 and this one in row 2, with red text on the focus
// colour.
_keypad._setbutton(Common.createMap(new Object[]{"col",(Object)("4"),"row",(Object)("2"),"text",(Object)(xc._getstringres(ba,(int) (983476))),"value",(Object)(-2),"font",(Object)((xc._getfontscaled(ba,(float) (xc._fontsizebody*1.0f)))),"color",(Object)(col._getfocuscolor(ba)),"txtColor",(Object)(Colors.Red)}));
// Clearing the code also gives the label's tag its first string value and leaves the button
// disabled.
_initstart();
return "";
}
public String  _b4xpage_invisible() throws Exception{
if (_pageview.IsInitialized()) {
_pageview.setVisible(Common.False);
// Recoloured while hidden, so the next appearance starts from the overlay colour.
_pageview.setColor(col._getoverlaycolor(ba));
 };
return "";
}
public void  _btnlogin_click() throws Exception{
ResumableSub_btnLogin_Click rsub = new ResumableSub_btnLogin_Click(this);
rsub.resume(ba, null);
}
/**
 * The login flow as a state machine. Its fields keep the code, the job, the parsed answer and the
 * outcome across the wait for the request.
 */
public static class ResumableSub_btnLogin_Click extends BA.ResumableSub {
public ResumableSub_btnLogin_Click(cl.sellara.android.userlogin3 parent) {
this.parent = parent;
}
cl.sellara.android.userlogin3 parent;
String _code = "";
httpjob _joblocal = null;
Map _map1 = null;
boolean _ok = false;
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
// The code is read from the label's tag, not from its text.
_code = BA.ObjectToString(parent._infolabel.getTag());
// A disabled button, meaning fewer than six digits, ends the flow at once.
if (parent._btnlogin._getenabled()==Common.False) {
this.state = -1;
}
break;

case 1:
this.state = 12;
// Only the code the server sent for this number is accepted
if (_code.equals(BA.ObjectToString(main._uihelper._getvalue("tempValidationCode")))==Common.False) {
this.state = 3;
}else {
this.state = 4;
}
break;

case 3:
this.state = 12;
// A wrong code plays the fail sound, shows a DANGER toast and clears the keypad; no request is
// sent.
Common.CallSubNew2(ba,main.getObject(),"playPool",(Object)("fail"));
Common.CallSubNew2(ba,main.getObject(),"setToast",Common.createMap(new Object[]{(Object)("msg"),(Object)(xc._getstring(ba,"STATUS.INVALID-CODE")),(Object)("template"),(Object)("DANGER")}));
parent._keypad_click((int) (-2));
break;

case 4:
this.state = 5;
// From here on, an exception jumps to case 11 until case 11 or 12 sets catchState back to 0.
this.catchState = 11;
// _ok starts false, so case 11 can tell a failure before a successful login from one after it.
_ok = false;
// The code becomes the SIM validation; it is rolled back below unless the login succeeds.
main._uihelper._setsetting("simValidation",_code);
parent._loadingoverlay._show(xc._getstring(ba,"LOGIN.VALIDATE"));
_joblocal = new httpjob();
_joblocal._initialize(ba,"",parent);
// The body is empty here: _createjob adds movil, simValidation, hashControl and language from the
// settings. That is why the code is stored as simValidation before the request is built.
_joblocal = xc._postjson(ba,"/users/user/login",_joblocal,Common.createMap(new Object[]{}));
// 10000 ms, that is ten seconds.
_joblocal._getrequest().setTimeout(10000);
// The flow resumes in state 13 with the finished job as result[0].
Common.WaitFor("jobdone", ba, this, (Object)(_joblocal));
this.state = 13;
return;

case 13:
this.state = 5;
_joblocal = (httpjob) result[0];
break;

case 5:
this.state = 7;
try {
// A failed job leaves _map1 null, which case 10 reads as a failed request.
if (_joblocal._success) {
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
// Both codeLogin and code must be 0. For example, codeLogin 0 with code 1 counts as a failure,
// shown from the answer's status.
_ok = (int) BA.ObjectToNumber(_map1.Get((Object)("codeLogin")))==0 && (int) BA.ObjectToNumber(_map1.Get((Object)("code")))==0;
}
} finally {
// The job is released even when parsing throws; the exception then reaches case 11.
_joblocal._release();
}
break;

case 7:
this.state = 12;
parent._loadingoverlay._hide();
if (_ok) {
this.state = 8;
}else {
this.state = 10;
}
break;

case 8:
this.state = 12;
// _saveuser stores the answer before the main page is asked to rebuild from it.
xc._saveuser(ba,_map1);
main._uihelper._setsetting("simValidationOK","OK");
main._uihelper._setsetting("tempValidationCode","");
Common.CallSubNew2(ba,main.getObject(),"playPool",(Object)("success"));
Common.CallSubNew(ba,b4xpages._mainpage(ba),"reB4XPage_Created");
// A new user sees the onboarding slides once; the main page follows them.
if (main._uihelper._getboolean("ONBOARD."+BA.NumberToString(xc._getonboardversion(ba)))==Common.False) {
// The flag read is ONBOARD.1, because _getonboardversion returns 1. While that flag is false, a
// new onboarding page is made and shown.
parent._onboard();
}else {
xc._showpage(ba,"MainPage");
}
break;

case 10:
this.state = 12;
// Restore the previous value when the login fails
main._uihelper._setsetting("simValidation","");
// A request that failed shows the server error over the page, as the phone page does.
if (_map1==null) {
_auxerror = new cl.sellara.android.auxerror500();
_auxerror._initialize(ba,parent._pageview);
_auxerror._show();
}else {
// The answer's status is a text key, translated for the DANGER toast.
Common.CallSubNew2(ba,main.getObject(),"setToast",Common.createMap(new Object[]{(Object)("msg"),(Object)(xc._getstring(ba,BA.ObjectToString(_map1.Get((Object)("status"))))),(Object)("template"),(Object)("DANGER")}));
}
break;

case 11:
this.state = 12;
this.catchState = 0;
// An exception after a successful login (_ok true) keeps simValidation; one before it clears the
// value.
if (_ok==Common.False) {
main._uihelper._setsetting("simValidation","");
}
parent._loadingoverlay._hide();
// _showerror logs the exception text and shows the generic communication error.
xc._showerror(ba,BA.ObjectToString(Common.LastException(ba)));
break;

case 12:
this.state = -1;
this.catchState = 0;
break;
            default:
break;
            }
        }
        catch (Exception e) {
            if (catchState == 0)
                throw e;
            this.state = catchState;
            ba.setLastException(e);
        }
    }
}
}
public String  _class_globals() throws Exception{
_pageview = new B4XViewWrapper();
_actionbar = new clsactionbar();
_titlebar = new clstitle();
_lastlayout = "";
_lastlanguage = "";
_btnlogin = new clsbutton();
_infolabel = new LabelWrapper();
_keypad = new clskeypad();
_parentpanel = new B4XViewWrapper();
_loadingoverlay = new clspd();
return "";
}
/**
 * pUserLogin2 is hidden first, then shown.
 */
public String  _home_click() throws Exception{
Common.CallSubNew(ba,b4xpages._getpage(ba,"pUserLogin2"),"B4XPage_Invisible");
xc._showpage(ba,"pUserLogin2");
return "";
}
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
// Copied after innerInitialize, because class_globals has just emptied them.
_lastlayout = main._layoutsuffix;
_lastlanguage = main._language;
return this;
}
public String  _initstart() throws Exception{
// Does nothing before the page is built. The button is brought over any view laid on top of it.
if (_infolabel.IsInitialized()) {
_btnlogin._asview().BringToFront();
_keypad_click((int) (-2));
 };
return "";
}
public void  _jobdone(httpjob _job) throws Exception{
}
/**
 * Digits 0 to 9 are appended while fewer than six are typed, -1 drops the last digit, -2 clears
 * the code, and any other input leaves it unchanged. For example, "12345" then 6 gives "123456"
 * and enables the button; a further 7 is ignored, and -1 on an empty code does nothing.
 */
public String  _keypad_click(int _txt) throws Exception{
String _strcode = "";
_strcode = BA.ObjectToString(_infolabel.getTag());
if (_txt>=0 && _strcode.length()<6) {
_strcode = _strcode+BA.NumberToString(_txt);
 }else if(-1==_txt && _strcode.length()>0) {
// _substring keeps the first length-1 characters, so "1234" becomes "123".
_strcode = xc._substring(ba,_strcode,(int) (_strcode.length()-1));
 }else if(-2==_txt) {
_strcode = "";
 };
_infolabel.setTag((Object)(_strcode));
_infolabel.setText(BA.ObjectToCharSequence(_strcode));
// the code has six digits
_btnlogin._setenabled(_strcode.length()==6);
return "";
}
/**
 * A new onboarding page is made and registered under pUserOnboard on each call, then shown.
 */
public String  _onboard() throws Exception{
useronboard _page = null;
_page = new useronboard();
_page._initialize(ba);
b4xpages._addpage(ba,"pUserOnboard",_page);
xc._showpage(ba,"pUserOnboard");
return "";
}
}
