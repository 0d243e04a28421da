/*
 * Builds and drives a bottom-sheet date and time picker on B4A views. _initialize adds a hidden,
 * full-size overlay panel to a host view and seeds today's date and a rounded current time.
 * Setters such as _settype, _setdate, _settime and the show* flags adjust that state, and _prepare
 * then builds the rows of a custom list view (date timeline, clock with hour, minute and AM/PM
 * labels, button bar) inside a draggable bottom card, which _show reveals. selectedDate holds a
 * day at midnight and selectedTime holds full ticks, while the hour and minute labels and
 * amSelected hold what the user picked on the clock. Clicks and picker callbacks arrive by
 * event-name prefix, update these fields and _currentstate, and report to the caller's page
 * through delayed calls to <eventname>_BtnClick and <eventname>_cbDate before the card is
 * collapsed.
 */
package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import b4a.example.dateutils;
import java.lang.reflect.Method;
import java.util.HashMap;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.PanelWrapper;




/**
 * Each instance owns one overlay panel (view), one bottom card and the widgets that _prepare
 * builds, and callSub and the two inner resumable classes call back into it.
 */
public class clsbottomdatepicker extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * Map from sub name to method, loaded by reflection by the first instance and shared by every
     * later one, so the scan in innerInitialize runs only while this is still null.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA context on the first call only, then runs _class_globals to reset
     * the fields to their defaults. _initialize calls it before assigning anything, so values set
     * in _initialize survive and earlier ones do not.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.clsbottomdatepicker");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Under the shell-mode runtime check, _class_globals is invoked directly by reflection;
        // otherwise it is raised as the class_globals event.
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", clsbottomdatepicker.class).invoke(this, new Object [] {null});
		}
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Prefix for the page subs <eventname>_BtnClick and <eventname>_cbDate.
 */
public String _eventname = "";
/**
 * Page object on which those subs are checked with SubExists and called.
 */
public Object _masterpage = null;
public anywheresoftware.b4a.objects.B4XViewWrapper view = null;
public anywheresoftware.b4a.objects.B4XViewWrapper hostView = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public Object owner = null;
public asdraggablebottomcard bottomCard = null;
public b4a.example3.customlistview _listdata = null;
public String title = "";
public String footerText = "";
public clsbblabel titleView = null;
public clsbblabel footerView = null;
public anywheresoftware.b4a.objects.collections.List dateList = null;
public int _btn_success = 0;
public int _btn_danger = 0;
public int _btn_warning = 0;
public int _btn_info = 0;
public int _btn_dark = 0;
public int _btn_light = 0;
public boolean active = false;
/**
 * Set true by _btnclose_click and false by _btndelete_click.
 */
public Boolean _timeset = false;
public anywheresoftware.b4a.objects.B4XViewWrapper dialogView = null;
public anywheresoftware.b4a.objects.collections.Map config = null;
/**
 * Ticks of a day at midnight. Every setter shown cuts the time with DateParse(Date(...)) except
 * _setdate, which stores its value as given.
 */
public long selectedDate = 0L;
/**
 * Last combined ticks computed from the clock labels, or the date at midnight in date-only mode.
 * It is 0 after delete or when getSelectedDateTime fails.
 */
public long _currentstate = 0L;
public as_datepickertimeline _xdatetimeline = null;
/**
 * One of _type_datetime (0), _type_date (1) or _type_time (2). _prepare reads it once to decide
 * which rows to build, and the handlers read it again to decide what to report.
 */
public int pickerType = 0;
public int _type_datetime = 0;
public int _type_date = 0;
public int _type_time = 0;
/**
 * Step passed to xc._roundtime by _initialize and _settime. Changing it later does not re-round a
 * selectedTime already stored.
 */
public int timeStep = 0;
public anywheresoftware.b4a.objects.B4XViewWrapper _currentcaller = null;
public boolean _autoclose = false;
public boolean twelveHour = false;
public long minDateMillis = 0L;
public long maxDateMillis = 0L;
/**
 * Full ticks whose hour and minute seed the clock in _prepare and are added to selectedDate by
 * _getdatetime. Its date part is not used by either.
 */
public long selectedTime = 0L;
public int _numsteps = 0;
public int _stepsize = 0;
public as_timerpicker _xtimepicker = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnltop = null;
public anywheresoftware.b4a.objects.B4XViewWrapper amLabel = null;
public anywheresoftware.b4a.objects.B4XViewWrapper pmLabel = null;
public anywheresoftware.b4a.objects.B4XViewWrapper hourLabel = null;
public anywheresoftware.b4a.objects.B4XViewWrapper minuteLabel = null;
/**
 * True while the AM label is highlighted. getSelectedDateTime uses it to turn the 12-hour label
 * value back into a 24-hour hour.
 */
public boolean amSelected = false;
public boolean showDeleteButton = false;
public boolean showTodayButton = false;
public boolean showCancel = false;
public String _oktext = "";
/**
 * Handed unchanged to the time picker's setPickerValue in _prepare.
 */
public long timePickerValue = 0L;
public clsbblabel footerCard = null;
/**
 * The one pending one-second timer started after a minute is picked. It is replaced on each new
 * pick, and the old one is disabled.
 */
public anywheresoftware.b4a.objects.Timer _minutetimer = null;
/**
 * ResumableSub_ShakeView moves nothing unless this is true, and _class_globals leaves it false.
 */
public boolean _shakeenabled = false;
public dateutils _dateutils = null;
public main _main = null;
public xc _xc = null;
public col _col = null;
public firebasemessaging _firebasemessaging = null;
public keeprunningservice _keeprunningservice = null;
public starter _starter = null;
public b4xpages _b4xpages = null;
public b4xcollections _b4xcollections = null;
public base64encodedecodeimage _base64encodedecodeimage = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
/**
 * Resize callback reachable through callSub by name. It returns without changing any layout.
 */
