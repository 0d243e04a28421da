/*
 * A B4A class that makes a button from a single-line, centred label inside a transparent panel.
 * _initialize must run first: it sets up the BA context, resets the fields through class_globals,
 * and then applies the defaults (info style, filled, 50dip high, starting colours and font). The
 * setters only store width, height, left, font and style. _buildview reads those values when it
 * runs, reached through _addto, _show or the build, draw and layout aliases, and _setfilled turns
 * the style id and the filled flag into colours. Clicks on the label arrive in _btn2_click and are
 * passed to the callback's <name>_Click while the button is filled.
 */
package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clsbutton extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * One sub lookup table shared by all instances. The first instance fills it by reflection, and
     * every later BA is handed the same table, so the class is scanned only once.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA only once, then sets every field back to its starting value by
     * running class_globals, by reflection in shell mode or as a raised event otherwise.
     * _initialize calls this before its own defaults, so those defaults are not wiped.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.clsbutton");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", cl.sellara.android.clsbutton.class).invoke(this, new Object[] {null});
		} else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Event prefix for the callback. With "Save", a click calls the callback's "Save_Click".
 */
public String _name = "";
public Object _callback = null;
public anywheresoftware.b4a.objects.PanelWrapper _base = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public Object _tag = null;
/**
 * A wrapper around the label view. _buildview and _setfilled each build a new one from _label.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _button = null;
public anywheresoftware.b4a.objects.collections.Map _datamap = null;
public anywheresoftware.b4a.objects.collections.Map _stylemap = null;
public String _text = "";
public int _backcolor = 0;
public int _textcolor = 0;
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _font = null;
public boolean _filled = false;
public anywheresoftware.b4a.objects.LabelWrapper _label = null;
/**
 * Style id, one of the _btn_ constants (1 to 7). _initialize sets it to info (4).
 */
public int _propertyid = 0;
public int _btn_success = 0;
public int _btn_danger = 0;
public int _btn_warning = 0;
public int _btn_info = 0;
public int _btn_dark = 0;
public int _btn_light = 0;
public int _btn_transparent = 0;
/**
 * Width, height and left are only stored by the setters and are read when _buildview runs.
 */
public int _width = 0;
public int _height = 0;
public int _left = 0;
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
public String  _addto(anywheresoftware.b4a.objects.B4XViewWrapper _parent) throws Exception{
_buildview();
// The base starts at the parent's top left corner and takes the parent's width and height. The
// parent's own position inside its container does not move the base.
_parent.AddView((android.view.View)(_base.getObject()),(int) (0),(int) (0),_parent.getWidth(),_parent.getHeight());
return "";
}
/**
 * _buildview initializes the label with the event name "btn2", so its clicks land here. SubExists
 * is given 0 arguments, so the callback sub must take none.
 */
public String  _btn2_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(_lb, (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
// The click is only forwarded while the button is filled
if (_lb.IsInitialized() && _filled && anywheresoftware.b4a.objects.B4XViewWrapper.XUI.SubExists(ba,_callback,_name+"_Click",(int) (0))) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_callback,_name+"_Click");
 };
