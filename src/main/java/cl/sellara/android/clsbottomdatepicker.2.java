package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

public class clsbottomdatepicker extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public String  _btntoday_click() throws Exception{
// The colour arrives as text. Parsing it as a double before the int cast also accepts decimal or
// exponent forms; non-numeric text throws NumberFormatException.
_xdatetimeline.getTodayView().Color = (int)(Double.parseDouble(col.getSubtitleColor(ba)));
_xdatetimeline.SetSelectedDate(xc.getCurrentMillis(ba));
// Refresh comes after the selection so the timeline redraws with both the new day and the today
// colour.
_xdatetimeline.Refresh();
int currentMode = mode;
// Only date-based modes are notified about the newly selected day
if (currentMode==_type_date || currentMode==_type_datetime) { 
// The clock is read a second time here, so the millis passed on can be slightly later than the
// value just selected.
_xdatetimeline_selecteddatechanged(xc.getCurrentMillis(ba));};
return "";
    }

    public String pickerTitle = "";
    public Object lock;
    public B4XViewWrapper view;
    public B4XViewWrapper contentView;
    public B4XViewWrapper.XUI xui;
    public Object tag;
    public asdraggablebottomcard bottomCard;
    public customlistview _listdata;
    public String dateFormat = "";
    public String timeFormat = "";
    public List items;
    public int _btn_success;
    public int _btn_danger;
    public int _btn_warning;
    public int _btn_info;
    public int _btn_dark;
    public int _btn_light;
    public as_datepickertimeline _xdatetimeline;
    public int mode;
    public int _type_datetime;
    public int _type_date;
    public int _type_time;
    public B4XViewWrapper timeView;
    public long minTime;
    public long maxTime;
    public long selectedTime;
    public as_timerpicker _xtimepicker;
    /**
     * Gives every field its starting value.
     */
    public String  _class_globals() throws Exception{
pickerTitle = "";
lock = new Object();
view = new B4XViewWrapper();
contentView = new B4XViewWrapper();
xui = new B4XViewWrapper.XUI();
tag = new Object();
bottomCard = new asdraggablebottomcard();
_listdata = new customlistview();
dateFormat = "";
timeFormat = "";
titleLabel = new clsbblabel();
subtitleLabel = new clsbblabel();
items = new List();
_btn_success = (int) (1);
_btn_danger = (int) (2);
_btn_warning = (int) (3);
_btn_info = (int) (4);
_btn_dark = (int) (5);
_btn_light = (int) (6);
enabled = true;
minDateSet = (long) (0);
maxDateSet = (long) (0);
_xdatetimeline = new as_datepickertimeline();
// Mode 0 equals _type_datetime, so a new picker starts in combined date-and-time mode.
mode = 0;
_type_datetime = (int) (0);
_type_date = (int) (1);
_type_time = (int) (2);
minuteStep = (int) (15);
timeView = new B4XViewWrapper();
autoClose = false;
twelveHour = false;
minTime = 0L;
maxTime = 0L;
selectedTime = 0L;
pad = 0;
// 23 is the last hour of a 24-hour day, which matches twelveHour starting false.
maxHour = (int) (23);
_xtimepicker = new as_timerpicker();
pickerView = new B4XViewWrapper();
okButton = new B4XViewWrapper();
cancelButton = new B4XViewWrapper();
hourPanel = new B4XViewWrapper();
minutePanel = new B4XViewWrapper();
visible = true;
return "";
    }

    public String  _designercreateview(Object _base,LabelWrapper _lbl,Map _props) throws Exception{
// Keeps the designer's tag and marks the base view as owned by this instance
view = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base);
tag = view.getTag();
view.setTag(this);
return "";
    }
}
