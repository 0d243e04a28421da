// Stand-in for the Base64EncodeDecodeImage code module: a bitmap as Base64 text.
package cl.sellara.android;

import android.graphics.Bitmap;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import java.io.ByteArrayOutputStream;
import java.util.Base64;

public class base64encodedecodeimage {
    /** The bitmap compressed as "JPG"/"JPEG" or "PNG", in Base64. */
    public static String encodeImage(BA ba, B4XViewWrapper.B4XBitmapWrapper bitmap, String format) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.getObject().compress(format.equalsIgnoreCase("PNG") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
