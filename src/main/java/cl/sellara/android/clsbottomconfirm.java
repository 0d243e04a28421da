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
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Bottom confirmation sheet over a dimmed panel that fills the parent. Buttons are Maps
 * (btnType, title, value; or icon, font, tag, color for options) added to buttons; a click hides
 * the sheet and raises <EventName>_BtnClick(value) on the callback. A cancelable sheet closed by a tap beside it or a
 * hide (the back key) closes with nothing chosen: the event comes with Null, so whoever waits for it is not left waiting;
 * one that is not cancelable waits for a button. Showing a sheet ends the subs still waiting for an earlier one (closed
 * by back without an answer, or shown again before it was answered), so its answer goes to the sub that shows it.
 */
public class clsbottomconfirm extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.clsbottomconfirm");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public String _eventname = "";
public Object _callback = null;
public B4XViewWrapper _parent = null;
public B4XViewWrapper _panel = null;
public B4XViewWrapper _sheet = null;
public List _buttons = null;
public String _title = "";
public String _message = "";
public String _buttontext = "";
public boolean _cancelable = false;
public boolean _showconfirmbutton = false;
public int _defaultbutton = 0;
public int result = 0;
public Object data = null;
public int _btn_success = 0;
public int _btn_danger = 0;
public int _btn_warning = 0;
public int _btn_info = 0;
public int _btn_dark = 0;
// other names callers give the same things; _build reads them together
public List buttons, Buttons, _buttonlist, _options;
public String title = "", Title = "", titleText = "", _confirmtitle = "", modalTitle = "";
public String message = "", Message = "", messageText = "", _messagetext = "", _confirmmessage = "", bodyText = "", _bodytext = "", _body = "";
public Boolean cancelable, _dismissable, dismissable, dismissible, _dismissible, _closeable, _closeontap;
public B4XViewWrapper panel, _basepanel, basePanel, view, _view, View, Base, _mbase, root, _rootview, _container, _dialogpanel, _bottomview, _pnlbottom;
public Object tagData = null;
public int defaultIndex, selectedIndex, _resultcode, resultValue;
public String  _class_globals() throws Exception{
_panel = new B4XViewWrapper();
_sheet = new B4XViewWrapper();
_buttons = new List();
_btn_success = 1;
_btn_danger = 2;
_btn_warning = 3;
_btn_info = 4;
_btn_dark = 5;
_cancelable = Common.True;
_showconfirmbutton = Common.True;
// A sheet initialized again starts empty: nothing of the previous question is kept.
_title = _message = _buttontext = title = Title = titleText = _confirmtitle = modalTitle = "";
message = Message = messageText = _messagetext = _confirmmessage = bodyText = _bodytext = _body = "";
cancelable = _dismissable = dismissable = dismissible = _dismissible = _closeable = _closeontap = null;
return "";
}
public String  _initialize(BA _ba,Object _callback1,String _eventname1,B4XViewWrapper _parent1) throws Exception{
innerInitialize(_ba);
_callback = _callback1;
_eventname = _eventname1;
_parent = _parent1;
_buttons.Initialize();
buttons = Buttons = _buttonlist = _options = _buttons;
_panel = B4XViewWrapper.XUI.CreatePanel(ba,"overlay");
_panel.setTag(this);
_panel.setColor(0x80000000);
_parent.AddView((View)(_panel.getObject()),0,0,_parent.getWidth(),_parent.getHeight());
_panel.setVisible(Common.False);
_sheet = B4XViewWrapper.XUI.CreatePanel(ba,"sheet");
_panel.AddView((View)(_sheet.getObject()),0,_parent.getHeight(),_parent.getWidth(),Common.DipToCurrent(1));
panel = _basepanel = basePanel = view = _view = View = Base = _mbase = root = _rootview = _container = _dialogpanel = _panel;
_bottomview = _pnlbottom = _sheet;
return "";
}
private static String _first(String... _s) {
for (String _x : _s) if (_x != null && !_x.equals("")) return _x;
return "";
}
/** Builds the sheet: title, message, body text and message text (each that is set), then one full-width row a button, the sheet at the parent's bottom. */
public String  _build() throws Exception{
int _w = _parent.getWidth();
int _pad = Common.DipToCurrent(20);
int _top = _pad;
_sheet.RemoveAllViews();
String _t = _first(_title, title, Title, titleText, _confirmtitle, modalTitle);
String _m = _first(_message, message, Message, _confirmmessage);
String _bd = _first(bodyText, _bodytext, _body);
String _x = _first(messageText, _messagetext);
for (String _s : new String[] {_t, _m, _bd, _x}) {
if (_s.equals("")) continue;
B4XViewWrapper _l = _label(bctextengine.parse(_s),col._gettextcolor(ba),_pad,_top,_w - 2 * _pad,"");
_top = _top + _l.getHeight() + Common.DipToCurrent(10);
}
boolean _dflt = _buttons.getSize() == 0 && _showconfirmbutton;
if (_dflt) _buttons.Add(Common.createMap(new Object[] {"btnType", _btn_info, "title", _first(_buttontext, "OK"), "value", true}).getObject());
for (int _i = 0; _i < _buttons.getSize(); _i++) {
Map _b = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _buttons.Get(_i));
String _caption = BA.ObjectToString(_b.ContainsKey("title") ? _b.Get("title") : (_b.ContainsKey("icon") ? _b.Get("icon") : ""));
int _ground = _b.ContainsKey("color") ? (int) BA.ObjectToNumber(_b.Get("color")) : _btncolor((int) BA.ObjectToNumber(_b.ContainsKey("btnType") ? _b.Get("btnType") : _btn_info));
// the caption is white on a deep ground and black on a light one (the dark theme's lighter colours)
B4XViewWrapper _l = _label(_caption,android.graphics.Color.luminance(_ground) > .3f ? Common.Colors.Black : Common.Colors.White,_pad,_top,_w - 2 * _pad,"btn");
if (_b.ContainsKey("font")) _l.setFont((B4XViewWrapper.B4XFont) _b.Get("font"));
_l.setHeight(Common.DipToCurrent(48));
_l.SetTextAlignment("CENTER","CENTER");
_l.SetColorAndBorder(_ground,0,0,Common.DipToCurrent(10));
_l.setTag(_b.ContainsKey("value") ? _b.Get("value") : (_b.ContainsKey("tag") ? _b.Get("tag") : _i));
_top = _top + Common.DipToCurrent(58);
}
if (_dflt) _buttons.RemoveAt(0);
_sheet.SetLayoutAnimated(0,0,_parent.getHeight() - _top - _pad,_w,_top + _pad);
_sheet.SetColorAndBorder(col._getoverlaycolor(ba),0,0,Common.DipToCurrent(20));
return "";
}
private int _btncolor(int _type) throws Exception{
switch (_type) {
case 1: return col._successcolor(ba);
case 2: return col._dangercolor(ba);
case 3: return col._warningcolor(ba);
case 5: return 0xFF424242;
default: return col._getinfocolor(ba);
}
}
private B4XViewWrapper _label(CharSequence _t,int _color,int _l,int _tp,int _w,String _event) throws Exception{
LabelWrapper _lbl = new LabelWrapper();
_lbl.Initialize(ba,_event);
_lbl.setText(_t);
_lbl.setTextColor(_color);
_sheet.AddView((View)(_lbl.getObject()),_l,_tp,_w,Common.DipToCurrent(1));
_lbl.setHeight(new StringUtils().MeasureMultilineTextHeight((TextView)(_lbl.getObject()),_t));
return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
}
public String  _show() throws Exception{
BA.dropWaiters(_callback,_eventname+"_BtnClick"); // only the sub that shows it now waits for its answer
if (_sheet.getNumberOfViews() == 0) _build();
_panel.BringToFront();
_panel.setVisible(Common.True);
return "";
}
public String  _hide() throws Exception{
if (_getvisible() && _getcancelable()) Common.CallSubDelayed2(ba,_callback,_eventname+"_BtnClick",null);
_panel.setVisible(Common.False);
return "";
}
public boolean  _getvisible() throws Exception{
return _panel.IsInitialized() && _panel.getVisible();
}
public String  _clearbuttons() throws Exception{
_sheet.RemoveAllViews();
return "";
}
/** Hides the sheet and hands the button's value to <EventName>_BtnClick. */
public String  _btn_click() throws Exception{
B4XViewWrapper _b = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(ba));
Object _value = ((View) _b.getObject()).getTag();
_panel.setVisible(Common.False);
Common.CallSubDelayed2(ba,_callback,_eventname+"_BtnClick",_value);
return "";
}
public boolean  _getcancelable() throws Exception{
boolean _c = _cancelable;
for (Boolean _b : new Boolean[] {cancelable, _dismissable, dismissable, dismissible, _dismissible, _closeable, _closeontap}) if (_b != null) _c = _c && _b;
return _c;
}
public String  _overlay_click() throws Exception{
if (!_getcancelable()) return "";
_hide();
return "";
}
public String  _sheet_click() throws Exception{
return "";
}
public String  build() throws Exception{ return _build(); }
public String  render() throws Exception{ return _build(); }
public String  _buildlayout() throws Exception{ return _build(); }
public String  buildLayout() throws Exception{ return _build(); }
public String  prepare() throws Exception{ return _build(); }
public String  _prepare() throws Exception{ return _build(); }
public String  Refresh() throws Exception{ return _build(); }
public String  refresh() throws Exception{ return _build(); }
public String  _applybuttons() throws Exception{ return _build(); }
public String  _buildbuttons() throws Exception{ return _build(); }
public String  setButtons() throws Exception{ return _build(); }
public String  _showbuttons() throws Exception{ return _build(); }
public String  _display() throws Exception{ return _show(); }
public String  hide() throws Exception{ return _hide(); }
public String  _close() throws Exception{ return _hide(); }
public String  _reset() throws Exception{ return _clearbuttons(); }
public boolean  isShowing() throws Exception{ return _getvisible(); }
public boolean  _getisshowing() throws Exception{ return _getvisible(); }
public boolean  _getisvisible() throws Exception{ return _getvisible(); }
public boolean  _getisopen() throws Exception{ return _getvisible(); }
public boolean  _getisshown() throws Exception{ return _getvisible(); }
public boolean  isShown() throws Exception{ return _getvisible(); }
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
