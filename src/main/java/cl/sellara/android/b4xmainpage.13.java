package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public Phone debugHelper = null;
    public B4XViewWrapper.XUI xui = null;
    public main mainModule2 = null;
    public xc appUtils = null;
    public col colorPalette = null;
    public b4xpages pageManager = null;

	// Returns True when notifications may be shown; on Android 13+ it asks for POST_NOTIFICATIONS
	// while the main page is on top and the SIM validation passed.
	public static class ResumableSub_CheckAndRequestNotificationPermission extends BA.ResumableSub {
		public ResumableSub_CheckAndRequestNotificationPermission(cl.sellara.android.b4xmainpage parent) {
			this.parent = parent;
		}
		cl.sellara.android.b4xmainpage parent;
		JavaObject _ctxt = null;
		int _targetsdkversion = 0;
		JavaObject _notificationsmanager = null;
		boolean _notificationsenabled = false;
		boolean _arenotificationspaused = false;
		RuntimePermissions _rp = null;
		String _permission = "";
		boolean _result = false;
        @Override
		public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
{
Common.ReturnFromResumableSub(this, null);
return;}
case 0:
//C
this.state = 1;
if (true) break;

case 1:
//if
this.state = 6;
// POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices report True
// without any check.
if (parent.debugHelper.getSdkVersion()<33) { 
this.state = 3;
} ;
if (true) break;

case 3:
//C
this.state = 6;
if (true) {
        Common.ReturnFromResumableSub(this, parent.__c.True);return;};
if (true) break;

case 6:
//C
this.state = 7;
_ctxt = new JavaObject();
_ctxt.InitializeContext(ba);
_targetsdkversion = (int) (BA.ObjectToNumber(_ctxt.RunMethodJO("getApplicationInfo",(Object[])(parent.__c.Null)).GetField("targetSdkVersion")));
if (true) break;

case 7:
//if
this.state = 12;
// An app targeting below API 33 is not subject to the runtime notification permission, so it also
// reports True here.
if (_targetsdkversion<33) { 
this.state = 9;
} ;
if (true) break;

case 9:
//C
this.state = 12;
if (true) {
        Common.ReturnFromResumableSub(this, parent.__c.True);return;};
if (true) break;

case 12:
//C
this.state = 13;
_notificationsmanager = new JavaObject();
_notificationsmanager = (JavaObject) (AbsObjectWrapper.ConvertToWrapper(new JavaObject(), _ctxt.RunMethod("getSystemService",new Object[]{(Object)("notification")})));
_notificationsenabled = BA.ObjectToBoolean(_notificationsmanager.RunMethod("areNotificationsEnabled",(Object[])(parent.__c.Null)));
_arenotificationspaused = BA.ObjectToBoolean(_notificationsmanager.RunMethod("areNotificationsPaused",(Object[])(parent.__c.Null)));
if (true) break;

case 13:
//if
this.state = 18;
// If the user already allows notifications, no dialog is shown and True is returned.
if (_notificationsenabled) { 
this.state = 15;
} ;
if (true) break;

case 15:
//C
this.state = 18;
if (true) {
        Common.ReturnFromResumableSub(this, parent.__c.True);return;};
if (true) break;

case 18:
//C
this.state = 19;
_rp = new RuntimePermissions();
if (true) break;

case 19:
//if
this.state = 30;
// The request is made only while the main page is on top. On any other page this skips to state 30
// and returns True, so a True result does not prove the permission was granted.
if (parent.pageManager._getmanager(ba)._gettoppage()!= null && parent.pageManager._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5(ba) && parent.pageManager._getmanager(ba).IsInitialized() && parent.pageManager._getmanager(ba)._gettoppage().Id.equals("mainpage")) { 
this.state = 21;
}if (true) break;

case 21:
//if
this.state = 22;
;
if (true) break;

case 22:
//C
this.state = 29;
// The permission is asked for only when it is missing and the stored SIM validation value is
// exactly "OK". Otherwise the result is True without asking.
if (_rp.Check("android.permission.POST_NOTIFICATIONS")==parent.__c.False && parent.mainModule2._uihelper._containskey("simValidationOK") && parent.mainModule2._uihelper._getvalue("simValidationOK").equals("OK")) { 
this.state = 24;
}if (true) break;

case 24:
//C
this.state = 25;
_rp = new RuntimePermissions();
_rp.CheckAndRequest(ba,"android.permission.POST_NOTIFICATIONS");
// Suspends until the page raises its permission result. On resume, result[0] holds the permission
// name and result[1] holds the grant flag as a Boolean.
parent.__c.WaitFor("b4xpage_permissionresult", ba, this, null);
this.state = 31;
return;
case 31:
//C
this.state = 25;
_permission = (String) result[0];
this._result = (Boolean) result[1];
;
if (true) break;

case 25:
//if
this.state = 28;
if (_result==parent.__c.False) { 
this.state = 27;
;
 }if (true) break;

case 27:
//C
this.state = 28;
;
if (true) break;

case 28:
//C
this.state = 29;
if (true) {
        // Only this path reports the user's actual answer. Every other exit returns True.
        Common.ReturnFromResumableSub(this, _result);return;};
if (true) break;

case 29:
//C
this.state = 30;
;
if (true) break;

case 30:
//C
this.state = -1;
;
if (true) {
        Common.ReturnFromResumableSub(this, parent.__c.True);return;};
if (true) break;

            }
        }
    }
}
// On Android 12+ checks the Bluetooth permissions; if one is missing it shows an explanation
// dialog and then requests each missing permission. Returns whether all of them were granted.
public static class ResumableSub_checkBLE extends BA.ResumableSub {
public ResumableSub_checkBLE(cl.sellara.android.b4xmainpage parent, anywheresoftware.b4a.objects.B4XViewWrapper _rt) {
this.parent = parent;
this._rt = _rt;
}
cl.sellara.android.b4xmainpage parent;
anywheresoftware.b4a.objects.B4XViewWrapper _rt;
boolean _cancontinue = false;
RuntimePermissions _rp = null;
String _permission = "";
Object[] group4;
int index4;
int groupLen4;
Object[] group18;
int index18;
int groupLen18;
b4xdialog _dialog = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
Common.ResumableSubWrapper _rs = null;
int _rx = 0;
boolean _result = false;


@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
{
Common.ReturnFromResumableSub(this, null);
return;}
case 0:
//C
this.state = 1;
_cancontinue = parent.__c.True;
_rp = new RuntimePermissions();
if (true) break;

case 1:
//if
this.state = 29;
// The Bluetooth runtime permissions exist only from API 31. Below that, the initial True is
// returned unchanged.
if (parent.debugHelper.getSdkVersion()>=31) { 
this.state = 3;
;
 }if (true) break;

case 3:
//C
this.state = 4;
;
if (true) break;

case 4:
//for
this.state = 13;
// The first pass only checks and logs each permission. Any missing one clears _cancontinue, which
// triggers the explanation dialog.
group4 = new Object[]{"android.permission.BLUETOOTH_SCAN","android.permission.BLUETOOTH_CONNECT","android.permission.BLUETOOTH_ADVERTISE"};
index4 = 0;
groupLen4 = group4.length;
this.state = 30;
if (true) break;
case 30:
//C
this.state = 13;
if (index4 < groupLen4) {
this.state = 6;
_permission = BA.ObjectToString(group4[index4]);
if (true) break;
}
if (true) break;

case 31:
//C
this.state = 30;
index4++;
if (true) break;

case 6:
//C
this.state = 7;
parent.appUtils.logMessage(ba,_permission+":"+BA.ObjectToString(_rp.Check(_permission)));
if (true) break;

case 7:
//if
this.state = 12;
if (_rp.Check(_permission)==parent.__c.False) { 
this.state = 9;
}if (true) break;

case 9:
//C
this.state = 12;
_cancontinue = parent.__c.False;
if (true) break;

case 12:
//C
this.state = 31;
;
if (true) break;

case 13:
//if
this.state = 28;
if (parent.__c.Not(_cancontinue)) { 
this.state = 15;
;
 }if (true) break;

case 15:
//C
this.state = 16;
// This is reset before the request loop so the final result reflects only the answers to the
// requests, not the earlier check.
_cancontinue = parent.__c.True;
parent.xui = new B4XViewWrapper.XUI();
_dialog = new b4xdialog();
_dialog._initialize(ba,_rt);
_dialog = parent.appUtils.styleDialog(ba,_dialog);
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = parent.appUtils.loadPanel(ba,_rt,parent.appUtils.getText(ba,"AUX.REQUEST-BLE"),"BLE.json");
_rs = new Common.ResumableSubWrapper();
_rs = _dialog._showcustom((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject())),"","","OK");
parent.appUtils.setDialogColors(ba,_dialog,parent.colorPalette.getInfoColor(ba),parent.__c.Colors.White);
// Execution continues only after the dialog is closed. The returned button code is not used to
// decide anything.
parent.__c.WaitFor("complete", ba, this, _rs);
this.state = 32;
return;
case 32:
//C
this.state = 16;
_rx = (Integer) result[0];
;
if (true) break;

