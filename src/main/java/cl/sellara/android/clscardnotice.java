/*
 * Builds a notice card: a thin outer panel holding a content panel with an optional drawn icon and
 * a text label sized to its wrapped text. `_initialize` stores the click target, the text and the
 * defaults, and the setters change icon, font, colours and the enabled flag. `_addto` then calls
 * `_buildpanel`, which reads those fields, so setters only take effect if called before `_addto`.
 * Taps are forwarded by `_actionbaricon_click` to a sub on the stored target, named from the
 * sender label's tag.
 */
package cl.sellara.android;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class clscardnotice extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared across all instances; the first instance to initialize loads it, and later instances
     * reuse it.
     */
    private static HashMap<String, Method> htSubs;
public Common __c = null;
public String _iconname = "";
public Object _propertyid = null;
public PanelWrapper _panel = null;
public B4XViewWrapper.XUI _xui = null;
public Object _placeholder = null;
public B4XViewWrapper _textview = null;
public Map _data = null;
public String _text = "";
public B4XViewWrapper.B4XFont _font = null;
public int _textcolor = 0;
public int _color = 0;
public String _icon = "";
public boolean _enabled = false;
public clsdrawpanel _drawpanel = null;
public LabelWrapper _label = null;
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

    private void innerInitialize(BA _ba) throws Exception {
        // The BA is created only once per instance, so repeated calls keep the same context.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.clscardnotice");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either path runs `_class_globals`, which replaces every field with a fresh object, so
        // this must come before `_initialize` assigns its values.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", cl.sellara.android.clscardnotice.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public String _actionbaricon_click() throws Exception{
LabelWrapper _label1 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(Common.Sender(ba)));
// The sub name is the tag plus `_Click`; for example, tag `Help` calls `Help_Click` on
// `_propertyid`. Nothing is called if the sender is uninitialized or that sub does not exist.
if (_label1.IsInitialized() && B4XViewWrapper.XUI.SubExists(ba,_propertyid,BA.ObjectToString(_label1.getTag())+"_Click",(int) (0))) { 
Common.CallSubNew(ba,_propertyid,BA.ObjectToString(_label1.getTag())+"_Click");
 };
return "";
}
public String  _addto(B4XViewWrapper _parent) throws Exception{
_buildpanel();
// Uses the position and size `_buildpanel` just left on `_panel`, including the height copied from
// the content.
_parent.AddView((View)(_panel.getObject()),_panel.getLeft(),_panel.getTop(),_panel.getWidth(),_panel.getHeight());
return "";
}
public String  _class_globals() throws Exception{
_iconname = "";
_propertyid = new Object();
_panel = new PanelWrapper();
_xui = new B4XViewWrapper.XUI();
_placeholder = new Object();
_textview = new B4XViewWrapper();
_data = new Map();
_text = "";
_font = new B4XViewWrapper.B4XFont();
_textcolor = 0;
_color = 0;
_icon = "";
_enabled = false;
_drawpanel = new cl.sellara.android.clsdrawpanel();
_label = new LabelWrapper();
return "";
}
public String  _designercreateview(PanelWrapper _base,LabelWrapper _lbl,Map _props) throws Exception{
// Only stores the base panel; nothing is built here.
_panel = _base;
return "";
}
public String  _buildpanel() throws Exception{
PanelWrapper _content = null;
int _leftsize = 0;
int _iconheight = 0;
_panel.Initialize(ba,"");
_content = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(B4XViewWrapper.XUI.CreatePanel(ba,"").getObject()));
// Leaves 10 dip margins on both sides of the width from `xc._percentwidth`; the 1 dip height is
// replaced at the end once the content is measured.
_panel.AddView((View)(_content.getObject()),Common.DipToCurrent((int) (10)),(int) (0),xc._percentwidth(ba,100.0)-Common.DipToCurrent((int) (20)),Common.DipToCurrent((int) (1)));
_panel.setColor(col._xcolorhelpdivider(ba));
_leftsize = Common.DipToCurrent((int) (10));
// `_initialize` sets `_icon` to this same character, so the icon branch runs only after `_seticon`
// gave a different value.
if (!_icon.equals(BA.ObjectToString(Common.Chr((int) (62062))))) { 
 // A reference glyph is drawn first only to measure where the text column starts.
clscardnotice_measure: {
clsdrawpanel _measurepanel = new clsdrawpanel();
_measurepanel._initialize(ba,this,"");
String _measuretext = xc._getstring(ba,(int) (987270));
_measurepanel._drawtext(_measuretext,xc._iconfont(ba,(float) (xc._basefontsize*1.4)),_textcolor);
// Text column start is the measured glyph width plus the 10 dip left margin plus a 10 dip gap; a
// 30 px glyph at 1 px per dip gives 50.
int _nextleft = _measurepanel._getdrawwidth()+_leftsize+Common.DipToCurrent((int) (10));
_drawpanel._initialize(ba,this,"");
_drawpanel._enabled = _enabled;
_drawpanel._color = _color;
_drawpanel._drawtext(_icon,_font,_textcolor);
_content.AddView((View)(_drawpanel._getview().getObject()),_leftsize,Common.DipToCurrent((int) (10)),_drawpanel._getdrawwidth(),_drawpanel._getdrawheight());
_iconheight = _drawpanel._getcontentheight();
_leftsize = _nextleft;
}
 } else {
_iconheight = 0;
 };