public String  _base_resize(double _width,double _height) throws Exception{
return "";
}
public String  _btnclose_click() throws Exception{
 // Stores the picked ticks and reports the date part of the initial state with the picked time
_currentstate = (pickerType==_type_date) ? DateTime.DateParse(DateTime.Date(selectedDate)) : getSelectedDateTime();
_timeset = true;
// The page is notified only if it has a two-argument sub named <eventname>_BtnClick. The call is
// delayed, so it runs after this handler and the collapse below have finished.
if (_xui.SubExists(ba,_masterpage,_eventname+"_BtnClick",(int) (2))) { 
// DateTimeParse rebuilds ticks from two formatted strings, so the date comes from selectedDate
// and only the time comes from the picker, and it depends on the current DateFormat and TimeFormat
// parsing back what they produce.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_masterpage,(_eventname+"_BtnClick"),(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.DateTimeParse(anywheresoftware.b4a.keywords.Common.DateTime.Date(selectedDate),anywheresoftware.b4a.keywords.Common.DateTime.Time(_currentstate))));
 };
// Collapses the card whether or not the page had a handler.
bottomCard.setExpanded(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public String  _btndelete_click() throws Exception{
 // Clears the picked time and reports it with a false flag
_currentstate = (long) (0);
_timeset = false;
if (_xui.SubExists(ba,_masterpage,_eventname+"_BtnClick",(int) (2))) { 
// With _currentstate at 0, DateTime.Time(0) formats tick zero, so the reported time part is
// whatever tick zero shows in the device time zone, joined to selectedDate's day.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_masterpage,(_eventname+"_BtnClick"),(Object)(anywheresoftware.b4a.keywords.Common.False),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.DateTimeParse(anywheresoftware.b4a.keywords.Common.DateTime.Date(selectedDate),anywheresoftware.b4a.keywords.Common.DateTime.Time(_currentstate))));
 };
bottomCard.setExpanded(anywheresoftware.b4a.keywords.Common.False);
return "";
}

    public String  _btntoday_click() throws Exception{
// The colour is turned into text, parsed as a double and cast back to int before being assigned to
// today's cell.
_xdatetimeline.getTodayView().Color = (int)(Double.parseDouble("" + col.getSubtitleColor(ba)));
// The timeline receives the full current ticks. The date handler below strips the time before
// storing selectedDate.
_xdatetimeline.SetSelectedDate(xc.getCurrentMillis(ba));
_xdatetimeline.Refresh();
int currentMode = pickerType;
// Only date-based modes are notified about the newly selected day
if (currentMode==_type_date || currentMode==_type_datetime) { 
// In date-only mode this path also sends _BtnClick and collapses the card, so Today confirms at
// once. In combined mode it only updates selectedDate and sends _cbDate, and in time-only mode
// only the timeline changes.
_xdatetimeline_selecteddatechanged(xc.getCurrentMillis(ba));};
return "";
    }

    /**
     * Resets the fields to defaults and fixes the mode constants 0, 1 and 2 and the button style
     * numbers 1 to 6. _initialize afterwards overwrites active, selectedDate, selectedTime, view
     * and owner.
     */
    public String  _class_globals() throws Exception{
_eventname = "";
_masterpage = new Object();
view = new B4XViewWrapper();
hostView = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
owner = new Object();
bottomCard = new asdraggablebottomcard();
_listdata = new customlistview();
title = "";
footerText = "";
titleView = new clsbblabel();
footerView = new clsbblabel();
dateList = new List();
_btn_success = (int) (1);
_btn_danger = (int) (2);
_btn_warning = (int) (3);
_btn_info = (int) (4);
_btn_dark = (int) (5);
_btn_light = (int) (6);
active = true;
selectedDate = (long) (0);
_currentstate = (long) (0);
_xdatetimeline = new as_datepickertimeline();
// Mode 0 equals _type_datetime, so a new picker starts in combined date-and-time pickerType.
pickerType = 0;
_type_datetime = (int) (0);
_type_date = (int) (1);
_type_time = (int) (2);
// Default rounding step of 15, which is the value _initialize always uses because this reset runs
// just before it.
timeStep = (int) (15);
_currentcaller = new B4XViewWrapper();
_autoclose = false;
twelveHour = false;
minDateMillis = 0L;
maxDateMillis = 0L;
selectedTime = 0L;
// config is created but not initialized here, so _prepare reads minDate from it only after a
// caller initializes and fills it.
config = new Map();
_numsteps = 0;
_stepsize = (int) (23);
_xtimepicker = new as_timerpicker();
_pnltop = new B4XViewWrapper();
amLabel = new B4XViewWrapper();
pmLabel = new B4XViewWrapper();
hourLabel = new B4XViewWrapper();
minuteLabel = new B4XViewWrapper();
amSelected = true;
return "";
    }

    public String  _designercreateview(Object _base,LabelWrapper _lbl,Map _props) throws Exception{
// Keeps the designer's owner and marks the base view as owned by this instance
view = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base);
owner = view.getTag();
view.setTag(this);
return "";
    }
    public B4XViewWrapper badgeView = null;

    /**
     * Builds the whole sheet from the current state, so it must run after _initialize and after
     * _settype, _setdate, _settime, the title and footer text and the show* flags. Rows are
     * appended to _listdata in order and the list height is grown by each row's height by hand.
     * Any exception is stored, shown through xc.showError and swallowed, returning "" with
     * whatever was built so far.
     */
    public String _prepare() throws Exception {
        try {
            // Only minDate comes from config; maxDateMillis keeps whatever the field already
            // holds.
            if (config.IsInitialized()) minDateMillis = BA.ObjectToLongNumber(config.Get("minDate"));
            footerCard = xc.createBottomCard(ba, footerCard, footerText);

            PanelWrapper panel_backcolor = new PanelWrapper();
            // panel_backcolor is never added to a view. It only carries a height: the card's
            // header height, and one third of it is added to the body at the end.
            panel_backcolor = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba, "").getObject());

            if (!(title.equals(""))) {
                titleView._initialize(ba, this, "");

                // The title wraps within the row width less 20 dip. The header height then becomes
                // the title height plus 50 dip, leaving room for the 30 dip top offset the title
                // gets in the header.
                titleView._maxwidth = xc.scaledDp(ba, 100.0) - Common.DipToCurrent(20);
                titleView._wordwrap = true;
                titleView.BGColor = col.getBrandColor(ba);

                // The info colour's hex text loses its first two characters before it goes into
                // the BBCode Color tag.
                titleView._setbbcodetext("[Color=#" + Common.SmartStringFormatter("", col.colorToHex(ba, col.getInfoColor(ba)).substring(2)) + "][Font=bold size=" + Common.SmartStringFormatter("", xc.normalTextSize) + "]" + Common.SmartStringFormatter("", title) + "[/Font][/Color]");

                panel_backcolor.setHeight(titleView.getHeight() + Common.DipToCurrent(50));
            };

            if (footerText.equals("")) {
            };

            panel_backcolor.setColor(col.getBrandColor(ba));

            PanelWrapper panel_headerheight = new PanelWrapper();
            panel_headerheight = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba, "").getObject());

            panel_headerheight.setColor(col.getBrandColor(ba));
            // All rows below are added to the list view this layout provides, so the later
            // _listdata calls depend on this load.
            panel_headerheight.LoadLayout("xListData", ba);

            // The list starts 1 dip tall at full row width. For example, date-only mode with no
            // footer reaches 1 + 10 (spacer) + 100 (timeline) + the divider spacer + the button
            // bar.
            _listdata._asview().SetLayoutAnimated(0, 0, 0, xc.scaledDp(ba, 100.0), Common.DipToCurrent(1));

            _listdata._base_resize(_listdata._asview().getWidth(), _listdata._asview().getHeight());

            _listdata._asview().setColor(col.getBrandColor(ba));

            // Footer block: footerView's view sits 10 dip from the left in a row as tall as it,
            // followed by a 10 dip brand-coloured spacer.
            if (!(footerText.equals(""))) {
                B4XViewWrapper headerPanel = new B4XViewWrapper();
                headerPanel = B4XViewWrapper.XUI.CreatePanel(ba, "");

                headerPanel.SetLayoutAnimated(0, 0, 0, xc.scaledDp(ba, 100.0), footerView._getview().getHeight());
                headerPanel.AddView(footerView._getview().getObject(), Common.DipToCurrent(10), 0, footerView._getview().getWidth(), footerView._getview().getHeight());
                _listdata._add(headerPanel, "");
                // Here the list height is set, not increased, to the footer's bottom edge.
                _listdata._asview().setHeight(footerView._getview().getHeight() + footerView._getview().getTop());
                _listdata._base_resize(_listdata._asview().getWidth(), _listdata._asview().getHeight());

                headerPanel.setColor(col.getBrandColor(ba));

                B4XViewWrapper spacer = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), xc.createSpacer(ba, Common.DipToCurrent(10)).getObject());
                _listdata._add(spacer, "");
                _listdata._asview().setHeight(_listdata._asview().getHeight() + Common.DipToCurrent(10));
                _listdata._getpanel(_listdata._getsize() - 1).setColor(col.getBrandColor(ba));
            }

            // Date rows: a 10 dip spacer, then a 100 dip panel that loads xDateTimeline. Errors
            // while configuring the timeline are shown but do not stop the rest of the build.
            if (pickerType == _type_datetime || pickerType == _type_date) {
                // Separador antes del selector de fechas
                B4XViewWrapper spacer = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), xc.createSpacer(ba, Common.DipToCurrent(10)).getObject());
                _listdata._add(spacer, "");
                _listdata._asview().setHeight(_listdata._asview().getHeight() + Common.DipToCurrent(10));
                _listdata._getpanel(_listdata._getsize() - 1).setColor(col.getBrandColor(ba));

                B4XViewWrapper _pnltline = new B4XViewWrapper();

                _pnltline = B4XViewWrapper.XUI.CreatePanel(ba, "");
                _pnltline.SetLayoutAnimated(0, 0, 0, xc.scaledDp(ba, 100.0), Common.DipToCurrent(100));

                _listdata._add(_pnltline, "");
                _listdata._asview().setHeight(_listdata._asview().getHeight() + _pnltline.getHeight());

                try {
                    _pnltline.LoadLayout("xDateTimeline", ba);
                    // Zero or negative bounds leave the timeline's own minimum and maximum in
                    // place.
                    if (minDateMillis > 0) {
                        _xdatetimeline.setMinDate(minDateMillis);
                    }
                    if (maxDateMillis > 0) {
                        _xdatetimeline.setMaxDate(maxDateMillis);
                    }
                    // _initialize always stores a positive selectedDate, so the else branch runs
                    // only when selectedDate was set to 0 afterwards.
                    if (selectedDate > 0) {
                        _xdatetimeline.setSelectedDate(selectedDate);
                        _xdatetimeline.setCurrentDate(selectedDate);
                    } else {
                        // In this branch selectedDate gets today's midnight, while the timeline is
                        // given the full current ticks.
                        selectedDate = DateTime.DateParse(DateTime.Date(xc.currentMillis(ba)));
                        _xdatetimeline.setSelectedDate(xc.currentMillis(ba));
                        _xdatetimeline.setCurrentDate(xc.currentMillis(ba));
                    }
                    _xdatetimeline.setWeekNames(_xdatetimeline._createasdatepickertimeline_weeknameshort("Lun", "Mar", "Mie", "Jue", "Vie", "Sáb", "Dom"));
                    _xdatetimeline.setMonthNames(_xdatetimeline._createasdatepickertimeline_monthnameshort("Ene", "Feb", "Mar", "Abr", "May", "Jun", "Jul", "Ago", "Sep", "Oct", "Nov", "Dic"));
                    _xdatetimeline.getBodyProperties().DateTextColor = col.getInfoColor(ba);
                    _xdatetimeline.getBodyProperties().MonthTextColor = col.getRadioColor(ba);
                    _xdatetimeline.getBodyProperties().WeekDayTextColor = col.getRadioColor(ba);
                    _xdatetimeline.getBodyProperties().WeekDayTextFont = xc.makeFont(ba, xc.smallTextSize);
                    _xdatetimeline.getBodyProperties().MonthTextFont = xc.makeFont(ba, xc.smallTextSize);
                    _xdatetimeline.getBodyProperties().DateTextFont = xc.dateFont(ba, (float) (xc.largeTextSize * 1.2));
                    _xdatetimeline.getDateProperties().Color = (int) Double.parseDouble("" + col.getSubtitleColor(ba));
                    _xdatetimeline.getBodyProperties().CurrentDateColor = col.getDarkSurfaceColor(ba);
                    _xdatetimeline.getBodyProperties().BodyColor = col.getBrandColor(ba);
                    _xdatetimeline.applyBodyProperties();
                } catch (Exception e) {
                    ba.setLastException(e);
                    xc.showError(ba, BA.ObjectToString(Common.LastException(ba)));
                }
                _pnltline.setColor(Colors.Transparent);
            }

            // Clock block for combined and time-only modes. The panel starts at the clock size
            // plus 45 dip and later grows by the measured label height plus 20 dip.
            if (pickerType == _type_datetime || pickerType == _type_time) {
                B4XViewWrapper pnltimepicker = new B4XViewWrapper();
                pnltimepicker = B4XViewWrapper.XUI.CreatePanel(ba, "");
                pnltimepicker.SetLayoutAnimated(0, 0, 0, xc.scaledDp(ba, 100.0), xc.scaledDp(ba, 65) + Common.DipToCurrent(45));

                B4XViewWrapper pnlclock = new B4XViewWrapper();
                pnlclock = B4XViewWrapper.XUI.CreatePanel(ba, "");
                pnltimepicker.AddView((View) pnlclock.getObject(), (int) (xc.scaledDp(ba, 35) / 2.0), Common.DipToCurrent(20), xc.scaledDp(ba, 65), xc.scaledDp(ba, 65));

                // Circular background behind the clock
                B4XViewWrapper pnlbackground = new B4XViewWrapper();
                pnlbackground = B4XViewWrapper.XUI.CreatePanel(ba, "");
                // The background extends 10 dip past the clock on every side. A corner radius of
                // half its width makes it a circle, since the clock panel is square.
                pnltimepicker.AddView((View) pnlbackground.getObject(), pnlclock.getLeft() - Common.DipToCurrent(10), pnlclock.getTop() - Common.DipToCurrent(10), pnlclock.getWidth() + Common.DipToCurrent(20), pnlclock.getHeight() + Common.DipToCurrent(20));
                pnlbackground.SetColorAndBorder(col.getFocusColor(ba), 0, 0, (int) (pnlbackground.getWidth() / 2.0));

                // Vertical position of the hour and minute row: 10 dip below the clock's bottom
                // edge. It is read before the layout loads, so it depends only on the AddView
                // geometry.
                int hourcontent = pnlclock.getHeight() + pnlclock.getTop() + Common.DipToCurrent(10);

                pnlclock.LoadLayout("xTimePicker", ba);
                pnlclock.SetColorAndBorder(Colors.Transparent, 0, 0, 0);
                _xtimepicker.panelView.SetColorAndBorder(Colors.Transparent, 0, 0, 0);
                _xtimepicker.setBackgroundColor(Colors.Transparent);
                _xtimepicker.setTextColor(col.getInfoColor(ba));
                _xtimepicker.setClockColor(col.getTransparentColor(ba));
                _xtimepicker.setSelectorColor(col.getTransparentColor(ba));
                _xtimepicker.setTextSize((int) xc.smallTextSize);
                _xtimepicker.setSelectorPadding(Common.DipToCurrent(5));
                // The picker starts in hour selection and 12-hour format, matching the hour label,
                // which also shows 12-hour values.
                _xtimepicker.switchMode(_xtimepicker._getcurrentmode_hourselection());
                _xtimepicker.setPickerValue(timePickerValue);
                _xtimepicker.setTimeFormat(_xtimepicker._gettimeformat_12h());
                _xtimepicker.refreshView();
                pnlclock.BringToFront();

                // lblhour is never added to a view. It is only measured so that the real hour and
                // minute labels can be sized to fit "00" in the large time font, plus 20 dip wide
                // and 30 dip tall.
                xuilabel lblhour = new xuilabel();
                lblhour._initialize(ba, this, "", Common.createMap(new Object[]{"TextColor", col.getMutedTextColor(ba), "Font", xc.timeFont(ba, (float) (xc.normalTextSize * 1.5)), "Text", "00", "Extend", "NONE", "SingleLine", true}));
                pnltimepicker.setHeight(pnltimepicker.getHeight() + lblhour._getheight() + Common.DipToCurrent(20));

                xuilabel lblseparator = new xuilabel();
                lblseparator._initialize(ba, this, "", Common.createMap(new Object[]{"TextColor", col.getMutedTextColor(ba), "Font", xc.timeFont(ba, xc.normalTextSize), "Text", ":", "Extend", "NONE", "SingleLine", true}));

                // The separator is centred on x = scaledDp(50).
                pnltimepicker.AddView((View) lblseparator._getview().getObject(), (int) ((double) xc.scaledDp(ba, 50.0) - lblseparator._getwidth() / 2.0), hourcontent + Common.DipToCurrent(5), lblseparator._getwidth(), lblseparator._getheight());

                LabelWrapper lblhour2 = new LabelWrapper();
                // The event name xTimeHour routes taps to _xtimehour_click, and xTimeMinute below
                // does the same for _xtimeminute_click.
                lblhour2.Initialize(ba, "xTimeHour");
                // Left edge = separator left − measured width − 22 dip and width = measured width
                // + 20 dip, so the right edge ends 2 dip before the separator. The minute label
                // mirrors this 2 dip after it.
                pnltimepicker.AddView((View) (hourLabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), lblhour2.getObject())).getObject(), lblseparator._getleft() - lblhour._getwidth() - Common.DipToCurrent(22), hourcontent + Common.DipToCurrent(5), lblhour._getwidth() + Common.DipToCurrent(20), lblhour._getheight() + Common.DipToCurrent(30));

                hourLabel.setFont(xc.timeFont(ba, (float) (xc.normalTextSize * 1.5)));
                hourLabel.setText(BA.ObjectToCharSequence("00"));
                hourLabel.SetTextAlignment("CENTER", "CENTER");
                hourLabel.setTextColor(col.getContrastTextColor(ba));
                hourLabel.SetColorAndBorder(col.getFocusColor(ba), 0, 0, Common.DipToCurrent(10));

                LabelWrapper lblminute2 = new LabelWrapper();
                lblminute2.Initialize(ba, "xTimeMinute");
                pnltimepicker.AddView((View) (minuteLabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), lblminute2.getObject())).getObject(), lblseparator._getright() + Common.DipToCurrent(2), hourLabel.getTop(), lblhour._getwidth() + Common.DipToCurrent(20), lblhour._getheight() + Common.DipToCurrent(30));

                minuteLabel.setFont(xc.timeFont(ba, (float) (xc.normalTextSize * 1.5)));
                minuteLabel.setText(BA.ObjectToCharSequence("00"));
                minuteLabel.SetTextAlignment("CENTER", "CENTER");
                minuteLabel.setTextColor(col.getContrastTextColor(ba));
                minuteLabel.SetColorAndBorder(col.getFocusColor(ba), 0, 0, Common.DipToCurrent(10));

                // Center the separator vertically on the minute label
                lblseparator._settop((int) (minuteLabel.getTop() + (minuteLabel.getHeight() - lblseparator._getheight()) / 2.0));

                _listdata._add(pnltimepicker, "");
                _listdata._asview().setHeight(_listdata._asview().getHeight() + pnltimepicker.getHeight());

                // The picker gets the 24-hour hour of selectedTime, while the label below gets its
                // 12-hour form.
                _xtimepicker.setHour(DateTime.GetHour(selectedTime));
                _xtimepicker.setMinute(DateTime.GetMinute(selectedTime));

                int _hours = DateTime.GetHour(selectedTime);
                // This converts the hour to 12-hour form. For example 13 shows "01" and 23 shows
                // "11", 12 stays "12", and hour 0 shows "12" (12 AM).
                if (_hours > 12) {
                    _hours = _hours - 12;
                } else if (_hours == 0) {
                    _hours = 12;
                }
                hourLabel.setText(BA.ObjectToCharSequence(xc.padLeft(ba, BA.NumberToString(_hours), 2)));

                minuteLabel.setText(BA.ObjectToCharSequence(xc.padLeft(ba, BA.NumberToString(DateTime.GetMinute(selectedTime)), 2)));

                LabelWrapper lblfirst = new LabelWrapper();
                // The AM and PM labels share the xAMPM event. The tags "AM" and "PM" set below are
                // how _xampm_click tells them apart.
                lblfirst.Initialize(ba, "xAMPM");
                // AM sits 5 dip to the right of the minute label, filling its top half less 2 dip.
                // PM fills the bottom half the same way, leaving a 4 dip gap between them.
                pnltimepicker.AddView((View) (amLabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), lblfirst.getObject())).getObject(), minuteLabel.getLeft() + minuteLabel.getWidth() + Common.DipToCurrent(5), minuteLabel.getTop(), Common.DipToCurrent(50), (int) (minuteLabel.getHeight() / 2.0 - Common.DipToCurrent(2)));
                amLabel.setFont(xc.timeFont(ba, xc.smallTextSize));
                amLabel.setText(BA.ObjectToCharSequence("AM"));
                amLabel.setTag("AM");
                amLabel.SetTextAlignment("CENTER", "CENTER");
                amLabel.setTextColor(col.getContrastTextColor(ba));
                amLabel.SetColorAndBorder(col.getFocusColor(ba), 0, 0, Common.DipToCurrent(10));

                LabelWrapper lblsecond = new LabelWrapper();
                lblsecond.Initialize(ba, "xAMPM");
                pnltimepicker.AddView((View) (pmLabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), lblsecond.getObject())).getObject(), minuteLabel.getLeft() + minuteLabel.getWidth() + Common.DipToCurrent(5), (int) (minuteLabel.getTop() + minuteLabel.getHeight() / 2.0 + Common.DipToCurrent(2)), Common.DipToCurrent(50), (int) (minuteLabel.getHeight() / 2.0 - Common.DipToCurrent(2)));

                pmLabel.setFont(xc.timeFont(ba, xc.smallTextSize));
                pmLabel.setText(BA.ObjectToCharSequence("PM"));
                pmLabel.setTag("PM");
                pmLabel.SetTextAlignment("CENTER", "CENTER");
                pmLabel.setTextColor(col.getContrastTextColor(ba));
                pmLabel.SetColorAndBorder(col.getFocusColor(ba), 0, 0, Common.DipToCurrent(10));

                // The highlight follows the hour of selectedTime: 0 to 11 selects AM, 12 to 23
                // selects PM, and amSelected is set to match.
                if ((DateTime.GetHour(selectedTime)) < 12) {
                    amLabel.setTextColor(Colors.White);
                    amLabel.setColor(col.getAccentColor(ba));
                    amSelected = true;
                    pmLabel.setTextColor(col.getContrastTextColor(ba));
                    pmLabel.setColor(col.getFocusColor(ba));
                }
                else {
                    pmLabel.setTextColor(Colors.White);
                    pmLabel.setColor(col.getAccentColor(ba));
                    amSelected = false;
                    amLabel.setTextColor(col.getContrastTextColor(ba));
                    amLabel.setColor(col.getFocusColor(ba));
                }
            }

            B4XViewWrapper.XUI.CreatePanel(ba, "");
            // Divider row: the list grows by the spacer's own height before the spacer is
            // inserted.
            B4XViewWrapper spacer = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), xc.createSpacer(ba, Common.DipToCurrent(20)).getObject());
            _listdata._asview().setHeight(_listdata._asview().getHeight() + spacer.getHeight());
            _listdata._add(spacer, "");

            // Divider line across the middle of the spacer
            LabelWrapper lblxline = new LabelWrapper();
            lblxline.Initialize(ba, "");
            spacer.AddView(lblxline.getObject(), 0, (int) (spacer.getHeight() / 2.0), xc.scaledDp(ba, 100.0), Common.DipToCurrent(1));
            spacer.setColor(col.getBrandColor(ba));
            lblxline.setColor(col.getDividerColor(ba));

            B4XViewWrapper bnapanel = new B4XViewWrapper();
            bnapanel = B4XViewWrapper.XUI.CreatePanel(ba, "");

            clsdrawpanel btn1 = new clsdrawpanel();
            clsbutton btn3 = new clsbutton();
            clsbutton btn2 = new clsbutton();
            clsbutton btn4 = new clsbutton();

            // btn5 is only measured. Twice its width sets the width of the close, delete and today
            // buttons, and it uses the same text resource as the close button.
            xuilabel btn5 = new xuilabel();
            btn5._initialize(ba, this, "btnAction", Common.createMap(new Object[]{"Text", xc.getStringRes(ba, 984544), "TextColor", col.getAccentColor(ba), "Font", xc.buttonFont(ba, xc.normalTextSize), "Extend", "NONE", "SingleLine", true}));

            // The prefix btnClose routes to _btnclose_click; btnDelete and btnToday below reach
            // _btndelete_click and _btntoday_click.
            btn4._initialize(ba, this, "btnClose");
            btn4.setText(xc.getStringRes(ba, 984544));
            btn4.setFont(xc.buttonFont(ba, xc.normalTextSize));
            btn4.setButtonStyle(btn4._btn_transparent);
            btn4.setWidth(btn5._getwidth() * 2);
            btn4.draw();

            // Close is right-aligned with a 20 dip margin, delete sits 20 dip from the left, and
            // today is centred.
            bnapanel.AddView((View) btn4.getView().getObject(), xc.scaledDp(ba, 100.0) - btn4.getWidth() - Common.DipToCurrent(20), 0, btn4.getWidth(), btn4.getHeight());

            btn4.textLabel.setTextColor(main._layoutsuffix.equals("LIGHT") ? col.getAccentColor(ba) : col.getInfoColor(ba)); // the night's purple is lost on its sheet

            // The bar ends 10 dip below the close button, or 10 dip below the Today caption when
            // that is shown.
            bnapanel.setHeight(btn4.getBottom() + Common.DipToCurrent(10));

            // Delete is offered only when showDeleteButton is set and a date is part of the
            // picker.
            if (showDeleteButton) {
                if (pickerType == _type_datetime || pickerType == _type_date) {
                    btn3._initialize(ba, this, "btnDelete");
                    btn3.setText(xc.getStringRes(ba, 983476));
                    btn3.setFont(xc.buttonFont(ba, xc.normalTextSize));
                    btn3.setButtonStyle(btn3._btn_transparent);
                    btn3.setWidth(btn5._getwidth() * 2);
                    btn3.draw();

                    bnapanel.AddView((View) btn3.getView().getObject(), Common.DipToCurrent(20), 0, btn3.getWidth(), btn3.getHeight());
                }
            }

            if (showTodayButton) {
                btn2._initialize(ba, this, "btnToday");
                btn2.setText(xc.getStringRes(ba, 983286));
                btn2.setFont(xc.buttonFont(ba, xc.normalTextSize));
                btn2.setButtonStyle(btn2._btn_transparent);
                btn2.setWidth(btn5._getwidth() * 2);
                btn2.draw();

                bnapanel.AddView((View) btn2.getView().getObject(), (int) ((xc.scaledDp(ba, 100.0) - btn2.getWidth()) / 2.0), 0, btn2.getWidth(), btn2.getHeight());

                // btn1 uses the same btnToday event, so tapping the caption under the button acts
                // like the button.
                btn1._initialize(ba, this, "btnToday");
                btn1.draw("Hoy", xc.captionFont(ba, xc.smallTextSize), col.getInfoColor(ba));

                bnapanel.AddView((View) btn1.getView().getObject(), (int) ((xc.scaledDp(ba, 100.0) - btn1.getWidth()) / 2.0), Common.DipToCurrent(3) + btn2.getBottom(), btn1.getWidth(), btn1.getHeight());

                bnapanel.setHeight(btn1.getBottom() + Common.DipToCurrent(10));
            }

            _listdata._add(bnapanel, "");
            _listdata._asview().setHeight(_listdata._asview().getHeight() + bnapanel.getHeight());
            _listdata._getpanel(_listdata._getsize() - 1).setColor(col.getBrandColor(ba));
            _listdata._base_resize(_listdata._asview().getWidth(), _listdata._asview().getHeight());

            // Body height is the list height plus one third of the header height.
            panel_headerheight.setHeight((int) (_listdata._asview().getHeight() + panel_backcolor.getHeight() / 3.0));

            if (main._layoutsuffix.equals("LIGHT")) {
                bottomCard.setBackgroundAlpha(50);
            } else {
                bottomCard.setBackgroundAlpha(0);
            }
            // The card is created over the overlay view. Both of its first two height arguments
            // are the body height less main._refreshcount, the header height comes from
            // panel_backcolor, and the width is the overlay's width.
            bottomCard.create(view, panel_headerheight.getHeight() - main._refreshcount, panel_headerheight.getHeight() - main._refreshcount, panel_backcolor.getHeight(), view.getWidth(), bottomCard._orientation_left());
            bottomCard._setcornerradius_header(Common.DipToCurrent(20));
            bottomCard._g_hide_duration = 200;

            bottomCard.getHeaderPanel().AddView(titleView._getview().getObject(), Common.DipToCurrent(10), Common.DipToCurrent(30), titleView._getview().getWidth(), titleView._getview().getHeight());

            LabelWrapper lbl = new LabelWrapper();
            lbl.Initialize(ba, "");
            badgeView = new B4XViewWrapper();
            badgeView = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), lbl.getObject());

            // A 6 dip tall strip with 3 dip corners, so its ends are fully rounded, placed
            // scaledDp(40) across and 5 dip down in the header.
            bottomCard.getHeaderPanel().AddView((View) badgeView.getObject(), xc.scaledDp(ba, 40.0), Common.DipToCurrent(5), xc.scaledDp(ba, 20.0), Common.DipToCurrent(6));
            badgeView.SetColorAndBorder(col.getInfoColor(ba), 0, 0, Common.DipToCurrent(3));

            _listdata._asview().setColor(col.getBrandColor(ba));
            // Body content is added at the device's layout width rather than the overlay's width.
            bottomCard.getBodyPanel().AddView(panel_headerheight.getObject(), 0, 0, Common.GetDeviceLayoutValues(ba).Width, panel_headerheight.getHeight());
            bottomCard.getBodyPanel().setColor(col.getBrandColor(ba));
            bottomCard.getHeaderPanel().setColor(col.getBrandColor(ba));
            bottomCard.getBase().setColor(Colors.Transparent);

            if (btn5.IsInitialized()) {
                btn5._getview().BringToFront();
            }
            return "";
        } catch (Exception e) {
            ba.setLastException(e);
            xc.showError(ba, BA.ObjectToString(Common.LastException(ba)));
            return "";
        }
    }

    public int configValue = 0;

    /**
     * Returns the day as stored, with no time part unless _setdate was given one.
     */
    public long _getdate() throws Exception {
        return selectedDate;
    }

    // Selected date combined with the hour and minute of the selected time.
    public long _getdatetime() throws Exception {
        // Example: selectedDate at midnight plus a selectedTime of 14:37 gives that day at 14:37,
        // and seconds are dropped. It reads selectedTime, not the clock labels, so picks made on
        // the clock do not appear here.
        dateutils._period period = new dateutils._period();
        period.Minutes = DateTime.GetMinute(selectedTime);
        period.Hours = DateTime.GetHour(selectedTime);
        long start = selectedDate;
        return dateutils._addperiod(ba, start, period);
    }

    public boolean _getisopen() throws Exception {
        return bottomCard._getisopen();
    }

    /**
     * Returns the ticks as rounded by _settime or _initialize; picks made on the clock do not
     * change it.
     */
    public long _gettime() throws Exception {
        return selectedTime;
    }

    public String _hide() throws Exception {
        bottomCard._hide(false);
        return "";
    }

    /**
     * Must be the first call. It binds the caller's page and event prefix and initializes the card
     * with prefix subMenu, so its events reach the _submenu_* subs. It then adds a hidden overlay
     * to parent.
     */
    public String _initialize(BA ba, Object _masterpage, String _eventname, B4XViewWrapper parent) throws Exception {
        innerInitialize(ba);
        this._eventname = _eventname;
        this._masterpage = _masterpage;
        hostView = parent;
        bottomCard._initialize(this.ba, this, "subMenu");
        // The view is created at 1x1 dip and then stretched to the parent's full size with no
        // animation, so it covers the whole host view.
        parent.AddView((View) (view = B4XViewWrapper.XUI.CreatePanel(this.ba,
                "")).getObject(), 0, 0, Common.DipToCurrent(1), Common.DipToCurrent(1));
        view.SetLayoutAnimated(0, 0, 0,
                parent.getWidth(), parent.getHeight());
        dateList.Initialize();
        view.setTag(this);
        // owner now points to this instance, replacing anything _designercreateview stored.
        owner = this;
        // Today's date without the time part.
        selectedDate = DateTime.DateParse(DateTime.Date(DateTime.getNow()));
        // selectedTime is rebuilt from xc's date string and the current time string, then passed
        // through xc._roundtime with timeStep, which is 15 here.
        String dateText = xc._getdatestring(this.ba);
        selectedTime = DateTime.DateTimeParse(dateText,
                DateTime.Time(DateTime.getNow()));
        selectedTime = xc._roundtime(this.ba,
                selectedTime,
                timeStep);
        // Stays inactive and hidden until _show.
        active = false;
        view.setVisible(false);
        return "";
    }

    /**
     * Hides only the overlay; the card's open state and the overlay's place in the host are
     * untouched.
     */
    public String _mbase_click() throws Exception {
        view.setVisible(false);
        return "";
    }

    /**
     * Stores the value without stripping its time. If the timeline is already built it is moved
     * and redrawn; otherwise _prepare applies the value later.
     */
    public String _setdate(long date)
            throws Exception {
        selectedDate = date;
        if (_xdatetimeline.IsInitialized()) {
            _xdatetimeline._setselecteddate(selectedDate);
            _xdatetimeline._refresh();
        }
        return "";
    }

    /**
     * Affects the layout only if called before _prepare, because rows are built once there; the
     * handlers read the new value at once.
     */
    public String _settype(int type) throws Exception {
        pickerType = type;
        return "";
    }

    /**
     * Splits one tick value: the date part goes to selectedDate at midnight, and the full value is
     * rounded into selectedTime.
     */
    public String _setdatetime(long ticks) throws Exception {
        _setdate(DateTime.DateParse(DateTime.Date(ticks)));
        _settime(ticks);
        return "";
    }

    /**
     * Returns at once. _show schedules it by name, which is why callSub lists it.
     */
    public String _setignore() throws Exception {
        return "";
    }

    /**
     * Rounds with the timeStep current at call time, so _settimestep must come first to change the
     * step.
     */
    public String _settime(long time)
            throws Exception {
        selectedTime = xc._roundtime(ba,
                time,
                timeStep);
        return "";
    }

    /**
     * Starts the delayed sequence and returns immediately; the caller does not wait for the 1.5
     * second sleep.
     */
    public void _settimedelay() throws Exception {
        new ResumableSub_setTimeDelay(this).resume(ba, null);
    }

    public String _settimestep(int step)
            throws Exception {
        timeStep = step;
        return "";
    }

    public String _setconfigvalue(int value)
            throws Exception {
        configValue = value;
        return "";
    }

    /**
     * Starts the animation and returns at once; the moves happen over the following delay in
     * milliseconds.
     */
    public void _shakeview(B4XViewWrapper view,
            int delay) throws Exception {
        new ResumableSub_ShakeView(this, view, delay).resume(ba, null);
    }

    /**
     * Only reveals the overlay and opens the card; it builds nothing, so _prepare must already
     * have run. After 500 ms, setIgnore is called through main's helper.
     */
    public String _show() throws Exception {
        view.setVisible(true);
        bottomCard._show(true);
        main.callSubHelper._calldelayed(this,
                "setIgnore", 500);
        return "";
    }

    /**
     * Event from the card created with prefix subMenu, raised when it closes.
     */
    public String _submenu_closed() throws Exception {
        // Closing the card detaches the overlay view from its parent.
        view.RemoveViewFromParent();
        // Passes false to main's setNavBarBottomPanel, the opposite of _submenu_open.
        Common.CallSubNew2(ba, main.getObject(), "setNavBarBottomPanel", false);
        return "";
    }

    public String _submenu_open() throws Exception {
        Common.CallSubNew2(ba, main.getObject(), "setNavBarBottomPanel", true);
        return "";
    }

    public String _submenu_opened() throws Exception {
        return "";
    }