return "";
}
public String  _class_globals() throws Exception{
_name = "";
_callback = new Object();
_base = new anywheresoftware.b4a.objects.PanelWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_tag = new Object();
_button = new anywheresoftware.b4a.objects.B4XViewWrapper();
_datamap = new anywheresoftware.b4a.objects.collections.Map();
_stylemap = new anywheresoftware.b4a.objects.collections.Map();
_text = "";
_backcolor = 0;
_textcolor = 0;
_font = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont();
_filled = false;
_label = new anywheresoftware.b4a.objects.LabelWrapper();
_propertyid = 0;
_btn_success = (int) (1);
_btn_danger = (int) (2);
_btn_warning = (int) (3);
_btn_info = (int) (4);
_btn_dark = (int) (5);
_btn_light = (int) (6);
_btn_transparent = (int) (7);
_width = 0;
_height = 0;
_left = 0;
return "";
}
/**
 * Only the designer's panel is kept as the base. The label and the props are not read here.
 */
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _target,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_base = _target;
return "";
}
public String  _buildview() throws Exception{
// Base events use "mBase", which only the empty _mbase_click handles. The tag holds this instance,
// so code that has only the panel can reach the button.
_base.Initialize(ba,"mBase");
_base.setTag((Object)(this));
_base.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// While _width is still 0 the base starts zero wide. _addto then resizes it to the parent.
_base.setWidth(_width);
_label.Initialize(ba,"btn2");
// The label is placed at x = _left with the base's full width, so a margin shifts it without
// narrowing it. For example, width 300 and left 10 give a label spanning 10 to 310.
_base.AddView((android.view.View)(_label.getObject()),_left,(int) (0),_base.getWidth(),_height);
_base.setHeight(_height);
_label.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(_text));
_button = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_label.getObject()));
// icon and textLabel both keep this wrapper. Later assignments to _button create new wrappers
// around the same label view.
icon = textLabel = _button;
_button.setFont(_font);
// Applies the colours of the current style
_setfilled(_filled);
// One line ending in an ellipsis keeps long text from wrapping past the fixed height.
_label.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_label.setEllipsize("END");
_button = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_label.getObject()));
_button.SetTextAlignment("CENTER","CENTER");
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getbase() throws Exception{
return _base;
}
/**
 * Label top plus height. After _buildview the top is 0, so at the default height this equals
 * 50dip.
 */
public int  _getlabelbottom() throws Exception{
return (int) (_label.getTop()+_label.getHeight());
}
public boolean  _getfilled() throws Exception{
return _filled;
}
public int  _getlabelheight() throws Exception{
return _label.getHeight();
}
public int  _getlabelleft() throws Exception{
return _label.getLeft();
}
public anywheresoftware.b4a.objects.collections.Map  _getstylemap() throws Exception{
return _stylemap;
}
public int  _getlabelright() throws Exception{
return (int) (_label.getLeft()+_label.getWidth());
}
public int  _gettextcolor() throws Exception{
return _textcolor;
}
public int  _getlabelwidth() throws Exception{
return _label.getWidth();
}
/**
 * Must be called before any other member. Width stays 0 and the text empty until they are set.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callbackcls,String _eventname) throws Exception{
innerInitialize(_ba);
_propertyid = _btn_info;
_filled = anywheresoftware.b4a.keywords.Common.True;
_name = _eventname;
_callback = _callbackcls;
_datamap.Initialize();
// Starting colours only: _setfilled recomputes both from the style when the view is built.
_backcolor = col._primarycolor(ba);
_textcolor = col._defaulttextcolor(ba);
_font = xc._getfont(ba,xc._defaultsize);
_stylemap.Initialize();
_height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
return "";
}
public String  _mbase_click() throws Exception{
return "";
}
/**
 * The stored value lasts only until _setfilled runs, which resets _backcolor from the style, and
 * _buildview always calls _setfilled.
 */
