package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;

public class userinvitationsdetail extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public B4XViewWrapper panel = null;
    public clsbottomconfirm bottomConfirm = null;
    public clspd progressDialog = null;
    public xc helper = null;
    /**
     * Locals live as fields so they survive each suspension; state -1 ends the sub.
     */
    public static class ResumableSub_DELETE_Click extends BA.ResumableSub {
        public ResumableSub_DELETE_Click(cl.sellara.android.userinvitationsdetail parent) {
            this.parent = parent;
        }
        cl.sellara.android.userinvitationsdetail parent;
        Object _value = null;
        Map _oresult = null;
        httpjob _joblocal = null;
        Map _map1 = null;
        cl.sellara.android.auxresult _auxresultobj = null;
        auxerror500 _auxerror = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// Removes an earlier sheet's view before rebuilding, so repeated taps do not stack sheets on the
// panel.
if (parent.bottomConfirm.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent.bottomConfirm.root.RemoveViewFromParent();
 if (true) break;

case 4:
// builds the confirmation sheet with a cancel and a delete button
this.state = 5;
parent.bottomConfirm._initialize(ba,parent,"clsBottom",parent.panel);
parent.bottomConfirm.title /*String*/  = "[MaterialIcons=0xE872 Vertical=5/] "+parent.helper.retrieveLanguage(ba,"MODAL.CONFIRM");
parent.bottomConfirm.message /*String*/  = BA.ObjectToString(parent.__c.SmartStringFormatter("",(Object)(parent.helper.retrieveLanguage(ba,"INVITATIONS.CONFIRM-DELETEALL"))));
parent.bottomConfirm.buttons.Add((Object)(parent.__c.createMap(new Object[]{"btnType",(Object)(parent.bottomConfirm._btn_dark /*Object*/ ),"title",(Object)(parent.helper.retrieveLanguage(ba,"BTN.CANCEL").toUpperCase()),"value",(Object)(parent.__c.False)}).getObject()));
parent.bottomConfirm.buttons.Add((Object)(parent.__c.createMap(new Object[]{"btnType",(Object)(parent.bottomConfirm._btn_danger /*Object*/ ),"title",(Object)(parent.helper.retrieveLanguage(ba,"BTN.DELETE").toUpperCase()),"value",(Object)(parent.__c.True)}).getObject()));
parent.bottomConfirm.setButtons();
// Yields to the message loop once after the buttons are set and before the sheet is shown.
parent.__c.Sleep(ba,this,0);
this.state = 21;
return;
case 21:
this.state = 5;
parent.bottomConfirm._show();
parent.__c.WaitFor("clsbottom_btnclick", ba, this, null);
this.state = 22;
return;
case 22:
this.state = 5;
_value = result[0];
if (true) break;

case 5:
this.state = 20;
// Only a truthy button value (the delete button carries True) goes on to the request; cancel jumps
// straight to state 20.
if (BA.ObjectToBoolean(_value)) { 
this.state = 7;
}if (true) break;

case 7:
// posts the delete request for the current invitation
this.state = 8;
_oresult = new Map();
_oresult = parent.__c.createMap(new Object[]{"invitation",parent._invitationmap.Get((Object)("invitation"))});
_joblocal = new httpjob();
_joblocal._initialize(ba,"",parent);
_joblocal = parent.helper.webPost(ba,"/users/invitations/delete/invitation",_joblocal,_oresult);
_joblocal.GetRequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
_joblocal.GetRequest().setTimeout((int) (10000));
parent.progressDialog._show(parent.helper.retrieveLanguage(ba,"INVITATIONSADD.GENERATE"));
// Passing the job as sender means only this job's completion resumes here; result[0] is that job.
parent.__c.WaitFor("jobdone", ba, this, _joblocal);
this.state = 23;
return;
case 23:
this.state = 8;
_joblocal = (httpjob) result[0];
if (true) break;

case 8:
this.state = 19;
if (_joblocal.success) { 
this.state = 10;
}else {
this.state = 18;
}if (true) break;

case 10:
this.state = 11;
_map1 = new Map();
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal.GetString())).ToMap();
 if (true) break;

case 11:
this.state = 16;
// A code of 0 means the server accepted the delete; any other code shows its status as a failure.
if ((int) (BA.ObjectToNumber(_map1.Get((Object)("code")))-0)==0) { 
this.state = 13;
}else {
this.state = 15;
}if (true) break;

case 13:
this.state = 16;
// Preferences are updated from the response only on success.
parent.helper.setPrefs(ba,_map1);
_auxresultobj = new auxresult();
_auxresultobj._initialize(ba,parent.panel,parent.__c.True,BA.ObjectToString(_map1.Get((Object)("status"))));
_auxresultobj.show();
 if (true) break;

case 15:
this.state = 16;
_auxresultobj = new auxresult();
_auxresultobj._initialize(ba,parent.panel,parent.__c.False,BA.ObjectToString(_map1.Get((Object)("status"))));
_auxresultobj.show();
 if (true) break;

case 16:
this.state = 19;
 if (true) break;

case 18:
this.state = 19;
_auxerror = new auxerror500();
_auxerror._initialize(ba,parent.panel);
_auxerror.show();
 if (true) break;

case 19:
this.state = 20;
// Reached after success, error code and transport failure alike, so the job is released on every
// path that sent a request.
_joblocal._release();
 if (true) break;

case 20:
this.state = -1;
// Also reached when the user cancels, so hide runs even though the dialog was never shown.
parent.progressDialog._hide();
if (true) break;

            }
        }
        }
    }
}
