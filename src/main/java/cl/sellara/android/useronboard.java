/*
 * Runs a paged onboarding screen. When the page is created, it lays an action bar and a slide
 * panel on the page root, builds twelve slide descriptions, and adds one pager page per
 * description, each a panel tagged with an animation file name. Page-change handling loads and
 * plays that animation inside the current page. It also relabels the finish button on the
 * second-to-last page and leaves for the main page on the last one. Most steps are resumable subs
 * whose resume method is a state machine: Sleep records the next state and returns, and the
 * runtime calls resume again later. A stored boolean keyed by the onboarding version records that
 * the screen was shown and decides whether a skip button appears.
 */
package cl.sellara.android;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class useronboard extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Shared by all instances: the first instance to initialize fills it from the class's methods,
     * and each later BA receives it, so that lookup runs once.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public clsactionbar _actionbar = null;
    public B4XViewWrapper _pnlmain = null;
    /**
     * Created in _class_globals, then emptied by Initialize in _initialize and again each time the
     * page is created.
     */
    public Map _datamap = null;
    public asslidingonboarding _xaso = null;
    /**
     * Slide descriptions, each a map with title, description and lottie keys. Its size also
     * decides which index counts as the last and second-to-last page in _xaso_pagechange.
     */
    public List _pages = null;
    /**
     * Index of the slide from the latest page change. B4XPage_Appear replays the change for it,
     * and initStart resets it to 0.
     */
    public int _pageindex = 0;
    public B4XViewWrapper _panel = null;
    public B4XViewWrapper _menupanel = null;
    public clspd _loading = null;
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
     * Builds this instance's BA only once, so repeated calls reuse it, then runs the class
     * globals: in shell mode directly through reflection, otherwise through raiseEvent2. The
     * globals must run before the view fields are used, because they create the wrappers.
     */
    private void innerInitialize(BA ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(ba, this, htSubs, "cl.sellara.android.useronboard");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", useronboard.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * innerInitialize must come first because _datamap is null until the class globals create it;
     * calling Initialize on it earlier would throw a NullPointerException.
     */
    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        _datamap.Initialize();
        return this;
    }

    /**
     * Gives the view and helper fields fresh wrappers that are not yet bound to real views and
     * resets the page index. The actual root is bound later in B4XPage_Created.
     */
    public String _class_globals() throws Exception {
        _root = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _actionbar = new clsactionbar();
        _pnlmain = new B4XViewWrapper();
        _datamap = new Map();
        _xaso = new asslidingonboarding();
        _pages = new List();
        _pageindex = 0;
        _panel = new B4XViewWrapper();
        _menupanel = new B4XViewWrapper();
        _loading = new clspd();
        return "";
    }

    /**
     * Starts the appear sequence. The call returns at the first Sleep, so the rest runs after the
     * 100 ms pause.
     */
    public void _b4xpage_appear() throws Exception {
        ResumableSub_B4XPage_Appear rsub = new ResumableSub_B4XPage_Appear(this);
        rsub.resume(ba, null);
    }

    /**
     * State machine for the appear sequence: state 0 fades the root in over 300 ms and sleeps, and
     * state 1 replays the page change for the saved index and stores the shown flag. Setting state
     * to -1 before each step makes the next pass end unless the step chooses a new state.
     */
    public static class ResumableSub_B4XPage_Appear extends BA.ResumableSub {
        public ResumableSub_B4XPage_Appear(useronboard parent) {
            this.parent = parent;
        }

        useronboard parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = -1;
                        parent._root.setColor(parent._col._getoverlaycolor(ba));
                        // Hidden first so SetVisibleAnimated has a change to animate from.
                        parent._root.setVisible(parent.__c.False);
                        parent._actionbar._settitle(parent._xc._getstring(ba, "ONBOARD.1A"));
                        parent._root.SetVisibleAnimated(300, parent.__c.True);
                        // Sleep registers this object to be resumed; the state set right after it
                        // is where resume continues.
                        parent.__c.Sleep(ba, this, 100);
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        // Replaying the change loads the animation for the saved slide into its
                        // page whenever the page appears. With an onboard version of 3, the flag
                        // key below is ONBOARD.3, the same key initStart reads to decide on the
                        // skip button.
                        parent._xaso_pagechange(parent._pageindex);
                        // remember that this onboarding version has been shown
                        parent._main._uihelper._setboolean("ONBOARD." + BA.NumberToString(parent._xc._getonboardversion(ba)), parent.__c.True);
                        break;
                }
            }
        }
    }

    /**
     * Answers the page's close request through a ResumableSubWrapper. Both branches return False,
     * so under the B4XPages convention the page stays open; when the action bar's main flag is
     * set, the user is sent to the main page instead.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * States 1, 3 and 4 form one if: state 3 runs only when _getmainvisible is true, and either
     * way control ends in ReturnFromResumableSub so a waiting caller receives the result.
     */
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        public ResumableSub_B4XPage_CloseRequest(useronboard parent) {
            this.parent = parent;
        }

        useronboard parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        parent.__c.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        this.state = 1;
                        break;
                    case 1:
                        this.state = 4;
                        if (parent._actionbar._getmainvisible()) {
                            this.state = 3;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        parent._home_click();
                        parent.__c.ReturnFromResumableSub(this, parent.__c.False);
                        return;
                    case 4:
                        this.state = -1;
                        parent.__c.ReturnFromResumableSub(this, parent.__c.False);
                        return;
                }
            }
        }
    }

    /**
     * Builds the page on the given root. The work is spread across sleeps so each step sees the
     * sizes produced by the step before.
     */
    public void _b4xpage_created(B4XViewWrapper _root1) throws Exception {
        ResumableSub_B4XPage_Created rsub = new ResumableSub_B4XPage_Created(this, _root1);
        rsub.resume(ba, null);
    }

    /**
     * State machine with five steps: clear the root and set up the loading indicator, attach the
     * action bar, add the slide panel, load the xASOSlide layout, then call initStart. Each step
     * ends in a Sleep so its views are laid out before the next step reads their heights.
     */
    public static class ResumableSub_B4XPage_Created extends BA.ResumableSub {
        public ResumableSub_B4XPage_Created(useronboard parent, B4XViewWrapper _root1) {
            this.parent = parent;
            this._root1 = _root1;
        }

        useronboard parent;
        B4XViewWrapper _root1;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = -1;
                        parent._root = _root1;
                        // Clearing first lets _refreshpage run this again on the same root without
                        // stacking a second bar and panel.
                        parent._root.RemoveAllViews();
                        // the bar and the slides' panel are laid on the page's own root
                        parent._menupanel = parent._root;
                        parent._pnlmain = parent._root;
                        parent._root.setColor(parent._col._getoverlaycolor(ba));
                        parent._loading._initialize(ba, parent, "", parent._root);
                        parent.__c.Sleep(ba, this, 0);
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        parent._root.setTag("MENU");
                        parent._actionbar._initialize(ba, parent, "actionBar");
                        parent._actionbar._settitle("");
                        parent._datamap.Initialize();
                        // The bar is hidden and has no back button while it is attached; it is
                        // made visible only in the next state, after a pause.
                        parent._actionbar._setvisibleflag(parent.__c.False);
                        parent._actionbar._setbackvisible(parent.__c.False);
                        parent._actionbar._attach(parent._menupanel);
                        // Pinning the bar at top 0 makes the panel offset computed in state 2
                        // equal to the bar height alone.
                        parent._actionbar._getrootview().setTop(0);
                        parent._actionbar._getrootview().setColor(parent._col._getoverlaycolor(ba));
                        parent.__c.Sleep(ba, this, 0);
                        this.state = 2;
                        return;
                    case 2:
                        this.state = -1;
                        parent._actionbar._setvisibleflag(parent.__c.True);
                        // Example: a root 1000 pixels tall with a 56-pixel bar at top 0 gives a
                        // panel placed at y 56, 944 pixels tall and as wide as the device layout.
                        parent._panel = parent._xui.CreatePanel(ba, "");
                        parent._panel.setColor(parent._col._getoverlaycolor(ba));
                        // the panel fills the space below the action bar
                        parent._pnlmain.AddView((View) parent._panel.getObject(), 0,
                                parent._actionbar._getrootview().getHeight() + parent._actionbar._getrootview().getTop(),
                                parent.__c.GetDeviceLayoutValues(ba).Width,
                                parent._pnlmain.getHeight() - (parent._actionbar._getrootview().getHeight() + parent._actionbar._getrootview().getTop()));
                        parent.__c.Sleep(ba, this, 300);
                        this.state = 3;
                        return;
                    case 3:
                        this.state = -1;
                        // The pager is read right after this layout is loaded and again in
                        // initStart, so this load must stay before both.
                        parent._panel.LoadLayout("xASOSlide", ba);
                        parent._xaso._getpager()._getcurrentview().setColor(parent._col._getoverlaycolor(ba));
                        parent.__c.Sleep(ba, this, 300);
                        this.state = 4;
                        return;
                    case 4:
                        this.state = -1;
                        // initStart runs only after the slide layout has had 300 ms, since it
                        // styles and fills the pager.
                        parent._initstart();
                        break;
                }
            }
        }
    }

    /**
     * Guarded because the page may be asked to hide before B4XPage_Created has bound _root.
     * Resetting the color here means the next appear starts from the same look.
     */
    public String _b4xpage_invisible() throws Exception {
        if (_root.IsInitialized()) {
            _root.setVisible(__c.False);
            _root.setColor(_col._getoverlaycolor(ba));
        }
        return "";
    }

    /**
     * Leaves only when the action bar's main flag is set; otherwise the call has no effect. The
     * main page's invisible handler runs before that page is opened.
     */
    public String _home_click() throws Exception {
        if (_actionbar._getmainvisible()) {
            _b4xpages._getmainpage(ba)._b4xpage_invisible();
            _xc._openpage(ba, "MainPage");
        }
        return "";
    }

    /**
     * Fills the pager. Within this class, only the last step of page creation calls it.
     */
    public void _initstart() throws Exception {
        ResumableSub_initStart rsub = new ResumableSub_initStart(this);
        rsub.resume(ba, null);
    }

    /**
     * State machine for filling the pager. States 0, 9 and 10 style the pager, show the loading
     * indicator and build _pages. States 1, 11, 3 and 12 form a counted loop that adds one page
     * per entry. States 4, 5, 7 and 8 set button texts, decide on the skip button and hide the
     * indicator.
     */
    public static class ResumableSub_initStart extends BA.ResumableSub {
        public ResumableSub_initStart(useronboard parent) {
            this.parent = parent;
        }

        useronboard parent;
        /**
         * Loop variables are fields rather than locals because each state runs as a separate pass
         * through the switch.
         */
        int limit26;
        int step26;
        int _i = 0;
        Map _m = null;
        B4XViewWrapper _v = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        // The 1 set here is replaced by 9 before the Sleep returns, so resume
                        // continues at state 9.
                        this.state = 1;
                        parent._xaso._getpager()._getcurrentview().setColor(parent._col._getoverlaycolor(ba));
                        parent.__c.Sleep(ba, this, 300);
                        this.state = 9;
                        return;
                    case 9:
                        this.state = 1;
                        // Clearing first keeps a rerun through _refreshpage from appending
                        // duplicate pages.
                        parent._xaso._getpager()._clearpages();
                        parent._xaso._setpagespacing(40.0F);
                        parent._xaso._setdotcolor(parent._col._getdarksurfacecolor(ba));
                        parent._xaso._setdottext(parent._xc._getthemecolor(ba, parent._xc.TEXT_COLOR));
                        parent._xaso._setactivedotcolor(parent._col._getdarksurfacecolor(ba));
                        parent._xaso._setbuttontext(parent._xc._getthemecolor2(ba, parent._xc.BACKGROUND_COLOR));
                        parent._xaso._setbuttoncolor(parent._col._getcheckedcolor(ba));
                        parent._xaso._setbuttontextcolor(parent._col._getcontrasttextcolor(ba));
                        // Shown during the page build and hidden again in state 8.
                        parent._loading._show();
                        parent.__c.Sleep(ba, this, 250);
                        this.state = 10;
                        return;
                    case 10:
                        this.state = 1;
                        // Initialize empties the list, so a rerun rebuilds the twelve entries
                        // instead of adding to old ones. The final entry has empty texts and acts
                        // as the exit: reaching it sends the user home.
                        parent._pages.Initialize();
                        parent._pages.Add(parent.__c.createMap(new Object[]{"title", parent._xc._getstring(ba, "ONBOARD.1A"), "description", parent._xc._getstring(ba, "ONBOARD.1B"), "lottie", "onboard.news.json"}).getObject());
                        parent._pages.Add(parent.__c.createMap(new Object[]{"title", parent._xc._getstring(ba, "ONBOARD.2A"), "description", parent._xc._getstring(ba, "ONBOARD.2B"), "lottie", "onboard.theme.json"}).getObject());
                        parent._pages.Add(parent.__c.createMap(new Object[]{"title", parent._xc._getstring(ba, "ONBOARD.3A"), "description", parent._xc._getstring(ba, "ONBOARD.3B"), "lottie", "onboard.location.json"}).getObject());
                        parent._pages.Add(parent.__c.createMap(new Object[]{"title", parent._xc._getstring(ba, "ONBOARD.12A"), "description", parent._xc._getstring(ba, "ONBOARD.12B"), "lottie", "onboard.location.order.json"}).getObject());
                        parent._pages.Add(parent.__c.createMap(new Object[]{"title", parent._xc._getstring(ba, "ONBOARD.5A"), "description", parent._xc._getstring(ba, "ONBOARD.5B"), "lottie", "onboard.menu.json"}).getObject());
                        parent._pages.Add(parent.__c.createMap(new Object[]{"title", parent._xc._getstring(ba, "ONBOARD.6A"), "description", parent._xc._getstring(ba, "ONBOARD.6B"), "lottie", "onboard.shake.json"}).getObject());
                        parent._pages.Add(parent.__c.createMap(new Object[]{"title", parent._xc._getstring(ba, "ONBOARD.7A"), "description", parent._xc._getstring(ba, "ONBOARD.7B"), "lottie", "onboard.shortcut2.json"}).getObject());
                        parent._pages.Add(parent.__c.createMap(new Object[]{"title", parent._xc._getstring(ba, "ONBOARD.8A"), "description", parent._xc._getstring(ba, "ONBOARD.8B"), "lottie", "onboard.guest.json"}).getObject());
                        parent._pages.Add(parent.__c.createMap(new Object[]{"title", parent._xc._getstring(ba, "ONBOARD.9A"), "description", parent._xc._getstring(ba, "ONBOARD.9B"), "lottie", "onboard.failure.json"}).getObject());
                        parent._pages.Add(parent.__c.createMap(new Object[]{"title", parent._xc._getstring(ba, "ONBOARD.11A"), "description", parent._xc._getstring(ba, "ONBOARD.11B"), "lottie", "onboard.blacklist.json"}).getObject());
                        parent._pages.Add(parent.__c.createMap(new Object[]{"title", parent._xc._getstring(ba, "ONBOARD.10A"), "description", parent._xc._getstring(ba, "ONBOARD.10B"), "lottie", "onboard.news.json"}).getObject());
                        parent._pages.Add(parent.__c.createMap(new Object[]{"title", "", "description", "", "lottie", "onboard.shortcut2.json"}).getObject());
                        break;
                    case 1:
                        this.state = 4;
                        step26 = 1;
                        // Read after state 10, so the bound matches the list just built: twelve
                        // entries give limit26 = 11, and _i runs from 0 to 11.
                        limit26 = parent._pages.getSize() - 1;
                        _i = 0;
                        this.state = 11;
                        break;
                    case 3:
                        this.state = 12;
                        _m = new Map();
                        // Entries are stored as raw java.util.Map objects, so each is wrapped
                        // again to read its keys.
                        _m = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) parent._pages.Get(_i));
                        _v = new B4XViewWrapper();
                        _v = parent._xui.CreatePanel(ba, "");
                        // the tag holds the lottie file played when the page is shown
                        _v.setTag(_m.Get("lottie"));
                        _v.setColor(parent._col._getoverlaycolor(ba));
                        // The panel serves both as the page view and as its value.
                        // _xaso_pagechange later gets it back through _getpageview and reads its
                        // tag.
                        parent._xaso._addpage(BA.ObjectToString(_m.Get("title")), BA.ObjectToString(_m.Get("description")), parent._col._getoverlaycolor(ba), _v, _v.getObject());
                        break;
                    case 4:
                        this.state = 5;
                        parent._pageindex = 0;
                        parent._xaso._setbacktext(parent._xc._getstring(ba, "BTN.BACK"));
                        parent._xaso._setfinishtext(parent._xc._getstring(ba, "BTN.FINISH"));
                        parent._xaso._setclosetext(parent._xc._getstring(ba, "BTN.CLOSE"));
                        parent._xaso._setnextbuttontext(parent._xc._getstring(ba, "BTN.NEXT"));
                        parent._xaso._setshowskipbutton(parent.__c.False);
                        break;
                    case 5:
                        this.state = 8;
                        // Once the flag for the current version has been stored, the skip button
                        // is shown in close mode; until then it stays hidden as set in state 4.
                        // Example: version 2 reads the key ONBOARD.2.
                        if (parent._main._uihelper._getboolean("ONBOARD." + BA.NumberToString(parent._xc._getonboardversion(ba)))) {
                            this.state = 7;
                        }
                        break;
                    case 7:
                        this.state = 8;
                        parent._xaso._setshowskipbutton(parent.__c.True);
                        parent._xaso._setskipbuttonmode(parent._xaso._skipbuttonmode_close());
                        break;
                    case 8:
                        this.state = -1;
                        parent._pageindex = 0;
                        parent._loading._hide();
                        break;
                    case 11:
                        this.state = 4;
                        // The test covers both step signs, but with step26 fixed at 1 only the
                        // first half applies. An empty list would give a limit of -1, so no page
                        // would be added.
                        if ((step26 > 0 && _i <= limit26) || (step26 < 0 && _i >= limit26)) {
                            this.state = 3;
                        }
                        break;
                    case 12:
                        this.state = 11;
                        _i += step26;
                        break;
                }
            }
        }
    }

    /**
     * Reruns the whole creation on the existing root, which clears its views and rebuilds the bar,
     * panel and pages. It does nothing before the root is bound.
     */
    public String _refreshpage() throws Exception {
        if (_root.IsInitialized()) {
            _b4xpage_created(_root);
        }
        return "";
    }

    /**
     * Also called by B4XPage_Appear, and by itself while waiting for a page to exist. It returns
     * at the first Sleep.
     */
    public void _xaso_pagechange(int _index) throws Exception {
        ResumableSub_xASO_PageChange rsub = new ResumableSub_xASO_PageChange(this, _index);
        rsub.resume(ba, null);
    }

    /**
     * State machine for a page change. If the pager does not yet hold the index, it retries after
     * 100 ms. Otherwise it records the index, sets the finish text, and either leaves on the last
     * page or replaces the page content with a freshly loaded animation.
     */
    public static class ResumableSub_xASO_PageChange extends BA.ResumableSub {
        public ResumableSub_xASO_PageChange(useronboard parent, int _index) {
            this.parent = parent;
            this._index = _index;
        }

        useronboard parent;
        int _index;
        B4XViewWrapper _v = null;
        /**
         * A new animation object is made on every change, and its panel replaces whatever the page
         * held.
         */
        clslottie _clslott = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        this.state = 1;
                        break;
                    case 1:
                        this.state = 21;
                        // Example with twelve entries: index 10 gets the FINALIZE text; index 11,
                        // the blank page, gets NEXT and then goes home; indexes 0 to 9 get NEXT
                        // and an animation.
                        if (_index < parent._xaso._getpager()._getpagecount()) {
                            this.state = 3;
                        } else {
                            this.state = 20;
                        }
                        break;
                    case 3:
                        this.state = 4;
                        parent._pageindex = _index;
                        break;
                    case 4:
                        this.state = 9;
                        if (_index == parent._pages.getSize() - 2) {
                            this.state = 6;
                        } else {
                            this.state = 8;
                        }
                        break;
                    case 6:
                        this.state = 9;
                        parent._xaso._setfinishtext(parent._xc._getstring(ba, "BTN.FINALIZE"));
                        break;
                    case 8:
                        this.state = 9;
                        parent._xaso._setfinishtext(parent._xc._getstring(ba, "BTN.NEXT"));
                        break;
                    case 9:
                        this.state = 18;
                        if (_index == parent._pages.getSize() - 1) {
                            this.state = 11;
                        } else {
                            this.state = 13;
                        }
                        break;
                    case 11:
                        this.state = 18;
                        parent._home_click();
                        break;
                    case 13:
                        this.state = 14;
                        break;
                    case 14:
                        this.state = 17;
                        // The first page gets an extra 500 ms pause before the 10 ms one in state
                        // 17.
                        if (_index == 0) {
                            this.state = 16;
                        }
                        break;
                    case 16:
                        this.state = 17;
                        parent.__c.Sleep(ba, this, 500);
                        this.state = 22;
                        return;
                    case 22:
                        this.state = 17;
                        break;
                    case 17:
                        this.state = 18;
                        _v = new B4XViewWrapper();
                        // The page view is the tagged panel added in initStart, so its tag names
                        // the animation file to load.
                        _v = parent._xaso._getpageview(_index);
                        parent.__c.Sleep(ba, this, 10);
                        this.state = 23;
                        return;
                    case 23:
                        this.state = 18;
                        _clslott = new clslottie();
                        _clslott._initialize(ba, parent, "");
                        // Clearing first means a revisited page swaps its animation instead of
                        // stacking another; the new panel is sized from the page's current width
                        // and height.
                        _v.RemoveAllViews();
                        _v.AddView((View) _clslott.Panel.getObject(), 0, 0, _v.getWidth(), _v.getHeight());
                        _clslott._loadanimation(BA.ObjectToString(_v.getTag()), 999);
                        _clslott._play();
                        break;
                    case 18:
                        this.state = 21;
                        break;
                    case 20:
                        // the page does not exist yet: wait and try again
                        this.state = 21;
                        parent.__c.Sleep(ba, this, 100);
                        this.state = 24;
                        return;
                    case 24:
                        this.state = 21;
                        // Each retry starts a new resumable sub with the same index, so the wait
                        // repeats every 100 ms until the pager's page count exceeds the index.
                        parent._xaso_pagechange(_index);
                        break;
                    case 21:
                        this.state = -1;
                        break;
                }
            }
        }
    }

    /**
     * Routed through _home_click, so a skip click leaves only when the action bar's main flag is
     * set.
     */
    public String _xaso_skipbuttonclick() throws Exception {
        _home_click();
        return "";
    }

    /**
     * Unlike the skip click handler above, this opens the main page without checking the action
     * bar flag.
     */
    public String _xaso_skipbuttonclicked(String _identifier) throws Exception {
        _xc._openpage(ba, "mainpage");
        return "";
    }

    /**
     * Lets the runtime call two handlers by their upper-case names. The sender is stored first so
     * a handler can read it, and any other name yields SubNotFound.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_INVISIBLE")) {
            return _b4xpage_invisible();
        }
        if (BA.fastSubCompare(sub, "HOME_CLICK")) {
            return _home_click();
        }
        return BA.SubDelegator.SubNotFound;
    }
}
