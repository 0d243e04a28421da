// Stand-in for the BitmapCreatorEffects class: the code only creates it.
package cl.sellara.android;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class bitmapcreatoreffects extends B4AClass.ImplB4AClass {
    public String _initialize(BA _ba) {
        ba = new BA(_ba, this, null, "cl.sellara.android.bitmapcreatoreffects");
        return "";
    }
}
