package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Card for one access. A click opens the access in the way set by _openmode and _opentype, but
 * only after the maintenance and inactive checks have passed.
 */
public class clscardacceso extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public String _currentpage = "";
    public Object _parentview = null;
    public PanelWrapper _pageheader = null;
    public Map _params = null;
    public B4XViewWrapper.XUI _xui = null;
    public B4XViewWrapper _mainview = null;
    public String _opentype = "";
    public String _openmode = "";
    public String _previouspage = "";
    public clsbottomconfirm _bottomconfirm = null;
    public main _main = null;
    public xc _xc = null;
    public b4xpages _b4xpages = null;

    // Resumable body of mBase_Click; each case is one step of the state machine.
    public static class ResumableSub_mBase_Click extends BA.ResumableSub {
        /**
         * True once either status dialog has been shown during this click.
         */
        boolean _ismantacceso = false;
        b4xdialog _dialog = null;
        String _txt = "";
        PanelWrapper _p = null;
        boolean _cancontinue = false;
        /**
         * Button value returned by the confirmation sheet.
         */
        Object _value = null;
        Map _mp = null;
        Common.ResumableSubWrapper _rs = null;
        /**
         * Copy of the BLE check result.
         */
        boolean _rx1 = false;
        boolean _ret = false;
        clscardacceso parent;

        public ResumableSub_mBase_Click(clscardacceso parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            // Each pass runs the step held in state. Returning leaves state set, so the next
            // resume continues from that step after a Sleep or WaitFor.
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                state = 1;
                                continue;
                            case 1:
                                state = 6;
                                // Without a relay and without this flag the click does nothing.
                                if ((int) BA.ObjectToNumber(this.parent._params.Get("relay")) == 0) {
                                    boolean z = this.parent._clickenabled;
                                    if (!z) {
                                        state = 3;
                                    }
                                }
                                continue;
                            case 3:
                                state = 6;
                                return;
                            case 6:
                                {
                                    state = 7;
                                    xc._logmessage(ba,
                                            "clsCardPropiedadAcceso_Click: openMode:"
                                            + this.parent._openmode
                                            + " openType:"
                                            + this.parent._opentype);
                                    b4xmainpage mainPage1 = b4xpages._getmainpage(ba);
                                    // The main page sub is called with false and then with true,
                                    // so true is the last value it receives. Swapping the two
                                    // calls would leave it with false.
                                    Common.CallSubNew2(ba, mainPage1, "geoTimerStatus", false);
                                    b4xmainpage mainPage2 = b4xpages._getmainpage(ba);
                                    Common.CallSubNew2(ba, mainPage2, "geoTimerStatus", true);
                                    // Reset on every click. Either status dialog below sets it to
                                    // true, which skips the isActive check and the whole opening
                                    // flow. So one click shows at most one dialog and never opens
                                    // while one is up.
                                    _ismantacceso = false;
                                    this.parent._cardstatus._update();
                                    continue;
                                }
                            case 7:
                                state = 20;
                                // Start of the first guarded block. An exception in the
                                // maintenance check goes to step 19, is logged, and the flow still
                                // goes on to the isActive check.
                                catchState = 19;
                                state = 9;
                                continue;
                            case 9:
                                state = 10;
                                catchState = 19;
                                continue;
                            case 10:
                                state = 17;
                                // A missing key or a null value skips the check. Only a present
                                // value is converted, and only exactly 1 counts as maintenance.
                                if (this.parent._params.ContainsKey("isMantAcceso")
                                        && this.parent._params.Get("isMantAcceso") != null) {
                                    state = 12;
                                }
                                continue;
                            case 12:
                                state = 13;
                                continue;
                            case 13:
                                state = 16;
                                if ((int) BA.ObjectToNumber(this.parent._params.Get("isMantAcceso")) == 1) {
                                    state = 15;
                                }
                                continue;
                            case 15:
                                {
                                    // Access under maintenance: show the maintenance dialog.
                                    state = 16;
                                    this.parent._xui = new B4XViewWrapper.XUI();
                                    (_dialog = new b4xdialog())._initialize(ba, this.parent._mainview);
                                    _dialog = xc._styledialog(ba, _dialog);
                                    _txt = xc._translate(ba, "STATUSACC.MANT");
                                    _p = new PanelWrapper();
                                    _p = xc._buildpanel(ba, this.parent._mainview, _txt, "access.repair.json");
                                    _ismantacceso = true;
                                    // The dialog is shown without waiting for OK. The flow goes on
                                    // at once, and _ismantacceso keeps the access from opening.
                                    _dialog._show((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                            _p.getObject()), "", "", "OK");
                                    continue;
                                }
                            case 16:
                                state = 17;
                                continue;
                            case 17:
                                state = 20;
                                continue;
                            case 19:
                                {
                                    state = 20;
                                    catchState = 0;
                                    xc._logmessage(ba, BA.ObjectToString(Common.LastException(ba)));
                                    continue;
                                }
                            case 20:
                                state = 33;
                                catchState = 0;
                                // Second guarded block, with handler step 32. An error in the
                                // isActive check is logged and the flow goes on to step 33.
                                catchState = 32;
                                state = 22;
                                continue;
                            case 22:
                                state = 23;
                                catchState = 32;
                                continue;
                            case 23:
                                state = 30;
                                // Skipped when the maintenance dialog was already shown, or when
                                // the key is missing or null. Only exactly 0 means inactive.
                                if (this.parent._params.ContainsKey("isActive")
                                        && this.parent._params.Get("isActive") != null) {
                                    boolean z = _ismantacceso;
                                    if (!z) {
                                        state = 25;
                                    }
                                }
                                continue;
                            case 25:
                                state = 26;
                                continue;
                            case 26:
                                state = 29;
                                if ((int) BA.ObjectToNumber(this.parent._params.Get("isActive")) == 0) {
                                    state = 28;
                                }
                                continue;
                            case 28:
                                {
                                    // Inactive access: show the inactive dialog.
                                    state = 29;
                                    this.parent._xui = new B4XViewWrapper.XUI();
                                    (_dialog = new b4xdialog())._initialize(ba, this.parent._mainview);
                                    _dialog = xc._styledialog(ba, _dialog);
                                    _txt = xc._translate(ba, "STATUSACC.INACTIVE");
                                    _p = new PanelWrapper();
                                    _p = xc._buildpanel(ba, this.parent._mainview, _txt, "access.inactive.json");
                                    // Uses the same flag as maintenance, so an inactive access is
                                    // not opened either.
                                    _ismantacceso = true;
                                    _dialog._show((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                            _p.getObject()), "", "", "OK");
                                    continue;
                                }
                            case 29:
                                state = 30;
                                continue;
                            case 30:
                                state = 33;
                                continue;
                            case 32:
                                {
                                    state = 33;
                                    catchState = 0;
                                    xc._logmessage(ba, BA.ObjectToString(Common.LastException(ba)));
                                    continue;
                                }
                            case 33:
                                {
                                    state = 101;
                                    // From here catchState is 0, so any exception in the opening
                                    // flow leaves resume instead of being logged.
                                    catchState = 0;
                                    // Opening needs the card not blocked and no status dialog
                                    // shown above.
                                    if (Common.Not(this.parent._isblocked)) {
                                        boolean z = _ismantacceso;
                                        if (!z) {
                                            state = 35;
                                        }
                                    }
                                    continue;
                                }
                            case 35:
                                state = 36;
                                continue;
                            case 36:
                                state = 100;
                                // Exact, case-sensitive match. Any other openMode ends the click
                                // without action.
                                if (this.parent._openmode.equals("APP")) {
                                    state = 38;
                                    continue;
                                }
                                if (this.parent._openmode.equals("SHOW.QR")) {
                                    state = 63;
                                    continue;
                                }
                                if (this.parent._openmode.equals("BLE")) {
                                    state = 75;
                                    continue;
                                }
                                if (this.parent._openmode.equals("READ.QR")) {
                                    state = 83;
                                }
                                continue;
                            case 38:
                                state = 39;
                                continue;
                            case 39:
                                {
                                    state = 61;
                                    // The inUse guard keeps a second click from starting another
                                    // opening while one is running. Such a click is only logged.
                                    if (Common.Not(this.parent._inuse)) {
                                        state = 41;
                                        continue;
                                    }
                                    state = 60;
                                    continue;
                                }
                            case 41:
                                {
                                    state = 42;
                                    _cancontinue = false;
                                    continue;
                                }
                            case 42:
                                state = 55;
                                // Only GUEST needs confirmation. Every other openType goes on
                                // directly through step 54.
                                if (this.parent._opentype.equals("GUEST")) {
                                    state = 44;
                                    continue;
                                }
                                state = 54;
                                continue;
                            case 44:
                                state = 45;
                                continue;
                            case 45:
                                state = 48;
                                // The panel from a previous confirmation is detached before the
                                // helper is initialized again, so repeated clicks do not leave old
                                // panels in the view.
                                if (this.parent._bottomconfirm.IsInitialized()) {
                                    state = 47;
                                }
                                continue;
                            case 47:
                                state = 48;
                                this.parent._bottomconfirm._panel.RemoveViewFromParent();
                                continue;
                            case 48:
                                {
                                    // Guests confirm the opening first.
                                    state = 49;
                                    clsbottomconfirm bottomConfirm = this.parent._bottomconfirm;
                                    clscardacceso parent = this.parent;
                                    bottomConfirm._initialize(ba, parent, "clsBottom", parent._mainview);
                                    clsbottomconfirm bottomConfirm2 = this.parent._bottomconfirm;
                                    bottomConfirm2._confirmtitle = xc._translate(ba, "MODAL.CONFIRM");
                                    clsbottomconfirm bottomConfirm3 = this.parent._bottomconfirm;
                                    bottomConfirm3._confirmmessage = xc._translate(ba, "INVITATIONS.CONFIRM-OPEN");
                                    List cancelList = this.parent._bottomconfirm._buttons;
                                    Integer darkType = this.parent._bottomconfirm._btn_dark;
                                    String cancelTitle = xc._translate(ba, "BTN.CANCEL").toUpperCase();
                                    // Cancel carries the value false and Yes the value true. Step
                                    // 49 opens only on true.
                                    cancelList.Add(Common.createMap(new Object[]{"btnType", darkType, "title", cancelTitle, "value",
                                            false}).getObject());
                                    List confirmList = this.parent._bottomconfirm._buttons;
                                    Integer successType = this.parent._bottomconfirm._btn_success;
                                    String yesTitle = xc._translate(ba, "AUX.YES").toUpperCase();
                                    confirmList.Add(Common.createMap(new Object[]{"btnType", successType, "title", yesTitle, "value",
                                            true}).getObject());
                                    this.parent._bottomconfirm._build();
                                    // Sleep(0) returns control to the message loop before the
                                    // sheet is shown in step 102.
                                    Common.Sleep(ba, this, 0);
                                    state = 102;
                                    return;
                                }
                            case 49:
                                state = 52;
                                // Only true sets _cancontinue. Any other value leaves it false,
                                // and nothing opens.
                                if (BA.ObjectToBoolean(_value)) {
                                    state = 51;
                                }
                                continue;
                            case 51:
                                {
                                    state = 52;
                                    _cancontinue = true;
                                    continue;
                                }
                            case 52:
                                state = 55;
                                continue;
                            case 54:
                                {
                                    state = 55;
                                    _cancontinue = true;
                                    continue;
                                }
                            case 55:
                                state = 58;
                                if (_cancontinue) {
                                    state = 57;
                                }
                                continue;
                            case 57:
                                {
                                    state = 58;
                                    clscardacceso parent = this.parent;
                                    // inUse is set before the gate opens, so clicks that arrive in
                                    // the meantime are stopped at step 39.
                                    parent._inuse = true;
                                    this.parent._setwaitstate("WAIT");
                                    Common.CallSubNew2(ba, main.getObject(), "playPool", "click");
                                    clscardacceso card = this.parent;
                                    // isFusedLocation is written into the map returned by
                                    // _clonemap. From here on that map is the card's _params and
                                    // is what the gate receives.
                                    card._params = xc._clonemap(ba, this.parent._params);
                                    this.parent._params.Put("isFusedLocation", this.parent._isfusedlocation);
                                    // In APP mode the gate is not initialized here and gets its
                                    // params through _setparams. The BLE path below initializes it
                                    // and assigns _params directly.
                                    this.parent._auxgate._setparams(this.parent._params);
                                    this.parent._auxgate._opentype = this.parent._opentype;
                                    this.parent._auxgate._openmode = this.parent._openmode;
                                    this.parent._auxgate._open();
                                    continue;
                                }
                            case 58:
                                state = 61;
                                continue;
                            case 60:
                                {
                                    state = 61;
                                    xc._logmessage(ba, "inUse");
                                    continue;
                                }
                            case 61:
                                state = 100;
                                continue;
                            case 63:
                                {
                                    state = 64;
                                    b4xpages._getmainpage(ba)._openpage("pGlobalQRShow");
                                    b4xpages._getmainpage(ba).globalQrShow._parentview = this.parent;
                                    globalqrshow qrShow = b4xpages._getmainpage(ba).globalQrShow;
                                    qrShow._title = xc._translate(ba, "QR.SHOW");
                                    globalqrshow qrShow2 = b4xpages._getmainpage(ba).globalQrShow;
                                    qrShow2._subtitle = xc._translate(ba, "QR.SHOW2");
                                    b4xpages._getmainpage(ba).globalQrShow._previouspage = "pUserInvitationsDetail";
                                    b4xpages._getmainpage(ba).globalQrShow._currentpage = "";
                                    globalqrshow qrShow3 = b4xpages._getmainpage(ba).globalQrShow;
                                    qrShow3._visible = false;
                                    _mp = new Map();
                                    Object passCode = this.parent._params.Get("passCode");
                                    Object accessId = this.parent._params.Get("idAcceso");
                                    Object lat = main._uihelper._getvalue("lat");
                                    // idAcceso appears twice with the same source value. The later
                                    // entry replaces the earlier one, so the map holds the key
                                    // once. lat and lon are read from the location helper at click
                                    // time.
                                    _mp = Common.createMap(new Object[]{"type", "invitation", "passCode", passCode, "idAcceso",
                                            accessId, "lat", lat, "lon",
                                            main._uihelper._getvalue("lon"),
                                            "idAcceso",
                                            this.parent._params.Get("idAcceso")});
                                    continue;
                                }
                            case 64:
                                state = 69;
                                // Added whenever the key is present, even if its value is null.
                                if (this.parent._params.ContainsKey("idInvitacionInvitadoAcceso")) {
                                    state = 66;
                                }
                                continue;
                            case 66:
                                {
                                    state = 69;
                                    _mp.Put("idInvitacionInvitadoAcceso",
                                            this.parent._params.Get("idInvitacionInvitadoAcceso"));
                                    continue;
                                }
                            case 69:
                                {
                                    state = 70;
                                    b4xpages._getmainpage(ba).globalQrShow._setdata(_mp);
                                    b4xpages._getmainpage(ba).globalQrShow._refresh();
                                    Common.CallSubNew(ba,
                                            b4xpages._getpage(ba, "pGlobalQRShow"),
                                            "B4XPage_Invisible");
                                    xc._hidepage(ba, "pGlobalQRShow");
                                    // The QR page is filled, refreshed and hidden. After the
                                    // yield, step 104 sets its title and action-bar title, and
                                    // then a GUEST returns to the invitation detail page.
                                    Common.Sleep(ba, this, 0);
                                    state = 104;
                                    return;
                                }
                            case 70:
                                state = 73;
                                if (this.parent._opentype.equals("GUEST")) {
                                    state = 72;
                                }
                                continue;
                            case 72:
                                {
                                    state = 73;
                                    b4xpages._getmainpage(ba)._openpage("pUserInvitationsDetail");
                                    continue;
                                }
                            case 73:
                                state = 100;
                                continue;
                            case 75:
                                {
                                    state = 76;
                                    // Preset to true, then replaced by the result of _checkble in
                                    // step 105.
                                    _cancontinue = true;
                                    _rs = new Common.ResumableSubWrapper();
                                    _rs = b4xpages._getmainpage(ba)._checkble(this.parent._mainview);
                                    Common.WaitFor("complete", ba, this, _rs);
                                    state = 105;
                                    return;
                                }
                            case 76:
                                {
                                    state = 81;
                                    // Checked after the BLE wait, so this is the inUse state at
                                    // completion time, not at click time.
                                    if (Common.Not(this.parent._inuse) && _cancontinue) {
                                        state = 78;
                                        continue;
                                    }
                                    state = 80;
                                    continue;
                                }
                            case 78:
                                {
                                    state = 81;
                                    clscardacceso parent = this.parent;
                                    parent._inuse = true;
                                    Common.CallSubNew2(ba, main.getObject(), "playPool", "click");
                                    this.parent._setwaitstate("WAIT");
                                    clscardacceso card = this.parent;
                                    card._params = xc._clonemap(ba, this.parent._params);
                                    Map map = this.parent._params;
                                    // The BLE path always sends isFusedLocation as false, unlike
                                    // APP, which sends the card's _isfusedlocation.
                                    map.Put("isFusedLocation", false);
                                    auxgateopen auxGate = this.parent._auxgate;
                                    clscardacceso card2 = this.parent;
                                    // The gate is initialized for each BLE opening, with mBase as
                                    // its event prefix.
                                    auxGate._initialize(ba, card2, "mBase", card2._mainview);
                                    this.parent._auxgate._params = this.parent._params;
                                    this.parent._auxgate._opentype = this.parent._opentype;
                                    this.parent._auxgate._openmode = this.parent._openmode;
                                    this.parent._auxgate._open();
                                    continue;
                                }
                            case 80:
                                {
                                    state = 81;
                                    xc._logmessage(ba, "inUse");
                                    continue;
                                }
                            case 81:
                                state = 100;
                                continue;
                            case 83:
                                {
                                    state = 84;
                                    _rs = new Common.ResumableSubWrapper();
                                    _rs = b4xpages._getmainpage(ba)._checkcamera(this.parent._mainview);
                                    Common.WaitFor("complete", ba, this, _rs);
                                    state = 106;
                                    return;
                                }
                            case 84:
                                state = 99;
                                // A false result from _checkcamera ends the click without opening
                                // a scanner.
                                if (_ret) {
                                    state = 86;
                                }
                                continue;
                            case 86:
                                state = 87;
                                continue;
                            case 87:
                                state = 98;
                                // Only NORMAL, SERVICE and GUEST have a scanner. Any other
                                // openType does nothing here.
                                if (this.parent._opentype.equals("NORMAL")) {
                                    state = 89;
                                    continue;
                                }
                                if (this.parent._opentype.equals("SERVICE")) {
                                    state = 91;
                                    continue;
                                }
                                if (this.parent._opentype.equals("GUEST")) {
                                    state = 97;
                                }
                                continue;
                            case 89:
                                {
                                    state = 98;
                                    b4xpages._getmainpage(ba)._openpage("pAuxClsScannerQR");
                                    b4xpages._getmainpage(ba).auxScannerQr._parentview = this.parent;
                                    auxclsscannerqr scanner = b4xpages._getmainpage(ba).auxScannerQr;
                                    // NORMAL shows the instruction text and returns to mainPage.
                                    // GUEST below sets _isinstructions to false and returns to
                                    // pUserInvitationsDetail.
                                    scanner._isinstructions = true;
                                    auxclsscannerqr scanner2 = b4xpages._getmainpage(ba).auxScannerQr;
                                    scanner2._title = xc._translate(ba, "OPEN.QR-INSTRUCTIONS");
                                    b4xpages._getmainpage(ba).auxScannerQr._previouspage = "mainPage";
                                    b4xpages._getmainpage(ba).auxScannerQr._currentpage = "mBase";
                                    auxclsscannerqr scanner3 = b4xpages._getmainpage(ba).auxScannerQr;
                                    scanner3._isopen = true;
                                    b4xpages._getmainpage(ba).auxScannerQr._refresh();
                                    Common.CallSubNew(ba,
                                            b4xpages._getpage(ba, "pAuxClsScannerQR"),
                                            "B4XPage_Invisible");
                                    xc._hidepage(ba, "pAuxClsScannerQR");
                                    Common.Sleep(ba, this, 0);
                                    state = 107;
                                    return;
                                }
                            case 91:
                                state = 92;
                                continue;
                            case 92:
                                {
                                    state = 95;
                                    // The service scanner is initialized only on first use. Later
                                    // clicks reuse it.
                                    boolean z = this.parent._scannerqr.IsInitialized();
                                    if (!z) {
                                        state = 94;
                                    }
                                    continue;
                                }
                            case 94:
                                {
                                    state = 95;
                                    this.parent._scannerqr._initialize(ba,
                                            this.parent, "mBase", "pUserExternalServicesGates");
                                    continue;
                                }
                            case 95:
                                {
                                    state = 98;
                                    auxclsscannerqr scanner = this.parent._scannerqr;
                                    scanner._setstatusmessage(xc._translate(ba, "OPEN.QR-INSTRUCTIONS"));
                                    b4xpages._getmainpage(ba)._openpage("pAuxClsScannerQRService");
                                    b4xpages._showpage(ba, "pAuxClsScannerQRService");
                                    continue;
                                }
                            case 97:
                                {
                                    state = 98;
                                    b4xpages._getmainpage(ba)._openpage("pAuxClsScannerQR");
                                    b4xpages._getmainpage(ba).auxScannerQr._parentview = this.parent;
                                    auxclsscannerqr scanner = b4xpages._getmainpage(ba).auxScannerQr;
                                    scanner._isinstructions = false;
                                    auxclsscannerqr scanner2 = b4xpages._getmainpage(ba).auxScannerQr;
                                    // AAA and PPP in the translated text are replaced with the
                                    // acceso and SNPropiedad values from _params. String.replace
                                    // changes every occurrence.
                                    scanner2._title = xc._translate(ba, "INVITATIONS.ACCESSQR")
                                            .replace("AAA",
                                            BA.ObjectToString(this.parent._params.Get("acceso")))
                                            .replace("PPP",
                                            BA.ObjectToString(this.parent._params.Get("SNPropiedad")));
                                    b4xpages._getmainpage(ba).auxScannerQr._previouspage = "pUserInvitationsDetail";
                                    b4xpages._getmainpage(ba).auxScannerQr._currentpage = "mBase";
                                    auxclsscannerqr scanner3 = b4xpages._getmainpage(ba).auxScannerQr;
                                    scanner3._isopen = true;
                                    b4xpages._getmainpage(ba).auxScannerQr._refresh();
                                    Common.CallSubNew(ba,
                                            b4xpages._getpage(ba, "pAuxClsScannerQR"),
                                            "B4XPage_Invisible");
                                    xc._hidepage(ba, "pAuxClsScannerQR");
                                    Common.Sleep(ba, this, 0);
                                    state = 108;
                                    return;
                                }
                            case 98:
                                state = 99;
                                continue;
                            case 99:
                                state = 100;
                                continue;
                            case 100:
                                state = 101;
                                continue;
                            case 101:
                                // -1 is the end state. The next pass of the loop returns.
                                state = -1;
                                continue;
                            case 102:
                                {
                                    state = 49;
                                    this.parent._bottomconfirm._show();
                                    // Resumes at step 103 when the clsBottom helper raises its
                                    // btnclick event. The event's first argument is the value of
                                    // the chosen button.
                                    Common.WaitFor("clsbottom_btnclick", ba, this, null);
                                    state = 103;
                                    return;
                                }
                            case 103:
                                state = 49;
                                _value = os[0];
                                continue;
                            case 104:
                                {
                                    state = 70;
                                    globalqrshow qrShow = b4xpages._getmainpage(ba).globalQrShow;
                                    qrShow._title = xc._translate(ba, "QR.SHOW");
                                    clsactionbar actionBar = b4xpages._getmainpage(ba).globalQrShow._actionbar;
                                    actionBar._settitle(xc._translate(ba, "QR.SHOW2"));
                                    continue;
                                }
                            case 105:
                                state = 76;
                                // The completion value must be a non-null Boolean. It decides
                                // whether the BLE path opens and is also kept in _rx1.
                                _cancontinue = _rx1 = (Boolean) os[0];
                                continue;
                            case 106:
                                state = 84;
                                // Camera check result. It must be a non-null Boolean.
                                _ret = (Boolean) os[0];
                                continue;
                            case 107:
                                {
                                    state = 98;
                                    clsactionbar actionBar = b4xpages._getmainpage(ba).auxScannerQr._actionbar;
                                    actionBar._settitle(xc._translate(ba, "INVITATIONS.READQR"));
                                    continue;
                                }
                            case 108:
                                {
                                    state = 98;
                                    clsactionbar actionBar = b4xpages._getmainpage(ba).auxScannerQr._actionbar;
                                    actionBar._settitle(xc._translate(ba, "INVITATIONS.READQR"));
                                    continue;
                                }
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // A nonzero catchState sends the exception to its handler step (19 or 32),
                    // which logs it and carries on. With catchState 0 the exception leaves resume
                    // and ends the sub.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    // Stored so the handler step can read it back through Common.LastException.
                    ba.setLastException(e);
                }
            }
        }
    }
}
