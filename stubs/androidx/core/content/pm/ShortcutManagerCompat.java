// Stand-in for androidx.core's ShortcutManagerCompat, over the platform's ShortcutManager.
package androidx.core.content.pm;

import android.content.Context;
import android.content.IntentSender;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import java.util.ArrayList;
import java.util.List;

public class ShortcutManagerCompat {
    static ShortcutManager sm(Context c) { return c.getSystemService(ShortcutManager.class); }

    /**
     * Uses ShortcutManager at every API level; androidx falls back to a launcher broadcast below
     * API 26.
     */
    public static boolean isRequestPinShortcutSupported(Context c) { return sm(c).isRequestPinShortcutSupported(); }

    public static boolean requestPinShortcut(Context c, ShortcutInfoCompat s, IntentSender callback) { return sm(c).requestPinShortcut(s.info, callback); }

    public static boolean updateShortcuts(Context c, List<ShortcutInfoCompat> l) {
        List<ShortcutInfo> p = new ArrayList<>();
        for (ShortcutInfoCompat s : l) p.add(s.info);
        return sm(c).updateShortcuts(p);
    }
}
