package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class clsmenuitem extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public String _eventname = "";
public Object _callback = null;
public anywheresoftware.b4a.objects.PanelWrapper _basepanel = null;
public Object _tag = null;
public anywheresoftware.b4a.objects.collections.Map _tagmap = null;
public String _itemname = "";
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public int _itemid = 0;

public boolean  _getselected() throws Exception{
return _selected;
}
public B4XViewWrapper  _getview() throws Exception{
// The view wraps the item label, not the base panel.
return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _itemlabel.getObject());
}
public anywheresoftware.b4a.objects.PanelWrapper  _getbasepanel() throws Exception{
return _basepanel;
}
public int  _getbottom() throws Exception{
// Bottom edge in the parent, e.g. top 10 and height 40 give 50.
return _basepanel.getTop()+_basepanel.getHeight();
}
public int  _getpanelheight() throws Exception{
return _basepanel.getHeight();
}
public B4XViewWrapper  _getsubmenuview() throws Exception{
// an uninitialized sub menu yields a null view
if (_submenu.IsInitialized()) {
return _submenu._getmainview();
}
return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Null);
}
public String  _gettitle() throws Exception{
return _itemtitle;
}
public xuilabel  _gettextlabel() throws Exception{
// An uninitialized text label yields null.
if (_textlabel.IsInitialized()) {
return _textlabel;
}
return (xuilabel) Common.Null;
}
public anywheresoftware.b4a.objects.LabelWrapper  _getitemlabel() throws Exception{
return _itemlabel;
}
public anywheresoftware.b4a.objects.LabelWrapper  _gettitlelabel() throws Exception{
return _lbltitle;
}
public int  _getleft() throws Exception{
return _basepanel.getLeft();
}
public anywheresoftware.b4a.objects.collections.Map  _gettagmap() throws Exception{
return _tagmap;
}
public int  _getright() throws Exception{
// Right edge in the parent, e.g. left 8 and width 100 give 108.
return _basepanel.getLeft()+_basepanel.getWidth();
}
public String  _getitemname() throws Exception{
return _itemname;
}
public boolean  _getenabled() throws Exception{
return _enabled;
}
public boolean  _getvisible() throws Exception{
return _visible;
}
public int  _getitemid() throws Exception{
return _itemid;
}
public int  _gettop() throws Exception{
return _basepanel.getTop();
}
public Object  _gettag() throws Exception{
return _tag;
}
public int  _getheight() throws Exception{
// This is the stored item height, which can differ from the base panel's height; _getpanelheight
// reads the panel itself.
return _itemheight;
}
public int  _getwidth() throws Exception{
return _basepanel.getWidth();
}
public String  _hastick_click() throws Exception{
// forwards the tick to the callback's <eventname>_Tick sub, if it has one
if (B4XViewWrapper.XUI.SubExists(ba,_callback,_eventname+"_Tick",1)) {
Common.CallSubNew2(ba,_callback,_eventname+"_Tick",_tagmap);
}
return "";
}
}
