// Stand-in for the B4A Typeface keyword; the icon fonts are font files in the assets.
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
    private static Typeface awesome, material;

    public static Typeface LoadFromAssets(String name) { return Typeface.createFromAsset(BA.applicationContext.getAssets(), name); }

    public static Typeface getFONTAWESOME() {
        if (awesome == null) awesome = LoadFromAssets("fontawesome.ttf");
        return awesome;
    }

    public static Typeface getMATERIALICONS() {
        if (material == null) material = LoadFromAssets("materialicons.ttf");
        return material;
    }
}
