package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.RuntimePermissions;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Device-settings page. Each Click handler that waits on a dialog runs as a resumable state
 * machine nested below, with the page as parent.
 */
public class userdevice extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public Common __c = null;
	public B4XViewWrapper _containerview = null;
	public Map _controls = null;
	public xc _apihelper = null;
	public col _colors = null;
	public b4xpages _pages = null;

	public static class ResumableSub_calendarOpen_Click extends BA.ResumableSub {
		boolean _result = false;
		long _dt = 0L;
		clsmenuitem _menu = null;
		userdevice parent;
		Object _value;

		public ResumableSub_calendarOpen_Click(userdevice parent, Object _value) {
			this.parent = parent;
			this._value = _value;
		}

		/**
		 * Runs from state 0 and again after each Sleep or WaitFor. States 1 and 3 set catchState
		 * to 19, so any exception before the end is logged instead of thrown.
		 */
		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				try {
					while (true) {
						switch (state) {
							case -1:
								return;
							case 0:
								state = 1;
								continue;
							case 1:
								state = 20;
								catchState = 19;
								state = 3;
								continue;
							case 3:
								state = 4;
								catchState = 19;
								continue;
							case 4:
								state = 7;
								// The picker is reused across clicks, so its old calendar view is
								// detached before it is initialized again into the container.
								if (parent._datepicker.IsInitialized()) {
									state = 6;
								}
								continue;
							case 6:
								state = 7;
								parent._datepicker._calendarview.RemoveViewFromParent();
								continue;
							case 7:
								state = 8;
								parent._datepicker._initialize(ba, parent, "calendar", parent._containerview);
								parent._datepicker._setdatetype(parent._datepicker._type_date);
								parent._datepicker._titletext = "[FontAwesome=0xF274/] "
										+ xc._gettext(ba, "DEVICECONFIG.EXPIRES");
								parent._datepicker._dismissable = true;
								continue;
							case 8:
								state = 11;
								// An empty value opens the picker with no preselected date. A
								// value DateParse cannot read throws and ends in the logging state
								// 19.
								if (!BA.ObjectToString(_value).equals("")) {
									state = 10;
								}
								continue;
							case 10:
								state = 11;
								parent._datepicker._setselecteddate(DateTime.DateParse(BA.ObjectToString(_value)));
								continue;
							case 11:
								state = 12;
								parent._datepicker._oktext = xc._getoktext(ba);
								parent._datepicker._refresh();
								// Sleep(0) yields once after refresh, and the picker is only shown
								// when this resumes in state 21.
								Common.Sleep(ba, this, 0);
								state = 21;
								return;
							case 12:
								state = 17;
								// A false result means no date was taken, so the menu item shows
								// Indefinido with an empty date label.
								if (_result) {
									state = 14;
									continue;
								}
								state = 16;
								continue;
							case 14:
								state = 17;
								_menu._setdatelabel(DateTime.Date(_dt));
								_menu._setdetaillabel(DateTime.Date(_dt));
								continue;
							case 16:
								state = 17;
								_menu._setdatelabel("");
								_menu._setdetaillabel("Indefinido");
								continue;
							case 17:
								state = 20;
								continue;
							case 19:
								state = 20;
								catchState = 0;
								xc._logerror(ba, BA.ObjectToString(Common.LastException(ba)));
								continue;
							case 20:
								state = -1;
								catchState = 0;
								continue;
							case 21:
								state = 12;
								parent._datepicker._show();
								Common.WaitFor("calendar_btnclick", ba, this, null);
								state = 22;
								return;
							case 22:
								// the picker reports whether a date was chosen and which one
								state = 12;
								_result = (Boolean) result[0];
								_dt = (Long) result[1];
								// The menu item is looked up under the same "calendar" key that
								// names the picker's events.
								_menu = (clsmenuitem) parent._controls.Get("calendar");
								continue;
							default:
								continue;
						}
					}
				} catch (Exception e) {
					// catchState 0 means no handler is active, so the exception propagates.
					// Otherwise it is stored for LastException and execution jumps to the handler
					// state.
					if (catchState == 0) {
						throw e;
					}
					state = catchState;
					ba.setLastException(e);
				}
			}
		}
	}

	public static class ResumableSub_clsAgenda_Click extends BA.ResumableSub {
		RuntimePermissions _rp = null;
		auxclscontacts _pauxclscontacts = null;
		b4xdialog _dialog = null;
		PanelWrapper _p = null;
		Common.ResumableSubWrapper _rs = null;
		int _rx = 0;
		userdevice parent;

		public ResumableSub_clsAgenda_Click(userdevice parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				try {
					while (true) {
						switch (state) {
							case -1:
								return;
							case 0:
								state = 1;
								continue;
							case 1:
								state = 12;
								catchState = 11;
								state = 3;
								continue;
							case 3:
								state = 4;
								catchState = 11;
								_rp = new RuntimePermissions();
								continue;
							case 4:
								state = 9;
								// When the permission is already granted, a new contacts page is
								// created and registered under pAuxClsContacts on every click, and
								// its list is cleared.
								if (_rp.Check("android.permission.READ_CONTACTS")) {
									state = 6;
									continue;
								}
								state = 8;
								continue;
							case 6:
								state = 9;
								parent._contactlist.Initialize();
								_pauxclscontacts = new auxclscontacts();
								_pauxclscontacts._initialize(ba, parent, "contacts", "pUserDevice");
								b4xpages._addpage(ba, "pAuxClsContacts", _pauxclscontacts);
								Common.CallSubNew(ba, b4xpages._getpage(ba, "pAuxClsContacts"), "B4XPage_Invisible");
								b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1(ba, "pAuxClsContacts");
								Common.CallSubNew(ba, b4xpages._getpage(ba, "pAuxClsContacts"), "clearList");
								continue;
							case 8:
								// no permission yet: explain why before asking for it
								state = 9;
								_dialog = new b4xdialog();
								_dialog._initialize(ba, parent._containerview);
								_dialog = xc._initdialog(ba, _dialog);
								_p = new PanelWrapper();
								_p = xc._loadpanel(ba, parent._containerview, xc._gettext(ba, "ENABLE.CONTACTS"),
										"enable.contacts.json");
								_rs = new Common.ResumableSubWrapper();
								_rs = _dialog._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3(
										(B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject()),
										"", "", "OK");
								xc._setdialogcolor(ba, _dialog, col._getinfocolor(ba), Colors.White);
								Common.WaitFor("complete", ba, this, _rs);
								state = 13;
								return;
							case 9:
								state = 12;
								continue;
							case 11:
								state = 12;
								catchState = 0;
								xc._logerror(ba, BA.ObjectToString(Common.LastException(ba)));
								continue;
							case 12:
								state = -1;
								catchState = 0;
								continue;
							case 13:
								state = 9;
								_rx = (Integer) result[0];
								// The request is not awaited, so this run ends here. The contacts
								// page opens only on a later click once the permission is granted.
								_rp.CheckAndRequest(ba, "android.permission.READ_CONTACTS");
								continue;
							default:
								continue;
						}
					}
				} catch (Exception e) {
					// Same rule as the calendar handler: catchState 0 rethrows, and any other
					// value resumes in the logging state 11.
					if (catchState == 0) {
						throw e;
					}
					state = catchState;
					ba.setLastException(e);
				}
			}
		}
	}

	public static class ResumableSub_DELETEUSER_Click extends BA.ResumableSub {
		Object _value = null;
		String _url = "";
		String _data = "";
		httpjob _joblocal = null;
		Map _map1 = null;
		auxerror500 _auxerror = null;
		userdevice parent;

		public ResumableSub_DELETEUSER_Click(userdevice parent) {
			this.parent = parent;
		}
	}
}
