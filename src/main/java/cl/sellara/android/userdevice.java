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
import android.widget.TextView;
import anywheresoftware.b4a.objects.LabelWrapper;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.keywords.StringBuilderWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
/**
 * A B4A class that also implements SubDelegator, so callSub can send four event names (appear,
 * invisible, jobdone, setmap) straight to this instance. Every other event name is looked up
 * through the shared method table in htSubs.
 */
public class userdevice extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance. The first innerInitialize fills it with loadHtSubs, and later
     * instances pass the same table to their BA so the class is not scanned again.
     */
    private static HashMap<String, Method> htSubs;

public Common __c = null;
/**
 * The root view handed in by B4XPage_Created. Rebuilds hide it with _b4xpage_invisible and fade it
 * back in with SetVisibleAnimated(300, true), so the user never sees a half-built list.
 */
public B4XViewWrapper _rootpanel = null;
public B4XViewWrapper.XUI _xui = null;
public B4XViewWrapper _titlepanel = null;
public clsactionbar _actionbar = null;
/**
 * The main list. Its view tag records which screen it holds, and item values set through _add
 * carry each row's full height, so the checkbox handlers can re-expand rows they collapsed to 1.
 */
public customlistview _listdata = null;
/**
 * The address list. Item 0 is the address field that showAddressFinder builds; later items are
 * search results, each holding a _placedata as its value, and each is followed by a 1 dip divider.
 */
public customlistview _listdata1 = null;
/**
 * Holds the add-user form and the transfer-target list. While it is visible, back hides it and
 * returns to the users list.
 */
public customlistview _listdata2 = null;
public List _itemlist = null;
/**
 * Holds main._layoutsuffix as it was when the page was last built. _b4xpage_appear rebuilds the
 * page whenever the current suffix differs.
 */
public String _cachedpropiedad = "";
public clsbadgermenu _menubadger = null;
/**
 * Initialized as "tmrSearch" with a 2000 ms interval. Its tick handler is empty, and the search
 * handler only disables it.
 */
public Timer _searchtimer = null;
/**
 * The property map received through setMap or returned by the server. The keys read in this class
 * include idPropiedad, idDevice, SNPropiedad, direccion, lat, lon, usuarios, accesos, logs,
 * deviceShadow, deviceUsersLicence and daysToExpire.
 */
public Map _data = null;
public List _addresses = null;
/**
 * The access entry (a map from _data's accesos) whose form initAcceso builds. _getformdata reads
 * idAcceso from it.
 */
public Map _itemdata = null;
public Map _menu = null;
/**
 * The form's controls, keyed by field name (for example "movil", "direccion", "acceso",
 * "chkDistance", "weekDaysLabels", "startTime3"). Each builder overwrites the keys it uses.
 * _getformdata and the event handlers read controls only through this map, never through locals.
 */
public Map _campos = null;
/**
 * Reassigned whenever a form loads the xSeekBar layout. Each form row stores the instance it holds
 * at that moment in _campos under its own key, and later reads go through _campos rather than this
 * field.
 */
public b4xseekbar _xseekbar = null;
/**
 * Like _xseekbar, but for the xRangeSeekBar layout. Each week-day row stores the current instance
 * under "startTime" plus the day number.
 */
public asrangeseekbar _xrangeseekbar = null;
/**
 * The small map inside the property form. It is set when the gmapf fragment reports ready, and its
 * camera follows the address marker.
 */
public MapFragmentWrapper.GoogleMapWrapper _map = null;
/**
 * The full-screen map opened by tapping the small map. Moving its camera moves the address marker
 * to the new centre.
 */
public MapFragmentWrapper.GoogleMapWrapper _bigmap = null;
public clsbottomdatepicker _datepicker = null;
public B4XViewWrapper _datepanel = null;
public boolean _isbusy = false;
public String _currentsearch = "";
public MapFragmentWrapper _gmapf = null;
public MapFragmentWrapper _gmapfbig = null;
public MapFragmentWrapper.MarkerWrapper _usermarker = null;
/**
 * The property's pin on the small map. Its position is sent as latPropiedad/lonPropiedad, and
 * reverse geocoding reads it too.
 */
public MapFragmentWrapper.MarkerWrapper _addressmarker = null;
/**
 * Incremented before every place search and every reverse geocode. The value at send time becomes
 * that request's id.
 */
public int _retrycount = 0;
/**
 * The id of the newest response that was processed. A text-search response whose id is lower is
 * dropped, so an older request that finishes late cannot overwrite newer results.
 */
public int _pendingajaxcount = 0;
/**
 * An absolute time in milliseconds. Text changes before this moment start no address search, so a
 * picked address or a freshly filled form does not trigger a search when its text is set in code.
 */
public long _searchcooldown = 0L;
/**
 * One bottom sheet reused for every confirmation. Each caller removes its previous panel from the
 * parent and re-initializes it before asking a new question.
 */
public clsbottomconfirm _confirmdialog = null;
public String _pendingremovalid = "";
public boolean _hasplace = false;
public Map _smap = null;
/**
 * Initialized as "tmrGeoCode" with a 1500 ms interval. Each big-map camera move restarts it, and
 * it stays enabled until a geocode result fills the address. While it is enabled, typing in the
 * address field starts no search.
 */
public Timer _refreshtimer = null;
public as_textfieldadvanced _xtextfieldsingle = null;
public as_textfieldadvanced _blockaddress = null;
public as_textfieldadvanced _xtextfieldmulti = null;
/**
 * Created and registered as page "pAuxAddressPicker" on first use, with event prefix "geo". Its
 * result arrives in _geo_addressfound.
 */
public auxaddresspicker _addresspicker = null;
public B4XViewWrapper _detailpanel = null;
/**
 * A busy overlay shown while HTTP requests run. Every response path calls _hide or _close before
 * showing the result.
 */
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
/**
 * The user entry whose form initUsuario builds. It is taken from the tag of the clicked users-list
 * item, and its keys include movil, accesos, schedules, isOwner, idControl and dateEndAutorizado.
 */
public Map userData = null;
/**
 * A hidden red panel covering the area below the action bar. While it is visible, back only hides
 * it and restores the action bar.
 */
public B4XViewWrapper overlayPanel = null;
/**
 * The container of the big map, sized like overlayPanel. mapClick fills it and shows it; MAPOK
 * hides it.
 */
public B4XViewWrapper _pnlmap = null;
/**
 * The MD5 of _getformdata, taken when a form finishes building. The back handler hashes the
 * current data again and asks about saving only when the two differ.
 */
public String originalMd5 = "";
/**
 * Set from the result of _initializemap. The small map's marker, camera and tap cover are added
 * only when it is true.
 */
public boolean _maploaded = false;
/**
 * Set from the result of _initializemapbig. The big map's camera and centre pin are placed only
 * when it is true.
 */
public boolean _mapready = false;
public b4xdialog _permissiondialog = null; // the word before Android's permission question while it is up
/**
 * Reset to false by setMap; no other shown code reads or writes it.
 */
public boolean modified = false;
/**
 * Re-initialized each time the contacts page is opened from the phone-number field.
 */
public Map _selectedcontacts = null;
/**
 * Must run before any other member is used. innerInitialize recreates every global through
 * class_globals, and the lines after it then replace or initialize the few fields that must be
 * usable before the page exists.
 */
public String _initialize(BA _ba) throws Exception {
innerInitialize(_ba);
userData = new Map();
_selectedcontacts = new Map();
// class_globals leaves _campos as a new but uninitialized Map, and Put would fail on it, so it is
// initialized here.
_campos.Initialize();
// An empty wrapper for now; B4XPage_Created replaces it with a real panel below the action bar.
_pnlmap = new B4XViewWrapper();
return "";
}
/**
 * Returns at once. The menu is built on the first resume, and the root panel is shown after a
 * Sleep(0).
 */
public void _initstart() throws Exception {
new ResumableSub_initstart(this).resume(ba, null);
}
public void _initpropiedad() throws Exception {
new ResumableSub_initPropiedad(this).resume(ba, null);
}
/**
 * Returns a wrapper that callers pass to WaitFor("complete"). The value they receive is whether
 * _map ended up initialized.
 */
public Common.ResumableSubWrapper _initializemap() throws Exception {
ResumableSub_InitializeMap rsub = new ResumableSub_InitializeMap(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Same contract as _initializemap, but for the big map; the Boolean delivered to the waiter is
 * _bigmap.IsInitialized().
 */
public Common.ResumableSubWrapper _initializemapbig() throws Exception {
ResumableSub_InitializeMapBig rsub = new ResumableSub_InitializeMapBig(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Used when the address results close. It hides the keyboard first, then shows the main list again
 * so the form is visible.
 */
public String _refreshaddressview() throws Exception {
_hidekeyboard();
_listdata._asview().setVisible(true);
return "";
}
/**
 * Guards the many _data.Get calls against a page built before setMap; an empty initialized map
 * makes those lookups return null instead of failing.
 */
public String _loadData() throws Exception {
if (!_data.IsInitialized()) _data.Initialize();
return "";
}
    public String _language = "";
    /**
     * Creates this instance's BA only once. In shell mode class_globals is called by reflection;
     * otherwise it is raised as an event. Either way every global is reset.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.userdevice");
            // Only the first instance scans the class; later ones receive the filled table in the
            // BA constructor above.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", userdevice.class).invoke(this, new Object[] {null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }
/**
 * One address candidate: the display text and coordinates taken from a place search, a reverse
 * geocode or the address picker.
 */
public static class _placedata{
public boolean IsInitialized;
public String address;
public double lat;
public double lon;
/**
 * Marks the record as initialized, with an empty address and coordinates 0,0, before the caller
 * fills it.
 */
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
/**
 * Opens one access's form. The _data parameter is not read; the entry comes from the sender item.
 * The root is faded in right away while initacceso is still building, because that sub yields on
 * Sleep.
 */
public String  _acceso_tick(Map _data) throws Exception{
clsmenuitem _item = null;
_b4xpage_invisible();
// the clicked menu item carries the data map of the selected entry
_item = (clsmenuitem)(Common.Sender(ba));
// Wraps the item's raw map, so edits made through _itemdata also change the entry inside _data's
// accesos list.
_itemdata = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_item._data.getObject())));
_initacceso();
_rootpanel.SetVisibleAnimated((int) (300),Common.True);
return "";
}
/**
 * Collapses list items whose panel tag lacks the typed text. Only the entered text is lowercased,
 * so the test is a plain substring match against each tag as stored. No item is re-expanded here,
 * so rows hidden by an earlier search stay hidden.
 */
public String  _actionbar_search(String _text) throws Exception{
String _normal = "";
int _i = 0;
_normal = _text.toLowerCase();
// The search timer is stopped first; it has no pending work to finish.
_searchtimer.setEnabled(Common.False);
// collapse every list item whose tag does not contain the search text
{
final int step4 = 1;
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
/**
 * Raised by a result row built in the text-changed sub, whose _place field holds the picked
 * candidate. Fills the address field, closes the results, blocks re-searching for 3 s and moves
 * the pin and camera.
 */
public String  _addresssearch_click(Object _sender) throws Exception{
_placedata _place = null;
MapFragmentWrapper.LatLngWrapper _pos = null;
MapFragmentWrapper.CameraPositionWrapper _cameraposition = null;
_place = (_placedata)(((clssubtitle)(Common.Sender(ba)))._place);
_listdata1._asview().SetVisibleAnimated((int) (300),Common.False);
((as_textfieldadvanced)(_campos.Get((Object)(("direccion")))))._settext(_place.address);
_refreshaddressview();
// Setting the field's text above raises a text-change event; this 3000 ms cooldown stops that
// event from starting another search.
_searchcooldown = DateTime.getNow()+3000L;
if (_addressmarker.IsInitialized() && _addressmarker.IsInitialized()) { 
_pos = new MapFragmentWrapper.LatLngWrapper();
_pos.Initialize(_place.lat,_place.lon);
_addressmarker.setPosition(_pos);
_cameraposition = new MapFragmentWrapper.CameraPositionWrapper();
// Zoom 13 is used for picked addresses; the map-ready handlers open at zoom 14.
_cameraposition.Initialize(_place.lat,_place.lon,(float) (13));
_map.MoveCamera(_cameraposition.getObject());
 };
return "";
}
public String  _adduser_click() throws Exception{
_btnadduser_click();
return "";
}
/**
 * The background color is switched back to the overlay color each time the page appears, because
 * _b4xpage_invisible replaces it with the plain background color.
 */
public String  _b4xpage_appear() throws Exception{
_rootpanel.setColor(col.getOverlayColor(ba));
// rebuild the page when the selected property changed since it was created
if (_listdata.IsInitialized() && !main._layoutsuffix.equals(_cachedpropiedad)) { 
_b4xpage_created(_rootpanel);
_cachedpropiedad = main._layoutsuffix;
 };
// The page is faded in on every appearance, including after a rebuild.
_rootpanel.SetVisibleAnimated((int) (300),Common.True);
return "";
}
/**
 * Both paths return False, so this request never lets the page close. When the action bar menu is
 * open, HOME_Click runs first to handle back.
 */
public Common.ResumableSubWrapper  _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Runs in two steps: fields are set, then Sleep(0), then the layouts, lists and panels are built.
 * It can run again when the layout suffix or language changes.
 */
public void  _b4xpage_created(B4XViewWrapper _root) throws Exception{
new ResumableSub_B4XPage_Created(this, _root).resume(ba, null);
}

/**
 * Safe to call before the page exists, because it checks initialization first. Every rebuild calls
 * it first so that list changes happen while the root is hidden.
 */
public String _b4xpage_invisible() throws Exception{
if (_rootpanel.IsInitialized()) {
_rootpanel.setVisible(false);
_rootpanel.setColor(col._backgroundcolor(ba));
}
return "";
}
/**
 * Only runs once the action bar exists, that is, after B4XPage_Created's second step.
 */
public String _b4xpage_resize(int _width, int _height) throws Exception{
if (_actionbar.IsInitialized()) {
xc._resizelist(ba, _listdata, 0);
// the list keeps the top its view gave it (the property form's map sits below the name and address rows)
xc._resizelist(ba, _listdata1, _listdata1._asview().getTop());
xc._resizelist(ba, _listdata2, 0);
}
return "";
}
/**
 * Shared click handler for the "-" and "+" labels beside each seek bar. The label's tag map says
 * which bar to move, by how much, and where to show the result.
 */
public String _btn_click() throws Exception{
// The sender label carries a map with the seek bar, the step, the value label and its suffix
new Map();
// The map is the one built for that button in initAcceso or initUsuario, with keys bar, value,
// label, min, max and tag.
Map _m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
        (java.util.Map) ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
        (TextView) Common.Sender(ba))).getTag());
try {
// Here "value" holds the step: for example -25 or 25 meters, -100 or 100 ms, or -1 or 1 s.
int _step = (int) BA.ObjectToNumber(_m.Get("value"));
int _value = ((b4xseekbar) _m.Get("bar"))._getvalue();
// The limits come from the bar's own _minvalue and _maxvalue, not from the tag's min and max
// entries.
int _min = ((b4xseekbar) _m.Get("bar"))._minvalue;
int _max = ((b4xseekbar) _m.Get("bar"))._maxvalue;
// The step is added and the value kept within min..max; the bar and the label both show it.
_value += _step;
if (_value <= _min) {
_value = _min;
}
// Example: min 0, max 10, value 5 and step -25 give 0. The label then shows the value plus the
// "tag" suffix, or the unrestricted text when it is 0.
if (_value >= _max) {
_value = _max;
}
((b4xseekbar) _m.Get("bar"))._setvalue(_value);
((b4xseekbar) _m.Get("bar"))._update();
((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _m.Get("label")))
        .setText(BA.ObjectToCharSequence(_value == 0 ? xc._getstring(ba, "DEVICECONFIG.UNRESTRICTED")
        : BA.NumberToString(_value) + BA.ObjectToString(_m.Get("tag"))));
((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _m.Get("label")))
        .setTag(_value);
}
catch (Exception e) {
// Any cast or lookup failure is logged, and the bar keeps whatever value it already had.
ba.setLastException(e);
xc._logerror(ba, BA.ObjectToString(Common.LastException(ba)));
}
return "";
}
/**
 * Raised by the users list's ADDUSER action icon and forwarded from the in-list "add user" item.
 */
public void _btnadduser_click() throws Exception{
new ResumableSub_btnAddUser_Click(this).resume(ba, null);
}
/**
 * Event name "btnAddUser2" comes from the text item at the end of the users list; its tag is
 * ignored.
 */
public String _btnadduser2_click(Object _tag) throws Exception{
_btnadduser_click();
return "";
}
/**
 * Opens the licence page and fetches its data; the tag is ignored.
 */
public void _btnlicence_click(Object _tag) throws Exception{
new ResumableSub_btnLicence_Click(this,_tag).resume(ba, null);
}
public void _btnlog_click(Object _tag) throws Exception{
new ResumableSub_btnLog_Click(this,_tag).resume(ba, null);
}
/**
 * Lists the log dates stored in _data's "logs"; the tag is ignored.
 */
public void _btnlogs_click(Object _tag) throws Exception{
new ResumableSub_btnLogs_Click(this,_tag).resume(ba, null);
}
/**
 * Raised by the menu rows built in initstart. Each row's _action is the key of its pair there, and
 * an action outside these five does nothing.
 */
public String _btnoption_click(Object _tag) throws Exception{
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
/**
 * The save button of the add-user form; the sub checks the number, confirms and posts it.
 */
public void _btnsaveuser_click() throws Exception{
new ResumableSub_btnSaveUser_Click(this).resume(ba, null);
}
public String _btnsecurity_click(Object _tag) throws Exception{
return "";
}
/**
 * Raised by a transfer-target row; its tag is that user's map.
 */
public void _btntransferuser_click(Object _tag) throws Exception{
new ResumableSub_btnTransferUser_Click(this,_tag).resume(ba, null);
}
/**
 * Builds the transfer list in _listdata2: an explanation followed by one row per user who is not
 * the owner. It brings that list to the front over the main list.
 */
public String _btntransferusuario_click(Object _tag) throws Exception{
_b4xpage_invisible();
_listdata2._clear();
_listdata2._asview().BringToFront();
// The second _settitle call below replaces this title, so TAG.USERS is the text that remains.
_actionbar._settitle(xc._getstring(ba,"DEVICECONFIG.TRANSFER"));
List _menu = new List();
_menu.Initialize();
_actionbar._loadmenu(_menu);
_actionbar._settitle(xc._getstring(ba,"TAG.USERS"));
clsinfo _clsinfo = new clsinfo();
_clsinfo._initialize(ba,this,"");
// PPP in the first text is replaced by the current user's formatted mobile number; a blank line
// separates it from the second text.
_clsinfo._settitle(xc._getstring(ba,"DEVICECONFIG.TRANSFER2").replace("PPP",xc._formatphone(ba,BA.ObjectToString(main._userdata.Get("movil"))))+"\n\n"+xc._getstring(ba,"DEVICECONFIG.TRANSFER3"));
_clsinfo._build();
_listdata2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _clsinfo._getview().getObject()),"");
_listdata2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), xc._createspacer(ba,Common.DipToCurrent(30)).getObject()),"");
// The index of the last entry in _data's "usuarios". With no users it is -1, the loop below does
// not run, and the no-candidate toast follows.
int _last = ((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _data.Get("usuarios"))).getSize()-1;
boolean _asowner = false;
// Walks every user, keeping only those whose isOwner is 0.
for (int _i = 0; _i <= _last; _i++) {
new Map();
Map _m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) ((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _data.Get("usuarios"))).Get(_i));
// Only users who are not the owner can receive the device
if ((int) BA.ObjectToNumber(_m.Get("isOwner")) == 0) { 
clsmenuitem _clsmenu = new clsmenuitem();
// Each row raises btnTransferUser, and its tag carries the user's map to
// ResumableSub_btnTransferUser_Click.
_clsmenu._initialize(ba,this,"btnTransferUser");
_clsmenu._settitle(BA.ObjectToString(_m.Get("apellido"))+", "+BA.ObjectToString(_m.Get("nombre")));
_clsmenu._setsubtitle(xc._formatphone(ba,BA.ObjectToString(_m.Get("movil"))));
_clsmenu._settag(_m.getObject());
_clsmenu._build();
_listdata2._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _clsmenu._getview().getObject()),"");
// Set once any candidate row has been added; the name is kept as it is in the code.
_asowner = true;
 }
}
// Shows the list only when it has at least one candidate; otherwise main shows an INFO toast.
if (_asowner) { 
_listdata2._asview().setVisible(true);
 }else {
Common.CallSubNew2(ba, main.getObject(), "setToast",
        Common.createMap(new Object[]{"msg", xc._getstring(ba, "DEVICECONFIG.TRANSFERNO"), "template", "INFO"}));
 }
// The root is faded back in either way, so the page returns after the toast.
_rootpanel.SetVisibleAnimated(300,true);
return "";
}
/**
 * The sender is the expiry row from initUsuario, and its tag is the current end date as text
 * (empty for no end).
 */
public void _calendaropen_click(Object _tag) throws Exception{
new ResumableSub_calendarOpen_Click(this,_tag).resume(ba, null);
}
/**
 * Raised by the access form's "active" checkbox. The access form has 12 items and its last nine
 * run from the distance header to the final spacer, so unticking hides every setting below the
 * checkbox. The list must hold at least nine items.
 */
public String _chkacceso_checkedchange(boolean _checked) throws Exception{
// The last nine list items are expanded to their stored height or collapsed to 1
int _first = _listdata._getsize()-9;
// Example: with 12 items, _first is 3 and the loop resizes items 11 down to 3.
for (int _i = _listdata._getsize()-1; _i >= _first; _i--) {
customlistview _list = _listdata;
// The value of each item is the height stored when it was added; on unchecking, the height 1 keeps
// the row in the list but hides it.
_list._resizeitem(_i,(int) BA.ObjectToNumber(_checked ? _list._getvalue(_i) : Integer.valueOf(1)));
}
return "";
}
/**
 * The sender's _tag is the list index of the distance seek-bar row (set in initUsuario just before
 * that row is added). Checking restores that row's stored height; unchecking shrinks it to 1.
 */
public String _chkdistance_checkedchange(boolean _checked) throws Exception{
clscheckbox _clscheckbox = (clscheckbox) Common.Sender(ba);
if (_clscheckbox._getchecked()) { 
// The item's value is the height it was added with, so the row opens back to its exact size.
_listdata._resizeitem((int) BA.ObjectToNumber(_clscheckbox._tag),(int) BA.ObjectToNumber(_listdata._getvalue((int) BA.ObjectToNumber(_clscheckbox._tag))));
 }else {
_listdata._resizeitem((int) BA.ObjectToNumber(_clscheckbox._tag),1);
 }
new B4XViewWrapper();
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _campos.Get("iconDistance")))
        .SetRotationAnimated(300,(float) BA.ObjectToNumber(!_checked ? 360 : 0));
return "";
}
/**
 * Only animates the header icon; _getformdata reads the checkbox state itself when the form is
 * sent.
 */
public String _chknotification_checkedchange(boolean _checked) throws Exception{
try {
new B4XViewWrapper();
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _campos.Get("iconNotification")))
        .SetRotationAnimated(300,(float) BA.ObjectToNumber(_checked ? Integer.valueOf(360) : Integer.valueOf(0)));
 } 
       catch (Exception e) {
			ba.setLastException(e);xc._logerror(ba,BA.ObjectToString(Common.LastException(ba)));}
return "";
}
/**
 * Ticking or unticking the policy box shows or folds the schedule rows. In initUsuario these are
 * the last nine items: seven rows for days 1 to 7, the row for day 0 and the final divider.
 */
public String _chkschedule_checkedchange(boolean _checked) throws Exception{
try {
new B4XViewWrapper();
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _campos.Get("iconSchedule")))
        .SetRotationAnimated(300,(float) BA.ObjectToNumber(_checked ? Integer.valueOf(360) : Integer.valueOf(0)));
// Example: with 30 items, rows 29 down to 21 are resized.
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
/**
 * Empty on purpose; the access checkboxes are only read when _getformdata builds the request.
 */
public String _chkusuarioacceso_checkedchange(boolean _checked) throws Exception{
return "";
}

    /**
     * Replaces every global with a fresh wrapper. Maps and lists are created but not initialized
     * here, and the timers get their intervals only in B4XPage_Created.
     */
    public String _class_globals() throws Exception {
        //DEFINO LAS VARIABLES GLOBALES DE LA PAGINA

        _rootpanel = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _titlepanel = new B4XViewWrapper();
        _actionbar = new cl.sellara.android.clsactionbar();
        _listdata = new b4a.example3.customlistview();
        _listdata1 = new b4a.example3.customlistview();
        _listdata2 = new b4a.example3.customlistview();
        _itemlist = new List();
        _cachedpropiedad = "";
        _menubadger = new cl.sellara.android.clsbadgermenu();
        _searchtimer = new anywheresoftware.b4a.objects.Timer();
        // Left uninitialized; loadData initializes it before the first read, and setMap replaces
        // it.
        _data = new Map();
        _addresses = new List();
        _itemdata = new Map();
        _menu = new Map();
        _campos = new Map();
        _xseekbar = new b4xseekbar();
        _xrangeseekbar = new asrangeseekbar();
        _map = new MapFragmentWrapper.GoogleMapWrapper();
        _bigmap = new MapFragmentWrapper.GoogleMapWrapper();
        _datepicker = new clsbottomdatepicker();
        _datepanel = new B4XViewWrapper();
        _isbusy = false;
        _currentsearch = "";
        _gmapf = new MapFragmentWrapper();
        _gmapfbig = new MapFragmentWrapper();
        _usermarker = new MapFragmentWrapper.MarkerWrapper();
        _addressmarker = new MapFragmentWrapper.MarkerWrapper();
        _retrycount = 0;
        _pendingajaxcount = 0;
        _searchcooldown = 0L;
        _confirmdialog = new clsbottomconfirm();
        _pendingremovalid = "";
        _hasplace = false;
        _smap = new Map();
        // Initialized with the tmrGeoCode event in B4XPage_Created; until then it is an empty
        // wrapper.
        _refreshtimer = new Timer();
        _xtextfieldsingle = new as_textfieldadvanced();
        _blockaddress = new as_textfieldadvanced();
        _xtextfieldmulti = new as_textfieldadvanced();
        _addresspicker =new auxaddresspicker();
        _detailpanel = new B4XViewWrapper();
        _loadingoverlay = new clspd();

        return "";
    }

    /**
     * The contacts button beside the phone field. It opens the contacts page when READ_CONTACTS is
     * granted, and otherwise explains the permission and then asks for it.
     */
    public void _clsagenda_click() throws Exception{
        new ResumableSub_clsAgenda_Click(this).resume(ba, null);
    }

    /**
     * The notification row lies on top of its checkbox, so a tap on the row is turned into a
     * toggle of the checkbox stored under idControlNotify.
     */
    public String _clsnotificaciones_click(Object csPage) throws Exception {

        clscheckbox notify = (clscheckbox) _campos.Get("idControlNotify");

        // Reversed from its current state; _getformdata reads the result.
        notify.setChecked(Common.Not(notify.isChecked()));

        return "";
    }

    /**
     * Same as the notification row, for the schedule policy box stored under idPolicy.
     */
    public String _clsschedule_click(Object secPage) throws Exception {
        clscheckbox policy = (clscheckbox) _campos.Get("idPolicy");
        policy.setChecked(Common.Not(policy.isChecked()));
        return "";
    }

    /**
     * Raised by the contacts page (event prefix "contacts"). An empty map changes nothing.
     */
    public String _contacts_contactsupdate(Map match) throws Exception {
        if(match.getSize()>0){
            // Delayed, so the contacts page closes after this event returns.
            Common.CallSubDelayed(ba, b4xpages.getPage(ba, "pAuxClsContacts"), "HOME_Click");

            // Each picked contact's key is written into the mobile field
            BA.IterableList matchKeys = match.Keys();
            int step8 = matchKeys.getSize();
            int i = 0;
            // Each key is written over the previous one, so with several contacts the field keeps
            // the last key's value.
            for ( i = 0;i <= step8 - 1; i++) {
                String key = BA.ObjectToString(matchKeys.Get(i));

                as_textfieldadvanced entry1 =(as_textfieldadvanced)_campos.Get("movil");
                // The key is passed through xc.formatValue before it lands in the mobile field.
                entry1.getEditText().setText(BA.ObjectToCharSequence(xc.formatValue(ba,key)));
            }
        }

        return "";
    }

    // Builds one log row: time drawn on the right, wrapped log text on the left and a divider line at the bottom.
    public PanelWrapper  _createlogpanel(Map _deviceloginfo) throws Exception{
// The row panel spans the full width; its height is set further down, after the log text has been
// measured.
new PanelWrapper();
PanelWrapper _p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
        (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba, "").getObject());
// Full screen width; the children below are placed against this width.
_p.setWidth(xc._percentwidth(ba, 100.0));
LabelWrapper _left = new LabelWrapper();
clsdrawpanel _right = new clsdrawpanel();
_right._initialize(ba, this, "");
_right._padding = Common.DipToCurrent(3);
_right._backcolor = col._backgroundcolor(ba);
_right._settext(BA.ObjectToString(_deviceloginfo.Get("time")),
        xc._loadfont(ba, xc._timefont), col._infocolor(ba));
// The time panel is right-aligned: x = width - (its width + 10 dip). For example, on a 360 px
// width with a 60 px panel and 10 dip = 10 px, x is 290.
_p.AddView((View) _right._getview().getObject(),
        xc._percentwidth(ba, 100.0) - (_right._getwidth() + Common.DipToCurrent(10)), 0,
        _right._getwidth(), _right._getheight());
_right._initialize(ba, this, "");
_left.Initialize(ba, "");
// The text label starts 20 dip below the time panel's top with a height of 1 dip; its real height
// is measured below.
_p.AddView(_left.getObject(), Common.DipToCurrent(10),
        _right._gettop() + Common.DipToCurrent(20),
        xc._percentwidth(ba, 100.0) - Common.DipToCurrent(20), Common.DipToCurrent(1));
(_titlepanel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
        _left.getObject())).setFont(xc._loadfont(ba, xc._logfont));
_titlepanel.setTextColor(col._radiocolor(ba));
_titlepanel.setText(BA.ObjectToCharSequence(_deviceloginfo.Get("log")));
// The label gets the height of its wrapped text at the width it was given.
_left.setHeight(new StringUtils()
        .MeasureMultilineTextHeight(_left.getObject(), BA.ObjectToCharSequence(_left.getText())));
// Panel height = label height + label top + 10 dip. For example, 48 + 20 + 10 gives 78, which
// leaves room for the divider.
_p.setHeight(_left.getHeight() + _left.getTop() + Common.DipToCurrent(10));
LabelWrapper _dr = new LabelWrapper();
_dr.Initialize(ba, "");
// A 1 dip divider line sits 10 dip above the panel's bottom edge.
_p.AddView(_dr.getObject(), 0, _p.getHeight() - Common.DipToCurrent(10),
        xc._percentwidth(ba, 100.0), Common.DipToCurrent(1));
_dr.setColor(col._focuscolor(ba));
// The panel's tag holds the log entry it shows.
_p.setTag(_deviceloginfo.getObject());
return _p;
}
/**
 * Raised by the DELETEUSER action icon, which initUsuario adds only for users who are not the
 * owner and have a non-zero idControlDevice.
 */
public void _deleteuser_click() throws Exception{
new ResumableSub_DELETEUSER_Click(this).resume(ba, null);
}
/**
 * Raised by the address picker page (prefix "geo") with the chosen place. It fills the address
 * field and moves the pin and camera when the marker exists.
 */
