package cl.sellara.android;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.Map;

/** The helper module under its older name: each sub goes to xc's member of the same use. */
public class apputils {
	public static int _topixels(BA ba, double percent) throws Exception {
		return xc.toPixels(ba, percent);
	}

	public static void _log(BA ba, String text) throws Exception {
		xc._log(ba, text);
	}

	public static void logError(BA ba, String text) throws Exception {
		xc._logerror(ba, text);
	}

	public static String _gettext(BA ba, String key) throws Exception {
		return xc._gettext(ba, key);
	}

	public static String _getstatustext(BA ba, String key) throws Exception {
		return xc._gettext(ba, key);
	}

	public static anywheresoftware.b4a.objects.B4XViewWrapper.B4XFont _getfont(BA ba, double size) throws Exception {
		return xc._createiconfont(ba, size);
	}

	/** The glyph of an icon-font code point. */
	public static String _textfromcode(BA ba, int code) {
		return new String(Character.toChars(code));
	}

	/** m with its "status" key translated. */
	public static Map _translatemap(BA ba, Map m) throws Exception {
		if (m.ContainsKey("status")) m.Put("status", xc._gettext(ba, BA.ObjectToString(m.Get("status"))));
		return m;
	}

	/** Today's date, to be joined with a time by DateTimeParse. */
	public static String getDatePattern(BA ba) {
		return DateTime.Date(DateTime.getNow());
	}

	/** s left-padded with zeros to n characters. */
	public static String formatTagPart(BA ba, String s, int n) {
		return s.length() >= n ? s : "0".repeat(n - s.length()) + s;
	}

	public static void _handleresponse(BA ba, Map response) throws Exception {
		xc._handleresponse(ba, response);
	}

	public static httpjob _postjob(BA ba, String path, httpjob job, Map data) throws Exception {
		return xc._postjob(ba, path, job, data);
	}

	public static void _scrolltoposition(BA ba, b4a.example3.customlistview clv, int index) throws Exception {
		clv._scrolltoitem(index);
	}
}
