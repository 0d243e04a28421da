// Stand-in for the ZoomImageView custom view: shows a bitmap that a pinch zooms; a tap raises Click.
package cl.sellara.android;

import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class zoomimageview extends B4AClass.ImplB4AClass {
    /** The base panel, under each name the callers give it. */
    public B4XViewWrapper _mbase = new B4XViewWrapper(), _zoomview = _mbase, _mainpanel = _mbase, _basepanel = _mbase;
    public B4XViewWrapper _imgimage = new B4XViewWrapper();
    private Object callback;
    private String eventName;

    public String _initialize(BA _ba, Object callback, String eventName) {
        ba = new BA(_ba, this, null, "cl.sellara.android.zoomimageview");
        this.callback = callback;
        this.eventName = eventName;
        return "";
    }

    public String _designercreateview(Object base, LabelWrapper lbl, Map props) {
        View b = (View) base;
        _mbase.setObject(b);
        final ImageView iv = new ImageView(b.getContext());
        _imgimage.setObject(iv);
        _mbase.AddView(iv, 0, 0, -1, -1);
        final ScaleGestureDetector pinch = new ScaleGestureDetector(b.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float s = Math.max(1f, Math.min(5f, iv.getScaleX() * d.getScaleFactor()));
                iv.setScaleX(s);
                iv.setScaleY(s);
                return true;
            }
        });
        b.setOnTouchListener((v, e) -> pinch.onTouchEvent(e) && pinch.isInProgress());
        b.setOnClickListener(v -> {
            try {
                Common.CallSubNew(ba, callback, eventName + "_click");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        return "";
    }

    public String _setbitmap(B4XViewWrapper.B4XBitmapWrapper bmp) {
        ImageView iv = (ImageView) _imgimage.getObject();
        iv.setImageBitmap(bmp.getObject());
        iv.setScaleX(1f);
        iv.setScaleY(1f);
        _imgimage.setVisible(true);
        return "";
    }
}
