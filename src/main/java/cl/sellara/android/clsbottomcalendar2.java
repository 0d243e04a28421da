/*
 * Builds and runs a bottom-card date and time picker. _initialize adds a hidden full-size overlay
 * panel to the given root view and seeds the picker with today's date at midnight and a start
 * time. generate, a resumable state machine, then builds a vertical list with an optional
 * subtitle, a calendar, hour and minute scroll lists and action buttons, and puts it in a
 * draggable card. It ends by scheduling setTimeDelay, which scrolls the time lists to the stored
 * time. selectedMillis holds the chosen date and timeMillis the time of day; calendar picks, list
 * scrolls and clicks update them and report through CallSubDelayed to callbackModule subs named
 * eventPrefix plus _cbDate or _BtnClick. Settings read by generate, such as _selectedType,
 * _showcancel, _showtoday and _minutestep, take effect only when set after _initialize and before
 * generate.
 */
package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import android.view.View;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example.dateutils;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.PanelWrapper;
import b4a.example3.customlistview;
import android.view.ViewGroup;

/**
 * Implements SubDelegator so the B4A runtime can call a fixed set of subs by name through callSub.
 * All other state lives in public fields, which the runtime and the nested resumable subs read and
 * write directly.
 */
public class clsbottomcalendar2 extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances. It is filled by reflection the first time any instance initializes,
     * then passed to each later BA, so the method table is built once per class.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Must run before any field is used. It creates this instance's BA on the first call and then
     * runs _class_globals, which replaces the null field defaults with new objects and constants.
     */
    private void innerInitialize(BA _ba) throws Exception {
        // Keeps a repeated _initialize from making a second BA. The class_globals step below is
        // outside this check, so it runs on every call and resets the globals each time.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.clsbottomcalendar2");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the runtime check picks a reflective call of _class_globals; otherwise the
        // globals are set up by raising the class_globals event.
        if (BA.isShellModeRuntimeCheck(ba)) {
			 getClass().getMethod("_class_globals", cl.sellara.android.clsbottomcalendar2.class).invoke(this, new Object[] {null});
		} else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Joined with _BtnClick or _cbDate to name the subs called on callbackModule.
 */
public String eventPrefix = "";
public Object callbackModule = null;
/**
 * Parent view that receives the overlay panel in _initialize and the card layout in generate; its
 * width sets the card's width.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper rootView = null;
public anywheresoftware.b4a.objects.B4XViewWrapper panel = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI xui = null;
public Object owner = null;
/**
 * Hosts the generated header and body. _initialize gives it this instance as its target with the
 * subMenu prefix, which matches the _submenu_ handlers below.
 */
public cl.sellara.android.asdraggablebottomcard draggableCard = null;
/**
 * Outer list that stacks every section of the picker. generate starts it at 1 dip tall and adds
 * each row's height as it goes.
 */
public b4a.example3.customlistview _listdata = null;
/**
 * Hour list: a spacer row tagged 0, then one row per hour 0 to 23 tagged with that hour, then a
 * closing spacer tagged 23, which makes 26 rows.
 */
public b4a.example3.customlistview _listdata1 = null;
/**
 * Minute list: a spacer tagged 0, one row per minute step tagged with its minute, and a spacer
 * tagged 59.
 */
public b4a.example3.customlistview _listdata2 = null;
public String _title = "";
public String subtitleText = "";
public cl.sellara.android.clsbblabel _titleLabel = null;
public cl.sellara.android.clsbblabel _bodyLabel = null;
public anywheresoftware.b4a.objects.collections.List _items = null;
public int _btn_success = 0;
public int _btn_danger = 0;
public int _btn_warning = 0;
public int _btn_info = 0;
public int _btn_dark = 0;
public int _btn_light = 0;
public boolean isActive = false;
/**
 * The chosen date, reduced to midnight by DateParse(Date(...)) in _initialize and in the
 * date-change handler. It is joined with timeMillis only when a result is reported.
 */
public long selectedMillis = 0L;
/**
 * Only its hour and minute matter when a result is reported. The scroll handlers rebuild it from
 * the list tags and keep its own date part.
 */
public long timeMillis = 0L;
/**
 * Its _ignore flag is set by _show and cleared by _setignore. While the flag is set, the
 * date-change handler does nothing.
 */
public cl.sellara.android.ascalendaradvanced _xcalendar = null;
/**
 * Compared with the three _type_ constants, both in generate and in the date-change handler. It
 * decides which sections exist and whether a date pick closes the card.
 */
public int _selectedType = 0;
public int _type_datetime = 0;
public int _type_date = 0;
public int _type_time = 0;
/**
 * The spacing between minute rows and the divisor used to find the row for a stored minute. With
 * 15, the rows are 0, 15, 30 and 45.
 */
public int _minutestep = 0;
/**
 * Reassigned several times during generate. After a full run it wraps the drag handle in the card
 * header.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _timeView = null;
public boolean _showcancel = false;
/**
 * Debounce counter for hour-list scroll events. Each event takes the next value, and after its
 * pause only the event still holding the latest value acts.
 */
public int startOffset = 0;
/**
 * The same debounce counter, used for the minute list.
 */
public int _numerotiempos = 0;
public boolean _showtoday = false;
/**
 * Overwritten at the start of generate by _resolvevalue, which is given the current value and
 * subtitleText.
 */
public Object _value = null;
/**
 * While false, _shakeview finishes without moving the view.
 */
public boolean shakeEnabled = false;
public b4a.example.dateutils _dateutils = null;
public cl.sellara.android.main _main = null;
public cl.sellara.android.xc _utils = null;
public cl.sellara.android.col _colors = null;
public cl.sellara.android.firebasemessaging _firebasemessaging = null;
public cl.sellara.android.keeprunningservice _keeprunningservice = null;
public cl.sellara.android.starter _starter = null;
public cl.sellara.android.b4xpages _b4xpages = null;
public cl.sellara.android.b4xcollections _b4xcollections = null;
public cl.sellara.android.base64encodedecodeimage _base64encodedecodeimage = null;
public cl.sellara.android.httputils2service _httputils2service = null;
public cl.sellara.android.xuiviewsutils _xuiviewsutils = null;
/**
 * Returns without doing anything; callSub routes BASE_RESIZE here.
 */
public String  _base_resize(double _width,double _height) throws Exception{
return "";
}
/**
 * Raised by the action labels that generate builds with the btnAction prefix. The confirm label's
 * tag is True and the optional cancel label's tag is False, and that flag becomes the callback's
 * first argument.
 */
public String  _btnaction_click() throws Exception{
cl.sellara.android.clsbblabel _lbl = null;
boolean _ischecklabel = false;
_lbl = (cl.sellara.android.clsbblabel) (anywheresoftware.b4a.keywords.Common.Sender(ba));
// the label's tag tells whether it is the check button
_ischecklabel = BA.ObjectToBoolean(_lbl._tag);
// SubExists with 2 requires a two-argument handler. Without one nothing is sent, but the card
// still hides. For example, selectedMillis at midnight of a day and timeMillis at 14:45 on any
// date give that day at 14:45.
if (xui.SubExists(ba,callbackModule,eventPrefix+"_BtnClick",2)) {
// The date sent to the handler takes its date part from selectedMillis and its time of day from
// timeMillis. CallSubDelayed3 runs the handler only after this click event returns.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,callbackModule,eventPrefix+"_BtnClick",_ischecklabel,anywheresoftware.b4a.keywords.Common.DateTime.DateTimeParse(anywheresoftware.b4a.keywords.Common.DateTime.Date(selectedMillis),anywheresoftware.b4a.keywords.Common.DateTime.Time(timeMillis)));
 };
draggableCard._hide(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Raised by the icon and the text that generate adds when _showtoday is set. It only moves the
 * calendar; selectedMillis changes only through _xcalendar_selecteddatechanged.
 */
public String  _btntoday_click() throws Exception{
_xcalendar._setselecteddate(cl.sellara.android.xc._gettoday(ba));
return "";
}
/**
 * Gives the globals their starting values. innerInitialize runs this on every _initialize call, so
 * picker settings must be set after _initialize.
 */
public String  _class_globals() throws Exception{
eventPrefix = "";
callbackModule = new Object();
rootView = new anywheresoftware.b4a.objects.B4XViewWrapper();
panel = new anywheresoftware.b4a.objects.B4XViewWrapper();
xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
owner = new Object();
draggableCard = new cl.sellara.android.asdraggablebottomcard();
_listdata = new b4a.example3.customlistview();
_listdata1 = new b4a.example3.customlistview();
_listdata2 = new b4a.example3.customlistview();
_title = "";
subtitleText = "";
_titleLabel = new cl.sellara.android.clsbblabel();
_bodyLabel = new cl.sellara.android.clsbblabel();
_items = new anywheresoftware.b4a.objects.collections.List();
_btn_success = (int) (1);
_btn_danger = (int) (2);
_btn_warning = (int) (3);
_btn_info = (int) (4);
_btn_dark = (int) (5);
_btn_light = (int) (6);
isActive = anywheresoftware.b4a.keywords.Common.True;
selectedMillis = (long) (0);
timeMillis = (long) (0);
_xcalendar = new cl.sellara.android.ascalendaradvanced();
_selectedType = (int) (0);
// The _selectedType default of 0 is the same as _type_datetime.
_type_datetime = (int) (0);
_type_date = (int) (1);
_type_time = (int) (2);
// hours loaded per page
_minutestep = (int) (15);
_timeView = new anywheresoftware.b4a.objects.B4XViewWrapper();
_showcancel = anywheresoftware.b4a.keywords.Common.False;
startOffset = (int) (0);
_numerotiempos = (int) (0);
shakeEnabled = anywheresoftware.b4a.keywords.Common.False;
return "";
}



    // ─────────────────────────────────────────────────────────────────────────
    // Ciclo de vida del widget (Designer)
    // ─────────────────────────────────────────────────────────────────────────

    public String _designercreateview(Object base, LabelWrapper lblTitle, Map props) throws Exception {
        // Wraps the designer's base view. The base's previous tag is kept in owner before the tag
        // is replaced with this instance.
        panel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
        owner = panel.getTag();
        panel.setTag(this);
        return "";
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Inicialización del overlay
    // ─────────────────────────────────────────────────────────────────────────

    public void generate() throws Exception {
        // Starts the build state machine. When the date section is built, the machine pauses at a
        // Sleep(0) and generate returns before the layout is complete; the framework resumes the
        // rest later.
        new ResumableSub_Generate(this).resume(ba, null);
    }

    public String _pnl_click() throws Exception {
        return "";
    }

    /**
     * Hides only the overlay panel; the card's state is left as it is.
     */
    public String _mbase_click() throws Exception {
        panel.setVisible(false);
        return "";
    }

    /**
     * Initializes the object.
     */
    public String _initialize(BA ba, Object callback, String eventPrefix, B4XViewWrapper rootView) throws Exception {
        // Must come first: it creates ba and runs _class_globals, which creates draggableCard and
        // _items, both used below. Before this call they are null.
        innerInitialize(ba);

        try {
            this.eventPrefix = eventPrefix;
            this.callbackModule = callback;
            this.rootView = rootView;

            // La tarjeta envía sus eventos a esta clase con el prefijo "subMenu"
            draggableCard._initialize(this.ba, this, "subMenu");

            panel = B4XViewWrapper.XUI.CreatePanel(this.ba, "");
            // The panel is added at 1 dip square and then stretched to the root view's width and
            // height as they are at this moment.
            rootView.AddView((View) panel.getObject(), 0, 0, Common.DipToCurrent(1), Common.DipToCurrent(1));
            panel.SetLayoutAnimated(0, 0, 0, rootView.getWidth(), rootView.getHeight());

            _items.Initialize();
            panel.setTag(this);

            // owner points back at this instance, like the panel's tag.
            owner = this;

            // Fecha seleccionada: hoy, sin hora
            selectedMillis = DateTime.DateParse(DateTime.Date(DateTime.getNow()));

            // The start time is the current time of day on the date text that xc._getdatestring
            // returns. It is then passed to xc._adjusttime with the step of 15 that _class_globals
            // has just set.
            String dateText = xc._getdatestring(this.ba);
            timeMillis = DateTime.DateTimeParse(dateText, DateTime.Time(DateTime.getNow()));
            timeMillis = xc._adjusttime(this.ba, timeMillis, _minutestep);
            isActive = false;

            // The overlay stays hidden until _show.
            panel.setVisible(false);
        } catch (Exception ex) {
            this.ba.setLastException(ex);
            xc._logerror(this.ba, BA.ObjectToString(Common.LastException(this.ba)));
        }

        return "";
    }

    /**
     * Each scroll event starts its own resumable sub; the startOffset counter reduces overlapping
     * ones to the last.
     */
    public void _listdata1_scrollchanged(int offset) throws Exception {
        new ResumableSub_listData1_ScrollChanged(this, offset).resume(ba, null);
    }

    /**
     * Same as the hour list, using the _numerotiempos counter.
     */
    public void _listdata2_scrollchanged(int offset) throws Exception {
        new ResumableSub_listData2_ScrollChanged(this, offset).resume(ba, null);
    }

    /**
     * Returns the date currently selected in milliseconds.
     */
    public long getSelectedMillis() throws Exception {
        return selectedMillis;
    }

    /**
     * Stored as given, without reduction to midnight and without moving the calendar. generate
     * reads it when it selects the calendar date, so a value set after generate does not reach the
     * calendar.
     */
    public String setSelectedMillis(long millis) throws Exception {
        selectedMillis = millis;
        return "";
    }

    /**
     * Clears the calendar's flag.
     */
    public String _setignore() throws Exception {
        // Runs by name through callSub as SETIGNORE, which _show schedules 500 ms after opening.
        _xcalendar._ignore = false;
        return "";
    }

    /**
     * Returns the stored value with whatever date part it carries; only its hour and minute are
     * meaningful as the chosen time.
     */
    public long getPeriodMillis() throws Exception {
        return timeMillis;
    }

    public String setPeriodMillis(long millis) throws Exception {
        // Stores the value returned by xc._adjusttime for millis and the current _minutestep, not
        // millis itself, so setTimeDelay later scrolls to that result.
        timeMillis = xc._adjusttime(ba, millis, _minutestep);
        return "";
    }

    /**
     * Returns the selected date plus the hour and minute of the stored time.
     */
    public long getShiftedMillis() throws Exception {
        // Seconds are dropped: only the hour and minute of timeMillis go into the period. For
        // example, timeMillis at 09:30 adds 9 hours and 30 minutes to selectedMillis.
        dateutils._period p = new dateutils._period();
        p.Minutes = DateTime.GetMinute(timeMillis);
        p.Hours   = DateTime.GetHour(timeMillis);

        return dateutils._addperiod(ba, selectedMillis, p);
    }

    public boolean isCardVisible() throws Exception {
        return draggableCard._getisopen();
    }

    /**
     * Closes the card and leaves the overlay panel alone; the panel is removed in _submenu_closed.
     */
    public String hideCard() throws Exception {
        draggableCard._hide(false);
        return "";
    }



    /**
     * generate schedules this 500 ms after building. If the time lists were never initialized,
     * because the time section was not built, it does nothing. Example at 14:37 with step 15: the
     * hour list goes to item 14 and the minute list to Floor(37/15) = 2. Indexes 15 and 3 hold 14
     * and 30, because each list starts with a spacer row.
     */
    public String _settimedelay() throws Exception{
		if (_listdata1.IsInitialized() && _listdata2.IsInitialized()) {
			clsdrawpanel dc = new clsdrawpanel();
			dc._initialize(this.ba, this, "");
			B4XViewWrapper.B4XFont font = xc.CreateFont(this.ba, (float) (xc.baseFontSize * 1.5));
			// measures the widest two-digit label to size the hour and minute lists
			dc._settext("00", font, Colors.White);
			// The hour list ends 10 dip left of the center and the minute list starts 10 dip
			// right of it. Each list is twice the measured text width and four items tall.
			_listdata1._asview().SetLayoutAnimated(0, 
				xc._percenttopixels(this.ba, (double) (50)) - dc._getwidth() * 2 - Common.DipToCurrent(10), 0, (int) (dc._getwidth() * 2), (int) (dc._getheight() * 4));
			_listdata1._base_resize(_listdata1._asview().getWidth(), _listdata1._asview().getHeight());
			_listdata2._asview().SetLayoutAnimated(0, xc._percenttopixels(this.ba, (double) (50)) + Common.DipToCurrent(10), 0, (int) (dc._getwidth() * 2), (int) (dc._getheight() * 4));
			_listdata2._base_resize(_listdata2._asview().getWidth(), _listdata2._asview().getHeight());
			// Scroll failures are logged and not raised, so the sub still returns normally.
			try {
				// The zero check keeps the division below from dividing by zero.
				if (_minutestep == 0) {
					_listdata2._scrolltoitem(DateTime.GetMinute(timeMillis));
				}
				else {
					// minute list holds one item per interval step
					_listdata2._scrolltoitem((int) (Common.Floor((double) DateTime.GetMinute(timeMillis) / _minutestep)));
				}
				_listdata1._scrolltoitem(DateTime.GetHour(timeMillis));
			} catch (Exception e) {
				this.ba.setLastException(e);
				xc.logError(this.ba, BA.ObjectToString(Common.LastException(this.ba)));
			}
		}
		return "";
	}
    /**
     * Stores the value as _minutestep. That is the minute-row step in generate and the step passed
     * for time adjustment and list positioning, so it must be set before generate to change the
     * rows.
     */
    public String _setSubtitleText(int text) throws Exception{
		_minutestep = text;
		return "";
	}
	/**
	 * Expects _type_datetime (0), _type_date (1) or _type_time (2). Only generate and the
	 * date-change handler read it, so set it before generate.
	 */
	public String _setSelectedType(int type) throws Exception{
		_selectedType = type;
		
		return "";
	}

    /**
     * Starts the shake animation as a resumable sub; it returns before the movement ends.
     */
    public void _shakeview(B4XViewWrapper wrapper, int i) throws Exception {
        new ResumableSub_ShakeView(this, wrapper, i).resume(ba, null);
    }

    /**
     * The calendar is made to ignore date changes before the card opens. Otherwise a date event
     * raised while opening would update selectedMillis and, in date-only mode, close the card at
     * once.
     */
    public String _show() throws Exception {
        panel.setVisible(true);
        // ignore calendar events until setIgnore runs after the opening delay
        _xcalendar._ignore = true;
        draggableCard._show(true);
        // The name given here matches the SETIGNORE case in callSub.
        main.callSubHelper._calldelayed(this, "setIgnore", 500);
        return "";
    }

    /**
     * The card reports it has closed: the overlay panel added in _initialize is taken off
     * rootView, and main is told false through setNavBarBottomPanel.
     */
    public String _submenu_closed() throws Exception {
        panel.RemoveViewFromParent();
        Common.CallSubNew2(ba, main.getObject(), "setNavBarBottomPanel", false);
        return "";
    }

    /**
     * Tells main true through setNavBarBottomPanel as the card opens; the closed handler sends
     * false.
     */
    public String _submenu_open() throws Exception {
        Common.CallSubNew2(ba, main.getObject(), "setNavBarBottomPanel", true);
        return "";
    }

    public String _submenu_opened() throws Exception {
        return "";
    }

    /**
     * Does nothing while _xcalendar._ignore is set. Otherwise l is reduced to midnight before it
     * is stored. The _cbDate callback gets the calendar's own selected date, not the reduced
     * value.
     */
    public String _xcalendar_selecteddatechanged(long l) throws Exception {
        if (!_xcalendar._ignore) {
            selectedMillis = DateTime.DateParse(DateTime.Date(l));
            if (B4XViewWrapper.XUI.SubExists(this.ba, callbackModule, eventPrefix + "_cbDate", 1)) {
                Common.CallSubDelayed2(this.ba, callbackModule, eventPrefix + "_cbDate",
                        _xcalendar._getselecteddate());
            }
            // in date-only mode a date pick confirms the selection at midnight and closes the card
            if (_selectedType == _type_date) {
                if (B4XViewWrapper.XUI.SubExists(this.ba, callbackModule, eventPrefix + "_BtnClick", 2)) {
                    Common.CallSubDelayed3(this.ba, callbackModule, eventPrefix + "_BtnClick", true,
                            DateTime.DateTimeParse(DateTime.Date(selectedMillis), "00:00"));
                }
                draggableCard._hide(false);
            }
        }
        return "";
    }

    /**
     * Runtime entry for calls by name. It stores the sender, then matches s against five names;
     * any other name returns SubNotFound.
     */
    @Override
    public Object callSub(String s, Object o, Object[] os) throws Exception {
        BA.senderHolder.set(o);
        if (BA.fastSubCompare(s, "BASE_RESIZE")) {
            return _base_resize(((Number) os[0]).doubleValue(), ((Number) os[1]).doubleValue());
        }
        if (BA.fastSubCompare(s, "BTNTODAY_CLICK")) {
            return _btntoday_click();
        }
        if (BA.fastSubCompare(s, "SETIGNORE")) {
            return _setignore();
        }
        if (BA.fastSubCompare(s, "SETTIMEDELAY")) {
            return _settimedelay();
        }
        if (BA.fastSubCompare(s, "SHOW")) {
            return _show();
        }
        return BA.SubDelegator.SubNotFound;
    }

/**
 * Keeps generate's locals as fields so they outlive pauses. state picks the next block. catchState
 * names the block to jump to when a step throws: 56 for the whole build, 32 inside the time
 * section, 0 to rethrow.
 */
public static class ResumableSub_Generate extends BA.ResumableSub {
clsbottomcalendar2 parent;
        public ResumableSub_Generate(clsbottomcalendar2 parent) {
            this.parent = parent;
        }
anywheresoftware.b4a.objects.PanelWrapper _header = null;
anywheresoftware.b4a.objects.PanelWrapper _body = null;
anywheresoftware.b4a.objects.B4XViewWrapper _ptemp = null;
anywheresoftware.b4a.objects.B4XViewWrapper _pnl = null;
b4a.example.dateutils._period _p_1 = null;
b4a.example.dateutils._period _p_2 = null;
cl.sellara.android.clsbblabel _clssample = null;
cl.sellara.android.clsdrawpanel _cls = null;
anywheresoftware.b4a.objects.PanelWrapper _ptime = null;
cl.sellara.android.clsdrawpanel _clsspacer = null;
int _i = 0;
anywheresoftware.b4a.objects.B4XViewWrapper _pout = null;
anywheresoftware.b4a.objects.PanelWrapper _pnltemp = null;
anywheresoftware.b4a.objects.PanelWrapper _line = null;
anywheresoftware.b4a.objects.LabelWrapper _lblline = null;
cl.sellara.android.clsbblabel _clsbuttonsample = null;
cl.sellara.android.clsbblabel _clscancel = null;
cl.sellara.android.clsdrawpanel _clscancel3 = null;
cl.sellara.android.clsdrawpanel _clscancel2 = null;
int step143;
int limit143;
int step165;
int limit165;

@Override
public void resume(final BA ba, final Object[] result) throws Exception{

// Each case sets the next state and breaks back to the switch. The loop ends at state -1, or at
// the Sleep in state 15, which returns until the framework resumes at state 58.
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
this.state = 57;
this.catchState = 56;
this.state = 3;
 if (true) break;

case 3:
this.state = 4;
this.catchState = 56;
parent._value = parent._utils._resolvevalue(ba,parent._value,parent.subtitleText);
_header = new anywheresoftware.b4a.objects.PanelWrapper();
_header = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent.xui.CreatePanel(ba,"").getObject())));
parent._titleLabel._initialize(ba,parent,"");
// The title and body labels get the full width less 20 dip, which leaves room for the 10 dip left
// inset used when they are placed.
parent._titleLabel._labelwidth = (int) (parent._utils._percenttopixels(ba,(double) (100))-parent.__c.DipToCurrent((int) (20)));
parent._titleLabel._drawborder = parent.__c.True;
parent._titleLabel._textcolor = parent._colors._getbrandcolor(ba);
// The string from colortohex loses its first two characters before it follows '#'. The title is
// bold at _icon_size; the subtitle below uses normal weight at _text_scale.
parent._titleLabel._setbbcodetext("[Color=#"+parent.__c.SmartStringFormatter("",parent._colors._colortohex(ba,parent._colors._getcontrasttextcolor(ba))
.substring((int) (2)))+"][Font=bold size="+parent.__c.SmartStringFormatter("",parent._utils._icon_size)+"]"+parent.__c.SmartStringFormatter("",parent._title)+"[/Font][/Color]");
parent._bodyLabel._initialize(ba,parent,"");
parent._bodyLabel._labelwidth = (int) (parent._utils._percenttopixels(ba,(double) (100))-parent.__c.DipToCurrent((int) (20)));
parent._bodyLabel._drawborder = parent.__c.True;
parent._bodyLabel._textcolor = parent._colors._getbrandcolor(ba);
parent._bodyLabel._setbbcodetext("[Color=#"+parent.__c.SmartStringFormatter("",parent._colors._colortohex(ba,parent._colors._getcontrasttextcolor(ba))
.substring((int) (2)))+"][Font=normal size="+parent.__c.SmartStringFormatter("",parent._utils._text_scale)+"]"+parent.__c.SmartStringFormatter("",parent.subtitleText)+"[/Font][/Color]");
// The header is the title label's height plus 50 dip, which leaves room for the drag handle and
// the title's 30 dip top offset set in state 47.
_header.setHeight((int) (parent._titleLabel._getheight()+parent.__c.DipToCurrent((int) (50))));
_header.setColor(parent._colors._getbrandcolor(ba));
_body = new anywheresoftware.b4a.objects.PanelWrapper();
_body = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent.xui.CreatePanel(ba,"").getObject())));
_body.setColor(parent._colors._getbrandcolor(ba));
_body.LoadLayout("xListData",ba);
// The outer list starts at full width and 1 dip tall; later rows add their heights to it.
parent._listdata._asview().SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent._utils._percenttopixels(ba,(double) (100)),parent.__c.DipToCurrent((int) (1)));
parent._listdata._base_resize(parent._listdata._asview().getWidth(),parent._listdata._asview().getHeight());
parent._listdata._asview().setColor(parent._colors._getbrandcolor(ba));
 if (true) break;

