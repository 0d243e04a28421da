/*
 * Shows one invitation as a B4XPages page and handles what can be done from it: deleting the
 * invitation or one guest, sharing its link, listing its logs, opening a guest's accesses and
 * picking start and end times. A caller hands in the invitation through SETMAP (_setinvitation),
 * which fills _arguments. B4XPage_Appear then runs detailStart, which stores that map in
 * _invitationdata under "invitation", fills _listdata and, for received invitations, keeps each
 * access card in _accesscards. The tag on the list's view (INVITATION, LOGS or USER) records which
 * sub view is showing, and _home_click uses it to step back. Each longer action is a
 * BA.ResumableSub state machine that returns at every Sleep or WaitFor and continues when the
 * runtime resumes it with the awaited event's values.
 */
package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.JSONParser;
import android.view.View;
import anywheresoftware.b4a.keywords.constants.Colors;

/**
 * _initialize must run before anything else, because it creates `ba`. callSub is how the runtime
 * reaches the subs raised by name.
 */
public class userinvitationsdetail extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so the sub table that the first instance loads through loadHtSubs is reused by every
     * later instance's BA.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // `ba` is null only on an instance's first call, so the BA and the sub table are set up
        // once per instance.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "cl.sellara.android.userinvitationsdetail");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // In shell mode class_globals is invoked by reflection with a null argument; otherwise it
        // is raised as an event. Either way the fields exist before _initialize goes on.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", cl.sellara.android.userinvitationsdetail.class).invoke(this, new Object[] {null});
        } else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    public B4XViewWrapper root = null;
    /**
     * The current invitation map. detailStart, _pacceso and the resumable subs read keys such as
     * direction, hasStarted, hasEnded, guests and passCode from it, and _user_click adds the
     * chosen guest under "user".
     */
    public Map _arguments = null;
    /**
     * Access cards of a received invitation, keyed "A" plus idAcceso. _home_click scans them for
     * an open confirm sheet and _remote_updatedistances forwards to each of them.
     */
    public Map _accesscards = null;
    /**
     * Row that shows the time picked in the end picker.
     */
    public clsmenuitem endMenuItem = null;
    /**
     * Row that shows the time picked in the start picker.
     */
    public clsmenuitem _menuitem = null;

    /**
     * Creates every wrapper field. Only _invitationdata is initialized here, so _arguments and
     * _accesscards stay uninitialized until _setinvitation and _initialize run.
     */
    public String _class_globals() throws Exception {
        root = new B4XViewWrapper();
        _actionbar = new clsactionbar();
        _listdata = new customlistview();
        _invitationdata = new Map();
        _invitationdata.Initialize();
        _bottomconfirm = new clsbottomconfirm();
        _arguments = new Map();
        _accesscards = new Map();
        datePicker = new clsbottomdatepicker();
        _loadingoverlay = new clspd();
        endMenuItem = new clsmenuitem();
        _menuitem = new clsmenuitem();
        return "";
    }

    /**
     * Builds the page's frame in order: background, action bar with back visible, the xListData
     * layout, then xc._setlisttop with the bar's height, and finally the loading overlay and the
     * confirm sheet with root as their parent. _b4xpage_appear and _reload call it again after
     * RemoveAllViews, so it runs once per rebuild and not only once per page.
     */
    public String _b4xpage_created(B4XViewWrapper _root) throws Exception {
        root = _root;
        root.setColor(col._backgroundcolor(ba));
        _actionbar._initialize(ba, this, "actionBar");
        _actionbar._setbackvisible(true);
        _actionbar._addtoparent(root);
        root.LoadLayout("xListData", ba);
        xc._setlisttop(ba, _listdata, _actionbar._getheight());
        _loadingoverlay._initialize(ba, this, "", root);
        // Event name clsBottom is the one that the WaitFor calls on clsbottom_btnclick in the
        // resumable subs listen for.
        _bottomconfirm._initialize(ba, this, "clsBottom", root);
        return "";
    }

    public String _b4xpage_appear() throws Exception {
        root.setColor(col._backgroundcolor(ba)); // in the theme it is shown in, as its rows are
        if (!_usertoken.equals(main._layoutsuffix) || !_userid.equals(main._language)) { // built again after a theme or language switch (its bar kept the old theme's colours)
            _usertoken = main._layoutsuffix;
            _userid = main._language;
            root.RemoveAllViews();
            _b4xpage_created(root);
        }
        // Without a non-empty invitation there is nothing to render, so a page shown before SETMAP
        // keeps only its frame.
        if (_arguments.IsInitialized() && _arguments.getSize() > 0) {
            _detailstart();
        }
        return "";
    }

    /**
     * Only hides root and does not remove it, so detailStart and _pacceso can fade the same root
     * back in later.
     */
    public String _b4xpage_invisible() throws Exception {
        if (root.IsInitialized()) {
            root.setVisible(false);
        }
        return "";
    }

    /**
     * The first resume runs synchronously inside this call. The wrapper that is returned lets
     * B4XPages wait for the boolean answer.
     */
    public Common.ResumableSubWrapper _b4xpage_closerequest() throws Exception {
        ResumableSub_B4XPage_CloseRequest rsub = new ResumableSub_B4XPage_CloseRequest(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Each call starts a fresh state machine. It runs synchronously until its first Sleep or
     * WaitFor and continues later from the message queue, so two quick calls run as two separate
     * machines.
     */
    public void _detailstart() throws Exception {
        new ResumableSub_detailStart(this).resume(ba, null);
    }

    public void _add_click() throws Exception {
        new ResumableSub_ADD_Click(this).resume(ba, null);
    }

    public void _delete_click() throws Exception {
        new ResumableSub_DELETE_Click(this).resume(ba, null);
    }

    public void _deleteuser_click() throws Exception {
        new ResumableSub_DELETEUSER_Click(this).resume(ba, null);
    }

    public void _clsendtime_click(Object _value) throws Exception {
        new ResumableSub_clsEndTime_Click(this, _value).resume(ba, null);
    }

    public void _clsstarttime_click(Object _value) throws Exception {
        new ResumableSub_clsStartTime_Click(this, _value).resume(ba, null);
    }

    public clsactionbar _actionbar = null;
    /**
     * The tag on its view names the sub view being shown: INVITATION from detailStart, LOGS from
     * _logs_click, USER from _pacceso.
     */
    public customlistview _listdata = null;
    /**
     * Snapshots of main._layoutsuffix and main._language taken in _initialize. _b4xpage_appear
     * compares them with the current values to decide whether to rebuild.
     */
    public String _usertoken = "";
    public String _userid = "";
    /**
     * Holds the current invitation under "invitation". detailStart puts _arguments' own map there,
     * and the logs, share and delete handlers read it back.
     */
    public Map _invitationdata = null;
    public clsbottomconfirm _bottomconfirm = null;

    /**
     * An IME with an empty event name is enough here, because only HideKeyboard is called on it.
     */
    public String _hidekeyboard() throws Exception {
        IME ime = new IME();
        ime.Initialize("");
        ime.HideKeyboard(ba);
        return "";
    }

    // Back navigation: closes the confirm sheet, leaves a sub view or leaves the page.
    public String _home_click() throws Exception {
        // Back does nothing unless the action bar has it enabled. The checks run in order: an open
        // confirm sheet closes first, then a card's permission word (camera, Bluetooth), then a sub view returns to the
        // detail, and only then is the page left.
        if (_actionbar._getbackenabled()) {
            clsbottomconfirm _cardconfirm = null; // an access card's open question (the guest's "open this access?") goes as the page's own
            // When several cards have their sheet open, the one met last in the loop is the one
            // closed.
            if (_accesscards.IsInitialized()) for (Object _c : _accesscards.getObject().values()) if (((clscardacceso) _c)._bottomconfirm._getvisible()) _cardconfirm = ((clscardacceso) _c)._bottomconfirm;
            // The page's own sheet is checked before any card's sheet.
            if (_bottomconfirm._getvisible()) {
                _bottomconfirm._hide();
            } else if (_cardconfirm != null) {
                _cardconfirm._hide();
            } else if (b4xpages._mainpage(ba)._permissionword != null) { // a card's permission word goes as its button does (Android asks next)
                b4xpages._mainpage(ba)._permissionword._close(-3);
            } else if (_listdata._asview().getTag().equals("LOGS")) {
                _detailstart();
            } else if (_listdata._asview().getTag().equals("USER")) {
                _detailstart();
            } else {
                // Any other tag, INVITATION included, leaves for pUserInvitations:
                // B4XPage_Invisible is raised on the manager, pUserInvitations is made the active
                // page and xc._openpage is called with that name.
                Common.CallSubNew(ba, b4xpages._getmanager(ba), "B4XPage_Invisible");
                b4xpages._getmanager(ba)
                        ._setactivepage("pUserInvitations");
                xc._openpage(ba, "pUserInvitations");
            }
        }
        return "";
    }

    /**
     * innerInitialize creates ba first. The layout suffix and language are then recorded for the
     * rebuild check in _b4xpage_appear. Setting _transitionanimationduration to 0 changes the
     * shared B4XPages manager, so every page's transition is affected, not just this one's.
     */
    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        _usertoken = main._layoutsuffix;
        _userid = main._language;
        b4xpages._getmanager(this.ba)._transitionanimationduration = 0;
        // Initialized here so that _home_click and _remote_updatedistances can go through it
        // before detailStart has run.
        _accesscards.Initialize();
        return this;
    }

    /**
     * Shows the invitation's logs in place of the detail. _arguments is replaced by the map under
     * "invitation", which detailStart stored from _arguments itself. When logsInvitation is
     * missing or empty, nothing on screen changes: the tag, the list and the title stay as they
     * were.
     */
    public String _logs_click() throws Exception {
        _arguments = new Map();
        if ((_arguments = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                (java.util.Map) _invitationdata.Get("invitation"))).IsInitialized()) {
            new List();
            List logs = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                    (java.util.List) _arguments.Get("logsInvitation"));
            if (logs.IsInitialized() && logs.getSize() > 0) {
                _listdata._asview().setTag("LOGS");
                _listdata._clear();
                _actionbar._settitle(xc._translate(ba,
                        "LOGS.TITLE"));
                int lastIndex = logs.getSize() - 1;
                for (int index = 0; index <= lastIndex; index++) {
                    xuicontent content = new xuicontent();
                    new Map();
                    Map entry = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) logs.Get(index));
                    // switchObjectToInt gives the position of the type among GUEST, ADMIN and
                    // HOST, or -1 when it is none of them. A HOST entry gives 2 and the xc string
                    // for TAG.HOST; an entry of any other type gets the literal fallback title.
                    int typeIndex = BA.switchObjectToInt(entry.Get("type"), "GUEST", "ADMIN", "HOST");
                    String title = typeIndex != 0
                            ? typeIndex != 1
                            ? typeIndex != 2 ? "UNKOWN" : xc._translate(ba, "TAG.HOST")
                            : "Administrador" : xc._translate(ba, "TAG.GUEST");
                    // Each row shows who acted as its title, the log text and the entry's datetime
                    // as its description.
                    content._initialize(ba, this, "",
                            Common.createMap(new Object[]{"Title", title, "Text", entry.Get("log"), "Description",
                            entry.Get("datetime")}));
                    _listdata._add(content._getview(),
                            "");
                }
            }
        }
        return "";
    }

    /**
     * Raised with the open result by the access cards that detailStart gave the pAcceso event
     * name.
     */
    public void _pacceso_result(boolean success, Map result) throws Exception {
        new ResumableSub_pAcceso_Result(this, success, result).resume(ba, null);
    }

    public String _pmaxguestcount() throws Exception {
        return "";
    }

    /**
     * Rebuilds only the frame. It does not call detailStart, so the list stays empty until appear
     * or another call fills it.
     */
    public String _reload() throws Exception {
        if (root.IsInitialized()) {
            root.RemoveAllViews();
            _b4xpage_created(root);
        }
        return "";
    }

    public String _remote_location(boolean enabled) throws Exception {
        // Raised with one argument, as the main page's handler takes it.
        Common.CallSubNew2(ba, b4xpages._mainpage(ba), "enableLocation", enabled);
        return "";
    }

    /**
     * Keys are taken as a list before the loop and each value is cast to clscardacceso. Only a
     * received invitation puts cards in the map, so for a sent one the loop does nothing.
     */
    public String _remote_updatedistances() throws Exception {
        if (_accesscards.IsInitialized()) {
            BA.IterableList keys = _accesscards.Keys();
            int size = keys.getSize();
            for (int index = 0; index < size; index++) {
                String key = BA.ObjectToString(keys.Get(index));
                ((clscardacceso) _accesscards.Get(key))
                        ._remote_updatedistances();
            }
        }
        return "";
    }

    /**
     * Re-running appear refreshes the page: it rebuilds after a theme or language change and
     * re-runs detailStart whenever an invitation is set.
     */
    public String _remote_updateuserinvitations() throws Exception {
        _b4xpage_appear();
        return "";
    }

    /**
     * _arguments ends up as whatever xc._copymap returns for the caller's map. Later additions
     * such as "user" go into that result.
     */
    public String _setinvitation(Map map)
            throws Exception {
        _arguments.Initialize();
        _arguments = xc._copymap(ba,
                map);
        return "";
    }

    /**
     * The shared text is the xc string for INVITATIONS.SHARE2, a blank line, then the url from
     * _arguments. This page is passed as the last argument of xc._share.
     */
    public String _share(String passCode) throws Exception {
        xc._share(ba, "invites.example",
                xc._translate(ba, "INVITATIONS.SHARE2") + "\n\n"
                + BA.ObjectToString(_arguments.Get("url")),
                this);
        return "";
    }

    public String _share_click() throws Exception {
        // _arguments is reloaded from _invitationdata before sharing, so _share reads the current
        // invitation's "url".
        _arguments = new Map();
        _share(BA.ObjectToString((_arguments = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                (java.util.Map) _invitationdata.Get("invitation"))).Get("passCode")));
        return "";
    }

    /**
     * Fires for the guest rows that detailStart builds with event name user. The value is expected
     * to be that guest's map.
     */
    public void _user_click(Object sender) throws Exception {
        new ResumableSub_user_Click(this, sender).resume(ba, null);
    }

    // Shows the guest's details and the list of their accesses.
    public String _pacceso(Map map)
            throws Exception {
        _actionbar._settitle(xc._translate(this.ba,
                "TAG.GUEST"));
        // The only possible menu entry is the DELETEUSER icon, whose tag shares its name with
        // _deleteuser_click. Once hasStarted is not 0 the menu stays empty.
        List menu = new List();
        menu.Initialize();
        if ((int) BA.ObjectToNumber(_arguments.Get("hasStarted"))
                == 0) {
            menu.Add(Common.createMap(new Object[]{"icon", xc._iconchar(this.ba, 985575), "font",
                    xc._getfont(this.ba, xc._iconfont), "tag", "DELETEUSER", "color", col._deletecolor(this.ba)})
                    .getObject());
        }
        BA.ObjectToNumber(_arguments.Get("hasEnded"));
        _actionbar._setmenu(menu);
        _listdata._clear();
        // Tag USER makes _home_click go back to the detail.
        _listdata._asview().setTag("USER");
        new contactsutils()._initialize(this.ba);
        xuicontent content = new xuicontent();
        // An empty invitado shows the xc string for TAG.NOTAVAILABLE. The description puts a fixed
        // label before the phone formatted by xc._formatphone.
        content._initialize(this.ba, this, "",
                Common.createMap(new Object[]{"Text",
                map.Get("invitado").equals("") ? xc._translate(this.ba, "TAG.NOTAVAILABLE")
                : map.Get("invitado"), "Title", xc._translate(this.ba, "TAG.GUEST"), "Description",
                "M\u00f3vil: " + xc._formatphone(this.ba, BA.ObjectToString(map.Get("invitadoMovil")))}));
        _listdata._add(content._getview(),
                "");
        _listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                xc._createspacer(this.ba, Common.DipToCurrent(25), col._backgroundcolor(this.ba)).getObject()),
                "");
        content._initialize(this.ba, this, "",
                Common.createMap(new Object[]{"Title", xc._translate(this.ba, "TAG.ACCESSES")}));
        _listdata._add(content._getview(),
                "");
        new List();
        // Each entry of map's "access" list becomes one disabled clsmenuitem. An access with a
        // non-empty fechaArribo shows its horaArribo and one icon; a pending one shows the
        // INVITATIONS.BTN-PENDING string and the other icon. An empty list gives lastIndex -1, so
        // only the headers appear.
        List accesses = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) map.Get("access"));
        int lastIndex = accesses.getSize() - 1;
        for (int index = 0; index <= lastIndex; index++) {
            new Map();
            Map access = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) accesses.Get(index));
            clsmenuitem menuItem = new clsmenuitem();
            menuItem._initialize(this.ba, this, "");
            menuItem._settext(BA.ObjectToString(access.Get("acceso")));
            menuItem._setdetail(BA.ObjectToString(!access.Get("fechaArribo")
                    .equals("") ? access.Get("horaArribo") : xc._translate(this.ba, "INVITATIONS.BTN-PENDING")));
            menuItem._setenabled(false);
            BA ba;
            int iconCode;
            if (!access.Get("fechaArribo").equals("")) {
                ba = this.ba;
                iconCode = 985563;
            } else {
                ba = this.ba;
                iconCode = 985494;
            }
            menuItem._seticon(BA.ObjectToString(xc._iconchar(ba,
                    iconCode)));
            menuItem._build();
            _listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    menuItem._asview().getObject()),
                    "");
        }
        // Root was hidden by _user_click, so the filled view fades in over 300 ms.
        root.SetVisibleAnimated(300, true);
        return "";
    }

    public Common __c = null;
    public main _main = null;
    public xc _helper = null;
    public b4xpages _pages = null;

    /**
     * Reloads _arguments from _invitationdata, as _share_click does, then builds the text from the
     * INVITATIONS.SHARE2 string, a blank line and the invitation's url, and hands it to xc.
     */
    public String _whatsapp_click() throws Exception {
        _arguments = new Map();
        _arguments = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                (java.util.Map) _invitationdata.Get("invitation"));
        String msg = xc._gettext(ba, "INVITATIONS.SHARE2") + "\n\n"
                + BA.ObjectToString(_arguments.Get("url"));
        xc._whatsapp_multiple(ba, msg);
        return "";
    }

    /**
     * Dispatch for subs raised by name. The sender is stored first so that it is available inside
     * the handler. SETMAP reaches _setinvitation, and a name not listed returns SubNotFound.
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
        if (BA.fastSubCompare(sub, "PMAXGUESTCOUNT")) {
            return _pmaxguestcount();
        }
        if (BA.fastSubCompare(sub, "SETMAP")) {
            return _setinvitation((Map) args[0]);
        }
        if (BA.fastSubCompare(sub, "SHARE")) {
            return _share((String) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * These handlers are empty. The resumable subs take the values of these events through
     * Common.WaitFor on the same lower-case names.
     */
    public void _clsbottom_btnclick(Object value) throws Exception {}

    public void _clsend_btnclick(boolean selected, long ticks) throws Exception {}

    public void _clsstart_btnclick(boolean selected, long ticks) throws Exception {}

    public void _complete(int result) throws Exception {}

    public void _jobdone(httpjob job) throws Exception {}

    // Collects the properties that can handle guests and opens the add page directly
    // for a single one, or lets the user pick one in the bottom confirm dialog.
    public static class ResumableSub_ADD_Click extends BA.ResumableSub {
        /**
         * Bounds of the two passes over _propiedades. The limit is the size minus one with step 1,
         * so an empty list runs no pass.
         */
        int limit27;
        int limit5;
        int step27;
        int step5;
        /**
         * Properties whose canHandleGuests is 1, collected by the first pass.
         */
        List _externalservices = null;
        List _propiedades = null;
        int _i = 0;
        Map _propiedad = null;
        Object _value = null;
        userinvitationsdetail parent;

        public ResumableSub_ADD_Click(userinvitationsdetail parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                {
                                    state = 1;
                                    (_externalservices = new List()).Initialize();
                                    _propiedades = new List();
                                    List list = new List();
                                    _propiedades = (List) AbsObjectWrapper.ConvertToWrapper(list,
                                            (java.util.List) main._userdata.Get("properties"));
                                    continue;
                                }
                            case 1:
                                state = 37;
                                // From here on an exception moves to state 36, which logs it
                                // through xc._logerror and ends the sub.
                                catchState = 36;
                                state = 3;
                                continue;
                            case 3:
                                state = 4;
                                catchState = 36;
                                continue;
                            case 4:
                                state = 11;
                                this.step5 = 1;
                                // Example: three properties give limit5 = 2, so passes run with _i
                                // at 0, 1 and 2. State 38 checks the bound and state 39 advances
                                // _i.
                                limit5 = _propiedades.getSize() - 1;
                                _i = 0;
                                state = 38;
                                continue;
                            case 6:
                                state = 7;
                                _propiedad = new Map();
                                _propiedad = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _propiedades.Get(_i));
                                continue;
                            case 7:
                                state = 10;
                                // The flag is compared as a number, so 1, 1.0 or the text "1"
                                // qualify and anything else is skipped.
                                if (1.0 == BA.ObjectToNumber(_propiedad.Get("canHandleGuests"))) {
                                    state = 9;
                                }
                                continue;
                            case 9:
                                state = 10;
                                _externalservices.Add(_propiedad.getObject());
                                continue;
                            case 10:
                                state = 39;
                                continue;
                            case 11:
                                state = 34;
                                // No match shows a toast through main's setToast, one match opens
                                // the add page at once, and two or more go to the chooser sheet.
                                if (_externalservices.getSize() == 0) {
                                    state = 13;
                                    continue;
                                }
                                if (_externalservices.getSize() == 1) {
                                    state = 15;
                                    continue;
                                }
                                state = 17;
                                continue;
                            case 13:
                                {
                                    state = 34;
                                    Class mainClass = main.getObject();
                                    Common.CallSubNew2(ba, mainClass, "setToast",
                                            Common.createMap(new Object[]{"msg",
                                            "[Alignment=Left]" + Common.SmartStringFormatter("",
                                            xc._gettext(ba, "INVITATIONS.NO-PROPS1")) + "[/Alignment]",
                                            "verticalPosition", 40}));
                                    continue;
                                }
                            case 15:
                                {
                                    state = 34;
                                    // With one match the page is shown first and the property is
                                    // then stored in main._sessionmap under propiedad.
                                    // B4XPage_Invisible is raised on that page and
                                    // xc._setcurrentpage is given its name.
                                    b4xpages._getmanager(ba)._showpage("pUserInvitationsAdd");
                                    main._sessionmap.Put("propiedad", _externalservices.Get(0));
                                    Common.CallSubNew(ba,
                                            b4xpages._getpage(ba, "pUserInvitationsAdd"),
                                            "B4XPage_Invisible");
                                    xc._setcurrentpage(ba, "pUserInvitationsAdd");
                                    continue;
                                }
                            case 17:
                                state = 18;
                                continue;
                            case 18:
                                state = 21;
                                // A sheet left from an earlier use is detached from its parent
                                // before _initialize builds a new one.
                                if (this.parent._bottomconfirm.IsInitialized()) {
                                    state = 20;
                                }
                                continue;
                            case 20:
                                state = 21;
                                this.parent._bottomconfirm._panel.RemoveViewFromParent();
                                continue;
                            case 21:
                                {
                                    state = 22;
                                    this.parent._bottomconfirm._initialize(ba, this.parent, "clsBottom",
                                            this.parent.root);
                                    this.parent._bottomconfirm._buttontext = xc._gettext(ba, "MODAL.CONFIRM");
                                    this.parent._bottomconfirm._title = ""
                                            + Common.SmartStringFormatter("",
                                            xc._gettext(ba, "INVITATIONS.TITLE-GENERATE"));
                                    this.parent._bottomconfirm._cancelable = true;
                                    this.parent._bottomconfirm._showconfirmbutton = false;
                                    continue;
                                }
                            case 22:
                                state = 29;
                                this.step27 = 1;
                                // The second pass repeats the canHandleGuests test, so the options
                                // match _externalservices one to one. Each option shows
                                // SNPropiedad and carries the whole property map as its value.
                                limit27 = _propiedades.getSize() - 1;
                                _i = 0;
                                state = 40;
                                continue;
                            case 24:
                                state = 25;
                                _propiedad = new Map();
                                _propiedad = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                                        (java.util.Map) _propiedades.Get(_i));
                                continue;
                            case 25:
                                state = 28;
                                if (1.0 == BA.ObjectToNumber(_propiedad.Get("canHandleGuests"))) {
                                    state = 27;
                                }
                                continue;
                            case 27:
                                {
                                    state = 28;
                                    List options = this.parent._bottomconfirm._options;
                                    options.Add(Common.createMap(new Object[]{"btnType",
                                            this.parent._bottomconfirm._btn_info,
                                            "title", _propiedad.Get("SNPropiedad"), "value", _propiedad.getObject()})
                                            .getObject());
                                    continue;
                                }
                            case 28:
                                state = 41;
                                continue;
                            case 29:
                                {
                                    state = 30;
                                    this.parent._bottomconfirm._build();
                                    // Yields once after _build; state 42 then shows the sheet and
                                    // waits for its button event.
                                    Common.Sleep(ba, this, 0);
                                    state = 42;
                                    return;
                                }
                            case 30:
                                state = 33;
                                // Only a map value opens the page. A cancel or any value that is
                                // not a map ends the sub without navigating.
                                if (_value instanceof java.util.Map) {
                                    state = 32;
                                }
                                continue;
                            case 32:
                                {
                                    state = 33;
                                    // Unlike the single-match path, here the property is stored
                                    // before the page is shown.
                                    main._sessionmap.Put("propiedad", _value);
                                    b4xpages._getmanager(ba)._showpage("pUserInvitationsAdd");
                                    Common.CallSubNew(ba,
                                            b4xpages._getpage(ba, "pUserInvitationsAdd"),
                                            "B4XPage_Invisible");
                                    xc._setcurrentpage(ba, "pUserInvitationsAdd");
                                    continue;
                                }
                            case 33:
                                state = 34;
                                continue;
                            case 34:
                                state = 37;
                                continue;
                            case 36:
                                {
                                    state = 37;
                                    catchState = 0;
                                    xc._logerror(ba, BA.ObjectToString(Common.LastException(ba)));
                                    continue;
                                }
                            case 37:
                                state = -1;
                                catchState = 0;
                                continue;
                            case 38:
                                {
                                    state = 11;
                                    int step5 = this.step5;
                                    // The general B4A For bound test, which also handles a
                                    // negative step; here the step is always 1.
                                    if (step5 > 0 && _i <= limit5 || step5 < 0 && _i >= limit5) {
                                        state = 6;
                                    }
                                    continue;
                                }
                            case 39:
                                state = 38;
                                _i += this.step5;
                                continue;
                            case 40:
                                {
                                    state = 29;
                                    int step27 = this.step27;
                                    if (step27 > 0 && _i <= limit27 || step27 < 0 && _i >= limit27) {
                                        state = 24;
                                    }
                                    continue;
                                }
                            case 41:
                                state = 40;
                                _i += this.step27;
                                continue;
                            case 42:
                                {
                                    state = 30;
                                    this.parent._bottomconfirm._show();
                                    Common.WaitFor("clsbottom_btnclick", ba, this, null);
                                    state = 43;
                                    return;
                                }
                            case 43:
                                state = 30;
                                // result[0] is the value of the option the user tapped.
                                _value = result[0];
                                continue;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // With catchState 0 (outside a try region) the exception propagates. Inside a
                    // region, the state jumps to the handler and the exception is saved for
                    // LastException.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

    // Always refuses the close request; goes back through HOME_Click when the action bar allows it.
    public static class ResumableSub_B4XPage_CloseRequest extends BA.ResumableSub {
        userinvitationsdetail parent;

        public ResumableSub_B4XPage_CloseRequest(userinvitationsdetail parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                int state = this.state;
                if (state == -1) {
                    break;
                }
                if (state != 0) {
                    if (state != 1) {
                        if (state != 3) {
                            if (state != 4) {
                                continue;
                            }
                            this.state = -1;
                            Common.ReturnFromResumableSub(this, false);
                            return;
                        }
                        this.state = 4;
                        parent._home_click();
                        Common.ReturnFromResumableSub(this, false);
                        return;
                    }
                    this.state = 4;
                    // The home button's visibility picks the branch: when it is visible the
                    // request goes through _home_click (state 3); otherwise state 4 returns at
                    // once.
                    boolean homeEnabled = parent._actionbar._getishomevisible();
                    if (homeEnabled) {
                        this.state = 3;
                    }
                    continue;
                }
                this.state = 1;
            }
            Common.ReturnFromResumableSub(this, null);
        }
    }



    public clsbottomdatepicker datePicker = null;
    /**
     * Start time in ticks, set by the start picker. The end picker uses it as its minDateMillis; 0
     * means no start has been chosen.
     */
    public long _selectedtime = 0L;
    /**
     * End time in ticks, set by the end picker and used to preselect it the next time it opens.
     */
    public long selectedTime = 0L;


    // Resumable state machine for the end time picker: shows the date picker and waits for its result.
    public static class ResumableSub_clsEndTime_Click extends BA.ResumableSub {
        public ResumableSub_clsEndTime_Click(userinvitationsdetail parent, Object value) {
            this.parent = parent;
            this._value = value;
        }

        userinvitationsdetail parent;
        Object _value;
        boolean _result = false;
        long _dt = 0L;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                return;
                            case 0:
                                state = 1;
                                break;
                            case 1:
                                // Errors after this point go to state 21, which logs them and ends
                                // the sub.
                                state = 22;
                                catchState = 21;
                                state = 3;
                                break;
                            case 3:
                                state = 4;
                                catchState = 21;
                                break;
                            case 4:
                                state = 7;
                                // Any picker view from an earlier opening is detached, then the
                                // picker is initialized with event name clsEnd, so its button
                                // raises the clsend_btnclick event awaited in state 23.
                                if (parent.datePicker.IsInitialized()) {
                                    state = 6;
                                }
                                break;
                            case 6:
                                state = 7;
                                parent.datePicker.view.RemoveViewFromParent();
                                break;
                            case 7:
                                state = 8;
                                parent.datePicker._initialize(ba, parent, "clsEnd", parent.root);
                                parent.datePicker._settimestep(10);
                                parent.datePicker._settype(parent.datePicker._type_datetime);
                                parent.datePicker.title = ("[FontAwesome=0xF274/] " + xc.translate(ba, "TAG.END"));
                                break;
                            case 8:
                                state = 11;
                                // A previously chosen end is preselected from its date and time
                                // strings, parsed back to ticks.
                                if (parent.selectedTime > 0L) {
                                    state = 10;
                                }
                                break;
                            case 10:
                                state = 11;
                                parent.datePicker._setdate(DateTime.DateParse(DateTime.Date(parent.selectedTime)));
                                parent.datePicker._setdatetime(DateTime.DateTimeParse(DateTime.Date(parent.selectedTime), DateTime.Time(parent.selectedTime)));
                                break;
                            case 11:
                                state = 12;
                                parent.datePicker.dialogView = xc.createDialogView(ba);
                                break;
                            case 12:
                                state = 15;
                                // Example: a start picked at ticks T sets _selectedtime = T, so
                                // this picker opens with minDateMillis T. With no start chosen
                                // (0), no minimum is set.
                                if (parent._selectedtime > 0L) {
                                    state = 14;
                                }
                                break;
                            case 14:
                                state = 15;
                                parent.datePicker.minDateMillis = parent._selectedtime;
                                break;
                            case 15:
                                state = 16;
                                parent.datePicker._prepare();
                                Common.Sleep(ba, this, 0);
                                this.state = 23;
                                return;
                            case 16:
                                state = 19;
                                // On confirm, selectedTime takes the picked ticks and endMenuItem
                                // shows the date and time. A cancel leaves both as they were.
                                if (_result) {
                                    state = 18;
                                }
                                break;
                            case 18:
                                state = 19;
                                parent.selectedTime = _dt;
                                parent.endMenuItem.setText(DateTime.Date(parent.selectedTime) + " " + DateTime.Time(parent.selectedTime));
                                break;
                            case 19:
                                state = 22;
                                break;
                            case 21:
                                state = 22;
                                catchState = 0;
                                xc.logError(ba, BA.ObjectToString(Common.LastException(ba)));
                                break;
                            case 22:
                                state = -1;
                                this.catchState = 0;
                                break;
                            case 23:
                                state = 16;
                                parent.datePicker._show();
                                Common.WaitFor("clsend_btnclick", ba, this, null);
                                this.state = 24;
                                return;
                            case 24:
                                state = 16;
                                // The event delivers (Boolean confirmed, Long ticks) in that
                                // order.
                                _result = (Boolean) result[0];
                                _dt = (Long) result[1];
                                break;
                            default:
                                break;
                        }
                    }
                } catch (Exception e) {
                    if (catchState == 0) throw e;
                    state = catchState;
                    ba.setLastException(e);
                }
            }
        }
    }

	
    // Lets the user pick the start date and time of the event in a bottom date picker.
    public static class ResumableSub_clsStartTime_Click extends BA.ResumableSub {
		public ResumableSub_clsStartTime_Click(cl.sellara.android.userinvitationsdetail parent,
		    Object _value) {
			this.parent = parent;
			this._value = _value;
		}
		cl.sellara.android.userinvitationsdetail parent;
		Object _value;
		boolean _result = false;
		long _dt = 0L;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			while (true) {
				try {
					switch (state) {
					case -1:
						return;
					case 0:
						this.state = 1;
						if (true) break;

					case 1:
						this.state = 26;
						// Errors after this point go to state 25, which logs them and ends the
						// sub.
						this.catchState = 25;
						this.state = 3;
						if (true) break;

					case 3:
						this.state = 4;
						this.catchState = 25;
						if (true) break;

					case 4:
						this.state = 7;
						if (parent.datePicker.IsInitialized()) { 
							this.state = 6;
						}if (true) break;

					case 6:
						this.state = 7;
						parent.datePicker.view.RemoveViewFromParent();
						if (true) break;

					case 7:
						this.state = 8;
						// Event name clsStart pairs with the clsstart_btnclick wait in state 27.
						parent.datePicker._initialize(ba,parent,"clsStart",parent.root);
						parent.datePicker._settimestep(10);
						parent.datePicker._settype(parent.datePicker._type_datetime);
						parent.datePicker.title = "[FontAwesome=0xF274/] " + xc.getText(ba, "TAG.START");
						if (true) break;

					case 8:
						this.state = 11;
						// Preselection reads _selectedtime, the value this picker stored last
						// time, not the end time.
						if (parent._selectedtime>0L) { 
							this.state = 10;
						}if (true) break;

					case 10:
						// Preselect the previously chosen date and time
						this.state = 11;
						parent.datePicker._setdate(DateTime.DateParse(DateTime.Date(parent._selectedtime)));
						parent.datePicker._settime(DateTime.DateTimeParse(DateTime.Date(parent._selectedtime),DateTime.Time(parent._selectedtime)));
						if (true) break;

					case 11:
						this.state = 12;
						parent.datePicker.config = xc.getPickerConfig(ba);
						parent.datePicker._prepare();
						Common.Sleep(ba, this, 0);
						this.state = 27;
						return;
					case 27:
						this.state = 12;
						parent.datePicker._show();
						// Wait for the picker's button click: (result As Boolean, dt As Long)
						Common.WaitFor("clsstart_btnclick", ba, this, null);
						this.state = 28;
						return;
					case 28:
						this.state = 12;
						_result = (Boolean) result[0];
						_dt = (Long) result[1];
						if (true) break;

					case 12:
						this.state = 23;
						if (_result) { 
							this.state = 14;
						}else {
							this.state = 22;
						}if (true) break;

					case 14:
						this.state = 15;
						// Stored before the display branch, so every confirmed start also becomes
						// the end picker's minimum.
						parent._selectedtime = _dt;
						if (true) break;

					case 15:
						this.state = 20;
						// Only a value equal to the boolean False shows date and time; any other
						// allDay value shows the date alone.
						if (parent._arguments.Get((Object)("allDay")).equals((Object)(Common.False))) { 
							this.state = 17;
						}else {
							this.state = 19;
						}if (true) break;

					case 17:
						// Not an all-day event: show date and time
						this.state = 20;
						parent._menuitem.setText(DateTime.Date(parent._selectedtime)+" "+DateTime.Time(parent._selectedtime));
						if (true) break;

					case 19:
						// All-day event: show the date only
						this.state = 20;
						parent._menuitem.setText(DateTime.Date(parent._selectedtime));
						if (true) break;

					case 20:
						this.state = 23;
						if (true) break;

					case 22:
						this.state = 23;
						if (true) break;

					case 23:
						this.state = 26;
						if (true) break;

					case 25:
						this.state = 26;
						this.catchState = 0;
						xc.logError(ba,BA.ObjectToString(Common.LastException(ba)));
						if (true) break;

					case 26:
						this.state = -1;
						this.catchState = 0;
						if (true) break;

					default:
						break;
					}
				} catch (Exception e) {
					if (this.catchState == 0) {
						throw e;
					}
					this.state = this.catchState;
					ba.setLastException(e);
				}
			}
		}
	}
	
	
	
	
	
      
	 

    /**
     * Shown during delete requests and hidden in the last state of each delete sub.
     */
    public clspd _loadingoverlay = null;
    /**
     * Asks for confirmation, then posts the current invitation to the delete-invitation endpoint
     * and shows the server's answer.
     */
    public static class ResumableSub_DELETE_Click extends BA.ResumableSub {
        public ResumableSub_DELETE_Click(cl.sellara.android.userinvitationsdetail parent) {
            this.parent = parent;
        }
        cl.sellara.android.userinvitationsdetail parent;
        Object _value = null;
        Map _oresult = null;
        httpjob _joblocal = null;
        Map _map1 = null;
        cl.sellara.android.auxresult _auxresultobj = null;
        auxerror500 _auxerror = null;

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
this.state = 4;
// A sheet from an earlier use is detached before the new one is built.
if (parent._bottomconfirm.IsInitialized()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._bottomconfirm.root.RemoveViewFromParent();
 if (true) break;

case 4:
// builds the confirmation sheet with a cancel and a delete button
this.state = 5;
parent._bottomconfirm._initialize(ba,parent,"clsBottom",parent.root);
parent._bottomconfirm.title /*String*/  = "[MaterialIcons=0xE872 Vertical=5/] "+parent._helper.retrieveLanguage(ba,"MODAL.CONFIRM");
parent._bottomconfirm.message /*String*/  = BA.ObjectToString(parent.__c.SmartStringFormatter("",(Object)(parent._helper.retrieveLanguage(ba,"INVITATIONS.CONFIRM-DELETEALL"))));
// Cancel carries False and Delete carries True; the value of the pressed button comes back as
// result[0] in state 22.
parent._bottomconfirm.buttons.Add((Object)(parent.__c.createMap(new Object[]{"btnType",(Object)(parent._bottomconfirm._btn_dark /*Object*/ ),"title",(Object)(parent._helper.retrieveLanguage(ba,"BTN.CANCEL").toUpperCase()),"value",(Object)(parent.__c.False)}).getObject()));
parent._bottomconfirm.buttons.Add((Object)(parent.__c.createMap(new Object[]{"btnType",(Object)(parent._bottomconfirm._btn_danger /*Object*/ ),"title",(Object)(parent._helper.retrieveLanguage(ba,"BTN.DELETE").toUpperCase()),"value",(Object)(parent.__c.True)}).getObject()));
parent._bottomconfirm.setButtons();
parent.__c.Sleep(ba,this,0);
this.state = 21;
return;
case 21:
this.state = 5;
parent._bottomconfirm._show();
parent.__c.WaitFor("clsbottom_btnclick", ba, this, null);
this.state = 22;
return;
case 22:
this.state = 5;
_value = result[0];
if (true) break;

case 5:
this.state = 20;
// Only True goes on. A cancel jumps to state 20, which still hides the loading overlay.
if (BA.ObjectToBoolean(_value)) { 
this.state = 7;
}if (true) break;

case 7:
// posts the delete request for the current invitation
this.state = 8;
_oresult = new Map();
// The request body is a map holding the invitation taken from _invitationdata.
_oresult = parent.__c.createMap(new Object[]{"invitation",parent._invitationdata.Get((Object)("invitation"))});
_joblocal = new httpjob();
_joblocal._initialize(ba,"",parent);
_joblocal = parent._helper.webPost(ba,"/users/invitations/delete/invitation",_joblocal,_oresult);
_joblocal.GetRequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
_joblocal.GetRequest().setTimeout((int) (10000));
// The overlay appears only once the request is prepared, and state 20 hides it on every path.
parent._loadingoverlay._show(parent._helper.retrieveLanguage(ba,"INVITATIONSADD.GENERATE"));
// The job is passed as the sender filter, so only this job's JobDone resumes the sub.
parent.__c.WaitFor("jobdone", ba, this, _joblocal);
this.state = 23;
return;
case 23:
this.state = 8;
_joblocal = (httpjob) result[0];
if (true) break;

case 8:
this.state = 19;
// There are three outcomes. A transport failure shows auxerror500, a parsed code of 0 is success,
// and any other code is a failure reported by the server. Both result views show the reply's
// status.
if (_joblocal.success) { 
this.state = 10;
}else {
this.state = 18;
}if (true) break;

case 10:
this.state = 11;
_map1 = new Map();
_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal.GetString())).ToMap();
 if (true) break;

