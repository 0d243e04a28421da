/*
 * Shows an info box: a rounded, bordered panel with an info icon at its left, then the title and
 * the text stacked beside it. _initialize creates the base panel and tags it with this instance.
 * _settext and _settitle only store strings, so nothing shows until _build rebuilds the children
 * and sizes the panel to fit them. A click on the panel is passed to the callback's event +
 * "_Click" when that sub exists.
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

/** An info box: a rounded panel with an info icon, an optional title and a text. */
public class clsinfo extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * One sub table shared by all instances, loaded on the first initialization.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.clsinfo");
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
public String _title = "";
public String _text = "";
public String  _class_globals() throws Exception{
_mbase = new B4XViewWrapper();
_title = "";
_text = "";
return "";
}
public String  _initialize(BA _ba,Object _callback1,String _eventname1) throws Exception{
innerInitialize(_ba);
_callback = _callback1;
_eventname = _eventname1;
// With an empty event name the panel gets no event prefix, so _mbase_click is never raised.
_mbase = B4XViewWrapper.XUI.CreatePanel(ba,_eventname1.equals("") ? "" : "mBase");
// The tag lets code holding only the view get back to this instance.
_mbase.setTag(this);
return "";
}
public String  _settext(Object _t) throws Exception{
_text = BA.ObjectToString(_t);
return "";
}
public String  _settitle(String _t) throws Exception{
_title = _t;
return "";
}
public String  _setlabel(String _t) throws Exception{
return _settext(_t);
}
/** Lays out icon, title and text in the full width, the panel as high as its content. */
public String  _build() throws Exception{
// The width comes from the device's layout values, not from the parent's width, so the box spans
// the full screen width.
int _w = Common.GetDeviceLayoutValues(ba).Width;
int _pad = Common.DipToCurrent(15);
int _top = _pad;
StringUtils _su = new StringUtils();
// Clearing the children first lets _build run again without stacking duplicate labels.
_mbase.RemoveAllViews();
LabelWrapper _icon = new LabelWrapper();
_icon.Initialize(ba,"");
_icon.setText(xc._geticon(ba,0xE88E));
_icon.setTextColor(col._getinfocolor(ba));
B4XViewWrapper _ic = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _icon.getObject());
_ic.setFont(B4XViewWrapper.XUI.CreateMaterialIcons(24));
_mbase.AddView((View)(_icon.getObject()),_pad,_pad,Common.DipToCurrent(30),Common.DipToCurrent(30));
// The title goes first, then the text, and an empty string adds no label and no spacing.
for (String _s : new String[] {_title, _text}) {
if (_s.equals("")) continue;
LabelWrapper _lbl = new LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setText(_s);
_lbl.setTextColor(col._gettextcolor(ba));
// The label is added 1dip high just to fix its width; the next line measures the wrapped height at
// that width.
_mbase.AddView((View)(_lbl.getObject()),_pad + Common.DipToCurrent(40),_top,_w - 2 * _pad - Common.DipToCurrent(40),Common.DipToCurrent(1));
_lbl.setHeight(_su.MeasureMultilineTextHeight((TextView)(_lbl.getObject()),_s));
// Each label advances the top by its height plus 5dip. For example, with a 15dip pad and a 20dip
// title, the top moves from 15 to 40dip.
_top = _top + _lbl.getHeight() + Common.DipToCurrent(5);
}
// Max keeps the 30dip icon inside the box: with no title or text the top stays at 15dip, giving
// max(15, 30) + 15 = 45dip.
_mbase.SetLayoutAnimated(0,0,0,_w,Common.Max(_top,Common.DipToCurrent(30)) + _pad);
_mbase.SetColorAndBorder(col._getoverlaycolor(ba),Common.DipToCurrent(1),col._getinfocolor(ba),Common.DipToCurrent(10));
return "";
}
public B4XViewWrapper  _getview() throws Exception{
return _mbase;
}
public String  build() throws Exception{ return _build(); }
public B4XViewWrapper  getView() throws Exception{ return _mbase; }
public B4XViewWrapper  _asview() throws Exception{ return _mbase; }
public String  setText(Object _t) throws Exception{ return _settext(_t); }
public String  _mbase_click() throws Exception{
// The callback sub must take no arguments.
if (B4XViewWrapper.XUI.SubExists(ba,_callback,_eventname+"_Click",0)) Common.CallSubNew(ba,_callback,_eventname+"_Click");
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
