package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

/**
 * Page for adding invitees: selected contacts are kept in _selectedcontacts, keyed by normalized
 * phone number, and listed in _listdata, with _listdata1 as an alternate list.
 */
public class userinvitationsadd extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public B4XViewWrapper _root = null;
    public B4XViewWrapper _contactview = null;
    public clsactionbar _actionbar = null;
    public customlistview _listdata = null;
    public customlistview _listdata1 = null;
    public String _appsetting = "";
    public String _appoption = "";
    public Map _pagedata = null;
    public clsbottomdatepicker _startdatepicker = null;
    public clsbottomdatepicker _enddatepicker = null;

    public void _clsstarttime_click2(Object value) throws Exception {
        new ResumableSub_clsStartTime_Click2(this, value).resume(ba, null);
    }

    public String _contact_add(String name, String phone) throws Exception {
        String normalizedPhone = xc._normalizephone(ba, phone);
        Map contact = new Map();
        contact.Initialize();
        contact.Put("movil", normalizedPhone);
        contact.Put("name", name);
        // Stored under the normalized number, so adding the same phone again in another format
        // replaces the earlier entry instead of duplicating it.
        _selectedcontacts.Put(normalizedPhone, contact.getObject());
        // The signed-in user cannot invite themselves
        if (normalizedPhone.equals(BA.ObjectToString(main._userdata.Get("movil")))) {
            Common.CallSubNew2(ba, main.getObject(), "setToast",
                    Common.createMap(new Object[]{"msg", xc._translate(ba, "INVITATIONS.ADDYOU"), "template",
                    "NEUTRAL"}));
        } else {
            // The list is refreshed only on the non-self branch; the self branch just shows the
            // toast.
            _refreshcontacts();
        }
        return "";
    }

    public String _contact_contactchooser(auxcontactchooser._ct contact) throws Exception {
        // Only contacts with exactly one phone are handled; a contact with no phones or several
        // phones does nothing here.
        if (contact.Phones.getSize() > 0 && contact.Phones.getSize() == 1) {
            // Normalize before comparing, so a different formatting of the user's own number is
            // still caught.
            if (xc._normalizephone(ba, BA.ObjectToString(contact.Phones.Get(0)))
                    .equals(BA.ObjectToString(main._userdata.Get("movil")))) {
                B4XViewWrapper.XUI.MsgboxAsync(ba,
                        BA.ObjectToCharSequence(xc._translate(ba, "INVITATIONS.YOURSELF")),
                        BA.ObjectToCharSequence("Error"));
            } else {
                _contact_add(contact.Name, BA.ObjectToString(contact.Phones.Get(0)));
            }
        }
        return "";
    }

    public String _contact_remove(String phone) throws Exception {
        String normalizedPhone = xc._normalizephone(ba, phone);
        new clscontact();
        BA.IterableList keys = _selectedcontacts.Keys();
        int size = keys.getSize();
        for (int i = 0; i < size; i++) {
            String key = BA.ObjectToString(keys.Get(i));
            new Map();
            Map entry = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                    (java.util.Map) _selectedcontacts.Get(key));
            try {
                // Stored "movil" values were normalized in _contact_add, so they compare directly
                // with normalizedPhone; an entry without "movil" throws and is logged by the outer
                // catch, and the loop goes on.
                if (entry.Get("movil").equals(normalizedPhone)) {
                    try {
                        // Remove the contact's view from the list before dropping the entry
                        if (entry.ContainsKey("clsContact")) {
                            clscontact contactItem = (clscontact) entry.Get("clsContact");
                            (_contactview = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(),
                                    contactItem._asview()
                                    .getObject())).RemoveViewFromParent();
                        }
                        if (_selectedcontacts.ContainsKey(entry.Get("movil"))) {
                            _selectedcontacts.Remove(entry.Get("movil"));
                        }
                        // Stop at the first match so at most one entry is removed and the loop
                        // does not keep walking keys of the changed map.
                        break;
                    } catch (Exception e) {
                        ba.setLastException(e);
                        xc._logerror(ba, BA.ObjectToString(Common.LastException(ba)));
                        // A failure while removing the view still ends the loop after logging.
                        break;
                    }
                }
            } catch (Exception e) {
                ba.setLastException(e);
                xc._logerror(ba, BA.ObjectToString(Common.LastException(ba)));
            }
        }
        // Runs whether or not any entry matched.
        _refreshcontacts();
        return "";
    }

    public String _contacts_contactsupdate(Map map) throws Exception {
        return "";
    }

    public String _contacts_reorder() throws Exception {
        _checkfavorites();
        return "";
    }

    public String _hidekeyboard() throws Exception {
        IME ime = new IME();
        ime.Initialize("");
        ime.HideKeyboard(ba);
        return "";
    }

    public String _home_click() throws Exception {
        // With back disabled the press is ignored.
        if (_actionbar._getbackenabled()) {
            // Close whatever is open on top before leaving the page
            if (_startdatepicker._getisopen()) {
                _startdatepicker._close();
            } else if (_enddatepicker._getisopen()) {
                _enddatepicker._close();
            } else if (xc._keyboardvisible) {
                _hidekeyboard();
            } else if (_listdata1._asview().getVisible()) {
                _listdata1._asview().SetVisibleAnimated(300, false);
                _listdata._asview().SetVisibleAnimated(300, true);
                _showhidesend(true);
                // The visible range may not change while the list was hidden, so the title is
                // recomputed by hand.
                if (_listdata.IsInitialized()) {
                    _listdata_visiblerangechanged(_listdata._getfirstvisibleindex(), _listdata._getlastvisibleindex());
                }
            } else {
                b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6(ba)
                        ._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv6("pUserInvitations");
                Common.CallSubNew(ba, b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv2(ba, "pUserInvitations"),
                        "B4XPage_Invisible");
                xc._setcurrentpage(ba, "pUserInvitations");
            }
        }
        return "";
    }

    public void _initdata() throws Exception {
        new ResumableSub_initData(this).resume(ba, null);
    }

    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        // _listdata_visiblerangechanged reads "propiedad" from this map, so it must exist before
        // any scrolling.
        _pagedata.Initialize();
        _appsetting = main._layoutsuffix;
        _appoption = main._language;
        b4xpages._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv0(this.ba)._vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv1 = 0;
        return this;
    }

    public void _initstart() throws Exception {
        new ResumableSub_initStart(this).resume(ba, null);
    }

    public String _listdata_visiblerangechanged(int firstIndex, int lastIndex) throws Exception {
        new Map();
        Map property = (Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                (java.util.Map) _pagedata.Get("propiedad"));
        // Without "propiedad" in the page data the title is left as it is.
        if (property.IsInitialized()) {
            // Show the property name in the title once the list is scrolled past the header
            if (firstIndex > 0) {
                // "PPP" in the translated text is replaced by the property's SNPropiedad value.
                _actionbar._settitle(xc._translate(ba,
                        "INVITATIONSADD.FOR").replace("PPP", BA.ObjectToString(property.Get("SNPropiedad"))));
            } else {
                _actionbar._settitle("");
            }
        }
        return "";
    }

    public String _reload() throws Exception {
        // Rebuild only once the page has been created and _root exists.
        if (_root.IsInitialized()) {
            _b4xpage_created(_root);
        }
        return "";
    }

    public String _selectfavorite_click(Object sender) throws Exception {
        _sendbutton._asview()
                .setVisible(false);
        clsmenuitem menuItem = (clsmenuitem) Common.Sender(ba);
        new Map();
        Map data = menuItem._data;
        // Toggle the favorite in or out of the invitation list
        if (Common.Not(menuItem._getchecked())) {
            // Compared as stored, without normalizing either number.
            if (data.Get("movil").equals(main._userdata.Get("movil"))) {
                Common.CallSubNew2(ba, main.getObject(), "setToast",
                        Common.createMap(new Object[]{"msg", xc._translate(ba, "INVITATIONS.ADDYOU"),
                        "template", "NEUTRAL"}));
            } else {
                _contact_add(BA.ObjectToString(data.Get("contacto")), BA.ObjectToString(data.Get("movil")));
                // The item is checked only when the contact was actually added.
                menuItem._setchecked(true);
            }
        } else {
            _contact_remove(BA.ObjectToString(data.Get("movil")));
            menuItem._setchecked(false);
        }
        _checkfavorites();
        return "";
    }

    public void _send_click() throws Exception {
        new ResumableSub_SEND_Click(this).resume(ba, null);
    }

    public String _showhidesend(boolean visible) throws Exception {
        _sendbutton._asview()
                .setVisible(visible);
        return "";
    }
}