case 11:
this.state = 16;
if ((int) (BA.ObjectToNumber(_map1.Get((Object)("code")))-0)==0) { 
this.state = 13;
}else {
this.state = 15;
}if (true) break;

case 13:
this.state = 16;
// On success the reply map goes to _helper.setPrefs before the result is shown.
parent._helper.setPrefs(ba,_map1);
_auxresultobj = new auxresult();
_auxresultobj._initialize(ba,parent.root,parent.__c.True,BA.ObjectToString(_map1.Get((Object)("status"))));
_auxresultobj._show();
 if (true) break;

case 15:
this.state = 16;
_auxresultobj = new auxresult();
_auxresultobj._initialize(ba,parent.root,parent.__c.False,BA.ObjectToString(_map1.Get((Object)("status"))));
_auxresultobj._show();
 if (true) break;

case 16:
this.state = 19;
 if (true) break;

case 18:
this.state = 19;
_auxerror = new auxerror500();
_auxerror._initialize(ba,parent.root);
_auxerror._show();
 if (true) break;

case 19:
this.state = 20;
// Released on both the success and the failure path once the request has finished.
_joblocal._release();
 if (true) break;

case 20:
this.state = -1;
parent._loadingoverlay._hide();
if (true) break;

            }
        }
        }
    }


	/**
	 * Deletes the guest stored under "user" after confirmation, then redraws the invitation
	 * without that guest.
	 */
	public static class ResumableSub_DELETEUSER_Click extends BA.ResumableSub {
		public ResumableSub_DELETEUSER_Click(cl.sellara.android.userinvitationsdetail parent) {
			this.parent = parent;
		}
		Map _user = null;
		Object _value = null;
		Map _oresult = null;
		httpjob _joblocal = null;
		Map _map1 = null;
		cl.sellara.android.auxresult _auxresultobj = null;
		auxerror500 _auxerror = null;
		cl.sellara.android.userinvitationsdetail parent;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
				case -1:
					return;
				case 0:
					state = 1;
					_user = new Map();
					// The guest map was put there by _user_click, and it supplies the two ids sent
					// to the server.
					_user = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) parent._arguments.Get("user"));
					continue;
				case 1:
					//if
					state = 4;
					if (parent._bottomconfirm.IsInitialized()) {
						state = 3;
					}
					continue;
				case 3:
					// drop a previously shown confirmation sheet
					state = 4;
					parent._bottomconfirm.Base.RemoveViewFromParent();
					continue;
				case 4:
					// build the delete confirmation sheet
					state = 5;
					parent._bottomconfirm._initialize(ba, parent, "clsBottom", parent.root);
					parent._bottomconfirm.message = "[MaterialIcons=0xE872 Vertical=5/] " + xc._translate(ba, "MODAL.CONFIRM");
					parent._bottomconfirm.bodyText = "" + Common.SmartStringFormatter("", xc._translate(ba, "INVITATIONS.CONFIRM-DELETE"));
					// Cancel carries false and Delete carries true; state 22 reads the pressed
					// button's value.
					parent._bottomconfirm.buttons.Add(Common.createMap(new Object[]{"btnType", parent._bottomconfirm._btn_dark, "title", xc._translate(ba, "BTN.CANCEL").toUpperCase(), "value", false}).getObject());
					parent._bottomconfirm.buttons.Add(Common.createMap(new Object[]{"btnType", parent._bottomconfirm._btn_danger, "title", xc._translate(ba, "BTN.DELETE").toUpperCase(), "value", true}).getObject());
					parent._bottomconfirm.render();
					Common.Sleep(ba, this, 0);
					state = 21;
					return;
				case 5:
					//if
					state = 20;
					// A cancel ends at state 20, which hides the overlay even though it was never
					// shown.
					if (BA.ObjectToBoolean(_value)) {
						state = 7;
					}
					continue;
				case 7:
					// send the delete request
					state = 8;
					_oresult = new Map();
					_oresult = Common.createMap(new Object[]{"idInvitacion", _user.Get("idInvitacion"), "idInvitacionInvitado", _user.Get("idInvitacionInvitado")});
					(_joblocal = new httpjob())._initialize(ba, "", parent);
					_joblocal = xc._preparejob(ba, "/users/invitations/delete/user", _joblocal, _oresult);
					_joblocal.GetRequest().SetHeader("User-Agent", "Mozilla/5.0 (Windows NT 6.1; WOW64; rv:27.0) Gecko/20100101 Firefox/27.0");
					_joblocal.GetRequest().setTimeout(10000);
					parent._loadingoverlay._show(xc._translate(ba, "INVITATIONSADD.GENERATE"));
					// The job is the sender filter, so only this job's JobDone resumes the sub.
					Common.WaitFor("jobdone", ba, this, _joblocal);
					state = 23;
					return;
				case 8:
					//if
					state = 19;
					if (_joblocal.Success) {
						state = 10;
						continue;
					}
					state = 18;
					continue;
				case 10:
					state = 11;
					_map1 = new Map();
					_map1 = ((JSONParser.JSONConverter) AbsObjectWrapper.ConvertToWrapper(new JSONParser.JSONConverter(), _joblocal.GetString())).ToMap();
					continue;
				case 11:
					//if
					state = 16;
					// Code 0 is success; any other code shows a failure result with the reply's
					// status.
					if ((int) BA.ObjectToNumber(_map1.Get("code")) == 0) {
						state = 13;
						continue;
					}
					state = 15;
					continue;
				case 13:
					state = 16;
					xc._handleresponse(ba, _map1);
					// the invitation shown again, without the guest just deleted
					((java.util.List) parent._arguments.Get("guests")).remove(_user.getObject());
					// detailStart rebuilds from _arguments, so the guests header drops by one, for
					// example from (3) to (2), and the tag goes back to INVITATION.
					parent._detailstart();
					_auxresultobj = new cl.sellara.android.auxresult();
					_auxresultobj._initialize(ba, parent.root, true, BA.ObjectToString(_map1.Get("status")));
					_auxresultobj._show();
					continue;
				case 15:
					state = 16;
					_auxresultobj = new cl.sellara.android.auxresult();
					_auxresultobj._initialize(ba, parent.root, false, BA.ObjectToString(_map1.Get("status")));
					_auxresultobj._show();
					continue;
				case 16:
					state = 19;
					continue;
				case 18:
					state = 19;
					_auxerror = new cl.sellara.android.auxerror500();
					_auxerror._initialize(ba, parent.root);
					_auxerror._show();
					continue;
				case 19:
					state = 20;
					// Released on every path that sent a request.
					_joblocal.Release();
					continue;
				case 20:
					state = -1;
					parent._loadingoverlay._hide();
					continue;
				case 21:
					// show the sheet and wait for the pressed button
					state = 5;
					parent._bottomconfirm._show();
					Common.WaitFor("clsbottom_btnclick", ba, this, null);
					state = 22;
					return;
				case 22:
					state = 5;
					_value = result[0];
					continue;
				case 23:
					state = 8;
					_joblocal = (httpjob) result[0];
					continue;
				default:
					continue;
				}
			}
		}
	}