public String  _geo_addressfound(_placedata _p) throws Exception{
((as_textfieldadvanced) _campos.Get("direccion"))._gettextfield()
        .setText(BA.ObjectToCharSequence(_p.address));
// The pin exists only once the small map loaded inside the property form.
if (_addressmarker.IsInitialized() && _addressmarker.IsInitialized()) {
    MapFragmentWrapper.LatLngWrapper _position = new MapFragmentWrapper.LatLngWrapper();
    _position.Initialize(_p.lat, _p.lon);
    _addressmarker.setPosition(_position);
    MapFragmentWrapper.CameraPositionWrapper _camera = new MapFragmentWrapper.CameraPositionWrapper();
    _camera.Initialize(_p.lat, _p.lon, 13.0F);
    _map.MoveCamera(_camera.getObject());
}
return "";
}

    // Builds the update request string for the list currently shown (authorized users, access or property).
	public String _getformdata() throws Exception{
        StringBuilderWrapper sb = new StringBuilderWrapper();
		sb.Initialize();

        // USER is the tag of the user form. Each authorized access adds an idAutorizado/isBlocked
        // pair, followed by the notify, expiry, distance and week-day fields.
        if (_listdata._asview().getTag().equals("USER")){

            // Example start: "FLAG=UPDATE.AUTORIZADOS&idPropiedad=12", followed by
            // "&idAutorizado=5&isBlocked=0" for each access.
            sb.Append("FLAG=UPDATE.AUTORIZADOS&idPropiedad=" + BA.ObjectToString(_data.Get("idPropiedad")));

            try{

                // The list of access checkboxes stored by initUsuario; each checkbox's _tag is
                // that access's map.
                List cboxes = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _campos.Get("idAutorizados"));

                // Checked means allowed: isBlocked=0 when checked, 1 when not.
                for (int i =0; i <= cboxes.getSize() - 1; i ++){
                    clscheckbox chk = (clscheckbox)cboxes.Get(i);
                    Map autTmp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) chk._tag);

                    sb.Append("&idAutorizado=" + BA.ObjectToString(autTmp.Get("idAutorizado")));

                    if (chk.isChecked()){
                        sb.Append("&isBlocked=" + BA.ObjectToString("0"));
                    }else{
                        sb.Append("&isBlocked=" + BA.ObjectToString("1"));
                    }
                }

                //notification control
                clscheckbox chkGrp = (clscheckbox) _campos.Get("idControlNotify");
                // Sends the current user's idControl when the notification box is ticked, and "0"
                // otherwise.
                sb.Append("&idControlNotify=" + BA.ObjectToString(chkGrp.isChecked() ? main._userdata.Get("idControl") : "0"));


                //final date
                if (_campos.ContainsKey("calendar"))
                    sb.Append("&dateEndAutorizado=" + BA.ObjectToString(((clsmenuitem)_campos.Get("calendar")).getTag()));

                //distance
                b4xseekbar sldf = (b4xseekbar) _campos.Get("allowDistanceOpenAutorizado");
                // -1 is the same value initUsuario reads back as "no distance limit", where it
                // unticks the box and shows the bar at 0.
                if (((clscheckbox)_campos.Get("chkDistance")).isChecked()){
                    sb.Append("&allowDistanceOpenAutorizado=" + BA.NumberToString(sldf.getValue()));
                }else{
                    sb.Append("&allowDistanceOpenAutorizado=-1");
                }

                //policies
                if (((clscheckbox) _campos.Get("idPolicy")).isChecked()){
                
                    // The day map filled in initUsuario, keyed "1" to "7" and then "0" in
                    // insertion order. B4A maps keep insertion order, so the days are sent in that
                    // order.
                    Map weekDaysl3b = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _campos.Get("weekDaysLabels"));
                    BA.IterableList weekDayKeys = weekDaysl3b.Keys();
 
                    // Only days marked selected are sent; the policy box being ticked with no day
                    // selected sends nothing for days.
                    for (int i=0; i < weekDayKeys.getSize(); i++){

                        String weekDay = BA.ObjectToString(weekDayKeys.Get(i));
                        Map wkDayTmp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) weekDaysl3b.Get(weekDay));

                        // The "selected" flag is toggled by _weekday_click and set first from the
                        // schedules the user already has.
                        if (BA.ObjectToBoolean(wkDayTmp.Get("selected")) == true){
                            sb.Append("&weekDay=" + weekDay);

                            //start-end hour
                            asrangeseekbar hrs = (asrangeseekbar) _campos.Get("startTime" + weekDay);
                            // Whole hours taken from that day's range bar. For example, 8 and 17
                            // give "&startTime=8:00&endTime=17:00".
                            sb.Append("&startTime=" + BA.NumberToString(hrs.getStartValue()) + ":00");
                            sb.Append("&endTime=" + BA.NumberToString(hrs.getEndValue()) + ":00");

                        }
                    }
                    
                }


            }catch (Exception e){
                // The string keeps what had been appended before the failure, and the error is
                // logged.
                ba.setLastException(e);
                xc.logError(ba, BA.ObjectToString(Common.LastException(ba)));
            }
        }

        // ACCESS is the tag of one access's form.
        if (_listdata._asview().getTag().equals("ACCESS")){
            
            try{
                //general
                sb.Append("FLAG=UPDATE.ACCESO&idPropiedad=" + BA.ObjectToString(_data.Get("idPropiedad")));
                sb.Append("&idDevice=" + BA.ObjectToString(_data.Get("idDevice")));
                sb.Append("&idAcceso=" + BA.ObjectToString(_itemdata.Get("idAcceso")));
                // The name is trimmed and URL-encoded because it is free text going into a
                // form-encoded body.
                sb.Append("&acceso=" + xc.urlEncode(ba, ((as_textfieldadvanced)_campos.Get("acceso")).getEditText().getText().trim()));
                // isActive is 1 when the checkbox is ticked and 0 when it is not.
                sb.Append("&isActive=" + BA.ObjectToString(((clscheckbox) _campos.Get("isActive")).isChecked() ? Integer.valueOf(1) : Integer.valueOf(0)));
                // The three values come from the seek bars stored under these keys by initAcceso.
                sb.Append("&allowDistanceOpen=" + BA.NumberToString(((b4xseekbar)_campos.Get("allowDistanceOpen")).getValue()));
                
                sb.Append("&openCloseThread=" + BA.NumberToString(((b4xseekbar)_campos.Get("openCloseThread")).getValue()));
                sb.Append("&openCloseInterval=" + BA.NumberToString(((b4xseekbar)_campos.Get("openCloseInterval")).getValue()));
            }catch (Exception e){
                ba.setLastException(e);
                xc.logError(ba, BA.ObjectToString(Common.LastException(ba)));
            }
        }

        // PROPIEDAD is the tag of the property form (name, address and map pin).
        if (_listdata._asview().getTag().equals("PROPIEDAD")){

			try{

                sb.Append("FLAG=UPDATE.PROPIEDAD&idDevice=" + BA.ObjectToString(_data.Get("idDevice")));
                sb.Append("&idPropiedad=" + BA.ObjectToString(_data.Get("idPropiedad")));
                // The name and address are trimmed and URL-encoded; the address is read from the
                // multi-line field's address edit text.
                sb.Append("&SNPropiedad=" + xc.urlEncode(ba, ((as_textfieldadvanced)_campos.Get("SNPropiedad")).getEditText().getText().trim()));
                sb.Append("&direccion=" + xc.urlEncode(ba, ((as_textfieldadvanced)_campos.Get("direccion")).getAddressEditText().getText().trim()));

                // The pin's current position; it may have moved through a search result, the
                // picker or the big map.
                sb.Append("&latPropiedad=" + BA.NumberToString(_addressmarker.getPosition().getLatitude()));
                sb.Append("&lonPropiedad=" + BA.NumberToString(_addressmarker.getPosition().getLongitude()));

            }catch(Exception e){
                ba.setLastException(e);
                xc.logError(ba, BA.ObjectToString(Common.LastException(ba)));
            }

        }

		// Any other tag (GENERAL, STATUS, the list views) gives an empty string. HOME_Click then
		// skips the save prompt, because it asks only for non-empty data.
		return sb.ToString();
	}

    /**
     * Camera moves on the small map need no handling.
     */
    public String _gmapf_camerachange(MapFragmentWrapper.CameraPositionWrapper position) throws Exception{

		return "";
	}

    /**
     * Raised when the small map fragment is ready. It places the pin at _data's lat/lon and opens
     * the camera at zoom 14.
     */
    public String _gmapf_ready() throws Exception{
		_map = _gmapf.GetMap();

		// Shows the user's own position layer on the small map.
		_map.setMyLocationEnabled(true);

		new MapFragmentWrapper.UiSettingsWrapper();

		_map.GetUiSettings().setZoomControlsEnabled(false);

        MapFragmentWrapper.CameraPositionWrapper cp = new MapFragmentWrapper.CameraPositionWrapper();
        // move the map camera but not so close
        cp.Initialize(BA.ObjectToNumber(_data.Get("lat")), BA.ObjectToNumber(_data.Get("lon")), 14f);
       // Replaces _addressmarker, so later reads and updates work on this new pin.
       _addressmarker = _map.AddMarker(BA.ObjectToNumber(_data.Get("lat")), BA.ObjectToNumber(_data.Get("lon")),
        		xc.getMarkerIcon(ba, "DEVICECONFIG.MYLOCATION"));
        // Moves the camera to the zoom-14 position on the stored coordinates.
        _map.MoveCamera(cp.getObject());

		return "";
	}

/**
 * Keeps the pin at the centre of the big map. Each move also moves the small map and restarts the
 * geocode timer, so the lookup fires 1.5 s after the camera stops.
 */
public String  _gmapfbig_camerachange(MapFragmentWrapper.CameraPositionWrapper _cameraposition) throws Exception{
MapFragmentWrapper.LatLngWrapper _altn = null;
if (_addressmarker.IsInitialized()) { 
_altn = new MapFragmentWrapper.LatLngWrapper();
_altn.Initialize(_cameraposition.getTarget().getLatitude(),_cameraposition.getTarget().getLongitude());
// The new pin position is the big map's camera target, which matches the fixed pin drawn at the
// panel's centre.
_addressmarker.setPosition(_altn);
// The small map is moved to the same camera position, so it matches when the big map closes.
_map.MoveCamera(_cameraposition.getObject());
// restart the timer
_refreshtimer.setEnabled(false);
_refreshtimer.setEnabled(true);
 }
return "";
}
/**
 * Raised when the big map fragment is ready. My-location is turned off here and zoom controls are
 * turned on.
 */
public String  _gmapfbig_ready() throws Exception{
MapFragmentWrapper.UiSettingsWrapper _ui = null;
MapFragmentWrapper.CameraPositionWrapper _cph = null;
(_bigmap = _gmapfbig.GetMap()).setMyLocationEnabled(false);
_ui = new MapFragmentWrapper.UiSettingsWrapper();
_ui = _bigmap.GetUiSettings();
_ui.setZoomControlsEnabled(true);
_cph = new MapFragmentWrapper.CameraPositionWrapper();
// The camera opens at zoom 14 where the form's pin is (a picked address moved it from the stored place).
_cph.Initialize(_addressmarker.getPosition().getLatitude(),_addressmarker.getPosition().getLongitude(),(float) (14));
_bigmap.MoveCamera(_cph.getObject());
return "";
}
/**
 * A fresh IME object per call; HideKeyboard only needs the BA.
 */
public String  _hidekeyboard() throws Exception{
IME _ime = null;
_ime = new IME();
_ime.Initialize("");
_ime.HideKeyboard(ba);
return "";
}
/**
 * Back and home both start this sub, which closes the top layer or checks for unsaved changes.
 */
public void  _home_click() throws Exception{
ResumableSub_HOME_Click rsub = new ResumableSub_HOME_Click(this);
rsub.resume(ba, null);
}
/**
 * The address results list is made to end at the top of the keyboard.
 */
public String  _ime_heightchanged(int _newheight,int _oldheight) throws Exception{
// Height = new visible height - list top. For example, 1200 - 300 gives 900 px; _base_resize then
// lays the items out for the new size.
_listdata1._asview().setHeight((int) (_newheight-_listdata1._asview().getTop()));
_listdata1._base_resize(_listdata1._asview().getWidth(),_listdata1._asview().getHeight());
return "";
}
/**
 * Builds the access form for _itemdata; it sleeps along the way and returns before the form is
 * complete.
 */
public void  _initacceso() throws Exception{
ResumableSub_initAcceso rsub = new ResumableSub_initAcceso(this);
rsub.resume(ba, null);
}
/**
 * Lists every access of the device. Each row raises the "acceso" events with its map in _data, and
 * on the right edge it shows a drawn panel for active or inactive.
 */
public String  _showaccesses() throws Exception{
List _l = null;
List _items = null;
int _i = 0;
int _ie = 0;
Map _user = null;
clsmenuitem _mi = null;
clsdrawpanel _panel = null;
_b4xpage_invisible();
// ACCESSES tells HOME_Click to return to the menu; no form data is compared here.
_listdata._asview().setTag((Object)("ACCESSES"));
_listdata._clear();
_actionbar._settitle(xc._gettext(ba,"TAG.USERS"));
_l = new List();
_l.Initialize();
_actionbar._setitems(_l);
_items = new List();
// The list object inside _data; nothing is copied.
_items = (List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_data.Get((Object)("accesos")))));
_actionbar._settitle(xc._gettext(ba,"TAG.ACCESSES")+" "+BA.ObjectToString(_data.Get((Object)("SNPropiedad"))));
_i = 0;
_ie = (int) (-1);
{
final int step10 = 1;
final int limit10 = (int) (_items.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit10 ;_i = _i + step10 ) {
_user = new Map();
_user = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_items.Get(_i))));
_mi = new clsmenuitem();
// Row events use the prefix "acceso", handled by _acceso_click and _acceso_tick.
_mi._initialize(ba,this,"acceso");
_mi._settitle(BA.ObjectToString(_user.Get((Object)("acceso"))));
_mi._setselectable(false);
// The entry's map travels with the row and becomes _itemdata when the row is opened.
_mi._data = _user;
_mi._setcheckable(true);
_mi._sethasdivider(true);
_mi._settextsize(xc._scale(ba,(float)(xc._scaletitle*1.5)));
_mi._seticoncolor(col._getcontrasttextcolor(ba));
_mi._seticon(xc._geticon(ba,984622));
// The subtitle reads "Relay <relay> - " followed by the translated active or inactive text, chosen
// by isActiveAcceso = 1.
_mi._setsubtitle("Relay "+BA.ObjectToString(_user.Get((Object)("relay")))+" - "+BA.ObjectToString(xc._gettext(ba,(((int)(BA.ObjectToNumber(_user.Get((Object)("isActiveAcceso")))))==1 ? "STATUS.ACTIVE" : "STATUS.INACTIVE"))));
if (((int)(BA.ObjectToNumber(_user.Get((Object)("isActiveAcceso")))))==1) { 
_mi.iconData = Common.createMap(new Object[] {(Object)("icon"),(Object)(xc._geticon(ba,983705)),(Object)("color"),(Object)(col._getripplebasecolor(ba))});
 }else {
_mi.iconData = Common.createMap(new Object[] {(Object)("icon"),(Object)(xc._geticon(ba,986759)),(Object)("color"),(Object)(col._getcheckedcolor(ba))});
 };
_mi.iconData = Common.createMap(new Object[] {(Object)("icon"),(Object)(xc._geticon(ba,983705)),(Object)("color"),(Object)(col._getcontrasttextcolor(ba))});
_mi._build();
if (_ie==-1) { 
_ie = _listdata._getsize();};
_listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_mi._getpanel().getObject()))),"");
_panel = new clsdrawpanel();
_panel._initialize(ba,this,"");
// The drawn status panel uses one icon with the ripple color for active accesses and another with
// the closed color for the rest.
if (((int)(BA.ObjectToNumber(_user.Get((Object)("isActiveAcceso")))))==1) { 
_panel._setpanelstyle(xc._geticon(ba,984544),xc._scale(ba,xc._scaleicon),col.getRippleBaseColor(ba));
 }else {
_panel._setpanelstyle(xc._geticon(ba,983385),xc._scale(ba,xc._scaleicon),col._closedcolor(ba));
 };
