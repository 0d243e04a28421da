package cl.sellara.android;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import b4a.example3.customlistview;

public class adminnotifications extends B4AClass.ImplB4AClass implements BA.SubDelegator{

    /**
     * Root view handed to B4XPage_Created; the loading overlay, confirm sheet, zoom view, bottom
     * card and error view are attached to it, and B4XPage_Invisible, B4XPage_Appear and
     * initgenerate recolour and fade it.
     */
    public B4XViewWrapper _rootview = null;
    /**
     * Shared view reference with no single owner: listdata_scrollchanged points it at the
     * go-to-top button on every scroll event, while notification_Click sets it to a fresh wrapper
     * when accesses are listed and then to the bottom card's drag-handle label, so it holds
     * whichever of these ran last.
     */
    public B4XViewWrapper _borderpanel = null;
    public clsactionbar _actionbar = null;
    /**
     * Main notification list, used after the xListData layout is loaded; each card's value is the
     * notification Map, and the no-notices placeholder's value is the empty string.
     */
    public customlistview _listdata = null;
    /**
     * List inside the bottom card, used after notification_Click loads xListData1 into the card
     * body; its rows (detail fields, accesses heading, access buttons) carry empty-string values,
     * and resetview clears it before a new card is built.
     */
    public customlistview _listdata1 = null;
    /**
     * Layout suffix in use when the page was built; B4XPage_Appear compares it with
     * main._layoutsuffix and rebuilds the page when they differ.
     */
    public String _filtertext = "";
    /**
     * Language in use when the page was built, checked by B4XPage_Appear the same way as
     * _filtertext.
     */
    public String _language = "";
    /**
     * Draggable card raising subMenu_* events; it is initialized in _initialize and again each
     * time notification_Click builds a card.
     */
    public asdraggablebottomcard _bottomcard = null;
    /**
     * Full-screen photo viewer, loaded from xZoomImageView at the end of page setup and faded in
     * by notification_ZoomImage.
     */
    public zoomimageview _xzoomimageview = null;
    /**
     * Go-to-top button raising goToTop_Click; hidden until the main list scrolls past an offset of
     * 200.
     */
    public clsdrawpanel _drawpanel = null;
    /**
     * Result list for the keyword search, laid on top of _listdata; its item values are
     * idNotificacion values, not Maps.
     */
    public customlistview _listdatasearch = null;
    /**
     * Message, icon and icon colour for the no-notices placeholder that xc._createemptyview
     * builds.
     */
    public Map _labels = null;
    /**
     * Confirmation sheet with event prefix clsBottom; phoneCall_Click and pResend_Click detach and
     * re-initialize it for each question, and pResend_Click replaces it with the event sender once
     * the answer is yes.
     */
    public clsbottomconfirm _bottomconfirm = null;
    /**
     * Emptied by initgenerate and B4XPage_Created, extended by Remote_AdminUpdateNotifications,
     * and read by _updatecards to find a card and the reqAuth, autorizado and fechaLectura values
     * it last showed.
     */
    public Map _datamap = null;
    /**
     * Hint icon near the top of the bottom-card body; listdata1_scrollchanged shows it whenever
     * the card's list is scrolled away from its start.
     */
    public clsdrawpanel _titlepanel = null;
    /**
     * Hint icon near the bottom of the bottom-card body; shown while the card's list has content
     * below the visible part.
     */
    public clsdrawpanel _headerpanel = null;
    /**
     * Pull-to-refresh helper attached to _listdata through the deferred addSwipe call; its refresh
     * request lands in swipe_RefreshRequested.
     */
    public clvswipe _swipe = null;
    /**
     * Sub table shared by every instance: the first innerInitialize fills it from the class, and
     * later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper.XUI _xui = null;
    /**
     * Container created by xc._createcontentview inside the root; the action bar, both lists and
     * the go-to-top button are placed in it.
     */
    public B4XViewWrapper _contentview = null;
    /**
     * Busy overlay shown while a list refresh or an access opening is in progress.
     */
    public clspd _loadingoverlay = null;
    public main _main = null;
    public xc _xc = null;
    public col _col = null;
    public b4xpages _b4xpages = null;

    /**
     * Must run before any field is used: it creates this instance's BA once, loading the sub table
     * from the class on the first instance only, and then raises class_globals so _class_globals
     * creates the field objects.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.adminnotifications");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Creates empty wrapper objects; each still needs its own _initialize call, made in
     * _initialize (bottom card), B4XPage_Created (action bar, confirm sheet, overlay, go-to-top)
     * or notification_Click (card contents). Running it again would replace the references to
     * every view built so far.
     */
    public String _class_globals() throws Exception{
_rootview = new B4XViewWrapper();
_borderpanel = new B4XViewWrapper();
_actionbar = new clsactionbar();
_listdata = new customlistview();
_listdata1 = new customlistview();
_filtertext = "";
_language = "";
_bottomcard = new asdraggablebottomcard();
_xzoomimageview = new zoomimageview();
_drawpanel = new clsdrawpanel();
_listdatasearch = new customlistview();
_labels = new Map();
_bottomconfirm = new clsbottomconfirm();
_datamap = new Map();
_titlepanel = new clsdrawpanel();
_headerpanel = new clsdrawpanel();
_swipe = new clvswipe();
_xui = new B4XViewWrapper.XUI();
_contentview = new B4XViewWrapper();
_loadingoverlay = new clspd();
return "";
    }

    /**
     * Starts the search; the state machine runs synchronously up to its first Sleep, so this
     * returns once the first hit has been added, or at the end when nothing matches.
     */
    public void _actionbar_searchenterpressed(String _txt) throws Exception{
new ResumableSub_actionBar_SearchEnterPressed(this, _txt).resume(ba, null);
    }

    // The search bar's back arrow ends the search, as the back key does: the whole list shows again.
    public String _actionbar_searchclosed() throws Exception{
_listdatasearch._asview().setVisible(false);
return "";
    }

    /**
     * Opens the add-notification page; the name matches the "ADD" tag given to the action icon in
     * B4XPage_Created.
     */
    public void _add_click() throws Exception{
new ResumableSub_ADD_Click(this).resume(ba, null);
    }

    /**
     * Starts the appear sequence: fade-in, rebuild on a layout or language change, then a delayed
     * merge of new notifications.
     */
    public void _b4xpage_appear() throws Exception{
new ResumableSub_B4XPage_Appear(this).resume(ba, null);
    }

    /**
     * Returns the state machine wrapped so B4XPages can wait for its answer; the answer is False
     * in both of its paths, so this page is never closed through this request.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception{
ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Starts page setup; it also runs again from _reload and from B4XPage_Appear after a layout or
     * language change, each time on the same root view.
     */
    public void _b4xpage_created(B4XViewWrapper _root1) throws Exception{
new ResumableSub_B4XPage_Created(this, _root1).resume(ba, null);
    }

    /**
     * Reachable by name through callSub; hides and recolours the root only after B4XPage_Created
     * has set it, so an earlier call does nothing.
     */
    public String _b4xpage_invisible() throws Exception{
if (_rootview.IsInitialized()) {
_rootview.setVisible(false);
_rootview.setColor(col._getoverlaycolor(ba));
}
return "";
    }

    /**
     * Receives the array [main list, this page, swipe helper, root view] that B4XPage_Created
     * sends 500 ms late through main.callSubHelper; callSub unpacks it from os[0].
     */
    public String _addswipe(Object[] _params) throws Exception{
xc._addswipe(ba, _params);
return "";
    }

    public void _gototop_click() throws Exception{
new ResumableSub_goToTop_Click(this).resume(ba, null);
    }

    /**
     * Refreshes the search list after hits are added; the search calls it only when at least one
     * card matched.
     */
    public String _refreshfilter() throws Exception{
xc._refreshlist(ba, _listdatasearch, 0);
return "";
    }

    /**
     * Refreshes the main list through xc first and then updates cards whose data changed;
     * Remote_AdminUpdateNotifications calls it after its merge.
     */
    public String _refreshlist() throws Exception{
xc._refreshlist(ba, _listdata, 0);
_updatecards();
return "";
    }

    /**
     * Called first by notification_Click: empties the bottom card's list and hides the card; the
     * IsInitialized guards cover the first click, before xListData1 has been loaded.
     */
    public String _resetview() throws Exception{
if (_listdata1.IsInitialized()) _listdata1._clear();
if (_bottomcard.IsInitialized()) _bottomcard._hide(true);
return "";
    }

    // Closes the topmost open overlay; with none open, goes back to the admin menu.
    public String _home_click() throws Exception {
        // Does nothing while _actionbar reports home disabled. The zoom view is checked first,
        // then the card, the confirm sheet and the search list; only when none of them is showing
        // does it leave the page.
        if (_actionbar._gethomeenabled()) {
            if (_xzoomimageview._mainpanel.getVisible()) {
                _xzoomimageview_click();

            } else {
                if (_bottomcard._getisopen() && !_bottomconfirm._getisvisible()) { // a question asked over the card goes first
                    _bottomcard._close(false);

                } else {

                    if (_bottomconfirm._getisvisible()) {
                        _bottomconfirm._hide();

                    } else {
                        if (_listdatasearch._asview().getVisible()) {
                            // The same path B4XPage_CloseRequest takes when the search bar is
                            // visible: the action bar is set to mode 0 in the step that hides the
                            // results.
                            _actionbar._setactionmode(0);
                            _listdatasearch._asview().setVisible(false);

                        } else {
                            // Leaving for pAdminMenu: its B4XPage_Invisible is called right after
                            // showpage and before its B4XPage_Appear, with xc._setcurrentpage
                            // updated between the two calls.
                            b4xpages._getmanager(ba).
                                    _showpage("pAdminMenu");
                            Common.CallSubNew(ba, b4xpages._getpage(ba, "pAdminMenu")
                                    , "B4XPage_Invisible");


                            xc._setcurrentpage(ba, "pAdminMenu");
                            Common.CallSubNew(ba, b4xpages._getpage(ba, "pAdminMenu")
                                    , "B4XPage_Appear");
                        }
                    }
                }
            }
        }
        return "";
    }

    /**
     * Rebuilds the main list from scratch out of main.adminData "notifications"; REFRESH_CLICK
     * runs it after a successful fetch. _datamap is reset first, so ids from an earlier build no
     * longer resolve; when the main list isn't initialized yet nothing else happens.
     */
    public String _initgenerate() throws Exception {
        _rootview.setColor(col.getOverlayColor(ba));
        // The navigation bar update is queued with CallSubDelayed and runs after this method
        // returns.
        Common.CallSubDelayed(ba, main.getObject(), "setNavBar");
        _datamap.Initialize();
        _rootview.setColor(col.getOverlayColor(ba));

        if (_listdata.IsInitialized()) {
            _listdata._clear();

            List lsData = new List();

            // Without the key, lsData stays an uninitialized List, the loop is skipped and the
            // placeholder is shown.
            if (main.adminData.ContainsKey("notifications")) {
                lsData = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) main.adminData.Get("notifications"));
                lsData.getSize();
            }

            boolean isEmpty = true;

            if (lsData.IsInitialized()) {

                for (int i = 0; i < lsData.getSize(); i++) {

                    Map item = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) lsData.Get(i));

                    // Puts below go to the Map returned by xc._copymap, which becomes both the
                    // card's data and the list item's value.
                    Map sortedMap = xc._copymap(ba, item);

                    clscardnotification2 card = new clscardnotification2();

                    card._initialize(ba, this, _rootview, "notification", sortedMap);

                    card._adminmode = true;
                    card._setdata(sortedMap);
                    card._build();