case 4:
//if
this.state = 7;
// The subtitle row exists only for non-empty subtitleText.
if (parent.subtitleText.equals("") == false) { 
this.state = 6;
} if (true) break;

case 6:
this.state = 7;
_ptemp = new anywheresoftware.b4a.objects.B4XViewWrapper();
_ptemp = parent.xui.CreatePanel(ba,"");
_ptemp.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent._utils._percenttopixels(ba,(double) (100)),parent._bodyLabel._getview().getHeight());
_ptemp.AddView(parent._bodyLabel._getview().getObject(),parent.__c.DipToCurrent((int) (10)),(int) (0),parent._bodyLabel._getview().getWidth(),parent._bodyLabel._getview().getHeight());
parent._listdata._add(_ptemp,"");
// Unlike later rows, this sets the height outright, replacing the starting 1 dip with the label's
// height plus its top.
parent._listdata._asview().setHeight((int) (parent._bodyLabel._getview().getHeight()+parent._bodyLabel._getview().getTop()));
parent._listdata._base_resize(parent._listdata._asview().getWidth(),parent._listdata._asview().getHeight());
_ptemp.setColor(parent._colors._getbrandcolor(ba));
// A 10 dip spacer row follows the heading. The last panel index is looked up so it can take the
// brand color.
parent._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), parent._utils._createview(ba,parent.__c.DipToCurrent((int) (10))).getObject())),"");
parent._listdata._asview().setHeight((int) (parent._listdata._asview().getHeight()+parent.__c.DipToCurrent((int) (10))));
parent._listdata._getpanel(parent._listdata._getsize()-1).setColor(parent._colors._getbrandcolor(ba));
if (true) break;

