// Stand-in for the MediaChooser class: there is no camera or gallery, so choosing gives the camera stand-in's picture.
package cl.sellara.android;

import android.graphics.Bitmap;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import java.io.FileOutputStream;

public class mediachooser extends B4AClass.ImplB4AClass {
    public static class _mediachooserresult {
        public boolean Success;
        public String MediaDir = "", MediaFile = "";
    }

    public String _initialize(BA _ba, Object callback, String eventName) {
        ba = new BA(_ba, this, null, "cl.sellara.android.mediachooser");
        return "";
    }

    /** Takes a photo: Wait For its Complete gives a _mediachooserresult naming the JPEG file. */
    public Common.ResumableSubWrapper _capturephoto() throws Exception {
        _mediachooserresult r = new _mediachooserresult();
        r.MediaDir = BA.applicationContext.getCacheDir().getPath();
        r.MediaFile = "mediachooser.jpg";
        try (FileOutputStream out = new FileOutputStream(new java.io.File(r.MediaDir, r.MediaFile))) {
            r.Success = cameraexclass.picture().compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        BA.ResumableSub rs = new BA.ResumableSub() {
            public void resume(BA ba, Object[] result) {
            }
        };
        Common.ReturnFromResumableSub(rs, r);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rs);
    }
}
