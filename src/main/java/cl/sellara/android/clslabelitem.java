/*
 * Builds one list row on a base panel: a thin line at the top, a short bullet line with a dot, an
 * icon label to the right of the bullet, a text label below it, an optional divider panel and a
 * small tick square near the right edge. `_initialize` must run first, because it creates the
 * runtime context, resets every field and sets default fonts and colours. The setters mostly just
 * store values, and `_buildlayout` (or `_attachto`, `build`, `fillGaps`) reads them to recreate
 * every child view. A few setters also push text or visibility straight into views that already
 * exist. Clicks on the base panel and the tick are forwarded to the event module as subs named
 * after `_subname`.
 */
package cl.sellara.android;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clslabelitem extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * The sub lookup table is static, so it is loaded on the first instance and then shared by all
     * later instances of the class.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * The BA context is created only when `ba` is still null, but the class-globals step below
     * runs on every call, so each `_initialize` resets every field to a fresh default.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.clslabelitem");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
            this.getClass().getMethod("_class_globals", clslabelitem.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
	
	/**
	 * Rebuilds the layout first, so `_mbase` already has its full device width and computed
	 * height, then adds it to the picker at the base panel's own current position and size.
	 */
	public String _attachto(B4XViewWrapper pvPicker) throws Exception {
	    _buildlayout();
	    pvPicker.AddView(_mbase.getObject(), _mbase.getLeft(), _mbase.getTop(), _mbase.getWidth(), _mbase.getHeight()); 
	    return "";
	}
public Common __c = null;
/**
 * Creates fresh wrappers and empty defaults for every field; the field declarations below start as
 * null, so this must run before any getter or setter touches them.
 */
public String _class_globals() throws Exception{
_drawpanel = new clsdrawpanel();
_iconlabel = new xuilabel();
_textlabel = new xuilabel();
_tickpanel = new clsdrawpanel();
_subname = "";
_eventmodule = new Object();
_mbase = new PanelWrapper();
_showicon = false;
_xui = new B4XViewWrapper.XUI();
_originaltag = new Object();
_leftpanel = new PanelWrapper();
_rightpanel = new PanelWrapper();
_downtime = 0L;
_uptime = 0L;
_viewwrapper = new B4XViewWrapper();
_datamap = new Map();
_badgemenu = new clsbadgermenu();
_ticklabel = new PanelWrapper();
_summarytext = "";
_fontvalue = new B4XViewWrapper.B4XFont();
_colorvalue = 0;
_textvalue = "";
_icontext = "";
_visibleflag = true;
_textdirty = false;
_clicktag = new Object();
_gapwidth = 0;
_propertymap = new Map();
_captiontext = "";
_lbltitle = new LabelWrapper();
_titlefont = new B4XViewWrapper.B4XFont();
_lblsubtitle = new LabelWrapper();
_titlecolor = 0;
_subtitlefont = new B4XViewWrapper.B4XFont();
_topvalue = 0;
_lbltick = new LabelWrapper();
_badgetext = "";
_lblbadge = new LabelWrapper();
_iconvisible = false;
_badgefont = new B4XViewWrapper.B4XFont();
_badgecolor = 0;
_hinttext = "";
_leftvalue = 0;
_hinttextcolorname = "";
_summarycolor = 0;
_separatorpanel = new clsdrawpanel();
return "";
}
/**
 * Adopts a designer-created panel as the base, keeps the panel's earlier tag in `_originaltag` and
 * tags the panel with this item.
 */
public String  _designercreateview(PanelWrapper _pbase,LabelWrapper _lbltitle,Map _props) throws Exception{
_mbase = _pbase;
_originaltag = _pbase.getTag();
_mbase.setTag(this);
return "";
}
/**
 * Removes all child views and rebuilds them, so it can be called again after setters change.
 * Example: with a 1080 px base and 10dip equal to 30 px, the right edge is 1050.
 */
public String  _buildlayout() throws Exception{
_mbase.RemoveAllViews();
_mbase.setColor(col._getoverlaycolor(ba));
_mbase.setWidth(Common.GetDeviceLayoutValues(ba).Width);
int _rightedge = _mbase.getWidth() - Common.DipToCurrent(10);
_lblsubtitle.Initialize(ba,"");
_viewwrapper = (B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_lblsubtitle.getObject())));
// thin line across the top of the item
_mbase.AddView(_lblsubtitle.getObject(),Common.DipToCurrent(20),_leftvalue,Common.PerXToCurrent(300.0F,ba),Common.DipToCurrent(3));
// This label is only 3dip tall and is the thin top line; its top is `_leftvalue`, so that value
// acts as the row's top margin.
_lblsubtitle.setSingleLine(true);
// The icon label is always created, since the bullet and text label are placed from it.
_iconlabel._initialize(ba,this,"",Common.createMap(new Object[]{"TextColor",_titlecolor,"Font",_subtitlefont,"Text",_badgetext,"Extend","BOTH","SingleLine",false,"MaxWidth",xc._gettextwidth(ba,70.0)-Common.DipToCurrent(20)}));
// The icon label shows `_badgetext` in the title colour and subtitle font. It is first placed at
// 20dip and later shifted right past the bullet.
_mbase.AddView((View) _iconlabel._getbase().getObject(),Common.DipToCurrent(20),_leftvalue,_iconlabel._getwidth(),_iconlabel._getheight());
// bullet: a short line with a dot at its left end, drawn before the title
B4XViewWrapper _bullet = B4XViewWrapper.XUI.CreatePanel(ba,"");
// The bullet panel has the same top and height as the icon label, so the line and dot drawn at
// half its height line up with the icon text.
_mbase.AddView((View) _bullet.getObject(),Common.DipToCurrent(20),_iconlabel._gettop(),Common.DipToCurrent(35),_iconlabel._getheight());
B4XCanvas _canvas = new B4XCanvas();
_canvas.Initialize(_bullet);
// Horizontal line from x 0 to 30dip at mid-height, in the title colour and 1dip thick.
_canvas.DrawLine(0.0F,(float) (_iconlabel._getheight()/2.0),Common.DipToCurrent(30),(float) (_iconlabel._getheight()/2.0),_titlecolor,Common.DipToCurrent(1));
// Filled circle of radius 4dip centred at 4dip, so the dot touches the bullet's left edge.
_canvas.DrawCircle(Common.DipToCurrent(4),(float) (_iconlabel._getheight()/2.0),Common.DipToCurrent(4),_titlecolor,true,0.0F);
_canvas.Invalidate();
// Invalidate pushes the drawing to the panel before the canvas is released.
_canvas.Release();
// Example: bullet left 20dip plus width 35dip plus a 5dip gap puts the icon label at 60dip.
_iconlabel._getbase().setLeft(_bullet.getLeft()+_bullet.getWidth()+Common.DipToCurrent(5));
// The text label uses `_topvalue` as its text colour, together with the title font and
// `_textvalue`.
_textlabel._initialize(ba,this,"",Common.createMap(new Object[]{"TextColor",_topvalue,"Font",_titlefont,"Text",_textvalue,"Extend","BOTH","SingleLine",false,"MaxWidth",xc._gettextwidth(ba,100.0)-Common.DipToCurrent(20)}));
// The text label is aligned with the bullet at 20dip rather than with the shifted icon label, and
// sits 8dip below the icon label's bottom.
_mbase.AddView((View) _textlabel._getbase().getObject(),Common.DipToCurrent(20),_iconlabel._getbottom()+Common.DipToCurrent(8),_textlabel._getwidth(),_textlabel._getheight());
// The divider panel is always initialized, but it is added only after `_setsummarytext` has set
// `_textdirty`.
_drawpanel._initialize(ba,this,"");
if (_textdirty) {
_drawpanel._builddivider(_summarytext,_fontvalue,_colorvalue);
// icon right of the title, vertically centred on it
_mbase.AddView((View) _drawpanel._getbase().getObject(),_iconlabel._getright()+Common.DipToCurrent(3),(int) (_iconlabel._gettop()+(_iconlabel._getheight()-_drawpanel._getheight())/2.0),_drawpanel._getwidth(),_drawpanel._getheight());
}
_lbltick.Initialize(ba,"");
// `_leftvalue` is added again below the text label, giving equal top and bottom margins. Example:
// text bottom 120 and `_leftvalue` 16 give a height of 136.
_mbase.setHeight(_textlabel._getbottom()+_leftvalue);
_ticklabel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba,"").getObject());
// A 15dip square placed 30dip in from the right edge. Example: right edge 1050 minus 90 px puts
// its left at 960.
_mbase.AddView((View) _ticklabel.getObject(),_rightedge-Common.DipToCurrent(30),(int) ((_mbase.getHeight()-_ticklabel.getHeight())/2.0),Common.DipToCurrent(15),Common.DipToCurrent(15));
// Recomputes the top now that `AddView` has set the 15dip height. Example: a 136-tall row and a 45
// px square give a top of 45.
_ticklabel.setTop((int) ((_mbase.getHeight()-_ticklabel.getHeight())/2.0));
// The badge menu draws into the tick square using the icon-visible flag and the checked colour.
_badgemenu._setbadge((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _ticklabel.getObject()),_iconvisible,col._getcheckedcolor(ba));
return "";
}
public boolean  _getvisible() throws Exception{
return _visibleflag;
}
public B4XViewWrapper  _getticklabel() throws Exception{
return (B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_ticklabel.getObject())));
}
public PanelWrapper  _getbase() throws Exception{
return _mbase;
}
/**
 * Bottom edge in the parent: top plus height.
 */
