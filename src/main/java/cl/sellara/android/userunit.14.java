package cl.sellara.android;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

/**
 * Screen for one user of a unit. controls collects the views and components built here under
 * string keys.
 */
public class userunit extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public Common __c = null;
    public B4XViewWrapper contentView = null;
    public B4XViewWrapper.XUI xui = null;
    /**
     * Scratch wrapper reused for each label built. After a build it refers to the last label.
     */
    public B4XViewWrapper appHelper = null;
    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    public Map unitData = null;
    /**
     * initUsuario writes idAutorizados, calendar, iconNotification, idControlNotify, iconSchedule,
     * idPolicy, lblStartTime0 to 7, startTime0 to 7 and weekDaysLabels.
     */
    public Map controls = null;
    /**
     * Replaced by every xRangeSeekBar layout load, so it refers only to the most recently loaded
     * bar.
     */
    public asrangeseekbar _xrangeseekbar = null;
    public xc appUtils = null;
    public col colorHelper = null;

    // Builds the user screen: access list, expiry date, notifications and the weekly schedule rows.
    public static class ResumableSub_initUsuario extends BA.ResumableSub {
        int limit133;
        int limit138;
        int limit201;
        int limit22;
        int step133;
        int step138;
        int step201;
        int step22;
        clsmenuitem _clsmenu = null;
        List _lst = null;
        int _i = 0;
        Map _usuario = null;
        clscheckbox _chkusuarioacceso = null;
        List _actionicons = null;
        boolean _chk = false;
        int _w2 = 0;
        PanelWrapper _p = null;
        Map _weekdayslabels = null;
        int _mintime = 0;
        int _maxtime = 0;
        B4XViewWrapper _p1 = null;
        B4XCanvas _b4xc = null;
        B4XCanvas.B4XRect _r = null;
        boolean _found = false;
        List _schedule = null;
        int _j = 0;
        long _dt = 0L;
        LabelWrapper _dia = null;
        LabelWrapper _lbl = null;
        B4XViewWrapper _p2 = null;
        userunit parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            state = 1;
                            parent._listdata._asview().setTag("USER");
                            parent._listdata._clear();
                            parent._actionbar.setTitle(xc.formatMobile(ba,
                                    BA.ObjectToString(parent.userData.Get("movil"))));
                            break;
                        case 1:
                            state = 4;
                            // Runs only when the list still reports rows after _clear. It then
                            // yields, scrolls to the first item, yields again and then builds.
                            // With no rows, building starts at once.
                            if (parent._listdata._getsize() > 0) {
                                state = 3;
                            }
                            break;
                        case 3:
                            state = 4;
                            // Sleep schedules a later resume, and this call returns. Execution
                            // continues at state 76.
                            Common.Sleep(ba, this, 0);
                            state = 76;
                            return;
                        case 4:
                            state = 5;
                            _clsmenu = new clsmenuitem();
                            _clsmenu._initialize(ba, parent, "");
                            _clsmenu.setTitle(xc.getText(ba, "DEVICECONFIG.ACCESSSTATUS"));
                            _clsmenu.setSubtitle(xc.getText(ba, "DEVICECONFIG.ACCESSSTATUS2"));
                            _clsmenu.setClickable(false);
                            _clsmenu.setIcon(xc.getIconCode(ba, 984101));
                            _clsmenu.setFont(xc.getFont(ba, xc.DEFAULT_FONT));
                            _clsmenu.setColor(col.getInfoColor(ba));
                            _clsmenu.setAlignment(_clsmenu._align_top);
                            _clsmenu.build();
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _clsmenu.getPanel().getObject()), "");
                            _lst = new List();
                            _lst.Initialize();
                            break;
                        case 5:
                            state = 14;
                            step22 = 1;
                            // The bound is the last index. An empty accesos list gives -1, so no
                            // checkbox is built and idAutorizados holds an empty list.
                            limit22 = ((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) parent.userData.Get("accesos"))).getSize() - 1;
                            _i = 0;
                            state = 78;
                            break;
                        case 7:
                            state = 8;
                            break;
                        case 8:
                            state = 13;
                            // Each access entry runs in its own catch scope. A failing entry shows
                            // an error and the loop goes on to the next one. Rows already added
                            // for that entry stay in the list, but the entry is not added to _lst.
                            catchState = 12;
                            state = 10;
                            break;
                        case 10:
                            state = 13;
                            catchState = 12;
                            _usuario = new Map();
                            _usuario = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) ((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                            (java.util.List) parent.userData.Get("accesos"))).Get(_i));
                            _chkusuarioacceso = new clscheckbox();
                            _chkusuarioacceso._initialize(ba, parent, "chkUsuarioAcceso");
                            _chkusuarioacceso.setTitle(BA.ObjectToString(_usuario.Get("acceso")));
                            // Keeps the raw access entry on this checkbox, so it travels with the
                            // chkUsuarioAcceso events.
                            _chkusuarioacceso.extras = _usuario.getObject();
                            // Checked means not blocked. An isBlocked of 0 checks the box, and any
                            // other number clears it.
                            _chkusuarioacceso.setChecked((int) BA.ObjectToNumber(_usuario.Get("isBlocked")) == 0);
                            _chkusuarioacceso.build();
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _chkusuarioacceso.getPanel().getObject()), "");
                            _lst.Add(_chkusuarioacceso);
                            break;
                        case 12:
                            state = 13;
                            // catchState is cleared before the error is shown, so an exception
                            // thrown while reporting leaves resume.
                            catchState = 0;
                            xc.showError(ba, BA.ObjectToString(Common.LastException(ba)));
                            break;
                        case 13:
                            state = 79;
                            catchState = 0;
                            break;
                        case 14:
                            state = 15;
                            // Holds the access checkboxes in list order.
                            parent.controls.Put("idAutorizados", _lst.getObject());
                            _actionicons = new List();
                            _actionicons.Initialize();
                            parent._actionbar.setActionItems(_actionicons);
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    xc.createListItem(ba, Common.DipToCurrent(20), col.getBackgroundColor(ba)).getObject()),
                                    Common.DipToCurrent(20));

                            _clsmenu = new clsmenuitem();
                            _clsmenu._initialize(ba, parent, "");
                            _clsmenu.setTitle(xc.getText(ba, "DEVICECONFIG.EXPIRES"));
                            _clsmenu.setSubtitle(xc.getText(ba, "DEVICECONFIG.EXPIRES2"));
                            _clsmenu.setClickable(false);
                            _clsmenu.iconMap = Common.createMap(new Object[]{
                                    "icon", xc.getIconCode(ba, 988780),
                                    "color", col.getInfoColor(ba)});
                            _clsmenu.setAlignment(_clsmenu._align_top);
                            _clsmenu.build();
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _clsmenu.getPanel().getObject()), "");

                            _clsmenu = new clsmenuitem();
                            _clsmenu._initialize(ba, parent, "calendarOpen");
                            // An empty dateEndAutorizado shows the undefined text, while the tag
                            // keeps the raw value, empty string included. equals is called on the
                            // value itself, so it must not be null.
                            _clsmenu.setTitle(BA.ObjectToString(
                                    parent.userData.Get("dateEndAutorizado").equals("")
                                            ? (Object) xc.getText(ba, "DEVICECONFIG.UNDEFINED")
                                            : parent.userData.Get("dateEndAutorizado")));
                            _clsmenu.setTag(parent.userData.Get("dateEndAutorizado"));
                            _clsmenu.setActionText(xc.getText(ba, "BTN.SELECT"));
                            _clsmenu.setClickable(true);
                            _clsmenu.build();
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _clsmenu.getPanel().getObject()), "");
                            parent.controls.Put("calendar", _clsmenu);
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    xc.createListItem(ba, Common.DipToCurrent(20), col.getBackgroundColor(ba)).getObject()),
                                    Common.DipToCurrent(20));

                            _clsmenu = new clsmenuitem();
                            _clsmenu._initialize(ba, parent, "clsNotificaciones");
                            _clsmenu.setTitle(xc.getText(ba, "NOTIFICATIONS.TITLE"));
                            _clsmenu.setSubtitle(xc.getText(ba, "DEVICECONFIG.NOTIFICATIONS"));
                            _clsmenu.setClickable(false);
                            _clsmenu.setIcon(xc.getIconCode(ba, 983194));
                            _clsmenu.setFont(xc.getFont(ba, xc.DEFAULT_FONT));
                            _clsmenu.setColor(col.getInfoColor(ba));
                            _clsmenu.setAlignment(_clsmenu._align_top);
                            _clsmenu.build();
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _clsmenu.getPanel().getObject()), "");
                            parent.controls.Put("iconNotification", _clsmenu.getIcon().getObject());

                            _chkusuarioacceso = new clscheckbox();
                            _chkusuarioacceso._initialize(ba, parent, "chkNotification");
                            // The title holds text while the checkbox is built. It is cleared once
                            // the checkbox sits over the menu row, so only the box shows.
                            _chkusuarioacceso.setTitle("Ag");
                            _chkusuarioacceso.setTextColor(col.getCheckedColor(ba));
                            // Checked for any nonzero idControlNotify, the reverse of the access
                            // boxes, which are checked on zero.
                            _chkusuarioacceso.setChecked((int) BA.ObjectToNumber(parent.userData.Get("idControlNotify")) != 0);
                            _chkusuarioacceso.build();
                            // The checkbox is laid over the menu row.
                            _clsmenu.getPanel().AddView(_chkusuarioacceso.getPanel().getObject(), 0,
                                    (int) (_clsmenu.getTitleView().getTop() / 2.0),
                                    _clsmenu.getWidth(), _clsmenu.getHeight());
                            _chkusuarioacceso.getPanel().setColor(Colors.Transparent);
                            _chkusuarioacceso.setTitle("");
                            parent.controls.Put("idControlNotify", _chkusuarioacceso);
                            _chkusuarioacceso.getPanel().SendToBack();
                            _clsmenu.getPanel().BringToFront();
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    xc.createListItem(ba, Common.DipToCurrent(20), col.getBackgroundColor(ba)).getObject()),
                                    Common.DipToCurrent(20));
                            break;
                        case 15:
                            state = 18;
                            // The delete action appears only when this user's idControl differs
                            // from the unit's idControlUnidad. Otherwise the action bar keeps the
                            // empty item list set in case 14.
                            if ((int) BA.ObjectToNumber(parent.userData.Get("idControl"))
                                    != (int) BA.ObjectToNumber(parent.unitData.Get("idControlUnidad"))) {
                                state = 17;
                            }
                            break;
                        case 17:
                            state = 18;
                            _actionicons = new List();
                            _actionicons.Initialize();
                            _actionicons.Add(Common.createMap(new Object[]{
                                    "icon", xc.getIconCode(ba, 983476),
                                    "color", col.getAccentColor(ba),
                                    "font", xc.getFont(ba, xc.DEFAULT_FONT),
                                    "visible", true,
                                    "tag", "DELETEUSER"}).getObject());
                            parent._actionbar.setActionItems(_actionicons);
                            break;
                        case 18:
                            state = 19;
                            // The schedule switch starts on and is turned off only when the
                            // schedule list is empty.
                            _chk = true;
                            break;
                        case 19:
                            state = 24;
                            if (((List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) parent.userData.Get("schedule"))).getSize() == 0) {
                                state = 21;
                            } else {
                                state = 23;
                            }
                            break;
                        case 21:
                            state = 24;
                            _chk = false;
                            break;
                        case 23:
                            state = 24;
                            break;
                        case 24:
                            state = 25;
                            _clsmenu = new clsmenuitem();
                            _clsmenu._initialize(ba, parent, "clsSchedule");
                            _clsmenu.setTitle(xc.getText(ba, "DEVICECONFIG.SCHEDULE"));
                            _clsmenu.setSubtitle(xc.getText(ba, "DEVICECONFIG.SCHEDULE2")
                                    + " "
                                    + xc.getText(ba, "EXTSERVICES.NOTICE-HOLIDAY"));
                            _clsmenu.setClickable(false);
                            _clsmenu.iconMap = Common.createMap(new Object[]{
                                    "icon", xc.getIconCode(ba, 989603),
                                    "color", col.getInfoColor(ba)});
                            _clsmenu.setAlignment(_clsmenu._align_top);
                            _clsmenu.build();
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _clsmenu.getPanel().getObject()), _clsmenu.getHeight());
                            parent.controls.Put("iconSchedule", _clsmenu.getIcon().getObject());

                            _chkusuarioacceso = new clscheckbox();
                            _chkusuarioacceso._initialize(ba, parent, "chkSchedule");
                            _chkusuarioacceso.setTitle("");
                            // Same pattern as the notification checkbox: text during build,
                            // cleared after the overlay.
                            _chkusuarioacceso.setTitle("Ag");
                            _chkusuarioacceso.setTextColor(col.getCheckedColor(ba));
                            _chkusuarioacceso.setChecked(_chk);
                            _chkusuarioacceso.build();
                            _clsmenu.getPanel().AddView(_chkusuarioacceso.getPanel().getObject(), 0,
                                    (int) (_clsmenu.getTitleView().getTop() / 2.0),
                                    _clsmenu.getWidth(), _clsmenu.getHeight());
                            _chkusuarioacceso.getPanel().setColor(Colors.Transparent);
                            _chkusuarioacceso.setTitle("");
                            parent.controls.Put("idPolicy", _chkusuarioacceso);
                            _clsmenu.getPanel().BringToFront();

                            // Badge size is one eighth of xc.dipToSize(ba, 80.0); for example, 240
                            // gives 30. It also sets the row height, and half of it is the corner
                            // radius that makes the square badge round.
                            _w2 = (int) (xc.dipToSize(ba, 80.0) / 8.0);
                            _p = new PanelWrapper();
                            _p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                    (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba, "").getObject());
                            _p.setHeight(_w2);
                            _weekdayslabels = new Map();
                            _weekdayslabels.Initialize();
                            _mintime = 8;
                            _maxtime = 17;
                            _p1 = new B4XViewWrapper();
                            _p1 = B4XViewWrapper.XUI.CreatePanel(ba, "");
                            _p1.SetLayoutAnimated(0, 0, 0, xc.dipToSize(ba, 100.0), Common.DipToCurrent(60));
                            _b4xc = new B4XCanvas();
                            _b4xc.Initialize(_p1);
                            // Only the height of this bold sample text is used: the time labels
                            // are 1.5 times as tall. This first _p1 serves the canvas and is
                            // replaced for each day.
                            _r = _b4xc.MeasureText("00 - 23", xc.getTypeface(ba, xc.FONT_BOLD));
                            _found = false;
                            _schedule = new List();
                            _schedule = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) parent.userData.Get("schedule"));
                            break;
                        case 25:
                            state = 52;
                            step133 = 1;
                            // Builds rows for days 1 through 7 only. Day 0 is built after this
                            // loop, so its row is added to the list last.
                            limit133 = 7;
                            _i = 1;
                            state = 80;
                            break;
                        case 27:
                            state = 28;
                            // Each day starts from 8 to 17 and not found. An unfound day still
                            // gets these values on its bar, and the bar is then hidden.
                            _mintime = 8;
                            _maxtime = 17;
                            _found = false;
                            _p1 = new B4XViewWrapper();
                            _p1 = B4XViewWrapper.XUI.CreatePanel(ba, "");
                            break;
                        case 28:
                            state = 41;
                            step138 = 1;
                            // Scans every schedule entry for day _i. The first entry with that
                            // weekDay sets the range, and setting _j to 1000 skips the rest. With
                            // an empty schedule the limit is -1, so the scan does not run and the
                            // day stays unfound.
                            limit138 = _schedule.getSize() - 1;
                            _j = 0;
                            state = 82;
                            break;
                        case 30:
                            state = 31;
                            break;
                        case 31:
                            state = 40;
                            if ((int) BA.ObjectToNumber(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _schedule.Get(_j))).Get("weekDay")) == _i) {
                                state = 33;
                            }
                            break;
                        case 33:
                            state = 34;
                            _found = true;
                            _dt = 0L;
                            _dt = xc.parseTime(ba, BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _schedule.Get(_j))).Get("startTime")));
                            // Only the hour is kept, so a start at 8:45 gives 8; the bar moves in
                            // whole hours.
                            _mintime = DateTime.GetHour(_dt);
                            break;
                        case 34:
                            state = 39;
                            // Both end markers count as the full end of the day. Taking the hour
                            // of 23:59 would give 23, so a 00:00 to 23:59 entry would never reach
                            // 24 and never show the all-day text.
                            if (!((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _schedule.Get(_j))).Get("endTime").equals("23:59")
                                    && !((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _schedule.Get(_j))).Get("endTime").equals("24:00")) {
                                state = 38;
                            } else {
                                state = 36;
                            }
                            break;
                        case 36:
                            state = 39;
                            _maxtime = 24;
                            break;
                        case 38:
                            state = 39;
                            _dt = xc.parseTime(ba, BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _schedule.Get(_j))).Get("endTime")));
                            // Only the hour is kept, so an end at 17:30 gives 17.
                            _maxtime = DateTime.GetHour(_dt);
                            break;
                        case 39:
                            state = 40;
                            // Ends the search once the day is found.
                            _j = 1000;
                            break;
                        case 40:
                            state = 83;
                            break;
                        case 41:
                            state = 42;
                            _dia = new LabelWrapper();
                            _dia.Initialize(ba, "weekDay");
                            // appHelper is reused as a scratch wrapper for each new label and ends
                            // up pointing at the last label built.
                            parent.appHelper = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _dia.getObject());
                            parent.appHelper.setFont(xc.getTypeface(ba, xc.FONT_REGULAR));
                            parent.appHelper.setTextColor((int) BA.ObjectToNumber(
                                    _found ? Colors.White : col.getBackgroundColor(ba)));
                            parent.appHelper.setText(BA.ObjectToCharSequence(xc.getText(ba,
                                    "TAG.WEEKDAY-SHORT-" + BA.NumberToString(_i))));
                            parent.appHelper.SetColorAndBorder((int) BA.ObjectToNumber(
                                    _found ? col.getInvertedColor(ba) : col.getRadioColor(ba)),
                                    0, 0, (int) (_w2 / 2.0));
                            parent.appHelper.SetTextAlignment("CENTER", "CENTER");
                            _p1.AddView((View) parent.appHelper.getObject(), Common.DipToCurrent(10),
                                    Common.DipToCurrent(5), _w2, _w2);
                            // The row height must be set before the seek bar panel is added,
                            // because that panel's height is _p1.getHeight() minus the label
                            // height. The row is _w2 plus 10 dip tall.
                            _p1.SetLayoutAnimated(0, 0, 0, xc.dipToSize(ba, 100.0), _w2 + Common.DipToCurrent(10));
                            _dia.setTag("" + BA.NumberToString(_i));
                            // Keys are the day number as a string, "0" to "7". Each value holds
                            // the badge view, the day and whether the day had a schedule entry.
                            _weekdayslabels.Put("" + BA.NumberToString(_i),
                                    Common.createMap(new Object[]{
                                            "view", parent.appHelper.getObject(),
                                            "weekDay", "" + BA.NumberToString(_i),
                                            "selected", _found}).getObject());
                            _lbl = new LabelWrapper();
                            _lbl.Initialize(ba, "");
                            parent.appHelper = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _lbl.getObject());
                            parent.appHelper.setText(BA.ObjectToCharSequence("Inicio"));
                            parent.appHelper.setTextColor(col.getContrastTextColor(ba));
                            parent.appHelper.setFont(xc.getTypeface(ba, xc.FONT_BOLD));
                            _p1.AddView(_lbl.getObject(),
                                    _dia.getLeft() + _dia.getWidth() + Common.DipToCurrent(10),
                                    0,
                                    xc.dipToSize(ba, 100.0),
                                    (int) (_r.getHeight() * 1.5));
                            // Resized after AddView so the label stops 10 dip short of the row's
                            // right edge: width = row width - left - 10 dip.
                            _lbl.setWidth(xc.dipToSize(ba, 100.0) - _lbl.getLeft() - Common.DipToCurrent(10));
                            parent.appHelper.SetTextAlignment("CENTER", "CENTER");
                            // One key per day: lblStartTime1 to lblStartTime7 here and
                            // lblStartTime0 for the last row. The bars use startTime0 to
                            // startTime7 in the same way.
                            parent.controls.Put("lblStartTime" + BA.NumberToString(_i), _lbl.getObject());
                            _p2 = new B4XViewWrapper();
                            _p2 = B4XViewWrapper.XUI.CreatePanel(ba, "");
                            // The seek bar area starts 20 dip past the badge width, below the time
                            // label, and is 50 dip narrower than the row minus the badge.
                            _p1.AddView((View) _p2.getObject(),
                                    _dia.getWidth() + Common.DipToCurrent(20),
                                    _lbl.getHeight(),
                                    xc.dipToSize(ba, 100.0) - _dia.getWidth() - Common.DipToCurrent(50),
                                    _p1.getHeight() - _lbl.getHeight());
                            // The layout assigns the parent's range seek bar.
                            _p2.LoadLayout("xRangeSeekBar", ba);
                            _p2.setColor(Colors.Transparent);
                            _p1.setColor(Colors.Transparent);
                            // This Put must come right after LoadLayout. Each later layout load
                            // replaces parent._xrangeseekbar, so this map entry is the only
                            // lasting handle on this day's bar, and case 50 reads it from here.
                            parent.controls.Put("startTime" + BA.NumberToString(_i), parent._xrangeseekbar);
                            parent._xrangeseekbar.index = _i;
                            parent._xrangeseekbar.minValue = 0;
                            // The bar covers whole hours from 0 to 24, matching the hour values
                            // taken from startTime and endTime.
                            parent._xrangeseekbar.maxValue = 24;
                            parent._xrangeseekbar.interval = 1;
                            parent._xrangeseekbar.setStartValue(_mintime);
                            parent._xrangeseekbar.setEndValue(_maxtime);
                            break;
                        case 42:
                            state = 47;
                            // A full 0 to 24 range shows the all-day text. Any other range shows
                            // the start and end hours, each followed by ":00".
                            if (parent._xrangeseekbar.getStartValue() == 0
                                    && parent._xrangeseekbar.getEndValue() == 24) {
                                state = 44;
                            } else {
                                state = 46;
                            }
                            break;
                        case 44: {
                            state = 47;
                            LabelWrapper timeLabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                    (TextView) parent.controls.Get("lblStartTime" + BA.NumberToString(_i)));
                            timeLabel.setText(BA.ObjectToCharSequence(xc.getText(ba, "TAG.ALLDAY")));
                            break;
                        }
                        case 46: {
                            state = 47;
                            LabelWrapper timeLabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                    (TextView) parent.controls.Get("lblStartTime" + BA.NumberToString(_i)));
                            timeLabel.setText(BA.ObjectToCharSequence(
                                    xc.formatNumber(ba, BA.NumberToString(parent._xrangeseekbar.getStartValue()), 2)
                                            + ":00 - "
                                            + xc.formatNumber(ba, BA.NumberToString(parent._xrangeseekbar.getEndValue()), 2)
                                            + ":00"));
                            break;
                        }
                        case 47:
                            state = 48;
                            parent._listdata._add(_p1, _p1.getHeight());
                            break;
                        case 48:
                            state = 51;
                            // An unfound day overwrites the time text just set with the inactive
                            // text and hides its seek bar. Its row has already been added and
                            // stays in the list.
                            if (Common.Not(_found)) {
                                state = 50;
                            }
                            break;
                        case 50: {
                            state = 51;
                            B4XViewWrapper timeLabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    parent.controls.Get("lblStartTime" + BA.NumberToString(_i)));
                            timeLabel.setText(BA.ObjectToCharSequence(xc.getText(ba, "STATUS.INACTIVE")));
                            ((asrangeseekbar) parent.controls.Get("startTime" + BA.NumberToString(_i)))
                                    .contentView.SetVisibleAnimated(0, false);
                            break;
                        }
                        case 51:
                            state = 81;
                            break;
                        case 52:
                            state = 53;
                            // Day 0 repeats the per-day steps of cases 27 to 51 with a fixed index
                            // of 0. A change to one copy needs the same change in the other.
                            _mintime = 8;
                            _maxtime = 17;
                            _found = false;
                            break;
                        case 53:
                            state = 66;
                            step201 = 1;
                            // Same first-match scan as for days 1 to 7, looking for weekDay 0.
                            limit201 = _schedule.getSize() - 1;
                            _j = 0;
                            state = 84;
                            break;
                        case 55:
                            state = 56;
                            break;
                        case 56:
                            state = 65;
                            if ((int) BA.ObjectToNumber(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _schedule.Get(_j))).Get("weekDay")) == 0) {
                                state = 58;
                            }
                            break;
                        case 58:
                            state = 59;
                            _found = true;
                            _dt = 0L;
                            _dt = xc.parseTime(ba, BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _schedule.Get(_j))).Get("startTime")));
                            _mintime = DateTime.GetHour(_dt);
                            break;
                        case 59:
                            state = 64;
                            // Same end-of-day rule as for days 1 to 7: 23:59 and 24:00 both map to
                            // 24.
                            if (!((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _schedule.Get(_j))).Get("endTime").equals("23:59")
                                    && !((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _schedule.Get(_j))).Get("endTime").equals("24:00")) {
                                state = 63;
                            } else {
                                state = 61;
                            }
                            break;
                        case 61:
                            state = 64;
                            _maxtime = 24;
                            break;
                        case 63:
                            state = 64;
                            _dt = xc.parseTime(ba, BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _schedule.Get(_j))).Get("endTime")));
                            _maxtime = DateTime.GetHour(_dt);
                            break;
                        case 64:
                            state = 65;
                            // Ends the search once the day is found.
                            _j = 1000;
                            break;
                        case 65:
                            state = 85;
                            break;
                        case 66:
                            state = 67;
                            // A fresh row panel for day 0.
                            _p1 = new B4XViewWrapper();
                            _p1 = B4XViewWrapper.XUI.CreatePanel(ba, "");
                            _dia = new LabelWrapper();
                            _dia.Initialize(ba, "weekDay");
                            parent.appHelper = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _dia.getObject());
                            parent.appHelper.setFont(xc.getTypeface(ba, xc.FONT_REGULAR));
                            parent.appHelper.setTextColor((int) BA.ObjectToNumber(
                                    _found ? Colors.White : col.getBackgroundColor(ba)));
                            parent.appHelper.setText(BA.ObjectToCharSequence(xc.getText(ba, "TAG.WEEKDAY-SHORT-0")));
                            parent.appHelper.SetColorAndBorder((int) BA.ObjectToNumber(
                                    _found ? col.getInvertedColor(ba) : col.getRadioColor(ba)),
                                    0, 0, (int) (_w2 / 2.0));
                            parent.appHelper.SetTextAlignment("CENTER", "CENTER");
                            _p1.AddView((View) parent.appHelper.getObject(), Common.DipToCurrent(10),
                                    Common.DipToCurrent(5), _w2, _w2);
                            _p1.SetLayoutAnimated(0, 0, 0, xc.dipToSize(ba, 100.0), _w2 + Common.DipToCurrent(10));
                            _dia.setTag("0");
                            _weekdayslabels.Put("0",
                                    Common.createMap(new Object[]{
                                            "view", parent.appHelper.getObject(),
                                            "weekDay", "0",
                                            "selected", _found}).getObject());
                            _lbl = new LabelWrapper();
                            _lbl.Initialize(ba, "");
                            parent.appHelper = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _lbl.getObject());
                            parent.appHelper.setText(BA.ObjectToCharSequence("Inicio"));
                            parent.appHelper.setTextColor(col.getContrastTextColor(ba));
                            parent.appHelper.setFont(xc.getTypeface(ba, xc.FONT_BOLD));
                            _p1.AddView(_lbl.getObject(),
                                    _dia.getLeft() + _dia.getWidth() + Common.DipToCurrent(10),
                                    0,
                                    xc.dipToSize(ba, 100.0),
                                    (int) (_r.getHeight() * 1.5));
                            _lbl.setWidth(xc.dipToSize(ba, 100.0) - _lbl.getLeft() - Common.DipToCurrent(10));
                            parent.appHelper.SetTextAlignment("CENTER", "CENTER");
                            parent.controls.Put("lblStartTime0", _lbl.getObject());
                            _p2 = new B4XViewWrapper();
                            _p2 = B4XViewWrapper.XUI.CreatePanel(ba, "");
                            _p1.AddView((View) _p2.getObject(),
                                    _dia.getWidth() + Common.DipToCurrent(20),
                                    _lbl.getHeight(),
                                    xc.dipToSize(ba, 100.0) - _dia.getWidth() - Common.DipToCurrent(50),
                                    _p1.getHeight() - _lbl.getHeight());
                            // The layout assigns the parent's range seek bar.
                            _p2.LoadLayout("xRangeSeekBar", ba);
                            _p2.setColor(Colors.Transparent);
                            _p1.setColor(Colors.Transparent);
                            parent.controls.Put("startTime0", parent._xrangeseekbar);
                            parent._xrangeseekbar.index = 0;
                            parent._xrangeseekbar.minValue = 0;
                            parent._xrangeseekbar.maxValue = 24;
                            parent._xrangeseekbar.interval = 1;
                            parent._xrangeseekbar.setStartValue(_mintime);
                            parent._xrangeseekbar.setEndValue(_maxtime);
                            break;
                        case 67:
                            state = 72;
                            if (parent._xrangeseekbar.getStartValue() == 0
                                    && parent._xrangeseekbar.getEndValue() == 24) {
                                state = 69;
                            } else {
                                state = 71;
                            }
                            break;
                        case 69: {
                            state = 72;
                            LabelWrapper timeLabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                    (TextView) parent.controls.Get("lblStartTime0"));
                            timeLabel.setText(BA.ObjectToCharSequence(xc.getText(ba, "TAG.ALLDAY")));
                            break;
                        }
                        case 71: {
                            state = 72;
                            LabelWrapper timeLabel = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                    (TextView) parent.controls.Get("lblStartTime0"));
                            timeLabel.setText(BA.ObjectToCharSequence(
                                    xc.formatNumber(ba, BA.NumberToString(parent._xrangeseekbar.getStartValue()), 2)
                                            + ":00 - "
                                            + xc.formatNumber(ba, BA.NumberToString(parent._xrangeseekbar.getEndValue()), 2)
                                            + ":00"));
                            break;
                        }
                        case 72:
                            state = 75;
                            if (Common.Not(_found)) {
                                state = 74;
                            }
                            break;
                        case 74: {
                            state = 75;
                            B4XViewWrapper timeLabel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    parent.controls.Get("lblStartTime0"));
                            timeLabel.setText(BA.ObjectToCharSequence(xc.getText(ba, "STATUS.INACTIVE")));
                            ((asrangeseekbar) parent.controls.Get("startTime0"))
                                    .contentView.SetVisibleAnimated(0, false);
                            break;
                        }
                        case 75:
                            // Final state: the loop returns at -1 on the next pass.
                            state = -1;
                            parent._listdata._add(_p1, _p1.getHeight());
                            parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    xc.createPanelItem(ba, Common.DipToCurrent(70)).getObject()),
                                    Common.DipToCurrent(70));
                            // Only the last time label built, the one for day 0, is brought to the
                            // front.
                            _lbl.BringToFront();
                            // Stored only after all eight days are in the map.
                            parent.controls.Put("weekDaysLabels", _weekdayslabels.getObject());
                            parent.unitHeader = xc.createView(ba, parent.getUnitName());
                            // The content view fades in over 300 ms once every row has been added.
                            parent.contentView.SetVisibleAnimated(300, true);
                            break;
                        case 76:
                            state = 4;
                            parent._listdata._jumptoitem(0);
                            // Second yield after scrolling. It resumes at 77, which goes on to
                            // building without checking the size again.
                            Common.Sleep(ba, this, 0);
                            state = 77;
                            return;
                        case 77:
                            state = 4;
                            break;
                        case 78:
                            state = 14;
                            // step22 is always 1, so this reduces to _i <= limit22. The same holds
                            // for the other three loops.
                            if (step22 > 0 && _i <= limit22 || step22 < 0 && _i >= limit22) {
                                state = 7;
                            }
                            break;
                        case 79:
                            state = 78;
                            _i += step22;
                            break;
                        case 80:
                            state = 52;
                            if (step133 > 0 && _i <= limit133 || step133 < 0 && _i >= limit133) {
                                state = 27;
                            }
                            break;
                        case 81:
                            state = 80;
                            _i += step133;
                            break;
                        case 82:
                            state = 41;
                            if (step138 > 0 && _j <= limit138 || step138 < 0 && _j >= limit138) {
                                state = 30;
                            }
                            break;
                        case 83:
                            state = 82;
                            _j += step138;
                            break;
                        case 84:
                            state = 66;
                            if (step201 > 0 && _j <= limit201 || step201 < 0 && _j >= limit201) {
                                state = 55;
                            }
                            break;
                        case 85:
                            state = 84;
                            _j += step201;
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // catchState is nonzero only while one access entry is being built. Any other
                    // exception leaves resume. Inside that scope, control jumps to the handler
                    // state and the exception is stored for Common.LastException.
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
