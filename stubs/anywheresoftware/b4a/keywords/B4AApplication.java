// Stand-in for the B4A Application keyword.
package anywheresoftware.b4a.keywords;

import anywheresoftware.b4a.BA;

public class B4AApplication {
    public static String getPackageName() { return BA.applicationContext.getPackageName(); }
}
