/*
 * Shows the user's notifications as a scrollable list of cards inside a B4XPages page, built from
 * the "notifications" list stored in main._userdata. B4XPage_Created builds the view tree (action
 * bar, list layout, hidden zoom overlay and a deferred swipe setup), and B4XPage_Appear rebuilds
 * it only when the layout suffix or language saved on this instance differ from main's, then
 * refills the list through initGenerate. Card events use the "notification" prefix: a click opens
 * the detail page with that card's map, and a zoom request shows a stored image over the page. A
 * swipe refresh request asks the main page to download data and regenerates the list on success.
 * Longer operations run as resumable state machines whose resume() is re-entered after each Sleep
 * or WaitFor.
 */
package cl.sellara.android;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements SubDelegator so the runtime can call this page's subs by name through callSub,
 * covering the names dispatched there.
 */
public class usernotifications extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub method table shared by all instances: the first initialization loads it through the BA
     * and later instances pass the cached table to their own BA.
     */
    static private HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _pageview = null;
    public B4XViewWrapper.XUI _xui = null;
    public B4XViewWrapper _rootview = null;
    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    /**
     * Layout suffix and language captured when the page was last built; B4XPage_Appear compares
     * them with main's current values to decide whether the whole page must be rebuilt.
     */
    public String _layoutsuffix = "";
    public String _language = "";
    /**
     * Initialized in B4XPage_Created; notification clicks pass their data to the main page's
     * userNotificationsDetail field, not to this instance.
     */
    public usernotificationsdetail _detailpage = null;
    public String _pendingid = "";
    public zoomimageview _xzoomimageview = null;
    /**
     * Handed to addSwipe half a second after creation; scroll events check IsInitialized before
     * using it.
     */
    public clvswipe _swipeview = null;
    public B4XViewWrapper _contentview = null;
    public clspd _loadingoverlay = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public xc _xc = null;
    public col _col = null;
    public firebasemessaging _firebasemessaging = null;
    public keeprunningservice _keeprunningservice = null;
    public starter _starter = null;
    public b4xpages _b4xpages = null;
    public b4xcollections _b4xcollections = null;
    public base64encodedecodeimage _base64encodedecodeimage = null;
    public httputils2service _httputils2service = null;
    public xuiviewsutils _xuiviewsutils = null;

    /**
     * Must run before any other member touches ba, because every wrapper call below takes it.
     */
    private void innerInitialize(BA _ba) throws Exception {
        // Only the first call creates the BA; repeated calls keep the existing one.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.usernotifications");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // In shell mode the globals sub is invoked reflectively and the normal class_globals event
        // is skipped.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", usernotifications.class).invoke(this, new Object[] {null});
            return;
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Forwards the argument array built in B4XPage_Created; the return value is unused by callers.
     */
    public String _addswipe(Object[] _params) throws Exception {
        xc._addswipe(ba, _params);
        return "";
    }

    public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
        public ResumableSub_B4XPage_Appear(cl.sellara.android.usernotifications parent) {
            this.parent = parent;
        }
        cl.sellara.android.usernotifications parent;
        boolean _dostart = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each case runs one step and sets the next state; returning after Sleep lets the
            // runtime call resume again later with that state, and state -1 ends the sub.
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        // The colour is reset on every appearance, before the rebuild check, so a
                        // page hidden by B4XPage_Invisible shows the same background.
                        parent._pageview.setColor(col._getoverlaycolor(ba));
                        _dostart = false;
                        break;

                    case 1:
                        this.state = 4;
                        // rebuild the page when the layout suffix or the language has changed
                        if (!parent._layoutsuffix.equals(main._layoutsuffix) || !parent._language.equals(main._language)) {
                            this.state = 3;
                        }
                        break;

                    // Stores the new values first, so the next appearance with unchanged settings
                    // skips this rebuild.
                    case 3:
                        this.state = 4;
                        parent._layoutsuffix = main._layoutsuffix;
                        parent._language = main._language;
                        parent._b4xpage_created(parent._pageview);
                        break;

                    // Reached whether or not the page was rebuilt, so the list is refilled on
                    // every appearance; the page fades in over 300 ms and Sleep(0) yields once
                    // before the sub finishes in state 5.
                    case 4:
                        this.state = -1;
                        parent._initgenerate();
                        parent._pageview.SetVisibleAnimated(300, true);
                        Common.Sleep(ba, this, 0);
                        this.state = 5;
                        return;

                    case 5:
                        this.state = -1;
                        break;
                }
            }
        }
    }

    public void _b4xpage_appear() throws Exception {
        ResumableSub_B4XPage_Appear rsub = new ResumableSub_B4XPage_Appear(this);
        rsub.resume(ba, null);
    }

    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        public ResumableSub_B4XPage_CloseRequest(cl.sellara.android.usernotifications parent) {
            this.parent = parent;
        }
        cl.sellara.android.usernotifications parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        break;

                    case 1:
                        this.state = 4;
                        if (parent._actionbar._getbackvisible()) {
                            this.state = 3;
                        }
                        break;

                    // With the back button shown, leaving goes through home_click, which may only
                    // close the zoom overlay.
                    case 3:
                        this.state = 4;
                        parent._home_click();
                        Common.ReturnFromResumableSub(this, false);
                        return;

                    // Both paths complete with false, so the page manager never closes this page
                    // by itself; navigation is left to home_click.
                    case 4:
                        this.state = -1;
                        Common.ReturnFromResumableSub(this, false);
                        return;
                }
            }
        }
    }

    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
        rsub.resume(ba, null);
        // The caller can Wait For this wrapper to read the false result.
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Builds the page from scratch; also called again by B4XPage_Appear and reloadPage, so each
     * call reloads its layouts into the same root.
     */
    public String _b4xpage_created(B4XViewWrapper _root1) throws Exception {
        _layoutsuffix = main._layoutsuffix;
        _language = main._language;
        _pageview = _root1;
        // The content view must exist before the loading overlay, action bar and list layout,
        // which all attach to it or to the root.
        _contentview = xc._getpagecontent(ba, _pageview);
        _loadingoverlay._initialize(ba, this, "", _pageview);
        _pageview.setColor(col._getoverlaycolor(ba));
        _detailpage._initialize(ba);
        _contentview.setColor(col._getoverlaycolor(ba));
        // "actionBar" is the event prefix for action bar events raised on this page.
        _actionbar._initialize(ba, this, "actionBar");
        _actionbar._settitle(xc._translate(ba, "NOTIFICATIONS.TITLE"));
        _actionbar._setbackvisible(true);
        // An empty, initialized list gives the action bar no menu items.
        List _items = new List();
        _items.Initialize();
        _actionbar._setitems(_items);
        _actionbar._setcontentview(_contentview);
        _actionbar._getheaderview().setTop(0);
        _actionbar._getheaderview().setColor(col._getoverlaycolor(ba));
        // _listdata is used right after this call, so the layout must set it up.
        _contentview.LoadLayout("xListData", ba);
        _listdata._asview().setColor(col._getoverlaycolor(ba));
        xc._setlistpadding(ba, _listdata, 0);
        xc._setlistdivider(ba, _listdata, 0);
        // Loaded onto the page root rather than the content view and hidden until a zoom request
        // shows it.
        _pageview.LoadLayout("xZoomImageView", ba);
        _xzoomimageview._zoomview.setColor(col._getoverlaycolor(ba));
        _xzoomimageview._zoomview.setVisible(false);
        // The four values travel as one Object[] argument, which callSub unwraps from args[0]
        // before handing it to addSwipe 500 ms later.
        main.callSubHelper._callsubdelayed2(this, "addSwipe", 500,
                new Object[]{_listdata, this, _swipeview, _pageview.getObject()});
        return "";
    }

    public String _b4xpage_invisible() throws Exception {
        if (_pageview.IsInitialized()) {
            _pageview.setVisible(false);
            _pageview.setColor(col._getoverlaycolor(ba));
        }
        return "";
    }

    /**
     * Shows a "no records" dialog only when the stored list is empty, then returns to MainPage
     * after the user closes it.
     */
    public static class ResumableSub_checkForNewItems extends BA.ResumableSub {
        public ResumableSub_checkForNewItems(cl.sellara.android.usernotifications parent) {
            this.parent = parent;
        }
        cl.sellara.android.usernotifications parent;
        List _notifications = null;
        b4xdialog _dialog = null;
        PanelWrapper _p = null;
        Common.ResumableSubWrapper _rs = null;
        int _rx = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        _notifications = new List();
                        _notifications = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                (java.util.List) main._userdata.Get("notifications"));
                        break;

                    case 1:
                        this.state = 4;
                        // Any non-empty list sends the machine to state 4 and ends the sub without
                        // showing anything.
                        if (_notifications.getSize() == 0) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        parent._xui = new B4XViewWrapper.XUI();
                        _dialog = new b4xdialog();
                        _dialog._initialize(ba, parent._pageview);
                        _dialog = xc._configuredialog(ba, _dialog);
                        _p = new PanelWrapper();
                        // The translated text has its "TTT" marker replaced by the translated
                        // notifications label.
                        _p = xc._createpanel(ba, parent._pageview,
                                xc._translate(ba, "AUX.NO-RECORDS").replace("TTT", xc._translate(ba, "AUX.NOTIFICATIONS")),
                                "todo.json");
                        _rs = new Common.ResumableSubWrapper();
                        _rs = _dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                _p.getObject()), "", "", "OK");
                        xc._setdialogcolors(ba, _dialog, col._getinfocolor(ba), Colors.White);
                        parent._pageview.setVisible(true);
                        // The header is hidden while the dialog is up and restored in state 6.
                        parent._actionbar._getheaderview().setVisible(false);
                        // Suspends until the dialog's complete event; its result arrives in
                        // result[0] when state 5 runs.
                        Common.WaitFor("complete", ba, this, _rs);
                        this.state = 5;
                        return;

                    case 4:
                        this.state = -1;
                        break;

                    case 5:
                        this.state = 4;
                        _rx = (Integer) result[0];
                        Common.Sleep(ba, this, 0);
                        this.state = 6;
                        return;

                    // After one yield the header is restored, MainPage's B4XPage_Invisible runs,
                    // and then the app navigates to MainPage.
                    case 6:
                        this.state = 4;
                        parent._actionbar._getheaderview().setVisible(true);
                        Common.CallSubNew(ba, b4xpages._mainpage(ba), "B4XPage_Invisible");
                        xc._navigateto(ba, "MainPage");
                        break;
                }
            }
        }
    }

    public void _checkfornewitems() throws Exception {
        ResumableSub_checkForNewItems rsub = new ResumableSub_checkForNewItems(this);
        rsub.resume(ba, null);
    }

    /**
     * Runs from innerInitialize and gives each field a fresh uninitialized object, so later code
     * checks IsInitialized before use.
     */
    public String _class_globals() throws Exception {
        _pageview = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _rootview = new B4XViewWrapper();
        _actionbar = new clsactionbar();
        _listdata = new customlistview();
        _layoutsuffix = "";
        _language = "";
        _detailpage = new usernotificationsdetail();
        _pendingid = "";
        _xzoomimageview = new zoomimageview();
        _swipeview = new clvswipe();
        _contentview = new B4XViewWrapper();
        _loadingoverlay = new clspd();
        return "";
    }

    /**
     * With the back button shown, a visible zoom overlay is closed first; only when it is hidden
     * does the page leave for MainPage.
     */
    public String _home_click() throws Exception {
        if (_actionbar._getbackvisible()) {
            if (_xzoomimageview._zoomview.getVisible()) {
                _xzoomimageview_click();
            } else {
                Common.CallSubNew(ba, b4xpages._mainpage(ba), "B4XPage_Invisible");
                xc._navigateto(ba, "MainPage");
            }
        }
        return "";
    }

    /**
     * Does nothing until _listdata is initialized; otherwise clears the list and adds one card per
     * stored notification map.
     */
    public String _initgenerate() throws Exception {
        if (_listdata.IsInitialized()) {
            _listdata._clear();
            boolean _storenotification = false;
            if (main._userdata.ContainsKey("notifications")) {
                List _notifications = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                        (java.util.List) main._userdata.Get("notifications"));
                // With three stored notifications limit is 2, so indexes 0 to 2 build three cards;
                // an empty list gives limit -1 and skips the loop.
                final int limit = _notifications.getSize() - 1;
                for (int _i = 0; _i <= limit; _i++) {
                    Map _i2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _notifications.Get(_i));
                    clscardnotification2 _card = new clscardnotification2();
                    // The "notification" prefix routes card events to notification_Click and
                    // notification_ZoomImage on this page.
                    _card._initialize(ba, this, _pageview, "notification", _i2);
                    _card._build();
                    _listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                            _card._getview().getObject()), "");
                    _storenotification = true;
                }
            }
            // Set only inside the loop, so a missing key or an empty list both end with a single
            // placeholder card.
            if (!_storenotification) {
                Map _msg = Common.createMap(new Object[]{"msg",
                        xc._translate(ba, "AUX.NO-RECORDS").replace("TTT", xc._translate(ba, "AUX.NOTIFICATIONS")),
                        "icon", xc._geticon(ba, 988135),
                        "IconColor", col._getcheckboxcolor(ba)});
                _listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                        xc._createcard(ba, _msg).getObject()), "");
            }
        }
        return "";
    }

    /**
     * Captures main's current suffix and language at creation so the first appearance does not
     * trigger a rebuild.
     */
    public Object _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        _layoutsuffix = main._layoutsuffix;
        _language = main._language;
        // Sets the page manager's transition animation duration to zero.
        b4xpages._getmanager(this.ba)._transitionanimationduration = 0;
        return this;
    }

    /**
     * The offset goes to the swipe helper only on B4i; the scroll state is refreshed on every
     * platform once the helper exists.
     */
    public String _listdata_scrollchanged(int _offset) throws Exception {
        if (_swipeview.IsInitialized()) {
            if (B4XViewWrapper.XUI.getIsB4i()) {
                _swipeview._setscrollposition(_offset);
            }
            _swipeview._refreshscrollstate();
        }
        return "";
    }

    public String _menuitem_click(Map _m) throws Exception {
        return "";
    }

    /**
     * Starts the resumable sub and returns as soon as it reaches its first Sleep.
     */
    public void _notification_click(Map _value) throws Exception {
        ResumableSub_notification_Click rsub = new ResumableSub_notification_Click(this, _value);
        rsub.resume(ba, null);
    }

    public static class ResumableSub_notification_Click extends BA.ResumableSub {
        public ResumableSub_notification_Click(cl.sellara.android.usernotifications parent, Map _value) {
            this.parent = parent;
            this._value = _value;
        }
        cl.sellara.android.usernotifications parent;
        Map _value;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    // The detail page is opened and then handed the card's map, before any of its
                    // subs run.
                    case 0:
                        this.state = -1;
                        b4xpages._mainpage(ba)._openpage("pUserNotificationsDetail");
                        b4xpages._mainpage(ba).userNotificationsDetail._data = _value;
                        // The 100 ms pause gives the opened page time before its subs are called.
                        Common.Sleep(ba, this, 100);
                        this.state = 1;
                        return;

                    case 1:
                        this.state = -1;
                        // Hides the detail page, then has it rebuild from the map just stored,
                        // before it becomes the visible page.
                        Common.CallSubNew(ba, b4xpages._getpage(ba, "pUserNotificationsDetail"), "B4XPage_Invisible");
                        Common.CallSubNew(ba, b4xpages._getpage(ba, "pUserNotificationsDetail"), "initGenerate");
                        Common.Sleep(ba, this, 0);
                        this.state = 2;
                        return;

                    // Navigation happens last, after one more yield.
                    case 2:
                        this.state = -1;
                        xc._navigateto(ba, "pUserNotificationsDetail");
                        break;
                }
            }
        }
    }

    /**
     * File names that do not exist in main._imagesdir are ignored and the overlay stays hidden.
     */
    public String _notification_zoomimage(String _value) throws Exception {
        if (File.Exists(main._imagesdir, _value)) {
            CanvasWrapper.BitmapWrapper _bw = Common.LoadBitmap(main._imagesdir, _value);
            // show landscape images rotated to portrait
            if (_bw.getHeight() < _bw.getWidth()) {
                // A 1200x800 bitmap has height below width, so after the 90 degree turn it is
                // shown as 800x1200.
                _bw = _bw.Rotate(90.0F);
            }
            _xzoomimageview._setbitmap((B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                    new B4XViewWrapper.B4XBitmapWrapper(), (Bitmap) _bw.getObject()));
            // Brought to front so the overlay covers the list, then faded in over 200 ms.
            _xzoomimageview._zoomview.BringToFront();
            _xzoomimageview._zoomview.setColor(col._getoverlaycolor(ba));
            _xzoomimageview._zoomview.SetVisibleAnimated(200, true);
        }
        return "";
    }

    /**
     * Scans the stored notifications for the first whose id matches and opens it like a card
     * click.
     */
    public String _opennotification(int _id) throws Exception {
        List _notifications = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                (java.util.List) main._userdata.Get("notifications"));
        final int limit = _notifications.getSize() - 1;
        for (int _n = 0; _n <= limit; _n++) {
            Map _m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _notifications.Get(_n));
            // The stored id is converted to a number before comparing, so with _id 42 a value of
            // 42 or "42" matches.
            if ((int) BA.ObjectToNumber(_m.Get("idNotificacion")) == _id) {
                _notification_click(_m);
                // ends the loop
                _n = 1500;
            }
        }
        return "";
    }

    /**
     * Rebuilds only when the page has already been created, since B4XPage_Created needs the
     * existing root.
     */
    public String _reloadpage() throws Exception {
        if (_pageview.IsInitialized()) {
            _b4xpage_created(_pageview);
        }
        return "";
    }

    /**
     * Returns when the sub reaches its WaitFor, before the download finishes.
     */
    public void _refresh_click() throws Exception {
        ResumableSub_REFRESH_Click rsub = new ResumableSub_REFRESH_Click(this);
        rsub.resume(ba, null);
    }

    public static class ResumableSub_REFRESH_Click extends BA.ResumableSub {
        public ResumableSub_REFRESH_Click(cl.sellara.android.usernotifications parent) {
            this.parent = parent;
        }
        cl.sellara.android.usernotifications parent;
        Common.ResumableSubWrapper _rs = null;
        boolean _result = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        // The overlay is shown before the download starts and hidden in state 4 on
                        // every path.
                        this.state = 1;
                        parent._loadingoverlay._show(xc._translate(ba, "STATUS.UPDATING"));
                        _rs = new Common.ResumableSubWrapper();
                        _rs = b4xpages._mainpage(ba)._downloadresume(Common.createMap(new Object[]{"wait",
                                xc._translate(ba, "STATUS.UPDATING")}));
                        // Suspends until the main page's download sub completes; its Boolean
                        // result arrives in state 5.
                        Common.WaitFor("complete", ba, this, _rs);
                        this.state = 5;
                        return;

                    // Goes back to state 1, which now sees the downloaded result.
                    case 5:
                        this.state = 1;
                        _result = (Boolean) result[0];
                        break;

                    case 1:
                        this.state = 4;
                        // Only a successful download regenerates the list; on failure the old
                        // cards stay.
                        if (_result) {
                            this.state = 3;
                        }
                        break;

                    case 3:
                        this.state = 4;
                        parent._initgenerate();
                        break;

                    case 4:
                        this.state = -1;
                        parent._loadingoverlay._hide();
                        break;
                }
            }
        }
    }

    public String _remote_updateusernotifications() throws Exception {
        List _notifications = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                (java.util.List) main._userdata.Get("notifications"));
        return "";
    }

    public String _swipe_refreshrequested() throws Exception {
        // The sender is the swipe helper that raised the event, set by callSub or the runtime
        // before this sub runs.
        clvswipe _csv = (clvswipe) Common.Sender(ba);
        B4XViewWrapper _v = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                _csv._getitemview().getTag());
        // Spins the item view's tag view for 10 seconds up to 5500 degrees.
        _v.SetRotationAnimated(10000, 5500.0F);
        // Runs only up to its WaitFor, so the lines below execute while the download may still be
        // running.
        _refresh_click();
        _csv._stoprefreshing();
        _v.RemoveViewFromParent();
        // A new tag built from the item view replaces the removed one for the next refresh.
        _csv._getitemview().setTag(xc._createtag(ba, _csv._getitemview()).getObject());
        return "";
    }

    public String _xzoomimageview_click() throws Exception {
        // Fades the overlay out over 200 ms; home_click uses its visibility to decide whether back
        // closes the zoom or leaves the page.
        _xzoomimageview._zoomview.SetVisibleAnimated(200, false);
        return "";
    }

    public void _complete(int _result) throws Exception {
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Stored first so Common.Sender returns the caller inside the dispatched sub.
        BA.senderHolder.set(sender);
        // Names are compared in upper case, so callers may use any casing.
        if (BA.fastSubCompare(sub, "ADDSWIPE")) {
            return _addswipe((Object[]) args[0]);
        }
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        if (BA.fastSubCompare(sub, "B4XPAGE_INVISIBLE")) {
            return _b4xpage_invisible();
        }
        if (BA.fastSubCompare(sub, "HOME_CLICK")) {
            return _home_click();
        }
        if (BA.fastSubCompare(sub, "INITGENERATE")) {
            return _initgenerate();
        }
        if (BA.fastSubCompare(sub, "OPENNOTIFICATION")) {
            // The id may arrive as any Number type and is narrowed to int.
            return _opennotification(((Number) args[0]).intValue());
        }
        // Names not listed here report SubNotFound instead of being handled.
        return BA.SubDelegator.SubNotFound;
    }
}