case 7:
//if
this.state = 16;
// The date heading and calendar exist for the datetime and date types, 0 and 1.
if (parent._selectedType==parent._type_datetime || parent._selectedType==parent._type_date) { 
this.state = 9;
;}
 if (true) break;

case 9:
this.state = 10;
parent._bodyLabel._initialize(ba,parent,"");
parent._bodyLabel._labelwidth = (int) (parent._utils._percenttopixels(ba,(double) (100))-parent.__c.DipToCurrent((int) (20)));
parent._bodyLabel._drawborder = parent.__c.True;
parent._bodyLabel._textcolor = parent._colors._getbrandcolor(ba);
parent._bodyLabel._setbbcodetext("[Color=#"+parent.__c.SmartStringFormatter("",parent._colors._colortohex(ba,parent._colors._getcontrasttextcolor(ba))
.substring((int) (2)))+"][Font=normal size="+parent.__c.SmartStringFormatter("",parent._utils._text_scale)+"]"+parent.__c.SmartStringFormatter("","Fecha")+"[/Font][/Color]");
_ptemp = new anywheresoftware.b4a.objects.B4XViewWrapper();
_ptemp = parent.xui.CreatePanel(ba,"");
_ptemp.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent._utils._percenttopixels(ba,(double) (100)),parent._bodyLabel._getview().getHeight());
_ptemp.AddView(parent._bodyLabel._getview().getObject(),parent.__c.DipToCurrent((int) (10)),(int) (0),parent._bodyLabel._getview().getWidth(),parent._bodyLabel._getview().getHeight());
parent._listdata._add(_ptemp,"");
parent._listdata._asview().setHeight((int) (parent._listdata._asview().getHeight()+_ptemp.getHeight()));
parent._listdata._base_resize(parent._listdata._asview().getWidth(),parent._listdata._asview().getHeight());
_ptemp.setColor(parent._colors._getbrandcolor(ba));
parent._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), parent._utils._createview(ba,parent.__c.DipToCurrent((int) (10))).getObject())),"");
parent._listdata._asview().setHeight((int) (parent._listdata._asview().getHeight()+parent.__c.DipToCurrent((int) (10))));
parent._listdata._getpanel(parent._listdata._getsize()-1).setColor(parent._colors._getbrandcolor(ba));
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl = parent.xui.CreatePanel(ba,"");
// The calendar host row starts at 100 dip; the xCalendar layout is then loaded into it.
_pnl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent._utils._percenttopixels(ba,(double) (100)),parent.__c.DipToCurrent((int) (100)));
parent._listdata._add(_pnl,"");
parent._listdata._asview().setHeight((int) (parent._listdata._asview().getHeight()+_pnl.getHeight()));
_pnl.LoadLayout("xCalendar",ba);
// Stays true until the state machine resumes after Sleep(0) in state 58.
parent._xcalendar._loading = parent.__c.True;
parent._xcalendar._getcalendarview().setColor(parent._colors._getbrandcolor(ba));
parent._xcalendar._getcalendarview().BringToFront();
// Short day names run Monday to Sunday and month names January to December, in Spanish.
parent._xcalendar._setweeknameshort(parent._xcalendar._createascalendaradvanced_weeknameshort("Lun","Mar","Mie","Jue","Vie","S\u00e1b","Dom"));
parent._xcalendar._setmonthnameshort(parent._xcalendar._createascalendaradvanced_monthnameshort("Ene","Feb","Mar","Abr","May","Jun","Jul","Ago","Sep","Oct","Nov","Dic"));
parent._xcalendar._getcalendarview().setColor(parent._colors._getbrandcolor(ba));
parent._xcalendar._getheadertextproperties().TextFont = parent._utils._createfont(ba,parent._utils._font_name);
parent._xcalendar._getheadertextproperties().TextColor = parent._colors._getcontrasttextcolor(ba);
parent._xcalendar._getbodytextproperties().TextFont = parent._utils._createbodyfont(ba,parent._utils._font_name);
parent._xcalendar._setdaysinrow((int) (5));
parent._xcalendar._mbase.setColor(parent._colors._getbrandcolor(ba));
_p_1 = new b4a.example.dateutils._period();
_p_1.Days = (int) (15);
_p_2 = new b4a.example.dateutils._period();
_p_2.Months = (int) (1);
parent._xcalendar._g_bodycolor = parent._colors._getbrandcolor(ba);
parent._xcalendar._g_othermonthbackgroundcolor = parent._colors._getbrandcolor(ba);
parent._xcalendar._g_headerheight = parent.__c.DipToCurrent((int) (30));
 if (true) break;

