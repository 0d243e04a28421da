// Stand-in for the B4A RuntimePermissions library: checks grants on the real Context.
package anywheresoftware.b4a.objects;

import android.Manifest;
import android.content.pm.PackageManager;
import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    public static final String PERMISSION_CAMERA = Manifest.permission.CAMERA,
            PERMISSION_READ_CONTACTS = Manifest.permission.READ_CONTACTS;

    public boolean Check(String permission) {
        return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reports to ba, as B4XPage_PermissionResult (pages) and Activity_PermissionResult (activities), a grant
     * already held on the main looper's next turn, else the user's answer to Android's question. Under
     * Robolectric a run grants through the shadow application.
     */
    public void CheckAndRequest(final BA ba, final String permission) {
        final boolean granted = Check(permission);
        if (!granted && ba.activity != null) { // main's onRequestPermissionsResult hands on the answer
            asking = ba;
            ba.activity.requestPermissions(new String[] {permission}, 1);
            return;
        }
        BA.handler().post(() -> answer(ba, permission, granted));
    }

    static BA asking;

    /** The user's answer to the question asked last, to the module that asked; false if none asked. */
    public static boolean answered(String permission, boolean granted) {
        BA ba = asking;
        asking = null;
        if (ba != null) answer(ba, permission, granted);
        return ba != null;
    }

    static void answer(BA ba, String permission, boolean granted) {
        ba.raiseEvent(null, "b4xpage_permissionresult", permission, granted);
        ba.raiseEvent(null, "activity_permissionresult", permission, granted);
    }
}