public int  _getbottom() throws Exception{
return _mbase.getTop()+_mbase.getHeight();
}
public int  _getheight() throws Exception{
return _mbase.getHeight();
}
public String  _gethinttextcolorname() throws Exception{
return _hinttextcolorname;
}
public LabelWrapper  _getsubtitlelabel() throws Exception{
return _lblsubtitle;
}
public LabelWrapper  _gettitlelabel() throws Exception{
return _lbltitle;
}
public int  _getleft() throws Exception{
return _mbase.getLeft();
}
public Map  _getmap() throws Exception{
return _propertymap;
}
/**
 * Right edge in the parent: left plus width.
 */
public int  _getright() throws Exception{
return _mbase.getLeft()+_mbase.getWidth();
}
public String  _getcaption() throws Exception{
return _captiontext;
}
public boolean  _geticonvisible() throws Exception{
return _iconvisible;
}
/**
 * The guide flag is stored in `_showicon`.
 */
public boolean  _getguide() throws Exception{
return _showicon;
}
public int  _gettopvalue() throws Exception{
return _topvalue;
}
public int  _gettop() throws Exception{
return _mbase.getTop();
}
public Object  _getclicktag() throws Exception{
return _clicktag;
}
public int  _getwidth() throws Exception{
return _mbase.getWidth();
}
/**
 * Calls the event module's `<name>_Tick` sub with the property map, but only when a one-argument
 * sub of that name exists; otherwise nothing happens.
 */
