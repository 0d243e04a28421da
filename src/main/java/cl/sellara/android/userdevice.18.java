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

    public B4XViewWrapper view = null;
    public Map data = null;
    public clsbottomconfirm bottomConfirm = null;
    public clspd loading = null;
    public main mainModule = null;
    public xc apiHelper = null;

    /**
     * Resumable state machine for the delete-user click: each WaitFor or Sleep stores the next
     * state and returns, and resume() continues from that state.
     */
    public static class ResumableSub_DELETEUSER_Click extends BA.ResumableSub {
    Object _value = null;
    String _url = "";
    String _data = "";
    httpjob _joblocal = null;
    Map _map1 = null;
    cl.sellara.android.auxerror500 _auxerror = null;
    cl.sellara.android.userdevice parent;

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
//if
this.state = 4;
// An earlier confirmation panel is detached before re-initializing, so repeated clicks don't stack
// sheets in the view.
if (parent.bottomConfirm.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.bottomConfirm.panel.RemoveViewFromParent();
 if (true) break;

case 4:
this.state = 5;
parent.bottomConfirm._initialize(ba,parent,"clsBottom",parent.view);
if (true) break;

case 5:
//try
this.state = 26;
// Any exception from here to case 23 is routed to case 25, which logs it and ends the sub.
this.catchState = 25;
this.state = 7;
if (true) break;

case 7:
this.state = 8;
this.catchState = 25;
parent.bottomConfirm.title = "[Fontawesome=0xF046/] "+parent.apiHelper.translate(ba,"BTN.CONFIRM");
parent.bottomConfirm.cancelable = false;
parent.bottomConfirm.message = "Confirma que desea eliminar usuario registrado con el m\u00f3vil:\n[b]"+parent.apiHelper.formatValue(ba,BA.ObjectToString(parent.userInfo.Get((Object)("movil"))))+"[/b]\n\nAsociado con el dispositivo \n[b]"+BA.ObjectToString(parent.data.Get((Object)("SNPropiedad")))+"[/b]";
parent.bottomConfirm.buttons.Add(Common.createMap(new Object[]{(Object)("btnType"),(Object)(parent.bottomConfirm._btn_dark),(Object)("title"),(Object)(parent.apiHelper.translate(ba,"BTN.CANCEL").toUpperCase()),(Object)("value"),(Object)(false)}).getObject());
parent.bottomConfirm.buttons.Add(Common.createMap(new Object[]{(Object)("btnType"),(Object)(parent.bottomConfirm._btn_danger),(Object)("title"),(Object)(parent.apiHelper.translate(ba,"BTN.CONFIRM").toUpperCase()),(Object)("value"),(Object)(true)}).getObject());
parent.bottomConfirm.result = (int) (0);
parent.bottomConfirm.prepare();
// Sleep(0) yields once to the message loop before the prepared sheet is shown.
Common.Sleep(ba,this,(int) (0));
this.state = 27;
return;
case 27:
this.state = 8;
parent.bottomConfirm._show();
// waits for the user's choice in the confirmation sheet
Common.WaitFor("clsbottom_btnclick", ba, this, null);
this.state = 28;
return;
case 28:
this.state = 8;
_value = result[0];
if (true) break;

case 8:
//if
this.state = 23;
// Only the confirm button carries value true; cancel skips straight to the end without a request.
if (BA.ObjectToBoolean(_value)) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
_url = main._statustext+main._apipath+"devices.aspx";
_data = "FLAG=USER.DELETE&idDevice="+BA.ObjectToString(parent.data.Get((Object)("idDevice")))+"&idPropiedad="+BA.ObjectToString(parent.data.Get((Object)("idPropiedad")))+"&idControl="+BA.ObjectToString(parent.userInfo.Get((Object)("idControl")));
_url = parent.apiHelper.buildUrl(ba,_url);
parent.apiHelper.logError(ba,_url+"&"+_data);
parent.loading._show(parent.apiHelper.translate(ba,"DEVICECONFIG.VALIDATEUSER"));
_joblocal = new httpjob();
_joblocal._initialize(ba,"",parent);
_joblocal.postData(_url,_data);
_joblocal.getRequest().SetHeader("token",BA.ObjectToString(main._uihelper._getvalue("firebaseToken")));
// The timeout is in milliseconds: 10000 is 10 seconds.
_joblocal.getRequest().setTimeout((int) (10000));
// Passing the job as sender means only this job's completion resumes the sub.
Common.WaitFor("jobdone", ba, this, _joblocal);
this.state = 29;
return;
case 29:
this.state = 11;
_joblocal = (httpjob) result[0];
if (true) break;

case 11:
//if
this.state = 22;
if (_joblocal.Success) { 
this.state = 13;
}else {
this.state = 21;
}if (true) break;

case 13:
this.state = 14;
parent.loading.hide();
_map1 = new Map();
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal.GetString())).ToMap();
if (true) break;

case 14:
//if
this.state = 19;
// Code 0 applies the returned "propiedad" map; any other code shows "status" as a danger toast.
if (0.00==BA.ObjectToNumber(_map1.Get((Object)("code")))) { 
this.state = 16;
}else {
this.state = 18;
}if (true) break;

case 16:
this.state = 19;
parent.setProperty((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _map1.Get((Object)("propiedad"))));
 if (true) break;

case 18:
this.state = 19;
Common.CallSubNew2(ba,main.getObject(),"setToast",Common.createMap(new Object[]{(Object)("msg"),_map1.Get((Object)("status")),(Object)("template"),(Object)("DANGER")}));
 if (true) break;

case 19:
this.state = 22;
if (true) break;

case 21:
this.state = 22;
_auxerror = new cl.sellara.android.auxerror500();
_auxerror._initialize(ba,parent.view);
_auxerror.Show();
 if (true) break;

case 22:
this.state = 23;
// The job is released after both the success and the failure branch.
_joblocal.Release();
 if (true) break;

case 23:
this.state = 26;
if (true) break;

case 25:
this.state = 26;
this.catchState = 0;
parent.apiHelper.logError(ba,BA.ObjectToString(Common.LastException(ba)));
 if (true) break;

case 26:
this.state = -1;
this.catchState = 0;
if (true) break;
}
        } catch (Exception e) {
            // catchState 0 means the failure happened outside the try block, so it propagates;
            // otherwise control jumps to case 25, where LastException reads the recorded error.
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
