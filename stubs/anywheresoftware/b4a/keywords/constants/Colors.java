// Stand-in for the B4A runtime's Colors constants.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
    public static final int Black = 0xFF000000;
    public static final int White = 0xFFFFFFFF;
    public static final int Transparent = 0;
    public static final int Red = 0xFFFF0000;
    public static final int Blue = 0xFF0000FF;
    public static final int Gray = 0xFF888888;
    public static final int Yellow = 0xFFFFFF00;

    public static int RGB(int r, int g, int b) {
        return ARGB(255, r, g, b);
    }

    public static int ARGB(int a, int r, int g, int b) {
        // Masks each part to eight bits; Android's Color.argb does not.
        return (a & 0xff) << 24 | (r & 0xff) << 16 | (g & 0xff) << 8 | (b & 0xff);
    }
}
