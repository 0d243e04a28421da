/*
 * Builds a rounded, coloured card view from a map of fields and adds it to a parent view. A caller
 * runs _initialize with an owner object, an event name and the map, then _addtoparent. That step
 * runs _buildcardwithrange, which lays out an icon column, a two-line date column and a stack of
 * text panels inside the full-width outer panel mBase. The field map supplies the text, and the
 * map that xc._getcardstyle returns for it supplies the colours, icon and status text. A click on
 * mBase is forwarded to the owner's <event>_Click sub, which receives the same field map.
 */
package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clscardfailure extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every card instance shares one table of sub names to methods. It is filled by the
     * first instance to initialize.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA context only once per instance, so repeated calls keep the existing context.
     * Each call still resets the globals through class_globals, either by reflection in shell mode
     * or by raising the class_globals event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.clscardfailure");
            // The sub table is loaded by reflection for the first instance only; later instances
            // reuse the cached static map.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", clscardfailure.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 /**
  * Per-instance state: the event name and owner used for click callbacks, the outer panel, a
  * reused view wrapper, and the field map the card is drawn from.
  */
 public anywheresoftware.b4a.keywords.Common __c = null;
public String  _eventname = "";
public Object _propertyid = null;
public anywheresoftware.b4a.objects.PanelWrapper _mbase = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public Object _owner = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _v = null;
public anywheresoftware.b4a.objects.collections.Map _fields = null;
public anywheresoftware.b4a.objects.collections.Map _map = null;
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
 * Resets every global to a fresh empty value. innerInitialize runs it on each initialization,
 * before _initialize assigns the real event name, owner and map.
 */
public String  _class_globals() throws Exception{
_eventname = "";
_propertyid = new Object();
_mbase = new anywheresoftware.b4a.objects.PanelWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_owner = new Object();
_v = new anywheresoftware.b4a.objects.B4XViewWrapper();
_fields = new anywheresoftware.b4a.objects.collections.Map();
_map = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * Designer entry point. Only the base panel is kept, as the card's outer panel; the label and
 * property map are not stored.
 */
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_mbase = _base;
return "";
}
/**
 * Rebuilds the whole card from the current field map, then adds mBase to the parent using mBase's
 * own position and size. Any _setmap change therefore takes effect here.
 */
public String  _addtoparent(anywheresoftware.b4a.objects.B4XViewWrapper _parent) throws Exception{
_buildcardwithrange();
// The height passed here is the one set at the end of the build (the inner panel height plus 5
// dip). The width is the full device layout width.
_parent.AddView((android.view.View)(_mbase.getObject()),_mbase.getLeft(),_mbase.getTop(),_mbase.getWidth(),_mbase.getHeight());
return "";
}
/**
 * Returns the outer panel. It only holds the card's views after _addtoparent has run.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getbase() throws Exception{
if (true) return _mbase;
return null;
}
/**
 * Height of the outer panel. Before a build this is the height of the panel created by
 * class_globals, not the card height.
 */
public int  _getbaseheight() throws Exception{
if (true) return _mbase.getHeight();
return 0;
}
/**
 * Returns the same map object the card draws from. Changes a caller makes to it show up in the
 * next build.
 */
public anywheresoftware.b4a.objects.collections.Map  _getfields() throws Exception{
if (true) return _fields;
return null;
}
/**
 * Must run first, because innerInitialize creates the BA context that every later call uses.
 * _action becomes the click event prefix and _actionowner the object whose sub is called on click.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _actionowner,String _action,anywheresoftware.b4a.objects.collections.Map _mmap) throws Exception{
innerInitialize(_ba);
_eventname = _action;
_propertyid = _actionowner;
_map.Initialize();
_fields.Initialize();
// Plain Java reference assignment, so _fields is the caller's own map and is not a copy. The empty
// map created on the line above is discarded.
_fields = _mmap;
return "";
}
/**
 * Runs when the outer panel is clicked, because mBase is initialized with the event name "mBase".
 * Nothing happens unless the owner defines <eventname>_Click taking exactly one argument.
 */
