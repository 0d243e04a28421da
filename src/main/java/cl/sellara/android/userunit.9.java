package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class userunit extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public Common __c = null;
public B4XViewWrapper contentView = null;
public Map controls = null;
public cl.sellara.android.xc appHelper = null;

// Shows the date picker and writes the chosen expiry date into the "calendar" menu item.
public static class ResumableSub_calendarOpen_Click extends BA.ResumableSub {

public ResumableSub_calendarOpen_Click(cl.sellara.android.userunit parent,Object _value) {
this.parent = parent;
this._value = _value;
}
cl.sellara.android.userunit parent;
Object _value;
boolean _result = false;
long _dt = 0L;
cl.sellara.android.clsmenuitem _menu = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
//try
this.state = 20;
this.catchState = 19;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 19;
if (true) break;

case 4:
//if
this.state = 7;
// Removing the earlier picker view before re-initializing keeps repeated opens from stacking
// several pickers on the content view.
if (parent.datePicker.IsInitialized()) { 
this.state = 6;
;}
if (true) break;

case 6:
this.state = 7;
parent.datePicker.pickerView.RemoveViewFromParent();
 if (true) break;

case 7:
this.state = 8;
// The event prefix "calendar" must match the "calendar_btnclick" wait below, or the sub never
// resumes.
parent.datePicker._initialize(ba,parent,"calendar",parent.contentView);
parent.datePicker.setDateFromType(parent.datePicker._type_date);
parent.datePicker.title = "[FontAwesome=0xF274/] "+xc.getString(ba,"DEVICECONFIG.EXPIRES");
parent.datePicker.isEmpty = true;
 if (true) break;

case 8:
//if
this.state = 11;
// An empty value leaves the picker empty; a non-empty value that DateParse rejects throws and ends
// up logged.
if (BA.ObjectToString(_value).equals("") == false) { 
this.state = 10;
;}
if (true) break;

case 10:
this.state = 11;
parent.datePicker.setDateValue(DateTime.DateParse(BA.ObjectToString(_value)));
 if (true) break;

case 11:
this.state = 12;
parent.datePicker.pickerContent = xc.createPickerView(ba);
parent.datePicker.reset();
// Yields to the message loop once, resuming at state 21.
Common.Sleep(ba,this,0);
this.state = 21;
return;
case 21:
this.state = 12;
;
parent.datePicker._show();
Common.WaitFor("calendar_btnclick", ba, this, (Object)(null));
this.state = 22;
return;
case 22:
this.state = 12;
// result[0] is the confirm flag and result[1] the chosen date in ticks.
_result = (Boolean) result[0];
_dt = (Long) result[1];
;
// A missing "calendar" entry yields null, and the call below then throws into the logging catch
// state.
_menu = (cl.sellara.android.clsmenuitem) parent.controls.Get((Object)("calendar"));
 if (true) break;

case 12:
//if
this.state = 17;
if (_result) { 
this.state = 14;
}else {
this.state = 16;
}if (true) break;

case 14:
this.state = 17;
_menu.setText(DateTime.Date(_dt));
_menu.setDescription(DateTime.Date(_dt));
 if (true) break;

case 16:
this.state = 17;
_menu.setText("");
_menu.setDescription("Indefinido");
 if (true) break;

case 17:
this.state = 20;
;
 if (true) break;

case 19:
this.state = 20;
this.catchState = 0;
xc.logError(ba,BA.ObjectToString(Common.LastException(ba)));
 if (true) break;

case 20:
this.state = -1;
this.catchState = 0;
;
if (true) break;

            }
        } catch (Exception e) {
            // catchState 0 means no enclosing try, so the exception propagates to the caller.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
public static class ResumableSub_DELETEUSER_Click extends BA.ResumableSub {

public ResumableSub_DELETEUSER_Click(cl.sellara.android.userunit parent) {
this.parent = parent;
}
cl.sellara.android.userunit parent;
Object _value = null;
String _url = "";
String _data = "";
cl.sellara.android.httpjob _joblocal = null;
Map _map1 = null;
cl.sellara.android.auxerror500 _auxerror = null;
}
}
