// Stand-in for the Mobile Vision Barcode (not served): a decoded code and the format flags.
package com.google.android.gms.vision.barcode;

public class Barcode {
    public static final int QR_CODE = 256;
    public String rawValue;
}
