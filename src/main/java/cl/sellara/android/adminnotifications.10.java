package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

/**
 * Screen listing admin notifications as cards. _datamap maps each shown notification's
 * idNotificacion to its notification map.
 */
public class adminnotifications extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public Common __c = null;
public B4XViewWrapper _rootview = null;
public clsactionbar _actionbar = null;
public customlistview _listdata = null;
public clsdrawpanel _drawpanel = null;
public Map _labels = null;
public Map _datamap = null;
public main _main = null;
public xc _apputils = null;
public col _colhandler = null;

// Reloads the admin notifications from main's admin data: new cards are inserted at the top,
// cards no longer present are removed, and the action bar title shows the count.
public static class ResumableSub_Remote_AdminUpdateNotifications extends BA.ResumableSub {
public ResumableSub_Remote_AdminUpdateNotifications(cl.sellara.android.adminnotifications parent) {
this.parent = parent;
}
cl.sellara.android.adminnotifications parent;
int limit20;
int limit40;
int limit48;
int limit51;
int step20;
int step40;
int step48;
int step51;
String _txttitle = "";
List _notifications = null;
int _maxid = 0;
int _positioncounter = 0;
int _i = 0;
Map _notification = null;
clscardnotification2 _mnu = null;
Map _clr = null;
List _listnotifications = null;
List _adminnotificationslist = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state before breaking. A return after Sleep leaves resume, and the
    // next call continues from the saved state.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_txttitle = parent._apputils._gettext(ba, "NOTIFICATIONS.TITLE");
_notifications = new List();
_notifications.Initialize();
if (true) break;

case 1:
//if
this.state = 4;
// Without a "notifications" key in the admin data, the list stays empty and the screen shows the
// empty view.
if (parent._main.adminData.ContainsKey("notifications")) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
_notifications = (List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent._main.adminData.Get("notifications"))));
 if (true) break;

case 4:
//if
this.state = 9;
if (_notifications.getSize()!=0) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 9;
// With 3 notifications, " (3)" is appended to the translated title. No count is shown for 0.
_txttitle = _txttitle+" ("+BA.NumberToString(_notifications.getSize())+")";
 if (true) break;

case 9:
//C
this.state = 10;
parent._actionbar._settitle(_txttitle);
parent._drawpanel._getpanelview().setVisible(parent.__c.False);
if (true) break;

case 10:
//if
this.state = 56;
// If the list view is not initialized, only the title is updated and the cards are left alone.
if (parent._listdata.IsInitialized()) { 
this.state = 12;
}if (true) break;

case 12:
//C
this.state = 13;
if (true) break;

case 13:
//if
this.state = 55;
if (_notifications.getSize()==0) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
//C
this.state = 55;
parent._listdata._clear();
// The placeholder's value is "", not a Map, so the id-collecting loop skips it.
parent._listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent._apputils._createemptyview(ba,parent._labels).getObject())),"");
 if (true) break;

case 17:
//C
this.state = 18;
// -1 lets every id above -1 count as new when the list is empty.
_maxid = -1;
if (true) break;

case 18:
//if
this.state = 21;
if (parent._listdata._getsize()>0) { 
this.state = 20;
}if (true) break;

case 20:
//C
this.state = 21;
// Reads the id of the top card. New cards always go in at the top, so this is taken as the newest
// one shown.
_maxid = (int)(BA.ObjectToNumber(((Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(parent._listdata._getvalue(0))))).Get("idNotificacion")));
 if (true) break;

case 21:
//C
this.state = 22;
_positioncounter = 0;
if (true) break;

case 22:
//for
this.state = 29;
this.step20 = 1;
// With no notifications the limit is -1 and the loop body never runs.
this.limit20 = _notifications.getSize()-1;
_i = 0;
this.state = 57;
if (true) break;

case 57:
//C
this.state = 29;
if ((this.step20 > 0 && _i <= this.limit20) || (this.step20 < 0 && _i >= this.limit20)) this.state = 24;
if (true) break;

case 58:
//C
this.state = 57;
_i += this.step20;
if (true) break;

case 24:
//C
this.state = 25;
_notification = new Map();
_notification = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_notifications.Get(_i))));
if (true) break;

case 25:
//if
this.state = 28;
// Only ids above the top card's id get a card. Existing cards are kept, not rebuilt.
if ((int)(BA.ObjectToNumber(_notification.Get("idNotificacion")))>_maxid) { 
this.state = 27;
}if (true) break;