// status panel sits at the right edge of the item, inside its padding
_mi._getpanel().AddView((View)(_panel._getpanel().getObject()),_mi._getwidth()-_panel._getwidth()-_mi._padding,_mi._padding,_panel._getwidth(),_panel._getheight());
 }
};
// The root fades back in once every access row is in place.
_rootpanel.SetVisibleAnimated((int) (300),true);
return "";
}

    /**
     * Lists the device's reported values (SSID, RSSI, MAC, IP, mask, gateway, temperature) from
     * _data's deviceShadow map. Only keys that are present get a row, and the root is neither
     * hidden nor shown here.
     */
    public String _showstatus() throws Exception
    {
        this._actionbar.setTitle(xc.getLabel(this.ba , "DEVICECONFIG.DEVICESTATUS"));
        this._listdata._clear();
        this._listdata._asview().setTag((Object) ("STATUS"));
        // Without a deviceShadow entry the list stays empty under the new title.
        if (this._data.Get((Object) ("deviceShadow")) != null) {
            // The same map is wrapped again for each key test; each present key adds one row that
            // cannot be clicked.
            if (((Map) AbsObjectWrapper.ConvertToWrapper(
                    new Map(), this._data.Get((Object) ("deviceShadow"))))
                            .ContainsKey((Object) ("ssid"))) {
                clsmenuitem _item = new clsmenuitem();
                _item._initialize(this.ba , this , "");
                _item.setText(BA.ObjectToString(
                        ((Map) AbsObjectWrapper.ConvertToWrapper(
                        new Map(), this._data.Get((Object) ("deviceShadow"))))
                                .Get((Object) ("ssid"))));
                _item.setLabel("SSID");
                _item.setClickable(false);
                _item.setMargin(
                               Common.DipToCurrent(5));
                _item.iconData = Common.createMap(new Object[]{(Object)("icon"),
                               (Object)(xc.getIcon(this.ba, (int) (984169))), (Object)("color"),
                               (Object)(col.getContrastTextColor(this.ba))});
                _item.build();
                this._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _item.getView().getObject()) , "");
            }
            if (((Map) AbsObjectWrapper.ConvertToWrapper(
                    new Map(), this._data.Get((Object) ("deviceShadow"))))
                            .ContainsKey((Object) ("rssi"))) {
                clsmenuitem _item = new clsmenuitem();
                _item._initialize(this.ba , this , "");
                _item.setText(BA.ObjectToString(
                        ((Map) AbsObjectWrapper.ConvertToWrapper(
                        new Map(), this._data.Get((Object) ("deviceShadow"))))
                                 .Get((Object) ("rssi"))) + " dbi");
                _item.setLabel("RSSI");
                _item.setClickable(false);
                _item.setMargin(
                               Common.DipToCurrent(5));
                // rssi is negative; its magnitude picks the signal-strength icon
                int _signal = (int)(BA.ObjectToNumber(
                               (Object)(
                               ((Map)(
                               AbsObjectWrapper.ConvertToWrapper(
                               new Map(), 
                               this._data.Get((Object)("deviceShadow"))))
                               ).Get((Object)("rssi"))
                               ))) * (-1);
                // Thresholds on the positive value: below 67, below 70, below 80, or else. For
                // example, rssi -72 gives 72, which fails the first two and passes the third, so
                // the third icon is used.
                if (_signal < 67) {
                    _item.iconData = Common.createMap(new Object[]{(Object)("icon"),
                               (Object)(xc.getIcon(this.ba, (int) (985278))), (Object)("color"),
                               (Object)(col.getContrastTextColor(this.ba))});
                }
                else if (_signal < 70) {
                    _item.iconData = Common.createMap(new Object[]{(Object)("icon"),
                               (Object)(xc.getIcon(this.ba, (int) (985277))), (Object)("color"),
                               (Object)(col.getContrastTextColor(this.ba))});
                }
                else if (_signal < 80) {
                    _item.iconData = Common.createMap(new Object[]{(Object)("icon"),
                               (Object)(xc.getIcon(this.ba, (int) (985276))), (Object)("color"),
                               (Object)(col.getContrastTextColor(this.ba))});
                }
                else {
                    _item.iconData = Common.createMap(new Object[]{(Object)("icon"),
                               (Object)(xc.getIcon(this.ba, (int) (985279))), (Object)("color"),
                               (Object)(col.getContrastTextColor(this.ba))});
                }
                _item.build();
                this._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _item.getView().getObject()) , "");
            }
            // A 25 dip spacer separates the wireless rows from the network rows.
            this._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(),
                    xc.getSpacer(this.ba, (int) (Common.DipToCurrent(25)))
                            .getObject()), "");
            if (((Map) AbsObjectWrapper.ConvertToWrapper(
                    new Map(), this._data.Get((Object) ("deviceShadow"))))
                            .ContainsKey((Object) ("device"))) {
                clsmenuitem _item = new clsmenuitem();
                _item._initialize(this.ba , this , "");
                _item.setText(BA.ObjectToString(
                        ((Map) AbsObjectWrapper.ConvertToWrapper(
                        new Map(), this._data.Get((Object) ("deviceShadow"))))
                                  .Get((Object) ("device"))));
                _item.setLabel(xc.getLabel(this.ba , "GENERIC.MACADD"));
                _item.setClickable(false);
                _item.setMargin(
                               Common.DipToCurrent(5));
                _item.iconData = Common.createMap(new Object[]{(Object)("icon"),
                               (Object)(xc.getIcon(this.ba, (int) (987058))), (Object)("color"),
                               (Object)(col.getContrastTextColor(this.ba))});
                _item.build();
                this._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _item.getView().getObject()) , "");
            }
            if (((Map) AbsObjectWrapper.ConvertToWrapper(
                    new Map(), this._data.Get((Object) ("deviceShadow"))))
                            .ContainsKey((Object) ("ip"))) {
                clsmenuitem _item = new clsmenuitem();
                _item._initialize(this.ba , this , "");
                _item.setText(BA.ObjectToString(
                        ((Map) AbsObjectWrapper.ConvertToWrapper(
                        new Map(), this._data.Get((Object) ("deviceShadow"))))
                              .Get((Object) ("ip"))));
                _item.setLabel(xc.getLabel(this.ba , "GENERIC.IPADD"));
                _item.setClickable(false);
                _item.setMargin(
                               Common.DipToCurrent(5));
                _item.iconData = Common.createMap(new Object[]{(Object)("icon"),
                               (Object)(xc.getIcon(this.ba, (int) (985696))), (Object)("color"),
                               (Object)(col.getContrastTextColor(this.ba))});
                _item.build();
                this._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _item.getView().getObject()) , "");
            }
            if (((Map) AbsObjectWrapper.ConvertToWrapper(
                    new Map(), this._data.Get((Object) ("deviceShadow"))))
                            .ContainsKey((Object) ("netmask"))) {
                clsmenuitem _item = new clsmenuitem();
                _item._initialize(this.ba , this , "");
                _item.setText(BA.ObjectToString(
                        ((Map) AbsObjectWrapper.ConvertToWrapper(
                        new Map(), this._data.Get((Object) ("deviceShadow"))))
                                 .Get((Object) ("netmask"))));
                _item.setLabel(xc.getLabel(this.ba , "NETWORK.IPMASK"));
                _item.setClickable(false);
                _item.setMargin(
                               Common.DipToCurrent(5));
                _item.iconData = Common.createMap(new Object[]{(Object)("icon"),
                               (Object)(xc.getIcon(this.ba, (int) (983831))), (Object)("color"),
                               (Object)(col.getContrastTextColor(this.ba))});
                _item.build();
                this._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _item.getView().getObject()) , "");
            }
            if (((Map) AbsObjectWrapper.ConvertToWrapper(
                    new Map(), this._data.Get((Object) ("deviceShadow"))))
                            .ContainsKey((Object) ("gateway"))) {
                clsmenuitem _item = new clsmenuitem();
                _item._initialize(this.ba , this , "");
                _item.setText(BA.ObjectToString(
                        ((Map) AbsObjectWrapper.ConvertToWrapper(
                        new Map(), this._data.Get((Object) ("deviceShadow"))))
                                  .Get((Object) ("gateway"))));
                _item.setLabel(xc.getLabel(this.ba , "NETWORK.IPGATEWAY"));
                _item.setClickable(false);
                _item.setMargin(
                               Common.DipToCurrent(5));
                _item.iconData = Common.createMap(new Object[]{(Object)("icon"),
                               (Object)(xc.getIcon(this.ba, (int) (987271))), (Object)("color"),
                               (Object)(col.getContrastTextColor(this.ba))});
                _item.build();
                this._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _item.getView().getObject()) , "");
            }
            // A second spacer separates the network rows from the temperature row.
            this._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(),
                    xc.getSpacer(this.ba, (int) (Common.DipToCurrent(25)))
                            .getObject()), "");
            if (((Map) AbsObjectWrapper.ConvertToWrapper(
                    new Map(), this._data.Get((Object) ("deviceShadow"))))
                            .ContainsKey((Object) ("temp"))) {
                clsmenuitem _item = new clsmenuitem();
                _item._initialize(this.ba , this , "");
                // The raw value followed by "º Celcius".
                _item.setText(BA.ObjectToString(
                        ((Map) AbsObjectWrapper.ConvertToWrapper(
                        new Map(), this._data.Get((Object) ("deviceShadow"))))
                                  .Get((Object) ("temp"))) + "\u00ba Celcius");
                _item.setLabel(xc.getLabel(this.ba , "DEVICECONFIG.DEVICETEMP"));
                _item.setClickable(false);
                _item.setMargin(
                               Common.DipToCurrent(5));
                _item.iconData = Common.createMap(new Object[]{(Object)("icon"),
                               (Object)(xc.getIcon(this.ba, (int) (984336))), (Object)("color"),
                               (Object)(col.getContrastTextColor(this.ba))});
                _item.build();
                this._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _item.getView().getObject()) , "");
            }
        }
        return "";
    }

    /**
     * Lists the property's users under a usage bar of users against the licence limit, with "add
     * user" and, for the owner, "transfer". Each user row raises "usuario" with that user's map as
     * its tag.
     */
    public String  _showusers() throws Exception {
        // Makes sure _data is initialized before its lists are read.
        _loadData();
        _b4xpage_invisible();
        _listdata._asview().setTag((Object)("USERS"));
        _listdata._clear();
        new List();
        List _lousuarios = new List();
        _lousuarios = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_data.Get((Object)("usuarios"))));
        List _menuactionitems = new List();
        _menuactionitems.Initialize();
        // Offer "add user" only while the licence still has free slots
        if ((_lousuarios.getSize()<BA.ObjectToNumber(_data.Get((Object)("deviceUsersLicence"))))) { 
            _menuactionitems.Add((Object)(Common.createMap(new Object[] {(Object)("icon"),(Object)(xc._geticon(this.ba,(int) (983060))),(Object)("color"),(Object)(col._primarycolor(this.ba)),(Object)("font"),(Object)(xc._loadiconfont(this.ba,xc._icon_font)),(Object)("visible"),(Object)(true),(Object)("tag"),(Object)("ADDUSER")}).getObject()));
        };
        _actionbar._settitle(xc._gettext(this.ba,"TAG.USERS")+" "+BA.ObjectToString(_data.Get((Object)("SNPropiedad"))));
        _actionbar._setmenuitems(_menuactionitems);
        clstitle _title01 = new clstitle();
        _title01._initialize(this.ba,this,"");
        _title01._settitle("::: "+xc._gettext(this.ba,"DEVICECONFIG.VACANCY"));
        _title01._setspacing((int) (0));
        _title01._build();
        _listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_title01._getview()).getObject())),(Object)(""));
        int _percent = (int) (0);
        if (_lousuarios.getSize()>0) {
            // Percent = 100 / licence * users, truncated to an int. For example, a licence of 3
            // with 2 users gives 66.67, so 66.
            _percent = (int) (100.0/(double)BA.ObjectToNumber(_data.Get((Object)("deviceUsersLicence")))*_lousuarios.getSize());
        };
        // Temporary label, only used to measure the height of the usage bar
        LabelWrapper _measurelabel = new LabelWrapper();
        _measurelabel.Initialize(this.ba,"");
        // A 1 dip label is added to the detail panel only so it can be measured; it is removed a
        // few lines below.
        _detailpanel.AddView((View)(_measurelabel.getObject()),(int) (0),(int) (0),Common.DipToCurrent((int) (1)),Common.DipToCurrent((int) (1)));
        _titlepanel = (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_measurelabel.getObject())));
        _titlepanel.setFont(xc._loadfont(this.ba,xc._text_font));
        _titlepanel.setText(BA.ObjectToCharSequence("100%"));
        // The bar's row is a spacer 1.5 times the measured height of "100%" in the text font.
        _listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (xc._createspacer(this.ba,(int) ((xc._measuretext(this.ba,_titlepanel).getHeight())*1.5)).getObject()))),(Object)(""));
        // The measuring label is removed before _titlepanel is pointed at the new row.
        _titlepanel.RemoveViewFromParent();
        // _titlepanel now holds the spacer row just added (the last item), which becomes the bar's
        // track.
        _titlepanel = _listdata._getpanel((int) (_listdata._getsize()-1));
        _titlepanel.setColor(col._barbackgroundcolor(this.ba));
        LabelWrapper _hostpanel2 = new LabelWrapper();
        _hostpanel2.Initialize(this.ba,"");
        // The filled bar starts 1 dip wide and is animated to its final width below.
        _titlepanel.AddView((View)(_hostpanel2.getObject()),(int) (0),(int) (0),Common.DipToCurrent((int) (1)),_titlepanel.getHeight());
        _hostpanel2.setColor(col._accentcolor(this.ba));
        B4XViewWrapper _bar = (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_hostpanel2.getObject())));
        // Grows over 500 ms to width * percent / 100; for example, 360 px at 66% gives about 237
        // px.
        _bar.SetLayoutAnimated((int) (500),(int) (0),(int) (0),(int) (xc._percentx(this.ba,100.0)*_percent/100.0),_titlepanel.getHeight());
        LabelWrapper _hostpanel2_1 = new LabelWrapper();
        _hostpanel2_1.Initialize(this.ba,"");
        B4XViewWrapper _label = new B4XViewWrapper();
        _label = (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_hostpanel2_1.getObject())));
        _titlepanel.AddView((View)(_label.getObject()),(int) (_hostpanel2.getWidth()-Common.DipToCurrent((int) (10))),(int) (0),Common.DipToCurrent((int) (1)),_titlepanel.getHeight());
        // The percentage text is measured below so the label can be exactly as wide as its text.
        _label.setText(BA.ObjectToCharSequence(BA.NumberToString(_percent)+"%"));
        _label.SetTextAlignment("CENTER","CENTER");
        _label.setFont(xc._loadfont(this.ba,xc._text_font));
        B4XCanvas.B4XRect _textsize = xc._measuretext(this.ba,_label);
        _label.setWidth((int) (_textsize.getWidth()));
        // Past half the bar the percentage is drawn inside it, else to its right
        if ((_percent>50)) { 
            _label.setTextColor(Colors.White);
            _label.setLeft((int) (_label.getLeft()-_textsize.getWidth()-Common.DipToCurrent((int) (10))));
        }else {
            _label.setTextColor(col._primarycolor(this.ba));
            _label.setLeft((int) (xc._percentx(this.ba,100.0)*_percent/100.0+Common.DipToCurrent((int) (10))));
        };
        // A 30 dip gap separates the bar from the user rows.
        _listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (xc._createspacer(this.ba,Common.DipToCurrent((int) (30))).getObject()))),(Object)(""));
        boolean _ownermaster = false;
        {
            final int step95 = 1;
            final int limit95 = (int) (_lousuarios.getSize()-1);
            for (int _i = 0; _i <= limit95 ;_i = _i + step95 ) {
                Map _usuario = new Map();
                // Each entry of "usuarios" is wrapped, not copied, so edits made on the user form
                // change this list.
                _usuario = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_lousuarios.Get(_i)));
                clsmenuitem _menuitem01 = new clsmenuitem();
                // Row events use the prefix "usuario", handled by _usuario_click.
                _menuitem01._initialize(this.ba,this,"usuario");
                _menuitem01._settitle(BA.ObjectToString(_usuario.Get((Object)("apellido")))+", "+BA.ObjectToString(_usuario.Get((Object)("nombre"))));
                // The formatted mobile number, with " (Admin)" added for the owner.
                _menuitem01._setsubtitle(xc._formatphone(this.ba,BA.ObjectToString(_usuario.Get((Object)("movil"))))+BA.ObjectToString(((int) ((BA.ObjectToNumber(_usuario.Get((Object)("isOwner")))))==1?" (Admin)":"")));
                _menuitem01._setenabled(Common.True);
                // _usuario_click reads this tag into userData.
                _menuitem01._tag = _usuario.getObject();
                // The owner gets a gold icon and sets _ownermaster. A user whose idControlNotify
                // equals the current user's idControl gets the highlight icon. Everyone else gets
                // the default icon at the top.
                if (((int) BA.ObjectToNumber(_usuario.Get((Object)("isOwner")))==1)) { 
                    _menuitem01.iconData = Common.createMap(new Object[] {(Object)("icon"),(Object)(xc._geticon(this.ba,(int) (989372))),(Object)("color"),(Object)(Colors.RGB((int) (255),(int) (200),(int) (0)))});
                    _ownermaster = Common.True;
                }else if (((int) BA.ObjectToNumber(_usuario.Get((Object)("idControlNotify")))==(int) BA.ObjectToNumber(main._userdata.Get((Object)("idControl"))))) { 
                    _menuitem01.iconData = Common.createMap(new Object[] {(Object)("icon"),(Object)(xc._geticon(this.ba,(int) (987499))),(Object)("color"),(Object)(col._highlightcolor(this.ba))});
                }else {
                    _menuitem01._seticon(xc._geticon(this.ba,(int) (983194)));
                    _menuitem01._setalign(_menuitem01._align_top);
                    _menuitem01._seticonfont(xc._loadiconfont(this.ba,xc._icon_font));
                    _menuitem01._settextcolor(col._textcolor(this.ba));
                };
                _menuitem01._build();
                _listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_menuitem01._getview()).getObject())),(Object)(""));
            }
        };
        // A divider in the highlight color marks the end of the user rows.
        _listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (xc._createdivider(this.ba,Common.DipToCurrent((int) (30)),col._highlightcolor(this.ba))).getObject())),(Object)(""));
        clsmenuitem _mnuadduser = new clsmenuitem();
        // Event "btnAddUser2" forwards to the same handler as the action icon.
        _mnuadduser._initialize(this.ba,this,"btnAddUser2");
        _mnuadduser._settitle(xc._gettext(this.ba,"DEVICECONFIG.ADDUSER").toUpperCase());
        _mnuadduser._settextcolor(col._accentcolor(this.ba));
        _mnuadduser._setfont(xc._loadfont(this.ba,xc._small_font));
        _mnuadduser._build();
        _listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_mnuadduser._getview()).getObject())),(Object)(""));

        // Only the owner may transfer the device, and only when there is someone to transfer it to
        if ((_ownermaster && _lousuarios.getSize()>1)) { 
            clsmenuitem _mnutransferusuario = new clsmenuitem();
            _mnutransferusuario._initialize(this.ba,this,"btnTransferUsuario");
            _mnutransferusuario._settitle(xc._gettext(this.ba,"DEVICECONFIG.TRANSFER").toUpperCase());
            _mnutransferusuario._settextcolor(col._accentcolor(this.ba));
            _mnutransferusuario._setfont(xc._loadfont(this.ba,xc._small_font));
            _mnutransferusuario._build();
            _listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_mnutransferusuario._getview()).getObject())),(Object)(""));
        };
        _rootpanel.SetVisibleAnimated((int) (300),Common.True);
        return "";
    }

    /**
     * Builds the form for userData; it sleeps along the way and returns before the form is
     * complete.
     */
    public void  _initusuario() throws Exception{
        ResumableSub_initUsuario rsub = new ResumableSub_initUsuario(this);
        rsub.resume(ba, null);
    }

    /**
     * Entry point used by other pages (callSub SETMAP) and by this page after a successful server
     * call. It keeps the caller's Map wrapper, so changes made through either reference are seen
     * by both, and it rebuilds the menu.
     */
    public String _setmap(Map _data) throws Exception {
        this._data.Initialize();
        // Replaces the field; the wrapper initialized on the line above is dropped.
        this._data = _data;
        modified = false;
        // Returns without building when the page's list is not ready yet; B4XPage_Created will
        // call initstart itself.
        _initstart();
        return "";
    }

    /**
     * Receives jobs whose target is this page and that no WaitFor is waiting on. Only a successful
     * reply with code 0 is displayed.
     */
    public String _jobdone(httpjob job) throws Exception {
        // A failed job is only released.
        if (job._success) {
            new Map();
            Map response = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),
                    job._getstring())).ToMap();
            if (0.0 == BA.ObjectToNumber(response.Get("code")) && 0.0 == BA.ObjectToNumber(response.Get("code"))) {
                xc._showresponse(ba, response);
            }
        }
        // Released on every path, including unsuccessful jobs.
        job._release();
        return "";
    }

    /**
     * A tap on a row of the address results list; value is the _placedata stored with that row.
     */
    public String _listdata1_itemclick(int index, Object value) throws Exception {
        // Index 0 is the address field's own row, so taps on it are ignored.
        if (index > 0) {
            long now = DateTime.getNow();
            // Blocks searches for 3 s, so setting the field text below does not start a new
            // search.
            _searchcooldown = now + 3000L;
            _placedata place = (_placedata) value;
            ((as_textfieldadvanced) _campos.Get("direccion"))._gettextfield()
                    .setText(BA.ObjectToCharSequence(place.address));
            if (_addressmarker.IsInitialized() && _addressmarker.IsInitialized()) {
                MapFragmentWrapper.LatLngWrapper position = new MapFragmentWrapper.LatLngWrapper();
                position.Initialize(place.lat, place.lon);
                _addressmarker.setPosition(position);
                MapFragmentWrapper.CameraPositionWrapper camera = new MapFragmentWrapper.CameraPositionWrapper();
                camera.Initialize(place.lat, place.lon, 13.0F);
                _map.MoveCamera(camera.getObject());
            }
            // The results close and the main list returns through _refreshaddressview.
            _listdata1._asview().setVisible(false);
            _refreshaddressview();
        }
        return "";
    }

    /**
     * The transparent panel laid over the small map raises "mapClick", which opens the big map.
     */
    public void _mapclick_click() throws Exception {
        ResumableSub_mapClick_Click rsub = new ResumableSub_mapClick_Click(this);
        rsub.resume(ba, null);
    }

    /**
     * The MAPOK action icon: it restores the action bar and fades the big map out; the pin keeps
     * the position chosen there.
     */
    public String _mapok_click() throws Exception {
        _actionbar._restore();
        _pnlmap.SetVisibleAnimated(300, false);

        return "";
    }

    /**
     * Steps the value under "openCloseInterval" by the tapped button's tag and clamps it to
     * 100..10000.
     */
    public String _opencloseinterval_click() throws Exception {
        try {
            clsdrawpanel _sender = null;
            B4XViewWrapper _valor = new B4XViewWrapper();
            int _posicion = 0;

            // The tapped clsdrawpanel; its _tag is the step to add.
            _sender = (clsdrawpanel) (Common.Sender(ba));
            _valor = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    _campos.Get((Object) ("openCloseInterval")));

            // A non-numeric current text makes parseDouble throw, which is caught and shown as an
            // error.
            _posicion = (int) Double.parseDouble(_valor.getText()) + (int) BA.ObjectToNumber(_sender._tag);

            // Example: 9950 + 100 = 10050 becomes 10000; 150 - 100 = 50 becomes 100.
            if (_posicion >= 100 && _posicion <= 10000) {

                _valor.setText(BA.ObjectToCharSequence(_posicion));

            } else if (_posicion > 10000) {

                _valor.setText(BA.ObjectToCharSequence(10000));

            } else if (_posicion < 100) {

                _valor.setText(BA.ObjectToCharSequence(100));

            }

        } catch (Exception e) {
            // The error is shown to the user, not only logged as in the other handlers.
            ba.setLastException(e);

            xc._showerror(ba,
                    BA.ObjectToString(Common.LastException(ba)));
        }

        return "";
    }

    /**
     * Same pattern as the interval handler, for "openCloseThread", clamped to 0..40.
     */
    public String _openclosethread_click() throws Exception {
        try {
            clsdrawpanel _sender = null;
            B4XViewWrapper _valor = new B4XViewWrapper();
            int _posicion = 0;

            _sender = (clsdrawpanel) (Common.Sender(ba));
            _valor = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    _campos.Get((Object) ("openCloseThread")));

            // Current text plus the button's step.
            _posicion = (int) Double.parseDouble(_valor.getText()) + (int) BA.ObjectToNumber(_sender._tag);

            // Example: 38 + 5 = 43 becomes 40; 2 - 5 = -3 becomes 0.
            if (_posicion >= 0 && _posicion <= 40) {

                _valor.setText(BA.ObjectToCharSequence(_posicion));

            } else if (_posicion > 40) {

                _valor.setText(BA.ObjectToCharSequence(40));

            } else if (_posicion < 0) {

                _valor.setText(BA.ObjectToCharSequence(0));

            }

        } catch (Exception e) {
            ba.setLastException(e);

            xc._showerror(ba,
                    BA.ObjectToString(Common.LastException(ba)));
        }

        return "";
    }

    // A tap on the property row or an access row opens its form, as a tap on its tick does (the tick shows only when checked).
    public String _propiedad_click(Object _o) throws Exception { return _propiedad_tick(_data); }
    /**
     * Passes null; _acceso_tick does not read its argument and takes the entry from the sender.
     */
    public String _acceso_click(Object _o) throws Exception { return _acceso_tick(null); }

    /**
     * Opens the property form. The _data parameter shadows the field and is not read here.
     */
    public String _propiedad_tick(Map _data) throws Exception {
        _b4xpage_invisible();

        // The tag is set before the form is built, because initPropiedad hashes _getformdata and
        // that branches on this tag.
        _listdata._asview().setTag("PROPIEDAD");

        _listdata._clear();
        // Returns while the map is still loading; the root is faded in right away.
        _initpropiedad();
        _rootpanel.SetVisibleAnimated(300, true);

        return "";
    }

    /**
     * Rebuilds everything from B4XPage_Created, but only when the page has already been created.
     */
    public String _reloadpage() throws Exception {
        if (_rootpanel.IsInitialized()) _b4xpage_created(_rootpanel); // Recargamos los listview y controles de edición
        return "";
    }

    /**
     * Fetches the property again and rebuilds the menu from the reply.
     */
    public void _refresh_licence() throws Exception {
        ResumableSub_refresh_Licence rsub = new ResumableSub_refresh_Licence(this);
        rsub.resume(ba, null);
    }

    /**
     * Opens the address search list with the current address in its field.
     */
    public void _showaddressfinder() throws Exception {
        ResumableSub_showAddressFinder rsub = new ResumableSub_showAddressFinder(this);
        rsub.resume(ba, null);
    }

    /**
     * Each tick of _refreshtimer starts a fresh lookup; the timer keeps firing every 1.5 s until a
     * result disables it.
     */
    public void _tmrgeocode_tick() throws Exception {
        ResumableSub_tmrGeoCode_Tick rsub = new ResumableSub_tmrGeoCode_Tick(this);
        rsub.resume(ba, null);
    }

    /**
     * Empty; _searchtimer's ticks do nothing.
     */
    public String _tmrsearch_tick() throws Exception {
        return "";
    }

    /**
     * Opens the form of the tapped user row.
     */
    public String _usuario_click(Object item) throws Exception {
        _b4xpage_invisible();

        clsmenuitem _sender = null;

        _sender = (clsmenuitem) (Common.Sender(ba));
        // userData wraps the row's map, so it is the same entry as in _data's usuarios.
        userData = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _sender._tag);

        // The root is faded in while initusuario is still building.
        _initusuario();
        _rootpanel.SetVisibleAnimated(300, true);

        return "";
    }

    // Toggles the clicked week day and shows or hides its time range
    public String _weekday_click() throws Exception {
        LabelWrapper day = new LabelWrapper();
        Map weekDayMap = new Map();

        // The sender is a day circle; its tag is the day key ("0" to "7").
        day = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) Common.Sender(ba));

        LabelWrapper _weekday = day;
        // The day map stored by initUsuario; each entry holds view, weekDay and selected.
        weekDayMap = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _campos.Get("weekDaysLabels"));
        try {
            BA.IterableList keys = weekDayMap.Keys();
            int size = keys.getSize();
            for (int i = 0; i < size; i++) {
                String iKey = BA.ObjectToString(keys.Get(i));
                Map weekDay = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) weekDayMap.Get(iKey));
                // Only the entry whose key matches the tapped circle is changed.
                if (iKey.equals(BA.ObjectToString(_weekday.getTag()))) {
                    _titlepanel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), weekDay.Get("view"));

                    // SELECTED
                    if (weekDay.Get("selected").equals(false)) {
                        weekDay.Put("selected", true);
                        // The range bar stored for this day under "startTime" plus the day number.
                        asrangeseekbar props = ((asrangeseekbar) _campos.Get("startTime" + BA.ObjectToString(weekDay.Get("weekDay"))));

                        ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _campos.Get("lblStartTime" + BA.ObjectToString(weekDay.Get("weekDay")))))
                                .setText(BA.ObjectToCharSequence(props.getStartHour() == 0 && props.getEndHour() == 24 ? xc.translate(ba, "TAG.ALLDAY") : xc.formatHour(ba, BA.NumberToString(props.getStartHour()), 2) + ":00"
                                + " - " + xc.formatHour(ba, BA.NumberToString(props.getEndHour()), 2) + ":00"));

                        ((asrangeseekbar) _campos.Get("startTime" + BA.ObjectToString(weekDay.Get("weekDay")))).panel.SetVisibleAnimated(300, true);

                        // The circle fades from the dark surface color to the info color over 300
                        // ms.
                        _titlepanel.SetColorAnimated(300, col.getDarkSurfaceColor(ba), col.getInfoColor(ba));
                        _titlepanel.setTextColor(col.getInvertedColor(ba));

                        // NOT SELECTED
                    } else {
                        weekDay.Put("selected", false);

                        ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _campos.Get("lblStartTime" + BA.ObjectToString(weekDay.Get("weekDay")))))
                                .setText(BA.ObjectToCharSequence(xc.translate(ba, "STATUS.INACTIVE")));

                        ((asrangeseekbar) _campos.Get("startTime" + BA.ObjectToString(weekDay.Get("weekDay")))).panel.SetVisibleAnimated(300, false);

                        // Unselecting does the reverse: it shows "inactive", hides the bar and
                        // fades the circle back to the dark color.
                        _titlepanel.SetColorAnimated(300, col.getInfoColor(ba), col.getDarkSurfaceColor(ba));
                        _titlepanel.setTextColor(col.getCheckedColor(ba));

                    }
                    // The entry and the map are written back, so _getformdata sees the new
                    // selected flag.
                    weekDay.Put("view", _titlepanel.getObject());
                    weekDayMap.Put(iKey, weekDay.getObject());
                }
            }
        } catch (Exception e) {
            ba.setLastException(e);
            xc.logError(ba, BA.ObjectToString(Common.LastException(ba)));
        }
        // Stored again even when the loop failed part way; the map object is the same one in any
        // case.
        _campos.Put("weekDaysLabels", weekDayMap.getObject());
        return "";
    }

    /**
     * Raised by a day's range bar while it is dragged; the sender's weekDay picks the label to
     * update.
     */
    public String _xrangeseekbar_valuechanged(int startValue, int endValue) throws Exception {
        // The bar that raised the event; several exist, one per day.
        asrangeseekbar slider = (asrangeseekbar) Common.Sender(ba);
        // 0 to 24 reads as ALLDAY. Otherwise the hours are formatted by xc.formatHour (width 2),
        // each followed by ":00" and joined by " - ".
        if (slider.getStartHour() == 0 && slider.getEndHour() == 24) {
            ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _campos.Get("lblStartTime" + BA.ObjectToString(slider.weekDay))))
                    .setText(BA.ObjectToCharSequence(xc.translate(ba, "TAG.ALLDAY")));
        } else {
            ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) _campos.Get("lblStartTime" + BA.ObjectToString(slider.weekDay))))
                    .setText(BA.ObjectToCharSequence(xc.formatHour(ba, BA.NumberToString(slider.getStartHour()), 2) + ":00"
                    + " - " + xc.formatHour(ba, BA.NumberToString(slider.getEndHour()), 2) + ":00"));
        }
        return "";
    }

    /**
     * Raised by a seek bar. Its _tag map (set in initAcceso and initUsuario) supplies the value
     * label and the unit suffix.
     */
    public String _xseekbar_valuechanged(int Value) throws Exception {
        try {
            Map seekbar = new Map();
            // A bar without a tag map makes this conversion fail, and the error is only logged.
            seekbar = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) ((b4xseekbar) Common.Sender(ba))._tag);
            ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) seekbar.Get("label")))
                    .setText(BA.ObjectToCharSequence(Value == 0 ? xc.translate(ba, "DEVICECONFIG.UNRESTRICTED") : BA.NumberToString(Value) + BA.ObjectToString(seekbar.Get("tag"))));
            // The value is read back from the bar, set again and redrawn, so the label below shows
            // the bar's own value.
            int newValue = ((b4xseekbar) Common.Sender(ba))._getvalue();
            ((b4xseekbar) Common.Sender(ba))._setvalue(newValue);
            ((b4xseekbar) Common.Sender(ba))._update();
            ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) seekbar.Get("label")))
                    .setText(BA.ObjectToCharSequence(newValue == 0 ? xc.translate(ba, "DEVICECONFIG.UNRESTRICTED") : BA.NumberToString(newValue) + BA.ObjectToString(seekbar.Get("tag"))));
            ((LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) seekbar.Get("label"))).setTag(newValue);
        } catch (Exception e) {
            ba.setLastException(e);
            xc.logError(ba, BA.ObjectToString(Common.LastException(ba)));
        }
        return "";
    }

    /**
     * When the address field gains focus and no results list is open, the address picker page
     * opens with the field's current text.
     */
    public String _xtextfieldmulti_focuschanged(boolean HasFocus) throws Exception {
        as_textfieldadvanced field = (as_textfieldadvanced) Common.Sender(ba);

        // ADDRESS PICKER
        if (field.fieldName.equals("DIRECCION") && HasFocus && _listdata1._asview().getVisible() == false) {
            // The picker is created and registered once; later focuses reuse it.
            if (_addresspicker.IsInitialized() == false) {
                _addresspicker._initialize(ba, this, "geo");
                b4xpages._addpageandcreate(ba, "pAuxAddressPicker", _addresspicker);
            }

            // The picker starts from the text currently in the field.
            _addresspicker._addresstext = field.getText();
            _addresspicker._setaddress(field.getText().trim());
            // _pendingtext carries this page's id, "pUserDevice", to the picker.
            _addresspicker._pendingtext = "pUserDevice";
            xc.showAuxPage(ba, "pAuxAddressPicker");
        }
        return "";
    }

    /**
     * Address field edits start a place text search; see ResumableSub_xTextFieldMulti_TextChanged.
     */
    public void _xtextfieldmulti_textchanged(String text) throws Exception {
        new ResumableSub_xTextFieldMulti_TextChanged(this, text).resume(ba, null);
    }

    /**
     * For the field named USUARIO, text that is not digits only and not blank is passed through
     * xc.sanitizeName, and the cursor is moved to its end.
     */
    public String _xtextfieldsingle_textchanged(String text) throws Exception {
        as_textfieldadvanced field = (as_textfieldadvanced) Common.Sender(ba);

        if (field.fieldName.equals("USUARIO")) {
            // Regex.IsMatch must match the whole text, so "569" passes unchanged while "+569" or
            // "56 9" is sanitized.
            if (Common.Not(Common.Regex.IsMatch("\\d+", text)) && text.trim().equals("") == false) {
                text = xc.sanitizeName(ba, text);
                field.setText(text);
                // After setText the cursor would move to the start; this puts it back after the
                // last character.
                field.getEditText().setSelectionStart(text.length());
            }
        }
        return "";
    }

    /**
     * The four names handled here are called directly. Any other name returns SubNotFound, which
     * signals that this method did not handle it.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Stored so that Common.Sender returns the right object inside the called sub.
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_APPEAR"))
            return _b4xpage_appear();
        if (BA.fastSubCompare(sub, "B4XPAGE_INVISIBLE"))
            return _b4xpage_invisible();
        if (BA.fastSubCompare(sub, "JOBDONE"))
            return _jobdone((httpjob) args[0]);
        if (BA.fastSubCompare(sub, "SETMAP"))
            return _setmap((Map) args[0]);
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * Empty: permission results are consumed through WaitFor("b4xpage_permissionresult") in the
     * map subs.
     */
    public void _b4xpage_permissionresult(String _permission, boolean _result) throws Exception {

    }

    public void _calendar_btnclick(boolean _action, long _timestamp) throws Exception {

    }

    public void _clsbottom_btnclick(Object Tag) throws Exception {

    }

    public void _complete(int id) throws Exception {

    }

    /**
     * Handles the request to close the page: it runs HOME_Click when the action bar menu is open
     * and always answers False.
     */
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        public ResumableSub_B4XPage_CloseRequest(userdevice parent) {
            this.parent = parent;
        }

        userdevice parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            // The while/switch walks the states; -1 ends the sub and delivers a null result.
            while (true) {
                switch (state) {
                    case -1:
                        parent.__c.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        break;

                    case 1:
                        this.state = 4;
                        // Decides on the menu state before any other step.
                        if (parent._actionbar.IsMenuOpen()) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        // Back is handled by HOME_Click, and the close is refused.
                        parent._home_click();
                        parent.__c.ReturnFromResumableSub(this, false);
                        return;

                    case 4:
                        this.state = -1;
                        parent.__c.ReturnFromResumableSub(this, false);
                        return;
                }
            }
        }
    }

    /**
     * Two steps separated by Sleep(0). The first sets the root, colors, overlay, timers and date
     * picker; the second loads the three lists, the action bar, the overlay panel and the map
     * panel.
     */
    public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
        public ResumableSub_B4XPage_Created(userdevice parent, B4XViewWrapper _root1) {
            this.parent = parent;
            this._root1 = _root1;
        }

        userdevice parent;
        B4XViewWrapper _root1;
        List _actionicons = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = -1;
                        // Language and layout suffix are recorded, so _b4xpage_appear can tell
                        // when the page must be rebuilt.
                        parent._language = main._language;
                        parent._cachedpropiedad = main._layoutsuffix;
                        // The root handed in by the pages framework becomes _rootpanel.
                        parent._rootpanel = _root1;
                        parent._rootpanel.setColor(col.getOverlayColor(ba));
                        // All later views are added to this detail panel, not to the root
                        // directly.
                        parent._detailpanel = xc.createPage(ba, parent._rootpanel);
                        parent._loadingoverlay._initialize(ba, parent, "", parent._rootpanel);
                        // Ticks arrive in _tmrgeocode_tick every 1500 ms once something enables
                        // the timer.
                        parent._refreshtimer.Initialize(ba, "tmrGeoCode", 1500);
                        // The date picker raises events with prefix "calendar", which calendarOpen
                        // waits for as calendar_btnclick.
                        parent._datepicker._initialize(ba, parent, "calendar", parent._rootpanel);
                        parent._rootpanel.setTag((Object) ("MENU"));
                        // Returns here; BA resumes in state 1 on the next message loop pass.
                        parent.__c.Sleep(ba, this, (int) (0));
                        this.state = 1;
                        return;

                    case 1:
                        // Continues after Sleep(0) has let the page finish its creation
                        this.state = -1;
                        // 2000 ms; its tick handler is empty.
                        parent._searchtimer.Initialize(ba, "tmrSearch", 2000);
                        parent._menubadger._initialize(ba);
                        parent._itemlist.Initialize();
                        parent._rootpanel.setColor(col.getOverlayColor(ba));
                        parent._actionbar._initialize(ba, parent, "actionBar");
                        parent._actionbar.setTitle(xc.getText(ba, "BTN.CONFIGURE"));
                        // _data must be initialized before the getSize check at the end of this
                        // step.
                        parent._loadData();
                        _actionicons = new List();
                        _actionicons.Initialize();
                        parent._actionbar.setActionIcons(_actionicons);
                        // The confirmation sheet raises "clsBottom" events, consumed through
                        // WaitFor("clsbottom_btnclick").
                        parent._confirmdialog._initialize(ba, parent, "clsBottom", parent._rootpanel);
                        parent._actionbar.setBackVisible(parent.__c.True);
                        parent._actionbar.setMenuVisible(parent.__c.False);
                        parent._actionbar.addToParent(parent._detailpanel);
                        parent._actionbar.getRoot().setTop((int) (0));
                        parent._actionbar.getRoot().setColor(col.getOverlayColor(ba));
                        // The layouts load in the order listdata1, listdata2, listdata. The main
                        // list is added last, so it is drawn above the other two until they are
                        // brought to the front.
                        parent._detailpanel.LoadLayout("xListData1", ba);
                        parent._listdata1._asview().setColor(col.getOverlayColor(ba));
                        xc.applyListLayout(ba, parent._listdata1, 0);
                        xc.applyListStyle(ba, parent._listdata1, 0);
                        parent._listdata1._base_resize(parent._listdata1._asview().getWidth(), parent._listdata1._asview().getHeight());
                        parent._detailpanel.LoadLayout("xListData2", ba);
                        parent._listdata2._asview().setColor(col.getOverlayColor(ba));
                        xc.applyListLayout(ba, parent._listdata2, 0);
                        xc.applyListStyle(ba, parent._listdata2, 0);
                        // Loading this layout binds _listdata, so _listdata.IsInitialized holds
                        // from this point on.
                        parent._detailpanel.LoadLayout("xListData", ba);
                        parent._listdata._asview().setColor(col.getOverlayColor(ba));
                        xc.applyListLayout(ba, parent._listdata, 0);
                        xc.applyListStyle(ba, parent._listdata, 0);
                        // The search results and side forms start hidden.
                        parent._listdata1._asview().setVisible(parent.__c.False);
                        parent._listdata2._asview().setVisible(parent.__c.False);
                        parent._loadingoverlay._hide();
                        // Hidden panel covering the area below the action bar
                        parent.overlayPanel = parent._xui.CreatePanel(ba, "");
                        // Covers everything below the action bar: full width, with height = screen
                        // height - bar height.
                        parent._detailpanel.AddView((View) (parent.overlayPanel.getObject()), (int) (0), parent._actionbar.getHeight(), xc.percentWidth(ba, 100d), xc.percentHeight(ba, 100d) - parent._actionbar.getHeight());
                        // The color is set even though the panel starts hidden.
                        parent.overlayPanel.setColor(parent.__c.Colors.Red);
                        parent.overlayPanel.setVisible(parent.__c.False);
// The big map container has the same bounds and is also hidden until mapClick.
parent._pnlmap = parent._xui.CreatePanel(ba, "");
parent._detailpanel.AddView((View) (parent._pnlmap.getObject()), (int) (0), parent._actionbar.getHeight(), xc.percentWidth(ba, 100d), xc.percentHeight(ba, 100d) - parent._actionbar.getHeight());
parent._pnlmap.setVisible(parent.__c.False);
                        // a page rebuilt with its device data shows its menu again
                        if (parent._data.getSize() > 0) parent._initstart();
                        break;
                }
            }
        }
    }

/**
 * Builds the add-user form in _listdata2: a description, a phone field with a "+" prefix, a
 * contacts button and a save button.
 */
public static class ResumableSub_btnAddUser_Click extends BA.ResumableSub {
public ResumableSub_btnAddUser_Click(cl.sellara.android.userdevice parent) {
this.parent = parent;
}
cl.sellara.android.userdevice parent;

clsmenuitem _clsmenu = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p2 = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p3 = null;
as_textfieldadvanced _localtxtfieldadvanced = null;
anywheresoftware.b4a.objects.EditTextWrapper _et = null;
clsdrawpanel _clsagenda = null;
clsbutton _btnsave = null;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The root is hidden while _listdata2 is rebuilt.
parent._b4xpage_invisible();
parent._listdata2._clear();
parent._listdata2._asview().BringToFront();
parent._listdata2._asview().setVisible(anywheresoftware.b4a.keywords.Common.True);
parent._actionbar._settitle(xc._gettext(ba,"DEVICECONFIG.ADDUSER"));
parent._actionbar._refresh();
List _noicons = new List();
_noicons.Initialize();
parent._actionbar._loadmenu(_noicons); // the users list's ADDUSER is not the form's
if (true) break;

case 1:
this.state = 4;
// Only when the main list has rows does it jump back to item 0, each step separated by Sleep(0).
if (parent._listdata._getsize()>0) { 
this.state = 3;
}if (true) break;

case 3:
// Sleep(0) yields once; the sub resumes in the next state
this.state = 4;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 5;
return;
case 5:
this.state = 4;
// The main list scrolls back to item 0 before the form is built.
parent._listdata._jumptoitem((int) (0));
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 6;
return;
case 6:
this.state = 4;
if (true) break;

case 4:
this.state = -1;
// A non-clickable description row.
_clsmenu = new clsmenuitem();
_clsmenu._initialize(ba,parent,"");
_clsmenu._settitle(xc._gettext(ba,"DEVICECONFIG.ADDUSER"));
_clsmenu._setdescription(xc._gettext(ba,"DEVICECONFIG.ADDUSER2")+anywheresoftware.b4a.keywords.Common.CRLF+anywheresoftware.b4a.keywords.Common.CRLF+xc._gettext(ba,"DEVICECONFIG.ADDUSER3"));
// Not clickable, because it only explains the form.
_clsmenu._setclickable(anywheresoftware.b4a.keywords.Common.False);
_clsmenu._setsubtitle(xc._getstring(ba,983060));
_clsmenu._setsubtitlefont(xc._getb4xfont(ba,xc._fontregular));
_clsmenu._setcolor(col._getradiocolor(ba));
_clsmenu._setalign(_clsmenu._align_top);
_clsmenu._build();
parent._listdata2._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_clsmenu._getview().getObject()))),"");
_p = new anywheresoftware.b4a.objects.PanelWrapper();
// The panel and label built here are not added to the list.
_p = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (java.lang.Object)(parent._xui.CreatePanel(ba,"").getObject())));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_p.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
parent._titlepanel = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_lbl.getObject())));
_p2 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p2 = parent._xui.CreatePanel(ba,"");
// The field container starts 200 dip high and is trimmed to the field's height below.
_p2.SetLayoutAnimated((int) (0),(int) (0),(int) (0),xc._percent(ba,100.0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)));
_p3 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p3 = parent._xui.CreatePanel(ba,"");
_p2.AddView((android.view.View)(_p3.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),xc._percent(ba,100.0)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (200)));
_p3.LoadLayout("xTextFieldSingle",ba);
_localtxtfieldadvanced = parent._xtextfieldsingle;
// Builds the phone field with title, hint, clear button and the "+" prefix in the small font.
_localtxtfieldadvanced = xc._createtextfield(ba,anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("object"),(Object)(_localtxtfieldadvanced),(Object)("panel"),(Object)(_p3.getObject()),(Object)("title"),(Object)(xc._gettext(ba,"DEVICECONFIG.MOBILENUMBER")),(Object)("info"),(Object)(""),(Object)("text"),(Object)(""),(Object)("hint"),(Object)("Ej: +56912345678"),(Object)("ShowClearButton"),(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)("prefix"),(Object)("+"),(Object)("prefixFont"),(Object)(xc._getfont(ba,xc._fontsmall))}));
_p3.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
// The inner panel takes the field's height, and the outer panel adds 10 dip of bottom margin.
_p3.setHeight(_localtxtfieldadvanced._view.getHeight());
_p2.setHeight((int) (_localtxtfieldadvanced._view.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_localtxtfieldadvanced._refresh();
_localtxtfieldadvanced._role = "USUARIO";
// The save and contacts handlers read this field under "movil".
parent._campos.Put((Object)("movil"),(Object)(_localtxtfieldadvanced));
parent._listdata2._add(_p2,"");
_et = new anywheresoftware.b4a.objects.EditTextWrapper();
_et = (anywheresoftware.b4a.objects.EditTextWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (java.lang.Object)(_localtxtfieldadvanced._getedittext().getObject())));
// Phone input type, so a numeric keyboard opens.
_et.setInputType(_et.INPUT_TYPE_PHONE);
_clsagenda = new clsdrawpanel();
// Event prefix "clsAgenda" links this button to _clsagenda_click.
_clsagenda._initialize(ba,parent,"clsAgenda");
_clsagenda._setlabel(xc._getstring(ba,986777),xc._getb4xfont(ba,xc._fontregular),col._getcontrasttextcolor(ba));
// right-aligned, vertically centred on the edit text
_p2.AddView((android.view.View)(_clsagenda._getview().getObject()),xc._percent(ba,100.0)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))-_clsagenda._getwidth(),(int) (_localtxtfieldadvanced._getmetrics().Height+(_localtxtfieldadvanced._getedittext().getHeight()-_clsagenda._getheight())/(double)2),_clsagenda._getwidth(),_clsagenda._getheight());
_btnsave = new clsbutton();
// Event prefix "btnSaveUser" links this button to _btnsaveuser_click.
_btnsave._initialize(ba,parent,"btnSaveUser");
_btnsave._settext(xc._gettext(ba,"REGISTER.TITLE").toUpperCase());
_btnsave._setwidth(xc._percent(ba,100.0)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_btnsave._settop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_btnsave._setmargin(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_btnsave._build();
_btnsave._setstyle(_btnsave._btn_info);
parent._listdata2._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_btnsave._getview().getObject()))),"");
// The form fades in once every row is in place.
parent._rootpanel.SetVisibleAnimated((int) (300),anywheresoftware.b4a.keywords.Common.True);
if (true) break;

            }
        }
    }
}
    /**
     * Registers and shows a fresh "pUserDeviceLicence" page, posts idPropiedad, and hands the page
     * the returned propiedad map or shows an error.
     */
    public static class ResumableSub_btnLicence_Click extends BA.ResumableSub {
        public ResumableSub_btnLicence_Click(cl.sellara.android.userdevice parent,Object value) {
            this.parent = parent;
            this._value = value;
        }
        cl.sellara.android.userdevicelicence _puserdevicelicence = null;
        String _url = "";
        String _data = "";
        cl.sellara.android.httpjob _joblocal = null;
        Map _map1 = null;
        cl.sellara.android.auxerror500 _auxerror = null;
        cl.sellara.android.userdevice parent;
        Object _value;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{
            while (true) {
                try {
                    
                        switch (state) {
                            case -1:
                                return;

                            case 0:
                                this.state = 1;
                                if (true) break;

                            case 1:
                                // Starts the protected block: an exception while catchState is 17
                                // jumps to state 17 instead of escaping.
                                this.state = 18;
                                this.catchState = 17;
                                this.state = 3;
                                if (true) break;
                            case 3:
                                this.state = 4;
                                this.catchState = 17;
							// A new licence page is created on every click and registered under
							// the same id.
							_puserdevicelicence = new cl.sellara.android.userdevicelicence();
      				_puserdevicelicence._initialize(ba);
                                b4xpages._addpage(ba,"pUserDeviceLicence", _puserdevicelicence);

                                // The page must still be registered when fetched here; it is
                                // shown again only after B4XPage_Invisible has been called on it.
                                parent.__c.CallSubNew(ba,(Object)(b4xpages._getpage(ba,"pUserDeviceLicence")),"B4XPage_Invisible");
                                b4xpages._showpage(ba,"pUserDeviceLicence");
                                // The endpoint is built from main's status text and API path;
                                // xc._appendtoken adds to the URL below.
                                _url = main._statustext+main._apipath+"devices.aspx";
                                _data = "idPropiedad="+BA.ObjectToString(parent._data.Get((Object)("idPropiedad")));
                                _url = xc._appendtoken(ba,_url);
                                xc._logmessage(ba,_url+"&"+_data);
                                _joblocal = new cl.sellara.android.httpjob();
                                _joblocal._initialize(ba,"",parent);
                                _joblocal._initializepost(_url,_data);
                                // The stored "firebaseToken" value goes in the "token" header.
                                _joblocal._getrequest().SetHeader("token",BA.ObjectToString(main._uihelper._getvalue("firebaseToken")));
                                _joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
                                // 10 s timeout on the request.
                                _joblocal._getrequest().setTimeout((int) (10000));
                                // Returns here; the JobDone of this job resumes the sub in state
                                // 19 with the job in result[0].
                                parent.__c.WaitFor("jobdone", ba, this, (Object)(_joblocal));
                                this.state = 19;
                                return;
                            case 19:
                                this.state = 4;
                                // The job is taken from the resume result before its success flag
                                // is read.
                                _joblocal = (cl.sellara.android.httpjob) result[0];
                                if (true) break;

                            case 4:
                                this.state = 15;
                                // A failed request shows the error panel over the licence page
                                // opened above instead of parsing a body.
                                if (_joblocal._success) { 
                                this.state = 6;
                                }else {
                                this.state = 14;
                                }if (true) break;

                            case 6:
                                this.state = 7;
                                _map1 = new Map();
                                _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
                                if (true) break;

                            case 7:
                                this.state = 12;
                                // Code 0 means success; any other code shows the reply's status
                                // text as a danger toast.
                                if (0 == BA.ObjectToNumber(_map1.Get((Object)("code")))) { 
                                this.state = 9;
                                }else {
                                this.state = 11;
                                }if (true) break;

                            case 9:
                                this.state = 12;
                                // The licence page receives only the "propiedad" part of the
                                // reply.
                                parent.__c.CallSubNew2(ba,(Object)(b4xpages._getpage(ba,"pUserDeviceLicence")),"setMap",(Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _map1.Get((Object)("propiedad"))));
                                if (true) break;

                            case 11:
                                this.state = 12;
                                // The toast template DANGER is used for server-side refusals.
                                parent.__c.CallSubNew2(ba,(Object)(cl.sellara.android.main.getObject()),"setToast",(Object)(parent.__c.createMap(new Object[]{(Object)("msg"),_map1.Get((Object)("status")),(Object)("template"),(Object)("DANGER")})));
                                if (true) break;

                            case 12:
                                this.state = 15;
                                if (true) break;

                            case 14:
                                this.state = 15;
                                _auxerror = new cl.sellara.android.auxerror500();
                                // The error panel is drawn over the licence page's details panel.
                                _auxerror._initialize(ba,_puserdevicelicence._detailspanel);
                                _auxerror._show();
                                if (true) break;

                            case 15:
                                this.state = 18;
                                // Reached after both success and failure; an exception thrown
                                // earlier jumps to state 17, which releases the job there.
                                _joblocal._release();
                                if (true) break;

                            case 17:
                                this.state = 18;
                                this.catchState = 0;
                                xc._logmessage(ba,BA.ObjectToString(parent.__c.LastException(ba)));
                                // The job is released here only if it was created before the
                                // exception.
                                if (_joblocal != null) _joblocal._release();
                                if (true) break;
                            case 18:
                                this.state = -1;
                                this.catchState = 0;
                                if (true) break;

                            default:
                        }
                    } 
                catch (Exception e) {
					// With no protected block active the exception propagates. Otherwise the state
					// jumps to the catch state and LastException is recorded for it.
					if (catchState == 0)
						throw e;
					else {
						state = catchState;
						ba.setLastException(e); }
                    }
            }

        }
    }