                    _listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), card._asview().getObject()), sortedMap.getObject());

                    // Although this Put follows _add, the list item's value is the same Map
                    // object, so the card is reachable through it as well as through _datamap.
                    sortedMap.Put("clsCardNotification", card);

                    // Only notices whose isNew truncates to 1 get the colour animation from their
                    // status colour; a missing key or another value keeps the plain card colour.
                    if (sortedMap.ContainsKey("isNew")) {
                        if ((int) (BA.ObjectToNumber(sortedMap.Get("isNew"))) == 1) {

                            // New notifications fade from their status color to the normal card color.
                            Map colorsMap = xc._getstatuscolors(ba, sortedMap);

                            card._getbackground().SetColorAnimated(
                                1000, (int) (BA.ObjectToNumber(colorsMap.
                                        Get("color"))), col._cardcolor(ba));

                        }
                    }

                    // Indexed by idNotificacion; a duplicate id in the list overwrites the earlier
                    // entry here while both cards stay in the list.
                    _datamap.Put(sortedMap.Get("idNotificacion"),
                            sortedMap.getObject());

                    isEmpty = false;
                }
            }

            // No cards were added: the list gets the placeholder, whose value "" is what the
            // search and Remote_AdminUpdateNotifications skip by testing for a Map.
            if (isEmpty) {

                _listdata._clear();
                _listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), xc._createemptyview(ba, _labels).getObject()), "");

            }
        }


        return "";
    }

    public Object _initialize(BA ba) throws Exception {
        // innerInitialize must come first; then the current layout suffix and language are
        // recorded for B4XPage_Appear's change check.
        innerInitialize(ba);
        _filtertext = main._layoutsuffix;
        _language = main._language;
        // Creating this page resets the main page's badge count to 0.
        b4xpages._getmainpage(this.ba)._badgecount = 0;
        // The card's subMenu_* events (open, opened, close, closed) drive the navigation bar
        // through the handlers further down.
        _bottomcard._initialize(this.ba, this, "subMenu");
        return this;
    }

    public String _listdata_scrollchanged(int Offset) throws Exception {
        // Reassigns the shared _borderpanel to the go-to-top button on each scroll event,
        // replacing a drag-handle reference set by notification_Click.
        _borderpanel = _drawpanel._asview();
        // Worked example: offset 250 fades the button in over 500 ms and offset 150 fades it out;
        // the call repeats on every scroll event, whatever the button's current state.
        if (Offset > 200) {
            _borderpanel.SetVisibleAnimated((int) (500), true);
        }
        else {
            _borderpanel.SetVisibleAnimated((int) (500), false);
        }
        // The swipe helper gets the offset only on B4i; on other platforms only its refresh runs.
        if (B4XViewWrapper.XUI.getIsB4i()) {
            _swipe._updatescrolloffset(Offset);
        }
        _swipe._refresh();
        return "";
    }

    /**
     * Empty handler for the main list's visible-range event.
     */
    public String _listdata_visiblerangechanged(int FirstIndex, int VisibleCount) throws Exception {
        return "";
    }

    public String _listdata1_scrollchanged(int Offset) throws Exception {
        // Hidden once the list is scrolled to its end.
        if ((_listdata1._asview().getHeight()+Offset)-_listdata1._sv.getScrollViewContentHeight()!=0) {
            _headerpanel._asview().SetVisibleAnimated((int) (300), true);
        }
        else {
            _headerpanel._asview().SetVisibleAnimated((int) (300), false);
        }
        // The upper hint shows as soon as the card's list leaves offset 0 and hides again back at
        // the top, each over 300 ms.
        if (Offset!=0) {
            _titlepanel._asview().SetVisibleAnimated(300, true);
        }
        else {
            _titlepanel._asview().SetVisibleAnimated(300, false);
        }
        return "";
    }

    // Notification entries keyed by "idNotificacion"

    public String _mbaseopen_result(boolean z, Map map) throws Exception {
        // Result of the gate opened in btnOpen_Click, whose event prefix is "mBaseOpen": z tells
        // whether a reply arrived, and the reply's "result" Map carries code and status. Code 1
        // counts as success here, unlike the code 0 that REFRESH_CLICK and pResend_Click expect.
        new Map();
        Map map1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) map.Get("result"));
        // The overlay shown in btnOpen_Click is hidden before any message, whether the opening
        // worked or not.
        _loadingoverlay._hide();
        // Worked example: z true with code 1 plays the success sound, shows status in a SUCCESS
        // toast and refreshes the list; z true with code 0 or 2 plays the fail sound with a DANGER
        // toast; z false shows nothing here.
        if (z && (int) BA.ObjectToNumber(map1.Get("code")) == 1) {
            Common.CallSubNew2(ba, main.getObject(), "playPool", "success");
            Common.CallSubNew2(ba, main.getObject(), "setToast",
                    Common.createMap(new Object[]{"icon", xc._iconchar(ba, 984544), "template", "SUCCESS", "msg",
                    map1.Get("status")}));
            // the list is fetched again: the card no longer offers the access just opened for the visit
            _refresh_click();
        } else if (z) { // a request that failed has no result: the opener tells the connection error
            Common.CallSubNew2(ba, main.getObject(), "playPool", "fail");
            Common.CallSubNew2(ba, main.getObject(), "setToast",
                    Common.createMap(new Object[]{"icon", xc._iconchar(ba, 983080), "msg", map1.Get("status"),
                    "template", "DANGER"}));
        }
        // The bottom card is hidden in every outcome, so the next tap on a notification builds it
        // anew.
        _bottomcard._hide(false);
        return "";
    }

    public void _notification_click(Map map) throws Exception {
        // Cards are initialized with the event prefix "notification"; this handler and
        // notification_ZoomImage answer their events, this one with the Map the card passes.
        new ResumableSub_notification_Click(this, map).resume(ba, null);
    }

    public String _notification_zoomimage(String s) throws Exception {
        File file = Common.File;
        // Shows a file from main._imagesdir in the zoom view; a name that doesn't exist there is
        // ignored.
        if (File.Exists(main._imagesdir, s)) {
            new CanvasWrapper.BitmapWrapper();
            // Worked example: a 1600×1200 bitmap has its height below its width and is rotated 90
            // degrees before display; a 1200×1600 one is shown as loaded.
            CanvasWrapper.BitmapWrapper wrapper = Common.LoadBitmap(main._imagesdir,
                    s);
            // Landscape images are shown rotated to portrait
            CanvasWrapper.BitmapWrapper wrapper1 = wrapper.getHeight() < wrapper.getWidth() ? wrapper.Rotate(90.0F)
                    : wrapper;
            _xzoomimageview._setbitmap((B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(),
                    (Bitmap) wrapper1.getObject()));
            // Brought to front so it covers the bottom card and lists, then faded in over 200 ms;
            // xzoomimageview_click and home_click fade it out.
            _xzoomimageview._mbase.BringToFront();
            _xzoomimageview._mbase.setColor(col._backgroundcolor(ba));
            _xzoomimageview._mbase.SetVisibleAnimated(200,
                    true);
        }
        return "";
    }

    // Refreshes the cards whose authorization or read state changed in the latest data
    public String _updatecards() throws Exception {
        // Runs only once the main list exists; each entry of main.adminData "notifications" is
        // matched by idNotificacion against _datamap, and ids not yet there are skipped.
        if (_listdata.IsInitialized()) {
            new List();
            List list = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                    (java.util.List) main.adminData.Get("notifications"));
            try {
                int i = list.getSize() - 1;
                for (int i1 = 0; i1 <= i; i1++) {
                    new Map();
                    Map map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) list.Get(i1));
                    if (_datamap.ContainsKey(map.Get("idNotificacion"))) {
                        new Map();
                        Map map1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                (java.util.Map) _datamap.Get(map.Get("idNotificacion")));
                        // A card is updated only when one of reqAuth, autorizado or fechaLectura
                        // differs, by equals, from the value stored with it in _datamap.
                        if (map1.ContainsKey("clsCardNotification") && (!map1.Get("reqAuth").equals(map.Get("reqAuth"))
                                || !map1.Get("autorizado").equals(map.Get("autorizado"))
                                || !map1.Get("fechaLectura").equals(map.Get("fechaLectura")))) {
                            clscardnotification2 clscardnotification = (clscardnotification2) map1.Get("clsCardNotification");
                            // Worked example: autorizado going from 0 to 1 re-parses the
                            // notification into the card, refreshes it, sets its read state,
                            // copies the three values into the _datamap entry so the next pass
                            // sees no change, and fades the card from its style colour to the card
                            // colour over 1000 ms.
                            clscardnotification._notification = xc._parsenotification(ba,
                                    map);
                            clscardnotification._refresh();
                            new Map();
                            Map map2 = xc._notificationstyle(ba, map);
                            // Read means fechaLectura is anything but the empty string.
                            clscardnotification._setread(!map.Get("fechaLectura")
                                    .equals(""));
                            map1.Put("autorizado", map.Get("autorizado"));
                            map1.Put("reqAuth", map.Get("reqAuth"));
                            map1.Put("fechaLectura", map.Get("fechaLectura"));
                            _datamap.Put(map.Get("idNotificacion"),
                                    map1.getObject());
                            clscardnotification._getcardpanel()
                                    .SetColorAnimated(1000, (int) BA.ObjectToNumber(map2.Get("color")),
                                    col._cardcolor(ba));
                        }
                    }
                }
            } catch (Exception e) {
                // An exception ends the pass: it is logged through xc._log, and the entries after
                // it wait for the next call.
                ba.setLastException(e);
                xc._log(ba, BA.ObjectToString(Common.LastException(ba)));
            }
        }
        return "";
    }

    public void _phonecall_click() throws Exception {
        new ResumableSub_phoneCall_Click(this).resume(ba, null);
    }

    public String _pphoto_click() throws Exception {
        new PanelWrapper();
        // The photo circle in the bottom card carries "<hashNotificacion>.jpg" in its tag; that
        // name goes to notification_ZoomImage.
        _notification_zoomimage(BA.ObjectToString(((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) Common.Sender(ba))).getTag()));
        return "";
    }

    // The bottom card's icons (xuilabel "resend" / "call") hand on to pResend_Click / phoneCall_Click,
    // which read the notification from the tag of the sender panel.
    public void _resend_click() throws Exception {
        // Sender is set to the icon's canvas panel, whose tag notification_Click filled with the
        // notification Map; pResend_Click reads Sender in its first step, which runs before this
        // call returns, so the order here matters.
        BA.senderHolder.set(((xuilabel) Common.Sender(ba))._canvaspanel.getObject());
        _presend_click();
    }

    public void _call_click() throws Exception {
        // Same hand-over as _resend_click, for the call icon beside the destination name.
        BA.senderHolder.set(((xuilabel) Common.Sender(ba))._canvaspanel.getObject());
        _phonecall_click();
    }

    // btnOpen_Click: a visitor's access button in the bottom card opens that access (VISITDIRECT);
    // the answer comes to mBaseOpen_Result.
    public void _btnopen_click() throws Exception {
        // The tapped button's style map decides: a disabled access button does nothing, otherwise
        // the whole map becomes the gate's parameters.
        Map mp = ((clsbutton) Common.Sender(ba))._getstylemap();
        if (!BA.ObjectToBoolean(mp.Get("enabled"))) return;
        auxgateopen gate = new auxgateopen();
        gate._initialize(ba, this, "mBaseOpen", _rootview);
        gate._setparams(mp);
        // The gate opens as a direct visit from the app; the overlay stays up until
        // mBaseOpen_Result hides it.
        gate._opentype = "VISITDIRECT";
        gate._openmode = "APP";
        _loadingoverlay._show();
        gate._open();
    }

    public void _presend_click() throws Exception {
        new ResumableSub_pResend_Click(this).resume(ba, null);
    }

    public String _reload() throws Exception {
        // A no-op until B4XPage_Created has set the root view; afterwards the whole page is built
        // again on it.
        if (_rootview.IsInitialized()) {
            _b4xpage_created(_rootview);
        }
        return "";
    }

    public void _refresh_click() throws Exception {
        new ResumableSub_REFRESH_CLICK(this).resume(ba, null);
    }

    public void _remote_adminupdatenotifications() throws Exception {
        new ResumableSub_Remote_AdminUpdateNotifications(this).resume(ba, null);
    }

    public String _submenu_close() throws Exception {
        // The card started closing: the navigation bar leaves its sub-menu state at once.
        Common.CallSubNew2(ba, main.getObject(), "setNavBarSubMenu", false);
        return "";
    }

    public String _submenu_closed() throws Exception {
        // After the card has fully closed, the normal navigation bar is restored through a delayed
        // call.
        Common.CallSubDelayed(ba, main.getObject(), "setNavBar");
        return "";
    }

    public String _submenu_open() throws Exception {
        // The card started opening: the navigation bar switches to its sub-menu state.
        Common.CallSubNew2(ba, main.getObject(), "setNavBarSubMenu", true);
        return "";
    }

    public String _submenu_opened() throws Exception {
        return "";
    }

    public String _swipe_refreshrequested() throws Exception {
        // Pull-to-refresh on the main list: the sender is the swipe helper, and its indicator's
        // tag holds the icon view.
        clvswipe clvswipe1 = (clvswipe) Common.Sender(ba);
        new B4XViewWrapper();
        // The indicator's tag holds the spinning refresh icon
        B4XViewWrapper wrapper = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                clvswipe1._getindicator()
                .getTag());
        // 5500 degrees over 10000 ms is about 15 turns; the rotation starts before the refresh.
        wrapper.SetRotationAnimated(10000, 5500.0F);
        // REFRESH_CLICK returns at its first WaitFor, so the indicator is ended right away and the
        // loading overlay shows the fetch instead.
        _refresh_click();
        clvswipe1._endrefresh();
        // The spun icon is removed, and a fresh one from xc._addrefreshicon takes its place in the
        // indicator's tag for the next pull.
        wrapper.RemoveViewFromParent();
        clvswipe1._getindicator()
                .setTag(xc._addrefreshicon(ba,
                clvswipe1._getindicator())
                .getObject());
        return "";
    }

    public String _unitcall_click() throws Exception {
        new PanelWrapper();
        // Opens the detail page with the Map from the tapped panel's tag.
        PanelWrapper wrapper = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) Common.Sender(ba));
        new Map();
        Map map = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) wrapper.getTag());
        b4xpages._mainpage(ba)
                ._openpage("pAdminNotificationsDetail");
        ((adminnotificationsdetail) b4xpages._getpage(ba, "pAdminNotificationsDetail"))._admindata = map;
        Common.CallSubNew(ba, b4xpages._getpage(ba, "pAdminNotificationsDetail"),
                "B4XPage_Invisible");
        xc._showpage(ba, "pAdminNotificationsDetail");
        Common.CallSubDelayed(ba, b4xpages._getpage(ba, "pAdminNotificationsDetail"),
                "initStart");
        return "";
    }

    public String _xzoomimageview_click() throws Exception {
        // Fades the zoom view out over 200 ms; the bitmap stays set until the next
        // notification_ZoomImage.
        _xzoomimageview._mbase.SetVisibleAnimated(200,
                false);
        return "";
    }

    @Override
    public Object callSub(String s, Object o, Object[] os) throws Exception {
        // Fast path for subs called by name: the sender is stored first so Sender works inside
        // them, and only ADDSWIPE, B4XPAGE_INVISIBLE, HOME_CLICK and INITGENERATE are matched
        // here; other names return SubNotFound to BA.
        BA.senderHolder.set(o);
        if (BA.fastSubCompare(s, "ADDSWIPE")) {
            // addSwipe gets its arguments as one Object[] in the first slot.
            return _addswipe((Object[]) os[0]);
        }
        if (BA.fastSubCompare(s, "B4XPAGE_INVISIBLE")) {
            return _b4xpage_invisible();
        }
        if (BA.fastSubCompare(s, "HOME_CLICK")) {
            return _home_click();
        }
        if (BA.fastSubCompare(s, "INITGENERATE")) {
            return _initgenerate();
        }
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * No body: phoneCall_Click and pResend_Click take the clsBottom button value with WaitFor on
     * "clsbottom_btnclick".
     */
    public void _clsbottom_btnclick(Object o) throws Exception {}

    /**
     * No body: REFRESH_CLICK and pResend_Click take their jobs' results with WaitFor on "jobdone".
     */
    public void _jobdone(httpjob httpjob1) throws Exception {}

/**
 * Keyword search over the main list; its loop variables are fields so the search can stop at a
 * Sleep and continue in a later resume.
 */
public static class ResumableSub_actionBar_SearchEnterPressed extends BA.ResumableSub {
public ResumableSub_actionBar_SearchEnterPressed(cl.sellara.android.adminnotifications parent,String _txt) {
this.parent = parent;
this._txt = _txt;
}
cl.sellara.android.adminnotifications parent;
String _txt;
/**
 * Set once any card matched; decides between showing the results and the no-results toast.
 */
boolean _founded = false;
String _pattern = "";
int _i = 0;
Map _mp = null;
String _cardkeyw = "";
Regex.MatcherWrapper _m = null;
boolean _found = false;
clscardnotification2 _mnu = null;
int step12;
int limit12;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
            while (true) {
                switch (state) {
                    case -1:
return;

case 0:
this.state = 1;
// Worked example: "  ab   cd " trims to "ab   cd", upper-cases to "AB   CD", and the two passes
// turn the three spaces into two and then one, giving "AB CD"; runs of up to four spaces shrink to
// one.
_txt = _txt.trim().toUpperCase().replace("  "," ").replace("  "," ").trim();
if (true) break;

case 1:
this.state = 31;
// An empty text shows the search list cleared and on top, so no cards are shown rather than the
// full list.
if ((_txt).equals("")) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
this.state = 31;
parent._listdatasearch._clear();
parent._listdatasearch._asview().setVisible(parent.__c.True);
parent._listdatasearch._asview().BringToFront();
if (true) break;

case 5:
this.state = 6;
parent._listdatasearch._clear();
_founded = parent.__c.False;
if (true) break;

case 6:
this.state = 30;
this.catchState = 29;
this.state = 8;
if (true) break;

case 8:
this.state = 9;
this.catchState = 29;
if (true) break;

case 9:
this.state = 27;
if ((_txt).equals("") == false) { 
this.state = 11;
}else {
this.state = 26;
}if (true) break;

case 11:
this.state = 12;
// every word of the search text has to occur somewhere in the card keywords
_pattern = "(?=.*"+java.util.regex.Pattern.quote(_txt).replace(" ","\\E)(?=.*\\Q")+")\\w+";
if (true) break;

case 12:
this.state = 19;
this.step12 = 1;
// Loop over the main list's indices 0 to size-1, carried in _i, step12 and limit12 so it survives
// the Sleep after each hit.
this.limit12 = (int) (parent._listdata._getsize()-1);
_i = 0 ;
this.state = 32;
if (true) break;

case 14:
this.state = 15;
// Items whose value isn't a Map, such as the placeholder, are skipped.
if (!(parent._listdata._getvalue(_i) instanceof java.util.Map)) { this.state = 18; break; }
_mp = new Map();
_mp = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) parent._listdata._getvalue(_i));
_cardkeyw = BA.ObjectToString(_mp.Get((Object)("keyw")));
_m = new Regex.MatcherWrapper();
// The match is case-sensitive: the text was upper-cased, so a word only matches upper-case text in
// the card's "keyw" value.
_m = parent.__c.Regex.Matcher(_pattern,_cardkeyw);
_found = _m.Find();
if (true) break;

case 15:
this.state = 18;
if (_found) { 
this.state = 17;
}if (true) break;

case 17:
this.state = 18;
_founded = parent.__c.True;
_mnu = new clscardnotification2();
// A separate admin-mode card is built from the same Map for the result list; its item value is the
// idNotificacion, not the Map.
_mnu._initialize(ba,parent,parent._rootview,"notification",_mp);
_mnu._adminmode = parent.__c.True;
_mnu._setdata(_mp);
_mnu._build();
parent._listdatasearch._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mnu._getview().getObject()),_mp.Get((Object)("idNotificacion")));
// Sleep(0) yields after each hit so the new card can be laid out; the loop continues through state
// 34 on the next resume.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 34;
return;

