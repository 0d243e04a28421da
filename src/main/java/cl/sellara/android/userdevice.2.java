package cl.sellara.android;

import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

/**
 * Page for a user's device with three lists; the controls overlay hides and shows the secondary
 * views.
 */
public class userdevice extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public B4XViewWrapper _controls = null;
public clsactionbar _actionbar = null;
public customlistview _listdata = null;
public customlistview _listdata1 = null;
public customlistview _listdata2 = null;
public Map _data = null;
public Map _icons = null;

public String _b4xpage_invisible() throws Exception{
// Only acts once the controls panel exists, so calling this before the page is built does nothing.
if (_controls.IsInitialized()) {
_controls.setVisible(false);
_controls.setColor(col._backgroundcolor(ba));
}
return "";
}
/**
 * The action bar being initialized marks a built page; before that the lists are left alone.
 */
public String _b4xpage_resize(int _width, int _height) throws Exception{
if (_actionbar.IsInitialized()) {
xc._resizelist(ba, _listdata, 0);
xc._resizelist(ba, _listdata1, 0);
xc._resizelist(ba, _listdata2, 0);
}
return "";
}
public String _btn_click() throws Exception{
// The sender label carries a map with the seek bar, the step, the value label and its suffix
new Map();
Map _m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
        (java.util.Map) ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
        (TextView) Common.Sender(ba))).getTag());
try {
// The "value" entry holds the step to add, not the current value.
int _step = (int) BA.ObjectToNumber(_m.Get("value"));
int _value = ((b4xseekbar) _m.Get("bar"))._getvalue();
int _min = ((b4xseekbar) _m.Get("bar"))._minvalue;
int _max = ((b4xseekbar) _m.Get("bar"))._maxvalue;
// The step is added only when the bar's value lies outside min..max; the bar and the label both
// end up at max, not at the value.
if (_value < _min || _value > _max) {
_value += _step;
}
if (_value <= _min) {
_min = _value;
}
// Example: min 0, max 10, value 5 leaves min 0 and max 10, so the bar is set to 10. The label then
// shows max plus the "tag" suffix, or the unrestricted text when max is 0.
if (_min >= _max) {
_max = _min;
}
((b4xseekbar) _m.Get("bar"))._setvalue(_max);
((b4xseekbar) _m.Get("bar"))._update();
((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _m.Get("label")))
        .setText(BA.ObjectToCharSequence(_max == 0 ? xc._getstring(ba, "DEVICECONFIG.UNRESTRICTED")
        : BA.NumberToString(_max) + BA.ObjectToString(_m.Get("tag"))));
((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _m.Get("label")))
        .setTag(_max);
}
catch (Exception e) {
// Errors are logged and swallowed, so a bad tag map never escapes the click handler.
ba.setLastException(e);
xc._logerror(ba, BA.ObjectToString(Common.LastException(ba)));
}
return "";
}
public void _btnadduser_click() throws Exception{
// Runs until its first wait and then returns; the rest resumes later.
new ResumableSub_btnAddUser_Click(this).resume(ba, null);
}
public String _btnadduser2_click(Object _tag) throws Exception{
// The tag is ignored; this is the same action reached from a tagged caller.
_btnadduser_click();
return "";
}
public void _btnlicence_click(Object _tag) throws Exception{
new ResumableSub_btnLicence_Click(this,_tag).resume(ba, null);
}
public void _btnlog_click(Object _tag) throws Exception{
new ResumableSub_btnLog_Click(this,_tag).resume(ba, null);
}
public void _btnlogs_click(Object _tag) throws Exception{
new ResumableSub_btnLogs_Click(this,_tag).resume(ba, null);
}
public String _btnoption_click(Object _tag) throws Exception{
// The sender must be a menu item; an action not listed below does nothing.
clsmenuitem _mi = (clsmenuitem) Common.Sender(ba);
if (_mi._action.equals("LICENCE")) { 
_btnlicence_click(Common.Null);
 }else if(_mi._action.equals("USERS")) { 
_showusers();
 }else if(_mi._action.equals("ACCESSES")) { 
_showaccesses();
 }else if(_mi._action.equals("STATUS")) { 
_showstatus();
 }else if(_mi._action.equals("LOGS")) { 
_btnlogs_click(Common.Null);
 }
return "";
}
public void _btnsaveuser_click() throws Exception{
new ResumableSub_btnSaveUser_Click(this).resume(ba, null);
}
public String _btnsecurity_click(Object _tag) throws Exception{
return "";
}
public void _btntransferuser_click(Object _tag) throws Exception{
new ResumableSub_btnTransferUser_Click(this,_tag).resume(ba, null);
}
public String _btntransferusuario_click(Object _tag) throws Exception{
_b4xpage_invisible();
_listdata2._clear();
_listdata2._asview().BringToFront();
_actionbar._settitle(xc._getstring(ba,"DEVICECONFIG.TRANSFER"));
List _menu = new List();
_menu.Initialize();
_actionbar._loadmenu(_menu);
// This title replaces the one set just above.
_actionbar._settitle(xc._getstring(ba,"TAG.USERS"));
clsinfo _clsinfo = new clsinfo();
_clsinfo._initialize(ba,this,"");
_clsinfo._settitle(xc._getstring(ba,"DEVICECONFIG.TRANSFER2").replace("PPP",xc._formatphone(ba,BA.ObjectToString(main._userdata.Get("movil"))))+"\n\n"+xc._getstring(ba,"DEVICECONFIG.TRANSFER3"));
_clsinfo._build();
_listdata2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _clsinfo._getview().getObject()),"");
_listdata2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), xc._createspacer(ba,Common.DipToCurrent(30)).getObject()),"");
// With no users, last is -1 and the loop body never runs.
int _last = ((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _data.Get("usuarios"))).getSize()-1;
boolean _asowner = false;
for (int _i = 0; _i <= _last; _i++) {
new Map();
Map _m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) ((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _data.Get("usuarios"))).Get(_i));
// Only users who are not the owner can receive the device
if ((int) BA.ObjectToNumber(_m.Get("isOwner")) == 0) { 
clsmenuitem _clsmenu = new clsmenuitem();
_clsmenu._initialize(ba,this,"btnTransferUser");
_clsmenu._settitle(BA.ObjectToString(_m.Get("apellido"))+", "+BA.ObjectToString(_m.Get("nombre")));
_clsmenu._setsubtitle(xc._formatphone(ba,BA.ObjectToString(_m.Get("movil"))));
_clsmenu._settag(_m.getObject());
_clsmenu._build();
_listdata2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _clsmenu._getview().getObject()),"");
// Set once at least one target row was added.
_asowner = true;
 }
}
// The list is shown only when there is a target; otherwise a toast is shown through main.
if (_asowner) { 
_listdata2._asview().setVisible(true);
 }else {
Common.CallSubNew2(ba, main.getObject(), "setToast",
        Common.createMap(new Object[]{"msg", xc._getstring(ba, "DEVICECONFIG.TRANSFERNO"), "template", "INFO"}));
 }
