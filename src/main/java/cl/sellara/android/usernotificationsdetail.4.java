package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class usernotificationsdetail extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public Common __c = null;
public B4XViewWrapper _pnlroot = null;
public clsbottomconfirm _bottomconfirm = null;
public clspd _loading = null;
public xc _util = null;

/**
 * Resumable handler for the error button: each return suspends it, and the state set just before a
 * return picks where resume continues.
 */
public static class ResumableSub_ERROR_Click extends BA.ResumableSub {

public ResumableSub_ERROR_Click(usernotificationsdetail parent) {
this.parent = parent;
}
usernotificationsdetail parent;
Object _value = null;
Map _oresults = null;
httpjob _joblocal = null;
Map _map1 = null;
auxresult _auxresultobj = null;
auxerror500 _auxerror = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
//if
this.state = 4;
if (parent._bottomconfirm.IsInitialized()) {
this.state = 3;
}
break;

case 3:
this.state = 4;
// Drops the panel of any earlier sheet so repeated taps do not stack sheets on pnlroot.
parent._bottomconfirm._pnlbottom.RemoveViewFromParent();
break;

case 4:
// build the confirmation sheet and ask the user before reporting the error
this.state = 5;
parent._bottomconfirm._initialize(ba, parent, "clsBottom", parent._pnlroot);
parent._bottomconfirm._bodytext = "[FontAwesome=0xF071/] " + parent._util._translate(ba, "MODAL.CONFIRM");
parent._bottomconfirm._messagetext = "" + parent.__c.SmartStringFormatter("", parent._util._translate(ba, "NOTIFICATIONS.ERR-CONFIRM").replace("XXX", "[Font=black]" + BA.ObjectToString(parent._notificationmap.Get("idNotificacion")) + "[/Font]"));
parent._bottomconfirm._buttons.Add(parent.__c.createMap(new Object[] {"btnType", parent._bottomconfirm._btn_dark, "title", parent._util._translate(ba, "BTN.CANCEL").toUpperCase(), "value", false}).getObject());
parent._bottomconfirm._buttons.Add(parent.__c.createMap(new Object[] {"btnType", parent._bottomconfirm._btn_danger, "title", parent._util._translate(ba, "BTN.UPDATE").toUpperCase(), "value", true}).getObject());
parent._bottomconfirm._buildbuttons();
// Yields once before showing the sheet; it resumes at state 21.
parent.__c.Sleep(ba, this, 0);
this.state = 21;
return;

case 5:
//if
this.state = 20;
// The value comes from the chosen button: false (cancel) ends without sending anything.
if (BA.ObjectToBoolean(_value)) {
this.state = 7;
}
break;

case 7:
// send the error report for this notification
this.state = 8;
_oresults = new Map();
_oresults = parent.__c.createMap(new Object[] {"idNotificacion", parent._notificationmap.Get("idNotificacion")});
_joblocal = new httpjob();
_joblocal._initialize(ba, "", parent);
// The job returned by sendjob replaces the local one, so the header and timeout below apply to the
// request actually sent.
_joblocal = parent._util._sendjob(ba, "/users/user/notifications/error", _joblocal, _oresults);
_joblocal._getrequest().SetHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
// 10000 ms, so the request gives up after 10 seconds.
_joblocal._getrequest().setTimeout(10000);
parent._loading._show(parent._util._translate(ba, "NOTIFICATIONS.ERR-SEND"));
parent.__c.WaitFor("jobdone", ba, this, _joblocal);
this.state = 23;
return;

case 8:
//if
this.state = 19;
if (_joblocal._success) {
this.state = 10;
}else {
this.state = 18;
}
break;

case 10:
this.state = 11;
_map1 = new Map();
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
break;

case 11:
//if
this.state = 16;
// A code of exactly 0 goes to the shared error handler and then home; any other code shows the
// returned status.
if (0.0 == BA.ObjectToNumber(_map1.Get("code"))) {
this.state = 13;
}else {
this.state = 15;
}
break;

case 13:
this.state = 16;
parent._util._handleresponseerror(ba, _map1);
parent._home_click();
break;

case 15:
this.state = 16;
_auxresultobj = new auxresult();
_auxresultobj._initialize(ba, parent._pnlroot, false, BA.ObjectToString(_map1.Get("status")));
_auxresultobj._show();
break;

case 16:
this.state = 19;
break;

case 18:
this.state = 19;
_auxerror = new auxerror500();
_auxerror._initialize(ba, parent._pnlroot);
_auxerror._show();
break;

case 19:
this.state = 20;
// Reached from both the success and failure branches, so the job is always released and the loader
// hidden once a request was sent.
_joblocal._release();
parent._loading._hide();
break;

case 20:
this.state = -1;
break;

case 21:
// show the sheet and wait for the chosen button value
this.state = 5;
parent._bottomconfirm._show();
parent.__c.WaitFor("clsbottom_btnclick", ba, this, null);
this.state = 22;
return;

case 22:
// Back to state 5, where the stored button value is checked.
this.state = 5;
_value = result[0];
break;

case 23:
this.state = 8;
_joblocal = (httpjob) result[0];
break;

default:
break;
}
}
}
}
public static class ResumableSub_initGenerate extends BA.ResumableSub {

public ResumableSub_initGenerate(usernotificationsdetail parent) {
this.parent = parent;
}
usernotificationsdetail parent;
B4XViewWrapper _b4xv = null;
List _listinfo = null;
int _i = 0;
Map _obj = null;
clslabelitem _mnul = null;
String[] _url = null;
String _filename = "";
int _h = 0;
B4XViewWrapper.B4XBitmapWrapper _img = null;
ImageViewWrapper _iv = null;
B4XViewWrapper _pimage = null;
int step31;
int limit31;
}
}
