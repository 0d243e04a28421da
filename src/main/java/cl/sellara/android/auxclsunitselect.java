/*
 * Shows a selectable list in a panel. _initialize builds the context and a hidden panel, and
 * _setitems supplies a List of Maps. _refresh then rebuilds the panel from the xListData layout,
 * adding one menu item per map and labelling it with the map's "unidad" value. A click on an item
 * reaches _unidad_click, which passes that item's map to the owner's <eventName>_Click sub if one
 * exists. _show, _hide and _isvisible only toggle visibility, and _refresh does not run unless it
 * is called.
 */
package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class auxclsunitselect extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares it: the first initialization fills it from this class's
     * methods and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA once per instance and then runs _class_globals, by reflection in shell mode
     * or otherwise as an event; because that resets every field, _initialize calls this before
     * storing its arguments.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.auxclsunitselect");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", cl.sellara.android.auxclsunitselect.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _eventname = "";
/**
 * Object whose <_eventname>_Click sub receives item clicks.
 */
public Object _propertyid = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _panel = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public Object _tag = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _view = null;
public b4a.example3.customlistview _listdata = null;
public String _title = "";
/**
 * Each element must be a java.util.Map; _refresh reads its "unidad" key for the label.
 */
public anywheresoftware.b4a.objects.collections.List _data = null;
public b4a.example.dateutils _dateutils = null;
public cl.sellara.android.main _main = null;
public cl.sellara.android.xc _xc = null;
public cl.sellara.android.col _col = null;
public cl.sellara.android.firebasemessaging _firebasemessaging = null;
public cl.sellara.android.keeprunningservice _keeprunningservice = null;
public cl.sellara.android.starter _starter = null;
public cl.sellara.android.b4xpages _b4xpages = null;
public cl.sellara.android.b4xcollections _b4xcollections = null;
public cl.sellara.android.base64encodedecodeimage _base64encodedecodeimage = null;
public cl.sellara.android.httputils2service _httputils2service = null;
public cl.sellara.android.xuiviewsutils _xuiviewsutils = null;
/**
 * Doubles are cast to int, so fractional sizes are truncated; the list's own _base_resize is not
 * called here.
 */
public String  _base_resize(double _width,double _height) throws Exception{
_panel.setWidth((int) (_width));
_panel.setHeight((int) (_height));
_listdata._asview().setWidth((int) (_width));
_listdata._asview().setHeight((int) (_height));
return "";
}
public String  _class_globals() throws Exception{
_eventname = "";
_propertyid = new Object();
_panel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_tag = new Object();
_view = new anywheresoftware.b4a.objects.B4XViewWrapper();
_listdata = new b4a.example3.customlistview();
_title = "";
_data = new anywheresoftware.b4a.objects.collections.List();
return "";
}
public String  _designercreateview(Object _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_panel = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _base);
// keep the designer's tag and bind the panel to this instance
_tag = _panel.getTag();
_panel.setTag((Object)(this));
return "";
}
public String  _refresh() throws Exception{
cl.sellara.android.clsmenuitem _tmpitem = null;
anywheresoftware.b4a.objects.collections.Map _item = null;
int _i = 0;
_panel.setVisible(__c.False);
// Clearing first keeps repeated refreshes from stacking layouts and items.
_panel.RemoveAllViews();
_panel.LoadLayout("xListData",ba);
xc._listviewfontsize(ba,_listdata,(int) (-1));
xc._listviewitemheight(ba,_listdata,(int) (-1));
// leave room for the action bar
_listdata._asview().setHeight((int) (_panel.getHeight()-b4xpages._mainpage(ba)._actionbar._getheight()));
// After the height change, the list's internal layout is resized to the new view size.
_listdata._base_resize(_listdata._asview().getWidth(),_listdata._asview().getHeight());
_listdata._clear();
_listdata._asview().setColor(col._backgroundcolor(ba));
_panel.setColor(col._backgroundcolor(ba));
{
final int step = 1;
// With an empty list the limit is -1, so the loop never runs and an empty list is shown.
final int limit = (int) (_data.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_item = new anywheresoftware.b4a.objects.collections.Map();
// A non-Map element here throws a ClassCastException and aborts the refresh.
_item = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_data.Get(_i)));
_tmpitem = new cl.sellara.android.clsmenuitem();
// The "unidad" event prefix routes this item's clicks to _unidad_click.
_tmpitem._initialize(ba,this,"unidad");
_tmpitem._settext(BA.ObjectToString(_item.Get((Object)("unidad"))));
// The raw map is kept as the tag so the click handler can send it back to the owner.
_tmpitem._tag = _item.getObject();
_tmpitem._build();
_listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _tmpitem._asview().getObject()),(Object)(""));
 }
};
// Fades the rebuilt panel in over 300 ms after it was hidden at the start of the refresh.
_panel.SetVisibleAnimated((int) (300),__c.True);
return "";
}
public anywheresoftware.b4a.objects.B4XViewWrapper  _getbase() throws Exception{
return _panel;
}
public String  _hide() throws Exception{
_panel.setVisible(__c.False);
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _propertyid_in,String _eventname_in,anywheresoftware.b4a.objects.B4XViewWrapper _view_in) throws Exception{
innerInitialize(_ba);
_eventname = _eventname_in;
_propertyid = _propertyid_in;
_view = _view_in;
_data.Initialize();
// Created with an empty event name, so the panel itself raises no events.
_panel = _xui.CreatePanel(ba,"");
// Hidden until shown, so the owner's back does not first close a list that never showed.
_panel.setVisible(__c.False);
return "";
}
public boolean  _isvisible() throws Exception{
return _panel.getVisible();
}
public String  _setitems(anywheresoftware.b4a.objects.collections.List _dataitems) throws Exception{
// Stores the caller's list reference rather than a copy; later changes to that list show only
// after the next _refresh.
_data = _dataitems;
return "";
}
public String  _show() throws Exception{
_panel.setVisible(__c.True);
return "";
}
public String  _unidad_click(Object _item) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
// forward the clicked item's data to the owner's <eventName>_Click sub
if (_xui.SubExists(ba,_propertyid,_eventname+"_Click",(int) (1))) { 
_map1 = new anywheresoftware.b4a.objects.collections.Map();
// Sender is the clsmenuitem that raised the click, and its tag holds the map set in _refresh.
_map1 = (anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(((cl.sellara.android.clsmenuitem) __c.Sender(ba))._tag));
__c.CallSubNew2(ba,_propertyid,_eventname+"_Click",(Object)(_map1));
 };
return "";
}
/**
 * Stores the sender before dispatching, because _unidad_click reads it through Sender; only
 * BASE_RESIZE and SHOW are matched by name, and any other sub returns SubNotFound.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "BASE_RESIZE"))
	return _base_resize(((Number)args[0]).doubleValue(), ((Number)args[1]).doubleValue());
if (BA.fastSubCompare(sub, "SHOW"))
	return _show();
return BA.SubDelegator.SubNotFound;
}
}
