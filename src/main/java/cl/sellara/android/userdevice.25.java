package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;

public class userdevice extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public Common __c = null;
    public B4XViewWrapper rootView = null;
    public Map data = null;

    public main mainModule = null;
    public xc apiHelper = null;

    public static class ResumableSub_refresh_Licence extends BA.ResumableSub {
        public ResumableSub_refresh_Licence(cl.sellara.android.userdevice parent) {
            this.parent = parent;
        }

        cl.sellara.android.userdevice parent;
        String _url = "";
        String _data = "";
        httpjob _joblocal = null;
        anywheresoftware.b4a.objects.collections.Map _map1 = null;
        cl.sellara.android.auxerror500 _auxerror = null;

        @Override
        public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                state = 1;
                                break;
                            case 1: {
                                // State 18 is overwritten at once; what matters is catchState 17,
                                // which routes any exception from states 3 to 15 to the handler.
                                state = 18;
                                catchState = 17;
                                state = 3;

                                break;
                            }
                            case 3: {
                                state = 4;
                                catchState = 17;
                                _url = parent.mainModule._statustext + parent.mainModule._apipath + "devices.aspx";
                                // The form body carries the current idPropiedad as is, without URL
                                // encoding.
                                _data = "idPropiedad=" + BA.ObjectToString(parent.data.Get("idPropiedad"));
                                _url = xc.signUrl(ba, _url);

                                xc.showMessage(ba, _url + "&" + _data);

                                _joblocal = new httpjob();
                                _joblocal._initialize(ba, "", parent);
                                _joblocal.PostString(_url, _data);
                                _joblocal.getRequest().SetHeader("token", BA.ObjectToString(parent.mainModule._uihelper._getvalue("firebaseToken")));
                                _joblocal.getRequest().SetHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
                                // The timeout is in milliseconds: 10000 means 10 seconds.
                                _joblocal.getRequest().setTimeout(10000);
                                // WaitFor suspends this sub and returns; when the job raises
                                // jobdone, resume is called again with the finished job in
                                // result[0], and state 19 picks it up.
                                Common.WaitFor("jobdone", ba, this, _joblocal);
                                state = 19;
                                return;
                            }
                            case 4: {
                                state = 15;
                                if (_joblocal.success) {
                                    state = 6;
                                } else {
                                    state = 14;
                                }
                                break;
                            }
                            case 6: {
                                state = 7;
                                _map1 = new anywheresoftware.b4a.objects.collections.Map();
                                _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal.getResponse())).ToMap();
                                break;
                            }
                            case 7: {
                                state = 12;
                                // Only a response code of 0 counts as success; any other code
                                // shows the server's status text.
                                if (0 == BA.ObjectToNumber(_map1.Get((Object) ("code")))) {
                                    state = 9;
                                } else {
                                    state = 11;
                                }
                                break;
                            }
                            case 9: {
                                state = 12;
                                // Replaces this device's data with the server's "propiedad" map
                                // before restarting, so the next refresh posts the new
                                // idPropiedad.
                                parent.data = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) (_map1.Get((Object) ("propiedad"))));
                                parent._initstart();
                                break;
                            }
                            case 11: {
                                state = 12;
                                parent.__c.CallSubNew2(ba, (Object) (parent.mainModule.getObject()), "setToast", (Object) (parent.__c.createMap(new Object[]{(Object) ("msg"), _map1.Get((Object) ("status")), (Object) ("template"), (Object) ("DANGER")})));
                                break;
                            }
                            case 12: {
                                state = 15;
                                break;
                            }
                            case 14: {
                                state = 15;
                                // Request failures, such as a timeout or an HTTP error, show the
                                // error overlay on the root view.
                                _auxerror = new auxerror500();
                                _auxerror._initialize(ba, parent.rootView);
                                _auxerror.show();
                                break;
                            }
                            case 15: {
                                state = 18;
                                // The job is finished on both the success and failure paths, but
                                // an exception jumps to state 17 and skips this.
                                _joblocal.finish();
                                break;
                            }
                            case 17: {
                                state = 18;
                                // catchState is cleared first, so an exception thrown inside the
                                // handler propagates instead of looping back here.
                                catchState = 0;

                                xc.showMessage(ba, BA.ObjectToString(Common.LastException(ba)));
                                break;
                            }
                            case 18: {
                                state = -1;
                                catchState = 0;
                                break;
                            }
                            case 19: {
                                state = 4;
                                _joblocal = (httpjob) result[0];
                                break;
                            }
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // On any exception, catchState 0 rethrows to the caller; otherwise execution
                    // jumps to the handler state, and the exception is stored so LastException can
                    // read it there.
                    if (catchState == 0)
                        throw e;
                    else
                        state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }
}
