// Stand-in for the ASCalendarAdvanced view: a month grid with header arrows; a tapped day is selected.
package cl.sellara.android;

import android.graphics.Color;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.util.Calendar;

/**
 * Lays out a seven-by-seven grid of labels: row 0 holds the week names, and cell 7 is the Monday
 * on or before the first of the shown month. For example, a first that falls on a Wednesday puts
 * cell 7 two days earlier. When the view is under 220dip tall, only one week row shows and the
 * arrows step by weeks. Tapping a day raises SelectedDateChanged with that day's start in ticks,
 * while _setselecteddate raises nothing. _setautorefresh and _setdaysinrow ignore their arguments.
 */
public class ascalendaradvanced extends asviewbase {
    public boolean _enabled = true, _loading, _ignore;
    public int _g_bodycolor = Color.WHITE, _g_currentdatecolor = Color.LTGRAY, _g_headerheight,
            _g_othermonthbackgroundcolor = Color.WHITE, _g_selecteddatecolor = Color.rgb(33, 150, 243);
    final textproperties header = new textproperties(), bodyText = new textproperties(), extra = new textproperties();
    final B4XViewWrapper[] cells = new B4XViewWrapper[7 * 7];
    B4XViewWrapper grid, title, prev, next;
    String[] weekNames = {"Mo", "Tu", "We", "Th", "Fr", "Sa", "Su"};
    String[] monthNames = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    long selected = as_datepickertimeline.dayStart(System.currentTimeMillis()), shown = selected;

    public static class textproperties {
        public int TextColor = Color.BLACK;
        public Object TextFont;
    }

    @Override
    void build(LabelWrapper lbl, Map props) {
        grid = panel();
        _mbase.AddView((View) grid.getObject(), 0, 0, 1, 1);
        title = label("", 16, Color.BLACK);
        prev = label("<", 18, Color.BLACK);
        next = label(">", 18, Color.BLACK);
        ((View) prev.getObject()).setOnClickListener(v -> month(-1));
        ((View) next.getObject()).setOnClickListener(v -> month(1));
        for (B4XViewWrapper v : new B4XViewWrapper[]{title, prev, next}) grid.AddView((View) v.getObject(), 0, 0, 1, 1);
        for (int i = 0; i < cells.length; i++) {
            int k = i;
            cells[i] = label("", 14, Color.BLACK);
            ((View) cells[i].getObject()).setOnClickListener(v -> pick(k));
            grid.AddView((View) cells[i].getObject(), 0, 0, 1, 1);
        }
    }

    /** Below 220dip only the week of the shown date fits, so the arrows move by weeks. */
    boolean strip() {
        return height < dip(220);
    }

    void month(int d) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(shown);
        c.add(strip() ? Calendar.WEEK_OF_YEAR : Calendar.MONTH, d);
        shown = c.getTimeInMillis();
        arrange();
    }

    /** Day shown in cell i (row 0 holds the week names). */
    long day(int i) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(shown);
        if (!strip()) c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.DAY_OF_MONTH, i - 7 - (c.get(Calendar.DAY_OF_WEEK) + 5) % 7);
        return as_datepickertimeline.dayStart(c.getTimeInMillis());
    }

    void pick(int i) {
        if (i < 7) return;
        selected = day(i);
        arrange();
        // Callers raise an ignore flag under one name and clear it by writing false under the other.
        if (!_enabled) _ignore = false;
        _enabled = true;
        raise("SelectedDateChanged", selected);
    }

    @Override
    void arrange() {
        if (grid == null) return;
        grid.SetLayoutAnimated(0, 0, 0, width, height);
        grid.setColor(_g_bodycolor);
        int hh = Math.min(height / 3, _g_headerheight > 0 ? _g_headerheight : dip(40)), cw = width / 7, rows = strip() ? 2 : 7, ch = (height - hh) / rows;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(shown);
        int m = c.get(Calendar.MONTH);
        title.setText(BA.ObjectToCharSequence(monthNames[m] + " " + c.get(Calendar.YEAR)));
        title.SetLayoutAnimated(0, cw, 0, width - 2 * cw, hh);
        prev.SetLayoutAnimated(0, 0, 0, cw, hh);
        next.SetLayoutAnimated(0, width - cw, 0, cw, hh);
        for (B4XViewWrapper v : new B4XViewWrapper[]{title, prev, next}) font(v, header);
        long today = as_datepickertimeline.dayStart(System.currentTimeMillis());
        for (int i = 0; i < cells.length; i++) {
            B4XViewWrapper v = cells[i];
            v.setVisible(i / 7 < rows);
            v.SetLayoutAnimated(0, i % 7 * cw, hh + i / 7 * ch, cw, ch);
            if (i < 7) {
                v.setText(BA.ObjectToCharSequence(weekNames[i]));
                font(v, extra);
                continue;
            }
            long d = day(i);
            c.setTimeInMillis(d);
            v.setText(BA.ObjectToCharSequence(String.valueOf(c.get(Calendar.DAY_OF_MONTH))));
            font(v, bodyText);
            if (c.get(Calendar.MONTH) != m) v.setTextColor(Color.GRAY);
            v.SetColorAndBorder(d == selected ? _g_selecteddatecolor : d == today ? _g_currentdatecolor
                    : c.get(Calendar.MONTH) != m ? _g_othermonthbackgroundcolor : Color.TRANSPARENT, 0, 0, dip(6));
        }
    }

    static void font(B4XViewWrapper v, textproperties p) {
        v.setTextColor(p.TextColor);
        if (p.TextFont instanceof B4XViewWrapper.B4XFont) v.setFont((B4XViewWrapper.B4XFont) p.TextFont);
    }

    public Object _createascalendaradvanced_weeknameshort(String mo, String tu, String we, String th, String fr, String sa, String su) { return new String[]{mo, tu, we, th, fr, sa, su}; }

    public Object _createascalendaradvanced_monthnameshort(String a, String b, String c, String d, String e, String f,
                                                          String g, String h, String i, String j, String k, String l) {
        return new String[]{a, b, c, d, e, f, g, h, i, j, k, l};
    }

    public String _setweeknameshort(Object names) {
        weekNames = (String[]) names;
        return "";
    }

    public String _setmonthnameshort(Object names) {
        monthNames = (String[]) names;
        return "";
    }

    public textproperties _getheadertextproperties() { return header; }
    public textproperties _getbodytextproperties() { return bodyText; }
    public textproperties _getextrainfostextproperties() { return extra; }
    public B4XViewWrapper _getcalendarview() { return grid; }

    /** Selects the day of the given ticks (no event). */
    public String _setselecteddate(Object t) {
        selected = as_datepickertimeline.dayStart(as_datepickertimeline.ticks(t));
        arrange();
        return "";
    }

    /** Shows the month of the given ticks. */
    public String _showdate(Object t) {
        shown = as_datepickertimeline.ticks(t);
        arrange();
        return "";
    }

    public Object _getselecteddate() { return selected; }
    public String _setautorefresh(boolean b) { return ""; }
    public String _setdaysinrow(int n) { return ""; }

    public String _updatestyle() {
        arrange();
        return "";
    }

    public String _rebuild() {
        arrange();
        return "";
    }

    public String _refresh() {
        arrange();
        return "";
    }
}
