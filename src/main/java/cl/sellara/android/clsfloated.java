/*
 * Builds a full-width floating panel that shows a title (drawn by clsdrawpanel) above a text
 * label, then sizes the panel to fit both. Callers run _initialize first, then the setters, which
 * only store values, then _addtoparent or _build, which lay out the views from those stored values
 * through _initializebase. Touches on the base panel raise "mBase" events that reach _mbase_click,
 * which passes _map to "<eventname>_Click" on the callback. callSub dispatches only SETMAP and
 * SHOW by name.
 */
package cl.sellara.android;

import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

public class clsfloated extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one sub table, loaded by the first instance to initialize.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.clsfloated");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches run _class_globals, which resets every field to its default before
        // _initialize assigns its own values.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", cl.sellara.android.clsfloated.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
public String _eventname = "";
public Object _callback = null;
public PanelWrapper _basepanel = null;
public B4XViewWrapper.XUI _xui = null;
public Object _tag = null;
public PanelWrapper _pnlcolorselected = null;
public PanelWrapper _pnlcolorswatches = null;
public B4XViewWrapper _xlbltext = null;
public Map _datamap = null;
public String _title = "";
public String _text = "";
public LabelWrapper _lbltext = null;
public clsdrawpanel _lbltitle = null;
public boolean _multiline = false;
public Map _map = null;
public B4XViewWrapper.B4XFont _font = null;
public int _textcolor = 0;
public int _extraheight = 0;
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

