// Stand-in for the B4A Gravity constants.
package anywheresoftware.b4a.keywords.constants;

public class Gravity {
    public static final int CENTER = android.view.Gravity.CENTER, CENTER_VERTICAL = android.view.Gravity.CENTER_VERTICAL,
            CENTER_HORIZONTAL = android.view.Gravity.CENTER_HORIZONTAL, FILL = android.view.Gravity.FILL,
            LEFT = android.view.Gravity.LEFT, RIGHT = android.view.Gravity.RIGHT, TOP = android.view.Gravity.TOP,
            BOTTOM = android.view.Gravity.BOTTOM, NO_GRAVITY = android.view.Gravity.NO_GRAVITY;
}