public String  _hastick_click() throws Exception{
if (B4XViewWrapper.XUI.SubExists(ba,_eventmodule,_subname+"_Tick",1)) { 
Common.CallSubNew2(ba,_eventmodule,_subname+"_Tick",_propertymap);
}
return "";
}
/**
 * Must be called before anything else. Besides resetting all fields, it sets `_leftvalue` back to
 * 0, so `_setleftvalue` calls only count if made afterwards.
 */
public String  _initialize(BA _ba,Object _evt,String _name) throws Exception{
innerInitialize(_ba);
_leftvalue = 0;
_subname = _name;
_eventmodule = _evt;
_datamap.Initialize();
_badgefont = xc._getfont(ba,xc._font_default);
_badgecolor = col._getdefaultcolor(ba);
_hinttext = xc._geticontext(ba,983340);
_titlecolor = col._gettitlecolor(ba);
_propertymap.Initialize();
_badgemenu._initialize(ba);
_fontvalue = xc._getfont(ba,xc._font_title);
_colorvalue = col._geticoncolor(ba);
_topvalue = col._gettextcolor(ba);
_subtitlefont = xc._gettitlefont(ba,(float) (xc._line_height*1.2));
_titlefont = xc._gettextfont(ba,xc._font_title);
// size the shared screen rect once, from a sample icon panel
if (main._screenrect.getLeft()==0.0F) { 
clsdrawpanel _c = new clsdrawpanel();
_c._initialize(ba,this,"");
_c._builddivider(xc._geticontext(ba,983484),_fontvalue,_colorvalue);
main._screenrect.setWidth((float) (_c._getheight()*1.5));
main._screenrect.setHeight((float) (_c._getheight()*1.5));
}
// The event name "mBase" routes this panel's clicks to `_mbase_click`, and the tag lets handlers
// get back to this item.
_mbase.Initialize(ba,"mBase");
_mbase.setTag(this);
return "";
}
/**
 * Calls `<name>_Click` with the click tag, only when a one-argument sub of that name exists in the
 * event module.
 */
