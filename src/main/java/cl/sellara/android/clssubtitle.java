/*
 * Builds a subtitle strip: a full-width coloured panel holding one label, sized from the measured
 * height of its text. Callers first run _initialize, which sets a default font, colours and a 40
 * dip padding. They then adjust text, colours, font, padding and attributes through the setters.
 * Finally they call _show or _addtoview, both of which reach _createbase to build the panel. Many
 * alias methods either forward to these setters or write into the shared _attrs map, of which
 * _createbase reads the "margin" and "bold" keys; clicks on the panel are passed to the owner
 * given as _propertyid.
 */
package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import b4a.example.dateutils;

public class clssubtitle extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Name-to-method table shared by every instance; it is filled from the class by reflection the
     * first time innerInitialize runs, and reused after that.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA context only when none exists yet, so repeat calls keep the same context, but
     * the globals are reset on every call.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.clssubtitle");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is invoked by reflection with a null argument; otherwise
        // it is raised as the class_globals event.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", clssubtitle.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    /**
     * Free-form attribute store written by the setters below; _createbase reads only "margin" (an
     * Integer taken as pixels) and "bold" (applied only when Boolean.TRUE was stored).
     */
    public java.util.HashMap<String, Object> _attrs = new java.util.HashMap<>();
/**
 * Wraps the base panel as a cross-platform view; the panel and view getters and _asview all return
 * this wrapper.
 */
private anywheresoftware.b4a.objects.B4XViewWrapper _bv() throws Exception{ return ((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _getbase().getObject())); }
public anywheresoftware.b4a.objects.B4XViewWrapper _getpanel() throws Exception{ return _bv(); }
public anywheresoftware.b4a.objects.B4XViewWrapper getPanel() throws Exception{ return _bv(); }
public anywheresoftware.b4a.objects.B4XViewWrapper getView() throws Exception{ return _bv(); }
public anywheresoftware.b4a.objects.B4XViewWrapper _getview() throws Exception{ return _bv(); }
public anywheresoftware.b4a.objects.B4XViewWrapper _asview() throws Exception{ return _bv(); }
/**
 * The title and text setters all end in _settext, so they share one stored string.
 */
public String setTitle(String _p0) throws Exception{ _settext(BA.ObjectToString(_p0)); return ""; }
public String _settitle(String _p0) throws Exception{ _settext(BA.ObjectToString(_p0)); return ""; }
public String build() throws Exception{ _show(); return ""; }
public String _build() throws Exception{ _show(); return ""; }
/**
 * Bold is only applied when the panel is next built by _createbase.
 */
public String _setbold(boolean _p0) throws Exception{ _attrs.put("bold", _p0); return ""; }
public String setBold(boolean _p0) throws Exception{ _attrs.put("bold", _p0); return ""; }
public String setIcon(Object _p0) throws Exception{ _attrs.put("icon", _p0); return ""; }
public String _seticon(Object _p0) throws Exception{ _attrs.put("icon", _p0); return ""; }
public String _addtoparent(anywheresoftware.b4a.objects.B4XViewWrapper _p0) throws Exception{ _addtoview(_p0); return ""; }
public String setText(String _p0) throws Exception{ _settext(BA.ObjectToString(_p0)); return ""; }
public String setTitleVisible(boolean _p0) throws Exception{ _attrs.put("titlevisible", _p0); return ""; }
public String _settopmargin(int _p0) throws Exception{ _attrs.put("topmargin", _p0); return ""; }
public String _draw() throws Exception{ _show(); return ""; }
public String fillGaps() throws Exception{ _show(); return ""; }
/**
 * Accepts any value BA can convert to a number; it is cast to int and used as the text colour at
 * the next build.
 */
public String _setcolor(Object _p0) throws Exception{ _settextcolor((int) BA.ObjectToNumber(_p0)); return ""; }
public String setData(anywheresoftware.b4a.objects.collections.Map _p0) throws Exception{ _setproperties(_p0); return ""; }
public String _setdata(anywheresoftware.b4a.objects.collections.Map _p0) throws Exception{ _setproperties(_p0); return ""; }
/**
 * Sets both the vertical padding, which is added to the base height, and the "margin" attribute,
 * which is used raw as pixels on each side; e.g. 30 insets the label 30 px left and right and
 * leaves 15 px above and below it.
 */
