/*
 * Builds the bottom row of a property card: a parking-quota badge (an "E" icon plus "current/max"
 * text) on the left and a directions button with a navigation icon on the right. Callers run
 * _initialize with a callback and the property map, then _render (directly or through _addto), and
 * take the view from _asview. The property map is shared with the caller and gains view entries
 * during rendering. Clicking the button opens a geo: intent built from the map's lat and lon;
 * clicking the badge shows a toast through main's setToast with the quota values.
 */
package cl.sellara.android;

public class clscardpropiedadbottom extends anywheresoftware.b4a.B4AClass.ImplB4AClass implements anywheresoftware.b4a.BA.SubDelegator{
    /**
     * Shared by every instance: the sub table is loaded once, by the first instance to initialize,
     * and passed to each later BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
public anywheresoftware.b4a.keywords.Common __c = null;
public String _eventname = "";
public Object _eventtarget = null;
public anywheresoftware.b4a.objects.PanelWrapper _basepanel = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public Object _holder = null;
public anywheresoftware.b4a.objects.collections.Map _datamap = null;
public anywheresoftware.b4a.objects.collections.Map _propertymap = null;
public boolean _enabled = false;
public anywheresoftware.b4a.objects.B4XViewWrapper _xview = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnlparking = null;
public cl.sellara.android.clsdrawpanel _clsquota = null;
public cl.sellara.android.clsdrawpanel _clsicon = null;
public anywheresoftware.b4a.objects.LabelWrapper _pnltext = null;
public cl.sellara.android.xuilabel _btndirections = null;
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
     * Creates this instance's BA only once, so repeated calls keep the same one. Each call then
     * resets every field through class_globals, by reflection in shell mode and through
     * raiseEvent2 otherwise.
     */
    private void innerInitialize(anywheresoftware.b4a.BA _ba) throws Exception {
        if (ba == null) {
			ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "cl.sellara.android.clscardpropiedadbottom");
            if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (anywheresoftware.b4a.BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", cl.sellara.android.clscardpropiedadbottom.class).invoke(this, new Object[] {null});
        }
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

/**
 * Builds the sub name from the sender label's tag. For example, a tag of "Share" calls
 * "Share_Click" on the event target with no arguments. Nothing happens when the sender is not an
 * initialized label or the target has no such sub.
 */
public String  _actionbaricon_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _mylbl = null;
_mylbl = new anywheresoftware.b4a.objects.LabelWrapper();
_mylbl = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
// Forwards the click to "<Tag>_Click" on the event target when that sub exists
if (_mylbl.IsInitialized() && anywheresoftware.b4a.objects.B4XViewWrapper.XUI.SubExists(ba,_eventtarget,anywheresoftware.b4a.BA.ObjectToString(_mylbl.getTag())+"_Click",0)) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_eventtarget,anywheresoftware.b4a.BA.ObjectToString(_mylbl.getTag())+"_Click");
 };
return "";
}
/**
 * Renders first, so each call builds a new panel tree, then places the panel at the position and
 * size _render gave it.
 */
public String  _addto(anywheresoftware.b4a.objects.B4XViewWrapper _parent) throws Exception{
_render();
_parent.AddView((android.view.View)(_basepanel.getObject()),_basepanel.getLeft(),_basepanel.getTop(),_basepanel.getWidth(),_basepanel.getHeight());
return "";
}
/**
 * Runs when the button created in _render with event name "btnDirections" is clicked.
 */
public String  _btndirections_click() throws Exception{
Object _obj = null;
String _url = "";
anywheresoftware.b4a.objects.IntentWrapper _in = null;
// The same coordinates go in both the location and the query. For example, lat -33.45 and lon
// -70.66 give "geo:-33.45,-70.66?q=-33.45,-70.66". Missing keys are turned into strings as they
// are.
_obj = (Object)("geo:"+anywheresoftware.b4a.BA.ObjectToString(_propertymap.Get((Object)("lat")))+","+anywheresoftware.b4a.BA.ObjectToString(_propertymap.Get((Object)("lon")))+"?q="+anywheresoftware.b4a.BA.ObjectToString(_propertymap.Get((Object)("lat")))+","+anywheresoftware.b4a.BA.ObjectToString(_propertymap.Get((Object)("lon")))+"");
_url = anywheresoftware.b4a.BA.ObjectToString(_obj);
try { 
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize(_in.ACTION_VIEW,_url);
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_in.getObject()));
 } 
       catch (Exception e13) {
			ba.setLastException(e13);
anywheresoftware.b4a.keywords.Common.LogImpl("3211681293",anywheresoftware.b4a.BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(anywheresoftware.b4a.BA.ObjectToCharSequence("No maps App found"),anywheresoftware.b4a.keywords.Common.False);
return "";
}
;
return "";
}
/**
 * Default field values, applied on every innerInitialize, so _initialize must set the real values
 * after that call. The card starts enabled.
 */
