package cl.sellara.android;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class userinvitationsdetail extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public Common __c = null;
    public B4XViewWrapper panel = null;

    public clsbottomdatepicker datePicker = null;
    public long initialTime = 0L;
    public long selectedTime = 0L;

    public xc appUtils = null;

    // Resumable state machine for the end time picker: shows the date picker and waits for its result.
    public static class ResumableSub_clsEndTime_Click extends BA.ResumableSub {
        public ResumableSub_clsEndTime_Click(userinvitationsdetail parent, Object value) {
            this.parent = parent;
            this._value = value;
        }

        userinvitationsdetail parent;
        Object _value;
        boolean _result = false;
        long _dt = 0L;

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
                                break;
                            case 1:
                                state = 22;
                                // Every state from here until state 21 or 22 runs under this
                                // handler, so any failure is logged instead of thrown.
                                catchState = 21;
                                state = 3;
                                break;
                            case 3:
                                state = 4;
                                catchState = 21;
                                break;
                            case 4:
                                state = 7;
                                // An earlier picker's view is detached first, so repeated clicks
                                // don't stack pickers on the panel.
                                if (parent.datePicker.IsInitialized()) {
                                    state = 6;
                                }
                                break;
                            case 6:
                                state = 7;
                                parent.datePicker.view.RemoveViewFromParent();
                                break;
                            case 7:
                                state = 8;
                                // The "clsEnd" prefix makes the picker raise clsEnd_BtnClick,
                                // which the WaitFor below listens for by its lowercased name.
                                parent.datePicker._initialize(ba, parent, "clsEnd", parent.panel);
                                parent.datePicker._setMode(10);
                                parent.datePicker._setType(parent.datePicker._type_datetime);
                                parent.datePicker.endLabel = ("[FontAwesome=0xF274/] " + xc.translate(ba, "TAG.END"));
                                break;
                            case 8:
                                state = 11;
                                // Zero means no end time has been chosen yet, so the picker keeps
                                // its own default.
                                if (parent.selectedTime > 0L) {
                                    state = 10;
                                }
                                break;
                            case 10:
                                state = 11;
                                parent.datePicker._setDate(DateTime.DateParse(DateTime.Date(parent.selectedTime)));
                                parent.datePicker._setDateTime(DateTime.DateTimeParse(DateTime.Date(parent.selectedTime), DateTime.Time(parent.selectedTime)));
                                break;
                            case 11:
                                state = 12;
                                parent.datePicker.dialogView = xc.createDialogView(ba);
                                break;
                            case 12:
                                state = 15;
                                // The initial value is passed only when positive, so zero leaves
                                // the picker's initialValue untouched.
                                if (parent.initialTime > 0L) {
                                    state = 14;
                                }
                                break;
                            case 14:
                                state = 15;
                                parent.datePicker.initialValue = parent.initialTime;
                                break;
                            case 15:
                                state = 16;
                                parent.datePicker.reset();
                                // Sleep(0) gives the message loop one turn after reset before the
                                // picker is shown; execution resumes in state 23.
                                Common.Sleep(ba, this, 0);
                                this.state = 23;
                                return;
                            case 16:
                                state = 19;
                                if (_result) {
                                    state = 18;
                                }
                                break;
                            case 18:
                                state = 19;
                                // The time is stored only when confirmed, so a cancel keeps the
                                // previous selection and label.
                                parent.selectedTime = _dt;
                                parent.endMenuItem.setText(DateTime.Date(parent.selectedTime) + " " + DateTime.Time(parent.selectedTime));
                                break;
                            case 19:
                                state = 22;
                                break;
                            case 21:
                                state = 22;
                                // The catch target is cleared before logging, so an error while
                                // logging propagates instead of looping back here.
                                catchState = 0;
                                xc.logError(ba, BA.ObjectToString(Common.LastException(ba)));
                                break;
                            case 22:
                                state = -1;
                                this.catchState = 0;
                                break;
                            case 23:
                                state = 16;
                                parent.datePicker._show();
                                // The picker's event must pass a Boolean confirm flag and a Long
                                // ticks value in that order, since state 24 casts result[0] and
                                // result[1].
                                Common.WaitFor("clsend_btnclick", ba, this, null);
                                this.state = 24;
                                return;
                            case 24:
                                state = 16;
                                _result = (Boolean) result[0];
                                _dt = (Long) result[1];
                                break;
                            default:
                                break;
                        }
                    }
                } catch (Exception e) {
                    // With no catch target the exception propagates; otherwise it jumps to the
                    // catch state, which logs it and ends the sub.
                    if (catchState == 0) throw e;
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }
}
