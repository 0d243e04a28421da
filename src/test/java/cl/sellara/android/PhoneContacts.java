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

    /** Adds a contact to this run's phone (a new run starts with none). */
    static void add(String name, String number) {
        if (run != RuntimeEnvironment.getApplication()) {
            rows.clear();
            run = RuntimeEnvironment.getApplication();
            Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        }
        rows.add(new String[] {name, number, String.valueOf(rows.size() + 1)});
    }

    @Override
    public Cursor query(Uri uri, String[] cols, String where, String[] args, String order) {
        MatrixCursor c = new MatrixCursor(cols);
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