case 18:
this.state = 33;
if (true) break;

case 19:
this.state = 24;
// With no hit, only an INFO toast appears; the search list was cleared but its visibility is left
// as it was.
if (_founded) { 
this.state = 21;
}else {
this.state = 23;
}if (true) break;

case 21:
this.state = 24;
parent._listdatasearch._asview().BringToFront();
parent._listdatasearch._asview().setVisible(parent.__c.True);
parent._refreshfilter();
if (true) break;

case 23:
this.state = 24;
parent.__c.CallSubNew2(ba,(Object)(parent._main.getObject()),"setToast",(Object)(parent.__c.createMap(new Object[]{(Object)("msg"),(Object)(parent._xc.translate(ba,"AUX.NORESULTS")),(Object)("template"),(Object)("INFO")})));
if (true) break;

case 24:
this.state = 27;
if (true) break;

case 26:
this.state = 27;
parent._listdatasearch._asview().setVisible(parent.__c.False);
if (true) break;

case 27:
this.state = 30;
if (true) break;

case 29:
this.state = 30;
this.catchState = 0;
// An exception inside the try block ends the search here and is logged through xc.logError.
parent._xc.logError(ba,BA.ObjectToString(parent.__c.LastException(ba)));
if (true) break;

case 30:
this.state = 31;
this.catchState = 0;
if (true) break;

case 31:
this.state = -1;
if (true) break;

case 32:
this.state = 19;
// With step 1 the loop runs while _i <= limit12, so an empty main list (limit -1) goes straight to
// the result step.
if (step12 > 0 && _i <= limit12 || step12 < 0 && _i >= limit12) {
this.state = 14;
}if (true) break;

case 33:
this.state = 32;
_i = ((int)(0 + _i + step12)) ;
if (true) break;

case 34:
this.state = 18;
if (true) break;
                }
            }
        } catch (Exception e) {
            // catchState 0 means no try block is active, so the exception is rethrown; otherwise
            // the machine jumps to the catch state with LastException set.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
public static class ResumableSub_ADD_Click extends BA.ResumableSub {
public ResumableSub_ADD_Click(cl.sellara.android.adminnotifications parent) {
this.parent = parent;
}
cl.sellara.android.adminnotifications parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
b4xpages._mainpage(ba)._openpage("pAdminNotificationsAdd");
parent.__c.CallSubNew(ba,(Object)(parent._b4xpages.getPage(ba,"pAdminNotificationsAdd")),"B4XPage_Invisible");
parent.__c.CallSubNew(ba,(Object)(parent._b4xpages.getPage(ba,"pAdminNotificationsAdd")),"initLocalValues");
((adminnotificationsadd) parent._b4xpages.getPage(ba,"pAdminNotificationsAdd"))._reload();
parent._xc.openPage(ba,"pAdminNotificationsAdd");
// Sleep(0) yields once after the page switch before the sub ends.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 1;
return;

case 1:
this.state = -1;
if (true) break;

            }
        }
    }
}
public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
public ResumableSub_B4XPage_Appear(cl.sellara.android.adminnotifications parent) {
this.parent = parent;
}
cl.sellara.android.adminnotifications parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// The root is recoloured and faded in over 300 ms before any rebuild, so a rebuild below runs on
// the already visible root.
parent._rootview.setColor(parent._col.getOverlayColor(ba));
parent._rootview.SetVisibleAnimated((int) (300),parent.__c.True);
if (true) break;

case 1:
// rebuild the page when the layout or the language changed since it was created
this.state = 4;
if ((parent._filtertext).equals(parent._main._layoutsuffix) == false || (parent._language).equals(parent._main._language) == false) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// The stored values are updated before the rebuild, and B4XPage_Created records them again itself.
parent._filtertext = parent._main._layoutsuffix;
parent._language = parent._main._language;
parent._b4xpage_created(parent._rootview);
if (true) break;

case 4:
this.state = 5;
parent.__c.CallSubDelayed(ba,(Object)(parent._main.getObject()),"setNavBar");
// After 500 ms the merge of new notifications is queued; it runs after this sub and after calls
// already waiting.
parent.__c.Sleep(ba,this,(int) (500));
return;

case 5:
this.state = -1;
parent.__c.CallSubDelayed(ba,parent,"Remote_AdminUpdateNotifications");
if (true) break;

            }
        }
    }
}
public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
public ResumableSub_B4XPage_CloseRequest(cl.sellara.android.adminnotifications parent) {
this.parent = parent;
}
cl.sellara.android.adminnotifications parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// Only a visible search reacts to a close request, through home_click; both paths answer False, so
// B4XPages keeps this page open.
if (parent._actionbar.isSearchVisible()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._home_click();
parent.__c.ReturnFromResumableSub(this,parent.__c.False);
return;

case 4:
this.state = -1;
parent.__c.ReturnFromResumableSub(this,parent.__c.False);
return;

            }
        }
    }
}

public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
public ResumableSub_B4XPage_Created(cl.sellara.android.adminnotifications parent,anywheresoftware.b4a.objects.B4XViewWrapper _root1) {
this.parent = parent;
this._root1 = _root1;
}
cl.sellara.android.adminnotifications parent;
anywheresoftware.b4a.objects.B4XViewWrapper _root1;
String _title = "";
int _size = 0;
anywheresoftware.b4a.objects.collections.List _notifications = null;
anywheresoftware.b4a.objects.collections.List _all = null;
anywheresoftware.b4a.objects.collections.List _actionicons = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // state machine: each case runs one step of the page setup, the Sleep(0) in case 9 resumes at case 10
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Layout suffix and language are recorded so B4XPage_Appear can tell when a rebuild is due.
parent._filtertext = parent._main._layoutsuffix;
parent._language = parent._main._language;
// The id index is emptied; the refresh at the end of setup refills it through initgenerate.
parent._datamap.Initialize();
parent._rootview = _root1;
// Page content goes into a content view created inside the root, while the overlay, confirm sheet
// and zoom view are attached to the root itself.
parent._contentview = parent._xc._createcontentview(ba,parent._rootview);
parent._rootview.setColor(parent._col._getoverlaycolor(ba));
parent._loadingoverlay._initialize(ba,parent,"",parent._rootview);
parent._bottomconfirm._initialize(ba,parent,"clsBottom",parent._rootview);
parent._rootview.setColor(parent._col._getoverlaycolor(ba));
// The prefix "actionBar" matches the actionBar_SearchEnterPressed and actionBar_SearchClosed
// handlers.
parent._actionbar._initialize(ba,parent,"actionBar");
_title = parent._xc._gettext(ba,"NOTIFICATIONS.TITLE");
_size = (int) (0);
if (true) break;

case 1:
this.state = 4;
// The title count is taken from main.adminData as it stands before the fetch at the end of setup.
if (parent._main.adminData.ContainsKey((Object)("notifications"))) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_notifications = new anywheresoftware.b4a.objects.collections.List();
_notifications = (anywheresoftware.b4a.objects.collections.List) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.List(), (java.util.List) parent._main.adminData.Get((Object)("notifications")));
_all = new anywheresoftware.b4a.objects.collections.List();
_all = _notifications;
_size = _all.getSize();
 if (true) break;

case 4:
this.state = 9;
if (_size!=0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 9;
// Worked example: with 7 notifications the title becomes the translated title followed by " (7)";
// with none it stays bare.
_title = _title+" ("+BA.NumberToString(_size)+")";
 if (true) break;

case 9:
this.state = 10;
parent._actionbar._settitle(_title);
_actionicons = new anywheresoftware.b4a.objects.collections.List();
_actionicons.Initialize();
// One action icon, tagged "ADD", which matches ADD_Click.
_actionicons.Add((Object)(parent.__c.createMap(new Object[]{(Object)("icon"),(Object)(parent._xc._geticoncode(ba,984085)),(Object)("font"),(Object)(parent._xc._getfont(ba,parent._xc._iconfont)),(Object)("tag"),(Object)("ADD")}).getObject()));
parent._actionbar._setactions(_actionicons);
parent._actionbar._setbackvisible(parent.__c.True);
parent._actionbar._setmenuvisible(parent.__c.True);
// The action bar is placed at the top of the content view in the overlay colour.
parent._actionbar._setcontainer(parent._contentview);
parent._actionbar._getview().setTop((int) (0));
parent._actionbar._getview().setColor(parent._col._getoverlaycolor(ba));
// Each layout is loaded before its list is coloured and set up through xc; the search list ends on
// top of the main list but hidden.
parent._contentview.LoadLayout("xListData",ba);
parent._listdata._asview().setColor(parent._col._getoverlaycolor(ba));
parent._xc._initlistview(ba,parent._listdata,0);
parent._xc._bindlistview(ba,parent._listdata,0);
parent._contentview.LoadLayout("xListDataSearch",ba);
parent._listdatasearch._asview().setColor(parent._col._getoverlaycolor(ba));
parent._xc._initlistview(ba,parent._listdatasearch,0);
parent._xc._bindlistview(ba,parent._listdatasearch,0);
parent._listdata._asview().setVisible(parent.__c.True);
parent._listdatasearch._asview().setVisible(parent.__c.False);
parent._listdatasearch._asview().BringToFront();
parent._drawpanel._initialize(ba,parent,"goToTop");
parent._drawpanel._drawtext(parent._xc._geticoncode(ba,985900),parent._xc._getfont(ba,(float) (parent._xc._basefontsize*2.5)),parent._col._getlinkcolor(ba));
parent._drawpanel._getview().setVisible(parent.__c.False);
// Worked example: on a 1080-px-wide screen with a 50-px button the left edge is 1080 - 75 = 1005,
// leaving 25 px to the right edge; the top is placed the same way from the screen height.
parent._contentview.AddView((android.view.View)(parent._drawpanel._getview().getObject()),(int) (parent._xc._getwidthpercent(ba,100.0)-parent._drawpanel._getwidth()*1.5),(int) (parent._xc._getheightpercent(ba,100.0)-parent._drawpanel._getheight()*1.5),parent._drawpanel._getwidth(),parent._drawpanel._getheight());
// Texts for the placeholder shown when there are no notifications.
parent._labels = parent.__c.createMap(new Object[]{(Object)("msg"),(Object)(parent._xc._gettext(ba,"NOTIFICATIONS.NO-ACTIVE")),(Object)("icon"),(Object)(parent._xc._geticoncode(ba,986457)),(Object)("IconColor"),(Object)(parent._col._getcheckboxcolor(ba))});
// addSwipe runs 500 ms later through main.callSubHelper, with the list, this page, the swipe
// helper and the root's object.
parent._main.callSubHelper._callsubplus(parent,"addSwipe",500,new Object[]{parent._listdata,parent,parent._swipe,parent._rootview.getObject()});
// Sleep(0) lets the layouts settle; setup continues at case 10 in a later resume.
parent.__c.Sleep(ba,this,(int) (0));
this.state = 10;
return;
case 10:
this.state = -1;
// The zoom view is loaded last onto the root, above the content view, and hidden until a photo is
// opened.
parent._rootview.LoadLayout("xZoomImageView",ba);
parent._xzoomimageview._zoomview.setColor(parent._col._getoverlaycolor(ba));
parent._xzoomimageview._zoomview.setVisible(parent.__c.False);
// The first fetch of the list starts here, at the end of setup.
parent._refresh_click();
if (true) break;

            }
        }
    }
}