case 10:
//if
this.state = 15;
// The selected-date color depends on whether main's layout suffix is LIGHT; both branches use the
// focus color for the current date.
if (parent._main._layoutsuffix.equals("LIGHT")) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
this.state = 15;
parent._xcalendar._g_selecteddatecolor = (int) (0xffbccdff + 0x101 - 0x101 == 0 ? 0 : 0xffbcceff);
parent._xcalendar._g_currentdatecolor = parent._colors._getfocuscolor(ba);
 if (true) break;

case 14:
this.state = 15;
parent._xcalendar._g_selecteddatecolor = parent.__c.Colors.Blue;
parent._xcalendar._g_currentdatecolor = parent._colors._getfocuscolor(ba);
 if (true) break;

case 15:
this.state = 16;
parent._xcalendar._getbodytextproperties().TextColor = parent._colors._getcontrasttextcolor(ba);
parent._xcalendar._getextrainfostextproperties().TextColor = parent._colors._getstatusbarcolor(ba);
parent._xcalendar._getextrainfostextproperties().TextFont = parent._utils._createextrafont(ba,parent._utils._font_name_alt);
parent._xcalendar._updatestyle();
parent._xcalendar._rebuild();
parent._xcalendar._setautorefresh(parent.__c.True);
parent._xcalendar._refresh();
// The calendar selects and shows selectedMillis: the midnight date from _initialize, unless
// setSelectedMillis changed it.
parent._xcalendar._setselecteddate(parent.selectedMillis);
parent._xcalendar._showdate(parent.selectedMillis);
// Sleep(0) hands control back so pending work can run. The machine resumes at state 58, and only
// then is the calendar's _loading flag cleared.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 58;
return;

case 58:
this.state = 16;
parent._xcalendar._loading = parent.__c.False;
_pnl.setColor(parent.__c.Colors.Transparent);
 if (true) break;

case 16:
this.state = 17;
_clssample = new cl.sellara.android.clsbblabel();
_clssample._initialize(ba,parent,"");
_clssample._drawborder = parent.__c.False;
_clssample._padding = parent.__c.DipToCurrent((int) (5));
_clssample._setbbcodetext("[Color=#ffffff][Font=black size="+parent.__c.SmartStringFormatter("",parent._utils._text_scale)+"]00[/Font][/Color]");
 if (true) break;

case 17:
//if
this.state = 34;
// The Hora section and the two scroll lists exist for the datetime and time types, 0 and 2.
if (parent._selectedType==parent._type_datetime || parent._selectedType==parent._type_time) { 
this.state = 19;
;}
if (true) break;

