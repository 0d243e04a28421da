package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.MapFragmentWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

public class userdevice extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is built once per instance. htSubs is static, so the sub table is loaded by
        // reflection only for the first instance and reused by later ones.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.userdevice");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals are set by a reflective call to _class_globals; otherwise they
        // are raised as the "class_globals" event.
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", userdevice.class).invoke(this, new Object[] {null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

public Common __c = null;
public B4XViewWrapper _rootpanel = null;
public B4XViewWrapper.XUI _xui = null;
public B4XViewWrapper _titlepanel = null;
public clsactionbar _actionbar = null;
public customlistview _listdata = null;
public customlistview _listdata1 = null;
public customlistview _listdata2 = null;
public List _itemlist = null;
public String _cachedpropiedad = "";
public clsbadgermenu _menubadger = null;
public Timer _searchtimer = null;
public Map _data = null;
public List _addresses = null;
public Map _itemdata = null;
public Map _menu = null;
public Map _campos = null;
public b4xseekbar _xseekbar = null;
public asrangeseekbar _xrangeseekbar = null;
public MapFragmentWrapper.GoogleMapWrapper _map = null;
public MapFragmentWrapper.GoogleMapWrapper _bigmap = null;
public clsbottomdatepicker _datepicker = null;
public B4XViewWrapper _datepanel = null;
public boolean _isbusy = false;
public String _currentsearch = "";
public MapFragmentWrapper _gmapf = null;
public MapFragmentWrapper _gmapfbig = null;
public MapFragmentWrapper.MarkerWrapper _usermarker = null;
public MapFragmentWrapper.MarkerWrapper _addressmarker = null;
public int _retrycount = 0;
public int _pendingajaxcount = 0;
public long _searchcooldown = 0L;
public clsbottomconfirm _confirmdialog = null;
public String _pendingremovalid = "";
public boolean _hasplace = false;
public Map _smap = null;
public Timer _refreshtimer = null;
public as_textfieldadvanced _xtextfieldsingle = null;
public as_textfieldadvanced _blockaddress = null;
public as_textfieldadvanced _xtextfieldmulti = null;
public auxaddresspicker _addresspicker = null;
public B4XViewWrapper _detailpanel = null;
public clspd _loadingoverlay = null;
public dateutils _dateutils = null;
public main _main = null;
public xc _apputils = null;
public col _col = null;
public firebasemessaging _fm = null;
public keeprunningservice _krs = null;
public starter _starter = null;
public b4xpages _b4xpages = null;
public b4xcollections _b4xcollections = null;
public base64encodedecodeimage _base64encodedecodeimage = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
public static class _placedata{
public boolean IsInitialized;
public String address;
public double lat;
public double lon;
public void Initialize() {
IsInitialized = true;
address = "";
lat = 0;
lon = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public String  _acceso_tick(Map _data) throws Exception{
clsmenuitem _item = null;
// The page is hidden before the user data is reloaded and faded back in over 300 ms, so the reload
// is never shown half done.
_b4xpage_invisible();
// the clicked menu item carries the data map of the selected entry
_item = (clsmenuitem)(Common.Sender(ba));
_itemdata = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_item._data)));
_loaduserdata();
_rootpanel.SetVisibleAnimated((int) (300),Common.True);
return "";
}
public String  _actionbar_search(String _text) throws Exception{
String _normal = "";
int _i = 0;
// Only the query is lowercased, so a tag holding uppercase letters never matches.
_normal = _text.toLowerCase();
_searchtimer.setEnabled(Common.False);
// collapse every list item whose tag does not contain the search text
{
final int step4 = 1;
// An empty list gives a limit of -1, so the loop body never runs.
final int limit4 = (int) (_listdata._getsize()-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
if (!BA.ObjectToString(_listdata._getpanel(_i).getTag()).contains(_normal)) { 
_listdata._resizeitem(_i,-Common.DipToCurrent((int) (1)));
 };
 }
};
return "";
}
public String  _addresssearch_click(Object _sender) throws Exception{
_placedata _place = null;
MapFragmentWrapper.LatLngWrapper _pos = null;
MapFragmentWrapper.CameraPositionWrapper _cameraposition = null;
_place = (_placedata)((clssubtitle)(Common.Sender(ba))._data);
_listdata1._asview().SetVisibleAnimated((int) (300),Common.False);
((as_textfieldadvanced)(_campos.Get((Object)(("direccion")))))._settext(_place.address);
_refreshaddressview();
// This opens a 3000 ms window; for example, with now at 10000 the cooldown ends at 13000.
_searchcooldown = DateTime.getNow()+3000L;
if (_addressmarker.IsInitialized() && _addressmarker.IsInitialized()) { 
_pos = new MapFragmentWrapper.LatLngWrapper();
_pos.Initialize(_place.lat,_place.lon);
_addressmarker.setPosition(_pos);
_cameraposition = new MapFragmentWrapper.CameraPositionWrapper();
// The camera centres on the chosen place at zoom level 13.
_cameraposition.Initialize(_place.lat,_place.lon,(float) (13));
_map.MoveCamera(_cameraposition.getObject());
 };
return "";
}
public String  _adduser_click() throws Exception{
_btnadduser_click();
return "";
}
public String  _b4xpage_appear() throws Exception{
_rootpanel.setColor(col.getOverlayColor(ba));
// rebuild the page when the selected property changed since it was created
if (_listdata.IsInitialized() && !main._layoutsuffix.equals(_cachedpropiedad)) { 
_b4xpage_created(_rootpanel);
// _b4xpage_created returns at its first wait, so the suffix is cached before the rebuild has
// finished.
_cachedpropiedad = main._layoutsuffix;
 };
_rootpanel.SetVisibleAnimated((int) (300),Common.True);
return "";
}
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
// This runs the close request up to its first wait; callers get the wrapper to wait for the
// result.
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public void  _b4xpage_created(B4XViewWrapper _root) throws Exception{
new ResumableSub_B4XPage_Created(this, _root).resume(ba, null);
}
}
