package cl.sellara.android;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The phone's contacts for a run: the rows a test adds, served under the contacts authority. */
public class PhoneContacts extends ContentProvider {
    static final List<String[]> rows = new ArrayList<>();
    static Object run;
    /** The contacts' photos (as the phone stores them), by contact id. */
    static final java.util.Map<String, byte[]> photos = new java.util.HashMap<>();

    /** Adds a contact to this run's phone (a new run starts with none). */
    static void add(String name, String number) {
        if (run != RuntimeEnvironment.getApplication()) {
            rows.clear();
            photos.clear();
            run = RuntimeEnvironment.getApplication();
            Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        }
        rows.add(new String[] {name, number, String.valueOf(rows.size() + 1)});
    }

    @Override
    public Cursor query(Uri uri, String[] cols, String where, String[] args, String order) {
        MatrixCursor c = new MatrixCursor(cols);
        if (uri.toString().contains("phone_lookup")) { // a number looked up as the phone matches it: by its digits
            String d = uri.getLastPathSegment().replaceAll("\\D", "");
            for (String[] r : rows) if (!d.isEmpty() && (r[1].replaceAll("\\D", "").endsWith(d) || d.endsWith(r[1].replaceAll("\\D", "")))) c.addRow(new Object[] {r[2]});
            return c;
        }
        if (uri.toString().endsWith("/photo")) { // a contact's photo
            byte[] jpg = photos.get(uri.getPathSegments().get(1));
            if (jpg != null) c.addRow(new Object[] {jpg});
            return c;
        }
        boolean phones = uri.toString().contains("phones");
        for (String[] r : rows)
            if (!uri.toString().contains("emails") && (args == null || args[0].equals(r[2]))) {
                Object[] v = new Object[cols.length];
                for (int i = 0; i < v.length; i++) v[i] = cols[i].equals("_id") ? r[2] : phones ? r[1] : r[0];
                c.addRow(v);
            }
        return c;
    }

    @Override public boolean onCreate() { return true; }
    @Override public String getType(Uri uri) { return null; }
    @Override public Uri insert(Uri uri, ContentValues v) { return null; }
    @Override public int delete(Uri uri, String s, String[] a) { return 0; }
    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
}
