package cl.sellara.android;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * Page whose PPU and QR buttons open a scanner page with this instance as its callback and this
 * page's name and base as its target.
 */
public class adminnotificationsadd extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public Common __c = null;
public B4XViewWrapper _pageview = null;
public clsactionbar _actionbar = null;
public xc _apputils = null;
public b4xpages _pages = null;

public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
       public ResumableSub_B4XPage_CloseRequest(adminnotificationsadd parent) {
           this.parent = parent;
       }
       adminnotificationsadd parent;
@Override
        public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this, null);
return;

case 0:
this.state = 1;
break;

case 1:
//if
this.state = 4;
if (parent._actionbar.IsVisible()) { 
this.state = 3;
}
break;

case 3:
// a visible action bar handles the close as a home click; the page itself is never closed
this.state = 4;
parent._home_click();
Common.ReturnFromResumableSub(this, false);
return;

// Reached when the action bar is hidden; the close request is refused here too, so both paths
// return false.
case 4:
this.state = -1;
Common.ReturnFromResumableSub(this, false);
return;

            }
        }
    }
}
public static class ResumableSub_btnPPU_Click extends BA.ResumableSub {
public ResumableSub_btnPPU_Click(adminnotificationsadd parent) {
this.parent = parent;
}
adminnotificationsadd parent;
Common.ResumableSubWrapper _rs = null;
boolean _rx = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// wait until the page view has been shown
this.state = 1;
_rs = new Common.ResumableSubWrapper();
_rs = b4xpages._mainpage(ba)._checkcamera(parent._pageview);
Common.WaitFor("complete", ba, this, _rs);
// State 5 is set before returning so that on resume the shown-page result is read before the
// branch in state 1.
this.state = 5;
return;

case 1:
//if
this.state = 4;
if (_rx) { 
this.state = 3;
}
break;

case 3:
// prepare the PPU scanner page, hand it this module as callback and switch to it
this.state = 4;
b4xpages._mainpage(ba)._openpage("pAuxClsScannerPPU");
b4xpages._mainpage(ba).auxScannerPpu._start();
b4xpages._mainpage(ba).auxScannerPpu._callbackmodule = parent;
// Scan result and camera flags are reset on every open so a previous scan does not carry over.
b4xpages._mainpage(ba).auxScannerPpu._scanresult = false;
b4xpages._mainpage(ba).auxScannerPpu._instructions = xc._gettext(ba,"NOTIFICATIONS.READPPU-INSTRUCTIONS");
b4xpages._mainpage(ba).auxScannerPpu._pagename = "pAdminNotificationsAdd";
b4xpages._mainpage(ba).auxScannerPpu._basename = "mBase";
b4xpages._mainpage(ba).auxScannerPpu._camerastarted = false;
Common.CallSubNew(ba,b4xpages._getpage(ba,"pAuxClsScannerPPU"),"B4XPage_Invisible");
xc._hidepage(ba,"pAuxClsScannerPPU");
// Sleep(0) yields once so the hide and invisible calls take effect before state 6 starts the
// scanner.
Common.Sleep(ba,this,0);
this.state = 6;
return;

case 4:
this.state = -1;
break;

case 5:
this.state = 1;
// Boolean result of the awaited show; the scanner is opened only when it is true, otherwise the
// sub ends.
_rx = (Boolean) result[0];
break;

case 6:
this.state = 4;
// Here the title is set before InitStart; the QR path sets it after.
b4xpages._mainpage(ba).auxScannerPpu._actionbar._settitle(xc._gettext(ba,"NOTIFICATIONS.LPLATE-READ"));
b4xpages._mainpage(ba).auxScannerPpu._initstart();
break;

            }
        }
    }
}
public static class ResumableSub_btnQR_Click extends BA.ResumableSub {
public ResumableSub_btnQR_Click(adminnotificationsadd parent) {
this.parent = parent;
}
adminnotificationsadd parent;
Common.ResumableSubWrapper _rs = null;
boolean _rx = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// wait until the page view has been shown
this.state = 1;
_rs = new Common.ResumableSubWrapper();
_rs = b4xpages._mainpage(ba)._checkcamera(parent._pageview);
Common.WaitFor("complete", ba, this, _rs);
this.state = 5;
return;

case 1:
//if
this.state = 4;
if (_rx) { 
this.state = 3;
}
break;

case 3:
// prepare the QR scanner page, hand it this module as callback and switch to it
this.state = 4;
b4xpages._mainpage(ba)._openpage("pAuxClsScannerQR");
b4xpages._mainpage(ba).auxScannerQr._start();
b4xpages._mainpage(ba).auxScannerQr._callbackmodule = parent;
b4xpages._mainpage(ba).auxScannerQr._messaging = false;
b4xpages._mainpage(ba).auxScannerQr._instructions = xc._gettext(ba,"NOTIFICATIONS.READQR-INSTRUCTIONS");
b4xpages._mainpage(ba).auxScannerQr._pagename = "pAdminNotificationsAdd";
b4xpages._mainpage(ba).auxScannerQr._basename = "mBase";
b4xpages._mainpage(ba).auxScannerQr._camerastarted = false;
Common.CallSubNew(ba,b4xpages._getpage(ba,"pAuxClsScannerQR"),"B4XPage_Invisible");
xc._hidepage(ba,"pAuxClsScannerQR");
Common.Sleep(ba,this,0);
this.state = 6;
return;

case 4:
this.state = -1;
break;

case 5:
this.state = 1;
// Same gate as the PPU path: the QR scanner opens only when the show completed with true.
_rx = (Boolean) result[0];
break;

case 6:
this.state = 4;
b4xpages._mainpage(ba).auxScannerQr._initstart();
b4xpages._mainpage(ba).auxScannerQr._actionbar._settitle(xc._gettext(ba,"INVITATIONS.READQRCODE"));
break;

            }
        }
    }
}
}
