// Stand-in for the XUI Views utilities code module (the two subs the app calls).
package cl.sellara.android;

import android.view.HapticFeedbackConstants;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class xuiviewsutils {
	public static B4XViewWrapper _createlabel(BA ba) {
		return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), new TextView(ba.context));
	}

	/** Haptic feedback on a view. */
	public static void _vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv4(BA ba, B4XViewWrapper view) {
		view.getObject().performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
	}
}
