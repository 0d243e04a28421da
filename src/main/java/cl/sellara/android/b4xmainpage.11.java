package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public Common __c = null;
public clspd _pdhelper = null;
public B4XViewWrapper _mainview = null;
public asdraggablebottomcard _bottomcard = null;
public main _mainmodule = null;
public xc _debughelper = null;
public b4xpages _pagemanager = null;

/**
 * Close-request handler that finishes with true to allow closing or false to keep the page.
 */
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(b4xmainpage parent) {
this.parent = parent;
}
b4xmainpage parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
		switch (state) {
			case -1:
				Common.ReturnFromResumableSub(this, null);
				return;
			case 0:
				this.state = 1;
				continue;
				
			case 1:
				this.state = 10;
				
				// An uninitialized card goes straight to state 10, which lets the page close.
				if (parent._bottomcard.IsInitialized()) { 
					this.state = 3;
				}
				continue;
				
			case 3:
				this.state = 4;
				continue;
				
			case 4:
				this.state = 9;
				
				// an open bottom card is closed instead of closing the page
				if (parent._bottomcard._getvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv4()) { 
					this.state = 6;
					continue;
				}
				this.state = 8;
				continue;
				
			case 6:
				this.state = 9;
				parent._bottomcard._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3(false);
				// False keeps the page open; only the card is closed.
				Common.ReturnFromResumableSub(this, false);
				return;
				
			case 8:
				this.state = 9;
				Common.ReturnFromResumableSub(this, true);
				return;
				
			case 9:
				this.state = 10;
				continue;
				
			case 10:
				this.state = -1;
				Common.ReturnFromResumableSub(this, true);
				return;

			default:
				continue;
			}
		}
	
}
}
public static class ResumableSub_btnConfigOwner_Click extends BA.ResumableSub {
public ResumableSub_btnConfigOwner_Click(b4xmainpage parent,Map _mp) {
this.parent = parent;
this._mp = _mp;
}
b4xmainpage parent;
Map _mp;
userdevice _puserdevice = null;
String _url = "";
String _data = "";
httpjob _joblocal = null;
Map _map1 = null;
auxerror500 _auxerror = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
      try {
        while (true) {
		switch (state) {
			case -1:
			return;
			case 0:
				this.state = 1;
				continue;
				
			case 1:
				//Try
				this.state = 18;
				// From here on, any exception in the request states lands in state 17, which only
				// logs it, so the dialog hide and job release in state 15 are skipped.
				this.catchState = 17;
				this.state = 3;
				continue;
				
			case 3:
				this.state = 4;
				this.catchState = 17;
				_puserdevice = new userdevice();
				_puserdevice._initialize(ba);
				// The page is fetched again by this same "pUserDevice" id, so the strings must
				// match.
				b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba, "pUserDevice", _puserdevice);
				Common.CallSubNew(ba, b4xpages._getpage(ba, "pUserDevice"), "B4XPage_Invisible");
				b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1(ba, "pUserDevice");
				parent._pdhelper._show(xc.getString(ba, "STATUS.VERIFICATION"));
				_url = main._statustext+main._apipath+"devices.aspx";
				_data = "idPropiedad="+BA.ObjectToString(_mp.Get("idPropiedad"));
				_url = xc.resolveUrl(ba,_url);
				xc.logMessage(ba,_url+"&"+_data);
				_joblocal = new httpjob();
				_joblocal._initialize(ba,"",parent);
				_joblocal._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv0(_url,_data);
				OkHttpClientWrapper.OkHttpRequest request = _joblocal._getrequest();
				request.SetHeader("token",BA.ObjectToString(main._uihelper._getvalue("firebaseToken")));
				_joblocal._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
				// The timeout is in milliseconds: 10000 is 10 seconds.
				_joblocal._getrequest().setTimeout(10000);
				// Execution suspends here and re-enters at state 19 once the job finishes, with
				// the finished job in result[0].
				Common.WaitFor("jobdone", ba, this, _joblocal);
				this.state = 19;
				return;
			case 19:
				this.state = 4;
				_joblocal = (httpjob) result[0];
				continue;
				
			case 4:
				this.state = 15;
				if (_joblocal._success) { 
					this.state = 6;
					continue;
				}
				this.state = 14;
				continue;
				
			case 6:
				this.state = 7;
				_map1 = new Map();
				_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
				continue;
				
			case 7:
				this.state = 12;
				// code 0 means the server accepted the request
				if (0.0 == BA.ObjectToNumber(_map1.Get("code"))) { 
					this.state = 9;
					continue;
				}
				this.state = 11;
				continue;
				
			case 9:
				this.state = 12;
				// The "propiedad" entry of the reply is wrapped as a Map and handed to the page's
				// setMap.
				Common.CallSubNew2(ba,b4xpages._getpage(ba, "pUserDevice"),"setMap",(Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _map1.Get("propiedad")));
				continue;
				
			case 11:
				this.state = 12;
				Common.CallSubNew2(ba,main.getObject(),"setToast",Common.createMap(new Object[] {"msg",_map1.Get("status"),"template","DANGER"}));
				// A rejected request shows the server's status text as a danger toast, then
				// reloads this page.
				parent._reload();
				continue;
				
			case 12:
				this.state = 15;
				continue;
				
			case 14:
				this.state = 15;
				_auxerror = new auxerror500();
				_auxerror._initialize(ba,parent._mainview);
				_auxerror._show();
				continue;
				
			// Reached from the success, rejection and HTTP-failure branches alike.
			case 15:
				this.state = 18;
				parent._pdhelper._hide();
				_joblocal._release();
				continue;
				
			case 17:
				this.state = 18;
				this.catchState = 0;
				xc.logMessage(ba,BA.ObjectToString(Common.LastException(ba)));
				continue;
				
			case 18:
				this.state = -1;
				this.catchState = 0;
				continue;

			default:
				continue;
			}
		}
      } catch (Exception e) {
        // With catchState 0 no try block is active, so the exception escapes; otherwise control
        // jumps to the catch state and the exception is kept for LastException.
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
