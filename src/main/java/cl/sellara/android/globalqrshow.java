/*
 * Shows a QR code that is rebuilt every five seconds from a token of the user's `idControl` and
 * the `passCode` held in `dataMap`. `_b4xpage_created` builds the whole layout: the action bar,
 * two stacked image views, four thin bars around the QR square, the caption label, and a switch
 * button with its hint. `_b4xpage_appear` lays out the caption, fades the page in and fires an
 * immediate tick. `qrTimer` then ticks every 5000 ms, and each tick animates the bars and sets a
 * new bitmap. The Home button, and any close request while Home is enabled, leave for the page in
 * `pageId`, or for MainPage when that is empty. The switch button flips the QR.GLOBALTYPE setting
 * between SHOW and SCAN.
 */
package cl.sellara.android;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements `SubDelegator`, so the B4A runtime can reach the subs listed in `callSub` by name,
 * with the sender set for that call.
 */
public class globalqrshow extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so all instances share one sub table; the first `innerInitialize` loads it and later
     * instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper pageView = null;
    public String tag = "";
    public Object senderModule = null;
    public B4XViewWrapper.XUI xui = null;
    public B4XViewWrapper panel = null;
    public clsactionbar _actionbar = null;
    public String lastLayoutSuffix = "";
    public String lastLanguage = "";
    public Object cachedObject = null;
    public Map dataMap = null;
    public String pageId = "";
    public String labelText = "";
    public String statusText = "";
    public LabelWrapper lblScanText = null;
    public qrgenerator qrGenerator = null;
    public ImageViewWrapper qrImageA = null;
    public ImageViewWrapper qrImageB = null;
    /**
     * Flips between 0 and 1 on each tick (0 becomes 1, 1 becomes 0).
     */
    public int qrIndex = 0;
    public Timer qrTimer = null;
    public B4XViewWrapper scanFrame = null;
    public B4XViewWrapper scanLine = null;
    public B4XViewWrapper overlayPanel = null;
    public B4XViewWrapper bottomPanel = null;
    /**
     * Despite its name, this is the side length of the QR square and its surrounding bars: 70 dip
     * once `_b4xpage_created` has run.
     */
    public int headerHeight = 0;
    public B4XViewWrapper rootPanel = null;
    /**
     * Only read at the end of `_b4xpage_created`, where it sets the active state of the switch
     * button and its hint.
     */
    public boolean qrRunning = false;
    public xuilabel lblSwitchHint = null;
    public xuilabel btnSwitch = null;
    public clspd progressDialog = null;
    public dateutils dateUtils = null;
    public main mainModule = null;
    public xc appUtils = null;
    public col colorUtils = null;
    public firebasemessaging firebaseMessaging = null;
    public keeprunningservice keepRunningService = null;
    public starter starter = null;
    public b4xpages b4xPages = null;
    public b4xcollections b4xCollections = null;
    public base64encodedecodeimage base64Image = null;
    public httputils2service httpService = null;
    public xuiviewsutils xuiViewsUtils = null;
    public b4xmainpage ownerPage = null;
    public String title = "", title2 = "", pageBase = "";
    public boolean isFirstShow = false;
    /**
     * Set from outside: `_refresh` prefers `_title` and `_subtitle` over `title` and `title2` when
     * they are non-empty, and copies `_previouspage` into `pageId`.
     */
    public String _title = "", _subtitle = "", _content = "", _currentpage = "", _previouspage = "";
    public boolean _active = false, _visible = false;
    public clscardacceso _card = null, _parentview = null;

    /**
     * Builds the BA context only once per instance, loads the shared sub table on the first run,
     * and then runs `_class_globals`. In shell mode it does so by reflection and returns;
     * otherwise it raises the "class_globals" event.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "cl.sellara.android.globalqrshow");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", globalqrshow.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Resumable state machine for `_b4xpage_appear`. State 0 lays out and then yields, state 7
     * hides the progress dialog and sets `_cancontinue`, and state 1 then routes to state 5. State
     * 5 clears the background and yields again, and state 8 leads to state 6, which fades the page
     * in and restarts the QR cycle.
     */
    public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
        public ResumableSub_B4XPage_Appear(globalqrshow parent) {
            this.parent = parent;
        }

        globalqrshow parent;
        StringUtils stringUtils = null;
        boolean _cancontinue = false;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        parent.pageView.setVisible(false);
                        xc._setbusy(ba, true);
                        parent.pageView.setColor(col._getoverlaycolor(ba));
                        // Wraps the caption label as a B4XView so that font, text color and text
                        // can be set through the cross-platform API; `panel` is reused as that
                        // wrapper.
                        parent.panel = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                parent.lblScanText.getObject());
                        parent.panel.setFont(xc._getlabelfont(ba, xc._labelfontname));
                        parent.panel.setTextColor(col._getinvertedcolor(ba));
                        parent.panel.setText(BA.ObjectToCharSequence(parent.labelText));
                        stringUtils = new StringUtils();
                        // Sizes the label height to its wrapped text, so the button placed below
                        // it does not overlap longer captions.
                        parent.lblScanText.setHeight(stringUtils.MeasureMultilineTextHeight(parent.lblScanText.getObject(),
                                BA.ObjectToCharSequence(parent.lblScanText.getText())));
                        // Puts the switch button 40 dip below the caption's bottom edge.
                        parent.btnSwitch._settop(parent.lblScanText.getTop() + parent.lblScanText.getHeight()
                                + Common.DipToCurrent(40));
                        // Center the hint vertically next to the switch button
                        parent.lblSwitchHint._settop((int) (parent.btnSwitch._gettop()
                                + (parent.btnSwitch._getheight() - parent.lblSwitchHint._getheight()) / 2.0));
                        // Right-aligns the hint 5 dip left of the button. For example, with the
                        // button at left 200 and the hint 80 wide, the hint's left is 200 − 80 − 5
                        // = 115.
                        parent.lblSwitchHint._setleft(parent.btnSwitch._getleft() - parent.lblSwitchHint._getwidth()
                                - Common.DipToCurrent(5));
                        // `Sleep(0)` yields to the message queue so the new layout is applied
                        // before resuming; resumption continues at state 7.
                        Common.Sleep(ba, this, 0);
                        this.state = 7;
                        return;
                    case 1:
                        this.state = 6;
                        if (Common.Not(_cancontinue)) {
                            this.state = 3;
                        } else {
                            this.state = 5;
                        }
                        break;
                    case 3:
                        this.state = 6;
                        parent._home_click();
                        break;
                    case 5:
                        this.state = 6;
                        // Clears the background only after the first yield, so the overlay color
                        // stays visible while the layout settles; a second `Sleep(0)` follows.
                        parent.pageView.setColor(Colors.Transparent);
                        Common.Sleep(ba, this, 0);
                        this.state = 8;
                        return;
                    case 6:
                        this.state = -1;
                        // Fades the page in over 300 ms. The timer is disabled, one tick runs at
                        // once so a QR shows without a five-second wait, and re-enabling the timer
                        // restarts its interval from now.
                        parent.pageView.SetVisibleAnimated(300, true);
                        parent.qrTimer.setEnabled(false);
                        parent._qrtimer_tick();
                        parent.qrTimer.setEnabled(true);
                        break;
                    case 7:
                        this.state = 1;
                        parent.progressDialog._hide();
                        _cancontinue = true;
                        break;
                    case 8:
                        this.state = 6;
                        break;
                }
            }
        }
    }

    /**
     * The result is false in both reachable branches, so the page manager never closes the page on
     * its own. When Home is enabled, `_home_click` does the navigation; otherwise the close
     * request is simply refused.
     */
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        public ResumableSub_B4XPage_CloseRequest(globalqrshow parent) {
            this.parent = parent;
        }

        globalqrshow parent;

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
                        if (parent._actionbar._gethomeenabled()) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        parent._home_click();
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 4:
                        this.state = -1;
                        Common.ReturnFromResumableSub(this, false);
                        return;
                }
            }
        }
    }

    /**
     * Rebuilds only when the layout suffix or the language differs from the values recorded by
     * `_initialize` or the last rebuild.
     */
    public void _b4xpage_appear() throws Exception {
        // Built again after a theme or language change, as the other pages are, with the titles its opener gave it.
        if (!lastLayoutSuffix.equals(main._layoutsuffix) || !lastLanguage.equals(main._language)) {
            _refreshifchanged();
            _refresh();
        }
        ResumableSub_B4XPage_Appear rsub = new ResumableSub_B4XPage_Appear(this);
        rsub.resume(ba, null);
    }

    /**
     * Returns the resumable sub wrapped, so the page manager can wait for its boolean result.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Builds every view of the page on `_root`. The action bar is attached first because the QR
     * views are placed at its height. The four bars and the caption are positioned from
     * `qrImageA`, so the images must be added before them. Calling this again adds another set of
     * views, which is why `_refreshifchanged` clears the root first.
     */
    public String _b4xpage_created(B4XViewWrapper _root) throws Exception {
        pageView = _root;
        _root.setColor(col._getoverlaycolor(this.ba));
        rootPanel = xc._wrapview(this.ba, pageView);
        progressDialog._initialize(this.ba, this, "", pageView);
        // The root is tagged "MENU".
        pageView.setTag("MENU");
        _actionbar._initialize(this.ba, this, "actionBar");
        new List().Initialize();
        _actionbar._settitle(statusText);
        headerHeight = xc._dp(this.ba, 400.0 / b4xpages._mainpage(this.ba)._getcurrentpage());
        // Every square below uses this 70-dip side.
        headerHeight = xc._dp(this.ba, 70.0);
        _actionbar._sethomeenabled(true);
        _actionbar._setmenuvisible(false);
        _actionbar._attachto(rootPanel);
        qrImageA.Initialize(this.ba, "");
        qrImageB.Initialize(this.ba, "");
        PanelWrapper qrPanel = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) xui.CreatePanel(this.ba, "").getObject());
        // The left offset is half of (`xc._dp(100)` minus the side). For example, if that dp value
        // is 360 and the side is 70, left = (360 − 70) / 2 = 145. The top is just under the action
        // bar.
        rootPanel.AddView(qrPanel.getObject(), (int) ((xc._dp(this.ba, 100.0) - headerHeight) / 2.0),
                _actionbar._getheight(), headerHeight, headerHeight);
        // A backing panel of the same size and place, colored like the images, sits behind both QR
        // images.
        qrPanel.setColor(col._getcontrasttextcolor(this.ba));
        rootPanel.AddView(qrImageA.getObject(), (int) ((xc._dp(this.ba, 100.0) - headerHeight) / 2.0),
                _actionbar._getheight(), headerHeight, headerHeight);
        // Both images occupy the same square. Only A starts visible, and ticks write the new
        // bitmap into the chosen image.
        rootPanel.AddView(qrImageB.getObject(), (int) ((xc._dp(this.ba, 100.0) - headerHeight) / 2.0),
                _actionbar._getheight(), headerHeight, headerHeight);
        qrImageA.setColor(col._getcontrasttextcolor(this.ba));
        qrImageB.setColor(col._getcontrasttextcolor(this.ba));
        qrImageA.setVisible(true);
        qrImageB.setVisible(false);
        // The 5000 ms interval matches the 5000 ms bar animations in each tick, so each new code
        // appears as the bars finish shrinking.
        qrTimer.Initialize(this.ba, "qrTimer", 5000L);
        qrTimer.setEnabled(true);
        lblScanText.Initialize(this.ba, "lblScanText");
        // Four 5-dip bars frame the QR: `scanFrame` sits just above it, `scanLine` just below,
        // `overlayPanel` to the left and `bottomPanel` to the right. All stay hidden until a tick
        // fades them in.
        scanFrame = xui.CreatePanel(this.ba, "");
        rootPanel.AddView((View) scanFrame.getObject(), (int) ((xc._dp(this.ba, 100.0) - headerHeight) / 2.0),
                qrImageA.getTop() - Common.DipToCurrent(5), headerHeight, Common.DipToCurrent(5));
        scanFrame.setVisible(false);
        scanLine = xui.CreatePanel(this.ba, "");
        rootPanel.AddView((View) scanLine.getObject(), (int) ((xc._dp(this.ba, 100.0) - headerHeight) / 2.0),
                qrImageA.getHeight() + qrImageA.getTop(), headerHeight, Common.DipToCurrent(5));
        scanLine.setVisible(false);
        overlayPanel = xui.CreatePanel(this.ba, "");
        rootPanel.AddView((View) overlayPanel.getObject(), qrImageA.getLeft() - Common.DipToCurrent(5),
                qrImageA.getTop(), Common.DipToCurrent(5), headerHeight);
        overlayPanel.setVisible(false);
        bottomPanel = xui.CreatePanel(this.ba, "");
        rootPanel.AddView((View) bottomPanel.getObject(), qrImageA.getWidth() + qrImageA.getLeft(),
                qrImageA.getTop(), Common.DipToCurrent(5), headerHeight);
        bottomPanel.setVisible(false);
        // The caption starts 10 dip below the QR square (width plus top, which equals the bottom
        // edge because the image is square). Its 1-dip height is a placeholder that is measured
        // later in Appear or `_setlabeltext`.
        rootPanel.AddView(lblScanText.getObject(), Common.DipToCurrent(10),
                qrImageA.getWidth() + qrImageA.getTop() + Common.DipToCurrent(10),
                xc._dp(this.ba, 100.0) - Common.DipToCurrent(20), Common.DipToCurrent(1));
        // The hint text comes from the QR.SWITCHTO translation key, and it has no event name.
        lblSwitchHint._initialize(this.ba, this, "",
                Common.createMap(new Object[]{"Text", xc._translate(this.ba, "QR.SWITCHTO"), "Font",
                        xc._getfont(this.ba, xc._fontname), "TextColor", col._textcolor(this.ba)}));
        rootPanel.AddView((View) lblSwitchHint._getview().getObject(), 0,
                lblScanText.getHeight() + lblScanText.getTop() + Common.DipToCurrent(40),
                lblSwitchHint._getwidth(), lblSwitchHint._getheight());
        // The event name "btnSwitch" routes taps to `_btnswitch_click`. The label text joins a
        // translated key and a formatted code with a space.
        btnSwitch._initialize(this.ba, this, "btnSwitch",
                Common.createMap(new Object[]{"Text",
                        xc._translate(this.ba, "QR.SCAN2") + " " + xc._formatcode(this.ba, 984289),
                        "Font", xc._buildfont(this.ba, xc._fontname), "TextColor", col._getinvertedcolor(this.ba),
                        "Color", col._getinfocolor(this.ba), "CornerRadius", Common.DipToCurrent(5),
                        "PaddingHorizontal", Common.DipToCurrent(5), "PaddingVertical", Common.DipToCurrent(3)}));
        // This first placement is overridden at once: the next lines move the button below the
        // caption and the hint beside it, as Appear and `_setlabeltext` do.
        rootPanel.AddView((View) btnSwitch._getview().getObject(),
                (int) ((xc._dp(this.ba, 100.0) - btnSwitch._getwidth()) / 2.0),
                lblSwitchHint._getbottom() + Common.DipToCurrent(5),
                btnSwitch._getwidth(), btnSwitch._getheight());
        btnSwitch._settop(lblScanText.getTop() + lblScanText.getHeight() + Common.DipToCurrent(40));
        // Center the hint vertically next to the switch button
        lblSwitchHint._settop((int) (btnSwitch._gettop() + (btnSwitch._getheight() - lblSwitchHint._getheight()) / 2.0));
        lblSwitchHint._setleft(btnSwitch._getleft() - lblSwitchHint._getwidth() - Common.DipToCurrent(5));
        btnSwitch._setactive(qrRunning);
        lblSwitchHint._setactive(qrRunning);
        return "";
    }

    /**
     * Clears the busy state that Appear set, in case the page is left before Appear finishes.
     */
    public String _b4xpage_disappear() throws Exception {
        xc._setbusy(ba, false);
        return "";
    }

    /**
     * Restores the hidden, overlay-colored starting look so the next Appear fades in from it. The
     * guard skips this when the page was never created.
     */
    public String _b4xpage_invisible() throws Exception {
        if (pageView.IsInitialized()) {
            pageView.setVisible(false);
            pageView.setColor(col._getoverlaycolor(ba));
        }
        return "";
    }

    /**
     * Flips QR.GLOBALTYPE between SHOW and SCAN; any other value leaves it alone and calls
     * nothing. Both branches ask the main page to run `xTabMenu_Search` with "QRSCAN", and
     * `CallSubDelayed2` posts that call so it runs after this click event returns.
     */
    public String _btnswitch_click() throws Exception {
        if (main._uihelper._getvalue("QR.GLOBALTYPE").equals("SHOW")) {
            main._uihelper._setsetting("QR.GLOBALTYPE", "SCAN");
            Common.CallSubDelayed2(ba, b4xpages._mainpage(ba), "xTabMenu_Search", "QRSCAN");
        } else if (main._uihelper._getvalue("QR.GLOBALTYPE").equals("SCAN")) {
            main._uihelper._setsetting("QR.GLOBALTYPE", "SHOW");
            Common.CallSubDelayed2(ba, b4xpages._mainpage(ba), "xTabMenu_Search", "QRSCAN");
        }
        return "";
    }

    /**
     * Records the new suffix and language before rebuilding, so the next Appear does not rebuild
     * again. All views are removed first so `_b4xpage_created` does not stack a second layout on
     * the old one.
     */
    public String _refreshifchanged() throws Exception {
        if (!lastLayoutSuffix.equals(main._layoutsuffix) || !lastLanguage.equals(main._language)) {
            lastLayoutSuffix = main._layoutsuffix;
            lastLanguage = main._language;
            pageView.RemoveAllViews();
            _b4xpage_created(pageView);
        }
        return "";
    }

    /**
     * Gives every object field a fresh, uninitialized instance. It runs from `innerInitialize`
     * before `_initialize` assigns its values, and views created here are only initialized in
     * `_b4xpage_created`.
     */
    public String _class_globals() throws Exception {
        pageView = new B4XViewWrapper();
        tag = "";
        senderModule = new Object();
        xui = new B4XViewWrapper.XUI();
        panel = new B4XViewWrapper();
        _actionbar = new clsactionbar();
        lastLayoutSuffix = "";
        lastLanguage = "";
        xui = new B4XViewWrapper.XUI();
        cachedObject = new Object();
        panel = new B4XViewWrapper();
        dataMap = new Map();
        _actionbar = new clsactionbar();
        pageId = "";
        labelText = "";
        statusText = "";
        lblScanText = new LabelWrapper();
        qrGenerator = new qrgenerator();
        qrImageA = new ImageViewWrapper();
        qrImageB = new ImageViewWrapper();
        qrIndex = 0;
        qrTimer = new Timer();
        scanFrame = new B4XViewWrapper();
        scanLine = new B4XViewWrapper();
        overlayPanel = new B4XViewWrapper();
        bottomPanel = new B4XViewWrapper();
        headerHeight = 0;
        rootPanel = new B4XViewWrapper();
        qrRunning = false;
        lblSwitchHint = new xuilabel();
        btnSwitch = new xuilabel();
        progressDialog = new clspd();
        return "";
    }

    /**
     * Takes the calling page id from the first argument; an empty array throws.
     */
    public String _setpageidfromargs(Object[] _args) throws Exception {
        pageId = BA.ObjectToString(_args[0]);
        return "";
    }

    /**
     * The camera's word, while up, goes first. Otherwise stops the timer before leaving the page.
     * An empty pageId means there is no calling page, so MainPage is opened instead.
     */
    public String _home_click() throws Exception {
        // Does nothing while Home is disabled; `_b4xpage_created` enables it.
        if (_actionbar._gethomeenabled()) {
            if (b4xpages._mainpage(ba)._permissionword != null) { // the camera's word goes as its OK does (Android asks next)
                b4xpages._mainpage(ba)._permissionword._close(-3);
                return "";
            }
            // Stops the timer first so no tick rebuilds the code after the page is left.
            qrTimer.setEnabled(false);
            if (!pageId.equals("")) {
                // The calling page is opened through the main page, sent `B4XPage_Invisible`, and
                // then passed to `xc._openpage`.
                b4xpages._mainpage(ba)._openpage(pageId);
                Common.CallSubNew(ba, b4xpages._getpage(ba, pageId), "B4XPage_Invisible");
                xc._openpage(ba, pageId);
            } else {
                Common.CallSubNew(ba, b4xpages._mainpage(ba), "B4XPage_Invisible");
                xc._openpage(ba, "MainPage");
            }
        }
        return "";
    }

    /**
     * Records the current suffix and language so the first Appear does not rebuild. It also stores
     * the caller module, tag and calling page id.
     */
    public Object _initialize(BA _ba, Object _mmodule, String _mtag, String _pcallingpg) throws Exception {
        innerInitialize(_ba);
        lastLayoutSuffix = main._layoutsuffix;
        lastLanguage = main._language;
        tag = _mtag;
        senderModule = _mmodule;
        // `dataMap` is initialized here; `_putdata` also initializes it lazily if `_setdatamap`
        // has replaced it with an uninitialized map.
        dataMap.Initialize();
        pageId = _pcallingpg;
        // This sets the page manager's transition duration to 0, which affects every page that
        // manager shows, not only this one.
        b4xpages._getmanager(this.ba)._transitionanimationduration = 0;
        statusText = "";
        return this;
    }

    public String _initstart() throws Exception {
        return "";
    }

    /**
     * Each call starts a new resumable sub instance; a tick's state lives only in that instance.
     */
    public void _qrtimer_tick() throws Exception {
        ResumableSub_qrTimer_Tick rsub = new ResumableSub_qrTimer_Tick(this);
        rsub.resume(ba, null);
    }

    /**
     * One QR refresh. It resets and fades in the four bars, then animates them shrinking over 5000
     * ms, and yields once. It then alternates `qrIndex`, brings `qrImageA` forward and generates a
     * new bitmap from a fresh token. It stops or re-enables the timer depending on whether this
     * page is on top. Failures in generation are logged, and the tick ends.
     */
    public static class ResumableSub_qrTimer_Tick extends BA.ResumableSub {
        public ResumableSub_qrTimer_Tick(globalqrshow parent) {
            this.parent = parent;
        }

        globalqrshow parent;
        ImageViewWrapper img = null;
        B4XViewWrapper.B4XBitmapWrapper bmpQr = null;
        Map map = null;
        String _jwt = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            this.state = 1;
                            parent.scanFrame.setVisible(false);
                            parent.scanLine.setVisible(false);
                            parent.overlayPanel.setVisible(false);
                            parent.bottomPanel.setVisible(false);
                            // Restores full-length bars, because the previous tick left them
                            // shrunk to 1 dip.
                            parent.scanFrame.setWidth(parent.headerHeight);
                            parent.scanLine.setWidth(parent.headerHeight);
                            parent.overlayPanel.setHeight(parent.headerHeight);
                            parent.overlayPanel.setTop(parent.scanFrame.getTop());
                            parent.bottomPanel.setHeight(parent.headerHeight);
                            parent.scanLine.setLeft((int) ((xc._dp(ba, 100.0) - parent.headerHeight) / 2.0));
                            parent.scanFrame.setColor(col._getcontrasttextcolor(ba));
                            parent.scanLine.setColor(col._getcontrasttextcolor(ba));
                            parent.overlayPanel.setColor(col._getcontrasttextcolor(ba));
                            parent.bottomPanel.setColor(col._getcontrasttextcolor(ba));
                            parent.scanFrame.SetVisibleAnimated(300, true);
                            parent.scanLine.SetVisibleAnimated(300, true);
                            parent.overlayPanel.SetVisibleAnimated(300, true);
                            parent.bottomPanel.SetVisibleAnimated(300, true);
                            // Animate the frame edges over the timer period
                            parent.scanFrame.SetLayoutAnimated(5000, parent.scanFrame.getLeft(), parent.scanFrame.getTop(),
                                    Common.DipToCurrent(1), Common.DipToCurrent(5));
                            // Moves the bottom bar's left edge to the QR's right edge while
                            // narrowing it to 1 dip. With the values above, left goes from 145 to
                            // 70 + 145 = 215.
                            parent.scanLine.SetLayoutAnimated(5000,
                                    (int) (parent.headerHeight + (xc._dp(ba, 100.0) - parent.headerHeight) / 2.0),
                                    parent.scanLine.getTop(), Common.DipToCurrent(1), Common.DipToCurrent(5));
                            // Moves the left bar's top to the bottom edge of the square while
                            // shrinking its height to 1 dip.
                            parent.overlayPanel.SetLayoutAnimated(5000, parent.overlayPanel.getLeft(),
                                    parent.scanFrame.getTop() + parent.headerHeight,
                                    Common.DipToCurrent(5), Common.DipToCurrent(1));
                            parent.bottomPanel.SetLayoutAnimated(5000, parent.bottomPanel.getLeft(),
                                    parent.bottomPanel.getTop(), Common.DipToCurrent(5), Common.DipToCurrent(1));
                            // After this yield, state 29 creates fresh image and bitmap wrappers,
                            // and the tick continues at state 1.
                            Common.Sleep(ba, this, 0);
                            this.state = 29;
                            return;
                        case 1:
                            this.state = 6;
                            // Alternates the index: when it is 0, it becomes 1 with `qrImageA`
                            // chosen; otherwise it becomes 0 with `qrImageB`.
                            if (parent.qrIndex == 0) {
                                this.state = 3;
                            } else {
                                this.state = 5;
                            }
                            break;
                        case 3:
                            this.state = 6;
                            parent.qrIndex = 1;
                            img = parent.qrImageA;
                            break;
                        case 5:
                            this.state = 6;
                            parent.qrIndex = 0;
                            img = parent.qrImageB;
                            break;
                        case 6:
                            this.state = 7;
                            img = parent.qrImageA;
                            ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    parent.qrImageA.getObject())).BringToFront();
                            // A new generator is built on every tick, sized to the QR side.
                            parent.qrGenerator = new qrgenerator();
                            parent.qrGenerator._initialize(ba, parent.headerHeight);
                            break;
                        case 7:
                            this.state = 28;
                            // From here on, a `catchState` of 27 sends any exception into the
                            // logging state instead of out of `resume`.
                            this.catchState = 27;
                            this.state = 9;
                            break;
                        case 9:
                            this.state = 10;
                            this.catchState = 27;
                            // The token claims are `idControl` from the logged-in user data and
                            // `passCode` from `dataMap`, set through `_setdatamap` or `_putdata`.
                            map = new Map();
                            map = Common.createMap(new Object[]{"idControl",
                                    main._userdata.Get("idControl"),
                                    "passCode",
                                    parent.dataMap.Get("passCode")});
                            _jwt = xc._buildtoken(ba, map, "<JWT_SIGNING_KEY>", 2000L);
                            // The token string returned by `xc._buildtoken` is what the generator
                            // encodes into the bitmap.
                            bmpQr = parent.qrGenerator._generate(_jwt);
                            break;
                        case 10:
                            this.state = 15;
                            if (main._layoutsuffix.equals("DARK")) {
                                this.state = 12;
                            } else {
                                this.state = 14;
                            }
                            break;
                        case 12:
                            this.state = 15;
                            break;
                        case 14:
                            this.state = 15;
                            break;
                        case 15:
                            this.state = 16;
                            // Shows the new code on whichever image `img` holds at this point.
                            img.setBitmap(bmpQr.getObject());
                            break;
                        case 16:
                            this.state = 25;
                            // Stop refreshing once this page is no longer on top
                            if (!b4xpages._getmanager(ba)._gettoppage().Id.equals("pglobalqrshow")) {
                                this.state = 18;
                            } else {
                                this.state = 20;
                            }
                            break;
                        case 18:
                            this.state = 25;
                            // While another page is on top, the timer is disabled so refreshing
                            // stops; Appear or `_qrtimerenable(true)` starts it again.
                            parent.qrTimer.setEnabled(false);
                            break;
                        case 20:
                            this.state = 21;
                            break;
                        case 21:
                            this.state = 24;
                            // If the page is on top but the timer was disabled, it is turned back
                            // on so refreshing continues.
                            if (!parent.qrTimer.getEnabled()) {
                                this.state = 23;
                            }
                            break;
                        case 23:
                            this.state = 24;
                            parent.qrTimer.setEnabled(true);
                            break;
                        case 24:
                            this.state = 25;
                            break;
                        case 25:
                            this.state = 28;
                            break;
                        case 27:
                            this.state = 28;
                            this.catchState = 0;
                            // Logs the last exception and ends the tick. The timer is left as it
                            // was, so the next tick tries again.
                            xc._logmessage(ba, BA.ObjectToString(Common.LastException(ba)));
                            break;
                        case 28:
                            this.state = -1;
                            this.catchState = 0;
                            break;
                        case 29:
                            this.state = 1;
                            img = new ImageViewWrapper();
                            bmpQr = new B4XViewWrapper.B4XBitmapWrapper();
                            break;
                    }
                } catch (Exception e) {
                    // A `catchState` of 0 means no handler is active, so the exception propagates.
                    // Otherwise the sub jumps to the handler state and records the exception for
                    // `LastException`.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    /**
     * `true` enables the timer and ticks at once, so a code shows without waiting five seconds;
     * `false` only stops the timer.
     */
    public String _qrtimerenable(boolean _onoff) throws Exception {
        if (_onoff) {
            qrTimer.setEnabled(true);
            _qrtimer_tick();
        } else {
            qrTimer.setEnabled(false);
        }
        return "";
    }

    /**
     * Runs `_b4xpage_created` again on the existing root, without clearing it, and only if the
     * page was created.
     */
    public String _refreshpage() throws Exception {
        if (pageView.IsInitialized()) {
            _b4xpage_created(pageView);
        }
        return "";
    }

    /**
     * Stores the caller's map reference itself, so later changes the caller makes to it show up in
     * the next token's passCode.
     */
    public String _setdatamap(Map _params) throws Exception {
        dataMap = _params;
        return "";
    }

    /**
     * Initializes the map when needed before the put, so this works even if no map was set.
     */
    public String _putdata(String _key, Object _value) throws Exception {
        if (Common.Not(dataMap.IsInitialized())) {
            dataMap.Initialize();
        }
        dataMap.Put(_key, _value);
        return "";
    }

    public String _setparams(Map _params) throws Exception {
        return _setdatamap(_params);
    }

    /**
     * `setParams`, `_setparams` and `_setdata` all end in `_setdatamap`.
     */
    public String setParams(Map _params) throws Exception { return _setparams(_params); }

    public String _setdata(Map _params) throws Exception { return _setparams(_params); }

    /**
     * The non-empty `_title` or `_subtitle` wins, and the `title`/`title2` fields are the
     * fallback. For example, `_title` "" with `title` "QR" sets "QR". `pageId` takes
     * `_previouspage`, so an empty one sends Home to MainPage.
     */
    public String _refresh() throws Exception {
        _actionbar._settitle(_title.equals("") ? title : _title);
        _actionbar._setsubtitle(_subtitle.equals("") ? title2 : _subtitle);
        pageId = _previouspage;
        // Re-applying the current caption relays the label, button and hint after a rebuild.
        _setlabeltext(labelText);
        return "";
    }

    public String refresh() throws Exception { return _refresh(); }

    public String _setpageid(String _id) throws Exception {
        pageId = _id;
        return "";
    }

    /**
     * Stores the caption, and only when the label exists does it re-measure it and move the button
     * 40 dip below and the hint 5 dip to its left. Before the page is created, only the field is
     * set, and Appear applies it later.
     */
    public String _setlabeltext(String _qrtext) throws Exception {
        labelText = _qrtext;
        if (lblScanText.IsInitialized()) {
            lblScanText.setText(BA.ObjectToCharSequence(labelText));
            StringUtils stringUtils = new StringUtils();
            lblScanText.setHeight(stringUtils.MeasureMultilineTextHeight(lblScanText.getObject(),
                    BA.ObjectToCharSequence(lblScanText.getText())));
            btnSwitch._settop(lblScanText.getTop() + lblScanText.getHeight() + Common.DipToCurrent(40));
            lblSwitchHint._settop((int) (btnSwitch._gettop() + (btnSwitch._getheight() - lblSwitchHint._getheight()) / 2.0));
            lblSwitchHint._setleft(btnSwitch._getleft() - lblSwitchHint._getwidth() - Common.DipToCurrent(5));
        }
        return "";
    }

    /**
     * `statusText` becomes the action bar title the next time `_b4xpage_created` runs. The label
     * is refreshed from `labelText`, not from this status text.
     */
    public String _setstatustext(String _text) throws Exception {
        statusText = _text;
        if (lblScanText.IsInitialized()) {
            lblScanText.setText(BA.ObjectToCharSequence(labelText));
            StringUtils stringUtils = new StringUtils();
            lblScanText.setHeight(stringUtils.MeasureMultilineTextHeight(lblScanText.getObject(),
                    BA.ObjectToCharSequence(lblScanText.getText())));
        }
        return "";
    }

    public String _tmrsearch_tick() throws Exception {
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        if (BA.fastSubCompare(sub, "B4XPAGE_INVISIBLE")) {
            return _b4xpage_invisible();
        }
        if (BA.fastSubCompare(sub, "HOME_CLICK")) {
            return _home_click();
        }
        if (BA.fastSubCompare(sub, "INITSTART")) {
            return _initstart();
        }
        if (BA.fastSubCompare(sub, "QRTIMERENABLE")) {
            // The argument is unboxed to a boolean, so a null argument throws.
            return _qrtimerenable((Boolean) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }
}
