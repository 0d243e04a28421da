/*
 * Builds and drives an on-screen numeric keypad panel: a grid of labels, four columns by four
 * rows, holding digits 1-9 and 0 plus blank keys, sized to the device width. After _initialize
 * stores the callback object and event name, _createkeypad (called directly, through _addtoview or
 * through its aliases) creates the labels, stores each in _map1 under a column-plus-row string
 * key, and sizes _basepanel to fit. A tap on any label goes through _keypad_click, which flashes
 * the key and, when its tag is numeric, calls the callback's <event>_Click with that number.
 * _setkeyat restyles one key found through _map1, and _show and _hide animate the panel's
 * visibility.
 */
package cl.sellara.android;

import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clskeypad
extends B4AClass.ImplB4AClass
implements BA.SubDelegator
{
	/**
	 * Sub lookup table shared by all instances; the first instance's innerInitialize fills it
	 * once, and each later BA is created with it.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public String _eventname = "";
	public Object _propertyid = null;
	public PanelWrapper _basepanel = null;
	public B4XViewWrapper.XUI _xui = null;
	public Object _propertyview = null;
	public PanelWrapper _kp = null;
	public B4XViewWrapper _b = null;
	public Map _datamap = null;
	public int _sh = 0;
	public Map _backkey = null;
	public Map _enterkey = null;
	public Map _map1 = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public xc _xc = null;
	public col _col = null;
	public firebasemessaging _firebasemessaging = null;
	public keeprunningservice _keeprunningservice = null;
	public starter _starter = null;
	public b4xpages _b4xpages = null;
	public b4xcollections _b4xcollections = null;
	public base64encodedecodeimage _base64encodedecodeimage = null;
	public httputils2service _httputils2service = null;
	public xuiviewsutils _xuiviewsutils = null;

	/**
	 * Creates the BA context on the first call only, then resets every global through
	 * _class_globals: by reflection in shell mode, otherwise by raising the class_globals event.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "cl.sellara.android.clskeypad");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
		}
		if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", clskeypad.class).invoke(this, new Object[] {null});
			return;
		}
		ba.raiseEvent2(null, true, "class_globals", false);
	}
/**
 * Builds the keypad, then adds its base panel at the parent's top-left corner, stretched to the
 * parent's full width and height, so the parent's size replaces the height computed in
 * _createkeypad.
 */
public String  _addtoview (B4XViewWrapper _pv) throws Exception{
_createkeypad();
_pv.AddView((View)(_basepanel.getObject()),(int) (0),(int) (0),_pv.getWidth(),_pv.getHeight());
return "";
}
/**
 * Gives every field a fresh object; _initialize depends on this having run first, since it calls
 * Initialize on the maps created here.
 */
public String  _class_globals() throws Exception{
_eventname = "";
_propertyid = new Object();
_basepanel = new PanelWrapper();
_xui = new B4XViewWrapper.XUI();
_propertyview = new Object();
_kp = new PanelWrapper();
_b = new B4XViewWrapper();
_datamap = new Map();
_sh = 0;
_backkey = new Map();
_enterkey = new Map();
_map1 = new Map();
return "";
}
/**
 * Keeps the designer-supplied panel, but _createkeypad later calls Initialize on _basepanel again
 * with the "mBase" event name.
 */
public String  _designercreateview(PanelWrapper _base,LabelWrapper _lbl,Map _props) throws Exception{
_basepanel = _base;
return "";
}
public String  _createkeypad() throws Exception{
int _bc = 0;
int _tc = 0;
float _buttonwidth = 0f;
float _margin = 0f;
List _list = null;
int _counter = 0;
int _c = 0;
int _r = 0;
LabelWrapper _lb = null;
LabelWrapper _l0 = null;
// Key background and text colors are read once here and applied to every key built below.
_bc = col._getfocuscolor(ba);
_tc = col._getcontrasttextcolor(ba);
_basepanel.Initialize(ba,"mBase");
_basepanel.setColor(col._getoverlaycolor(ba));
// Panel width follows the device's layout width, not the width of any parent view.
_basepanel.setWidth(Common.GetDeviceLayoutValues(ba).Width);
_kp.Initialize(ba,"");
// four key columns share 90 scaled units of width
_buttonwidth = (float) (xc._scaledsize(ba,90.0)/4.0);
_margin = (float) (xc._scaledsize(ba,2.0));
_list = new List();
// _map1 is initialized again before keys are stored, so a rebuild starts from an empty map.
_map1.Initialize();
_list.Initialize2(Common.ArrayToList(new String[]{"","","ABC","DEF","GHI","JKL","MNO","PQRS","TUV","WXYZ"}));
_counter = (int) (0);
// digit keys 1-9, laid out row by row; map1 keys are column & row
{
final int step34 = 1;
final int limit34 = (int) (3);
for (_r = (int) (1); (step34 > 0 && _r <= limit34) || (step34 < 0 && _r >= limit34); _r = ((int)(0 + _r + step34))  ) {
{
final int step35 = 1;
final int limit35 = (int) (3);
for (_c = (int) (1); (step35 > 0 && _c <= limit35) || (step35 < 0 && _c >= limit35); _c = ((int)(0 + _c + step35)) ) {
// The counter runs row-major, so row 1 holds 1-3, row 2 holds 4-6 and row 3 holds 7-9; it serves
// as both the key's tag and its label text.
_counter = (int) (_counter+1);
_lb = new LabelWrapper();
_lb.Initialize(ba,"keyPad");
// Column c starts at margin + (c-1)*(width+margin); with a button width of 22.5 and a margin of 2,
// column 3 starts at 2 + 45 + 4 = 51. Row r starts at (r-1) times the scaled 14.7 plus half a
// margin.
_kp.AddView((View)(_lb.getObject()),(int) (_margin+(_c-1)*_buttonwidth+(_c-1)*_margin),(int) ((_r-1)*(xc._scaledsize(ba,14.7)+_margin*.5)),(int) (_buttonwidth),xc._scaledsize(ba,14.3));
_lb.setTag((Object)(_counter));
_b = (B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_lb.getObject())));
_b.setFont(xc._boldfont(ba,(float) (xc._fontsize*1.0F)));
_b.setTextColor(_tc);
_b.setText(BA.ObjectToCharSequence(_counter));
_b.SetTextAlignment("CENTER","CENTER");
_b.SetColorAndBorder(_bc,(int) (0),(int) (0),xc._scaledsize(ba,1.0));
// The key string is column then row, so c=2 and r=3 (digit 8) is stored under "23".
_map1.Put((Object)(BA.NumberToString(_c)+BA.NumberToString(_r)),_b.getObject());
 }
}
;
 }
}
;
// fourth column of blank keys (tag -10)
{
final int step54 = 1;
final int limit54 = (int) (4);
for (_r = (int) (1); (step54 > 0 && _r <= limit54) || (step54 < 0 && _r >= limit54); _r = ((int)(0 + _r + step54)) ) {
_lb = new LabelWrapper();
_lb.Initialize(ba,"keyPad");
// The fourth column starts after the leading margin plus three button widths and three margins.
_kp.AddView((View)(_lb.getObject()),(int) (_margin+_buttonwidth*3+_margin*3),(int) ((_r-1)*(xc._scaledsize(ba,14.7)+_margin*.5)),(int) (_buttonwidth),xc._scaledsize(ba,14.3));
_lb.setTag((Object)(-10));
_b = (B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_lb.getObject())));
_b.setFont(xc._boldfont(ba,(float) (xc._fontsize*1.0F)));
_b.setTextColor(_tc);
_b.setText(BA.ObjectToCharSequence(""));
_b.SetTextAlignment("CENTER","CENTER");
_b.SetColorAndBorder(_bc,(int) (0),(int) (0),xc._scaledsize(ba,1.0));
// Stored under "41" to "44", the same column-then-row scheme as the digits.
_map1.Put((Object)("4"+BA.NumberToString(_r)),_b.getObject());
 }
}
;
_kp.setColor(Colors.Transparent);
_l0 = new LabelWrapper();
_l0.Initialize(ba,"keyPad");
// Bottom row (row index 3): zero sits in the middle column under digit 8, with tag 0 so that a
// click reports 0.
_kp.AddView((View)(_l0.getObject()),(int) (_margin+_buttonwidth*1+_margin*1),(int) ((3)*(xc._scaledsize(ba,14.7)+_margin*.5)),(int) (_buttonwidth),xc._scaledsize(ba,14.3));
_l0.setTag((Object)(0));
_b = (B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_l0.getObject())));
_b.setFont(xc._boldfont(ba,(float) (xc._fontsize*1.0F)));
_b.setTextColor(_tc);
_b.setText(BA.ObjectToCharSequence("0"));
_b.SetTextAlignment("CENTER","CENTER");
_b.SetColorAndBorder(_bc,(int) (0),(int) (0),xc._scaledsize(ba,1.0));
_map1.Put((Object)("24"),_b.getObject());
_l0 = new LabelWrapper();
_l0.Initialize(ba,"keyPad");
// Column 3 of the bottom row is a blank key with tag -10, stored under "34".
_kp.AddView((View)(_l0.getObject()),(int) (_margin+_buttonwidth*2+_margin*2),(int) ((3)*(xc._scaledsize(ba,14.7)+_margin*.5)),(int) (_buttonwidth),xc._scaledsize(ba,14.3));
_b = (B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_l0.getObject())));
_b.setFont(xc._boldfont(ba,(float) (xc._fontsize*1.0F)));
_b.setTextColor(_tc);
_b.setText(BA.ObjectToCharSequence(""));
_b.SetTextAlignment("CENTER","CENTER");
_b.SetColorAndBorder(_bc,(int) (0),(int) (0),xc._scaledsize(ba,1.0));
_l0.setTag((Object)(-10));
_map1.Put((Object)("34"),_b.getObject());
_l0 = new LabelWrapper();
_l0.Initialize(ba,"keyPad");
// Column 1 of the bottom row is the last label added; its top plus its height gives the keypad
// height below.
_kp.AddView((View)(_l0.getObject()),(int) (_margin+_buttonwidth*0+_margin*0),(int) ((3)*(xc._scaledsize(ba,14.7)+_margin*.5)),(int) (_buttonwidth),xc._scaledsize(ba,14.3));
_b = (B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_l0.getObject())));
_b.setFont(xc._boldfont(ba,(float) (xc._fontsize*1.0F)));
_b.setTextColor(_tc);
_b.setText(BA.ObjectToCharSequence(""));
_b.SetTextAlignment("CENTER","CENTER");
_b.SetColorAndBorder(_bc,(int) (0),(int) (0),xc._scaledsize(ba,1.0));
_l0.setTag((Object)(-10));
_map1.Put((Object)("14"),_b.getObject());
// The height comes from the bottom row, so it fits exactly four rows; _basepanel and _sh copy it.
_kp.setHeight((int) (_l0.getTop()+_l0.getHeight()));
_basepanel.setHeight(_kp.getHeight());
_basepanel.AddView((View)(_kp.getObject()),(int) (0),(int) (0),_basepanel.getWidth(),_basepanel.getHeight());
_sh = _basepanel.getHeight();
return "";
}
public PanelWrapper  _getbasepanel() throws Exception{
return _basepanel;
}
/**
 * Edges are computed from the panel's current position and size, so they reflect any later move or
 * resize.
 */
