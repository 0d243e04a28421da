package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public Common __c = null;
public B4XViewWrapper.XUI xui = null;
public B4XViewWrapper dialogButton = null;
public xc appUtils = null;
public col colorUtils = null;
public b4xpages b4xPages = null;

/**
 * Resumable state machine that completes with true when the camera permission is already held or
 * is granted after the explanatory dialog, and false when the request is denied.
 */
public static class ResumableSub_checkCamera extends BA.ResumableSub {
public ResumableSub_checkCamera(cl.sellara.android.b4xmainpage parent,B4XViewWrapper _rt) {
this.parent = parent;
this._rt = _rt;
}
cl.sellara.android.b4xmainpage parent;
B4XViewWrapper _rt;
boolean _cancontinue = false;
RuntimePermissions _rp = null;
b4xdialog _dialog = null;
PanelWrapper _p = null;
Common.ResumableSubWrapper _rs = null;
int _rx = 0;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each "break" loops back to run the state set just before it; "return" suspends until the
    // awaited event resumes this object.
    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

            case 0:
this.state = 1;
_cancontinue = Common.False;
_rp = new RuntimePermissions();
if (true) break;

case 1:
this.state = 12;
// With the permission already held, no dialog is shown and state 11 sets the result to true.
if (Common.Not(_rp.Check(_rp.PERMISSION_CAMERA))) { 
this.state = 3;
}else {
this.state = 11;
}
if (true) break;

case 3:
// explain the camera permission in a dialog before requesting it
this.state = 4;
parent.xui = new B4XViewWrapper.XUI();
_dialog = new b4xdialog();
_dialog._initialize(ba,_rt);
_dialog = parent.appUtils.styleDialog(ba,_dialog);
_p = new PanelWrapper();
_p = parent.appUtils.createPanel(ba,_rt,parent.appUtils.getText(ba,"AUX.ENABLE-CAMERA"),"enable.camera.json");
_rs = new Common.ResumableSubWrapper();
_rs = _dialog._showdialog((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject())),"","","OK");
parent.appUtils.colorDialog(ba,_dialog,parent.colorUtils.getMainColor(ba),Colors.White);
Common.WaitFor("complete", ba, this, _rs);
this.state = 13;
return;
case 13:
// dialog closed: request the camera permission
this.state = 4;
_rx = (Integer) result[0];
_rp.CheckAndRequest(ba,_rp.PERMISSION_CAMERA);
Common.WaitFor("b4xpage_permissionresult", ba, this, null);
this.state = 14;
return;
case 14:
this.state = 4;
// The permission result arrives as the page's permission event: result[0] is the permission name
// and result[1] is whether it was granted.
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 4:
this.state = 9;
if (Common.Not(_result)) { 
this.state = 6;
}else {
this.state = 8;
}
if (true) break;

case 6:
this.state = 9;
 if (true) break;

case 8:
this.state = 9;
_cancontinue = Common.True;
 if (true) break;

case 9:
this.state = 12;
 if (true) break;

case 11:
this.state = 12;
_cancontinue = Common.True;
 if (true) break;

case 12:
this.state = -1;
// Yields once to the message loop before completing, on both the granted and the requested paths.
Common.Sleep(ba,this,0);
this.state = 15;
return;
case 15:
this.state = -1;
Common.ReturnFromResumableSub(this, _cancontinue);
return;

            }
        }
    }
    
}
/**
 * Resumable state machine for the location permission. It completes with true unless the
 * permission request is denied.
 */
public static class ResumableSub_checkLocation extends BA.ResumableSub {
public ResumableSub_checkLocation(cl.sellara.android.b4xmainpage parent,B4XViewWrapper _rt) {
this.parent = parent;
this._rt = _rt;
}
cl.sellara.android.b4xmainpage parent;
B4XViewWrapper _rt;
boolean _cancontinue = false;
b4xdialog _dialog = null;
PanelWrapper _p = null;
Common.ResumableSubWrapper _rs = null;
int _rx = 0;
RuntimePermissions _rp = null;
String _permission = "";
boolean _result = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

            case 0:
this.state = 1;
// Starts true, so every path except a denied request returns true.
_cancontinue = Common.True;
if (true) break;

case 1:
this.state = 10;
// Any location status other than 1 shows the dialog and requests the permission. A status of 1
// returns true at once.
if (parent.appUtils.getLocationStatus(ba)!=1) { 
this.state = 3;
}if (true) break;

case 3:
// explain the location permission in a dialog before requesting it
this.state = 4;
parent.xui = new B4XViewWrapper.XUI();
_dialog = new b4xdialog();
_dialog._initialize(ba,_rt);
_dialog = parent.appUtils.styleDialog(ba,_dialog);
_p = new PanelWrapper();
_p = parent.appUtils.createPanel(ba,_rt,parent.appUtils.getText(ba,"STATUS.DISTANCE"),"enable.location.json");
_rs = new Common.ResumableSubWrapper();
_rs = _dialog._showdialog((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject())),"","",parent.appUtils.getText(ba,"BTN.CONTINUE").toUpperCase());
parent.appUtils.colorDialog(ba,_dialog,parent.colorUtils.getMainColor(ba),Colors.White);
// stretch the single button (cancel response) across the dialog
parent.dialogButton = new B4XViewWrapper();
parent.dialogButton = _dialog._getbutton(-3);
parent.dialogButton.setWidth(_dialog._base.getWidth());
parent.dialogButton.setLeft(0);
parent.dialogButton.SetTextAlignment("CENTER","RIGHT");
Common.WaitFor("complete", ba, this, _rs);
this.state = 11;
return;
case 11:
this.state = 4;
_rx = (Integer) result[0];
// Yields once to the message loop between closing the dialog and requesting the permission.
Common.Sleep(ba,this,0);
this.state = 12;
return;
case 12:
// dialog closed: request the fine location permission
this.state = 4;
_rp = new RuntimePermissions();
_rp.CheckAndRequest(ba,"android.permission.ACCESS_FINE_LOCATION");
Common.WaitFor("b4xpage_permissionresult", ba, this, null);
this.state = 13;
return;
case 13:
this.state = 4;
_permission = (String) result[0];
_result = (Boolean) result[1];
if (true) break;

case 4:
this.state = 9;
if (_result) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
// notify the top page that location is now available
this.state = 9;
// The top page is looked up again before each event, so each event goes to whichever page is on
// top at that moment.
b4xpagesmanager._b4xpageinfo _toppage1 = parent.b4xPages.getmanager(ba)._gettoppage();
parent.b4xPages.getmanager(ba)._raiseevent(_toppage1,"Remote_Location",new Object[]{Common.True});
b4xpagesmanager._b4xpageinfo _toppage2 = parent.b4xPages.getmanager(ba)._gettoppage();
parent.b4xPages.getmanager(ba)._raiseevent(_toppage2,"Remote_UpdateDistances",(Object[]) Common.Null);
 if (true) break;

case 8:
this.state = 9;
// Only a denied request makes the result false.
_cancontinue = Common.False;
 if (true) break;

case 9:
this.state = 10;
 if (true) break;

case 10:
this.state = -1;
Common.ReturnFromResumableSub(this, _cancontinue);
return;

            }
        }
    }
    
}
}