// Combines the selected date with the hour/minute labels; returns 0 if the labels are not ready or parsing fails.
public long getSelectedDateTime() throws Exception{
// Returns 0 when the clock labels were never created, as in date-only mode where _prepare skips
// the clock. The 00:00 branch runs only when the labels exist but pickerType was changed to
// date-only afterwards.
try {
if (hourLabel.IsInitialized() && minuteLabel.IsInitialized()) { 
if (pickerType==_type_datetime || pickerType==_type_time) {
// Trace: "03" with PM gives 15, "12" with PM stays 12, "12" with AM becomes 0, and "09" with AM
// stays 9. Label text that is not a number throws, is logged, and yields 0.
int _hour = (int)(Double.parseDouble(hourLabel.getText()));
// The hour label shows a 12-hour value; PM shifts it into 24-hour form (12 PM is noon, 12 AM midnight).
if (amSelected==anywheresoftware.b4a.keywords.Common.False && _hour < 12) { 
_hour = (int) (_hour+12);} else if (amSelected && _hour == 12) _hour = 0;
// The two-digit hour is joined to the minute label's text with a colon, giving for example
// "15:07", before DateTimeParse.
if (true) return anywheresoftware.b4a.keywords.Common.DateTime.DateTimeParse(xc.getDateFormat(ba),xc.padNumber(ba,BA.NumberToString(_hour),(int) (2))+":"+minuteLabel.getText());
 }else {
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
/**
 * The sender's tag decides which label was tapped, and anything not tagged "AM" is treated as PM.
 */
public String  _xampm_click() throws Exception{
if (_xtimepicker.IsInitialized()) { 
if ((((anywheresoftware.b4a.objects.LabelWrapper)anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(anywheresoftware.b4a.keywords.Common.Sender(ba)))).getTag().equals((Object)("AM")))) { 
amLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
amLabel.setColor(col.getAccentColor(ba));
amSelected = anywheresoftware.b4a.keywords.Common.True;
pmLabel.setTextColor(col.getContrastTextColor(ba));
pmLabel.setColor(col.getFocusColor(ba));
 }else {
pmLabel.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
pmLabel.setColor(col.getAccentColor(ba));
amSelected = anywheresoftware.b4a.keywords.Common.False;
amLabel.setTextColor(col.getContrastTextColor(ba));
amLabel.setColor(col.getFocusColor(ba));
 };
 };
// _currentstate is recomputed even when the time picker is not initialized.
_currentstate = getSelectedDateTime();
return "";
}
public String  _xdatetimeline_selecteddatechanged(long newTicks) throws Exception{
// The timeline's ticks are cut to midnight before storage, so selectedDate stays a plain day.
selectedDate = anywheresoftware.b4a.keywords.Common.DateTime.DateParse(anywheresoftware.b4a.keywords.Common.DateTime.Date(newTicks));
// _cbDate is sent only to a one-argument sub, and it carries the timeline's getSelectedTime value
// rather than selectedDate.
if (anywheresoftware.b4a.objects.B4XViewWrapper.XUI.SubExists(ba,_masterpage,_eventname+"_cbDate",(int) (1))) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_masterpage,_eventname+"_cbDate",(Object)(_xdatetimeline.getSelectedTime()));
 };
// A date-only picker reports the choice at once and closes the card.
if (pickerType==_type_date) { 
if (anywheresoftware.b4a.objects.B4XViewWrapper.XUI.SubExists(ba,_masterpage,_eventname+"_BtnClick",(int) (2))) { 
// The reported value is the chosen day at 00:00. A failure to build or queue it is logged, and the
// card still collapses.
try { anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_masterpage,_eventname+"_BtnClick",(Object)(anywheresoftware.b4a.keywords.Common.True),(Object)(anywheresoftware.b4a.keywords.Common.DateTime.DateTimeParse(anywheresoftware.b4a.keywords.Common.DateTime.Date(selectedDate),"00:00")));
 } 
       catch (Exception e13) {
			ba.setLastException(e13);
xc.logError(ba,BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)));
 };
 };
