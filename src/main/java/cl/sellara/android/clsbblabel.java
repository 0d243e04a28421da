/*
 * Label that shows BBCode-marked text on a panel sized to fit it, and raises a click event on a
 * callback. _initialize creates the panel and its single label. Each _settext or setText goes
 * through _render. _render parses the markup, picks a width, measures the text height, and resizes
 * the panel around the label with the padding. The public fields are read during each render, so
 * changes to them take effect at the next text set. The getters return the panel, the label, or
 * the panel's size and bottom as they stood after the last render.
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
import anywheresoftware.b4a.objects.StringUtils;

import java.lang.reflect.Method;
import java.util.HashMap;

/** A label showing BBCode text ([Color=#…], [Font=…], [b], icons) on a panel sized to the text. */
public class clsbblabel extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.clsbblabel");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public String _eventname = "";
public Object _callback = null;
public B4XViewWrapper _mbase = null;
public LabelWrapper _label = null;
public Object _tag = null;
/**
 * _maxwidth, _labelwidth and _width set the render width in that order of precedence; 0 means
 * unset.
 */
public int _maxwidth = 0;
public int _labelwidth = 0;
public int _width = 0;
public int _padding = 0;
public int _textcolor = 0;
public int _forecolor = 0;
/**
 * Fills the panel when not transparent; otherwise _forecolor does.
 */
public int BGColor = 0;
public boolean _drawborder = false;
public boolean _autoshow = false;
public boolean _enabled = false;
public boolean _visible = false;
public boolean _wordwrap = false;
public boolean bold = false;
public boolean UseHtml = false;
public String  _class_globals() throws Exception{
_eventname = "";
_mbase = new B4XViewWrapper();
_label = new LabelWrapper();
_maxwidth = 0;
_labelwidth = 0;
_padding = 0;
_textcolor = Common.Colors.Black;
_forecolor = Common.Colors.Transparent;
BGColor = Common.Colors.Transparent;
_autoshow = Common.True;
_enabled = Common.True;
_visible = Common.True;
_wordwrap = Common.True;
return "";
}
public String  _initialize(BA _ba,Object _callback1,String _eventname1) throws Exception{
innerInitialize(_ba);
_callback = _callback1;
_eventname = _eventname1;
// The panel's events are raised as mBase, which reaches _mbase_click; its tag points back to this
// object.
_mbase = B4XViewWrapper.XUI.CreatePanel(ba,"mBase");
_mbase.setTag(this);
_label.Initialize(ba,"");
// 1 by 1 dip until the first render sets the real size.
_mbase.AddView((View)(_label.getObject()),0,0,Common.DipToCurrent(1),Common.DipToCurrent(1));
return "";
}
/** Sets the text and lays the label out again. */
public String  _settext(String _t) throws Exception{
_render(_t);
return "";
}
public String  _setbbcodetext(String _t) throws Exception{
return _settext(_t);
}
public String  _render(String _t) throws Exception{
int _w = 0;
// Example: with all widths 0 and a layout width equal to 360 dip, w is 340 dip. With padding 10
// the label is 320 wide at (10,10), and the panel is the label's height plus 20.
_w = _maxwidth > 0 ? _maxwidth : (_labelwidth > 0 ? _labelwidth : (_width > 0 ? _width : Common.GetDeviceLayoutValues(ba).Width - Common.DipToCurrent(20)));
CharSequence _parsed = bctextengine.parse(_t);
_label.setText(_parsed);
_label.setTextColor(_textcolor);
_label.setSingleLine(Common.Not(_wordwrap));
if (bold) ((TextView)(_label.getObject())).setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
// The width is set before the height is measured, because the wrapped height depends on it.
_label.setWidth(_w - 2 * _padding);
StringUtils _su = new StringUtils();
_label.setHeight(_su.MeasureMultilineTextHeight((TextView)(_label.getObject()),_parsed)); // the markup's sizes measured too
_label.setLeft(_padding);
_label.setTop(_padding);
_mbase.setWidth(_w);
_mbase.setHeight(_label.getHeight() + 2 * _padding);
_mbase.setColor(BGColor != Common.Colors.Transparent ? BGColor : _forecolor);
// Keeps the fill just set and adds a 1 dip border in the text colour with 5 dip corners.
if (_drawborder) _mbase.SetColorAndBorder(_mbase.getColor(),Common.DipToCurrent(1),_textcolor,Common.DipToCurrent(5));
_mbase.setVisible(_visible);
return "";
}
public String  _mbase_click() throws Exception{
// Raised only while _enabled and when the callback has a <EventName>_Click sub that takes no
// arguments.
if (_enabled && B4XViewWrapper.XUI.SubExists(ba,_callback,_eventname+"_Click",0)) Common.CallSubNew(ba,_callback,_eventname+"_Click");
return "";
}
public B4XViewWrapper  _getview() throws Exception{
return _mbase;
}
public B4XViewWrapper  _labelview() throws Exception{
return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _label.getObject());
}
public B4XViewWrapper  getLabel() throws Exception{ return _labelview(); }
public B4XViewWrapper  _getpanel() throws Exception{ return _mbase; }
public B4XViewWrapper  getPanel() throws Exception{ return _mbase; }
public B4XViewWrapper  _asview() throws Exception{ return _mbase; }
public String  setText(String _t) throws Exception{ return _settext(_t); }
public int  getHeight() throws Exception{ return _getheight(); }
public int  getWidth() throws Exception{ return _getwidth(); }
public int  _getheight() throws Exception{
return _mbase.getHeight();
}
public int  _getwidth() throws Exception{
return _mbase.getWidth();
}
public int  _getbottom() throws Exception{
// Bottom edge of the panel within its parent.
return _mbase.getTop() + _mbase.getHeight();
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
