package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Screen for one unit. It reads unit identifiers from unitData, input views from controls by key,
 * and shows dialogs and panels inside contentView.
 */
public class userunit extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public Common __c = null;
    public B4XViewWrapper contentView = null;
    public Map unitData = null;
    public Map controls = null;
    public clsbottomconfirm bottomConfirm = null;
    public main mainActivity = null;
    public xc appHelper = null;

    // Validates the entered mobile number, asks for confirmation and registers it as a user of the device.
    public static class ResumableSub_btnSaveUser_Click extends BA.ResumableSub {

        public ResumableSub_btnSaveUser_Click(cl.sellara.android.userunit parent) {
            this.parent = parent;
        }

        cl.sellara.android.userunit parent;
        boolean _isvalid = false;
        Object _value = null;

        /**
         * Locals are fields so they keep their values while the sub is suspended between resume
         * calls.
         */
        String _url = "";
        String _data = "";
        cl.sellara.android.httpjob _joblocal = null;
        Map _map1 = null;
        cl.sellara.android.auxerror500 _auxerror = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            // The outer loop restarts the state switch after a caught exception, so execution goes
            // on at the handler state instead of leaving resume.
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;

                            case 0:
                                state = 1;
                                parent.prepareView();
                                _isvalid = parent.__c.False;
                                // Nothing else runs for an invalid number. State 31 shows a
                                // warning toast and the sub ends.
                                _isvalid = parent.appHelper.isValidMobile(ba, ((cl.sellara.android.as_textfieldadvanced) parent.controls.Get("movil")).getTextField().getText(), BA.ObjectToString(parent.__c.Null));
                                break;

                            case 1:
                                state = 32;
                                if (_isvalid) {
                                    state = 3;
                                } else {
                                    state = 31;
                                }
                                break;

                            case 3:
                                state = 4;
                                break;

                            case 4:
                                state = 7;
                                // A panel left from an earlier attempt is detached first, so
                                // repeated clicks do not stack panels in contentView.
                                if (parent.bottomConfirm.IsInitialized()) {
                                    state = 6;
                                }
                                break;

                            case 6:
                                state = 7;
                                parent.bottomConfirm.basePanel.RemoveViewFromParent();
                                break;

                            case 7:
                                state = 8;
                                // The "clsBottom" prefix is what makes the button event arrive as
                                // clsbottom_btnclick in state 33.
                                parent.bottomConfirm._initialize(ba, parent, "clsBottom", parent.contentView);
                                break;

                            case 8:
                                state = 29;
                                // From state 10 through 26, any exception jumps to state 28, which
                                // logs it and ends the sub quietly.
                                this.catchState = 28;
                                state = 10;
                                break;

                            case 10:
                                state = 11;
                                this.catchState = 28;
                                parent.bottomConfirm.title = "[Fontawesome=0xF00C/] " + parent.appHelper.translate(ba, "BTN.CONFIRM");
                                parent.bottomConfirm.cancelable = parent.__c.False;
                                // The DDD placeholder in the second text is replaced with the
                                // unit's SNPropiedad value.
                                parent.bottomConfirm.message = parent.appHelper.translate(ba, "DEVICECONFIG.CONFIRMADD") + "\n[b]" + parent.appHelper.formatMobile(ba, ((cl.sellara.android.as_textfieldadvanced) parent.controls.Get("movil")).getTextField().getText()) + "[/b]\n\n" + parent.appHelper.translate(ba, "DEVICECONFIG.CONFIRMADD2").replace("DDD", BA.ObjectToString(parent.unitData.Get("SNPropiedad")));
                                parent.bottomConfirm.buttons.
                                        Add(parent.__c.createMap(new Object[]{"btnType",
                                                parent.bottomConfirm._btn_dark, "title", parent.appHelper.translate(ba, "BTN.CANCEL"), "value",
                                                parent.__c.False}).getObject());
                                parent.bottomConfirm.buttons.
                                        Add(parent.__c.createMap(new Object[]{"btnType",
                                                parent.bottomConfirm._btn_success, "title", parent.appHelper.translate(ba, "BTN.CONFIRM"), "value",
                                                parent.__c.True}).getObject());
                                // Index 0 is the cancel button, because it is added first.
                                parent.bottomConfirm.selectedIndex = 0;
                                parent.bottomConfirm.buildLayout();
                                // Yielding once lets the freshly built layout be processed before
                                // _show runs. The sub resumes at state 33.
                                parent.__c.Sleep(ba, this, 0);
                                state = 33;
                                return;

                            case 33:
                                state = 11;
                                parent.bottomConfirm._show();
                                parent.__c.WaitFor("clsbottom_btnclick", ba, this, null);
                                state = 34;
                                return;

                            case 34:
                                state = 11;
                                // This is the pressed button's "value" entry: False for cancel,
                                // True for confirm. False goes straight to state 26, so no request
                                // is sent.
                                _value = result[0];
                                break;

                            case 11:
                                state = 26;
                                if (BA.ObjectToBoolean(_value)) {
                                    state = 13;
                                }
                                break;

                            case 13:
                                state = 14;
                                _url = parent.mainActivity._statustext + parent.mainActivity._apipath + "devices.aspx";
                                // The body is form-style key=value pairs, e.g. with idDevice 7 and
                                // idPropiedad 3 it reads
                                // FLAG=USER.ADD&idDevice=7&idPropiedad=3&newMovil= followed by the
                                // normalized number.
                                _data = "FLAG=USER.ADD" + "&" + "idDevice" + "=" + BA.ObjectToString(parent.unitData.Get("idDevice")) + "&" + "idPropiedad" + "=" + BA.ObjectToString(parent.unitData.Get("idPropiedad")) + "&" + "newMovil" + "=" + parent.appHelper.normalizeMobile(ba, ((cl.sellara.android.as_textfieldadvanced) parent.controls.Get("movil")).getTextField().getText());
                                _url = parent.appHelper.prepareUrl(ba, _url);
                                parent.appHelper.logMessage(ba, _url + "&" + _data);
                                _joblocal = new cl.sellara.android.httpjob();
                                _joblocal._initialize(ba, "", parent);
                                _joblocal.postString(_url, _data);
                                // The header and timeout act on the request built by postString,
                                // so they must come after that call.
                                _joblocal.getRequest().SetHeader("token", BA.ObjectToString(parent.mainActivity._uihelper._getvalue("firebaseToken")));
                                // 10000 ms gives the request 10 seconds.
                                _joblocal.getRequest().setTimeout(10000);
                                // Waiting on this job as sender means only its own jobdone resumes
                                // the sub, at state 35.
                                parent.__c.WaitFor("jobdone", ba, this, _joblocal);
                                state = 35;
                                return;

                            case 35:
                                state = 14;
                                _joblocal = (cl.sellara.android.httpjob) result[0];
                                break;

                            case 14:
                                state = 25;
                                if (_joblocal.success) {
                                    state = 16;
                                } else {
                                    state = 24;
                                }
                                break;

                            case 16:
                                state = 17;
                                _map1 = new Map();
                                _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal.getString())).ToMap();
                                break;

                            case 17:
                                state = 22;
                                // A code of 0 is success. Any other code shows the server's status
                                // text as a danger toast.
                                if (0.0 == BA.ObjectToNumber(_map1.Get("code"))) {
                                    state = 19;
                                } else {
                                    state = 21;
                                }
                                break;

                            case 19:
                                state = 22;
                                // The "propiedad" entry is wrapped as a Map before it is handed to
                                // setProperty.
                                parent.setProperty((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _map1.Get("propiedad")));
                                break;

                            case 21:
                                state = 22;
                                parent.__c.CallSubNew2(ba, parent.mainActivity.getObject(), "setToast", parent.__c.createMap(new Object[]{"msg", _map1.Get("status"), "template", "DANGER"}));
                                break;

                            case 22:
                                state = 25;
                                break;

                            case 24:
                                state = 25;
                                // A job that did not succeed shows the generic error panel over
                                // contentView.
                                _auxerror = new cl.sellara.android.auxerror500();
                                _auxerror._initialize(ba, parent.contentView);
                                _auxerror.showError();
                                break;

                            case 25:
                                state = 26;
                                // Both the success and failure branches pass through here, so the
                                // job is released once either way.
                                _joblocal.release();
                                break;

                            case 26:
                                state = 29;
                                break;

                            case 28:
                                state = 29;
                                this.catchState = 0;
                                // Only the exception text is logged. No toast or panel tells the
                                // user.
                                parent.appHelper.logMessage(ba, BA.ObjectToString(parent.__c.LastException(ba)));
                                break;

                            case 29:
                                state = 32;
                                this.catchState = 0;
                                break;

                            case 31:
                                state = 32;
                                parent.__c.CallSubNew2(ba, parent.mainActivity.getObject(), "setToast", parent.__c.createMap(new Object[]{"msg", parent.appHelper.translate(ba, "DEVICECONFIG.INVALIDMOBILE"), "template", "WARNING"}));
                                break;

                            case 32:
                                state = -1;
                                break;

                            default:
                                break;
                        }
                    }
                } catch (Exception e) {
                    // catchState 0 means the code is outside a guarded block, so the exception
                    // propagates. Otherwise it is recorded for LastException and control moves to
                    // the handler state.
                    if (this.catchState == 0) {
                        throw e;
                    }
                    state = this.catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * State for the transfer action. The button value is fixed at construction, and the other
     * fields keep request data across suspensions.
     */
    public static class ResumableSub_btnTransferUser_Click extends BA.ResumableSub {
        public ResumableSub_btnTransferUser_Click(cl.sellara.android.userunit parent, Object value) {
            this.parent = parent;
            this._value = value;
        }

        cl.sellara.android.userunit parent;
        Object _value;
        Map _usuario = null;
        String _st = "";
        String _url = "";
        String _data = "";
        cl.sellara.android.httpjob _joblocal = null;
        Map _map1 = null;
        cl.sellara.android.auxerror500 _auxerror = null;
    }
}
