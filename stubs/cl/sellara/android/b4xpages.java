// Stand-in for the B4XPages code module: static access to the pages manager and its pages.
package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class b4xpages {
	public static b4xpagesmanager _getmanager(BA ba) { return b4xpagesmanager.current; }
	public static b4xpagesmanager GetManager(BA ba) { return b4xpagesmanager.current; }
	public static b4xpagesmanager getManager(BA ba) { return b4xpagesmanager.current; }
	public static b4xpagesmanager getmanager(BA ba) { return b4xpagesmanager.current; }
	public static b4xpagesmanager _getinstance(BA ba) { return b4xpagesmanager.current; }
	public static b4xpagesmanager _getpagesmanager(BA ba) { return b4xpagesmanager.current; }
	public static b4xpagesmanager _getpagemanager(BA ba) { return b4xpagesmanager.current; }
	public static b4xpagesmanager getPageManager(BA ba) { return b4xpagesmanager.current; }
	public static b4xpagesmanager getPages(BA ba) { return b4xpagesmanager.current; }
	public static b4xpagesmanager getOwner(BA ba) { return b4xpagesmanager.current; }
	public static b4xpagesmanager getManagerFor(BA ba) { return b4xpagesmanager.current; }
	public static b4xpagesmanager _getpagestack(BA ba) { return b4xpagesmanager.current; }
	public static b4xpagesmanager _getpage(BA ba) { return b4xpagesmanager.current; }
	public static boolean _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv5(BA ba) { return b4xpagesmanager.current != null; }

	public static b4xmainpage _mainpage(BA ba) { return (b4xmainpage) _getpage(ba, "MainPage"); }
	public static b4xmainpage _getmainpage(BA ba) { return _mainpage(ba); }
	public static b4xmainpage GetMainPage(BA ba) { return _mainpage(ba); }
	public static b4xmainpage _getmainpagemodule(BA ba) { return _mainpage(ba); }

	public static Object _getpage(BA ba, String id) {
		b4xpagesmanager._b4xpageinfo pi = b4xpagesmanager.current.pages.get(id.toLowerCase());
		return pi == null ? null : pi.B4XPage;
	}
	public static Object getPage(BA ba, String id) { return _getpage(ba, id); }
	public static Object GetPage(BA ba, String id) { return _getpage(ba, id); }
	public static Object getPageById(BA ba, String id) { return _getpage(ba, id); }
	public static Object _getpageobject(BA ba, String id) { return _getpage(ba, id); }
	public static Object getPageView(BA ba, String id) { return _getpage(ba, id); }
	public static Object _getpagebyname(BA ba, String id) { return _getpage(ba, id); }
	public static Object _getcurrentpage(BA ba) { return b4xpagesmanager.current._gettoppage().B4XPage; }
	public static Object _getactivepage(BA ba) { return _getcurrentpage(ba); }

	/** The activity that hosts the pages. */
	public static class _activity {
		public IntentWrapper GetStartingIntent() {
			return (IntentWrapper) AbsObjectWrapper.ConvertToWrapper(new IntentWrapper(), b4xpagesmanager.current.ba.activity.getIntent());
		}
	}
	/**
	 * Whatever page is passed, this gives an object that offers only GetStartingIntent, read from
	 * the manager's activity, where B4XPages.GetNativeParent gives the Activity itself.
	 */
	public static _activity _getnativeparent(BA ba, Object page) { return new _activity(); }

	public static void _addpage(BA ba, String id, Object page) { b4xpagesmanager.current._addpage(id, page); }
	public static void _addpageandcreate(BA ba, String id, Object page) { b4xpagesmanager.current._addpageandcreate(id, page); }
	public static void _showpage(BA ba, String id) { b4xpagesmanager.current._showpage(id); }
}
