// Stand-in for the Mobile Vision BarcodeDetector (not served): decodes the codes of a frame with ZXing.
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import com.google.android.gms.vision.Frame;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import java.util.Collections;

public class BarcodeDetector {
    /** The codes found in the frame's bitmap (at most one), keyed 0. */
    public SparseArray<Barcode> detect(Frame frame) {
        SparseArray<Barcode> found = new SparseArray<>();
        Bitmap b = frame.getBitmap();
        int w = b.getWidth(), h = b.getHeight();
        int[] px = new int[w * h];
        b.getPixels(px, 0, w, 0, 0, w, h);
        BinaryBitmap bits = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, px)));
        // as a camera sees it, then as the flat, upright code a screen or a print shows
        for (DecodeHintType how : new DecodeHintType[] {DecodeHintType.TRY_HARDER, DecodeHintType.PURE_BARCODE}) {
            try {
                Barcode code = new Barcode();
                code.rawValue = new MultiFormatReader().decode(bits, Collections.singletonMap(how, Boolean.TRUE)).getText();
                found.put(0, code);
                break;
            } catch (NotFoundException e) {
                // not found this way
            }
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