public String  _actionbaricon_click() throws Exception{
// The sender's tag text names the target sub, so a label tagged "Save" calls "Save_Click" on the
// callback with no arguments.
LabelWrapper lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) Common.Sender(ba));
// Forward the click to "<tag>_Click" on the callback, if it exists
if (lbl.IsInitialized() && B4XViewWrapper.XUI.SubExists(ba, _callback, BA.ObjectToString(lbl.getTag()) + "_Click", 0)) {
    Common.CallSubNew(ba, _callback, BA.ObjectToString(lbl.getTag()) + "_Click");
}
return "";
}
public String  _addtoparent(B4XViewWrapper parent) throws Exception{
// Builds the views first, so the panel's final size and position are known before it is added to
// the parent.
_initializebase();
parent.AddView(_basepanel.getObject(), _basepanel.getLeft(), _basepanel.getTop(), _basepanel.getWidth(), _basepanel.getHeight());
return "";
}
public String  _class_globals() throws Exception{
_eventname = "";
_callback = new Object();
_basepanel = new PanelWrapper();
_xui = new B4XViewWrapper.XUI();
_tag = new Object();
_pnlcolorselected = new PanelWrapper();
_pnlcolorswatches = new PanelWrapper();
_xlbltext = new B4XViewWrapper();
_datamap = new Map();
_text = "";
_title = "";
_lbltext = new LabelWrapper();
_lbltitle = new clsdrawpanel();
_multiline = false;
_map = new Map();
_font = new B4XViewWrapper.B4XFont();
_textcolor = 0;
_extraheight = 0;
return "";
}
public String  _designercreateview(PanelWrapper base, LabelWrapper lbl, Map props) throws Exception{
_basepanel = base;
_tag = base.getTag();
// The designer's original tag is kept in _tag before the base panel's tag is replaced by this
// instance.
_basepanel.setTag(this);
return "";
}
public String  _initializebase() throws Exception{
_basepanel.Initialize(ba, "mBase");
_basepanel.setTag(this);
_basepanel.setColor(0);
// The panel takes the full device layout width, and the text label later takes that width minus
// 15dip on each side.
_basepanel.setWidth(Common.GetDeviceLayoutValues(ba).Width);
try {
    _lbltitle._initialize(ba, this, "");
    _lbltitle._build(_title, xc._loadfont(ba, xc._fonttitle), _textcolor);
    _basepanel.AddView((View) _lbltitle._asview().getObject(), Common.DipToCurrent(15), 0, _lbltitle._getwidth(), _lbltitle._getheight());
    _lbltext.Initialize(ba, "");
    // The label starts 1dip high and only gets its real height once its text is measured.
    _basepanel.AddView(_lbltext.getObject(), Common.DipToCurrent(15), _lbltitle._getbottom(), _basepanel.getWidth() - Common.DipToCurrent(30), Common.DipToCurrent(1));
    _xlbltext = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbltext.getObject());
    _xlbltext.setFont(_font);
    _xlbltext.setTextColor(_textcolor);
    _xlbltext.setText(BA.ObjectToCharSequence(_text));
    // Ellipsizing at the end applies only to single-line text, where overflowing text is cut off.
    if (Common.Not(_multiline)) {
        _lbltext.setEllipsize("END");
    }
    _lbltext.setSingleLine(Common.Not(_multiline));
    StringUtils su = new StringUtils();
    // Measured after single-line mode is set, so the height matches how the text will actually
    // wrap.
    _xlbltext.setHeight(su.MeasureMultilineTextHeight(_lbltext.getObject(), BA.ObjectToCharSequence(_lbltext.getText())));
    _basepanel.setHeight(_lbltext.getHeight() + _lbltext.getTop());
    // Example at scale 1: a label at top 40 with height 20 gives 60, and with the default extra
    // height of 40 plus 15 the panel becomes 115.
    _basepanel.setHeight(_basepanel.getHeight() + _extraheight + Common.DipToCurrent(15));
    // Center the title and the text vertically in the panel
    double freeSpace = _basepanel.getHeight() - (_lbltext.getHeight() + _lbltitle._getheight());
    _lbltitle._settop((int) (freeSpace / 2.0));
    _lbltext.setTop(_lbltitle._getbottom() + Common.DipToCurrent(5));
} catch (Exception e) {
    // Errors are logged and not rethrown, so the panel can be left partly built.
    ba.setLastException(e);
    xc._logerror(ba, BA.ObjectToString(Common.LastException(ba)));
}
return "";
}
public PanelWrapper  _asview() throws Exception{
return _basepanel;
}
public int  _getheight() throws Exception{
return _basepanel.getHeight();
}
public Map  _getmap() throws Exception{
return _map;
}
public String  _initialize(BA _ba,Object _eventtarget,String _eventname) throws Exception{
innerInitialize(_ba);
this._eventname = _eventname;
_callback = _eventtarget;
_datamap.Initialize();
_map.Initialize();
_font = xc._getfont(ba, xc._fonttext);
_textcolor = col._gettextcolor(ba);
// Default extra height; _setextraheight can replace it before the layout runs.
_extraheight = Common.DipToCurrent(40);
return "";
}
public String  _mbase_click() throws Exception{
// The sub is called only if it exists and takes one argument, which receives the current _map.
if (B4XViewWrapper.XUI.SubExists(ba, _callback, _eventname + "_Click", 1)) {
    Common.CallSubNew2(ba, _callback, _eventname + "_Click", _map);
}
return "";
}
public String  _setfont(B4XViewWrapper.B4XFont font) throws Exception{
_font = font;
return "";
}
public String  _setmap(Map map) throws Exception{
_map = map;
return "";
}
public String  _setmultiline(boolean multiline) throws Exception{
_multiline = multiline;
return "";
}
public String  _settextcolor(int color) throws Exception{
_textcolor = color;
return "";
}
public String  _settitle(String title) throws Exception{
_title = title;
return "";
}
public String  _setextraheight(int height) throws Exception{
_extraheight = height;
return "";
}
public String  _show() throws Exception{
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Sets the sender so Common.Sender works inside the dispatched sub.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "SETMAP"))
	return _setmap((Map) args[0]);
if (BA.fastSubCompare(sub, "SHOW"))
	return _show();
return BA.SubDelegator.SubNotFound;
}
/**
 * _setmargin and _setshowicon store their values here under the keys "margin" and "showicon".
 */
public java.util.HashMap<String, Object> _attrs = new java.util.HashMap<>();
public java.util.Map _item = null;
/**
 * Copies _subtitle into the label text before laying out, so _subtitle must be set before this is
 * called.
 */
public String _build() throws Exception{ _text = _subtitle; _initializebase(); return ""; }
/**
 * Exposes the base panel as a cross-platform view wrapper.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _panel() throws Exception{ return ((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _asview().getObject())); }
public String _setmargin(Object _p0) throws Exception{ _attrs.put("margin", _p0); return ""; }
public String _setshowicon(boolean _p0) throws Exception{ _attrs.put("showicon", _p0); return ""; }
public String _subtitle = "";
}
