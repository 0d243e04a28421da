// Stand-in for the B4A Canvas (draws on a view's background) and its Bitmap wrapper.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.B4XCanvas;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import java.io.InputStream;
import java.io.OutputStream;

public class CanvasWrapper {
    Canvas canvas;
    View view;

    public void Initialize(Object v) {
        view = (View) v;
        canvas = new Canvas(B4XCanvas.onBackground(view, ViewWrapper.dim(view, 2), ViewWrapper.dim(view, 3)));
    }

    public void DrawLine(float x1, float y1, float x2, float y2, int color, float stroke) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setColor(color);
        p.setStrokeWidth(stroke);
        canvas.drawLine(x1, y1, x2, y2, p);
        // The view is redrawn after every line in this stub, while with B4A's Canvas the caller
        // has to invalidate the view after drawing.
        view.invalidate();
    }

    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        static BitmapWrapper of(Bitmap b) {
            BitmapWrapper w = new BitmapWrapper();
            w.setObject(b);
            return w;
        }

        public void Initialize(Object dir, String name) throws java.io.IOException { setObject(B4XViewWrapper.XUI.read(dir, name)); }
        public void Initialize2(Object in) { setObject(BitmapFactory.decodeStream((InputStream) in)); }
        public void InitializeResize(Object dir, String name, int w, int h, boolean keepRatio) throws java.io.IOException {
            setObject(B4XViewWrapper.XUI.resize(B4XViewWrapper.XUI.read(dir, name), w, h, keepRatio));
        }
        public int getWidth() { return getObject().getWidth(); }
        public int getHeight() { return getObject().getHeight(); }
        public BitmapWrapper Crop(int x, int y, int w, int h) { return of(Bitmap.createBitmap(getObject(), x, y, w, h)); }
        public BitmapWrapper Resize(float w, float h, boolean keepRatio) { return of(B4XViewWrapper.XUI.resize(getObject(), w, h, keepRatio)); }
        public BitmapWrapper Rotate(float deg) { return of(B4XViewWrapper.XUI.rotate(getObject(), deg)); }
        public void WriteToStream(Object out, int quality, Object format) {
            getObject().compress(format instanceof Bitmap.CompressFormat ? (Bitmap.CompressFormat) format : Bitmap.CompressFormat.JPEG, quality, (OutputStream) out);
        }
    }
}
