/*
 * A B4XPage that shows a custom list under a custom action bar with one refresh icon and adds
 * swipe-to-refresh to the list a little later. _initialize builds the BA and runs _class_globals,
 * which creates the wrapper fields. B4XPage_Created then uses those fields to wire the layout, so
 * _initialize must come first. callSub maps upper-case sub names, such as the delayed addSwipe
 * call, to the matching Java methods.
 */
package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

public class usertemplate extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static sub table shared by every instance. The first instance's innerInitialize fills it,
     * and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public B4XViewWrapper _contentview = null;
    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    public Map _datamap = null;
    public clvswipe _swiperefresh = null;
    public B4XViewWrapper _listpan = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public xc _apputils = null;
    public col _col = null;
    public firebasemessaging _firebasemessaging = null;
    public keeprunningservice _keeprunningservice = null;
    public starter _starter = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public base64encodedecodeimage _base64 = null;
    public httputils2service _httpjob = null;
    public xuiviewsutils _xuiviewsutils = null;

    private void innerInitialize(BA _ba) throws Exception {
        // The BA is built once per instance. A repeated initialize only reruns the globals, which
        // replaces every wrapper field.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.usertemplate");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is invoked by reflection, otherwise it is raised as an
        // event. Either way _class_globals runs.
        if (BA.isShellModeRuntimeCheck(ba))
			   this.getClass().getMethod("_class_globals", usertemplate.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 @Override
 public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	// The sender is stored before dispatch so that Sender(ba) inside the called sub returns it.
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
	// Any name not listed above gets the SubNotFound marker.
	return BA.SubDelegator.SubNotFound;
}
public String  _addswipe(Object[] _o) throws Exception{
xc._addswipe(ba,_o);
return "";
}
public String  _b4xpage_appear() throws Exception{
_root.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.True);
return "";
}
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
// There is no wait in this sub, so this resume runs the whole state machine before the wrapper is
// returned.
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
// Leaves the page through the home button when it is visible; always answers False
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(cl.sellara.android.usertemplate parent) {
this.parent = parent;
}
cl.sellara.android.usertemplate parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
if (true) break;

// Trace: state 0 goes to 1. State 1 goes to 3 if the home button is visible, otherwise to 4. State
// 3 calls _home_click and then goes to 4. State 4 sets -1 and returns False.
case 1:
this.state = 4;
if (parent._actionbar.isHomeVisible()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._home_click();
 if (true) break;

case 4:
this.state = -1;
;
if (true) {
Common.ReturnFromResumableSub(this,false);return;};
if (true) break;
}
}
}
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.setColor(col.getOverlayColor(ba));
// The list panel becomes the action view and then hosts the xListData layout, after which
// _listdata is used.
_listpan = xc.getListPanel(ba,_root);
_actionbar._initialize(ba,this,"actionBar");
_actionbar.setTitle("Titulo:");
_datamap.Initialize();
// Refresh button for the action bar
List _icdata = new List();
_icdata.Initialize();
// One action-bar item is described by icon, font, tag and color. The font size is 1.2 times
// xc._scalefactor.
Map _odata = anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("icon"),(Object)(xc._geticoncode(ba,989426)),(Object)("font"),(Object)(xc._geticonfont(ba,(float)(xc._scalefactor*1.2))),(Object)("tag"),(Object)("REFRESH"),(Object)("color"),(Object)(col.getCheckedColor(ba))});
_icdata.Add(_odata.getObject());
_actionbar.setItems(_icdata);
_actionbar.setMenuEnabled(anywheresoftware.b4a.keywords.Common.True);
_actionbar.setShadowVisible(anywheresoftware.b4a.keywords.Common.False);
_actionbar.setActionView(_listpan);
// The bar's panel is pinned to the top edge and painted like the root.
_actionbar.getPanel().setTop((int) (0));
_actionbar.getPanel().setColor(col.getOverlayColor(ba));
_listpan.LoadLayout("xListData",ba);
_listdata._asview().setVisible(anywheresoftware.b4a.keywords.Common.True);
_listdata._asview().BringToFront();
_listdata._clear();
_root.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.True);
// The list offset is reset to 0 and then refreshed with 0.
xc._resetlistoffset(ba,_listdata,(int) (0));
xc._refreshlistoffset(ba,_listdata,(int) (0));
_initstart();
// This new clvswipe replaces the one made in _class_globals, and it is the one handed to addSwipe.
_swiperefresh = new clvswipe();
// Schedule AddSwipe in 500 ms
main.callSubHelper._callsubdelayed2(usertemplate.this,"addSwipe",500,new Object[]{(Object)(_listdata),(Object)(usertemplate.this),(Object)(_swiperefresh),_root.getObject()});
return "";
}
public String  _b4xpage_invisible() throws Exception{
// This guard covers a page hidden before B4XPage_Created has set _root.
if (_root.IsInitialized()) { 
_root.setVisible(anywheresoftware.b4a.keywords.Common.False);
_root.setColor(col.getOverlayColor(ba));
 };
return "";
}
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_contentview = new anywheresoftware.b4a.objects.B4XViewWrapper();
_actionbar = new cl.sellara.android.clsactionbar();
_listdata = new b4a.example3.customlistview();
_datamap = new anywheresoftware.b4a.objects.collections.Map();
_swiperefresh = new cl.sellara.android.clvswipe();
_listpan = new anywheresoftware.b4a.objects.B4XViewWrapper();
return "";
}
public String  _home_click() throws Exception{
if (_actionbar.isHomeVisible()) { 
// B4XPage_Invisible runs on the main page module before MainPage is shown. Nothing happens when
// the home button is hidden.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,b4xpages._getmainpagemodule(ba),"B4XPage_Invisible");
b4xpages._showpage(ba,"MainPage");
 };
return "";
}
public String  _ime_heightchanged(int _newheight,int _oldheight) throws Exception{
main._retrycount = _newheight;
xc._refreshlistoffset(ba,_listdata,(int) (0));
return "";
}
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
// Every initialize resets the page manager's current index to 0.
b4xpages._getmanager(ba)._currentindex = 0;
return this;
}
public String  _initstart() throws Exception{
// The list is skipped until it is initialized, so this can run before the layout is loaded.
if (_listdata.IsInitialized()) { 
_listdata._asview().setColor(col.getOverlayColor(ba));
_listdata._clear();
 };
return "";
}
public String  _listdata_scrollchanged(int _position) throws Exception{
// The scroll position is passed on only under B4i, but the refresh runs on every platform.
if (B4XViewWrapper.XUI.getIsB4i()) { 
_swiperefresh._scrolloffset(_position);};
_swiperefresh._refreshscroll();
return "";
}
public String  _refresh_click() throws Exception{
return "";
}
public String  _swipe_refreshrequested() throws Exception{
// The sender is the clvswipe that raised the event, and it is kept in _datamap under the key
// swipe.
clvswipe _ws = (cl.sellara.android.clvswipe)(anywheresoftware.b4a.keywords.Common.Sender(ba));
_datamap.Put((Object)("swipe"),_ws);
B4XViewWrapper _vswipe = new anywheresoftware.b4a.objects.B4XViewWrapper();
// The swipe view's tag is wrapped as a view, then rotated to 5500 degrees over 10000 ms before the
// refresh handler runs.
_vswipe = (anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _ws._getswipeview().getTag());
_vswipe.SetRotationAnimated((int) (10000),(float) (5500));
_refresh_click();
return "";
}
}