/**
 * Fetches one day's log and shows it with one panel per entry. _value is the log-date map of the
 * tapped row (it has "fecha").
 */
public static class ResumableSub_btnLog_Click extends BA.ResumableSub {
public ResumableSub_btnLog_Click(cl.sellara.android.userdevice parent,Object _value) {
this.parent = parent;
this._value = _value;
}
cl.sellara.android.userdevice parent;
Object _value;
Map _logs = null;
String _url = "";
String _data = "";
httpjob _joblocal = null;
Map _map1 = null;
int _i = 0;
Map _lg = null;
PanelWrapper _p = null;
cl.sellara.android.auxerror500 _auxerror = null;
int limit22;
int step22;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
parent._b4xpage_invisible();
_logs = new Map();
// The tapped row's map; only "fecha" is read.
_logs = (Map) (AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_value)));
_url = main._statustext+main._apipath+"devices.aspx";
// FLAG=LOGS with idPropiedad and fecha, for example "FLAG=LOGS&idPropiedad=12&fecha=" followed by
// the row's date text.
_data = "FLAG=LOGS&idPropiedad="+BA.ObjectToString(parent._data.Get((Object)("idPropiedad")))+"&fecha="+BA.ObjectToString(_logs.Get((Object)("fecha")));
_url = xc._buildurl(ba,_url);
xc._logrequest(ba,_url+"&"+_data);
// The overlay stays up until the reply or the error arrives.
parent._loadingoverlay._show(xc._gettext(ba,"DEVICECONFIG.REQUESTLOG"));
_joblocal = new httpjob();
_joblocal._initialize(ba,"",parent);
_joblocal._poststring(_url,_data);
_joblocal._createrequest().SetHeader("token",BA.ObjectToString(main._uihelper._getvalue("firebaseToken")));
// 10 s timeout on the request.
_joblocal._createrequest().setTimeout((int) (10000));
// resumes in state 21 when the job raises JobDone
parent.__c.WaitFor("jobdone", ba, this, (Object)(_joblocal));
this.state = 21;
return;

case 21:
this.state = 1;
// The finished job from the JobDone that resumed the sub.
_joblocal = (httpjob) result[0];
if (true) break;

case 1:
//if
this.state = 20;
// A failed request hides the overlay and shows the error panel over the root.
if (_joblocal._success) { 
this.state = 3;
}else {
this.state = 19;
}if (true) break;

case 3:
this.state = 4;
// The title becomes the log label followed by the date.
parent._actionbar._settitle(xc._gettext(ba,"DEVICECONFIG.LOG")+" "+BA.ObjectToString(_logs.Get((Object)("fecha"))));
parent._loadingoverlay._hide();
_map1 = new Map();
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
if (true) break;

case 4:
//if
this.state = 17;
// Code 0 with at least one entry replaces the list. Code 0 with no entries leaves the dates list
// in place under the new title.
if (0.0 == BA.ObjectToNumber(_map1.Get((Object)("code")))) { 
this.state = 6;
}else {
this.state = 16;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
//if
this.state = 14;
// Only an entry list with items replaces the list, so an empty day keeps the previous rows.
if (((List) (AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_map1.Get((Object)("logs")))))).getSize()>0) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
parent._listdata._clear();
// LOG tells HOME_Click to go back to the dates list.
parent._listdata._asview().setTag((Object)("LOG"));
if (true) break;

case 10:
//for
this.state = 13;
step22 = 1;
// The last index of "logs"; the loop runs from 0 up to it.
limit22 = (int) (((List) (AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_map1.Get((Object)("logs")))))).getSize()-1);
_i = (int) (0) ;
this.state = 22;
if (true) break;

case 22:
this.state = 13;
// The loop test is written for either step sign; here the step is +1.
if ((step22 > 0 && _i <= limit22) || (step22 < 0 && _i >= limit22)) this.state = 12;
if (true) break;

case 23:
this.state = 22;
// Advances and returns to the loop test in state 22.
_i = ((int)(0 + _i + step22)) ;
if (true) break;

case 12:
// one panel per log entry
this.state = 23;
_lg = new Map();
_lg = (Map) (AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(((List) (AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_map1.Get((Object)("logs")))))).Get(_i))));
_p = new PanelWrapper();
// Each entry becomes a row from _createlogpanel.
_p = parent._createlogpanel(_lg);
parent._listdata._add((B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (android.view.View)(_p.getObject()))),"");
if (true) break;

case 13:
this.state = 14;
// Yields so the list lays out its new rows before jumping to item 0.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 24;
return;

case 24:
this.state = 14;
// Scrolls to the first entry, then yields once more.
parent._listdata._jumptoitem((int) (0));
parent.__c.Sleep(ba,this,(int) (0));
this.state = 25;
return;

case 25:
this.state = 14;
if (true) break;

case 14:
this.state = 17;
if (true) break;

case 16:
this.state = 17;
// The reply's status text is shown as a danger toast.
parent.__c.CallSubNew2(ba,(Object)(main.getObject()),"setToast",(Object)(parent.__c.createMap(new Object[] {(Object)("msg"),_map1.Get((Object)("status")),(Object)("template"),(Object)("DANGER")})));
 if (true) break;

case 17:
this.state = 20;
 if (true) break;

case 19:
this.state = 20;
parent._loadingoverlay._hide();
_auxerror = new cl.sellara.android.auxerror500();
// The error panel covers the root.
_auxerror._initialize(ba,parent._rootpanel);
_auxerror._show();
 if (true) break;

case 20:
this.state = -1;
// Reached on every path: the job is released and the root is faded in.
_joblocal._release();
parent._rootpanel.SetVisibleAnimated((int) (300),parent.__c.True);
if (true) break;

            }
        }
    }
}
/**
 * Shows one row per log date from _data's "logs", yielding after each row, then scrolls to the top
 * and fades the page in.
 */
public static class ResumableSub_btnLogs_Click extends BA.ResumableSub {
public ResumableSub_btnLogs_Click(cl.sellara.android.userdevice parent,Object _value) {
this.parent = parent;
this._value = _value;
}
cl.sellara.android.userdevice parent;
Object _value;
int _i = 0;
Map _logs = null;
cl.sellara.android.clsmenuitem _clsmenu = null;
int limit5;
int step5;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
parent._listdata._clear();
// LOGS makes back return to the menu.
parent._listdata._asview().setTag((Object)("LOGS"));
parent._b4xpage_invisible();
parent._actionbar._settitle(xc._gettext(ba,"LOGS.TITLE")+" "+BA.ObjectToString(parent._data.Get((Object)("SNPropiedad"))));
if (true) break;

case 1:
//for
this.state = 4;
step5 = 1;
// Last index of the stored "logs" list; an empty list adds no rows.
limit5 = (int) (((List) (AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent._data.Get((Object)("logs")))))).getSize()-1);
_i = (int) (0) ;
this.state = 5;
if (true) break;

case 5:
this.state = 4;
if ((step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5)) this.state = 3;
if (true) break;

case 6:
this.state = 5;
_i = ((int)(0 + _i + step5)) ;
if (true) break;

case 3:
// one menu item per log date; its click raises btnLog_Click
this.state = 6;
_logs = new Map();
_logs = (Map) (AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(((List) (AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent._data.Get((Object)("logs")))))).Get(_i))));
_clsmenu = new cl.sellara.android.clsmenuitem();
_clsmenu._initialize(ba,parent,"btnLog");
_clsmenu._settitle(BA.ObjectToString(_logs.Get((Object)("fecha"))));
// The row shows the day's record count.
_clsmenu._setcount((int) (BA.ObjectToNumber(_logs.Get((Object)("records")))));
_clsmenu._setdata(_logs.getObject());
_clsmenu._build();
parent._listdata._add((B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (android.view.View)(_clsmenu._getpanel().getObject()))),"");
// Yields after every row, so a long list fills in as it is built.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 7;
return;

case 7:
this.state = 6;
 if (true) break;

case 4:
this.state = -1;
// Yields before the jump, so the last row is laid out.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 8;
return;

case 8:
this.state = -1;
// Scrolls to the first date, yields again, then shows the page.
parent._listdata._jumptoitem((int) (0));
parent.__c.Sleep(ba,this,(int) (0));
this.state = 9;
return;

case 9:
this.state = -1;
// The root fades in after the last yield.
parent._rootpanel.SetVisibleAnimated((int) (300),parent.__c.True);
if (true) break;

            }
        }
    }
}

    /**
     * Save button handler: validates the mobile number, asks for confirmation and
     * sends the new user to the server.
     */
    public static class ResumableSub_btnSaveUser_Click extends BA.ResumableSub {
        boolean _isvalid = false;
        /**
         * Holds the value of the pressed confirmation button (true for confirm, false for cancel).
         */
        Object _value = null;
        String _url = "";
        String _data = "";
        httpjob _joblocal = null;
        Map _map1 = null;
        auxerror500 _auxerror = null;
        userdevice parent;

        public ResumableSub_btnSaveUser_Click(userdevice parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            // The outer loop keeps the sub alive through caught exceptions; the inner loop walks
            // the states.
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                {
                                    state = 1;
                                    // The keyboard is hidden before the check and before the
                                    // dialog.
                                    this.parent._hidekeyboard();
                                    _isvalid = false;
                                    String mobile = ((as_textfieldadvanced) this.parent._campos.Get("movil"))
                                            ._gettextfield()
                                            .getText();
                                    // The number is judged by xc._isvalidphone before the literal
                                    // checks below.
                                    _isvalid = xc._isvalidphone(ba, mobile, BA.ObjectToString(Common.Null));
                                    continue;
                                }
                            case 1:
                                state = 6;
                                // test numbers are always accepted
                                if (((as_textfieldadvanced) this.parent._campos.Get("movil"))
                                        ._gettextfield()
                                        .getText().equals("56912345678")) {
                                    state = 3;
                                }
                                continue;
                            case 3:
                                state = 6;
                                _isvalid = true;
                                continue;
                            case 6:
                                state = 7;
                                continue;
                            case 7:
                                state = 12;
                                // A second literal number is accepted the same way.
                                if (((as_textfieldadvanced) this.parent._campos.Get("movil"))
                                        ._gettextfield()
                                        .getText().equals("56912341234")) {
                                    state = 9;
                                }
                                continue;
                            case 9:
                                state = 12;
                                _isvalid = true;
                                continue;
                            case 12:
                                state = 13;
                                continue;
                            case 13:
                                state = 44;
                                // An invalid number shows a WARNING toast (state 43) and ends the
                                // sub.
                                if (_isvalid) {
                                    state = 15;
                                    continue;
                                }
                                state = 43;
                                continue;
                            case 15:
                                state = 16;
                                continue;
                            case 16:
                                state = 19;
                                // The old sheet's panel is removed before re-initializing, so two
                                // sheets are never stacked.
                                if (this.parent._confirmdialog.IsInitialized()) {
                                    state = 18;
                                }
                                continue;
                            case 18:
                                state = 19;
                                // Removes the previous sheet's base panel from its parent.
                                this.parent._confirmdialog._basepanel.RemoveViewFromParent();
                                continue;
                            case 19:
                                state = 20;
                                // Re-initialized with prefix "clsBottom" on the root.
                                this.parent._confirmdialog._initialize(ba, this.parent, "clsBottom",
                                        this.parent._rootpanel);
                                continue;
                            case 20:
                                // try
                                state = 41;
                                // The protected block starts here; exceptions go to state 40.
                                catchState = 40;
                                state = 22;
                                continue;
                            case 22:
                                {
                                    state = 23;
                                    catchState = 40;
                                    // The title starts with icon markup followed by the translated
                                    // "confirm".
                                    this.parent._confirmdialog._title = "[Fontawesome=0xF00C/] "
                                            + xc._translate(ba, "BTN.CONFIRM");
                                    this.parent._confirmdialog._dismissible = false;
                                    String confirmText = xc._translate(ba, "DEVICECONFIG.CONFIRMADD");
                                    String formattedMobile = xc._formatphone(ba,
                                            ((as_textfieldadvanced) this.parent._campos.Get("movil"))
                                            ._gettextfield()
                                            .getText());
                                    // The message has the formatted number in bold, then the
                                    // second text with DDD replaced by the property name.
                                    this.parent._confirmdialog._message = confirmText
                                            + "\n[b]" + formattedMobile + "[/b]\n\n" + xc._translate(ba,
                                            "DEVICECONFIG.CONFIRMADD2")
                                            .replace("DDD",
                                            BA.ObjectToString(this.parent._data.Get("SNPropiedad")));
                                    List buttons = this.parent._confirmdialog._buttons;
                                    Integer darkType = this.parent._confirmdialog._btn_dark;
                                    String cancelTitle = xc._translate(ba, "BTN.CANCEL");
                                    // Cancel carries false and confirm carries true; the pressed
                                    // button's value comes back with clsbottom_btnclick.
                                    buttons.Add(Common.createMap(new Object[]{"btnType", darkType, "title", cancelTitle, "value",
                                            false}).getObject());
                                    List buttons2 = this.parent._confirmdialog._buttons;
                                    Integer successType = this.parent._confirmdialog._btn_success;
                                    String confirmTitle = xc._translate(ba, "BTN.CONFIRM");
                                    buttons2.Add(Common.createMap(new Object[]{"btnType", successType, "title", confirmTitle, "value",
                                            true}).getObject());
                                    // Default button index 0.
                                    this.parent._confirmdialog._defaultbutton = 0;
                                    this.parent._confirmdialog._build();
                                    // Yields once; state 45 then shows the sheet and waits for the
                                    // choice.
                                    Common.Sleep(ba, this, 0);
                                    state = 45;
                                    return;
                                }
                            case 23:
                                state = 38;
                                // Cancel ends the protected block without any request.
                                if (BA.ObjectToBoolean(_value)) {
                                    state = 25;
                                }
                                continue;
                            case 25:
                                {
                                    state = 26;
                                    _url = main._statustext + main._apipath + "devices.aspx";
                                    String idDevice = BA.ObjectToString(this.parent._data.Get("idDevice"));
                                    String idPropiedad = BA.ObjectToString(this.parent._data.Get("idPropiedad"));
                                    // FLAG=USER.ADD with idDevice, idPropiedad and the URL-encoded
                                    // number, for example
                                    // "FLAG=USER.ADD&idDevice=3&idPropiedad=12&newMovil=569...".
                                    _data = "FLAG=USER.ADD&idDevice=" + idDevice + "&idPropiedad=" + idPropiedad + "&newMovil="
                                            + xc._encodeparam(ba,
                                            ((as_textfieldadvanced) this.parent._campos.Get("movil"))
                                            ._gettextfield()
                                            .getText());
                                    _url = xc._prepareurl(ba, _url);
                                    xc._logmessage(ba, _url + "&" + _data);
                                    // The overlay stays up until the reply arrives.
                                    this.parent._loadingoverlay._show(xc._translate(ba, "DEVICECONFIG.VALIDATEUSER"));
                                    (_joblocal = new httpjob())._initialize(ba, "", this.parent);
                                    _joblocal._poststring(_url, _data);
                                    OkHttpClientWrapper.OkHttpRequest request = _joblocal._getrequest();
                                    request.SetHeader("token",
                                            BA.ObjectToString(main._uihelper._getvalue("firebaseToken")));
                                    _joblocal._getrequest()
                                            .setTimeout(10000);
                                    // Resumes in state 47, which stores the job and moves on to
                                    // state 26.
                                    Common.WaitFor("jobdone", ba, this, _joblocal);
                                    state = 47;
                                    return;
                                }
                            case 26:
                                state = 37;
                                // A failed request hides the overlay and shows the error panel.
                                if (_joblocal._success) {
                                    state = 28;
                                    continue;
                                }
                                state = 36;
                                continue;
                            case 28:
                                state = 29;
                                this.parent._loadingoverlay._hide();
                                _map1 = new Map();
                                _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),
                                        _joblocal._getstring()))
                                        .ToMap();
                                continue;
                            case 29:
                                state = 34;
                                // Code 0 means the user was added; the reply's "propiedad"
                                // replaces the page data.
                                if (0.0 == BA.ObjectToNumber(_map1.Get("code"))) {
                                    state = 31;
                                    continue;
                                }
                                state = 33;
                                continue;
                            case 31:
                                state = 34;
                                // setMap rebuilds the menu from the returned map, so the new user
                                // appears the next time Users is opened.
                                this.parent._setmap((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _map1.Get("propiedad")));
                                continue;
                            case 33:
                                state = 34;
                                // Any other code shows the server's status text as a danger toast.
                                Common.CallSubNew2(ba, main.getObject(), "setToast",
                                        Common.createMap(new Object[]{"msg", _map1.Get("status"), "template",
                                        "DANGER"}));
                                continue;
                            case 34:
                                state = 37;
                                continue;
                            case 36:
                                state = 37;
                                // The overlay is hidden before the error panel is shown.
                                this.parent._loadingoverlay._hide();
                                (_auxerror = new auxerror500())
                                        ._initialize(ba,
                                        this.parent._rootpanel);
                                _auxerror._show();
                                continue;
                            case 37:
                                state = 38;
                                // Released after success, refusal or failure alike.
                                _joblocal._release();
                                continue;
                            case 38:
                                state = 41;
                                continue;
                            case 40:
                                // catch
                                state = 41;
                                catchState = 0;
                                // The exception is logged, and a job that exists is released.
                                xc._logmessage(ba, BA.ObjectToString(Common.LastException(ba)));
                                if (_joblocal != null) _joblocal._release();
                                continue;
                            case 41:
                                state = 44;
                                catchState = 0;
                                continue;
                            case 43:
                                state = 44;
                                // Reached only when the number failed validation.
                                Common.CallSubNew2(ba, main.getObject(), "setToast",
                                        Common.createMap(new Object[]{"msg",
                                        xc._translate(ba, "DEVICECONFIG.INVALIDMOBILE"), "template",
                                        "WARNING"}));
                                continue;
                            case 44:
                                state = -1;
                                continue;
                            case 45:
                                state = 23;
                                // The sheet is shown only after the Sleep(0) above.
                                this.parent._confirmdialog._show();
                                Common.WaitFor("clsbottom_btnclick", ba, this, null);
                                state = 46;
                                return;
                            case 46:
                                state = 23;
                                // The pressed button's value, read in state 23.
                                _value = os[0];
                                continue;
                            case 47:
                                state = 26;
                                // The finished job, checked in state 26.
                                _joblocal = (httpjob) os[0];
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // Outside a protected block the exception is rethrown; inside one, the sub
                    // jumps to the catch state.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }
/**
 * Confirms and then posts a transfer of the admin role to the chosen user. On success the data is
 * replaced, the main page rebuilds its cards and MainPage is shown.
 */
public static class ResumableSub_btnTransferUser_Click extends BA.ResumableSub {
public ResumableSub_btnTransferUser_Click(cl.sellara.android.userdevice parent,Object _value) {
this.parent = parent;
this._value = _value;
}
cl.sellara.android.userdevice parent;
Object _value;
Map _usuario = null;
Map _map1 = null;
String _st = "";
auxerror500 _auxerror = null;
String _data = "";
String _url = "";
httpjob _joblocal = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_usuario = new Map();
// The chosen user's map is kept apart, because _value is overwritten by the pressed button's value
// in state 28.
_usuario = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_value));
if (true) break;

case 1:
this.state = 4;
// Removes any earlier sheet before re-initializing.
if (parent._confirmdialog.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._confirmdialog._dialogpanel.RemoveViewFromParent();
 if (true) break;

case 4:
this.state = 5;
// Re-initialized on the root with prefix "clsBottom".
parent._confirmdialog._initialize(ba,parent,"clsBottom",parent._rootpanel);
if (true) break;

case 5:
// Errors from here on are handled in state 25.
this.state = 26;
this.catchState = 25;
this.state = 7;
 if (true) break;

case 7:
this.state = 8;
this.catchState = 25;
// The title starts with icon markup followed by the translated "confirm".
parent._confirmdialog._title = "[Fontawesome=0xF046/] "+xc._getlabeltext(ba,"BTN.CONFIRM");
parent._confirmdialog._cancelable = false;
// [BR] becomes a line break; PPP becomes the property name and MMM the chosen user's formatted
// mobile number.
_st = xc._getlabeltext(ba,"DEVICEBLE.TRANFERUSER").replace("[BR]","\n").replace("PPP",BA.ObjectToString(parent._data.Get("SNPropiedad"))).replace("MMM",xc._formatphone(ba,BA.ObjectToString(_usuario.Get("movil"))));
parent._confirmdialog._message = _st;
// Cancel (false) and confirm (true), in upper case.
parent._confirmdialog._buttons.Add(Common.createMap(new Object[]{"btnType",parent._confirmdialog._btn_dark,"title",xc._getlabeltext(ba,"BTN.CANCEL").toUpperCase(),"value",false}).getObject());
parent._confirmdialog._buttons.Add(Common.createMap(new Object[]{"btnType",parent._confirmdialog._btn_info,"title",xc._getlabeltext(ba,"BTN.CONFIRM").toUpperCase(),"value",true}).getObject());
parent._confirmdialog._defaultbutton = 0;
parent._confirmdialog._buildlayout();
// Yields; state 27 shows the sheet and waits for the choice.
Common.Sleep(ba,this,0);
this.state = 27;
return;

case 8:
this.state = 23;
// Reads the value of the pressed button, set in state 28.
if (BA.ObjectToBoolean(_value)) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
_url = main._statustext+main._apipath+"devices.aspx";
// FLAG=USER.ADMIN with idDevice, idPropiedad and the chosen user's idControl.
_data = "FLAG=USER.ADMIN&idDevice="+BA.ObjectToString(parent._data.Get("idDevice"))+"&idPropiedad="+BA.ObjectToString(parent._data.Get("idPropiedad"))+"&idControl="+BA.ObjectToString(_usuario.Get("idControl"));
_url = xc._trimurl(ba,_url);
xc._logthis(ba,_url+"&"+_data);
// The overlay stays up until the reply arrives.
parent._loadingoverlay._show(xc._getlabeltext(ba,"DEVICECONFIG.VALIDATEUSER"));
_joblocal = new httpjob();
_joblocal._initialize(ba,"",parent);
_joblocal._poststring(_url,_data);
_joblocal._getrequest().SetHeader("token",BA.ObjectToString(main._uihelper._getvalue("firebaseToken")));
_joblocal._getrequest().setTimeout(10000);
// Wait for the HTTP job to finish.
Common.WaitFor("jobdone", ba, this, _joblocal);
this.state = 29;
return;

case 11:
this.state = 22;
if (_joblocal._success) { 
this.state = 13;
}else {
this.state = 21;
}if (true) break;

case 13:
this.state = 14;
// The overlay is closed here with _close; the failure path uses _hide.
parent._loadingoverlay._close();
_map1 = new Map();
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),_joblocal._getstring())).ToMap();
if (true) break;

case 14:
this.state = 19;
// Code 0 means the role moved.
if (0.0 == BA.ObjectToNumber(_map1.Get("code"))) { 
this.state = 16;
}else {
this.state = 18;
}if (true) break;

case 16:
this.state = 19;
// The returned property replaces the data, and the menu is rebuilt.
parent._setmap((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),(java.util.Map) _map1.Get("propiedad")));
// The main page is told it is no longer visible before it rebuilds.
Common.CallSubNew(ba,b4xpages._mainpage(ba),"B4XPage_Invisible");
Common.CallSubDelayed(ba, b4xpages._mainpage(ba), "Remote_CreatePropiedades"); // the cards again: the device's gear is the new admin's now
// MainPage is shown after the rebuild has been queued.
xc._createpage(ba,"MainPage");
 if (true) break;

case 18:
this.state = 19;
// A refusal shows the server's status text.
Common.CallSubNew2(ba,main.getObject(),"setToast",Common.createMap(new Object[]{"msg",_map1.Get("status"),"template","DANGER"}));
 if (true) break;

case 19:
this.state = 22;
 if (true) break;

case 21:
this.state = 22;
// The overlay is hidden and the error panel shown over the root.
parent._loadingoverlay._hide();
_auxerror = new auxerror500();
_auxerror._initialize(ba,parent._rootpanel);
_auxerror._show();
 if (true) break;

case 22:
this.state = 23;
// Released after success, refusal or failure.
_joblocal._release();
 if (true) break;

case 23:
this.state = 26;
 if (true) break;

case 25:
this.state = 26;
this.catchState = 0;
xc._logthis(ba,BA.ObjectToString(Common.LastException(ba)));
// The exception is logged, and the job is released if it exists.
if (_joblocal != null) _joblocal._release();
 if (true) break;

case 26:
this.state = -1;
this.catchState = 0;
if (true) break;

case 27:
this.state = 8;
parent._confirmdialog._show();
// Wait for the user's choice in the bottom sheet.
Common.WaitFor("clsbottom_btnclick", ba, this, null);
this.state = 28;
return;

case 28:
this.state = 8;
// Here _value switches from the user map to the pressed button's Boolean.
_value = result[0];
 if (true) break;