case 27:
//C
this.state = 28;
_mnu = new clscardnotification2();
_mnu._initialize(ba,parent,parent._rootview,"notification",_notification);
_mnu._enabled = parent.__c.True;
_mnu._setdata(_notification);
_mnu._build();
_mnu._getdata().Put("object", _mnu);
// Inserting at an increasing position keeps this batch in the input order above the older cards.
parent._listdata._insertat(_positioncounter,(B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mnu._asview().getObject())),_notification.getObject());
_positioncounter++;
_notification.Put("clsCardNotification", _mnu);
parent._datamap.Put(_notification.Get("idNotificacion"), _notification.getObject());
_clr = new Map();
_clr = parent._apputils._getcolormap(ba,_notification);
// Fade the new card from its notification colour to the default background
_mnu._getcardpanel().SetColorAnimated(1000,(int)(BA.ObjectToNumber(_clr.Get("color"))),parent._colhandler._getbackgroundcolor(ba));
// Sleep(0) yields after each card, so the UI can draw and start the colour animation before the
// next card is built.
Common.Sleep(ba,this,0);
this.state = 59;
return;

case 59:
//C
this.state = 28;
if (true) break;

case 28:
//C
this.state = 58;
if (true) break;

case 29:
//C
this.state = 30;
_listnotifications = new List();
_listnotifications.Initialize();
if (true) break;

case 30:
//for
this.state = 37;
this.step40 = 1;
this.limit40 = parent._listdata._getsize()-1;
_i = 0;
this.state = 60;
if (true) break;

case 60:
//C
this.state = 37;
if ((this.step40 > 0 && _i <= this.limit40) || (this.step40 < 0 && _i >= this.limit40)) this.state = 32;
if (true) break;

case 61:
//C
this.state = 60;
_i += this.step40;
if (true) break;

case 32:
//C
this.state = 33;
if (true) break;

case 33:
//if
this.state = 36;
// Only Map values carry an id. Placeholder items are skipped.
if ((parent._listdata._getvalue(_i)) instanceof java.util.Map) { 
this.state = 35;
}if (true) break;

case 35:
//C
this.state = 36;
_listnotifications.Add(((Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(parent._listdata._getvalue(_i))))).Get("idNotificacion"));
 if (true) break;

case 36:
//C
this.state = 61;
if (true) break;

case 37:
//if
this.state = 51;
if (parent._listdata._getsize()>0) { 
this.state = 39;
}if (true) break;

case 39:
//C
this.state = 40;
_adminnotificationslist = new List();
_adminnotificationslist.Initialize();
if (true) break;

case 40:
//for
this.state = 43;
this.step48 = 1;
this.limit48 = _notifications.getSize()-1;
_i = 0;
this.state = 62;
if (true) break;

case 62:
//C
this.state = 43;
if ((this.step48 > 0 && _i <= this.limit48) || (this.step48 < 0 && _i >= this.limit48)) this.state = 42;
if (true) break;

case 63:
//C
this.state = 62;
_i += this.step48;
if (true) break;

case 42:
//C
this.state = 63;
_adminnotificationslist.Add(((Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_notifications.Get(_i))))).Get("idNotificacion"));
 if (true) break;

case 43:
//for, backwards so that removing items keeps the remaining indices valid
this.state = 50;
this.step51 = -1;
this.limit51 = 0;
_i = _listnotifications.getSize()-1;
this.state = 64;
if (true) break;

case 64:
//C
this.state = 50;
if ((this.step51 > 0 && _i <= this.limit51) || (this.step51 < 0 && _i >= this.limit51)) this.state = 45;
if (true) break;

case 65:
//C
this.state = 64;
_i += this.step51;
if (true) break;

case 45:
//C
this.state = 46;
if (true) break;

case 46:
//if
this.state = 49;
// A card whose id is no longer in the admin data is removed.
if (_adminnotificationslist.IndexOf(_listnotifications.Get(_i))==-1) { 
this.state = 48;
}if (true) break;

case 48:
//C
this.state = 49;
parent._listdata._removeat(_i);
 if (true) break;

case 49:
//C
this.state = 65;
if (true) break;

case 50:
//C
this.state = 51;
if (true) break;

case 51:
//if
this.state = 54;
// If removal emptied the list, the empty view is shown again.
if (parent._listdata._getsize()==0) { 
this.state = 53;
}if (true) break;

case 53:
//C
this.state = 54;
parent._listdata._clear();
parent._listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent._apputils._createemptyview(ba,parent._labels).getObject())),"");
 if (true) break;

case 54:
//C
this.state = 55;
parent._refreshlist();
 if (true) break;

case 55:
//C
this.state = 56;
parent._actionbar._settitle(parent._apputils._gettext(ba,"NOTIFICATIONS.TITLE")+(BA.ObjectToString((_notifications.getSize()!=0 ? (" ("+BA.NumberToString(_notifications.getSize())+")") : ""))));
 if (true) break;

case 56:
//C
this.state = -1;
if (true) break;
}
        }
    }
}
}
