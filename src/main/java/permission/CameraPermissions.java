package permission;

import android.Manifest;

/**
 * The runtime permissions a camera capture or scan needs.
 */
public final class CameraPermissions {

    private CameraPermissions() {
    }

    /**
     * A new array on each call, so callers may pass it on as varargs.
     */
    public static String[] getPermissions() {
        return new String[]{Manifest.permission.CAMERA};
    }

    /** The same permissions, under the name the capture actions use. */
    public static String[] getRequired() {
        return getPermissions();
    }
}
