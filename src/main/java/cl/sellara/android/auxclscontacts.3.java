package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

public class auxclscontacts extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public B4XViewWrapper _cachedpropiedad = null;
    public String _eventprefix = "";
    public Object _callbacktarget = null;
    public PanelWrapper _contactslabelpanel = null;
    public B4XViewWrapper.XUI _xui = null;
    public Object _holder = null;
    public Map _datamap = null;
    public customlistview _listdata = null;
    public preoptimizedclv _agenda = null;
    public customlistview _listdatasearch = null;
    public customlistview _listdata1 = null;
    public clsactionbar _actionbar = null;
    public String _selectedtag = "";
    public Map _pendingmap = null;
    public List _contactitems = null;
    public contactsutils _contacthelper = null;
    public String _lastfilter = "";
    public String _language = "";
    public Timer _searchtimer = null;
    public clsbutton _actionbutton = null;
    public B4XViewWrapper _labelview = null;
    public xuilabel _contactslabel = null;
    public clsbottomconfirm _bottomconfirm = null;
    public asdraggablebottomcard _bottomcard = null;
    public B4XViewWrapper _bottomview = null;
    public clspd _progress = null;

public String  _b4xpage_invisible() throws Exception{
if (_cachedpropiedad.IsInitialized()) { 
_cachedpropiedad.setVisible(false);
_cachedpropiedad.setColor(col._getoverlaycolor(ba));
 }
return "";
}
public String  _btnnext_click() throws Exception{
_actionbar._setactionbarvisible(false);
_home_click();
return "";
}
public String  _chk_checkedchange(boolean _checked) throws Exception{
return "";
}
public String  _class_globals() throws Exception{
_cachedpropiedad = new B4XViewWrapper();
_eventprefix = "";
_callbacktarget = new Object();
_contactslabelpanel = new PanelWrapper();
_xui = new B4XViewWrapper.XUI();
_holder = new Object();
_datamap = new Map();
_listdata = new customlistview();
_agenda = new preoptimizedclv();
_listdatasearch = new customlistview();
_listdata1 = new customlistview();
_actionbar = new clsactionbar();
_selectedtag = "";
_pendingmap = new Map();
_contactitems = new List();
_contacthelper = new contactsutils();
_lastfilter = "";
_language = "";
_searchtimer = new Timer();
_actionbutton = new clsbutton();
_labelview = new B4XViewWrapper();
_contactslabel = new xuilabel();
_bottomconfirm = new clsbottomconfirm();
_bottomcard = new asdraggablebottomcard();
_bottomview = new B4XViewWrapper();
_progress = new clspd();
return "";
}
public String  _clearlist() throws Exception{
if (_pendingmap.IsInitialized()) { 
_pendingmap.Clear();}
return "";
}
public String  _contactlist_tick(Map _movile) throws Exception{
// The map comes from the menu item that raised the event, not from the argument.
Map _cm = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) ((clsmenuitem) Common.Sender(ba))._getitems());
_pendingmap.Remove(_cm.Get("movil"));
// Counts down so the highest index is queued for removal first and the lower indexes it leaves
// behind still point at the same rows.
for (int _j = _listdata1._getsize() - 1; _j >= 0; _j--) {
if (_listdata1._getvalue(_j).equals(_cm.Get("movil"))) { 
// removes the panel once the hide animation has finished
main.callSubHelper._callsubdelayedplus2(this, "removePanel", 300, new Object[]{_j});
// Uses the same 300 ms as the delayed removal, so the fade ends before the panel is removed.
_listdata1._getpanel(_j).SetVisibleAnimated(300, false);
 }
}
if (B4XViewWrapper.XUI.SubExists(ba, _callbacktarget, "contact_Remove", 1)) {
Common.CallSubNew2(ba, _callbacktarget, "contact_Remove", _cm.Get("movil"));
}
// The confirm card stays only while something is pending.
if (_pendingmap.getSize()==0) { 
_bottomcard._setvisible(false);
 }
_refreshcontacts(false);
return "";
}
public String  _contactsingle_click(Object _item) throws Exception{
clsmenuitem _clsmi = (clsmenuitem) Common.Sender(ba);
new Map();
Map _cm = _clsmi._items;
// While search results are shown, the matching row in the full list is toggled too, so both lists
// agree.
boolean _searchvisible = _listdatasearch._asview().getVisible();
boolean _isuser = false;
if (_searchvisible) { 
int _limit = _listdata._getsize() - 1;
for (int _i = 0; _i <= _limit; _i++) {
new Map();
Map _store = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _listdata._getvalue(_i));
if (_store.Get("movil").equals(_cm.Get("movil"))) { 
try {
if (_listdata._getpanel(_i).getTag() instanceof clsmenuitem) { 
((clsmenuitem) _listdata._getpanel(_i).getTag())._setselected(Common.Not(((clsmenuitem) _listdata._getpanel(_i).getTag())._getselected()));
_pendingmap.Put(_store.Get("movil"), _store.getObject());
 }
} catch (Exception e) {
ba.setLastException(e);
xc._logerror(ba, BA.ObjectToString(Common.LastException(ba)));
}
// Only the first row with that number is toggled.
_i = 99999; // just break the loop
 }
}
 }
// Errors from page calls are logged, and the refresh below still runs.
try {
// Queued rather than called, so the page handles it after this sub returns.
Common.CallSubDelayed3(ba, b4xpages._getpage(ba, _selectedtag), "contact_Add", _cm.Get("name"), _cm.Get("movil"));
// Must be read before the Put below, which always makes the key present. It is true only when the
// number was not already pending; a match in the search branch above has already put it, so that
// path yields false.
_isuser = Common.Not(_pendingmap.ContainsKey(_cm.Get("movil")));
_pendingmap.Put(_cm.Get("movil"), _cm.getObject());
if (B4XViewWrapper.XUI.SubExists(ba, _callbacktarget, _eventprefix + "_ContactsUpdate", 1)) { 
Common.CallSubNew2(ba, _callbacktarget, _eventprefix + "_ContactsUpdate", _pendingmap);
 }
if (B4XViewWrapper.XUI.SubExists(ba, b4xpages._getpage(ba, _selectedtag), "contact_selected", 1)) { 
Common.CallSubDelayed2(ba, b4xpages._getpage(ba, _selectedtag), "contact_selected", _cm.Get("movil"));
// Returns home only when the page handles contact_selected.
_home_click();
 }
} catch (Exception e) {
ba.setLastException(e);
xc._logerror(ba, BA.ObjectToString(Common.LastException(ba)));
}
_refreshcontacts(_isuser);
return "";
}
}