_label.Initialize(ba,"");
// Width is the content width minus the left offset and a 10 dip right margin; the 1 dip height is
// replaced below by the measured one.
_content.AddView((View)(_label.getObject()),_leftsize,Common.DipToCurrent((int) (5)),_content.getWidth()-(Common.DipToCurrent((int) (10))+_leftsize),Common.DipToCurrent((int) (1)));
_textview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _label.getObject());
_textview.setFont(xc._textfont(ba,xc._textfontsize));
_textview.setTextColor(col._xcolorhelptext(ba));
_textview.setText(BA.ObjectToCharSequence(_text));
StringUtils _su = new StringUtils();
// The measurement depends on the font and text set just above, so those must be applied first.
_textview.setHeight(_su.MeasureMultilineTextHeight(_label.getObject(),BA.ObjectToCharSequence(_text)));
// With a 40 px label and a 60 px icon at 1 px per dip, this gives 60 + 10 = 70.
int _panelheight = (int) (Common.Max(_label.getHeight(),_iconheight)+Common.DipToCurrent((int) (10)));
_content.setHeight(_panelheight);
 // With an icon the text is centred vertically next to it.
if (_iconheight>0) { 
// Continuing the example, top = (70 − 40) / 2 = 15; without an icon the label keeps its 5 dip top.
_textview.setTop((int) ((_panelheight-_textview.getHeight())/2.0));
 };
// From here `_textview` refers to the content panel, not the label; `_gettextview` points it back
// to the label.
_textview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _content.getObject());
_panel.setHeight(_content.getHeight());
return "";
}
public PanelWrapper  _getpanel() throws Exception{
return _panel;
}
public B4XViewWrapper  _getdrawpanelview() throws Exception{
return _drawpanel._getview();
}
public B4XViewWrapper  _gettextview() throws Exception{
// Re-wraps the label on every call and also overwrites the `_textview` field.
return _textview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _label.getObject());
}
/**
 * `_eventname` becomes the target for click subs, and `_lang` becomes the card text. The icon
 * defaults to the character that `_buildpanel` treats as no icon.
 */
public String  _initialize(BA _ba,Object _eventname,String _viconname,String _lang) throws Exception{
innerInitialize(_ba);
_iconname = _viconname;
_propertyid = _eventname;
_data.Initialize();
_font = xc._defaultfont(ba,xc._textfontsize);
_textcolor = col._defaulttextcolor(ba);
_icon = BA.ObjectToString(Common.Chr((int) (62062)));
_enabled = false;
_color = Colors.Transparent;
_text = _lang;
return "";
}
public String  _mbase_click() throws Exception{
return "";
}
public String  _setcolor(int _c) throws Exception{
_color = _c;
return "";
}
public String  _seticon(String _vicon) throws Exception{
_icon = _vicon;
return "";
}
public String  _settextcolor(int _c) throws Exception{
_textcolor = _c;
return "";
}
public String  _setfont(B4XViewWrapper.B4XFont _f) throws Exception{
_font = _f;
return "";
}
public String  _setenabled(boolean _b) throws Exception{
_enabled = _b;
return "";
}
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
// Every name returns `SubNotFound` after recording the sender.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
