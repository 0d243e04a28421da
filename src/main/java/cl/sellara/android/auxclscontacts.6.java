package cl.sellara.android;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

public class auxclscontacts extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public B4XViewWrapper _lastfilter = null;
public customlistview _listdata1 = null;
public Map _selectedtag = null;
public asdraggablebottomcard _bottomcard = null;

public String  _lblcontacts_click() throws Exception{
PanelWrapper _pnlheaders = null;
clssubtitle _lblsubtitle1 = null;
PanelWrapper _pnlcontainer = null;
BA.IterableList _keys = null;
int _totalitemsheight = 0;
String _key = "";
clsmenuitem _newitem = null;
LabelWrapper _lblhandle = null;
B4XViewWrapper _lblhandlewrapper = null;
double _headerheight = 0;
B4XViewWrapper _background = null;
_prepareshow();
_pnlheaders = new PanelWrapper();
_pnlheaders = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba, "").getObject());
_lblsubtitle1 = new clssubtitle();
_lblsubtitle1._initialize(ba,this,"");
_lblsubtitle1._settextcolor(col._foregroundcolor(ba));
_lblsubtitle1._settext(xc._translate(ba,"CONTACTS.SELECTED"));
_lblsubtitle1._setbold(true);
_lblsubtitle1._settextsize(xc._scaledtextsize(ba,xc._subtitlesize));
_lblsubtitle1._setpadding(0);
_lblsubtitle1._setbackgroundcolor(col._backgroundcolor(ba));
_lblsubtitle1._addtoparent((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _pnlheaders.getObject()));
_lblsubtitle1._asview().setTop(Common.DipToCurrent(20));
_lblsubtitle1._asview().setLeft(Common.DipToCurrent(10));
_pnlheaders.setColor(col._backgroundcolor(ba));
_pnlheaders.setHeight(_lblsubtitle1._asview().getHeight()+_lblsubtitle1._asview().getTop()+Common.DipToCurrent(10));
_pnlcontainer = new PanelWrapper();
_pnlcontainer = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba, "").getObject());
_pnlcontainer.setColor(col._backgroundcolor(ba));
_pnlcontainer.LoadLayout("xListData1", ba);
_listdata1._asview().SetLayoutAnimated(0,0,0,xc._percentwidth(ba,100.0),Common.DipToCurrent(1));
_listdata1._asview().setColor(col._backgroundcolor(ba));
// Each key's value must be a map with "name" and "movil" entries, both read below.
_keys = _selectedtag.Keys();
final int size = _keys.getSize();
_totalitemsheight = 0;
for (int _i = 0; _i < size; _i++) {
_key = BA.ObjectToString(_keys.Get(_i));
_newitem = new clsmenuitem();
_newitem._initialize(ba,this,"contactList");
_newitem._setpadding(Common.DipToCurrent(10));
_newitem._settext(BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _selectedtag.Get(_key))).Get("name")));
_newitem._setsubtext(xc._formatkey(ba,_key));
_newitem._holder = _key;
_newitem._checked = false;
_newitem._setclickable(true);
_newitem._setshowarrow(false);
_newitem._seticon(xc._iconchar(ba,985575));
_newitem._seticonsize(xc._scaledsize(ba,xc._itemsize));
_newitem._seticoncolor(col._foregroundcolor(ba));
_newitem._setshowicon(true);
_newitem._setdata(_selectedtag.Get(_key));
_newitem._build();
_newitem._asview().setColor(col._backgroundcolor(ba));
_listdata1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _newitem._asview().getObject()),((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _selectedtag.Get(_key))).Get("movil"));
_totalitemsheight += _newitem._getheight();
// grow the container with each item until it reaches 60% of the screen height
if (_pnlcontainer.getHeight()<xc._percentheight(ba,60.0)) {
// The check runs before each item is added, so the container can pass 60% by up to one item's
// height.
_pnlcontainer.setHeight(_pnlcontainer.getHeight()+_newitem._getheight());
_listdata1._asview().setHeight(_pnlcontainer.getHeight());
_listdata1._base_resize(_listdata1._asview().getWidth(),_listdata1._asview().getHeight());
}
}
// This overrides the height set in the loop, with 30 dip on top of the item rows. With an empty
// _selectedtag, no items are added and the list is 30 dip tall.
_listdata1._asview().setHeight(Common.DipToCurrent(30)+_totalitemsheight);
_listdata1._asview().setColor(col._backgroundcolor(ba));
_listdata1._base_resize(_listdata1._asview().getWidth(),_listdata1._asview().getHeight());
// Twice the header height is added on top of the item rows, whether or not the 60% limit stopped
// the growth.
_pnlcontainer.setHeight(_pnlcontainer.getHeight()+_pnlheaders.getHeight()*2);
// cap the card at 80% of the screen height
if (_totalitemsheight>xc._percentheight(ba,80.0)) {
_pnlcontainer.setHeight(xc._percentheight(ba,80.0));
_listdata1._asview().setHeight(xc._percentheight(ba,80.0)-_pnlheaders.getHeight()*2);
_listdata1._base_resize(_listdata1._asview().getWidth(),_listdata1._asview().getHeight());
}
_bottomcard._initialize(ba,this,"subMenu");
if (main._layoutsuffix.equals("LIGHT")) {
// The offset is 50 only for the "LIGHT" layout suffix.
_bottomcard._setoffset(50);
}else {
_bottomcard._setoffset(0);
}
// The same height goes in twice, so the card opens at one fixed height.
_bottomcard._create(_lastfilter,_pnlcontainer.getHeight()-main._refreshcount,_pnlcontainer.getHeight()-main._refreshcount,_pnlheaders.getHeight(),_lastfilter.getWidth(),_bottomcard._orientation_left());
_bottomcard._headerpanel().AddView(_pnlheaders.getObject(),0,0,Common.GetDeviceLayoutValues(ba).Width,_pnlheaders.getHeight());
_pnlheaders.setColor(col._backgroundcolor(ba));
// drag handle shown at the top of the header
_lblhandle = new LabelWrapper();
_lblhandle.Initialize(ba,"");
_lblhandlewrapper = new B4XViewWrapper();
_lblhandlewrapper = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lblhandle.getObject());
// Left at 40% and width 20% centre the handle horizontally, spanning 40% to 60% of the width.
_bottomcard._headerpanel().AddView((View) _lblhandlewrapper.getObject(),xc._percentwidth(ba,40.0),Common.DipToCurrent(5),xc._percentwidth(ba,20.0),Common.DipToCurrent(6));
// A 3 dip radius on a 6 dip high label rounds both ends fully.
_lblhandlewrapper.SetColorAndBorder(col._foregroundcolor(ba),0,0,Common.DipToCurrent(3));
_bottomcard._bodypanel().AddView(_pnlcontainer.getObject(),0,0,Common.GetDeviceLayoutValues(ba).Width,_pnlcontainer.getHeight());
_bottomcard._bodypanel().setColor(col._backgroundcolor(ba));
_headerheight = _bottomcard._headerpanel().getHeight();
// A radius of half the header height fully rounds the header ends, e.g. a 60 px header gets a 30
// px radius.
_bottomcard._setcornerradius_header((float) (_headerheight/2.0));
_background = _bottomcard._getbackgroundpanel();
_background.setColor(Colors.Transparent);
_bottomcard._g_hide_duration = 200;
_bottomcard._show(false);
return "";
}
}