case 29:
this.state = 11;
_joblocal = (httpjob) result[0];
 if (true) break;

            }
        } catch (Exception e) {
            // Without an active protected block the exception is rethrown; otherwise the sub jumps
            // to the catch state.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}

	/**
	 * Opens the date picker for the user's expiry date, preset to the current one, and writes the
	 * chosen date, or "Indefinido" when none is chosen, onto the row.
	 */
	public static class ResumableSub_calendarOpen_Click extends BA.ResumableSub {
		boolean _result = false;
		long _dt = 0L;
		clsmenuitem _menu = null;
		userdevice parent;
		Object _value;

		public ResumableSub_calendarOpen_Click(userdevice parent, Object _value) {
			this.parent = parent;
			this._value = _value;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				try {
					while (true) {
						switch (state) {
							case -1:
								return;
							case 0:
								state = 1;
								continue;
							case 1:
								state = 20;
								catchState = 19;
								state = 3;
								continue;
							case 3:
								state = 4;
								catchState = 19;
								continue;
							case 4:
								state = 7;
								// A picker that was already initialized has its old view removed
								// before it is set up again.
								if (parent._datepicker.IsInitialized()) {
									state = 6;
								}
								continue;
							case 6:
								state = 7;
								parent._datepicker.view.RemoveViewFromParent();
								continue;
							case 7:
								state = 8;
								// Prefix "calendar", so its button click resumes this sub through
								// calendar_btnclick.
								parent._datepicker._initialize(ba, parent, "calendar", parent._rootpanel);
								parent._datepicker._settype(parent._datepicker._type_date);
								parent._datepicker.title = "[FontAwesome=0xF274/] "
										+ xc._gettext(ba, "DEVICECONFIG.EXPIRES");
								// A delete button is shown, so the user can clear the expiry.
								parent._datepicker.showDeleteButton = true;
								continue;
							case 8:
								state = 11;
								// An empty tag means no end date, and the picker opens on its
								// default date.
								if (!BA.ObjectToString(_value).equals("")) {
									state = 10;
								}
								continue;
							case 10:
								state = 11;
								// DateTime.DateParse reads the text with the current date format
								// and fails if the text does not match it.
								parent._datepicker._setdate(DateTime.DateParse(BA.ObjectToString(_value)));
								continue;
							case 11:
								state = 12;
								// The OK text is set before _prepare builds the picker.
								parent._datepicker._oktext = xc._getoktext(ba);
								parent._datepicker._prepare();
								Common.Sleep(ba, this, 0);
								state = 21;
								return;
							case 12:
								state = 17;
								// A chosen date is written to both labels; otherwise the labels
								// are cleared and the detail reads "Indefinido".
								if (_result) {
									state = 14;
									continue;
								}
								state = 16;
								continue;
							case 14:
								state = 17;
								// DateTime.Date formats the chosen timestamp in the current date
								// format.
								_menu._setdatelabel(DateTime.Date(_dt));
								_menu._setdetaillabel(DateTime.Date(_dt));
								continue;
							case 16:
								state = 17;
								// The date label is left empty for no end date.
								_menu._setdatelabel("");
								_menu._setdetaillabel("Indefinido");
								continue;
							case 17:
								state = 20;
								continue;
							case 19:
								state = 20;
								catchState = 0;
								// Errors here are only logged.
								xc._logerror(ba, BA.ObjectToString(Common.LastException(ba)));
								continue;
							case 20:
								state = -1;
								catchState = 0;
								continue;
							case 21:
								state = 12;
								parent._datepicker._show();
								// The picker is shown, and the sub waits for calendar_btnclick;
								// state 22 then reads the result.
								Common.WaitFor("calendar_btnclick", ba, this, null);
								state = 22;
								return;
							case 22:
								// the picker reports whether a date was chosen and which one
								state = 12;
								_result = (Boolean) result[0];
								_dt = (Long) result[1];
								_menu = (clsmenuitem) parent._campos.Get("calendar");
								continue;
							default:
								continue;
						}
					}
				} catch (Exception e) {
					if (catchState == 0) {
						throw e;
					}
					state = catchState;
					ba.setLastException(e);
				}
			}
		}
	}

	/**
	 * Runs when the contacts button is tapped. With READ_CONTACTS it opens the contacts page;
	 * without it, it shows an explanation dialog and then asks for the permission.
	 */
	public static class ResumableSub_clsAgenda_Click extends BA.ResumableSub {
		RuntimePermissions _rp = null;
		auxclscontacts _pauxclscontacts = null;
		b4xdialog _dialog = null;
		PanelWrapper _p = null;
		Common.ResumableSubWrapper _rs = null;
		int _rx = 0;
		userdevice parent;

		public ResumableSub_clsAgenda_Click(userdevice parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				try {
					while (true) {
						switch (state) {
							case -1:
								return;
							case 0:
								state = 1;
								continue;
							case 1:
								state = 12;
								catchState = 11;
								state = 3;
								continue;
							case 3:
								state = 4;
								catchState = 11;
								// RuntimePermissions is created inside the protected block, so a
								// failure is only logged.
								_rp = new RuntimePermissions();
								continue;
							case 4:
								state = 9;
								// A check only, without asking; asking happens after the
								// explanation dialog.
								if (_rp.Check("android.permission.READ_CONTACTS")) {
									state = 6;
									continue;
								}
								state = 8;
								continue;
							case 6:
								state = 9;
								// Picks from an earlier opening are cleared.
								parent._selectedcontacts.Initialize();
								_pauxclscontacts = new auxclscontacts();
								// The contacts page raises "contacts" events back to this page,
								// identified as "pUserDevice".
								_pauxclscontacts._initialize(ba, parent, "contacts", "pUserDevice");
								// A new contacts page is registered each time.
								b4xpages._addpage(ba, "pAuxClsContacts", _pauxclscontacts);
								Common.CallSubNew(ba, b4xpages._getpage(ba, "pAuxClsContacts"), "B4XPage_Invisible");
								b4xpages._showpage(ba, "pAuxClsContacts");
								// The page's list is cleared after it is shown.
								Common.CallSubNew(ba, b4xpages._getpage(ba, "pAuxClsContacts"), "clearList");
								continue;
							case 8:
								// no permission yet: explain why before asking for it
								state = 9;
								_dialog = new b4xdialog();
								_dialog._initialize(ba, parent._rootpanel);
								_dialog = xc._initdialog(ba, _dialog);
								_p = new PanelWrapper();
								// The explanation panel shows the ENABLE.CONTACTS text with the
								// "enable.contacts.json" content.
								_p = xc._loadpanel(ba, parent._rootpanel, xc._gettext(ba, "ENABLE.CONTACTS"),
										"enable.contacts.json");
								_rs = new Common.ResumableSubWrapper();
								// A single OK button; the returned wrapper completes when the
								// dialog closes.
								_rs = _dialog._showcustom(
										(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject()),
										"", "", "OK");
								xc._setdialogcolor(ba, _dialog, col._getinfocolor(ba), col._getinvertedcolor(ba));
								// Stored so HOME_Click can close the dialog while it is up.
								parent._permissiondialog = _dialog;
								// Resumes in state 13 when the dialog closes.
								Common.WaitFor("complete", ba, this, _rs);
								state = 13;
								return;
							case 9:
								state = 12;
								continue;
							case 11:
								state = 12;
								catchState = 0;
								xc._logerror(ba, BA.ObjectToString(Common.LastException(ba)));
								continue;
							case 12:
								state = -1;
								catchState = 0;
								continue;
							case 13:
								state = 9;
								// Cleared once the dialog has closed.
								parent._permissiondialog = null;
								_rx = (Integer) result[0];
								// The answer is not waited for here; the contacts page opens only
								// on a later tap, once the permission is granted.
								_rp.CheckAndRequest(ba, "android.permission.READ_CONTACTS");
								continue;
							default:
								continue;
						}
					}
				} catch (Exception e) {
					if (catchState == 0) {
						throw e;
					}
					state = catchState;
					ba.setLastException(e);
				}
			}
		}
	}

    /**
     * Asks for confirmation and posts FLAG=USER.DELETE for userData. On success the returned
     * property replaces the data and the menu is rebuilt.
     */
    public static class ResumableSub_DELETEUSER_Click extends BA.ResumableSub {
        public ResumableSub_DELETEUSER_Click(userdevice parent) {
            this.parent = parent;
        }
    Object _value = null;
    String _url = "";
    String _data = "";
    httpjob _joblocal = null;
    Map _map1 = null;
    cl.sellara.android.auxerror500 _auxerror = null;
    cl.sellara.android.userdevice parent;

    @Override
    public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
        try {
            switch (state) {
                case -1:
                    return;

                case 0:
this.state = 1;
if (true) break;

case 1:
//if
this.state = 4;
// Any earlier sheet is removed before re-initializing.
if (parent._confirmdialog.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// Removes the previous sheet's panel.
parent._confirmdialog.panel.RemoveViewFromParent();
 if (true) break;

case 4:
this.state = 5;
parent._confirmdialog._initialize(ba,parent,"clsBottom",parent._rootpanel);
if (true) break;

case 5:
//try
this.state = 26;
this.catchState = 25;
this.state = 7;
if (true) break;

case 7:
this.state = 8;
this.catchState = 25;
parent._confirmdialog.title = "[Fontawesome=0xF046/] "+xc.translate(ba,"BTN.CONFIRM");
parent._confirmdialog.cancelable = false;
// A fixed message with the formatted mobile number and the property name in bold markup.
parent._confirmdialog.message = "Confirma que desea eliminar usuario registrado con el m\u00f3vil:\n[b]"+xc.formatValue(ba,BA.ObjectToString(parent.userData.Get((Object)("movil"))))+"[/b]\n\nAsociado con el dispositivo \n[b]"+BA.ObjectToString(parent._data.Get((Object)("SNPropiedad")))+"[/b]";
parent._confirmdialog.buttons.Add(Common.createMap(new Object[]{(Object)("btnType"),(Object)(parent._confirmdialog._btn_dark),(Object)("title"),(Object)(xc.translate(ba,"BTN.CANCEL").toUpperCase()),(Object)("value"),(Object)(false)}).getObject());
// The confirm button uses the danger style and returns true.
parent._confirmdialog.buttons.Add(Common.createMap(new Object[]{(Object)("btnType"),(Object)(parent._confirmdialog._btn_danger),(Object)("title"),(Object)(xc.translate(ba,"BTN.CONFIRM").toUpperCase()),(Object)("value"),(Object)(true)}).getObject());
parent._confirmdialog.result = (int) (0);
parent._confirmdialog.prepare();
Common.Sleep(ba,this,(int) (0));
this.state = 27;
return;
case 27:
this.state = 8;
parent._confirmdialog._show();
// waits for the user's choice in the confirmation sheet
Common.WaitFor("clsbottom_btnclick", ba, this, null);
this.state = 28;
return;
case 28:
this.state = 8;
_value = result[0];
if (true) break;

case 8:
//if
this.state = 23;
// Only confirm continues to the request.
if (BA.ObjectToBoolean(_value)) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
_url = main._statustext+main._apipath+"devices.aspx";
// Sends idDevice, idPropiedad and the user's idControl.
_data = "FLAG=USER.DELETE&idDevice="+BA.ObjectToString(parent._data.Get((Object)("idDevice")))+"&idPropiedad="+BA.ObjectToString(parent._data.Get((Object)("idPropiedad")))+"&idControl="+BA.ObjectToString(parent.userData.Get((Object)("idControl")));
_url = xc.buildUrl(ba,_url);
xc.logError(ba,_url+"&"+_data);
parent._loadingoverlay._show(xc.translate(ba,"DEVICECONFIG.VALIDATEUSER"));
_joblocal = new httpjob();
_joblocal._initialize(ba,"",parent);
_joblocal.postData(_url,_data);
_joblocal.getRequest().SetHeader("token",BA.ObjectToString(main._uihelper._getvalue("firebaseToken")));
_joblocal.getRequest().setTimeout((int) (10000));
Common.WaitFor("jobdone", ba, this, _joblocal);
this.state = 29;
return;
case 29:
this.state = 11;
_joblocal = (httpjob) result[0];
if (true) break;

case 11:
//if
this.state = 22;
// A failed request hides the overlay and shows the error panel.
if (_joblocal.Success) { 
this.state = 13;
}else {
this.state = 21;
}if (true) break;

case 13:
this.state = 14;
parent._loadingoverlay.hide();
_map1 = new Map();
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal.GetString())).ToMap();
if (true) break;

case 14:
//if
this.state = 19;
// Code 0 means the user was removed.
if (0.00==BA.ObjectToNumber(_map1.Get((Object)("code")))) { 
this.state = 16;
}else {
this.state = 18;
}if (true) break;

case 16:
this.state = 19;
// setMap shows the menu again with the updated user list.
parent._setmap((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _map1.Get((Object)("propiedad"))));
 if (true) break;

case 18:
this.state = 19;
Common.CallSubNew2(ba,main.getObject(),"setToast",Common.createMap(new Object[]{(Object)("msg"),_map1.Get((Object)("status")),(Object)("template"),(Object)("DANGER")}));
 if (true) break;

case 19:
this.state = 22;
if (true) break;

case 21:
this.state = 22;
// The overlay is hidden before the error panel appears.
parent._loadingoverlay._hide();
_auxerror = new cl.sellara.android.auxerror500();
_auxerror._initialize(ba,parent._rootpanel);
_auxerror._show();
 if (true) break;

case 22:
this.state = 23;
// Released after every reply.
_joblocal.Release();
 if (true) break;

case 23:
this.state = 26;
if (true) break;

case 25:
this.state = 26;
this.catchState = 0;
xc.logError(ba,BA.ObjectToString(Common.LastException(ba)));
// The error is logged, and the job is released if it was created.
if (_joblocal != null) _joblocal._release();
 if (true) break;

case 26:
this.state = -1;
this.catchState = 0;
if (true) break;
}
        } catch (Exception e) {
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
}
}
}

    // Back/home handling: closes whatever is open, or asks whether pending device changes should be saved.
    public static class ResumableSub_HOME_Click extends BA.ResumableSub {
        List _actionicons = null;
        String _url = "";
        String _data = "";
        String _md5local = "";
        Object _value = null;
        httpjob _joblocal = null;
        Map _map1 = null;
        auxerror500 _auxerror = null;
        userdevice parent;

        public ResumableSub_HOME_Click(userdevice parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 57;
                        // Back does nothing while the action bar's back control is hidden.
                        if (this.parent._actionbar._getbackvisible()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 56;
                        if (this.parent._permissiondialog != null) { // a permission's word goes as its button does (Android asks next)
                            // Only the dialog closes; states 56 and 57 then end the sub.
                            this.parent._permissiondialog._close(-3);
                            continue;
                        }
                        // The checks run in order, and only the first open layer is handled: date
                        // picker, sheet, overlay, address results, side list, then the main list's
                        // tag.
                        if (this.parent._datepicker._getisopen()) {
                            state = 6;
                            continue;
                        }
                        if (this.parent._confirmdialog._getisvisible()) {
                            state = 8;
                            continue;
                        }
                        // The overlay panel is closed and the action bar restored.
                        if (this.parent.overlayPanel.getVisible()) {
                            state = 10;
                            continue;
                        }
                        // Address results are open: they close, and the form under them is shown
                        // again.
                        if (this.parent._listdata1._asview().getVisible()) {
                            state = 12;
                            continue;
                        }
                        // A side form (add user or transfer) closes back to the users list.
                        if (this.parent._listdata2._asview().getVisible()) {
                            state = 14;
                            continue;
                        }
                        // From the menu (GENERAL) the pages manager is told the page is invisible,
                        // and MainPage is shown.
                        if (this.parent._listdata._asview().getTag().equals("GENERAL")) {
                            state = 16;
                            continue;
                        }
                        // From one day's log, back returns to the list of log dates.
                        if (this.parent._listdata._asview().getTag().equals("LOG")) {
                            state = 18;
                            continue;
                        }
                        // ACCESSES, USERS and LOGS all return to the menu via _initstart.
                        if (this.parent._listdata._asview().getTag().equals("ACCESSES")) {
                            state = 20;
                            continue;
                        }
                        if (this.parent._listdata._asview().getTag().equals("USERS")) {
                            state = 22;
                            continue;
                        }
                        if (this.parent._listdata._asview().getTag().equals("LOGS")) {
                            state = 24;
                            continue;
                        }
                        // The remaining tags (PROPIEDAD, USER, ACCESS, STATUS and any other) go
                        // through the unsaved-changes check.
                        state = 26;
                        continue;
                    case 6:
                        state = 56;
                        this.parent._datepicker._hide();
                        continue;
                    case 8:
                        state = 56;
                        this.parent._confirmdialog._hide();
                        continue;
                    case 10:
                        state = 56;
                        this.parent.overlayPanel.SetVisibleAnimated(300, false);
                        // Only the action bar is restored; the form under the overlay stays.
                        this.parent._actionbar._restoredefault();
                        continue;
                    case 12:
                        state = 56;
                        this.parent._b4xpage_invisible();
                        this.parent._listdata1._asview().setVisible(false);
                        // The main list is shown again and the root faded back in.
                        this.parent._refreshaddressview();
                        this.parent._rootpanel.SetVisibleAnimated(300, true);
                        continue;
                    case 14:
                        state = 56;
                        this.parent._listdata2._asview().setVisible(false);
                        // The users list is rebuilt from _data.
                        this.parent._showusers();
                        continue;
                    case 16:
                        state = 56;
                        // Called on the pages manager, not on this page.
                        Common.CallSubNew(ba, b4xpages._getmanager(ba),
                                "B4XPage_Invisible");
                        xc._showpage(ba, "MainPage");
                        continue;
                    case 18:
                        state = 56;
                        this.parent._b4xpage_invisible();
                        // Rebuilds the dates list.
                        this.parent._btnlogs_click(Common.Null);
                        continue;
                    case 20:
                        state = 56;
                        this.parent._b4xpage_invisible();
                        // The menu is built again from _data.
                        this.parent._initstart();
                        continue;
                    case 22:
                        state = 56;
                        this.parent._b4xpage_invisible();
                        this.parent._initstart();
                        continue;
                    case 24:
                        state = 56;
                        this.parent._b4xpage_invisible();
                        this.parent._initstart();
                        continue;
                    case 26:
                        state = 27;
                        (_actionicons = new List()).Initialize();
                        // Clears the form's action icons (such as DELETEUSER) before leaving it.
                        this.parent._actionbar._seticons(_actionicons);
                        _url = main._statustext + main._apipath + "devices.aspx";
                        // STATUS and other non-form tags give "", so no prompt appears.
                        _data = this.parent._getformdata();
                        // Hashed the same way as originalMd5, so an unchanged form gives the same
                        // hash.
                        _md5local = xc._md5(ba, _data);
                        continue;
                    case 27:
                        // Only ask when the form data differs from what was loaded.
                        state = 48;
                        if (!_data.equals("") && !_md5local.equals(this.parent.originalMd5)) {
                            state = 29;
                        }
                        continue;
                    case 29:
                        state = 30;
                        continue;
                    case 30:
                        state = 33;
                        // Any earlier sheet is removed before re-initializing.
                        if (this.parent._confirmdialog.IsInitialized()) {
                            state = 32;
                        }
                        continue;
                    case 32:
                        state = 33;
                        this.parent._confirmdialog._basepanel.RemoveViewFromParent();
                        continue;
                    case 33:
                        {
                            state = 34;
                            clsbottomconfirm confirm = this.parent._confirmdialog;
                            confirm._initialize(ba, this.parent, "clsBottom", this.parent._rootpanel);
                            // The title starts with icon markup followed by the translated
                            // "confirm".
                            confirm._title = "[MaterialIcons=0xE161/] " + xc._translate(ba, "BTN.CONFIRM");
                            confirm._cancelable = false;
                            confirm._message = xc._translate(ba, "DEVICECONFIG.WARNCHANGES");
                            String discardTitle = xc._translate(ba, "GENERIC.DISCARD").toUpperCase();
                            // Discard returns false and update returns true.
                            confirm._buttons.Add(Common.createMap(new Object[]{"btnType", confirm._btn_dark,
                                    "title", discardTitle, "value", false}).getObject());
                            String updateTitle = xc._translate(ba, "BTN.UPDATE").toUpperCase();
                            confirm._buttons.Add(Common.createMap(new Object[]{"btnType", confirm._btn_info,
                                    "title", updateTitle, "value", true}).getObject());
                            // Default button index 0.
                            confirm._defaultbutton = 0;
                            confirm._build();
                            // Yields; state 58 shows the sheet and waits for the choice.
                            Common.Sleep(ba, this, 0);
                            state = 58;
                            return;
                        }
                    case 34:
                        state = 47;
                        // Discard skips the request, and the sub goes straight to state 48 to
                        // leave the form.
                        if (BA.ObjectToBoolean(_value)) {
                            state = 36;
                        }
                        continue;
                    case 36:
                        {
                            state = 37;
                            // The URL is prepared by xc._prepareurl before it is logged.
                            _url = xc._prepareurl(ba, _url);
                            xc._logdebug(ba, _url + "&" + _data);
                            this.parent._loadingoverlay._show(xc._translate(ba, "BLE.STATUS-SAVE"));
                            (_joblocal = new httpjob())._initialize(ba, "", this.parent);
                            _joblocal._poststring(_url, _data);
                            OkHttpClientWrapper.OkHttpRequest request = _joblocal._getrequest();
                            request.SetHeader("token",
                                    BA.ObjectToString(main._uihelper._getvalue("firebaseToken")));
                            _joblocal._getrequest().SetHeader("User-Agent",
                                    "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
                            _joblocal._getrequest().setTimeout(10000);
                            // Resumes in state 60 with the job.
                            Common.WaitFor("jobdone", ba, this, _joblocal);
                            state = 60;
                            return;
                        }
                    case 37:
                        state = 46;
                        // A failed request shows the error panel, then the job is released and the
                        // overlay hidden.
                        if (_joblocal._success) {
                            state = 39;
                            continue;
                        }
                        state = 45;
                        continue;
                    case 39:
                        state = 40;
                        _map1 = new Map();
                        _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(
                                new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
                        continue;
                    case 40:
                        state = 43;
                        // Only a response with "code" 0 replaces the page data with a copy of
                        // "propiedad". Any other code leaves data unchanged and shows "status" as a
                        // danger toast.
                        if (0.0 == BA.ObjectToNumber(_map1.Get("code"))) {
                            state = 42;
                        } else {
                            Common.CallSubNew2(ba, main.getObject(), "setToast", Common.createMap(new Object[]{"msg", _map1.Get("status"), "template", "DANGER"}));
                        }
                        continue;
                    case 42:
                        state = 43;
                        // _data is replaced by what xc._copymap returns for the reply's
                        // "propiedad".
                        this.parent._data = xc._copymap(ba,
                                (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _map1.Get("propiedad")));
                        Common.CallSubDelayed(ba, b4xpages._mainpage(ba), "Remote_CreatePropiedades"); // the main page's cards hold the property too
                        continue;
                    case 43:
                        state = 46;
                        continue;
                    case 45:
                        state = 46;
                        (_auxerror = new auxerror500())._initialize(ba, this.parent._rootpanel);
                        _auxerror._show();
                        continue;
                    case 46:
                        state = 47;
                        // Every path after the request releases the job and hides the overlay
                        // here.
                        _joblocal._release();
                        this.parent._loadingoverlay._hide();
                        continue;
                    case 47:
                        state = 48;
                        continue;
                    case 48:
                        state = 55;
                        // The singular tags "ACCESS" and "USER" go back to their list. Any other
                        // tag restarts the page with _initstart and shows it again.
                        if (this.parent._listdata._asview().getTag().equals("ACCESS")) {
                            state = 50;
                            continue;
                        }
                        if (this.parent._listdata._asview().getTag().equals("USER")) {
                            state = 52;
                            continue;
                        }
                        state = 54;
                        continue;
                    case 50:
                        state = 55;
                        // The accesses list is rebuilt from _data, which may have just been
                        // replaced.
                        this.parent._b4xpage_invisible();
                        this.parent._showaccesses();
                        continue;
                    case 52:
                        state = 55;
                        this.parent._b4xpage_invisible();
                        this.parent._showusers();
                        continue;
                    case 54:
                        state = 55;
                        this.parent._b4xpage_invisible();
                        // Other tags (PROPIEDAD, STATUS) return to the menu and fade the page in.
                        this.parent._initstart();
                        this.parent._rootpanel.SetVisibleAnimated(300, true);
                        continue;
                    case 55:
                        state = 56;
                        continue;
                    case 56:
                        state = 57;
                        continue;
                    case 57:
                        state = -1;
                        continue;
                    case 58:
                        state = 34;
                        this.parent._confirmdialog._show();
                        Common.WaitFor("clsbottom_btnclick", ba, this, null);
                        state = 59;
                        return;
                    case 59:
                        state = 34;
                        _value = os[0];
                        continue;
                    case 60:
                        state = 37;
                        _joblocal = (httpjob) os[0];
                        continue;
                    // Unknown states loop without changing anything.
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Builds the form for _itemdata: the name field, the active checkbox, and three seek-bar rows
     * (distance, interval, exclusion time). Each setting's header row and bar row store their
     * heights as item values.
     */
    public static class ResumableSub_initAcceso extends BA.ResumableSub {
        public ResumableSub_initAcceso(userdevice parent) {
            this.parent = parent;
        }
        /**
         * Used by the collapse loop in states 8, 17 and 18.
         */
        int limit;
        int step;
        B4XViewWrapper _p2 = null;
        B4XViewWrapper _p3 = null;
        as_textfieldadvanced _localtxtfieldadvanced = null;
        clscheckbox _clscheck = null;
        B4XViewWrapper _pt = null;
        clsmenuitem _clsmenu = null;
        B4XViewWrapper _pti = null;
        Map _m = null;
        LabelWrapper _lbl = null;
        int _lblheight = 0;
        LabelWrapper _btn = null;
        int _i = 0;
        userdevice parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // ACCESS is set first, because the hash taken at the end reads
                        // _getformdata, which branches on this tag.
                        parent._listdata._asview().setTag("ACCESS");
                        parent._listdata._clear();
                        // AAA in the title text is replaced by the access name.
                        parent._actionbar._settitle(xc._gettext(ba, "DEVICECONFIG.CONFIGACCESS")
                                .replace("AAA", BA.ObjectToString(parent._itemdata.Get("acceso"))));
                        continue;
                    case 1:
                        state = 4;
                        if (parent._listdata._getsize() > 0) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        Common.Sleep(ba, this, 0);
                        state = 13;
                        return;
                    case 4:
                        state = 5;
                        // access name text field
                        _p2 = new B4XViewWrapper();
                        _p2 = parent._xui.CreatePanel(ba, "");
                        // The field container starts 200 dip high; it is trimmed below.
                        _p2.SetLayoutAnimated(0, 0, 0, xc._percentwidth(ba, 100.0), Common.DipToCurrent(200));
                        _p3 = new B4XViewWrapper();
                        _p3 = parent._xui.CreatePanel(ba, "");
                        _p2.AddView((View) _p3.getObject(), Common.DipToCurrent(10), 0,
                                xc._percentwidth(ba, 100.0) - Common.DipToCurrent(20), Common.DipToCurrent(200));
                        _p3.LoadLayout("xTextFieldSingle", ba);
                        _localtxtfieldadvanced = parent._xtextfieldsingle;
                        // The name field is filled with the access's current name.
                        _localtxtfieldadvanced = xc._createtextfield(ba, Common.createMap(new Object[]{"object", _localtxtfieldadvanced,
                                "panel", _p3.getObject(), "title", xc._gettext(ba, "DEVICECONFIG.ACCESSNAME"),
                                "info2", "Informacion por debajo", "text", parent._itemdata.Get("acceso"), "hint", "",
                                "ShowClearButton", true}));
                        // The containers shrink to the field's real height, plus 10 dip of margin
                        // outside.
                        _p3.setHeight(_localtxtfieldadvanced._baseview.getHeight());
                        _p2.setHeight(_localtxtfieldadvanced._baseview.getHeight() + Common.DipToCurrent(10));
                        _localtxtfieldadvanced._refresh();
                        // Marks this field as the access name.
                        _localtxtfieldadvanced._tag = "ACCESO";
                        parent._campos.Put("acceso", _localtxtfieldadvanced);
                        parent._listdata._add(_p2, "");

                        // access active checkbox
                        _clscheck = new clscheckbox();
                        _clscheck._initialize(ba, parent, "chkAcceso");
                        _clscheck._setlabel(xc._gettext(ba, "DEVICECONFIG.ACCESSACTIVE"));
                        // Ticked when isActiveAcceso is 1; its change event folds or unfolds the
                        // rows below.
                        _clscheck._setchecked((int) BA.ObjectToNumber(parent._itemdata.Get("isActiveAcceso")) == 1);
                        _clscheck._build();
                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                _clscheck._asview().getObject()), "");
                        _pt = new B4XViewWrapper();
                        _pt = parent._xui.CreatePanel(ba, "");
                        parent._campos.Put("isActive", _clscheck);
                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                xc._createcolorpanel(ba, Common.DipToCurrent(30), col._getseparatorcolor(ba)).getObject()), "");

                        // opening distance
                        _clsmenu = new clsmenuitem();
                        _clsmenu._initialize(ba, parent, "");
                        _clsmenu._settitle(xc._gettext(ba, "DEVICECONFIG.DISTANCE"));
                        _clsmenu._setsubtitle(xc._gettext(ba, "DEVICECONFIG.DISTANCE2"));
                        _clsmenu._setshowarrow(false);
                        _clsmenu.iconData = Common.createMap(new Object[]{"icon", xc._geticontext(ba, 985328),
                                "color", col._getcheckedcolor(ba)});
                        _clsmenu._setalign(_clsmenu._align_top);
                        _clsmenu._build();
                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                _clsmenu._asview().getObject()), _clsmenu._getheight());
                        _pt = new B4XViewWrapper();
                        _pt = parent._xui.CreatePanel(ba, "");
                        _pt.SetLayoutAnimated(0, 0, 0, xc._percentwidth(ba, 100.0), Common.DipToCurrent(60));
                        _pti = new B4XViewWrapper();
                        _pti = parent._xui.CreatePanel(ba, "");
                        _pt.AddView((View) _pti.getObject(), Common.DipToCurrent(60), Common.DipToCurrent(20),
                                xc._percentwidth(ba, 100.0) - Common.DipToCurrent(120), Common.DipToCurrent(40));
                        _pti.LoadLayout("xSeekBar", ba);
                        _pti.SetColorAndBorder(Colors.Transparent, 0, 0, 0);
                        // Distance ranges from 0 to 5000 in steps of 25.
                        parent._xseekbar._minvalue = 0;
                        parent._xseekbar._maxvalue = 5000;
                        parent._xseekbar._interval = 25;
                        // -1 means unrestricted and is shown as 0
                        parent._xseekbar._setvalue((int) BA.ObjectToNumber((int) BA.ObjectToNumber(parent._itemdata.Get("allowDistanceOpen")) == -1
                                ? Integer.valueOf(0)
                                : parent._itemdata.Get("allowDistanceOpen")));
                        parent._campos.Put("allowDistanceOpen", parent._xseekbar);
                        _m = new Map();
                        _m.Initialize();
                        _lbl = new LabelWrapper();
                        _lbl.Initialize(ba, "");
                        // The value label spans the full width above the bar.
                        _pt.AddView(_lbl.getObject(), 0, 0, xc._percentwidth(ba, 100.0), Common.DipToCurrent(20));
                        parent._titlepanel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
                        parent._titlepanel.setFont(xc._getfont(ba, xc._fontregular));
                        parent._titlepanel.setTextColor(col._getcontrasttextcolor(ba));
                        parent._titlepanel.SetTextAlignment("CENTER", "CENTER");
                        // 0 reads as UNRESTRICTED; otherwise the number is followed by the meters
                        // text.
                        parent._titlepanel.setText(BA.ObjectToCharSequence(parent._xseekbar._getvalue() == 0
                                ? xc._gettext(ba, "DEVICECONFIG.UNRESTRICTED")
                                : BA.NumberToString(parent._xseekbar._getvalue()) + " " + xc._gettext(ba, "DEVICECONFIG.METERS")));
                        // Holds the bar's value as a number.
                        parent._titlepanel.setTag(parent._xseekbar._getvalue() == -1
                                ? Integer.valueOf(0)
                                : Integer.valueOf(parent._xseekbar._getvalue()));
                        _m.Put("label", _lbl.getObject());
                        // The label's height is measured on the text "000" in its font.
                        _lblheight = xc._measureheight(ba, "000", parent._titlepanel.getFont());
                        parent._titlepanel.setHeight(_lblheight);
                        // The bar sits under the label, and the row becomes 40 dip plus the label
                        // height.
                        _pti.setTop(_lblheight);
                        _pt.setHeight(Common.DipToCurrent(40) + _lblheight);
                        _btn = new LabelWrapper();
                        _btn.Initialize(ba, "btn");
                        // The minus button steps by -25. _btn_click reads bar, value, label and
                        // tag from this map.
                        _btn.setTag(Common.createMap(new Object[]{"bar", parent._xseekbar, "value", -25,
                                "label", _lbl.getObject(), "min", 0, "max", 3000, "tag",
                                " " + xc._gettext(ba, "DEVICECONFIG.METERS")}).getObject());
                        parent._titlepanel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _btn.getObject());
                        parent._titlepanel.SetColorAndBorder(col._getinfocolor(ba), 0, 0, Common.DipToCurrent(20));
                        parent._titlepanel.setText(BA.ObjectToCharSequence("-"));
                        parent._titlepanel.setFont(xc._getbuttonfont(ba, xc._fontregular));
                        parent._titlepanel.setTextColor(col.getInvertedColor(ba));
                        parent._titlepanel.SetTextAlignment("CENTER", "CENTER");
                        // The minus button is placed 10 dip from the left; the plus button goes 50
                        // dip from the right edge.
                        _pt.AddView((View) parent._titlepanel.getObject(), Common.DipToCurrent(10), _lblheight,
                                Common.DipToCurrent(40), Common.DipToCurrent(40));
                        _m.Put("btnMinus", _btn.getObject());
                        _btn = new LabelWrapper();
                        _btn.Initialize(ba, "btn");
                        _btn.setTag(Common.createMap(new Object[]{"bar", parent._xseekbar, "value", 25,
                                "label", _lbl.getObject(), "min", 0, "max", 3000, "tag",
                                " " + xc._gettext(ba, "DEVICECONFIG.METERS")}).getObject());
                        parent._titlepanel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _btn.getObject());
                        parent._titlepanel.SetColorAndBorder(col._getinfocolor(ba), 0, 0, Common.DipToCurrent(20));
                        parent._titlepanel.setText(BA.ObjectToCharSequence("+"));
                        parent._titlepanel.setFont(xc._getbuttonfont(ba, xc._fontregular));
                        parent._titlepanel.setTextColor(col.getInvertedColor(ba));
                        parent._titlepanel.SetTextAlignment("CENTER", "CENTER");
                        // The plus button, 40 dip square, at width - 50 dip.
                        _pt.AddView((View) parent._titlepanel.getObject(), xc._percentwidth(ba, 100.0) - Common.DipToCurrent(50),
                                _lblheight, Common.DipToCurrent(40), Common.DipToCurrent(40));
                        _m.Put("btnPlus", _btn.getObject());
                        _m.Put("max", 3000);
                        _m.Put("min", 0);
                        _m.Put("tag", " " + xc._gettext(ba, "DEVICECONFIG.METERS"));
                        // _xseekbar_valuechanged finds its label and suffix through this map.
                        parent._xseekbar._tag = _m.getObject();
                        // The item value is the row's full height, used to expand it again.
                        parent._listdata._add(_pt, _pt.getHeight());
                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                xc._createcolorpanel(ba, Common.DipToCurrent(30), col._getseparatorcolor(ba)).getObject()),
                                Common.DipToCurrent(30));

                        // open/close interval
                        _clsmenu = new clsmenuitem();
                        _clsmenu._initialize(ba, parent, "");
                        _clsmenu._settitle(xc._gettext(ba, "DEVICECONFIG.OPENTIME"));
                        _clsmenu._setshowarrow(false);
                        _clsmenu._seticon(xc._geticontext(ba, 984347));
                        _clsmenu._seticonfont(xc._geticonfont(ba, xc._fonticon));
                        _clsmenu._settextcolor(col._getcheckedcolor(ba));
                        _clsmenu._setalign(_clsmenu._align_top);
                        _clsmenu._setsubtitle(xc._gettext(ba, "DEVICECONFIG.OPENTIME2"));
                        _clsmenu._build();
                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                _clsmenu._asview().getObject()), _clsmenu._getheight());
                        _pt = new B4XViewWrapper();
                        _pt = parent._xui.CreatePanel(ba, "");
                        _pt.SetLayoutAnimated(0, 0, 0, xc._percentwidth(ba, 100.0), Common.DipToCurrent(60));
                        _pti = new B4XViewWrapper();
                        _pti = parent._xui.CreatePanel(ba, "");
                        _pt.AddView((View) _pti.getObject(), Common.DipToCurrent(60), Common.DipToCurrent(20),
                                xc._percentwidth(ba, 100.0) - Common.DipToCurrent(120), Common.DipToCurrent(40));
                        _pti.LoadLayout("xSeekBar", ba);
                        _pti.SetColorAndBorder(Colors.Transparent, 0, 0, 0);
                        // The interval ranges from 200 to 10000 ms in steps of 100.
                        parent._xseekbar._minvalue = 200;
                        parent._xseekbar._maxvalue = 10000;
                        parent._xseekbar._interval = 100;
                        parent._xseekbar._setvalue((int) BA.ObjectToNumber(parent._itemdata.Get("openCloseInterval")));
                        parent._campos.Put("openCloseInterval", parent._xseekbar);
                        _m = new Map();
                        _m.Initialize();
                        _lbl = new LabelWrapper();
                        _lbl.Initialize(ba, "");
                        _pt.AddView(_lbl.getObject(), 0, 0, xc._percentwidth(ba, 100.0), Common.DipToCurrent(20));
                        parent._titlepanel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
                        parent._titlepanel.setFont(xc._getfont(ba, xc._fontregular));
                        parent._titlepanel.setTextColor(col._getcontrasttextcolor(ba));
                        parent._titlepanel.SetTextAlignment("CENTER", "CENTER");
                        // Shows the stored interval followed by the milliseconds text.
                        parent._titlepanel.setText(BA.ObjectToCharSequence(BA.ObjectToString(parent._itemdata.Get("openCloseInterval")) + " "
                                + xc._gettext(ba, "DEVICECONFIG.MILISECS")));
                        parent._titlepanel.setTag(parent._itemdata.Get("openCloseInterval"));
                        _m.Put("label", _lbl.getObject());
                        _lblheight = xc._measureheight(ba, "000", parent._titlepanel.getFont());
                        parent._titlepanel.setHeight(_lblheight);
                        _pti.setTop(_lblheight);
                        _pt.setHeight(Common.DipToCurrent(40) + _lblheight);
                        _btn = new LabelWrapper();
                        _btn.Initialize(ba, "btn");
                        // The buttons step by 100 ms.
                        _btn.setTag(Common.createMap(new Object[]{"bar", parent._xseekbar, "value", -100,
                                "label", _lbl.getObject(), "min", 200, "max", 10000, "tag",
                                " " + xc._gettext(ba, "DEVICECONFIG.MILISECS")}).getObject());
                        parent._titlepanel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _btn.getObject());
                        parent._titlepanel.SetColorAndBorder(col._getinfocolor(ba), 0, 0, Common.DipToCurrent(20));
                        parent._titlepanel.setText(BA.ObjectToCharSequence("-"));
                        parent._titlepanel.setFont(xc._getbuttonfont(ba, xc._fontregular));
                        parent._titlepanel.setTextColor(col.getInvertedColor(ba));
                        parent._titlepanel.SetTextAlignment("CENTER", "CENTER");
                        _pt.AddView((View) parent._titlepanel.getObject(), Common.DipToCurrent(10), _lblheight,
                                Common.DipToCurrent(40), Common.DipToCurrent(40));
                        _m.Put("btnMinus", _btn.getObject());
                        _btn = new LabelWrapper();
                        _btn.Initialize(ba, "btn");
                        _btn.setTag(Common.createMap(new Object[]{"bar", parent._xseekbar, "value", 100,
                                "label", _lbl.getObject(), "min", 200, "max", 10000, "tag",
                                " " + xc._gettext(ba, "DEVICECONFIG.MILISECS")}).getObject());
                        parent._titlepanel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _btn.getObject());
                        parent._titlepanel.SetColorAndBorder(col._getinfocolor(ba), 0, 0, Common.DipToCurrent(20));
                        parent._titlepanel.setText(BA.ObjectToCharSequence("+"));
                        parent._titlepanel.setFont(xc._getbuttonfont(ba, xc._fontregular));
                        parent._titlepanel.setTextColor(col.getInvertedColor(ba));
                        parent._titlepanel.SetTextAlignment("CENTER", "CENTER");
                        _pt.AddView((View) parent._titlepanel.getObject(), xc._percentwidth(ba, 100.0) - Common.DipToCurrent(50),
                                _lblheight, Common.DipToCurrent(40), Common.DipToCurrent(40));
                        _m.Put("btnPlus", _btn.getObject());
                        _m.Put("max", 3000);
                        _m.Put("min", 0);
                        _m.Put("tag", " " + xc._gettext(ba, "DEVICECONFIG.MILISECS"));
                        parent._xseekbar._tag = _m.getObject();
                        parent._listdata._add(_pt, _pt.getHeight());
                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                xc._createcolorpanel(ba, Common.DipToCurrent(30), col._getseparatorcolor(ba)).getObject()),
                                Common.DipToCurrent(30));

                        // exclusion time
                        _clsmenu = new clsmenuitem();
                        _clsmenu._initialize(ba, parent, "");
                        _clsmenu._settitle(xc._gettext(ba, "DEVICECONFIG.EXLUSIONTIME"));
                        _clsmenu._setsubtitle(xc._gettext(ba, "DEVICECONFIG.EXLUSIONTIME2"));
                        _clsmenu._setshowarrow(false);
                        _clsmenu._seticon(xc._geticontext(ba, 983147));
                        _clsmenu._seticonfont(xc._geticonfont(ba, xc._fonticon));
                        _clsmenu._settextcolor(col._getcheckedcolor(ba));
                        _clsmenu._setalign(_clsmenu._align_top);
                        _clsmenu._build();
                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                _clsmenu._asview().getObject()), _clsmenu._getheight());
                        _pt = new B4XViewWrapper();
                        _pt = parent._xui.CreatePanel(ba, "");
                        _pt.SetLayoutAnimated(0, 0, 0, xc._percentwidth(ba, 100.0), Common.DipToCurrent(60));
                        _pti = new B4XViewWrapper();
                        _pti = parent._xui.CreatePanel(ba, "");
                        _pt.AddView((View) _pti.getObject(), Common.DipToCurrent(60), Common.DipToCurrent(20),
                                xc._percentwidth(ba, 100.0) - Common.DipToCurrent(120), Common.DipToCurrent(40));
                        _pti.LoadLayout("xSeekBar", ba);
                        _pti.SetColorAndBorder(Colors.Transparent, 0, 0, 0);
                        // The exclusion time ranges from 1 to 40 s in steps of 1.
                        parent._xseekbar._minvalue = 1;
                        parent._xseekbar._maxvalue = 40;
                        parent._xseekbar._interval = 1;
                        parent._xseekbar._setvalue((int) BA.ObjectToNumber(parent._itemdata.Get("openCloseThread")));
                        parent._campos.Put("openCloseThread", parent._xseekbar);
                        _m = new Map();
                        _m.Initialize();
                        _lbl = new LabelWrapper();
                        _lbl.Initialize(ba, "");
                        _pt.AddView(_lbl.getObject(), 0, 0, xc._percentwidth(ba, 100.0), Common.DipToCurrent(20));
                        parent._titlepanel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
                        parent._titlepanel.setFont(xc._getfont(ba, xc._fontregular));
                        parent._titlepanel.setTextColor(col._getcontrasttextcolor(ba));
                        parent._titlepanel.SetTextAlignment("CENTER", "CENTER");
                        parent._titlepanel.setText(BA.ObjectToCharSequence(BA.ObjectToString(parent._itemdata.Get("openCloseThread")) + " "
                                + xc._gettext(ba, "DEVICECONFIG.SECS")));
                        parent._titlepanel.setTag(parent._itemdata.Get("openCloseThread"));
                        _m.Put("label", _lbl.getObject());
                        _lblheight = xc._measureheight(ba, "000", parent._titlepanel.getFont());
                        parent._titlepanel.setHeight(_lblheight);
                        _pti.setTop(_lblheight);
                        _pt.setHeight(Common.DipToCurrent(40) + _lblheight);
                        _btn = new LabelWrapper();
                        _btn.Initialize(ba, "btn");
                        _btn.setTag(Common.createMap(new Object[]{"bar", parent._xseekbar, "value", -1,
                                "label", _lbl.getObject(), "min", 1, "max", 40, "tag",
                                " " + xc._gettext(ba, "DEVICECONFIG.SECS")}).getObject());
                        parent._titlepanel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _btn.getObject());
                        parent._titlepanel.SetColorAndBorder(col._getinfocolor(ba), 0, 0, Common.DipToCurrent(20));
                        parent._titlepanel.setText(BA.ObjectToCharSequence("-"));
                        parent._titlepanel.setFont(xc._getbuttonfont(ba, xc._fontregular));
                        parent._titlepanel.setTextColor(col.getInvertedColor(ba));
                        parent._titlepanel.SetTextAlignment("CENTER", "CENTER");
                        _pt.AddView((View) parent._titlepanel.getObject(), Common.DipToCurrent(10), _lblheight,
                                Common.DipToCurrent(40), Common.DipToCurrent(40));
                        _m.Put("btnMinus", _btn.getObject());
                        _btn = new LabelWrapper();
                        _btn.Initialize(ba, "btn");
                        _btn.setTag(Common.createMap(new Object[]{"bar", parent._xseekbar, "value", 1,
                                "label", _lbl.getObject(), "min", 1, "max", 40, "tag",
                                " " + xc._gettext(ba, "DEVICECONFIG.SECS")}).getObject());
                        parent._titlepanel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _btn.getObject());
                        parent._titlepanel.SetColorAndBorder(col._getinfocolor(ba), 0, 0, Common.DipToCurrent(20));
                        parent._titlepanel.setText(BA.ObjectToCharSequence("+"));
                        parent._titlepanel.setFont(xc._getbuttonfont(ba, xc._fontregular));
                        parent._titlepanel.setTextColor(col.getInvertedColor(ba));
                        parent._titlepanel.SetTextAlignment("CENTER", "CENTER");
                        _pt.AddView((View) parent._titlepanel.getObject(), xc._percentwidth(ba, 100.0) - Common.DipToCurrent(50),
                                _lblheight, Common.DipToCurrent(40), Common.DipToCurrent(40));
                        _m.Put("btnPlus", _btn.getObject());
                        _m.Put("max", 40);
                        _m.Put("min", 1);
                        _m.Put("tag", " " + xc._gettext(ba, "DEVICECONFIG.SECS"));
                        parent._xseekbar._tag = _m.getObject();
                        parent._listdata._add(_pt, _pt.getHeight());
                        // A 100 dip spacer is the last item; it is counted among the nine rows
                        // that fold.
                        parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                xc._createspacer(ba, Common.DipToCurrent(100)).getObject()), Common.DipToCurrent(100));
                        // Yields, then scrolls to the top (state 15) and yields again before the
                        // collapse check.
                        Common.Sleep(ba, this, 0);
                        state = 15;
                        return;
                    case 5:
                        state = 12;
                        // An inactive access starts with its settings folded, matching what
                        // unticking the box does.
                        if (Common.Not(_clscheck._getchecked())) {
                            state = 7;
                        }
                        continue;
                    case 7:
                        state = 8;
                        continue;
                    case 8:
                        // access disabled: collapse the rows after the checkbox, walking back from the last one
                        state = 11;
                        // The loop walks from the last item down to size - 9.
                        this.step = -1;
                        limit = parent._listdata._getsize() - 9;
                        _i = parent._listdata._getsize() - 1;
                        state = 17;
                        continue;
                    case 10:
                        state = 18;
                        // Each folded row keeps its stored value, so ticking the box can restore
                        // it.
                        parent._listdata._resizeitem(_i, 1);
                        continue;
                    case 11:
                        state = 12;
                        continue;
                    case 12:
                        state = -1;
                        // The baseline hash is taken after the whole form exists; back compares
                        // against it.
                        parent.originalMd5 = xc._md5(ba, parent._getformdata());
                        continue;
                    case 13:
                        state = 4;
                        parent._listdata._jumptoitem(0);
                        Common.Sleep(ba, this, 0);
                        state = 14;
                        return;
                    case 14:
                        state = 4;
                        continue;
                    case 15:
                        state = 5;
                        // Scrolls to the first item, then yields once more.
                        parent._listdata._jumptoitem(0);
                        Common.Sleep(ba, this, 0);
                        state = 16;
                        return;
                    case 16:
                        state = 5;
                        continue;
                    case 17:
                        state = 11;
                        // The loop test, written for either step sign; here the step is -1.
                        if (this.step > 0 && _i <= limit || this.step < 0 && _i >= limit) {
                            state = 10;
                        }
                        continue;
                    case 18:
                        state = 17;
                        // Steps down by one and returns to the test.
                        _i += this.step;
                        continue;
                }
            }
        }
    }

    // Waits for the small map, explains and requests the location permission when needed,
    // then enables the my-location layer.
    public static class ResumableSub_InitializeMap extends BA.ResumableSub {
        b4xdialog _dialog = null;
        PanelWrapper _p = null;
        Common.ResumableSubWrapper _rs = null;
        int _rx = 0;
        RuntimePermissions _rp = null;
        String _permission = "";
        boolean _result = false;
        MapFragmentWrapper.UiSettingsWrapper _gmapsettings = null;
        userdevice parent;

        public ResumableSub_InitializeMap(userdevice parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws java.lang.Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        // The sub waits until the small map fragment reports ready; state 13 then
                        // reads the map.
                        Common.WaitFor(
                                "gmapf_ready",
                                ba,
                                this,
                                null);
                        state = 13;
                        return;
                    case 1:
                        state = 12;
                        // If the map is not ready, the sub ends and returns False.
                        if (parent._map.IsInitialized()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 11;
                        // Any location status other than 1 leads to an explanation dialog and a
                        // permission request. With status 1, the sub returns straight away.
                        if (xc.getLocationStatus(ba) != 1) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        // A fresh XUI object is assigned before the dialog is built.
                        parent._xui = new B4XViewWrapper.XUI();
                        _dialog = new b4xdialog();
                        _dialog._initialize(
                                ba,
                                parent._rootpanel);
                        _dialog = xc
                                .prepareDialog(
                                        ba,
                                        _dialog);
                        _p = new PanelWrapper();
                        // The panel shows the STATUS.DISTANCE text with the "enable.location.json"
                        // content.
                        _p = xc
                                .createPanel(
                                        ba,
                                        parent._rootpanel,
                                        xc
                                                .getString(
                                                        ba,
                                                        "STATUS.DISTANCE"),
                                        "enable.location.json");
                        _rs = new Common.ResumableSubWrapper();
                        // A single upper-case CONTINUE button; the wrapper completes when the
                        // dialog closes.
                        _rs = _dialog
                                ._showcustom(
                                        (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                                _p.getObject()),
                                        "",
                                        "",
                                        xc
                                                .getString(
                                                        ba,
                                                        "BTN.CONTINUE")
                                                .toUpperCase());
                        xc
                                .setDialogColor(
                                        ba,
                                        _dialog,
                                        col.getInfoColor(
                                                ba),
                                        col.getInvertedColor(ba));
                        // Stored so HOME_Click can close the dialog while it is up.
                        parent._permissiondialog = _dialog;
                        // Resumes in state 14 when the dialog closes.
                        Common.WaitFor(
                                "complete",
                                ba,
                                this,
                                _rs);
                        state = 14;
                        return;
                    case 7:
                        state = 10;
                        // Only a granted permission turns on the main page's location and the
                        // map's location layer.
                        if (_result) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        // The main page beneath (this page has no cards) follows the location just allowed
                        // and its cards take their distances from it, before the location layer is switched on.
                        b4xpages._mainpage(ba)._remote_location(true);
                        b4xpages._mainpage(ba)._remote_updatedistances();
                        parent._map.setMyLocationEnabled(true);
                        _gmapsettings = new MapFragmentWrapper.UiSettingsWrapper();
                        _gmapsettings = parent._map
                                .GetUiSettings();
                        _gmapsettings
                                .setZoomControlsEnabled(
                                        false);
                        continue;
                    case 10:
                        state = 11;
                        continue;
                    case 11:
                        state = 12;
                        continue;
                    case 12:
                        state = -1;
                        // Delivers whether the map exists; initPropiedad stores it in _maploaded.
                        Common.ReturnFromResumableSub(
                                this,
                                parent._map.IsInitialized());
                        return;
                    case 13:
                        state = 1;
                        // Reads the map from the fragment once it is ready.
                        parent._map = parent._gmapf.GetMap();
                        continue;
                    case 14:
                        state = 7;
                        // The dialog has closed, so HOME no longer needs to close it.
                        parent._permissiondialog = null;
                        _rx = ((Integer) (result[0])).intValue();
                        // Yields once before the system permission request.
                        Common.Sleep(
                                ba,
                                this,
                                0);
                        state = 15;
                        return;
                    case 15:
                        state = 7;
                        _rp = new RuntimePermissions();
                        // Asks for fine location; the answer arrives through
                        // b4xpage_permissionresult.
                        _rp.CheckAndRequest(
                                ba,
                                "android.permission.ACCESS_FINE_LOCATION");
                        Common.WaitFor(
                                "b4xpage_permissionresult",
                                ba,
                                this,
                                null);
                        state = 16;
                        return;
                    case 16:
                        state = 7;
                        // The permission name and whether it was granted.
                        _permission = ((String) result[0]);
                        _result = ((Boolean) result[1]).booleanValue();
                        continue;
                }
            }
        }
    }

    // Waits for the big map, requests the location permission and enables the my-location layer.
    public static class ResumableSub_InitializeMapBig extends BA.ResumableSub {
        RuntimePermissions _rp = null;
        String _permission = "";
        boolean _result = false;
        userdevice parent;

        public ResumableSub_InitializeMapBig(userdevice parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws java.lang.Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        // The sub waits for the big map fragment; state 9 then reads the map.
                        Common.WaitFor(
                                "gmapfbig_ready",
                                ba,
                                this,
                                null);
                        state = 9;
                        return;
                    case 1:
                        state = 8;
                        // If the map is not ready, the sub ends and returns False.
                        if (parent._bigmap.IsInitialized()) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        _rp = new RuntimePermissions();
                        // Asks for fine location each time the big map opens, with no explanation
                        // dialog.
                        _rp.CheckAndRequest(
                                ba,
                                "android.permission.ACCESS_FINE_LOCATION");
                        Common.WaitFor(
                                "b4xpage_permissionresult",
                                ba,
                                this,
                                null);
                        state = 10;
                        return;
                    case 4:
                        state = 7;
                        // My-location is turned on only when permission was granted.
                        if (_result) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        parent._bigmap.setMyLocationEnabled(true);
                        continue;
                    case 7:
                        state = 8;
                        continue;
                    case 8:
                        state = -1;
                        // Delivers whether the big map exists; mapClick stores it in _mapready.
                        Common.ReturnFromResumableSub(
                                this,
                                parent._bigmap.IsInitialized());
                        return;
                    case 9:
                        state = 1;
                        // Reads the big map from its fragment.
                        parent._bigmap = parent._gmapfbig.GetMap();
                        continue;
                    case 10:
                        state = 4;
                        _permission = ((String) result[0]);
                        _result = ((Boolean) result[1]).booleanValue();
                        continue;
                }
            }
        }
    } // helper para los colores

	/**
	 * Builds the property form: the name field, a six-line address field, an info label and a
	 * square map. It then waits for the map, places the pin and a tap cover, and records the
	 * baseline hash.
	 */
	public static class ResumableSub_initPropiedad extends BA.ResumableSub {
        public ResumableSub_initPropiedad(userdevice parent) {
            this.parent = parent;
        }
		B4XViewWrapper _p2 = null;
		B4XViewWrapper _p3 = null;
		as_textfieldadvanced _localtxtfieldadvanced = null;
		clsdrawpanel _clsdraw = null;
		xuilabel _geoinfo = null;
		B4XViewWrapper _pinfo = null;
		B4XViewWrapper _pmap = null;
		boolean _success = false;
		MapFragmentWrapper.CameraPositionWrapper _cp = null;
		PanelWrapper _pnlmapcover = null;
		userdevice parent;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				try {
					while (true) {
						switch (state) {
						case -1:
							return;

						case 0:
							state = 1;
							// The title is set and the list cleared before any row is built.
							parent._actionbar._settitle(xc._getstring(ba, "DEVICECONFIG.CONFIGPROP"));
							parent._listdata._clear();
							continue;

						case 1:
							state = 6;
							this.catchState = 5;
							// try
							state = 3;
							continue;

						case 3:
							state = 6;
							this.catchState = 5;
							continue;

						case 5:
							// catch
							state = 6;
							this.catchState = 0;
							// The error is shown to the user.
							xc._showerror(ba, BA.ObjectToString(Common.LastException(ba)));
							continue;

						case 6:
							state = 7;
							this.catchState = 0;

							// creo el contenedor del campo de texto
							_p2 = new B4XViewWrapper();
							// Row 1: the property name, filled from SNPropiedad.
							_p2 = B4XViewWrapper.XUI.CreatePanel(ba, "");
							_p2.SetLayoutAnimated(0, 0, 0, xc._percentwidth(ba, 100.0), Common.DipToCurrent(200));

							_p3 = new B4XViewWrapper();
							_p3 = B4XViewWrapper.XUI.CreatePanel(ba, "");
							_p2.AddView((View) (_p3.getObject()), Common.DipToCurrent(10), 0,
									xc._percentwidth(ba, 100.0) - Common.DipToCurrent(20),
									Common.DipToCurrent(200));

							_p3.LoadLayout("xTextFieldSingle", ba);

							_localtxtfieldadvanced = parent._xtextfieldsingle;
							// The name field, with the hint "Ej: CASA" and a clear button.
							_localtxtfieldadvanced = xc._createtextfield(ba, Common.createMap(new Object[] {
									"object", _localtxtfieldadvanced, "panel", _p3.getObject(), "title",
									xc._getstring(ba, "DEVICECONFIG.PROPNAME"), "info", "", "text",
									parent._data.Get("SNPropiedad"), "hint", "Ej: CASA", "ShowClearButton", true }));

							// The containers shrink to the field's real height, plus 10 dip of
							// margin outside.
							_p3.setHeight(_localtxtfieldadvanced._view.getHeight());
							_p2.setHeight(_localtxtfieldadvanced._view.getHeight() + Common.DipToCurrent(10));

							// _reset runs before the field's key is set and before its value is
							// written below.
							_localtxtfieldadvanced._reset();
							_localtxtfieldadvanced._fieldkey = "PROPIEDAD";
							// _getformdata reads the name through this key.
							parent._campos.Put("SNPropiedad", _localtxtfieldadvanced);
							parent._listdata._add(_p2, "");

							// actualizo el valor
							_localtxtfieldadvanced._setvalue(BA.ObjectToString(parent._data.Get("SNPropiedad")));

							// ROW 2
							_clsdraw = new clsdrawpanel();
							_clsdraw._initialize(ba, parent, "");
							// Used only to measure one text line's height in the text font.
							_clsdraw._setfont("Pt", xc._getfont(ba, xc._font_text), Colors.Transparent);

							// creo el contenedor del campo de texto
							_p2 = new B4XViewWrapper();
							_p2 = B4XViewWrapper.XUI.CreatePanel(ba, "");

							// The address field is six line heights tall.
							_p2.SetLayoutAnimated(0, 0, 0, xc._percentwidth(ba, 100.0),
									_clsdraw._getlineheight() * 6);

							// agrego el campo de texto al contenedor
							_p3 = new B4XViewWrapper();
							_p3 = B4XViewWrapper.XUI.CreatePanel(ba, "");
							_p2.AddView((View) (_p3.getObject()), Common.DipToCurrent(10), 0,
									xc._percentwidth(ba, 100.0) - Common.DipToCurrent(20), _clsdraw._getlineheight() * 6);

							_p3.LoadLayout("xTextFieldMulti", ba);

							_localtxtfieldadvanced = parent._xtextfieldmulti;
							// Multi-line type; its height is given twice in the map, both times
							// six lines.
							_localtxtfieldadvanced = xc._createtextfield(ba, Common.createMap(new Object[] {
									"object", _localtxtfieldadvanced, "panel", _p3.getObject(), "title",
									xc._getstring(ba, "DEVICECONFIG.ADDRESS"), "height",
									_clsdraw._getlineheight() * 6, "info", "", "text", parent._data.Get("direccion"),
									"hint", "Ej: Calle 1", "ShowClearButton", true,
									"type", "MULTI", "height", _clsdraw._getlineheight() * 6 }));

							_p3.setHeight(_localtxtfieldadvanced._view.getHeight());
							_p2.setHeight(_localtxtfieldadvanced._view.getHeight() + Common.DipToCurrent(10));

							// _xtextfieldmulti_focuschanged opens the address picker only for the
							// field named DIRECCION.
							_localtxtfieldadvanced._fieldkey = "DIRECCION";
							parent._campos.Put("direccion", _localtxtfieldadvanced);

							// reseteo el campo
							_localtxtfieldadvanced._reset();

							// The text view is 40 dip narrower than the screen.
							_localtxtfieldadvanced._gettextview().setWidth(
									xc._percentwidth(ba, 100.0) - Common.DipToCurrent(40));

							// Agrego el campo de texto al padre
							parent._listdata._add(_p2, "");

							// The stored address is written after the reset.
							_localtxtfieldadvanced._setvalue(BA.ObjectToString(parent._data.Get("direccion")));

							// indico donde va el contenedor del mapa
							parent._listdata1._asview().setTop(
									parent._listdata._getpanel(0).getHeight() + parent._listdata._getpanel(1).getHeight()
											+ parent._actionbar._getbarheight());

							// agrego la información de geo localización
							_geoinfo = new xuilabel();
							// The info label may wrap, up to full width minus 30 dip.
							_geoinfo._initialize(ba, parent, "", Common.createMap(new Object[] {
									"Text", xc._getstring(ba, "DEVICECONFIG.ADDRESS.INFO"), "Font",
									xc._getlabelfont(ba, xc._font_title), "TextColor",
									col._getradiocolor(ba), "SingleLine", false, "MaxWidth",
									Common.PerXToCurrent(100.0F, ba) - Common.DipToCurrent(30) }));

							_pinfo = new B4XViewWrapper();
							_pinfo = B4XViewWrapper.XUI.CreatePanel(ba, "");
							// Its container is 10 dip taller than the label.
							_pinfo.SetLayoutAnimated(0, 0, 0, xc._percentwidth(ba, 100.0),
									_geoinfo._getheight() + Common.DipToCurrent(10));

							_pinfo.AddView((View) (_geoinfo._getview().getObject()), Common.DipToCurrent(15), 0,
									_geoinfo._getwidth(), _geoinfo._getheight());
							// agrego al padre
							parent._listdata._add(_pinfo, "");

							// Ahora genero el panel con el mapa
							_pmap = new B4XViewWrapper();
							_pmap = B4XViewWrapper.XUI.CreatePanel(ba, "");

							// The map panel is square: full width by full width.
							_pmap.SetLayoutAnimated(0, 0, 0, xc._percentwidth(ba, 100.0),
									xc._percentwidth(ba, 100.0));
							// Loading "gMapF" creates the small map fragment whose ready event
							// drives InitializeMap.
							_pmap.LoadLayout("gMapF", ba);

							// Corners are rounded by 10 dip.
							_pmap.SetColorAndBorder(Colors.Transparent, 0, Colors.Transparent, Common.DipToCurrent(10));
							parent._listdata._add(_pmap, "");

							// The map panel is stored in _campos under "pMap".
							parent._campos.Put("pMap", _pmap.getObject());

							// Ahora me aseguro de que el mapa se haya cargado
							Common.WaitFor("complete", ba, this, parent._initializemap());
							state = 11;
							return;

						case 7:
							// if
							state = 10;
							// Without a ready map, the pin, camera and tap cover are skipped, and
							// the form is hashed as it is.
							if (parent._maploaded) {
								state = 9;
							}
							continue;

						case 9:
							state = 10;
							_cp = new MapFragmentWrapper.CameraPositionWrapper();
							// The camera opens at zoom 14 on the stored coordinates.
							_cp.Initialize(
									BA.ObjectToNumber(parent._data.Get("lat")),
									BA.ObjectToNumber(parent._data.Get("lon")), 14.0F);

							// This pin replaces any earlier one; its position is sent when the
							// form is saved.
							parent._addressmarker = parent._map.AddMarker(BA.ObjectToNumber(parent._data.Get("lat")),
									BA.ObjectToNumber(parent._data.Get("lon")),
									xc._getstring(ba, "DEVICECONFIG.MYLOCATION"));
							parent._map.MoveCamera(_cp.getObject());

							// creo el panel para capturar los clicks en el mapa
							_pnlmapcover = new PanelWrapper();
							// A transparent cover raising "mapClick" sits on the map, so a tap
							// opens the big map instead of panning the small one.
							_pnlmapcover = (PanelWrapper) (AbsObjectWrapper.ConvertToWrapper(
									new PanelWrapper(), (ViewGroup) (B4XViewWrapper.XUI
											.CreatePanel(ba, "mapClick").getObject())));
							// The cover spans the whole square map.
							_pmap.AddView(_pnlmapcover.getObject(), 0, 0, xc._percentwidth(ba, 100.0),
									xc._percentwidth(ba, 100.0));

							// Transparent, so the map stays visible under it.
							_pnlmapcover.setColor(Colors.Transparent);
							continue;

						case 10:
							state = -1;

							// Ahora obtengo el color configurado
							parent.originalMd5 = xc._md5(ba, parent._getformdata());
							// Blocks address searches for 3 s after the form is filled.
							parent._searchcooldown = DateTime.getNow() + 3000L;
							continue;

						case 11:
							state = 7;
							// The Boolean delivered by InitializeMap's ReturnFromResumableSub.
							_success = (Boolean) result[0];
							parent._maploaded = _success;
							continue;

						default:
							continue;
						}
					}
				} catch (Exception e) {
					if (this.catchState == 0)
						throw e;
					state = catchState;
					ba.setLastException(e);
				}
			}
		}
	}

	/**
	 * Builds the GENERAL menu: a property row, then one row per action (users, accesses, status,
	 * logs, licence), with an expiry warning on the licence row when needed, then fades the page
	 * in.
	 */
	public static class ResumableSub_initstart extends BA.ResumableSub {
@Override
public void resume(BA ba, Object[] result) throws Exception {
while (true) {
switch (state) {
case -1:
return;
case 0:
state = -1;
// Does nothing until both the data and the list exist; setMap before B4XPage_Created therefore
// waits for that sub's own call.
if (!parent._data.IsInitialized() || !parent._listdata.IsInitialized()) continue;
parent._b4xpage_invisible();
parent._listdata._clear();
// GENERAL tells HOME_Click to leave the page from here.
parent._listdata._asview().setTag((Object)("GENERAL"));
parent._listdata._asview().BringToFront();
parent._listdata2._asview().setVisible(false); // an add or transfer form is not the menu's
parent._actionbar._settitle(xc._gettext(ba,"BTN.CONFIGURE"));
List _noicons = new List();
_noicons.Initialize();
parent._actionbar._setmenuitems(_noicons); // the users list's ADDUSER is not the menu's
_cacceso = new clsmenuitem();
// Row events use the prefix "propiedad", handled by _propiedad_click and _propiedad_tick.
_cacceso._initialize(ba,parent,"propiedad");
_cacceso._settitle(BA.ObjectToString(parent._data.Get((Object)("SNPropiedad"))));
_cacceso._setdescription(BA.ObjectToString(parent._data.Get((Object)("direccion"))));
_cacceso._setselectable(true);
// The row carries the whole property map.
_cacceso._extra = parent._data;
_cacceso._build();
// The row's value is "PROPIEDAD"; the action rows use their _action.
parent._listdata._add(_cacceso._getview(),(Object)("PROPIEDAD"));
// The array alternates an action key and its title text key. An entry without a dot starts a new
// "btnOption" row with that action; the next entry, which has a dot, titles it and adds it. For
// example, "USERS" then "TAG.USERS" gives a Users row.
for (String _o : new String[] {"USERS","TAG.USERS","ACCESSES","TAG.ACCESSES","STATUS","TAG.STATUS","LOGS","DEVICECONFIG.LOG","LICENCE","DEVICECONFIG.BUY"}) {
// All title keys contain a dot and no action key does, which keeps the pairs aligned.
if (_o.contains(".")) {
_cusuarios._settitle(xc._gettext(ba,_o));
_cusuarios._build();
parent._listdata._add(_cusuarios._getview(),(Object)(_cusuarios._action));
continue;
}
// A new row is created for each action, and the title entry after it finishes that row.
_cusuarios = new clsmenuitem();
_cusuarios._initialize(ba,parent,"btnOption");
_cusuarios._action = _o;
}
// an expired licence is marked on its row (a page the server could not fill has no licence)
if (parent._data.ContainsKey("daysToExpire") && BA.ObjectToNumber(parent._data.Get((Object)("daysToExpire"))) < 0) {
// A right-aligned label with the EXPIRES text in the info color.
_warniconc = new LabelWrapper();
_warniconc.Initialize(ba,"");
_warniconc.setText(BA.ObjectToCharSequence(xc._gettext(ba,"DEVICECONFIG.EXPIRES")));
_warniconc.setTextColor(col._infocolor(ba));
_warniconc.setGravity(android.view.Gravity.CENTER_VERTICAL | android.view.Gravity.RIGHT); // at the row's right end, clear of its title
// It takes the row's right half, minus 10 dip, at the row's full height.
_cusuarios._getview().AddView((View)(_warniconc.getObject()),_cusuarios._getview().getWidth()/2,0,_cusuarios._getview().getWidth()/2-Common.DipToCurrent(10),_cusuarios._getview().getHeight());
}
// Yields before fading the page in, so the rows are laid out first.
Common.Sleep(ba,this,0);
state = 1;
return;
case 1:
state = -1;
parent._rootpanel.SetVisibleAnimated(300,true);
continue;
}
}
}
		/**
		 * _warnicon is declared but not read in the shown code.
		 */
		clsmenuitem _cacceso = null;
		clsmenuitem _cusuarios = null;
		LabelWrapper _warniconc = null;
		clsdrawpanel _warnicon = null;
		userdevice parent;

		public ResumableSub_initstart(userdevice parent) {
			this.parent = parent;
		}
	}

    /**
     * Builds the form for userData: access checkboxes, a distance bar, an expiry row (non-owners
     * only), notifications, the schedule box, eight day rows and a divider. It then records the
     * baseline hash.
     */
    public static class ResumableSub_initUsuario extends BA.ResumableSub {
        public ResumableSub_initUsuario(userdevice parent) {
            this.parent = parent;
        }
        userdevice parent;
        clsmenuitem _clsmenu = null;
        List _lst = null;
        int _i = 0;
        Map _usuario = null;
        clscheckbox _chkusuarioacceso = null;
        List _actionicons = null;
        B4XViewWrapper _pt = null;
        B4XViewWrapper _pti = null;
        Map _m = null;
        LabelWrapper _lbl = null;
        int _lblheight = 0;
        LabelWrapper _btn = null;
        boolean _chk = false;
        int _w2 = 0;
        PanelWrapper _p = null;
        Map _weekdayslabels = null;
        int _mintime = 0;
        int _maxtime = 0;
        B4XViewWrapper _p1 = null;
        B4XCanvas _b4xc = null;
        B4XCanvas.B4XRect _r = null;
        boolean _found = false;
        List _schedule = null;
        int _j = 0;
        long _dt = 0L;
        LabelWrapper _dia = null;
        B4XViewWrapper _p2 = null;
        int limit22;
        int step22;
        int limit221;
        int step221;
        int limit226;
        int step226;
        int limit289;
        int step289;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                try {
                switch (state) {
                    case -1:
return;

case 0:
state = 1;
// USER tells _getformdata and the back check which form this is.
parent._listdata._asview().setTag((Object)("USER"));
parent._listdata._clear();
// An earlier user's expiry row is not this user's: only a row built below is sent.
parent._campos.Remove("calendar");
// The title is the user's mobile number, formatted.
parent._actionbar.setTitle(xc.formatTitle(ba,BA.ObjectToString(parent.userData.Get((Object)("movil")))));
if (true) break;

case 1:
//if
state = 4;
if (parent._listdata._getsize()>0) { 
state = 3;
}
if (true) break;

case 3:
state = 4;
Common.Sleep(ba,this,(int) (0));
state = 93;
return;

case 93:
state = 4;
parent._listdata._jumptoitem((int) (0));
Common.Sleep(ba,this,(int) (0));
state = 94;
return;

case 94:
state = 4;
if (true) break;

case 4:
state = 5;
// The access header row; it is not clickable.
_clsmenu = new clsmenuitem();
_clsmenu._initialize(ba,parent,"");
_clsmenu.setTitle(xc.getString(ba,"DEVICECONFIG.ACCESSSTATUS"));
_clsmenu.setSubtitle(xc.getString(ba,"DEVICECONFIG.ACCESSSTATUS2"));
_clsmenu.setVisible(parent.__c.False);
_clsmenu.setIcon(xc.getIcon(ba,984101));
_clsmenu.setFont(xc.getIconFont(ba,xc.ICON_FONT));
_clsmenu.setIconColor(col.getPrimaryColor(ba));
_clsmenu.setAlignment(_clsmenu._align_top);
_clsmenu.build();
parent._listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_clsmenu.getPanel().getObject()))),(Object)(""));
// Collects the access checkboxes for _getformdata.
_lst = new List();
_lst.Initialize();
if (true) break;

