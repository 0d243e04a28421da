/*
 * A bottom-sheet month calendar for B4A that can also show a horizontal strip of half-hour time
 * slots. `_initialize` sets the defaults and `_createview` builds the month and year header, the
 * weekday row and the day panel inside `_mbase`. `_redraw`, driven by `_changedate_click`,
 * `_setselecteddate`, `_show` and `_pday_click`, runs `ResumableSub_redo`, which fills `_pnldays`
 * with day labels and, in time mode, rebuilds the time strip. Clicked days and times update the
 * shared date fields, raise `<event>_DayClick` or `<event>_TimeClick` on the callback, and slide
 * the sheet away through `_hide`.
 */
package cl.sellara.android;

import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.HorizontalScrollViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class auxcalendar extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table shared by every instance; it is loaded once, by the first instance to
     * initialize.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public String _meventname = "";
    public Object _mcallback = null;
    public PanelWrapper _mbase = null;
    public B4XViewWrapper.XUI _xui = null;
    public Object _tag = null;
    public PanelWrapper _panel1 = null;
    public PanelWrapper _pnl = null;
    public boolean _isshown = false;
    /**
     * Inclusive bounds in ticks: day labels outside them get no click event and are struck
     * through, and month paging is clamped to their months.
     */
    public long _mmindate = 0L;
    public long _mmaxdate = 0L;
    /**
     * First and last time slots of the time strip; `_redraw` steps from start to end in 30-minute
     * increments.
     */
    public long _mstarttime = 0L;
    public long _mendtime = 0L;
    public PanelWrapper _pnldays = null;
    public List _daynames = null;
    public CSBuilder _cs = null;
    public StringUtils _su = null;
    /**
     * Scratch wrapper reused by many methods to reach B4XView members of whatever view it was last
     * pointed at; it holds no lasting state.
     */
    public B4XViewWrapper _b4xpnlmulti = null;
    /**
     * Holds the label of the selected day under "lblDaySelected", put there by `_styledaylabel`.
     */
    public Map _tags = null;
    public List _monthnames = null;
    public int _greycolor = 0;
    public int _mhighlightcolor = 0;
    public int _mlighttextcolor = 0;
    /**
     * Ticks of the first day of the month being displayed; every assignment goes through a
     * first-of-month value or month arithmetic on one.
     */
    public long _mdisplaymonth = 0L;
    /**
     * -1 means no day is selected.
     */
    public long _mselecteddate = 0L;
    /**
     * Set from the clock at initialize and overwritten with the tick of a clicked time slot;
     * `_redraw` highlights the first slot at or after it.
     */
    public long _mtodaydate = 0L;
    public LabelWrapper _lblmonth = null;
    public LabelWrapper _lblyear = null;
    /**
     * One eighth of the header panel width, so that seven day columns plus a half-tile margin on
     * each side fill the width.
     */
    public int _mtilewidth = 0;
    /**
     * When true, the time strip is shown under the days and a day click does not hide the sheet.
     */
    public boolean _mminuteminute = false;
    public HorizontalScrollViewWrapper _mtimecontainer = null;
    public dateutils _dh = null;
    public main _main = null;
    public xc _apputils = null;
    public col _cc = null;
    public firebasemessaging _firebasemessaging = null;
    public keeprunningservice _keeprunningservice = null;
    public starter _starter = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public base64encodedecodeimage _base64encodedecodeimage = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xtxt = null;

    private void innerInitialize(BA _ba) throws Exception {
        // The BA is created once per instance, and `htSubs` is filled only on the first instance
        // ever initialized.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.auxcalendar");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode `_class_globals` is called by reflection; otherwise it is raised as an
        // event. Either way, every field is reset to its default here.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", cl.sellara.android.auxcalendar.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
public String _createview(B4XViewWrapper _base) throws Exception{
// "mBase" ties clicks on the full-screen base to `_mbase_click`, which hides the sheet when the
// area around the calendar is tapped.
_mbase.Initialize(ba,"mBase");
_mbase.setColor(Colors.Transparent);
_panel1 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba,"pnl").getObject());
_mbase.AddView(_panel1.getObject(),0,0,Common.GetDeviceLayoutValues(ba).Width,Common.DipToCurrent(50));
_panel1.setColor(col._accentcolor(ba));
_b4xpnlmulti = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _panel1.getObject());
// Gives the header panel rounded corners with a 20 dip radius.
_b4xpnlmulti.SetColorAndBorder(col._accentcolor(ba),0,0,Common.DipToCurrent(20));
_lblmonth.Initialize(ba,"");
_lblyear.Initialize(ba,"");
// The 1 dip height is temporary; it is replaced by the measured text height once the spans are
// built.
_panel1.AddView(_lblmonth.getObject(),0,0,xc._percentwidth(ba,65.0),Common.DipToCurrent(1));
_panel1.AddView(_lblyear.getObject(),xc._percentwidth(ba,65.0),0,xc._percentwidth(ba,35.0),Common.DipToCurrent(1));
//month header: "<" month name ">"
_cs.Initialize().EnableClickEvents(_lblmonth.getObject());
// Each Clickable span raises `changeDate_click` with its tag as the month offset: -1 and 1 here,
// -12 and 12 on the year label.
_cs.Typeface(TypefaceWrapper.getFONTAWESOME()).Size(20).Color(_mlighttextcolor).Clickable(ba,"changeDate",-1).Append(BA.ObjectToCharSequence("  "+BA.ObjectToString(Common.Chr(61523))+"  ")).PopAll();
// `_monthnames` has an empty entry at index 0, so `GetMonth` (1 to 12) indexes it directly.
_cs.Typeface(xc._headertypeface.getObject()).Size(20).Color(_mlighttextcolor).Append(BA.ObjectToCharSequence(_monthnames.Get(DateTime.GetMonth(_mdisplaymonth)))).PopAll();
_cs.Typeface(TypefaceWrapper.getFONTAWESOME()).Size(20).Color(_mlighttextcolor).Clickable(ba,"changeDate",1).Append(BA.ObjectToCharSequence("  "+BA.ObjectToString(Common.Chr(61524))+"  ")).PopAll();
_lblmonth.setText(BA.ObjectToCharSequence(_cs.getObject()));
// The measured text height is scaled by 1.2 to leave vertical room around the header text.
_lblmonth.setHeight((int) (_su.MeasureMultilineTextHeight(_lblmonth.getObject(),BA.ObjectToCharSequence(_cs.getObject()))*1.2));
_lblmonth.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
//year header: "<" year ">"
_cs.Initialize().EnableClickEvents(_lblyear.getObject());
_cs.Typeface(TypefaceWrapper.getFONTAWESOME()).Size(20).Color(_mlighttextcolor).Clickable(ba,"changeDate",-12).Append(BA.ObjectToCharSequence("  "+BA.ObjectToString(Common.Chr(61523))+"  ")).PopAll();
_cs.Typeface(xc._headertypeface.getObject()).Size(20).Color(_mlighttextcolor).Append(BA.ObjectToCharSequence(DateTime.GetYear(_mdisplaymonth))).PopAll();
_cs.Typeface(TypefaceWrapper.getFONTAWESOME()).Size(20).Color(_mlighttextcolor).Clickable(ba,"changeDate",12).Append(BA.ObjectToCharSequence("  "+BA.ObjectToString(Common.Chr(61524))+"  ")).PopAll();
_lblyear.setText(BA.ObjectToCharSequence(_cs.getObject()));
_lblyear.setHeight((int) (_su.MeasureMultilineTextHeight(_lblyear.getObject(),BA.ObjectToCharSequence(_cs.getObject()))*1.2));
_lblyear.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
_panel1.setHeight(_lblmonth.getHeight()+_lblmonth.getTop());
_mtilewidth = (int) (_panel1.getWidth()/8.0);
_panel1.setHeight(_lblmonth.getHeight()+_lblmonth.getTop());
_mtilewidth = (int) (_panel1.getWidth()/8.0);
//week day names row
PanelWrapper _pnlwdays = new PanelWrapper();
_pnlwdays.Initialize(ba,"");
// The weekday row is half a tile tall at first and then grows to the measured label height inside
// the loop.
_panel1.AddView(_pnlwdays.getObject(),0,_lblmonth.getHeight()+_lblmonth.getTop(),Common.GetDeviceLayoutValues(ba).Width,(int) (_mtilewidth/2.0));
for (int _i = 0; _i <= 6; _i++) {
LabelWrapper _lblday = new LabelWrapper();
_lblday.Initialize(ba,"");
// Column x is half a tile plus `_i` tiles; with a tile of 100 px, column 0 starts at 50 and column
// 6 at 650, ending at 750 of an 800 px width.
_pnlwdays.AddView(_lblday.getObject(),(int) (_mtilewidth/2.0+_i*_mtilewidth),0,_mtilewidth,_mtilewidth);
String _weekday = BA.ObjectToString(_daynames.Get(_i));
// Takes the first two characters of each name, so every entry in `_daynames` needs at least two
// characters. Monday comes first, matching the Monday-first columns in `_redraw`.
String _shortdayname = BA.ObjectToString(_weekday.charAt(0))+BA.ObjectToString(_weekday.charAt(1));
_cs.Initialize().Typeface(xc._headertypeface.getObject()).Size(13).Color(_mlighttextcolor).Append(BA.ObjectToCharSequence(_shortdayname)).PopAll();
_lblday.setText(BA.ObjectToCharSequence(_cs.getObject()));
_lblday.setHeight(_su.MeasureMultilineTextHeight(_lblday.getObject(),BA.ObjectToCharSequence(_cs.getObject()))+Common.DipToCurrent(5));
_lblday.setGravity(Gravity.CENTER);
_pnlwdays.setHeight(_lblday.getHeight());
}
_panel1.setHeight(_panel1.getHeight()+_pnlwdays.getHeight());
_pnldays.Initialize(ba,"");
if (!_mminuteminute) { 
// Six tile rows is enough for any month.
_panel1.AddView(_pnldays.getObject(),0,_panel1.getHeight(),Common.GetDeviceLayoutValues(ba).Width,_mtilewidth*6);
 }else {
// Time mode reserves eight tile rows: six for days and the rest for the time strip.
_panel1.AddView(_pnldays.getObject(),0,_panel1.getHeight(),Common.GetDeviceLayoutValues(ba).Width,_mtilewidth*8);
_mtimecontainer = new HorizontalScrollViewWrapper();
_mtimecontainer.Initialize(ba,Common.GetDeviceLayoutValues(ba).Width,"time");
// This strip sits at 6.5 tiles, but `_redraw` reinitializes `_mtimecontainer` and places it half a
// tile below the last row it actually drew.
_pnldays.AddView(_mtimecontainer.getObject(),Common.DipToCurrent(10),(int) (_mtilewidth*6.5),Common.GetDeviceLayoutValues(ba).Width-Common.DipToCurrent(20),Common.DipToCurrent(30));
_mtimecontainer.setColor(Colors.Transparent);
_b4xpnlmulti = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mtimecontainer.getPanel().getObject());
_b4xpnlmulti.setColor(Colors.Yellow);
 }
