// Stand-in for the B4A LayoutValues: the screen's size in pixels and its scale.
package anywheresoftware.b4a.keywords;

public class LayoutValues {
    public int Width, Height;
    public float Scale;
}
