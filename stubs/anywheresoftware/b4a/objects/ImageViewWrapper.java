// Stand-in for the B4A ImageView.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.widget.ImageView;
import anywheresoftware.b4a.BA;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
    public void Initialize(BA ba, String eventName) {
        ImageView v = new ImageView(ctx(ba));
        v.setScaleType(ImageView.ScaleType.FIT_XY);
        init(ba, v, eventName);
    }

    public void setBitmap(Object b) { getObject().setImageBitmap((Bitmap) b); }
    /** B4A's Gravity.FILL stretches, CENTER keeps the bitmap's size. */
    public void setGravity(int g) {
        getObject().setScaleType(g == android.view.Gravity.FILL ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER);
    }
}