public static class ResumableSub_goToTop_Click extends BA.ResumableSub {
		public ResumableSub_goToTop_Click(cl.sellara.android.adminnotifications parent) {
			this.parent = parent;
		}
		cl.sellara.android.adminnotifications parent;

		// Scrolls the list back to its first item, yielding to the message loop around the jump.
		@Override
		public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 6;
// An empty main list skips both yields and the jump.
if (parent._listdata._getsize()>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
 if (true) break;

case 4:
this.state = 5;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 8;
return;
case 8:
this.state = 5;
;
 if (true) break;

case 5:
this.state = 6;
// The jump to item 0 sits between two Sleep(0) calls, so pending layout runs before and after the
// scroll.
parent._listdata._jumptoitem(0);
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,0);
this.state = 9;
return;
case 9:
this.state = 6;
;
 if (true) break;

case 6:
this.state = -1;
;
 if (true) break;
            }
        }
    }
	}

    // Shows the details of a clicked notification and its access buttons in the bottom card.
    public static class ResumableSub_notification_Click extends BA.ResumableSub {
        public ResumableSub_notification_Click(cl.sellara.android.adminnotifications parent,Map _value) {
			this.parent = parent;
			this._value = _value;
		}
        /**
         * One step/limit pair per loop below, so each loop's bounds survive a Sleep.
         */
        int limit12;
        int limit165;
        int limit178;
        int limit5;
        int limit94;
        int step12;
        int step165;
        int step178;
        int step5;
        int step94;
        Map _notification = null;
        List _notifications = null;
        List _all = null;
        int _i = 0;
        Map _notification2 = null;
        PanelWrapper _header = null;
        clssubtitle _clssubmenu = null;
        clsbblabel _clsbb = null;
        String _txt = "";
        clsdrawpanel _pphoto = null;
        PanelWrapper _pbg2 = null;
        int _totalheight = 0;
        PanelWrapper _body = null;
        List _listinfo = null;
        Map _obj = null;
        String _text = "";
        String _title = "";
        xuilabel _xuiicon = null;
        boolean _show = false;
        String _tipo = "";
        String[] _url = null;
        String _filename = "";
        xuicontent _xcont = null;
        List _accesos = null;
        /**
         * True when at least one access has canHandleVisits 1; it gates the whole accesses
         * section.
         */
        boolean _cancontinue = false;
        Map _acceso = null;
        clssubtitle _subtitle = null;
        String _idaccesosopen = "";
        boolean _enabled = false;
        boolean _isauth = false;
        Map _mp = null;
        clsbutton _btnauth = null;
        clsdrawpanel _statusfav = null;
        LabelWrapper _lblline = null;
        adminnotifications parent;
        Map _value;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            state = 1;
                            // The Map from the card is the starting point; it is swapped for the
                            // entry with the same idNotificacion in main.adminData when one
                            // exists, so the card shows the stored data.
                            _notification = _value;
                            // Earlier card content is cleared and the card hidden before the new
                            // one is built.
                            this.parent._resetview();
                            _notifications = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) main.adminData.Get("notifications"));
                            _all = _notifications;
                            break;
                        case 1:
                            state = 8;
                            this.step5 = 1;
                            // Scan of main.adminData "notifications" for the entry whose id
                            // matches the clicked one.
                            limit5 = _all.getSize() - 1;
                            _i = 0;
                            state = 171;
                            break;
                        case 3:
                            state = 4;
                            _notification2 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _all.Get(_i));
                            break;
                        case 4:
                            state = 7;
                            if (_notification2.Get("idNotificacion").equals(_notification.Get("idNotificacion"))) {
                                state = 6;
                            }
                            break;
                        case 6:
                            state = 7;
                            _notification = _notification2;
                            // A match moves _i far past the end, so the bound check in state 171
                            // ends the scan at this first match.
                            _i = 999999;
                            break;
                        case 7:
                            state = 172;
                            break;
                        case 8:
                            state = 15;
                            this.step12 = 1;
                            // This scans the main list for the item whose notification (each
                            // item's value) has this id and scrolls to it.
                            limit12 = this.parent._listdata._getsize() - 1;
                            _i = 0;
                            state = 173;
                            break;
                        case 10:
                            state = 11;
                            break;
                        case 11:
                            state = 14;
                            // Placeholder items are skipped by the Map test before their id is
                            // read.
                            if (this.parent._listdata._getvalue(_i) instanceof java.util.Map && ((java.util.Map<?, ?>) this.parent._listdata._getvalue(_i)).get("idNotificacion").equals(_notification.Get("idNotificacion"))) {
                                state = 13;
                            }
                            break;
                        case 13:
                            state = 14;
                            // On a match the list yields once, jumps to the item in state 175,
                            // yields again and then leaves the scan.
                            Common.Sleep(ba, this, 0);
                            state = 175;
                            return;
                        case 14:
                            state = 174;
                            break;
                        case 15:
                            state = 16;
                            _header = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                    (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba, "").getObject());
                            // The navigation bar switches to its sub-menu state before the card is
                            // built.
                            Common.CallSubNew2(ba, main.getObject(), "setNavBarSubMenu", true);
                            (_clssubmenu = new clssubtitle())._initialize(ba, this.parent, "");
                            _clssubmenu._settextcolor(col._textcolor(ba));
                            // Worked example: idPropiedad 12 and idNotificacion 345 give "ID
                            // #12-345".
                            _clssubmenu._settext("ID #"
                                    + BA.ObjectToString(_notification.Get("idPropiedad"))
                                    + "-"
                                    + BA.ObjectToString(_notification.Get("idNotificacion")));
                            _clssubmenu._setbold(true);
                            _clssubmenu._setfont(xc._defaultfont(ba, xc._basesize));
                            _clssubmenu._setmargin(0);
                            _clssubmenu._setbackgroundcolor(col._backgroundcolor(ba));
                            _clssubmenu._addto((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    _header.getObject()));
                            // The subtitle sits 20 dip from the top and 10 dip from the left of
                            // the header; the status label and photo are placed relative to it.
                            _clssubmenu._getpanel().setTop(Common.DipToCurrent(20));
                            _clssubmenu._getpanel().setLeft(Common.DipToCurrent(10));
                            (_clsbb = new clsbblabel())._initialize(ba, this.parent, "");
                            _txt = "";
                            break;
                        case 16:
                            state = 21;
                            // The status line starts with the read state: the TAG.NOTREAD text
                            // when fechaLectura is empty, otherwise the TAG.READ text followed by
                            // that value.
                            if (_notification.Get("fechaLectura").equals("")) {
                                state = 18;
                            } else {
                                state = 20;
                            }
                            break;
                        case 18:
                            state = 21;
                            // The text uses clsbblabel's bracket tags; the hex colour drops the
                            // first two characters that col._tohex returns.
                            _txt = "[color=#"
                                    + Common.SmartStringFormatter("",
                                    col._tohex(ba, col._textcolor(ba)).substring(2))
                                    + "][Font=light size=" + Common.SmartStringFormatter("", xc._textsize) + "]"
                                    + Common.SmartStringFormatter("", xc._gettext(ba, "TAG.NOTREAD"))
                                    + "[/Font][/Color]";
                            break;
                        case 20:
                            state = 21;
                            _txt = "[color=#"
                                    + Common.SmartStringFormatter("",
                                    col._tohex(ba, col._textcolor(ba)).substring(2))
                                    + "][Font=light size=" + Common.SmartStringFormatter("", xc._textsize) + "]"
                                    + Common.SmartStringFormatter("", xc._gettext(ba, "TAG.READ"))
                                    + " " + Common.SmartStringFormatter("", _notification.Get("fechaLectura"))
                                    + "[/Font][/Color]";
                            break;
                        case 21:
                            state = 34;
                            // Status suffix: autorizado -2 adds the STATUS.DESTERR text whatever
                            // reqAuth is; with reqAuth 1, autorizado -1, 1 or 0 add
                            // not-authorized, authorized or pending; other pairs add nothing.
                            // Worked example: reqAuth 1, autorizado 0 and empty fechaLectura give
                            // the TAG.NOTREAD text, a dot and the TAG.PENDING-AUTH text.
                            if (-2.0 == BA.ObjectToNumber(_notification.Get("autorizado"))) {
                                state = 23;
                            } else if (1.0 == BA.ObjectToNumber(_notification.Get("reqAuth"))
                                    && -1.0 == BA.ObjectToNumber(_notification.Get("autorizado"))) {
                                state = 29;
                            } else if (1.0 == BA.ObjectToNumber(_notification.Get("reqAuth"))
                                    && 1.0 == BA.ObjectToNumber(_notification.Get("autorizado"))) {
                                state = 31;
                            } else if (1.0 == BA.ObjectToNumber(_notification.Get("reqAuth"))
                                    && 0.0 == BA.ObjectToNumber(_notification.Get("autorizado"))) {
                                state = 33;
                            }
                            break;
                        case 23:
                            state = 24;
                            break;
                        case 24:
                            state = 27;
                            // The separating dot is added only after existing text.
                            if (!_txt.equals("")) {
                                state = 26;
                            }
                            break;
                        case 26:
                            state = 27;
                            _txt = _txt + "[color=#"
                                    + Common.SmartStringFormatter("",
                                    col._tohex(ba, col._textcolor(ba)).substring(2))
                                    + "][Font=black size=" + Common.SmartStringFormatter("", xc._textsize)
                                    + "] \u00b7 [/Font][/Color]";
                            break;
                        case 27:
                            state = 34;
                            _txt = _txt + "[color=#"
                                    + Common.SmartStringFormatter("",
                                    col._tohex(ba, col._warningcolor(ba)).substring(2))
                                    + "][FontAwesome=0xF071 Vertical=2 size="
                                    + Common.SmartStringFormatter("", xc._textsize)
                                    + "/][/color][color=#"
                                    + Common.SmartStringFormatter("",
                                    col._tohex(ba, col._textcolor(ba)).substring(2))
                                    + "][Font=light size=" + Common.SmartStringFormatter("", xc._textsize)
                                    + "] " + Common.SmartStringFormatter("", xc._gettext(ba, "STATUS.DESTERR"))
                                    + "[/Font][/Color]";
                            break;
                        case 29:
                            state = 34;
                            _txt = _txt + "[color=#"
                                    + Common.SmartStringFormatter("",
                                    col._tohex(ba, col._textcolor(ba)).substring(2))
                                    + "][Font=black size=" + Common.SmartStringFormatter("", xc._textsize)
                                    + "] \u00b7 [/Font][/Color]";
                            _txt = _txt + "[color=#"
                                    + Common.SmartStringFormatter("",
                                    col._tohex(ba, col._dangercolor(ba)).substring(2))
                                    + "][FontAwesome=0xF023 Vertical=2 size="
                                    + Common.SmartStringFormatter("", xc._textsize)
                                    + "/][/color][color=#"
                                    + Common.SmartStringFormatter("",
                                    col._tohex(ba, col._textcolor(ba)).substring(2))
                                    + "][Font=light size=" + Common.SmartStringFormatter("", xc._textsize)
                                    + "] " + Common.SmartStringFormatter("", xc._gettext(ba, "INVITATIONS.NOT-AUTH"))
                                    + "[/Font][/Color]";
                            break;
                        case 31:
                            state = 34;
                            _txt = _txt + "[color=#"
                                    + Common.SmartStringFormatter("",
                                    col._tohex(ba, col._textcolor(ba)).substring(2))
                                    + "][Font=black size=" + Common.SmartStringFormatter("", xc._textsize)
                                    + "] \u00b7 [/Font][/Color]";
                            _txt = _txt + "[color=#"
                                    + Common.SmartStringFormatter("",
                                    col._tohex(ba, col._successcolor(ba)).substring(2))
                                    + "][FontAwesome=0xF09C Vertical=2 size="
                                    + Common.SmartStringFormatter("", xc._textsize)
                                    + "/][/color][color=#"
                                    + Common.SmartStringFormatter("",
                                    col._tohex(ba, col._textcolor(ba)).substring(2))
                                    + "][Font=light size=" + Common.SmartStringFormatter("", xc._textsize)
                                    + "] " + Common.SmartStringFormatter("", xc._gettext(ba, "STATUS.AUTH"))
                                    + "[/Font][/Color]";
                            break;
                        case 33:
                            state = 34;
                            _txt = _txt + "[color=#"
                                    + Common.SmartStringFormatter("",
                                    col._tohex(ba, col._textcolor(ba)).substring(2))
                                    + "][Font=black size=" + Common.SmartStringFormatter("", xc._textsize)
                                    + "] \u00b7 [/Font][/Color]";
                            _txt = _txt + "[color=#"
                                    + Common.SmartStringFormatter("",
                                    col._tohex(ba, col._accentcolor(ba)).substring(2))
                                    + "][FontAwesome=0xF017 Vertical=2 size="
                                    + Common.SmartStringFormatter("", xc._textsize)
                                    + "/][/color][color=#"
                                    + Common.SmartStringFormatter("",
                                    col._tohex(ba, col._textcolor(ba)).substring(2))
                                    + "][Font=light size=" + Common.SmartStringFormatter("", xc._textsize)
                                    + "] " + Common.SmartStringFormatter("", xc._gettext(ba, "TAG.PENDING-AUTH"))
                                    + "[/Font][/Color]";
                            break;
                        case 34:
                            state = 35;
                            // Word wrap is off, so the label's width follows its rendered text.
                            _clsbb._wordwrap = false;
                            _clsbb._render(_txt);
                            // Added 10 dip below the subtitle, and the header grows to 10 dip
                            // below the label's bottom.
                            _header.AddView(_clsbb._getpanel().getObject(),
                                    _clssubmenu._getpanel().getLeft(),
                                    _clssubmenu._getpanel().getTop() + _clssubmenu._getpanel().getHeight()
                                            + Common.DipToCurrent(10),
                                    _clsbb._getwidth(), _clsbb._getheight());
                            _header.setHeight(_clsbb._getbottom() + Common.DipToCurrent(10));
                            _header.setColor(col._headercolor(ba));
                            break;
                        case 35:
                            state = 38;
                            // The photo button appears only when "<hashNotificacion>.jpg" exists
                            // in main._imagesdir.
                            if (File.Exists(main._imagesdir,
                                    BA.ObjectToString(_notification.Get("hashNotificacion")) + ".jpg")) {
                                state = 37;
                            }
                            break;
                        case 37: {
                            state = 38;
                            (_pphoto = new clsdrawpanel())._initialize(ba, this.parent, "");
                            _pphoto._seticon(xc._iconchar(ba, 983785), xc._iconfont(ba, xc._basesize),
                                    main._layoutsuffix.equals("LIGHT") ? col._iconcolor(ba) : col._getinvertedcolor(ba)); // the night's pale grey is lost on the photo's light circle
                            (_pbg2 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                    (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba, "pPhoto").getObject()))
                                    .setTag(BA.ObjectToString(_notification.Get("hashNotificacion")) + ".jpg");
                            // Worked example: with a 40-px icon the circle is 80 px square, its
                            // left edge at the screen width minus 120 px and its top level with
                            // the subtitle.
                            _header.AddView(_pbg2.getObject(),
                                    xc._widthpercent(ba, 100.0) - _pphoto._getwidth() * 3,
                                    _clssubmenu._getpanel().getTop(),
                                    _pphoto._getwidth() * 2, _pphoto._getwidth() * 2);
                            // round background behind the photo icon
                            B4XViewWrapper photoBackground = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new B4XViewWrapper(), _pbg2.getObject());
                            // A corner radius of half the height turns the square panel into a
                            // circle.
                            photoBackground.SetColorAndBorder(col._photocolor(ba), 0, 0,
                                    (int) (_pbg2.getHeight() / 2.0));
                            // The icon is centred in the circle: with an 80-px circle and a 40-px
                            // icon it sits 20 px in from its left and top.
                            _header.AddView((View) _pphoto._getpanel().getObject(),
                                    (int) (_pbg2.getLeft() + (_pbg2.getWidth() - _pphoto._getwidth()) / 2.0),
                                    (int) (_pbg2.getTop() + (_pbg2.getHeight() - _pphoto._getheight()) / 2.0),
                                    _pphoto._getwidth(), _pphoto._getheight());
                            _pphoto._getpanel().BringToFront();
                            break;
                        }
                        case 38:
                            state = 39;
                            // The label is moved up to sit right under the subtitle, while the
                            // header keeps the height computed with the 10 dip gap.
                            _clsbb._getpanel().setTop(_clssubmenu._getpanel().getTop()
                                    + _clssubmenu._getpanel().getHeight());
                            _clsbb._getpanel().setLeft(_clssubmenu._getpanel().getLeft());
                            _totalheight = 0;
                            // Body of the card: a panel that receives the xListData1 layout, whose
                            // list starts 1 dip high and grows as rows are added.
                            _body = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                    (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba, "").getObject());
                            _body.setColor(col._panelcolor(ba));
                            _body.LoadLayout("xListData1", ba);
                            this.parent._listdata1._asview().SetLayoutAnimated(0, 0, 0,
                                    xc._widthpercent(ba, 100.0), Common.DipToCurrent(1));
                            this.parent._listdata1._asview().setColor(col._panelcolor(ba));
                            (_listinfo = new List()).Initialize();
                            // Fields shown, in this order, each with its key in the notification
                            // and its label; a field appears only when its key exists and its
                            // value isn't empty.
                            _listinfo.Add(Common.createMap(new Object[]{"key", "displayName", "tag",
                                    xc._gettext(ba, "AUX.DESTINATION")}).getObject());
                            _listinfo.Add(Common.createMap(new Object[]{"key", "unidad", "tag",
                                    xc._gettext(ba, "TAG.UNIT")}).getObject());
                            // The "type" entry's label is replaced by the NOTIFICATIONS.TYPE text
                            // when the row is built.
                            _listinfo.Add(Common.createMap(new Object[]{"key", "type", "tag", "type"}).getObject());
                            _listinfo.Add(Common.createMap(new Object[]{"key", "nombre", "tag",
                                    xc._gettext(ba, "TAG.NAME")}).getObject());
                            _listinfo.Add(Common.createMap(new Object[]{"key", "RUT", "tag",
                                    xc._gettext(ba, "RUT")}).getObject());
                            _listinfo.Add(Common.createMap(new Object[]{"key", "transport", "tag",
                                    xc._gettext(ba, "TAG.TRANSPORT")}).getObject());
                            _listinfo.Add(Common.createMap(new Object[]{"key", "pax", "tag",
                                    xc._gettext(ba, "TAG.PAX")}).getObject());
                            _listinfo.Add(Common.createMap(new Object[]{"key", "empresa", "tag",
                                    xc._gettext(ba, "TAG.BUSINESS")}).getObject());
                            _listinfo.Add(Common.createMap(new Object[]{"key", "PPU", "tag",
                                    xc._gettext(ba, "TAG.LPLATE")}).getObject());
                            _listinfo.Add(Common.createMap(new Object[]{"key", "vehiculo", "tag",
                                    xc._gettext(ba, "TAG.VEHICLE")}).getObject());
                            _listinfo.Add(Common.createMap(new Object[]{"key", "obsEmisor", "tag",
                                    xc._gettext(ba, "NOTIFICATIONS.OBSADMIN")}).getObject());
                            _listinfo.Add(Common.createMap(new Object[]{"key", "obsReceptor", "tag",
                                    xc._gettext(ba, "NOTIFICATIONS.OBSDESTINATION")}).getObject());
                            break;
                        case 39:
                            state = 103;
                            this.step94 = 1;
                            // Loop over _listinfo; each pass has its own try block, so an error in
                            // one field is logged in state 101 and the loop goes on with the next.
                            limit94 = _listinfo.getSize() - 1;
                            _i = 0;
                            state = 177;
                            break;
                        case 41:
                            state = 42;
                            _obj = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _listinfo.Get(_i));
                            _text = "";
                            _title = "";
                            _xuiicon = new xuilabel();
                            break;
                        case 42:
                            state = 102;
                            catchState = 101;
                            state = 44;
                            break;
                        case 44:
                            state = 45;
                            catchState = 101;
                            break;
                        case 45:
                            state = 99;
                            if (_notification.ContainsKey(_obj.Get("key"))) {
                                state = 47;
                            }
                            break;
                        case 47:
                            state = 48;
                            break;
                        case 48:
                            state = 98;
                            if (!_notification.Get(_obj.Get("key")).equals("")) {
                                state = 50;
                            }
                            break;
                        case 50:
                            state = 51;
                            // _show stays false unless a branch below produces text; such a row is
                            // built but not added.
                            _show = false;
                            _title = BA.ObjectToString(_obj.Get("tag"));
                            break;
                        case 51:
                            state = 72;
                            if (_obj.Get("key").equals("type")) {
                                state = 53;
                            } else if (_obj.Get("key").equals("transport")) {
                                state = 63;
                            } else if (_obj.Get("key").equals("pax")) {
                                state = 65;
                            } else {
                                state = 71;
                            }
                            break;
                        case 53:
                            state = 54;
                            _tipo = xc._gettext(ba, "TAG.UNKOWN");
                            break;
                        case 54: {
                            state = 61;
                            // Worked example: type "DELIVERY" gives index 1 and the TAG.DELIVERY
                            // text; a value outside the three gives -1 and keeps TAG.UNKOWN.
                            int typeIndex = BA.switchObjectToInt(_notification.Get("type"),
                                    "VISIT", "DELIVERY", "MAIL");
                            if (typeIndex == 0) {
                                state = 56;
                            } else if (typeIndex == 1) {
                                state = 58;
                            } else if (typeIndex == 2) {
                                state = 60;
                            }
                            break;
                        }
                        case 56:
                            state = 61;
                            _tipo = xc._gettext(ba, "TAG.VISIT");
                            break;
                        case 58:
                            state = 61;
                            _tipo = xc._gettext(ba, "TAG.DELIVERY");
                            break;
                        case 60:
                            state = 61;
                            _tipo = xc._gettext(ba, "TAG.MAIL");
                            break;
                        case 61:
                            state = 72;
                            _title = xc._gettext(ba, "NOTIFICATIONS.TYPE");
                            _text = _tipo;
                            // The type row gets the resend icon, whose prefix "resend" leads to
                            // _resend_click.
                            _xuiicon._initialize(ba, this.parent, "resend",
                                    Common.createMap(new Object[]{"Text", xc._iconchar(ba, 984738), "Font",
                                    xc._iconfont(ba, (float) (xc._basesize * 1.2)), "TextColor",
                                    col._linkcolor(ba)}));
                            _show = true;
                            break;
                        case 63:
                            state = 72;
                            // A transport value v is shown as the translated text for "TAG." + v.
                            _text = xc._gettext(ba,
                                    "TAG." + BA.ObjectToString(_notification.Get(_obj.Get("key"))));
                            _show = true;
                            break;
                        case 65:
                            state = 66;
                            break;
                        case 66:
                            state = 69;
                            // Worked example: pax 3 shows "3" plus the TAG.PAX text; a negative
                            // pax leaves _show false and the row out.
                            if ((int) BA.ObjectToNumber(_notification.Get(_obj.Get("key"))) >= 0) {
                                state = 68;
                            }
                            break;
                        case 68:
                            state = 69;
                            _text = BA.ObjectToString(_notification.Get(_obj.Get("key"))) + " "
                                    + xc._gettext(ba, "TAG.PAX");
                            _show = true;
                            break;
                        case 69:
                            state = 72;
                            break;
                        case 71:
                            state = 72;
                            _text = BA.ObjectToString(_notification.Get(_obj.Get("key")));
                            _show = true;
                            break;
                        case 72:
                            state = 83;
                            if (_obj.Get("key").equals("empresa")) {
                                state = 74;
                            }
                            break;
                        case 74:
                            state = 75;
                            break;
                        case 75:
                            state = 82;
                            if (!_notification.Get("url").equals("")) {
                                state = 77;
                            }
                            break;
                        case 77:
                            state = 78;
                            _url = Regex.Split("/", BA.ObjectToString(_notification.Get("url")));
                            _filename = _url[_url.length - 1];
                            break;
                        case 78:
                            state = 81;
                            if (File.Exists(main._imagesdir, _filename)) {
                                state = 80;
                            }
                            break;
                        case 80:
                            state = 81;
                            break;
                        case 81:
                            state = 82;
                            break;
                        case 82:
                            state = 83;
                            break;
                        case 83:
                            state = 86;
                            if (_obj.Get("key").equals("displayName")) {
                                state = 85;
                            }
                            break;
                        case 85:
                            state = 86;
                            // The destination row gets the call icon, prefix "call", which leads
                            // to _call_click; movil is kept as its data.
                            _xuiicon._initialize(ba, this.parent, "call",
                                    Common.createMap(new Object[]{"Text", xc._iconchar(ba, 984052), "Font",
                                    xc._iconfont(ba, xc._basesize), "TextColor", col._textcolor(ba)}));
                            _xuiicon._data = _notification.Get("movil");
                            _show = true;
                            break;
                        case 86:
                            state = 87;
                            (_xcont = new xuicontent())._initialize(ba, this.parent, "",
                                    Common.createMap(new Object[]{"Text", _text, "Title", _title}));
                            break;
                        case 87:
                            state = 94;
                            if (_show) {
                                state = 89;
                            }
                            break;
                        case 89:
                            state = 90;
                            break;
                        case 90:
                            state = 93;
                            // Only the type and destination rows initialize their icon, so only
                            // they get one.
                            if (_xuiicon.IsInitialized()) {
                                state = 92;
                            }
                            break;
                        case 92:
                            state = 93;
                            // The icon sits 30 dip in from the row's right edge, vertically
                            // centred; its canvas panel's tag gets the notification Map that the
                            // resend and call handlers read.
                            _xcont._getview().AddView((View) _xuiicon._getview().getObject(),
                                    _xcont._getwidth() - (_xuiicon._getwidth() + Common.DipToCurrent(30)),
                                    (int) ((_xcont._getheight() - _xuiicon._getheight()) / 2.0),
                                    _xuiicon._getwidth(), _xuiicon._getheight());
                            _xuiicon._canvaspanel.setTag(_notification.getObject());
                            break;
                        case 93:
                            state = 94;
                            // _totalheight counts only the added detail rows; state 154 sizes the
                            // list from it.
                            _totalheight += _xcont._getheight();
                            this.parent._listdata1._add(_xcont._getview(), "");
                            break;
                        case 94:
                            state = 97;
                            // While the body is under 60% of the screen height it grows by this
                            // row and the list follows the body height; on a 2000-px screen a body
                            // that has reached 1200 px stops growing.
                            if (_body.getHeight() < xc._heightpercent(ba, 60.0)) {
                                state = 96;
                            }
                            break;
                        case 96:
                            state = 97;
                            _body.setHeight(_body.getHeight() + _xcont._getheight());
                            this.parent._listdata1._asview().setHeight(_body.getHeight());
                            this.parent._listdata1._base_resize(this.parent._listdata1._asview().getWidth(),
                                    this.parent._listdata1._asview().getHeight());
                            break;
                        case 97:
                            state = 98;
                            break;
                        case 98:
                            state = 99;
                            break;
                        case 99:
                            state = 102;
                            break;
                        case 101:
                            state = 102;
                            catchState = 0;
                            xc._logerror(ba, BA.ObjectToString(Common.LastException(ba)));
                            break;
                        case 102:
                            state = 178;
                            catchState = 0;
                            break;
                        case 103:
                            state = 104;
                            // Access buttons come from main.adminData "accesses"; a first pass
                            // only checks whether any entry has canHandleVisits 1.
                            _accesos = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                                    (java.util.List) main.adminData.Get("accesses"));
                            _cancontinue = false;
                            break;
                        case 104:
                            state = 113;
                            this.step165 = 1;
                            limit165 = _accesos.getSize() - 1;
                            _i = 0;
                            state = 179;
                            break;
                        case 106:
                            state = 107;
                            _acceso = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _accesos.Get(_i));
                            break;
                        case 107:
                            state = 112;
                            if (1.0 == BA.ObjectToNumber(_acceso.Get("canHandleVisits"))) {
                                state = 109;
                            }
                            break;
                        case 109:
                            state = 112;
                            _cancontinue = true;
                            break;
                        case 112:
                            state = 180;
                            break;
                        case 113:
                            state = 154;
                            if (_cancontinue) {
                                state = 115;
                            }
                            break;
                        case 115:
                            state = 116;
                            (_subtitle = new clssubtitle())._initialize(ba, this.parent, "");
                            // A heading row goes in before the buttons, and _borderpanel is reset
                            // here before the drag handle takes it.
                            _subtitle._settext("   ::: " + xc._gettext(ba, "TAG.ACCESSES"));
                            _subtitle._setbackgroundcolor(col._backgroundcolor(ba));
                            _subtitle._settextcolor(col._textcolor(ba));
                            _subtitle._draw();
                            this.parent._listdata1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new B4XViewWrapper(), _subtitle._getpanel().getObject()), "");
                            this.parent._borderpanel = new B4XViewWrapper();
                            break;
                        case 116:
                            state = 153;
                            this.step178 = 1;
                            limit178 = _accesos.getSize() - 1;
                            _i = 0;
                            state = 181;
                            break;
                        case 118:
                            state = 119;
                            _acceso = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                    (java.util.Map) _accesos.Get(_i));
                            // Each access is run through xc._parseaccess before use.
                            _acceso = xc._parseaccess(ba, _acceso);
                            break;
                        case 119:
                            state = 152;
                            if (1.0 == BA.ObjectToNumber(_acceso.Get("canHandleVisits"))) {
                                state = 121;
                            }
                            break;
                        case 121:
                            state = 122;
                            // Button state starts enabled and authorized, then the notification
                            // narrows it. Worked example: reqAuth 0 keeps both; reqAuth 1 with
                            // autorizado 1 stays enabled; with autorizado 0 the button is disabled
                            // and marked not authorized; with -1 or -2 it is disabled but not
                            // marked.
                            _idaccesosopen = BA.ObjectToString(_notification.Get("idAccesosOpen"));
                            _enabled = true;
                            _isauth = true;
                            break;
                        case 122:
                            state = 131;
                            if (1.0 == BA.ObjectToNumber(_notification.Get("reqAuth"))) {
                                state = 124;
                            }
                            break;
                        case 124:
                            state = 125;
                            _enabled = false;
                            break;
                        case 125:
                            state = 130;
                            if (1.0 == BA.ObjectToNumber(_notification.Get("autorizado"))) {
                                state = 127;
                            } else if (0.0 == BA.ObjectToNumber(_notification.Get("autorizado"))) {
                                state = 129;
                            }
                            break;
                        case 127:
                            state = 130;
                            _enabled = true;
                            break;
                        case 129:
                            state = 130;
                            _isauth = false;
                            break;
                        case 130:
                            state = 131;
                            break;
                        case 131:
                            state = 134;
                            // an access that is already open can't be opened again
                            if (_idaccesosopen.contains(xc._formatid(ba,
                                    BA.ObjectToString(_acceso.Get("idAcceso")), 8))) {
                                // A match is a substring of idAccesosOpen equal to the id as
                                // xc._formatid formats it with width 8.
                                state = 133;
                            }
                            break;
                        case 133:
                            state = 134;
                            _enabled = false;
                            break;
                        case 134:
                            state = 135;
                            (_mp = new Map()).Initialize();
                            // The button's data carries the ids, the access name, the
                            // authorization flags and enabled; btnOpen_Click decides from its
                            // style map whether to open.
                            _mp.Put("idNotificacion", _notification.Get("idNotificacion"));
                            _mp.Put("idAcceso", _acceso.Get("idAcceso"));
                            _mp.Put("acceso", _acceso.Get("acceso"));
                            _mp.Put("isFusedLocation", false);
                            _mp.Put("isAuth", _isauth);
                            _mp.Put("enabled", _enabled);
                            _mp.Put("autorizado", _notification.Get("autorizado"));
                            (_btnauth = new clsbutton())._initialize(ba, this.parent, "btnOpen");
                            _btnauth._settext(BA.ObjectToString(_acceso.Get("acceso")));
                            // Enabled buttons use the info style, disabled ones the light style.
                            _btnauth._setstyle((int) BA.ObjectToNumber(_enabled
                                    ? _btnauth._btn_info : _btnauth._btn_light));
                            _btnauth._setwidth(xc._widthpercent(ba, 100.0) - Common.DipToCurrent(20));
                            _btnauth._setleft(Common.DipToCurrent(10));
                            _btnauth._setdata(_mp);
                            _btnauth._draw();
                            _btnauth._getpanel().setHeight(_btnauth._getheight() + Common.DipToCurrent(15));
                            break;
                        case 135:
                            state = 144;
                            // A non-empty accessClass adds an icon at the left of the button, 20
                            // dip in; CAR and MAN each pick their own icon.
                            if (!_acceso.Get("accessClass").equals("")) {
                                state = 137;
                            }
                            break;
                        case 137:
                            state = 138;
                            (_statusfav = new clsdrawpanel())._initialize(ba, this.parent, "");
                            break;
                        case 138:
                            state = 143;
                            if (_acceso.Get("accessClass").equals("CAR")) {
                                state = 140;
                            } else if (_acceso.Get("accessClass").equals("MAN")) {
                                state = 142;
                            }
                            break;
                        case 140:
                            state = 143;
                            _statusfav._seticon(xc._iconchar(ba, 983307), xc._iconfont(ba, xc._basesize),
                                    _btnauth._gettextcolor());
                            break;
                        case 142:
                            state = 143;
                            _statusfav._seticon(xc._iconchar(ba, 984451), xc._iconfont(ba, xc._basesize),
                                    _btnauth._gettextcolor());
                            break;
                        case 143:
                            state = 144;
                            _btnauth._getpanel().AddView((View) _statusfav._getpanel().getObject(),
                                    Common.DipToCurrent(20),
                                    (int) ((_btnauth._getheight() - _statusfav._getheight()) / 2.0),
                                    _statusfav._getwidth(), _statusfav._getheight());
                            break;
                        case 144:
                            state = 147;
                            // Buttons marked not authorized also get an icon at the right edge, 20
                            // dip in.
                            if (Common.Not(_isauth)) {
                                state = 146;
                            }
                            break;
                        case 146:
                            state = 147;
                            (_statusfav = new clsdrawpanel())._initialize(ba, this.parent, "");
                            _statusfav._seticon(xc._iconchar(ba, 983870), xc._iconfont(ba, xc._basesize),
                                    _btnauth._gettextcolor());
                            _btnauth._getpanel().AddView((View) _statusfav._getpanel().getObject(),
                                    _btnauth._getwidth() - _statusfav._getwidth() - Common.DipToCurrent(20),
                                    (int) ((_btnauth._getheight() - _statusfav._getheight()) / 2.0),
                                    _statusfav._getwidth(), _statusfav._getheight());
                            break;
                        case 147:
                            state = 148;
                            this.parent._listdata1._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new B4XViewWrapper(), _btnauth._getpanel().getObject()), "");
                            break;
                        case 148:
                            state = 151;
                            // Buttons enlarge the body under the same 60% rule as the detail rows.
                            if (_body.getHeight() < xc._heightpercent(ba, 60.0)) {
                                state = 150;
                            }
                            break;
                        case 150:
                            state = 151;
                            _body.setHeight(_body.getHeight() + _btnauth._getpanel().getHeight());
                            this.parent._listdata1._asview().setHeight(_body.getHeight());
                            this.parent._listdata1._base_resize(this.parent._listdata1._asview().getWidth(),
                                    this.parent._listdata1._asview().getHeight());
                            break;
                        case 151:
                            state = 152;
                            break;
                        case 152:
                            state = 182;
                            break;
                        case 153:
                            state = 154;
                            this.parent._listdata1._asview().setColor(col._backgroundcolor(ba));
                            break;
                        case 154:
                            state = 155;
                            // The list is sized to the detail rows plus 30 dip, access buttons not
                            // counted, and the body then grows by twice the header height.
                            this.parent._listdata1._asview().setHeight(_totalheight + Common.DipToCurrent(30));
                            this.parent._listdata1._asview().setColor(col._backgroundcolor(ba));
                            _body.setColor(col._backgroundcolor(ba));
                            this.parent._listdata1._base_resize(this.parent._listdata1._asview().getWidth(),
                                    this.parent._listdata1._asview().getHeight());
                            _body.setHeight(_body.getHeight() + _header.getHeight() * 2);
                            break;
                        case 155:
                            state = 158;
                            // Worked example: on a 2000-px screen the cap is 1600; a body of 1650
                            // is cut to 1600 and, with a 200-px header, the list to 1400.
                            if (_body.getHeight() > xc._heightpercent(ba, 80.0)) {
                                state = 157;
                            }
                            break;
                        case 157:
                            state = 158;
                            _body.setHeight(xc._heightpercent(ba, 80.0));
                            this.parent._listdata1._asview().setHeight(xc._heightpercent(ba, 80.0)
                                    - _header.getHeight());
                            this.parent._listdata1._base_resize(this.parent._listdata1._asview().getWidth(),
                                    this.parent._listdata1._asview().getHeight());
                            break;
                        case 158:
                            state = 159;
                            // The card is initialized again for each notification, with the
                            // subMenu prefix.
                            this.parent._bottomcard._initialize(ba, this.parent, "subMenu");
                            break;
                        case 159:
                            state = 164;
                            // The card's shadow alpha is 50 in the LIGHT layout and 0 otherwise.
                            if (main._layoutsuffix.equals("LIGHT")) {
                                state = 161;
                            } else {
                                state = 163;
                            }
                            break;
                        case 161:
                            state = 164;
                            this.parent._bottomcard._setshadowalpha(50);
                            break;
                        case 163:
                            state = 164;
                            this.parent._bottomcard._setshadowalpha(0);
                            break;
                        case 164: {
                            state = 165;
                            // Both card positions passed to _create are the body height minus
                            // main._refreshcount, as on every other page's bottom card.
                            float startPosition = _body.getHeight() - main._refreshcount;
                            this.parent._bottomcard._create(this.parent._rootview, startPosition,
                                    _body.getHeight() - main._refreshcount,
                                    _header.getHeight(),
                                    this.parent._rootview.getWidth(),
                                    this.parent._bottomcard._orientation_left());
                            // The header spans the device width at the card's top; once placed it
                            // takes the background colour.
                            this.parent._bottomcard._getheader().AddView(_header.getObject(), 0, 0,
                                    Common.GetDeviceLayoutValues(ba).Width, _header.getHeight());
                            _header.setColor(col._backgroundcolor(ba));
                            // drag handle line on top of the card
                            (_lblline = new LabelWrapper()).Initialize(ba, "");
                            // The handle is a label 20% of the width wide starting at 40%, so it
                            // is centred, 6 dip high with a 3 dip radius that rounds its ends;
                            // _borderpanel points at it.
                            this.parent._borderpanel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new B4XViewWrapper(), _lblline.getObject());
                            this.parent._bottomcard._getheader().AddView(
                                    (View) this.parent._borderpanel.getObject(),
                                    xc._widthpercent(ba, 40.0), Common.DipToCurrent(5),
                                    xc._widthpercent(ba, 20.0), Common.DipToCurrent(6));
                            this.parent._borderpanel.SetColorAndBorder(col._textcolor(ba), 0, 0,
                                    Common.DipToCurrent(3));
                            // The body fills the card below the header; the header corners get
                            // half its height as radius, and the card's background turns
                            // transparent before it shows.
                            this.parent._bottomcard._getbody().AddView(_body.getObject(), 0, 0,
                                    Common.GetDeviceLayoutValues(ba).Width, _body.getHeight());
                            this.parent._bottomcard._getbody().setColor(col._backgroundcolor(ba));
                            this.parent._bottomcard._setcornerradius_header(
                                    (float) (this.parent._bottomcard._getheader().getHeight() / 2.0));
                            this.parent._bottomcard._getbackground().setColor(Colors.Transparent);
                            this.parent._bottomcard._show(false);
                            // Hint icons: _titlepanel at the top centre of the body, 5 dip down,
                            // and _headerpanel centred 35 dip above the body's bottom, both hidden
                            // until the check below.
                            this.parent._headerpanel._initialize(ba, this.parent, "");
                            this.parent._headerpanel._seticon(xc._iconchar(ba, 983901),
                                    xc._iconfont(ba, (float) (xc._basesize * 2.5)), col._accentcolor(ba));
                            this.parent._titlepanel._initialize(ba, this.parent, "");
                            this.parent._titlepanel._seticon(xc._iconchar(ba, 983904),
                                    xc._iconfont(ba, (float) (xc._basesize * 2.5)), col._accentcolor(ba));
                            this.parent._bottomcard._getbody().AddView(
                                    (View) this.parent._titlepanel._getpanel().getObject(),
                                    (int) ((xc._widthpercent(ba, 100.0) - this.parent._titlepanel._getwidth()) / 2.0),
                                    Common.DipToCurrent(5),
                                    this.parent._titlepanel._getwidth(),
                                    this.parent._titlepanel._getheight());
                            this.parent._bottomcard._getbody().AddView(
                                    (View) this.parent._headerpanel._getpanel().getObject(),
                                    (int) ((xc._widthpercent(ba, 100.0) - this.parent._headerpanel._getwidth()) / 2.0),
                                    this.parent._bottomcard._getbody().getHeight()
                                            - this.parent._headerpanel._getheight() - Common.DipToCurrent(35),
                                    this.parent._headerpanel._getwidth(),
                                    this.parent._headerpanel._getheight());
                            this.parent._titlepanel._getpanel().setVisible(false);
                            this.parent._headerpanel._getpanel().setVisible(false);
                            break;
                        }
                        case 165:
                            state = 170;
                            // The lower hint starts visible when the card's list has more content
                            // than fits; listdata1_scrollchanged takes over from there.
                            if (this.parent._listdata1._asview().getHeight()
                                    < this.parent._listdata1._sv.getScrollViewContentHeight()) {
                                state = 167;
                            } else {
                                state = 169;
                            }
                            break;
                        case 167:
                            state = 170;
                            this.parent._headerpanel._getpanel().SetVisibleAnimated(300, true);
                            break;
                        case 169:
                            state = 170;
                            this.parent._headerpanel._getpanel().SetVisibleAnimated(300, false);
                            break;
                        case 170:
                            state = -1;
                            break;
                        case 171:
                            state = 8;
                            // Bound check for the scan of main.adminData; state 172 adds step5 and
                            // comes back here.
                            if (this.step5 > 0 && _i <= limit5 || this.step5 < 0 && _i >= limit5) {
                                state = 3;
                            }
                            break;
                        case 172:
                            state = 171;
                            _i += this.step5;
                            break;
                        case 173:
                            state = 15;
                            // Bound check for the scan of the main list, with state 174 adding the
                            // step.
                            if (this.step12 > 0 && _i <= limit12 || this.step12 < 0 && _i >= limit12) {
                                state = 10;
                            }
                            break;
                        case 174:
                            state = 173;
                            _i += this.step12;
                            break;
                        case 175:
                            state = 14;
                            this.parent._listdata._jumptoitem(_i);
                            Common.Sleep(ba, this, 0);
                            state = 176;
                            return;
                        case 176:
                            state = 14;
                            _i = 1000;
                            break;
                        case 177:
                            state = 103;
                            // Bound check for the field loop; state 178 steps it.
                            if (this.step94 > 0 && _i <= limit94 || this.step94 < 0 && _i >= limit94) {
                                state = 41;
                            }
                            break;
                        case 178:
                            state = 177;
                            _i += this.step94;
                            break;
                        case 179:
                            state = 113;
                            // Bound check for the canHandleVisits pass; state 180 steps it.
                            if (this.step165 > 0 && _i <= limit165 || this.step165 < 0 && _i >= limit165) {
                                state = 106;
                            }
                            break;
                        case 180:
                            state = 179;
                            _i += this.step165;
                            break;
                        case 181:
                            state = 153;
                            // Bound check for the button loop; state 182 steps it.
                            if (this.step178 > 0 && _i <= limit178 || this.step178 < 0 && _i >= limit178) {
                                state = 118;
                            }
                            break;
                        case 182:
                            state = 181;
                            _i += this.step178;
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    // With catchState 0 the exception leaves the sub; inside a field's try block
                    // it is recorded and the machine goes to state 101.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

