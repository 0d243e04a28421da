package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BleManager2;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class auxgateopen extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public Common __c = null;
public String eventName = "";
public Object parentView = null;
public B4XViewWrapper.XUI xui = null;
public Map params = null;
public B4XViewWrapper container = null;
public BleManager2 ble = null;
public xc appUtils = null;
public col colHelper = null;

	/** Resumable body of openFailBLE: shows the BLE failure dialog, reports the result and stops BLE. */
	public static class ResumableSub_openFailBLE extends BA.ResumableSub {
		b4xdialog _dialog = null;
		PanelWrapper _p = null;
		Common.ResumableSubWrapper _rs = null;
		int _rx = 0;
		auxgateopen parent;

		public ResumableSub_openFailBLE(auxgateopen parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] os) throws Exception {
			while (true) {
				switch (state) {
					case -1:
						return;
					case 0:
						state = 1;
						xc._log(ba, "openFailBLE");
						Common.CallSubDelayed2(ba, parent.parentView, "changeUse", false);
						continue;
					case 1:
						state = 8;
						// The dialog is shown only when the parent view has a two-argument
						// eventName_Result sub; otherwise it jumps to state 8, so BLE is stopped
						// without any dialog.
						if (B4XViewWrapper.XUI.SubExists(ba, parent.parentView, parent.eventName + "_Result", 2)) {
							state = 3;
						}
						continue;
					case 3:
						state = 4;
						parent.xui = new B4XViewWrapper.XUI();
						(_dialog = new b4xdialog())._initialize(ba, parent.container);
						_dialog = xc._preparedialog(ba, _dialog);
						_p = new PanelWrapper();
						_p = xc._createdialogpanel(ba, parent.container, xc._translate(ba, "OPEN.BLE-FAIL"),
								"ble.scan.json");
						_rs = new Common.ResumableSubWrapper();
						_rs = _dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
								_p.getObject()), "", "", "OK");
						xc._styledialog(ba, _dialog, col._getinfocolor(ba), Colors.White);
						continue;
					case 4:
						state = 7;
						if (B4XViewWrapper.XUI.SubExists(ba, parent.parentView, parent.eventName + "_Result", 2)) {
							state = 6;
						}
						continue;
					case 6:
						state = 7;
						// The failure result (false, params) goes to the parent before the dialog
						// is dismissed, not after.
						Common.CallSubNew3(ba, parent.parentView, parent.eventName + "_Result", false, parent.params);
						continue;
					case 7:
						// wait for the dialog to complete; resumes in state 9
						state = 8;
						Common.WaitFor("complete", ba, this, _rs);
						// Returning here suspends the sub. It resumes in state 9 with the dialog's
						// result in os[0].
						state = 9;
						return;
					case 8:
						state = -1;
						// Every path ends here, stopping the scan and disconnecting. Setting state
						// -1 first makes the loop return afterwards.
						parent.ble.StopScan();
						parent.ble.Disconnect();
						continue;
					case 9:
						state = 8;
						// os[0] from "complete" is cast to Integer.
						_rx = (Integer) os[0];
						continue;
					default:
						continue;
				}
			}
		}
	}
}