case 19:
this.state = 20;
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl = parent.xui.CreatePanel(ba,"");
// A 20 dip gap row comes before the Hora heading.
_pnl = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), parent._utils._createview(ba,parent.__c.DipToCurrent((int) (20))).getObject()));
parent._listdata._asview().setHeight((int) (parent._listdata._asview().getHeight()+_pnl.getHeight()));
parent._listdata._add(_pnl,"");
parent._bodyLabel._initialize(ba,parent,"");
parent._bodyLabel._labelwidth = (int) (parent._utils._percenttopixels(ba,(double) (100))-parent.__c.DipToCurrent((int) (20)));
parent._bodyLabel._drawborder = parent.__c.True;
parent._bodyLabel._textcolor = parent._colors._getbrandcolor(ba);
parent._bodyLabel._setbbcodetext("[Color=#"+parent.__c.SmartStringFormatter("",parent._colors._colortohex(ba,parent._colors._getcontrasttextcolor(ba))
.substring((int) (2)))+"][Font=normal size="+parent.__c.SmartStringFormatter("",parent._utils._text_scale)+"]"+parent.__c.SmartStringFormatter("","Hora")+"[/Font][/Color]");
_ptemp = new anywheresoftware.b4a.objects.B4XViewWrapper();
_ptemp = parent.xui.CreatePanel(ba,"");
_ptemp.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent._utils._percenttopixels(ba,(double) (100)),parent._bodyLabel._getview().getHeight());
_ptemp.AddView(parent._bodyLabel._getview().getObject(),parent.__c.DipToCurrent((int) (10)),(int) (0),parent._bodyLabel._getview().getWidth(),parent._bodyLabel._getview().getHeight());
parent._listdata._add(_ptemp,"");
parent._listdata._asview().setHeight((int) (parent._listdata._asview().getHeight()+_ptemp.getHeight()));
parent._listdata._base_resize(parent._listdata._asview().getWidth(),parent._listdata._asview().getHeight());
_ptemp.setColor(parent._colors._getbrandcolor(ba));
parent._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), parent._utils._createview(ba,parent.__c.DipToCurrent((int) (10))).getObject())),"");
parent._listdata._asview().setHeight((int) (parent._listdata._asview().getHeight()+parent.__c.DipToCurrent((int) (10))));
parent._listdata._getpanel(parent._listdata._getsize()-1).setColor(parent._colors._getbrandcolor(ba));
 if (true) break;

case 20:
//try
this.state = 33;
// Nested try: failures while building the time lists jump to 32. There they are logged, and the
// build goes on with the buttons.
this.catchState = 32;
this.state = 22;
 if (true) break;

case 22:
this.state = 23;
this.catchState = 32;
_cls = new cl.sellara.android.clsdrawpanel();
_cls._initialize(ba,parent,"");
// Measuring "00" gives the widest two-digit cell, which sizes both lists and centers the spacer
// contents.
_cls._settext("00",parent._utils._createfontsized(ba,(float) (parent._utils._text_scale*1.5)),parent.__c.Colors.White);
_ptime = new anywheresoftware.b4a.objects.PanelWrapper();
_ptime = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent.xui.CreatePanel(ba,"").getObject())));
// _timeView wraps the same view as _ptime, so this call sizes _ptime to five text heights. That
// height is added to the outer list in state 30.
parent._timeView = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _ptime.getObject()));
parent._timeView.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent._utils._percenttopixels(ba,(double) (100)),(int) (_cls._getheight()*5));
parent._timeView.setColor(parent._colors._getheadercolor(ba));
_ptime.LoadLayout("xlistData1",ba);
_ptime.LoadLayout("xlistData2",ba);
// If "00" measures 40 by 30 px, each list is 80 px wide and 120 px tall, with a 10 dip gap on each
// side of the split point.
parent._listdata1._asview().SetLayoutAnimated((int) (0),(int) (parent._utils._percenttopixels(ba,(double) (50))-_cls._getwidth()*2-parent.__c.DipToCurrent((int) (10))),(int) (0),(int) (_cls._getwidth()*2),(int) (_cls._getheight()*4));
parent._listdata1._base_resize(parent._listdata1._asview().getWidth(),parent._listdata1._asview().getHeight());
parent._listdata2._asview().SetLayoutAnimated((int) (0),(int) (parent._utils._percenttopixels(ba,(double) (50))+parent.__c.DipToCurrent((int) (10))),(int) (0),(int) (_cls._getwidth()*2),(int) (_cls._getheight()*4));
parent._listdata2._base_resize(parent._listdata2._asview().getWidth(),parent._listdata2._asview().getHeight());
parent._listdata1._asview().setColor(parent._colors._getbrandcolor(ba));
parent._listdata2._asview().setColor(parent._colors._getbrandcolor(ba));
_clsspacer = new cl.sellara.android.clsdrawpanel();
_clsspacer._initialize(ba,parent,"");
// The spacer rows are sized from the height of "T" plus 10 dip.
_clsspacer._settext("T",parent._utils._createfontsized(ba,(float) (parent._utils._text_scale*1.5)),parent.__c.Colors.Black);
// empty spacer row at the top of the hour list
_pout = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pout = parent.xui.CreatePanel(ba,"");
_pout.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent._listdata1._asview().getWidth(),(int) (_clsspacer._getheight()+parent.__c.DipToCurrent((int) (10))));
_pnltemp = new anywheresoftware.b4a.objects.PanelWrapper();
_pnltemp = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent.xui.CreatePanel(ba,"").getObject())));
_pout.AddView((android.view.View)(_pnltemp.getObject()),(int) ((_pout.getWidth()-_cls._getwidth())/(double)2),(int) ((_pout.getHeight()-_cls._getheight())/(double)2),_cls._getwidth(),_cls._getheight());
_pout.setTag((Object)(0));
parent._listdata1._add(_pout,"");
 if (true) break;

case 23:
//for: hours 0 to 23
this.state = 26;
this.step143 = 1;
this.limit143 = (int) (23);
_i = (int) (0) ;
this.state = 59;
if (true) break;

case 59:
//for
this.state = 26;
if ((step143 > 0 && _i <= limit143) || (step143 < 0 && _i >= limit143)) this.state = 25;
if (true) break;

case 60:
//for
this.state = 59;
_i = ((int)(0 + _i + step143)) ;
if (true) break;

case 25:
this.state = 60;
_pout = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pout = parent.xui.CreatePanel(ba,"");
_cls = new cl.sellara.android.clsdrawpanel();
_cls._initialize(ba,parent,"");
_cls._settext(""+parent._utils._padnumber(ba,BA.NumberToString(_i),(int) (2)),parent._utils._createfontsized(ba,(float) (parent._utils._text_scale*1.5)),parent._colors._getcontrasttextcolor(ba));
// Each value row is 1.5 times the text height, and the text is centered inside it.
_pout.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent._listdata1._asview().getWidth(),(int) (_cls._getheight()*1.5));
_pout.AddView((android.view.View)(_cls._getview().getObject()),(int) ((_pout.getWidth()-_cls._getwidth())/(double)2),(int) ((_pout.getHeight()-_cls._getheight())/(double)2),_cls._getwidth(),_cls._getheight());
parent._listdata1._add(_pout,"");
_pout.setTag((Object)(_i));
if (true) break;

case 26:
this.state = 27;
// empty spacer row at the bottom of the hour list
_pout = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pout = parent.xui.CreatePanel(ba,"");
_pout.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent._listdata1._asview().getWidth(),(int) (_clsspacer._getheight()+parent.__c.DipToCurrent((int) (10))));
_pnltemp = new anywheresoftware.b4a.objects.PanelWrapper();
_pnltemp = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent.xui.CreatePanel(ba,"").getObject())));
_pout.AddView((android.view.View)(_pnltemp.getObject()),(int) ((_pout.getWidth()-_cls._getwidth())/(double)2),(int) ((_pout.getHeight()-_cls._getheight())/(double)2),_cls._getwidth(),_cls._getheight());
// The bottom spacer repeats tag 23, so the hour list ends with 26 rows.
_pout.setTag((Object)(23));
parent._listdata1._add(_pout,"");
// empty spacer row at the top of the minute list
_pout = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pout = parent.xui.CreatePanel(ba,"");
_pout.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent._listdata2._asview().getWidth(),(int) (_clsspacer._getheight()+parent.__c.DipToCurrent((int) (10))));
_pnltemp = new anywheresoftware.b4a.objects.PanelWrapper();
_pnltemp = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent.xui.CreatePanel(ba,"").getObject())));
_pout.AddView((android.view.View)(_pnltemp.getObject()),(int) ((_pout.getWidth()-_cls._getwidth())/(double)2),(int) ((_pout.getHeight()-_cls._getheight())/(double)2),_cls._getwidth(),_cls._getheight());
_pout.setTag((Object)(0));
parent._listdata2._add(_pout,"");
 if (true) break;

case 27:
//for: minutes 0 to 59 with the configured step
this.state = 30;
// With step 15 the loop adds 0, 15, 30 and 45, for 6 rows with the spacers. A step of 0 or below
// adds no rows, because neither loop test holds when i starts at 0.
this.step165 = parent._minutestep;
this.limit165 = (int) (59);
_i = (int) (0) ;
this.state = 61;
if (true) break;

case 61:
//for
this.state = 30;
if ((step165 > 0 && _i <= limit165) || (step165 < 0 && _i >= limit165)) this.state = 29;
if (true) break;

case 62:
//for
this.state = 61;
_i = ((int)(0 + _i + step165)) ;
if (true) break;

