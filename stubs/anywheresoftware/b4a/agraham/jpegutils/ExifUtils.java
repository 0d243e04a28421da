// Stand-in for the JpegUtils library's ExifUtils: reads EXIF tags with android.media.ExifInterface.
package anywheresoftware.b4a.agraham.jpegutils;

import android.media.ExifInterface;
import java.io.File;

public class ExifUtils {
    private ExifInterface exif;

    public void Initialize(Object dir, String fileName) throws Exception {
        exif = new ExifInterface(new File(String.valueOf(dir), fileName).getPath());
    }

    public String getAttribute(String tag) {
        return exif.getAttribute(tag);
    }
}