public int  _getbottom() throws Exception{
return (int) (_basepanel.getHeight()+_basepanel.getTop());
}
public int  _getheight() throws Exception{
return _basepanel.getHeight();
}
public int  _getright() throws Exception{
return (int) (_basepanel.getWidth()+_basepanel.getLeft());
}
public int  _getwidth() throws Exception{
return _basepanel.getWidth();
}
public String  _hide() throws Exception{
_b = (B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_basepanel.getObject())));
_b.SetVisibleAnimated((int) (300),Common.False);
return "";
}
/**
 * Must run before _createkeypad or _addtoview, because innerInitialize creates the BA context and
 * the field objects that the build uses. _callback is the object whose <eventname>_Click sub
 * receives key values.
 */
public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
this._eventname = _eventname;
_propertyid = _callback;
_datamap.Initialize();
_backkey.Initialize();
_enterkey.Initialize();
// Each special-key map holds a char, font, color and a String value; _setbackspacekey and
// _setfunctionkey replace these maps whole.
_backkey = Common.createMap(new Object[]{(Object)("char"),(Object)(xc._chr(ba,(int) (983476))),(Object)("font"),(Object)(xc._iconfont(ba,xc._fontsize)),(Object)("color"),(Object)(col._getstatusbarcolor(ba)),(Object)("value"),(Object)("-2")});
_enterkey = Common.createMap(new Object[]{(Object)("char"),(Object)(xc._chr(ba,(int) (983150))),(Object)("font"),(Object)(xc._iconfont(ba,xc._fontsize)),(Object)("color"),(Object)(col._getcontrasttextcolor(ba)),(Object)("value"),(Object)("-1")});
return "";
}
public boolean  _isvisible() throws Exception{
return _basepanel.getVisible();
}
/**
 * Handles clicks from every label, because all of them were initialized with the keyPad event
 * name.
 */
