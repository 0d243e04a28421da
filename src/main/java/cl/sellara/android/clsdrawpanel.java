/*
 * Draws one line of text or an icon glyph onto an inner panel, sizes a base panel around it
 * (optionally as a rounded square), and forwards taps to a callback. _initialize must run first:
 * it sets up the runtime handle through innerInitialize, initializes the base panel _mbase, and
 * sets the defaults that _buildlabel reads (_maxwidth, _autosize, _backcolor). The drawing entry
 * points all end in _buildlabel: _drawtext with its many same-signature aliases, _seticon,
 * _settext and _setcolors. _buildlabel replaces the drawn content panel on each call. Size and
 * position getters read the base panel, and _mbase_click hands taps on to subs named after the
 * event name.
 */
package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clsdrawpanel extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by all instances: the first instance's innerInitialize fills it and
     * later instances reuse the cached sub table.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA handle only on the first call, then resets the globals by running
     * class_globals. In shell mode this happens directly through reflection, otherwise as a raised
     * event. Field values set earlier are therefore overwritten, which is why _initialize assigns
     * its defaults after calling this.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.clsdrawpanel");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", cl.sellara.android.clsdrawpanel.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _eventname = "";
public Object _eventtarget = null;
/**
 * Base panel the owner places in its layout; every size and position getter reads this view, and
 * _buildlabel resizes it.
 */
public anywheresoftware.b4a.objects.PanelWrapper _mbase = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public Object _dipscale = null;
public int _backcolor = 0;
/**
 * When true, _buildlabel turns the base into a square of 1.8 times its larger side.
 */
public boolean _autosize = false;
/**
 * Corner radius setting; SetColorAndBorder receives twice this value, and in square mode a value
 * of 0 is replaced by half the larger side.
 */
public int _corners = 0;
public Object _tag = null;
/**
 * Inner panel holding the drawn text; _buildlabel creates a new one on every call.
 */
public anywheresoftware.b4a.objects.PanelWrapper _content = null;
/**
 * Limit in pixels for text truncation and base width; _initialize sets it from 400 dip.
 */
public int _maxwidth = 0;
/**
 * When true, _buildlabel skips truncation, drawing and base sizing entirely.
 */
public boolean _autoresize = false;
public String _text = "";
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _font = null;
public int _textcolor = 0;
public String _imagename = "";
public boolean _enabled = true, _clickable = false;
public int _bordercolor = 0, _borderwidth = 0, _color = 0, _padding = 0, margin = 0, offset = 0;
public Object getPadding = null;
public java.util.Map _holder = null;
public b4a.example.dateutils _dateutils = null;
public cl.sellara.android.main _main = null;
public cl.sellara.android.xc _apputils = null;
public cl.sellara.android.col _col = null;
public cl.sellara.android.firebasemessaging _firebasemessaging = null;
public cl.sellara.android.keeprunningservice _keeprunningservice = null;
public cl.sellara.android.starter _starter = null;
public b4xpages _b4xpages = null;
public cl.sellara.android.b4xcollections _b4xcollections = null;
public cl.sellara.android.base64encodedecodeimage _base64encodedecodeimage = null;
public cl.sellara.android.httputils2service _httputils2service = null;
public cl.sellara.android.xuiviewsutils _xuiviewsutils = null;
public String  _base_resize(double _width,double _height) throws Exception{
return "";
}
public String  _class_globals() throws Exception{
_eventname = "";
_eventtarget = new Object();
_mbase = new anywheresoftware.b4a.objects.PanelWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_dipscale = new Object();
_backcolor = 0;
_autosize = false;
_corners = 0;
_tag = new Object();
_content = new anywheresoftware.b4a.objects.PanelWrapper();
_maxwidth = 0;
_autoresize = false;
_text = "";
_font = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont();
_textcolor = 0;
return "";
}
/**
 * Stores the colour and redraws the current text and font in it.
 */
