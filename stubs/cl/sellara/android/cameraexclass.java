// Stand-in for the CameraExClass camera: there is no camera, so the preview panel shows the stand-in's picture
// (`frame`, which a run may set, else a grey placeholder) and each preview frame carries that picture as JPEG bytes.
package cl.sellara.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;
import java.io.ByteArrayOutputStream;

public class cameraexclass extends B4AClass.ImplB4AClass {
    public static Bitmap frame;
    private static final _camerasize[] SIZES = {new _camerasize(1280, 720), new _camerasize(640, 480), new _camerasize(720, 720)};
    private _camerasize size = SIZES[1];
    private Object callback;
    private String eventName;
    private int jpegQuality = 100;
    private ImageView view;
    private boolean previewing;

    public static class _camerasize {
        public double Width, Height;

        _camerasize(double w, double h) {
            Width = w;
            Height = h;
        }
    }

    /** The picture the camera sees. */
    public static Bitmap picture() {
        if (frame != null) return frame;
        Bitmap b = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.GRAY);
        return b;
    }

    private final Runnable tick = new Runnable() {
        public void run() {
            if (!previewing) return;
            // the picture whole and unsquashed in the frame, as a lens sees it (a square code stretched to 4:3 may not read)
            Bitmap p = picture(), b = Bitmap.createBitmap((int) size.Width, (int) size.Height, Bitmap.Config.ARGB_8888);
            float s = Math.min(b.getWidth() / (float) p.getWidth(), b.getHeight() / (float) p.getHeight());
            Bitmap f = Bitmap.createScaledBitmap(p, Math.round(p.getWidth() * s), Math.round(p.getHeight() * s), false);
            b.eraseColor(Color.GRAY);
            new Canvas(b).drawBitmap(f, (b.getWidth() - f.getWidth()) / 2f, (b.getHeight() - f.getHeight()) / 2f, null);
            view.setImageBitmap(b);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            b.compress(Bitmap.CompressFormat.JPEG, jpegQuality, out);
            try {
                Common.CallSubNew2(ba, callback, eventName + "_preview", out.toByteArray());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            BA.handler().postDelayed(this, 100);
        }
    };

    /** Shows the preview in the panel; eventName_Ready(true) follows. */
    public String _initialize(BA _ba, PanelWrapper panel, boolean frontCamera, Object callback, String eventName) {
        _release();
        ba = new BA(_ba, this, null, "cl.sellara.android.cameraexclass");
        this.callback = callback;
        this.eventName = eventName;
        view = new ImageView(panel.getObject().getContext());
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        panel.AddView(view, 0, 0, -1, -1);
        Common.CallSubDelayed2(ba, callback, eventName + "_ready", true);
        return "";
    }

    /** Frees the camera: the preview stops and leaves its panel. */
    public String _release() {
        if (view != null) {
            _stoppreview();
            ((ViewGroup) view.getParent()).removeView(view);
            view = null;
        }
        return "";
    }

    public String _startpreview() {
        if (!previewing) {
            previewing = true;
            BA.handler().post(tick);
        }
        return "";
    }

    public String _stoppreview() {
        previewing = false;
        BA.handler().removeCallbacks(tick);
        return "";
    }

    public byte[] _previewimagetojpeg(byte[] data, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        BitmapFactory.decodeByteArray(data, 0, data.length).compress(Bitmap.CompressFormat.JPEG, quality, out);
        return out.toByteArray();
    }

    public _camerasize[] _getsupportedpreviewsizes() {
        return SIZES;
    }

    public _camerasize _getpreviewsize() {
        return size;
    }

    public String _setpreviewsize(double width, double height) {
        size = new _camerasize(width, height);
        return "";
    }

    public String _setjpegquality(int quality) {
        jpegQuality = quality;
        return "";
    }

    /** The stand-in has no torch, no focus to set, nor parameters to send to a device. */
    public String _setflashmode(String mode) {
        return "";
    }

    public String _setcontinuousautofocus() {
        return "";
    }

    public String _commitparameters() {
        return "";
    }
}
