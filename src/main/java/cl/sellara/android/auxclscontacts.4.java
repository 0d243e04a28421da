package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

public class auxclscontacts extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public B4XViewWrapper _rootview = null;
    public PanelWrapper _mbase = null;
    public B4XViewWrapper.XUI _xui = null;
    public Map _pendingmap = null;
    public customlistview _listdatasearch = null;
    public clsactionbar _actionbar = null;
    public String _callerpage = "";
    public Map _contactsmap = null;
    public contactsutils _contactutils = null;

    // Adds one contact to the list: a single checkbox for one phone, or a header followed by one checkbox per phone.
    public String _buildrow(Map map) throws Exception {
        new List();
        List list = (List) AbsObjectWrapper.ConvertToWrapper(new List(), (java.util.List) map.Get("phones"));
        int size = list.getSize();
        int i = 0;
        // With exactly one phone, the checkbox shows the contact's name. An empty phone list falls
        // to the else branch and adds only a header with no checkboxes.
        if (size == 1) {
            clscheckbox checkbox = new clscheckbox();
            checkbox._initialize(ba, this, "chk");
            checkbox._settext(BA.ObjectToString(map.Get("name")));
            Map data = new Map();
            data.Initialize();
            // The raw, unformatted phone is stored so it matches the selectedcontacts keys; only
            // the displayed text is formatted.
            data.Put("movil", list.Get(0));
            data.Put("name", map.Get("name"));
            checkbox._data = data;
            checkbox._build();
            _listdatasearch._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    checkbox._asview().getObject()), "");
            // Callers whose name contains "invitations" (any case) are treated as
            // userinvitationsadd; every other caller must be a userdevice page, or the cast fails.
            if (_callerpage.toLowerCase().contains("invitations")) {
                // Selected contacts are keyed by the raw phone value, so a phone picked earlier
                // shows as checked again when the list is rebuilt.
                if (((userinvitationsadd) b4xpages._getpage(ba, _callerpage))._selectedcontacts
                        .ContainsKey(list.Get(0))) {
                    checkbox._setchecked(true);
                }
            } else if (((userdevice) b4xpages._getpage(ba, _callerpage))._selectedcontacts
                    .ContainsKey(list.Get(0))) {
                checkbox._setchecked(true);
            }
        } else {
            clsmenuitem header = new clsmenuitem();
            header._initialize(ba, this, "");
            header._settext(BA.ObjectToString(map.Get("name")));
            header._setclickable(false);
            // The header is not clickable and shows a count of zero, so it acts only as a group
            // label.
            header._setcount(0);
            header._build();
            _listdatasearch._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                    header._asview().getObject()), "");
            int last = list.getSize() - 1;
            for (; i <= last; i++) {
                clscheckbox checkbox = new clscheckbox();
                checkbox._initialize(ba, this, "chk");
                // With several phones, each checkbox shows its formatted number, since the name is
                // already in the header.
                checkbox._settext(xc._formatphone(ba, BA.ObjectToString(list.Get(i))));
                Map data = new Map();
                data.Initialize();
                data.Put("movil", list.Get(i));
                data.Put("name", map.Get("name"));
                checkbox._data = data;
                checkbox._build();
                _listdatasearch._add((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                        checkbox._asview().getObject()), "");
                if (_callerpage.toLowerCase().contains("invitations")) {
                    if (((userinvitationsadd) b4xpages._getpage(ba, _callerpage))._selectedcontacts
                            .ContainsKey(list.Get(i))) {
                        checkbox._setchecked(true);
                    }
                } else if (((userdevice) b4xpages._getpage(ba, _callerpage))._selectedcontacts
                        .ContainsKey(list.Get(i))) {
                    checkbox._setchecked(true);
                }
            }
        }
        return "";
    }

    public String _ctlist(Map map) throws Exception {
        _contactsmap.Initialize();
        // The contact map is replaced by the sorted result before the list is loaded.
        _contactsmap = xc._sortcontacts(ba, map);
        _loadlist(false);
        return "";
    }

    public String _designercreateview(PanelWrapper wrapper, LabelWrapper label, Map props) throws Exception {
        _mbase = wrapper;
        return "";
    }

    public void _fillagenda(List list) throws Exception {
        new ResumableSub_fillAgenda(this, list).resume(ba, null);
    }

    public void _generateagenda() throws Exception {
        new ResumableSub_generateAgenda(this).resume(ba, null);
    }

    // Shows a progress dialog and fills the list with the phone's contacts.
    public String _getagenda() throws Exception {
        xc._logevent(ba, "getAgenda");
        _xui = new B4XViewWrapper.XUI();
        b4xdialog dialog = new b4xdialog();
        dialog._initialize(ba, _rootview);
        b4xdialog initializedDialog = xc._initdialog(ba, dialog);
        new PanelWrapper();
        PanelWrapper wrapper = xc._createpanel(ba, _rootview,
                xc._translate(ba, "INVITATIONS.FILLAGENDA"), "lootie.agenda.sync.json");
        initializedDialog._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv3((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                wrapper.getObject()), "", "", "0/0");
        // The progress dialog is kept under the "dialog" key in _pendingmap so later steps can
        // reach it.
        _pendingmap.Put("dialog", initializedDialog);
        new List();
        // Filling runs as a resumable sub, so this method can return before all contacts are
        // added.
        _fillagenda(_contactutils._findallcontacts(true));
        return "";
    }

    public PanelWrapper _asview() throws Exception {
        return _mbase;
    }

    public String _hidekeyboard() throws Exception {
        IME ime = new IME();
        ime.Initialize("");
        ime.HideKeyboard(ba);
        return "";
    }

    public String _home_click() throws Exception {
        // Nothing happens while the action bar is disabled.
        if (_actionbar._getenabled()) {
            b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba)
                    ._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(_callerpage);
            Common.CallSubNew(ba, b4xpages._getpage(ba, _callerpage), "B4XPage_Invisible");
            // CallSubDelayed2 queues ShowHideSend to run after this event finishes, while
            // B4XPage_Invisible runs at once.
            Common.CallSubDelayed2(ba, b4xpages._getpage(ba, _callerpage), "ShowHideSend", true);
            xc._pageclosed(ba, _callerpage);
        }
        return "";
    }
}
