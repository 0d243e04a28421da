// Stand-in for the Mobile Vision Frame (not served): an image given to a detector.
package com.google.android.gms.vision;

import android.graphics.Bitmap;

public class Frame {
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public static class Builder {
        private final Frame frame = new Frame();

        public Builder setBitmap(Bitmap b) {
            frame.bitmap = b;
            return this;
        }

        public Frame build() {
            return frame;
        }
    }
}