case 16:
//for
this.state = 27;
// The second pass requests each still-missing permission one at a time. Each request waits for its
// own result before the next one starts.
group18 = new Object[]{"android.permission.BLUETOOTH_SCAN","android.permission.BLUETOOTH_CONNECT","android.permission.BLUETOOTH_ADVERTISE"};
index18 = 0;
groupLen18 = group18.length;
this.state = 33;
if (true) break;
case 33:
//C
this.state = 27;
if (index18 < groupLen18) {
this.state = 18;
_permission = BA.ObjectToString(group18[index18]);
if (true) break;
}
if (true) break;

case 34:
//C
this.state = 33;
index18++;
if (true) break;

case 18:
//C
this.state = 19;
parent.appUtils.logMessage(ba,_permission+":"+BA.ObjectToString(_rp.Check(_permission)));
if (true) break;

case 19:
//if
this.state = 26;
if (_rp.Check(_permission)==parent.__c.False) { 
this.state = 21;
;
 }if (true) break;

case 21:
//C
this.state = 22;
_rp.CheckAndRequest(ba,_permission);
parent.__c.WaitFor("b4xpage_permissionresult", ba, this, null);
this.state = 35;
return;
case 35:
//C
this.state = 22;
_permission = (String) result[0];
_result = (Boolean) result[1];
;
if (true) break;

case 22:
//if
this.state = 25;
// A single denial makes the whole result False, but the remaining permissions are still requested.
if (_result==parent.__c.False) { 
this.state = 24;
;
 }if (true) break;

case 24:
//C
this.state = 25;
_cancontinue = parent.__c.False;
if (true) break;

case 25:
//C
this.state = 26;
;
if (true) break;

case 26:
//C
this.state = 34;
// A 500 ms pause follows every permission, whether it was requested or already granted. For three
// permissions this adds 1.5 s.
parent.__c.Sleep(ba,this,500);
this.state = 36;
return;
case 36:
//C
this.state = 34;
;
if (true) break;

case 27:
//C
this.state = 28;
;
if (true) break;

case 28:
//C
this.state = 29;
;
if (true) break;

case 29:
//C
this.state = -1;
;
if (true) {
Common.ReturnFromResumableSub(this,_cancontinue);return;}
if (true) break;

            }
        }
    }
}
}
