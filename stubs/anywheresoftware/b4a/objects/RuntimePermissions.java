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
     * Reports the current grant later on the main looper to ba, as B4XPage_PermissionResult (pages) and
     * Activity_PermissionResult (activities). Under Robolectric a run grants through the shadow application.
     */
    public void CheckAndRequest(final BA ba, final String permission) {
        final boolean granted = Check(permission);
        if (!granted && ba.activity != null) ba.activity.requestPermissions(new String[] {permission}, 1);
        BA.handler().post(() -> {
            ba.raiseEvent(this, "b4xpage_permissionresult", permission, granted);
            ba.raiseEvent(this, "activity_permissionresult", permission, granted);
        });
    }
}
