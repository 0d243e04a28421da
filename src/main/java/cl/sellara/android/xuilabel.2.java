package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class xuilabel extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public String eventName = "";
	public Object mCallBack = null;
	public B4XViewWrapper mBase = null;
	public B4XViewWrapper.XUI xui = null;
	public Object mTag = null;
	public B4XCanvas mCanvas = null;

	public String _base_resize(double width, double height) throws Exception {
		return "";
	}

	public String bringToFront() throws Exception {
		mBase.BringToFront();
		return "";
	}

	public String _class_globals() throws Exception {
		eventName = "";
		mCallBack = new Object();
		mBase = new B4XViewWrapper();
		xui = new B4XViewWrapper.XUI();
		mTag = new Object();
		mView1 = new B4XViewWrapper();
		mView2 = new B4XViewWrapper();
		mView3 = new B4XViewWrapper();
		mView4 = new B4XViewWrapper();
		mView5 = new B4XViewWrapper();
		mView6 = new B4XViewWrapper();
		mView7 = new B4XViewWrapper();
		mView8 = new B4XViewWrapper();
		mCanvas = new B4XCanvas();
		mCanvas2 = new B4XCanvas();
		mText = "";
		mFont = new B4XViewWrapper.B4XFont();
		mIconText = "";
		mInt1 = 0;
		mInt2 = 0;
		mInt3 = 0;
		mInt4 = 0;
		mInt5 = 0;
		mInt6 = 0;
		mInt7 = 0;
		mInt8 = 0;
		mInt9 = 0;
		mFlag1 = false;
		mFlag2 = false;
		mFlag3 = false;
		mFlag4 = false;
		mFlag5 = false;
		mFlag6 = false;
		mFlag7 = false;
		mFlag8 = false;
		return "";
	}

	public String _designercreateview(Object Base, LabelWrapper Lbl,
			Map Props) throws Exception {
		mBase = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Base);
		// The view's existing tag is saved before the next step replaces it; swapping the two
		// would lose it.
		mTag = mBase.getTag();
		// From here the base view's tag refers to this instance.
		mBase.setTag(this);
		B4XViewWrapper.XUI.PaintOrColorToColor(Props.Get("TextColor"));
		return "";
	}

	public String _event_click() throws Exception {
		try {
			// The click is forwarded only if the callback has a sub named eventName plus "_Click"
			// taking no arguments; CallSubDelayed queues it rather than running it now.
			if (B4XViewWrapper.XUI.SubExists(ba, mCallBack, eventName + "_Click", 0)) {
				Common.CallSubDelayed(ba, mCallBack, eventName
						+ "_Click");
			}
		} catch (Exception e) {
			// Errors are stored as the last exception and logged, not rethrown.
			ba.setLastException(e);
			xc.logError(ba, BA.ObjectToString(Common.LastException(ba)));
		}
		return "";
	}
}
