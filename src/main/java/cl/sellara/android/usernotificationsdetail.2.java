package cl.sellara.android;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import b4a.example3.customlistview;

public class usernotificationsdetail extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public B4XViewWrapper xui_view = null;
    public B4XViewWrapper.XUI xui = null;
	public clsactionbar _actionbar = null;
	public customlistview _listdata = null;
	public String layoutSuffix = "";
	public String language = "";
	public as_textfieldadvanced _xtextfieldsingle = null;
	public zoomimageview _xzoomimageview = null;
    public b4ximageview _ximageview = null;
    public clsbottomconfirm bottomConfirm = null;
    public B4XViewWrapper pageView = null;
    public clspd progressOverlay = null;

    public String _class_globals() throws Exception {
        xui_view = new B4XViewWrapper();
        xui = new B4XViewWrapper.XUI();
        _actionbar = new clsactionbar();
        _listdata = new customlistview();
        layoutSuffix = "";
        language = "";
        mapItems = new Map();
        cardNotification = new clscardnotification2();
        _xtextfieldsingle = new as_textfieldadvanced();
        _xzoomimageview = new zoomimageview();
        errorButton = new clsbutton();
        markButton = new clsbutton();
        _ximageview = new b4ximageview();
        bottomConfirm = new clsbottomconfirm();
        pageView = new B4XViewWrapper();
        progressOverlay = new clspd();
        return "";
    }

	/**
	 * Returns at once; the resumable sub continues across its Wait For points after this call
	 * ends.
	 */
	public void doAuth(int value) throws Exception {
		new ResumableSub_doAUth(this, value).resume(ba, null);
	}

    public void _error_click() throws Exception {
        new ResumableSub_ERROR_Click(this).resume(ba, null);
    }

    public String hideKeyboard() throws Exception {
        IME ime = new IME();
        // The empty event name means no IME events are raised for this instance.
        ime.Initialize("");
        ime.HideKeyboard(ba);
        return "";
    }

	/**
	 * Nothing happens while the action bar is hidden. Each tap closes only one layer, in this
	 * order: zoom view, bottom confirm, keyboard, then the page itself.
	 */
	public String _home_click() throws Exception {
		if (_actionbar._getvisible()) {
    		// Close the topmost overlay first; otherwise leave the page
    		if (_xzoomimageview._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2.getVisible()) {
                _xzoomimageview_click();
    	    }
    	    else if (bottomConfirm._getisopen()) {
    	        bottomConfirm._close();
	        }
	        else if (xc._keyboardvisible){
				hideKeyboard();
			}else{
		        // The list is cleared before the page is left, so its items are not kept while the
		        // page is away.
		        _listdata._clear();
		        b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba)._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6("pUserNotifications");
                // B4XPage_Invisible is raised on the pUserNotifications page by a direct call
                // here.
                Common.CallSubNew(ba,b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2(ba,"pUserNotifications"),"B4XPage_Invisible");
		        xc._pageclosed(ba,"pUserNotifications");
		    }
		}
	    return "";
	}

    public void _initgenerate() throws Exception {
        new ResumableSub_initGenerate(this).resume(ba, null);
    }

    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        // The suffix and language are copied once, at initialize. Later changes in main do not
        // reach this page.
        layoutSuffix = main._layoutsuffix;
        language = main._language;
        b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv0(this.ba)._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1 = 0;
        return this;
    }

    public void markAsRead() throws Exception {
        new ResumableSub_markAsRead(this).resume(ba, null);
    }

    // Shows the stored image full screen, rotated to portrait when it is wider than tall
    public String _notification_zoomimage(String s) throws Exception {
        // If the file is not in the images folder, nothing is shown and no error is raised.
        if (File.Exists(main._imagesdir, s)) {
            CanvasWrapper.BitmapWrapper bitmap = new CanvasWrapper.BitmapWrapper();
            bitmap = Common.LoadBitmap(main._imagesdir, s);
            // Landscape images are turned to portrait, e.g. 1200x800 becomes 800x1200. Square or
            // portrait bitmaps are shown unchanged.
            CanvasWrapper.BitmapWrapper shownBitmap = bitmap.getHeight() < bitmap.getWidth() ? bitmap.Rotate(90.0F)
                    : bitmap;
            _xzoomimageview._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv4((B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                    (Bitmap) shownBitmap.getObject()));
            // The zoom view is brought to the front before it fades in over 200 ms, so it covers
            // the page.
            _xzoomimageview._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2.BringToFront();
            _xzoomimageview._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2.setColor(col._backdropcolor(ba));
            _xzoomimageview._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2.SetVisibleAnimated(200,
                    true);
        }
        return "";
    }

    // The tapped photo view carries the image file name in its tag
    public String _pphoto_click() throws Exception {
        _notification_zoomimage(BA.ObjectToString(((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                Common.Sender(ba))).getTag()));
        return "";
    }

    public String recreatePage() throws Exception {
        // The page is rebuilt only after it has a root view, which means B4XPage_Created has
        // already run once.
        if (xui_view.IsInitialized()) {
            _b4xpage_created(xui_view);
        }
        return "";
    }

    /**
     * Hides the zoom view with the same 200 ms animation used to show it.
     */
    public String _xzoomimageview_click() throws Exception {
        _xzoomimageview._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2.SetVisibleAnimated(200,
                false);
        return "";
    }

    @Override
    public Object callSub(String s, Object o, Object[] os) throws Exception {
        // The sender is stored before dispatch so Common.Sender can return it inside the handler.
        BA.senderHolder.set(o);
        if (BA.fastSubCompare(s, "B4XPAGE_APPEAR")) {
            return _b4xpage_appear();
        }
        if (BA.fastSubCompare(s, "B4XPAGE_CREATED")) {
            // os[0] is the page root view passed in by the framework.
            return _b4xpage_created((B4XViewWrapper) os[0]);
        }
        if (BA.fastSubCompare(s, "B4XPAGE_INVISIBLE")) {
            return _b4xpage_invisible();
        }
        if (BA.fastSubCompare(s, "HOME_CLICK")) {
            return _home_click();
        }
        // Unknown event names are reported as not found rather than failing.
        return BA.SubDelegator.SubNotFound;
    }

    // Event signatures used by Wait For; the handling happens in the resumable subs
    public void _clsbottom_btnclick(Object o) throws Exception {}

    public void _complete(int i) throws Exception {}

    public void _jobdone(httpjob httpjob1) throws Exception {}

    /**
     * Back or close requests always answer false, so the framework never closes this page itself.
     * When the action bar is visible, _home_click runs first and decides what to close.
     */
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        usernotificationsdetail parent;

        public ResumableSub_B4XPage_CloseRequest(usernotificationsdetail parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] os) throws Exception {
            // State -1 ends the loop. States 3 and 4 return from inside the loop, so each call
            // finishes in one pass.
            while (this.state != -1) {
                switch (this.state) {
                    case 0:
                        this.state = 1;
                        break;
                    case 1:
                        this.state = 4;
                        if (parent._actionbar._getvisible()) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        // Navigation is handled by home_click; never let the framework close the page
                        this.state = 4;
                        parent._home_click();
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 4:
                        this.state = -1;
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    default:
                        break;
                }
            }
            Common.ReturnFromResumableSub(this, null);
        }
    }

	public static class ResumableSub_doAUth extends BA.ResumableSub {
		b4xdialog _dialog = null;
		PanelWrapper _p = null;
		B4XViewWrapper _b4xv = null;
		LabelWrapper _lbl = null;
		StringUtils _su = null;
		B4XViewWrapper _p2 = null;
		B4XViewWrapper _p3 = null;
		as_textfieldadvanced _localtxtfieldadvanced = null;
		EditTextWrapper _et = null;
		String _action = "";
		Common.ResumableSubWrapper _rs = null;
		int _rx = 0;
		Map _oresults = null;
		httpjob _joblocal = null;
		Map _map1 = null;
		auxresult _auxresultobj = null;
		auxerror500 _auxerror = null;
		usernotificationsdetail parent;
		int _value;

		/**
		 * The argument is kept on the sub object so it survives each resume.
		 */
		public ResumableSub_doAUth(usernotificationsdetail parent, int i) {
			this.parent = parent;
			_value = i;
		}
	}
}