public String  _mbase_click() throws Exception{
if (B4XViewWrapper.XUI.SubExists(ba,_eventmodule,_subname+"_Click",1)) { 
Common.CallSubNew2(ba,_eventmodule,_subname+"_Click",_clicktag);
}
return "";
}
/**
 * Always stores the flag, but changes a view only when the separator panel has been initialized.
 */
public String  _setvisible(boolean _v) throws Exception{
_visibleflag = _v;
if (_separatorpanel.IsInitialized()) { 
_viewwrapper = _separatorpanel._getbase();
_viewwrapper.setVisible(_v);
}
return "";
}
/**
 * Only stores the gap width.
 */
public String  setPadding(int _width) throws Exception{
_gapwidth = _width;
return "";
}
/**
 * Marks the text dirty so the next layout build adds the divider panel; only a new `_initialize`
 * clears this flag.
 */
public String  _setsummarytext(String _text) throws Exception{
_summarytext = _text;
_textdirty = true;
return "";
}
/**
 * This and the other plain colour and font setters take effect only at the next `_buildlayout`.
 */
public String  _setcolorvalue(int _clor) throws Exception{
_colorvalue = _clor;
return "";
}
public String  _setfontvalue(B4XViewWrapper.B4XFont _xfont) throws Exception{
_fontvalue = _xfont;
return "";
}
public String  _sethinttextcolorname(String _name) throws Exception{
_hinttextcolorname = _name;
return "";
}
public String  _setmap(Map _m) throws Exception{
_propertymap = _m;
return "";
}
/**
 * Updates the thin top label at once when `_buildlayout` has already initialized it; otherwise the
 * text is only stored.
 */
public String  _seticontext(String _text) throws Exception{
_icontext = _text;
if (_lblsubtitle.IsInitialized()) { 
_viewwrapper = (B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_lblsubtitle.getObject())));
_viewwrapper.setText(BA.ObjectToCharSequence(_icontext));
}
return "";
}
public String  _settitlecolor(int _clor) throws Exception{
_titlecolor = _clor;
return "";
}
public String  _setsubtitlefont(B4XViewWrapper.B4XFont _xfont) throws Exception{
_subtitlefont = _xfont;
return "";
}
/**
 * The stored value becomes the icon label's text on the next build, and it also updates `_lbltick`
 * at once when that label has been initialized.
 */
public String  _setbadgetext(String _bt) throws Exception{
_badgetext = _bt;
if (_lbltick.IsInitialized()) { 
_viewwrapper = (B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_lbltick.getObject())));
_viewwrapper.setText(BA.ObjectToCharSequence(_badgetext));
}
return "";
}
public String  _sethinttext(String _text) throws Exception{
_hinttext = _text;
return "";
}
public String  _setbadgecolor(int _clor) throws Exception{
_badgecolor = _clor;
return "";
}
/**
 * The value also goes to the badge menu on the next build; the tick panel's visibility is set only
 * once that panel is initialized.
 */
public String  _seticonvisible(boolean _v) throws Exception{
_iconvisible = _v;
if (_tickpanel.IsInitialized()) { 
_viewwrapper = _tickpanel._getbase();
_viewwrapper.setVisible(_iconvisible);
}
return "";
}
public String  _setbadgefont(B4XViewWrapper.B4XFont _xfont) throws Exception{
_badgefont = _xfont;
return "";
}
public String  _setguide(boolean _v) throws Exception{
_showicon = _v;
if (_tickpanel.IsInitialized()) { 
_tickpanel._getbase().setVisible(_showicon);
}
return "";
}
/**
 * The text label picks up `_textvalue` at the next build; `_lbltitle` is updated only if it has
 * been initialized.
 */
public String  _settextvalue(String _text) throws Exception{
_textvalue = _text;
if (_lbltitle.IsInitialized()) { 
_viewwrapper = (B4XViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (_lbltitle.getObject())));
_viewwrapper.setText(BA.ObjectToCharSequence(_textvalue));
}
return "";
}
public String  _settopvalue(int _value) throws Exception{
_topvalue = _value;
return "";
}
public String  _settitlefont(B4XViewWrapper.B4XFont _xfont) throws Exception{
_titlefont = _xfont;
return "";
}
public String  _settop(int _top) throws Exception{
_mbase.setTop(_top);
return "";
}
public String  _setclicktag(Object _tag) throws Exception{
_clicktag = _tag;
return "";
}
/**
 * Used as both the top offset and the bottom margin in `_buildlayout`; it must be called after
 * `_initialize`.
 */
