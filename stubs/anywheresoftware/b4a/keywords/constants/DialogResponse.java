// Stand-in for the B4A DialogResponse constants (the values of Android's dialog buttons).
package anywheresoftware.b4a.keywords.constants;

public class DialogResponse {
    public static final int CANCEL = -3;
}
