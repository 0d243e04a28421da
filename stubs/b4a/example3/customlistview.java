// Stand-in for the xCustomListView class: a vertical list of panels with values on a ScrollView.
package b4a.example3;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public class customlistview extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	private static HashMap<String, Method> htSubs;

	public static class _clvitem {
		public B4XViewWrapper Panel;
		public Object Value;
		public int Offset, Size;
	}

	public B4XViewWrapper _sv;
	/**
	 * Nothing here reads this value, so items move without animation, unlike xCustomListView,
	 * which animates item moves over AnimationDuration.
	 */
	public int _animationduration;
	public final ArrayList<_clvitem> items = new ArrayList<>();
	Object callback;
	String event;
	FrameLayout base, inner;
	public ScrollView sv;
	/** Sees every touch of the list before its items do. */
	public View.OnTouchListener touchHook;
	int first = -1, last = -1;
	boolean atEnd;

	public String _initialize(BA _ba, Object callback, String eventName) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "b4a.example3.customlistview");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		this.callback = callback;
		event = eventName.toLowerCase();
		return "";
	}

	public String _designercreateview(Object base, Object lbl, Object props) {
		this.base = (FrameLayout) base;
		sv = new ScrollView(this.base.getContext()) {
			@Override
			public boolean dispatchTouchEvent(MotionEvent e) {
				if (touchHook != null) touchHook.onTouch(this, e);
				return super.dispatchTouchEvent(e);
			}
		};
		inner = new FrameLayout(sv.getContext());
		sv.addView(inner, new FrameLayout.LayoutParams(-1, 0));
		this.base.addView(sv, new FrameLayout.LayoutParams(-1, -1));
		_sv = wrap(sv);
		sv.setOnScrollChangeListener((v, x, y, ox, oy) -> scrolled());
		return "";
	}

	/** Calls target's sub event_name with sender, if the target has it. */
	public static Object fire(Object target, Object sender, String sub, Object... args) {
		BA t = target instanceof B4AClass.ImplB4AClass ? ((B4AClass.ImplB4AClass) target).ba : null;
		if (t == null || !t.subExists(sub.toLowerCase())) return null;
		return t.raiseEvent(sender, sub.toLowerCase(), args);
	}

	static B4XViewWrapper wrap(View v) {
		return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), v);
	}

	static View unwrap(Object o) {
		return (View) (o instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) o).getObject() : o);
	}

	int width() { return ViewWrapper.dim(base, 2); }

	void layout() {
		int y = 0, w = width();
		for (_clvitem it : items) {
			it.Offset = y;
			ViewWrapper.place(it.Panel.getObject(), 0, y, w, it.Size);
			y += it.Size;
		}
		ViewWrapper.lp(inner).height = y;
		inner.requestLayout();
		range();
	}

	void scrolled() {
		int y = sv.getScrollY(), h = ViewWrapper.dim(base, 3), total = ViewWrapper.lp(inner).height;
		fire(callback, this, event + "_scrollchanged", y);
		range();
		boolean end = total > 0 && y + h >= total - 1; // raised each time the end is reached again
		if (end && !atEnd) fire(callback, this, event + "_reachend");
		atEnd = end;
	}

	void range() {
		int f = _getfirstvisibleindex(), l = _getlastvisibleindex();
		if (f != first || l != last) {
			first = f;
			last = l;
			fire(callback, this, event + "_visiblerangechanged", f, l);
		}
	}

	public String _insertat(int index, Object view, Object value) {
		View v = unwrap(view);
		_clvitem it = new _clvitem();
		FrameLayout p = new FrameLayout(inner.getContext());
		it.Size = ViewWrapper.dim(v, 3);
		PanelWrapper.addView(p, v, 0, 0, width(), it.Size);
		it.Panel = wrap(p);
		it.Value = value;
		inner.addView(p);
		p.setOnClickListener(x -> fire(callback, this, event + "_itemclick", items.indexOf(it), it.Value));
		p.setOnLongClickListener(x -> {
			fire(callback, this, event + "_itemlongclick", items.indexOf(it), it.Value);
			return true;
		});
		items.add(index, it);
		layout();
		return "";
	}

	public String _add(Object view, Object value) { return _insertat(items.size(), view, value); }

	public String _removeat(int index) {
		inner.removeView(items.remove(index).Panel.getObject());
		layout();
		return "";
	}

	public String _replaceat(int index, Object view, int height, Object value) {
		_removeat(index);
		_insertat(index, view, value);
		return _resizeitem(index, height);
	}

	public String _resizeitem(Object index, double height) {
		int i = (int) BA.ObjectToNumber(index);
		items.get(i).Size = Math.max(0, (int) height);
		ViewWrapper.place(_getpanel(i).getObject(), 0, 0, width(), items.get(i).Size);
		layout();
		return "";
	}

	public void move(int from, int to) {
		items.add(to, items.remove(from));
		layout();
	}

	public String _clear() {
		items.clear();
		inner.removeAllViews();
		atEnd = false;
		layout();
		return "";
	}

	public int _getsize() { return items.size(); }
	public Object _getvalue(int index) { return items.get(index).Value; }
	public _clvitem _getrawlistitem(int index) { return items.get(index); }
	public B4XViewWrapper _getpanel(int index) { return wrap(((FrameLayout) items.get(index).Panel.getObject()).getChildAt(0)); }
	public B4XViewWrapper _asview() { return wrap(base); }

	public int _getfirstvisibleindex() {
		int y = sv.getScrollY();
		for (int i = 0; i < items.size(); i++) if (items.get(i).Offset + items.get(i).Size > y) return i;
		return items.size() - 1;
	}

	public int _getlastvisibleindex() {
		int y = sv.getScrollY() + ViewWrapper.dim(base, 3);
		for (int i = items.size() - 1; i >= 0; i--) if (items.get(i).Offset < y) return i;
		return -1;
	}

	public String _jumptoitem(int index) {
		int y = items.get(index).Offset;
		sv.scrollTo(0, y);
		sv.post(() -> sv.scrollTo(0, y));
		return "";
	}

	public String _scrolltoitem(int index) {
		int y = items.get(index).Offset;
		sv.post(() -> sv.smoothScrollTo(0, y));
		return "";
	}

	public void _base_resize(double w, double h) {
		for (int i = 0; i < items.size(); i++) ViewWrapper.lp(_getpanel(i).getObject()).width = (int) w;
		layout();
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
