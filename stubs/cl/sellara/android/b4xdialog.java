// Stand-in for the B4XDialog class: a modal panel over a parent view whose buttons complete the Show call.
package cl.sellara.android;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import java.util.HashMap;

public class b4xdialog extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	private static HashMap<String, Method> htSubs;
	public B4XViewWrapper _base;
	public int _backgroundcolor = 0xFF303030, _bordercolor = 0xFF303030;
	public Object _title = "", _titlecolor = -1, _contentcolor = -1, _bordercornersradius = 0, _dialogpadding = 0;
	public Object _buttonstextcolor = -1, _buttonsheight = 0, _overlaycolor = 0x80000000;
	public Object _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5, _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1, _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5, _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv0, _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3;
	ViewGroup parent;
	FrameLayout overlay;
	final HashMap<Integer, TextView> buttons = new HashMap<>();
	BA.ResumableSub pending;

	public String _initialize(BA _ba, Object parent) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "cl.sellara.android.b4xdialog");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		this.parent = (ViewGroup) (parent instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) parent).getObject() : parent);
		return "";
	}

	static int num(Object o) { return (int) BA.ObjectToNumber(o); }

	/** Shows content centred over the parent, a title and the buttons whose text is not empty. */
	public Common.ResumableSubWrapper _showcustom(Object content, Object yes, Object no, Object cancel) {
		if (overlay != null) _close(-3);
		View cv = (View) (content instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) content).getObject() : content);
		int pw = ViewWrapper.dim(parent, 2), ph = ViewWrapper.dim(parent, 3), pad = num(_dialogpadding);
		int cw = ViewWrapper.dim(cv, 2), ch = ViewWrapper.dim(cv, 3);
		String title = String.valueOf(_title);
		int th = title.isEmpty() ? 0 : Common.DipToCurrent(40), bh = num(_buttonsheight) > 0 ? num(_buttonsheight) : Common.DipToCurrent(40);
		int w = cw + 2 * pad, h = th + ch + bh + 2 * pad;
		overlay = new FrameLayout(parent.getContext());
		overlay.setBackgroundColor(ViewWrapper.color(_overlaycolor));
		overlay.setOnClickListener(v -> _close(-3));
		PanelWrapper.addView(parent, overlay, 0, 0, pw, ph);
		FrameLayout base = new FrameLayout(parent.getContext());
		base.setClickable(true);
		GradientDrawable d = new GradientDrawable();
		d.setColor(_backgroundcolor);
		d.setStroke(Common.DipToCurrent(1), _bordercolor);
		d.setCornerRadius(num(_bordercornersradius));
		base.setBackground(d);
		PanelWrapper.addView(overlay, base, (pw - w) / 2, (ph - h) / 2, w, h);
		_base = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), base);
		if (th > 0) PanelWrapper.addView(base, label(title, ViewWrapper.color(_titlecolor)), 0, 0, w, th);
		PanelWrapper.addView(base, cv, pad, th + pad, cw, ch);
		buttons.clear();
		Object[] texts = {yes, no, cancel};
		int bw = Math.min(Common.DipToCurrent(100), w / 3), x = w;
		for (int i = 0; i < 3; i++) {
			String s = String.valueOf(texts[i]);
			if (texts[i] == null || s.isEmpty()) continue;
			final int code = -1 - i;
			TextView b = label(s, ViewWrapper.color(_buttonstextcolor));
			b.setOnClickListener(v -> _close(code));
			x -= bw;
			PanelWrapper.addView(base, b, x, h - bh, bw, bh);
			buttons.put(code, b);
		}
		pending = new BA.ResumableSub() {
			@Override
			public void resume(BA ba, Object[] result) {
			}
		};
		return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), pending);
	}

	TextView label(String text, int color) {
		TextView t = new TextView(parent.getContext());
		t.setText(text);
		t.setTextColor(color);
		t.setGravity(Gravity.CENTER);
		return t;
	}

	public Common.ResumableSubWrapper _show(Object content, Object yes, Object no, Object cancel) {
		if (content instanceof AbsObjectWrapper || content instanceof View) return _showcustom(content, yes, no, cancel);
		TextView t = label(String.valueOf(content), ViewWrapper.color(_contentcolor));
		ViewWrapper.place(t, 0, 0, Common.DipToCurrent(280), Common.DipToCurrent(100));
		return _showcustom(t, yes, no, cancel);
	}
	public Common.ResumableSubWrapper show(Object c, Object y, Object n, Object x) { return _show(c, y, n, x); }
	public Common.ResumableSubWrapper _showAndWait(Object c, Object y, Object n, Object x) { return _showcustom(c, y, n, x); }
	public Common.ResumableSubWrapper _showdialog(Object c, Object y, Object n, Object x) { return _showcustom(c, y, n, x); }
	public Common.ResumableSubWrapper ShowDialog(Object c, Object y, Object n, Object x) { return _showcustom(c, y, n, x); }
	public Common.ResumableSubWrapper SetView(Object c, Object y, Object n, Object x) { return _showcustom(c, y, n, x); }

	/** ShowTemplate: the template's panel is the content. */
	public Common.ResumableSubWrapper _showtemplate(b4xdatetemplatealt template, Object yes, Object no, Object cancel) {
		// This stub accepts only the date template and calls nothing on it but GetPanel, unlike
		// the XUI Views B4XDialog, whose ShowTemplate takes the template as any object and also
		// calls the template's Show and DialogClosed subs.
		return _showcustom(template._getpanel(this), yes, no, cancel);
	}

	/** Closes the dialog; the Show call completes with result (xui.DialogResponse_Positive -1, Negative -2, Cancel -3). */
	public void _close(int result) {
		if (overlay == null) return;
		parent.removeView(overlay);
		overlay = null;
		Common.ReturnFromResumableSub(pending, result);
	}

	public B4XViewWrapper _getbutton(int code) {
		return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), buttons.get(code));
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
