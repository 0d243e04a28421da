/*
 * Runs a mobile-number entry page: an on-screen keypad builds the number digit by digit, a label
 * shows it with a leading "+", and a button becomes enabled once the number passes validation.
 * `_initialize` creates the runtime link and the view wrappers through `_class_globals`, and
 * `_b4xpage_created` then builds the views on the root panel. The same builder runs again from
 * `_b4xpage_appear` or `_refreshpage` to rebuild the page. The raw digits live in the tag of
 * `_infolabel`, which `_keypad_click`, `_initstart` and `_btnlogin_click` all read and write.
 * `_btnlogin_click` saves them as the "movil" setting before moving to "pUserLogin2".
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
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class userlogin extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one sub table; the first instance to initialize loads it
     * from the class.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.userlogin");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode `_class_globals` is called by reflection, otherwise it is raised as an
        // event; either way the wrapper fields are created before `_initialize` uses `_datamap`.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", cl.sellara.android.userlogin.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public Common __c = null;
public B4XViewWrapper _pageview = null;
public B4XViewWrapper.XUI _xui = null;
public B4XViewWrapper _testlabel = null;
public clsactionbar _actionbar = null;
public clstitle _titlebar = null;
/**
 * Together with `_propertyid`, holds the layout suffix and language the views were last built
 * with, so a change can be detected on appear.
 */
public String _cachedpropiedad = "";
public String _propertyid = "";
public clsbutton _btnlogin = null;
/**
 * Its text holds the formatted number for display, while its tag holds only the raw digits without
 * "+".
 */
public LabelWrapper _infolabel = null;
public clskeypad _keypad = null;
public clsdrawpanel _drawpanel = null;
public Map _datamap = null;
public B4XViewWrapper _parentpanel = null;
public boolean _firstcreate = false;
public dateutils _dateutils = null;
public main _main = null;
public xc _appx = null;
public col _col = null;
public firebasemessaging _firebasemessaging = null;
public keeprunningservice _keeprunningservice = null;
public starter _starter = null;
public b4xpages _b4xpages = null;
public b4xcollections _b4xcollections = null;
public base64encodedecodeimage _base64encodedecodeimage = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;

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
        if (BA.fastSubCompare(sub, "INITSTART")) {
            return _initstart();
        }
        return BA.SubDelegator.SubNotFound;
    }
 public String  _b4xpage_appear() throws Exception{
_pageview.setColor(col._getoverlaycolor(ba));
// rebuild the page when the layout suffix or the language has changed
if ((_cachedpropiedad).equals(main._layoutsuffix) == false || (_propertyid).equals(main._language) == false) { 
_cachedpropiedad = main._layoutsuffix;
_propertyid = main._language;
// A rebuild happens only once the keypad exists, that is, after the first build.
if (_keypad.IsInitialized()) { 
_b4xpage_created(_pageview);};
 };
if (_datamap.ContainsKey((Object)("test"))) { 
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _datamap.Get((Object)("test")))).RemoveViewFromParent();
 };
Common.CallSubNew(ba,(Object)(main.getObject()),"setNavBar");
if (_btnlogin.IsInitialized()) { 
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _btnlogin._asview().getObject())).SetLayoutAnimated((int) (0),Common.DipToCurrent((int) (10)),(int) (_parentpanel.getHeight()-_btnlogin._getheight()-Common.DipToCurrent((int) (20))),(int) (Common.GetDeviceLayoutValues(ba).Width-Common.DipToCurrent((int) (20))),_btnlogin._getheight());
 };