public String _setmargin(int _p0) throws Exception{ _setpadding(_p0); _attrs.put("margin", _p0); return ""; } // the space around the text: above and below it, and at its sides
public String setSubtitleColor(Object _p0) throws Exception{ _attrs.put("subtitlecolor", _p0); return ""; }
public String _setvisible(boolean _p0) throws Exception{ return setVisible(_p0); }
/**
 * Does nothing until the base panel has been initialized.
 */
public String setVisible(boolean _p0) throws Exception{ if (_getbase().IsInitialized()) _bv().setVisible(BA.ObjectToBoolean(_p0)); return ""; }
public String _addto(anywheresoftware.b4a.objects.B4XViewWrapper _p0) throws Exception{ _addtoview(_p0); return ""; }
public String _addto2(anywheresoftware.b4a.objects.B4XViewWrapper _p0) throws Exception{ _addtoview(_p0); return ""; }
public String addToLayout(anywheresoftware.b4a.objects.B4XViewWrapper _p0) throws Exception{ _addtoview(_p0); return ""; }
public Object _data = null;
public String InitLayout() throws Exception{ _show(); return ""; }
public Object _place = null;
public String _render() throws Exception{ _show(); return ""; }
public String _setaddress(Object _p0) throws Exception{ _attrs.put("address", _p0); return ""; }
public String _setalignment(int _p0) throws Exception{ _attrs.put("alignment", _p0); return ""; }
public String setBackgroundColor(Object _p0) throws Exception{ _setbackgroundcolor((int) BA.ObjectToNumber(_p0)); return ""; }
public String _setclickable(Object _p0) throws Exception{ _attrs.put("clickable", _p0); return ""; }
public String setGravity(int _p0) throws Exception{ _attrs.put("gravity", _p0); return ""; }
public String _setindent(Object _p0) throws Exception{ _attrs.put("indent", _p0); return ""; }
public String _setmap(anywheresoftware.b4a.objects.collections.Map _p0) throws Exception{ _setproperties(_p0); return ""; }
public String _setshowline(boolean _p0) throws Exception{ _attrs.put("showline", _p0); return ""; }
public String setTextColor(int _p0) throws Exception{ _settextcolor(_p0); return ""; }
/**
 * Builds a new font from the current native typeface at the new size; it relies on _font already
 * holding a font, as set by _initialize, and takes effect at the next build.
 */
public String _settextsize(Object _p0) throws Exception{ _font = anywheresoftware.b4a.objects.B4XViewWrapper.XUI.CreateFont(_font.ToNativeFont().getObject(), (float) BA.ObjectToNumber(_p0)); return ""; }
/**
 * Only the vertical padding changes here; the side margin stays as it is.
 */
public String setTopGap(int _p0) throws Exception{ _setpadding(_p0); return ""; }
public String setView(anywheresoftware.b4a.objects.B4XViewWrapper _p0) throws Exception{ _addtoview(_p0); return ""; }
/**
 * Dispatches the two subs that can be reached by name: "SETMAP", with a Map in args[0], and
 * "SHOW"; any other name returns SubNotFound.
 */
@Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Stored first so that Sender, read inside the called sub, returns the caller.
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub,"SETMAP")) 
            return _setproperties((anywheresoftware.b4a.objects.collections.Map) args[0]);
        if (BA.fastSubCompare(sub,"SHOW")) 
            return _show();
        return BA.SubDelegator.SubNotFound;
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public String _eventname = "";
public Object _propertyid = null;
public anywheresoftware.b4a.objects.PanelWrapper _mbase = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public Object _tag = null;
public anywheresoftware.b4a.objects.PanelWrapper _iconpanel = null;
public anywheresoftware.b4a.objects.PanelWrapper _overlaypanel = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _textview = null;
public anywheresoftware.b4a.objects.collections.Map _datamap = null;
public String _text = "";
public boolean _wraptext = false;
public anywheresoftware.b4a.objects.collections.Map _properties = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _font = null;
public int _textcolor = 0;
public anywheresoftware.b4a.objects.LabelWrapper _titlelabel = null;
public int _padding = 0;
public int _backgroundcolor = 0;
public dateutils _dateutils = null;
public main _main = null;
public xc _apputils = null;
public col _colorutils = null;
public firebasemessaging _firebasemessaging = null;
public keeprunningservice _keeprunningservice = null;
public starter _starter = null;
public b4xpages _b4xpages = null;
public b4xcollections _b4xcollections = null;
public base64encodedecodeimage _base64encodedecodeimage = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
public String  _actionbaricon_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
// The clicked view is read from Sender and treated as a TextView; its tag supplies the handler
// name.
_lb.setObject((android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
// Forwards the click as "<tag>_Click" to the owner, if it handles it
if (_lb.IsInitialized() && _xui.SubExists(ba,_propertyid,BA.ObjectToString(_lb.getTag())+"_Click",(int) (0))) { 
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_propertyid,BA.ObjectToString(_lb.getTag())+"_Click");
 };
return "";
}
/**
 * Runs _createbase on every call, even when a base already exists, then adds the base to the given
 * parent at the base's own position and size.
 */
public String  _addtoview(anywheresoftware.b4a.objects.B4XViewWrapper _np) throws Exception{
_createbase();
_np.AddView((android.view.View)(_mbase.getObject()),_mbase.getLeft(),_mbase.getTop(),_mbase.getWidth(),_mbase.getHeight());
return "";
}
/**
 * Resets every global to a new empty object or a default; because innerInitialize runs this,
 * _initialize must follow it to restore the font, colours, padding and maps.
 */
public String  _class_globals() throws Exception{
_eventname = "";
_propertyid = new Object();
_mbase = new anywheresoftware.b4a.objects.PanelWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_tag = new Object();
_iconpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_overlaypanel = new anywheresoftware.b4a.objects.PanelWrapper();
_textview = new anywheresoftware.b4a.objects.B4XViewWrapper();
_datamap = new anywheresoftware.b4a.objects.collections.Map();
_text = "";
_wraptext = false;
_properties = new anywheresoftware.b4a.objects.collections.Map();
_font = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont();
_textcolor = 0;
_titlelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_padding = 0;
_backgroundcolor = 0;
return "";
}
/**
 * Adopts the panel made by the designer as the base; the panel's previous tag is kept in _tag and
 * replaced by this instance, so the view leads back to the class.
 */
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_mbase = _base;
_tag = _mbase.getTag();
_mbase.setTag(this);
return "";
}
/**
 * Initializes the base with the event prefix "mBase", which routes its clicks to _mbase_click, and
 * sets its width to the device width.
 */