public String  _class_globals() throws Exception{
_eventname = "";
_eventtarget = new Object();
_basepanel = new anywheresoftware.b4a.objects.PanelWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_holder = new Object();
_datamap = new anywheresoftware.b4a.objects.collections.Map();
_propertymap = new anywheresoftware.b4a.objects.collections.Map();
_enabled = anywheresoftware.b4a.keywords.Common.True;
_xview = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnlparking = new anywheresoftware.b4a.objects.B4XViewWrapper();
_clsquota = new cl.sellara.android.clsdrawpanel();
_clsicon = new cl.sellara.android.clsdrawpanel();
_pnltext = new anywheresoftware.b4a.objects.LabelWrapper();
_btndirections = new cl.sellara.android.xuilabel();
return "";
}
/**
 * Only stores the designer panel; the next _render replaces _basepanel with a new panel.
 */
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_basepanel = _base;
return "";
}
public String  _render() throws Exception{
anywheresoftware.b4a.objects.collections.Map _tagmap = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.ImageViewWrapper _go = null;
int _cquota = 0;
int _cquotamax = 0;
int _cquotacolor = 0;
_basepanel.Initialize(ba,"mBase");
_basepanel.setColor(cl.sellara.android.col._getoverlaycolor(ba));
_basepanel.setWidth(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width);
_tagmap = new anywheresoftware.b4a.objects.collections.Map();
// The tag map is the property map itself, not a copy, so the panel's tag sees later Put calls.
_tagmap = _propertymap;
// From here on the card uses this new panel, and each call to _render builds a new one.
_basepanel = new anywheresoftware.b4a.objects.PanelWrapper();
_basepanel.Initialize(ba,"");
_basepanel.setTag((Object)(_tagmap.getObject()));
_basepanel.setWidth(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width);
// Event name "btnDirections" with this instance as callback routes the button's clicks to
// _btndirections_click.
_btndirections._initialize(ba,this,"btnDirections",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("TextColor"),(Object)(cl.sellara.android.col._getcontrasttextcolor(ba)),(Object)("Font"),(Object)(cl.sellara.android.xc._getfont(ba,cl.sellara.android.xc._basesize)),(Object)("Text"),(Object)(cl.sellara.android.xc._gettext(ba,"MODAL.INDICATIONS1"))}));
// The button's right edge sits 10dip inside a width of scaledip(100), and its top is half its
// height. With the panel height set to twice the button height, the button is centered vertically.
// For example, a button 40 high gives a panel 80 high and a button spanning 20 to 60.
_basepanel.AddView((android.view.View)(_btndirections._getview().getObject()),cl.sellara.android.xc._scaledip(ba,100)-_btndirections._getwidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_btndirections._getheight()/(double)2),_btndirections._getwidth(),_btndirections._getheight());
_basepanel.setHeight((int) (_btndirections._getheight()*2));
_basepanel.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// The icon is scaled to fit a square the height of the button, keeping its aspect ratio.
_bmp = anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"icon.navigateTo.png",(int) (_btndirections._getheight()),(int) (_btndirections._getheight()),anywheresoftware.b4a.keywords.Common.True);
_go = new anywheresoftware.b4a.objects.ImageViewWrapper();
_go.Initialize(ba,"");
_basepanel.AddView((android.view.View)(_go.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),_bmp.getWidth(),_bmp.getHeight());
_xview = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_basepanel.getObject())));
// Resizes the panel to scaledip(100) by twice the button height at once (duration 0), replacing
// the device width set above.
_xview.SetLayoutAnimated((int) (0),(int) (0),(int) (0),cl.sellara.android.xc._scaledip(ba,100),(int) (_btndirections._getheight()*2));
_btndirections._getview().setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_btndirections._holder = _propertymap.getObject();
// Puts the icon 10dip to the left of the button. For example, a button left of 200 and an icon 40
// wide, with 10dip equal to 10px, give 150.
_go.setLeft((int) (_btndirections._getleft()-(_go.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)))));
_go.setBitmap((android.graphics.Bitmap)(_bmp.getObject()));
_cquota = (int) (0);
_cquotamax = (int) (0);
// Both keys must be present; otherwise the count and the maximum stay 0/0, which gives the danger
// color below and a hidden badge.
if (_propertymap.ContainsKey((Object)("quotaActual")) && _propertymap.ContainsKey((Object)("quotaMax"))) { 
_cquota = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_propertymap.Get((Object)("quotaActual"))));
_cquotamax = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_propertymap.Get((Object)("quotaMax"))));
 };
