package cl.sellara.android;

import android.view.View;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;

import b4a.example.dateutils;

public class clsbottomdatepicker extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public String eventName = "";
    public Object callback = null;
    public B4XViewWrapper panel = null;
    public B4XViewWrapper hostView = null;
    public Object owner = null;
    public asdraggablebottomcard bottomCard = null;
    public List dateList = null;
    public as_datepickertimeline _xdatetimeline = null;
    public int configValue = 0;

    public long _getdate() throws Exception {
        return selectedDate;
    }

    // Selected date combined with the hour and minute of the selected time.
    public long _getdatetime() throws Exception {
        // Hour and minute of selectedTime are added to selectedDate as a period, and its seconds
        // are dropped. With selectedDate at 00:00 and selectedTime at 14:30, the result is 14:30
        // on that date.
        dateutils._period period = new dateutils._period();
        period.Minutes = DateTime.GetMinute(selectedTime);
        period.Hours = DateTime.GetHour(selectedTime);
        long start = selectedDate;
        return dateutils._addperiod(ba, start, period);
    }

    public boolean _getisopen() throws Exception {
        return bottomCard._getisopen();
    }

    public long _gettime() throws Exception {
        return selectedTime;
    }

    public String _hide() throws Exception {
        bottomCard._hide(false);
        return "";
    }

    public String _initialize(BA ba, Object callback, String eventName, B4XViewWrapper parent) throws Exception {
        innerInitialize(ba);
        this.eventName = eventName;
        this.callback = callback;
        hostView = parent;
        // The "subMenu" event prefix routes the card's events to _submenu_open, _submenu_opened
        // and _submenu_closed below.
        bottomCard._initialize(this.ba, this, "subMenu");
        // The panel is created at 1x1 dip and then stretched to the parent's full size with no
        // animation, so it covers the whole host view.
        parent.AddView((View) (panel = B4XViewWrapper.XUI.CreatePanel(this.ba,
                "")).getObject(), 0, 0, Common.DipToCurrent(1), Common.DipToCurrent(1));
        panel.SetLayoutAnimated(0, 0, 0,
                parent.getWidth(), parent.getHeight());
        dateList.Initialize();
        panel.setTag(this);
        owner = this;
        // Today's date without the time part.
        selectedDate = DateTime.DateParse(DateTime.Date(DateTime.getNow()));
        String dateText = xc._getdatestring(this.ba);
        // The current time of day is put on today's date and rounded with the timeStep in effect
        // at this moment.
        selectedTime = DateTime.DateTimeParse(dateText,
                DateTime.Time(DateTime.getNow()));
        selectedTime = xc._roundtime(this.ba,
                selectedTime,
                timeStep);
        active = false;
        panel.setVisible(false);
        return "";
    }

    public String _mbase_click() throws Exception {
        panel.setVisible(false);
        return "";
    }

    public String _setdate(long date)
            throws Exception {
        selectedDate = date;
        // Until the timeline is initialized, the date is only stored.
        if (_xdatetimeline.IsInitialized()) {
            _xdatetimeline._setselecteddate(selectedDate);
            _xdatetimeline._refresh();
        }
        return "";
    }

    public String _setignore() throws Exception {
        return "";
    }

    public String _settime(long time)
            throws Exception {
        // Each time passed in is rounded to the current step, and a later step change does not
        // re-round the stored time.
        selectedTime = xc._roundtime(ba,
                time,
                timeStep);
        return "";
    }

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

    public void _shakeview(B4XViewWrapper view,
            int delay) throws Exception {
        new ResumableSub_ShakeView(this, view, delay).resume(ba, null);
    }

    public String _show() throws Exception {
        panel.setVisible(true);
        bottomCard._show(true);
        main.callSubHelper._callsubdelayed(this,
                "setIgnore", 500);
        return "";
    }

    public String _submenu_closed() throws Exception {
        // Closing the card detaches the overlay panel from its parent.
        panel.RemoveViewFromParent();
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
}
