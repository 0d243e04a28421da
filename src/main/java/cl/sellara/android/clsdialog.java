/*
 * Builds a full-screen overlay panel and coordinates the navigation bar in main while it is shown
 * and dismissed. _initialize creates the panel at full width and height with the overlay color and
 * stores the module and event name; _designercreateview instead wraps the designer's base view.
 * _show only schedules setNavBar on main, and _dismiss calls setNavBarClr on main and then
 * detaches the panel. callSub exposes BASE_RESIZE and SHOW by name.
 */
package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clsdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    
    /**
     * Shared by all instances and filled once by the first instance's loadHtSubs call.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public String _eventname = "";
    public Object _module = null;
    public B4XViewWrapper _view = null;
    public B4XViewWrapper.XUI _xui = null;
    /**
     * Holds the tag the view had before _designercreateview pointed the view's tag at this
     * instance.
     */
    public Object _tag = null;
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
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.clsdialog");
            if(htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
			   this.getClass().getMethod("_class_globals", cl.sellara.android.clsdialog.class).invoke(this, new Object[] {null});
			   return;
        }
               ba.raiseEvent2(null, true, "class_globals", false);
    }

/**
 * Calls setNavBarClr on main straight away, unlike _show which queues its call, and then detaches
 * the panel from its parent.
 */
public String  _dismiss() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,(Object)(cl.sellara.android.main.getObject()),"setNavBarClr");
_view.RemoveViewFromParent();
return "";
}
/**
 * BASE_RESIZE converts its two Number arguments to doubles; any name other than BASE_RESIZE and
 * SHOW returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	BA.senderHolder.set(sender);
	if (BA.fastSubCompare(sub,"BASE_RESIZE")) {return _base_resize(((Number)(args[0])).doubleValue(),((Number)(args[1])).doubleValue());}
	if (BA.fastSubCompare(sub,"SHOW"))
		return _show();
	return BA.SubDelegator.SubNotFound;
}
/**
 * Does nothing with the new size; the panel keeps the layout set in _initialize.
 */
public String  _base_resize(double _width,double _height) throws Exception{
return "";
}
public String  _class_globals() throws Exception{
_eventname = "";
_module = new Object();
_view = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_tag = new Object();
return "";
}
public String  _designercreateview(Object _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
// The designer's base object is wrapped here, which replaces the panel created in initialize.
_view = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _base);
// keep the designer's tag and point the view's tag at this instance
_tag = _view.getTag();
_view.setTag((Object)(this));
anywheresoftware.b4a.objects.B4XViewWrapper.XUI.PaintOrColorToColor(_props.Get((Object)("TextColor")));
return "";
}
/**
 * innerInitialize runs first because CreatePanel needs ba; the panel is then placed at 0,0 with no
 * animation and sized to 100 percent of width and height through xc.
 */
public String  _initialize(BA _ba,Object _module1,String _eventname1) throws Exception{
innerInitialize(_ba);
_eventname = _eventname1;
_module = _module1;
_view = _xui.CreatePanel(ba,"");
_view.SetLayoutAnimated(0,0,0,xc._percentwidth(this.ba,100.0),xc._percentheight(this.ba,100.0));
_view.setColor(col._overlaycolor(this.ba));
return "";
}
public String  _show() throws Exception{
// Queued with CallSubDelayed, so setNavBar runs after the current code returns instead of inside
// this call.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,(Object)(cl.sellara.android.main.getObject()),"setNavBar");
return "";
}
}