_clsquota._initialize(ba,this,"");
_cquotacolor = cl.sellara.android.col._getinfocolor(ba);
// A full quota (e.g. 5/5) or a 0/0 pair picks the danger color. Any count under the maximum keeps
// the info color.
if (_cquota>=_cquotamax) { 
_cquotacolor = cl.sellara.android.col._dangercolor(ba);};
_pnlparking.setVisible(_cquotamax>0);
_clsicon._initialize(ba,this,"");
_clsicon._enabled = anywheresoftware.b4a.keywords.Common.True;
_clsicon._drawtext("E",cl.sellara.android.xc._getscaledfont(ba,(float) (cl.sellara.android.xc._basesize*.8)),cl.sellara.android.col._getinvertedcolor(ba));
// The icon sits 5dip in from the badge's top-left corner. The badge height set later (icon height
// plus 10dip) leaves the same 5dip below it.
_pnlparking.AddView((android.view.View)(_clsicon._getbasepanel().getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_clsicon._getwidth(),_clsicon._getheight());
_pnlparking.SetColorAndBorder(_cquotacolor,(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_pnltext.Initialize(ba,"");
// The frame label extends 3dip past the icon on every side: left and top minus 3dip, width and
// height plus 6dip.
_pnlparking.AddView((android.view.View)(_pnltext.getObject()),(int) (_clsicon._getleft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),(int) (_clsicon._gettop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),(int) (_clsicon._getwidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),(int) (_clsicon._getheight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))));
// White rounded border around the icon
_xview = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_pnltext.getObject())));
_xview.SetColorAndBorder(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)));
_clsquota._enabled = anywheresoftware.b4a.keywords.Common.False;
// Draws the quota as "count/max", e.g. "3/5". The text is redrawn from the map by _updatequota at
// the end of this method.
_clsquota._drawtext(anywheresoftware.b4a.BA.NumberToString(_cquota)+"/"+anywheresoftware.b4a.BA.NumberToString(_cquotamax),cl.sellara.android.xc._getboldfont(ba,cl.sellara.android.xc._smallsize),cl.sellara.android.col._getinvertedcolor(ba));
// The text starts 10dip right of the icon and is centered on the icon's height.
_pnlparking.AddView((android.view.View)(_clsquota._getbasepanel().getObject()),(int) (_clsicon._getright()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) ((_clsicon._getheight()-_clsquota._getheight())/(double)2),_clsquota._getwidth(),_clsquota._getheight());
// The badge panel is created once in _initialize and reused by each render. Android allows only
// one parent per view, so it must leave the previous card's panel before it is added here.
_pnlparking.RemoveViewFromParent();
// The badge is as wide as the end of the quota text plus 10dip and as tall as the icon plus 10dip.
_basepanel.AddView((android.view.View)(_pnlparking.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),_clsquota._getright()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_clsicon._getheight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_pnlparking.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_pnlparking.setVisible(_cquotamax>0);
// These entries go into the caller's map, since _propertymap is the map passed to _initialize or
// _setmap.
_propertymap.Put((Object)("pnlParking"),(Object)(_pnlparking.getObject()));
_propertymap.Put((Object)("clsQuota"),(Object)(_clsquota));
// The result of _createcardpanel is kept in _datamap; nothing else in this class reads that field.
_datamap = cl.sellara.android.xc._createcardpanel(ba,_propertymap);
// Centers the quota text, then the badge and the icon, in their parents. For example, a panel 80
// high and a badge 50 high give a badge top of 15.
_clsquota._settop((int) ((_pnlparking.getHeight()-_clsquota._getheight())/(double)2));
_pnlparking.setTop((int) ((_basepanel.getHeight()-_pnlparking.getHeight())/(double)2));
_go.setTop((int) ((_basepanel.getHeight()-_go.getHeight())/(double)2));
// Also stores the map in clsQuota's holder, which _pnlparking_click reads later.
_updatequota(_propertymap);
return "";
}
/**
 * Returns the panel from the latest _render, or the designer or default panel if _render hasn't
 * run.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _asview() throws Exception{
return _basepanel;
}
public anywheresoftware.b4a.objects.collections.Map  _getmap() throws Exception{
// After _render, the map also holds the pnlParking and clsQuota entries.
return _propertymap;
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname,anywheresoftware.b4a.objects.collections.Map _map) throws Exception{
innerInitialize(_ba);
_propertymap.Initialize();
// The caller's map wrapper is kept, not copied. The Put calls in _render add pnlParking
// and clsQuota to the caller's map too.
_propertymap = _map;
this._eventname = _eventname;
_eventtarget = _callback;
_datamap.Initialize();
// Created here so that the panel exists before _render adds children to it.
_pnlparking = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreatePanel(ba,"pnlParking");
return "";
}
public String  _mbase_click() throws Exception{
return "";
}
/**
 * Reads the quota from the map that _updatequota stored in clsQuota's holder, so it only works
 * after a render.
 */
