package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

public class userunit extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public B4XViewWrapper _contentview = null;
    public B4XViewWrapper.XUI _xui = null;
    public B4XViewWrapper _panelview = null;
    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    public customlistview _listdata1 = null;
    public customlistview _listdata2 = null;
    public List _userlist = null;
    public String _lastpageid = "";
    public clsbadgermenu _badgermenu = null;
    public Timer _refreshtimer = null;
    public Map _unitdata = null;
    public List _itemslist = null;
    public Map _iconmap = null;
    public b4xseekbar _xseekbar = null;
    public asrangeseekbar _xrangeseekbar = null;
    public String _selectedtext = "";
    public clsbottomconfirm _bottomconfirm = null;
    public as_textfieldadvanced _xtextfieldsingle = null;
    public as_textfieldadvanced _txtmoviltxt = null;
    public B4XViewWrapper _footer = null;
    public clspd _overlay = null;

public String  _btntransferusuario_click(Object _sender) throws Exception{
_b4xpage_invisible();
// Cleared first so rows from an earlier opening do not pile up.
_listdata2._clear();
_listdata2._asview().BringToFront();
_actionbar._settitle(xc._gettext(ba,"DEVICECONFIG.TRANSFER"));
List _menu = new List();
_menu.Initialize();
_actionbar._setmenuitems(_menu);
_actionbar._settitle(xc._gettext(ba,"TAG.USERS"));
clsinfo _info = new clsinfo();
_info._initialize(ba,this,"");
// "PPP" in the text is replaced by the current user's formatted mobile number.
_info._setlabel(xc._gettext(ba,"DEVICECONFIG.TRANSFER2").replace("PPP",xc._formatphone(ba,BA.ObjectToString(main._uihelper._getvalue("movil"))))+"\n\n"+xc._gettext(ba,"DEVICECONFIG.TRANSFER3"));
_info._build();
_listdata2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _info._asview().getObject()),"");
_listdata2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), xc._createspacer(ba,Common.DipToCurrent(30)).getObject()),"");
// Index of the last user, so an empty "usuarios" list gives -1, the loop never runs and the toast
// below is shown.
int _limit = ((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _unitdata.Get("usuarios"))).getSize()-1;
int _hasusers = 0;
for (int i = 0; i <= _limit; i++) {
new Map();
Map _usuariounidad = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) ((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _unitdata.Get("usuarios"))).Get(i));
 // every user of the unit except the one holding its control
if ((int) BA.ObjectToNumber(_usuariounidad.Get("idControl")) != (int) BA.ObjectToNumber(_unitdata.Get("idControlUnidad"))) { 
clsmenuitem _menuitem = new clsmenuitem();
// Each row raises "btnTransferUser" and carries that user's whole map as its data.
_menuitem._initialize(ba,this,"btnTransferUser");
_menuitem._settitle(BA.ObjectToString(_usuariounidad.Get("apellido"))+", "+BA.ObjectToString(_usuariounidad.Get("nombre")));
_menuitem._setsubtitle(xc._formatphone(ba,BA.ObjectToString(_usuariounidad.Get("movil"))));
_menuitem._setdata(_usuariounidad.getObject());
_menuitem._build();
_listdata2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _menuitem._asview().getObject()),"");
_hasusers = 1;
 }
}
// Only users other than the control holder set this flag, so a unit whose sole user holds control
// ends with the warning toast and no list.
if (_hasusers != 0) { 
_listdata2._asview().setVisible(true);
 }else {
Common.CallSubNew2(ba,main.getObject(),"setToast",Common.createMap(new Object[]{"msg",xc._gettext(ba,"DEVICECONFIG.TRANSFERNO"),"template","WARNING"}));
 }
