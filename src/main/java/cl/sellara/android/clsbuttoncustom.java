/*
 * Builds a tappable text button from a container panel and a single-line label, colored by a
 * numbered style and by its enabled state, and passes taps on to an owner. _initialize must run
 * first: it resets every field through class_globals and then sets the defaults. The setters for
 * text, font, width and style only store values, and _buildbutton (or _attachto) reads them, so
 * they must be called before the build. The build measures the text, sizes the panel, adds the
 * label and applies colors through _setenabled. Taps on the label reach _btn2_click, which calls
 * the owner's "<prefix>_Click" sub. callSub also lets the style map be set and show be called by
 * name.
 */
package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class clsbuttoncustom extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Cache of sub names to reflected methods, shared by every instance; the first instance to
     * initialize fills it and later ones reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA context only once per instance, then always reruns class_globals, so every
     * field goes back to its declared default.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.clsbuttoncustom");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is invoked directly by reflection; otherwise it runs through
        // the BA event mechanism.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", cl.sellara.android.clsbuttoncustom.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Together with _eventtarget, this forms the "<prefix>_Click" sub that _btn2_click calls on the
 * owner.
 */
public String  _eventprefix = "";
public Object  _eventtarget = null;
public anywheresoftware.b4a.objects.PanelWrapper _basepanel = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public Object  _tagobject = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _btn2 = null;
public anywheresoftware.b4a.objects.collections.Map _tags = null;
public anywheresoftware.b4a.objects.collections.Map _styles = null;
public String _value = "";
public int _color = 0;
public int _textcolor = 0;
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _font1 = null;
public boolean _enabled = false;
/**
 * The visible key. Its event name "btn2" routes its clicks to _btn2_click.
 */
public anywheresoftware.b4a.objects.LabelWrapper _textengine = null;
public int _style = 0;
public int _btn_success = 0;
public int _btn_danger = 0;
public int _btn_warning = 0;
public int _btn_info = 0;
public int _btn_dark = 0;
public int _btn_light = 0;
/**
 * Holds the width given to _setwidth; _buildbutton treats 0 as "fit the text".
 */
public int _bordercornercolor = 0;
public int _textsize = 0;
public b4a.example.dateutils _dateutils = null;
public cl.sellara.android.main _main = null;
public cl.sellara.android.xc _appu = null;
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
 * _buildbutton must run first because it initializes _basepanel. The panel then fills the parent
 * from its origin, taking the parent's width and height.
 */
public String  _attachto(anywheresoftware.b4a.objects.B4XViewWrapper _parent) throws Exception{
_buildbutton();
// AddView sizes the base to the parent, so the parent's width replaces the width computed in
// _buildbutton, while the label keeps its own width.
_parent.AddView((android.view.View)(_basepanel.getObject()),(int) (0),(int) (0),_parent.getWidth(),_parent.getHeight());
return "";
}
/**
 * Gets the tapped TextView from Sender. If the owner has no matching sub taking zero arguments,
 * the tap is dropped.
 */