public String  _setcolors(int _color) throws Exception{
_textcolor = _color;
_buildlabel(_text,_font,_color);
return "";
}
/**
 * Keeps only the base panel; the label and properties map are not read.
 */
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_mbase = _base;
return "";
}
public String  _buildlabel(String _msgtext,anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _fnt,int _labelcolor) throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _b4xbase = null;
anywheresoftware.b4a.objects.B4XCanvas _pnlcv = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _b4xrect = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sbtext = null;
anywheresoftware.b4a.objects.B4XViewWrapper _cv = null;
int _i = 0;
int _newdim = 0;
// An empty string becomes one space, so measuring, drawing and the truncation loop always work on
// at least one character.
if ((_msgtext).equals("")) { 
_msgtext = " ";
 };
// The font actually used is whatever xc._glyphfont returns for this text and font.
_fnt = xc._glyphfont(ba, _msgtext, _fnt);
_text = _msgtext;
_font = _fnt;
_textcolor = _labelcolor;
_content = (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup) anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreatePanel(ba,"").getObject());
_b4xbase = new anywheresoftware.b4a.objects.B4XViewWrapper();
_b4xbase = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _mbase.getObject());
// Removes the previous content panel, so repeated builds do not stack drawings.
_b4xbase.RemoveAllViews();
// The tag points back to this object, so code holding only the view can reach it.
_mbase.setTag((Object)(this));
// Added at 1x1 dip; its real size is set once the text has been measured.
_mbase.AddView((android.view.View)(_content.getObject()),(int) (0),(int) (0),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1)));
_pnlcv = new anywheresoftware.b4a.objects.B4XCanvas();
_content.setColor(__c.Colors.Transparent);
_pnlcv.Initialize((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _content.getObject()));
_b4xrect = _pnlcv.MeasureText(_msgtext,_fnt);
// Adds 4 dip of padding to the measured size. Example: a 80x18 px text rect at density 2 gives a
// 88x26 px panel.
_content.setWidth((int) (_b4xrect.getWidth()+__c.DipToCurrent((int) (4))));
_content.setHeight((int) (_b4xrect.getHeight()+__c.DipToCurrent((int) (4))));
// The canvas is initialized again after the resize so it matches the new size of _content.
_pnlcv.Initialize((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _content.getObject()));
_b4xrect = _pnlcv.MeasureText(_msgtext,_fnt);
if (_autoresize==__c.False) { 
if (_b4xrect.getWidth()>_maxwidth) { 
// shorten the text until it fits into maxWidth, then append an ellipsis
_sbtext = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sbtext.Initialize();
{
final int step22 = 1;
// Walks every character index from 0 to length-1, measuring the growing prefix each time.
final int limit22 = (int) (_msgtext.length()-1);
_i = (int) (0) ;
for (;_i <= limit22 ;_i = _i + step22 ) {
_sbtext.Append(BA.ObjectToString(_msgtext.charAt(_i)));
_b4xrect = _pnlcv.MeasureText(_sbtext.ToString(),_fnt);
if (_b4xrect.getWidth()>_maxwidth) { 
// Remove takes a start and an exclusive end, so this drops the last two characters to leave room
// for the ellipsis. Example: if "abcde" is the first prefix too wide (i=4), Remove(3,5) leaves
// "abc", which becomes "abc...".
_sbtext.Remove((int) (__c.Max(0,_i-1)),(int) (_i+1));
// ends the loop
_i = (int) (_msgtext.length()+1);
 };
 }
};
// The ellipsis can make the text slightly wider than _maxwidth; the base width clamp below absorbs
// that.
_msgtext = _sbtext.ToString()+"...";
_pnlcv.Initialize((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _content.getObject()));
_b4xrect = _pnlcv.MeasureText(_msgtext,_fnt);
_content.setWidth((int) (_b4xrect.getWidth()+__c.DipToCurrent((int) (4))));
_pnlcv.Initialize((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _content.getObject()));
 };
// With CENTER alignment, x is the panel's midpoint. The baseline y centres the measured box,
// because the rect's top is the negative offset above the baseline. Example: panel height 30, rect
// height 20, top -16 gives 15-10+16=21, plus 1 dip.
_pnlcv.DrawText(ba,_msgtext,(float) (_content.getWidth()/(double)2),(int) (_content.getHeight()/(double)2-_b4xrect.getHeight()/(double)2-_b4xrect.getTop())+__c.DipToCurrent((int) (1)),_fnt,_labelcolor,BA.getEnumFromString(android.graphics.Paint.Align.class,"CENTER"));
// The base gets the text width plus 4 dip, capped at _maxwidth; its height gets the text height
// plus 4 dip.
_mbase.setWidth((int) (_b4xrect.getWidth()+__c.DipToCurrent((int) (4))));
if (_mbase.getWidth()>_maxwidth) { 
_mbase.setWidth(_maxwidth);
 };
_mbase.setHeight((int) (_b4xrect.getHeight()+__c.DipToCurrent((int) (4))));
 };
