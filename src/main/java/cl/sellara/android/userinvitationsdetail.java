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

/**
 * Page for one invitation's detail. The list view's tag ("LOGS" or "USER") records which sub view
 * is showing, and _home_click reads it to decide where back goes.
 */
public class userinvitationsdetail extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public B4XViewWrapper root = null;
    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    public String _usertoken = "";
    public String _userid = "";
    public Map _invitationdata = null;
    public clsbottomconfirm _bottomconfirm = null;

    public String _hidekeyboard() throws Exception {
        IME ime = new IME();
        ime.Initialize("");
        ime.HideKeyboard(ba);
        return "";
    }

    // Back navigation: closes the confirm sheet, leaves a sub view or leaves the page.
    public String _home_click() throws Exception {
        // Back does nothing unless the action bar has it enabled. The checks run in order: an open
        // confirm sheet closes first, then a sub view returns to the detail, and only then is the
        // page left.
        if (_actionbar._getbackenabled()) {
            if (_bottomconfirm._getvisible()) {
                _bottomconfirm._hide();
            } else if (_listdata._asview().getTag().equals("LOGS")) {
                _detailstart();
            } else if (_listdata._asview().getTag().equals("USER")) {
                _detailstart();
            } else {
                Common.CallSubNew(ba, b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba), "B4XPage_Invisible");
                b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba)
                        ._setactivepage("pUserInvitations");
                xc._openpage(ba, "pUserInvitations");
            }
        }
        return "";
    }

    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        // The token and id are read once here. Later reassignment in main does not reach this
        // page.
        _usertoken = main._layoutsuffix;
        _userid = main._language;
        b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv0(this.ba)._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1 = 0;
        _accesscards.Initialize();
        return this;
    }

    public String _logs_click() throws Exception {
        _invitation = new Map();
        // If "invitation" is absent, the wrapper stays uninitialized and the view and title are
        // left unchanged.
        if ((_invitation = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                (java.util.Map) _invitationdata.Get("invitation"))).IsInitialized()) {
            new List();
            List logs = (List) AbsObjectWrapper.ConvertToWrapper(new List(),
                    (java.util.List) _invitation.Get("logsInvitation"));
            // A missing or empty log list leaves the current view as it is, so the tag is only set
            // to "LOGS" when there are rows to show.
            if (logs.IsInitialized() && logs.getSize() > 0) {
                _listdata._asview().setTag("LOGS");
                _listdata._clear();
                _actionbar._settitle(xc._translate(ba,
                        "LOGS.TITLE"));
                // The bound is inclusive: 3 logs give lastIndex 2 and rows 0..2. An empty list
                // gives -1 and no rows.
                int lastIndex = logs.getSize() - 1;
                for (int index = 0; index <= lastIndex; index++) {
                    xuicontent content = new xuicontent();
                    new Map();
                    Map entry = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) logs.Get(index));
                    // GUEST maps to 0, ADMIN to 1 and HOST to 2. Any other type gives -1 and the
                    // fallback label. ADMIN gets a fixed label that is not translated.
                    int typeIndex = BA.switchObjectToInt(entry.Get("type"), "GUEST", "ADMIN", "HOST");
                    String title = typeIndex != 0
                            ? typeIndex != 1
                            ? typeIndex != 2 ? "UNKOWN" : xc._translate(ba, "TAG.HOST")
                            : "Administrador" : xc._translate(ba, "TAG.GUEST");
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

    public void _pacceso_result(boolean success, Map result) throws Exception {
        new ResumableSub_pAcceso_Result(this, success, result).resume(ba, null);
    }

    public String _pmaxguestcount() throws Exception {
        return "";
    }

    public String _reload() throws Exception {
        // Before root exists, reload does nothing. Afterwards it rebuilds the page through the
        // creation handler.
        if (root.IsInitialized()) {
            _b4xpage_created(root);
        }
        return "";
    }

    public String _remote_location(Object[] args) throws Exception {
        // Only the first argument is forwarded, so args needs at least one element.
        Common.CallSubNew2(ba, b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba), "enableLocation", args[0]);
        return "";
    }

    public String _remote_updatedistances() throws Exception {
        // Each access card refreshes its own distances. An uninitialized card map is skipped.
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

    public String _remote_updateuserinvitations() throws Exception {
        _b4xpage_appear();
        return "";
    }

    public String _setinvitation(Map map)
            throws Exception {
        _invitation.Initialize();
        _invitation = xc._copymap(ba,
                map);
        return "";
    }

    public String _share(String passCode) throws Exception {
        xc._share(ba, "invites.example",
                xc._translate(ba, "INVITATIONS.SHARE2") + "\n\n"
                + BA.ObjectToString(_invitation.Get("url")),
                this);
        return "";
    }

    public String _share_click() throws Exception {
        // _invitation is reloaded from _invitationdata before sharing, so _share reads the current
        // invitation's "url".
        _invitation = new Map();
        _share(BA.ObjectToString((_invitation = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                (java.util.Map) _invitationdata.Get("invitation"))).Get("passCode")));
        return "";
    }

    public void _user_click(Object sender) throws Exception {
        new ResumableSub_user_Click(this, sender).resume(ba, null);
    }

    // Shows the guest's details and the list of their accesses.
    public String _showuser(Map map)
            throws Exception {
        _actionbar._settitle(xc._translate(this.ba,
                "TAG.GUEST"));
        List menu = new List();
        menu.Initialize();
        // The delete entry is offered only while hasStarted is 0. The value is truncated to int
        // before the comparison.
        if ((int) BA.ObjectToNumber(_invitation.Get("hasStarted"))
                == 0) {
            menu.Add(Common.createMap(new Object[]{"icon", xc._iconchar(this.ba, 985575), "font",
                    xc._getfont(this.ba, xc._iconfont), "tag", "DELETEUSER", "color", col._deletecolor(this.ba)})
                    .getObject());
        }
        BA.ObjectToNumber(_invitation.Get("hasEnded"));
        _actionbar._setmenu(menu);
        _listdata._clear();
        // This tag makes back return to the detail view.
        _listdata._asview().setTag("USER");
        new contactsutils()._initialize(this.ba);
        xuicontent content = new xuicontent();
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
        List accesses = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) map.Get("access"));
        int lastIndex = accesses.getSize() - 1;
        for (int index = 0; index <= lastIndex; index++) {
            new Map();
            Map access = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) accesses.Get(index));
            clsmenuitem menuItem = new clsmenuitem();
            menuItem._initialize(this.ba, this, "");
            menuItem._settext(BA.ObjectToString(access.Get("acceso")));
            // The arrival time appears only when fechaArribo is non-empty, otherwise the pending
            // text. The icon below uses the same test.
            menuItem._setdetail(BA.ObjectToString(!access.Get("fechaArribo")
                    .equals("") ? access.Get("horaArribo") : xc._translate(this.ba, "INVITATIONS.BTN-PENDING")));
            // Access rows are display only and cannot be tapped.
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
        root.SetVisibleAnimated(300, true);
        return "";
    }
}
