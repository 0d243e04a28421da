/*
 * Runs an admin screen where a mobile number is typed on an on-screen keypad and sent for
 * pre-registration. Keypad events build the raw digits in the hint label's tag and show them with
 * a "+" prefix. The Next button and a hint icon are turned on only when the number passes
 * validation. Clicking Next posts the number, waits for the reply, stores the returned user in the
 * session map on code 0 and opens the next page. The page is rebuilt whenever the layout suffix or
 * language in main changes, and the back and home paths lead to pAdminMenu.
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
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class adminadduser extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
	/**
	 * Coroutine behind B4XPage_CloseRequest. The state walk is 0, 1, then 3 when the action bar's
	 * home button is visible, or 4 when it is not. Both branches finish with False, which B4XPages
	 * treats as declining its default close. When home is visible, _home_click runs first.
	 */
	public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
		public ResumableSub_B4XPage_CloseRequest(cl.sellara.android.adminadduser parent)
		{
			this.parent = parent;
		}
		cl.sellara.android.adminadduser parent;

		@Override
		public void resume(BA ba, Object[] result) throws Exception
		{

			while (true)
			{
				switch (state)
				{
					case -1:
					{
						Common.ReturnFromResumableSub(this, null);
						return;
					}
					case 0:
					{
						state = 1;
						// The break leaves only the switch, so the while loop runs the next state
						// at once.
						if (true) break;
					}
					case 1:
					{
						state = 4;
						if (parent._actionbar._gethomevisible())
						{
							state = 3;
						}
						if (true) break;
					}
					case 3:
					{
						state = 4;
						parent._home_click();
						Common.ReturnFromResumableSub(this, false);
						return;
					}
					case 4:
					{
						state = -1;
						Common.ReturnFromResumableSub(this, false);
						return;
					}
				}
			}
		}
	}
	/**
	 * Coroutine for the Next button. The success path runs 0, 1, 3, then waits; it resumes at 17
	 * and continues 4, 6, 7, 9, 12, 15, sleeps, then runs 18, 16 and -1. A disabled button goes
	 * from 1 straight to 16 and ends. A failed job goes 4, 14, 15. The last two states are only a
	 * cleanup. Because _btnlogin_click is void, state -1 returns without ReturnFromResumableSub.
	 */
	public static class ResumableSub_btnLogin_Click extends BA.ResumableSub {
		public ResumableSub_btnLogin_Click(cl.sellara.android.adminadduser parent)
		{
			this.parent = parent;
		}
		cl.sellara.android.adminadduser parent;
		httpjob job = null;
		anywheresoftware.b4a.objects.collections.Map results = null;
		anywheresoftware.b4a.objects.collections.Map response = null;
		cl.sellara.android.auxerror500 auxError = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception
		{

			while (true)
			{
				switch (state)
				{
					case -1:
					{
						return;
					}
					case 0:
					{
						state = 1;
						break;
					}
					case 1:
					{
						state = 16;
						if (parent._btnlogin._getenabled())
						{
							state = 3;
						}
						break;
					}
					case 3:
					{
						state = 4;
						// The overlay stays up until the job completes; both state 17 and state 15
						// hide it, and so does 14.
						parent._loadingoverlay._show(xc._getstring(ba, "REGISTER.REGISTERING"));
						job = new httpjob();
						job._initialize(ba, "", parent);
						results = new anywheresoftware.b4a.objects.collections.Map();
						// The body carries one key, "movil", holding the raw digits from the hint
						// label's tag with no "+" or formatting.
						results = Common.createMap(new Object[] {"movil",parent._hintlabel.getTag()});

						job = xc._createrequest(ba, "/admin/users/preregister",job,results);


						job._getrequest().SetHeader(("User-Agent"),("Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0"));
						// Timeout is in milliseconds, so 10000 gives the request ten seconds.
						job._getrequest().setTimeout((int) (10000));




						// Suspends until the job raises jobdone. The job is passed as the sender,
						// so only this job's completion resumes this coroutine, at state 17 with
						// the job in result[0].
						Common.WaitFor("jobdone", ba, this, (Object)(job));
						state = 17;
						return;
					}
					case 4:
					{
						state = 15;
						if (job._success)
						{
							state = 6;
						}
						else
						{
							state = 14;
						}
						break;
					}
					case 6:
					{
						state = 7;
						response = new anywheresoftware.b4a.objects.collections.Map();
						response = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), job._getstring())).ToMap();
						break;
					}
					case 7:
					{
						state = 12;
						// Only a numeric code equal to 0 counts as success. Any other code goes to
						// state 11, which does nothing beyond the cleanup in state 15.
						if (0.0 == BA.ObjectToNumber((response.Get("code"))))
						{
							state = 9;
						}
						else
						{
							state = 11;
						}
						break;
					}
					case 9:
					{
						state = 12;
						// The returned "user" value is kept under "preRegister" in main's shared
						// session map, where it outlives this page.
						main._sessionmap.Put("preRegister",response.Get("user"));
						b4xpages._getmanager(ba)._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6("pAdminAddUser2");
						Common.CallSubNew (ba, b4xpages._getpage(ba, "pAdminAddUser2"), "B4XPage_Invisible");
						xc._closepage(ba, "pAdminAddUser2");
						// after its appearance, which rebuilds the page after a theme or language switch
						Common.CallSubDelayed(ba, b4xpages._getpage(ba, "pAdminAddUser2"), "initStart");
						break;
					}
					case 11:
					{
						state = 12;
						break;
					}
					case 12:
					{
						state = 15;
						break;
					}
					case 14:
					{
						state = 15;
						parent._loadingoverlay._hide();
						auxError = new auxerror500();
						auxError._initialize(ba, parent._page);
						auxError._show();
						break;
					}
					case 15:
					{
						state = 16;
						parent._loadingoverlay._hide();
						// The job is released on every path that reaches this state, whether it
						// succeeded or not.
						job._release();
						// Sleep(0) yields once to the message queue before the coroutine ends,
						// with state 18 set so the resume can finish cleanly.
						Common.Sleep(ba, this, 0);
						state = 18;
						return;
					}
					case 16:
					{
						state = -1;
						break;
					}
					case 17:
					{
						state = 4;
						job = (httpjob) result[0];
						parent._loadingoverlay._hide();
						break;
					}
					case 18:
					{
						state = 16;
						break;
					}
				}
			}
		}
	}
	//Variables declaration
	private static HashMap<String, Method> htSubs;
	/**
	 * Page state. _pagename and _pagetag record the layout suffix and language the views were
	 * built with. The hint label's tag holds the typed digits. _testlabel first wraps the hint
	 * label and later points at the draw panel view.
	 */
	public Common __c = null;
	public B4XViewWrapper _page = null;
	public B4XViewWrapper.XUI _xui = null;
	public B4XViewWrapper _testlabel = null;
	public clsactionbar _actionbar = null;
	public clstitle _titlebar = null;
	public String _pagename = "";
	public String _pagetag = "";
	public clsbutton _btnlogin = null;
	public LabelWrapper _hintlabel = null;
	public clskeypad _keypad = null;
	public clsdrawpanel _drawpanel = null;
	public B4XViewWrapper _contentpanel = null;
	public clspd _loadingoverlay = null;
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
	//End of Variables declaration

	private void innerInitialize(BA _ba) throws Exception {
		// The BA is created only once per instance. htSubs is static, so the sub table is loaded
		// by the first instance and then shared by all later ones.
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "cl.sellara.android.adminadduser");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
			
		}
		// In shell mode, _class_globals is invoked by reflection; otherwise it runs through the
		// class_globals event. Either way the view and helper fields are created before
		// _initialize reads main.
		if (BA.isShellModeRuntimeCheck(ba)) 
			this.getClass().getMethod("_class_globals", adminadduser.class).invoke(this, new Object[] {null});
		else {
            ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

public String  _b4xpage_appear() throws Exception{
_page.setColor(col._getoverlaycolor(ba));
// rebuild the page when the layout or the language changed
if ((_pagename.equals(main._layoutsuffix) == false) || (_pagetag.equals(main._language) == false)) { 
_pagename = main._layoutsuffix;
_pagetag = main._language;
_b4xpage_created(_page);
 };
// Shows the page with a 300 ms fade-in.
_page.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.True);
return "";
}

