package cl.sellara.android;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

public class clsbottomcalendar2 extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public String eventName = "";
    public Object parent;
    public B4XViewWrapper panel;
    public B4XViewWrapper rootView;

    public Object owner;
    public asdraggablebottomcard draggableCard;
    public List menuItems;
    public ascalendaradvanced _xcalendar;

    // ─────────────────────────────────────────────────────────────────────────
    // Ciclo de vida del widget (Designer)
    // ─────────────────────────────────────────────────────────────────────────

    public String _designercreateview(Object base, LabelWrapper lblTitle, Map props) throws Exception {
        panel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
        // The previous tag must be read before setTag replaces it with this instance.
        owner = panel.getTag();
        panel.setTag(this);
        return "";
    }

    // ─────────────────────────────────────────────────────────────────────────
    // Inicialización del overlay
    // ─────────────────────────────────────────────────────────────────────────

    public void generate() throws Exception {
        // Returns at the first wait inside the resumable sub, so its work may still be pending.
        new ResumableSub_Generate(this).resume(ba, null);
    }

    public String _pnl_click() throws Exception {
        return "";
    }

    public String _mbase_click() throws Exception {
        panel.setVisible(false);
        return "";
    }

    /**
     * Initializes the object.
     */
    public String _initialize(BA ba, Object callback, String eventName, B4XViewWrapper rootView) throws Exception {
        // Must run first, since the steps below use this.ba.
        innerInitialize(ba);

        try {
            this.eventName = eventName;
            this.parent = callback;
            this.rootView = rootView;

            // La tarjeta envía sus eventos a esta clase con el prefijo "subMenu"
            draggableCard._initialize(this.ba, this, "subMenu");

            panel = B4XViewWrapper.XUI.CreatePanel(this.ba, "");
            // Added at 1x1 dip, then sized at once (duration 0) to fill rootView.
            rootView.AddView((View) panel.getObject(), 0, 0, Common.DipToCurrent(1), Common.DipToCurrent(1));
            panel.SetLayoutAnimated(0, 0, 0, rootView.getWidth(), rootView.getHeight());

            menuItems.Initialize();
            panel.setTag(this);

            owner = this;

            // Fecha seleccionada: hoy, sin hora
            selectedMillis = DateTime.DateParse(DateTime.Date(DateTime.getNow()));

            String dateText = xc._getdatestring(this.ba);
            timeMillis = DateTime.DateTimeParse(dateText, DateTime.Time(DateTime.getNow()));
            timeMillis = xc._adjusttime(this.ba, timeMillis, subtitleText);
            isActive = false;

            // The overlay starts hidden, and _mbase_click hides it again.
            panel.setVisible(false);
        } catch (Exception ex) {
            // Errors are logged, not rethrown. The method still returns "", and fields set before
            // the failure stay set.
            this.ba.setLastException(ex);
            xc._logerror(this.ba, BA.ObjectToString(Common.LastException(this.ba)));
        }

        return "";
    }

    public void _listdata1_scrollchanged(int offset) throws Exception {
        new ResumableSub_listData1_ScrollChanged(this, offset).resume(ba, null);
    }

    public void _listdata2_scrollchanged(int offset) throws Exception {
        new ResumableSub_listData2_ScrollChanged(this, offset).resume(ba, null);
    }

    /**
     * Returns the date currently selected in milliseconds.
     */
    public long getSelectedMillis() throws Exception {
        return selectedMillis;
    }

    public String setSelectedMillis(long millis) throws Exception {
        // Stored as given, unlike _initialize, which strips the time of day.
        selectedMillis = millis;
        return "";
    }

    /**
     * Clears the calendar's flag.
     */
    public String _setignore() throws Exception {
        _xcalendar._enabled = false;
        return "";
    }

    public long getPeriodMillis() throws Exception {
        return timeMillis;
    }

    public String setPeriodMillis(long millis) throws Exception {
        // The adjusted value is what gets stored, so getPeriodMillis can return something other
        // than the value passed here.
        timeMillis = xc._adjusttime(ba, millis, subtitleText);
        return "";
    }

    /**
     * Returns the selected date plus the hour and minute of the stored time.
     */
    public long getShiftedMillis() throws Exception {
        dateutils._period p = new dateutils._period();
        p.Minutes = DateTime.GetMinute(timeMillis);
        p.Hours   = DateTime.GetHour(timeMillis);

        // Example: with timeMillis at 14:30:45 and selectedMillis at midnight, the result is that
        // date at 14:30, and the seconds are dropped. If selectedMillis carries a time of day, the
        // hours and minutes are added on top of it.
        return dateutils._addperiod(ba, selectedMillis, p);
    }

    public boolean isCardVisible() throws Exception {
        return draggableCard._getisopen();
    }

    public String hideCard() throws Exception {
        draggableCard._hide(false);
        return "";
    }

}
