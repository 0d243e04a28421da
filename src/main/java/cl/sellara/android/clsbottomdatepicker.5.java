package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class clsbottomdatepicker extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public String _maincallbackprefix = "";
public Object _maincallbacktarget = null;
public asdraggablebottomcard _bottomcard = null;
public as_datepickertimeline _xdatetimeline = null;
public int pickerType = 0;
public int _type_datetime = 0;
public int _type_date = 0;
public int _type_time = 0;
public as_timerpicker _xtimepicker = null;

// Combines the selected date with the hour/minute labels; returns 0 if the labels are not ready or parsing fails.
public long getSelectedDateTime() throws Exception{
try {
if (hourLabel.IsInitialized() && minuteLabel.IsInitialized()) { 
if (pickerType==_type_datetime || pickerType==_type_time) {
// Parsed as a double and truncated, so "07" gives 7; non-numeric text throws and the method
// returns 0.
int _hour = (int)(Double.parseDouble(hourLabel.getText()));
// The hour label shows a 12-hour value; PM shifts it into 24-hour form.
if (amSelected==anywheresoftware.b4a.keywords.Common.False) { 
_hour = (int) (_hour+12);};
// Example: label "7" with PM and minutes "30" gives 19, padded to "19:30".
if (true) return anywheresoftware.b4a.keywords.Common.DateTime.DateTimeParse(xc.getDateFormat(ba),xc.padNumber(ba,BA.NumberToString(_hour),(int) (2))+":"+minuteLabel.getText());
 }else {
// Any picker type other than datetime or time gets a fixed 00:00 time.
if (true) return anywheresoftware.b4a.keywords.Common.DateTime.DateTimeParse(xc.getDateFormat(ba),"00:00");
 };
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
xc.logError(ba,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
 };
return 0L;
}
public String  _xampm_click() throws Exception{
if (_xtimepicker.IsInitialized()) { 
// Only a sender tagged "AM" selects AM; any other tag selects PM.
if ((((anywheresoftware.b4a.objects.LabelWrapper)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)))).getTag().equals((Object)("AM")))) { 
amView.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
amView.setColor(col.getInfoColor(ba));
amSelected = anywheresoftware.b4a.keywords.Common.True;
pmView.setTextColor(col.getMediumTextColor(ba));
pmView.setColor(col.getBrandColor(ba));
 }else {
pmView.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
pmView.setColor(col.getInfoColor(ba));
amSelected = anywheresoftware.b4a.keywords.Common.False;
amView.setTextColor(col.getMediumTextColor(ba));
amView.setColor(col.getBrandColor(ba));
 };
 };
// Recomputed after every tap, even when the time picker is not initialized.
_resultticks = getSelectedDateTime();
return "";
}
public String  _xdatetimeline_selecteddatechanged(long newTicks) throws Exception{
// Round-trips through the date text to drop the time of day.
selectedDate = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(anywheresoftware.b4a.keywords.Common.DateTime.Date(newTicks));
// The callback is raised only if the target has this sub with one parameter.
if (anywheresoftware.b4a.objects.B4XViewWrapper.XUI.SubExists(ba,_maincallbacktarget,_maincallbackprefix+"_cbDate",(int) (1))) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_maincallbacktarget,_maincallbackprefix+"_cbDate",(Object)(_xdatetimeline.getSelectedTime()));
 };
// A date-only picker reports the choice at once and closes the card.
if (pickerType==_type_date) { 
if (anywheresoftware.b4a.objects.B4XViewWrapper.XUI.SubExists(ba,_maincallbacktarget,_maincallbackprefix+"_BtnClick",(int) (2))) { 
// Reports True with midnight of the selected date.
try { anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_maincallbacktarget,_maincallbackprefix+"_BtnClick",(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.DateTimeParse(anywheresoftware.b4a.keywords.Common.DateTime.Date(selectedDate),"00:00")));
 } 
       catch (Exception e13) {
			ba.setLastException(e13);
xc.logError(ba,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
 };
 };
_bottomcard.setExpanded(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public String  _xtimehour_click() throws Exception{
_xtimepicker.setCurrentMode(_xtimepicker._getcurrentmode_hourselection());
_xtimepicker.refreshDisplay();
return "";
}
public String  _xtimeminute_click() throws Exception{
_xtimepicker.setCurrentMode(_xtimepicker._getcurrentmode_minuteselection());
_xtimepicker.refreshDisplay();
return "";
}
public String  _xtimepicker_selectedhour(int hour) throws Exception{
if (hourLabel.IsInitialized()) { 
// Set before recomputing so the result uses the new hour; 7 becomes "07".
hourLabel.setText(BA.ObjectToCharSequence(xc.padNumber(ba,BA.NumberToString(hour),(int) (2))));
_resultticks = getSelectedDateTime();
// Flashes the checked color back to the current color over 500 ms.
hourLabel.SetColorAnimated((int) (500),col.getCheckedColor(ba),hourLabel.getColor());
 };
return "";
}
}