public String  _pnlparking_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _mm = null;
String _msg = "";
_mm = new anywheresoftware.b4a.objects.collections.Map();
_mm = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_clsquota._holder)));
// Fills the text template's XXX and YYY placeholders with the count and the maximum, e.g. XXX
// becomes "3" and YYY becomes "5".
_msg = cl.sellara.android.xc._gettext(ba,"TAG.PARKING.QUOTA").replace("XXX",anywheresoftware.b4a.BA.ObjectToString(_mm.Get((Object)("quotaActual")))).replace("YYY",anywheresoftware.b4a.BA.ObjectToString(_mm.Get((Object)("quotaMax"))));
// Quota reached: show the message as a warning, otherwise as information
if (anywheresoftware.b4a.BA.ObjectToNumber(_mm.Get((Object)("quotaActual")))>=anywheresoftware.b4a.BA.ObjectToNumber(_mm.Get((Object)("quotaMax")))) { 
// The toast map holds an icon, the message and a template name. Key order doesn't matter, since
// the values are looked up by key.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(cl.sellara.android.main.getObject()),"setToast",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("icon"),cl.sellara.android.xc._geticon(ba,986137),(Object)("msg"),(Object)(_msg),(Object)("template"),(Object)("DANGER")}));
 }else {
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(cl.sellara.android.main.getObject()),"setToast",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("icon"),cl.sellara.android.xc._geticon(ba,986137),(Object)("template"),(Object)("INFO"),(Object)("msg"),(Object)(_msg)}));
 };
return "";
}
/**
 * Only swaps the reference: the card isn't redrawn, and later calls to _updatequota check keys in
 * this new map.
 */
public String  _setmap(anywheresoftware.b4a.objects.collections.Map _map) throws Exception{
_propertymap = _map;
return "";
}
/**
 * Checks the key in _propertymap but reads the values from _mm; the two are the same map when
 * called from _render. A missing key gives 0/-1, which hides the panel, as a quota of 0 does,
 * and picks the status bar color, since 0 >= -1.
 */
public String  _updatequota(anywheresoftware.b4a.objects.collections.Map _mm) throws Exception{
int _cquota = 0;
int _cquotamax = 0;
if (_propertymap.ContainsKey((Object)("quotaActual")) && _propertymap.ContainsKey((Object)("quotaMax"))) { 
_cquota = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_mm.Get((Object)("quotaActual"))));
_cquotamax = (int) (anywheresoftware.b4a.BA.ObjectToNumber(_mm.Get((Object)("quotaMax"))));
 }else {
_cquota = (int) (0);
_cquotamax = (int) (-1);
 };
_clsquota._drawtext(anywheresoftware.b4a.BA.NumberToString(_cquota)+"/"+anywheresoftware.b4a.BA.NumberToString(_cquotamax),cl.sellara.android.xc._getboldfont(ba,cl.sellara.android.xc._smallsize),cl.sellara.android.col._getinvertedcolor(ba));
_clsquota._holder = _mm.getObject();
_pnlparking.setVisible(_cquotamax>0);
// The badge background follows the same rule as in _render: danger when the count reaches the
// maximum, info otherwise.
_pnlparking.setColor((int) (anywheresoftware.b4a.BA.ObjectToNumber((Object)(_cquota>=_cquotamax ? cl.sellara.android.col._dangercolor(ba) : cl.sellara.android.col._getinfocolor(ba)))));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
anywheresoftware.b4a.BA.senderHolder.set(sender);
if (anywheresoftware.b4a.BA.fastSubCompare(sub, "SETMAP"))
	return _setmap((anywheresoftware.b4a.objects.collections.Map) args[0]);
return anywheresoftware.b4a.BA.SubDelegator.SubNotFound;
}
}
