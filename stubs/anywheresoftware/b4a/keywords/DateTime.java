// Stand-in for the B4A runtime's DateTime: ticks are milliseconds since the epoch.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateTime {
    public static final long TicksPerSecond = 1000L;
    public static final long TicksPerMinute = 60 * TicksPerSecond;
    public static final long TicksPerHour = 60 * TicksPerMinute;
    public static final long TicksPerDay = 24 * TicksPerHour;
    private static TimeZone timeZone = TimeZone.getDefault();
    private static String dateFormat = "MM/dd/yyyy";
    private static String timeFormat = "HH:mm:ss";

    public static long getNow() {
        return System.currentTimeMillis();
    }

    public static void setDateFormat(String format) {
        dateFormat = format;
    }


    public static void setTimeFormat(String format) {
        timeFormat = format;
    }

    public static void SetTimeZone(double offsetHours) {
        timeZone = new java.util.SimpleTimeZone((int) (offsetHours * TicksPerHour), "");
    }

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(timeZone);
        return f;
    }

    public static String Date(long ticks) {
        return format(dateFormat).format(new Date(ticks));
    }

    public static String Time(long ticks) {
        return format(timeFormat).format(new Date(ticks));
    }

    public static long DateParse(String date) throws ParseException {
        return format(dateFormat).parse(date).getTime();
    }

    public static long DateTimeParse(Object date, Object time) throws ParseException {
        return format(dateFormat + " " + timeFormat).parse(date + " " + time).getTime();
    }

    public static long Add(long ticks, int years, int months, int days) {
        Calendar c = calendar(ticks);
        c.add(Calendar.YEAR, years);
        c.add(Calendar.MONTH, months);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }

    private static Calendar calendar(Object ticks) {
        Calendar c = Calendar.getInstance(timeZone);
        c.setTimeInMillis(((Number) ticks).longValue());
        return c;
    }

    public static int GetYear(long ticks) {
        return calendar(ticks).get(Calendar.YEAR);
    }

    public static int GetMonth(long ticks) {
        return calendar(ticks).get(Calendar.MONTH) + 1;
    }

    public static int GetDayOfMonth(long ticks) {
        return calendar(ticks).get(Calendar.DAY_OF_MONTH);
    }

    /** 1 = Sunday … 7 = Saturday. */
    public static int GetDayOfWeek(long ticks) {
        return calendar(ticks).get(Calendar.DAY_OF_WEEK);
    }

    public static int GetHour(Object ticks) {
        return calendar(ticks).get(Calendar.HOUR_OF_DAY);
    }

    public static int GetMinute(Object ticks) {
        return calendar(ticks).get(Calendar.MINUTE);
    }
}
