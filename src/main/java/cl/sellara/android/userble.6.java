package cl.sellara.android;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BleManager2;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

public class userble extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public B4XViewWrapper listPanel = null;
    public B4XViewWrapper.XUI xui = null;
    public clsactionbar _actionbar = null;
    public customlistview _listdata1 = null;
    public Map sessionData = null;
    public BleManager2 bleManager = null;
    public boolean colorHelper = false;
    public Map keepRunningService = null;
    public main mainRef = null;
    public xc appUtils = null;
    public b4xpages pages = null;

    // Waits a second after the MTU change, then reads the service data and refreshes the view.
    public static class ResumableSub_Manager_MtuChanged extends BA.ResumableSub {
        public ResumableSub_Manager_MtuChanged(cl.sellara.android.userble parent,boolean _success,int _mtu) {
            this.parent = parent;
            this._success = _success;
            this._mtu = _mtu;
        }
        cl.sellara.android.userble parent;
        boolean _success;
        int _mtu;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            state = 1;
                            // The sub resumes at state 11 after the one-second pause and then
                            // falls through to the success check.
                            anywheresoftware.b4a.keywords.Common.Sleep(ba, this, 1000);
                            this.state = 11;
                            return;
                        case 11:
                            this.state = 1;
                            ;
                        case 1:
                            this.state = 10;
                            // When the MTU change failed, the sub jumps to state 10 and ends
                            // without reading or refreshing.
                            if (_success) {
                                this.state = 3;
                            }
                             if (true) break;
                            break;
                        case 3:
                            this.state = 4;
                            ;
                         if (true) break;
                        case 4:
                            this.state = 9;
                            this.catchState = 8;
                            this.state = 6;
                             break;
                        case 6:
                            this.state = 9;
                            this.catchState = 8;
                            parent.bleManager.ReadData(parent.mainRef._service_uuid);
                            // This runs only after ReadData returns without throwing, and it comes
                            // before refreshState so the refreshed view sees the flag set.
                            parent.colorHelper = true;
                            parent.refreshState();
                            break;
                        case 8:
                            this.state = 9;
                            this.catchState = 0;
                            // The error is logged and not rethrown, so a failed read ends the sub
                            // quietly. catchState was reset first, so an error thrown while
                            // logging does propagate.
                            parent.appUtils._logerror(ba, BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
                            break;
                        case 9:
                            this.state = 10;
                            this.catchState = 0;
                            ;
                            break;
                        case 10:
                            this.state = -1;
                            ;
                            break;
                    }
                } catch (Exception e) {
                    // errors inside the try block resume at the catch state
                    if (this.catchState == 0)
                        throw e;
                    // A failure in the guarded steps continues at the catch state. The exception
                    // is stored so case 8 can read it through LastException.
                    this.state = this.catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    // Shows the page and, if that succeeds, opens the QR scanner page configured for this module.
    public static class ResumableSub_QR_Click extends BA.ResumableSub {
        public ResumableSub_QR_Click(cl.sellara.android.userble parent) {
            this.parent = parent;
        }
        cl.sellara.android.userble parent;
        Common.ResumableSubWrapper _rs = null;
        boolean _rx = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _rs = new Common.ResumableSubWrapper();
                        _rs = parent.pages._mainpage(ba)._checkcamera(parent.listPanel);
                        // This waits for the "complete" event of the page-show sub. Its first
                        // result decides whether the scanner is opened.
                        Common.WaitFor("complete", ba, this, _rs);
                        this.state = 5;
                        return;
                    case 5:
                        this.state = 1;
                        _rx = (Boolean) result[0];
                        ;
                    case 1:
                        this.state = 4;
                        // A false result ends the sub with the scanner page unopened.
                        if (_rx) {
                            this.state = 3;
                        }
                         if (true) break;
                        break;
                    case 3:
                        this.state = 4;
                        // The scanner fields are set only after the page is opened, so they apply
                        // to the page instance that was just opened.
                        parent.pages._mainpage(ba)._openpage("pAuxClsScannerQR");
                        parent.pages._mainpage(ba).auxScannerQr.callbackModule = parent;
                        parent.pages._mainpage(ba).auxScannerQr.keepScanning = parent.__c.False;
                        parent.pages._mainpage(ba).auxScannerQr.scanHint = parent.appUtils._gettranslation(ba, "DEVICEBLE.SCANQR");
                        parent.pages._mainpage(ba).auxScannerQr.pageName = "pUserBLE";
                        parent.pages._mainpage(ba).auxScannerQr.baseFieldName = "mBase";
                        parent.pages._mainpage(ba).auxScannerQr.scanActive = parent.__c.False;
                        anywheresoftware.b4a.keywords.Common.CallSubNew(ba, parent.pages._getpage(ba, "pAuxClsScannerQR"), "B4XPage_Invisible");
                        parent.appUtils._hidepage(ba, "pAuxClsScannerQR");
                        // This yields once before _initstart, so the invisible and hide calls take
                        // effect first.
                        anywheresoftware.b4a.keywords.Common.Sleep(ba, this, 0);
                        this.state = 6;
                         return;
                    case 4:
                        this.state = -1;
                         break;
                    case 6:
                        this.state = 4;
                        parent.pages._mainpage(ba).auxScannerQr._initstart();
                        parent.pages._mainpage(ba).auxScannerQr._actionbar.SetTitle("Escanear QR WIFi");
                        // The list view is sent back and the panel tag is set to "LIST" only after
                        // the scanner has been started.
                        parent._listdata1._asview().SendToBack();
                        parent.listPanel.setTag("LIST");
                         break;
                }
            }
        }
    }

    // Marks the link as down, closes an open dialog with a warning toast and refreshes the view.
    public static class ResumableSub_Manager_Disconnected extends BA.ResumableSub {
        public ResumableSub_Manager_Disconnected(cl.sellara.android.userble parent) {
            this.parent = parent;
        }
        cl.sellara.android.userble parent;
        b4xdialog _dialog = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        // The flag is cleared before refreshState, so the view is rebuilt in its
                        // unlinked state.
                        parent.colorHelper = parent.__c.False;
                        // Initialize on a B4A Map leaves it empty, which drops every entry in
                        // keepRunningService.
                        parent.keepRunningService.Initialize();
                         break;
                    case 1:
                        this.state = 4;
                        // The dialog is closed only when a "dialog" entry exists. The entry is
                        // left in sessionData afterwards.
                        if (parent.sessionData.ContainsKey((Object)("dialog"))) {
                            this.state = 3;
                        }else {
                            break;
                        }
                    case 3:
                        this.state = 4;
                        _dialog = (b4xdialog) (parent.sessionData.Get((Object)("dialog")));
                        _dialog._close(parent.__c.DialogResponse.CANCEL);
                        // The toast map carries the message, the template and the icon keys that
                        // setToast reads.
                        parent.__c.CallSubNew2(ba, (Object)(parent.mainRef.getObject()), "setToast", (Object)(parent.__c.createMap(new Object[] {(Object)("msg"),(Object)(parent.appUtils._gettranslation(ba, "DEVICEBLE.UNLINKBLE")),(Object)("template"),(Object)("WARNING"),(Object)("icon"),(Object)(parent.appUtils._geticon(ba, (int) (0xf00b2)))})));
                        ;
                         break;
                    case 4:
                        this.state = -1;
                        // This runs on both paths, whether or not a dialog was closed.
                        parent.refreshState();
                        // This yields once after the refresh. The sub then resumes at state 5 and
                        // ends.
                        anywheresoftware.b4a.keywords.Common.Sleep(ba, this, 0);
                        this.state = 5;
                         return;
                    case 5:
                        this.state = -1;
                         break;
                }
            }
        }
    }
}
