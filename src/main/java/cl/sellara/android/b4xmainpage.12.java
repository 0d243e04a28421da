package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xmainpage extends B4AClass.ImplB4AClass implements BA.SubDelegator{

public Common __c = null;
public clspd _pdhelper = null;
public B4XViewWrapper _mainview = null;
public B4XViewWrapper.XUI _xui = null;
public main _main2 = null;
public xc _debughelper = null;
public b4xpages _pagemanager = null;
	/**
	 * Runs callDelayedTarget as a resumable state machine: each return suspends it, and the next
	 * resume call re-enters the switch at the saved state.
	 */
	public static class ResumableSub_callDelayedTarget extends BA.ResumableSub {
		public ResumableSub_callDelayedTarget(cl.sellara.android.b4xmainpage parent, String _target,int _idpropiedad) {
			this.parent = parent;
			this._target = _target;
			this._idpropiedad = _idpropiedad;
		}
		cl.sellara.android.b4xmainpage parent;
		String _target;
		int _idpropiedad;
		boolean _showwaitdialog = false;
		anywheresoftware.b4a.objects.PanelWrapper _p = null;
		anywheresoftware.b4a.objects.collections.List _adminpropiedades = null;
		int _i = 0;
		anywheresoftware.b4a.objects.collections.Map _adminpropiedad = null;
		String _adminfunctions = "";
		b4xdialog _dialog = null;
		Common.ResumableSubWrapper _rs = null;
		boolean _result = false;
		int step26;
		int limit26;
		int step46;
		int limit46;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
			switch (state) {
				// State -1 means the sub has finished, so any later resume does nothing.
				case -1:
					return;

				case 0:
					this.state = 1;
					xc._logsub(ba, "callDelayedTarget");
					_showwaitdialog = false;
					continue;

case 1:
					// the authorization targets show a wait dialog
					this.state = 4;
					// This is a substring test, so a target that only contains one of these names
					// also gets the wait dialog. SERVICE and FACILITY targets match no branch
					// below, so for them the dialog is only shown and then closed.
					if (_target.contains("ADMIN.AUTH.USER") || _target.contains("ADMIN.AUTH.SERVICE") || _target.contains("ADMIN.AUTH.FACILITY") || _target.contains("ADMIN.AUTH.GUEST")) {
						this.state = 3;
					}
					continue;

case 3:
					this.state = 4;
					_showwaitdialog = true;
					continue;

case 4:
					this.state = 7;
					if (_showwaitdialog) {
						this.state = 6;
					}
					continue;

case 6:
					this.state = 7;
					// This replaces the page's shared XUI instance.
					parent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
					_dialog = new b4xdialog();
					_dialog._initialize(ba, parent._mainview);
					_dialog = xc._preparedialog(ba, _dialog);
					_p = new anywheresoftware.b4a.objects.PanelWrapper();
					_p = xc._createpanel(ba, parent._mainview, xc._translate(ba, "STATUS.UPDATING"), "download.complete.json");
					_dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject()), "", "", "");
					// Sleep(0) yields once so the dialog is drawn before the admin data is read.
					Common.Sleep(ba, this, 0);
					this.state = 53;
					return;

case 53:
					this.state = 7;
					continue;

case 7:
					this.state = 8;
					_adminpropiedades = new anywheresoftware.b4a.objects.collections.List();
					_adminpropiedades = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) main.adminData.Get("properties"));
					continue;

case 8:
					//select
					this.state = 49;
					// Unlike the test above, this needs an exact match. Any other target skips
					// straight to closing the dialog.
					switch (BA.switchObjectToInt(_target,"USER.NOTIFICATION","USER.VISIT","ADMIN.AUTH.USER","ADMIN.AUTH.GUEST")) {
						case 0: {
							this.state = 10;
							continue;
						}
						case 1: {
							this.state = 12;
							continue;
						}
						case 2: {
							this.state = 14;
							continue;
						}
						case 3: {
							this.state = 32;
							continue;
						}
					}
					continue;

case 10:
					this.state = 49;
					parent._preparepage("pUserNotifications");
					// The page is prepared and sent B4XPage_Invisible before it is shown.
					anywheresoftware.b4a.keywords.Common.CallSubNew(ba, b4xpages._getpage(ba, "pUserNotifications"),"B4XPage_Invisible");
					xc._showpage(ba, "pUserNotifications");
					continue;

case 12:
					this.state = 49;
					parent._preparepage("pUserInvitations");
					anywheresoftware.b4a.keywords.Common.CallSubNew(ba, b4xpages._getpage(ba, "pUserInvitations"),"B4XPage_Invisible");
					xc._showpage(ba, "pUserInvitations");
					continue;

case 14:
					this.state = 15;
					continue;

case 15:
					this.state = 30;
					this.step26 = 1;
					// With an empty properties list the limit is -1, so the loop body never runs.
					this.limit26 = _adminpropiedades.getSize()-1;
					_i = 0;
					this.state = 54;
					continue;

case 54:
					this.state = 30;
					// The step is always 1, so only the first clause can be true.
					if ((step26 > 0 && _i <= limit26) || (step26 < 0 && _i >= limit26)) this.state = 17;
					continue;

case 55:
					this.state = 54;
					_i += this.step26;
					continue;

case 17:
					this.state = 18;
					_adminpropiedad = new anywheresoftware.b4a.objects.collections.Map();
					_adminpropiedad = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) _adminpropiedades.Get(_i));
					continue;