if (_autosize) { 
// turn the base into a square that encloses the text, with rounded corners
_cv = new anywheresoftware.b4a.objects.B4XViewWrapper();
_cv = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _mbase.getObject());
// _cv wraps the same view as _mbase, so these resizes already apply to the base. Example: a 64x24
// base gives newdim 64, a 115x115 square, and corners 32.
_newdim = (int) __c.Max(_cv.getWidth(),_cv.getHeight());
_cv.setWidth((int) (1.8*_newdim));
_cv.setHeight((int) (1.8*_newdim));
if (_corners==0) { 
_corners = (int) (_newdim/(double)2);
 };
_mbase.setWidth(_cv.getWidth());
// The height also uses the width, keeping the base square.
_mbase.setHeight(_cv.getWidth());
// Centres the content panel inside the enlarged base on both axes.
_content.setLeft((int) ((_mbase.getWidth()-_content.getWidth())/(double)2));
_content.setTop((int) ((_mbase.getHeight()-_content.getHeight())/(double)2));
// Arguments are fill colour, border width 0, border colour 0 and radius _corners*2.
_cv.SetColorAndBorder(_backcolor,0,0,_corners*2);
 }else if(_corners>0) { 
// enlarge the base so the rounded corners do not cut the text
_cv = new anywheresoftware.b4a.objects.B4XViewWrapper();
_cv = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _mbase.getObject());
// Grows each side by three times the corner value. Example: _corners 6 adds 18 px to width and
// height.
_mbase.setWidth((int) (_mbase.getWidth()+3*_corners));
_mbase.setHeight((int) (_mbase.getHeight()+3*_corners));
_content.setLeft((int) ((_mbase.getWidth()-_content.getWidth())/(double)2));
_content.setTop((int) ((_mbase.getHeight()-_content.getHeight())/(double)2));
_cv.SetColorAndBorder(_backcolor,0,0,_corners*2);
 }else if(_backcolor!=__c.Colors.Transparent) { 
_mbase.setColor(_backcolor); // a background the caller gives, without corners
 };
return "";
}
public String  _seticon(String _icon,anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _fnt,int _color) throws Exception{
return _buildlabel(_icon,_fnt,_color);
}
/** Draws text with a font given as a B4XFont or a typeface and a colour given as a number. */
public String  _drawtext(String _t,Object _f,Object _color) throws Exception{
if (_f instanceof Number) _f = xc._iconfont(ba, BA.ObjectToNumber(_f)); // an icon given with its size
// A typeface, bare or inside a wrapper, is unwrapped and made into a font of fixed size 16.
if (!(_f instanceof anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont)) _f = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreateFont((android.graphics.Typeface) (_f instanceof anywheresoftware.b4a.AbsObjectWrapper ? ((anywheresoftware.b4a.AbsObjectWrapper<?>) _f).getObject() : _f), 16f);
// The colour may arrive as any number and is truncated to an int.
return _buildlabel(_t,(anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont) _f,(int) BA.ObjectToNumber(_color));
}
/**
 * These aliases all forward their arguments unchanged to _drawtext.
 */
