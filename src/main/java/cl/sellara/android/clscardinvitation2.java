/*
 * Builds a rounded card view from a map of event parameters, with a direction icon, a start day
 * and month column, and three stacked text lines for time, property and host or guest count. The
 * caller runs _initialize with the map and a callback target, then addToView, which runs
 * _buildview and attaches the finished base panel to a parent. All layout reads _params, so a map
 * set through _setmap only shows after the next build. A click on the base panel is forwarded to
 * the callback as its event name plus "_Click", with the map as argument.
 */
package cl.sellara.android;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clscardinvitation2 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance, so the sub lookup table is filled from this class only once, by
     * whichever instance initializes first.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA context only on the first call, but re-runs the globals on every call, so any
     * field set before this runs would be reset to its default.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.clscardinvitation2");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", cl.sellara.android.clscardinvitation2.class).invoke(this, new Object[] {null});
		}
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
    /**
     * Rebuilds the whole view on each call and adds base to the parent with the left, top, width
     * and height that _buildview gave it.
     */
    public String addToView(B4XViewWrapper _parentpanel) throws Exception{
        _buildview();
        _parentpanel.AddView((View)(_base.getObject()),_base.getLeft(),_base.getTop(),_base.getWidth(),_base.getHeight());
        return "";
    }
public Common __c = null;
public String _eventname = "";
/**
 * Holds the callback target passed to _initialize, not a property value; _mbase_click calls subs
 * on it.
 */