// Asks for confirmation in a bottom sheet, then calls the mobile number of the tapped entry.
public static class ResumableSub_phoneCall_Click extends BA.ResumableSub {
public ResumableSub_phoneCall_Click(cl.sellara.android.adminnotifications parent) {
this.parent = parent;
}
cl.sellara.android.adminnotifications parent;
PanelWrapper _p = null;
Map _m = null;
Object _value = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
// Sender is read in the first step, while it is still the panel set by _call_click; its tag is the
// notification Map.
_p = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
_m = new anywheresoftware.b4a.objects.collections.Map();
_m = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_p.getTag())));
if (true) break;

case 1:
//if
this.state = 4;
// An earlier sheet is taken off the root before the object is initialized again, so one confirm
// view is attached at a time.
if (parent._bottomconfirm.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._bottomconfirm.view.RemoveViewFromParent();
if (true) break;

case 4:
this.state = 5;
parent._bottomconfirm._initialize(ba,parent,"clsBottom",parent._rootview);
parent._bottomconfirm.modalTitle = parent._xc.getLabel(ba,"MODAL.CONFIRM");
// NNN in the translated question is replaced by the bold displayName.
parent._bottomconfirm.message = ("")+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(parent._xc.getLabel(ba,"NOTIFICATIONS.CALL.CONFIRM").replace("NNN","[Font=black]"+anywheresoftware.b4a.BA.ObjectToString(_m.Get((Object)("displayName")))+"[/Font]")))+"";
// NO carries False and YES carries True; the chosen button's value comes back as the WaitFor
// result.
parent._bottomconfirm.buttons.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("btnType"),(Object)(parent._bottomconfirm._btn_dark),(Object)("title"),(Object)(parent._xc.getLabel(ba,"AUX.NO").toUpperCase()),(Object)("value"),(Object)(anywheresoftware.b4a.keywords.Common.False)}).getObject()));
parent._bottomconfirm.buttons.Add((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[] {(Object)("btnType"),(Object)(parent._bottomconfirm._btn_success),(Object)("title"),(Object)(parent._xc.getLabel(ba,"AUX.YES").toUpperCase()),(Object)("value"),(Object)(anywheresoftware.b4a.keywords.Common.True)}).getObject()));
parent._bottomconfirm.data = (Object)(_m.getObject());
parent._bottomconfirm._prepare();
// Sleep(0) lets the prepared sheet lay out before _show.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (0));
this.state = 9;
return;
case 9:
this.state = 5;
parent._bottomconfirm._show();
// Waits for the clsBottom button event; its first argument is the chosen value.
anywheresoftware.b4a.keywords.Common.WaitFor("clsbottom_btnclick", ba, this, null);
this.state = 10;
return;
case 10:
this.state = 5;
_value = result[0];
;
if (true) break;

