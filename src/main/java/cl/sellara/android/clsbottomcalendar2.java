package cl.sellara.android;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clsbottomcalendar2 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.clsbottomcalendar2");
            // htSubs is static, so the sub table is loaded once and shared by every instance of
            // this class.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode, class_globals is called through reflection. Otherwise it is raised as an
        // event, with no error if it is missing.
        if (BA.isShellModeRuntimeCheck(ba)) {
			 getClass().getMethod("_class_globals", cl.sellara.android.clsbottomcalendar2.class).invoke(this, new Object[] {null});
		} else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _eventprefix = "";
public Object _propertyid = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _rootview = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _contentview = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public Object _tag = null;
public cl.sellara.android.asdraggablebottomcard _draggablecard = null;
public b4a.example3.customlistview _listdata = null;
public b4a.example3.customlistview _listdata1 = null;
public b4a.example3.customlistview _listdata2 = null;
public String _title = "";
public String _subtitle = "";
public cl.sellara.android.clsbblabel _titlelabel = null;
public cl.sellara.android.clsbblabel _subtitlelabel = null;
public anywheresoftware.b4a.objects.collections.List _items = null;
public int _btn_success = 0;
public int _btn_danger = 0;
public int _btn_warning = 0;
public int _btn_info = 0;
public int _btn_dark = 0;
public int _btn_light = 0;
public boolean _isvisible = false;
public long _lastclicktime = 0L;
public long _lastupdatetime = 0L;
public cl.sellara.android.ascalendaradvanced _xcalendar = null;
public int _viewmode = 0;
public int _type_datetime = 0;
public int _type_date = 0;
public int _type_time = 0;
public int _tamanopagina = 0;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnlcalendar = null;
public boolean _tieneseleccion = false;
public int _offsetactual = 0;
public int _numerotiempos = 0;
public boolean _cargando = false;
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
public String  _base_resize(double _width,double _height) throws Exception{
return "";
}
public String  _btnaction_click() throws Exception{
cl.sellara.android.clsbblabel _lbl = null;
boolean _ischecklabel = false;
// Sender is cast to clsbblabel, so this handler only works when the event comes from one of those
// labels.
_lbl = (cl.sellara.android.clsbblabel) (anywheresoftware.b4a.keywords.Common.Sender(ba));
// the label's tag tells whether it is the check button
_ischecklabel = BA.ObjectToBoolean(_lbl._tag);
// The handler must take exactly two parameters: the check flag and the combined date.
if (_xui.SubExists(ba,_propertyid,_eventprefix+"_BtnClick",2)) {
// The date sent to the handler takes its date part from _lastclicktime and its time of day from
// _lastupdatetime. CallSubDelayed3 runs the handler only after this click event returns.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_propertyid,_eventprefix+"_BtnClick",_ischecklabel,anywheresoftware.b4a.keywords.Common.DateTime.DateTimeParse(anywheresoftware.b4a.keywords.Common.DateTime.Date(_lastclicktime),anywheresoftware.b4a.keywords.Common.DateTime.Time(_lastupdatetime)));
 };
// The card is hidden whether or not a handler exists, and before the delayed handler runs.
_draggablecard._hide(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _btntoday_click() throws Exception{
// This only changes the calendar selection. The card stays open.
_xcalendar._setselecteddate(cl.sellara.android.xc._gettoday(ba));
return "";
}
/**
 * This resets every field, so calling it again drops the views, the items and the selection state.
 */
public String  _class_globals() throws Exception{
_eventprefix = "";
_propertyid = new Object();
_rootview = new anywheresoftware.b4a.objects.B4XViewWrapper();
_contentview = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_tag = new Object();
_draggablecard = new cl.sellara.android.asdraggablebottomcard();
_listdata = new b4a.example3.customlistview();
_listdata1 = new b4a.example3.customlistview();
_listdata2 = new b4a.example3.customlistview();
_title = "";
_subtitle = "";
_titlelabel = new cl.sellara.android.clsbblabel();
_subtitlelabel = new cl.sellara.android.clsbblabel();
_items = new anywheresoftware.b4a.objects.collections.List();
// Button style codes run from 1 to 6.
_btn_success = (int) (1);
_btn_danger = (int) (2);
_btn_warning = (int) (3);
_btn_info = (int) (4);
_btn_dark = (int) (5);
_btn_light = (int) (6);
_isvisible = anywheresoftware.b4a.keywords.Common.True;
_lastclicktime = (long) (0);
_lastupdatetime = (long) (0);
_xcalendar = new cl.sellara.android.ascalendaradvanced();
_viewmode = (int) (0);
// The _viewmode default of 0 is the same as _type_datetime.
_type_datetime = (int) (0);
_type_date = (int) (1);
_type_time = (int) (2);
// hours loaded per page
_tamanopagina = (int) (15);
_pnlcalendar = new anywheresoftware.b4a.objects.B4XViewWrapper();
_tieneseleccion = anywheresoftware.b4a.keywords.Common.False;
_offsetactual = (int) (0);
_numerotiempos = (int) (0);
_cargando = anywheresoftware.b4a.keywords.Common.False;
return "";
}
}
