package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BleManager2;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class adminwifi extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public Common __c;
    public B4XViewWrapper rootPanel;
    public B4XViewWrapper.XUI xui;
    public Map settingsMap;
    public clsbottomconfirm bottomConfirmDialog;
    public BleManager2 bleManager;
    public boolean isBusy2;
    public Map cacheMap;
    public main mainActivity;
    public xc appUtils;

    /**
     * Resumable subs keep their state in fields, so each suspension (Sleep or WaitFor) returns
     * from resume and the framework calls resume again with `state` already set to the next step.
     */
    public static class ResumableSub_Manager_Disconnected extends BA.ResumableSub {
        b4xdialog _dialog;
        adminwifi parent;

        public ResumableSub_Manager_Disconnected(adminwifi parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        Common common = parent.__c;
                        // Clearing the busy flag here makes the next scan click start a new scan
                        // instead of asking to disconnect.
                        parent.isBusy2 = false;
                        parent.cacheMap.Initialize();
                        break;
                    case 1:
                        state = 4;
                        // The dialog is closed only when one was stored under "dialog"; otherwise
                        // the flow goes straight to the refresh.
                        if (parent.settingsMap.ContainsKey("dialog")) {
                            state = 3;
                        }
                        break;
                    case 3:
                        state = 4;
                        _dialog = (b4xdialog) parent.settingsMap.Get("dialog");
                        // -3 is the dialog's cancel result
                        _dialog._close(-3);
                        Common common2 = parent.__c;
                        Common.CallSubNew2(ba, parent.mainActivity.getObject(), "setToast",  Common.createMap(new Object[]{"msg", parent.appUtils.translate(ba, "DEVICEBLE.UNLINKBLE"), "template", "WARNING", "icon", parent.appUtils.iconChar(ba, 983218)}));
                        break;
                    case 4:
                        state = -1;
                        parent.refreshConnection();
                        Common common3 = parent.__c;
                        // Sleep(0) yields once so the refresh is handled before the sub ends.
                        Common.Sleep(ba, this, 0);
                        this.state = 5;
                        return;
                    case 5:
                        state = -1;
                        break;
                }
            }
        }
    }

    public static class ResumableSub_Manager_MtuChanged extends BA.ResumableSub {
        int _mtu;
        boolean _success;
        adminwifi parent;

        public ResumableSub_Manager_MtuChanged(adminwifi parent, boolean success, int mtu) {
            this.parent = parent;
            _success = success;
            _mtu = mtu;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            state = 1;
                            Common common = parent.__c;
                            // Waits one second after the MTU change before reading, whatever the
                            // outcome. Resume then continues at step 11, which leads back to the
                            // success check.
                            Common.Sleep(ba, this, 1000);
                            this.state = 11;
                            return;
                        case 1:
                            state = 10;
                            if (_success) {
                                state = 3;
                            }
                            break;
                        case 3:
                            state = 4;
                            break;
                        case 4:
                            state = 9;
                            // From here on, an exception jumps to step 8, where it is logged
                            // instead of ending the sub.
                            this.catchState = 8;
                            state = 6;
                            break;
                        case 6:
                            state = 9;
                            this.catchState = 8;
                            parent.bleManager.ReadData(parent.mainActivity._service_uuid);
                            Common common2 = parent.__c;
                            // The busy flag is set only after ReadData returns without throwing,
                            // so a failed read leaves the screen in its not-busy state.
                            parent.isBusy2 = true;
                            parent.refreshConnection();
                            break;
                        case 8:
                            state = 9;
                            this.catchState = 0;
                            parent.appUtils.logError(ba, BA.ObjectToString(parent.__c.LastException(ba)));
                            break;
                        case 9:
                            state = 10;
                            this.catchState = 0;
                            break;
                        case 10:
                            state = -1;
                            break;
                        case 11:
                            state = 1;
                            break;
                    }
                } catch (Exception e) {
                    // catchState 0 means no handler is active, so the exception is passed to the
                    // caller.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    public static class ResumableSub_SCAN_CLICK extends BA.ResumableSub {
        Object _rx;
        adminwifi parent;

        public ResumableSub_SCAN_CLICK(adminwifi parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        break;
                    case 1:
                        state = 14;
                        // While busy (connected), a click asks to disconnect. When idle, it starts
                        // a new scan.
                        if (parent.isBusy2) {
                            state = 3;
                        } else {
                            state = 13;
                        }
                        break;
                    case 3:
                        state = 4;
                        break;
                    case 4:
                        state = 7;
                        if (parent.bottomConfirmDialog.IsInitialized()) {
                            state = 6;
                        }
                        break;
                    case 6:
                        state = 7;
                        // The earlier dialog panel is detached first so that reinitializing does
                        // not stack a second copy on the root panel.
                        parent.bottomConfirmDialog.panel.RemoveViewFromParent();
                        break;
                    case 7:
                        state = 8;
                        parent.getDialogTitle();
                        parent.bottomConfirmDialog._initialize(ba, parent, "clsBottom", parent.rootPanel);
                        parent.bottomConfirmDialog.title = "[Fontawesome=0xF293/] " + parent.appUtils.translate(ba, "BTN.CONFIRM");
                        // The dialog cannot be dismissed, so the WaitFor below always gets a
                        // button value.
                        parent.bottomConfirmDialog.dismissible = false;
                        parent.bottomConfirmDialog.message = parent.appUtils.translate(ba, "DEVICEBLE.DISCONNECT");
                        parent.bottomConfirmDialog.buttons.Add(Common.createMap(new Object[]{"btnType", parent.bottomConfirmDialog._btn_dark, "title", parent.appUtils.translate(ba, "BTN.CANCEL"), "value", false}).getObject());
                        parent.bottomConfirmDialog.buttons.Add(Common.createMap(new Object[]{"btnType", parent.bottomConfirmDialog._btn_danger, "title", parent.appUtils.translate(ba, "BTN.CONFIRM"), "value", true}).getObject());
                        // Index 0 is the Cancel button, so the default choice keeps the
                        // connection.
                        parent.bottomConfirmDialog.defaultIndex = 0;
                        parent.bottomConfirmDialog.build();
                        Common common = parent.__c;
                        // Sleep(0) lets the built dialog lay out before it is shown.
                        Common.Sleep(ba, this, 0);
                        this.state = 15;
                        return;
                    case 8:
                        state = 11;
                        if (BA.ObjectToBoolean(_rx)) {
                            state = 10;
                        }
                        break;
                    case 10:
                        state = 11;
                        // The scan is stopped and the device disconnected before the
                        // one-millisecond pause and the restart in step 17.
                        parent.bleManager.StopScan();
                        parent.bleManager.Disconnect();
                        Common common2 = parent.__c;
                        Common.Sleep(ba, this, 1);
                        this.state = 17;
                        return;
                    case 11:
                        state = 14;
                        break;
                    case 13:
                        state = 14;
                        parent._initstart();
                        break;
                    case 14:
                        state = -1;
                        break;
                    case 15:
                        state = 8;
                        parent.bottomConfirmDialog._show();
                        // The event name comes from the "clsBottom" prefix given at initialize.
                        // result[0] is the pressed button's "value", false for Cancel and true for
                        // Confirm.
                        Common.WaitFor("clsbottom_btnclick", ba, this, null);
                        this.state = 16;
                        return;
                    case 16:
                        state = 8;
                        _rx = result[0];
                        break;
                    case 17:
                        state = 11;
                        parent._initstart();
                        break;
                }
            }
        }
    }

    public static class ResumableSub_StartScan extends BA.ResumableSub {
        /**
         * The limit and step pairs hold loop bounds across suspensions, because locals would be
         * lost when resume returns.
         */
        int limit14;
        int limit20;
        int limit8;
        int step14;
        int step20;
        int step8;
        b4xdialog _dialog;
        int _i;
        List _macqrreader;
        String _mac = "";
        int _rx;
        boolean _rx1;
        Common.ResumableSubWrapper _rs;
        List _services;
        boolean _cancontinue = false;
        adminwifi parent;
        PanelWrapper _p;
        int _j;

        public ResumableSub_StartScan(adminwifi parent) {
            this.parent = parent;
        }
    }
}
