package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

public class userinvitationsadd extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	public Common __c = null;
	public B4XViewWrapper _rootview = null;
	public customlistview _listdata = null;
	public Map _contactmap = null;
	public long _starttime = 0L;
	public long _endtime = 0L;
	public main _main = null;

	// Loads the selected property from the session and refreshes the list on the next message loop pass.
	public static class ResumableSub_initStart extends BA.ResumableSub {
		Map _propiedad = null;
		userinvitationsadd parent;

		public ResumableSub_initStart(userinvitationsadd parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
				// State -1 marks the sub as finished, so any later resume returns at once.
				case -1:
					return;

				case 0:
					this.state = 1;
					if (true) break;

				case 1:
					this.state = 8;
					// If the list view is not initialized, state 8 ends the sub without resetting
					// anything.
					if (parent._listdata.IsInitialized()) { 
						this.state = 3;
					}if (true) break;

				case 3:
					this.state = 4;
					parent._starttime = (long) (0);
					parent._endtime = (long) (0);
					parent._invitationdata.Initialize();
					parent._listdata._clear();
					// The tag stays "LIST" unless step 6 runs and switches it to "DATA".
					parent._rootview.setTag((Object)("LIST"));
					parent._contactmap.Put((Object)("propiedad"),main._sessionmap.Get((Object)("propiedad")));
					_propiedad = new anywheresoftware.b4a.objects.collections.Map();
					_propiedad = (anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(main._sessionmap.Get((Object)("propiedad")))));
					if (true) break;

				case 4:
					this.state = 7;
					// Without an initialized property map in the session, the id is left unchanged
					// and no refresh is scheduled.
					if (_propiedad.IsInitialized()) { 
						this.state = 6;
					}if (true) break;

				case 6:
					this.state = 7;
					// The idPropiedad value is converted to a number, then truncated to int.
					parent._idpropiedad = (int) (BA.ObjectToNumber(_propiedad.Get((Object)("idPropiedad"))));
					parent._rootview.setTag((Object)("DATA"));
					// Sleep(0) yields to the message loop, and resume continues at state 9, so
					// _refreshlist runs only after the current event finishes.
					Common.Sleep(ba, this, 0);
					state = 9;
					return;

				case 7:
					this.state = 8;
					;
					if (true) break;

				case 8:
					this.state = -1;
					;
					if (true) break;

				case 9:
					this.state = 7;
					parent._refreshlist();
					if (true) break;

				default:
					if (true) break;
				}
			}
		}
	}

	/**
	 * The fields hold the click handler's locals so their values survive across waits.
	 */
	public static class ResumableSub_SEND_Click extends BA.ResumableSub {
		BA.IterableList group77;
		BA.IterableList group81;
		int groupLen77;
		int groupLen81;
		int index77;
		int index81;
		int limit11;
		int limit21;
		int limit32;
		int limit42;
		int limit56;
		int step11;
		int step21;
		int step32;
		int step42;
		int step56;
		boolean _cancontinue = false;
		String _txterror = "";
		long _startglobal = 0L;
		long _endglobal = 0L;
		String _txticon = "";
		int _i = 0;
		Map _errormap = null;
		Map _odata = null;
		List _guestslist = null;
		List _guestaccess = null;
		String _k = "";
		Map _mp = null;
		httpjob _joblocal = null;
		Map _map1 = null;
		Map _invitacion = null;
		b4xdialog _dialog = null;
		PanelWrapper _p = null;
		Common.ResumableSubWrapper _rs = null;
		B4XViewWrapper _btn = null;
		B4XCanvas.B4XRect _b4xr = null;
		int _rx = 0;
		auxerror500 _auxerror = null;
		userinvitationsadd parent;

		public ResumableSub_SEND_Click(userinvitationsadd parent) {
			this.parent = parent;
		}
	}
}
