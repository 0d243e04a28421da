/*
 * A title bar built in code: it keeps title text and layout options, then builds a transparent
 * panel as wide as the device holding one label whose height follows the measured text.
 * _initialize must run first, because it resets every field and then sets the owner and a 40dip
 * default padding. The setters only store values, and nothing is laid out until _createbase runs
 * through _show, _build, _draw, _render, _addtoparent or _setcontainer. The alias setters write
 * flags into _attrs, where _createbase reads only "bold". A click from a tagged label is passed to
 * the owner's "<tag>_Click" sub.
 */
package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clstitle extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static cache of this class's subs, shared by every instance; it is filled from the class
     * once, on the first instance's initialization, and reused afterwards.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only when none exists yet, then always runs class_globals, so every field
     * goes back to its default each time this is called.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.clstitle");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked by reflection; otherwise it is raised as the
        // "class_globals" event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", cl.sellara.android.clstitle.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Set by _initialize, separate from _eventnameproperty, which is what _geteventname returns.
 */
public String _eventname = "";
public Object _propertyid = null;
public anywheresoftware.b4a.objects.PanelWrapper _mbase = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public Object _owner = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _label = null;
public anywheresoftware.b4a.objects.collections.Map _datamap = null;
public boolean _multiline = false;
public String _text = "";
public String _eventnameproperty = "";
public int _padding = 0;
/**
 * _frame is the label view itself; _label wraps the same view as a B4XView so alignment, font and
 * bounds calls can be used.
 */
public anywheresoftware.b4a.objects.LabelWrapper _frame = null;
public String _textalignment = "";
/**
 * _textwidth and _textheight hold the text bounds measured by the last _createbase.
 */
public int _textwidth = 0;
public int _textheight = 0;
public b4a.example.dateutils _dateutils = null;
public cl.sellara.android.main _main = null;
public cl.sellara.android.xc _apputils = null;
public cl.sellara.android.col _col = null;
public cl.sellara.android.firebasemessaging _firebasemessaging = null;
public cl.sellara.android.keeprunningservice _keeprunningservice = null;
public cl.sellara.android.starter _starter = null;
public cl.sellara.android.b4xpages _b4xpages = null;
public cl.sellara.android.b4xcollections _b4xcollections = null;
public cl.sellara.android.base64encodedecodeimage _base64encodedecodeimage = null;
public cl.sellara.android.httputils2service _httputils2service = null;
public cl.sellara.android.xuiviewsutils _xuiviewsutils = null;
public String  _actionbaricon_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
// The sender must be a TextView or the cast fails; its tag names the target, e.g. tag "Back" calls
// the owner's "Back_Click" with no arguments, and nothing happens if that sub doesn't exist.
_lbl = (anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
// Forward the click to "<tag>_Click" on the callback owner, if it exists
if (_lbl.IsInitialized() && _xui.SubExists(ba,_owner,BA.ObjectToString(_lbl.getTag())+"_Click",(int) (0))) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_owner,BA.ObjectToString(_lbl.getTag())+"_Click");
 };
return "";
}
/**
 * Builds a fresh base each call, then adds it at the base's own left, top, width and height, where
 * height is label height plus padding.
 */
public String  _addtoparent(anywheresoftware.b4a.objects.B4XViewWrapper _parent) throws Exception{
_createbase();
_parent.AddView((android.view.View)(_mbase.getObject()),_mbase.getLeft(),_mbase.getTop(),_mbase.getWidth(),_mbase.getHeight());
return "";
}
/**
 * Defaults: empty text, single line, horizontal alignment "LEFT", padding 0 until _initialize sets
 * it.
 */
