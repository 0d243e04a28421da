package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class userinvitationsadd extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public Common __c = null;

	public B4XViewWrapper rootView = null;
	/**
	 * Ticks in milliseconds. Zero or less means nothing has been chosen, so the picker is not
	 * preset.
	 */
	public long selectedDate = 0L;
	public clsbottomdatepicker datePicker = null;
	public xc appUtils = null;


	/**
	 * Each call to resume continues from state. Sleep and WaitFor save this object and return, and
	 * the later call passes the event parameters in result.
	 */
	public static class ResumableSub_clsStartTime_Click extends BA.ResumableSub {
		public ResumableSub_clsStartTime_Click(cl.sellara.android.userinvitationsadd parent, Object _value) {
			this.parent = parent;
			this._value = _value;
		}
		cl.sellara.android.userinvitationsadd parent;
		Object _value;
		boolean _result = false;
		/**
		 * These are fields rather than locals so their values survive the return at each Sleep or
		 * WaitFor and are still there when resume is called again.
		 */
		long _dt = 0L;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			// A break only leaves the switch, so states keep running until one returns.
			while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;

                        case 0:
                            this.state = 1;
                            this.parent.prepareStartPicker();
                            break;
                        case 1:
                            //try
                            this.state = 18;
                            // Any exception from states 3 to 15 jumps to state 17, which logs it
                            // instead of letting it escape.
                            this.catchState = 17;
                            this.state = 3;
                            break;
                        case 3:
                            this.state = 4;
                            this.catchState = 17;
                            break;
                        case 4:
                            //If the date picker is initialized, detach its view first
                            this.state = 7;
                            if (this.parent.datePicker.IsInitialized()) {
                                this.state = 6;
                            }
                            break;
                        case 6:
                            this.state = 7;
                            this.parent.datePicker.basePanel.RemoveViewFromParent();
                            break;
                        case 7:
                            this.state = 8;
                            // The picker is initialized again on every click with the prefix
                            // clsStart. Its button event clsStart_btnClick is what the lowercased
                            // WaitFor name below listens for, so the two must match.
                            this.parent.datePicker._initialize(ba, parent, "clsStart", parent.rootView);
                            this.parent.datePicker.setMode(5);
                            this.parent.datePicker.setType(this.parent.datePicker._type_datetime );
                            this.parent.datePicker.title = "[FontAwesome=0xF017/]" + " " + xc.getString(ba, "TAG.START");
                            break;
                        case 8:
                            //If selectedDate > 0 Then
                            this.state = 11;
                            if (this.parent.selectedDate > 0) {
                                this.state = 10;
                            }
                            break;
                        case 10:
                            this.state = 11;
                            // The date part parsed alone gives the start of that day, while the
                            // time is rebuilt from both date and time into full ticks.
                            this.parent.datePicker.setDate(Common.DateTime.DateParse(Common.DateTime.Date(this.parent.selectedDate)));
                            this.parent.datePicker.setTime(Common.DateTime.DateTimeParse(Common.DateTime.Date(this.parent.selectedDate), Common.DateTime.Time(this.parent.selectedDate)));
                            break;
                        case 11:
                            this.state = 12;
                            this.parent.datePicker.hidePicker();
                            //Sleep(0)
                            anywheresoftware.b4a.keywords.Common.Sleep(ba, this, 0);
                            this.state = 39;
                            return;
                        case 39:
                            this.state = 12;
                            this.parent.datePicker._show();
                            //Wait For clsStart_btnClick(result As Boolean, dt As Long)
                            anywheresoftware.b4a.keywords.Common.WaitFor("clsstart_btnclick", ba, this, null);
                            this.state = 40;
                            return;
                        case 40:
                            this.state = 12;
                            // A non-Boolean first or non-Long second parameter throws
                            // ClassCastException here, which state 17 logs.
                            _result = (Boolean) result[0];
                            _dt = (Long) result[1];
                            break;
                        case 12:
                            this.state = 15;
                            // A false result leaves selectedDate and the menu text unchanged.
                            if (_result) {
                                this.state = 14;
                            }
                            break;
                        case 14:
                            this.state = 15;
                            this.parent.selectedDate = _dt;
                            // The text uses the current DateTime date and time formats.
                            this.parent.menuItem.setText(Common.DateTime.Date(this.parent.selectedDate) + " " + Common.DateTime.Time(this.parent.selectedDate));
                            this.parent.menuItem.enabled = true;
                            break;
                        case 15:
                            this.state = 18;
                            break;
                        case 17:
                            this.state = 18;
                            // The handler is cleared before logging, so an exception thrown while
                            // logging reaches the caller instead of looping back here.
                            this.catchState = 0;
                            xc.logError(ba, BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
                            break;
                        case 18:
                            // The sub ends here, so the month picker block below is not reached
                            this.state = 19;
                            this.catchState = 0;
                            return;
                        case 19:
                            //try
                            this.state = 38;
                            this.catchState = 37;
                            this.state = 21;
                            break;
                        case 21:
                            this.state = 22;
                            this.catchState = 37;
                            break;
                        case 22:
                            this.state = 25;
                            if (this.parent.monthPicker.IsInitialized()) {
                                this.state = 24;
                            }
                            break;
                        case 24:
                            this.state = 25;
                            this.parent.monthPicker.basePanel.RemoveViewFromParent();
                            break;
                        case 25:
                            this.state = 26;
                            this.parent.monthPicker._initialize(ba, parent, "clsMonth", parent.rootView);
                            this.parent.datePicker.title = "[FontAwesome=0xF017/]" + " " + xc.getString(ba, "TAG.START");
                            break;
                        case 26:
                            //If selectedDate > 0 Then
                            this.state = 29;
                            if (this.parent.selectedDate > 0) {
                                this.state = 28;
                            }
                            break;
                        case 28:
                            this.state = 29;
                            break;
                        case 29:
                            this.state = 30;
                            this.parent.monthPicker.setDate(xc.getNowMillis(ba));
                            // Max 30 days from now
                            this.parent.monthPicker.setMaxDate(xc.getNowMillis(ba) + 2592000000L);
                            this.parent.monthPicker.hidePicker();
                            //Sleep(0)
                            anywheresoftware.b4a.keywords.Common.Sleep(ba, this, 0);
                            this.state = 41;
                            return;
                        case 41:
                            this.state = 30;
                            this.parent.monthPicker._show();
                            //Wait For clsStart_btnClick(result As Boolean, dt As Long)
                            anywheresoftware.b4a.keywords.Common.WaitFor("clsstart_btnclick", ba, this, null);
                            this.state = 42;
                            return;
                        case 42:
                            this.state = 30;
                            _result = (Boolean) result[0];
                            _dt = (Long) result[1];
                            break;
                        case 30:
                            this.state = 35;
                            if (_result) {
                                this.state = 32;
                            } else {
                                this.state = 34;
                            }
                            break;
                        case 32:
                            this.state = 35;
                            this.parent.selectedDate = _dt;
                            break;
                        case 34:
                            this.state = 35;
                            break;
                        case 35:
                            this.state = 38;
                            break;
                        case 37:
                            this.state = 38;
                            this.catchState = 0;
                            xc.logError(ba, BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
                            break;
                        case 38:
                            // On the next pass case -1 returns and the sub is finished.
                            this.state = -1;
                            this.catchState = 0;
                            break;
                    }
                } catch (Exception e) {
                    // A catchState of 0 means no handler is active, so the exception goes to the
                    // caller. Otherwise the handler state runs next and the exception is kept for
                    // LastException.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
		}
	}
}