case 5:
//if
this.state = 8;
if (anywheresoftware.b4a.BA.ObjectToBoolean(_value)) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 8;
// Only a True answer calls the number in movil; another answer ends quietly.
parent._xc.callNumber(ba,anywheresoftware.b4a.BA.ObjectToString(_m.Get((Object)("movil"))));
if (true) break;

case 8:
this.state = -1;
if (true) break;

            }
        }
    }
}

	
	public static class ResumableSub_pResend_Click extends BA.ResumableSub {
		public ResumableSub_pResend_Click(cl.sellara.android.adminnotifications parent) {
			this.parent = parent;
		}
		cl.sellara.android.adminnotifications parent;
		anywheresoftware.b4a.objects.PanelWrapper _p = null;
		anywheresoftware.b4a.objects.collections.Map _m = null;
		Object _value = null;
		anywheresoftware.b4a.objects.collections.Map _mp = null;
cl.sellara.android.httpjob _joblocal = null;
anywheresoftware.b4a.objects.collections.Map _oresults = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
cl.sellara.android.auxerror500 _auxerror = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
state = 1;
// The tapped panel carries the notification data in its tag
_p = new anywheresoftware.b4a.objects.PanelWrapper();
// Read in the first step, before any yield, while Sender is still the panel set by _resend_click.
_p.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((java.util.Map)(_p.getTag()));
 break;

case 1:
state = 4;
// As in phoneCall_Click, a previous sheet is detached before re-initializing.
if (parent._bottomconfirm.IsInitialized()) { 
state = 3;
}
break;

case 3:
state = 4;
parent._bottomconfirm.view.RemoveViewFromParent();
 break;

case 4:
state = 5;
parent._bottomconfirm._initialize(ba,parent,"clsBottom",parent._rootview);
parent._bottomconfirm.modalTitle = xc.getText(ba,"MODAL.CONFIRM");
// NNN in the translated question becomes the bold displayName.
parent._bottomconfirm.message /*String*/  = "" + anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(xc.getText(ba,"NOTIFICATIONS.RESEND.CONFIRM").replace("NNN","[Font=black]"+BA.ObjectToString(_m.Get((Object)("displayName")))+"[/Font]")));
parent._bottomconfirm.buttons /*anywheresoftware.b4a.objects.collections.List*/ .Add(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("btnType"),(Object)(parent._bottomconfirm._btn_dark),(Object)("title"),(Object)(xc.getText(ba,"AUX.NO").toUpperCase()),(Object)("value"),(Object)(anywheresoftware.b4a.keywords.Common.False)}).getObject());
parent._bottomconfirm.buttons /*anywheresoftware.b4a.objects.collections.List*/ .Add(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("btnType"),(Object)(parent._bottomconfirm._btn_success),(Object)("title"),(Object)(xc.getText(ba,"AUX.YES").toUpperCase()),(Object)("value"),(Object)(anywheresoftware.b4a.keywords.Common.True)}).getObject());
parent._bottomconfirm.data /*Object*/  = _m.getObject();
parent._bottomconfirm.Refresh();
// Yield once so the refreshed layout is applied before showing
anywheresoftware.b4a.keywords.Common.Sleep(ba, this, 0);
this.state = 21;
return;