case 5:
//for
state = 14;
step22 = 1;
// Walks userData's "accesos" from index 0 to size - 1.
limit22 = (int) (((List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent.userData.Get((Object)("accesos")))))).getSize()-1) ;
_i = (int) (0) ;
state = 95;
if (true) break;

case 7:
state = 8;
if (true) break;

case 8:
state = 13;
// No break here: the step falls into case 10 with catch state 12 set, so an error in one row is
// logged and the loop moves on to the next access.
catchState = 12;

case 10:
state = 13;
catchState = 12;
_usuario = new Map();
_usuario = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(((List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent.userData.Get((Object)("accesos")))))).Get(_i))));
_chkusuarioacceso = new clscheckbox();
_chkusuarioacceso._initialize(ba,parent,"chkUsuarioAcceso");
_chkusuarioacceso.setTitle(BA.ObjectToString(_usuario.Get((Object)("acceso"))));
_chkusuarioacceso._tag = _usuario.getObject();
// Ticked means not blocked, that is, isBlocked is 0.
_chkusuarioacceso.setChecked((int) BA.ObjectToNumber(_usuario.Get((Object)("isBlocked")))==0);
_chkusuarioacceso.build();
parent._listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_chkusuarioacceso.getPanel().getObject()))),(Object)(""));
// The order in this list is the order of the idAutorizado pairs in the request.
_lst.Add((Object)(_chkusuarioacceso));
if (true) break;