_pageview.SetVisibleAnimated((int) (300),Common.True);
return "";
}
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(cl.sellara.android.userlogin parent) {
this.parent = parent;
}
cl.sellara.android.userlogin parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // A state machine: state 1 goes to 3 when the back arrow is visible, otherwise to 4. Both
    // paths return false, so the close request is always refused, and a visible back arrow routes
    // the request through `_home_click`.
    while (true) {
        switch (state) {
            case -1:
{
Common.ReturnFromResumableSub(this,null);
return;}
case 0:
this.state = 1;
 break;
case 1:
this.state = 4;
if (parent._actionbar._getbackvisible()) { 
this.state = 3;
;}
 break;

case 3:
this.state = 4;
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
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
xuilabel _regislb = null;
int _imeheight = 0;
LabelWrapper _txtlabel = null;
StringUtils _sl = null;
int _custcolor = 0;
_pageview = _root1;
if (_firstcreate) { 
_firstcreate = Common.False;
 };
_cachedpropiedad = main._layoutsuffix;
_propertyid = main._language;
_parentpanel = xc._getparentpanel(ba,_pageview);
// When the page is rebuilt, the old views are removed first so that the controls are not added
// twice.
if (_keypad.IsInitialized()) { 
_parentpanel.RemoveAllViews();
 };
_pageview.setColor(col._getoverlaycolor(ba));
_cachedpropiedad = main._layoutsuffix;
_propertyid = main._language;
_imeheight = main._imeheight;
_pageview.setColor(col._getoverlaycolor(ba));
_actionbar._initialize(ba,this,"actionBar");
_actionbar._settitle(xc._getstring(ba,"LOGIN.VALIDATE"));
_actionbar._setbackvisible(Common.False);
_actionbar._addtoparent(_parentpanel);
_actionbar._getview().setTop((int) (0));
_actionbar._getview().setColor(col._getoverlaycolor(ba));
_titlebar = new clstitle();
_titlebar._initialize(ba,this,"");
_titlebar._settitle(xc._getstring(ba,"AUX.MOBILE"));
_titlebar._addtoparent(_parentpanel);
_titlebar._asview().setTop(_actionbar._getview().getHeight());
_infolabel.Initialize(ba,"");
// Added 1 dip high; the height is corrected just below once the text has been measured.
_parentpanel.AddView((View)(_infolabel.getObject()),Common.DipToCurrent((int) (10)),(int) (_titlebar._asview().getHeight()+_titlebar._asview().getTop()),(int) (Common.GetDeviceLayoutValues(ba).Width-Common.DipToCurrent((int) (20))),Common.DipToCurrent((int) (1)));
_testlabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _infolabel.getObject());
_testlabel.setFont(xc._getfont(ba,xc._fontsizebody));
_testlabel.setTextColor(col._getcontrasttextcolor(ba));
_testlabel.setText(BA.ObjectToCharSequence("TEST"));
// the label height is measured with a sample text
_sl = new StringUtils();
// The text is then cleared, so the label keeps the height of one line of body text while empty.
_testlabel.setHeight((int) (_sl.MeasureMultilineTextHeight(_infolabel.getObject(),BA.ObjectToCharSequence(_infolabel.getText()))));
_testlabel.setText(BA.ObjectToCharSequence(""));
_testlabel.SetTextAlignment("CENTER","CENTER");
_txtlabel = new LabelWrapper();
_txtlabel.Initialize(ba,"");
// A 1-dip strip in the checkbox color, placed directly under the number label as an underline.
_parentpanel.AddView((View)(_txtlabel.getObject()),Common.DipToCurrent((int) (20)),(int) (_testlabel.getTop()+_testlabel.getHeight()),(int) (Common.GetDeviceLayoutValues(ba).Width-Common.DipToCurrent((int) (40))),Common.DipToCurrent((int) (1)));
_txtlabel.setColor(col._getcheckboxcolor(ba));
_regislb = new xuilabel();
_regislb._initialize(ba,this,"",Common.createMap(new Object[]{"Font",(Object)(xc._getfontfamily(ba,xc._fontsizehint)),"TextColor",col._getmediumtextcolor(ba),"Text",(Object)("Ej: 56 9 8765 4321"),"Extend","BOTH"}));
// Centered by taking half of the space left over: for a full width of 1000 and a label width of
// 400, x is 300.
_parentpanel.AddView((View)(_regislb._getview().getObject()),(int) ((xc._percentof(ba,100.0)-_regislb._getwidth())/(double)2),(int) (_txtlabel.getTop()+Common.DipToCurrent((int) (5))),_regislb._getwidth(),_regislb._getheight());
// Starts the raw-digit store empty; `_keypad_click` reads this tag as the current number.
_infolabel.setTag((Object)(""));
_drawpanel._initialize(ba,this,"");
_drawpanel._drawtext(xc._getstringres(ba,(int) (984544)),xc._getfontscaled(ba,xc._fontsizeicon),col.getRippleBaseColor(ba));
// Aligned to the right end of the underline and centered vertically on the number label; it stays
// hidden until `_keypad_click` finds a valid number.
_parentpanel.AddView((View)(_drawpanel._asview().getObject()),(int) (_txtlabel.getWidth()+_txtlabel.getLeft()-_drawpanel._getwidth()),(int) (_infolabel.getTop()+(_infolabel.getHeight()-_drawpanel._getheight())/(double)2),_drawpanel._getwidth(),_drawpanel._getheight());
_drawpanel._asview().setVisible(Common.False);
_btnlogin._initialize(ba,this,"btnLogin");
_btnlogin._settext(xc._getstring(ba,"BTN.NEXT").toUpperCase());
_btnlogin._setwidth(Common.GetDeviceLayoutValues(ba).Width-Common.DipToCurrent((int) (20)));
_btnlogin._buildlayout();
_parentpanel.AddView((View)(_btnlogin._asview().getObject()),Common.DipToCurrent((int) (10)),(int) (_parentpanel.getHeight()-_btnlogin._getheight()-Common.DipToCurrent((int) (20))),(int) (Common.GetDeviceLayoutValues(ba).Width-Common.DipToCurrent((int) (20))),_btnlogin._getheight());
// The button starts disabled, and `_keypad_click` enables it for valid numbers.
_btnlogin._setenabled(Common.False);
_keypad._initialize(ba,this,"keyPad");
_keypad._buildlayout();
// The keypad sits 10 dip above the button, so the button must be laid out first.
_parentpanel.AddView((View)(_keypad._asview().getObject()),(int) (0),(int) (_btnlogin._asview().getTop()-_keypad._asview().getHeight()-Common.DipToCurrent((int) (10))),_keypad._getwidth(),_keypad._getheight());
_custcolor = col._getfocuscolor(ba);
// value -1 removes the last digit, value -2 clears the number
_keypad._setbutton(Common.createMap(new Object[]{"col",(Object)("4"),"row",(Object)("1"),"text",(Object)(xc._getstringres(ba,(int) (983150))),"value",(Object)(-1),"font",(Object)((xc._getfontscaled(ba,(float) (xc._fontsizebody*1.0f)))),"color",(Object)(_custcolor),"txtColor",(Object)(Colors.Red)}));
_keypad._setbutton(Common.createMap(new Object[]{"col",(Object)("4"),"row",(Object)("2"),"text",(Object)(xc._getstringres(ba,(int) (983476))),"value",(Object)(-2),"font",(Object)((xc._getfontscaled(ba,(float) (xc._fontsizebody*1.0f)))),"color",(Object)(_custcolor),"txtColor",(Object)(Colors.Red)}));
return "";
}
public String  _b4xpage_invisible() throws Exception{
if (_pageview.IsInitialized()) { 
_pageview.setVisible(Common.False);
_pageview.setColor(col._getoverlaycolor(ba));
 };
return "";
}
public String  _btnlogin_click() throws Exception{
// A click on a disabled button does nothing.
if (_btnlogin._getenabled()==Common.False) { 
if (true) return "";};
// Stores the raw digits from the tag, not the formatted text.
main._uihelper._setsetting("movil",_infolabel.getTag());
b4xpages._getmanager(ba)._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6("pUserLogin2");
Common.CallSubNew(ba,(Object)(b4xpages._getpage(ba,"pUserLogin2")),"B4XPage_Invisible");
xc._closepage(ba,"pUserLogin2");
return "";
}
public String  _class_globals() throws Exception{
_pageview = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_testlabel = new B4XViewWrapper();
_actionbar = new clsactionbar();
_titlebar = new clstitle();
_cachedpropiedad = "";
_propertyid = "";
_btnlogin = new clsbutton();
_infolabel = new LabelWrapper();
_keypad = new clskeypad();
_drawpanel = new clsdrawpanel();
_datamap = new Map();
_parentpanel = new B4XViewWrapper();
_firstcreate = Common.True;
return "";
}
public String  _home_click() throws Exception{
// Acts only while the back arrow is shown; `_b4xpage_created` hides it.
if (_actionbar._getbackvisible()) { 
Common.CallSubNew(ba,(Object)(b4xpages._getmanager(ba)),"B4XPage_Invisible");
xc._closepage(ba,"MainPage");
 };
return "";
}
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
_cachedpropiedad = main._layoutsuffix;
_propertyid = main._language;
_datamap.Initialize();
// Sets the transition duration on the shared page manager, so it affects page changes beyond this
// page.
b4xpages._getmanager(ba)._transitionanimationduration = (int) (0);
return this;
}
public String  _initstart() throws Exception{
// The label is initialized only after the page has been built, so calling this earlier does
// nothing.
if (_infolabel.IsInitialized()) { 
_btnlogin._asview().BringToFront();
// restore the saved mobile number
if ((main._uihelper._getvalue("movil")).equals("") == false) { 
_infolabel.setTag((Object)(main._uihelper._getvalue("movil")));
_infolabel.setText(BA.ObjectToCharSequence(xc._formatphone(ba,BA.ObjectToString(_infolabel.getTag()))));
// -10 matches none of the edit branches in `_keypad_click`, so the restored number is left
// unchanged and only the button and icon state is recomputed.
_keypad_click((int) (-10));
 };
 };
return "";
}
public String  _keypad_click(int _txt) throws Exception{
String _strpass = "";
boolean _enabled = false;
// Digits 0 to 9 append, -1 and -2 edit, and any other negative value only re-evaluates the current
// number.
_strpass = BA.ObjectToString(_infolabel.getTag());
if (_txt>=0) { 
// a leading zero is ignored
if (_txt!=0 || _strpass.length()!=0) { 
_strpass = _strpass+BA.NumberToString(_txt);
// Short numbers are shown as "+" and the digits; the formatted form is used only beyond four
// digits when valid. For example, "5691" shows as "+5691".
if (_strpass.length()>4 && xc._isvalidphone(ba,_strpass,"")) { 
_infolabel.setText(BA.ObjectToCharSequence(xc._formatphone(ba,"+"+_strpass)));
 }else {
_infolabel.setText(BA.ObjectToCharSequence("+"+_strpass));
 };
_infolabel.setTag((Object)(_strpass));
xc._refreshui(ba);
 };
 }else if(-1==_txt) { 
if (_strpass.equals("")==Common.False) { 
// Drops the last character, so "569" becomes "56"; removing the only digit clears the text rather
// than showing a bare "+".
_strpass = xc._substring(ba,_strpass,(int) (_strpass.length()-1));
if (_strpass.equals("")==Common.False) { 
_infolabel.setText(BA.ObjectToCharSequence(xc._formatphone(ba,"+"+_strpass)));
 }else {
_infolabel.setText(BA.ObjectToCharSequence(""));
 };
_infolabel.setTag((Object)(_strpass));
xc._refreshui(ba);
 };
 }else if(-2==_txt) { 
_infolabel.setText(BA.ObjectToCharSequence(""));
_infolabel.setTag((Object)(""));
xc._refreshui(ba);
_strpass = "";
 };
// Reads the tag again, so validation uses the stored number whichever branch ran, including none.
_strpass = BA.ObjectToString(_infolabel.getTag());
_enabled = Common.False;
// Numbers of up to four digits are never enabled; longer ones are enabled only if the phone check
// below passes.
if (_strpass.length()!=4) { 
_enabled = _strpass.length()>4;
 };
if (_strpass.length()>4) { 
_enabled = xc._isvalidphone(ba,BA.ObjectToString(_infolabel.getTag()),"");
 };
// these numbers always enable the button
if ((_strpass).equals("56912345678")) { 
_enabled = Common.True;};
if (((_strpass).equals("56912341234"))) { 
_enabled = Common.True;};
_btnlogin._setenabled(_enabled);
// From here on `_testlabel` refers to the icon view, and the icon fades in or out together with
// the button's enabled state.
_testlabel = _drawpanel._asview();
_testlabel.SetVisibleAnimated((int) (300),_enabled);
return "";
}
public String  _refreshpage() throws Exception{
// The page view is only a fresh wrapper until `_b4xpage_created` assigns the root, so before that
// nothing is rebuilt.
if (_pageview.IsInitialized()) { 
_b4xpage_created(_pageview);
 };
return "";
}
public String  _test_click(int _index) throws Exception{
return "";
}
}