case 29:
this.state = 62;
_pout = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pout = parent.xui.CreatePanel(ba,"");
_cls = new cl.sellara.android.clsdrawpanel();
_cls._initialize(ba,parent,"");
_cls._settext(""+parent._utils._padnumber(ba,BA.NumberToString(_i),(int) (2)),parent._utils._createfontsized(ba,(float) (parent._utils._text_scale*1.5)),parent._colors._getcontrasttextcolor(ba));
_pout.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent._listdata2._asview().getWidth(),(int) (_cls._getheight()*1.5));
_pout.AddView((android.view.View)(_cls._getview().getObject()),(int) ((_pout.getWidth()-_cls._getwidth())/(double)2),(int) ((_pout.getHeight()-_cls._getheight())/(double)2),_cls._getwidth(),_cls._getheight());
_pout.setTag((Object)(_i));
parent._listdata2._add(_pout,"");
if (true) break;

case 30:
this.state = 33;
// empty spacer row at the bottom of the minute list
_pout = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pout = parent.xui.CreatePanel(ba,"");
_pout.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent._listdata2._asview().getWidth(),(int) (_clsspacer._getheight()+parent.__c.DipToCurrent((int) (10))));
_pnltemp = new anywheresoftware.b4a.objects.PanelWrapper();
_pnltemp = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(parent.xui.CreatePanel(ba,"").getObject())));
_pout.AddView((android.view.View)(_pnltemp.getObject()),(int) ((_pout.getWidth()-_cls._getwidth())/(double)2),(int) ((_pout.getHeight()-_cls._getheight())/(double)2),_cls._getwidth(),_cls._getheight());
_pout.setTag((Object)(59));
parent._listdata2._add(_pout,"");
// selection marker lines above and below the middle row of both lists
_line = new anywheresoftware.b4a.objects.PanelWrapper();
_line.Initialize(ba,"");
// Marker lines sit at one third and two thirds of each list's height. For a 120 px list they are
// at 40 px plus 2 dip and 80 px plus 4 dip, around the second and third rows.
_ptime.AddView((android.view.View)(_line.getObject()),parent._listdata1._asview().getLeft(),(int) (parent._listdata1._asview().getHeight()/(double)3+parent.__c.DipToCurrent((int) (2))),parent._listdata1._asview().getWidth(),parent.__c.DipToCurrent((int) (4)));
parent._timeView = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _line.getObject()));
parent._timeView.SetColorAndBorder(parent._colors._getfocuscolor(ba),(int) (0),(int) (0),parent.__c.DipToCurrent((int) (2)));
_line = new anywheresoftware.b4a.objects.PanelWrapper();
_line.Initialize(ba,"");
_ptime.AddView((android.view.View)(_line.getObject()),parent._listdata2._asview().getLeft(),(int) (parent._listdata2._asview().getHeight()/(double)3+parent.__c.DipToCurrent((int) (2))),parent._listdata2._asview().getWidth(),parent.__c.DipToCurrent((int) (4)));
parent._timeView = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _line.getObject()));
parent._timeView.SetColorAndBorder(parent._colors._getfocuscolor(ba),(int) (0),(int) (0),parent.__c.DipToCurrent((int) (2)));
_line = new anywheresoftware.b4a.objects.PanelWrapper();
_line.Initialize(ba,"");
_ptime.AddView((android.view.View)(_line.getObject()),parent._listdata1._asview().getLeft(),(int) (parent._listdata1._asview().getHeight()/(double)3*2+parent.__c.DipToCurrent((int) (4))),parent._listdata1._asview().getWidth(),parent.__c.DipToCurrent((int) (4)));
parent._timeView = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _line.getObject()));
parent._timeView.SetColorAndBorder(parent._colors._getfocuscolor(ba),(int) (0),(int) (0),parent.__c.DipToCurrent((int) (2)));
_line = new anywheresoftware.b4a.objects.PanelWrapper();
_line.Initialize(ba,"");
_ptime.AddView((android.view.View)(_line.getObject()),parent._listdata2._asview().getLeft(),(int) (parent._listdata2._asview().getHeight()/(double)3*2+parent.__c.DipToCurrent((int) (4))),parent._listdata2._asview().getWidth(),parent.__c.DipToCurrent((int) (4)));
parent._timeView = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _line.getObject()));
parent._timeView.SetColorAndBorder(parent._colors._getfocuscolor(ba),(int) (0),(int) (0),parent.__c.DipToCurrent((int) (2)));
// _ptime, now holding both lists and the four lines, joins the outer list as one row.
parent._listdata._add((anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _ptime.getObject())),"");
parent._listdata._asview().setHeight((int) (parent._listdata._asview().getHeight()+_ptime.getHeight()));
_ptime.setColor(parent._colors._getbrandcolor(ba));
 if (true) break;

// Time-section failure: logged, then catchState goes back to 56 so later failures reach the outer
// handler.
case 32:
this.state = 33;
this.catchState = 56;
parent._utils._logmessage(ba,BA.ObjectToString(parent.__c.LastException(ba)));
 if (true) break;

case 33:
this.state = 34;
this.catchState = 56;
 if (true) break;

case 34:
this.state = 35;
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl = parent.xui.CreatePanel(ba,"");
// A 40 dip divider row with a 1 dip line across its middle separates the time section from the
// buttons.
_pnl = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), parent._utils._createview(ba,parent.__c.DipToCurrent((int) (40))).getObject()));
parent._listdata._asview().setHeight((int) (parent._listdata._asview().getHeight()+_pnl.getHeight()));
parent._listdata._add(_pnl,"");
_lblline = new anywheresoftware.b4a.objects.LabelWrapper();
_lblline.Initialize(ba,"");
_pnl.AddView((android.view.View)(_lblline.getObject()),(int) (0),(int) (_pnl.getHeight()/(double)2),parent._utils._percenttopixels(ba,(double) (100)),parent.__c.DipToCurrent((int) (1)));
_pnl.setColor(parent._colors._getbrandcolor(ba));
_lblline.setColor(parent._colors._getfocuscolor(ba));
_pnl = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnl = parent.xui.CreatePanel(ba,"");
_clsbuttonsample = new cl.sellara.android.clsbblabel();
// The confirm label: its True tag is read back in _btnaction_click and passed to the callback.
_clsbuttonsample._initialize(ba,parent,"btnAction");
_clsbuttonsample._enabled = parent.__c.True;
_clsbuttonsample._tag = parent.__c.True;
_clsbuttonsample._drawborder = parent.__c.False;
_clsbuttonsample._setbbcodetext("[Color=#"+parent.__c.SmartStringFormatter("",parent._colors._colortohex(ba,parent._colors._getripplebasecolor(ba))
.substring((int) (2)))+"][Fontawesome=0xF00C size="+parent.__c.SmartStringFormatter("",parent._utils._icon_size)+"/][/Color]");
// The button row is 1.5 times the confirm label's height, and the label is aligned to the right
// with a 10 dip margin.
_pnl.SetLayoutAnimated((int) (0),(int) (0),(int) (0),parent._utils._percenttopixels(ba,(double) (100)),(int) (_clsbuttonsample._getheight()*1.5));
_pnl.AddView(_clsbuttonsample._getview().getObject(),(int) (parent._utils._percenttopixels(ba,(double) (100))-_clsbuttonsample._getwidth()-parent.__c.DipToCurrent((int) (10))),(int) (0),_clsbuttonsample._getwidth(),_clsbuttonsample._getheight());
if (true) break;

case 35:
//if
this.state = 38;
// The cancel label, tagged False, is added only when _showcancel is set and a date section exists.
if (parent._showcancel && (parent._selectedType==parent._type_datetime || parent._selectedType==parent._type_date)) { 
this.state = 37;
;}if (true) break;

case 37:
this.state = 38;
_clscancel = new cl.sellara.android.clsbblabel();
_clscancel._initialize(ba,parent,"btnAction");
_clscancel._enabled = parent.__c.False;
_clscancel._tag = parent.__c.False;
_clscancel._drawborder = parent.__c.False;
_clscancel._setbbcodetext("[Color=#"+parent.__c.SmartStringFormatter("",parent._colors._colortohex(ba,parent._colors._getcancelcolor(ba))
.substring((int) (2)))+"][Fontawesome=0xF00D size="+parent.__c.SmartStringFormatter("",parent._utils._icon_size)+"/][/Color]");
_pnl.AddView(_clscancel._getview().getObject(),parent.__c.DipToCurrent((int) (10)),(int) (0),_clscancel._getwidth(),_clscancel._getheight());
 if (true) break;

case 38:
//if
this.state = 41;
// When _showtoday is set, an icon and its text are centered in the row, the text 3 dip below the
// icon. Both raise btnToday events.
if (parent._showtoday) { 
this.state = 40;
}if (true) break;

