/*
 * Builds and drives a bottom drawer panel over a parent view. _initialize creates a hidden panel
 * the size of the parent and sets up an asdraggablebottomcard whose events arrive as the subMenu_*
 * subs. _generate then asynchronously builds a coloured header holding the title label and a body
 * wrapping _containerdiv, and places both in the drawer. _show makes the panel visible, opens the
 * drawer and shakes it, and a button click forwards its tagged value to the caller's
 * EventName_BtnClick before closing the drawer. _title and _containerdiv are read by _generate, so
 * they must be set before it runs.
 */
package cl.sellara.android;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clsbottompanel extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub lookup table is loaded once per class and then shared by every instance.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * The BA is created only on the first call for this instance. Class_globals then runs on every
     * call, resetting fields to their defaults, so it must run before _initialize assigns its
     * arguments.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.clsbottompanel");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", clsbottompanel.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public Common __c = null;
    public String _eventname = "";
    /**
     * Target object for the delayed _BtnClick callback, checked with SubExists before each call.
     */
    public Object _propertyid = null;
    public B4XViewWrapper _panel = null;
    public B4XViewWrapper _parent = null;
    public B4XViewWrapper.XUI _xui = null;
    public Object _owner = null;
    public asdraggablebottomcard _drawer = null;
    public String _title = "";
    public String _subtitle = "";
    public clsbblabel _lbltitle = null;
    public clsbblabel _lblsubtitle = null;
    public List _content = null;
    public B4XViewWrapper _containerdiv = null;
    /**
     * Button style codes 1 to 6, assigned in class_globals.
     */
    public int _btn_success = 0;
    public int _btn_danger = 0;
    public int _btn_warning = 0;
    public int _btn_info = 0;
    public int _btn_dark = 0;
    public int _btn_light = 0;
    /**
     * When false, _shakeview returns without moving the view.
     */
    public boolean _autoshow = false;
    public boolean _busy = false;
    public dateutils _dateutils = null;
    public main _main = null;
    public xc _appmessages = null;
    public col _fb = null;
    public firebasemessaging _firebasemessaging = null;
    public keeprunningservice _keeprunningservice = null;
    public starter _starter = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public base64encodedecodeimage _b64 = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;
    public String  _base_resize(double _width,double _height) throws Exception{
return "";
}
/**
 * The sender's _tag is treated as a java.util.Map. The callback fires only when that map has a
 * "value" key and the target defines EventName_BtnClick taking one argument. The drawer is hidden
 * in every case.
 */
public String  _btn_click() throws Exception{
clsbutton _cbtn = null;
Map _bm = null;
_cbtn = (clsbutton)(Common.Sender(ba));
_bm = new Map();
_bm = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_cbtn._tag)));
if (_bm.ContainsKey((Object)("value")) && _xui.SubExists(ba,_propertyid,_eventname+"_BtnClick",(int) (1))) { 
Common.CallSubDelayed2(ba,_propertyid,_eventname+"_BtnClick",_bm.Get((Object)("value")));
 };
_drawer._hidedrawer(Common.False);
return "";
}
public String  _class_globals() throws Exception{
_eventname = "";
_xui = new B4XViewWrapper.XUI();
_drawer = new asdraggablebottomcard();
_propertyid = new Object();
_parent = new B4XViewWrapper();
_panel = new B4XViewWrapper();
_owner = new Object();
_title = "";
_subtitle = "";
_lbltitle = new clsbblabel();
_lblsubtitle = new clsbblabel();
_content = new List();
_containerdiv = new B4XViewWrapper();
_btn_success = (int) (1);
_btn_danger = (int) (2);
_btn_warning = (int) (3);
_btn_info = (int) (4);
_btn_dark = (int) (5);
_btn_light = (int) (6);
_autoshow = Common.True;
_busy = Common.True;
return "";
}
/**
 * Keeps the base view's previous tag in _owner before replacing it with this instance, so the view
 * can lead back to the class.
 */
public String  _designercreateview(Object _base,LabelWrapper _lbl,Map _props) throws Exception{
_panel = (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base));
_owner = _panel.getTag();
_panel.setTag(this);
return "";
}
public void  _generate() throws Exception{
ResumableSub_Generate rsub = new ResumableSub_Generate(this);
rsub.resume(ba, null);
}
/**
 * Hand-written state machine for the resumable Generate sub. catchState 11 sends any exception
 * from states 3 to 9 to the logging state. State 12 then runs whether or not an error occurred.
 */
