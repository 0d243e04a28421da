package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class xuilabel extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public String _eventname = "";
	public Object _callbackmodule = null;
	public B4XViewWrapper _mbase = null;

	// Raises <EventName>_LongClick on the callback module when it handles that event.
	public String _event_longclick() throws Exception {
		try {
			// A missing handler is skipped silently. The call is queued rather than run at once,
			// so the handler runs after the current code returns.
			if (B4XViewWrapper.XUI.SubExists(ba, _callbackmodule, _eventname + "_LongClick", 0)) {
				Common.CallSubDelayed(ba, _callbackmodule, _eventname + "_LongClick");
			}
		} catch (Exception e) {
			ba.setLastException(e);
			xc._logerror(ba, BA.ObjectToString(Common.LastException(ba)));
		}
		return "";
	}

	public B4XViewWrapper _getbase() throws Exception {
		return _mbase;
	}

	public int _gettextcolor() throws Exception {
		return _textcolor;
	}

	public int _getbottom() throws Exception {
		// Computed from the view each call, e.g. top 10 and height 40 give 50. Needs _mbase
		// assigned first, as it starts null.
		return _mbase.getTop() + _mbase.getHeight();
	}

	public int _getbackgroundcolor() throws Exception {
		return _backgroundcolor;
	}

	public boolean _getenabled() throws Exception {
		return _enabled;
	}

	public boolean _getvisible() throws Exception {
		return _visible;
	}

	public boolean _getsingleline() throws Exception {
		return _singleline;
	}

	public boolean _getclickable() throws Exception {
		return _clickable;
	}

	public int _getbordercolor() throws Exception {
		return _bordercolor;
	}

	public String _gettext() throws Exception {
		return _text;
	}

	public B4XViewWrapper.B4XFont _getfont() throws Exception {
		return _font;
	}

	public int _getheight() throws Exception {
		return _mbase.getHeight();
	}

	public int _getleft() throws Exception {
		return _mbase.getLeft();
	}

	public int _getborderwidth() throws Exception {
		return _borderwidth;
	}

	public int _getcornerradius() throws Exception {
		return _cornerradius;
	}

	public int _getpadding() throws Exception {
		return _padding;
	}

	public int _getright() throws Exception {
		// Left 20 and width 100 give 120.
		return _mbase.getLeft() + _mbase.getWidth();
	}

	public String _gettextalignment() throws Exception {
		return _textalignment;
	}

	public int _getmaxlines() throws Exception {
		return _maxlines;
	}

	public int _gettop() throws Exception {
		return _mbase.getTop();
	}

	public boolean _getsinglelinemode() throws Exception {
		return _singlelinemode;
	}

	public int _getwidth() throws Exception {
		return _mbase.getWidth();
	}
}
