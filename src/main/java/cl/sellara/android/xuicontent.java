/*
 * Builds a clickable panel from a Map of options and stacks an optional icon box with text labels
 * inside it, each measured to fit its text. `_initialize` sets the width and places every view
 * from a 10 dip padding. It then sets the panel's height to whichever is taller, the label column
 * or the icon box. `_getviewwithcell` wraps that panel in a fresh cell with a divider, and
 * `_getviewheight` reports the cell's height once one exists. The panel only gets the mBase event
 * prefix when the event name is non-empty.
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
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * A content block built from a Map (Title, Text, Description, Info, Icon, IconRound, IconColor,
 * IconTextColor, IconSize (the icon's font size), MaxWidth): an optional icon on the left, then the title over the text.
 * A click raises <EventName>_Click; the Map stays in _extras for the handler.
 */
public class xuicontent extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance, and filled by reflection only on the first initialisation.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.xuicontent");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Runs on each initialise and gives `_mbase` and `_cell` fresh uninitialised wrappers, so
        // `_cell` stays uninitialised until `_getviewwithcell` runs.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public String _eventname = "";
public Object _callback = null;
public B4XViewWrapper _mbase = null;
public B4XViewWrapper _cell = null;
public java.util.Map _extras = null;
public String  _class_globals() throws Exception{
_mbase = new B4XViewWrapper();
_cell = new B4XViewWrapper();
return "";
}
public String  _initialize(BA _ba,Object _callback1,String _eventname1,Object _props) throws Exception{
innerInitialize(_ba);
_callback = _callback1;
_eventname = _eventname1;
Map _p = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), _props);
_extras = _p.getObject();
int _pad = Common.DipToCurrent(10);
// MaxWidth is taken as given, with no `DipToCurrent` scaling.
int _w = (int) (_p.ContainsKey("MaxWidth") ? BA.ObjectToNumber(_p.Get("MaxWidth")) : Common.GetDeviceLayoutValues(ba).Width);
int _left = _pad;
int _top = _pad;
_mbase = B4XViewWrapper.XUI.CreatePanel(ba,_eventname1.equals("") ? "" : "mBase");
_mbase.setTag(this);
// The 1 dip height holds only until the contents have been measured at the end.
_mbase.SetLayoutAnimated(0,0,0,_w,Common.DipToCurrent(1));
if (_p.ContainsKey("Icon")) {
double _fs = _p.ContainsKey("IconSize") ? BA.ObjectToNumber(_p.Get("IconSize")) : xc._iconfontsize; // a font size, as the xc._iconsize its callers scale
// With IconSize equal to `xc._iconfontsize` the box is 40 dip, and with twice that it is 80 dip.
int _size = Common.DipToCurrent((int) Math.round(40 * _fs / xc._iconfontsize)); // the 40 dip box, grown with the icon
B4XViewWrapper _ic = _label(BA.ObjectToString(_p.Get("Icon")),(int) BA.ObjectToNumber(_opt(_p,"IconTextColor",col._gettextcolor(ba))),xc._iconfont(ba,_fs),_left,_top,_size);
_ic.setHeight(_size);
_ic.SetTextAlignment("CENTER","CENTER");
_ic.SetColorAndBorder((int) BA.ObjectToNumber(_opt(_p,"IconColor",Common.Colors.Transparent)),0,0,BA.ObjectToBoolean(_opt(_p,"IconRound",false)) ? _size / 2 : 0);
_left = _left + _size + _pad;
}
for (String _k : new String[] {"Title", "Text", "Description", "Info"}) {
if (!_p.ContainsKey(_k)) continue;
boolean _title = _k.equals("Title");
// Labels come in the fixed order of the array, not the Map's order. Each label spans the width
// between `_left` and the right padding and starts where the previous one ended.
B4XViewWrapper _l = _label(BA.ObjectToString(_p.Get(_k)),_title ? col._getmutedtextcolor(ba) : col._gettextcolor(ba),xc._textfont(ba,_title ? xc._smallfontsize : xc._defaultfontsize),_left,_top,_w - _left - _pad);
_top = _top + _l.getHeight();
}
// Taking `_left` minus padding gives the icon's bottom edge (padding plus size). For example, with
// a 10 dip pad, a 40 dip icon and one 20 dip label, `_top` is 30 and the icon gives 50, so the
// height is 50 plus 10, which is 60.
_mbase.setHeight((int) (Common.Max(_top,_left > _pad ? _left - _pad : 0) + _pad));
return "";
}
private static Object _opt(Map _p,String _k,Object _d) throws Exception{
return _p.ContainsKey(_k) ? _p.Get(_k) : _d;
}
private B4XViewWrapper _label(String _t,int _color,B4XViewWrapper.B4XFont _font,int _l,int _tp,int _w) throws Exception{
LabelWrapper _lbl = new LabelWrapper();
_lbl.Initialize(ba,"");
B4XViewWrapper _v = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
_v.setText(_t);
_v.setTextColor(_color);
_v.setFont(_font);
// The label is added at its final width first, because the text height is measured from the label
// as it is laid out.
_mbase.AddView((View)(_lbl.getObject()),_l,_tp,_w,Common.DipToCurrent(1));
_v.setHeight(new StringUtils().MeasureMultilineTextHeight((TextView)(_lbl.getObject()),_t));
return _v;
}
public String  _mbase_click() throws Exception{
// Calls the handler with no arguments, and only when it exists.
if (B4XViewWrapper.XUI.SubExists(ba,_callback,_eventname+"_Click",0)) Common.CallSubNew(ba,_callback,_eventname+"_Click");
return "";
}
public B4XViewWrapper  _getview() throws Exception{
return _mbase;
}
/** The content inside a cell panel with a divider line at its bottom. */
public B4XViewWrapper  _getviewwithcell() throws Exception{
// A view can have only one parent. Each call builds a new cell, so after a second call the earlier
// cell no longer holds the content.
_mbase.RemoveViewFromParent();
_cell = B4XViewWrapper.XUI.CreatePanel(ba,"");
_cell.SetLayoutAnimated(0,0,0,_mbase.getWidth(),_mbase.getHeight() + Common.DipToCurrent(1));
_cell.AddView((View)(_mbase.getObject()),0,0,_mbase.getWidth(),_mbase.getHeight());
B4XViewWrapper _line = B4XViewWrapper.XUI.CreatePanel(ba,"");
_line.setColor(col._getfocuscolor(ba));
_cell.AddView((View)(_line.getObject()),0,_mbase.getHeight(),_mbase.getWidth(),Common.DipToCurrent(1));
return _cell;
}
public int  _getheight() throws Exception{
return _mbase.getHeight();
}
public int  _getwidth() throws Exception{
return _mbase.getWidth();
}
public int  _getviewheight() throws Exception{
return _cell.IsInitialized() ? _cell.getHeight() : _mbase.getHeight();
}
public int  _getviewwidth() throws Exception{
return _mbase.getWidth();
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender and reports that no sub is handled here.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
