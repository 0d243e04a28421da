package cl.sellara.android;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class xuilabel extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public B4XViewWrapper _view = null;

public String  _setfont(anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _f) throws Exception{
// Redraws only when the font differs, so setting the same font again does nothing.
if (_font.equals(_f)==anywheresoftware.b4a.keywords.Common.False) { 
_font = _f;
_updatelabel();
 };
return "";
}
/**
 * Size and position go straight to the view and are not stored, so the view must already exist.
 */
public String  _setheight(int _h) throws Exception{
_view.setHeight(_h);
return "";
}
public String  _setleft(int _l) throws Exception{
_view.setLeft(_l);
return "";
}
public String  _settextsize(int _s) throws Exception{
if (_textsize != _s) { 
_textsize = _s;
_updatelabel();
 };
return "";
}
public String  _setfontstyle(int _s) throws Exception{
if (_fontstyle != _s) { 
_fontstyle = _s;
_updatelabel();
 };
return "";
}
public String  _setalignment(int _a) throws Exception{
if (_alignment != _a) { 
_alignment = _a;
_updatelabel();
 };
return "";
}
public String  _settext(String _s) throws Exception{
if (_text.equals(_s)==anywheresoftware.b4a.keywords.Common.False) { 
_text = _s;
_updatelabel();
 };
return "";
}
/**
 * Always stores the size and redraws, even when it is unchanged, unlike settextsize.
 */
public String  _settextsizenocheck(int _s) throws Exception{
_textsize = _s;
_updatelabel();
return "";
}
public String  _settop(int _h) throws Exception{
_view.setTop(_h);
return "";
}
public String  _setvisible(boolean _v) throws Exception{
if (_v != _visible) { 
_visible = _v;
// The flag is stored even before the view is initialized, but it only reaches the view once
// initialized.
if (_view.IsInitialized()) { 
_view.setVisible(_visible);
 };
 };
return "";
}
public String  _setwidth(int _w) throws Exception{
_view.setWidth(_w);
return "";
}
}