// The controls panel is shown in either case.
_controls.SetVisibleAnimated(300,true);
return "";
}
public void _calendaropen_click(Object _tag) throws Exception{
new ResumableSub_calendarOpen_Click(this,_tag).resume(ba, null);
}
public String _chkacceso_checkedchange(boolean _checked) throws Exception{
// The last nine list items are expanded to their stored height or collapsed to 1
int _first = _listdata._getsize()-9;
// Walks from the last item down; each item's stored value is its expanded height.
for (int _i = _listdata._getsize()-1; _i >= _first; _i--) {
customlistview _list = _listdata;
_list._resizeitem(_i,(int) BA.ObjectToNumber(_checked ? _list._getvalue(_i) : Integer.valueOf(1)));
}
return "";
}
public String _chkdistance_checkedchange(boolean _checked) throws Exception{
clscheckbox _clscheckbox = (clscheckbox) Common.Sender(ba);
if (_clscheckbox._getchecked()) { 
// The checkbox tag holds the list index of the item to expand or collapse to 1.
_listdata._resizeitem((int) BA.ObjectToNumber(_clscheckbox._tag),(int) BA.ObjectToNumber(_listdata._getvalue((int) BA.ObjectToNumber(_clscheckbox._tag))));
 }else {
_listdata._resizeitem((int) BA.ObjectToNumber(_clscheckbox._tag),1);
 }
new B4XViewWrapper();
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _icons.Get("iconDistance")))
        .SetRotationAnimated(300,(float) BA.ObjectToNumber(!_checked ? 360 : 0));
return "";
}
public String _chknotification_checkedchange(boolean _checked) throws Exception{
try {
new B4XViewWrapper();
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _icons.Get("iconNotification")))
        .SetRotationAnimated(300,(float) BA.ObjectToNumber(_checked ? Integer.valueOf(360) : Integer.valueOf(0)));
 } 
       catch (Exception e) {
			ba.setLastException(e);xc._logerror(ba,BA.ObjectToString(Common.LastException(ba)));}
return "";
}
public String _chkschedule_checkedchange(boolean _checked) throws Exception{
try {
new B4XViewWrapper();
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _icons.Get("iconSchedule")))
        .SetRotationAnimated(300,(float) BA.ObjectToNumber(_checked ? Integer.valueOf(360) : Integer.valueOf(0)));
// Same expand or collapse of the last nine items as the access checkbox.
int _first = _listdata._getsize()-9;
for (int _i = _listdata._getsize()-1; _i >= _first; _i--) {
customlistview _list = _listdata;
_list._resizeitem(_i,(int) BA.ObjectToNumber(_checked ? _list._getvalue(_i) : Integer.valueOf(1)));
}
 } 
       catch (Exception e) {
			ba.setLastException(e);xc._logerror(ba,BA.ObjectToString(Common.LastException(ba)));}
return "";
}
public String _chkusuarioacceso_checkedchange(boolean _checked) throws Exception{
return "";
}
}
