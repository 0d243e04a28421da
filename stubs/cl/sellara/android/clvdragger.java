// Stand-in for the CLVDragger class: long-press an item of a customlistview and drag it to a new place.
package cl.sellara.android;

import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import b4a.example3.customlistview;
import java.lang.reflect.Method;
import java.util.HashMap;

public class clvdragger extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	private static HashMap<String, Method> htSubs;
	customlistview clv;
	Object callback;
	String event;
	int dividerWidth, dividerColor = 0xFF000000;
	customlistview._clvitem dragged;
	float startY;

	public String _initialize(BA _ba, Object callback, String eventName, customlistview clv, Object parent) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "cl.sellara.android.clvdragger");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		this.callback = callback;
		event = eventName;
		this.clv = clv;
		return "";
	}

	/** Border drawn around the item while it is dragged. */
	public void _setdividerstyle(int width, int color, int unused, boolean unused2) {
		dividerWidth = Math.max(1, width / 100);
		dividerColor = color;
	}
	public void setCallback(int width, int color, int unused, boolean unused2) { _setdividerstyle(width, color, unused, unused2); }

	public void _enabledrag() {
		for (customlistview._clvitem it : clv.items) {
			View p = it.Panel.getObject();
			p.setOnLongClickListener(v -> {
				dragged = it;
				clv.sv.requestDisallowInterceptTouchEvent(true);
				GradientDrawable d = new GradientDrawable();
				d.setStroke(dividerWidth, dividerColor);
				p.setForeground(d);
				p.bringToFront();
				return true;
			});
			p.setOnTouchListener((v, e) -> touch(it, v, e));
		}
	}
	public void release() { _enabledrag(); }

	boolean touch(customlistview._clvitem it, View p, MotionEvent e) {
		int a = e.getActionMasked();
		if (a == MotionEvent.ACTION_DOWN) startY = e.getRawY();
		if (dragged != it) return false;
		if (a == MotionEvent.ACTION_MOVE) p.setTranslationY(e.getRawY() - startY);
		if (a == MotionEvent.ACTION_UP || a == MotionEvent.ACTION_CANCEL) {
			float center = it.Offset + p.getTranslationY() + it.Size / 2f;
			int to = 0;
			while (to < clv.items.size() - 1 && clv.items.get(to).Offset + clv.items.get(to).Size < center) to++;
			p.setTranslationY(0);
			p.setForeground(null);
			dragged = null;
			clv.move(clv.items.indexOf(it), to);
			customlistview.fire(callback, this, event + "_dragend");
		}
		return true;
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
