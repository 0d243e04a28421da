/*
 * Builds and runs the signed-in user's menu page. The page shows a scrolling list: a header with
 * the stored "movil" value and an edit-profile link, a group of utility entries, and a group of
 * configuration entries. Item taps reach _menuitem_click, which opens other pages, starts share or
 * support intents, shows the help sheet or the about dialog, or calls the login endpoint again
 * over HTTP. _b4xpage_created builds the views once, and _b4xpage_appear rebuilds them when the
 * layout suffix or language stored in main differ from the snapshot in _cachedpropiedad and
 * _propertyid. Then it refills the list through _initstart.
 */
package cl.sellara.android;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.phone.Phone;

import b4a.example.dateutils;
import b4a.example3.customlistview;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The framework finds event handlers by name, through the callSub switch below for a few names and
 * through the reflected htSubs table for the rest.
 */
public class usermenu extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so all instances share it: the first instance fills it through loadHtSubs and each
     * later BA reuses that table.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _pageview = null;
    public B4XViewWrapper.XUI _xui = null;
    public B4XViewWrapper _contentpanel = null;
    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    /**
     * The main._layoutsuffix value the current views were built for. _b4xpage_appear compares it
     * with the live value.
     */
    public String _cachedpropiedad = "";
    /**
     * The main._language value the current views were built for. It pairs with _cachedpropiedad in
     * the rebuild check.
     */
    public String _propertyid = "";
    public clsbottomconfirm _bottomconfirm = null;
    public B4XViewWrapper _listpanel = null;
    public clspd _loadingoverlay = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public xc _apputils = null;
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
     * Creates this instance's BA only once and loads the shared sub table on first use. Either
     * branch below then runs _class_globals, which puts fresh objects into the view fields that
     * are declared null above.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "cl.sellara.android.usermenu");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        // In shell mode, _class_globals is invoked by reflection with a single null argument.
        // Otherwise it is raised as the class_globals event.
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", usermenu.class).invoke(this, new Object[]{null});
            return;
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * The header's edit-profile label uses the ACCOUNT event prefix, so its click lands here. It
     * opens the config page the same way the ACCOUNT case in ResumableSub_menuItem_Click does:
     * open, hide, then show.
     */
    public String _account_click() throws Exception {
        b4xpages._mainpage(ba)._openpage("pUserMenuConfig");
        b4xpages._mainpage(ba).userMenuConfig._b4xpage_invisible();
        xc._showpage(ba, "pUserMenuConfig");
        return "";
    }

    /**
     * Runs each time the page comes into view. It recolours the root, rebuilds all views if the
     * layout or language changed since they were built, refills the list, and fades the page in
     * over 300 ms.
     */
    public String _b4xpage_appear() throws Exception {
        _pageview.setColor(col._getoverlaycolor(ba));
        // rebuild the page when layout or language changed since it was created
        if (!_cachedpropiedad.equals(main._layoutsuffix) || !_propertyid.equals(main._language)) {
            _cachedpropiedad = main._layoutsuffix;
            _propertyid = main._language;
            _b4xpage_created(_pageview);
        }
        // _initstart clears the list before adding, so calling it after a rebuild still leaves one
        // copy of each row.
        _initstart();
        _pageview.SetVisibleAnimated(300, true);
        return "";
    }

    /**
     * The sub runs at once up to its first return. Every path through it completes with false.
     * When home is enabled, it also performs the home navigation before returning.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Order matters here. _listpanel must exist before the action bar takes it as its bottom bar.
     * The "xListData" layout must be loaded before _listdata is styled, because loading that
     * layout is what initialises _listdata.
     */
    public String _b4xpage_created(B4XViewWrapper _root1) throws Exception {
        _cachedpropiedad = main._layoutsuffix;
        _propertyid = main._language;
        _pageview = _root1;
        _root1.setColor(col._getoverlaycolor(ba));
        _listpanel = xc._createpanel(ba, _pageview);
        // The overlay and the bottom sheet both attach to the page root. The sheet's "clsBottom"
        // prefix is the event name that ResumableSub_helpWindow waits on.
        _loadingoverlay._initialize(ba, this, "", _pageview);
        _bottomconfirm._initialize(ba, this, "clsBottom", _pageview);
        _actionbar._initialize(ba, this, "actionBar");
        // The title starts empty. _listdata_scrollchanged sets it once the list scrolls.
        _actionbar._settitle("");
        _actionbar._sethomeenabled(true);
        _actionbar._setbottombar(_listpanel);
        _actionbar._getpanel().setTop(0);
        _actionbar._getpanel().setColor(col._getoverlaycolor(ba));
        _listpanel.LoadLayout("xListData", ba);
        _listdata._asview().setColor(col._getoverlaycolor(ba));
        // Zero offsets let the list fill the panel from top to bottom.
        xc._setlisttop(ba, _listdata, 0);
        xc._setlistbottom(ba, _listdata, 0);
        // Fills the list now that the layout has initialised _listdata. Before this point
        // _initstart does nothing.
        _initstart();
        return "";
    }

    /**
     * The guard covers calls that arrive before _b4xpage_created has stored a root view.
     */
    public String _b4xpage_invisible() throws Exception {
        if (_pageview.IsInitialized()) {
            _pageview.setVisible(false);
            _pageview.setColor(col._getoverlaycolor(ba));
        }
        return "";
    }

    /**
     * Creates empty wrapper objects and clears both snapshot strings. _initialize and
     * _b4xpage_created fill those strings right after.
     */
    public String _class_globals() throws Exception {
        _pageview = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _contentpanel = new B4XViewWrapper();
        _actionbar = new clsactionbar();
        _listdata = new customlistview();
        _cachedpropiedad = "";
        _propertyid = "";
        _bottomconfirm = new clsbottomconfirm();
        _listpanel = new B4XViewWrapper();
        _loadingoverlay = new clspd();
        return "";
    }

    /**
     * Returns as soon as the sub first yields, at its zero-length sleep. The caller does not wait
     * for the user's choice in the sheet.
     */
    public void _helpwindow() throws Exception {
        new ResumableSub_helpWindow(this).resume(ba, null);
    }

    /**
     * Acts only while home is enabled. If the bottom sheet is open, the first press just hides it.
     * Otherwise the main page is told it is invisible and is then shown.
     */
    public String _home_click() throws Exception {
        if (_actionbar._gethomeenabled()) {
            if (_bottomconfirm._getvisible()) {
                _bottomconfirm._hide();
            } else {
                Common.CallSubNew(ba, b4xpages._mainpage(ba), "B4XPage_Invisible");
                xc._showpage(ba, "MainPage");
            }
        }
        return "";
    }

    /**
     * The argument is ignored. Any call simply rebuilds the list rows.
     */
    public String _initconfig_click(Object _value) throws Exception {
        _initstart();
        return "";
    }

    /**
     * innerInitialize runs first because it resets the snapshot strings to "". They are then set
     * from main's current values.
     */
    public Object _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
        _cachedpropiedad = main._layoutsuffix;
        _propertyid = main._language;
        // This sets a duration on the shared page manager, so every page transition becomes
        // instant, not only this page's transitions.
        b4xpages._getmanager(this.ba)._transitionanimationduration = 0;
        return this;
    }

    /**
     * Does nothing until the layout has initialised _listdata. It then adds rows in a fixed order:
     * header, spacer, utility title, four utility items, divider, config title, five config items,
     * and a closing divider.
     */
    public String _initstart() throws Exception {
        if (_listdata.IsInitialized()) {
            _listdata._clear();
            // header: icon, phone name and "edit profile" link
            B4XViewWrapper _header_lay = B4XViewWrapper.XUI.CreatePanel(ba, "");
            xuilabel _icon = new xuilabel();
            _icon._initialize(ba, this, "",
                    Common.createMap(new Object[]{"Text", xc._geticonstring(ba, 983049), "Font",
                    xc._createlargefont(ba, (float) (xc._baseunit * 1.7)), "TextColor", col._getfocuscolor(ba),
                    "Padding", Common.DipToCurrent(3)}));
            // The icon is placed 15 dip from the left and 5 dip from the top, at its own measured
            // size.
            _header_lay.AddView((View) _icon._getview().getObject(), Common.DipToCurrent(15), Common.DipToCurrent(5),
                    _icon._getwidth(), _icon._getheight());
            int _headerwidth = xc._percentwidth(ba, 100.0);
            int _lblheight = _icon._getheight();
            // The header height is the icon height plus 10 dip, which leaves 5 dip of space above
            // and below the icon.
            _header_lay.SetLayoutAnimated(0, 0, 0, _headerwidth, Common.DipToCurrent(10) + _lblheight);
            xuilabel _movilnamelabel = new xuilabel();
            _movilnamelabel._initialize(ba, this, "",
                    Common.createMap(new Object[]{"Text",
                    xc._formattitle(ba, BA.ObjectToString(main._uihelper._getvalue("movil"))),
                    "Font", xc._createfont(ba, xc._smallunit), "TextColor", col._getcontrasttextcolor(ba),
                    "Padding", 0}));
            View _movilnameview = (View) _movilnamelabel._getview().getObject();
            int _namleft = _icon._getright() + Common.DipToCurrent(5);
            double _iconheight = _icon._getheight();
            double _nameheight = _movilnamelabel._getheight();
            double _offset = Common.DipToCurrent(5);
            // The name's top is iconHeight/2 - nameHeight + 5 dip, so its bottom edge sits 5 dip
            // below the icon's middle. For example, icon 60, name 20 and 5 dip give a top of 15
            // and a bottom of 35.
            _header_lay.AddView(_movilnameview, _namleft, (int) (_iconheight / 2.0 - _nameheight + _offset),
                    _movilnamelabel._getwidth(), _movilnamelabel._getheight());
            xuilabel _titlelabel = new xuilabel();
            // The "ACCOUNT" event name sends taps on this label to _account_click. The three
            // leading spaces indent the text.
            _titlelabel._initialize(ba, this, "ACCOUNT",
                    Common.createMap(new Object[]{"Text", "   " + xc._translate(ba, "TAG.EDITPROFILE"),
                    "Font", xc._createtitlefont(ba, xc._mediumunit), "TextColor", col._getlinkcolor(ba),
                    "Padding", 0}));
            // The link is placed directly under the name, because its top is the name label's
            // bottom, and it shares the name's left edge.
            _header_lay.AddView((View) _titlelabel._getview().getObject(), _icon._getright() + Common.DipToCurrent(5),
                    _movilnamelabel._getbottom(), _titlelabel._getwidth(), _titlelabel._getheight());
            _listdata._add(_header_lay, "");
            // A 15 dip spacer in the focus colour separates the header from the first section.
            _listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    xc._createspacer(ba, Common.DipToCurrent(15), col._getfocuscolor(ba)).getObject()), "");
            xuilabel _lblmenu1 = new xuilabel();
            _lblmenu1._initialize(ba, this, "",
                    Common.createMap(new Object[]{"Text", xc._translate(ba, "MENU.UTIL"), "Font",
                    xc._createfont(ba, xc._mediumunit), "TextColor", col._getcontrasttextcolor(ba), "Padding", 0}));
            B4XViewWrapper _panel1 = B4XViewWrapper.XUI.CreatePanel(ba, "");
            _panel1.AddView((View) _lblmenu1._getview().getObject(), Common.DipToCurrent(15), 0, _lblmenu1._getwidth(),
                    _lblmenu1._getheight());
            // The section title panel is full width and exactly as tall as its label.
            _panel1.SetLayoutAnimated(0, 0, 0, xc._percentwidth(ba, 100.0), _lblmenu1._getheight());
            _listdata._add(_panel1, "");
            // Each entry holds the tag that _menuitem_click matches on, a title passed through
            // xc._translate, and an empty settings string.
            List _menulist = new List();
            _menulist.Initialize();
            _menulist.Add(Common.createMap(new Object[]{"tag", "ADD", "title", "MENU.ADDACCESS", "settings", ""}).getObject());
            _menulist.Add(Common.createMap(new Object[]{"tag", "INVITATIONS", "title", "MENU.INVITATIONS", "settings", ""})
                    .getObject());
            _menulist.Add(Common.createMap(new Object[]{"tag", "NOTIFICATIONS", "title", "AUX.NOTIFICATIONS", "settings", ""})
                    .getObject());
            _menulist.Add(Common.createMap(new Object[]{"tag", "M5HOME", "title", "ExampleApp Home", "settings", ""})
                    .getObject());
            // The inclusive upper bound of size-1 visits each entry once. An empty list would add
            // no items.
            int _limit = _menulist.getSize() - 1;
            for (int _i = 0; _i <= _limit; _i++) {
                Map _tmap1 = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _menulist.Get(_i));
                clsmenuitem _item = new clsmenuitem();
                // Every item uses the "menuItem" event prefix, so its taps all reach
                // _menuitem_click.
                _item._initialize(ba, this, "menuItem");
                _item._settitle(xc._translate(ba, BA.ObjectToString(_tmap1.Get("title"))));
                _item._setsettings(BA.ObjectToString(_tmap1.Get("settings")));
                _item._settag(_tmap1.Get("tag"));
                // _build runs after all the setters. The label is recoloured only after that, once
                // _getlabel can return the built label.
                _item._build();
                _item._getlabel().setTextColor(col._getmutedtextcolor(ba));
                _listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                        _item._aspanel().getObject()), "");
            }
            _listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    xc._createdivider(ba, Common.DipToCurrent(25)).getObject()), "");
            xuilabel _lblconfig = new xuilabel();
            _lblconfig._initialize(ba, this, "",
                    Common.createMap(new Object[]{"Text", xc._translate(ba, "MENU.CONFIG"), "Font",
                    xc._createfont(ba, xc._mediumunit), "TextColor", col._getcontrasttextcolor(ba), "Padding", 0}));
            B4XViewWrapper _panel3 = B4XViewWrapper.XUI.CreatePanel(ba, "");
            _panel3.AddView((View) _lblconfig._getview().getObject(), Common.DipToCurrent(15), 0, _lblconfig._getwidth(),
                    _lblconfig._getheight());
            _panel3.SetLayoutAnimated(0, 0, 0, xc._percentwidth(ba, 100.0), _lblconfig._getheight());
            _listdata._add(_panel3, "");
            // Stores false when no value exists, so the DISABLEWIFI case in
            // ResumableSub_menuItem_Click always has a stored value to negate.
            if (main._uihelper._getvalue("disableWifi") == null) {
                main._uihelper._setsetting("disableWifi", false);
            }
            // The config group is built with the same steps as the utility group above.
            List _otherlist = new List();
            _otherlist.Initialize();
            _otherlist.Add(Common.createMap(new Object[]{"tag", "BLACKLIST", "title", "BLACKLIST.TITLE", "settings", ""})
                    .getObject());
            _otherlist.Add(Common.createMap(new Object[]{"tag", "RELOAD", "title", "MENU.RELOAD", "settings", ""})
                    .getObject());
            _otherlist.Add(Common.createMap(new Object[]{"tag", "HELP", "title", "MENU.HELP", "settings", ""}).getObject());
            _otherlist.Add(Common.createMap(new Object[]{"tag", "SHARE", "title", "MENU.SHARE", "settings", ""}).getObject());
            _otherlist.Add(Common.createMap(new Object[]{"tag", "LOG", "title", "MENU.LOGS", "settings", ""}).getObject());
            int _otherlimit = _otherlist.getSize() - 1;
            for (int _i = 0; _i <= _otherlimit; _i++) {
                Map _tmap_other = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _otherlist.Get(_i));
                clsmenuitem _item_other = new clsmenuitem();
                _item_other._initialize(ba, this, "menuItem");
                _item_other._settitle(xc._translate(ba, BA.ObjectToString(_tmap_other.Get("title"))));
                _item_other._setsettings(BA.ObjectToString(_tmap_other.Get("settings")));
                _item_other._settag(_tmap_other.Get("tag"));
                _item_other._build();
                _item_other._getlabel().setTextColor(col._getmutedtextcolor(ba));
                _listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                        _item_other._aspanel().getObject()), "");
            }
            PanelWrapper _blankarea = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                    (ViewGroup) B4XViewWrapper.XUI.CreatePanel(ba, "").getObject());
            _blankarea.setColor(Common.Colors.Transparent);
            _blankarea.setHeight(Common.DipToCurrent(140));
            // The final 50 dip divider leaves room after the last item.
            _listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    xc._createdivider(ba, Common.DipToCurrent(50)).getObject()), "");
        }
        return "";
    }

    /**
     * The size check keeps _getpanel(0) from being called on an empty list.
     */
    public String _listdata_scrollchanged(int _position) throws Exception {
        if (_listdata._getsize() > 0) {
            // show the phone name once the header has scrolled out of view
            if (_position > _listdata._getpanel(0).getHeight()) {
                _actionbar._settitle(xc._formattitle(ba, BA.ObjectToString(main._uihelper._getvalue("movil"))));
            } else {
                _actionbar._settitle(xc._translate(ba, "AUX.USERMENU"));
            }
        }
        return "";
    }

    /**
     * Starts the dispatcher and returns at its first wait. The value is matched against the tags
     * set in _initstart.
     */
    public void _menuitem_click(String _value) throws Exception {
        new ResumableSub_menuItem_Click(this, _value).resume(ba, null);
    }

    /**
     * Rebuilds the whole page, but only after a root view has been stored.
     */
    public String _onrefresh() throws Exception {
        if (_pageview.IsInitialized()) {
            _b4xpage_created(_pageview);
        }
        return "";
    }

    public String _remote_updatelocalcounters() throws Exception {
        return "";
    }

    /**
     * Stores the sender first so handlers can read it. It then matches the five upper-case names
     * listed. Any other name returns SubNotFound, which leaves the lookup to the framework.
     */
    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(sub, "B4XPAGE_APPEAR")) {
            return _b4xpage_appear();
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
        if (BA.fastSubCompare(sub, "INITSTART")) {
            return _initstart();
        }
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * This empty body gives the clsbottom_btnclick event a target. The waiting help sheet receives
     * the clicked value through its result array.
     */
    public void _clsbottom_btnclick(Object _value) throws Exception {}

    /**
     * Matches the "complete" event awaited by the about dialog in ResumableSub_menuItem_Click.
     */
    public void _complete(int _rx) throws Exception {}

    /**
     * Matches the "jobdone" event awaited by the reload request in ResumableSub_menuItem_Click.
     */
    public void _jobdone(httpjob _j) throws Exception {}

    /**
     * A state machine for the close request. Each pass of the loop switches on state until a case
     * returns.
     */
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        usermenu parent;

        public ResumableSub_B4XPage_CloseRequest(usermenu parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        this.state = 1;
                        continue;
                    case 1:
                        this.state = 4;
                        // State 4, the plain return, is the default. The home-enabled check moves
                        // the sub to state 3 instead.
                        if (parent._actionbar._gethomeenabled()) {
                            this.state = 3;
                        }
                        continue;
                    case 3:
                        this.state = 4;
                        // Performs the home navigation, then answers false just as state 4 does.
                        parent._home_click();
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    case 4:
                        this.state = -1;
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * The help sheet. It builds a bottom sheet with an e-mail button, plus a WhatsApp button when
     * the stored "whatsapp" flag is "OK". It shows the sheet after a zero-length sleep, waits for
     * the button click, and then starts the matching intent.
     */
    public static class ResumableSub_helpWindow extends BA.ResumableSub {
        String _txtwhatsapp = "";
        Object _value = null;
        IntentWrapper _intent1 = null;
        Phone.Email _e = null;
        usermenu parent;

        public ResumableSub_helpWindow(usermenu parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _txtwhatsapp = "";
                        continue;
                    case 1:
                        state = 4;
                        // The flag must equal "OK" exactly for the extra support text, and so the
                        // WhatsApp button, to be added.
                        if (main._uihelper._getvalue("whatsapp").equals("OK")) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        _txtwhatsapp = ". " + xc._translate(ba, "MODAL.SUPPORTWA");
                        continue;
                    case 4:
                        state = 7;
                        // The old sheet panel is detached before re-initialising, so opening help
                        // again does not leave an earlier panel on the page.
                        if (parent._bottomconfirm.IsInitialized()) {
                            state = 6;
                        }
                        continue;
                    case 6:
                        state = 7;
                        parent._bottomconfirm._basepanel.RemoveViewFromParent();
                        continue;
                    case 7:
                        state = 8;
                        parent._bottomconfirm._initialize(ba, parent, "clsBottom", parent._pageview);
                        // The title puts inline icon markup before the translated help heading.
                        parent._bottomconfirm._title = "[MaterialIcons=0xE311 Vertical=6/] "
                                + xc._translate(ba, "MENU.HELP");
                        // SmartStringFormatter with an empty format gives the translated text as a
                        // plain string.
                        parent._bottomconfirm._message = ""
                                + Common.SmartStringFormatter("", xc._translate(ba, "MODAL.SUPPORT"));
                        // The "MAIL" value added here is what state 18 compares against after the
                        // click.
                        parent._bottomconfirm._buttons.Add(Common.createMap(new Object[]{"btnType",
                                parent._bottomconfirm._btn_info, "title", "EMail", "value", "MAIL"}).getObject());
                        continue;
                    case 8:
                        // the WhatsApp option (state 10) is added only when its support text was set
                        state = 11;
                        if (!_txtwhatsapp.equals("")) {
                            state = 10;
                        }
                        continue;
                    case 10:
                        state = 11;
                        parent._bottomconfirm._buttons.Add(Common.createMap(new Object[]{"btnType",
                                parent._bottomconfirm._btn_success, "title", "WhatsApp", "value", "WHATSAPP"})
                                .getObject());
                        continue;
                    case 11:
                        state = 12;
                        parent._bottomconfirm._build();
                        // Yields once after _build and resumes at state 23. The state of 12 set
                        // above is reached only after the button wait completes.
                        Common.Sleep(ba, this, 0);
                        state = 23;
                        return;
                    case 12:
                        state = 22;
                        // Any result that is not a String, including null, skips both actions and
                        // ends the sub.
                        if (_value instanceof String) {
                            state = 14;
                        }
                        continue;
                    case 14:
                        state = 15;
                        continue;
                    case 15:
                        state = 18;
                        // "WHATSAPP" is the value of the optional button added in state 10.
                        if (_value.equals("WHATSAPP")) {
                            state = 17;
                        }
                        continue;
                    case 17:
                        state = 18;
                        (_intent1 = new IntentWrapper()).Initialize("android.intent.action.VIEW",
                                "https://api.whatsapp.com/send?phone=00000000000&text=");
                        Common.StartActivity(ba, _intent1.getObject());
                        continue;
                    case 18:
                        state = 21;
                        if (_value.equals("MAIL")) {
                            state = 20;
                        }
                        continue;
                    case 20:
                        state = 21;
                        (_e = new Phone.Email()).To.Add("support@exampleapp.example");
                        // The subject is the translated subject, then " +", then the stored
                        // "movil" value. For example, a value of "123" gives "<subject> +123".
                        _e.Subject = xc._translate(ba, "MODAL.SUPPORTSUBJECT") + " +"
                                + BA.ObjectToString(main._uihelper._getvalue("movil"));
                        _e.Body = "";
                        Common.StartActivity(ba, _e.GetIntent());
                        continue;
                    case 21:
                        state = 22;
                        continue;
                    case 22:
                        state = -1;
                        continue;
                    case 23:
                        state = 12;
                        // Shows the sheet and suspends until clsbottom_btnclick fires. State 24
                        // then stores the first event argument in _value and goes back to state
                        // 12.
                        parent._bottomconfirm._show();
                        Common.WaitFor("clsbottom_btnclick", ba, this, null);
                        state = 24;
                        return;
                    case 24:
                        state = 12;
                        _value = result[0];
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Dispatches a menu tap. switchObjectToInt gives the index of _value among the fifteen names,
     * and each index jumps to its own state. For example, "RELOAD", at index 8, goes to state 19.
     * A name not in the list falls through to state 48 and ends.
     */
    public static class ResumableSub_menuItem_Click extends BA.ResumableSub {
        httpjob _joblocal = null;
        Map _oresuts = null;
        Map _map1 = null;
        b4xdialog _dialog = null;
        String _about = "";
        Common.ResumableSubWrapper _rs = null;
        int _rx = 0;
        IntentWrapper _i = null;
        usermenu parent;
        String _value;

        public ResumableSub_menuItem_Click(usermenu parent, String _value) {
            this.parent = parent;
            this._value = _value;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    switch (state) {
                        case -1:
                            return;
                        case 0:
                            state = 1;
                            continue;
                        case 1:
                            state = 48;
                            switch (BA.switchObjectToInt(_value, "DISABLEWIFI", "INVITATIONS", "NOTIFICATIONS", "LOG",
                                    "ELOCK", "ADMIN", "THEME", "ACCOUNT", "RELOAD", "ABOUT", "BLACKLIST", "HELP",
                                    "SHARE", "ADD", "M5HOME")) {
                                case 0:
                                    state = 3;
                                    continue;
                                case 1:
                                    state = 5;
                                    continue;
                                case 2:
                                    state = 7;
                                    continue;
                                case 3:
                                    state = 9;
                                    continue;
                                case 4:
                                    state = 11;
                                    continue;
                                case 5:
                                    state = 13;
                                    continue;
                                case 6:
                                    state = 15;
                                    continue;
                                case 7:
                                    state = 17;
                                    continue;
                                case 8:
                                    state = 19;
                                    continue;
                                case 9:
                                    state = 37;
                                    continue;
                                case 10:
                                    state = 39;
                                    continue;
                                case 11:
                                    state = 41;
                                    continue;
                                case 12:
                                    state = 43;
                                    continue;
                                case 13:
                                    state = 45;
                                    continue;
                                case 14:
                                    state = 47;
                                    continue;
                                default:
                                    continue;
                            }
                        case 3:
                            state = 48;
                            // Negates the stored disableWifi flag, rebuilds this list so the item
                            // reflects it, and then shows the notifications page.
                            main._uihelper._setsetting("disableWifi",
                                    Common.Not(BA.ObjectToBoolean(main._uihelper._getvalue("disableWifi"))));
                            parent._initstart();
                            Common.CallSubNew(ba, b4xpages._getpage(ba, "pUserNotifications"), "B4XPage_Invisible");
                            xc._showpage(ba, "pUserNotifications");
                            continue;
                        case 5:
                            state = 48;
                            // Opens the page, marks it invisible, then shows it through
                            // xc._showpage. Most of the page-opening cases below use this same
                            // sequence.
                            b4xpages._mainpage(ba)._openpage("pUserInvitations");
                            Common.CallSubNew(ba, b4xpages._getpage(ba, "pUserInvitations"), "B4XPage_Invisible");
                            xc._showpage(ba, "pUserInvitations");
                            continue;
                        case 7:
                            state = 48;
                            b4xpages._mainpage(ba)._openpage("pUserNotifications");
                            Common.CallSubNew(ba, b4xpages._getpage(ba, "pUserNotifications"), "B4XPage_Invisible");
                            xc._showpage(ba, "pUserNotifications");
                            continue;
                        case 9:
                            state = 48;
                            b4xpages._mainpage(ba)._openpage("pUserLogs");
                            // Here the page object is reached through a main-page field and hidden
                            // directly, without CallSubNew.
                            b4xpages._mainpage(ba).userLogs._b4xpage_invisible();
                            xc._showpage(ba, "pUserLogs");
                            continue;
                        case 11:
                            state = 48;
                            b4xpages._mainpage(ba)._openpage("pUserELOCK");
                            b4xpages._mainpage(ba).userElock._b4xpage_invisible();
                            xc._showpage(ba, "pUserELOCK");
                            continue;
                        case 13:
                            state = 48;
                            b4xpages._mainpage(ba)._openpage("pAdminMenu");
                            b4xpages._mainpage(ba).adminMenu._b4xpage_invisible();
                            xc._showpage(ba, "pAdminMenu");
                            continue;
                        case 15:
                            state = 48;
                            // Clears the session, then returns to the main page.
                            xc._clearsession(ba);
                            xc._showpage(ba, "MainPage");
                            continue;
                        case 17:
                            state = 48;
                            b4xpages._mainpage(ba)._openpage("pUserMenuConfig");
                            b4xpages._mainpage(ba).userMenuConfig._b4xpage_invisible();
                            xc._showpage(ba, "pUserMenuConfig");
                            continue;
                        case 19:
                            state = 20;
                            // The overlay stays up until state 35 hides it, whichever path the
                            // request takes.
                            parent._loadingoverlay._show("Relistando...");
                            continue;
                        case 20:
                            state = 35;
                            // Setting catchState to 34 makes any exception thrown in states 22 to
                            // 32 continue at state 34 instead of leaving the sub. State 20 sets
                            // state to 35 and then replaces it with 22 in the next statement.
                            catchState = 34;
                            state = 22;
                            continue;
                        case 22:
                            state = 23;
                            catchState = 34;
                            (_joblocal = new httpjob())._initialize(ba, "", parent);
                            _oresuts = new Map();
                            _oresuts = Common.createMap(new Object[]{"idPropiedadAdmin", xc._getpropertyid(ba)});
                            (_joblocal = xc._createjob(ba, "/users/user/login", _joblocal, _oresuts))._getrequest()
                                    .SetHeader("User-Agent",
                                    "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
                            _joblocal._getrequest().setTimeout(10000);
                            Common.WaitFor("jobdone", ba, this, _joblocal);
                            // The sub resumes at state 49 with the finished job in result[0].
                            state = 49;
                            return;
                        case 23:
                            state = 32;
                            // A failed job skips parsing and goes straight to the release in state
                            // 32.
                            if (_joblocal._success) {
                                state = 25;
                            }
                            continue;
                        case 25:
                            state = 26;
                            _map1 = new Map();
                            _map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(
                                    new JSONParser.JSONConverter(), _joblocal._getstring())).ToMap();
                            continue;
                        case 26:
                            state = 31;
                            // codeLogin -2 is checked first and wins. For example,
                            // {"codeLogin":-2,"code":0} only schedules unLog. Otherwise code 0
                            // saves the login data. Any other code changes nothing.
                            if ((int) BA.ObjectToNumber(_map1.Get("codeLogin")) == -2) {
                                state = 28;
                                continue;
                            }
                            if ((int) BA.ObjectToNumber(_map1.Get("code")) == 0) {
                                state = 30;
                            }
                            continue;
                        case 28:
                            state = 31;
                            // CallSubDelayed queues unLog rather than calling it inside this
                            // request handling.
                            Common.CallSubDelayed(ba, main.getObject(), "unLog");
                            continue;
                        case 30:
                            state = 31;
                            xc._savelogindata(ba, _map1);
                            continue;
                        case 31:
                            state = 32;
                            continue;
                        case 32:
                            state = 35;
                            // Releases the job on the normal path. The catch path in state 34 does
                            // its own release.
                            _joblocal._release();
                            continue;
                        case 34:
                            state = 35;
                            catchState = 0;
                            // Logs the stored exception, and releases the job only if it was
                            // assigned before the failure.
                            xc._logerror(ba, BA.ObjectToString(Common.LastException(ba)));
                            if (_joblocal != null) {
                                _joblocal._release();
                            }
                            continue;
                        case 35:
                            state = 48;
                            catchState = 0;
                            // Runs after both success and failure. It queues the main page's
                            // rebuild, hides the overlay, and shows the main page.
                            Common.CallSubDelayed(ba, b4xpages._mainpage(ba), "reB4XPage_Created");
                            parent._loadingoverlay._hide();
                            xc._showpage(ba, "MainPage");
                            continue;
                        case 37:
                            state = 48;
                            // The about dialog shows the version name, the version code and
                            // main._publishdate, each on its own line under a translated label.
                            parent._xui = new B4XViewWrapper.XUI();
                            (_dialog = new b4xdialog())._initialize(ba, parent._pageview);
                            _dialog = xc._createdialog(ba, _dialog,
                                    xc._translate(ba, "MENU.ABOUT") + " exampleapp.example");
                            _about = "\n" + xc._translate(ba, "TAG.VERSION") + " " + xc._getversionname(ba) + "\n"
                                    + xc._translate(ba, "TAG.COMPILE") + " " + BA.NumberToString(xc._getversioncode(ba))
                                    + "\n\n" + xc._translate(ba, "TAG.PUBLISH") + " " + main._publishdate;
                            _rs = new Common.ResumableSubWrapper();
                            B4XViewWrapper _content = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new B4XViewWrapper(), xc._createtextview(ba, _about).getObject());
                            // Only the third text is non-empty, so the dialog shows a single close
                            // button with upper-cased text.
                            _rs = _dialog._showcustom(_content, "", "",
                                    xc._translate(ba, "BTN.CLOSE").toUpperCase());
                            xc._showdialog(ba, _dialog);
                            // The nav bar colour is set right after the dialog is shown. setNavBar
                            // is queued only after the dialog completes, in state 50.
                            Common.CallSubNew(ba, main.getObject(), "setNavBarClr");
                            Common.WaitFor("complete", ba, this, _rs);
                            state = 50;
                            return;
                        case 39:
                            state = 48;
                            b4xpages._mainpage(ba)._openpage("pUserBlackLists");
                            Common.CallSubNew(ba, b4xpages._getpage(ba, "pUserBlackLists"), "B4XPage_Invisible");
                            xc._showpage(ba, "pUserBlackLists");
                            continue;
                        case 41:
                            state = 48;
                            parent._helpwindow();
                            continue;
                        case 43:
                            state = 48;
                            (_i = new IntentWrapper()).Initialize("android.intent.action.SEND", "");
                            _i.SetType("text/plain");
                            _i.PutExtra("android.intent.extra.TEXT",
                                    xc._translate(ba, "TAG.SHARE") + "\nhttps://exampleapp.example");
                            _i.PutExtra("android.intent.extra.SUBJECT", xc._translate(ba, "TAG.SHARE"));
                            Common.StartActivity(ba, _i.getObject());
                            continue;
                        case 45: {
                            state = 48;
                            b4xpages._mainpage(ba)._openpage("pUserAdd");
                            Common.CallSubNew(ba, b4xpages._getpage(ba, "pUserAdd"), "B4XPage_Invisible");
                            xc._showpage(ba, "pUserAdd");
                            b4xpagesmanager _manager = b4xpages._getmanager(ba);
                            b4xpagesmanager._b4xpageinfo _toppage = b4xpages._getmanager(ba)._gettoppage();
                            // After the page is shown, Remote_Reset is raised on whatever page the
                            // manager now reports as top, with no arguments.
                            _manager._raiseevent(_toppage, "Remote_Reset", (Object[]) Common.Null);
                            continue;
                        }
                        case 47: {
                            state = 48;
                            b4xpages._mainpage(ba)._openpage("pUserBLE");
                            Common.CallSubNew(ba, b4xpages._getpage(ba, "pUserBLE"), "B4XPage_Invisible");
                            xc._showpage(ba, "pUserBLE");
                            b4xpagesmanager _manager = b4xpages._getmanager(ba);
                            b4xpagesmanager._b4xpageinfo _toppage = b4xpages._getmanager(ba)._gettoppage();
                            _manager._raiseevent(_toppage, "Remote_Reset", (Object[]) Common.Null);
                            continue;
                        }
                        // Every branch ends here, and state -1 then returns.
                        case 48:
                            state = -1;
                            continue;
                        case 49:
                            state = 23;
                            _joblocal = (httpjob) result[0];
                            // the main page's red banner shows while the server can't be reached
                            b4xpages._mainpage(ba).showNoInternet(!_joblocal._success);
                            continue;
                        case 50:
                            state = 48;
                            // Holds the dialog's result code. Only the navigation bar call follows
                            // it.
                            _rx = (Integer) result[0];
                            Common.CallSubDelayed(ba, main.getObject(), "setNavBar");
                            continue;
                        default:
                            continue;
                    }
                } catch (Exception e) {
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }
}
