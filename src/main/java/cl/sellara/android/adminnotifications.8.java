package cl.sellara.android;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;

public class adminnotifications extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public B4XViewWrapper rootView = null;
    public asdraggablebottomcard bottomCard = null;
    public clsbottomconfirm bottomConfirm = null;
    public clspd loadingOverlay = null;
    public main _main = null;
    public xc appUtils = null;
	
	/**
	 * Resumable state machine: each case is one step, and a return suspends it until resume is
	 * called again with the awaited event's arguments in result.
	 */
	public static class ResumableSub_pResend_Click extends BA.ResumableSub {
		public ResumableSub_pResend_Click(cl.sellara.android.adminnotifications parent) {
			this.parent = parent;
		}
		cl.sellara.android.adminnotifications parent;
		anywheresoftware.b4a.objects.PanelWrapper _p = null;
		anywheresoftware.b4a.objects.collections.Map _m = null;
		Object _value = null;
		anywheresoftware.b4a.objects.collections.Map _mp = null;
cl.sellara.android.httpjob _joblocal = null;
anywheresoftware.b4a.objects.collections.Map _oresults = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
cl.sellara.android.auxerror500 _auxerror = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
state = 1;
// The tapped panel carries the notification data in its tag
_p = new anywheresoftware.b4a.objects.PanelWrapper();
// The sender must be a panel whose tag is a Map holding displayName and idNotificacion; the
// confirm dialog and the request both read from it.
_p.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((java.util.Map)(_p.getTag()));
 break;

case 1:
state = 4;
// A dialog left from an earlier tap is detached first, so only one confirm view sits on rootView.
if (parent.bottomConfirm.IsInitialized()) { 
state = 3;
}
break;

case 3:
state = 4;
parent.bottomConfirm.view.RemoveViewFromParent();
 break;

case 4:
state = 5;
// The "clsBottom" event prefix is what the WaitFor on clsbottom_btnclick listens to; the two must
// stay in step.
parent.bottomConfirm._initialize(ba,parent,"clsBottom",parent.rootView);
parent.bottomConfirm.modalTitle = xc.getText(ba,"MODAL.CONFIRM");
parent.bottomConfirm.message /*String*/  = "" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(xc.getText(ba,"NOTIFICATIONS.RESEND.CONFIRM").replace("NNN","[Font=black]"+BA.ObjectToString(_m.Get((Object)("displayName")))+"[/Font]")));
// Buttons are added No first, then Yes; each button's value (False or True) comes back as
// result[0].
parent.bottomConfirm.buttons /*anywheresoftware.b4a.objects.collections.List*/ .Add(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("btnType"),(Object)(parent.bottomConfirm._btn_dark),(Object)("title"),(Object)(xc.getText(ba,"AUX.NO").toUpperCase()),(Object)("value"),(Object)(anywheresoftware.b4a.keywords.Common.False)}).getObject());
parent.bottomConfirm.buttons /*anywheresoftware.b4a.objects.collections.List*/ .Add(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("btnType"),(Object)(parent.bottomConfirm._btn_success),(Object)("title"),(Object)(xc.getText(ba,"AUX.YES").toUpperCase()),(Object)("value"),(Object)(anywheresoftware.b4a.keywords.Common.True)}).getObject());
parent.bottomConfirm.data /*Object*/  = _m.getObject();
parent.bottomConfirm.Refresh();
// Yield once so the refreshed layout is applied before showing
anywheresoftware.b4a.keywords.Common.Sleep(ba, this, 0);
this.state = 21;
return;

case 21:
this.state = 5;
parent.bottomConfirm._show();
anywheresoftware.b4a.keywords.Common.WaitFor("clsbottom_btnclick", ba, this, null);
this.state = 22;
return;

case 22:
this.state = 5;
_value = result[0];
break;

case 5:
this.state = 20;
// Only a true value goes on to the request; anything else ends the sub with no request and no
// overlay change.
if (BA.ObjectToBoolean(_value)) { 
this.state = 7;
}
break;

case 7:
this.state = 8;
// The dialog that raised the event is taken as bottomConfirm; its data is the tag map set above.
parent.bottomConfirm = (cl.sellara.android.clsbottomconfirm)(anywheresoftware.b4a.keywords.Common.Sender(ba));
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp.setObject((java.util.Map)(parent.bottomConfirm.data /*Object*/ ));
_joblocal = new cl.sellara.android.httpjob();
_joblocal._initialize(ba,"",parent);
_oresults = new anywheresoftware.b4a.objects.collections.Map();
_oresults.Initialize();
_joblocal._initialize(ba,"",parent);
_joblocal = xc.createJob(ba,"/admin/notifications/resend",_joblocal,anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("idNotificacion"),_mp.Get((Object)("idNotificacion"))}));
_joblocal.getRequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
// Timeout is 10000 ms, so 10 seconds.
_joblocal.getRequest().setTimeout((int) (10000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _joblocal);
this.state = 23;
return;

case 23:
this.state = 8;
_joblocal = (cl.sellara.android.httpjob) result[0];
break;

case 8:
this.state = 19;
if (_joblocal._success /*boolean*/ ) { 
this.state = 10;
}else {
this.state = 18;
}
break;

case 10:
this.state = 11;
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1 = ((anywheresoftware.b4a.objects.collections.JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.JSONParser.JSONConverter(), _joblocal.getResponse())).ToMap();
 break;

case 11:
this.state = 16;
// codeLogin -2 means the session is no longer valid
if ((int) (BA.ObjectToNumber(_map1.Get((Object)("codeLogin")))) == -2) { 
this.state = 13;
}else if((int) (BA.ObjectToNumber(_map1.Get((Object)("code")))) == 0) { 
this.state = 15;
}
break;

case 13:
this.state = 16;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,parent,"unLog");
 break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(main.getObject()),"setToast",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("msg"),(Object)(xc.getText(ba,"NOTIFICATIONS.RESEND.DONE")),(Object)("template"),(Object)("INFO")}));
parent.bottomCard.setVisible(anywheresoftware.b4a.keywords.Common.False);
 break;

case 16:
this.state = 19;
 break;

case 18:
this.state = 19;
// A failed request, including a timeout, shows the generic error panel.
_auxerror = new cl.sellara.android.auxerror500();
_auxerror._initialize(ba,parent.rootView);
_auxerror.show();
 break;

case 19:
this.state = 20;
// Reached after both a successful and a failed request, but not when the user answered No.
parent.loadingOverlay.hide();
 break;

case 20:
this.state = -1;
 break;
                }
		}
	}
	}
}
