package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import b4a.example3.customlistview;

public class userinvitationsadd extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public customlistview _listdata = null;
    public Map _scheduleinfo = null;
    public Map _selectedaccess = null;
    /**
     * A value of 0 means the date is not chosen yet. The all-day handler tests for 0 and for
     * values above 0.
     */
    public long _milisstart = 0L;
    public long _milisend = 0L;
    public xuilabel _labelguests = null;

    // Rebuilds the guest summary text ("a, b y c") and resizes its list item to fit.
    public String _refreshguests() throws Exception {
        String noGuests = xc._translate(ba, "INVITATIONSADD.NOGUESTS");
        List guests = new List();
        guests.Initialize();
        // Guests are listed in the key order of _mcontacts. Each value must be a map with a "name"
        // entry.
        BA.IterableList keys = _mcontacts.Keys();
        int size = keys.getSize();
        for (int i = 0; i < size; i++) {
            String key = BA.ObjectToString(keys.Get(i));
            guests.Add(_mcontacts.Get(key));
        }
        // Example: 0 guests gives the NOGUESTS text. 3 guests give "a, b y c". 5 guests give "a,
        // b, c, d y 1 contacto más". 7 guests give "a, b, c, d y 3 contactos más". Only the first
        // four names are ever shown.
        String text = guests.getSize() != 0
                ? guests.getSize() == 1
                ? BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) guests.Get(0)))
                .Get("name"))
                : guests.getSize() == 2
                ? BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) guests.Get(0)))
                .Get("name")) + " y " + BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                (java.util.Map) guests.Get(1))).Get("name"))
                : guests.getSize() == 3
                ? BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) guests.Get(0)))
                .Get("name")) + ", " + BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                (java.util.Map) guests.Get(1))).Get("name")) + " y "
                + BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) guests.Get(2)))
                .Get("name"))
                : guests.getSize() == 4
                ? BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) guests.Get(0)))
                .Get("name")) + ", " + BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                (java.util.Map) guests.Get(1))).Get("name")) + ", "
                + BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) guests.Get(2)))
                .Get("name")) + " y " + BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                (java.util.Map) guests.Get(3))).Get("name"))
                : guests.getSize() == 5
                ? BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) guests.Get(0)))
                .Get("name")) + ", " + BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                (java.util.Map) guests.Get(1))).Get("name")) + ", "
                + BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) guests.Get(2)))
                .Get("name")) + ", " + BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                (java.util.Map) guests.Get(3))).Get("name")) + " y " + BA.NumberToString(guests.getSize() - 4)
                + " contacto m\u00e1s"
                : BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) guests.Get(0)))
                .Get("name")) + ", " + BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                (java.util.Map) guests.Get(1))).Get("name")) + ", "
                + BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(), (java.util.Map) guests.Get(2)))
                .Get("name")) + ", " + BA.ObjectToString(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                (java.util.Map) guests.Get(3))).Get("name")) + " y " + BA.NumberToString(guests.getSize() - 4)
                + " contactos m\u00e1s" : noGuests;
        // Sending is enabled only while at least one guest is selected.
        _clssend._setenabled(guests.getSize() > 0);
        _labelguests._settextcolor(xc._color(ba, xc._textcolor));
        _labelguests._settext(text);
        // The row is text height plus 5 dip of padding. Resizing the list item at _indexguests
        // makes the list reflow to the new height.
        _panelguests.setHeight(_labelguests._gettextheight() + Common.DipToCurrent(5));
        _listdata._resizeitem(_indexguests, _panelguests.getHeight());
        return "";
    }

    public String _xcheckboxacceso_checkedchange(boolean checked) throws Exception {
        clscheckbox checkbox = (clscheckbox) Common.Sender(ba);
        if (checked) {
            // Entries are keyed by the tag's "idAcceso", so checking the same access again
            // replaces its entry rather than adding a second one. The tag must be a map holding
            // that key.
            _selectedaccess.Put(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                    (java.util.Map) checkbox._tag))
                    .Get("idAcceso"), checkbox._tag);
        } else {
            _selectedaccess.Remove(((Map) AbsObjectWrapper.ConvertToWrapper(new Map(),
                    (java.util.Map) checkbox._tag))
                    .Get("idAcceso"));
        }
        // This runs after every change, whether the box was checked or unchecked.
        _contacts_reorder();
        return "";
    }

    public String _xcheckboxallday_checkedchange(boolean checked) throws Exception {
        clscheckbox checkbox = (clscheckbox) Common.Sender(ba);
        // An all-day invitation needs a start date first
        if (_milisstart == 0L && checked) {
            Common.CallSubNew2(ba, main.getObject(), "setToast",
                    Common.createMap(new Object[]{"msg", xc._translate(ba, "INVITATIONS.REQ-ALLDAY"),
                    "template", "WARNING"}));
            checkbox._setchecked(false);
            return "";
        }
        if (checked) {
            // The end row is shrunk to 1 dip rather than removed, so the "indexEnd" item stays in
            // the list. The start shows only its date.
            _listdata._resizeitem((int) BA.ObjectToNumber(_scheduleinfo.Get("indexEnd")),
                    Common.DipToCurrent(1));
            clsmenuitem menuItem = _menustart;
            menuItem._setvalue(DateTime.Date(_milisstart));
        } else {
            // The end row goes back to the height of this checkbox's panel. A date with a time is
            // shown only for values already set.
            _listdata._resizeitem((int) BA.ObjectToNumber(_scheduleinfo.Get("indexEnd")),
                    checkbox._getpanel().getHeight());
            if (_milisstart > 0L) {
                clsmenuitem menuItem = _menustart;
                String date = DateTime.Date(_milisstart);
                menuItem._setvalue(date + " "
                        + DateTime.Time(_milisstart));
            }
            if (_milisend > 0L) {
                clsmenuitem menuItem = _menuend;
                String date = DateTime.Date(_milisend);
                menuItem._setvalue(date + " "
                        + DateTime.Time(_milisend));
            }
            _menuend._updated = true;
        }
        _menuend._settitle(xc._translate(ba,
                "TAG.END"));
        // Stored last, and only on the paths that accept the change.
        _scheduleinfo.Put("allDay", checked);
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
        if (BA.fastSubCompare(sub, "CHECKFAVORITES")) {
            return _checkfavorites();
        }
        if (BA.fastSubCompare(sub, "CONTACT_ADD")) {
            return _contact_add((String) args[0], (String) args[1]);
        }
        if (BA.fastSubCompare(sub, "CONTACT_REMOVE")) {
            return _contact_remove((String) args[0]);
        }
        if (BA.fastSubCompare(sub, "HOME_CLICK")) {
            return _home_click();
        }
        if (BA.fastSubCompare(sub, "SHOWHIDESEND")) {
            return _showhidesend((Boolean) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }

    public void _b4xpage_permissionresult(String permission, boolean result) throws Exception {}

    public void _clsend_btnclick(boolean accepted, long ticks) throws Exception {}

    public void _clsstart_btnclick(boolean accepted, long ticks) throws Exception {}

    public void _complete(int result) throws Exception {}

    public void _jobdone(httpjob job) throws Exception {}
}