public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
// The coroutine runs synchronously until its first return; the wrapper lets B4XPages wait for the
// boolean result.
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}

/**
 * Builds the layout from top to bottom: action bar, title, number label and underline, example
 * text, hint icon, then the keypad and the button. Each vertical position comes from the view
 * placed before it. Callers run it from _b4xpage_appear, _refreshpage and the B4XPages created
 * event.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _l = null;
String _txt = "";
xuilabel _lbl = null;
int _textcolor = 0;
_pagename = main._layoutsuffix;
_pagetag = main._language;
_page = _root;
_page.setColor(col._getoverlaycolor(ba));
_contentpanel = xc._createpanel(ba,_page);
_loadingoverlay._initialize(ba,this,"",_page);
_actionbar._initialize(ba,this,"actionBar");
_actionbar._settitle(xc._getstring(ba,"ADMIN.REGISTER.USER"));
_actionbar._sethomevisible(anywheresoftware.b4a.keywords.Common.True);
_actionbar._setcontainer(_contentpanel);
_actionbar._getpanel().setTop((int) (0));
_actionbar._getpanel().setColor(col._getoverlaycolor(ba));
_titlebar = new clstitle();
_titlebar._initialize(ba,this,"");
_titlebar._settitle(xc._getstring(ba,"AUX.MOBILE"));
_titlebar._setcontainer(_contentpanel);
_titlebar._getview().setTop(_actionbar._getpanel().getHeight());
_hintlabel.Initialize(ba,"");
// Starts at 1dip high with 10dip margins, giving a width of device width minus 20dip; the real
// height is set just below.
_contentpanel.AddView(_hintlabel.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_titlebar._getview().getTop()+_titlebar._getview().getHeight()),(int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_testlabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _hintlabel.getObject());
_testlabel.setFont(xc._getfont(ba,xc._font_label));
_testlabel.setTextColor(col._getcontrasttextcolor(ba));
// the label height is measured from a sample text
_testlabel.setText(BA.ObjectToCharSequence("TEST"));
StringUtils _utils = new StringUtils();
// _testlabel wraps the same view as _hintlabel, so the text measured here is the "TEST" sample.
// The label gets the height of one line in its font before the text is cleared.
_testlabel.setHeight(_utils.MeasureMultilineTextHeight(_hintlabel.getObject(),BA.ObjectToCharSequence(_hintlabel.getText())));
_testlabel.setText(BA.ObjectToCharSequence(""));
_testlabel.SetTextAlignment("CENTER","CENTER");
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(ba,"");
// The 1dip underline sits right below the number label and is inset 20dip on each side.
_contentpanel.AddView(_l.getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (_testlabel.getTop()+_testlabel.getHeight()),(int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_l.setColor(col._getfocuscolor(ba));
_hintlabel.setTag((Object)(""));
_txt = "Ej: 56 9 8765 4321";
_lbl = new xuilabel();
_lbl._initialize(ba,this,"",anywheresoftware.b4a.keywords.Common.createMap(new Object[] {"Font",xc._getlabelfont(ba,xc._font_hint),"TextColor",col._getmediumtextcolor(ba),"Text",_txt,"Extend","BOTH"}));
// For example, if xc._todp(ba,100.0) gives 1080 and the label is 400 wide, x = (1080-400)/2 = 340.
_contentpanel.AddView((View)(_lbl._getpanel().getObject()),(int) ((xc._todp(ba,100.0)-_lbl._getwidth())/2.0),(int) (_l.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_lbl._getwidth(),_lbl._getheight());
_drawpanel._initialize(ba,this,"");
_drawpanel._sethint(xc._geticon(ba,984544),xc._createfont(ba,xc._font_title),col.getRippleBaseColor(ba));
// Aligns the icon's right edge with the underline's right edge and centers it vertically on the
// number label. It stays hidden until a valid number is entered.
_contentpanel.AddView((View)(_drawpanel._getview().getObject()),(int) (_l.getWidth()+_l.getLeft()-_drawpanel._getwidth()),(int) (_hintlabel.getTop()+(_hintlabel.getHeight()-_drawpanel._getheight())/2.0),_drawpanel._getwidth(),_drawpanel._getheight());
_drawpanel._getview().setVisible(anywheresoftware.b4a.keywords.Common.False);
_btnlogin._initialize(ba,this,"btnLogin");
_btnlogin._settext(xc._getstring(ba,"BTN.NEXT").toUpperCase());
_btnlogin._setwidth((int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
_btnlogin._layout();
// Pinned 20dip above the bottom of the content panel, with the same width and left margin as the
// number label.
_contentpanel.AddView(_btnlogin._getview().getObject(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_contentpanel.getHeight()-_btnlogin._getheight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),_btnlogin._getheight());
// Disabled at build time, so a rebuilt page needs new input before Next works.
_btnlogin._setenabled(anywheresoftware.b4a.keywords.Common.False);
_keypad._initialize(ba,this,"keyPad");
_keypad._build();
// The keypad is stacked 10dip above the button, so its top depends on the button's top and both
// heights.
_contentpanel.AddView(_keypad._getview().getObject(),(int) (0),(int) (_btnlogin._getview().getTop()-_keypad._getview().getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_keypad._getwidth(),_keypad._getheight());
_textcolor = col._getcheckboxcolor(ba);
// extra keys: -1 deletes the last digit, -2 clears the number
_keypad._setkey(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {"col","4","row","1","text",xc._geticon(ba,983150),"value",(Object)(-1),"font",(Object)(xc._createfont(ba,xc._font_label*1f)),"color",(Object)(_textcolor),"txtColor",(Object)(Colors.Red)}));
_keypad._setkey(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {"col","4","row","2","text",xc._geticon(ba,983476),"value",(Object)(-2),"font",(Object)(xc._createfont(ba,xc._font_label*1f)),"color",(Object)(_textcolor),"txtColor",(Object)(Colors.Red)}));
// Brought to front so it draws above the keypad if the two overlap.
_btnlogin._getview().BringToFront();
return "";
}

public String  _b4xpage_invisible() throws Exception{
if (_page.IsInitialized()) { 
_page.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Resets the background only when the page was built, since _page stays an empty wrapper until
// _b4xpage_created runs.
_page.setColor(col._getoverlaycolor(ba));
 };
return "";
}

public void  _btnlogin_click() throws Exception{
// The coroutine drives itself from here; nothing is returned to the click event.
ResumableSub_btnLogin_Click rsub = new ResumableSub_btnLogin_Click(this);
rsub.resume(ba, null);
}

public String  _class_globals() throws Exception{
_page = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_testlabel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_actionbar = new clsactionbar();
_titlebar = new clstitle();
_pagename = "";
_pagetag = "";
_btnlogin = new clsbutton();
_hintlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_keypad = new clskeypad();
_drawpanel = new clsdrawpanel();
_contentpanel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_loadingoverlay = new clspd();
return "";
}

public String  _home_click() throws Exception{
// Does nothing while the home button is hidden. Otherwise it passes pAdminMenu to the page
// manager, calls that page's B4XPage_Invisible, then closes it through xc._closepage.
if (_actionbar._gethomevisible()) { 
b4xpages._getmanager(ba)._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6("pAdminMenu");
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,b4xpages._getpage(ba,"pAdminMenu"),"B4XPage_Invisible");
xc._closepage(ba,"pAdminMenu");
 };
return "";
}

public Object _initialize(BA ba) throws Exception {
	innerInitialize(ba);
_pagename = main._layoutsuffix;
_pagetag = main._language;
// Sets the transition duration to 0 on the manager object returned by b4xpages._getmanager.
b4xpages._getmanager(this.ba)._transitionanimationduration = 0;
return this;
}
public String  _initstart() throws Exception{
return "";
}

/**
 * Handles one keypad value: 0 to 9 append a digit, -1 shortens the number and -2 clears it.
 * Afterwards it re-checks the tag to decide whether Next and the hint icon are shown. Any
 * exception in the editing part is logged through xc._logerror, and the check still runs.
 */