public String  _class_globals() throws Exception{
_eventname = "";
_propertyid = new Object();
_mbase = new anywheresoftware.b4a.objects.PanelWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_owner = new Object();
_label = new anywheresoftware.b4a.objects.B4XViewWrapper();
_datamap = new anywheresoftware.b4a.objects.collections.Map();
_multiline = false;
_text = "";
_eventnameproperty = "";
_padding = 0;
_frame = new anywheresoftware.b4a.objects.LabelWrapper();
_textalignment = "LEFT";
_textwidth = 0;
_textheight = 0;
return "";
}
/**
 * Only the base panel is kept; the label and props arguments are not read.
 */
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_mbase = _base;
return "";
}
// Builds the base panel with the title label and sizes it to the text
public String  _createbase() throws Exception{
anywheresoftware.b4a.objects.StringUtils _utils = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _r = null;
// The panel's tag is set to this instance, and its width is the full device layout width.
_mbase.Initialize(ba,"mBase");
_mbase.setTag((Object)(this));
_mbase.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_mbase.setWidth(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width);
_frame.Initialize(ba,"");
// The label starts 20dip from the left at top 0 with a 1dip height; that height is replaced by the
// measured height below.
_mbase.AddView((android.view.View)(_frame.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)),(int) (0),(int) (_apputils._getscaledwidth(ba,(double) (400))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_label = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_frame.getObject()));
// Bold is used only when the "bold" entry is exactly Boolean.TRUE, so _setbold("true") with a
// String keeps the regular font.
_label.setFont(Boolean.TRUE.equals(_attrs.get("bold")) ? _apputils._boldfont(ba,_apputils._defaultfontsize) : _apputils._getfont(ba,_apputils._defaultfontsize)); // setBold
_label.setTextColor(_col._getmutedtextcolor(ba));
_label.setText(BA.ObjectToCharSequence(_text));
_label = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_frame.getObject()));
// Vertical alignment is always CENTER; horizontal comes from _textalignment, which _setcentered
// switches between "LEFT" and "CENTER".
_label.SetTextAlignment("CENTER",_textalignment);
_label = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_frame.getObject()));
// Device width minus 40dip leaves a 20dip margin on each side, matching the 20dip left offset.
_frame.setWidth(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// Text is cut with an ellipsis at the end only in single-line mode.
if (anywheresoftware.b4a.keywords.Common.Not(_multiline)) { 
_frame.setEllipsize("END");};
_frame.setSingleLine(anywheresoftware.b4a.keywords.Common.Not(_multiline));
_utils = new anywheresoftware.b4a.objects.StringUtils();
if ((_multiline)) { 
// Multiline mode measures the full text, so the height grows with every wrapped line.
_label.setHeight(_utils.MeasureMultilineTextHeight((android.widget.TextView)(_frame.getObject()),BA.ObjectToCharSequence(_frame.getText())));
 }else {
// Single line mode: measure at most 3 lines of text
_label.setHeight(_utils.MeasureMultilineTextHeight((android.widget.TextView)(_frame.getObject()),BA.ObjectToCharSequence(_apputils._limitlines(ba,_frame.getText(),(int) (3)))));
 };
// The bounds are kept for _gettextwidth and _gettextheight.
_r = _apputils._gettextbounds(ba,_label);
_textwidth = (int) (_r.getWidth());
_textheight = (int) (_r.getHeight());
_label.setWidth(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// Worked example: label height 60px and padding 40dip at density 2 (80px) give a base 140px high;
// the centering below then sets top to (140-60)/2 = 40.
_mbase.setHeight((int) (_label.getHeight()+_padding));
// Center the label vertically inside the base panel
_label.setTop((int) ((_mbase.getHeight()-_label.getHeight())/(double)2));
return "";
}
/**
 * Returns the panel even before it has been built, in which case it is not initialized.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getbase() throws Exception{
if (true) return _mbase;
return null;
}
public int  _getbaseheight() throws Exception{
if (true) return _mbase.getHeight();
return 0;
}
public String  _geteventname() throws Exception{
if (true) return _eventnameproperty;
return "";
}
public anywheresoftware.b4a.objects.B4XViewWrapper  _getframeview() throws Exception{
if (true) return (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_frame.getObject()));
return null;
}
/**
 * Returns 0 until the label has been initialized by _createbase, otherwise the height from the
 * last measurement.
 */
public int  _gettextheight() throws Exception{
if (_frame.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return (int) (0);};
if (true) return _textheight;
return 0;
}
public int  _gettextwidth() throws Exception{
if (_frame.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return (int) (0);};
if (true) return _textwidth;
return 0;
}
/**
 * Must be called before any setter, since innerInitialize resets all fields; the default padding
 * is 40dip, e.g. 80px at density 2.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callback,String _eventname1) throws Exception{
innerInitialize(_ba);
_eventname = _eventname1;
_owner = _callback;
_datamap.Initialize();
_padding = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
return "";
}
/**
 * Handler for events of the "mBase" prefix given to the base panel; it does nothing.
 */
public String  _mbase_click() throws Exception{
return "";
}
public String  _seteventname(String _value) throws Exception{
_eventnameproperty = _value;
return "";
}
public String  _setmultiline(boolean _value) throws Exception{
_multiline = _value;
return "";
}
public String  _setpadding(int _value) throws Exception{
_padding = _value;
return "";
}
public String  _settext(String _value) throws Exception{
_text = _value;
return "";
}
/**
 * Builds only once, so text or options changed after the first build are not applied by later
 * calls.
 */
public String  _show() throws Exception{
if (!_mbase.IsInitialized()) _createbase();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "SHOW"))
	return _show();
