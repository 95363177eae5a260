package app.badge;

import db.CameraControl;
import db.MapViewHost;

/**
 * Guards against updating the map when the map or its view is not usable.
 */
public final class ViewGuard {

    // Singleton access
    public static final ViewGuard INSTANCE = new ViewGuard();

    private ViewGuard() {
        // Singleton-like object
    }

    /**
     * Checks if a map update should be skipped
     *
     * @param activity The map view to check
     * @param badge The map to verify
     * @return true if the map has no style, or the view is missing or destroyed
     */
    public final boolean shouldSkipUpdate(MapViewHost activity, CameraControl badge) {
        // A null map and a map with no style both count as missing. The checks short-circuit,
        // so isDestroyed is only called on a non-null activity.
        return (badge == null ? null : badge.getMapStyle()) == null ||
                activity == null ||
                activity.isDestroyed();
    }
}