bottomCard.setExpanded(anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
public String  _xtimehour_click() throws Exception{
// A tap on the hour label puts the dial into hour selection; the minute label's handler below does
// the same for minutes.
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
// The label shows the picker's hour padded to two digits. _currentstate is then recomputed from
// the labels, and the label flashes from the checked colour back to its own colour over 500 ms.
hourLabel.setText(BA.ObjectToCharSequence(xc.padNumber(ba,BA.NumberToString(hour),(int) (2))));
_currentstate = getSelectedDateTime();
hourLabel.SetColorAnimated((int) (500),col.getCheckedColor(ba),hourLabel.getColor());
 };
return "";
}
    /**
     * Logger used in the catch state of ResumableSub_setTimeDelay.
     */
    public xc _utils = null;
public String  _xtimepicker_selectedhourchanged(int _hour) throws Exception{
// The "changed" events only copy the value into the label and leave _currentstate as it was.
if (hourLabel.IsInitialized()==__c.True) { 
hourLabel.setText(BA.ObjectToCharSequence(xc._padleft(ba,BA.NumberToString(_hour),(int) (2))));
 };
return "";
}
public String  _xtimepicker_selectedminute(int _minute) throws Exception{
if (minuteLabel.IsInitialized()==__c.True) { 
minuteLabel.setText(BA.ObjectToCharSequence(xc._padleft(ba,BA.NumberToString(_minute),(int) (2))));
// Each confirmed minute starts a one-second timer that returns the dial to hour selection, with
// the same 500 ms colour flash as the hour label.
_minutetimer = _createminutetimer();
minuteLabel.SetColorAnimated((int) (500),col.GetCheckedColor(ba),minuteLabel.getColor());
 };
return "";
}
/**
 * Example: a minute picked at t and again at t + 0.6 s disables the first timer, so the switch to
 * hour mode happens at t + 1.6 s.
 */