return BA.SubDelegator.SubNotFound;
}
/**
 * Option flags written by the alias setters; keys other than "bold" are stored but never read
 * here.
 */
public java.util.HashMap<String, Object> _attrs = new java.util.HashMap<>();
/**
 * Wraps the base panel's view; before any build that panel is not initialized.
 */
private anywheresoftware.b4a.objects.B4XViewWrapper _bv() throws Exception{ return ((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _getbase().getObject())); }
public anywheresoftware.b4a.objects.B4XViewWrapper getView() throws Exception{ return _bv(); }
public anywheresoftware.b4a.objects.B4XViewWrapper _getview() throws Exception{ return _bv(); }
public String build() throws Exception{ return _build(); }
/**
 * Same build-once check as _show.
 */
public String _build() throws Exception{ if (!_mbase.IsInitialized()) _createbase(); return ""; }
public String Build() throws Exception{ return _build(); }
public String _settitle(String _p0) throws Exception{ _settext(BA.ObjectToString(_p0)); return ""; }
public String setTitle(String _p0) throws Exception{ _settext(BA.ObjectToString(_p0)); return ""; }
public anywheresoftware.b4a.objects.B4XViewWrapper _asview() throws Exception{ return _bv(); }
public anywheresoftware.b4a.objects.B4XViewWrapper getPanel() throws Exception{ return _bv(); }
public anywheresoftware.b4a.objects.B4XViewWrapper _getpanel() throws Exception{ return _bv(); }
public String setTitleVisible(boolean _p0) throws Exception{ _attrs.put("titlevisible", _p0); return ""; }
public String _settitlevisible(boolean _p0) throws Exception{ _attrs.put("titlevisible", _p0); return ""; }
public int getBaseHeight() throws Exception{ return _getbaseheight(); }
public String _setbackenabled(boolean _p0) throws Exception{ _attrs.put("backenabled", _p0); return ""; }
/**
 * setTopGap, setPadding and setPosition all set the same padding value added to the label height.
 */
public String setTopGap(int _p0) throws Exception{ _setpadding(_p0); return ""; }
public String _setshowline(boolean _p0) throws Exception{ _attrs.put("showline", _p0); return ""; }
public String _setspacing(int _p0) throws Exception{ _attrs.put("spacing", _p0); return ""; }
public String _settopmargin(int _p0) throws Exception{ _attrs.put("topmargin", _p0); return ""; }
/**
 * _draw and _render rebuild on every call, initializing the base again and adding a new label to
 * it.
 */
public String _draw() throws Exception{ _createbase(); return ""; }
public String _render() throws Exception{ _createbase(); return ""; }
public String _setalignment(int _p0) throws Exception{ _attrs.put("alignment", _p0); return ""; }
public String _setbold(Object _p0) throws Exception{ _attrs.put("bold", _p0); return ""; }
public String _setcentered(boolean _p0) throws Exception{ _textalignment = _p0 ? "CENTER" : "LEFT"; return ""; }
/**
 * Builds the base and adds it to the given parent right away.
 */
public String _setcontainer(anywheresoftware.b4a.objects.B4XViewWrapper _p0) throws Exception{ _addtoparent(_p0); return ""; }
public String _setindex(int _p0) throws Exception{ _attrs.put("index", _p0); return ""; }
public String setMargin(int _p0) throws Exception{ _attrs.put("margin", _p0); return ""; }
public String setPadding(int _p0) throws Exception{ _setpadding(_p0); return ""; }
public String setPosition(int _p0) throws Exception{ _setpadding(_p0); return ""; }
public String _setshowdivider(boolean _p0) throws Exception{ _attrs.put("showdivider", _p0); return ""; }
public String setText(String _p0) throws Exception{ _settext(BA.ObjectToString(_p0)); return ""; }
/**
 * Accepts any object and stores its string form as the title text.
 */
public String setTitleText(Object _p0) throws Exception{ _settext(BA.ObjectToString(_p0)); return ""; }
public String show() throws Exception{ _show(); return ""; }
}