public String  _btn2_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _sender = null;
_sender = new anywheresoftware.b4a.objects.LabelWrapper();
_sender.setObject((android.widget.TextView)(Common.Sender(ba)));
// forward the click to the owner only when the button is enabled
if (_sender.IsInitialized() && _enabled && B4XViewWrapper.XUI.SubExists(ba,_eventtarget,_eventprefix+"_Click",(int) (0))) { 
Common.CallSubNew(ba,_eventtarget,_eventprefix+"_Click");};
return "";
}
public String  _class_globals() throws Exception{
_eventprefix = "";
_eventtarget = new Object();
_basepanel = new anywheresoftware.b4a.objects.PanelWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_tagobject = new Object();
_btn2 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_tags = new anywheresoftware.b4a.objects.collections.Map();
_styles = new anywheresoftware.b4a.objects.collections.Map();
_value = "";
_color = 0;
_textcolor = 0;
_font1 = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont();
_enabled = false;
_textengine = new anywheresoftware.b4a.objects.LabelWrapper();
_style = 0;
// Style numbers 1 to 6 are set here rather than in the declarations, so they are valid only after
// class_globals has run.
_btn_success = (int) (1);
_btn_danger = (int) (2);
_btn_warning = (int) (3);
_btn_info = (int) (4);
_btn_dark = (int) (5);
_btn_light = (int) (6);
_bordercornercolor = 0;
_textsize = 0;
return "";
}
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
// A later _buildbutton call re-initializes this same panel with the event name "mBase".
_basepanel = _base;
return "";
}
public String  _buildbutton() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _xpanel = null;
anywheresoftware.b4a.objects.B4XCanvas _xc = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _r = null;
_basepanel.Initialize(ba,"mBase");
// temporary panel used only to measure the text size
_xpanel = new anywheresoftware.b4a.objects.B4XViewWrapper();
// The canvas needs a view inside the layout, so a 1x1 dip scratch panel is added briefly.
_xpanel = B4XViewWrapper.XUI.CreatePanel(ba,"");
_basepanel.AddView((android.view.View)(_xpanel.getObject()),(int) (0),(int) (0),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1)));
_xc = new anywheresoftware.b4a.objects.B4XCanvas();
_xc.Initialize(_xpanel);
// Prefixing "Ag" makes the measured height cover ascenders and descenders, and keeps the size
// non-zero when the text is empty; the measured width includes those two letters as padding.
_r = _xc.MeasureText("Ag"+_value,_font1);
_xpanel.RemoveViewFromParent();
// Tagging the panel with this object lets code holding only the view get back to the button.
_basepanel.setTag((Object)(this));
_basepanel.setColor(_xui.Color_Transparent);
// a width of 0 means: fit the measured text
_basepanel.setWidth((int) (BA.ObjectToNumber(((_bordercornercolor==0) ? ((Object)(_r.getWidth()*1)) : ((Object)(_bordercornercolor))))));
_textengine.Initialize(ba,"btn2");
// The height is 1.5 times the text height, so a 20 px measurement gives 30 px. The key fills the
// base from its left edge.
_basepanel.AddView((android.view.View)(_textengine.getObject()),(int) (0),(int) (0),_basepanel.getWidth(),(int) (_r.getHeight()*1.5));
_textengine.setText(BA.ObjectToCharSequence(_value));
// Rewrapping as B4XViewWrapper gives access to the font, alignment and color-and-border methods of
// the same label.
_btn2 = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_textengine.getObject()));
_btn2.setFont(_font1);
// This must follow AddView, because _setenabled reads the label's height for the corner radius and
// also applies the colors.
_setenabled(_enabled);
_textengine.setSingleLine(__c.True);
// Text wider than the label is cut off with an ellipsis at the end.
_textengine.setEllipsize("END");
_btn2 = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_textengine.getObject()));
_btn2.SetTextAlignment("CENTER","CENTER");
return "";
}
public anywheresoftware.b4a.objects.PanelWrapper  _getbasepanel() throws Exception{
return _basepanel;
}
public boolean  _getenabled() throws Exception{
return _enabled;
}
public int  _getheight() throws Exception{
// Returns the label's height, not the base panel's; _getwidth likewise, so after _attachto these
// differ from the panel size.
return _textengine.getHeight();
}
public int  _getleft() throws Exception{
return _basepanel.getLeft();
}
public anywheresoftware.b4a.objects.collections.Map  _getstyles() throws Exception{
return _styles;
}
public int  _gettextcolor() throws Exception{
return _textcolor;
}
public int  _getwidth() throws Exception{
return _textengine.getWidth();
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _targetobject,String _targetprefix) throws Exception{
innerInitialize(_ba);
// These defaults must come after innerInitialize, which would otherwise reset them to 0 and false.
_style = _btn_info;
_enabled = __c.True;
_eventprefix = _targetprefix;
_eventtarget = _targetobject;
_tags.Initialize();
_color = col._getcontrasttextcolor(ba);
_textcolor = col._getstatusbarcolor(ba);
_font1 = xc._getapputils(ba,xc._defaultfont);
_styles.Initialize();
return "";
}
/**
 * Taps on the base panel outside the label end here and reach nothing else.
 */