public Object _propertyid = null;
public PanelWrapper _base = null;
public B4XViewWrapper.XUI _xui = null;
public Object _holder = null;
public B4XViewWrapper _v = null;
public Map _datamap = null;
public Map _params = null;
public dateutils _dateutils = null;
public cl.sellara.android.main _main = null;
public cl.sellara.android.xc _apputils = null;
public cl.sellara.android.col _colorhelper = null;
public cl.sellara.android.firebasemessaging _firebasemessaging = null;
public cl.sellara.android.keeprunningservice _keeprunningservice = null;
public cl.sellara.android.starter _starter = null;
public cl.sellara.android.b4xpages _b4xpages = null;
public cl.sellara.android.b4xcollections _b4xcollections = null;
public cl.sellara.android.base64encodedecodeimage _base64encodedecodeimage = null;
public cl.sellara.android.httputils2service _httputils2service = null;
public cl.sellara.android.xuiviewsutils _xuiviewsutils = null;
public String  _class_globals() throws Exception{
_eventname = "";
_propertyid = new Object();
_base = new PanelWrapper();
_xui = new B4XViewWrapper.XUI();
_holder = new Object();
_v = new B4XViewWrapper();
_datamap = new Map();
_params = new Map();
return "";
}
public String  _designercreateview(PanelWrapper _base,LabelWrapper _lbl,Map _props) throws Exception{
this._base = _base;
return "";
}
// Builds the card: direction icon, start day/month and three text lines (time, property, host or guests)
public String  _buildview() throws Exception{
CSBuilder _csb_event = null;
Map _styles = null;
LabelWrapper _measureiconlabel = null;
int _iconwidth = 0;
PanelWrapper _pnlinvitation = null;
char _cfa = '\0';
LabelWrapper _labelicon = null;
LabelWrapper _lbldate = null;
cl.sellara.android.clsdrawpanel _txtplaceinfo = null;
cl.sellara.android.clsdrawpanel _txtdateinfo = null;
cl.sellara.android.clsdrawpanel _txteventinfo = null;
int _datewidth = 0;
String _itemdate = "";
List _lusers = null;
String _txtuser = "";
_csb_event = new CSBuilder();
_csb_event.Initialize().Typeface(TypefaceWrapper.getFONTAWESOME()).Size((int) (xc._fontsizeicon)).Color(col._iconcolor(ba)).Append(BA.ObjectToCharSequence(Common.Chr(61708))).PopAll();
_csb_event.Typeface(TypefaceWrapper.getMATERIALICONS()).Size((int) (xc._fontsizedefault)).Color(col._iconcolor(ba)).Append(BA.ObjectToCharSequence("\n"+BA.ObjectToString(Common.Chr(58836)))).PopAll();
_csb_event.Typeface(TypefaceWrapper.getFONTAWESOME()).Size((int) (xc._fontsizeicon)).Color(col._iconcolor(ba)).Append(BA.ObjectToCharSequence("\n"+BA.ObjectToString(Common.Chr(61708)))).PopAll();
_styles = new Map();
_styles = xc._getstyles(ba,_params);
// The event prefix "mBase" is what routes clicks on this panel to _mbase_click.
_base.Initialize(ba,"mBase");
_measureiconlabel = new LabelWrapper();
_measureiconlabel.Initialize(ba,"");
// A 1x1 dip label is added only to measure one icon glyph's width in the default icon font, then
// removed so it leaves no view behind; that width sizes the icon column and the card height.
_base.AddView((View)(_measureiconlabel.getObject()),(int) (0),(int) (0),Common.DipToCurrent((int) (1)),Common.DipToCurrent((int) (1)));
_v = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (Object)(_measureiconlabel.getObject()));
_v.setFont(xc._fontawesomefont(ba,xc._fontsizedefault));
_v.setText(BA.ObjectToCharSequence(Common.Chr(61529)));
_iconwidth = (int) (xc._measuretext(ba,_v).getWidth());
_v.RemoveViewFromParent();
_base.setColor(Colors.Transparent);
// Width fills the screen here, while the height is set only at the end, once the inner panel's
// height is known.
_base.setWidth(Common.PerXToCurrent((float) (100),ba));
// Storing this instance as the tag lets code that holds only the view get back to the card.
_base.setTag(this);
_pnlinvitation = new PanelWrapper();
_pnlinvitation = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(B4XViewWrapper.XUI.CreatePanel(ba,"").getObject()));
_base.AddView((View)(_pnlinvitation.getObject()),Common.DipToCurrent((int) (10)),(int) (0),(int) (Common.PerXToCurrent((float) (100),ba)-Common.DipToCurrent((int) (20))),(int) (_iconwidth*4));
_v = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (Object)(_pnlinvitation.getObject()));
_v.SetColorAndBorder((int)(BA.ObjectToNumber(_styles.Get((Object)("color")))),(int) (0),(int) (0),Common.DipToCurrent((int) (10)));
_cfa = Common.Chr(61529);
// The map must hold an "INOUT" key, as equals is called on its value; "OUT" picks one glyph and
// any other value picks the other.
if ((_params.Get((Object)("INOUT"))).equals((Object)("OUT"))) {
_cfa = Common.Chr(61657);
} else {
_cfa = Common.Chr(61658);
}
_labelicon = new LabelWrapper();
_labelicon.Initialize(ba,"");
_pnlinvitation.AddView((View)(_labelicon.getObject()),(int) (0),(int) (0),Common.DipToCurrent((int) (1)),Common.DipToCurrent((int) (1)));
_v = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (Object)(_labelicon.getObject()));
_v.setTextColor((int)(BA.ObjectToNumber(_styles.Get((Object)("txtColor")))));
_v.setFont(xc._fontawesomefont(ba,xc._fontsizedefault));
_v.setText(BA.ObjectToCharSequence(_cfa));
_v.setWidth(_iconwidth);
// The icon label is five icon widths tall and sets the panel height, for example 100 px when the
// measured width is 20 px.
_v.setHeight((int) (_iconwidth*5));
_pnlinvitation.setHeight(_v.getHeight());
_v.SetTextAlignment("CENTER","CENTER");
_lbldate = new LabelWrapper();
_txtplaceinfo = new cl.sellara.android.clsdrawpanel();
_txtdateinfo = new cl.sellara.android.clsdrawpanel();
_txteventinfo = new cl.sellara.android.clsdrawpanel();
// the date label is first filled with a sample text to measure its width
_lbldate.Initialize(ba,"");
// Placed 5 dip right of the icon label; the text "XXX" is only used to measure a fixed column
// width, after which this label is removed and re-created.
_pnlinvitation.AddView((View)(_lbldate.getObject()),(int) (_labelicon.getWidth()+Common.DipToCurrent((int) (5))),(int) (0),Common.PerXToCurrent((float) (100),ba),_pnlinvitation.getHeight());
_v = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (Object)(_lbldate.getObject()));
_v.setFont(xc._textfont(ba,xc._fontsizedefault));
_v.setTextColor((int)(BA.ObjectToNumber(_styles.Get((Object)("color")))));
_v.setText(BA.ObjectToCharSequence("XXX"));
_datewidth = (int) (xc._measuretext(ba,_v).getWidth()*1.0F);
_v.RemoveViewFromParent();
// Re-initializing gives a fresh label for the real day and month text, which is then narrowed to
// the measured width.
_lbldate.Initialize(ba,"");
_pnlinvitation.AddView((View)(_lbldate.getObject()),(int) (_labelicon.getWidth()+Common.DipToCurrent((int) (5))),(int) (0),Common.PerXToCurrent((float) (100),ba),_pnlinvitation.getHeight());
_v = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (Object)(_lbldate.getObject()));
_v.setFont(xc._textfont(ba,xc._fontsizedefault));
_v.setTextColor((int)(BA.ObjectToNumber(_styles.Get((Object)("txtColor")))));
_v.setText(BA.ObjectToCharSequence(BA.ObjectToString(_params.Get((Object)("fechaInicioDia")))+"\n"+BA.ObjectToString(_params.Get((Object)("fechaInicioMes")))));
_v.setWidth(_datewidth);
_v.SetTextAlignment("CENTER","CENTER");
// When the end date equals the start date only the two hours are shown, joined by a middle dot;
// otherwise the short end date goes before the end hour.
if ((_params.Get((Object)("fechaTermino"))).equals(_params.Get((Object)("fechaInicio")))) {
_itemdate = BA.ObjectToString(_params.Get((Object)("horaInicio")))+"\u00b7"+BA.ObjectToString(_params.Get((Object)("horaTermino")));
} else {
_itemdate = BA.ObjectToString(_params.Get((Object)("horaInicio")))+"\u00b7"+BA.ObjectToString(_params.Get((Object)("fechaTerminoShort")))+" "+BA.ObjectToString(_params.Get((Object)("horaTermino")));
}
_txtdateinfo._initialize(ba,this,"");
_txtdateinfo._setcontent(_itemdate,xc._datefont(ba,xc._fontsizeicon),(int)(BA.ObjectToNumber(_styles.Get((Object)("txtColor")))));
// Each text block starts 5 dip to the right of the date column, so with a 20 px icon, a 5 px gap
// and a 30 px date column at density 1, text starts at x = 60.
_pnlinvitation.AddView((View)(_txtdateinfo._getbase().getObject()),(int) (_lbldate.getLeft()+_lbldate.getWidth()+Common.DipToCurrent((int) (5))),(int) (0),_txtdateinfo._getwidth(),(int) (_txtdateinfo._getheight()+Common.DipToCurrent((int) (5))));
_txtplaceinfo._initialize(ba,this,"");
_txtplaceinfo._setcontent(BA.ObjectToString(_params.Get((Object)("propiedad"))),xc._propertyfont(ba,xc._fontsizedefault),(int)(BA.ObjectToNumber(_styles.Get((Object)("txtColor")))));
// The property line's top is the date line's top plus its height, so the lines stack in the order
// they are built.
_pnlinvitation.AddView((View)(_txtplaceinfo._getbase().getObject()),(int) (_lbldate.getLeft()+_lbldate.getWidth()+Common.DipToCurrent((int) (5))),(int) (_txtdateinfo._getheight()+_txtdateinfo._gettop()),_txtplaceinfo._getwidth(),(int) (_txtplaceinfo._getheight()+Common.DipToCurrent((int) (5))));
_lusers = new List();
// Wraps the "users" value as a List without copying; its size is used only when INOUT is not "IN".
_lusers = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(_params.Get((Object)("users"))));
// "IN" shows the host name; any other value shows the user count followed by " Invitados".
if ((_params.Get((Object)("INOUT"))).equals((Object)("IN"))) {
_txtuser = BA.ObjectToString(_params.Get((Object)("host")));
} else {
_txtuser = BA.NumberToString(_lusers.getSize())+" Invitados";
}
_txteventinfo._initialize(ba,this,"");
_txteventinfo._setcontent(_txtuser,xc._hostfont(ba,xc._fontsizesecondary),(int)(BA.ObjectToNumber(_styles.Get((Object)("txtColor")))));
_pnlinvitation.AddView((View)(_txteventinfo._getbase().getObject()),(int) (_lbldate.getLeft()+_lbldate.getWidth()+Common.DipToCurrent((int) (5))),(int) (_txtplaceinfo._getheight()+_txtplaceinfo._gettop()),_txteventinfo._getwidth(),(int) (_txteventinfo._getheight()+Common.DipToCurrent((int) (5))));
// Base is 5 dip taller than the inner panel, which leaves a gap below the card when cards are
// stacked.
_base.setHeight((int) (_pnlinvitation.getHeight()+Common.DipToCurrent((int) (5))));
return "";
}
public PanelWrapper  _getbase() throws Exception{
return _base;
}
/**
 * Only meaningful after _buildview has set the base height.
 */
