// Stand-in for androidx.core's ShortcutInfoCompat and its Builder, over the platform's ShortcutInfo.
package androidx.core.content.pm;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import androidx.core.graphics.drawable.IconCompat;

public class ShortcutInfoCompat {
    final ShortcutInfo info;

    ShortcutInfoCompat(ShortcutInfo info) { this.info = info; }


    public static class Builder {
        final ShortcutInfo.Builder b;

        public Builder(Context c, String id) { b = new ShortcutInfo.Builder(c, id); }

        public Builder setShortLabel(CharSequence s) { b.setShortLabel(s); return this; }

        public Builder setIcon(IconCompat i) { b.setIcon(i.toIcon()); return this; }

        public Builder setIntent(Intent i) { b.setIntent(i); return this; }

        /**
         * androidx's build throws on an empty label or no intent, but this stub only calls the
         * platform builder.
         */
        public ShortcutInfoCompat build() { return new ShortcutInfoCompat(b.build()); }
    }
}