public String  _mbase_click() throws Exception{
return "";
}
public String  _setcolorvalue(int _c) throws Exception{
// Any _setenabled call, including the one inside _buildbutton, recomputes _color and replaces this
// value.
_color = _c;
return "";
}
/**
 * Recomputes both colors from _style and the flag. It expects _textengine to have been initialized
 * by _buildbutton.
 */
public String  _setenabled(boolean _value) throws Exception{
_enabled = _value;
_btn2 = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_textengine.getObject()));
_color = col._getcontrasttextcolor(ba);
// colors depend on the selected style
switch (BA.switchObjectToInt(_style,_btn_success,_btn_danger,_btn_warning,_btn_info,_btn_dark,_btn_light)) {
case 0:
_textcolor = _xui.Color_White;
_color = col._getoverlaycolor(ba);
 break;
case 1:
_color = col._getinfocolor(ba);
_textcolor = _xui.Color_White;
 break;
case 2:
_color = col._getripplebasecolor(ba);
_textcolor = _xui.Color_White;
 break;
case 3:
_color = col._getcontrasttextcolor(ba);
_textcolor = col._getinvertedcolor(ba);
 break;
case 4:
_textcolor = col._getstatusbarcolor(ba);
_color = col._getcheckedcolor(ba);
// For _btn_dark, the fill is one of two fixed ARGB constants, chosen by the main layout suffix.
if ((main._layoutsuffix).equals("LIGHT")) { 
_color = (int) (0xff868e96);
 }else {
_color = (int) (0xfff8f9fa);
_textcolor = col._getstatusbarcolor(ba);
 };
 break;
case 5:
_textcolor = col._getinvertedcolor(ba);
_color = col._getselectedrowcolor(ba);
 break;
}
;
// Here _value is the boolean parameter, which hides the text field. The corner radius is 20% of
// the label height, so a height of 30 px gives 6.
if (_value==__c.True) { 
_btn2.SetColorAndBorder(_color,(int) (0),(int) (0),(int) (_btn2.getHeight()*0.2));
 }else {
// When disabled, the style's colors are replaced by the selected-row fill and the medium text
// color.
_textcolor = col._getmediumtextcolor(ba);
_btn2.SetColorAndBorder(col._getselectedrowcolor(ba),(int) (0),(int) (0),(int) (_btn2.getHeight()*0.2));
 };
_btn2.setTextColor(_textcolor);
return "";
}
public String  _setstyle(int _value) throws Exception{
// Takes effect only at the next _setenabled or build.
_style = _value;
return "";
}
public String  _setstyles(anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
_styles = xc._getstyles(ba,_m);
return "";
}
public String  _settextcolor(int _value) throws Exception{
// Overwritten by the next _setenabled call, as with _setcolorvalue.
_textcolor = _value;
return "";
}
public String  _setfont(anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _value) throws Exception{
_font1 = _value;
return "";
}
public String  _settext(String _str) throws Exception{
// Read only by _buildbutton, so the text must be set before the build; _setfont is the same.
_value = _str;
return "";
}
public String  _settextsize(int _value) throws Exception{
_textsize = _value;
return "";
}
public String  _setwidth(int _value) throws Exception{
_bordercornercolor = _value;
return "";
}
public String  _show() throws Exception{
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "SETMAP"))
	return _setstyles((Map) args[0]);
if (BA.fastSubCompare(sub, "SHOW"))
	return _show();
return BA.SubDelegator.SubNotFound;
}
/**
 * Wraps the base panel as a B4XViewWrapper; _getpanel and _view both return it.
 */
private anywheresoftware.b4a.objects.B4XViewWrapper _bv() throws Exception{ return ((anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _getbasepanel().getObject())); }
public String _build() throws Exception{ _buildbutton(); return ""; }
public anywheresoftware.b4a.objects.B4XViewWrapper _getpanel() throws Exception{ return _bv(); }
public int _step = 0;
public anywheresoftware.b4a.objects.B4XViewWrapper _view() throws Exception{ return _bv(); }
}