case 18:
					//If
					this.state = 29;
					// The int id is compared with the numeric value of "idPropiedad".
					if (_idpropiedad==anywheresoftware.b4a.BA.ObjectToNumber(_adminpropiedad.Get("idPropiedad"))) {
						this.state = 20;
					}
					continue;

case 20:
					this.state = 21;
					_adminfunctions = BA.ObjectToString(_adminpropiedad.Get("functions"));
					continue;

case 21:
					//If
					this.state = 28;
					// A functions string containing "GUEST.AUTH" also passes this substring test.
					if (_adminfunctions.contains("AUTH")) {
						this.state = 23;
					}
					continue;

case 23:
					this.state = 24;
					parent._pdhelper._show(xc._translate(ba, "NOTIFICATIONS.UPDATE"));
					_rs = new Common.ResumableSubWrapper();
					// WaitFor suspends here until the service raises "complete". Its first result
					// is read as a Boolean.
					_rs = b4xpages._mainpage(ba)._runservice(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{"idPropiedadAdmin",xc._getadminid(ba),"units",true,"wait",xc._translate(ba, "NOTIFICATIONS.UPDATE")}));
					anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _rs);
					this.state = 56;
					return;

				case 56:
					this.state = 24;
					_result = (Boolean) result[0];
					continue;

case 24:
					//If
					this.state = 27;
					if (_result) {
						this.state = 26;
					}
					continue;

case 26:
					this.state = 27;
					parent._preparepage("pAdminAuthorizations");
					anywheresoftware.b4a.keywords.Common.CallSubNew(ba, b4xpages._getpage(ba, "pAdminAuthorizations"),"B4XPage_Invisible");
					xc._showpage(ba, "pAdminAuthorizations");
					// The admin menu is prepared only after the authorizations page is shown.
					parent._preparepage("pAdminMenu");
					continue;

case 27:
					this.state = 28;
					// The progress display is hidden whether the service succeeded or not.
					parent._pdhelper._hide();
					continue;

case 28:
					// ends the loop over the properties
					this.state = 29;
					// The first property whose id matches ends the search, even when its functions
					// lack the required entry.
					_i = 1000;
					continue;

case 29:
					this.state = 55;
					continue;

case 30:
					this.state = 49;
					continue;

case 32:
					this.state = 33;
					continue;

case 33:
					this.state = 48;
					this.step46 = 1;
					this.limit46 = _adminpropiedades.getSize()-1;
					_i = 0;
					this.state = 57;
					continue;

case 57:
					this.state = 48;
					if ((step46 > 0 && _i <= limit46) || (step46 < 0 && _i >= limit46)) this.state = 35;
					continue;

case 58:
					this.state = 57;
					_i += this.step46;
					continue;

case 35:
					this.state = 36;
					_adminpropiedad = new anywheresoftware.b4a.objects.collections.Map();
					_adminpropiedad = (anywheresoftware.b4a.objects.collections.Map) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map) _adminpropiedades.Get(_i));
					continue;

case 36:
					//If
					this.state = 47;
					if (_idpropiedad==anywheresoftware.b4a.BA.ObjectToNumber(_adminpropiedad.Get("idPropiedad"))) {
						this.state = 38;
					}
					continue;

case 38:
					this.state = 39;
					_adminfunctions = BA.ObjectToString(_adminpropiedad.Get("functions"));
					continue;

case 39:
					//If
					this.state = 46;
					// Here the functions string must contain "GUEST.AUTH", not just "AUTH".
					if (_adminfunctions.contains("GUEST.AUTH")) {
						this.state = 41;
					}
					continue;

case 41:
					this.state = 42;
					parent._pdhelper._show(xc._translate(ba, "NOTIFICATIONS.UPDATE"));
					_rs = new Common.ResumableSubWrapper();
					_rs = b4xpages._mainpage(ba)._runservice(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{"idPropiedadAdmin",xc._getadminid(ba),"units",true,"wait",xc._translate(ba, "NOTIFICATIONS.UPDATE")}));
					anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _rs);
					this.state = 59;
					return;

				case 59:
					this.state = 42;
					_result = (Boolean) result[0];
					continue;

case 42:
					//If
					this.state = 45;
					if (_result) {
						this.state = 44;
					}
					continue;

case 44:
					this.state = 45;
					parent._preparepage("pAdminGuestsAuth");
					anywheresoftware.b4a.keywords.Common.CallSubNew(ba, b4xpages._getpage(ba, "pAdminGuestsAuth"),"B4XPage_Invisible");
					xc._showpage(ba, "pAdminGuestsAuth");
					parent._preparepage("pAdminMenu");
					continue;

case 45:
					this.state = 46;
					parent._pdhelper._hide();
					continue;

case 46:
					// ends the loop over the properties
					this.state = 47;
					// As above, only the first matching property is examined.
					_i = 1000;
					continue;

case 47:
					this.state = 58;
					continue;

case 48:
					this.state = 49;
					continue;

case 49:
					//If
					this.state = 52;
					// Only close the dialog when state 6 created it; otherwise _dialog is still
					// null.
					if (_showwaitdialog) {
						this.state = 51;
					}
					continue;

case 51:
					this.state = 52;
					_dialog._close(-3);
					continue;

case 52:
					this.state = -1;
					continue;

				default:
					continue;
			}
        }
		}
	}
}
