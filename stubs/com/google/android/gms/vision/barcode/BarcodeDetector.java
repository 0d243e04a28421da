// Stand-in for the Mobile Vision BarcodeDetector (not served): decodes the codes of a frame with ZXing.
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import com.google.android.gms.vision.Frame;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

public class BarcodeDetector {
    /** The codes found in the frame's bitmap (at most one), keyed 0. */
    public SparseArray<Barcode> detect(Frame frame) {
        SparseArray<Barcode> found = new SparseArray<>();
        Bitmap b = frame.getBitmap();
        int w = b.getWidth(), h = b.getHeight();
        int[] px = new int[w * h];
        b.getPixels(px, 0, w, 0, 0, w, h);
        try {
            Barcode code = new Barcode();
            code.rawValue = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)))).getText();
            found.put(0, code);
        } catch (NotFoundException e) {
            // no code in this frame
        }
        return found;
    }

    public boolean isOperational() {
        return true;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        /** Any format is decoded. */
        public Builder setBarcodeFormats(int formats) {
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }
}
