// Stand-in for the AS_DatePickerTimeLine view: a row of day cells (with week arrows) to select a date.
package cl.sellara.android;

import android.graphics.Color;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.Calendar;

public class as_datepickertimeline extends asviewbase {
    static final long DAY = 86400000L;
    final B4XViewWrapper[] cells = new B4XViewWrapper[9];
    final bodyproperties body = new bodyproperties();
    final colorproperty dateProps = new colorproperty(), today = new colorproperty();
    String[] weekNames = {"Mo", "Tu", "We", "Th", "Fr", "Sa", "Su"};
    String[] monthNames = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    long selected = dayStart(System.currentTimeMillis()), first = selected - 3 * DAY, min = Long.MIN_VALUE / 2, max = Long.MAX_VALUE / 2;

    public static class bodyproperties {
        public int BodyColor = Color.WHITE, CurrentDateColor = Color.rgb(33, 150, 243), DateTextColor = Color.BLACK,
                MonthTextColor = Color.GRAY, WeekDayTextColor = Color.GRAY;
        public Object DateTextFont, MonthTextFont, WeekDayTextFont;
    }

    public static class colorproperty {
        public int Color = android.graphics.Color.GRAY;
    }

    static long dayStart(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static long ticks(Object o) {
        return o instanceof Number ? ((Number) o).longValue() : (long) BA.ObjectToNumber(o);
    }

    @Override
    void build(LabelWrapper lbl, Map props) {
        for (int i = 0; i < cells.length; i++) {
            int k = i;
            cells[i] = label(i == 0 ? "<" : i == 8 ? ">" : "", 14, Color.BLACK);
            ((View) cells[i].getObject()).setOnClickListener(v -> click(k));
            _mbase.AddView((View) cells[i].getObject(), 0, 0, 1, 1);
        }
    }

    void click(int i) {
        if (i == 0 || i == 8) {
            first += (i == 0 ? -7 : 7) * DAY;
            arrange();
            return;
        }
        long d = day(i);
        if (d < dayStart(min) || d > max) return;
        selected = d;
        arrange();
        raise("SelectedDateChanged", selected);
    }

    long day(int i) {
        return dayStart(first + (i - 1) * DAY + DAY / 2);
    }

    @Override
    void arrange() {
        if (cells[0] == null) return;
        _mbase.setColor(body.BodyColor);
        int w = width / 9;
        long now = dayStart(System.currentTimeMillis());
        for (int i = 0; i < cells.length; i++) {
            B4XViewWrapper c = cells[i];
            c.SetLayoutAnimated(0, i * w, 0, w, height);
            if (i == 0 || i == 8) {
                c.setTextColor(body.DateTextColor);
                continue;
            }
            Calendar cal = Calendar.getInstance();
            long d = day(i);
            cal.setTimeInMillis(d);
            boolean sel = d == selected, off = d < dayStart(min) || d > max;
            // the weekday above and the month below the day take their own font and colour
            String wd = weekNames[(cal.get(Calendar.DAY_OF_WEEK) + 5) % 7], dm = String.valueOf(cal.get(Calendar.DAY_OF_MONTH));
            android.text.SpannableString s = new android.text.SpannableString(wd + "\n" + dm + "\n" + monthNames[cal.get(Calendar.MONTH)]);
            line(s, 0, wd.length(), body.WeekDayTextFont, body.WeekDayTextColor, off);
            line(s, wd.length() + dm.length() + 2, s.length(), body.MonthTextFont, body.MonthTextColor, off);
            c.setText(s);
            c.setTextColor(off ? body.DateTextColor & 0x50FFFFFF : d == now ? today.Color : body.DateTextColor); // a day out of range: faded into the ground, in either theme
            c.SetColorAndBorder(sel ? body.CurrentDateColor : Color.TRANSPARENT, 0, 0, dip(8));
            if (body.DateTextFont instanceof B4XViewWrapper.B4XFont) c.setFont((B4XViewWrapper.B4XFont) body.DateTextFont);
        }
    }

    static void line(android.text.SpannableString s, int from, int to, Object font, int color, boolean off) {
        if (font instanceof B4XViewWrapper.B4XFont) s.setSpan(new android.text.style.AbsoluteSizeSpan((int) ((B4XViewWrapper.B4XFont) font).getSize(), true), from, to, 0);
        if (!off) s.setSpan(new android.text.style.ForegroundColorSpan(color), from, to, 0);
    }

    public Object _createasdatepickertimeline_weeknameshort(String mo, String tu, String we, String th, String fr, String sa, String su) { return new String[]{mo, tu, we, th, fr, sa, su}; }

    public Object _createasdatepickertimeline_monthnameshort(String a, String b, String c, String d, String e, String f,
                                                            String g, String h, String i, String j, String k, String l) {
        return new String[]{a, b, c, d, e, f, g, h, i, j, k, l};
    }

    public void setWeekNames(Object names) { weekNames = (String[]) names; }
    public void setMonthNames(Object names) { monthNames = (String[]) names; }
    public void setMinDate(long t) { min = t; }
    public void setMaxDate(long t) { max = t; }

    /** Selects the day of the given ticks and scrolls to it (no event). */
    public void setSelectedDate(Object t) {
        selected = dayStart(ticks(t));
        setCurrentDate(t);
    }

    public void SetSelectedDate(Object t) { setSelectedDate(t); }

    public String _setselecteddate(long t) {
        setSelectedDate(t);
        return "";
    }

    public void setCurrentDate(Object t) {
        first = dayStart(ticks(t)) - 3 * DAY;
        arrange();
    }

    public long getSelectedTime() { return selected; }
    public bodyproperties getBodyProperties() { return body; }
    public colorproperty getDateProperties() { return dateProps; }
    public colorproperty getTodayView() { return today; }
    public void applyBodyProperties() { arrange(); }
    public void Refresh() { arrange(); }

    public String _refresh() {
        arrange();
        return "";
    }
}
