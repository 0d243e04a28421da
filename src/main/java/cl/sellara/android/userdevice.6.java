package cl.sellara.android;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.MapFragmentWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

public class userdevice extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public B4XViewWrapper _page = null;
public clsactionbar _actionbar = null;
public customlistview _listdata = null;
public customlistview _listdata1 = null;
public Map _data = null;
public MapFragmentWrapper _gmapfbig = null;
public Timer _timer = null;

public String  _gmapfbig_camerachange(MapFragmentWrapper.CameraPositionWrapper _cameraposition) throws Exception{
MapFragmentWrapper.LatLngWrapper _altn = null;
// Camera moves are ignored until the marker exists; after that the marker follows the camera
// target.
if (_marker.IsInitialized()) { 
_altn = new MapFragmentWrapper.LatLngWrapper();
_altn.Initialize(_cameraposition.getTarget().getLatitude(),_cameraposition.getTarget().getLongitude());
_marker.setPosition(_altn);
_gmap.MoveCamera(_cameraposition.getObject());
// restart the timer
_timer.setEnabled(false);
_timer.setEnabled(true);
 }
return "";
}
public String  _gmapfbig_ready() throws Exception{
MapFragmentWrapper.UiSettingsWrapper _ui = null;
MapFragmentWrapper.CameraPositionWrapper _cph = null;
(_bigmap = _gmapfbig.GetMap()).setMyLocationEnabled(false);
_ui = new MapFragmentWrapper.UiSettingsWrapper();
_ui = _bigmap.GetUiSettings();
_ui.setZoomControlsEnabled(true);
_cph = new MapFragmentWrapper.CameraPositionWrapper();
// The data map must hold "lat" and "lon" as numbers; the camera opens on them at zoom 14.
_cph.Initialize(BA.ObjectToNumber(_data.Get((Object)("lat"))),BA.ObjectToNumber(_data.Get((Object)("lon"))),(float) (14));
_gmap.MoveCamera(_cph.getObject());
return "";
}
public String  _hidekeyboard() throws Exception{
IME _ime = null;
_ime = new IME();
_ime.Initialize("");
_ime.HideKeyboard(ba);
return "";
}
public void  _home_click() throws Exception{
ResumableSub_HOME_Click rsub = new ResumableSub_HOME_Click(this);
rsub.resume(ba, null);
}
public String  _ime_heightchanged(int _newheight,int _oldheight) throws Exception{
// The list ends where the keyboard begins, e.g. new height 1200 with list top 200 gives 1000.
_listdata1._asview().setHeight((int) (_newheight-_listdata1._asview().getTop()));
// Setting the view height alone does not re-layout the items, so the list is resized explicitly.
_listdata1._base_resize(_listdata1._asview().getWidth(),_listdata1._asview().getHeight());
return "";
}
public void  _initacceso() throws Exception{
ResumableSub_initAcceso rsub = new ResumableSub_initAcceso(this);
rsub.resume(ba, null);
}
public String  _loadaccesses() throws Exception{
List _l = null;
List _items = null;
int _i = 0;
int _ie = 0;
Map _user = null;
clsmenuitem _mi = null;
clsdrawpanel _panel = null;
// The page stays hidden while the list is rebuilt and fades back in over 300 ms at the end.
_b4xpage_invisible();
_listdata._asview().setTag((Object)("ACCESSES"));
_listdata._clear();
_actionbar._settitle(xc._gettext(ba,"TAG.USERS"));
_l = new List();
_l.Initialize();
_actionbar._setitems(_l);
_items = new List();
// "accesos" must be a list of maps, each with "acceso", "relay" and "isActiveAcceso".
_items = (List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_data.Get((Object)("accesos")))));
_actionbar._settitle(xc._gettext(ba,"TAG.ACCESSES")+" "+BA.ObjectToString(_data.Get((Object)("SNPropiedad"))));
_i = 0;
_ie = (int) (-1);
{
final int step10 = 1;
// An empty list gives a limit of -1, so no rows are added.
final int limit10 = (int) (_items.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit10 ;_i = _i + step10 ) {
_user = new Map();
_user = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_items.Get(_i))));
_mi = new clsmenuitem();
_mi._initialize(ba,this,"acceso");
_mi._settitle(BA.ObjectToString(_user.Get((Object)("acceso"))));
_mi._setselectable(false);
_mi._itemdata = _user.getObject();
_mi._setcheckable(true);
_mi._sethasdivider(true);
_mi._settextsize(xc._scale(ba,(float)(xc._scaletitle*1.5)));
_mi._seticoncolor(col._getcontrasttextcolor(ba));
_mi._seticon(xc._geticon(ba,984622));
// Only an "isActiveAcceso" of exactly 1 counts as active; any other number shows as inactive.
_mi._setsubtitle("Relay "+BA.ObjectToString(_user.Get((Object)("relay")))+" - "+BA.ObjectToString(xc._gettext(ba,(((int)(BA.ObjectToNumber(_user.Get((Object)("isActiveAcceso")))))==1 ? "STATUS.ACTIVE" : "STATUS.INACTIVE"))));
if (((int)(BA.ObjectToNumber(_user.Get((Object)("isActiveAcceso")))))==1) { 
_mi._iconstyle = Common.createMap(new Object[] {(Object)("icon"),(Object)(xc._geticon(ba,983705)),(Object)("color"),(Object)(col._getripplebasecolor(ba))});
 }else {
_mi._iconstyle = Common.createMap(new Object[] {(Object)("icon"),(Object)(xc._geticon(ba,986759)),(Object)("color"),(Object)(col._getcheckedcolor(ba))});
 };
_mi._iconstyle = Common.createMap(new Object[] {(Object)("icon"),(Object)(xc._geticon(ba,983705)),(Object)("color"),(Object)(col._getcontrasttextcolor(ba))});
_mi._build();
// The -1 start value means only the first added row's list index is kept.
if (_ie==-1) { 
_ie = _listdata._getsize();};
_listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_mi._getpanel().getObject()))),"");
_panel = new clsdrawpanel();
_panel._initialize(ba,this,"");
if (((int)(BA.ObjectToNumber(_user.Get((Object)("isActiveAcceso")))))==1) { 
_panel._setpanelstyle(xc._geticon(ba,984544),xc._scale(ba,xc._scaleicon),col._getripplebasecolor(ba));
 }else {
_panel._setpanelstyle(xc._geticon(ba,983385),xc._scale(ba,xc._scaleicon),col._getstatusbarcolor(ba));
 };
// status panel sits at the right edge of the item, inside its padding
_mi._getpanel().AddView((View)(_panel._getpanel().getObject()),_mi._padding._getwidth()-_panel._getwidth(),_mi._padding._getheight(),_panel._getwidth(),_panel._getheight());
 }
};
_page.SetVisibleAnimated((int) (300),true);
return "";
}
}