public String  _setbackgroundcolor(int _c) throws Exception{
_backcolor = _c;
return "";
}
public String  _setpropertyid(int _i) throws Exception{
_propertyid = _i;
return "";
}
public String  _setfilled(boolean _b) throws Exception{
_filled = _b;
_button = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_label.getObject()));
// The primary colour is what remains when the style id is outside 1 to 7, since no case then
// matches.
_backcolor = col._primarycolor(ba);
// Text and back colours depend on the button style
switch (anywheresoftware.b4a.BA.switchObjectToInt(_propertyid,_btn_success,_btn_danger,_btn_warning,_btn_transparent,_btn_info,_btn_dark,_btn_light)) {
// switchObjectToInt returns the position of _propertyid in the list, so transparent (7) is case 3
// and info (4) is case 4. For example, id 2 gives case 1, white text on the danger colour. An id
// with no match leaves _textcolor as it was.
case 0: {
_textcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_backcolor = col._successcolor(ba);
 break; }
case 1: {
_textcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_backcolor = col._dangercolor(ba);
 break; }
case 2: {
_textcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_backcolor = col._warningcolor(ba);
 break; }
case 3: {
_textcolor = col._secondarytextcolor(ba);
_backcolor = anywheresoftware.b4a.keywords.Common.Colors.Transparent;
 break; }
case 4: {
_textcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_backcolor = col._primarycolor(ba);
 break; }
case 5: {
_textcolor = col._defaulttextcolor(ba);
_backcolor = col._darkcolor(ba);
// The dark colour is replaced by one of two fixed values, chosen by main._layoutsuffix. Only an
// exact "LIGHT" picks the first.
if ((main._layoutsuffix /*String*/ ).equals("LIGHT")) { 
_backcolor = (int) (-7958890);
 }else {
_backcolor = (int) (-460294);
_textcolor = col._defaulttextcolor(ba);
 };
 break; }
case 6: {
_textcolor = col._outlinetextcolor(ba);
_backcolor = col._lightcolor(ba);
 break; }
}
;
// Filled draws the style colour with 10dip corners and no border. Unfilled uses the light colour
// and outline text for every style id.
if (_b) { 
_button.SetColorAndBorder(_backcolor,(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
 }else {
_textcolor = col._outlinetextcolor(ba);
_button.SetColorAndBorder(col._lightcolor(ba),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
 };
_button.setTextColor(_textcolor);
return "";
}
/**
 * A colour set here survives _setfilled only when the style id matches no case and the button is
 * filled.
 */
public String  _settextcolor(int _c) throws Exception{
_textcolor = _c;
return "";
}
public String  _setheight(int _h) throws Exception{
_height = _h;
return "";
}
public String  _setleft(int _l) throws Exception{
_left = _l;
return "";
}
/**
 * Replaces the style map with the copy parsed by xc. In this class it is only read back by
 * _getstylemap.
 */
public String  _setmap(anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
_stylemap = xc._parsestyles(ba,_m);
return "";
}
public String  _setwidth(int _w) throws Exception{
_width = _w;
return "";
}
/**
 * The font is applied only in _buildview, so a change shows after the next build.
 */
public String  _setfont(anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _newfont) throws Exception{
_font = _newfont;
return "";
}
/**
 * The scale goes through xc._getfont, the same way _initialize passes xc._defaultsize.
 */
public String  _setscale(float _mscale) throws Exception{
_font = xc._getfont(ba,_mscale);
return "";
}
/**
 * The text is kept for the next build and is also written to the label when the label already
 * exists.
 */
public String  _settext(String _s) throws Exception{
_text = _s;
if (_label.IsInitialized()) { 
_label.setText(anywheresoftware.b4a.BA.ObjectToCharSequence(_text));
 };
return "";
}
/**
 * Builds at most once, guarded by the base's initialized state. The build, draw, layout and show
 * aliases below call _buildview every time.
 */
public String  _show() throws Exception{
if (!_base.IsInitialized()) _buildview();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "SETMAP"))
	return _setmap((anywheresoftware.b4a.objects.collections.Map) args[0]);
if (BA.fastSubCompare(sub, "SHOW"))
	return _show();
return BA.SubDelegator.SubNotFound;
}
public java.util.HashMap<String, Object> _attrs = new java.util.HashMap<>();
/**
 * Each call wraps the base panel in a new B4XViewWrapper, so the size getters below report the
 * base, not the label.
 */
