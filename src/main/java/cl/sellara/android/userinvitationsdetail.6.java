package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class userinvitationsdetail extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public B4XViewWrapper _rootview = null;
    public Map _arguments = null;
    public clsbottomconfirm _bottomconfirm = null;
    public clspd _loadingoverlay = null;
    public xc _helper = null;

	/**
	 * Resumable state machine for the delete button. Each return suspends it; the awaited event
	 * calls resume again with its values in result. State -1 ends it.
	 */
	public static class ResumableSub_DELETEUSER_Click extends BA.ResumableSub {
		public ResumableSub_DELETEUSER_Click(cl.sellara.android.userinvitationsdetail parent) {
			this.parent = parent;
		}
		Map _user = null;
		Object _value = null;
		Map _oresult = null;
		httpjob _joblocal = null;
		Map _map1 = null;
		cl.sellara.android.auxresult _auxresultobj = null;
		auxerror500 _auxerror = null;
		cl.sellara.android.userinvitationsdetail parent;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
				case -1:
					return;
				case 0:
					state = 1;
					_user = new Map();
					// The user map from the screen arguments supplies both invitation ids sent in
					// the delete request.
					_user = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) parent._arguments.Get("user"));
					continue;
				case 1:
					//if
					state = 4;
					// Remove an earlier sheet before re-initializing, so repeated clicks do not
					// stack sheets on the root view.
					if (parent._bottomconfirm.IsInitialized()) {
						state = 3;
					}
					continue;
				case 3:
					// drop a previously shown confirmation sheet
					state = 4;
					parent._bottomconfirm.Base.RemoveViewFromParent();
					continue;
				case 4:
					// build the delete confirmation sheet
					state = 5;
					// The "clsBottom" event prefix must match the "clsbottom_btnclick" name
					// awaited in state 21, or the button press never resumes this sub.
					parent._bottomconfirm._initialize(ba, parent, "clsBottom", parent._rootview);
					parent._bottomconfirm.message = "[MaterialIcons=0xE872 Vertical=5/] " + xc._translate(ba, "MODAL.CONFIRM");
					parent._bottomconfirm.bodyText = "" + Common.SmartStringFormatter("", xc._translate(ba, "INVITATIONS.CONFIRM-DELETE"));
					parent._bottomconfirm.buttons.Add(Common.createMap(new Object[]{"btnType", parent._bottomconfirm._btn_dark, "title", xc._translate(ba, "BTN.CANCEL").toUpperCase(), "value", false}).getObject());
					parent._bottomconfirm.buttons.Add(Common.createMap(new Object[]{"btnType", parent._bottomconfirm._btn_danger, "title", xc._translate(ba, "BTN.DELETE").toUpperCase(), "value", true}).getObject());
					parent._bottomconfirm.render();
					// Yields once before state 21 shows the sheet.
					Common.Sleep(ba, this, 0);
					state = 21;
					return;
				case 5:
					//if
					state = 20;
					// Only the Delete button's true value continues. Cancel's false skips to state
					// 20.
					if (BA.ObjectToBoolean(_value)) {
						state = 7;
					}
					continue;
				case 7:
					// send the delete request
					state = 8;
					_oresult = new Map();
					_oresult = Common.createMap(new Object[]{"idInvitacion", _user.Get("idInvitacion"), "idInvitacionInvitado", _user.Get("idInvitacionInvitado")});
					(_joblocal = new httpjob())._initialize(ba, "", parent);
					_joblocal = xc._preparejob(ba, "/users/invitations/delete/user", _joblocal, _oresult);
					_joblocal.GetRequest().SetHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
					// 10000 ms, so the request times out after 10 seconds.
					_joblocal.GetRequest().setTimeout(10000);
					// The overlay is hidden in state 20, which every path reaches, including
					// Cancel.
					parent._loadingoverlay._show(xc._translate(ba, "INVITATIONSADD.GENERATE"));
					Common.WaitFor("jobdone", ba, this, _joblocal);
					state = 23;
					return;
				case 8:
					//if
					state = 19;
					// A transport failure shows the generic error sheet instead of parsing a body.
					if (_joblocal.Success) {
						state = 10;
						continue;
					}
					state = 18;
					continue;
				case 10:
					state = 11;
					_map1 = new Map();
					// The body must be a JSON object; anything else throws here.
					_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal.GetString())).ToMap();
					continue;
				case 11:
					//if
					state = 16;
					// Code 0 counts as success. Any other code shows a failure result with the
					// server's status text.
					if ((int) BA.ObjectToNumber(_map1.Get("code")) == 0) {
						state = 13;
						continue;
					}
					state = 15;
					continue;
				case 13:
					state = 16;
					xc._handleresponse(ba, _map1);
					_auxresultobj = new cl.sellara.android.auxresult();
					_auxresultobj._initialize(ba, parent._rootview, true, BA.ObjectToString(_map1.Get("status")));
					_auxresultobj.show();
					continue;
				case 15:
					state = 16;
					_auxresultobj = new cl.sellara.android.auxresult();
					_auxresultobj._initialize(ba, parent._rootview, false, BA.ObjectToString(_map1.Get("status")));
					_auxresultobj.show();
					continue;
				case 16:
					state = 19;
					continue;
				case 18:
					state = 19;
					_auxerror = new cl.sellara.android.auxerror500();
					_auxerror._initialize(ba, parent._rootview);
					_auxerror.Show();
					continue;
				case 19:
					state = 20;
					// Runs after both success and failure, but not after Cancel, where no job was
					// created.
					_joblocal.Release();
					continue;
				case 20:
					state = -1;
					parent._loadingoverlay._hide();
					continue;
				case 21:
					// show the sheet and wait for the pressed button
					state = 5;
					parent._bottomconfirm._show();
					// result[0] is the "value" entry of the pressed button: false for Cancel, true
					// for Delete.
					Common.WaitFor("clsbottom_btnclick", ba, this, null);
					state = 22;
					return;
				case 22:
					state = 5;
					_value = result[0];
					continue;
				case 23:
					state = 8;
					_joblocal = (httpjob) result[0];
					continue;
				default:
					continue;
				}
			}
		}
	}

	public static class ResumableSub_detailStart extends BA.ResumableSub {
		int limit66;
		int limit89;
		int step66;
		int step89;
		List _actionicons = null;
		cl.sellara.android.xuicontent _xcont = null;
		cl.sellara.android.xuicontent _xcont2 = null;
		String _text = "";
		String _description = "";
		Map _clr = null;
		List _logsinvitation = null;
		List _invitados = null;
		cl.sellara.android.xuilabel _btnshare = null;
		cl.sellara.android.contactsutils _cu = null;
		int _i = 0;
		Map _invitado = null;
		cl.sellara.android.clsmenuitem _mnuuser = null;
		List _accesos = null;
		boolean _isactive = false;
		Map _acceso = null;
		String _openmode = "";
		cl.sellara.android.clscardacceso _clsacceso = null;
		cl.sellara.android.userinvitationsdetail parent;

		public ResumableSub_detailStart(cl.sellara.android.userinvitationsdetail parent) {
			this.parent = parent;
		}
	}
}
