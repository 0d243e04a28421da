// Stand-in for the ScreenComponentSize library: status and navigation bar heights from the system dimensions.
package ir.arminkh.screencomponentsize;

import android.content.res.Resources;
import anywheresoftware.b4a.BA;

public class ScreenComponentSize {
    private static int dimen(String name) {
        Resources r = BA.applicationContext.getResources();
        int id = r.getIdentifier(name, "dimen", "android");
        return id == 0 ? 0 : r.getDimensionPixelSize(id);
    }

    public int StatusBarHeight() {
        return dimen("status_bar_height");
    }

    public int NavigationBarHeight() {
        return dimen("navigation_bar_height");
    }
}
