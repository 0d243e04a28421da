// Stand-in for the ContactsUtils class: reads the phone's contacts through the Contacts provider.
package cl.sellara.android;

import android.database.Cursor;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class contactsutils extends B4AClass.ImplB4AClass {
    public static class _cucontact {
        public String DisplayName = "";
        public long Id;
    }

    /**
     * In this stub, _cuphone holds only Number and _cuemail below holds only Email; the library's
     * ContactsUtils types also carry the phone type and the email type.
     */
    public static class _cuphone {
        public String Number = "";
    }

    public static class _cuemail {
        public String Email = "";
    }

    public String _initialize(BA _ba) {
        ba = new BA(_ba, this, null, "cl.sellara.android.contactsutils");
        return "";
    }

    private Cursor query(android.net.Uri uri, String[] columns, String where, String arg) {
        return BA.applicationContext.getContentResolver().query(uri, columns, where, arg == null ? null : new String[] {arg}, columns[0]);
    }

    /** All contacts (only those in visible groups if asked), by name. */
    public List _findallcontacts(boolean visibleOnly) {
        List r = new List();
        r.Initialize();
        try (Cursor c = query(Contacts.CONTENT_URI, new String[] {Contacts.DISPLAY_NAME, Contacts._ID},
                visibleOnly ? Contacts.IN_VISIBLE_GROUP + " = 1" : null, null)) {
            while (c != null && c.moveToNext()) {
                _cucontact ct = new _cucontact();
                ct.DisplayName = c.getString(0);
                ct.Id = c.getLong(1);
                r.Add(ct);
            }
        }
        return r;
    }

    public String _getcontactname(String id) {
        try (Cursor c = query(Contacts.CONTENT_URI, new String[] {Contacts.DISPLAY_NAME}, Contacts._ID + " = ?", id)) {
            return c != null && c.moveToFirst() ? c.getString(0) : "";
        }
    }

    public List _getphones(long id) {
        List r = new List();
        r.Initialize();
        try (Cursor c = query(Phone.CONTENT_URI, new String[] {Phone.NUMBER}, Phone.CONTACT_ID + " = ?", String.valueOf(id))) {
            while (c != null && c.moveToNext()) {
                _cuphone p = new _cuphone();
                p.Number = c.getString(0);
                r.Add(p);
            }
        }
        return r;
    }

    public List _getemails(long id) {
        List r = new List();
        r.Initialize();
        try (Cursor c = query(Email.CONTENT_URI, new String[] {Email.ADDRESS}, Email.CONTACT_ID + " = ?", String.valueOf(id))) {
            while (c != null && c.moveToNext()) {
                _cuemail e = new _cuemail();
                e.Email = c.getString(0);
                r.Add(e);
            }
        }
        return r;
    }
}