;
// Header panel height is the header, the weekday row and the day panel combined.
_panel1.setHeight(_pnldays.getTop()+_pnldays.getHeight());
// Anchors the calendar to the bottom of the base so it reads as a sheet.
_panel1.setTop(_base.getHeight()-_panel1.getHeight());
// `_mbase` starts at 100% of the screen height, below the visible area; `_show` and `_hide` move
// it by comparing its top with the device height.
_base.AddView(_mbase.getObject(),0,Common.PerYToCurrent(100.0F,ba),_base.getWidth(),_base.getHeight());
return "";
}
public String  _changedate_click(int _monthdiff) throws Exception{
dateutils._period _monthdiffperiod = new dateutils._period();
_monthdiffperiod.Initialize();
_monthdiffperiod.Months = 1;
dateutils._period _diffperiod = new dateutils._period();
_diffperiod.Initialize();
_diffperiod.Months = _monthdiff;
// `_mdisplaymonth` is a first of month, so adding months gives another first of month.
long _newdate = DateTime.Add(_mdisplaymonth,0,_monthdiff,0);
//first day of the month after the max date, and the last moment before the min date's month
long _maxchange = dateutils._addperiod(ba,dateutils._setdate(ba,DateTime.GetYear(_mmaxdate),DateTime.GetMonth(_mmaxdate),1),_monthdiffperiod);
long _minchange = dateutils._setdate(ba,DateTime.GetYear(_mmindate),DateTime.GetMonth(_mmindate),1)-1L;
// Example: with a max date of day 10 of month 5 of year Y, `_maxchange` is day 1 of month 6 of Y.
// Paging +1 from month 5 reaches `_maxchange` exactly, which is not smaller, so the month stays.
if (_monthdiff>0) { 
if (_monthdiff==1) { 
if (_newdate<_maxchange) { 
_mdisplaymonth = _newdate;
 };
 }else {
// For +12, an overshoot is clamped instead of refused. From month 4 of Y, +12 gives month 4 of
// Y+1, which is past day 1 of month 6 of Y, so the display becomes one month earlier: day 1 of
// month 5 of Y.
long _maxperiodicchange = dateutils._addperiod(ba,dateutils._setdate(ba,DateTime.GetYear(_mmaxdate),DateTime.GetMonth(_mmaxdate),1),_monthdiffperiod);
if (_maxperiodicchange<_newdate) { 
_mdisplaymonth = DateTime.Add(_maxperiodicchange,0,-1,0);
 }else {
_mdisplaymonth = _newdate;
 };
 };
 }else if (_monthdiff==-1) { 
// `_minchange` is one tick before the first of the min date's month, so a target equal to that
// first is accepted.
if (_newdate>_minchange) { 
_mdisplaymonth = _newdate;
 };
 }else {
// For -12, the target is clamped up to the min date's month instead of being refused.
long _newmonth = dateutils._setdate(ba,DateTime.GetYear(_newdate),DateTime.GetMonth(_newdate),1);
long _mfirstusablemonth = dateutils._setdate(ba,DateTime.GetYear(_mmindate),DateTime.GetMonth(_mmindate),1);
if (_newmonth<_mfirstusablemonth) { 
_mdisplaymonth = _mfirstusablemonth;
 }else {
_mdisplaymonth = _newmonth;
 };
 };
// The header text and the day grid are both rebuilt from the new display month.
_redraw();
return "";
}
public String  _class_globals() throws Exception{
_meventname = "";
_mcallback = new Object();
_mbase = new PanelWrapper();
_xui = new B4XViewWrapper.XUI();
_tag = new Object();
_panel1 = new PanelWrapper();
_pnl = new PanelWrapper();
_isshown = false;
_mmindate = 0L;
_mmaxdate = 0L;
_mstarttime = 0L;
_mendtime = 0L;
_pnldays = new PanelWrapper();
_daynames = new List();
_cs = new CSBuilder();
_su = new StringUtils();
_b4xpnlmulti = new B4XViewWrapper();
_tags = new Map();
_monthnames = new List();
// Light grey is used for days of neighbouring months and days outside the allowed range.
_greycolor = Colors.RGB(200,200,200);
_mhighlightcolor = Colors.White;
_mlighttextcolor = Colors.White;
_mdisplaymonth = 0L;
_mselecteddate = 0L;
_mtodaydate = 0L;
_lblmonth = new LabelWrapper();
_lblyear = new LabelWrapper();
_mtilewidth = 0;
_mminuteminute = false;
_mtimecontainer = new HorizontalScrollViewWrapper();
return "";
}
public String  _designercreateview(PanelWrapper _base,LabelWrapper _lbl,Map _props) throws Exception{
_mbase = _base;
return "";
}
/**
 * Styles a day label through a chain of checks in which each later matching case rebuilds the text
 * and background, so the order gives precedence. Out-of-range styling therefore overrides the
 * selected style, but the today outline is put back afterwards.
 */
