// Stand-in for the CLVSwipe class, as the app uses it: pull-to-refresh on a customlistview.
package cl.sellara.android;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import b4a.example3.customlistview;
import java.lang.reflect.Method;
import java.util.HashMap;

public class clvswipe extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	private static HashMap<String, Method> htSubs;
	customlistview clv;
	Object callback;
	String event;
	FrameLayout panel;
	boolean refreshing;
	float downY = -1;

	/** Pulling the list down from its top past 60dip raises event_RefreshRequested on callback. */
	public String _initialize(BA _ba, customlistview clv, Object callback, String eventName) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "cl.sellara.android.clvswipe");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		this.clv = clv;
		this.callback = callback;
		event = eventName;
		View base = clv._asview().getObject();
		if (panel != null) ((FrameLayout) base).removeView(panel);
		panel = new FrameLayout(base.getContext());
		PanelWrapper.addView((FrameLayout) base, panel, 0, -height(), ViewWrapper.dim(base, 2), height()); // its full height, above the list's top
		clv.touchHook = (v, e) -> touch(e);
		return "";
	}

	/** The pull panel's height: it slides down from above the list as the list is pulled, so what it holds is laid out in its whole height. */
	static int height() { return Common.DipToCurrent(60); }

	boolean touch(MotionEvent e) {
		if (refreshing) return false;
		int a = e.getActionMasked(), max = height();
		if (a == MotionEvent.ACTION_DOWN) downY = clv.sv.getScrollY() == 0 ? e.getRawY() : -1;
		float pull = downY < 0 ? 0 : e.getRawY() - downY;
		if (a == MotionEvent.ACTION_MOVE && pull > 0) ViewWrapper.place(panel, 0, Math.min(pull, max) - max, ViewWrapper.dim(panel, 2), max);
		if (a == MotionEvent.ACTION_UP || a == MotionEvent.ACTION_CANCEL) {
			downY = -1;
			if (pull >= max) {
				refreshing = true;
				customlistview.fire(callback, this, event + "_refreshrequested");
			} else _update();
		}
		return false;
	}

	public B4XViewWrapper _getrefreshview() { return (B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), panel); }
	public B4XViewWrapper _getContentView() { return _getrefreshview(); }
	public B4XViewWrapper _getindicator() { return _getrefreshview(); }
	public B4XViewWrapper _getitemview() { return _getrefreshview(); }
	public B4XViewWrapper _getpanel() { return _getrefreshview(); }
	public B4XViewWrapper _getpulltorefreshpanel() { return _getrefreshview(); }
	public B4XViewWrapper _getswipeview() { return _getrefreshview(); }
	public B4XViewWrapper getView() { return _getrefreshview(); }

	/** Ends a refresh: the pull panel closes. */
	public void _stoprefresh() {
		refreshing = false;
		_update();
	}
	public void _endrefresh() { _stoprefresh(); }
	public void _finishRefreshing() { _stoprefresh(); }
	public void _refreshcompleted() { _stoprefresh(); }
	public void _stoprefreshing() { _stoprefresh(); }
	public void stopRefreshing() { _stoprefresh(); }

	/** After a scroll: the pull panel stays open only while refreshing. */
	public void _update() {
		if (!refreshing) ViewWrapper.place(panel, 0, -height(), ViewWrapper.dim(panel, 2), height());
	}
	public void _refresh() { _update(); }
	public void _refreshscroll() { _update(); }
	public void _refreshscrollstate() { _update(); }
	public void _refreshstate() { _update(); }
	public void refreshLayout() { _update(); }

	/** The list's scroll offset, forwarded by callers on B4i only; here the touch listener follows the list. */
	public void _scrollchanged(int offset) { if (offset > 0) _update(); }
	public void _scrolloffset(int offset) { _scrollchanged(offset); }
	public void _setscrollposition(int offset) { _scrollchanged(offset); }
	public void _setScrollPosition(int offset) { _scrollchanged(offset); }
	public void _updatescrolloffset(int offset) { _scrollchanged(offset); }
	public void setPosition(int offset) { _scrollchanged(offset); }

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
