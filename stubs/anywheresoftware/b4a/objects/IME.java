// Stand-in for the B4A IME: shows and hides the soft keyboard.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import anywheresoftware.b4a.BA;

public class IME {
    private static InputMethodManager imm() {
        return (InputMethodManager) BA.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void Initialize(String eventName) {
    }

    public void ShowKeyboard(Object view) {
        ((View) view).requestFocus();
        imm().showSoftInput((View) view, InputMethodManager.SHOW_FORCED);
    }

    public void HideKeyboard(BA ba) {
        View v = ba.activity == null ? null : ba.activity.getCurrentFocus();
        if (v == null && ba.activity != null) v = ba.activity.getWindow().getDecorView();
        if (v != null) imm().hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