public LabelWrapper  _styledaylabel(LabelWrapper _mday,long _datetoset) throws Exception{
_cs.Initialize().Size(15).Typeface(xc._daytypeface.getObject()).Color(col._textcolor(ba)).Append(BA.ObjectToCharSequence(DateTime.GetDayOfMonth(_datetoset))).PopAll();
_b4xpnlmulti = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mday.getObject());
// Base style: a round tile with a corner radius of half a tile.
_b4xpnlmulti.SetColorAndBorder(col._backgroundcolor(ba),0,0,(int) (_mtilewidth/2.0));
//days of the neighbouring months
if (DateTime.GetMonth(_datetoset)!=DateTime.GetMonth(_mdisplaymonth)) { 
_cs.Initialize().Typeface(xc._daytypeface.getObject()).Size(15).Color(_greycolor).Append(BA.ObjectToCharSequence(DateTime.GetDayOfMonth(_datetoset))).PopAll();
 };
//today
if (DateTime.Date(DateTime.getNow()).equals(DateTime.Date(_datetoset))) { 
_b4xpnlmulti.SetColorAndBorder(col._backgroundcolor(ba),Common.DipToCurrent(1),col._accentcolor(ba),(int) (_mtilewidth/2.0));
_cs.Initialize().Typeface(xc._headertypeface.getObject()).Size(15).Color(col._accentcolor(ba)).Append(BA.ObjectToCharSequence(DateTime.GetDayOfMonth(_datetoset))).PopAll();
 };