public int  _getheight() throws Exception{
return _base.getHeight();
}
public Map  _getmap() throws Exception{
return _params;
}
/**
 * innerInitialize must run first, because it resets the globals that the following lines then set.
 */
public String  _initialize(BA _ba,Object _callback,String _eventname,Map _map) throws Exception{
innerInitialize(_ba);
this._eventname = _eventname;
_propertyid = _callback;
_datamap.Initialize();
_params.Initialize();
// The Map created just above is replaced by the caller's map, so later edits the caller makes to
// that map are read by the next build.
_params = _map;
return "";
}
public String  _mbase_click() throws Exception{
// Calls the handler only if the target has a sub with that name that takes one argument; otherwise
// the click is ignored.
if (B4XViewWrapper.XUI.SubExists(ba,_propertyid,_eventname+"_Click",(int) (1))) {
Common.CallSubNew2(ba,_propertyid,_eventname+"_Click",(Object)(_params));
}
return "";
}
public String  _setmap(Map _map) throws Exception{
_params = _map;
return "";
}
public String  _show() throws Exception{
return "";
}
/**
 * Dispatches dynamic calls by name, handling only SETMAP and SHOW and returning SubNotFound for
 * any other name.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "SETMAP"))
	return _setmap((Map) args[0]);
if (BA.fastSubCompare(sub, "SHOW"))
	return _show();
return BA.SubDelegator.SubNotFound;
}
}
