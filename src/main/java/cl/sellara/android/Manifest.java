/*
 * Exposes one permission name as a string constant in a nested class.
 */
package cl.sellara.android;

public final class Manifest {
    public static final class permission {
        public static final String DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION = "cl.sellara.android.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
    }
}