//selected day
if (DateTime.Date(_mselecteddate).equals(DateTime.Date(_datetoset))) { 
_b4xpnlmulti.SetColorAndBorder(col._accentcolor(ba),0,0,(int) (_mtilewidth/2.0));
_cs.Initialize().Typeface(xc._headertypeface.getObject()).Size(15).Color(_mhighlightcolor).Append(BA.ObjectToCharSequence(DateTime.GetDayOfMonth(_datetoset))).PopAll();
// Only the most recently styled selected label stays under this key.
_tags.Put("lblDaySelected",_mday.getObject());
 };
//days outside the allowed range are struck through
if (_datetoset<_mmindate || _datetoset>_mmaxdate) { 
_b4xpnlmulti.SetColorAndBorder(col._backgroundcolor(ba),0,0,(int) (_mtilewidth/2.0));
_cs.Initialize().Size(15).Typeface(xc._disabledtypeface.getObject()).Color(_greycolor).Strikethrough().Append(BA.ObjectToCharSequence(DateTime.GetDayOfMonth(_datetoset))).PopAll();
// Re-applies the accent outline for today, which the out-of-range background just replaced.
if (DateTime.Date(DateTime.getNow()).equals(DateTime.Date(_datetoset))) { 
_b4xpnlmulti.SetColorAndBorder(col._backgroundcolor(ba),Common.DipToCurrent(1),col._accentcolor(ba),(int) (_mtilewidth/2.0));
 };
 };
_mday.setText(BA.ObjectToCharSequence(_cs.getObject()));
return _mday;
}
public PanelWrapper  _getcalendarpanel() throws Exception{
return _mbase;
}
public long  _getselecteddate() throws Exception{
return _mselecteddate;
}
public long  _gettodaymillis() throws Exception{
return _mtodaydate;
}
public boolean  _getshowtime() throws Exception{
return _mminuteminute;
}
public String  _hide() throws Exception{
_b4xpnlmulti = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mbase.getObject());
// A top above the device height means the sheet is on screen, so it slides down over 150 ms.
// Otherwise it is only snapped back to the off-screen position.
if (_mbase.getTop()<Common.GetDeviceLayoutValues(ba).Height) { 
_b4xpnlmulti.SetLayoutAnimated(150,0,Common.GetDeviceLayoutValues(ba).Height,_mbase.getWidth(),_mbase.getHeight());
_isshown = false;
 }else {
_mbase.setTop(Common.GetDeviceLayoutValues(ba).Height);
 };
