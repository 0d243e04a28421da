// Stand-in for the DateUtils code module: dates from parts, periods added to dates.
package b4a.example;

import anywheresoftware.b4a.BA;
import java.util.Calendar;

public class dateutils {
	public static class _period {
		/**
		 * There is no Seconds field, unlike the DateUtils Period type, which also carries Seconds.
		 */
		public int Years, Months, Days, Hours, Minutes;
		public void Initialize() { }
	}

	public static long _setdate(BA ba, int year, int month, int day) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month - 1, day);
		return c.getTimeInMillis();
	}

	public static long _addperiod(BA ba, long ticks, _period p) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ticks);
		c.add(Calendar.YEAR, p.Years);
		c.add(Calendar.MONTH, p.Months);
		c.add(Calendar.DAY_OF_MONTH, p.Days);
		c.add(Calendar.HOUR_OF_DAY, p.Hours);
		c.add(Calendar.MINUTE, p.Minutes);
		return c.getTimeInMillis();
	}

	public static int _numberofdaysinmonth(BA ba, int month, int year) {
		Calendar c = Calendar.getInstance();
		c.clear();
		c.set(year, month - 1, 1);
		return c.getActualMaximum(Calendar.DAY_OF_MONTH);
	}
}
