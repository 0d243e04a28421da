// Stand-in for the B4XImageView custom view: an image view showing a bitmap in a resize mode (FIT, FILL, …).
package cl.sellara.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Size;
import android.view.View;
import android.widget.ImageView;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class b4ximageview extends B4AClass.ImplB4AClass {
    public B4XViewWrapper mBase = new B4XViewWrapper(), imageView = new B4XViewWrapper();
    private Bitmap bitmap;
    private String mode = "FIT";
    private int marginBottom;

    public String _initialize(BA _ba, Object callback, String eventName) {
        ba = new BA(_ba, this, null, "cl.sellara.android.b4ximageview");
        return "";
    }

    public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
        mBase.setObject((View) base);
        imageView.setObject(new ImageView(mBase.getObject().getContext()));
        mBase.AddView(imageView.getObject(), 0, 0, mBase.getWidth(), mBase.getHeight());
        return "";
    }

    public void setImage(Object dir, String file) throws java.io.IOException {
        try (java.io.FileInputStream in = new java.io.FileInputStream(new java.io.File(String.valueOf(dir), file))) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        ((ImageView) imageView.getObject()).setImageBitmap(bitmap);
        refresh();
    }

    public void fill(String resizeMode) {
        mode = resizeMode;
        refresh();
    }

    public void setMarginBottom(int margin) {
        marginBottom = margin;
    }

    /** The size the image takes at the image view's width, keeping its aspect. */
    public Size getImageHeight() {
        int w = imageView.getWidth();
        return new Size(w, bitmap == null ? 0 : w * bitmap.getHeight() / bitmap.getWidth());
    }

    /**
     * Maps FILL to FIT_XY, FILL_NO_DISTORTIONS to CENTER_CROP and NONE to CENTER; any other mode,
     * including the library's FILL_WIDTH and FILL_HEIGHT, shows here as FIT_CENTER.
     */
    public void refresh() {
        ((ImageView) imageView.getObject()).setScaleType(mode.equals("FILL") ? ImageView.ScaleType.FIT_XY
                : mode.equals("FILL_NO_DISTORTIONS") ? ImageView.ScaleType.CENTER_CROP
                : mode.equals("NONE") ? ImageView.ScaleType.CENTER : ImageView.ScaleType.FIT_CENTER);
        mBase.setHeight(imageView.getTop() + imageView.getHeight() + marginBottom);
    }
}
