package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class userunit extends B4AClass.ImplB4AClass implements BA.SubDelegator{
 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _contentview = null;
public anywheresoftware.b4a.objects.collections.Map _unitdata = null;
public cl.sellara.android.clsbottomconfirm _bottomconfirm = null;
public cl.sellara.android.clspd _progressdialog = null;
public cl.sellara.android.main _main = null;
public cl.sellara.android.xc _apputils = null;

// Asks for confirmation, then posts USER.DELETE for this unit and applies the returned property.
public static class ResumableSub_DELETEUSER_Click extends BA.ResumableSub {
cl.sellara.android.userunit parent;
Object _value = null;
String _url = "";
String _data = "";
cl.sellara.android.httpjob _joblocal = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
cl.sellara.android.auxerror500 _auxerror = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
if (true) break;

case 1:
state = 4;
// A sheet from an earlier tap is removed before re-initializing, so repeated taps do not stack
// confirmation sheets over the content view.
if (parent._bottomconfirm.IsInitialized()) { 
state = 3;
}if (true) break;

case 3:
state = 4;
parent._bottomconfirm._bottomview.RemoveViewFromParent();
 if (true) break;

case 4:
state = 5;
parent._bottomconfirm._initialize(ba,parent,"clsBottom",parent._contentview);
 if (true) break;

case 5:
state = 26;
// From here until state 26, any exception jumps to state 25, which shows LastException instead of
// throwing.
this.catchState = 25;
state = 7;
if (true) break;

case 7:
state = 8;
this.catchState = 25;
parent._bottomconfirm._title /*String*/  = "[Fontawesome=0xF046/] "+parent._apputils._gettext(ba,"BTN.CONFIRM");
parent._bottomconfirm._closeontap /*boolean*/  = parent.__c.False;
parent._bottomconfirm._body /*String*/  = "Confirma que desea eliminar usuario registrado con el m\u00f3vil:\n[b]"+parent._apputils._formatmobile(ba,BA.ObjectToString(parent._userdata.Get((Object)("movil"))))+"[/b]\n\nAsociado con el dispositivo \n[b]"+BA.ObjectToString(parent._unitdata.Get((Object)("SNPropiedad")))+"[/b]";
parent._bottomconfirm._buttons /*anywheresoftware.b4a.objects.collections.List*/ .Add((Object)(parent.__c.createMap(new Object[]{(Object)("btnType"),(Object)(parent._bottomconfirm._btn_dark),(Object)("title"),(Object)(parent._apputils._gettext(ba,"BTN.CANCEL").toUpperCase()),(Object)("value"),(Object)(parent.__c.False)}).getObject()));
parent._bottomconfirm._buttons /*anywheresoftware.b4a.objects.collections.List*/ .Add((Object)(parent.__c.createMap(new Object[]{(Object)("btnType"),(Object)(parent._bottomconfirm._btn_danger),(Object)("title"),(Object)(parent._apputils._gettext(ba,"BTN.CONFIRM").toUpperCase()),(Object)("value"),(Object)(parent.__c.True)}).getObject()));
parent._bottomconfirm._resultcode = (int) (0);
parent._bottomconfirm._build();
// Sleep(0) gives control back once after building; resume continues at state 27, which shows the
// sheet.
parent.__c.Sleep(ba,this,(int) (0));
state = 27;
return;
case 27:
state = 8;
parent._bottomconfirm._show();
// Cancel carries value False and confirm carries value True; result[0] holds the chosen value when
// the button event fires.
parent.__c.WaitFor("clsbottom_btnclick", ba, this, null);
state = 28;
return;
case 28:
state = 8;
_value = result[0];
if (true) break;

case 8:
state = 23;
// A false value skips straight to the end, so no request is sent.
if (BA.ObjectToBoolean(_value)) { 
state = 10;
}if (true) break;

case 10:
state = 11;
_url = parent._main._statustext /*String*/ +parent._main._apipath+"devices.aspx";
_data = "FLAG=USER.DELETE";
_data = _data+"&idDevice="+BA.ObjectToString(parent._unitdata.Get((Object)("idDevice")))+"&idPropiedad="+BA.ObjectToString(parent._unitdata.Get((Object)("idPropiedad")))+"&idControl="+BA.ObjectToString(parent._userdata.Get((Object)("idControl")));
_url = parent._apputils._buildurl(ba,_url);
parent._apputils._showmessage(ba,_url+"&"+_data);
parent._progressdialog._show(parent._apputils._gettext(ba,"DEVICECONFIG.VALIDATEUSER"));
_joblocal = new cl.sellara.android.httpjob();
_joblocal._initialize(ba,"",parent);
_joblocal.post(_url,_data);
_joblocal.GetRequest().SetHeader("token",BA.ObjectToString(parent._main._uihelper._getvalue("firebaseToken")));
// The timeout is in milliseconds: 10000 is 10 seconds.
_joblocal.GetRequest().setTimeout((int) (10000));
// Passing _joblocal as the sender means only this job's jobdone resumes the sub.
parent.__c.WaitFor("jobdone", ba, this, _joblocal);
state = 29;
return;
case 29:
state = 11;
_joblocal = (cl.sellara.android.httpjob) result[0];
if (true) break;

case 11:
state = 22;
if (_joblocal._success /*boolean*/ ) { 
state = 13;
}else {
state = 21;
}if (true) break;

case 13:
state = 14;
parent._progressdialog._hide();
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1 = ((anywheresoftware.b4a.objects.collections.JSONParser.JSONConverter) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.JSONParser.JSONConverter(), _joblocal.GetString())).ToMap();
if (true) break;

case 14:
state = 19;
// A code of 0 means the delete succeeded; any other code shows the server's status text as a
// DANGER toast.
if (0 == (double)(BA.ObjectToNumber(_map1.Get((Object)("code"))))) { 
state = 16;
}else {
state = 18;
}if (true) break;

case 16:
state = 19;
parent._setproperty((anywheresoftware.b4a.objects.collections.Map) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) _map1.Get((Object)("propiedad"))));
 if (true) break;

case 18:
state = 19;
parent.__c.CallSubNew2(ba,(Object)(parent._main.getObject()),"setToast",(Object)(parent.__c.createMap(new Object[]{(Object)("msg"),_map1.Get((Object)("status")),(Object)("template"),(Object)("DANGER")})));
 if (true) break;

case 19:
state = 22;
 if (true) break;

case 21:
state = 22;
_auxerror = new cl.sellara.android.auxerror500();
_auxerror._initialize(ba,parent._contentview);
_auxerror._show();
 if (true) break;

case 22:
state = 23;
// The job is released after both the success and the failure branches.
_joblocal._release();
 if (true) break;

case 23:
state = 26;
 if (true) break;

case 25:
state = 26;
this.catchState = 0;
parent._apputils._showmessage(ba,BA.ObjectToString(parent.__c.LastException(ba)));
 if (true) break;

case 26:
state = -1;
this.catchState = 0;
if (true) break;

            }
        }
        } catch (Exception e) {
            // With catchState 0 there is no handler, so the exception propagates; otherwise
            // execution resumes at the handler state with the exception stored for LastException.
            if (this.catchState == 0) {
                throw e;
            }
            state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
}