public String  _settext(String _t,Object _f,Object _c) throws Exception{ return _drawtext(_t,_f,_c); }
public String  DrawText(String _t,Object _f,Object _c) throws Exception{ return _drawtext(_t,_f,_c); }
public String  _loadme(String _t,Object _f,Object _c) throws Exception{ return _drawtext(_t,_f,_c); }
public String  _setdrawabletext(String _t,Object _f,Object _c) throws Exception{ return _drawtext(_t,_f,_c); }
public String  _setcontent(String _t,Object _f,Object _c) throws Exception{ return _drawtext(_t,_f,_c); }
public String  _setlabel(String _t,Object _f,Object _c) throws Exception{ return _drawtext(_t,_f,_c); }
public String  setLabel(String _t,Object _f,Object _c) throws Exception{ return _drawtext(_t,_f,_c); }
public String  setStyle(String _t,Object _f,Object _c) throws Exception{ return _drawtext(_t,_f,_c); }
public String  _initializelabel(String _t,Object _f,Object _c) throws Exception{ return _drawtext(_t,_f,_c); }
public String  setText(String _t,Object _f,Object _c) throws Exception{ return _drawtext(_t,_f,_c); }
public String  setTitle(String _t,Object _f,Object _c) throws Exception{ return _drawtext(_t,_f,_c); }
public String  text(String _t,Object _f,Object _c) throws Exception{ return _drawtext(_t,_f,_c); }
public String  _build(String _t,Object _f,Object _c) throws Exception{ return _drawtext(_t,_f,_c); }
public String  _builddivider(String _t,Object _f,Object _c) throws Exception{ return _drawtext(_t,_f,_c); }
public String  setup(String _t,Object _f,Object _c) throws Exception{ return _drawtext(_t,_f,_c); }
public String  addText(String _t,Object _f,Object _c) throws Exception{ return _drawtext(_t,_f,_c); }
public String  draw(String _t,Object _f,Object _c) throws Exception{ return _drawtext(_t,_f,_c); }
public String  _setfont(String _t,Object _f,Object _c) throws Exception{ return _drawtext(_t,_f,_c); }
public String  _sethint(String _t,Object _f,Object _c) throws Exception{ return _drawtext(_t,_f,_c); }
public String  _setpanelstyle(String _t,Object _f,Object _c) throws Exception{ return _drawtext(_t,_f,_c); }
/**
 * Each alias returns a new wrapper over the same base view.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper  _getpanel() throws Exception{ return _asview(); }
public anywheresoftware.b4a.objects.B4XViewWrapper  getPanel() throws Exception{ return _asview(); }
public anywheresoftware.b4a.objects.B4XViewWrapper  _getview() throws Exception{ return _asview(); }
public anywheresoftware.b4a.objects.B4XViewWrapper  getView() throws Exception{ return _asview(); }
public anywheresoftware.b4a.objects.B4XViewWrapper  _getbase() throws Exception{ return _asview(); }
public anywheresoftware.b4a.objects.B4XViewWrapper  getBaseView() throws Exception{ return _asview(); }
public anywheresoftware.b4a.objects.B4XViewWrapper  _getbasepanel() throws Exception{ return _asview(); }
public anywheresoftware.b4a.objects.B4XViewWrapper  _getpanelview() throws Exception{ return _asview(); }
public anywheresoftware.b4a.objects.B4XViewWrapper  _panel() throws Exception{ return _asview(); }
public anywheresoftware.b4a.objects.B4XViewWrapper  _parentview() throws Exception{ return _asview(); }
/**
 * These width aliases all report the base panel's current width.
 */
public int  getWidth() throws Exception{ return _getwidth(); }
public int  getLabelWidth() throws Exception{ return _getwidth(); }
public int  getIconWidth() throws Exception{ return _asview().getLeft() + _getwidth(); } // how far the icon reaches in its parent (the toast lays its divider and text beside it)
public int  getBaseWidth() throws Exception{ return _getwidth(); }
public int  getBodyWidth() throws Exception{ return _getwidth(); }
public int  getTextWidth() throws Exception{ return _getwidth(); }
public int  _getdrawwidth() throws Exception{ return _getwidth(); }
public int  _getviewwidth() throws Exception{ return _getwidth(); }
public int  getHeight() throws Exception{ return _getheight(); }
public int  getBaseHeight() throws Exception{ return _getheight(); }
public int  _getbaseheight() throws Exception{ return _getheight(); }
public int  _getcontentheight() throws Exception{ return _getheight(); }
public int  _getviewheight() throws Exception{ return _getheight(); }
public int  _getdrawheight() throws Exception{ return _getheight(); }
public int  getBodyHeight() throws Exception{ return _getheight(); }
public int  getItemHeight() throws Exception{ return _getheight(); }
public int  getRowHeight() throws Exception{ return _getheight(); }
public int  getTextHeight() throws Exception{ return _getheight(); }
public int  _getlineheight() throws Exception{ return _getheight(); }
public int  getBottom() throws Exception{ return _getbottom(); }
public int  getViewBottom() throws Exception{ return _getbottom(); }
public int  getViewTop() throws Exception{ return _gettop(); }
public int  getIconTop() throws Exception{ return _asview().getTop(); } // where the icon is laid in its parent: the toast lays its text level with it
public int  getHeightOffset() throws Exception{ return _getheight(); } // what sits below the panel starts here
/**
 * Always 0, whatever _borderwidth holds.
 */