// The content is faded in over 300 ms whether or not any user was listed.
_contentview.SetVisibleAnimated(300,true);
return "";
}
public void  _calendaropen_click(Object _sender) throws Exception{
// Runs as a resumable sub, so this returns as soon as it first pauses.
new ResumableSub_calendarOpen_Click(this,_sender).resume(ba, null);
}
public String  _chkacceso_checkedchange(boolean _value) throws Exception{
 // the last nine items shrink to 1 when unchecked, else get back the height kept as their value
int _first = _listdata._getsize()-9;
// Walks from the end backwards, e.g. with 20 items it resizes indices 19 down to 11.
for (int i = _listdata._getsize()-1; i >= _first; i--) {
customlistview _clv = _listdata;
_clv._resizeitem(i,(int) BA.ObjectToNumber(_value ? _clv._getvalue(i) : Integer.valueOf(1)));
}
return "";
}
public String  _chkdistance_checkedchange(boolean _value) throws Exception{
clscheckbox _checkbox = (clscheckbox) Common.Sender(ba);
if (_checkbox._getchecked()) { 
// The checkbox tag holds the index of the item it controls. Checking it restores the height stored
// as that item's value.
_listdata._resizeitem((int) BA.ObjectToNumber(_checkbox._tag),(int) BA.ObjectToNumber(_listdata._getvalue((int) BA.ObjectToNumber(_checkbox._tag))));
 }else {
_listdata._resizeitem((int) BA.ObjectToNumber(_checkbox._tag),1);
 }
// The rotation is the reverse of the notification and schedule icons: it goes to 360 when
// unchecked and to 0 when checked.
new B4XViewWrapper();
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _iconmap.Get("iconDistance"))).SetRotationAnimated(300,(float) BA.ObjectToNumber(!_value ? 360 : 0));
return "";
}
public String  _chknotification_checkedchange(boolean _value) throws Exception{
// Failures are only logged, so the handler always returns normally.
try {
new B4XViewWrapper();
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _iconmap.Get("iconNotification"))).SetRotationAnimated(300,(float) BA.ObjectToNumber(_value ? Integer.valueOf(360) : Integer.valueOf(0)));
 } catch (Exception e) {
ba.setLastException(e);
xc._logerror(ba,BA.ObjectToString(Common.LastException(ba)));
 }
return "";
}
public String  _chkschedule_checkedchange(boolean _value) throws Exception{
// Any failure in the rotation or the resizing is logged and not rethrown.
try {
new B4XViewWrapper();
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _iconmap.Get("iconSchedule"))).SetRotationAnimated(300,(float) BA.ObjectToNumber(_value ? Integer.valueOf(360) : Integer.valueOf(0)));
 // the last nine items shrink to 1 when unchecked, else get back the height kept as their value
int _first = _listdata._getsize()-9;
for (int i = _listdata._getsize()-1; i >= _first; i--) {
customlistview _clv = _listdata;
_clv._resizeitem(i,(int) BA.ObjectToNumber(_value ? _clv._getvalue(i) : Integer.valueOf(1)));
}
 } catch (Exception e) {
ba.setLastException(e);
xc._logerror(ba,BA.ObjectToString(Common.LastException(ba)));
 }
return "";
}
public String  _chkusuarioacceso_checkedchange(boolean _value) throws Exception{
return "";
}
/**
 * Every field gets a fresh object here, which drops any state held before.
 */
public String  _class_globals() throws Exception{
_contentview = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_panelview = new B4XViewWrapper();
_actionbar = new clsactionbar();
_listdata = new customlistview();
_listdata1 = new customlistview();
_listdata2 = new customlistview();
_userlist = new List();
_lastpageid = "";
_badgermenu = new clsbadgermenu();
_refreshtimer = new Timer();
_unitdata = new Map();
_itemslist = new List();
_filtermap = new Map();
_infomap = new Map();
_iconmap = new Map();
_xseekbar = new b4xseekbar();
_xrangeseekbar = new asrangeseekbar();
_bottomdatepicker = new clsbottomdatepicker();
_datepanel = new B4XViewWrapper();
_isready = false;
_selectedtext = "";
_bottomconfirm = new clsbottomconfirm();
_searchtext = "";
_settingsmap = new Map();
_xtextfieldsingle = new as_textfieldadvanced();
_txtmoviltxt = new as_textfieldadvanced();
_footer = new B4XViewWrapper();
_overlay = new clspd();
return "";
}
}