public String  _mbase_click() throws Exception{
if (_xui.SubExists(ba,_propertyid,_eventname+"_Click",(int) (1))) { 
// The owner's handler receives the field map, so it can tell which card was clicked without
// reading the view tag.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_propertyid,_eventname+"_Click",_fields);
 };
return "";
}
public String  _show() throws Exception{
return "";
}
/**
 * Builds the card in a fixed order, because every position depends on views already measured or
 * placed. The steps are: measure an icon glyph, size the inner panel from it, add the icon column,
 * size the date column from a placeholder, then stack the range, title, detail and icon/status
 * rows. _fields must hold INOUT, fechaInicio and fechaTermino, since equals is called on their
 * values and a null would throw NullPointerException.
 */
public String  _buildcardwithrange() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _base = null;
int _lefticon = 0;
int _dimension = 0;
anywheresoftware.b4a.objects.LabelWrapper _ico = null;
char _icox = '\0';
anywheresoftware.b4a.objects.LabelWrapper _date = null;
cl.sellara.android.clsdrawpanel _p = null;
cl.sellara.android.clsdrawpanel _property = null;
cl.sellara.android.clsdrawpanel _s = null;
cl.sellara.android.clsdrawpanel _iconpanel = null;
cl.sellara.android.clsdrawpanel _statuspanel = null;
anywheresoftware.b4a.objects.collections.Map _colors = null;
String _range = "";
String _host = "";
_colors = new anywheresoftware.b4a.objects.collections.Map();
// The returned style map is read with the keys color, txtColor, icon and status. Each of these
// must be present and of a convertible type for the conversions below.
_colors = xc._getcardstyle(ba,_fields);
// Re-initializing here gives mBase a new view with the "mBase" event prefix, so clicks reach
// _mbase_click.
_mbase.Initialize(ba,"mBase");
_ico = new anywheresoftware.b4a.objects.LabelWrapper();
_ico.Initialize(ba,"");
// A 1x1 dip probe label, used only to measure a glyph in the primary icon font.
_mbase.AddView((android.view.View)(_ico.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
// the width of one icon glyph sets the card's proportions
_v = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _ico.getObject());
_v.setFont(xc._geticonfont(ba,xc._sizeprimary));
_v.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (61529))));
// _dimension drives the card height. The inner panel starts at 4 times it and is then set to the
// icon label's 5 times it; for example, a glyph 60 px wide gives 240 px, then 300 px.
_dimension = (int) (xc._measureview(ba,_v).getWidth());
// The probe is removed once measured, so it leaves no trace in the finished card.
_v.RemoveViewFromParent();
_mbase.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_mbase.setWidth(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width);
// The tag lets code holding only the view get back to this card object.
_mbase.setTag((Object)(this));
_base = new anywheresoftware.b4a.objects.PanelWrapper();
_base = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreatePanel(ba,"").getObject()));
// The inner panel is inset 10 dip from the left and is 20 dip narrower than the screen, leaving a
// 10 dip margin on each side. For example, at 1080 px and a density of 3 it sits at x = 30 with a
// width of 1020.
_mbase.AddView((android.view.View)(_base.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (_dimension*4));
_v = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _base.getObject());
// Fills the inner panel with the style colour, with no border and a 10 dip corner radius.
_v.SetColorAndBorder((int) (BA.ObjectToNumber(_colors.Get((Object)("color")))),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_icox = anywheresoftware.b4a.keywords.Common.Chr((int) (61529));
_icox = anywheresoftware.b4a.keywords.Common.Chr((int) (61658));
// The glyph depends on INOUT: "OUT" selects one icon and any other value keeps the default
// assigned just above.
if ((_fields.Get((Object)("INOUT"))).equals((Object)("OUT"))) { 
_icox = anywheresoftware.b4a.keywords.Common.Chr((int) (61657));
 };
_ico = new anywheresoftware.b4a.objects.LabelWrapper();
_ico.Initialize(ba,"");
_base.AddView((android.view.View)(_ico.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_v = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _ico.getObject());
_v.setTextColor((int) (BA.ObjectToNumber(_colors.Get((Object)("txtColor")))));
_v.setFont(xc._geticonfont(ba,xc._sizeprimary));
_v.setText(BA.ObjectToCharSequence(_icox));
_v.setWidth(_dimension);
_v.setHeight((int) (_dimension*5));
// The inner panel takes the icon label's height, dimension times 5, as its final height. Every row
// below is placed within it.
_base.setHeight(_v.getHeight());
_v.SetTextAlignment("CENTER","CENTER");
_date = new anywheresoftware.b4a.objects.LabelWrapper();
_property = new cl.sellara.android.clsdrawpanel();
_p = new cl.sellara.android.clsdrawpanel();
_s = new cl.sellara.android.clsdrawpanel();
_date.Initialize(ba,"");
// The date column starts 5 dip to the right of the icon column.
_base.AddView((android.view.View)(_date.getObject()),(int) (_ico.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (0),anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width,_base.getHeight());
// measure a placeholder text to fix the date column width
_v = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _date.getObject());
_v.setFont(xc._getdatefont(ba,xc._sizeprimary));
// This label exists only to measure "XXXX" in the date font. Its width becomes _lefticon, the
// fixed width of the date column.
_v.setTextColor((int) (BA.ObjectToNumber(_colors.Get((Object)("color")))));
_v.setText(BA.ObjectToCharSequence("XXXX"));
_lefticon = (int) (xc._measureview(ba,_v).getWidth()*1.0f);
_v.RemoveViewFromParent();
// A fresh label replaces the removed probe at the same position, and this one shows the real date.
_date.Initialize(ba,"");
_base.AddView((android.view.View)(_date.getObject()),(int) (_ico.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (0),anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width,_base.getHeight());
_v = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _date.getObject());
_v.setFont(xc._getdatefont(ba,xc._sizeprimary));
_v.setTextColor((int) (BA.ObjectToNumber(_colors.Get((Object)("txtColor")))));
// Two centred lines: the value of fechaInicioDia, a line break, then the value of fechaInicioMes.
_v.setText(BA.ObjectToCharSequence(BA.ObjectToString(_fields.Get((Object)("fechaInicioDia")))+anywheresoftware.b4a.keywords.Common.CRLF+BA.ObjectToString(_fields.Get((Object)("fechaInicioMes")))));
_v.setWidth(_lefticon);
_v.SetTextAlignment("CENTER","CENTER");
_range = "";
// Picks the time text. If the end date equals the start date, it is horaInicio·horaTermino;
// otherwise the short end date comes before the end time. With horaInicio "A", fechaTerminoShort
// "C" and horaTermino "B", the results are "A·B" and "A·C B".
if ((_fields.Get((Object)("fechaTermino"))).equals(_fields.Get((Object)("fechaInicio")))) { 
_range = BA.ObjectToString(_fields.Get((Object)("horaInicio")))+"·"+BA.ObjectToString(_fields.Get((Object)("horaTermino")));
 }else {
_range = BA.ObjectToString(_fields.Get((Object)("horaInicio")))+"·"+BA.ObjectToString(_fields.Get((Object)("fechaTerminoShort")))+" "+BA.ObjectToString(_fields.Get((Object)("horaTermino")));
 };
_p._initialize(ba,this,"");
_p._loadme(_range,xc._getrangefont(ba,xc._sizesecondary),(int) (BA.ObjectToNumber(_colors.Get((Object)("txtColor")))));
// Each text row starts 5 dip right of the date column. Each row's height is its measured height
// plus 5 dip of spacing.
_base.AddView((android.view.View)(_p._getbase().getObject()),(int) (_date.getLeft()+_date.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_p._getbottom(),_p._getwidth(),(int) (_p._getbaseheight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_property._initialize(ba,this,"");
_property._loadme(BA.ObjectToString(_fields.Get((Object)("propiedad"))),xc._gettitlefont(ba,xc._sizeprimary),(int) (BA.ObjectToNumber(_colors.Get((Object)("txtColor")))));
// The title row (propiedad) is placed at the bottom of the range row. Each later row uses the
// previous row's _getbottom(), so the rows stack downward.
_base.AddView((android.view.View)(_property._getbase().getObject()),(int) (_date.getLeft()+_date.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_p._getbottom(),_property._getwidth(),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))+_property._getbaseheight()));
// The detail line repeats the range text unless the card is an "IN" card. In that case it shows
// the localized TAG.HOST label, a colon and the host value.
_host = _range;
if ((_fields.Get((Object)("INOUT"))).equals((Object)("IN"))) { 
_host = xc._gettext(ba,"TAG.HOST")+": "+BA.ObjectToString(_fields.Get((Object)("host")));};
_s._initialize(ba,this,"");
_s._loadme(_host,xc._getdetailfont(ba,xc._sizedetail),(int) (BA.ObjectToNumber(_colors.Get((Object)("txtColor")))));
_base.AddView((android.view.View)(_s._getbase().getObject()),(int) (_date.getLeft()+_date.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_property._getbottom(),_s._getwidth(),(int) (_s._getbaseheight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_iconpanel = new cl.sellara.android.clsdrawpanel();
_iconpanel._initialize(ba,this,"");
// The style's icon value is converted to a single character and drawn in the secondary icon font.
_iconpanel._loadme(BA.ObjectToString(BA.ObjectToChar(_colors.Get((Object)("icon")))),xc._geticonfont(ba,xc._sizesecondary),(int) (BA.ObjectToNumber(_colors.Get((Object)("txtColor")))));
_base.AddView((android.view.View)(_iconpanel._getbase().getObject()),(int) (_date.getLeft()+_date.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_s._getbottom(),_iconpanel._getwidth(),(int) (_iconpanel._getbaseheight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_statuspanel = new cl.sellara.android.clsdrawpanel();
_statuspanel._initialize(ba,this,"");
_statuspanel._loadme(BA.ObjectToString(_colors.Get((Object)("status"))),xc._getdetailfont(ba,xc._sizesecondary),(int) (BA.ObjectToNumber(_colors.Get((Object)("txtColor")))));
// The status text shares the icon row: its x is 5 dip past the icon panel's right edge, and it
// uses the same top.
_base.AddView((android.view.View)(_statuspanel._getbase().getObject()),(int) (_iconpanel._getright()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_s._getbottom(),_statuspanel._getwidth(),(int) (_statuspanel._getbaseheight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_mbase.BringToFront();
// The outer panel is 5 dip taller than the inner panel, which leaves a gap below the card when
// cards are stacked.
_mbase.setHeight((int) (_base.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
return "";
}
/**
 * Builds a variant of the card with the same icon, date and range layout, but with the unidad text
 * as the title row. On cards that are not "IN", the detail line shows a guest count. _fields must
 * also hold usuarios as a java.util.List, since the value is cast to one.
 */
public String  _buildcardwithguests() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _base = null;
int _lefticon = 0;
int _dimension = 0;
anywheresoftware.b4a.objects.LabelWrapper _ico = null;
char _icox = '\0';
anywheresoftware.b4a.objects.LabelWrapper _date = null;
cl.sellara.android.clsdrawpanel _p = null;
cl.sellara.android.clsdrawpanel _unit = null;
cl.sellara.android.clsdrawpanel _s = null;
cl.sellara.android.clsdrawpanel _iconpanel = null;
cl.sellara.android.clsdrawpanel _statuspanel = null;
anywheresoftware.b4a.objects.collections.Map _colors = null;
anywheresoftware.b4a.objects.collections.List _list1 = null;
String _range = "";
String _host = "";
_colors = new anywheresoftware.b4a.objects.collections.Map();
_colors = xc._getcardstyle(ba,_fields);
_mbase.Initialize(ba,"mBase");
_ico = new anywheresoftware.b4a.objects.LabelWrapper();
_ico.Initialize(ba,"");
_mbase.AddView((android.view.View)(_ico.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
// the width of one icon glyph sets the card's proportions
_v = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _ico.getObject());
_v.setFont(xc._geticonfont(ba,xc._sizeprimary));
_v.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (61529))));
_dimension = (int) (xc._measureview(ba,_v).getWidth());
_v.RemoveViewFromParent();
_mbase.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_mbase.setWidth(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width);
_mbase.setTag((Object)(this));
_base = new anywheresoftware.b4a.objects.PanelWrapper();
_base = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreatePanel(ba,"").getObject()));
// Same proportions as the range card: inset 10 dip on each side, starting height of 4 times the
// glyph width.
_mbase.AddView((android.view.View)(_base.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (0),(int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),(int) (_dimension*4));
_v = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _base.getObject());
_v.SetColorAndBorder((int) (BA.ObjectToNumber(_colors.Get((Object)("color")))),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_icox = anywheresoftware.b4a.keywords.Common.Chr((int) (61529));
_icox = anywheresoftware.b4a.keywords.Common.Chr((int) (61658));
if ((_fields.Get((Object)("INOUT"))).equals((Object)("OUT"))) { 
_icox = anywheresoftware.b4a.keywords.Common.Chr((int) (61657));
 };
_ico = new anywheresoftware.b4a.objects.LabelWrapper();
_ico.Initialize(ba,"");
_base.AddView((android.view.View)(_ico.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_v = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _ico.getObject());
_v.setTextColor((int) (BA.ObjectToNumber(_colors.Get((Object)("txtColor")))));
_v.setFont(xc._geticonfont(ba,xc._sizeprimary));
_v.setText(BA.ObjectToCharSequence(_icox));
_v.setWidth(_dimension);
_v.setHeight((int) (_dimension*5));
_base.setHeight(_v.getHeight());
_v.SetTextAlignment("CENTER","CENTER");
_date = new anywheresoftware.b4a.objects.LabelWrapper();
_unit = new cl.sellara.android.clsdrawpanel();
_p = new cl.sellara.android.clsdrawpanel();
_s = new cl.sellara.android.clsdrawpanel();
_date.Initialize(ba,"");
_base.AddView((android.view.View)(_date.getObject()),(int) (_ico.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (0),anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width,_base.getHeight());
// measure a placeholder text to fix the date column width
_v = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _date.getObject());
_v.setFont(xc._getdatefont(ba,xc._sizeprimary));
_v.setTextColor((int) (BA.ObjectToNumber(_colors.Get((Object)("color")))));
_v.setText(BA.ObjectToCharSequence("XXXX"));
_lefticon = (int) (xc._measureview(ba,_v).getWidth()*1.0f);
_v.RemoveViewFromParent();
_date.Initialize(ba,"");
_base.AddView((android.view.View)(_date.getObject()),(int) (_ico.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),(int) (0),anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width,_base.getHeight());
_v = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _date.getObject());
_v.setFont(xc._getdatefont(ba,xc._sizeprimary));
_v.setTextColor((int) (BA.ObjectToNumber(_colors.Get((Object)("txtColor")))));
_v.setText(BA.ObjectToCharSequence(BA.ObjectToString(_fields.Get((Object)("fechaInicioDia")))+anywheresoftware.b4a.keywords.Common.CRLF+BA.ObjectToString(_fields.Get((Object)("fechaInicioMes")))));
_v.setWidth(_lefticon);
_v.SetTextAlignment("CENTER","CENTER");
// Same time text rule as the range card: start and end time only when both dates match, otherwise
// the short end date is inserted before the end time.
if ((_fields.Get((Object)("fechaTermino"))).equals(_fields.Get((Object)("fechaInicio")))) { 
_range = BA.ObjectToString(_fields.Get((Object)("horaInicio")))+"·"+BA.ObjectToString(_fields.Get((Object)("horaTermino")));
 }else {
_range = BA.ObjectToString(_fields.Get((Object)("horaInicio")))+"·"+BA.ObjectToString(_fields.Get((Object)("fechaTerminoShort")))+" "+BA.ObjectToString(_fields.Get((Object)("horaTermino")));
 };
_p._initialize(ba,this,"");
_p._loadme(_range,xc._getrangefont(ba,xc._sizesecondary),(int) (BA.ObjectToNumber(_colors.Get((Object)("txtColor")))));
_base.AddView((android.view.View)(_p._getbase().getObject()),(int) (_date.getLeft()+_date.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_p._getbottom(),_p._getwidth(),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))+_p._getbaseheight()));
_unit._initialize(ba,this,"");
_unit._loadme(BA.ObjectToString(_fields.Get((Object)("unidad"))),xc._gettitlefont(ba,xc._sizeprimary),(int) (BA.ObjectToNumber(_colors.Get((Object)("txtColor")))));
// The unidad row is placed at the bottom of the range row, using the same left offset of date
// column end plus 5 dip.
_base.AddView((android.view.View)(_unit._getbase().getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))+_date.getLeft()+_date.getWidth()),_p._getbottom(),_unit._getwidth(),(int) (_unit._getbaseheight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_list1 = new anywheresoftware.b4a.objects.collections.List();
// Wraps the usuarios list so its size can be read; the size is only used when the card is not
// "IN".
_list1 = (anywheresoftware.b4a.objects.collections.List) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(_fields.Get((Object)("usuarios"))));
// For "IN" the detail line is the localized host label with the host value. Otherwise it is the
// list size followed by " Invitados", for example "3 Invitados" for a three-entry list.
if ((_fields.Get((Object)("INOUT"))).equals((Object)("IN"))) { 
_host = xc._gettext(ba,"TAG.HOST")+": "+BA.ObjectToString(_fields.Get((Object)("host")));
 }else {
_host = BA.NumberToString(_list1.getSize())+" Invitados";
 };
_s._initialize(ba,this,"");
_s._loadme(_host,xc._getdetailfont(ba,xc._sizedetail),(int) (BA.ObjectToNumber(_colors.Get((Object)("txtColor")))));
// The detail row stacks under the unidad row rather than under the range row.
_base.AddView((android.view.View)(_s._getbase().getObject()),(int) (_date.getLeft()+_date.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_unit._getbottom(),_s._getwidth(),(int) (_s._getbaseheight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_iconpanel = new cl.sellara.android.clsdrawpanel();
_iconpanel._initialize(ba,this,"");
_iconpanel._loadme(BA.ObjectToString(BA.ObjectToChar(_colors.Get((Object)("icon")))),xc._geticonfont(ba,xc._sizesecondary),(int) (BA.ObjectToNumber(_colors.Get((Object)("txtColor")))));
_base.AddView((android.view.View)(_iconpanel._getbase().getObject()),(int) (_date.getLeft()+_date.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_s._getbottom(),_iconpanel._getwidth(),(int) (_iconpanel._getbaseheight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_statuspanel = new cl.sellara.android.clsdrawpanel();
_statuspanel._initialize(ba,this,"");
_statuspanel._loadme(BA.ObjectToString(_colors.Get((Object)("status"))),xc._getdetailfont(ba,xc._sizesecondary),(int) (BA.ObjectToNumber(_colors.Get((Object)("txtColor")))));
// The status text sits to the right of the icon panel on the same row, as in the range card.
_base.AddView((android.view.View)(_statuspanel._getbase().getObject()),(int) (_iconpanel._getright()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_s._getbottom(),_statuspanel._getwidth(),(int) (_statuspanel._getbaseheight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_mbase.BringToFront();
_mbase.setHeight((int) (_base.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
return "";
}
/**
 * Swaps the field map without redrawing. The new values appear only when the card is built again,
 * for example by _addtoparent.
 */
public String  _setmap(anywheresoftware.b4a.objects.collections.Map _map) throws Exception{
_fields = _map;
return "";
}
/**
 * Name-based dispatch for other modules. The sender is recorded first so the called sub can read
 * it. Only SETMAP and SHOW are routed here; any other name returns SubNotFound.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "SETMAP"))
	return _setmap((anywheresoftware.b4a.objects.collections.Map) args[0]);
if (BA.fastSubCompare(sub, "SHOW"))
	return _show();
// Returning SubNotFound for unknown names leaves the sub's resolution to the caller.
return BA.SubDelegator.SubNotFound;
}
}
