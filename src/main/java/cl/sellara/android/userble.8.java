package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class userble extends B4AClass.ImplB4AClass implements BA.SubDelegator{
 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _rootview = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public anywheresoftware.b4a.objects.collections.Map _sessiondata = null;
public anywheresoftware.b4a.objects.BleManager2 _blemanager = null;
public anywheresoftware.b4a.objects.Timer _polltimer = null;
public anywheresoftware.b4a.objects.collections.Map _keeprunningservice = null;
public cl.sellara.android.main _mainmodule = null;
public cl.sellara.android.xc _apputils = null;
public cl.sellara.android.col _colorhelper = null;
public cl.sellara.android.b4xpages _pages = null;
public static class ResumableSub_StartScan extends BA.ResumableSub {
public ResumableSub_StartScan(cl.sellara.android.userble parent) {
this.parent = parent;
}
cl.sellara.android.userble parent;
boolean _cancontinue = false;
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _rs = null;
boolean _rx1 = false;
cl.sellara.android.b4xdialog _dialog = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _rx = 0;
anywheresoftware.b4a.objects.collections.List _services = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each WaitFor or Sleep below sets the next state and returns; the framework calls resume
    // again with the awaited result in result[0].
    while (true) {
        try {
        switch (state) {
            case -1:
return ;
case 0:
this.state = 1;
_cancontinue = anywheresoftware.b4a.keywords.Common.True;
// Wait until the page reports whether scanning may go on
_rs = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
_rs = parent._pages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba)._canproceed(parent._rootview);
parent.__c.WaitFor("complete", ba, this, _rs);
this.state = 17;
return;
case 17:
this.state = 1;
_cancontinue = _rx1 = (boolean) result[0];
;
if (true) break;

case 1:
this.state = 16;
// When the page says no, the sub jumps straight to the end and nothing is scanned.
if (_cancontinue) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 15;
// Any other adapter state matches neither branch and ends the sub without a dialog or a scan.
if (parent._blemanager.getState()==parent._blemanager.STATE_POWERED_OFF) { 
this.state = 6;
}else if(parent._blemanager.getState()==parent._blemanager.STATE_POWERED_ON) { 
this.state = 8;
}if (true) break;

case 6:
// Bluetooth is off: show a dialog asking to turn it on
this.state = 15;
parent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_dialog = new cl.sellara.android.b4xdialog();
_dialog._initialize(ba,parent._rootview);
_dialog = parent._apputils._configuredialog(ba,_dialog);
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = parent._apputils._createpanel(ba,parent._rootview,parent._apputils._getstring(ba,"STATUS.POWERBLE"),"enable.bluetooth.json");
_rs = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
_rs = _dialog._show((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (_p.getObject()))),"","","OK");
parent._apputils._setdialogcolor(ba,_dialog,parent._colorhelper._getinfocolor(ba),parent.__c.Colors.White);
parent.__c.WaitFor("complete", ba, this, _rs);
this.state = 18;
return;
case 18:
this.state = 15;
// The button result is not used; after OK the sub ends without scanning, so the user has to start
// it again.
_rx = (int) result[0];
;
 if (true) break;

case 8:
// Bluetooth is on: show the searching dialog and start scanning
this.state = 9;
parent._keeprunningservice.Initialize();
parent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_dialog = new cl.sellara.android.b4xdialog();
_dialog._initialize(ba,parent._rootview);
_dialog = parent._apputils._configuredialog(ba,_dialog);
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = parent._apputils._createpanel(ba,parent._rootview,parent._apputils._getstring(ba,"BLE.STATUS-SEARCH"),"ble.scan.json");
// Shown without waiting and with no button texts, so this sub never dismisses it itself.
_dialog._show((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (_p.getObject()))),"","","");
// Kept under the "dialog" key so it can be reached after this sub has finished.
parent._sessiondata.Put((Object)("dialog"),(Object)(_dialog));
if (true) break;

case 9:
this.state = 14;
// A failure in StopScan or the pause goes to state 13, which logs it and still falls through to
// start the scan.
this.catchState = 13;
this.state = 11;
if (true) break;

case 11:
this.state = 14;
this.catchState = 13;
// Any earlier scan is stopped and given 100 ms before Scan2 below starts a new one.
parent._blemanager.StopScan();
parent.__c.Sleep(ba,this,(int) (100));
this.state = 19;
return;
case 19:
this.state = 14;
;
 if (true) break;

case 13:
this.state = 14;
this.catchState = 0;
parent._apputils._logerror(ba,BA.ObjectToString(parent.__c.LastException(ba)));
 if (true) break;
if (true) break;

case 14:
this.state = 15;
this.catchState = 0;
;
// Raises the "tmr" event every 10000 ms, which is 10 s, while the scan runs.
parent._polltimer.Initialize(ba,"tmr",(long) (10000));
parent._polltimer.setEnabled(parent.__c.True);
_services = new anywheresoftware.b4a.objects.collections.List();
_services.Initialize();
_services.Add((Object)(parent._mainmodule._service_uuid));
// Filters on the single main service UUID; False turns off repeated reports of the same device.
parent._blemanager.Scan2(_services,parent.__c.False);
 if (true) break;

case 15:
this.state = 16;
;
 if (true) break;

case 16:
this.state = -1;
;
if (true) break;
}
        } catch (Exception e) {
            // A catchState of 0 means no handler is active, so the exception goes to the caller.
            if (catchState == 0) {
                throw e;
            }
            this.state = catchState;
            ba.setLastException(e);
        }
}
}
}
}
