package cl.sellara.android;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import b4a.example3.customlistview;

public class adminnotificationsadd extends B4AClass.ImplB4AClass implements BA.SubDelegator{
 public Common __c = null;
 public B4XViewWrapper _pageview = null;
 public B4XViewWrapper.XUI _xui = null;
 public B4XViewWrapper _btnview = null;
 public customlistview _listdata = null;
 public Map _extras = null;
 public clskeypad _keypad = null;
 public apputils _apputils = null;
 public col _colors = null;

public static class ResumableSub_initStart extends BA.ResumableSub {
public ResumableSub_initStart(adminnotificationsadd parent) {
this.parent = parent;
}
adminnotificationsadd parent;
clsmenuitem _mnu = null;
clssubtitle _subtitle = null;
PanelWrapper _p = null;
List _listtypes = null;
LabelWrapper _btn = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = -1;
// Sleep(0) returns control to the message loop, and resume is called again later, so the page is
// built only after the current event has finished.
parent.__c.Sleep(ba,this,(int) (0));
// Setting the state before returning makes the next resume call continue at case 1 instead of
// running case 0 again.
this.state = 1;
return;
case 1:
//C
this.state = -1;
// The page tag is set to "TYPE" before any row is added.
parent._pageview.setTag((Object)("TYPE"));
parent._extras.Initialize();
// The extras map and the list are emptied first, so calling initStart again rebuilds the page
// instead of adding duplicate rows.
parent._listdata._clear();
// destination menu item
_mnu = new clsmenuitem();
_mnu._initialize(ba,parent,"selectUser");
_mnu._settitle(apputils._gettext(ba,"AUX.DESTINATION"));
_mnu._setsubtitle(" ");
_mnu._sethint(apputils._gettext(ba,"BTN.SELECT"));
_mnu._build();
parent._listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mnu._getview().getObject())),(Object)(""));
// The menu item is kept in extras under "userMenu" so later code can reach it after the list has
// wrapped its view.
parent._extras.Put((Object)("userMenu"),(Object)(_mnu));
// subtitle row
_subtitle = new clssubtitle();
_subtitle._initialize(ba,parent,"");
_subtitle._setvisible(parent.__c.True);
_subtitle._settext(apputils._gettext(ba,"NOTIFICATIONS.TYPEOF"));
_p = new PanelWrapper();
_p = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(parent._xui.CreatePanel(ba,"").getObject())));
_subtitle._addto2((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject())));
// The holder panel takes the subtitle view's height, measured after _addto2 has placed the
// subtitle in it.
_p.setHeight(_subtitle._getview().getHeight());
parent._listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject())),(Object)(""));
_listtypes = new List();
_listtypes.Initialize();
// row with the three notification type buttons
_p = new PanelWrapper();
_p = (PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(parent._xui.CreatePanel(ba,"").getObject())));
_btn = new LabelWrapper();
_btn.Initialize(ba,"btnType");
_btn.setTag((Object)("visit"));
// The three buttons are 30 wide at x = 2.5, 35 and 67.5, so each one starts 2.5 after the previous
// one ends (32.5, 65).
_p.AddView((View)(_btn.getObject()),apputils._topixels(ba,2.5),(int) (0),apputils._topixels(ba,30),parent.__c.DipToCurrent((int) (50)));
_btn.setText(BA.ObjectToCharSequence(apputils._textfromcode(ba,983194)));
parent._btnview = (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _btn.getObject()));
parent._btnview.setFont(apputils._getfont(ba,xc._basefontsize));
parent._btnview.SetColorAndBorder(col._getfocuscolor(ba),(int) (0),(int) (0),parent.__c.DipToCurrent((int) (10)));
parent._btnview.setTextColor(col._getcontrasttextcolor(ba));
parent._btnview.SetTextAlignment("CENTER","CENTER");
_listtypes.Add((Object)(parent._btnview.getObject()));
_btn = new LabelWrapper();
_btn.Initialize(ba,"btnType");
_btn.setTag((Object)("mailing"));
_p.AddView((View)(_btn.getObject()),apputils._topixels(ba,35),(int) (0),apputils._topixels(ba,30),parent.__c.DipToCurrent((int) (50)));
_btn.setText(BA.ObjectToCharSequence(apputils._textfromcode(ba,983100)));
parent._btnview = (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _btn.getObject()));
parent._btnview.setFont(apputils._getfont(ba,xc._basefontsize));
parent._btnview.SetColorAndBorder(col._getfocuscolor(ba),(int) (0),(int) (0),parent.__c.DipToCurrent((int) (10)));
parent._btnview.setTextColor(col._getcontrasttextcolor(ba));
parent._btnview.SetTextAlignment("CENTER","CENTER");
_listtypes.Add((Object)(parent._btnview.getObject()));
_btn = new LabelWrapper();
_btn.Initialize(ba,"btnType");
_btn.setTag((Object)("delivery"));
_p.AddView((View)(_btn.getObject()),apputils._topixels(ba,35+32.5),(int) (0),apputils._topixels(ba,30),parent.__c.DipToCurrent((int) (50)));
_btn.setText(BA.ObjectToCharSequence(apputils._textfromcode(ba,987270)));
parent._btnview = (B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _btn.getObject()));
// Only the "delivery" button uses 1.4 times the base font size.
parent._btnview.setFont(apputils._getfont(ba,(float) (xc._basefontsize*1.4)));
parent._btnview.SetColorAndBorder(col._getfocuscolor(ba),(int) (0),(int) (0),parent.__c.DipToCurrent((int) (10)));
parent._btnview.setTextColor(col._getcontrasttextcolor(ba));
parent._btnview.SetTextAlignment("CENTER","CENTER");
_listtypes.Add((Object)(parent._btnview.getObject()));
// The row height is the last button's height plus 10 dip. All three buttons were added with the
// same height.
_p.setHeight((int) (parent._btnview.getHeight()+parent.__c.DipToCurrent((int) (10))));
parent._listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject())),(Object)(""));
// The raw button views are stored under "listTypes", in the order visit, mailing, delivery.
parent._extras.Put((Object)("listTypes"),(Object)(_listtypes.getObject()));
if (true) break;

            }
        }
    }
}
public static class ResumableSub_pRUT_Click extends BA.ResumableSub {
public ResumableSub_pRUT_Click(adminnotificationsadd parent) {
this.parent = parent;
}
adminnotificationsadd parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
parent._gettitle();
parent._keypad._show();
parent.__c.Sleep(ba,this,(int) (0));
this.state = 1;
return;
case 1:
//C
this.state = 2;
// This jumps to item 5 and waits one message-loop cycle before the scroll below, which moves the
// list back to position 0.
parent._listdata._jumptoitem((int) (5));
parent.__c.Sleep(ba,this,(int) (0));
this.state = 2;
return;
case 2:
//C
this.state = -1;
;
apputils._scrolltoposition(ba,parent._listdata,(int) (0));
if (true) break;

            }
        }
    }
}
public static class ResumableSub_SAVE_Click extends BA.ResumableSub {
public ResumableSub_SAVE_Click(adminnotificationsadd parent) {
this.parent = parent;
}
adminnotificationsadd parent;
boolean _cancontinue = false;
String _txterror = "";
Map _oresuts = null;
as_textfieldadvanced _localtxtfield = null;
Map _mp = null;
B4XViewWrapper _preq = null;
Map _errormap = null;
CanvasWrapper.BitmapWrapper _bmp1 = null;
httpjob _joblocal = null;
Map _map1 = null;
auxerror500 _auxerror = null;
}
}