public static class ResumableSub_Generate extends BA.ResumableSub {
public ResumableSub_Generate(clsbottompanel parent) {
this.parent = parent;
}
clsbottompanel parent;
PanelWrapper _header = null;
PanelWrapper _body = null;
LabelWrapper _lblline = null;
B4XViewWrapper _b4xv = null;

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
this.state = 12;
this.catchState = 11;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 11;
// Sleep(0) yields once to the message loop before any views are built, and resumes at state 13.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 13;
return;

case 13:
this.state = 4;
_header = new PanelWrapper();
_header = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(B4XViewWrapper.XUI.CreatePanel(ba,"").getObject())));
parent._lbltitle._initialize(ba,(clsbottompanel)(parent),"");
parent._lbltitle._maxwidth = xc._dipvalue(ba,100.0)-Common.DipToCurrent(20);
parent._lbltitle._autoshow = Common.True;
parent._lbltitle._forecolor = col._getbrandcolor(ba);
parent._lbltitle._settext("[Color=#"+Common.SmartStringFormatter("",col._colortohex(ba,col._getcontrasttextcolor(ba)).substring((int) (2)))+"][Font=bold size="+Common.SmartStringFormatter("",xc._headerfontsize)+"]"+Common.SmartStringFormatter("",parent._title)+"[/Font][/Color]");
// The header is the title label's height plus 50 dip, so a 40 px label on a 1.0 density screen
// gives a 90 px header.
_header.setHeight(parent._lbltitle._getheight()+Common.DipToCurrent(50));
_header.setColor(col.getBrandColor(ba));
// The body wraps the container view supplied by the caller
_body = new PanelWrapper();
_body = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(parent._containerdiv.getObject())));
_body.setColor(col.getBrandColor(ba));
// The body grows by the header's height, and that total height feeds the drawer layout in state 9.
_body.setHeight((int) (_body.getHeight()+_header.getHeight()));
break;

case 4:
this.state = 9;
// The drawer height is 50 when main._layoutsuffix is exactly "LIGHT" and 0 for any other value.
if ((main._layoutsuffix).equals("LIGHT")) { 
this.state = 6;
}else {
this.state = 8;
}
break;

case 6:
this.state = 9;
parent._drawer._setheight((int) (50));
break;

case 8:
this.state = 9;
parent._drawer._setheight((int) (0));
break;

case 9:
this.state = 12;
// Both the open and closed heights are the body height minus main._refreshcount. The header height
// and the panel width come from the views built above.
parent._drawer._setlayout(parent._panel,_body.getHeight()-main._refreshcount,_body.getHeight()-main._refreshcount,_header.getHeight(),parent._panel.getWidth(),parent._drawer._orientation_left());
parent._drawer._setcornerradius_header(Common.DipToCurrent(20));
parent._drawer._g_hide_duration = (int) (200);
parent._drawer._contentview().AddView((View)(parent._lbltitle._labelview().getObject()),Common.DipToCurrent(10),Common.DipToCurrent(30),parent._lbltitle._labelview().getWidth(),parent._lbltitle._labelview().getHeight());
_lblline = new LabelWrapper();
_b4xv = new B4XViewWrapper();
_lblline.Initialize(ba,"");
_b4xv = (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (View)(_lblline.getObject())));
// A 6 dip tall bar with 3 dip rounded corners, placed in the header view at the top.
parent._drawer._headerview().AddView((View)(_b4xv.getObject()),xc._dipvalue(ba,40.0),Common.DipToCurrent(5),xc._dipvalue(ba,20.0),Common.DipToCurrent(6));
_b4xv.SetColorAndBorder(col._getcontrasttextcolor(ba),(int) (0),(int) (0),Common.DipToCurrent(3));
_header.setColor(col.getBrandColor(ba));
parent._drawer._bodyview().AddView((View)(_body.getObject()),(int) (0),(int) (0),Common.GetDeviceLayoutValues(ba).Width,_body.getHeight());
parent._drawer._bodyview().setColor(col.getBrandColor(ba));
parent._drawer._footerview().setColor(col.getBrandColor(ba));
parent._drawer._getbackground().setColor(Colors.Transparent);
break;

case 11:
this.state = 12;
this.catchState = 0;
// Errors are logged and not rethrown, so the drawer may be left partly built.
xc._logmessage(ba,BA.ObjectToString(Common.LastException(ba)));
break;

case 12:
this.state = -1;
this.catchState = 0;
// A final 10 ms sleep runs on both the success path and the error path before the sub ends.
parent.__c.Sleep(ba,this,(int) (10));
this.state = 14;
return;

case 14:
this.state = -1;
break;

            }
        }
        catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
public boolean  _getvisible() throws Exception{
return IsInitialized() && _drawer._getisopen(); // a panel never built is not shown
}
public boolean modalHide = false;
public String  _hide() throws Exception{
_drawer._hidedrawer(Common.False);
return "";
}
/**
 * Any exception is logged and swallowed, so a failed call leaves whatever fields were already set.
 */