public String  _keypad_click() throws Exception{
LabelWrapper _lb = null;
int _index = 0;
_lb = new LabelWrapper();
// Sender is the clicked label; it is cast to TextView so it can be wrapped.
_lb.setObject((TextView)(Common.Sender(ba)));
// The pressed effect is added when a key is clicked, not when it is built.
_styleview(Common.Sender(ba));
_b = (B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_lb.getObject())));
_b.setColor(col._getfocuscolor(ba));
// The background jumps to the checked color and animates back to the focus color over 50 ms.
_b.SetColorAnimated((int) (50),col._getcheckedcolor(ba),col._getfocuscolor(ba));
// only numeric tags are reported to the callback
if ((_lb.getTag() instanceof Integer || _lb.getTag() instanceof Double || _lb.getTag() instanceof Long) && B4XViewWrapper.XUI.SubExists(ba,_propertyid,_eventname+"_Click",(int) (1))) { 
_index = (int) (BA.ObjectToNumber(_lb.getTag()));
Common.CallSubDelayed2(ba,_propertyid,_eventname+"_Click",_index);
 };
return "";
}
public String  _styleview(Object _v) throws Exception{
xuiviewsutils._addpressedeffect(ba,(B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _v)));
return "";
}
/**
 * Expects a map with col and row, which are joined into the _map1 key (col 4 and row 1 give "41"),
 * plus text, font, txtColor, color and value. A missing col or row, or a key not on the grid,
 * returns with no change. The value becomes the key's tag, and that tag is what _keypad_click
 * reports.
 */