case 12:
state = 13;
catchState = 0;
// A failing access row is skipped after being logged.
xc.logError(ba,BA.ObjectToString(parent.__c.LastException(ba)));
if (true) break;

case 13:
state = 96;
catchState = 0;
if (true) break;

case 14:
state = 15;
// _getformdata reads this list to send one pair per access.
parent._campos.Put((Object)("idAutorizados"),(Object)(_lst.getObject()));
_actionicons = new List();
_actionicons.Initialize();
parent._actionbar.setActions(_actionicons);
// A 20 dip gap below the accesses; the item value is its height.
parent._listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (xc.createBackground(ba,parent.__c.DipToCurrent((int) (20)),col.getBackgroundColor(ba)).getObject()))),(Object)(parent.__c.DipToCurrent((int) (20))));
if (true) break;

case 15:
state = 26;
// No break: the step falls into case 17 with catch state 25, so any failure in the distance block
// skips to the owner block.
catchState = 25;

case 17:
state = 18;
catchState = 25;
_clsmenu = new clsmenuitem();
_clsmenu._initialize(ba,parent,"");
_clsmenu.setTitle(xc.getString(ba,"DEVICECONFIG.DISTANCE"));
_clsmenu.setSubtitle(xc.getString(ba,"DEVICECONFIG.DISTANCE2"));
_clsmenu.setVisible(parent.__c.False);
_clsmenu.iconData = parent.__c.createMap(new Object[] {(Object)("icon"),(Object)(xc.getIcon(ba,989411)),(Object)("color"),(Object)(col.getPrimaryColor(ba))});
_clsmenu.setAlignment(_clsmenu._align_top);
_clsmenu.build();
parent._listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_clsmenu.getPanel().getObject()))),(Object)(_clsmenu.getHeight()));
_chkusuarioacceso = new clscheckbox();
// Prefix "chkDistance", handled by _chkdistance_checkedchange.
_chkusuarioacceso._initialize(ba,parent,"chkDistance");
_chkusuarioacceso.setTitle("Ag");
_chkusuarioacceso.setColor(col.getCheckedColor(ba));
// Unticked only when the stored distance is -1, which means no limit.
_chkusuarioacceso.setChecked((int) BA.ObjectToNumber(parent.userData.Get((Object)("allowDistanceOpenAutorizado")))!=-1);
_chkusuarioacceso.build();
// The checkbox sits inside the header panel; the header is then brought to the front above it.
_clsmenu.getPanel().AddView((View)(_chkusuarioacceso.getPanel().getObject()),(int) (0),(int) (_clsmenu.getView().getTop()/(double)2),_clsmenu.getWidth(),_clsmenu._getheight());
_chkusuarioacceso.getPanel().setColor(parent.__c.Colors.Transparent);
_chkusuarioacceso.setTitle("");
// The index the bar row will get, because it is the next item added. For example, with 14 items
// the bar becomes item 14.
_chkusuarioacceso._tag = (Object)(parent._listdata._getsize());
parent._campos.Put((Object)("chkDistance"),(Object)(_chkusuarioacceso));
_chkusuarioacceso.getPanel().SendToBack();
_clsmenu.getPanel().BringToFront();
// The header's icon view, which the checkbox handler rotates.
parent._campos.Put((Object)("iconDistance"),(Object)(_clsmenu.getIconView().getObject()));
_pt = new B4XViewWrapper();
_pt = parent._xui.CreatePanel(ba,"");
_pt.SetLayoutAnimated((int) (0),(int) (0),(int) (0),xc.dpToWidth(ba,100),parent.__c.DipToCurrent((int) (60)));
_pti = new B4XViewWrapper();
_pti = parent._xui.CreatePanel(ba,"");
_pt.AddView((View)(_pti.getObject()),parent.__c.DipToCurrent((int) (60)),parent.__c.DipToCurrent((int) (20)),xc.dpToWidth(ba,100)-parent.__c.DipToCurrent((int) (120)),parent.__c.DipToCurrent((int) (40)));
_pti.LoadLayout("xSeekBar",ba);
_pti.SetColorAndBorder(parent.__c.Colors.Transparent,(int) (0),(int) (0),(int) (0));
parent._xseekbar._minvalue = (int) (0);
parent._xseekbar._maxvalue = (int) (5000);
parent._xseekbar._interval = (int) (25);
// A stored -1 shows as 0 on the bar.
parent._xseekbar._setvalue((int) BA.ObjectToNumber(((int) BA.ObjectToNumber(parent.userData.Get((Object)("allowDistanceOpenAutorizado")))==-1)?(Object)(0):parent.userData.Get((Object)("allowDistanceOpenAutorizado"))));
parent._campos.Put((Object)("allowDistanceOpenAutorizado"),(Object)(parent._xseekbar));
_m = new Map();
_m.Initialize();
_lbl = new LabelWrapper();
_lbl.Initialize(ba,"");
_pt.AddView((View)(_lbl.getObject()),(int) (0),(int) (0),xc.dpToWidth(ba,100),parent.__c.DipToCurrent((int) (20)));
parent._titlepanel = (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_lbl.getObject())));
parent._titlepanel.setFont(xc.getLabelFont(ba,xc.DEFAULT_FONT));
parent._titlepanel.setTextColor(col.getContrastTextColor(ba));
parent._titlepanel.SetTextAlignment("CENTER","CENTER");
parent._titlepanel.setText(BA.ObjectToCharSequence(((parent._xseekbar._getvalue()==0)?(Object)(xc.getString(ba,"DEVICECONFIG.UNRESTRICTED")):(Object)(BA.NumberToString(parent._xseekbar._getvalue())+" "+xc.getString(ba,"DEVICECONFIG.METERS")))));
parent._titlepanel.setTag((Object)(((parent._xseekbar._getvalue()==-1)?(Object)(0):(Object)(parent._xseekbar._getvalue()))));
_m.Put((Object)("label"),(Object)(_lbl.getObject()));
_lblheight = (int) (xc.measureTextHeight(ba,"000",parent._titlepanel.getFont()));
parent._titlepanel.setHeight(_lblheight);
_pti.setTop(_lblheight);
_pt.setHeight(_lblheight+parent.__c.DipToCurrent((int) (40)));
_btn = new LabelWrapper();
_btn.Initialize(ba,"btn");
// Minus and plus step by 25 meters; _btn_click applies them.
_btn.setTag((Object)(parent.__c.createMap(new Object[] {(Object)("bar"),(Object)(parent._xseekbar),(Object)("value"),(Object)(-25),(Object)("label"),(Object)(_lbl.getObject()),(Object)("min"),(Object)(0),(Object)("max"),(Object)(3000),(Object)("tag"),(Object)(" "+xc.getString(ba,"DEVICECONFIG.METERS"))}).getObject()));
parent._titlepanel = (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_btn.getObject())));
parent._titlepanel.SetColorAndBorder(col.getInfoColor(ba),(int) (0),(int) (0),parent.__c.DipToCurrent((int) (20)));
parent._titlepanel.setText(BA.ObjectToCharSequence("-"));
parent._titlepanel.setFont(xc.getButtonFont(ba,xc.DEFAULT_FONT));
parent._titlepanel.setTextColor(col.getInvertedColor(ba));
parent._titlepanel.SetTextAlignment("CENTER","CENTER");
_pt.AddView((View)(_btn.getObject()),parent.__c.DipToCurrent((int) (10)),_lblheight,parent.__c.DipToCurrent((int) (40)),parent.__c.DipToCurrent((int) (40)));
_m.Put((Object)("btnMinus"),(Object)(_btn.getObject()));
_btn = new LabelWrapper();
_btn.Initialize(ba,"btn");
_btn.setTag((Object)(parent.__c.createMap(new Object[] {(Object)("bar"),(Object)(parent._xseekbar),(Object)("value"),(Object)(25),(Object)("label"),(Object)(_lbl.getObject()),(Object)("min"),(Object)(0),(Object)("max"),(Object)(3000),(Object)("tag"),(Object)(" "+xc.getString(ba,"DEVICECONFIG.METERS"))}).getObject()));
parent._titlepanel = (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_btn.getObject())));
parent._titlepanel.SetColorAndBorder(col.getInfoColor(ba),(int) (0),(int) (0),parent.__c.DipToCurrent((int) (20)));
parent._titlepanel.setText(BA.ObjectToCharSequence("+"));
parent._titlepanel.setFont(xc.getButtonFont(ba,xc.DEFAULT_FONT));
parent._titlepanel.setTextColor(col.getInvertedColor(ba));
parent._titlepanel.SetTextAlignment("CENTER","CENTER");
_pt.AddView((View)(_btn.getObject()),xc.dpToWidth(ba,100)-parent.__c.DipToCurrent((int) (50)),_lblheight,parent.__c.DipToCurrent((int) (40)),parent.__c.DipToCurrent((int) (40)));
_m.Put((Object)("btnPlus"),(Object)(_btn.getObject()));
_m.Put((Object)("max"),(Object)(3000));
_m.Put((Object)("min"),(Object)(0));
_m.Put((Object)("tag"),(Object)(" "+xc.getString(ba,"DEVICECONFIG.METERS")));
// The tag map links the bar to its label and suffix.
parent._xseekbar._tag = _m.getObject();
// The item value is the full row height, used when the box is ticked.
parent._listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_pt.getObject()))),(Object)(_pt.getHeight()));
if (true) break;

case 18:
//if
state = 23;
// With the box unticked, the bar row starts folded to 1.
if (!((clscheckbox) parent._campos.Get((Object)("chkDistance"))).getChecked()) {
state = 20;
}
if (true) break;

case 20:
state = 23;
// Folds the last item, which is the bar row just added.
parent._listdata._resizeitem((int) (parent._listdata._getsize()-1),(int) (1));
if (true) break;

case 23:
state = 26;
parent._listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (xc.createBackground(ba,parent.__c.DipToCurrent((int) (30)),col.getBackgroundColor(ba)).getObject()))),(Object)(parent.__c.DipToCurrent((int) (30))));
if (true) break;

case 25:
state = 26;
catchState = 0;
xc.logError(ba,BA.ObjectToString(parent.__c.LastException(ba)));
if (true) break;

case 26:
//if
state = 29;
catchState = 0;
// The expiry row appears only for users who are not the owner and have a non-zero idControlDevice.
if ((int) BA.ObjectToNumber(parent.userData.Get((Object)("isOwner")))==0 && (int) BA.ObjectToNumber(parent.userData.Get((Object)("idControlDevice")))!=0) { 
state = 28;
}
if (true) break;

case 28:
state = 29;
_clsmenu = new clsmenuitem();
_clsmenu._initialize(ba,parent,"");
_clsmenu.setTitle(xc.getString(ba,"DEVICECONFIG.EXPIRES"));
_clsmenu.setSubtitle(xc.getString(ba,"DEVICECONFIG.EXPIRES2"));
_clsmenu.setVisible(parent.__c.False);
_clsmenu.iconData = parent.__c.createMap(new Object[] {(Object)("icon"),(Object)(xc.getIcon(ba,988780)),(Object)("color"),(Object)(col.getPrimaryColor(ba))});
_clsmenu.setAlignment(_clsmenu._align_top);
_clsmenu.build();
parent._listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_clsmenu.getPanel().getObject()))),(Object)(""));
_clsmenu = new clsmenuitem();
_clsmenu._initialize(ba,parent,"calendarOpen");
// An empty end date shows the UNDEFINED text.
_clsmenu.setTitle(BA.ObjectToString(((parent.userData.Get((Object)("dateEndAutorizado"))).equals((Object)("")))?(Object)(xc.getString(ba,"DEVICECONFIG.UNDEFINED")):parent.userData.Get((Object)("dateEndAutorizado"))));
// The tag carries the date text that calendarOpen reads and _getformdata sends.
_clsmenu.setTag(parent.userData.Get((Object)("dateEndAutorizado")));
_clsmenu.setButtonText(xc.getString(ba,"BTN.SELECT"));
_clsmenu.setVisible(parent.__c.True);
_clsmenu.build();
parent._listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_clsmenu.getPanel().getObject()))),(Object)(""));
// Only this row makes _getformdata send dateEndAutorizado.
parent._campos.Put((Object)("calendar"),(Object)(_clsmenu));
parent._listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (xc.createBackground(ba,parent.__c.DipToCurrent((int) (20)),col.getBackgroundColor(ba)).getObject()))),(Object)(parent.__c.DipToCurrent((int) (20))));
if (true) break;

case 29:
state = 30;
_clsmenu = new clsmenuitem();
_clsmenu._initialize(ba,parent,"clsNotificaciones");
_clsmenu.setTitle(xc.getString(ba,"NOTIFICATIONS.TITLE"));
_clsmenu.setSubtitle(xc.getString(ba,"DEVICECONFIG.NOTIFICATIONS"));
_clsmenu.setVisible(parent.__c.False);
_clsmenu.setIcon(xc.getIcon(ba,983194));
_clsmenu.setFont(xc.getIconFont(ba,xc.ICON_FONT));
_clsmenu.setIconColor(col.getPrimaryColor(ba));
_clsmenu.setAlignment(_clsmenu._align_top);
_clsmenu.build();
parent._listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_clsmenu.getPanel().getObject()))),(Object)(""));
parent._campos.Put((Object)("iconNotification"),(Object)(_clsmenu.getIconView().getObject()));
_chkusuarioacceso = new clscheckbox();
_chkusuarioacceso._initialize(ba,parent,"chkNotification");
_chkusuarioacceso.setTitle("Ag");
_chkusuarioacceso.setColor(col.getCheckedColor(ba));
// Ticked when this user's notify id equals the current user's idControl.
_chkusuarioacceso.setChecked((int) BA.ObjectToNumber(parent.userData.Get((Object)("idControlNotify")))==(int) BA.ObjectToNumber(main._userdata.Get((Object)("idControl"))));
_chkusuarioacceso.build();
// The checkbox is layered under the header, like the distance one.
_clsmenu.getPanel().AddView((View)(_chkusuarioacceso.getPanel().getObject()),(int) (0),(int) (_clsmenu.getView().getTop()/(double)2),_clsmenu.getWidth(),_clsmenu._getheight());
_chkusuarioacceso.getPanel().setColor(parent.__c.Colors.Transparent);
_chkusuarioacceso.setTitle("");
parent._campos.Put((Object)("idControlNotify"),(Object)(_chkusuarioacceso));
_chkusuarioacceso.getPanel().SendToBack();
_clsmenu.getPanel().BringToFront();
parent._listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (xc.createBackground(ba,parent.__c.DipToCurrent((int) (20)),col.getBackgroundColor(ba)).getObject()))),(Object)(parent.__c.DipToCurrent((int) (20))));
if (true) break;

case 30:
//if
state = 35;
// The same condition shows the DELETEUSER icon. Otherwise the last two items, the notification
// header and its gap, are folded to 1.
if ((int) BA.ObjectToNumber(parent.userData.Get((Object)("isOwner")))==0 && (int) BA.ObjectToNumber(parent.userData.Get((Object)("idControlDevice")))!=0) { 
state = 32;
}else {
state = 34;
}if (true) break;

case 32:
state = 35;
_actionicons = new List();
_actionicons.Initialize();
// Tag DELETEUSER routes the icon's click to _deleteuser_click.
_actionicons.Add(parent.__c.createMap(new Object[] {(Object)("icon"),(Object)(xc.getIcon(ba,983476)),(Object)("color"),(Object)(col.getActionIconColor(ba)),(Object)("font"),(Object)(xc.getIconFont(ba,xc.ICON_FONT)),(Object)("visible"),(Object)(parent.__c.True),(Object)("tag"),(Object)("DELETEUSER")}).getObject());
parent._actionbar.setActions(_actionicons);
if (true) break;

case 34:
state = 35;
// Folds the notification gap and header for owners and for users with no device link.
parent._listdata._resizeitem((int) (parent._listdata._getsize()-1),(int) (1));
parent._listdata._resizeitem((int) (parent._listdata._getsize()-2),(int) (1));
if (true) break;

case 35:
state = 36;
_chk = parent.__c.True;
if (true) break;

case 36:
//if
state = 41;
// With no stored schedules the policy box starts unticked.
if ((((List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent.userData.Get((Object)("schedules")))))).getSize())==0) { 
state = 38;
}else 
{state = 40;
}if (true) break;

case 38:
state = 41;
_chk = parent.__c.False;
if (true) break;

case 40:
state = 41;
if (true) break;

case 41:
state = 42;
_clsmenu = new clsmenuitem();
// Header taps raise "clsSchedule", which toggles the box.
_clsmenu._initialize(ba,parent,"clsSchedule");
_clsmenu.setTitle(xc.getString(ba,"DEVICECONFIG.SCHEDULE"));
_clsmenu.setSubtitle(xc.getString(ba,"DEVICECONFIG.SCHEDULE2")+" "+xc.getString(ba,"EXTSERVICES.NOTICE-HOLIDAY"));
_clsmenu.setVisible(parent.__c.False);
_clsmenu.iconData = parent.__c.createMap(new Object[] {(Object)("icon"),(Object)(xc.getIcon(ba,989603)),(Object)("color"),(Object)(col.getPrimaryColor(ba))});
_clsmenu.setAlignment(_clsmenu._align_top);
_clsmenu.build();
parent._listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_clsmenu.getPanel().getObject()))),(Object)(_clsmenu.getHeight()));
parent._campos.Put((Object)("iconSchedule"),(Object)(_clsmenu.getIconView().getObject()));
_chkusuarioacceso = new clscheckbox();
_chkusuarioacceso._initialize(ba,parent,"chkSchedule");
_chkusuarioacceso.setTitle("");
_chkusuarioacceso.setTitle("Ag");
_chkusuarioacceso.setColor(col.getCheckedColor(ba));
_chkusuarioacceso.setChecked(_chk);
_chkusuarioacceso.build();
_clsmenu.getPanel().AddView((View)(_chkusuarioacceso.getPanel().getObject()),(int) (0),(int) (_clsmenu.getView().getTop()/(double)2),_clsmenu.getWidth(),_clsmenu._getheight());
_chkusuarioacceso.getPanel().setColor(parent.__c.Colors.Transparent);
_chkusuarioacceso.setTitle("");
// _getformdata sends week days only while this box is ticked.
parent._campos.Put((Object)("idPolicy"),(Object)(_chkusuarioacceso));
_clsmenu.getPanel().BringToFront();
// size of the round weekday labels
_w2 = (int) (xc.dpToWidth(ba,80)/(double)8);
_p = new PanelWrapper();
_p = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(parent._xui.CreatePanel(ba,"").getObject())));
_p.setHeight(_w2);
_weekdayslabels = new Map();
_weekdayslabels.Initialize();
// Days without a schedule entry show 8 to 17 on their bar.
_mintime = (int) (8);
_maxtime = (int) (17);
_p1 = new B4XViewWrapper();
_p1 = parent._xui.CreatePanel(ba,"");
_p1.SetLayoutAnimated((int) (0),(int) (0),(int) (0),xc.dpToWidth(ba,100),parent.__c.DipToCurrent((int) (60)));
_b4xc = new B4XCanvas();
_b4xc.Initialize(_p1);
// The label height is derived from the text "00 - 23", times 1.5.
_r = _b4xc.MeasureText("00 - 23",xc.getFont(ba,xc.SECONDARY_FONT));
_found = parent.__c.False;
_schedule = new List();
_schedule = (List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent.userData.Get((Object)("schedules")))));
if (true) break;

case 42:
//for
state = 69;
step221 = 1;
// Days 1 to 7 first; day 0 is built after the loop, so it comes last in the list and in the day
// map.
limit221 = (int) (7) ;
_i = (int) (1) ;
state = 97;
if (true) break;

case 44:
state = 45;
_mintime = (int) (8);
_maxtime = (int) (17);
_found = parent.__c.False;
_p1 = new B4XViewWrapper();
_p1 = parent._xui.CreatePanel(ba,"");
if (true) break;

case 45:
//for
state = 58;
step226 = 1;
limit226 = (int) (_schedule.getSize()-1) ;
_j = (int) (0) ;
state = 99;
if (true) break;

case 47:
state = 48;
if (true) break;

case 48:
//if
state = 57;
// The first schedule entry for day _i sets the range; _j is then pushed past the end to stop the
// inner loop.
if ((int) BA.ObjectToNumber(((Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_schedule.Get(_j))))).Get((Object)("weekDay")))==_i) { 
state = 50;
}
if (true) break;

case 50:
state = 51;
_found = parent.__c.True;
_dt = 0L;
// The start hour comes from the parsed startTime.
_dt = xc.parseTime(ba,BA.ObjectToString(((Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_schedule.Get(_j))))).Get((Object)("startTime"))));
_mintime = parent.__c.DateTime.GetHour(_dt);
if (true) break;

case 51:
//if
state = 56;
// "23:59" and "24:00" both become 24; any other end time gives its hour, for example "18:30" gives
// 18.
if ((((Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_schedule.Get(_j))))).Get((Object)("endTime"))).equals((Object)("23:59"))==false && (((Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_schedule.Get(_j))))).Get((Object)("endTime"))).equals((Object)("24:00"))==false) { 
state = 55;
}else {
state = 53;
}if (true) break;

case 53:
state = 56;
// The bar's top value, 24, stands for the end of the day.
_maxtime = (int) (24);
if (true) break;

case 55:
state = 56;
_dt = xc.parseTime(ba,BA.ObjectToString(((Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_schedule.Get(_j))))).Get((Object)("endTime"))));
_maxtime = parent.__c.DateTime.GetHour(_dt);
if (true) break;

case 56:
state = 57;
// leave the loop over the schedules
_j = (int) (1000);
if (true) break;

case 57:
state = 100;
if (true) break;

case 58:
state = 59;
_dia = new LabelWrapper();
_dia.Initialize(ba,"weekDay");
parent._titlepanel = (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_dia.getObject())));
parent._titlepanel.setFont(xc.getFont(ba,xc.DEFAULT_FONT));
// A scheduled day is drawn as one switched on (inverted text on the info color), a day with no
// entry as one switched off (checked-color text on the dark surface color).
parent._titlepanel.setTextColor((int) BA.ObjectToNumber(((_found)?(Object)(col.getInvertedColor(ba)):(Object)(col.getCheckedColor(ba)))));
parent._titlepanel.setText(BA.ObjectToCharSequence(xc.getString(ba,"TAG.WEEKDAY-SHORT-"+BA.NumberToString(_i))));
parent._titlepanel.SetColorAndBorder((int) BA.ObjectToNumber(((_found)?(Object)(col.getInfoColor(ba)):(Object)(col.getDarkSurfaceColor(ba)))),(int) (0),(int) (0),(int) ((double)(Double.parseDouble(_w2+""))/(double)2));
parent._titlepanel.SetTextAlignment("CENTER","CENTER");
// The day circle is _w2 square, with its radius at half of _w2.
_p1.AddView((View)(parent._titlepanel.getObject()),parent.__c.DipToCurrent((int) (10)),parent.__c.DipToCurrent((int) (5)),_w2,_w2);
_p1.SetLayoutAnimated((int) (0),(int) (0),(int) (0),xc.dpToWidth(ba,100),(int) (_w2+parent.__c.DipToCurrent((int) (10))));
_dia.setTag((Object)(""+BA.NumberToString(_i)));
// The entry that _weekday_click and _getformdata read for this day.
_weekdayslabels.Put((Object)(""+BA.NumberToString(_i)),(Object)(parent.__c.createMap(new Object[] {(Object)("view"),(Object)(parent._titlepanel.getObject()),(Object)("weekDay"),(Object)(""+BA.NumberToString(_i)),(Object)("selected"),(Object)(_found)}).getObject()));
_lbl = new LabelWrapper();
_lbl.Initialize(ba,"");
parent._titlepanel = (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_lbl.getObject())));
parent._titlepanel.setText(BA.ObjectToCharSequence("Inicio"));
parent._titlepanel.setTextColor(col.getContrastTextColor(ba));
parent._titlepanel.setFont(xc.getFont(ba,xc.SECONDARY_FONT));
_p1.AddView((View)(_lbl.getObject()),_dia.getLeft()+_dia.getWidth()+parent.__c.DipToCurrent((int) (10)),(int) (0),xc.dpToWidth(ba,100),(int) (_r.getHeight()*1.5));
_lbl.setWidth((int) (xc.dpToWidth(ba,100)-_lbl.getLeft()-parent.__c.DipToCurrent((int) (10))));
parent._titlepanel.SetTextAlignment("CENTER","CENTER");
// _weekday_click and _xrangeseekbar_valuechanged write to this label.
parent._campos.Put((Object)("lblStartTime"+BA.NumberToString(_i)),(Object)(_lbl.getObject()));
_p2 = new B4XViewWrapper();
_p2 = parent._xui.CreatePanel(ba,"");
// The range bar fills the space right of the circle, below the label.
_p1.AddView((View)(_p2.getObject()),(int) (_dia.getWidth()+parent.__c.DipToCurrent((int) (20))),_lbl.getHeight(),(int) (xc.dpToWidth(ba,100)-_dia.getWidth()-parent.__c.DipToCurrent((int) (50))),(int) (_p1.getHeight()-_lbl.getHeight()));
_p2.LoadLayout("xRangeSeekBar",ba);
_p2.setColor(parent.__c.Colors.Transparent);
_p1.setColor(parent.__c.Colors.Transparent);
// The bar instance bound by this layout load is stored for this day.
parent._campos.Put((Object)("startTime"+BA.NumberToString(_i)),(Object)(parent._xrangeseekbar));
parent._xrangeseekbar.weekDay = _i;
parent._xrangeseekbar.minValue = (int) (0);
parent._xrangeseekbar.maxValue = (int) (24);
parent._xrangeseekbar.interval = (int) (1);
// The bar starts at the stored hours, or at 8 to 17 when none are stored.
parent._xrangeseekbar.setStartValue(_mintime);
parent._xrangeseekbar.setEndValue(_maxtime);
if (true) break;

