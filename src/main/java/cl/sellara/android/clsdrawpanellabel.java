/*
 * Draws one line of text onto a canvas inside a child panel of a base panel, sizes the base panel
 * to the measured text, and cuts the text with "..." when it is wider than a maximum width.
 * _initialize must run first: it builds the runtime context, resets every field through
 * _class_globals, creates the base panel and sets the defaults. _draw_label, called directly or
 * through _settext, then rebuilds the content. Clicks on the base panel go to the caller's
 * "<eventname>_Click" and "<eventname>_ClickValue" subs, and the position and size getters read
 * from the base panel.
 */
package cl.sellara.android;

import android.graphics.Paint;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class clsdrawpanellabel extends anywheresoftware.b4a.B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static cache of sub methods shared by all instances; the first instance fills it and later
     * ones reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.clsdrawpanellabel");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked by reflection, otherwise through the event
        // system; either way every field is reset, so anything set before this point is lost.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", cl.sellara.android.clsdrawpanellabel.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public String _eventname = "";
public Object _callback = null;
public anywheresoftware.b4a.objects.PanelWrapper _mbase = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public Object _maxwidth = null;
public int _bordercolor = 0;
public boolean _enabled = false;
public int _borderwidth = 0;
/**
 * Passed as the single argument to the caller's "_ClickValue" sub.
 */
public Object _eventvalue = null;
public int _padding_left = 0;
public int _padding_top = 0;
/**
 * Pixel cap on the drawn text width, set from 400 dip in _initialize.
 */
public int _maximum_width = 0;
public String _text = "";
public anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _font = null;
public int _textcolor = 0;
public b4a.example.dateutils _dateutils = null;
public cl.sellara.android.main _main = null;
public cl.sellara.android.xc _appmisc = null;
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
 * Reached only through callSub with "BASE_RESIZE"; it does nothing and returns "".
 */
public String  _base_resize(double _width,double _height) throws Exception{
return "";
}
public String  _class_globals() throws Exception{
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_mbase = new anywheresoftware.b4a.objects.PanelWrapper();
_eventname = "";
_callback = new Object();
_maxwidth = new Object();
_bordercolor = 0;
_enabled = false;
_borderwidth = 0;
_eventvalue = new Object();
_padding_left = 0;
_padding_top = 0;
_maximum_width = 0;
_text = "";
_font = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont();
_textcolor = 0;
return "";
}
/**
 * Only adopts the given panel as the base; nothing is drawn until _draw_label runs.
 */
public String  _designercreateview(anywheresoftware.b4a.objects.PanelWrapper _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,anywheresoftware.b4a.objects.collections.Map _props) throws Exception{
_mbase = _base;
return "";
}
public String  _draw_label(String _txt,anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _f,int _tc) throws Exception{
String _v = "";
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.B4XViewWrapper _mb = null;
anywheresoftware.b4a.objects.B4XCanvas _c = null;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _rt = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _i = 0;
anywheresoftware.b4a.objects.B4XCanvas.B4XRect _r = null;
int _cy = 0;
_v = _txt;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
// A new child panel is made on every call, and the old one is removed from the base just below.
_p = (anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (ViewGroup) _xui.CreatePanel(ba,"").getObject());
_text = _txt;
_font = _f;
_textcolor = _tc;
_mb = new anywheresoftware.b4a.objects.B4XViewWrapper();
_mb = (anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _mbase.getObject());
_mb.RemoveAllViews();
_mbase.setTag(clsdrawpanellabel.this);
// The child starts at 1x1 dip and is resized to the text once it has been measured.
_mbase.AddView((android.view.View)(_p.getObject()),(int) (0),(int) (0),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (1)));
_c = new anywheresoftware.b4a.objects.B4XCanvas();
// transparent background
_p.setColor(0);
_c.Initialize((anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _p.getObject()));
_rt = _c.MeasureText(_txt,_f);
_p.setWidth((int) (_rt.getWidth()));
_p.setHeight((int) (_rt.getHeight()));
// The canvas is initialized again after the resize so that it covers the child's new size.
_c.Initialize((anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _p.getObject()));
_rt = _c.MeasureText(_txt,_f);
// Truncation runs only when the whole text is wider than _maximum_width.
if (_rt.getWidth()>_maximum_width) { 
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_sb.Initialize();
{
final int step = 1;
final int limit = (int) (_txt.length()-1);
_i = (int) (0) ;
// Appends one character at a time and measures the prefix, stopping at the first prefix that
// overflows.
for (;_i <= limit ;_i = _i + step ) {
_sb.Append(BA.ObjectToString(_txt.charAt(_i)));
_r = _c.MeasureText(_sb.ToString(),_f);
if (_r.getWidth()>_maximum_width) { 
// drop the last characters to make room for the ellipsis and leave the loop
_sb.Remove((int) (_i-1),(int) (_i+1));
// Pushes _i past the limit so the loop ends after the first overflow.
_i = (int) (_txt.length()+1);
 };
 }
};
// The child panel is resized to the shortened text plus "...", and the canvas is initialized once
// more.
_v = _sb.ToString()+"...";
_c.Initialize((anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _p.getObject()));
_rt = _c.MeasureText(_v,_f);
_p.setWidth((int) (_rt.getWidth()));
_p.setHeight((int) (_rt.getHeight()));
_c.Initialize((anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _p.getObject()));
};
// Centres the text vertically from the baseline; with a panel height of 40, a text height of 40
// and a text top of -30, cy is 20 - 20 + 30 = 30.
_cy = (int) (_p.getHeight()/(double)2-_rt.getHeight()/(double)2-_rt.getTop());
// The x position is half the panel width, and CENTER alignment centres the text on it.
_c.DrawText(ba,_v,(float) (_p.getWidth()/(double)2),_cy,_f,_tc,BA.getEnumFromString(Paint.Align.class,"CENTER"));
_mbase.setWidth((int) (_rt.getWidth()));
// The base width is capped at _maximum_width, but the padding added below can make it wider again.
if (_mbase.getWidth()>_maximum_width) { 
_mbase.setWidth(_maximum_width);
 };