case 21:
this.state = 5;
parent._bottomconfirm._show();
anywheresoftware.b4a.keywords.Common.WaitFor("clsbottom_btnclick", ba, this, null);
this.state = 22;
return;

case 22:
this.state = 5;
_value = result[0];
break;

case 5:
this.state = 20;
// A NO answer ends the sub without a request.
if (BA.ObjectToBoolean(_value)) { 
this.state = 7;
}
break;

case 7:
this.state = 8;
// On YES the sender of the button event replaces _bottomconfirm, and the id to resend is taken
// from its data.
parent._bottomconfirm = (cl.sellara.android.clsbottomconfirm)(anywheresoftware.b4a.keywords.Common.Sender(ba));
_mp = new anywheresoftware.b4a.objects.collections.Map();
_mp.setObject((java.util.Map)(parent._bottomconfirm.data /*Object*/ ));
_joblocal = new cl.sellara.android.httpjob();
_joblocal._initialize(ba,"",parent);
_oresults = new anywheresoftware.b4a.objects.collections.Map();
_oresults.Initialize();
_joblocal._initialize(ba,"",parent);
// Job for /admin/notifications/resend with idNotificacion as its only parameter, then a fixed
// User-Agent header and a 10-second timeout.
_joblocal = xc.createJob(ba,"/admin/notifications/resend",_joblocal,anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("idNotificacion"),_mp.Get((Object)("idNotificacion"))}));
_joblocal.getRequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
_joblocal.getRequest().setTimeout((int) (10000));
// WaitFor with _joblocal as sender filter resumes only for this job's jobdone.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, _joblocal);
this.state = 23;
return;

case 23:
this.state = 8;
_joblocal = (cl.sellara.android.httpjob) result[0];
break;

case 8:
this.state = 19;
// A failed job shows the error-500 view; a successful one is read as JSON.
if (_joblocal._success /*boolean*/ ) { 
this.state = 10;
}else {
this.state = 18;
}
break;

case 10:
this.state = 11;
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1 = ((anywheresoftware.b4a.objects.collections.JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.JSONParser.JSONConverter(), _joblocal.getResponse())).ToMap();
 break;

case 11:
this.state = 16;
// codeLogin -2 means the session is no longer valid
if ((int) (BA.ObjectToNumber(_map1.Get((Object)("codeLogin")))) == -2) { 
this.state = 13;
}else if((int) (BA.ObjectToNumber(_map1.Get((Object)("code")))) == 0) { 
this.state = 15;
}else {
this.state = 17;
}
break;

case 13:
this.state = 16;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,main.getObject(),"unLog");
 break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(main.getObject()),"setToast",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("msg"),(Object)(xc.getText(ba,"NOTIFICATIONS.RESEND.DONE")),(Object)("template"),(Object)("INFO")}));
parent._bottomcard.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,parent,"REFRESH_CLICK"); // the list takes in the notice sent again, unread
 break;

case 17:
this.state = 16;
// Another code shows its translated status in a DANGER toast.
anywheresoftware.b4a.keywords.Common.CallSubNew2(ba,(Object)(main.getObject()),"setToast",anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("msg"),(Object)(parent._xc.translate(ba,BA.ObjectToString(_map1.Get((Object)("status"))))),(Object)("template"),(Object)("DANGER")}));
 break;

case 16:
this.state = 19;
 break;

case 18:
this.state = 19;
_auxerror = new cl.sellara.android.auxerror500();
_auxerror._initialize(ba,parent._rootview);
_auxerror._show();
 break;

case 19:
this.state = 20;
// After a request, whatever the outcome, the overlay is hidden and the job released.
parent._loadingoverlay.hide();
_joblocal.release();
 break;