/**
 * Used by pAcceso_Result for the error dialog's info and inverted colours.
 */
public col _color = null;

/**
 * Rebuilds the invitation detail from _arguments into _listdata: action menu, header by direction,
 * subject, schedule and status rows. A SENT invitation then gets the logs row, the guests header
 * with its share button and one row per guest; a RECV one gets the first guest's access cards.
 * Root stays hidden while rows are added and fades in at the end.
 */
public static class ResumableSub_detailStart extends BA.ResumableSub {
/**
 * Bounds of the guests loop (66) and the accesses loop (89).
 */
int limit66;
int limit89;
int step66;
int step89;
List _actionicons = null;
xuicontent _xcont = null;
xuicontent _xcont2 = null;
String _text = "";
String _description = "";
/**
 * Status text, icon and colour returned by xc._getstatuscolorbycode.
 */
Map _clr = null;
List _logsinvitation = null;
List _invitados = null;
xuilabel _btnshare = null;
contactsutils _cu = null;
int _i = 0;
Map _invitado = null;
clsmenuitem _mnuuser = null;
List _accesos = null;
/**
 * Decides whether the cards are enabled and whether they get the pAcceso event name.
 */
boolean _isactive = false;
Map _acceso = null;
String _openmode = "";
clscardacceso _clsacceso = null;
userinvitationsdetail parent;

public ResumableSub_detailStart(userinvitationsdetail parent) {
this.parent = parent;
}

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// Hidden first so the rows are not seen while they are rebuilt; case 89 fades root back in.
parent.root.setVisible(false);
// Example: idInvitacion 42 gives the INVITATION.INVITATION string followed by " #42".
parent._actionbar._settitle(xc._getstring(ba,"INVITATION.INVITATION")+" #"+BA.ObjectToString(parent._arguments.Get("idInvitacion")));
// Stores _arguments' own underlying map rather than a copy, so _logs_click, the share handlers and
// DELETE_Click all read the same object.
parent._invitationdata.Put("invitation",parent._arguments.getObject());
_actionicons = new List();
_actionicons.Initialize();
if (true) break;

case 1:
this.state = 11;
// Action icons are offered only on sent invitations; for a received one _actionicons stays empty.
if (parent._arguments.Get("direction").equals("SENT")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 7;
if ((int) BA.ObjectToNumber(parent._arguments.Get("hasStarted"))==0) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// an invitation that has not started yet can still be deleted
_actionicons.Add(Common.createMap(new Object[] {"icon",xc._geticon(ba,985575),"font",xc._iconfont(ba,xc._actioniconsize),"tag","DELETE","color",col._getdangercolor(ba)}).getObject());
if (true) break;

case 7:
this.state = 10;
if ((int) BA.ObjectToNumber(parent._arguments.Get("hasEnded"))!=1) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
if (true) break;

case 10:
this.state = 11;
if (true) break;

case 11:
this.state = 12;
parent._actionbar._loadmenuitems(_actionicons);
parent._actionbar._setarguments(parent._arguments);
parent._listdata._clear();
// Tag INVITATION makes _home_click leave the page on back.
parent._listdata._asview().setTag("INVITATION");
_xcont = new xuicontent();
if (true) break;

case 12:
this.state = 17;
// A direction other than SENT or RECV adds no header row.
if (parent._arguments.Get("direction").equals("SENT")) { 
this.state = 14;
}else if(parent._arguments.Get("direction").equals("RECV")) { 
this.state = 16;
}if (true) break;

case 14:
this.state = 17;
_xcont2 = new xuicontent();
// SENT uses the unit as title and SNPropiedad as text. RECV below uses SNPropiedad as title,
// displayName as text and the unit as description.
_xcont2._initialize(ba,parent,"",Common.createMap(new Object[] {"Title",parent._arguments.Get("unidad"),"Text",parent._arguments.Get("SNPropiedad")}));
parent._listdata._add(_xcont2._getview(),"");
if (true) break;

case 16:
this.state = 17;
_xcont._initialize(ba,parent,"",Common.createMap(new Object[] {"Text",parent._arguments.Get("displayName"),"Description",parent._arguments.Get("unidad"),"Title",parent._arguments.Get("SNPropiedad")}));
parent._listdata._add(_xcont._getview(),"");
if (true) break;

case 17:
this.state = 20;
// The invitacion text is shown under the MESSAGES.SUBJECT title only when it is non-empty, and it
// is trimmed.
if (!BA.ObjectToString(parent._arguments.Get("invitacion")).equals("")) { 
this.state = 19;
}if (true) break;

case 19:
this.state = 20;
_xcont._initialize(ba,parent,"",Common.createMap(new Object[] {"Title",xc._getstring(ba,"MESSAGES.SUBJECT"),"Text",BA.ObjectToString(parent._arguments.Get("invitacion")).trim()}));
parent._listdata._add(_xcont._getview(),"");
if (true) break;

case 20:
this.state = 21;
_text = "";
_description = "";
if (true) break;

case 21:
this.state = 32;
// allDay 1 shows fechaInicio with the INVITATIONSADD.ALLDAY string as description; otherwise the
// description stays empty.
if ((int) BA.ObjectToNumber(parent._arguments.Get("allDay"))==1) { 
this.state = 23;
}else {
this.state = 25;
}if (true) break;

case 23:
this.state = 32;
_description = xc._getstring(ba,"INVITATIONSADD.ALLDAY");
_text = BA.ObjectToString(parent._arguments.Get("fechaInicio"));
if (true) break;

case 25:
this.state = 26;
if (true) break;

case 26:
this.state = 31;
// Equal fechaInicio and fechaTermino mean a one-day range. Otherwise both short dates and both
// times are spelled out between the TABSINCE and TABTO strings.
if (parent._arguments.Get("fechaInicio").equals(parent._arguments.Get("fechaTermino"))) { 
this.state = 28;
}else {
this.state = 30;
}if (true) break;

case 28:
this.state = 31;
// same day: date followed by the start and end times
_text = BA.ObjectToString(parent._arguments.Get("fechaInicioShort"))+" "+xc._getstring(ba,"INVITATIONSADD.SINCET").replace("TTT",BA.ObjectToString(parent._arguments.Get("horaInicio")))+" "+xc._getstring(ba,"INVITATIONSADD.FROMT").replace("TTT",BA.ObjectToString(parent._arguments.Get("horaTermino")));
if (true) break;

case 30:
this.state = 31;
_text = xc._getstring(ba,"INVITATIONSADD.TABSINCE")+" "+BA.ObjectToString(parent._arguments.Get("fechaInicioShort"))+" "+BA.ObjectToString(parent._arguments.Get("horaInicio"))+" "+xc._getstring(ba,"INVITATIONSADD.TABTO")+" "+BA.ObjectToString(parent._arguments.Get("fechaTerminoShort"))+" "+BA.ObjectToString(parent._arguments.Get("horaTermino"));
if (true) break;

case 31:
this.state = 32;
if (true) break;

case 32:
this.state = 33;
_xcont._initialize(ba,parent,"",Common.createMap(new Object[] {"Title",xc._getstring(ba,"AUX.SCHEDULE"),"Text",_text,"Description",_description}));
parent._listdata._add(_xcont._getview(),"");
_clr = new Map();
// xc._getstatuscolorbycode reads the whole invitation; the row below uses its status, icon and
// colour entries.
_clr = xc._getstatuscolorbycode(ba,parent._arguments);
_xcont._initialize(ba,parent,"",Common.createMap(new Object[] {"Title",xc._getstring(ba,"TAG.STATUS"),"Text",_clr.Get("status"),"Icon",_clr.Get("icon"),"IconRound",true,"IconColor",_clr.Get("color"),"IconTextColor",Colors.White}));
parent._listdata._add(_xcont._getview(),"");
// Initialize empties the map, so cards from an earlier render stop getting distance updates and
// back handling.
parent._accesscards.Initialize();
if (true) break;

case 33:
this.state = 84;
if (parent._arguments.Get("direction").equals("SENT")) { 
this.state = 35;
}else {
this.state = 55;
}if (true) break;

case 35:
this.state = 36;
if (true) break;

case 36:
this.state = 39;
// The logs row appears only when logsInvitation exists and is non-empty. Its event name LOGS pairs
// with _logs_click.
if (parent._arguments.ContainsKey("logsInvitation") && ((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) parent._arguments.Get("logsInvitation"))).getSize()>0) { 
this.state = 38;
}if (true) break;

case 38:
this.state = 39;
_logsinvitation = new List();
_logsinvitation = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) parent._arguments.Get("logsInvitation"));
_xcont2 = new xuicontent();
// The count line adds "s" only for more than one entry: 1 log reads "1 evento", 3 logs read "3
// eventos".
_xcont2._initialize(ba,parent,"LOGS",Common.createMap(new Object[] {"Title",xc._getstring(ba,"LOGS.TITLE"),"Text","Invitaci\u00f3n tiene "+BA.NumberToString(_logsinvitation.getSize())+" evento"+BA.ObjectToString(((_logsinvitation.getSize()>1)?"s":"")),"Icon",xc._geticon(ba,983281),"IconTextColor",col._geticontextcolor(ba),"IconSize",xc._iconsize*1.25}));
parent._listdata._add(_xcont2._getview(),"");
if (true) break;

