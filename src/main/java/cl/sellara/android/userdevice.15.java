package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

/**
 * B4A class module for a device's user list. The screen's views hang under controls, and field
 * values are read from the inputs map by key, such as "movil".
 */
public class userdevice extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public Common __c = null;
    public B4XViewWrapper controls = null;
    public Map data = null;
    public Map inputs = null;
    public clsbottomconfirm bottomConfirm = null;
    public clspd progressDialog = null;
    public main mainModule = null;
    public xc apiHelper = null;

    /**
     * Save button handler: validates the mobile number, asks for confirmation and
     * sends the new user to the server.
     */
    public static class ResumableSub_btnSaveUser_Click extends BA.ResumableSub {
        boolean _isvalid = false;
        Object _value = null;
        String _url = "";
        String _data = "";
        httpjob _joblocal = null;
        Map _map1 = null;
        auxerror500 _auxerror = null;
        userdevice parent;

        public ResumableSub_btnSaveUser_Click(userdevice parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            // The outer loop lets an exception caught below jump to catchState and keep running
            // the state machine. Each return suspends the sub until the runtime calls resume
            // again.
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                {
                                    state = 1;
                                    this.parent.modal_hide();
                                    _isvalid = false;
                                    String mobile = ((as_textfieldadvanced) this.parent.inputs.Get("movil"))
                                            ._gettextfield()
                                            .getText();
                                    // This check sets the base result. States 1 to 9 can only
                                    // switch it to true, never back to false.
                                    _isvalid = xc._isvalidphone(ba, mobile, BA.ObjectToString(Common.Null));
                                    continue;
                                }
                            case 1:
                                state = 6;
                                // test numbers are always accepted
                                if (((as_textfieldadvanced) this.parent.inputs.Get("movil"))
                                        ._gettextfield()
                                        .getText().equals("56912345678")) {
                                    state = 3;
                                }
                                continue;
                            case 3:
                                state = 6;
                                _isvalid = true;
                                continue;
                            case 6:
                                state = 7;
                                continue;
                            case 7:
                                // When the number does not match, this falls through to state 12
                                // and _isvalid keeps its earlier value.
                                state = 12;
                                if (((as_textfieldadvanced) this.parent.inputs.Get("movil"))
                                        ._gettextfield()
                                        .getText().equals("56912341234")) {
                                    state = 9;
                                }
                                continue;
                            case 9:
                                state = 12;
                                _isvalid = true;
                                continue;
                            case 12:
                                state = 13;
                                continue;
                            case 13:
                                // State 44 ends the sub. It is reached directly only if neither
                                // branch below sets a state.
                                state = 44;
                                if (_isvalid) {
                                    state = 15;
                                    continue;
                                }
                                state = 43;
                                continue;
                            case 15:
                                state = 16;
                                continue;
                            case 16:
                                state = 19;
                                // A panel from an earlier click is removed before re-initialising,
                                // so repeated clicks do not stack confirm panels on controls.
                                if (this.parent.bottomConfirm.IsInitialized()) {
                                    state = 18;
                                }
                                continue;
                            case 18:
                                state = 19;
                                this.parent.bottomConfirm._basepanel.RemoveViewFromParent();
                                continue;
                            case 19:
                                state = 20;
                                this.parent.bottomConfirm._initialize(ba, this.parent, "clsBottom",
                                        this.parent.controls);
                                continue;
                            case 20:
                                // try
                                state = 41;
                                // States 22 to 38 run under catchState 40. Any exception there is
                                // logged, and the sub then ends quietly instead of propagating.
                                catchState = 40;
                                state = 22;
                                continue;
                            case 22:
                                {
                                    state = 23;
                                    catchState = 40;
                                    this.parent.bottomConfirm._title = "[Fontawesome=0xF00C/] "
                                            + xc._translate(ba, "BTN.CONFIRM");
                                    this.parent.bottomConfirm._dismissible = false;
                                    String confirmText = xc._translate(ba, "DEVICECONFIG.CONFIRMADD");
                                    String formattedMobile = xc._formatphone(ba,
                                            ((as_textfieldadvanced) this.parent.inputs.Get("movil"))
                                            ._gettextfield()
                                            .getText());
                                    // The "DDD" placeholder in the second text is replaced with
                                    // the property's SNPropiedad value.
                                    this.parent.bottomConfirm._message = confirmText
                                            + "\n[b]" + formattedMobile + "[/b]\n\n" + xc._translate(ba,
                                            "DEVICECONFIG.CONFIRMADD2")
                                            .replace("DDD",
                                            BA.ObjectToString(this.parent.data.Get("SNPropiedad")));
                                    List buttons = this.parent.bottomConfirm._buttons;
                                    Integer darkType = this.parent.bottomConfirm._btn_dark;
                                    String cancelTitle = xc._translate(ba, "BTN.CANCEL");
                                    // Buttons are added in order, cancel first with value false,
                                    // then confirm with value true. The chosen value comes back as
                                    // _value in state 46.
                                    buttons.Add(Common.createMap(new Object[]{"btnType", darkType, "title", cancelTitle, "value",
                                            false}).getObject());
                                    List buttons2 = this.parent.bottomConfirm._buttons;
                                    Integer successType = this.parent.bottomConfirm._btn_success;
                                    String confirmTitle = xc._translate(ba, "BTN.CONFIRM");
                                    buttons2.Add(Common.createMap(new Object[]{"btnType", successType, "title", confirmTitle, "value",
                                            true}).getObject());
                                    // Index 0 is the cancel button added above, so the default
                                    // action does not add the user.
                                    this.parent.bottomConfirm._defaultbutton = 0;
                                    this.parent.bottomConfirm._build();
                                    // Sleep(0) yields once before showing. Execution continues in
                                    // state 45, which shows the panel.
                                    Common.Sleep(ba, this, 0);
                                    state = 45;
                                    return;
                                }
                            case 23:
                                state = 38;
                                // Only a true button value sends the request. Cancel, or any other
                                // value, skips to state 38 and nothing is posted.
                                if (BA.ObjectToBoolean(_value)) {
                                    state = 25;
                                }
                                continue;
                            case 25:
                                {
                                    state = 26;
                                    _url = main._statustext + main._apipath + "devices.aspx";
                                    String idDevice = BA.ObjectToString(this.parent.data.Get("idDevice"));
                                    String idPropiedad = BA.ObjectToString(this.parent.data.Get("idPropiedad"));
                                    // Only newMovil goes through _encodeparam. idDevice and
                                    // idPropiedad are appended as they are stored in data.
                                    _data = "FLAG=USER.ADD&idDevice=" + idDevice + "&idPropiedad=" + idPropiedad + "&newMovil="
                                            + xc._encodeparam(ba,
                                            ((as_textfieldadvanced) this.parent.inputs.Get("movil"))
                                            ._gettextfield()
                                            .getText());
                                    _url = xc._prepareurl(ba, _url);
                                    // The log line holds the full request, URL plus body.
                                    xc._logmessage(ba, _url + "&" + _data);
                                    this.parent.progressDialog._show(xc._translate(ba, "DEVICECONFIG.VALIDATEUSER"));
                                    (_joblocal = new httpjob())._initialize(ba, "", this.parent);
                                    _joblocal._poststring(_url, _data);
                                    OkHttpClientWrapper.OkHttpRequest request = _joblocal._getrequest();
                                    request.SetHeader("token",
                                            BA.ObjectToString(main._uihelper._getvalue("firebaseToken")));
                                    _joblocal._getrequest()
                                            .setTimeout(10000);
                                    // Resumes in state 47 with the finished job in os[0], then
                                    // continues at state 26.
                                    Common.WaitFor("jobdone", ba, this, _joblocal);
                                    state = 47;
                                    return;
                                }
                            case 26:
                                state = 37;
                                // On failure, state 36 shows auxerror500, and state 37 still
                                // releases the job.
                                if (_joblocal._success) {
                                    state = 28;
                                    continue;
                                }
                                state = 36;
                                continue;
                            case 28:
                                state = 29;
                                this.parent.progressDialog._hide();
                                _map1 = new Map();
                                _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(),
                                        _joblocal._getstring()))
                                        .ToMap();
                                continue;
                            case 29:
                                state = 34;
                                // A response code of 0 means the user was added. Any other value
                                // shows the server's status text as a DANGER toast.
                                if (0.0 == BA.ObjectToNumber(_map1.Get("code"))) {
                                    state = 31;
                                    continue;
                                }
                                state = 33;
                                continue;
                            case 31:
                                state = 34;
                                // The property object returned by the server is wrapped as a Map
                                // and handed to _setproperty.
                                this.parent._setproperty((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _map1.Get("propiedad")));
                                continue;
                            case 33:
                                state = 34;
                                Common.CallSubNew2(ba, main.getObject(), "setToast",
                                        Common.createMap(new Object[]{"msg", _map1.Get("status"), "template",
                                        "DANGER"}));
                                continue;
                            case 34:
                                state = 37;
                                continue;
                            case 36:
                                state = 37;
                                (_auxerror = new auxerror500())
                                        ._initialize(ba,
                                        this.parent.controls);
                                _auxerror._show();
                                continue;
                            case 37:
                                state = 38;
                                // Reached from both the success and the failure branch, so the job
                                // is released exactly once per request.
                                _joblocal._release();
                                continue;
                            case 38:
                                state = 41;
                                continue;
                            case 40:
                                // catch
                                state = 41;
                                // Resetting to 0 means a later exception is rethrown instead of
                                // looping back into this handler.
                                catchState = 0;
                                xc._logmessage(ba, BA.ObjectToString(Common.LastException(ba)));
                                continue;
                            case 41:
                                state = 44;
                                catchState = 0;
                                continue;
                            case 43:
                                state = 44;
                                Common.CallSubNew2(ba, main.getObject(), "setToast",
                                        Common.createMap(new Object[]{"msg",
                                        xc._translate(ba, "DEVICECONFIG.INVALIDMOBILE"), "template",
                                        "WARNING"}));
                                continue;
                            case 44:
                                state = -1;
                                continue;
                            case 45:
                                state = 23;
                                this.parent.bottomConfirm._show();
                                // Suspends until the bottom panel raises btnClick. Its first
                                // argument is the pressed button's "value".
                                Common.WaitFor("clsbottom_btnclick", ba, this, null);
                                state = 46;
                                return;
                            case 46:
                                state = 23;
                                _value = os[0];
                                continue;
                            case 47:
                                state = 26;
                                _joblocal = (httpjob) os[0];
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // A catchState of 0 means no try block is active, so the exception goes to the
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

    /**
     * Resumable handler for the transfer button. The constructor stores the value passed by the
     * caller in _value.
     */
    public static class ResumableSub_btnTransferUser_Click extends BA.ResumableSub {
        Map _usuario = null;
        String _st = "";
        String _url = "";
        String _data = "";
        httpjob _joblocal = null;
        Map _map1 = null;
        auxerror500 _auxerror = null;
        userdevice parent;
        Object _value;

        public ResumableSub_btnTransferUser_Click(userdevice parent, Object o) {
            this.parent = parent;
            _value = o;
        }
    }
}
