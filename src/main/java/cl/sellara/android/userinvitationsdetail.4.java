package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class userinvitationsdetail extends B4AClass.ImplB4AClass implements BA.SubDelegator {  
	
    // Lets the user pick the start date and time of the event in a bottom date picker.
    public static class ResumableSub_clsStartTime_Click extends BA.ResumableSub {
		public ResumableSub_clsStartTime_Click(cl.sellara.android.userinvitationsdetail parent,
		    Object _value) {
			this.parent = parent;
			this._value = _value;
		}
		cl.sellara.android.userinvitationsdetail parent;
		Object _value;
		boolean _result = false;
		long _dt = 0L;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				try {
					switch (state) {
					case -1:
						return;
					case 0:
						this.state = 1;
						if (true) break;

					case 1:
						this.state = 26;
						// Any exception from here until state 26 jumps to state 25, where it is
						// logged instead of thrown, so the sub ends quietly.
						this.catchState = 25;
						this.state = 3;
						if (true) break;

					case 3:
						this.state = 4;
						this.catchState = 25;
						if (true) break;

					case 4:
						this.state = 7;
						// Remove the previous picker's view before initializing again, so repeated
						// clicks don't stack views in the panel.
						if (parent._datepicker.IsInitialized()) { 
							this.state = 6;
						}if (true) break;

					case 6:
						this.state = 7;
						parent._datepicker.view.RemoveViewFromParent();
						if (true) break;

					case 7:
						this.state = 8;
						// The event prefix "clsStart" must match the "clsstart_btnclick" event
						// waited for below, or the wait never resumes.
						parent._datepicker._initialize(ba,parent,"clsStart",parent._panel);
						parent._datepicker.setStep(10);
						parent._datepicker.setType(parent._datepicker._type_datetime);
						parent._datepicker.title = "[FontAwesome=0xF274/] " + xc.getText(ba, "TAG.START");
						if (true) break;

					case 8:
						this.state = 11;
						// A value of 0 means nothing has been chosen yet, so the picker keeps its
						// own default.
						if (parent._selectedtime>0L) { 
							this.state = 10;
						}if (true) break;

					case 10:
						// Preselect the previously chosen date and time
						this.state = 11;
						parent._datepicker.setDate(DateTime.DateParse(DateTime.Date(parent._selectedtime)));
						parent._datepicker.setTime(DateTime.DateTimeParse(xc.getTimeText(ba),DateTime.Time(parent._selectedtime)));
						if (true) break;

					case 11:
						this.state = 12;
						parent._datepicker.config = xc.getPickerConfig(ba);
						parent._datepicker.prepare();
						Common.Sleep(ba, this, 0);
						// Sleep returned control here; execution picks up at state 27 on a later
						// call to resume.
						this.state = 27;
						return;
					case 27:
						this.state = 12;
						parent._datepicker._show();
						// Wait for the picker's button click: (result As Boolean, dt As Long)
						Common.WaitFor("clsstart_btnclick", ba, this, null);
						this.state = 28;
						return;
					case 28:
						this.state = 12;
						_result = (Boolean) result[0];
						_dt = (Long) result[1];
						if (true) break;

					case 12:
						this.state = 23;
						// On cancel, the stored time and the item text stay unchanged.
						if (_result) { 
							this.state = 14;
						}else {
							this.state = 22;
						}if (true) break;

					case 14:
						this.state = 15;
						parent._selectedtime = _dt;
						if (true) break;

					case 15:
						this.state = 20;
						// Map.Get returns null for a missing "allDay" key, and calling equals on
						// it throws; state 25 then logs that.
						if (parent._datamap.Get((Object)("allDay")).equals((Object)(Common.False))) { 
							this.state = 17;
						}else {
							this.state = 19;
						}if (true) break;

					case 17:
						// Not an all-day event: show date and time
						this.state = 20;
						parent._menuitem.setText(DateTime.Date(parent._selectedtime)+" "+DateTime.Time(parent._selectedtime));
						if (true) break;

					case 19:
						// All-day event: show the date only
						this.state = 20;
						parent._menuitem.setText(DateTime.Date(parent._selectedtime));
						if (true) break;

					case 20:
						this.state = 23;
						if (true) break;

					case 22:
						this.state = 23;
						if (true) break;

					case 23:
						this.state = 26;
						if (true) break;

					case 25:
						this.state = 26;
						this.catchState = 0;
						xc.logError(ba,BA.ObjectToString(Common.LastException(ba)));
						if (true) break;

					case 26:
						this.state = -1;
						this.catchState = 0;
						if (true) break;

					default:
						break;
					}
				} catch (Exception e) {
					// A catchState of 0 means no handler is active, so the exception goes to the
					// caller.
					if (this.catchState == 0) {
						throw e;
					}
					this.state = this.catchState;
					ba.setLastException(e);
				}
			}
		}
	}
public Common __c = null; 
	
	public B4XViewWrapper  _panel = null; 
	
	public anywheresoftware.b4a.objects.collections.Map _datamap = null; 
	
	public clsbottomdatepicker _datepicker = null; 
	
    public long _selectedtime = 0L; 
	
    public xc _helper = null; 
      
	 
}