case 39:
this.state = 40;
_invitados = new List();
// guests supplies both the header count and the loop. For example, 3 guests show the
// INVITATIONS.GUESTS string followed by (3).
_invitados = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) parent._arguments.Get("guests"));
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), xc._createline(ba,Common.DipToCurrent(25),col._getlinecolor(ba)).getObject()),"");
_xcont._initialize(ba,parent,"",Common.createMap(new Object[] {"Title",xc._getstring(ba,"INVITATIONS.GUESTS")+"("+BA.NumberToString(_invitados.getSize())+")"}));
parent._listdata._add(_xcont._getview(),"");
if (true) break;

case 40:
this.state = 43;
// Sharing is offered until the invitation has ended. The label's event name share pairs with
// _share_click.
if ((int) BA.ObjectToNumber(parent._arguments.Get("hasEnded"))!=1) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
_btnshare = new xuilabel();
// Example of the placement below: a header 400 px wide and 60 px tall with a 100 by 24 px label,
// at density 1, puts the label at x = 400 - 100 - 20 = 280 and y = (60 - 24) / 2 = 18.
_btnshare._initialize(ba,parent,"share",Common.createMap(new Object[] {"Text",xc._getstring(ba,"MENU.SHARE").toUpperCase(),"Font",xc._textfont(ba,xc._smalltextsize),"Color",col._getprimarycolor(ba),"CornerRadius",Common.DipToCurrent(5),"PaddingVertical",Common.DipToCurrent(3),"PaddingHorizontal",Common.DipToCurrent(5),"TextColor",Colors.White}));
// share button aligned to the right of the guests header, vertically centered
_xcont._getview().AddView((View) _btnshare._getview().getObject(),_xcont._getwidth()-_btnshare._getwidth()-Common.DipToCurrent(20),(int) ((double) (_xcont._getheight()-_btnshare._getheight())/2.0),_btnshare._getwidth(),_btnshare._getheight());
if (true) break;