public String  _initialize(BA _ba,Object _propertyid1,String _eventname1,B4XViewWrapper _parent1) throws Exception{
innerInitialize(_ba);
try { _eventname = _eventname1;
_propertyid = _propertyid1;
_parent = _parent1;
// The "subMenu" event name routes the drawer's events to _submenu_open, _submenu_opened and
// _submenu_closed.
_drawer._initialize(ba,(clsbottompanel)(this),"subMenu");
_panel = B4XViewWrapper.XUI.CreatePanel(ba,"");
// The panel is added at 1x1 dip and then resized with zero duration to the parent's current width
// and height.
_parent.AddView((View)(_panel.getObject()),(int) (0),(int) (0),Common.DipToCurrent(1),Common.DipToCurrent(1));
_panel.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_parent.getWidth(),_parent.getHeight());
_content.Initialize();
_panel.setTag(this);
_owner = this;
_busy = Common.False;
// The panel stays hidden until _show is called.
_panel.setVisible(Common.False);
 } 
       catch (Exception e12) {
			ba.setLastException(e12);xc._logmessage(ba,BA.ObjectToString(Common.LastException(ba))); };
return "";
}
public String  _mbase_click() throws Exception{
_panel.setVisible(Common.False);
return "";
}
public String  _pnl_click() throws Exception{
xc._logmessage(ba,"pnl_Click");
return "";
}
/**
 * Moves the view back and forth around its current left edge, then returns it to that edge.
 */
public void  _shakeview(B4XViewWrapper _view,int _duration) throws Exception{
ResumableSub_ShakeView rsub = new ResumableSub_ShakeView(this,_view,_duration);
rsub.resume(ba, null);
}
public static class ResumableSub_ShakeView extends BA.ResumableSub {
public ResumableSub_ShakeView(clsbottompanel parent,B4XViewWrapper _view,int _duration) {
this.parent = parent;
this._view = _view;
this._duration = _duration;
}
clsbottompanel parent;
B4XViewWrapper _view;
int _duration;
int _splitter = 0;
int _left = 0;
int _delta = 0;
int _i = 0;
int step5;
int limit5;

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
// The view is only shaken when autoShow is set
this.state = 8;
if (parent._autoshow) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_left = _view.getLeft();
_delta = Common.DipToCurrent(10);
_splitter = (int) (5);
break;

case 4:
this.state = 7;
step5 = 1;
limit5 = (int) (_splitter-1);
_i = (int) (1) ;
this.state = 9;
break;

case 6:
this.state = 10;
// With _splitter 5, the loop runs for i = 1 to 4. The moves go to left+10dip, left-10dip,
// left+10dip and left-10dip, with the sign flipping after each move. For a _duration of 400, each
// move animates and then sleeps for 80 ms.
_view.SetLayoutAnimated((int) (_duration/(double)_splitter),(int) (_left+_delta),_view.getTop(),_view.getWidth(),_view.getHeight());
_delta = (int) (-_delta);
parent.__c.Sleep(ba,this,(int) (_duration/(double)_splitter));
this.state = 11;
return;

case 7:
this.state = 8;
// A fifth 80 ms step puts the view back at its original left.
_view.SetLayoutAnimated((int) (_duration/(double)_splitter),_left,_view.getTop(),_view.getWidth(),_view.getHeight());
break;

case 8:
this.state = -1;
break;

case 9:
this.state = 7;
if ((step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5)) this.state = 6;
break;

case 10:
this.state = 9;
_i = ((int)(0 + _i + step5)) ;
break;

case 11:
this.state = 10;
break;

            }
        }
    }
}
/**
 * _show passes 400 ms to _shakeview, which gives five 80 ms steps.
 */
public String  _show() throws Exception{
_panel.setVisible(Common.True);
_drawer._show(Common.True);
_shakeview(_drawer._getbase(),(int) (400));
return "";
}
public String  _submenu_closed() throws Exception{
// Detaches the panel from its parent once the drawer closes, then calls main's
// setNavBarBottomPanel with False. Opening the drawer passes True instead.
_panel.RemoveViewFromParent();
Common.CallSubNew2(ba,(Object)(main.getObject()),"setNavBarBottomPanel",(Object)(Common.False));
return "";
}
public String  _submenu_open() throws Exception{
Common.CallSubNew2(ba,(Object)(main.getObject()),"setNavBarBottomPanel",(Object)(Common.True));
return "";
}
public String  _submenu_opened() throws Exception{
return "";
}
/**
 * Only BASE_RESIZE and SHOW are dispatched directly here. Any other name returns SubNotFound and
 * is left to the BA runtime to resolve.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "BASE_RESIZE"))
	return _base_resize(((Number)args[0]).doubleValue(), ((Number)args[1]).doubleValue());
if (BA.fastSubCompare(sub, "SHOW"))
	return _show();
return BA.SubDelegator.SubNotFound;
}
}