public String  _setkeyat(Map _pair) throws Exception{
if ((_pair.ContainsKey((Object)("col"))==Common.False || _pair.ContainsKey((Object)("row"))==Common.False || _map1.ContainsKey((Object)(BA.ObjectToString(_pair.Get((Object)("col")))+BA.ObjectToString(_pair.Get((Object)("row")))))==Common.False)) { 
return "";
 };
_b = (B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _map1.Get((Object)(BA.ObjectToString(_pair.Get((Object)("col")))+BA.ObjectToString(_pair.Get((Object)("row")))))));
_b.setFont(xc._glyphfont(ba,BA.ObjectToString(_pair.Get((Object)("text"))),(B4XViewWrapper.B4XFont)(_pair.Get((Object)("font")))));
_b.setTextColor((int) (BA.ObjectToNumber(_pair.Get((Object)("txtColor")))));
_b.setText(BA.ObjectToCharSequence(_pair.Get((Object)("text"))));
_b.SetTextAlignment("CENTER","CENTER");
_b.SetColorAndBorder((int) (BA.ObjectToNumber(_pair.Get((Object)("color")))),(int) (0),(int) (0),xc._scaledsize(ba,1.0));
_b.setTag(_pair.Get((Object)("value")));
return "";
}
public String  _setbackspacekey(Map _p) throws Exception{
_backkey = _p;
return "";
}
public String  _setfunctionkey(Map _p) throws Exception{
_enterkey = _p;
return "";
}
/**
 * The panel is brought to the front before the 300 ms fade-in, so sibling views cannot cover it.
 */
public String  _show() throws Exception{
_b = (B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_basepanel.getObject())));
_b.BringToFront();
_b.SetVisibleAnimated((int) (300),Common.True);
return "";
}
/**
 * Only SHOW is dispatched by name, and every other sub returns SubNotFound. The sender is stored
 * first so that Sender inside the sub can see it.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "SHOW"))
	return _show();
return BA.SubDelegator.SubNotFound;
}
/**
 * Wraps the base panel as a B4XView; the accessor aliases below return this wrapper.
 */
private anywheresoftware.b4a.objects.B4XViewWrapper _bv() throws Exception{ return ((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _getbasepanel().getObject())); }
public anywheresoftware.b4a.objects.B4XViewWrapper _getbase() throws Exception{ return _bv(); }
public String hide() throws Exception{ return _hide(); }
/**
 * The set aliases pass their argument straight to _setkeyat, so an argument that is not a Map
 * fails the cast.
 */
public String _setdigitkeys(Object _p0) throws Exception{ _setkeyat((anywheresoftware.b4a.objects.collections.Map) _p0); return ""; }
public anywheresoftware.b4a.objects.B4XViewWrapper _getpanel() throws Exception{ return _bv(); }
public int _getbaseheight() throws Exception{ return _getheight(); }
public int getBaseHeight() throws Exception{ return _getheight(); }
public anywheresoftware.b4a.objects.B4XViewWrapper _asview() throws Exception{ return _bv(); }
public int _getbasewidth() throws Exception{ return _getwidth(); }
public anywheresoftware.b4a.objects.B4XViewWrapper _getview() throws Exception{ return _bv(); }
public boolean _isshowing() throws Exception{ return _isvisible(); }
public boolean _isShowing() throws Exception{ return _isvisible(); }
/**
 * The build aliases only run _createkeypad; unlike _addtoview, they attach the panel to no parent.
 */
public String _render() throws Exception{ _createkeypad(); return ""; }
public String _setbutton(Object _p0) throws Exception{ _setkeyat((anywheresoftware.b4a.objects.collections.Map) _p0); return ""; }
public String _build() throws Exception{ _createkeypad(); return ""; }
public String _setkey(anywheresoftware.b4a.objects.collections.Map _p0) throws Exception{ _setkeyat((anywheresoftware.b4a.objects.collections.Map) _p0); return ""; }
public String _buildlayout() throws Exception{ _createkeypad(); return ""; }
}
