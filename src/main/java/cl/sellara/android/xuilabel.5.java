package cl.sellara.android;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * Each setter stores its value and redraws only when the value differs, so repeating a call with
 * the same value costs nothing.
 */
public class xuilabel extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    public B4XViewWrapper mView = null;

    // Refreshes the label before handing out its view.
    public B4XViewWrapper getView() throws Exception {
        refresh();
        return mView;
    }

    public String setIntValue0(int value) throws Exception {
        // The field is written before refresh so the redraw sees the new value.
        if (mIntValue0 != value) {mIntValue0 = value; refresh();}
        return "";
    }

    public String setIntValue1(int value) throws Exception {
        if (mIntValue1 != value) {mIntValue1 = value; refresh();}
        return "";
    }

    public String animateColor(int duration, int fromColor, int toColor) throws Exception {
        // Does nothing until mAnimView is initialized.
        if (mAnimView.IsInitialized()) {mAnimView.SetColorAnimated(duration, fromColor, toColor);}
        return "";
    }

    public String setFlagA(boolean flag) throws Exception {
        if (mFlagA != flag) {mFlagA = flag; refresh();}
        return "";
    }

    public String setFlagB(boolean flag) throws Exception {
        if (mFlagB != flag) {mFlagB = flag; refresh();}
        return "";
    }

    public String setFlagC(boolean flag) throws Exception {
        if (mFlagC != flag) {mFlagC = flag; refresh();}
        return "";
    }

    public String setFlagD(boolean flag) throws Exception {
        if (mFlagD != flag) {mFlagD = flag; refresh();}
        return "";
    }

    public String setIntValue2(int value) throws Exception {
        if (mIntValue2 != value) {mIntValue2 = value; refresh();}
        return "";
    }

    /**
     * Compares text by content, so an equal string does not trigger a redraw.
     */
    public String setText(String value) throws Exception { if ( ! mText.equals(value)) {mText = value; refresh();}
        return "";
    }
}
