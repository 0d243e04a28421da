// Stand-in for androidx.core's IconCompat: an icon made from a bitmap.
package androidx.core.graphics.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

public class IconCompat {
    final Icon icon;

    IconCompat(Icon icon) { this.icon = icon; }

    public static IconCompat createWithBitmap(Bitmap b) { return new IconCompat(Icon.createWithBitmap(b)); }

    public Icon toIcon() { return icon; }
}
