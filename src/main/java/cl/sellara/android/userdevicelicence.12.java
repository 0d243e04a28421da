package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;

public class userdevicelicence extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
	 // Primary panel used for rendering dialogs
    public B4XViewWrapper _detailspanel = null;
    public B4XViewWrapper.XUI _xui = null;
    // Map holding the current property data
    public Map _devicedata = null;
    public main _mainmodule = null;
    public xc _xc = null;
   
    /**
     * Handles the URL returned by the purchase flow.
     * Shows cancel, approve, or reject panels depending on URL,
     * then sends the property id to the backend and refreshes the property data.
     */
	public static class ResumableSub_Remote_Url extends BA.ResumableSub {
       
        public ResumableSub_Remote_Url(userdevicelicence parent, Object[] os) {
            this.parent = parent;
            _args = os;
        }
        
        userdevicelicence parent;
        
        String _url = "";
        b4xdialog _dialog ;
        PanelWrapper _p ;
        Common.ResumableSubWrapper _rs ;
        String _data = "";
        httpjob _joblocal ;
        Map _map1 ;
        auxerror500 _auxerror ;
        Object[] _args;
       int _rx ;

        /**
         * Each case sets the next state before its work, and the loop runs until a WaitFor
         * returns; resume is then called again with the awaited event's values in args.
         */
        @Override
        public void resume(BA ba, Object[] args) throws Exception {
            while (true) {
                switch (state) {
                    case -1: return;
                    case 0:
                        state = 1;
                            // The first argument is the returned URL; it is later reused for the
                            // request address.
                            _url = BA.ObjectToString(_args[0]);
                        
                       
                        parent._xui = new B4XViewWrapper.XUI();
                        _dialog = new b4xdialog();
                        
                        _dialog._initialize(ba, parent._detailspanel);
                        _dialog = xc.showDialog(ba,_dialog);
                        break;
                        
                    case 1:
                        state = 8;
                        
                        
                        // Checked in order cancel, ok, reject, so a URL containing more than one
                        // of these markers takes the first match.
                        if (_url.contains("llavemovil://devices/home/purchase/cancel")) {
                            state = 3;
                        }
                        else if (_url.contains("llavemovil://devices/home/purchase/ok")) {
                            state = 5;
                        }
                        else if (_url.contains("llavemovil://devices/home/purchase/reject")) {
                            state = 7;
                        }
                        
                        break;
                    case 3:
                        state = 8;
                        
                        _p = new PanelWrapper();
                        _p = xc.createPanel(ba,parent._detailspanel, "Pago ha sido anulado", "payment.ko.json");
                        break;
                    case 5:
                        state = 8;
                        
                        _p = new PanelWrapper();
                        _p = xc.createPanel(ba,parent._detailspanel, "Pago ha sido aprobado", "payment.ok.json");
                        break;
                    case 7:
                        state = 8;
                       
                        _p = new PanelWrapper();
                        _p = xc.createPanel(ba,parent._detailspanel, "Pago ha sido rechazado", "payment.ko.json");
                        break;
                    case 8:
                        state = 9;
                       
                        _rs = new Common.ResumableSubWrapper();
                        // The dialog is shown here but not awaited yet, so the request below runs
                        // while the user still sees the result panel.
                        _rs = _dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject()),"","","OK");
                        
                        _url = main._statustext + main._apipath + "devices.aspx";
                        // Form-encoded body with a single field taken from the current device
                        // data.
                        _data = "idPropiedad="+BA.ObjectToString(parent._devicedata.Get("idPropiedad"));
                        
                        _url = xc.buildUrl(ba,_url); 
                        xc.logRequest(ba,_url +"&"+_data); 
                        _joblocal = new httpjob();
                        _joblocal._initialize(ba, "POSTTX", parent);
                        _joblocal._poststring(_url, _data);
                        _joblocal._getrequest().SetHeader("token",BA.ObjectToString(main._uihelper._getvalue("firebaseToken")));
                        
                        _joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
                        // Timeout is in milliseconds: 10000 gives the request 10 seconds.
                        _joblocal._getrequest().setTimeout(10000);
                        // Suspends until the job finishes; case 21 then takes the finished job
                        // from the event arguments.
                        Common.WaitFor("jobdone", ba, this, _joblocal);
                        // Set after WaitFor so the next resume goes to case 21, not to the state 9
                        // set above.
                        this.state = 21;
                        return;
                    case 9:
                        state = 20;
                        if (_joblocal._success==Common.True) {
                            state = 11;
                        }
                        else {
                            state = 19;
                        }
                        break;
                    case 11:
                        state = 12;
                        _map1 = new Map();
                       
                        _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
                        break;
                    case 12:
                        state = 17;
                        // A numeric code of 0 marks success; any other value is shown to the user
                        // as an error.
                        if (0.0==BA.ObjectToNumber(_map1.Get("code"))) {
                            state = 14;
                        }
                        else {
                            state = 16;
                        }
                        break;
                    case 14:
                        state = 17;
                        // Replaces the stored device data with the parsed "propiedad" object from
                        // the response.
                        parent._devicedata = xc.parseProperty(ba,(Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _map1.Get("propiedad")));
                        break;
                    case 16:
                        state = 17;
                        // Shows the backend's status text as a DANGER toast through the main
                        // module.
                        Common.CallSubNew2(ba, main.getObject(), "setToast", Common.createMap(new Object[] {"msg", _map1.Get("status"),"template","DANGER"}));
                        break;
                    case 17:
                        state = 20;
                        break;
                    case 19:
                        state = 20;
                        _auxerror = new auxerror500();
                        _auxerror._initialize(ba, parent._detailspanel);
                        _auxerror.show();
                        break;
                    case 20:
                        state = -1;
                        // Released before waiting on the dialog, so the job is freed whether it
                        // succeeded or failed.
                        _joblocal._release();
                        Common.WaitFor("complete", ba, this, _rs);
                        // Overrides the -1 above so that dismissing the dialog resumes at case 22.
                        this.state = 22;
                        return;
                    case 21:
						state = 9;
						_joblocal = (httpjob) args[0];
						break;
                    case 22:
                        state = -1;
                        // The dialog result is stored but not used; any button leads to the
                        // refresh.
                        _rx = (int) (((Integer) args[0]));
                        parent._initstart();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
