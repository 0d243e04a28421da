package cl.sellara.android;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4j.object.JavaObject;

public class clscardacceso extends  B4AClass.ImplB4AClass implements BA.SubDelegator{
public clspd _loadingoverlay = null;
public String _pendingtext = "";
public Object _pendingtarget = null;
public PanelWrapper _headerpanel = null;
public Map _cardmap = null;
public Object _statetag = null;
public B4XViewWrapper.XUI _xui = null;
public PanelWrapper _bottompanel = null;
public PanelWrapper _overlaypanel = null;
public B4XViewWrapper _cardview = null;
public Map _datamap = null;
public B4XViewWrapper _labelview = null;
public asdraggablebottomcard _bottomcard = null;
public String _pendinglane = "";
public String _openmode = "";
public B4XViewWrapper _valuelabel = null;
public String _pagename = "";
public clsdrawpanellabel _xacceso = null;
public clsdrawpanellabel _xstatus = null;
public clsbottomconfirm _confirmview = null;
public Timer _polltimer = null;
public B4XViewWrapper _xcirclestatus = null;
public xuilabel _xstatusaccess = null;
public xuilabel _xaccessname = null;
public xuilabel _xlock = null;
public xuilabel _xshake = null;
public auxclsscannershow _scannershow = null;

// Sets the lock label's color and icon glyph for the given access state.
public String  _applystate(String _v_state) throws Exception{
// A null state throws here because equals is called on it. Any state other than the four below
// leaves the label's color and glyph unchanged.
if (_v_state.equals("WAIT")) { 
_xlock._settextcolor(col._getselectedrowcolor(ba));
_xlock._settext(xc._getstring(ba, 985471));
 }else if(_v_state.equals("OK")) { 
_xlock._settextcolor(Colors.RGB(141, 141, 141));
_xlock._settext(xc._getstring(ba, 983873));
 }else if(_v_state.equals("SUCCESS")) { 
_xlock._settextcolor(col._getbrandcolor(ba));
_xlock._settext(xc._getstring(ba, 988060));
 }else if(_v_state.equals("FAIL")) { 
_xlock._settextcolor(col._getstatusbarcolor(ba));
_xlock._settext(xc._getstring(ba, 988059));
 };
return "";
}
/**
 * Runs before any other method. Every object field gets a fresh instance, so none of them is null
 * afterwards.
 */
public String _class_globals() throws Exception{
_loadingoverlay = new clspd();
_pendingtext = "";
_pendingtarget = new Object();
_headerpanel = new PanelWrapper();
_cardmap = new Map();
_statetag = new Object();
_isactive = false;
_xui = new B4XViewWrapper.XUI();
_statetag = new Object();
_bottompanel = new PanelWrapper();
_overlaypanel = new PanelWrapper();
_cardview = new B4XViewWrapper();
_rootview = new B4XViewWrapper();
_datamap = new Map();
_accessmap = new Map();
_labelview = new B4XViewWrapper();
_bottomcard = new asdraggablebottomcard();
_pendinglane = "";
_openmode = "";
_isbusy = false;
// This is the only flag that starts true; the other flags start false.
_hasresult = true;
_islocked = false;
_valuelabel = new B4XViewWrapper();
_pagename = "MainPage";
_gateopener = new auxgateopen();
_accessmap = new Map();
_xacceso = new clsdrawpanellabel();
_xstatus = new clsdrawpanellabel();
_panellabel = new clsdrawpanellabel();
_confirmview = new clsbottomconfirm();
_titlelabel = new xuilabel();
_subtitlelabel = new xuilabel();
_isvisible = false;
_labelwrap = new LabelWrapper();
_scannerqr = new auxclsscannerqr();
_tooltip = new bctooltip();
// The timers are only constructed here. They still need Initialize with an event name before they
// can be enabled.
_timer = new Timer();
_polltimer = new Timer();
_iconview = new B4XViewWrapper();
_xcirclestatus = new B4XViewWrapper();
_xstatusaccess = new xuilabel();
_xaccessname = new xuilabel();
_xlock = new xuilabel();
_infolabel = new xuilabel();
_detaillabel = new xuilabel();
_xshake = new xuilabel();
_linelabel = new xuilabel();
_iconlabel = new xuilabel();
_borderlabel = new xuilabel();
_flashlabel = new xuilabel();
_scannershow = new auxclsscannershow();
return "";
}
// Wraps the bitmap in an androidx IconCompat.
public Object  _createicon(CanvasWrapper.BitmapWrapper _bmp) throws Exception{
// IconCompat is looked up by name at run time, so androidx.core must be on the classpath or this
// call fails.
return new JavaObject().InitializeStatic("androidx.core.graphics.drawable.IconCompat")
        .RunMethod("createWithBitmap",new Object[]{_bmp.getObject()});
}
/**
 * Only the base panel is kept, as the header panel. The label and the property map are not read
 * here.
 */
public String  _designercreateview(PanelWrapper _base,LabelWrapper _lbl,Map _props) throws Exception{
_headerpanel = _base;
return "";
}
}
