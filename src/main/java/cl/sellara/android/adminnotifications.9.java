package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;

public class adminnotifications extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public  B4XViewWrapper rootView = null;
    public  clspd loadingOverlay = null;
    public main mainActivity = null;
    public xc appUtils = null;

    /**
     * Resumable sub written as a state machine; state -1 ends it.
     */
    public static class ResumableSub_REFRESH_CLICK extends BA.ResumableSub {
        public ResumableSub_REFRESH_CLICK(cl.sellara.android.adminnotifications parent) {
            this.parent = parent;
        }
        cl.sellara.android.adminnotifications parent;
        httpjob _joblocal = null;
        Map _map1 = null;
        auxerror500 _auxerror = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        parent.loadingOverlay._show(parent.appUtils.translate(ba,BA.ObjectToString("STATUS.UPDATING")));
                        _joblocal = new httpjob();
                        _joblocal._initialize(ba,"",parent);
                        _joblocal = parent.appUtils.createRequest(ba, "/admin/notifications/list",_joblocal,parent.__c.createMap(new Object[] {(Object)("dummy"),(Object)("")}));
                        _joblocal.prepare().SetHeader(BA.ObjectToString("User-Agent"),BA.ObjectToString("Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0"));
                        // 10000 ms, so the request gives up after 10 seconds.
                        _joblocal.prepare().setTimeout((int) (10000));
                        parent.loadingOverlay._show(parent.appUtils.translate(ba,BA.ObjectToString("STATUS.UPDATING")));
                        // WaitFor yields here and resume is called again with the finished job
                        // when this job's jobdone event fires, continuing at state 15.
                        parent.__c.WaitFor("jobdone", ba, this, (Object)(_joblocal));
                        this.state = 15;
                        return;
                    case 15:
                        // resumed after the job finished
                        this.state = 1;
                        _joblocal = (httpjob) result[0];
                        parent.loadingOverlay.hide();
                        // Each break only leaves the switch; the loop then runs whichever state
                        // was just set, until a return.
                        if (true) break;

                    case 1:
                        this.state = 14;
                        if (_joblocal._success) { 
                            this.state = 3;
                        }
                        else {
                            this.state = 13;
                        }
                        if (true) break;

                    case 3:
                        this.state = 4;
                        _map1 = new Map();
                        _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), (Object)(_joblocal._getresponse()))).ToMap();
                        if (true) break;

                    case 4:
                        this.state = 11;
                        // codeLogin is checked before code, so an expired session logs out even
                        // when code is 0.
                        if ((int)(BA.ObjectToNumber(_map1.Get((Object)("codeLogin")))) == -2) { 
                            this.state = 6;
                        }
                        else if ((int)(BA.ObjectToNumber(_map1.Get((Object)("code")))) == 0) { 
                            this.state = 8;
                        }
                        else {
                            this.state = 10;
                        }
                        if (true) break;

                    case 6:
                        // session expired
                        this.state = 11;
                        // CallSubDelayed runs unLog on the main activity after this event
                        // finishes, not inline.
                        parent.__c.CallSubDelayed(ba,(Object)(parent.mainActivity.getObject()),"unLog");
                        if (true) break;

                    case 8:
                        this.state = 11;
                        // The list is stored before _initgenerate is called, so anything it reads
                        // from the store sees this response.
                        parent.appUtils.storeValue(ba,"notifications",_map1.Get((Object)("notifications")));
                        parent._initgenerate();
                        if (true) break;

                    case 10:
                        this.state = 11;
                        parent.__c.CallSubNew2(ba,(Object)(parent.mainActivity.getObject()),"setToast",(Object)(parent.__c.createMap(new Object[] {(Object)("msg"),(Object)(parent.appUtils.translate(ba,BA.ObjectToString(_map1.Get((Object)("status"))))),(Object)("template"),(Object)("DANGER")})));
                        if (true) break;

                    case 11:
                        this.state = 14;
                        if (true) break;

                    // The request itself failed, so there is no response to parse and the error
                    // screen is shown instead.
                    case 13:
                        this.state = 14;
                        _auxerror = new cl.sellara.android.auxerror500();
                        _auxerror._initialize(ba,parent.rootView);
                        _auxerror.show();
                        if (true) break;

                    // Every path ends here, so the job is released and the overlay hidden on both
                    // success and failure.
                    case 14:
                        this.state = -1;
                        _joblocal.release();
                        parent.loadingOverlay.hide();
                        if (true) break;
                }
            }
        }
    }
}
