// Stand-in for the QRGenerator class: draws a real QR code of the text, encoded with ZXing.
package cl.sellara.android;

import android.graphics.Bitmap;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.util.Collections;

public class qrgenerator extends B4AClass.ImplB4AClass {
    private int size;

    public String _initialize(BA _ba, double size) {
        ba = new BA(_ba, this, null, "cl.sellara.android.qrgenerator");
        this.size = (int) size;
        return "";
    }

    /** A square bitmap of the given size with the text's QR code, black on white. */
    public B4XViewWrapper.B4XBitmapWrapper _generate(String text) throws WriterException {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, Collections.singletonMap(EncodeHintType.MARGIN, 1));
        int w = m.getWidth(), h = m.getHeight();
        int[] px = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) px[y * w + x] = m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
        }
        Bitmap b = Bitmap.createBitmap(px, w, h, Bitmap.Config.ARGB_8888);
        return (B4XViewWrapper.B4XBitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper.B4XBitmapWrapper(), b);
    }

    public B4XViewWrapper.B4XBitmapWrapper _generateqr(String text) throws WriterException {
        return _generate(text);
    }

    public B4XViewWrapper.B4XBitmapWrapper createBitmap(String text) throws WriterException {
        return _generate(text);
    }
}