case 40:
this.state = 41;
_clscancel3 = new cl.sellara.android.clsdrawpanel();
_clscancel3._initialize(ba,parent,"btnToday");
_clscancel3._settext(parent._utils._translateid(ba,(int) (988539)),parent._utils._createiconfont(ba,parent._utils._icon_size),parent._colors._getcontrasttextcolor(ba));
_pnl.AddView((android.view.View)(_clscancel3._getview().getObject()),(int) ((parent._utils._percenttopixels(ba,(double) (100))-_clscancel3._getwidth())/(double)2),(int) (0),_clscancel3._getwidth(),_clscancel3._getheight());
_clscancel2 = new cl.sellara.android.clsdrawpanel();
_clscancel2._initialize(ba,parent,"btnToday");
_clscancel2._settext(parent._utils._translate(ba,"TAG.TODAY"),parent._utils._createfont(ba,parent._utils._font_name),parent._colors._getcontrasttextcolor(ba));
_pnl.AddView((android.view.View)(_clscancel2._getview().getObject()),(int) ((parent._utils._percenttopixels(ba,(double) (100))-_clscancel2._getwidth())/(double)2),(int) (_clscancel3._getbottom()+parent.__c.DipToCurrent((int) (3))),_clscancel2._getwidth(),_clscancel2._getheight());
 if (true) break;

case 41:
this.state = 42;
parent._listdata._add(_pnl,"");
parent._listdata._asview().setHeight((int) (parent._listdata._asview().getHeight()+_pnl.getHeight()));
parent._listdata._getpanel(parent._listdata._getsize()-1).setColor(parent._colors._getbrandcolor(ba));
parent._listdata._base_resize(parent._listdata._asview().getWidth(),parent._listdata._asview().getHeight());
// The body's height is the final outer-list height plus the header height.
_body.setHeight((int) (parent._listdata._asview().getHeight()+_header.getHeight()));
 if (true) break;

case 42:
//if
this.state = 47;
// Peek height is 50 for the LIGHT layout suffix and 0 otherwise.
if (parent._main._layoutsuffix.equals("LIGHT")) { 
this.state = 44;
}else {
this.state = 46;
}if (true) break;

case 44:
this.state = 47;
parent.draggableCard._setpeekheight((int) (50));
 if (true) break;

case 46:
this.state = 47;
parent.draggableCard._setpeekheight((int) (0));
 if (true) break;

case 47:
this.state = 48;
// The card is built on rootView at rootView's width, with both body heights taken from the body
// height less main's refresh count.
parent.draggableCard._createlayout(parent.rootView,_body.getHeight()-parent._main._refreshcount,_body.getHeight()-parent._main._refreshcount,_header.getHeight(),parent.rootView.getWidth(),parent.draggableCard._orientation_left());
parent.draggableCard._setcornerradius_header(parent.__c.DipToCurrent((int) (20)));
parent.draggableCard._g_hide_duration = (int) (200);
parent.draggableCard._headerpanel().AddView(parent._titleLabel._getview().getObject(),parent.__c.DipToCurrent((int) (10)),parent.__c.DipToCurrent((int) (30)),parent._titleLabel._getview().getWidth(),parent._titleLabel._getview().getHeight());
// drag handle
_lblline = new anywheresoftware.b4a.objects.LabelWrapper();
_lblline.Initialize(ba,"");
parent._timeView = new anywheresoftware.b4a.objects.B4XViewWrapper();
parent._timeView = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), _lblline.getObject()));
// The drag handle is 20 percent wide and starts at 40 percent from the left, 5 dip from the top
// and 6 dip tall, with rounded 3 dip corners.
parent.draggableCard._headerpanel().AddView((android.view.View)(parent._timeView.getObject()),parent._utils._percenttopixels(ba,(double) (40)),parent.__c.DipToCurrent((int) (5)),parent._utils._percenttopixels(ba,(double) (20)),parent.__c.DipToCurrent((int) (6)));
parent._timeView.SetColorAndBorder(parent._colors._getcontrasttextcolor(ba),(int) (0),(int) (0),parent.__c.DipToCurrent((int) (3)));
_header.setColor(parent._colors._getbrandcolor(ba));
parent._listdata._asview().setColor(parent._colors._getbrandcolor(ba));
parent.draggableCard._bodypanel().AddView(_body.getObject(),(int) (0),(int) (0),parent.__c.GetDeviceLayoutValues(ba).Width,_body.getHeight());
parent.draggableCard._bodypanel().setColor(parent._colors._getbrandcolor(ba));
parent.draggableCard._headerpanel().setColor(parent._colors._getbrandcolor(ba));
parent.draggableCard._getbase().setColor(parent.__c.Colors.Transparent);
// "00" is measured again so that the list geometry below matches setTimeDelay.
_cls = new cl.sellara.android.clsdrawpanel();
_cls._initialize(ba,parent,"");
_cls._settext("00",parent._utils._createfontsized(ba,(float) (parent._utils._text_scale*1.5)),parent.__c.Colors.White);
 if (true) break;

case 48:
//if
this.state = 51;
// Re-applied only to lists that exist; in date-only mode neither list was initialized.
if (parent._listdata1.IsInitialized()) { 
this.state = 50;
;}if (true) break;

case 50:
this.state = 51;
parent._listdata1._asview().SetLayoutAnimated((int) (0),(int) (parent._utils._percenttopixels(ba,(double) (50))-_cls._getwidth()*2-parent.__c.DipToCurrent((int) (10))),(int) (0),(int) (_cls._getwidth()*2),(int) (_cls._getheight()*4));
parent._listdata1._base_resize(parent._listdata1._asview().getWidth(),parent._listdata1._asview().getHeight());
if (true) break;

case 51:
//if
this.state = 54;
if (parent._listdata2.IsInitialized()) { 
this.state = 53;
;}if (true) break;

case 53:
this.state = 54;
parent._listdata2._asview().SetLayoutAnimated((int) (0),(int) (parent._utils._percenttopixels(ba,(double) (50))+parent.__c.DipToCurrent((int) (10))),(int) (0),(int) (_cls._getwidth()*2),(int) (_cls._getheight()*4));
parent._listdata2._base_resize(parent._listdata2._asview().getWidth(),parent._listdata2._asview().getHeight());
if (true) break;

case 54:
this.state = 57;
 if (true) break;

// Outer failure: logged, catchState cleared, and the build goes on to state 57.
case 56:
this.state = 57;
this.catchState = 0;
parent._utils._logmessage(ba,BA.ObjectToString(parent.__c.LastException(ba)));
if (true) break;