return "";
}
public String  _initialize(BA _ba,Object _callback,String _eventname) throws Exception{
// Must run first: `_class_globals` inside it resets every field, so values set before
// `_initialize` would be lost.
innerInitialize(_ba);
_meventname = _eventname;
_mcallback = _callback;
// The time format is set before parsing so that "00:00" and "23:30" parse as times. DateTime
// formats are shared static settings.
DateTime.setTimeFormat("HH:mm");
// Default range from year 1900 to year 2100, until `_setmindate` or `_setmaxdate` narrows it.
_mmindate = dateutils._setdate(ba,1900,1,1);
_mmaxdate = dateutils._setdate(ba,2100,1,1);
_mstarttime = DateTime.DateTimeParse(xc._datestring(ba),"00:00");
DateTime.setTimeFormat("HH:mm");
_mendtime = DateTime.DateTimeParse(xc._datestring(ba),"23:30");
// -1 marks no selection; with it, the display month is the first day of the current month.
_mselecteddate = -1L;
_tags.Initialize();
if (_mselecteddate>=0L) { 
_mdisplaymonth = dateutils._setdate(ba,DateTime.GetYear(_mselecteddate),DateTime.GetMonth(_mselecteddate),1);
 }else {
_mdisplaymonth = dateutils._setdate(ba,DateTime.GetYear(DateTime.getNow()),DateTime.GetMonth(DateTime.getNow()),1);
 };
_mtodaydate = DateTime.DateTimeParse(xc._datestring(ba),xc._timestring(ba));
_daynames.Initialize();
_daynames.AddAll(Common.ArrayToList(new String[]{"Lunes","Martes","Miércolumnes","Jueves","Viernes","Sábado","Domingo"}));
_monthnames.Initialize();
_monthnames.AddAll(Common.ArrayToList(new String[]{"","Enero","Febrero","Marzo","Abril","Mayo","Junio","Julio","Agosto","Septiembre","Octubre","Noviembre","Diciembre"}));
DateTime.setDateFormat("dd-MM-yyyy");
return "";
}
public boolean  _isshown() throws Exception{
return _isshown;
}
public String  _mbase_click() throws Exception{
_hide();
return "";
}
public String  _pday_click() throws Exception{
LabelWrapper _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) Common.Sender(ba));
// The label tag holds the day's ticks, set in `_redraw`. Only in-range labels carry the "pDay"
// event, so clicks never arrive from out-of-range days.
_mselecteddate = BA.ObjectToLongNumber(_lbl.getTag());
_mdisplaymonth = dateutils._setdate(ba,DateTime.GetYear(_mselecteddate),DateTime.GetMonth(_mselecteddate),1);
// The callback is raised only if it defines `<event>_DayClick` taking one argument; it receives
// the day's ticks.
if (B4XViewWrapper.XUI.SubExists(ba,_mcallback,_meventname+"_DayClick",1)) { 
Common.CallSubNew2(ba,_mcallback,_meventname+"_DayClick",_lbl.getTag());
 };
// In time mode the sheet stays open so that a time can still be chosen.
if (!_mminuteminute) { 
_hide();
 };
_redraw();
return "";
}
public void  _redraw() throws Exception{
// Starts the resumable rebuild. Its work up to the `Sleep` in time mode runs synchronously within
// this call.
new ResumableSub_redo(this).resume(ba, null);
}
public String  _updateheader() throws Exception{
if (_lblmonth.IsInitialized()) { 
_cs.Initialize().EnableClickEvents(_lblmonth.getObject());
_cs.Typeface(TypefaceWrapper.getFONTAWESOME()).Size(20).Color(_mlighttextcolor).Clickable(ba,"changeDate",-1).Append(BA.ObjectToCharSequence("  "+BA.ObjectToString(Common.Chr(61523))+"  ")).PopAll();
_cs.Typeface(xc._headertypeface.getObject()).Size(20).Color(_mlighttextcolor).Append(BA.ObjectToCharSequence(_monthnames.Get(DateTime.GetMonth(_mdisplaymonth)))).PopAll();
_cs.Typeface(TypefaceWrapper.getFONTAWESOME()).Size(20).Color(_mlighttextcolor).Clickable(ba,"changeDate",1).Append(BA.ObjectToCharSequence("  "+BA.ObjectToString(Common.Chr(61524))+"  ")).PopAll();
_lblmonth.setText(BA.ObjectToCharSequence(_cs.getObject()));
_lblmonth.setHeight((int) (_su.MeasureMultilineTextHeight(_lblmonth.getObject(),BA.ObjectToCharSequence(_cs.getObject()))*1.2));
_lblmonth.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
_cs.Initialize().EnableClickEvents(_lblyear.getObject());
_cs.Typeface(TypefaceWrapper.getFONTAWESOME()).Size(20).Color(_mlighttextcolor).Clickable(ba,"changeDate",-12).Append(BA.ObjectToCharSequence("  "+BA.ObjectToString(Common.Chr(61523))+"  ")).PopAll();
_cs.Typeface(xc._headertypeface.getObject()).Size(20).Color(_mlighttextcolor).Append(BA.ObjectToCharSequence(DateTime.GetYear(_mdisplaymonth))).PopAll();
_cs.Typeface(TypefaceWrapper.getFONTAWESOME()).Size(20).Color(_mlighttextcolor).Clickable(ba,"changeDate",12).Append(BA.ObjectToCharSequence("  "+BA.ObjectToString(Common.Chr(61524))+"  ")).PopAll();
_lblyear.setText(BA.ObjectToCharSequence(_cs.getObject()));
_lblyear.setHeight((int) (_su.MeasureMultilineTextHeight(_lblyear.getObject(),BA.ObjectToCharSequence(_cs.getObject()))*1.2));
_lblyear.setGravity(Bit.Or(Gravity.CENTER_VERTICAL,Gravity.LEFT));
 };
return "";
}
public String  _setmaxdate(long _max) throws Exception{
// The time of day is dropped: `dateutils._setdate` rebuilds the value from its year, month and day
// only.
_mmaxdate = dateutils._setdate(ba,DateTime.GetYear(_max),DateTime.GetMonth(_max),DateTime.GetDayOfMonth(_max));
return "";
}
public String  _setmindate(long _min) throws Exception{
_mmindate = dateutils._setdate(ba,DateTime.GetYear(_min),DateTime.GetMonth(_min),DateTime.GetDayOfMonth(_min));
return "";
}
public String  _setselecteddate(long _t) throws Exception{
_mselecteddate = _t;
// Moves the display to the month of the new selection before redrawing.
_mdisplaymonth = dateutils._setdate(ba,DateTime.GetYear(_t),DateTime.GetMonth(_t),1);
_redraw();
return "";
}
public String  _setshowtime(boolean _show) throws Exception{
_mminuteminute = _show;
return "";
}
public String  _show() throws Exception{
_redraw();
_b4xpnlmulti = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mbase.getObject());
// Slides up over 300 ms from the off-screen position. A sheet that is already partly visible is
// snapped to top 0 instead.
if (_mbase.getTop()>=Common.GetDeviceLayoutValues(ba).Height) { 
_b4xpnlmulti.SetLayoutAnimated(300,0,0,_mbase.getWidth(),_mbase.getHeight());
_isshown = true;
 }else {
_mbase.setTop(0);
 };