_mbase.setHeight((int) (_rt.getHeight()));
// _bordercolor is passed as the first argument with zeros for the rest.
_mb.SetColorAndBorder(_bordercolor,0,0,0);
if (_padding_left>0) { 
// Padding is added on both sides while the child is shifted by one side; for text 100 wide with
// padding 8, the base becomes 116 and the text starts at 8.
_mbase.setWidth((int) (_mbase.getWidth()+2*_padding_left));
_p.setLeft(_padding_left);
 };
if (_padding_top>0) { 
_mbase.setHeight((int) (_mbase.getHeight()+2*_padding_top));
_p.setTop(_padding_top);
 };
if (_borderwidth>0) { 
_mb = new anywheresoftware.b4a.objects.B4XViewWrapper();
_mb = (anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _mbase.getObject());
// The fourth argument is twice _borderwidth, so a width of 3 passes 6.
_mb.SetColorAndBorder(_bordercolor,0,0,_borderwidth*2);
 };
return "";
}
public anywheresoftware.b4a.objects.B4XViewWrapper  _getbaseview() throws Exception{
return (anywheresoftware.b4a.objects.B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _mbase.getObject());
}
public int  _getbottom() throws Exception{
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
public Object  _geteventvalue() throws Exception{
return _eventvalue;
}
public int  _getwidth() throws Exception{
return _mbase.getWidth();
}
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _callerobject,String _eventname) throws Exception{
innerInitialize(_ba);
this._eventname = _eventname;
_callback = _callerobject;
// With an empty event name the base panel gets no event prefix. Otherwise its prefix "mBase"
// routes its clicks to _mbase_click.
if ((_eventname).equals("")) { 
_mbase.Initialize(ba,"");
 }else {
_mbase.Initialize(ba,"mBase");
 };
// lets the instance be read back through the view's tag
_mbase.setTag(clsdrawpanellabel.this);
// Uses the value xc._scaledip returns for 400.0.
_maximum_width = xc._scaledip(ba,400.0);
_enabled = false;
_padding_top = (int) (0);
_padding_left = (int) (0);
_bordercolor = 0;
return "";
}
public String  _mbase_click() throws Exception{
// Both subs are checked by name and argument count, and each one that exists is called, so a
// caller may receive both events.
if (_xui.SubExists(ba,_callback,_eventname+"_Click",(int) (0))) { 
__c.CallSubNew(ba,_callback,_eventname+"_Click");
 };
if (_xui.SubExists(ba,_callback,_eventname+"_ClickValue",(int) (1))) { 
__c.CallSubNew2(ba,_callback,_eventname+"_ClickValue",_eventvalue);
 };
return "";
}
public String  _settop(int _topv) throws Exception{
_mbase.setTop(_topv);
return "";
}
public String  _seteventvalue(Object _value) throws Exception{
_eventvalue = _value;
return "";
}
public String  _settext(String _v) throws Exception{
_text = _v;
// Redraws with the font and colour from the last _draw_label call, or the ones made in
// _class_globals if none has run.
_draw_label(_text,_font,_textcolor);
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender first. Only "BASE_RESIZE" is dispatched here; any other name gets SubNotFound.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "BASE_RESIZE"))
	return _base_resize(((Number)args[0]).doubleValue(), ((Number)args[1]).doubleValue());
return BA.SubDelegator.SubNotFound;
}
}
