// Stand-in for the B4XPages manager: pages by id on one activity, their stack and lifecycle events.
package cl.sellara.android;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class b4xpagesmanager extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	private static HashMap<String, Method> htSubs;
	public static b4xpagesmanager current;

	public static class _b4xpageinfo {
		public String Id;
		public Object B4XPage;
		public B4XViewWrapper Root;
		public boolean Created;
		public void Close() { current._closepage(Id); }
	}

	final LinkedHashMap<String, _b4xpageinfo> pages = new LinkedHashMap<>();
	final ArrayList<_b4xpageinfo> stack = new ArrayList<>();
	FrameLayout container;
	int lastW, lastH;
	public B4XViewWrapper pageView;
	public _b4xpageinfo HomePage;
	public boolean _debugmode, _isrecordingflag;
	public int _transitionanimationduration, _pageindex, pageIndex, _counter, _currentindex, _propertyid;

	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "cl.sellara.android.b4xpagesmanager");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
	}

	/** parent: the Activity (its content becomes the pages' container) or a ViewGroup / its wrapper. */
	public String _initialize(BA _ba, Object parent) throws Exception {
		innerInitialize(_ba);
		current = this;
		if (parent instanceof AbsObjectWrapper) parent = ((AbsObjectWrapper<?>) parent).getObject();
		container = new FrameLayout(parent instanceof Activity ? (Activity) parent : ((View) parent).getContext());
		if (parent instanceof Activity) ((Activity) parent).setContentView(container);
		else ((ViewGroup) parent).addView(container, new ViewGroup.LayoutParams(-1, -1));
		pageView = wrap(container);
		android.util.DisplayMetrics dm = container.getResources().getDisplayMetrics(); // sized before the first layout, as the activity is
		container.layout(0, 0, dm.widthPixels, dm.heightPixels - new ir.arminkh.screencomponentsize.ScreenComponentSize().StatusBarHeight());
		container.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
			if (r - l == lastW && b - t == lastH) return;
			lastW = r - l; lastH = b - t;
			for (_b4xpageinfo pi : pages.values()) if (pi.Created) raise(pi, "b4xpage_resize", lastW, lastH);
		});
		return "";
	}

	static B4XViewWrapper wrap(View v) {
		return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), v);
	}

	Object raise(_b4xpageinfo pi, String sub, Object... args) {
		if (pi == null) return null;
		BA pba = ((B4AClass.ImplB4AClass) pi.B4XPage).ba;
		if (!pba.subExists(sub.toLowerCase())) return null;
		return pba.raiseEvent(this, sub.toLowerCase(), args == null ? new Object[0] : args);
	}

	_b4xpageinfo info(Object idOrPage) {
		if (idOrPage instanceof String) return pages.get(((String) idOrPage).toLowerCase());
		for (_b4xpageinfo pi : pages.values()) if (pi.B4XPage == idOrPage) return pi;
		return null;
	}

	public void _addpage(String id, Object page) {
		_b4xpageinfo pi = new _b4xpageinfo();
		pi.Id = id.toLowerCase();
		pi.B4XPage = page;
		_b4xpageinfo old = pages.put(pi.Id, pi);
		if (old != null && old.Root != null) { // a new page under a used id replaces the old one
			stack.remove(old);
			container.removeView(old.Root.getObject());
		}
		if (HomePage == null) HomePage = pi;
	}

	public void _addpageandcreate(String id, Object page) {
		_addpage(id, page);
		create(pages.get(id.toLowerCase()));
	}

	void create(_b4xpageinfo pi) {
		if (pi.Created) return;
		pi.Created = true;
		PanelWrapper p = new PanelWrapper();
		p.Initialize(ba, "");
		View v = p.getObject();
		v.setVisibility(View.GONE);
		container.addView(v, new FrameLayout.LayoutParams(-1, -1));
		int w = container.getWidth(), h = container.getHeight();
		if (w == 0) {
			w = container.getResources().getDisplayMetrics().widthPixels;
			h = container.getResources().getDisplayMetrics().heightPixels;
		}
		v.layout(0, 0, w, h);
		if (lastW == 0) {
			lastW = w;
			lastH = h;
		}
		pi.Root = wrap(v);
		raise(pi, "b4xpage_created", pi.Root);
	}

	public void _showpage(String id) {
		if (info(id) == null) try { b4xpages._mainpage(ba)._openpage(id); } catch (Exception e) { throw new RuntimeException(e); } // one the main page registers on its first show
		_b4xpageinfo pi = info(id), before = _gettoppage();
		create(pi);
		_b4xpageinfo top = _gettoppage();
		if (pi == top) return;
		if (top != before && !stack.contains(pi)) {
			stack.add(stack.size() - 1, pi); // its Created showed another page: that one stays on top
			return;
		}
		if (top != null) {
			top.Root.getObject().setVisibility(View.GONE);
			raise(top, "b4xpage_disappear");
		}
		if (stack.contains(pi)) stack.subList(stack.indexOf(pi) + 1, stack.size()).clear(); // one open beneath is gone back to: the pages above it close
		stack.remove(pi);
		stack.add(pi);
		View v = pi.Root.getObject();
		v.setVisibility(View.VISIBLE);
		v.bringToFront();
		{ final _b4xpageinfo p0 = pi; BA.handler().post(() -> raise(p0, "b4xpage_appear")); }
	}
	public void _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(String id) throws Exception { if (info(id) == null) b4xpages._mainpage(ba)._openpage(id); _showpage(id); }
	public void _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(String id) { _showpage(id); }
	public void _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(String id) throws Exception { if (info(id) == null) b4xpages._mainpage(ba)._openpage(id); _showpage(id); }
	public void _setactivepage(String id) { _showpage(id); }
	public void showPage(String id) { _showpage(id); }

	public void _closepage(Object idOrPage) {
		_b4xpageinfo pi = info(idOrPage);
		if (pi == null || !stack.contains(pi)) return;
		boolean wasTop = pi == _gettoppage();
		stack.remove(pi);
		pi.Root.getObject().setVisibility(View.GONE);
		if (!wasTop) return;
		raise(pi, "b4xpage_disappear");
		_b4xpageinfo top = _gettoppage();
		if (top == null) {
			if (ba.activity != null) ba.activity.finish();
			return;
		}
		top.Root.getObject().setVisibility(View.VISIBLE);
		top.Root.getObject().bringToFront(); // the page gone back to is drawn over the others, as a page shown is
		{ final _b4xpageinfo p0 = top; BA.handler().post(() -> raise(p0, "b4xpage_appear")); }
	}
	public void _removepage(String id) { _closepage(id); }
	public void _hidePageById(String id) { _closepage(id); }
	public void hideAll() {
		for (_b4xpageinfo pi : new ArrayList<>(stack)) if (pi != HomePage) _closepage(pi.Id);
	}

	public _b4xpageinfo _gettoppage() { return stack.isEmpty() ? null : stack.get(stack.size() - 1); }
	public _b4xpageinfo _gettoppageinfo() { return _gettoppage(); }
	public _b4xpageinfo _getcurrentpage() { return _gettoppage(); }
	public _b4xpageinfo getHost() { return _gettoppage(); }
	public int _getpagecount() { return stack.size(); }

	public Object _raiseevent(_b4xpageinfo pi, String sub, Object[] args) { return raise(pi, sub, args); }
	public Object _callsubonpage(_b4xpageinfo pi, String sub, Object[] args) { return raise(pi, sub, args); }
	public Object getTarget(_b4xpageinfo pi, String sub, Object[] args) { return raise(pi, sub, args); }

	/** Main's Activity_KeyPress: the back key asks the top page (B4XPage_CloseRequest) and closes it unless it answers False. */
	public boolean _activity_keypress(int keyCode) throws Exception {
		if (keyCode != KeyEvent.KEYCODE_BACK) return false;
		new ResumableSub_Back(this).resume(ba, null);
		return true;
	}
	public void _activity_resume() { raise(_gettoppage(), "b4xpage_foreground"); }
	public void _activity_pause(boolean userClosed) { raise(_gettoppage(), "b4xpage_background"); }
	public void _activity_permissionresult(String permission, boolean result) {
		raise(_gettoppage(), "b4xpage_permissionresult", permission, result);
	}

	public static class ResumableSub_Back extends BA.ResumableSub {
		b4xpagesmanager parent;
		_b4xpageinfo top;
		public ResumableSub_Back(b4xpagesmanager parent) { this.parent = parent; }

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			if (state == 0) {
				top = parent._gettoppage();
				Object rs = parent.raise(top, "b4xpage_closerequest");
				if (rs != null) {
					state = 1;
					Common.WaitFor("complete", ba, this, rs);
					return;
				}
				result = new Object[] {true};
			}
			state = -1;
			if (top == null || !Boolean.TRUE.equals(result[0])) return;
			if (top == parent.HomePage && ba.activity != null) ba.activity.finish(); // the back key on the main page leaves the app, whatever lies beneath it
			else parent._closepage(top.Id);
		}
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
