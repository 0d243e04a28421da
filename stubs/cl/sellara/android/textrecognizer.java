// Stand-in for the text recognizer (OCR): there is no OCR here, so it reads the text a run puts in `text`.
package cl.sellara.android;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class textrecognizer extends B4AClass.ImplB4AClass {
    public static String text = "";

    public static class _textrecognizerresult {
        public boolean Success;
        public String Text = "";
    }

    public String _initialize(BA _ba, String script) {
        ba = new BA(_ba, this, null, "cl.sellara.android.textrecognizer");
        return "";
    }

    /** Wait For its Complete gives a _textrecognizerresult. */
    public Common.ResumableSubWrapper _recognize(B4XViewWrapper.B4XBitmapWrapper bitmap) {
        _textrecognizerresult r = new _textrecognizerresult();
        r.Success = bitmap.IsInitialized();
        r.Text = r.Success ? text : "";
        BA.ResumableSub rs = new BA.ResumableSub() {
            public void resume(BA ba, Object[] result) {
            }
        };
        Common.ReturnFromResumableSub(rs, r);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rs);
    }
}