public String  _keypad_click(int _value) throws Exception{
String _pin = "";
String _tag = "";
boolean _isvalid = false;
_pin = BA.ObjectToString(_hintlabel.getTag());
try {
// digit key
if (_value>=0) { 
// A 0 is dropped while the number is empty, so the number never starts with zero. For example, ""
// plus 0 stays "", while "5" plus 6 becomes "56".
if (_value!=0 || _pin.length()!=0) { 
_pin = _pin+BA.NumberToString(_value);
// Formatting is applied only past four digits and once xc._isphonevalid accepts the digits; before
// that the label shows "+" followed by the raw digits.
if (_pin.length()>4 && xc._isphonevalid(ba,_pin,"")) { 
_hintlabel.setText(BA.ObjectToCharSequence(xc._formatphone(ba,"+"+_pin)));
 }else {
_hintlabel.setText(BA.ObjectToCharSequence("+"+_pin));
 };
_hintlabel.setTag((Object)(_pin));
xc._clearinput(ba);
 };
 }else 
{if (-1==_value) { 
if ((_pin).equals("") == false) { 
// xc._substring gets the current length minus one. A non-empty result is always shown through
// xc._formatphone, even under five digits, unlike the digit branch.
_pin = xc._substring(ba,_pin,(int) (_pin.length()-1));
if ((_pin).equals("") == false) { 
_hintlabel.setText(BA.ObjectToCharSequence(xc._formatphone(ba,"+"+_pin)));
 }else {
_hintlabel.setText(BA.ObjectToCharSequence(""));
 };
_hintlabel.setTag((Object)(_pin));
xc._clearinput(ba);
 };
 }else 
{if (-2==_value) { 
_hintlabel.setText(BA.ObjectToCharSequence(""));
_hintlabel.setTag((Object)(""));
_pin = "";
xc._clearinput(ba);
 }}}
;
 } 
       catch (Exception e0) {
			ba.setLastException(e0);
xc._logerror(ba,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
 };
_tag = BA.ObjectToString(_hintlabel.getTag());
// Validity needs more than four digits in _pin and acceptance of the tag by xc._isphonevalid,
// called with Null as a string for its second argument.
_isvalid = _pin.length()>4 && xc._isphonevalid(ba,_tag,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null));
// These two fixed tags are accepted as valid whatever the phone check returns.
if ((_tag).equals("56912345678")) { 
_isvalid = anywheresoftware.b4a.keywords.Common.True;
 };
if ((_tag).equals("56912341234")) { 
_isvalid = anywheresoftware.b4a.keywords.Common.True;
 };
_btnlogin._setenabled(_isvalid);
// From here _testlabel refers to the hint icon, and that view is faded in or out over 300 ms to
// match the result.
_testlabel = _drawpanel._getview();
_testlabel.SetVisibleAnimated((int) (300),_isvalid);
return "";
}
public String _refreshpage() throws Exception{
if (_page.IsInitialized()) {
_b4xpage_created(_page);
 };
return "";
}
/**
 * Clears the number only if the label exists. Calling the handler with -2 then clears it again and
 * reruns the check, which disables Next and hides the icon.
 */
public String  _remote_reset() throws Exception{
if (_hintlabel.IsInitialized()) { 
_hintlabel.setText(BA.ObjectToCharSequence(""));
_hintlabel.setTag((Object)(""));
_keypad_click((int) (-2));
 };
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender so the called sub can read it. The dispatch covers appear, created, invisible,
// home click and initStart; any other name returns SubNotFound.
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

/**
 * The body is empty; the login coroutine gets the finished job through WaitFor instead of this
 * method.
 */
public void  _jobdone(httpjob _job) throws Exception{
}
}
