package cl.sellara.android;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.BleManager2;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

/**
 * B4A class for the BLE device screen; the event in ResumableSub_Manager_DataAvailable below
 * drives the Wi-Fi provisioning exchange with the device.
 */
public class userble extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public B4XViewWrapper _hostview = null;
    public B4XViewWrapper.XUI _xui = null;
    public customlistview _listdata = null;
    /**
     * Holds the open dialog under "dialog" so later messages can close it, and the chosen network
     * under "netSSID", which is read when the commit is built.
     */
    public Map _datamap = null;
    /**
     * Input fields keyed "owner", "netPass", "netIp", "netMask", "netGateway" and "netDns1", read
     * when the Wi-Fi settings are sent.
     */
    public Map _netfields = null;
    public BleManager2 _blemanager = null;
    /**
     * Cleared as soon as notification setup starts, so the setup and scan request run only once
     * per connection and later notifications go straight to parsing.
     */
    public boolean _connected = false;
    public Timer _scantimer = null;
    /**
     * Scan results keyed by "mac". A size of 0 means no result has been shown yet, which is what
     * triggers opening the scan dialog.
     */
    public Map _devices = null;
    /**
     * Set once the server confirms the device type, so later "status" messages skip the HTTP
     * check.
     */
    public boolean _ishome = false;
    public clscheckbox _checkbox = null;
    public clspd _loadingoverlay = null;
    public main _main = null;
    public xc _xc = null;
    public col _col = null;

    // Handles data notified by the BLE device: enables notifications on the TX characteristic,
    // requests a Wi-Fi scan and then reacts to the JSON messages the device sends back.
    public static class ResumableSub_Manager_DataAvailable extends BA.ResumableSub {
        /**
         * Two separate key lists and counters, because the characteristics map is walked twice:
         * once to find TX and RX, and once to read values.
         */
        BA.IterableList readKeys;
        BA.IterableList notifyKeys;
        int readKeyCount;
        int notifyKeyCount;
        int readIndex;
        int notifyIndex;
        /**
         * Set when either the TX or the RX key is present.
         */
        boolean _foundchar = false;
        String _ctx = "";
        String _crx = "";
        String _k = "";
        ByteConverter _bc = null;
        Map _mp = null;
        JSONParser.JSONGenerator _js = null;
        String _id = "";
        byte[] _msg = null;
        Map _wifi = null;
        b4xdialog _dialog = null;
        PanelWrapper _p = null;
        clsmenuitem _clsmenu = null;
        int _rssi = 0;
        clsdrawpanel _clsd = null;
        String _url = "";
        String _data = "";
        httpjob _joblocal = null;
        Map _map1 = null;
        as_textfieldadvanced _owner = null;
        as_textfieldadvanced _netpass = null;
        Common.ResumableSubWrapper _rs = null;
        int _rx = 0;
        userble parent;
        String _serviceid;
        Map _characteristics;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            state = 1;
                            continue;
                        case 1:
                            state = 136;
                            // Events from any other service end the sub at once through 136.
                            if (main._service_uuid.equals(_serviceid)) {
                                state = 3;
                            }
                            continue;
                        case 3:
                            state = 4;
                            _foundchar = false;
                            _ctx = "";
                            _crx = "";
                            continue;
                        case 4:
                            state = 36;
                            // Outer try around notification setup: a failure is logged at 35 and
                            // parsing still goes ahead at 36.
                            catchState = 35;
                            state = 6;
                            continue;
                        case 6:
                            state = 7;
                            catchState = 35;
                            continue;
                        case 7:
                            state = 17;
                            // First pass only records which keys are TX and RX; values are read in
                            // the second pass.
                            notifyKeys = _characteristics.Keys();
                            notifyIndex = 0;
                            notifyKeyCount = notifyKeys.getSize();
                            state = 137;
                            continue;
                        case 9:
                            state = 10;
                            continue;
                        case 10:
                            state = 13;
                            if (_k.equals(main._characteristic_uuid_tx)) {
                                state = 12;
                            }
                            continue;
                        case 12:
                            state = 13;
                            _foundchar = true;
                            _ctx = _k;
                            continue;
                        case 13:
                            state = 16;
                            if (_k.equals(main._characteristic_uuid_rx)) {
                                state = 15;
                            }
                            continue;
                        case 15:
                            state = 16;
                            _foundchar = true;
                            _crx = _k;
                            continue;
                        case 16:
                            state = 138;
                            continue;
                        case 17:
                            state = 27;
                            // _connected acts as a one-shot flag here: true only for the first
                            // event after connecting.
                            if (this.parent._connected && main._service_uuid.equals(_serviceid) && _foundchar) {
                                state = 19;
                            }
                            continue;
                        case 19:
                            state = 20;
                            continue;
                        case 20:
                            state = 25;
                            // Inner try: a SetNotify failure is logged at 24, then catchState
                            // falls back to the outer handler 35.
                            catchState = 24;
                            state = 22;
                            continue;
                        case 22:
                            state = 25;
                            catchState = 24;
                            // Cleared before the call so a failing SetNotify does not make the
                            // next event retry the setup.
                            this.parent._connected = false;
                            this.parent._blemanager.SetNotify(main._service_uuid, _ctx, true);
                            // A 1 ms sleep returns control to the message loop after SetNotify;
                            // execution resumes at 139.
                            Common.Sleep(ba, this, 1);
                            state = 139;
                            return;
                        case 24:
                            state = 25;
                            catchState = 35;
                            // After logging, the flow continues to 25 and 28 as if the setup had
                            // finished.
                            xc._writelog(ba, BA.ObjectToString(Common.LastException(ba)));
                            continue;
                        case 25:
                            state = 28;
                            catchState = 35;
                            continue;
                        case 27:
                            state = 28;
                            continue;
                        case 28:
                            state = 33;
                            if (!main._service_uuid.equals(_serviceid)) {
                                state = 30;
                            }
                            continue;
                        case 30:
                            state = 33;
                            this.parent._blemanager.Disconnect();
                            continue;
                        case 33:
                            state = 36;
                            continue;
                        case 35:
                            state = 36;
                            catchState = 0;
                            xc._writelog(ba, BA.ObjectToString(Common.LastException(ba)));
                            continue;
                        case 36:
                            state = 37;
                            // From here until the per-message try at 43, exceptions are not caught
                            // and propagate out of resume.
                            catchState = 0;
                            _bc = new ByteConverter();
                            continue;
                        case 37:
                            state = 135;
                            // Second pass over the same keys. Only the TX value is parsed; every
                            // other key is skipped through 134.
                            readKeys = _characteristics.Keys();
                            readIndex = 0;
                            readKeyCount = readKeys.getSize();
                            state = 140;
                            continue;
                        case 39:
                            state = 40;
                            continue;
                        case 40:
                            state = 134;
                            if (_id.equals(main._characteristic_uuid_tx)) {
                                state = 42;
                            }
                            continue;
                        case 42:
                            state = 43;
                            continue;
                        case 43:
                            state = 133;
                            // Per-message try: any failure reading, parsing or handling a TX value
                            // is logged at 132, and the loop moves on to the next key.
                            catchState = 132;
                            state = 45;
                            continue;
                        case 45:
                            state = 46;
                            catchState = 132;
                            _msg = (byte[]) _characteristics.Get(_id);
                            continue;
                        case 46:
                            state = 130;
                            // Payloads that are empty or whitespace after UTF-8 decoding are
                            // ignored.
                            if (!_bc.StringFromBytes(_msg, "utf8").trim().equals("")) {
                                state = 48;
                            }
                            continue;
                        case 48:
                            state = 49;
                            _wifi = new Map();
                            // The payload must be one JSON object. Anything else throws and is
                            // handled at 132.
                            _wifi = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),
                                    _bc.StringFromBytes(_msg, "utf8"))).ToMap();
                            continue;
                        case 49:
                            state = 129;
                            if (_wifi.IsInitialized()) {
                                state = 51;
                            }
                            continue;
                        case 51:
                            state = 52;
                            continue;
                        case 52:
                            state = 76;
                            // The method checks are sequential, not else-if. Each message passes
                            // through all of them and runs the branch whose name matches. A
                            // message without "method" reaches the handler at 132.
                            if (_wifi.Get("method").equals("Wifi.Result")) {
                                state = 54;
                            }
                            continue;
                        case 54:
                            state = 55;
                            continue;
                        case 55:
                            state = 58;
                            // Only the first result of a scan opens the dialog, because later ones
                            // find _devices non-empty.
                            if (this.parent._devices.getSize() == 0) {
                                state = 57;
                            }
                            continue;
                        case 57:
                            // first scan result: show the scanning dialog
                            state = 58;
                            this.parent._listdata._clear();
                            this.parent._xui = new B4XViewWrapper.XUI();
                            (_dialog = new b4xdialog())._initialize(ba, this.parent._hostview);
                            _dialog = xc._styledialog(ba, _dialog);
                            _p = new PanelWrapper();
                            _p = xc._loadpanel(ba, this.parent._hostview,
                                    xc._gettext(ba, "DEVICEBLE.REQUESTWIFI"), "ble.wifi.scan.json");
                            _dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _p.getObject()), "", "", "");
                            // Stored so the "Wifi.Finish", "Wifi.Commit" and "Wifi.Setup" branches
                            // can close this dialog later.
                            this.parent._datamap.Put("dialog", _dialog);
                            continue;
                        case 58:
                            state = 75;
                            // Networks are keyed by MAC, so a repeated result for the same MAC
                            // adds no second row.
                            if (Common.Not(this.parent._devices.ContainsKey(_wifi.Get("mac")))) {
                                state = 60;
                            }
                            continue;
                        case 60:
                            state = 61;
                            this.parent._devices.Put(_wifi.Get("mac"), _wifi.getObject());
                            (_clsmenu = new clsmenuitem())._initialize(ba, this.parent, "wifi");
                            _clsmenu._settitle(xc._formatssid(ba, BA.ObjectToString(_wifi.Get("ssid"))));
                            _clsmenu._setsubtitle(BA.ObjectToString(_wifi.Get("mac"))
                                    + " " + BA.ObjectToString(_wifi.Get("rssi")) + " dbi");
                            _clsmenu._setmargin(Common.DipToCurrent(5));
                            // RSSI arrives as a negative number. Negating it makes smaller mean
                            // stronger: for example, -72 becomes 72 and falls in the third bucket.
                            _rssi = (int) BA.ObjectToNumber(_wifi.Get("rssi")) * -1;
                            continue;
                        case 61:
                            // signal strength icon
                            state = 70;
                            // Buckets: below 67, 67 to 69, 70 to 79, and 80 or more. A positive
                            // RSSI would become negative and land in the first bucket.
                            if (_rssi < 67) {
                                state = 63;
                                continue;
                            }
                            if (_rssi < 70) {
                                state = 65;
                                continue;
                            }
                            if (_rssi < 80) {
                                state = 67;
                                continue;
                            }
                            state = 69;
                            continue;
                        case 63:
                            state = 70;
                            _clsmenu._iconattributes = Common.createMap(new Object[]{"icon",
                                    xc._geticonname(ba, 985278), "color", col._getcontrasttextcolor(ba)});
                            continue;
                        case 65:
                            state = 70;
                            _clsmenu._iconattributes = Common.createMap(new Object[]{"icon",
                                    xc._geticonname(ba, 985277), "color", col._getcontrasttextcolor(ba)});
                            continue;
                        case 67:
                            state = 70;
                            _clsmenu._iconattributes = Common.createMap(new Object[]{"icon",
                                    xc._geticonname(ba, 985276), "color", col._getcontrasttextcolor(ba)});
                            continue;
                        case 69:
                            state = 70;
                            _clsmenu._iconattributes = Common.createMap(new Object[]{"icon",
                                    xc._geticonname(ba, 985279), "color", col._getcontrasttextcolor(ba)});
                            continue;
                        case 70:
                            state = 71;
                            _clsmenu._setdata(_wifi.getObject());
                            _clsmenu._setvisible(false);
                            _clsmenu._refresh();
                            this.parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _clsmenu._panel().getObject()), "");
                            continue;
                        case 71:
                            state = 74;
                            // Only a JSON boolean true matches. A string "true" or a missing key
                            // shows no lock.
                            if (_wifi.Get("secure").equals(true)) {
                                state = 73;
                            }
                            continue;
                        case 73:
                            {
                                // lock icon for secured networks
                                state = 74;
                                (_clsd = new clsdrawpanel())._initialize(ba, this.parent, "");
                                _clsd._setlabel(xc._geticonname(ba, 983870),
                                        xc._getfont(ba, xc._defaultfont), col._getcontrasttextcolor(ba));
                                PanelWrapper menuPanel = _clsmenu._panel();
                                View lockView = (View) _clsd._panel().getObject();
                                // Right-aligns the lock 20 dip from the screen edge. With a 360 px
                                // width and a 24 px lock at density 1, left = 360 - 24 - 20 = 316.
                                int left = xc._percentwidth(ba, 100.0) - _clsd._getwidth() - Common.DipToCurrent(20);
                                int menuHeight = _clsmenu._panel().getHeight();
                                int lockHeight = _clsd._getheight();
                                // Centres the lock vertically in the row: a 60 px row and a 24 px
                                // lock give top = (60 - 24) / 2 = 18.
                                int top = (int) ((double) (menuHeight - lockHeight) / 2.0);
                                menuPanel.AddView(lockView, left, top, _clsd._getwidth(), _clsd._getheight());
                                continue;
                            }
                        case 74:
                            state = 75;
                            continue;
                        case 75:
                            state = 76;
                            continue;
                        case 76:
                            state = 97;
                            if (_wifi.Get("method").equals("status")) {
                                state = 78;
                            }
                            continue;
                        case 78:
                            state = 79;
                            continue;
                        case 79:
                            state = 96;
                            // The device-type check runs until one answer says HOME. After that,
                            // "status" messages do nothing.
                            if (!this.parent._ishome) {
                                state = 81;
                            }
                            continue;
                        case 81:
                            // ask the server which device type this is
                            state = 82;
                            _url = main._statustext + main._apipath + "devices.aspx";
                            _data = "FLAG=GET.TYPE&deviceMac=" + BA.ObjectToString(_wifi.Get("device"));
                            // The URL is signed before logging and posting, and the form data is
                            // sent as the body, not as part of the signed URL.
                            _url = xc._signurl(ba, _url);
                            xc._writelog(ba, _url + "&" + _data);
                            (_joblocal = new httpjob())._initialize(ba, "", this.parent);
                            _joblocal._poststring(_url, _data);
                            _joblocal._getrequest().SetHeader("token",
                                    BA.ObjectToString(main._uihelper._getvalue("firebaseToken")));
                            // 10000 ms, so a silent server makes the WaitFor below resume after 10
                            // seconds with _success false.
                            _joblocal._getrequest().setTimeout(10000);
                            // Resumes at 142 with the finished job in result[0].
                            Common.WaitFor("jobdone", ba, this, _joblocal);
                            state = 142;
                            return;
                        case 82:
                            state = 95;
                            // A failed request, or a code other than 0, leaves _ishome false, so
                            // the next "status" message asks again.
                            if (_joblocal._success) {
                                state = 84;
                            }
                            continue;
                        case 84:
                            state = 85;
                            _map1 = new Map();
                            _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),
                                    _joblocal._getstring())).ToMap();
                            continue;
                        case 85:
                            state = 94;
                            if ((int) BA.ObjectToNumber(_map1.Get("code")) == 0) {
                                state = 87;
                            }
                            continue;
                        case 87:
                            state = 88;
                            continue;
                        case 88:
                            state = 93;
                            // Any deviceVersion other than "HOME", including a missing one, drops
                            // the connection.
                            if (!_map1.Get("deviceVersion").equals("HOME")) {
                                state = 90;
                                continue;
                            }
                            state = 92;
                            continue;
                        case 90:
                            state = 93;
                            this.parent._blemanager.Disconnect();
                            // After 500 ms the flow shows the NOTHOME toast at 143 and ends this
                            // run without reading further keys.
                            Common.Sleep(ba, this, 500);
                            state = 143;
                            return;
                        case 92:
                            state = 93;
                            this.parent._ishome = true;
                            continue;
                        case 93:
                            state = 94;
                            continue;
                        case 94:
                            state = 95;
                            continue;
                        case 95:
                            state = 96;
                            continue;
                        case 96:
                            state = 97;
                            continue;
                        case 97:
                            state = 100;
                            if (_wifi.Get("method").equals("Wifi.Finish")) {
                                state = 99;
                            }
                            continue;
                        case 99:
                            state = 100;
                            // Relies on a dialog stored earlier at 274 or 526. Without one, the
                            // call throws and is logged at 132.
                            _dialog = (b4xdialog) this.parent._datamap.Get("dialog");
                            _dialog._close(-3);
                            // Finishing the scan stops both the scan timer and the BLE scan before
                            // the loader is shown.
                            this.parent._scantimer.setEnabled(false);
                            this.parent._blemanager.StopScan();
                            this.parent._loadingoverlay._createloader();
                            continue;
                        case 100:
                            state = 109;
                            if (_wifi.Get("method").equals("Wifi.Commit")) {
                                state = 102;
                            }
                            continue;
                        case 102:
                            state = 103;
                            _dialog = (b4xdialog) this.parent._datamap.Get("dialog");
                            _dialog._close(-3);
                            Common.CallSubNew2(ba, main.getObject(), "setToast",
                                    Common.createMap(new Object[]{"msg",
                                            xc._gettext(ba, "DEVICEBLE.RESTARTWIFI"), "template", "INFO"}));
                            // The 2000 ms pause lets the toast be seen before the connection is
                            // dropped at 105.
                            Common.Sleep(ba, this, 2000);
                            state = 144;
                            return;
                        case 103:
                            state = 108;
                            // Inner try: a failure while disconnecting or navigating is logged at
                            // 107, then catchState falls back to 132.
                            catchState = 107;
                            state = 105;
                            continue;
                        case 105:
                            state = 108;
                            catchState = 107;
                            this.parent._blemanager.Disconnect();
                            // The order matters: disconnect first, then reinitialise the screen,
                            // then navigate home.
                            this.parent._initstart();
                            this.parent._home_click();
                            continue;
                        case 107:
                            state = 108;
                            catchState = 132;
                            xc._writelog(ba, BA.ObjectToString(Common.LastException(ba)));
                            continue;
                        case 108:
                            state = 109;
                            catchState = 132;
                            continue;
                        case 109:
                            state = 128;
                            if (_wifi.Get("method").equals("Wifi.Setup")) {
                                state = 111;
                            }
                            continue;
                        case 111:
                            state = 112;
                            _dialog = (b4xdialog) this.parent._datamap.Get("dialog");
                            _dialog._close(-3);
                            continue;
                        case 112:
                            state = 127;
                            // "wifiConnected" reports whether the device accepted the credentials.
                            // Any falsy or missing value shows the invalid-credentials dialog.
                            if (BA.ObjectToBoolean(_wifi.Get("wifiConnected"))) {
                                state = 114;
                                continue;
                            }
                            state = 126;
                            continue;
                        case 114:
                            state = 115;
                            this.parent._xui = new B4XViewWrapper.XUI();
                            (_dialog = new b4xdialog())._initialize(ba, this.parent._hostview);
                            _dialog = xc._styledialog(ba, _dialog);
                            _p = new PanelWrapper();
                            _p = xc._loadpanel(ba, this.parent._hostview,
                                    xc._gettext(ba, "DEVICEBLE.VALIDCREDS"), "check.ok.json");
                            _dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _p.getObject()), "", "", "");
                            // Replaces the stored dialog so a later message closes this one rather
                            // than the scan dialog.
                            this.parent._datamap.Put("dialog", _dialog);
                            // Resumes at 145 after 2 seconds, where the commit map is built. Only
                            // after that are the static fields applied at 117.
                            Common.Sleep(ba, this, 2000);
                            state = 145;
                            return;
                        case 115:
                            state = 118;
                            // When the box is checked, the empty static-network placeholders set
                            // at 145 are overwritten with the trimmed field texts. Otherwise they
                            // are sent empty.
                            if (this.parent._checkbox._getischecked()) {
                                state = 117;
                            }
                            continue;
                        case 117:
                            // static network settings
                            state = 118;
                            _mp.Put("netIp",
                                    ((as_textfieldadvanced) this.parent._netfields.Get("netIp"))
                                            ._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1()
                                            .getText().trim());
                            _mp.Put("netMask",
                                    ((as_textfieldadvanced) this.parent._netfields.Get("netMask"))
                                            ._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1()
                                            .getText().trim());
                            _mp.Put("netGateway",
                                    ((as_textfieldadvanced) this.parent._netfields.Get("netGateway"))
                                            ._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1()
                                            .getText().trim());
                            _mp.Put("netDns1",
                                    ((as_textfieldadvanced) this.parent._netfields.Get("netDns1"))
                                            ._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1()
                                            .getText().trim());
                            continue;
                        case 118:
                            state = 119;
                            (_js = new JSONParser.JSONGenerator()).Initialize(_mp);
                            continue;
                        case 119:
                            state = 124;
                            // Inner try: a write failure is logged at 123 and does not abort the
                            // rest of the message.
                            catchState = 123;
                            state = 121;
                            continue;
                        case 121:
                            state = 124;
                            catchState = 123;
                            // The commit goes to the configured RX characteristic directly, not to
                            // the _crx found during setup.
                            this.parent._writedata(main._service_uuid, main._characteristic_uuid_rx, _js.ToString());
                            continue;
                        case 123:
                            state = 124;
                            catchState = 132;
                            xc._writelog(ba, BA.ObjectToString(Common.LastException(ba)));
                            continue;
                        case 124:
                            state = 127;
                            catchState = 132;
                            continue;
                        case 126:
                            state = 127;
                            this.parent._xui = new B4XViewWrapper.XUI();
                            (_dialog = new b4xdialog())._initialize(ba, this.parent._hostview);
                            _dialog = xc._styledialog(ba, _dialog);
                            _p = new PanelWrapper();
                            _p = xc._loadpanel(ba, this.parent._hostview,
                                    xc._gettext(ba, "DEVICEBLE.INVALIDCREDS"), "check.ko.json");
                            // The dialog has an "OK" button, and the wait at 591 resumes at 146
                            // once it is dismissed.
                            _rs = new Common.ResumableSubWrapper();
                            _rs = _dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _p.getObject()), "", "", "OK");
                            xc._applydialogstyle(ba, _dialog, col._getinfocolor(ba), Colors.White);
                            Common.WaitFor("complete", ba, this, _rs);
                            state = 146;
                            return;
                        case 127:
                            state = 128;
                            continue;
                        case 128:
                            state = 129;
                            continue;
                        case 129:
                            state = 130;
                            continue;
                        case 130:
                            state = 133;
                            continue;
                        case 132:
                            state = 133;
                            catchState = 0;
                            xc._writelog(ba, BA.ObjectToString(Common.LastException(ba)));
                            continue;
                        case 133:
                            state = 134;
                            catchState = 0;
                            continue;
                        case 134:
                            state = 141;
                            continue;
                        case 135:
                            state = 136;
                            continue;
                        case 136:
                            state = -1;
                            continue;
                        case 137:
                            state = 17;
                            if (notifyIndex < notifyKeyCount) {
                                state = 9;
                                // Keys are converted to strings so they can be compared with the
                                // configured UUID strings.
                                _k = BA.ObjectToString(notifyKeys.Get(notifyIndex));
                            }
                            continue;
                        case 138:
                            state = 137;
                            notifyIndex++;
                            continue;
                        case 139:
                            // request a Wi-Fi scan from the device
                            state = 25;
                            _bc = new ByteConverter();
                            _mp = new Map();
                            _mp = Common.createMap(new Object[]{"method", "Wifi.Scan"});
                            (_js = new JSONParser.JSONGenerator()).Initialize(_mp);
                            this.parent._writedata(_serviceid, _crx, _js.ToString());
                            // Returning without a pending Sleep or WaitFor ends this run, so no
                            // characteristic values are parsed in the same event that enabled
                            // notifications.
                            return;
                        case 140:
                            state = 135;
                            if (readIndex < readKeyCount) {
                                state = 39;
                                _id = BA.ObjectToString(readKeys.Get(readIndex));
                            }
                            continue;
                        case 141:
                            state = 140;
                            readIndex++;
                            continue;
                        case 142:
                            state = 82;
                            // The WaitFor delivers the completed job, which replaces the local
                            // reference before _success is checked.
                            _joblocal = (httpjob) result[0];
                            continue;
                        case 143:
                            state = 93;
                            Common.CallSubNew2(ba, main.getObject(), "setToast",
                                    Common.createMap(new Object[]{"msg", xc._gettext(ba, "DEVICEBLE.NOTHOME"),
                                            "icon", xc._geticonname(ba, 985211), "template", "WARNING"}));
                            // Ends the run after the warning, so the remaining keys of this event
                            // are not processed.
                            return;
                        case 144:
                            state = 103;
                            continue;
                        case 145:
                            // credentials accepted: send the Wi-Fi settings to the device
                            state = 115;
                            _owner = (as_textfieldadvanced) this.parent._netfields.Get("owner");
                            _netpass = (as_textfieldadvanced) this.parent._netfields.Get("netPass");
                            _bc = new ByteConverter();
                            _mp = new Map();
                            // Builds the commit payload. The SSID comes from _datamap, and the
                            // password is encoded while the owner is only trimmed. The four static
                            // fields start empty so the payload always carries every key.
                            _mp = Common.createMap(new Object[]{"method", "Wifi.Commit", "netSSID",
                                    xc._encodetext(ba, BA.ObjectToString(this.parent._datamap.Get("netSSID"))),
                                    "netPass",
                                    xc._encodetext(ba,
                                            _netpass._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3()
                                                    .getText().trim()),
                                    "owner",
                                    _owner._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1().trim(),
                                    "netIp", "", "netMask", "", "netGateway", "", "netDns1", ""});
                            continue;
                        case 146:
                            state = 127;
                            // The dialog result is stored but not used to branch; the flow
                            // continues at 127 regardless.
                            _rx = (Integer) result[0];
                            continue;
                        default:
                            continue;
                    }
                } catch (Exception e) {
                    // With no enclosing handler, the exception leaves resume. Otherwise execution
                    // jumps to the handler case, which can read the exception through
                    // LastException.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }
}
