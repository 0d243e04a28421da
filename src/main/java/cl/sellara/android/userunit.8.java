package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;

public class userunit extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public B4XViewWrapper contentView = null;
    public Map unitData = null;
    public clsbottomconfirm bottomConfirm = null;
    public clspd loadingOverlay = null;
    public main _main = null;
    public xc _xc = null;
    public b4xpages _b4xpages = null;

    // Asks for confirmation, then makes the selected user the device's administrator.
    public static class ResumableSub_btnTransferUser_Click extends BA.ResumableSub {
        Map _usuario = null;
        String _st = "";
        String _url = "";
        String _data = "";
        httpjob _joblocal = null;
        Map _map1 = null;
        auxerror500 _auxerror = null;
        userunit parent;
        // Holds the sender on entry, then the value of the pressed button.
        Object _value;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each pass runs the step named by state; a return suspends the sub, and the next
            // resume call re-enters at the state stored just before that return.
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;

                            case 0:
                                this.state = 1;
                                _usuario = new Map();
                                // The sender is wrapped as a Map so the selected user's "movil"
                                // and "idControl" can be read later.
                                _usuario = (Map) (AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) (_value)));
                                continue;

                            case 1:
                                this.state = 4;
                                // A sheet left from an earlier click is detached from its parent
                                // before the panel is initialized again.
                                if (parent.bottomConfirm.IsInitialized()) {
                                    this.state = 3;
                                }
                                continue;

                            case 3:
                                this.state = 4;
                                parent.bottomConfirm.panel.RemoveViewFromParent();
                                continue;

                            case 4:
                                this.state = 5;
                                parent.bottomConfirm._initialize(ba, parent, "clsBottom", parent.contentView);
                                continue;

                            case 5:
                                this.state = 26;
                                // From here, any exception jumps to state 25, which logs it and
                                // ends the sub without rethrowing.
                                this.catchState = 25;
                                this.state = 7;
                                continue;

                            case 7:
                                this.state = 8;
                                this.catchState = 25;
                                parent.bottomConfirm.title = ("[Fontawesome=0xF046/] " + xc.translate(ba, "BTN.CONFIRM"));
                                parent.bottomConfirm.dismissable = parent.__c.False;
                                _st = xc.translate(ba, "DEVICEBLE.TRANFERUSER").replace("[BR]", "\n").replace("PPP", BA.ObjectToString(parent.unitData.Get((Object) ("SNPropiedad")))).replace("MMM", xc.formatPhone(ba, BA.ObjectToString(_usuario.Get((Object) ("movil")))));
                                parent.bottomConfirm.message = _st;
                                // The button value comes back as the wait result: Cancel yields
                                // False and Confirm yields True.
                                parent.bottomConfirm.buttons.Add((Object) (Common.createMap(new Object[] {(Object) ("btnType"), (Object) (parent.bottomConfirm._btn_dark), (Object) ("title"), (Object) (xc.translate(ba, "BTN.CANCEL").toUpperCase()), (Object) ("value"), (Object) (parent.__c.False)
                                }).getObject()));
                                parent.bottomConfirm.buttons.Add((Object) (Common.createMap(new Object[] {(Object) ("btnType"), (Object) (parent.bottomConfirm._btn_info), (Object) ("title"), (Object) (xc.translate(ba, "BTN.CONFIRM").toUpperCase()), (Object) ("value"), (Object) (parent.__c.True)
                                }).getObject()));
                                parent.bottomConfirm.result = 0;
                                parent.bottomConfirm._display();
                                // Sleep(0) yields once after _display; state 27 then shows the
                                // sheet and waits for clsbottom_btnclick, whose first argument
                                // becomes _value.
                                Common.Sleep(ba, this, 0);
                                this.state = 27;
                                return;

                            case 8:
                                this.state = 23;
                                // Only a True value sends the request; anything else skips to the
                                // end with no server call.
                                if (BA.ObjectToBoolean(_value)) {
                                    this.state = 10;
                                }
                                continue;

                            case 10:
                                this.state = 11;
                                _url = main._statustext + main._apipath + "devices.aspx";
                                _data = "FLAG=USER.ADMIN&idDevice=" + BA.ObjectToString(parent.unitData.Get((Object) ("idDevice"))) + "&idPropiedad=" + BA.ObjectToString(parent.unitData.Get((Object) ("idPropiedad"))) + "&idControl=" + BA.ObjectToString(_usuario.Get((Object) ("idControl")));
                                _url = xc.buildUrl(ba, _url);
                                // The full URL with the posted form data is written to the log.
                                xc.logMessage(ba, _url + "&" + _data);
                                parent.loadingOverlay._show(xc.translate(ba, "DEVICECONFIG.VALIDATEUSER"));
                                _joblocal = new httpjob();
                                _joblocal._initialize(ba, "", parent);
                                _joblocal._poststring(_url, _data);
                                // The header and timeout are set on the request after _poststring;
                                // 10000 ms is a 10 second limit.
                                _joblocal._getrequest().SetHeader("token", BA.ObjectToString(main._uihelper._getvalue("firebaseToken")));
                                _joblocal._getrequest().setTimeout((int) (10000));
                                // The job arrives as result[0] on resume; state 29 stores it
                                // before state 11 checks _success.
                                Common.WaitFor("jobdone", ba, this, _joblocal);
                                this.state = 29;
                                return;

                            case 11:
                                this.state = 22;
                                if (_joblocal._success) {
                                    this.state = 13;
                                } else {
                                    this.state = 21;
                                }
                                continue;

                            case 13:
                                this.state = 14;
                                parent.loadingOverlay._hide();
                                _map1 = new Map();
                                // A body that is not a JSON object throws here, which lands in
                                // state 25.
                                _map1 = ((JSONParser.JSONConverter) (AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring()))).ToMap();
                                continue;

                            case 14:
                                this.state = 19;
                                // Only a numeric code of 0 counts as success; any other code shows
                                // the server's "status" text as a DANGER toast.
                                if (BA.ObjectToNumber(_map1.Get((Object) ("code"))) == (double) (0)) {
                                    this.state = 16;
                                } else {
                                    this.state = 18;
                                }
                                continue;

                            case 16:
                                this.state = 19;
                                // The "propiedad" object in the response replaces the unit data
                                // before the page switch.
                                parent._setunitdata((Map) (AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) (_map1.Get((Object) ("propiedad"))))));
                                Common.CallSubNew(ba, b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba), "B4XPage_Invisible");
                                xc.showPage(ba, "MainPage");
                                continue;

                            case 18:
                                this.state = 19;
                                Common.CallSubNew2(ba, main.getObject(), "setToast", Common.createMap(new Object[] {(Object) ("msg"), _map1.Get((Object) ("status")), (Object) ("template"), (Object) ("DANGER")}));
                                continue;

                            case 19:
                                this.state = 22;
                                continue;

                            case 21:
                                this.state = 22;
                                _auxerror = new auxerror500();
                                _auxerror._initialize(ba, parent.contentView);
                                _auxerror.show();
                                continue;

                            case 22:
                                this.state = 23;
                                // The job is released after both success and HTTP failure; an
                                // exception that jumps to state 25 skips this release.
                                _joblocal._release();
                                continue;

                            case 23:
                                this.state = 26;
                                continue;

                            case 25:
                                this.state = 26;
                                // catchState is cleared, so an exception after the handler has run
                                // propagates instead of looping back here.
                                this.catchState = 0;
                                xc.logMessage(ba, BA.ObjectToString(Common.LastException(ba)));
                                continue;

                            case 26:
                                this.state = -1;
                                this.catchState = 0;
                                continue;

                            case 27:
                                this.state = 8;
                                parent.bottomConfirm._show();
                                Common.WaitFor("clsbottom_btnclick", ba, this, null);
                                this.state = 28;
                                return;

                            case 28:
                                this.state = 8;
                                _value = result[0];
                                continue;

                            case 29:
                                this.state = 11;
                                _joblocal = (httpjob) result[0];
                                continue;

                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // A catchState of 0 means no handler is active, so the exception goes to the
                    // caller. Otherwise the sub resumes at the handler state, with the exception
                    // kept for LastException.
                    if (this.catchState == 0) {
                        throw e;
                    }
                    this.state = this.catchState;
                    ba.setLastException(e);
                }
            }
        }
    }
}
