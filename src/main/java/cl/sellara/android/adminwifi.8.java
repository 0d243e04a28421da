package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class adminwifi extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Runs StartScan as a state machine that can pause and resume. Each case sets the next state
	 * and breaks back into the loop. A return pauses the run until WaitFor or Sleep calls resume
	 * again, with any result in result[0]. The fields keep locals and loop bounds alive across
	 * those pauses.
	 */
	public static class ResumableSub_StartScan extends BA.ResumableSub {

		public ResumableSub_StartScan(cl.sellara.android.adminwifi parent) {
			this.parent = parent;
		}
		cl.sellara.android.adminwifi parent;
		int limit14;
		int limit20;
		int limit8;
		int step14;
		int step20;
		int step8;
		boolean _cancontinue = false;
		Common.ResumableSubWrapper _rs = null;
		boolean _rx1 = false;
		int _i = 0;
		String _mac = "";
		List _macqrreader = null;
		int _j = 0;
		b4xdialog _dialog = null;
		PanelWrapper _p = null;
		int _rx = 0;
		List _services = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

            // The loop keeps running cases until a state returns. State -1 ends the sub for good.
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;

                        case 0:
                            //C0
                            state = 1;
                            _cancontinue = true;
                            _rs = new Common.ResumableSubWrapper();
                            // the main page decides whether the scan may go on
                            _rs = b4xpages._mainpage(ba)._checklocation(parent.rootPanel);
                            Common.WaitFor("complete", ba, this, _rs);
                            this.state = 50;
                            return;

                        case 1:
                            //if
                            state = 49;
                            // If the answer is false, the flow goes through 49 to -1, so no QR
                            // data is built and no scan starts.
                            if (_cancontinue) { 
                                state = 3;
                            }
                            if (true) break;

                        case 3:
                            //C3
                            state = 4;
                            // qrBuilder is initialized here, so each run builds its list of MACs
                            // from scratch.
                            parent.qrBuilder.Initialize();
                            if (true) break;

                        case 4:
                            //if
                            state = 36;
                            // If adminData has no "accesses", both loops are skipped and the flow
                            // goes straight to logging and the BLE check.
                            if (parent.mainActivity.adminData.ContainsKey("accesses")) { 
                                state = 6;
                                if (true) break;
                            }
                            if (true) break;
                        case 6:
                            //C6
                            state = 7;
                            if (true) break;

                        case 7:
                            //for
                            _i = 0 ;
                            this.step8 = 1 ;
                            // The limit is size - 1, so an empty list gives -1 and the test in
                            // state 51 skips the body at once.
                            this.limit8 = ((anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(parent.mainActivity.adminData.Get("accesses"))))).getSize() - 1 ;
                            state = 51;
                            if (true) break;

                        case 9:
                            //C9
                            state = 10;
                            _mac = BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) ((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) parent.mainActivity.adminData.Get("accesses"))).Get(_i)))
                                .Get("deviceMAC"));
                            if (true) break;

                        case 10:
                            //if
                            state = 13;
                            // Only a deviceMAC exactly 12 characters long is appended. Any other
                            // length is skipped without a log line.
                            if (_mac.length()==12) { 
                                state = 12;
                            }
                            if (true) break;

                        case 12:
                            //C12
                            state = 13;
                            // Each entry is appended as "LlaveMovil_" plus the uppercased result
                            // of getShortMac, with ";" at the end. The entries are joined with no
                            // other separator.
                            parent.qrBuilder.Append(("LlaveMovil_" + parent.appUtils.getShortMac(ba, _mac,6).toUpperCase() +";"));
                            if (true) break;

                        case 13:
                            //C13
                            state = 52;
                            if (true) break;

                        case 14:
                            //for
                            state = 35;
                            this.step14 = 1;
                            this.limit14 = ((anywheresoftware.b4a.objects.collections.List)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List)(parent.mainActivity.adminData.Get("accesses"))))).getSize() - 1;
                            // _i is shared with the first loop, so it must be reset to 0 before
                            // this second pass.
                            _i = 0;
                            state = 53;
                            if (true) break;

                        case 16:
                            //C16
                            state = 17;
                            if (true) break;

                        case 17:
                            //if
                            state = 34;
                            // An access without a "macQRReader" key adds nothing in this pass.
                            if (((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) ((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) parent.mainActivity.adminData.Get("accesses"))).Get(_i)))
                                    .ContainsKey("macQRReader")) { 
                                state = 19;
                            }if (true) break;

                        case 19:
                            //C19
                            state = 20;
                            _macqrreader = new List();
                            _macqrreader = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) ((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) parent.mainActivity.adminData.Get("accesses"))).Get(_i)))
                                .Get("macQRReader"));
                            Common.LogImpl("3158138394", BA.ObjectToString((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) ((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) parent.mainActivity.adminData.Get("accesses"))).Get(_i))), 0);
                            if (true) break;

                        case 20:
                            //try
                            state = 33;
                            // From here up to state 33, an exception jumps to state 32. That state
                            // logs it and moves on to the next access, so one bad entry does not
                            // end the scan.
                            this.catchState = 32;
                            state = 22;
                            if (true) break;

                        case 22:
                            //C22
                            state = 23;
                            this.catchState = 32;
                            if (true) break;

                        case 23:
                            //if
                            state = 30;
                            // An empty macQRReader list appends nothing.
                            if (_macqrreader.getSize()>0) { 
                                state = 25;
                            }if (true) break;

                        case 25:
                            //C25
                            state = 26;
                            if (true) break;

                        case 26:
                            //for
                            state = 29;
                            this.step20 = 1;
                            this.limit20 = _macqrreader.getSize() - 1;
                            _j = 0;
                            state = 55;
                            if (true) break;

                        case 28:
                            //C28
                            state = 56;
                            // Unlike deviceMAC, these values are appended without a length check.
                            parent.qrBuilder.Append(("LlaveMovil_" + parent.appUtils.getShortMac(ba, BA.ObjectToString(_macqrreader.Get(_j)),6).toUpperCase() +";"));
                            if (true) break;

                        case 29:
                            //C29
                            state = 30;
                            if (true) break;
                        case 30:
                            //C30
                            state = 33;
                            if (true) break;

                        case 32:
                            //C32
                            state = 33;
                            // catchState is cleared first, so an exception thrown while logging is
                            // not caught again.
                            this.catchState = 0;
                            anywheresoftware.b4a.keywords.Common.LogImpl("3158138403", BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)), 0);
                            if (true) break;

                        case 33:
                            //C33
                            state = 34;
                            this.catchState = 0;
                            if (true) break;

                        case 34:
                            //C34
                            state = 54;
                            if (true) break;

                        case 35:
                            //C35
                            state = 36;
                            if (true) break;

                        case 36:
                            //C36
                            state = 37;
                            parent.appUtils.logMessage(ba, "devicesMac:"+BA.ObjectToString(parent.qrBuilder));
                            if (true) break;

                        case 37:
                            //if
                            state = 48;
                            // If the state is neither powered off nor powered on, the flow goes to
                            // 48 and ends. No dialog is shown and no scan starts.
                            if (parent.bleManager.getState()==parent.bleManager.STATE_POWERED_OFF) { 
                                state = 39;
                            }else if(parent.bleManager.getState()==parent.bleManager.STATE_POWERED_ON) { 
                                state = 41;
                            }if (true) break;

                        case 39:
                            //C39
                            state = 48;
                            parent.xui = new B4XViewWrapper.XUI();
                            _dialog = new b4xdialog();
                            _dialog._initialize(ba, parent.rootPanel);
                            _dialog = parent.appUtils.wrapDialog(ba, _dialog);
                            _p = new anywheresoftware.b4a.objects.PanelWrapper();
                            _p = parent.appUtils.createPanel(ba, parent.rootPanel, parent.appUtils.getText(ba, "STATUS.POWERBLE"), "enable.bluetooth.json");
                            _rs = new Common.ResumableSubWrapper();
                            // The dialog has only an OK button. The sub waits for it to close and
                            // then ends without scanning, so a new scan needs another call.
                            _rs = _dialog._showcustom((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_p.getObject()))),"", "", "OK");
                            parent.appUtils.setDialogColor(ba, _dialog, parent.colors.getInfoColor(ba),anywheresoftware.b4a.keywords.Common.Colors.White);
                            anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _rs);
                            this.state = 57;
                            return;
                        case 57:
                            //C57
                            this.state = 48;
                            // The dialog's result is stored and never read.
                            _rx = (Integer) result[0];
                            ;
                            if (true) break;

                        case 41:
                            //C41
                            state = 42;
                            // cacheMap starts empty for each new scan.
                            parent.cacheMap.Initialize();
                            parent.xui = new B4XViewWrapper.XUI();
                            _dialog = new b4xdialog();
                            _dialog._initialize(ba, parent.rootPanel);
                            _dialog = parent.appUtils.wrapDialog(ba, _dialog);
                            _p = new anywheresoftware.b4a.objects.PanelWrapper();
                            _p = parent.appUtils.createPanel(ba, parent.rootPanel, parent.appUtils.getText(ba, "BLE.STATUS-SEARCH"), "ble.scan.json");
                            // This dialog has no buttons and is not awaited, so the flow goes
                            // straight on to start the scan.
                            _dialog._showcustom((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_p.getObject()))),"", "", "");
                            // The open dialog is stored under "dialog" in settingsMap, so other
                            // code can still reach it after this sub ends.
                            parent.settingsMap.Put((Object)("dialog"), (Object)(_dialog));
                            if (true) break;

                        case 42:
                            //try
                            state = 47;
                            this.catchState = 46;
                            state = 44;
                            if (true) break;

                        case 44:
                            //C44
                            state = 47;
                            this.catchState = 46;
                            // Any scan still running is stopped, then the sub waits 100 ms before
                            // starting a new one. If StopScan throws, state 46 logs the error and
                            // the scan still starts.
                            parent.bleManager.StopScan();
                            anywheresoftware.b4a.keywords.Common.Sleep(ba, this, 100);
                            this.state = 58;
                            return;
                        case 58:
                            //C58
                            this.state = 47;
                            ;
                            if (true) break;

                        case 46:
                            //C46
                            state = 47;
                            this.catchState = 0;
                            parent.appUtils.logMessage(ba, BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
                            if (true) break;
                        case 47:
                            //C47
                            state = 48;
                            this.catchState = 0;
                            // 10*1000 gives a 10000 ms timer, whose events use the "tmr" prefix.
                            parent.hideTimer.Initialize(ba, "tmr", (long)(10*1000));
                            parent.hideTimer.setEnabled(true);
                            _services = new anywheresoftware.b4a.objects.collections.List();
                            _services.Initialize();
                            _services.Add((Object)(parent.mainActivity._service_uuid));
                            // Only devices that advertise mainActivity._service_uuid are reported.
                            // With false, duplicate advertisements are not reported again.
                            parent.bleManager.Scan2(_services, false);
                            if (true) break;

                        case 48:
                            //C48
                            state = 49;
                            if (true) break;

                        case 49:
                            //C49
                            state = -1;
                            if (true) break;

                        case 50:
                        //C50
                            state = 1;
                            // The Boolean from the main page goes into both _cancontinue and _rx1.
                            // Only _cancontinue is read afterwards.
                            _cancontinue = _rx1 = (Boolean) result[0];
                            if (true) break;
                        case 51:
                            //C51
                            state = 14;
                            ;
                            // The step is always 1, so only the first test applies and the loop
                            // counts up from 0 to limit8.
                            if ((step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8)) {
                                state = 9;
                            }
                            if (true) break;

                        case 52:
                            //C52
                            state = 51;
                            _i = _i + step8;
                            if (true) break;
                        case 53:
                            //C53
                            state = 35;
                            ;
                            if ((step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14)) {
                                state = 16;
                            }
                            if (true) break;

                        case 54:
                            //C54
                            state = 53;
                            _i = _i + step14;
                            if (true) break;

                        case 55:
                            //C55
                            state = 29;
                            if ((step20 > 0 && _j <= limit20) || (step20 < 0 && _j >= limit20)) {
                                state = 28;
                            }
                            if (true) break;

                        case 56:
                            //C56
                            state = 55;
                            _j = _j + step20;
                            if (true) break;
                    }
                } catch (Exception e) {
                    // When catchState is 0, no try block is active, so the exception leaves
                    // resume.
                    if (catchState == 0)
                        throw e;
                    // Otherwise the flow moves to the handler state. The exception is saved so
                    // LastException can return it there.
                    this.state = catchState;
                    ba.setLastException(e);
                }
            }
        }
	}
}