case 20:
this.state = -1;
 break;
                }
		}
	}
	}

    public static class ResumableSub_REFRESH_CLICK extends BA.ResumableSub {
        public ResumableSub_REFRESH_CLICK(cl.sellara.android.adminnotifications parent) {
            this.parent = parent;
        }
        cl.sellara.android.adminnotifications parent;
        httpjob _joblocal = null;
        Map _map1 = null;
        auxerror500 _auxerror = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0:
                        this.state = 1;
                        // The overlay shows the translated updating text while the list request
                        // runs.
                        parent._loadingoverlay._show(parent._xc.translate(ba,BA.ObjectToString("STATUS.UPDATING")));
                        _joblocal = new httpjob();
                        _joblocal._initialize(ba,"",parent);
                        // Request to /admin/notifications/list with one parameter, "dummy", set to
                        // the empty string, plus a User-Agent header and a 10-second timeout.
                        _joblocal = parent._xc.createRequest(ba, "/admin/notifications/list",_joblocal,parent.__c.createMap(new Object[] {(Object)("dummy"),(Object)("")}));
                        _joblocal.prepare().SetHeader(BA.ObjectToString("User-Agent"),BA.ObjectToString("Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0"));
                        _joblocal.prepare().setTimeout((int) (10000));
                        parent._loadingoverlay._show(parent._xc.translate(ba,BA.ObjectToString("STATUS.UPDATING")));
                        // The sub stops here; the jobdone for this job resumes it at state 15,
                        // which hides the overlay.
                        parent.__c.WaitFor("jobdone", ba, this, (Object)(_joblocal));
                        this.state = 15;
                        return;
                    case 15:
                        // resumed after the job finished
                        this.state = 1;
                        _joblocal = (httpjob) result[0];
                        parent._loadingoverlay.hide();
                        if (true) break;

                    case 1:
                        this.state = 14;
                        if (_joblocal._success) { 
                            this.state = 3;
                        }
                        else {
                            this.state = 13;
                        }
                        if (true) break;

                    case 3:
                        this.state = 4;
                        _map1 = new Map();
                        // The response body is parsed as a JSON object into _map1.
                        _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), (Object)(_joblocal._getresponse()))).ToMap();
                        if (true) break;

                    case 4:
                        this.state = 11;
                        // codeLogin -2 wins over code: the session ends through main's unLog; code
                        // 0 is success; anything else is a DANGER toast with the translated
                        // status.
                        if ((int)(BA.ObjectToNumber(_map1.Get((Object)("codeLogin")))) == -2) { 
                            this.state = 6;
                        }
                        else if ((int)(BA.ObjectToNumber(_map1.Get((Object)("code")))) == 0) { 
                            this.state = 8;
                        }
                        else {
                            this.state = 10;
                        }
                        if (true) break;

                    case 6:
                        // session expired
                        this.state = 11;
                        parent.__c.CallSubDelayed(ba,(Object)(parent._main.getObject()),"unLog");
                        if (true) break;

                    case 8:
                        this.state = 11;
                        // The new list goes to xc.storeValue first; initgenerate and the title
                        // then read main.adminData "notifications".
                        parent._xc.storeValue(ba,"notifications",_map1.Get((Object)("notifications")));
                        parent._initgenerate();
                        // the title counts the list anew, as the page's build and its update do
                        List _ns = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) parent._main.adminData.Get("notifications"));
                        parent._actionbar._settitle(parent._xc._gettext(ba,"NOTIFICATIONS.TITLE")+(_ns.IsInitialized() && _ns.getSize()!=0 ? " ("+BA.NumberToString(_ns.getSize())+")" : ""));
                        if (true) break;

                    case 10:
                        this.state = 11;
                        parent.__c.CallSubNew2(ba,(Object)(parent._main.getObject()),"setToast",(Object)(parent.__c.createMap(new Object[] {(Object)("msg"),(Object)(parent._xc.translate(ba,BA.ObjectToString(_map1.Get((Object)("status"))))),(Object)("template"),(Object)("DANGER")})));
                        if (true) break;

                    case 11:
                        this.state = 14;
                        if (true) break;

                    case 13:
                        this.state = 14;
                        // A failed job shows the error-500 view over the page.
                        _auxerror = new cl.sellara.android.auxerror500();
                        _auxerror._initialize(ba,parent._rootview);
                        _auxerror._show();
                        if (true) break;

                    case 14:
                        this.state = -1;
                        // The job is released and the overlay hidden whatever the outcome.
                        _joblocal.release();
                        parent._loadingoverlay.hide();
                        if (true) break;
                }
            }
        }
    }

// Reloads the admin notifications from main's admin data: new cards are inserted at the top,
// cards no longer present are removed, and the action bar title shows the count.
public static class ResumableSub_Remote_AdminUpdateNotifications extends BA.ResumableSub {
public ResumableSub_Remote_AdminUpdateNotifications(cl.sellara.android.adminnotifications parent) {
this.parent = parent;
}
cl.sellara.android.adminnotifications parent;
int limit20;
int limit40;
int limit48;
int limit51;
int step20;
int step40;
int step48;
int step51;
String _txttitle = "";
List _notifications = null;
/**
 * Threshold id for new cards; stays -1 when the list had no card before the merge.
 */
int _maxid = 0;
/**
 * Next insert position; new cards go in at 0, 1, 2 and so on, in the stored order.
 */
int _positioncounter = 0;
int _i = 0;
Map _notification = null;
clscardnotification2 _mnu = null;
Map _clr = null;
List _listnotifications = null;
List _adminnotificationslist = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
// The title count comes from main.adminData "notifications"; without that key the list stays empty
// and the title bare.
_txttitle = parent._xc._gettext(ba, "NOTIFICATIONS.TITLE");
_notifications = new List();
_notifications.Initialize();
if (true) break;

case 1:
//if
this.state = 4;
if (parent._main.adminData.ContainsKey("notifications")) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
_notifications = (List)(AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List)(parent._main.adminData.Get("notifications"))));
 if (true) break;

case 4:
//if
this.state = 9;
if (_notifications.getSize()!=0) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 9;
_txttitle = _txttitle+" ("+BA.NumberToString(_notifications.getSize())+")";
 if (true) break;

case 9:
//C
this.state = 10;
parent._actionbar._settitle(_txttitle);
// The go-to-top button is hidden at the start of each merge.
parent._drawpanel._getpanelview().setVisible(parent.__c.False);
if (true) break;

case 10:
//if
this.state = 56;
// Nothing below runs before the main list exists.
if (parent._listdata.IsInitialized()) { 
this.state = 12;
}if (true) break;

case 12:
//C
this.state = 13;
if (true) break;

case 13:
//if
this.state = 55;
// No notifications: the list is cleared and only the placeholder is shown.
if (_notifications.getSize()==0) { 
this.state = 15;
}else {
this.state = 17;
}if (true) break;

case 15:
//C
this.state = 55;
parent._listdata._clear();
parent._listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent._xc._createemptyview(ba,parent._labels).getObject())),"");
 if (true) break;

case 17:
//C
this.state = 18;
// -1 lets every id above -1 count as new when the list is empty; the no-notices placeholder makes way for them.
_maxid = -1;
if (parent._listdata._getsize()>0 && !(parent._listdata._getvalue(0) instanceof java.util.Map)) parent._listdata._clear();
if (true) break;

case 18:
//if
this.state = 21;
// The first item is taken as the newest shown, and its idNotificacion becomes the threshold.
if (parent._listdata._getsize()>0) { 
this.state = 20;
}if (true) break;

case 20:
//C
this.state = 21;
_maxid = (int)(BA.ObjectToNumber(((Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(parent._listdata._getvalue(0))))).Get("idNotificacion")));
 if (true) break;

case 21:
//C
this.state = 22;
// Worked example: list top id 40 and stored ids 42, 41, 40, 39 insert 42 at position 0 and 41 at
// position 1, keeping the stored order above the old cards.
_positioncounter = 0;
if (true) break;

case 22:
//for
this.state = 29;
this.step20 = 1;
this.limit20 = _notifications.getSize()-1;
_i = 0;
this.state = 57;
if (true) break;

case 57:
//C
this.state = 29;
if ((this.step20 > 0 && _i <= this.limit20) || (this.step20 < 0 && _i >= this.limit20)) this.state = 24;
if (true) break;

case 58:
//C
this.state = 57;
_i += this.step20;
if (true) break;

case 24:
//C
this.state = 25;
_notification = new Map();
_notification = (Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_notifications.Get(_i))));
if (true) break;

case 25:
//if
this.state = 28;
// Only ids above the threshold become new cards; the comparison truncates ids to int.
if ((int)(BA.ObjectToNumber(_notification.Get("idNotificacion")))>_maxid) { 
this.state = 27;
}if (true) break;

case 27:
//C
this.state = 28;
_mnu = new clscardnotification2();
_mnu._initialize(ba,parent,parent._rootview,"notification",_notification);
_mnu._adminmode = parent.__c.True;
_mnu._setdata(_notification);
_mnu._build();
// The card is also stored in its own data under "object".
_mnu._getdata().Put("object", _mnu);
parent._listdata._insertat(_positioncounter,(B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mnu._asview().getObject())),_notification.getObject());
_positioncounter++;
_notification.Put("clsCardNotification", _mnu);
// The same Map serves as the item's value and the _datamap entry, with the card under
// "clsCardNotification" for _updatecards.
parent._datamap.Put(_notification.Get("idNotificacion"), _notification.getObject());
_clr = new Map();
_clr = parent._xc._getcolormap(ba,_notification);
// Fade the new card from its notification colour to the default background
_mnu._getcardpanel().SetColorAnimated(1000,(int)(BA.ObjectToNumber(_clr.Get("color"))),parent._col._getbackgroundcolor(ba));
// Sleep(0) after each insert lets the new card lay out before the next.
Common.Sleep(ba,this,0);
this.state = 59;
return;

case 59:
//C
this.state = 28;
if (true) break;

case 28:
//C
this.state = 58;
if (true) break;

case 29:
//C
this.state = 30;
// Ids shown are collected in list order; only Map values count, and after the placeholder was
// cleared each item holds one, so positions here match the list's indices.
_listnotifications = new List();
_listnotifications.Initialize();
if (true) break;

case 30:
//for
this.state = 37;
this.step40 = 1;
this.limit40 = parent._listdata._getsize()-1;
_i = 0;
this.state = 60;
if (true) break;

case 60:
//C
this.state = 37;
if ((this.step40 > 0 && _i <= this.limit40) || (this.step40 < 0 && _i >= this.limit40)) this.state = 32;
if (true) break;

case 61:
//C
this.state = 60;
_i += this.step40;
if (true) break;

case 32:
//C
this.state = 33;
if (true) break;

case 33:
//if
this.state = 36;
if ((parent._listdata._getvalue(_i)) instanceof java.util.Map) { 
this.state = 35;
}if (true) break;

case 35:
//C
this.state = 36;
_listnotifications.Add(((Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(parent._listdata._getvalue(_i))))).Get("idNotificacion"));
 if (true) break;

case 36:
//C
this.state = 61;
if (true) break;

case 37:
//if
this.state = 51;
if (parent._listdata._getsize()>0) { 
this.state = 39;
}if (true) break;

case 39:
//C
this.state = 40;
// Ids present in the stored list, used to find cards whose notification is gone.
_adminnotificationslist = new List();
_adminnotificationslist.Initialize();
if (true) break;

case 40:
//for
this.state = 43;
this.step48 = 1;
this.limit48 = _notifications.getSize()-1;
_i = 0;
this.state = 62;
if (true) break;

case 62:
//C
this.state = 43;
if ((this.step48 > 0 && _i <= this.limit48) || (this.step48 < 0 && _i >= this.limit48)) this.state = 42;
if (true) break;

case 63:
//C
this.state = 62;
_i += this.step48;
if (true) break;

case 42:
//C
this.state = 63;
_adminnotificationslist.Add(((Map)(AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map)(_notifications.Get(_i))))).Get("idNotificacion"));
 if (true) break;

case 43:
//for, backwards so that removing items keeps the remaining indices valid
this.state = 50;
this.step51 = -1;
this.limit51 = 0;
_i = _listnotifications.getSize()-1;
this.state = 64;
if (true) break;

case 64:
//C
this.state = 50;
if ((this.step51 > 0 && _i <= this.limit51) || (this.step51 < 0 && _i >= this.limit51)) this.state = 45;
if (true) break;

case 65:
//C
this.state = 64;
_i += this.step51;
if (true) break;

case 45:
//C
this.state = 46;
if (true) break;

case 46:
//if
this.state = 49;
// Worked example: shown ids 42, 41, 40, 38 against stored ids 42, 41, 40 remove the item at index
// 3 only.
if (_adminnotificationslist.IndexOf(_listnotifications.Get(_i))==-1) { 
this.state = 48;
}if (true) break;

case 48:
//C
this.state = 49;
parent._listdata._removeat(_i);
 if (true) break;

case 49:
//C
this.state = 65;
if (true) break;

case 50:
//C
this.state = 51;
if (true) break;

case 51:
//if
this.state = 54;
// If every card was removed, the placeholder takes the list's place.
if (parent._listdata._getsize()==0) { 
this.state = 53;
}if (true) break;

case 53:
//C
this.state = 54;
parent._listdata._clear();
parent._listdata._add((B4XViewWrapper)(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent._xc._createemptyview(ba,parent._labels).getObject())),"");
 if (true) break;

case 54:
//C
this.state = 55;
// The merge ends with a list refresh, which also updates changed cards through _updatecards.
parent._refreshlist();
 if (true) break;

case 55:
//C
this.state = 56;
// The title is set again with the same count as at the start.
parent._actionbar._settitle(parent._xc._gettext(ba,"NOTIFICATIONS.TITLE")+(BA.ObjectToString((_notifications.getSize()!=0 ? (" ("+BA.NumberToString(_notifications.getSize())+")") : ""))));
 if (true) break;

case 56:
//C
this.state = -1;
if (true) break;
}
        }
    }
}
}
