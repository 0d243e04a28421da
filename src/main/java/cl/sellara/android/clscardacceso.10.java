package cl.sellara.android;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import anywheresoftware.b4j.object.JavaObject;

/**
 * A card for one access. _accessdata holds the access record; the menu reads idPropiedad,
 * idSector, idAcceso, acceso, idAutorizado and, when present, idInvitacionInvitadoAcceso from it.
 */
public class clscardacceso extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public clspd _pd = null;
    public String _eventname = "";
    public Object _callback = null;
    public Map _accessdata = null;
    public B4XViewWrapper.XUI _xui = null;
    public B4XViewWrapper _base = null;
    public asdraggablebottomcard _bottomcard = null;
    public String _openparam = "";
    public String _openmode = "";
    public B4XViewWrapper _openingview = null;
    public String _text = "";
    public main _main = null;
    public xc _xc = null;
    public b4xpages _b4xpages = null;

    // Option menu of the access card; every case is one step of the resumable sub.
    public static class ResumableSub_optionMenu_Click extends BA.ResumableSub {
        /**
         * Loop bounds and steps are kept in fields, like every local, so they survive between
         * resume calls.
         */
        int limit71;
        int limit74;
        int limit77;
        int step71;
        int step74;
        int step77;
        userdevice _puserdevice = null;
        String _url = "";
        String _data = "";
        httpjob _joblocal = null;
        Map _map1 = null;
        auxerror500 _auxerror = null;
        boolean _cancontinue = false;
        Common.ResumableSubWrapper _rs = null;
        boolean _rx = false;
        List _objaccesosorder = null;
        List _objpropiedades = null;
        int _i = 0;
        Map _objpropiedad = null;
        List _objsectores = null;
        int _k = 0;
        Map _objsector = null;
        List _objaccesos = null;
        int _j = 0;
        Map _objacceso = null;
        Map _oresuts = null;
        Common.ResumableSubWrapper _rs2 = null;
        Map _mp = null;
        Map _objshake = null;
        b4xdialog _dialog = null;
        String _txt = "";
        PanelWrapper _p = null;
        JavaObject _ctxt = null;
        JavaObject _shortcutmanagercompat = null;
        boolean _supported = false;
        JavaObject _builder = null;
        IntentWrapper _in = null;
        JavaObject _info = null;
        List _infos = null;
        clscardacceso parent;
        /**
         * The chosen menu value is compared with equals against exact upper-case strings, so any
         * other spelling ends the sub with no action.
         */
        Object _value;

        /**
         * Called at the start and again after every WaitFor or Sleep, with os holding what the
         * awaited call returned. Each call runs cases until one returns or state reaches -1.
         */
        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                state = 1;
                                // Runs for every menu value before dispatch.
                                this.parent._bottomcard._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3(false);
                                continue;
                            case 1:
                                // Values not listed below keep state 131, which ends the sub with
                                // no action.
                                state = 131;
                                if (_value.equals("DEVICE")) {
                                    state = 3;
                                    continue;
                                }
                                // APP and BLE share the open path at state 23. UP and DOWN share
                                // the order request at state 68.
                                if (!_value.equals("APP") && !_value.equals("BLE")) {
                                    if (_value.equals("REORDER.PROPS")) {
                                        state = 35;
                                        continue;
                                    }
                                    if (_value.equals("REORDER")) {
                                        state = 41;
                                        continue;
                                    }
                                    if (!_value.equals("UP") && !_value.equals("DOWN")) {
                                        if (_value.equals("QR")) {
                                            state = 86;
                                            continue;
                                        }
                                        if (_value.equals("SHOW.QR")) {
                                            state = 92;
                                            continue;
                                        }
                                        if (_value.equals("SHAKE")) {
                                            state = 100;
                                            continue;
                                        }
                                        if (_value.equals("SHORTCUT")) {
                                            state = 120;
                                        }
                                        continue;
                                    }
                                    state = 68;
                                    continue;
                                }
                                state = 23;
                                continue;
                            case 3:
                                state = 4;
                                continue;
                            case 4:
                                state = 21;
                                // Entering a try region: catchState 20 sends any exception to the
                                // logging handler. State 21 is where both paths meet and reset
                                // catchState to 0.
                                catchState = 20;
                                state = 6;
                                continue;
                            case 6:
                                {
                                    state = 7;
                                    catchState = 20;
                                    (_puserdevice = new userdevice())._initialize(ba);
                                    b4xpages._addpage(ba, "pUserDevice", _puserdevice);
                                    // The page is added and sent B4XPage_Invisible before it is
                                    // shown, and the request starts only after it is visible.
                                    Common.CallSubNew(ba, b4xpages._getpage(ba, "pUserDevice"), "B4XPage_Invisible");
                                    b4xpages._showpage(ba, "pUserDevice");
                                    _url = main._statustext + main._apipath + "devices.aspx";
                                    // The form body has a single field, idPropiedad from the
                                    // access record. The token header carries the stored
                                    // firebaseToken value.
                                    _data = "idPropiedad=" + BA.ObjectToString(this.parent._accessdata.Get("idPropiedad"));
                                    _url = xc._prepareurl(ba, _url);
                                    xc._debuglog(ba, _url + "&" + _data);
                                    (_joblocal = new httpjob())._initialize(ba, "", this.parent);
                                    _joblocal._poststring(_url, _data);
                                    OkHttpClientWrapper.OkHttpRequest request = _joblocal._getrequest();
                                    request.SetHeader("token", BA.ObjectToString(main._uihelper._getvalue("firebaseToken")));
                                    _joblocal._getrequest().SetHeader("User-Agent",
                                            "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
                                    // The timeout is in milliseconds, so 10000 is 10 seconds. The
                                    // other requests in this sub use the same value.
                                    _joblocal._getrequest().setTimeout(10000);
                                    // The sub pauses here. The finished job comes back as os[0] in
                                    // state 132, and flow continues at state 7.
                                    Common.WaitFor("jobdone", ba, this, _joblocal);
                                    state = 132;
                                    return;
                                }
                            case 7:
                                state = 18;
                                // An unsuccessful job shows the server error view on the card
                                // base, and the body is not parsed.
                                if (_joblocal._success) {
                                    state = 9;
                                    continue;
                                }
                                state = 17;
                                continue;
                            case 9:
                                state = 10;
                                _map1 = new Map();
                                _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),
                                        _joblocal._getstring())).ToMap();
                                continue;
                            case 10:
                                state = 15;
                                // Response code 0 means the device data arrived, and the
                                // "propiedad" map goes to the page. Any other code shows the
                                // response status as a DANGER toast without translation.
                                if (0.0 == BA.ObjectToNumber(_map1.Get("code"))) {
                                    state = 12;
                                    continue;
                                }
                                state = 14;
                                continue;
                            case 12:
                                state = 15;
                                Common.CallSubNew2(ba, b4xpages._getpage(ba, "pUserDevice"), "setMap",
                                        (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                                (java.util.Map) _map1.Get("propiedad")));
                                continue;
                            case 14:
                                state = 15;
                                Common.CallSubNew2(ba, main.getObject(), "setToast",
                                        Common.createMap(new Object[]{"msg", _map1.Get("status"), "template", "DANGER"}));
                                continue;
                            case 15:
                                state = 18;
                                continue;
                            case 17:
                                state = 18;
                                (_auxerror = new auxerror500())._initialize(ba, this.parent._base);
                                _auxerror._show();
                                continue;
                            case 18:
                                state = 21;
                                _joblocal._release();
                                continue;
                            case 20:
                                state = 21;
                                catchState = 0;
                                xc._debuglog(ba, BA.ObjectToString(Common.LastException(ba)));
                                continue;
                            case 21:
                                state = 131;
                                catchState = 0;
                                continue;
                            case 23:
                                state = 24;
                                _cancontinue = true;
                                continue;
                            case 24:
                                state = 27;
                                if (_value.equals("BLE")) {
                                    state = 26;
                                }
                                continue;
                            case 26:
                                state = 27;
                                _rs = new Common.ResumableSubWrapper();
                                _rs = b4xpages._mainpage(ba)._checkble(this.parent._base);
                                Common.WaitFor("complete", ba, this, _rs);
                                state = 133;
                                return;
                            case 27:
                                state = 28;
                                // Sleep(0) gives the message loop one pass before the in-use
                                // check, for both APP and BLE.
                                Common.Sleep(ba, this, 0);
                                state = 134;
                                return;
                            case 28:
                                state = 33;
                                // The _inuse flag lets only one open run at a time; a tap while it
                                // is set only logs "inUse". Nothing in this sub clears the flag,
                                // so it is still set after _open is called in state 135.
                                if (Common.Not(this.parent._inuse) && _cancontinue) {
                                    state = 30;
                                    continue;
                                }
                                state = 32;
                                continue;
                            case 30:
                                state = 33;
                                this.parent._inuse = true;
                                this.parent._openingview.setVisible(true);
                                Common.CallSubNew2(ba, main.getObject(), "playPool", "click");
                                this.parent._showstatus("WAIT");
                                // isFusedLocation is put into the card's own access map before it
                                // is handed to the opener, so later reads of _accessdata on this
                                // card also see the key.
                                this.parent._accessdata.Put("isFusedLocation", this.parent._isfusedlocation);
                                this.parent._accessopener._accessdata = this.parent._accessdata;
                                this.parent._accessopener._openparam = this.parent._openparam;
                                this.parent._accessopener._openmode = BA.ObjectToString(_value);
                                // Every opener field is filled before this yield, and _open runs
                                // only after it, in state 135. Keep the assignments ahead of the
                                // Sleep.
                                Common.Sleep(ba, this, 0);
                                state = 135;
                                return;
                            case 32:
                                state = 33;
                                xc._debuglog(ba, "inUse");
                                continue;
                            case 33:
                                state = 131;
                                continue;
                            case 35:
                                state = 36;
                                continue;
                            case 36:
                                state = 39;
                                // The property order page opens only when the user info lists more
                                // than one property.
                                if (((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                        (java.util.List) main._userdata.Get("properties"))).getSize() > 1) {
                                    state = 38;
                                }
                                continue;
                            case 38:
                                state = 39;
                                b4xpages._mainpage(ba)._openpage("pUserPropiedadesOrder");
                                Common.CallSubNew(ba, b4xpages._getpage(ba, "pUserPropiedadesOrder"), "B4XPage_Invisible");
                                b4xpages._showpage(ba, "pUserPropiedadesOrder");
                                // The 200 ms pause lets the page come up before initStart is
                                // called in state 136.
                                Common.Sleep(ba, this, 200);
                                state = 136;
                                return;
                            case 39:
                                state = 131;
                                continue;
                            case 41:
                                state = 42;
                                (_objaccesosorder = new List()).Initialize();
                                continue;
                            case 42:
                                state = 66;
                                if (main._userdata.ContainsKey("properties")) {
                                    state = 44;
                                }
                                continue;
                            case 44:
                                state = 45;
                                _objpropiedades = new List();
                                _objpropiedades = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                        (java.util.List) main._userdata.Get("properties"));
                                continue;
                            case 45:
                                state = 62;
                                this.step71 = 1;
                                // This is a For loop with step 1 and a limit of size minus 1. For
                                // example, 3 properties give i = 0, 1, 2, and an empty list gives
                                // limit -1, so the body never runs. Counters live in fields so
                                // they persist between resume calls.
                                limit71 = _objpropiedades.getSize() - 1;
                                _i = 0;
                                state = 137;
                                continue;
                            case 47:
                                state = 48;
                                _objpropiedad = new Map();
                                _objpropiedad = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _objpropiedades.Get(_i));
                                _objsectores = new List();
                                _objsectores = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                        (java.util.List) _objpropiedad.Get("sectors"));
                                continue;
                            case 48:
                                state = 61;
                                this.step74 = 1;
                                limit74 = _objsectores.getSize() - 1;
                                _k = 0;
                                state = 139;
                                continue;
                            case 50:
                                state = 51;
                                _objsector = new Map();
                                _objsector = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _objsectores.Get(_k));
                                _objaccesos = new List();
                                _objaccesos = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                        (java.util.List) _objsector.Get("access"));
                                continue;
                            case 51:
                                state = 60;
                                this.step77 = 1;
                                limit77 = _objaccesos.getSize() - 1;
                                _j = 0;
                                state = 141;
                                continue;
                            case 53:
                                state = 54;
                                _objacceso = new Map();
                                _objacceso = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _objaccesos.Get(_j));
                                continue;
                            case 54:
                                state = 59;
                                // equals compares the boxed values, so a match needs the same Java
                                // type as well as the same value; a number never equals its string
                                // form. An access without idSector throws here, and no try region
                                // is active on this path.
                                if (_objacceso.Get("idSector").equals(this.parent._accessdata.Get("idSector"))) {
                                    state = 56;
                                }
                                continue;
                            case 56:
                                state = 59;
                                // Matches are gathered across every property and sector in list
                                // order, so the order page receives them in the order they appear
                                // in the user info.
                                _objaccesosorder.Add(_objacceso.getObject());
                                continue;
                            case 59:
                                state = 142;
                                continue;
                            case 60:
                                state = 140;
                                continue;
                            case 61:
                                state = 138;
                                continue;
                            case 62:
                                state = 65;
                                // The access order page opens only when at least two accesses
                                // share this card's sector. With zero or one there is nothing to
                                // reorder, and the sub ends without a message.
                                if (_objaccesosorder.getSize() > 1) {
                                    state = 64;
                                }
                                continue;
                            case 64:
                                state = 65;
                                b4xpages._mainpage(ba)._openpage("pUserAccesosOrder");
                                Common.CallSubNew(ba, b4xpages._getpage(ba, "pUserAccesosOrder"), "B4XPage_Invisible");
                                b4xpages._showpage(ba, "pUserAccesosOrder");
                                Common.Sleep(ba, this, 200);
                                state = 143;
                                return;
                            case 65:
                                state = 66;
                                continue;
                            case 66:
                                state = 131;
                                continue;
                            case 68:
                                state = 69;
                                continue;
                            case 69:
                                state = 84;
                                // Try region for the order request. Handler 83 logs the exception,
                                // and both paths meet in state 84.
                                catchState = 83;
                                state = 71;
                                continue;
                            case 71:
                                state = 72;
                                catchState = 83;
                                this.parent._pd._show(xc._translate(ba, "STATUS.UPDATING"));
                                (_joblocal = new httpjob())._initialize(ba, "", this.parent);
                                _oresuts = new Map();
                                _oresuts = Common.createMap(new Object[]{"idAcceso",
                                        this.parent._accessdata.Get("idAcceso"),
                                        "order", _value.equals("UP") ? Integer.valueOf(1) : Integer.valueOf(-1)});
                                _joblocal = xc._createapijob(ba, "/users/user/accessesorder", _joblocal, _oresuts);
                                _joblocal._getrequest().SetHeader("User-Agent",
                                        "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
                                _joblocal._getrequest().setTimeout(10000);
                                Common.WaitFor("jobdone", ba, this, _joblocal);
                                state = 144;
                                return;
                            case 72:
                                state = 81;
                                if (_joblocal._success) {
                                    state = 74;
                                }
                                continue;
                            case 74:
                                state = 75;
                                _map1 = new Map();
                                _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),
                                        _joblocal._getstring())).ToMap();
                                continue;
                            case 75:
                                state = 80;
                                // codeLogin -2 is checked before code, so an ended session takes
                                // precedence over any code. unLog is queued with CallSubDelayed
                                // and runs after this step returns.
                                if ((int) BA.ObjectToNumber(_map1.Get("codeLogin")) == -2) {
                                    state = 77;
                                    continue;
                                }
                                // Only code 0 saves the returned user data and rebuilds the
                                // properties. Any other code, and an unsuccessful job, end with no
                                // message.
                                if ((int) BA.ObjectToNumber(_map1.Get("code")) == 0) {
                                    state = 79;
                                }
                                continue;
                            case 77:
                                state = 80;
                                Common.CallSubDelayed(ba, main.getObject(), "unLog");
                                continue;
                            case 79:
                                state = 80;
                                xc._saveuserdata(ba, _map1);
                                b4xpages._mainpage(ba)._createpropiedades();
                                continue;
                            case 80:
                                state = 81;
                                continue;
                            case 81:
                                state = 84;
                                _joblocal._release();
                                continue;
                            case 83:
                                state = 84;
                                catchState = 0;
                                xc._debuglog(ba, BA.ObjectToString(Common.LastException(ba)));
                                continue;
                            case 84:
                                state = 131;
                                catchState = 0;
                                // State 84 follows both the normal path and the catch handler, so
                                // the progress dialog is hidden either way.
                                this.parent._pd._hide();
                                continue;
                            case 86:
                                state = 87;
                                _rs2 = new Common.ResumableSubWrapper();
                                _rs2 = b4xpages._mainpage(ba)._checkcamera(this.parent._base);
                                Common.WaitFor("complete", ba, this, _rs2);
                                state = 145;
                                return;
                            case 87:
                                state = 90;
                                if (_rx) {
                                    state = 89;
                                }
                                continue;
                            case 89:
                                state = 90;
                                Common.CallSubNew(ba, b4xpages._mainpage(ba), "openQRScanner");
                                continue;
                            case 90:
                                state = 131;
                                continue;
                            case 92:
                                state = 93;
                                b4xpages._mainpage(ba)._openpage("pGlobalQRShow");
                                // The QR page keeps a reference to this card.
                                b4xpages._mainpage(ba).globalQrShow._card = this.parent;
                                b4xpages._mainpage(ba).globalQrShow._title = xc._translate(ba, "QR.SHOW");
                                b4xpages._mainpage(ba).globalQrShow._subtitle = xc._translate(ba, "QR.SHOW2");
                                b4xpages._mainpage(ba).globalQrShow._caption = "";
                                b4xpages._mainpage(ba).globalQrShow._content = "";
                                b4xpages._mainpage(ba).globalQrShow._active = false;
                                _mp = new Map();
                                // passCode is always empty from this menu. lat and lon are taken
                                // from the key-value store exactly as stored.
                                _mp = Common.createMap(new Object[]{"type", "access", "passCode", "",
                                        "lat", main._uihelper._getvalue("lat"),
                                        "lon", main._uihelper._getvalue("lon"),
                                        "idAcceso", this.parent._accessdata.Get("idAcceso")});
                                continue;
                            case 93:
                                state = 98;
                                // The invitation id is added only when the access record has one,
                                // so other accesses send no such key.
                                if (this.parent._accessdata.ContainsKey("idInvitacionInvitadoAcceso")) {
                                    state = 95;
                                }
                                continue;
                            case 95:
                                state = 98;
                                _mp.Put("idInvitacionInvitadoAcceso",
                                        this.parent._accessdata.Get("idInvitacionInvitadoAcceso"));
                                continue;
                            case 98:
                                state = 131;
                                // Params are set and the page refreshed before it is opened, so
                                // the first view already shows this access.
                                b4xpages._mainpage(ba).globalQrShow._setparams(_mp);
                                b4xpages._mainpage(ba).globalQrShow._refresh();
                                Common.CallSubNew(ba, b4xpages._getpage(ba, "pGlobalQRShow"), "B4XPage_Invisible");
                                xc._openpage(ba, "pGlobalQRShow");
                                // After the page opens and the message loop gets one pass, state
                                // 146 sets the title again and sets the subtitle directly on the
                                // action bar.
                                Common.Sleep(ba, this, 0);
                                state = 146;
                                return;
                            case 100:
                                state = 101;
                                (_joblocal = new httpjob())._initialize(ba, "", this.parent);
                                _joblocal = xc._createapijob(ba, "/users/user/shake", _joblocal,
                                        Common.createMap(new Object[]{"idAutorizado",
                                                this.parent._accessdata.Get("idAutorizado"),
                                                "acceso", this.parent._accessdata.Get("acceso")}));
                                _joblocal._getrequest().SetHeader("User-Agent",
                                        "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
                                _joblocal._getrequest().setTimeout(10000);
                                // This path has no try region. catchState stays 0, so an exception
                                // here leaves the sub through the rethrow.
                                this.parent._pd._show(xc._translate(ba, "STATUS.UPDATING"));
                                Common.WaitFor("jobdone", ba, this, _joblocal);
                                state = 147;
                                return;
                            case 101:
                                state = 118;
                                if (_joblocal._success) {
                                    state = 103;
                                    continue;
                                }
                                state = 117;
                                continue;
                            case 103:
                                state = 104;
                                _map1 = new Map();
                                _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),
                                        _joblocal._getstring())).ToMap();
                                continue;
                            case 104:
                                state = 115;
                                // Same login and code rules as the order request. Here, though,
                                // any other code shows the translated status as a DANGER toast.
                                if ((int) BA.ObjectToNumber(_map1.Get("codeLogin")) == -2) {
                                    state = 106;
                                    continue;
                                }
                                if ((int) BA.ObjectToNumber(_map1.Get("code")) == 0) {
                                    state = 108;
                                    continue;
                                }
                                state = 114;
                                continue;
                            case 106:
                                state = 115;
                                Common.CallSubDelayed(ba, main.getObject(), "unLog");
                                continue;
                            case 108:
                                state = 109;
                                xc._saveuserdata(ba, _map1);
                                continue;
                            case 109:
                                state = 112;
                                // User data is saved first, and the dialog appears only when the
                                // response carries objShake.
                                if (_map1.ContainsKey("objShake")) {
                                    state = 111;
                                }
                                continue;
                            case 111:
                                state = 112;
                                _objshake = new Map();
                                _objshake = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _map1.Get("objShake"));
                                this.parent._xui = new B4XViewWrapper.XUI();
                                (_dialog = new b4xdialog())._initialize(ba, this.parent._base);
                                _dialog = xc._styledialog(ba, _dialog);
                                // The key is ACCESS.SHAKE-ENABLE when objShake.enabled is 1 and
                                // ACCESS.SHAKE-DISABLE for any other value. AAA in the translated
                                // text is replaced with the access name from objShake.
                                _txt = xc._translate(ba, "ACCESS.SHAKE-"
                                        + BA.ObjectToString((int) BA.ObjectToNumber(_objshake.Get("enabled")) == 1 ? "ENABLE" : "DISABLE"))
                                        .replace("AAA", BA.ObjectToString(_objshake.Get("acceso")));
                                _p = new PanelWrapper();
                                _p = xc._createdialogpanel(ba, this.parent._base, _txt, "enable.shake.json");
                                _dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                        _p.getObject()), "", "", "OK");
                                // Sleep(0) does not wait for the dialog to close. The properties
                                // are rebuilt and the default tab is selected while the dialog is
                                // still showing.
                                Common.Sleep(ba, this, 0);
                                state = 148;
                                return;
                            case 112:
                                state = 115;
                                continue;
                            case 114:
                                state = 115;
                                Common.CallSubNew2(ba, main.getObject(), "setToast",
                                        Common.createMap(new Object[]{"msg",
                                                xc._translate(ba, BA.ObjectToString(_map1.Get("status"))),
                                                "template", "DANGER"}));
                                continue;
                            case 115:
                                state = 118;
                                continue;
                            case 117:
                                state = 118;
                                (_auxerror = new auxerror500())._initialize(ba, this.parent._base);
                                _auxerror._show();
                                continue;
                            case 118:
                                // State 118 is reached after success, after any response code and
                                // after an unsuccessful job. The job is released and the progress
                                // dialog hidden on all of them.
                                state = 131;
                                _joblocal._release();
                                this.parent._pd._hide();
                                continue;
                            case 120:
                                state = 121;
                                (_ctxt = new JavaObject()).InitializeContext(ba);
                                (_shortcutmanagercompat = new JavaObject())
                                        .InitializeStatic("androidx.core.content.pm.ShortcutManagerCompat");
                                // When the launcher cannot pin shortcuts, the sub ends after this
                                // check without a message.
                                _supported = BA.ObjectToBoolean(_shortcutmanagercompat.RunMethod("isRequestPinShortcutSupported",
                                        new Object[]{_ctxt.getObject()}));
                                continue;
                            case 121:
                                state = 130;
                                if (_supported) {
                                    state = 123;
                                }
                                continue;
                            case 123:
                                state = 124;
                                (_builder = new JavaObject())
                                        .InitializeNewInstance("androidx.core.content.pm.ShortcutInfoCompat.Builder",
                                                new Object[]{_ctxt.getObject(),
                                                        "A" + BA.ObjectToString(this.parent._accessdata.Get("idAcceso"))});
                                // The shortcut label is the access name from the access record.
                                _builder.RunMethod("setShortLabel", new Object[]{this.parent._accessdata.Get("acceso")});
                                // The icon is a font glyph drawn as a bitmap at size 28, passed
                                // through the card's _createicon.
                                _builder.RunMethod("setIcon", new Object[]{this.parent._createicon(
                                        (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                                (Bitmap) xc._fonttobitmap(ba, BA.ObjectToString(Common.Chr(61758)), false, 28.0F, -1).getObject()))});
                                (_in = new IntentWrapper()).Initialize("android.intent.action.MAIN", "");
                                _in.PutExtra("QUICKOPEN", "a" + BA.ObjectToString(this.parent._accessdata.Get("idAcceso")));
                                // The component uses the short form package/.main, which names the
                                // class relative to the app package.
                                _in.SetComponent(B4AApplication.getPackageName() + "/.main");
                                _builder.RunMethod("setIntent", new Object[]{_in.getObject()});
                                _info = new JavaObject();
                                _info = (JavaObject) AbsObjectWrapper.ConvertToWrapper(new JavaObject(),
                                        _builder.RunMethod("build", (Object[]) Common.Null));
                                continue;
                            case 124:
                                // always asks the launcher to pin the shortcut
                                state = 128;
                                continue;
                            case 126:
                                state = 129;
                                _infos = new List();
                                _infos = Common.ArrayToList(new Object[]{_info.getObject()});
                                xc._debuglog(ba, "Update successfully? "
                                        + BA.ObjectToString(_shortcutmanagercompat.RunMethod("updateShortcuts",
                                        new Object[]{_ctxt.getObject(), _infos.getObject()})));
                                Common.CallSubNew2(ba, main.getObject(), "setToast",
                                        Common.createMap(new Object[]{"icon", xc._icon(ba, 984067), "template",
                                                "INFO", "msg", "Acceso agregado a pantalla de inicio"}));
                                continue;
                            case 128:
                                state = 129;
                                // A null callback means no IntentSender is notified when the user
                                // accepts. The returned value is only logged, and the toast is
                                // shown whether or not the pin was accepted.
                                xc._debuglog(ba, BA.ObjectToString(_shortcutmanagercompat.RunMethod("requestPinShortcut",
                                        new Object[]{_ctxt.getObject(), _info.getObject(), Common.Null})));
                                Common.CallSubNew2(ba, main.getObject(), "setToast",
                                        Common.createMap(new Object[]{"icon", xc._icon(ba, 984067), "template",
                                                "INFO", "msg", "Acceso agregado a pantalla de inicio"}));
                                continue;
                            case 129:
                                state = 130;
                                continue;
                            case 130:
                                state = 131;
                                continue;
                            // Common exit for every branch; state -1 ends the sub.
                            case 131:
                                state = -1;
                                continue;
                            case 132:
                                state = 7;
                                // The job returned by WaitFor replaces the local reference before
                                // its result is read.
                                _joblocal = (httpjob) os[0];
                                continue;
                            case 133:
                                state = 27;
                                // Both flags take the BLE permission result, so a refused
                                // permission stops the open at the in-use check. For APP no
                                // permission is asked, and _cancontinue keeps the true set in
                                // state 23.
                                _cancontinue = _rx = (Boolean) os[0];
                                continue;
                            case 134:
                                state = 28;
                                continue;
                            case 135:
                                state = 33;
                                this.parent._accessopener._open();
                                continue;
                            case 136:
                                state = 39;
                                Common.CallSubNew(ba, b4xpages._getpage(ba, "pUserPropiedadesOrder"), "initStart");
                                continue;
                            case 137:
                                state = 62;
                                // This For test handles either sign of step. With step fixed at 1,
                                // only the first half can be true.
                                if (this.step71 > 0 && _i <= limit71 || this.step71 < 0 && _i >= limit71) {
                                    state = 47;
                                }
                                continue;
                            case 138:
                                state = 137;
                                _i += this.step71;
                                continue;
                            case 139:
                                state = 61;
                                if (this.step74 > 0 && _k <= limit74 || this.step74 < 0 && _k >= limit74) {
                                    state = 50;
                                }
                                continue;
                            case 140:
                                state = 139;
                                _k += this.step74;
                                continue;
                            case 141:
                                state = 60;
                                if (this.step77 > 0 && _j <= limit77 || this.step77 < 0 && _j >= limit77) {
                                    state = 53;
                                }
                                continue;
                            case 142:
                                state = 141;
                                _j += this.step77;
                                continue;
                            case 143:
                                state = 65;
                                Common.CallSubNew2(ba, b4xpages._getpage(ba, "pUserAccesosOrder"), "initStart",
                                        _objaccesosorder);
                                continue;
                            case 144:
                                state = 72;
                                _joblocal = (httpjob) os[0];
                                continue;
                            case 145:
                                state = 87;
                                _rx = (Boolean) os[0];
                                continue;
                            case 146:
                                state = 131;
                                b4xpages._mainpage(ba).globalQrShow._title = xc._translate(ba, "QR.SHOW");
                                b4xpages._mainpage(ba).globalQrShow._actionbar._setsubtitle(xc._translate(ba, "QR.SHOW2"));
                                continue;
                            case 147:
                                state = 101;
                                _joblocal = (httpjob) os[0];
                                continue;
                            case 148:
                                state = 112;
                                xc._debuglog(ba, "createPropiedades ORDER2");
                                b4xpages._mainpage(ba)._createpropiedades();
                                Common.CallSubNew(ba, b4xpages._mainpage(ba), "xFlowTab_Default");
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // Inside a try region an exception jumps to catchState and is stored so that
                    // Common.LastException can read it in the handler. Outside any region
                    // catchState is 0, so the exception is rethrown and ends the sub.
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