case 43:
this.state = 44;
_cu = new contactsutils();
_cu._initialize(ba);
if (true) break;

case 44:
this.state = 53;
this.step66 = 1;
// limit66 is the size minus one, so an empty guests list gives -1 and case 85 skips the loop body.
this.limit66 = _invitados.getSize()-1;
_i = 0;
this.state = 85;
if (true) break;

case 46:
this.state = 47;
_invitado = new Map();
_invitado = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _invitados.Get(_i));
_mnuuser = new clsmenuitem();
// Event name user pairs with _user_click, and _setdata below attaches this guest's map.
_mnuuser._initialize(ba,parent,"user");
if (true) break;

case 47:
this.state = 52;
// A named guest shows the name, with the contact name for their phone as footer. An unnamed one
// shows the contact name as title and the TAG.UNKOWN string as footer.
if (!_invitado.Get("invitado").equals("")) { 
this.state = 49;
}else {
this.state = 51;
}if (true) break;

case 49:
this.state = 52;
_mnuuser._settitle(BA.ObjectToString(_invitado.Get("invitado")));
_mnuuser._setfooter(xc._getcontactname(ba,BA.ObjectToString(_invitado.Get("invitadoMovil"))));
if (true) break;

case 51:
this.state = 52;
_mnuuser._settitle(xc._getcontactname(ba,BA.ObjectToString(_invitado.Get("invitadoMovil"))));
_mnuuser._setfooter(xc._getstring(ba,"TAG.UNKOWN"));
if (true) break;