return "";
}
public String  _time_click() throws Exception{
LabelWrapper _lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView) Common.Sender(ba));
// The container tag holds the list of slot labels stored at the end of `_redraw` in time mode, so
// a redraw in that mode must run before any time click.
List _subviews = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) _mtimecontainer.getTag());
final int limit = _subviews.getSize()-1;
//reset every time label, then highlight the clicked one
for (int _i = 0; _i <= limit; _i++) {
_b4xpnlmulti = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _subviews.Get(_i));
_b4xpnlmulti.setTextColor(col._textcolor(ba));
_b4xpnlmulti.SetColorAndBorder(col._backgroundcolor(ba),Common.DipToCurrent(1),col._bordercolor(ba),Common.DipToCurrent(3));
 }
_b4xpnlmulti = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lbl.getObject());
_b4xpnlmulti.setTextColor(Colors.White);
_b4xpnlmulti.SetColorAndBorder(col._accentcolor(ba),Common.DipToCurrent(1),col._accentcolor(ba),Common.DipToCurrent(3));
// Stores the slot's ticks in `_mtodaydate`, so the next redraw highlights this slot.
_mtodaydate = BA.ObjectToLongNumber(_lbl.getTag());
if (B4XViewWrapper.XUI.SubExists(ba,_mcallback,_meventname+"_TimeClick",1)) { 
Common.CallSubNew2(ba,_mcallback,_meventname+"_TimeClick",_lbl.getTag());
 };
// Unlike a day click, a time click always hides the sheet.
_hide();
return "";
}
public String  _togle() throws Exception{
if (_isshown()) { 
_hide();}
else {
_show();};
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Only the sub name "SHOW" is routed, to `_show`; every other name is reported as not found.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "SHOW")) {
return _show();
}
return BA.SubDelegator.SubNotFound;
}
/**
 * The body of `_redraw`, written as a resumable state machine so it can pause at `Sleep(0)` and
 * continue in the `resume` call that follows. Locals live in fields so their values survive the
 * pause.
 */
