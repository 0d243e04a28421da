// Stand-in for the B4XDateTemplate dialog template: a month calendar; picking a day closes the dialog as Positive.
package cl.sellara.android;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.HashMap;

public class b4xdatetemplatealt extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	private static HashMap<String, Method> htSubs;
	public B4XViewWrapper _btnmonthleft, _btnmonthright, _btnyearleft, _btnyearright, _lblmonth, _lblyear;
	public int _headercolor = 0xFF404040, _selectedcolor = 0xFF0060A0, _selectedtextcolor = -1, _textcolor = 0xFF000000;
	public int _minyear = 1970, _maxyear = 2100;
	public float _textsize = 1;
	final Calendar cal = Calendar.getInstance();
	FrameLayout panel, grid;
	b4xdialog dialog;

	public String _initialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "cl.sellara.android.b4xdatetemplatealt");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		panel = new FrameLayout(ba.activity != null ? ba.activity : BA.applicationContext);
		grid = new FrameLayout(panel.getContext());
		int w = Common.DipToCurrent(280), r = Common.DipToCurrent(36);
		_btnyearleft = text(panel, "<", 0, 0, r, r, () -> shift(Calendar.YEAR, -1));
		_lblyear = text(panel, "", r, 0, w - 2 * r, r, null);
		_btnyearright = text(panel, ">", w - r, 0, r, r, () -> shift(Calendar.YEAR, 1));
		_btnmonthleft = text(panel, "<", 0, r, r, r, () -> shift(Calendar.MONTH, -1));
		_lblmonth = text(panel, "", r, r, w - 2 * r, r, null);
		_btnmonthright = text(panel, ">", w - r, r, r, r, () -> shift(Calendar.MONTH, 1));
		PanelWrapper.addView(panel, grid, 0, 2 * r, w, 6 * r);
		ViewWrapper.place(panel, 0, 0, w, 8 * r);
		_setdate(System.currentTimeMillis());
		return "";
	}

	B4XViewWrapper text(FrameLayout parent, String s, int l, int t, int w, int h, Runnable click) {
		TextView v = new TextView(panel.getContext());
		v.setText(s);
		v.setGravity(Gravity.CENTER);
		v.setTextColor(_textcolor);
		if (click != null) v.setOnClickListener(x -> click.run());
		PanelWrapper.addView(parent, v, l, t, w, h);
		return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), v);
	}

	void shift(int field, int by) {
		cal.add(field, by);
		if (cal.get(Calendar.YEAR) >= _minyear && cal.get(Calendar.YEAR) <= _maxyear) draw();
		else cal.add(field, -by);
	}

	void draw() {
		_lblyear.setText(cal.get(Calendar.YEAR));
		_lblmonth.setText(cal.getDisplayName(Calendar.MONTH, Calendar.LONG, BA.cul));
		grid.removeAllViews();
		int r = Common.DipToCurrent(36), day = cal.get(Calendar.DAY_OF_MONTH);
		Calendar c = (Calendar) cal.clone();
		c.set(Calendar.DAY_OF_MONTH, 1);
		int col = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7, row = 0;
		for (int d = 1; d <= cal.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
			final int dd = d;
			B4XViewWrapper b = text(grid, String.valueOf(d), col * Common.DipToCurrent(40), row * r, Common.DipToCurrent(40), r, () -> {
				cal.set(Calendar.DAY_OF_MONTH, dd);
				if (dialog != null) dialog._close(-1);
			});
			if (d == day) {
				b.setColor(_selectedcolor);
				b.setTextColor(_selectedtextcolor);
			}
			if (++col == 7) {
				col = 0;
				row++;
			}
		}
	}

	public void _setdate(long ticks) {
		cal.setTimeInMillis(ticks);
		draw();
	}

	public long _getdate() {
		Calendar c = (Calendar) cal.clone();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	public B4XViewWrapper _getpanel(b4xdialog dialog) {
		this.dialog = dialog;
		_lblyear.setColor(_headercolor);
		_lblmonth.setColor(_headercolor);
		return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), panel);
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