case 52:
this.state = 86;
_mnuuser._setbottommargin(Common.DipToCurrent(10));
_mnuuser._setdata(_invitado.getObject());
_mnuuser._build();
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _mnuuser._asview().getObject()),"");
if (true) break;

case 53:
this.state = 84;
if (true) break;

case 55:
this.state = 56;
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), xc._createline(ba,Common.DipToCurrent(25),col._getlinecolor(ba)).getObject()),"");
_xcont = new xuicontent();
_xcont._initialize(ba,parent,"movil",Common.createMap(new Object[] {"Title",xc._getstring(ba,"TAG.ACCESSES")}));
parent._listdata._add(_xcont._getview(),"");
// Only the first guest's accesses are shown, so RECV data must carry a non-empty guests list; with
// none, Get(0) throws out of resume.
_accesos = new List();
// accesses of the first guest
_accesos = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) ((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) ((List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) parent._arguments.Get("guests"))).Get(0))).Get("access"));
_isactive = false;
// Example: isAutorizada 1 with hasEnded 0 makes every card active; hasEnded 1 disables them all
// whatever isAutorizada is.
if ((int) BA.ObjectToNumber(parent._arguments.Get("isAutorizada"))==1 && (int) BA.ObjectToNumber(parent._arguments.Get("hasEnded"))!=1) { 
_isactive = true;
}
if (true) break;