case 59:
//if
state = 64;
// 0 to 24 reads ALLDAY; otherwise the two hours, formatted.
if (parent._xrangeseekbar.getStart()==0 && parent._xrangeseekbar.getEnd()==24) { 
state = 61;
}else {
state = 63;
}if (true) break;

case 61:
state = 64;
((LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(parent._campos.Get((Object)("lblStartTime"+BA.NumberToString(_i))))))).setText(BA.ObjectToCharSequence(xc.getString(ba,"TAG.ALLDAY")));
if (true) break;

case 63:
state = 64;
((LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(parent._campos.Get((Object)("lblStartTime"+BA.NumberToString(_i))))))).setText(BA.ObjectToCharSequence(xc.formatHour(ba,BA.NumberToString(parent._xrangeseekbar.getStart()),2)+":00 - "+xc.formatHour(ba,BA.NumberToString(parent._xrangeseekbar.getEnd()),2)+":00"));
if (true) break;

case 64:
state = 65;
// The item value is the row height, used when the policy box is ticked.
parent._listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_p1.getObject()))),(Object)(_p1.getHeight()));
if (true) break;

case 65:
//if
state = 68;
// A day with no entry shows "inactive", and its bar is hidden at once.
if (parent.__c.Not(_found)) { 
state = 67;
}if (true) break;

case 67:
state = 68;
((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent._campos.Get((Object)("lblStartTime"+BA.NumberToString(_i)))))).setText(BA.ObjectToCharSequence(xc.getString(ba,"STATUS.INACTIVE")));
((asrangeseekbar) parent._campos.Get((Object)("startTime"+BA.NumberToString(_i))))._mbase.SetVisibleAnimated((int) (0),parent.__c.False);
if (true) break;

case 68:
state = 98;
if (true) break;

case 69:
state = 70;
// Defaults are reset for day 0.
_mintime = (int) (8);
_maxtime = (int) (17);
_found = parent.__c.False;
if (true) break;

case 70:
//for
state = 83;
step289 = 1;
limit289 = (int) (_schedule.getSize()-1) ;
_j = (int) (0) ;
state = 101;
if (true) break;

case 72:
state = 73;
if (true) break;

case 73:
//if
state = 82;
// Looks for entries whose weekDay is 0.
if ((int) BA.ObjectToNumber(((Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_schedule.Get(_j))))).Get((Object)("weekDay")))==0) { 
state = 75;
}
if (true) break;

case 75:
state = 76;
_found = parent.__c.True;
_dt = 0L;
_dt = xc.parseTime(ba,BA.ObjectToString(((Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_schedule.Get(_j))))).Get((Object)("startTime"))));
_mintime = parent.__c.DateTime.GetHour(_dt);
if (true) break;

case 76:
//if
state = 81;
if ((((Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_schedule.Get(_j))))).Get((Object)("endTime"))).equals((Object)("23:59"))==false && (((Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_schedule.Get(_j))))).Get((Object)("endTime"))).equals((Object)("24:00"))==false) { 
state = 80;
}else {
state = 78;
}if (true) break;

case 78:
state = 81;
_maxtime = (int) (24);
if (true) break;

case 80:
state = 81;
_dt = xc.parseTime(ba,BA.ObjectToString(((Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_schedule.Get(_j))))).Get((Object)("endTime"))));
_maxtime = parent.__c.DateTime.GetHour(_dt);
if (true) break;

case 81:
state = 82;
// leave the loop over the schedules
_j = (int) (1000);
if (true) break;

case 82:
state = 102;
if (true) break;

case 83:
state = 84;
_p1 = new B4XViewWrapper();
_p1 = parent._xui.CreatePanel(ba,"");
_dia = new LabelWrapper();
_dia.Initialize(ba,"weekDay");
parent._titlepanel = (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_dia.getObject())));
parent._titlepanel.setFont(xc.getFont(ba,xc.DEFAULT_FONT));
parent._titlepanel.setTextColor((int) BA.ObjectToNumber(((_found)?(Object)(col.getInvertedColor(ba)):(Object)(col.getCheckedColor(ba)))));
parent._titlepanel.setText(BA.ObjectToCharSequence(xc.getString(ba,"TAG.WEEKDAY-SHORT-0")));
parent._titlepanel.SetColorAndBorder((int) BA.ObjectToNumber(((_found)?(Object)(col.getInfoColor(ba)):(Object)(col.getDarkSurfaceColor(ba)))),(int) (0),(int) (0),(int) ((double)(Double.parseDouble(_w2+""))/(double)2));
parent._titlepanel.SetTextAlignment("CENTER","CENTER");
_p1.AddView((View)(parent._titlepanel.getObject()),parent.__c.DipToCurrent((int) (10)),parent.__c.DipToCurrent((int) (5)),_w2,_w2);
_p1.SetLayoutAnimated((int) (0),(int) (0),(int) (0),xc.dpToWidth(ba,100),(int) (_w2+parent.__c.DipToCurrent((int) (10))));
// Tag "0" identifies this circle in _weekday_click.
_dia.setTag((Object)("0"));
_weekdayslabels.Put((Object)("0"),(Object)(parent.__c.createMap(new Object[] {(Object)("view"),(Object)(parent._titlepanel.getObject()),(Object)("weekDay"),(Object)("0"),(Object)("selected"),(Object)(_found)}).getObject()));
_lbl = new LabelWrapper();
_lbl.Initialize(ba,"");
parent._titlepanel = (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_lbl.getObject())));
parent._titlepanel.setText(BA.ObjectToCharSequence("Inicio"));
parent._titlepanel.setTextColor(col.getContrastTextColor(ba));
parent._titlepanel.setFont(xc.getFont(ba,xc.SECONDARY_FONT));
_p1.AddView((View)(_lbl.getObject()),_dia.getLeft()+_dia.getWidth()+parent.__c.DipToCurrent((int) (10)),(int) (0),xc.dpToWidth(ba,100),(int) (_r.getHeight()*1.5));
_lbl.setWidth((int) (xc.dpToWidth(ba,100)-_lbl.getLeft()-parent.__c.DipToCurrent((int) (10))));
parent._titlepanel.SetTextAlignment("CENTER","CENTER");
parent._campos.Put((Object)("lblStartTime0"),(Object)(_lbl.getObject()));
_p2 = new B4XViewWrapper();
_p2 = parent._xui.CreatePanel(ba,"");
_p1.AddView((View)(_p2.getObject()),(int) (_dia.getWidth()+parent.__c.DipToCurrent((int) (20))),_lbl.getHeight(),(int) (xc.dpToWidth(ba,100)-_dia.getWidth()-parent.__c.DipToCurrent((int) (50))),(int) (_p1.getHeight()-_lbl.getHeight()));
_p2.LoadLayout("xRangeSeekBar",ba);
_p2.setColor(parent.__c.Colors.Transparent);
_p1.setColor(parent.__c.Colors.Transparent);
parent._campos.Put((Object)("startTime0"),(Object)(parent._xrangeseekbar));
parent._xrangeseekbar.weekDay = (int) (0);
parent._xrangeseekbar.minValue = (int) (0);
parent._xrangeseekbar.maxValue = (int) (24);
parent._xrangeseekbar.interval = (int) (1);
parent._xrangeseekbar.setStartValue(_mintime);
parent._xrangeseekbar.setEndValue(_maxtime);
if (true) break;

case 84:
//if
state = 89;
if (parent._xrangeseekbar.getStart()==0 && parent._xrangeseekbar.getEnd()==24) { 
state = 86;
}else {
state = 88;
}if (true) break;

case 86:
state = 89;
((LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(parent._campos.Get((Object)("lblStartTime0")))))).setText(BA.ObjectToCharSequence(xc.getString(ba,"TAG.ALLDAY")));
if (true) break;

case 88:
state = 89;
((LabelWrapper)(AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(parent._campos.Get((Object)("lblStartTime0")))))).setText(BA.ObjectToCharSequence(xc.formatHour(ba,BA.NumberToString(parent._xrangeseekbar.getStart()),2)+":00 - "+xc.formatHour(ba,BA.NumberToString(parent._xrangeseekbar.getEnd()),2)+":00"));
if (true) break;

case 89:
//if
state = 92;
if (parent.__c.Not(_found)) { 
state = 91;
}if (true) break;

case 91:
state = 92;
((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent._campos.Get((Object)("lblStartTime0"))))).setText(BA.ObjectToCharSequence(xc.getString(ba,"STATUS.INACTIVE")));
((asrangeseekbar) parent._campos.Get((Object)("startTime0")))._mbase.SetVisibleAnimated((int) (0),parent.__c.False);
if (true) break;

case 92:
state = -1;
// Day 0's row is added after day 7's.
parent._listdata._add(_p1,(Object)(_p1.getHeight()));
// A 70 dip divider closes the form; it counts as the ninth item the schedule box folds.
parent._listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (xc.getDividerView(ba,parent.__c.DipToCurrent((int) (70))).getObject()))),(Object)(parent.__c.DipToCurrent((int) (70))));
// no schedule kept: the days and their divider start folded, as unticking the box folds them (chkSchedule_CheckedChange)
if (!_chk) for (int _k = parent._listdata._getsize()-1; _k >= parent._listdata._getsize()-9; _k--) parent._listdata._resizeitem(_k,(int) (1));
_lbl.BringToFront();
// _weekday_click and _getformdata read the day map from here.
parent._campos.Put((Object)("weekDaysLabels"),(Object)(_weekdayslabels.getObject()));
// The baseline hash, taken after folding, so an untouched form gives the same hash on back.
parent.originalMd5 = xc._md5(ba,parent._getformdata());
parent._rootpanel.SetVisibleAnimated((int) (300),parent.__c.True);
if (true) break;

case 95:
//for
state = 14;
// The loop test for the accesses loop; state 96 advances the index.
if ((step22 > 0 && _i <= limit22) || (step22 < 0 && _i >= limit22)) this.state = 7;
if (true) break;

case 96:
state = 95;
_i = ((int)(0 + _i + step22)) ;
if (true) break;

case 97:
//for
state = 69;
if ((step221 > 0 && _i <= limit221) || (step221 < 0 && _i >= limit221)) this.state = 44;
if (true) break;

case 98:
state = 97;
_i = ((int)(0 + _i + step221)) ;
if (true) break;

case 99:
//for
state = 58;
if ((step226 > 0 && _j <= limit226) || (step226 < 0 && _j >= limit226)) this.state = 47;
if (true) break;

case 100:
state = 99;
_j = ((int)(0 + _j + step226)) ;
if (true) break;

case 101:
//for
state = 83;
if ((step289 > 0 && _j <= limit289) || (step289 < 0 && _j >= limit289)) this.state = 72;
if (true) break;

case 102:
state = 101;
_j = ((int)(0 + _j + step289)) ;
if (true) break;
                }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * Opens the big map over the form and shows a MAPOK icon. It waits for the map, centres it on
     * the pin at zoom 14, and draws a fixed pin image at the panel's centre.
     */
    public static class ResumableSub_mapClick_Click extends BA.ResumableSub {
        userdevice parent;

        public ResumableSub_mapClick_Click(userdevice userdevice) {
            this.parent = userdevice;
        }

        boolean _success;
        MapFragmentWrapper.CameraPositionWrapper _cp;
        List _actionicons;
        CanvasWrapper.BitmapWrapper _bmp;
        ImageViewWrapper _pin;

        // Shows the big map panel, waits for the map, then centres the camera on the device and drops a pin.
        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (this.state) {
                    case -1:
                        return;
                    case 0: {
                            this.state = 1;
                            _actionicons = new List();
                            _actionicons.Initialize();
                            // Tag MAPOK routes the icon's click to _mapok_click.
                            _actionicons.Add((Object)(Common.createMap(new Object[]{"icon", (Object)(xc._iconchar(ba,
                                            986654)), "color", (Object)(col._iconcolor(ba)), "font", (Object)(xc._createfont(ba,
                                            xc._iconfont)), "visible", (Object)(true), "tag", (Object)("MAPOK")}).getObject()));
                            parent._pnlmap.BringToFront();
                            parent._pnlmap.SetVisibleAnimated(300, true);
                            parent._actionbar._setactionicons(_actionicons);
                            // The panel is emptied and the layout reloaded each time, so a new
                            // fragment and pin image are created.
                            parent._pnlmap.RemoveAllViews();
                            parent._pnlmap.LoadLayout("gMapFBig", ba);
                            // The sub waits for InitializeMapBig; state 5 stores its Boolean.
                            Common.WaitFor("complete", ba, this, parent._initializemapbig());
                            this.state = 5;
                            return;
                        }
                        case 1:
                        this.state = 4;
                        // Without a ready big map, the sub ends with only the panel shown.
                        if (parent._mapready) {
                            this.state = 3;
                        }
                        break;
                        case 3: {
                            this.state = 4;
                            _cp = new MapFragmentWrapper.CameraPositionWrapper();
                            // Starts on the pin's current position.
                            _cp.Initialize(parent._addressmarker.getPosition().getLatitude(),
                                    parent._addressmarker.getPosition().getLongitude(),
                                    14f);
                            parent._bigmap.MoveCamera(_cp.getObject());
                            // Yields before the pin image is added.
                            Common.Sleep(ba, this, 0);
                            this.state = 6;
                            return;
                        }
                        case 4: {
                            this.state = -1;
                            return;
                        }
                        case 5: {
                            this.state = 1;
                            // The Boolean from InitializeMapBig.
                            this._success = (Boolean)(os[0]);
                            parent._mapready = _success;
                            continue;
                        }
                        case 6: {
                            this.state = 4;
                            _bmp = new CanvasWrapper.BitmapWrapper();
                            // The pin bitmap is a square 10% of the screen width, loaded from
                            // assets.
                            _bmp.InitializeResize(File.getDirAssets(), "gmap.pin.png", (int)(xc._perxtocurrent(ba,
                                    10.0)),
                                    (int)(xc._perxtocurrent(ba,
                                            10.0)),
                                    true);
                            _pin = new ImageViewWrapper();
                            _pin.Initialize(ba, "");
                            // Centred in the panel. Camera moves place the address marker at the
                            // same centre, so the image marks the chosen point.
                            parent._pnlmap.AddView((View)(_pin.getObject()),
                                    (int)((xc._perxtocurrent(ba, 100.0) - _bmp.getWidth()) / 2d),
                                    (int)((parent._pnlmap.getHeight() - _bmp.getHeight()) / 2d),
                                    _bmp.getWidth(),
                                    _bmp.getHeight());
                            _pin.setBitmap((android.graphics.Bitmap)(_bmp.getObject()));
                            continue;
                        }
                    }
            }
        }

    }

    /**
     * Posts idPropiedad again. On code 0 it replaces _data with the returned "propiedad" and
     * rebuilds the menu.
     */
    public static class ResumableSub_refresh_Licence extends BA.ResumableSub {
        public ResumableSub_refresh_Licence(cl.sellara.android.userdevice parent) {
            this.parent = parent;
        }

        cl.sellara.android.userdevice parent;
        String _url = "";
        String _data = "";
        httpjob _joblocal = null;
        anywheresoftware.b4a.objects.collections.Map _map1 = null;
        cl.sellara.android.auxerror500 _auxerror = null;

        @Override
        public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                state = 1;
                                break;
                            case 1: {
                                state = 18;
                                catchState = 17;
                                state = 3;

                                break;
                            }
                            case 3: {
                                state = 4;
                                catchState = 17;
                                _url = main._statustext + main._apipath + "devices.aspx";
                                // The body has only idPropiedad.
                                _data = "idPropiedad=" + BA.ObjectToString(parent._data.Get("idPropiedad"));
                                _url = xc.signUrl(ba, _url);

                                xc.showMessage(ba, _url + "&" + _data);

                                _joblocal = new httpjob();
                                _joblocal._initialize(ba, "", parent);
                                _joblocal.PostString(_url, _data);
                                _joblocal.getRequest().SetHeader("token", BA.ObjectToString(main._uihelper._getvalue("firebaseToken")));
                                _joblocal.getRequest().SetHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
                                _joblocal.getRequest().setTimeout(10000);
                                Common.WaitFor("jobdone", ba, this, _joblocal);
                                state = 19;
                                return;
                            }
                            case 4: {
                                state = 15;
                                // A failed request shows the error panel over the root.
                                if (_joblocal.success) {
                                    state = 6;
                                } else {
                                    state = 14;
                                }
                                break;
                            }
                            case 6: {
                                state = 7;
                                _map1 = new anywheresoftware.b4a.objects.collections.Map();
                                _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal.getResponse())).ToMap();
                                break;
                            }
                            case 7: {
                                state = 12;
                                // Code 0 means the reply carries the property.
                                if (0 == BA.ObjectToNumber(_map1.Get((Object) ("code")))) {
                                    state = 9;
                                } else {
                                    state = 11;
                                }
                                break;
                            }
                            case 9: {
                                state = 12;
                                // The reply's map is wrapped, not merged, so keys it lacks are
                                // gone from _data.
                                parent._data = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) (_map1.Get((Object) ("propiedad"))));
                                parent._initstart();
                                break;
                            }
                            case 11: {
                                state = 12;
                                parent.__c.CallSubNew2(ba, (Object) (main.getObject()), "setToast", (Object) (parent.__c.createMap(new Object[]{(Object) ("msg"), _map1.Get((Object) ("status")), (Object) ("template"), (Object) ("DANGER")})));
                                break;
                            }
                            case 12: {
                                state = 15;
                                break;
                            }
                            case 14: {
                                state = 15;
                                _auxerror = new auxerror500();
                                _auxerror._initialize(ba, parent._rootpanel);
                                _auxerror._show();
                                break;
                            }
                            case 15: {
                                state = 18;
                                // The job is finished after both success and failure.
                                _joblocal.finish();
                                break;
                            }
                            case 17: {
                                state = 18;
                                catchState = 0;

                                xc.showMessage(ba, BA.ObjectToString(Common.LastException(ba)));
                                break;
                            }
                            case 18: {
                                state = -1;
                                catchState = 0;
                                break;
                            }
                            case 19: {
                                state = 4;
                                _joblocal = (httpjob) result[0];
                                break;
                            }
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // Outside a protected block the exception is rethrown.
                    if (catchState == 0)
                        throw e;
                    else
                        state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * Fills the address list with an address field holding the current address, then shows the
     * list under the action bar.
     */
    public static class ResumableSub_showAddressFinder extends BA.ResumableSub {

        public ResumableSub_showAddressFinder(userdevice parent) {
            this.parent = parent;
        }

        userdevice parent;
        clsdrawpanel _clsdraw = null;
        B4XViewWrapper _mainpanel = null;
        B4XViewWrapper _fieldpanel = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        {
                            this.state = -1;
                            parent._listdata1._asview().setColor(col.getOverlayColor(ba));
                            // Item 0 of the address list is the field; results are added after it.
                            parent._listdata1._clear();
                            (_clsdraw = new clsdrawpanel())._initialize(ba, parent, "");
                            // Only used for its row height; the text is never shown.
                            _clsdraw.addText("Pt TEST TEST", xc.getFontAwesome(ba, xc.fontName), Colors.Black);
                            _mainpanel = new B4XViewWrapper();
                            _mainpanel = B4XViewWrapper.XUI.CreatePanel(ba, "");
                            _mainpanel.SetLayoutAnimated(0, 0, 0, xc.scaleDp(ba, 100.0), _clsdraw.getRowHeight() * 6);
                            _fieldpanel = new B4XViewWrapper();
                            _fieldpanel = B4XViewWrapper.XUI.CreatePanel(ba, "");
                            _mainpanel.AddView((View) _fieldpanel.getObject(), Common.DipToCurrent(10), 0,
                                    xc.scaleDp(ba, 100.0) - Common.DipToCurrent(20), _clsdraw.getRowHeight() * 6);
                            _fieldpanel.LoadLayout("xTextFieldMulti", ba);
                            // The multi-line field instance is reused for the search box.
                            parent._blockaddress = parent._xtextfieldmulti;
                            // Filled with the text of the form's address field.
                            parent._blockaddress = xc.createTextField(ba,
                                    Common.createMap(new Object[]{"object", parent._blockaddress, "panel", _fieldpanel.getObject(),
                                    "title", "Ingrese Direcci\u00f3n", "info", "",
                                    "text", ((as_textfieldadvanced) parent._campos.Get("direccion")).getText(),
                                    "hint", "Ej: CASA", "ShowClearButton", true, "type", "MULTI",
                                    "height", _clsdraw.getRowHeight() * 6}));
                            _fieldpanel.setHeight(parent._blockaddress.fieldView.getHeight());
                            _mainpanel.setHeight(parent._blockaddress.fieldView.getHeight() + Common.DipToCurrent(10));
                            parent._blockaddress.layoutPanel();
                            // Marks this field for the address search.
                            parent._blockaddress.status = "ADDRESS";
                            // let the layout settle before showing the list
                            Common.Sleep(ba, this, 0);
                            this.state = 1;
                            return;
                        }
                    case 1:
                        {
                            this.state = -1;
                            // The list starts right under the action bar and covers the form.
                            parent._listdata1._asview().setTop(parent._actionbar.getHeight());
                            parent._listdata1._add(_mainpanel, "");
                            parent._listdata1._asview().BringToFront();
                            parent._listdata1._asview().setVisible(true);
                            // The field's panel is shown once the list is visible.
                            parent._blockaddress.showPanel();
                            continue;
                        }
                    default:
                        continue;
                }
            }
        }
    }

    public static class ResumableSub_tmrGeoCode_Tick extends BA.ResumableSub {

        public ResumableSub_tmrGeoCode_Tick(userdevice parent) {
            this.parent = parent;
        }

        userdevice parent;
        httpjob _job = null;
        int _index = 0;
        List _results = null;
        JSONParser _parser = null;
        Map _response = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        // break leaves the switch, and the return after it ends this resume call;
                        // continue moves to the next state.
                        break;
                    case 0:
                        {
                            state = 1;
                            (_job = new httpjob())._initialize(ba, "", parent);
                            // reverse geocoding of the marker position
                            _job._download2(main._placesurl + "/maps/api/geocode/json",
                                    new String[]{"latlng",
                                    BA.NumberToString(parent._addressmarker.getPosition().getLatitude()) + ","
                                    + BA.NumberToString(parent._addressmarker.getPosition().getLongitude()),
                                    "key", "YOUR_GOOGLE_MAPS_API_KEY"});
                            // Takes a new request id and records it below when the response
                            // arrives.
                            parent._retrycount++;
                            _index = parent._retrycount;
                            Common.WaitFor("jobdone", ba, this, _job);
                            state = 17;
                            // Returns here; JobDone resumes the sub in state 17.
                            break;
                        }
                    case 1:
                        state = 16;
                        if (_job._success) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        (_results = new List()).Initialize();
                        // remember which request this response belongs to
                        parent._pendingajaxcount = _index;
                        (_parser = new JSONParser()).Initialize(_job._getstring());
                        _response = new Map();
                        _response = _parser.NextObject();
                        continue;
                    case 4:
                        state = 15;
                        // Only status "OK", at least one result and a formatted_address fill the
                        // field.
                        if (_response.Get("status").equals("OK")) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        continue;
                    case 7:
                        state = 14;
                        // An empty results list leaves the field as it is.
                        if (((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _response.Get("results")))
                                .getSize() > 0) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        continue;
                    case 10:
                        state = 13;
                        // Only the first result is used.
                        if (((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) ((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) _response.Get("results"))).Get(0))).ContainsKey("formatted_address")) {
                            state = 12;
                        }
                        continue;
                    case 12:
                        {
                            state = 13;
                            ((as_textfieldadvanced) parent._campos.Get("direccion"))
                                    .setText(BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) ((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) _response.Get("results"))).Get(0))).Get("formatted_address")));
                            // Stopping the timer ends the retries; any other outcome leaves it
                            // running, so the lookup repeats 1.5 s later.
                            parent._refreshtimer.setEnabled(false);
                            continue;
                        }
                    case 13:
                        state = 14;
                        continue;
                    case 14:
                        state = 15;
                        continue;
                    case 15:
                        state = 16;
                        continue;
                    case 16:
                        state = -1;
                        continue;
                    case 17:
                        state = 1;
                        _job = (httpjob) result[0];
                        continue;
                    default:
                        continue;
                }
                // Reached after a break: the WaitFor in state 0 or the end in state -1.
                return;
            }
        }
    }

// ==========================================
// MANEJO DE CAMBIOS EN EL TEXTFIELD DE DIRECCIÓN
// ==========================================
	public static class ResumableSub_xTextFieldMulti_TextChanged extends BA.ResumableSub {

		/**
		 * Runs per change in the address search field. Only the newest response is allowed to
		 * replace the results list.
		 */
		public ResumableSub_xTextFieldMulti_TextChanged(userdevice parent, String _text) {
			this.parent = parent;
			this._text = _text;
		}

		BA.IterableList predictionGroup;
		int predictionCount;
		int predictionIndex;
		int removeLimit;
		int removeStep;
		userdevice parent;
		String _text;
		as_textfieldadvanced _tf = null;
		httpjob _j = null;
		int _index = 0;
		List _pds2 = null;
		JSONParser _jp = null;
		Map _m = null;
		List _predictions = null;
		int _i = 0;
		Map _pred = null;
		_placedata _pd = null;
		clssubtitle _cls = null;

		@Override
		public void resume (BA ba, Object[] result) throws Exception{

			while (true) {
				try {
					switch (state) {
						case -1:
							return;
						
						case 0:
							state = 1;

							// The field that raised the change.
							_tf = (as_textfieldadvanced)Common.Sender(ba);
							if (true) break;

						case 1:
							//if
							state = 31;
							// Searches only from the ADDRESS field, after the cooldown has passed,
							// and while the geocode timer is stopped.
							if (_tf._tag.equals("ADDRESS") && parent._searchcooldown<DateTime.getNow() && parent._refreshtimer.getEnabled()==Common.False) { 
								state = 3;
							};
							if (true) break;

						case 3:
							//C
							state = 4;

							_j = new httpjob();
							_j._initialize(ba, "", parent);
							// A place text search for the typed text under main._placesurl.
							_j._get(main._placesurl + "/maps/api/place/textsearch/json", new String[]{"query",_text,"key","YOUR_GOOGLE_MAPS_API_KEY"});
							parent._retrycount++;
							// Takes the next id; a larger _pendingajaxcount later means a newer
							// response has already been handled.
							_index = parent._retrycount;
							Common.WaitFor("jobdone", ba, this, _j);
							this.state = 32;
							return;
						case 32:
							//C
							this.state = 4;
							_j = (httpjob) result[0];
							break;

						case 4:
							//if
							state = 30;
							if (_j._success) { 
								state = 6;
							};
							if (true) break;

						case 6:
							//C
							state = 7;

							if (true) break;

						case 7:
							//if
							state = 29;
							// Example: requests 4 and 5 are sent and 5 answers first, setting the
							// mark to 5; when 4 arrives, 5 > 4, so 4 is dropped.
							if (parent._pendingajaxcount>_index) { 
								state = 9;
							}else {
								state = 11;
							};
							if (true) break;

						case 9:
							//C
							state = 29;
							// Ends the sub without touching the list.
							if (true) return ;
							if (true) break;

						case 11:
							//C
							state = 12;

							if (true) break;

						case 12:
							//try
							state = 28;
							this.catchState = 27;
							this.state = 14;
							if (true) break;

						case 14:
							//C
							state = 15;
							this.catchState = 27;

							_pds2 = new List();
							_pds2.Initialize();
							// This response now owns the list.
							parent._pendingajaxcount = _index;
							_jp = new JSONParser();
							_jp.Initialize(_j._getresponse());
							_m = new Map();
							_m = _jp.NextObject();
							_predictions = new List();
							// The results array of the reply.
							_predictions = (List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _m.Get((Object)("results")));
							if (true) break;

						case 15:
							//for
							// remove the old results, keeping the first item
							state = 18;
							this.removeStep = -1;
							// Removes from the last index down to 1; with 7 items, indices 6 to 1
							// go and the field row stays.
							this.removeLimit = 1;
							_i = (int) (parent._listdata1._getsize()-1) ;
							this.state = 33;
							if (true) break;

						case 17:
							//C
							state = 34;
							// Removes one old row.
							parent._listdata1._removeat(_i);
							if (true) break;

						case 18:
							//for
							state = 25;
							_pred = new Map();
							// Loops over every result in the reply.
							predictionGroup = _predictions;
							predictionIndex = 0;
							predictionCount = predictionGroup.getSize();
							this.state = 35;
							if (true) break;

						case 20:
							//C
							state = 21;
							if (true) break;

						case 21:
							//if
							state = 24;
							// Results without geometry are skipped.
							if (_pred.ContainsKey((Object)("geometry"))) { 
								state = 23;
							};
							if (true) break;

						case 23:
							//C
							state = 24;
							_pd = new _placedata();
							_pd.Initialize();
							// Address text and coordinates come from formatted_address and
							// geometry.location.lat/lng.
							_pd.address = BA.ObjectToString(_pred.Get((Object)("formatted_address")));
							_pd.lat = BA.ObjectToNumber(((Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) ((Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _pred.Get((Object)("geometry")))).Get((Object)("location")))).Get((Object)("lat")));
							_pd.lon = BA.ObjectToNumber(((Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) ((Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _pred.Get((Object)("geometry")))).Get((Object)("location")))).Get((Object)("lng")));
							_cls = new clssubtitle();
							// Rows raise "addressSearch", handled by _addresssearch_click.
							_cls._initialize(ba, parent, "addressSearch");
							_cls._setaddress(_pd.address);
							_cls._place = _pd;
							_cls._setclickable(Common.True);
							_cls._build();
							_cls._setmargin(Common.DipToCurrent((int) (0)));
							// The _placedata is the item value, which _listdata1_itemclick
							// receives.
							parent._listdata1._add((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (Object)(_cls._getview().getObject())), (Object)(_pd));
							// A 1 dip divider in the checked color follows each result.
							parent._listdata1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), xc._createpanel(ba, Common.DipToCurrent((int) (1)), col.getCheckedColor(ba)).getObject()), (Object)(""));
							_pds2.Add((Object)(_pd));
							if (true) break;

						case 24:
							//C
							state = 36;
							;
							if (true) break;

						case 25:
							//C
							state = 28;
							;
							if (true) break;

						case 27:
							//C
							state = 28;
							this.catchState = 0;
							xc._logerror(ba, BA.ObjectToString(Common.LastException(ba)));
							if (true) break;

						case 28:
							//C
							state = 29;
							this.catchState = 0;
							;
							if (true) break;

						case 29:
							//C
							this.state = 30;
							;
							if (true) break;

						case 30:
							//C
							state = 31;
							// Runs for successful and failed jobs; the dropped-response path
							// returns before it.
							_j._cleanup();
							;
							if (true) break;

						case 31:
							//C
							this.state = -1;
							;
							if (true) break;

						case 33:
							//C
							this.state = 18;
							if ((removeStep > 0 && _i <= removeLimit) || (removeStep < 0 && _i >= removeLimit)) this.state = 17;
							if (true) break;

						case 34:
							//C
							this.state = 33;
							_i = _i + removeStep ;
							if (true) break;

						case 35:
							//C
							this.state = 25;
							// Reads the next result while any remain; otherwise the loop moves to
							// state 25.
							if (predictionIndex < predictionCount) {
								this.state = 20;
								_pred = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) predictionGroup.Get(predictionIndex));
							}
							if (true) break;

						case 36:
							//C
							this.state = 35;
							predictionIndex++;
							if (true) break;
					}
				}
				catch (Exception e) {

					// Outside a protected block the exception is rethrown; inside one, it is
					// logged in state 27.
					if (catchState == 0) {
						throw e;
					}
					state = catchState;
					ba.setLastException(e);
				}
			}
		}

	}
}