case 57:
this.state = -1;
this.catchState = 0;
// Reached after success and after a logged failure alike. setTimeDelay, dispatched by callSub as
// SETTIMEDELAY, then scrolls the time lists to timeMillis.
parent._main.callSubHelper._calldelayed(parent,"setTimeDelay",500);
 if (true) break;

}
}
catch (Exception e0) {
if (catchState == 0)
    throw e0;
else {
    state = catchState;
    ba.setLastException(e0);
}
}
}
}
}
    /**
     * Used by both scroll handlers, for formatTagPart when rebuilding the time and, in the minute
     * handler, for logError.
     */
    public apputils appUtils = null;

    /**
     * Debounced snap for the hour list. It waits 300 ms, quits if a newer scroll event came in,
     * snaps to the nearest row, then rebuilds timeMillis from both lists. Nothing here catches
     * exceptions; they go to whoever calls resume.
     */
    public static class ResumableSub_listData1_ScrollChanged extends BA.ResumableSub {
        public ResumableSub_listData1_ScrollChanged(clsbottomcalendar2 parent, int _offset) {
            this.parent = parent;
            this._offset = _offset;
        }
        clsbottomcalendar2 parent;
        int _offset;
        int _myindex = 0;
        int _visibleindex = 0;
        customlistview._clvitem _rawitem = null;
        int _currentoffset = 0;
        int _moveto = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                    case -1:

                        return;
                    case 0:
                        state = 1;
                        // debounce: only the most recent scroll event goes on after the pause
                        this.parent.startOffset = this.parent.startOffset + 1;
                        _myindex = parent.startOffset;
                        parent.__c.Sleep(ba, this, (int) (300));
                        this.state = 20;
                        return;
                    case 1:
                        this.state = 6;
                        // With three events numbered 1, 2 and 3 arriving within 300 ms, the first
                        // two find startOffset at 3 after their pause and stop. Only event 3 snaps
                        // the list.
                        if (parent.startOffset != _myindex) {
                            this.state = 3;
                        }
                        if (true) continue;
                    case 3:
                        this.state = 6;
                        return;
                    case 6:
                        this.state = 7;
                        _visibleindex = parent._listdata1._getfirstvisibleindex();
                        _rawitem = parent._listdata1._getrawlistitem(_visibleindex);
                        // The list's scroll position in pixels, compared below with the offset of
                        // the first visible item.
                        _currentoffset = parent._listdata1._sv.getScrollViewOffsetY();
                        _moveto = 0;
                        // snap to the item that covers most of the view
                    case 7:
                        this.state = 12;
                        // If more than half of the first visible item has scrolled past, the snap
                        // goes to the next item. Example: item offset 400, size 60 and scroll
                        // offset 435 give 35 > 30, so the snap goes to visibleindex + 1.
                        if ((_currentoffset-_rawitem.Offset)>_rawitem.Size/(double)2) { 
                            this.state = 9;
                        }
                        else {
                            this.state = 11;
                        }if (true) continue;
                    case 9:
                        this.state = 12;
                        _moveto = (int) (_visibleindex+1);
                        if (true) continue;
                    case 11:
                        this.state = 12;
                        _moveto = _visibleindex;
                        if (true) continue;
                    case 12:
                        this.state = 15;
                        // Clamps to the last index. For the 26-row hour list that is 25.
                        if (_moveto>parent._listdata1._getsize()-1) { 
                            this.state = 14;
                        }if (true) continue;
                    case 14:
                        this.state = 15;
                        _moveto = (int) (parent._listdata1._getsize()-1);
                        if (true) continue;
                    case 15:
                        this.state = 16;
                        parent._listdata1._scrolltoitem(_moveto);
                        if (true) break;
                    case 16:
                        this.state = 19;
                        // The time is rebuilt only while the first visible index is below the last
                        // index.
                        if (parent._listdata1._getfirstvisibleindex()<parent._listdata1._getsize()-1) { 
                            this.state = 18;
                        }if (true) continue;
                    case 18:
                        this.state = 19;
                        // The hour comes from the tag at index moveto + 1 and the minute from the
                        // minute list's first visible index + 1. Both go through formatTagPart
                        // with width 2 and are joined as "HH:mm" on timeMillis's own date.
                        // Example: moveto 8 reads index 9, whose tag is 8.
                        parent.timeMillis = parent.__c.DateTime.DateTimeParse(parent.__c.DateTime.Date(parent.timeMillis),parent.appUtils.formatTagPart(ba,BA.ObjectToString(parent._listdata1._getpanel((int) (_moveto+1)).getTag()),(int) (2))+":"+parent.appUtils.formatTagPart(ba,BA.ObjectToString(parent._listdata2._getpanel((int) (parent._listdata2._getfirstvisibleindex()+1)).getTag()),(int) (2)));
                        if (true) continue;
                    case 19:
                        this.state = -1;
                        if (true) continue;
                    // State 20 follows the Sleep and leads to the newer-event check in state 1.
                    case 20:
                        this.state = 1;
                        if (true) break;
                    default:
                        break;
                }
            }
        }
    }

   
    /**
     * The minute-list counterpart of the hour handler. It uses the _numerotiempos counter and adds
     * a catch state that logs failures through appUtils.logError.
     */
    public static class ResumableSub_listData2_ScrollChanged extends BA.ResumableSub {

        public ResumableSub_listData2_ScrollChanged(clsbottomcalendar2 parent, int _offset) {
            this.parent = parent;
            this._offset = _offset;
        }

        clsbottomcalendar2 parent;
        int _offset;
        int _myindex = 0;
        int _visibleindex = 0;
        customlistview._clvitem _rawitem = null;
        int _currentoffset = 0;
        int _moveto = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            while (true) {
                try {
                    switch (state) {
                        case -1:

                            return;
                        case 0:
                        // States 0 and 1 fall through into 3: they arm catch state 24 and then
                        // start the pause.
                        case 1:
                            this.state = 25;
                            this.catchState = 24;

                        case 3:
                            this.state = 4;
                            this.catchState = 24;
                            // debounce: only the most recent scroll event goes on after the pause
                            parent._numerotiempos = parent._numerotiempos + 1;
                            _myindex = parent._numerotiempos;

                            parent.__c.Sleep(ba, this, (int) (300));
                            this.state = 26;
                            return;
                        case 4:
                            this.state = 9;
                            if (parent._numerotiempos != _myindex) {
                                this.state = 6;
                            }
                            if (true) continue;
                        case 6:
                            this.state = 9;
                            return;
                        case 9:
                            this.state = 10;
                            _visibleindex = parent._listdata2._getfirstvisibleindex();
                            _rawitem = parent._listdata2._getrawlistitem(_visibleindex);
                            _currentoffset = parent._listdata2._sv.getScrollViewOffsetY();
                            _moveto = 0;
                            // snap to the item that covers most of the view
                        case 10:
                            this.state = 15;
                            // The same half-item rule as the hour list: more than half scrolled
                            // past means the next item.
                            if ((_currentoffset - _rawitem.Offset) > _rawitem.Size / (double) 2) {
                                this.state = 12;
                            } else {
                                this.state = 14;
                            }
                            if (true) continue;
                        case 12:
                            this.state = 15;
                            _moveto = (int) (_visibleindex + 1);
                            if (true) continue;
                        case 14:
                            this.state = 15;
                            _moveto = _visibleindex;
                            if (true) continue;
                        case 15:
                            this.state = 18;
                            if (_moveto > parent._listdata2._getsize() - 1) {
                                this.state = 17;
                            }
                            if (true) continue;
                        case 17:
                            this.state = 18;
                            _moveto = (int) (parent._listdata2._getsize() - 1);
                            if (true) continue;
                        case 18:
                            this.state = 19;
                            parent._listdata2._scrolltoitem(_moveto);
                            if (true) break;
                        case 19:
                            this.state = 22;
                            if (parent._listdata2._getfirstvisibleindex() < parent._listdata2._getsize() - 1) {
                                this.state = 21;
                            }
                            if (true) continue;
                        case 21:
                            this.state = 22;
                            // Here the minute comes from index moveto + 1 and the hour from the
                            // hour list's first visible index + 1. With step 15 and moveto 2,
                            // index 3 holds tag 30.
                            parent.timeMillis = parent.__c.DateTime.DateTimeParse(parent.__c.DateTime.Date(parent.timeMillis), parent.appUtils.formatTagPart(ba, BA.ObjectToString(parent._listdata1._getpanel((int) (parent._listdata1._getfirstvisibleindex() + 1)).getTag()), (int) (2)) + ":" + parent.appUtils.formatTagPart(ba, BA.ObjectToString(parent._listdata2._getpanel((int) (_moveto + 1)).getTag()), (int) (2)));
                            if (true) continue;
                        case 22:
                            this.state = 25;
                            if (true) continue;
                        // Failures after the catch state is armed are logged, and the sub ends
                        // without changing timeMillis.
                        case 24:
                            this.state = 25;
                            this.catchState = 0;
                            parent.appUtils.logError(ba, BA.ObjectToString(parent.__c.LastException(ba)));
                            if (true) continue;
                        case 25:
                            this.state = -1;
                            this.catchState = 0;
                            if (true) continue;
                        case 26:
                            this.state = 4;
                            if (true) continue;

                        default:

                            break;
                    }
                } catch (Exception e) {
                    if (this.catchState == 0)
                        throw e;
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * Moves the view sideways and back in timed steps. _duration is the total time in
     * milliseconds, split into 5 equal parts.
     */
    public static class  ResumableSub_ShakeView extends BA.ResumableSub {
        public  ResumableSub_ShakeView(clsbottomcalendar2 parent, anywheresoftware.b4a.objects.B4XViewWrapper _view, int _duration) {
            this.parent = parent;
            this._view = _view;
            this._duration = _duration;
        }
        clsbottomcalendar2 parent;
        anywheresoftware.b4a.objects.B4XViewWrapper _view;
        int _duration;
        int _left = 0;
        int _delta = 0;
        int _splitter = 0;
        int step5;
        int _i = 0;
        int limit5;

        public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception {

            while (true) {
                switch (state) {
                case -1:
                    return;

                case 0:
                    state = 1;
                    if (true) break;

                case 1:
                    state = 8;
                    // With shakeEnabled false, the flow goes straight to the end state.
                    if (parent.shakeEnabled) { 
                        state = 3;
                    }
                    if (true) break;

                case 3:
                    state = 4;
                    _left = _view.getLeft();
                    _delta = (int) (parent.__c.DipToCurrent((int) (10)));
                    _splitter = (int) (5);
                    if (true) break;

                case 4:
                    // for i = 1 to splitter - 1
                    state = 7;
                    step5 = 1;
                    // splitter 5 gives four moves, i from 1 to 4, and a final return to the start
                    // position.
                    limit5 = (int) (_splitter-1);
                    _i = (int) (1) ;
                    state = 9;
                    if (true) break;

                case 6:
                    state = 10;
                    // move left and right alternately
                    _view.SetLayoutAnimated((int) (_duration/(double)_splitter),_left+_delta,_view.getTop(),_view.getWidth(),_view.getHeight());
                    _delta = (int) (-_delta);
                    parent.__c.Sleep(ba,this,(int) (_duration/(double)_splitter));
                    state = 11;
                    return;
                case 11:
                    state = 10;
                    if (true) break;

                case 7:
                    state = 8;
                    // back to the original position
                    _view.SetLayoutAnimated((int) (_duration/(double)_splitter),_left,_view.getTop(),_view.getWidth(),_view.getHeight());
                    if (true) break;

                case 8:
                    state = -1;
                    if (true) break;

                case 9:
                    state = 7;
                    if ((step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5)) this.state = 6;
                    if (true) break;

                case 10:
                    state = 9;
                    _i = _i + step5;
                    if (true) break;
                }
            }
        }
    }
}