public static class ResumableSub_redo extends BA.ResumableSub {
long limit62;
long step62;
dateutils._period _pr = null;
int _numberofdaysinmonth = 0;
long _firstday = 0L;
long _lastday = 0L;
int _firstweekday = 0;
int _lastweekday = 0;
int _startindex = 0;
int _endindex = 0;
int _currentindex = 0;
int _column = 0;
int _row = 0;
long _labeldate = 0L;
LabelWrapper _lblday = null;
long _i = 0L;
int _pad = 0;
PanelWrapper _localpanel = null;
int _granularity = 0;
int _found = 0;
List _timeslidelabels = null;
String _txt = "";
LabelWrapper _p = null;
auxcalendar parent;

public ResumableSub_redo(auxcalendar parent) {
this.parent = parent;
}

@Override
public void resume(BA ba, Object[] result) throws Exception {
// Each case does one step, sets the next state and breaks to loop again. State -1 ends the
// routine, and the `Sleep` case returns until it is resumed.
while (true) {
switch (state) {
case -1:
return;

case 0:
//C
this.state = 1;
parent._updateheader();
(_pr = new dateutils._period()).Months = 1;
parent._pnldays.RemoveAllViews();
// Counts the days of the display month so the grid knows where the month ends.
_numberofdaysinmonth = dateutils._numberofdaysinmonth(ba,DateTime.GetMonth(parent._mdisplaymonth),DateTime.GetYear(parent._mdisplaymonth));
_firstday = parent._mdisplaymonth;
// One month after the first day, minus one day, gives the last day of the month.
_lastday = DateTime.Add(_firstday,0,1,0)-DateTime.TicksPerDay;
// `GetDayOfWeek` returns 1 for Sunday through 7 for Saturday. Subtracting 1 gives Monday 1 through
// Saturday 6 and Sunday 0, and Sunday becomes 7 below, giving a Monday-first week.
_firstweekday = DateTime.GetDayOfWeek(_firstday)-1;
if (true) break;

case 1:
//if
this.state = 6;
if (_firstweekday==0) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 6;
_firstweekday = 7;
if (true) break;

case 6:
//C
this.state = 7;
_lastweekday = DateTime.GetDayOfWeek(_lastday)-1;
if (true) break;

case 7:
//if
this.state = 12;
if (_lastweekday==0) { 
this.state = 9;
}if (true) break;

case 9:
//C
this.state = 12;
_lastweekday = 7;
if (true) break;

case 12:
//C
this.state = 13;
_startindex = 0;
_endindex = _numberofdaysinmonth-1;
if (true) break;

case 13:
//if
this.state = 16;
if (_firstweekday>1) { 
this.state = 15;
}if (true) break;

case 15:
//C
this.state = 16;
// Example: a month starting on Wednesday gives `_firstweekday` 3 and a start index of -2, so the
// previous month's Monday and Tuesday fill columns 0 and 1.
_startindex = _firstweekday*-1+1;
if (true) break;

case 16:
//if
this.state = 19;
if (_lastweekday<7) { 
this.state = 18;
}if (true) break;

case 18:
//C
this.state = 19;
// Example: a 31-day month ending on Friday (`_lastweekday` 5) gets an end index of 32. Indices -2
// through 32 give 35 cells, which is five full rows.
_endindex = _numberofdaysinmonth+(7-_lastweekday)-1;
if (true) break;

case 19:
//C
this.state = 20;
_currentindex = _startindex;
_column = 0;
_row = 0;
if (true) break;

case 20:
//do while
this.state = 33;
if (_currentindex<=_endindex) { 
this.state = 22;
}if (true) break;

case 22:
//C
this.state = 23;
_pr.Initialize();
_pr.Days = _currentindex;
// Each cell's date is the first of the month plus the index in days, so negative indices fall in
// the previous month.
_labeldate = dateutils._addperiod(ba,_firstday,_pr);
_lblday = new LabelWrapper();
if (true) break;

case 23:
//if
this.state = 28;
// The "pDay" click event is attached only to dates within the inclusive min and max bounds.
if (_labeldate>=parent._mmindate && _labeldate<=parent._mmaxdate) { 
this.state = 27;
}else {
this.state = 25;
}if (true) break;

case 25:
//C
this.state = 28;
_lblday.Initialize(ba,"");
if (true) break;

case 27:
//C
this.state = 28;
_lblday.Initialize(ba,"pDay");
if (true) break;

case 28:
//C
this.state = 29;
// A cell is placed at half a tile plus its column, and at row times the tile size.
parent._pnldays.AddView(_lblday.getObject(),(int) (parent._mtilewidth/2.0+_column*parent._mtilewidth),_row*parent._mtilewidth,parent._mtilewidth,parent._mtilewidth);
_lblday.setTag(_labeldate);
parent._b4xpnlmulti = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lblday.getObject());
parent._b4xpnlmulti.SetTextAlignment("CENTER","CENTER");
_lblday = parent._styledaylabel(_lblday,_labeldate);
_column++;
if (true) break;

case 29:
//if
this.state = 32;
// After the seventh column the grid wraps to the next row. When the last cell fills a row, `_row`
// ends equal to the number of rows drawn.
if (_column>6) { 
this.state = 31;
}if (true) break;

case 31:
//C
this.state = 32;
_row++;
_column = 0;
if (true) break;

case 32:
//C
this.state = 20;
_currentindex++;
if (true) break;

case 33:
//C
this.state = 34;
(_pr = new dateutils._period()).Initialize();
_pr.Hours = 1;
parent._pnldays.setColor(col._backgroundcolor(ba));
if (true) break;

case 34:
//if
this.state = 63;
if (!parent._mminuteminute) { 
this.state = 36;
}else {
this.state = 38;
}if (true) break;

case 36:
//C
this.state = 63;
if (true) break;

case 38:
//C
this.state = 39;
parent._mtimecontainer.Initialize(ba,Common.GetDeviceLayoutValues(ba).Width,"");
// The strip is placed half a tile below the last drawn row.
parent._pnldays.AddView(parent._mtimecontainer.getObject(),Common.DipToCurrent(10),(int) (_row*parent._mtilewidth+parent._mtilewidth*0.5),Common.GetDeviceLayoutValues(ba).Width-Common.DipToCurrent(20),Common.DipToCurrent(30));
parent._b4xpnlmulti = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent._mtimecontainer.getPanel().getObject());
_i = 0L;
_pad = Common.DipToCurrent(5);
_localpanel = new PanelWrapper();
_localpanel = parent._mtimecontainer.getPanel();
//one time slot every 30 minutes
_granularity = (int) (DateTime.TicksPerMinute*30);
_found = -1;
(_timeslidelabels = new List()).Initialize();
_txt = "";
if (true) break;

case 39:
//for
this.state = 56;
// Loop bounds are kept in fields so the for loop can be stepped through the states 64, 41 and 65.
this.step62 = _granularity;
this.limit62 = parent._mendtime;
_i = parent._mstarttime;
this.state = 64;
if (true) break;

case 41:
//C
this.state = 42;
(_p = new LabelWrapper()).Initialize(ba,"time");
parent._b4xpnlmulti = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject());
parent._b4xpnlmulti.SetLayoutAnimated(0,0,0,(int) (xc._unit*7.0F),(int) (xc._unit*7.0F));
parent._b4xpnlmulti.SetColorAndBorder(col._backgroundcolor(ba),Common.DipToCurrent(1),col._bordercolor(ba),Common.DipToCurrent(3));
parent._b4xpnlmulti.SetTextAlignment("CENTER","CENTER");
// Each slot reads hours, a line break, a colon and then minutes. The time format is switched twice
// to get the two parts and restored to HH:mm after the loop.
DateTime.setTimeFormat("HH");
_txt = DateTime.Time(_i)+"\n:";
DateTime.setTimeFormat("mm");
_txt = _txt+DateTime.Time(_i);
parent._b4xpnlmulti.setFont(xc._createfont(ba,xc._textsize));
parent._b4xpnlmulti.setTextColor(col._textcolor(ba));
parent._b4xpnlmulti.setText(BA.ObjectToCharSequence(_txt));
parent._b4xpnlmulti.SetTextAlignment("CENTER","CENTER");
parent._b4xpnlmulti.setColor(Colors.Red);
_localpanel.AddView(_p.getObject(),_pad,0,_p.getWidth(),_p.getWidth());
_p.setTag(_i);
parent._mtimecontainer.setHeight((int) (xc._textsize*6.0F));
if (true) break;

case 42:
//if
this.state = 55;
// Only the first slot that satisfies the test below is highlighted, because `_found` leaves -1 at
// that point.
if (_found<0) { 
this.state = 44;
}if (true) break;

case 44:
//C
this.state = 45;
if (true) break;

case 45:
//if
this.state = 54;
if (parent._mtodaydate>=0L) { 
this.state = 47;
}else {
this.state = 53;
}if (true) break;

case 47:
//C
this.state = 48;
if (true) break;

case 48:
//if
this.state = 51;
// True for the first slot at or after `_mtodaydate`. If every slot is earlier, nothing is
// highlighted and `_found` stays -1.
if (parent._mtodaydate<=_i) { 
this.state = 50;
}if (true) break;

case 50:
//C
this.state = 51;
// `_found` records the highlighted slot's x offset in the strip.
_found = _pad;
parent._b4xpnlmulti.SetColorAndBorder(col._accentcolor(ba),Common.DipToCurrent(1),col._accentcolor(ba),Common.DipToCurrent(3));
parent._b4xpnlmulti.setTextColor(Colors.White);
if (true) break;

case 51:
//C
this.state = 54;
if (true) break;

case 53:
//C
this.state = 54;
if (true) break;

case 54:
//C
this.state = 55;
if (true) break;

case 55:
//C
this.state = 65;
// The next slot starts after this slot's width plus a 5 dip gap; the final `_pad` becomes the
// panel width.
_pad = _pad+_p.getWidth()+Common.DipToCurrent(5);
_timeslidelabels.Add(_p.getObject());
if (true) break;

case 56:
//C
this.state = 57;
DateTime.setTimeFormat("HH:mm");
_localpanel.setWidth(_pad);
parent._mtimecontainer.setHeight((int) (xc._unit*8.0F));
// The slot list is stored in the container tag for `_time_click`.
parent._mtimecontainer.setTag(_timeslidelabels.getObject());
DateTime.setTimeFormat("HH:mm");
parent._mtimecontainer.setColor(Colors.Yellow);
// Pauses for one message cycle so the new labels are laid out before the strip is scrolled;
// execution resumes at state 66.
Common.Sleep(ba,this,0);
this.state = 66;
return;

case 57:
//if
this.state = 62;
// The scroll happens only if the adjusted offset is positive. With no highlighted slot the offset
// is negative, so nothing scrolls.
if (_found>0) { 
this.state = 59;
}if (true) break;

case 59:
//C
this.state = 62;
parent._mtimecontainer.ScrollToNow(_found);
if (true) break;

case 62:
//C
this.state = 63;
if (true) break;

case 63:
//C
this.state = -1;
if (true) break;

case 64:
//C
this.state = 56;
// Runs the body while `_i` has not passed the end in the direction of the step; with a positive
// 30-minute step, that is while it is at or before the end time.
if ((this.step62 > 0L && _i <= this.limit62) || (this.step62 < 0L && _i >= this.limit62)) this.state = 41;
if (true) break;

case 65:
//C
this.state = 64;
_i = _i + this.step62;
if (true) break;

// Runs after the pause and subtracts the value of `xc._percentwidth(ba,50.0)` from the slot offset
// before the scroll check in state 57.
case 66:
//C
this.state = 57;
//scroll so that the found slot lands near the middle
_found = _found-xc._percentwidth(ba,50.0);
if (true) break;

default:
if (true) break;
}
}
}
}
}