public anywheresoftware.b4a.objects.Timer  _createminutetimer() throws Exception{
if (_minutetimer != null) _minutetimer.setEnabled(__c.False); // a minute picked again restarts the second, one timer at a time
anywheresoftware.b4a.objects.Timer _t = new anywheresoftware.b4a.objects.Timer();
// The event name minuteTimer routes ticks to _minutetimer_tick, which disables the timer so that
// it fires once.
_t.Initialize(ba,"minuteTimer",(long) (1000));
_t.setEnabled(__c.True);
return _t;
}
public String  _minutetimer_tick() throws Exception{
_minutetimer.setEnabled(__c.False);
_xtimepicker.setCurrentMode(_xtimepicker._getcurrentmode_hourselection());
_xtimepicker.refreshDisplay();
return "";
}
public String  _xtimepicker_selectedminutechanged(int _minute) throws Exception{
if (minuteLabel.IsInitialized()==__c.True) { 
minuteLabel.setText(BA.ObjectToCharSequence(xc._padleft(ba,BA.NumberToString(_minute),(int) (2))));
 };
return "";
}
public String  _xtimepicker_selectiondone(int _hour,int _minute) throws Exception{
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender first so that Sender(ba) works inside the dispatched sub. Only these four
// names are matched here, and any other returns SubNotFound.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "BASE_RESIZE"))
	return _base_resize(((Number)args[0]).doubleValue(), ((Number)args[1]).doubleValue());
if (BA.fastSubCompare(sub, "BTNTODAY_CLICK"))
	return _btntoday_click();
if (BA.fastSubCompare(sub, "SETIGNORE"))
	return _setignore();
if (BA.fastSubCompare(sub, "SHOW"))
	return _show();
return BA.SubDelegator.SubNotFound;
}
// Waits 1.5 seconds while the timeline is initialized; any error is logged.
public static class ResumableSub_setTimeDelay extends BA.ResumableSub {
clsbottomdatepicker parent;
/**
 * The state machine goes from state 0 to 1, which checks the timeline. If it is initialized, state
 * 3 sleeps 1.5 s and resumes at 11, then passes through the empty try region (4, 6) to 9, 10 and
 * -1. If not, it goes straight from 1 to 10 and ends.
 */
public ResumableSub_setTimeDelay(clsbottomdatepicker parent) {
this.parent = parent;
}

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
try {

        switch (state) {
            case -1:
return;

case 0:
{
this.state = 1;
;
}
continue;

case 1:
{
this.state = 10;
if (parent._xdatetimeline.IsInitialized()) { 
this.state = 3;
}
}
continue;

case 3:
{
this.state = 4;
// Sleep registers this object for resumption, and the return ends the current run; execution
// continues at state 11 when the sleep ends.
parent.__c.Sleep(ba,this,(int) (1500));
this.state = 11;
return;
}

case 4:
{
this.state = 9;
// catchState 8 sends an exception in the try region to state 8, which logs it through
// parent._utils. With catchState 0, the outer catch rethrows it.
this.catchState = 8;
this.state = 6;
}
continue;

case 6:
{
this.state = 9;
this.catchState = 8;
}
continue;

case 8:
{
this.state = 9;
this.catchState = 0;
parent._utils._logerror(ba,BA.ObjectToString(parent.__c.LastException(ba)));
}
continue;

case 9:
{
this.state = 10;
this.catchState = 0;
;
}
continue;

case 10:
{
this.state = -1;
;
}
continue;

case 11:
{
this.state = 4;
;
}
continue;
            }
        }
catch (Exception e) {
			
			if (this.catchState == 0)
				throw e;
			else {
				this.state = this.catchState;
ba.setLastException(e);}
            }
        }
    }
}
// Shakes the view sideways a few times, then puts it back at its original left position.
public static class ResumableSub_ShakeView extends BA.ResumableSub {
/**
 * Example with duration 500: splitter 5 gives 100 ms per move. The loop runs i = 1..4, moving to
 * left + 10 dip, left − 10 dip, left + 10 dip and left − 10 dip, each followed by a 100 ms sleep,
 * and state 7 then animates back to the saved left in another 100 ms.
 */
public ResumableSub_ShakeView(clsbottomdatepicker parent,B4XViewWrapper _view,int _duration) {
this.parent = parent;
this._view = _view;
this._duration = _duration;
}
clsbottomdatepicker parent;
B4XViewWrapper _view;
int _duration;
int _left = 0;
int _delta = 0;
int _splitter = 0;
int _i = 0;
int step5;
int limit5;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
{
this.state = 1;
;
}
continue;

case 1:
{
this.state = 8;
// If _shakeenabled is false, the machine jumps to state 8 and ends without moving the view.
if (parent._shakeenabled) { 
this.state = 3;
}
}
continue;

case 3:
{
this.state = 4;
// _left is captured once, so every offset is relative to the starting position and does not
// accumulate.
_left = _view.getLeft();
_delta = parent.__c.DipToCurrent((int) (10));
_splitter = (int) (5);
}
continue;

case 4:
{
this.state = 7;
step5 = 1;
limit5 = (int) (_splitter-1);
_i = (int) (1);
this.state = 9;
}
continue;

case 6:
{
this.state = 10;
_view.SetLayoutAnimated((int) (_duration/(double)_splitter),(int) (_left+_delta),_view.getTop(),_view.getWidth(),_view.getHeight());
_delta = (int) (-_delta);
// The sleep lasts as long as the animation, so each move finishes before the next one starts.
parent.__c.Sleep(ba,this,(int) (_duration/(double)_splitter));
this.state = 11;
return;
}

case 7:
{
this.state = 8;
_view.SetLayoutAnimated((int) (_duration/(double)_splitter),_left,_view.getTop(),_view.getWidth(),_view.getHeight());
}
continue;

case 8:
{
this.state = -1;
;
}
continue;

case 9:
{
this.state = 7;
// Loop test for i in 1..limit5 with step 1. State 7 is the exit, which restores the position.
if ((step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5)) this.state = 6;
}
continue;

case 10:
{
this.state = 9;
_i = ((int)(0 + _i + step5)) ;
}
continue;

case 11:
{
this.state = 10;
;
}
continue;
            }
        }
    }
}
}