case 56:
this.state = 83;
this.step89 = 1;
this.limit89 = _accesos.getSize()-1;
_i = 0;
this.state = 87;
if (true) break;

case 58:
this.state = 59;
_acceso = new Map();
// Each access goes through xc._getaccessdatestatus, then gets the invitation's passCode and the
// enabled flag before its guestType picks the open mode.
_acceso = xc._getaccessdatestatus(ba,(Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) _accesos.Get(_i)));
_acceso.Put("passCode",parent._arguments.Get("passCode"));
_acceso.Put("enabled",_isactive);
_openmode = BA.ObjectToString(_acceso.Get("guestType"));
if (true) break;

case 59:
this.state = 64;
// Open-mode mapping: HTTP becomes APP, QR.CODE becomes SHOW.QR, READ.QR stays as it is, and any
// other guestType is kept unchanged.
if (_openmode.equals("HTTP")) { 
this.state = 61;
}if (true) break;

case 61:
this.state = 64;
_openmode = "APP";
if (true) break;

case 64:
this.state = 65;
if (true) break;

case 65:
this.state = 70;
if (_openmode.equals("QR.CODE")) { 
this.state = 67;
}if (true) break;

case 67:
this.state = 70;
_openmode = "SHOW.QR";
if (true) break;

case 70:
this.state = 71;
if (true) break;