public String  _createbase() throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
_mbase.Initialize(ba,"mBase");
_mbase.setTag(this);
_mbase.setColor(_backgroundcolor);
_mbase.setWidth(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width);
_titlelabel.Initialize(ba,"");
// The label starts 1 dip high and is resized after measuring. A 20 dip left edge and a width of
// device width minus 40 dip leave a 20 dip margin on each side (or the margin set, on each side).
int _side = _attrs.containsKey("margin") ? (Integer) _attrs.get("margin") : anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20));
_mbase.AddView((android.view.View)(_titlelabel.getObject()),_side,(int) (0),(int) (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width-2*_side),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_textview.setObject((android.widget.TextView)(_titlelabel.getObject()));
_textview.setFont(Boolean.TRUE.equals(_attrs.get("bold")) ? xc._boldfont(ba,_font.getSize()) : _font); // setBold: the same size in bold
_textview.setTextColor(_textcolor);
_textview.setText(BA.ObjectToCharSequence(_text));
_textview.setObject((android.widget.TextView)(_titlelabel.getObject()));
_textview.SetTextAlignment("CENTER","LEFT");
_textview.setObject((android.widget.TextView)(_titlelabel.getObject()));
// Without wrapping, the text stays on one line and any overflow ends in an ellipsis; with wrapping
// it may take several lines, and the measured height grows to fit them.
if (anywheresoftware.b4a.keywords.Common.Not(_wraptext)) { 
_titlelabel.setEllipsize("END");};
_titlelabel.setSingleLine(anywheresoftware.b4a.keywords.Common.Not(_wraptext));
_su = new anywheresoftware.b4a.objects.StringUtils();
// The height is measured at the label's current width, set when it was added, so the line count
// matches the final layout.
_textview.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_titlelabel.getObject()),BA.ObjectToCharSequence(_titlelabel.getText())));
_textview.setWidth(anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(ba).Width-2*_side);
// The base height is the text height plus the padding; e.g. a 48 px label with 120 px padding (40
// dip at density 3) gives a 168 px base, and the centring below puts the label at top 60.
_mbase.setHeight((int) (_textview.getHeight()+_padding));
// Centre the label vertically inside the base panel
_textview.setTop((int) ((_mbase.getHeight()-_textview.getHeight())/(double)2));
return "";
}
/**
 * Returns the base panel, which _bv wraps and setVisible checks before use.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _getbase() throws Exception{
return _mbase;
}
public anywheresoftware.b4a.objects.collections.Map  _getproperties() throws Exception{
return _properties;
}
/**
 * Must run before the other calls: it sets up the BA context, records the owner and event prefix
 * used for callbacks, and sets defaults for the font, colours and padding.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _propertyid1,String _eventname1) throws Exception{
innerInitialize(_ba);
_eventname = _eventname1;
_propertyid = _propertyid1;
_datamap.Initialize();
_properties.Initialize();
_font = xc._getfont(ba,xc._fontname);
_textcolor = col._getmutedtextcolor(ba);
_backgroundcolor = col._getoverlaycolor(ba);
// Default vertical padding of 40 dip, split equally above and below the text by the centring in
// _createbase.
_padding = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
return "";
}
/**
 * Runs because the base was initialized with the "mBase" prefix; the owner's handler is called
 * only if it takes exactly one argument.
 */
public String  _mbase_click() throws Exception{
// Raises "<eventName>_Click" on the owner, passing the properties map
if (_xui.SubExists(ba,_propertyid,_eventname+"_Click",(int) (1))) { 
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,_propertyid,_eventname+"_Click",(Object)(_properties));
 };
return "";
}
public String  _setbackgroundcolor(int _color) throws Exception{
_backgroundcolor = _color;
return "";
}
public String  _setfont(anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _font1) throws Exception{
_font = _font1;
return "";
}
/**
 * The given map replaces the current one, and this same object is passed to the owner's click
 * handler.
 */
public String  _setproperties(anywheresoftware.b4a.objects.collections.Map _pro) throws Exception{
_properties = _pro;
return "";
}
public String  _setwraptext(boolean _wrap) throws Exception{
_wraptext = _wrap;
return "";
}
public String  _settextcolor(int _color) throws Exception{
_textcolor = _color;
return "";
}
/**
 * Stores the text for the next build; if the label already exists, it also re-measures the label
 * height and shows the new text at once. The base height and label top set by _createbase are not
 * recalculated here.
 */
public String  _settext(String _txt) throws Exception{
anywheresoftware.b4a.objects.StringUtils _su = null;
_text = _txt;
if (_titlelabel.IsInitialized()) { 
if (anywheresoftware.b4a.keywords.Common.Not(_wraptext)) { 
_titlelabel.setEllipsize("END");};
_titlelabel.setSingleLine(anywheresoftware.b4a.keywords.Common.Not(_wraptext));
_su = new anywheresoftware.b4a.objects.StringUtils();
_textview.setHeight(_su.MeasureMultilineTextHeight((android.widget.TextView)(_titlelabel.getObject()),BA.ObjectToCharSequence(_text)));
_titlelabel.setText(BA.ObjectToCharSequence(_text));
 };
return "";
}
public String  _setpadding(int _pad) throws Exception{
_padding = _pad;
return "";
}
/**
 * Builds only when there is no base or it is not initialized, so repeated calls keep the first
 * layout, and a panel adopted from the designer is kept as long as it is initialized.
 */
public String  _show() throws Exception{
if (_mbase == null || !_mbase.IsInitialized()) _createbase();
return "";
}
/**
 * Returns the title label as a cross-platform view for direct styling; it only wraps a built label
 * after _createbase has run.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper  _gettextlabel() throws Exception{
return (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (android.view.View)(_titlelabel.getObject())));
}
}
