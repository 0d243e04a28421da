// Stand-in for the XUI Views utilities code module (the two subs the app calls).
package cl.sellara.android;

import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class xuiviewsutils {
	public static B4XViewWrapper _createlabel(BA ba) {
		return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), new TextView(ba.context));
	}

	/** Styles a key view: a pressed (ripple) effect over it. */
	public static void _addpressedeffect(BA ba, B4XViewWrapper view) {
		view.getObject().setForeground(new RippleDrawable(ColorStateList.valueOf(0x40000000), null, null));
	}
}
