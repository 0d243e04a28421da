package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class userinvitationsadd extends B4AClass.ImplB4AClass implements BA.SubDelegator {
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper rootView = null;
public anywheresoftware.b4a.objects.collections.Map contactMap = null;
public long startMillis = 0L;
public long endMillis = 0L;
public cl.sellara.android.clsbottomdatepicker datePicker = null;
public cl.sellara.android.xc appUtils = null;

	/**
	 * Runs as a state machine: each resume call continues from the stored state until -1, so the
	 * Sleep and WaitFor below return and resume later.
	 */
	public static class ResumableSub_clsStartTime_Click2 extends BA.ResumableSub {
		public ResumableSub_clsStartTime_Click2(cl.sellara.android.userinvitationsadd parent,Object _value) {
			this.parent = parent;
			this._value = _value;
		}
		cl.sellara.android.userinvitationsadd parent;
		Object _value;
		boolean _result = false;
		long _dt = 0L;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            try {
        while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
                    //C
                    this.state = 1;
                    parent.prepareStartPicker();
if (true) break;

case 1:
//C
this.state = 29;
// Any exception from state 3 through 26 jumps to state 28, which logs it instead of propagating.
this.catchState = 28;
this.state = 3;
if (true) break;

case 3:
//try
this.state = 4;
this.catchState = 28;
 if (true) break;

case 4:
//if
this.state = 7;
if (parent.datePicker.IsInitialized()) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
// Detaches the previous picker's view before it is re-initialised, so reopening does not stack a
// second copy on rootView.
parent.datePicker.rootView.RemoveViewFromParent();
 if (true) break;

case 7:
//C
this.state = 8;
// The "clsStart" event prefix must match the "clsstart_btnclick" name awaited below.
parent.datePicker._initialize(ba,parent,"clsStart",parent.rootView);
parent.datePicker.setMode(5);
parent.datePicker.setType(parent.datePicker._type_datetime);
parent.datePicker.title = "[FontAwesome=0xF017/] "+xc._translate(ba,"TAG.START");
 if (true) break;

case 8:
//if
this.state = 11;
// A startMillis of 0 means no start chosen yet, so the picker keeps its own default.
if (parent.startMillis>0) { 
this.state = 10;
}if (true) break;

case 10:
//C
this.state = 11;
parent.datePicker.setDate(DateTime.DateParse(DateTime.Date(parent.startMillis)));
// Keeps the chosen time of day but places it on the current date.
parent.datePicker.setDateTime(DateTime.DateTimeParse(xc._currentdate(ba),DateTime.Time(parent.startMillis)));
 if (true) break;

case 11:
//C
this.state = 12;
parent.datePicker.currentMillis = xc._nowmillis(ba);
// latest selectable date: 30 days from now
parent.datePicker.maxDate = xc._nowmillis(ba)+2592000000L;
parent.datePicker.Refresh();
// Yields once to the message loop; execution continues at state 30.
parent.__c.Sleep(ba,this,0);
this.state = 30;
return;
case 30:
//C
this.state = 12;
parent.datePicker._show();
parent.__c.WaitFor("clsstart_btnclick", ba, this, null);
this.state = 31;
return;
case 31:
//if
this.state = 12;
_result = (Boolean) result[0];
_dt = (Long) result[1];
if (true) break;

case 12:
//if
this.state = 26;
// A false result (dismissed) leaves startMillis and both menu items unchanged.
if (_result) { 
this.state = 14;
}else {
this.state = 25;
}if (true) break;

case 14:
//C
this.state = 15;
parent.startMillis = _dt;

case 15:
//if
this.state = 18;
// Also true while endMillis is still 0, so a first start pick always seeds an end.
if (parent.endMillis<parent.startMillis) { 
this.state = 17;
}if (true) break;

case 17:
//C
this.state = 18;
parent.endMenuItem.setText(xc._translate(ba,"BTN.SELECT"));
parent.endMenuItem.value = parent.startMillis;
// Adds 3,600,000 ms, so a 10:00 start gives an 11:00 end.
parent.endMillis = parent.startMillis+1000*60*60;
parent.endMenuItem.hasError = parent.__c.False;
 if (true) break;

case 18:
//if
this.state = 23;
if (parent.contactMap.Get((Object)("allDay")).equals((Object)(parent.__c.False))) { 
this.state = 20;
}else {
this.state = 22;
}if (true) break;

case 20:
//C
this.state = 23;
parent.startMenuItem.setText(DateTime.Date(parent.startMillis)+" "+DateTime.Time(parent.startMillis));
 if (true) break;

case 22:
//C
this.state = 23;
parent.startMenuItem.setText(DateTime.Date(parent.startMillis));
 if (true) break;

case 23:
//C
this.state = 26;
 if (true) break;

case 25:
//C
this.state = 26;
 if (true) break;

case 26:
//C
this.state = 29;
 if (true) break;

case 28:
//C
this.state = 29;
this.catchState = 0;
xc._logerror(ba,BA.ObjectToString(parent.__c.LastException(ba)));
 if (true) break;

case 29:
//C
this.state = -1;
this.catchState = 0;
if (true) break;

default:
if (true) break;
    }
}
            } catch (Exception e) {
                // With catchState 0 the exception escapes; otherwise it is stored for
                // LastException and handled in that state.
                if (this.catchState == 0) {
                    throw e;
                }
                this.state = this.catchState;
                ba.setLastException(e);
            }
        }
}
}

public static class ResumableSub_initData extends BA.ResumableSub {
int limit178;
int limit196;
int step178;
int step196;
Map _propiedad = null;
clstitle _titlebar = null;
B4XViewWrapper _p2 = null;
B4XViewWrapper _p3 = null;
EditTextWrapper _et = null;
clscardnotice _notice = null;
PanelWrapper _p = null;
clssubtitle _subtitle = null;
xuilabel _statusfav = null;
clsbutton _btn = null;
List _indexerror = null;
clscheckbox _xcheckboxacceso = null;
LabelWrapper _lblacceso = null;
int _j = 0;
Map _sector = null;
B4XViewWrapper _p1 = null;
clsdrawpanellabel _sc = null;
List _accesos = null;
int _i = 0;
Map _acceso = null;
cl.sellara.android.userinvitationsadd parent;

public ResumableSub_initData(cl.sellara.android.userinvitationsadd parent) {
this.parent = parent;
}
}
}