case 71:
this.state = 76;
if (_openmode.equals("READ.QR")) { 
this.state = 73;
}if (true) break;

case 73:
this.state = 76;
_openmode = "READ.QR";
if (true) break;

case 76:
this.state = 77;
_clsacceso = new clscardacceso();
// Active cards get event name pAcceso, matching _pacceso_result; inactive ones get an empty name.
// Every card is display-only, opens as GUEST and names this page.
_clsacceso._initialize(ba,parent,BA.ObjectToString(_isactive?"pAcceso":""),_acceso,parent.root);
_clsacceso._openmode = _openmode;
_clsacceso._onlydisplay = true;
_clsacceso._pagename = "pUserInvitationsDetail";
_clsacceso._opentype = "GUEST";
_clsacceso._data = _acceso;
_clsacceso._buildlayout();
// The key is "A" plus idAcceso, so idAcceso 7 is stored as A7. A repeated id replaces the earlier
// card in the map, while both views stay in the list.
parent._accesscards.Put("A"+BA.ObjectToString(_acceso.Get("idAcceso")),_clsacceso);
parent._listdata._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _clsacceso._asview().getObject()),"");
if (true) break;

case 77:
this.state = 82;
// APP cards get one status icon and every other mode gets the other.
if (_openmode.equals("APP")) { 
this.state = 79;
}else {
this.state = 81;
}if (true) break;

case 79:
this.state = 82;
_clsacceso._xcirclestatus.setText(BA.ObjectToCharSequence(xc._geticon(ba,984489)));
if (true) break;

case 81:
this.state = 82;
_clsacceso._xcirclestatus.setText(BA.ObjectToCharSequence(xc._geticon(ba,984114)));
if (true) break;

case 82:
this.state = 88;
if (true) break;

case 83:
this.state = 84;
if (true) break;

case 84:
this.state = -1;
// let the list lay out before showing the panel
Common.Sleep(ba,this,0);
this.state = 89;
return;

case 85:
this.state = 53;
// The same bound test as in ADD_Click's loops; case 86 advances _i and case 88 does the same for
// the accesses loop.
if (this.step66 > 0 && _i <= this.limit66 || this.step66 < 0 && _i >= this.limit66) {
this.state = 46;
}if (true) break;

case 86:
this.state = 85;
_i += this.step66;
if (true) break;

case 87:
this.state = 83;
if (this.step89 > 0 && _i <= this.limit89 || this.step89 < 0 && _i >= this.limit89) {
this.state = 58;
}if (true) break;

case 88:
this.state = 87;
_i += this.step89;
if (true) break;

case 89:
this.state = -1;
// 300 ms fade-in of the root hidden in case 0.
parent.root.SetVisibleAnimated(300,true);
if (true) break;

default:
if (true) break;
            }
        }
    }
}

public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
	/**
	 * Reacts to an access card's open result with a sound through main's playPool. A failed call
	 * plays fail. On success the inner result's code 1 plays success, and code -1 plays fail and
	 * shows an error dialog with the returned status; other codes do nothing.
	 */
	public static class ResumableSub_pAcceso_Result extends BA.ResumableSub {
		public ResumableSub_pAcceso_Result(cl.sellara.android.userinvitationsdetail parent,boolean _success,anywheresoftware.b4a.objects.collections.Map _data) {
			this.parent = parent;
			this._success = _success;
			this._data = _data;
		}
		cl.sellara.android.userinvitationsdetail parent;
		boolean _success;
		anywheresoftware.b4a.objects.collections.Map _data;
		anywheresoftware.b4a.objects.collections.Map _result = null;
		cl.sellara.android.b4xdialog _dialog = null;
		anywheresoftware.b4a.objects.PanelWrapper _p = null;
		anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _rs = null;
		int _rx = 0;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
		switch (state) {
			case -1:
				return;

			case 0:
state = 1;
if (true) break;

case 1:
state = 13;
if (_success) { 
state = 3;
}else {
state = 12;
}if (true) break;

case 3:
state = 4;
_result = new anywheresoftware.b4a.objects.collections.Map();
// The server's reply sits under "result" in the data map.
_result = (anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_data.Get((Object)("result")))));
if (true) break;

case 4:
state = 7;
if (((int) BA.ObjectToNumber(_result.Get((Object)("code")))==1)) { 
state = 6;
}if (true) break;

case 6:
state = 7;
Common.CallSubNew2(ba,main.getObject(),"playPool",(Object)("success"));
if (true) break;

case 7:
state = 10;
if (((int) BA.ObjectToNumber(_result.Get((Object)("code")))==-1)) { 
state = 9;
}if (true) break;

case 9:
// code -1: report the failure and show the returned status in an error dialog
state = 10;
Common.CallSubNew2(ba,main.getObject(),"playPool",(Object)("fail"));
parent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_dialog = new cl.sellara.android.b4xdialog();
_dialog._initialize(ba,parent.root);
_dialog = parent._helper._alertdialog(ba,_dialog);
_p = new anywheresoftware.b4a.objects.PanelWrapper();
// The dialog body comes from _helper._jsonstandardview, given the status text and the file name
// status.error.2.json.
_p = parent._helper._jsonstandardview(ba,parent.root,BA.ObjectToString(_result.Get((Object)("status"))),"status.error.2.json");
_rs = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
_rs = _dialog._showcustom((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _p.getObject()),"","","OK");
parent._helper._customdialog(ba,_dialog,parent._color._getinfocolor(ba),parent._color._getinvertedcolor(ba));
// Waits for the dialog to complete, filtered on the wrapper that _showcustom returned; result[0]
// is the button result.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_rs));
this.state = 14;
return;
case 14:
this.state = 10;
_rx = (int) result[0];
 if (true) break;

case 10:
state = 13;
if (true) break;

case 12:
state = 13;
Common.CallSubNew2(ba,main.getObject(),"playPool",(Object)("fail"));
if (true) break;

case 13:
state = -1;
if (true) break;

			}
		}
	}
}
/**
 * Handles a tap on a guest row in the SENT detail.
 */
public static class ResumableSub_user_Click extends BA.ResumableSub {
	public ResumableSub_user_Click(cl.sellara.android.userinvitationsdetail parent,Object _value) {
		this.parent = parent;
		this._value = _value;
	}
	cl.sellara.android.userinvitationsdetail parent;
	Object _value;
	anywheresoftware.b4a.objects.collections.Map _mp = null;

	@Override
	public void resume(BA ba, Object[] result) throws Exception {

		while (true) {
			switch (state) {
				case -1:
					return;

				case 0:
					state = -1;
parent.root.setVisible(anywheresoftware.b4a.keywords.Common.False);
// yield once so the view is hidden before the selection is handled
Common.Sleep(ba,this,0);
state = 1;
return;
case 1:
state = -1;
_mp = new anywheresoftware.b4a.objects.collections.Map();
// The tapped guest's map is stored under "user" for DELETEUSER_Click, then _pacceso renders that
// guest and fades root back in.
_mp = (anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_value)));
parent._arguments.Put((Object)("user"),(Object)(_mp.getObject()));
parent._pacceso((anywheresoftware.b4a.objects.collections.Map) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(_value))));
if (true) break;
			}
		}
	}
}
}
