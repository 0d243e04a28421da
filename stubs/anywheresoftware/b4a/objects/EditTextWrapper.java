// Stand-in for the B4A EditText.
package anywheresoftware.b4a.objects;

import android.text.InputType;
import android.widget.EditText;

public class EditTextWrapper extends ViewWrapper<EditText> {
    public static final int INPUT_TYPE_PHONE = InputType.TYPE_CLASS_PHONE;

    public void setInputType(int t) { getObject().setInputType(t); }
}