public int  getBorderWidth() throws Exception{ return 0; }
public String  _getimagename() throws Exception{ return _imagename; }
/**
 * Since _mbase_click passes _tag to the ClickValue sub, a tap then hands on the image name.
 */
public String  _setimagename(String _n) throws Exception{ _imagename = _n; _tag = _n; return ""; } // the image is what a tap hands on
public anywheresoftware.b4a.objects.B4XViewWrapper  _asview() throws Exception{
return (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _mbase.getObject());
}
public int  _getbottom() throws Exception{
// Bottom edge in the parent: top plus height.
return (int) (_mbase.getTop()+_mbase.getHeight());
}
public int  _getheight() throws Exception{
return _mbase.getHeight();
}
public int  _getleft() throws Exception{
return _mbase.getLeft();
}
public int  _getright() throws Exception{
return (int) (_mbase.getLeft()+_mbase.getWidth());
}
public String  _gettext() throws Exception{
return _text;
}
public int  _gettop() throws Exception{
return _mbase.getTop();
}
public Object  getTag() throws Exception{
return _tag;
}
public int  _getwidth() throws Exception{
return _mbase.getWidth();
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname) throws Exception{
// Must run before the fields below are set, since it resets the globals.
innerInitialize(_ba);
this._eventname = _eventname;
_eventtarget = _callback;
// With a non-empty event name the base raises events under the prefix "mBase", which routes taps
// to _mbase_click; with an empty name it raises none.
if ((_eventname).equals("") == false) { 
_mbase.Initialize(ba,"mBase");
 }else {
_mbase.Initialize(ba,"");
 };
_autoresize = __c.False;
_mbase.setTag((Object)(this));
// Converted to pixels by xc._diptopixels, so _maxwidth compares directly with measured text
// widths.
_maxwidth = xc._diptopixels(ba,400.0);
_autosize = __c.False;
_backcolor = __c.Colors.Transparent;
return "";
}
public String  _mbase_click() throws Exception{
// Both subs are looked up separately, so a target can get the plain Click, the ClickValue with
// _tag, or both, in that order.
if (_xui.SubExists(ba,_eventtarget,_eventname+"_Click",(int) (0))) { 
__c.CallSubNew(ba,_eventtarget,_eventname+"_Click");
 };
if (_xui.SubExists(ba,_eventtarget,_eventname+"_ClickValue",(int) (1))) { 
__c.CallSubNew2(ba,_eventtarget,_eventname+"_ClickValue",_tag);
 };
return "";
}
/**
 * These setters change the base directly without redrawing; the next _buildlabel resizes the base
 * again.
 */
public String  _setheight(int _height) throws Exception{
_mbase.setHeight(_height);
return "";
}
public String  _setleft(int _left) throws Exception{
_mbase.setLeft(_left);
return "";
}
public String  _settop(int _top) throws Exception{
_mbase.setTop(_top);
return "";
}
public String  _settag(Object _newtag) throws Exception{
_tag = _newtag;
return "";
}
public String  _setwidth(int _width) throws Exception{
_mbase.setWidth(_width);
return "";
}
/**
 * One-argument overload: keeps the stored font and colour and redraws.
 */
public String  _settext(String _newtext) throws Exception{
_text = _newtext;
_buildlabel(_text,_font,_textcolor);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender for the called sub to read.
BA.senderHolder.set(sender);
// Only BASE_RESIZE is dispatched here, with both arguments converted to double; any other name
// returns SubNotFound.
if (BA.fastSubCompare(sub, "BASE_RESIZE"))
	return _base_resize(((Number)args[0]).doubleValue(), ((Number)args[1]).doubleValue());
return BA.SubDelegator.SubNotFound;
}
}
