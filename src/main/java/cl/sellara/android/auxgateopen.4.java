package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BleManager2;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class auxgateopen extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public String eventPrefix = "";
    public Object callbackModule = null;
    public B4XViewWrapper.XUI xui = null;
    public Map mapData = null;
    public B4XViewWrapper parentView = null;
    public List serviceList = null;
    public BleManager2 bleManager = null;
    public long scanDeadline = 0L;
    public int openResult = 0;
    public main mainRef = null;
    public xc appUtils = null;
    public col colorHelper = null;
    public b4xpages pages = null;

    /**
     * Resumable sub that asks for confirmation, makes sure Bluetooth is powered on, then scans for
     * a fixed window. It completes with openResult: -2 if the user did not confirm, -1 if
     * Bluetooth stayed off, 0 after a scan.
     */
    public static class ResumableSub_BLELocationTags extends BA.ResumableSub {
        public ResumableSub_BLELocationTags(auxgateopen parent) {
            this.parent = parent;
        }
        auxgateopen parent;
        Common.ResumableSubWrapper _rs = null;
        boolean _rx1 = false;
        int _status = 0;
        b4xdialog _dialog = null;
        PanelWrapper _p = null;
        int _rx = 0;
        List _services = null;
        boolean _hasend = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // openResult: -2 = not checked, -1 = BLE check needed / not ready, 0 = BLE ready
            while (true) {
                switch (state) {
                    case -1:
                        // State -1 is reached only after 34 has already returned openResult, so
                        // any later resume completes with null.
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        // Reset first so a declined confirmation ends with -2 rather than a value
                        // left over from an earlier run.
                        parent.openResult = -2;
                        _rs = new Common.ResumableSubWrapper();
                        _rs = b4xpages._getmanager(ba)._waitforconfirmation(parent.parentView);
                        Common.WaitFor("complete", ba, this, _rs);
                        // The state is set after WaitFor because the sub only resumes once this
                        // method has returned. The confirmation result is then read in state 35.
                        state = 35;
                        return;
                    case 1:
                        state = 34;
                        if (parent.openResult == -1) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        break;
                    case 4:
                        state = 11;
                        if (!parent.bleManager.IsInitialized()) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        parent.bleManager.Initialize(ba, "BLE2");
                        // The first powered state arrives through this event. The dialog decision
                        // below reads getState() again, so both branches of state 7 lead to the
                        // same place.
                        Common.WaitFor("ble2_statechanged", ba, this, null);
                        state = 36;
                        return;
                    case 7:
                        state = 10;
                        if (_status == BleManager2.STATE_POWERED_ON) {
                            state = 9;
                        }
                        continue;
                    case 9:
                        state = 10;
                        break;
                    case 10:
                        state = 11;
                        break;
                    case 11:
                        state = 20;
                        // The else-if is the exact complement, so every state other than powered
                        // on shows the enable-Bluetooth dialog.
                        if (parent.bleManager.getState() == BleManager2.STATE_POWERED_ON) {
                            state = 13;
                        }
                        else if (parent.bleManager.getState() != BleManager2.STATE_POWERED_ON) {
                            state = 15;
                        }
                        continue;
                    case 13:
                        state = 20;
                        parent.openResult = 0;
                        break;
                    case 15:
                        // Bluetooth is off: ask the user to enable it
                        state = 16;
                        parent.xui = new B4XViewWrapper.XUI();
                        _dialog = new b4xdialog();
                        _dialog._initialize(ba, parent.parentView);
                        _dialog = xc._styledialog(ba, _dialog);
                        _p = new PanelWrapper();
                        _p = xc._createmessagepanel(ba, parent.parentView, xc._gettext(ba, "STATUS.POWERBLE"), "enable.bluetooth.json");
                        _rs = new Common.ResumableSubWrapper();
                        _rs = _dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), (Object) (_p.getObject())), "", "", "OK");
                        xc._setdialogcolors(ba, _dialog, col._getprimarycolor(ba), Colors.White);
                        // This is queued and runs after the current message, not before the dialog
                        // below is shown.
                        Common.CallSubDelayed2(ba, parent.callbackModule, "changeUse", Common.False);
                        continue;
                    case 16:
                        state = 19;
                        // The callback is made only if the caller defines <eventPrefix>_Result
                        // with exactly two parameters. A missing handler is skipped rather than
                        // raising an error.
                        if (B4XViewWrapper.XUI.SubExists(ba, parent.callbackModule, parent.eventPrefix + "_Result", 2)) {
                            state = 18;
                        }
                        continue;
                    case 18:
                        state = 19;
                        Common.CallSubNew3(ba, parent.callbackModule, parent.eventPrefix + "_Result", Common.False, parent.mapData);
                        continue;
                    case 19:
                        state = 20;
                        Common.WaitFor("complete", ba, this, _rs);
                        state = 37;
                        return;
                    case 20:
                        state = 33;
                        if (parent.openResult == 0) {
                            state = 22;
                        }
                        continue;
                    case 22:
                        state = 23;
                        // The deadline is measured in milliseconds. For example, now = 10000 gives
                        // a deadline of 13000, so the scan runs for about 3 seconds.
                        parent.scanDeadline = DateTime.getNow() + 3000L;
                        // Re-initializing empties any list left from a previous scan.
                        parent.serviceList.Initialize();
                        _services = new List();
                        _services.Initialize();
                        _services.Add(main._service_uuid);
                        // The scan is filtered to the single service UUID. False means each device
                        // is not reported again for every advertisement.
                        parent.bleManager.Scan2(_services, Common.False);
                        _hasend = Common.False;
                        continue;
                    case 23:
                        state = 32;
                        if (!_hasend) {
                            state = 25;
                        }
                        continue;
                    case 25:
                        state = 26;
                        break;
                    case 26:
                        state = 31;
                        // The comparison is strict, so the loop ends on the first check after the
                        // deadline has passed.
                        if (parent.scanDeadline < DateTime.getNow()) {
                            state = 28;
                        }
                        else {
                            state = 30;
                        }
                        continue;
                    case 28:
                        state = 31;
                        _hasend = Common.True;
                        break;
                    case 30:
                        state = 31;
                        // Sleep(0) gives up the thread so that scan events and the UI can be
                        // processed between deadline checks.
                        Common.Sleep(ba, this, 0);
                        state = 38;
                        return;
                    case 31:
                        state = 23;
                        break;
                    case 32:
                        state = 33;
                        // The scan is stopped here in every case, because the loop above can only
                        // exit through the deadline.
                        parent.bleManager.StopScan();
                        break;
                    case 33:
                        state = 34;
                        break;
                    case 34:
                        state = -1;
                        Common.ReturnFromResumableSub(this, parent.openResult);
                        return;
                    case 35:
                        state = 1;
                        _rx1 = (boolean)(result[0]);
                        // A confirmed result moves to the Bluetooth check. Otherwise -2 is kept
                        // and state 1 returns it directly.
                        parent.openResult = (int) (BA.ObjectToNumber((_rx1) ? Integer.valueOf(-1) : Integer.valueOf(parent.openResult)));
                        if (true) break;
                    case 36:
                        state = 7;
                        _status = (Integer) result[0];
                        if (true) break;
                    case 37:
                        state = 20;
                        _rx = (Integer) result[0];
                        // The button index is ignored. Once the dialog has been shown, the result
                        // is always -1 and no scan happens.
                        parent.openResult = -1;
                        if (true) break;
                    case 38:
                        state = 31;
                        if (true) break;
                    default:
                        continue;
                }
            }
        }
    }

    public static class ResumableSub_Open extends BA.ResumableSub {
        public ResumableSub_Open(auxgateopen parent) {
            this.parent = parent;
        }
        auxgateopen parent;
        boolean _cancontinue = false;
        b4xdialog _dialog = null;
        PanelWrapper _p = null;
        Common.ResumableSubWrapper _rs = null;
        int _rx = 0;
        RuntimePermissions _rp = null;
        String _permission = "";
        boolean _result = false;
        int _isok = 0;
        String _url = "";
        String _data = "";
        String _route = "";
        Map _mdata = null;
        httpjob _joblocal = null;
        Map _map1 = null;
        List _services = null;
        Map _invitation = null;
    }
}
