package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;

public class userdevice extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Resumable state machine for the licence click: each resume call runs states until a WaitFor
     * returns, and state -1 ends it.
     */
    public static class ResumableSub_btnLicence_Click extends BA.ResumableSub {
        public ResumableSub_btnLicence_Click(cl.sellara.android.userdevice parent,Object value) {
            this.parent = parent;
            this._value = value;
        }
        cl.sellara.android.userdevicelicence _puserdevicelicence = null;
        String _url = "";
        String _data = "";
        cl.sellara.android.httpjob _joblocal = null;
        Map _map1 = null;
        cl.sellara.android.auxerror500 _auxerror = null;
        cl.sellara.android.userdevice parent;
        Object _value;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{
            while (true) {
                try {
                    
                        switch (state) {
                            case -1:
                                return;

                            case 0:
                                this.state = 1;
                                if (true) break;

                            case 1:
                                // State 18 is overwritten at once; only the jump to 3 and
                                // catchState 17 take effect, so any exception from here on lands
                                // in the logging state.
                                this.state = 18;
                                this.catchState = 17;
                                this.state = 3;
                                if (true) break;
                            case 3:
                                this.state = 4;
                                this.catchState = 17;
							_puserdevicelicence = new cl.sellara.android.userdevicelicence();
      				_puserdevicelicence._initialize(ba);
                                parent.pages._addpage(ba,"pUserDeviceLicence", _puserdevicelicence);

                                // The page must still be registered when fetched here; it is
                                // removed only after B4XPage_Invisible has been called on it.
                                parent.__c.CallSubNew(ba,(Object)(parent.pages._getpage(ba,"pUserDeviceLicence")),"B4XPage_Invisible");
                                parent.pages._removepage(ba,"pUserDeviceLicence");
                                _url = parent.mainModule._statustext+parent.mainModule._apipath+"devices.aspx";
                                // Form body holds the single pair idPropiedad=<value from
                                // parent._data>.
                                _data = "idPropiedad="+BA.ObjectToString(parent._data.Get((Object)("idPropiedad")));
                                _url = parent.apiHelper._appendtoken(ba,_url);
                                parent.apiHelper._logmessage(ba,_url+"&"+_data);
                                _joblocal = new cl.sellara.android.httpjob();
                                _joblocal._initialize(ba,"",parent);
                                _joblocal._initializepost(_url,_data);
                                _joblocal._getrequest().SetHeader("token",BA.ObjectToString(parent.mainModule._uihelper._getvalue("firebaseToken")));
                                _joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
                                // Timeout is in milliseconds: 10000 is 10 seconds.
                                _joblocal._getrequest().setTimeout((int) (10000));
                                // Suspends until the "jobdone" event for this job; resume then
                                // restarts at state 19 with the finished job in result[0].
                                parent.__c.WaitFor("jobdone", ba, this, (Object)(_joblocal));
                                this.state = 19;
                                return;
                            case 19:
                                this.state = 4;
                                _joblocal = (cl.sellara.android.httpjob) result[0];
                                if (true) break;

                            case 4:
                                this.state = 15;
                                // A failed request shows the error panel over parent._panel
                                // instead of parsing a body.
                                if (_joblocal._success) { 
                                this.state = 6;
                                }else {
                                this.state = 14;
                                }if (true) break;

                            case 6:
                                this.state = 7;
                                _map1 = new Map();
                                _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
                                if (true) break;

                            case 7:
                                this.state = 12;
                                // Only code 0 passes the "propiedad" map on; any other code shows
                                // the "status" text as a DANGER toast.
                                if (0 == BA.ObjectToNumber(_map1.Get((Object)("code")))) { 
                                this.state = 9;
                                }else {
                                this.state = 11;
                                }if (true) break;

                            case 9:
                                this.state = 12;
                                parent.__c.CallSubNew2(ba,(Object)(parent.pages._getpage(ba,"pUserDeviceLicence")),"setMap",(Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _map1.Get((Object)("propiedad"))));
                                if (true) break;

                            case 11:
                                this.state = 12;
                                parent.__c.CallSubNew2(ba,(Object)(cl.sellara.android.main.getObject()),"setToast",(Object)(parent.__c.createMap(new Object[]{(Object)("msg"),_map1.Get((Object)("status")),(Object)("template"),(Object)("DANGER")})));
                                if (true) break;

                            case 12:
                                this.state = 15;
                                if (true) break;

                            case 14:
                                this.state = 15;
                                _auxerror = new cl.sellara.android.auxerror500();
                                _auxerror._initialize(ba,parent._panel);
                                _auxerror.show();
                                if (true) break;

                            case 15:
                                this.state = 18;
                                // Reached after both success and failure; an exception thrown
                                // earlier jumps to state 17 and skips this release.
                                _joblocal._release();
                                if (true) break;

                            case 17:
                                this.state = 18;
                                // Cleared first so an exception raised while logging is rethrown
                                // rather than looping back here.
                                this.catchState = 0;
                                parent.apiHelper._logmessage(ba,BA.ObjectToString(parent.__c.LastException(ba)));
                                if (true) break;
                            case 18:
                                this.state = -1;
                                this.catchState = 0;
                                if (true) break;

                            default:
                        }
                    } 
                catch (Exception e) {
					// With no catch state set the exception propagates; otherwise execution
					// resumes at that state and LastException returns it.
					if (catchState == 0)
						throw e;
					else {
						state = catchState;
						ba.setLastException(e); }
                    }
            }

        }
    }
    public anywheresoftware.b4a.keywords.Common __c = null;
    public B4XViewWrapper _panel = null;
    public Map _data = null;
    public cl.sellara.android.main mainModule = null;
    public cl.sellara.android.xc apiHelper = null;
    public cl.sellara.android.b4xpages pages=null;
}