private anywheresoftware.b4a.objects.B4XViewWrapper _bv() throws Exception{ return ((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _base.getObject())); }
public int _getheight() throws Exception{ return _bv().getHeight(); }
public int getHeight() throws Exception{ return _bv().getHeight(); }
public anywheresoftware.b4a.objects.B4XViewWrapper _getview() throws Exception{ return _bv(); }
public anywheresoftware.b4a.objects.B4XViewWrapper getView() throws Exception{ return _bv(); }
public String _build() throws Exception{ _buildview(); return ""; }
public String build() throws Exception{ _buildview(); return ""; }
public String Build() throws Exception{ _buildview(); return ""; }
public String _setstyle(int _p0) throws Exception{ _setpropertyid(_p0); return ""; }
public String setStyle(int _p0) throws Exception{ _setpropertyid(_p0); return ""; }
public int _getwidth() throws Exception{ return _bv().getWidth(); }
public int getWidth() throws Exception{ return _bv().getWidth(); }
public anywheresoftware.b4a.objects.B4XViewWrapper _getpanel() throws Exception{ return _bv(); }
public anywheresoftware.b4a.objects.B4XViewWrapper getPanel() throws Exception{ return _bv(); }
public anywheresoftware.b4a.objects.B4XViewWrapper _asview() throws Exception{ return _bv(); }
public anywheresoftware.b4a.objects.B4XViewWrapper AsView() throws Exception{ return _bv(); }
public String setText(String _p0) throws Exception{ _settext(BA.ObjectToString(_p0)); return ""; }
/**
 * ObjectToNumber followed by an int cast drops the fraction, so 120.7 becomes 120.
 */
public String setWidth(Object _p0) throws Exception{ _setwidth((int) BA.ObjectToNumber(_p0)); return ""; }
public String _draw() throws Exception{ _buildview(); return ""; }
public String draw() throws Exception{ _buildview(); return ""; }
/**
 * Enabled and filled are the same flag, so disabling also switches to the light colours and stops
 * click forwarding.
 */
public String _setenabled(boolean _p0) throws Exception{ _setfilled(_p0); return ""; }
public boolean _getenabled() throws Exception{ return _filled; }
public boolean getEnabled() throws Exception{ return _filled; }
public String setButtonStyle(int _p0) throws Exception{ _setpropertyid(_p0); return ""; }
public String setFont(Object _p0) throws Exception{ _setfont((anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont) _p0); return ""; }
/**
 * Moves the base only once it is initialized. Before that the value is dropped.
 */
public String _settop(Object _p0) throws Exception{ if (_getbase().IsInitialized()) _bv().setTop((int) BA.ObjectToNumber(_p0)); return ""; }
public anywheresoftware.b4a.objects.B4XViewWrapper _view() throws Exception{ return _bv(); }
/**
 * Base top plus height: top 40 and height 50 give 90.
 */
public int getBottom() throws Exception{ return _bv().getTop() + _bv().getHeight(); }
public int getButtonHeight() throws Exception{ return _bv().getHeight(); }
public int getHeightOffset() throws Exception{ return _bv().getHeight(); }
public anywheresoftware.b4a.objects.B4XViewWrapper icon = null;
/**
 * The argument is not read, and the style always becomes info (4).
 */
public String setInfo(int _p0) throws Exception{ _setpropertyid(_btn_info); return ""; }
public String _setmargin(int _p0) throws Exception{ _setleft(_p0); return ""; } // the button's left inside its row
public String setMargin(int _p0) throws Exception{ _setleft(_p0); return ""; }
public String _buildlayout() throws Exception{ _buildview(); return ""; }
public anywheresoftware.b4a.objects.B4XViewWrapper getRoot() throws Exception{ return _bv(); }
public String _layout() throws Exception{ _buildview(); return ""; }
public String setCaption(Object _p0) throws Exception{ _settext(BA.ObjectToString(_p0)); return ""; }
public String _setcornerradius(Object _p0) throws Exception{ _attrs.put("cornerradius", _p0); return ""; }
public String _setdata(anywheresoftware.b4a.objects.collections.Map _p0) throws Exception{ _setmap(_p0); return ""; }
public String _setinfobutton(int _p0) throws Exception{ _setpropertyid(_btn_info); return ""; }
public String setMarginTop(Object _p0) throws Exception{ _setleft((int) BA.ObjectToNumber(_p0)); return ""; } // its callers' twins of setMargin: a width 20dip short, inset 10dip
/**
 * Like setMarginTop, this sets _left, the label's x offset, and not a top position.
 */
public String setTopMargin(Object _p0) throws Exception{ _setleft((int) BA.ObjectToNumber(_p0)); return ""; }
public String show() throws Exception{ _buildview(); return ""; }
public anywheresoftware.b4a.objects.B4XViewWrapper textLabel = null;
}