public String  _setleftvalue(int _slide) throws Exception{
_leftvalue = _slide;
return "";
}
/**
 * Returns an empty string and changes nothing.
 */
public String  _show() throws Exception{
return "";
}
/**
 * Records the sender before dispatching. Only SETMAP and SHOW are matched; any other name returns
 * `SubNotFound`.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(method, "SETMAP")) {
return _setmap((Map) args[0]);
}
if (BA.fastSubCompare(method, "SHOW")) {
return _show();
}
return BA.SubDelegator.SubNotFound;
}
public clsdrawpanel _drawpanel = null;
public xuilabel _iconlabel = null;
public xuilabel _textlabel = null;
public clsdrawpanel _tickpanel = null;
public String _subname = "";
public Object _eventmodule = null;
public PanelWrapper _mbase = null;
public boolean _showicon = false;
public B4XViewWrapper.XUI _xui = null;
public Object _originaltag = null;
public PanelWrapper _leftpanel = null;
public PanelWrapper _rightpanel = null;
public long _downtime = 0L;
public long _uptime = 0L;
public B4XViewWrapper _viewwrapper = null;
public Map _datamap = null;
public clsbadgermenu _badgemenu = null;
public PanelWrapper _ticklabel = null;
public String _summarytext = "";
public B4XViewWrapper.B4XFont _fontvalue = null;
public int _colorvalue = 0;
public String _textvalue = "";
public String _icontext = "";
public boolean _visibleflag = false;
public boolean _textdirty = false;
public Object _clicktag = null;
public int _gapwidth = 0;
public Map _propertymap = null;
public String _captiontext = "";
public LabelWrapper _lbltitle = null;
public B4XViewWrapper.B4XFont _titlefont = null;
public LabelWrapper _lblsubtitle = null;
public int _titlecolor = 0;
public B4XViewWrapper.B4XFont _subtitlefont = null;
public int _topvalue = 0;
public LabelWrapper _lbltick = null;
public String _badgetext = "";
public LabelWrapper _lblbadge = null;
public boolean _iconvisible = false;
public B4XViewWrapper.B4XFont _badgefont = null;
public int _badgecolor = 0;
public String _hinttext = "";
public int _leftvalue = 0;
public String _hinttextcolorname = "";
public int _summarycolor = 0;
public clsdrawpanel _separatorpanel = null;
public dateutils _dateutils = null;
public main _main = null;
public xc _apputils = null;
public col _colors = null;
public firebasemessaging _firebasemessaging = null;
public keeprunningservice _keeprunning = null;
public starter _starter = null;
public b4xpages _pages = null;
public b4xcollections _collections = null;
public base64encodedecodeimage _base64codec = null;
public httputils2service _httpservice = null;
public xuiviewsutils _xuiviewsutils = null;
/**
 * Holds values from `setBackground` and `setSingleLine` under the keys "background" and
 * "singleline".
 */
public java.util.HashMap<String, Object> _attrs = new java.util.HashMap<>();
/**
 * Wraps the base panel in a new `B4XViewWrapper` on each call.
 */
private anywheresoftware.b4a.objects.B4XViewWrapper _bv() throws Exception{ return ((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _getbase().getObject())); }
public anywheresoftware.b4a.objects.B4XViewWrapper getPanel() throws Exception{ return _bv(); }
public String setText(String _p0) throws Exception{ _settextvalue(BA.ObjectToString(_p0)); return ""; }
public String build() throws Exception{ _buildlayout(); return ""; }
/**
 * Same as `build`: a full rebuild of the layout.
 */
public String fillGaps() throws Exception{ _buildlayout(); return ""; }
public int getFinalHeight() throws Exception{ return _getheight(); }
public String setBackground(Object _p0) throws Exception{ _attrs.put("background", _p0); return ""; }
public String setCaption(Object _p0) throws Exception{ _captiontext = BA.ObjectToString(_p0); return ""; }
/**
 * Routes to the badge text, which becomes the icon label's text on the next build.
 */
public String setLabel(Object _p0) throws Exception{ _setbadgetext(BA.ObjectToString(_p0)); return ""; }
public String setSingleLine(Object _p0) throws Exception{ _attrs.put("singleline", _p0); return ""; }
}
