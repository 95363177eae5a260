package app.badge;

import host.Badge;
import app.upload.HostActivity;

/**
 * Guards against updating UI components when the badge or the activity is not usable.
 */
public final class ViewGuard {

    // Singleton access
    public static final ViewGuard INSTANCE = new ViewGuard();

    private ViewGuard() {
        // Singleton-like object
    }

    /**
     * Checks if a badge update should be skipped
     *
     * @param activity The activity to check
     * @param badge The badge to verify
     * @return true if the badge has no id, or the activity is missing or destroyed
     */
    public final boolean shouldSkipUpdate(HostActivity activity, Badge badge) {
        // A null badge and a badge with a null id both count as missing. The checks short-circuit,
        // so isDestroyed is only called on a non-null activity.
        return (badge == null ? null : badge.getBadgeId()) == null ||
                activity == null ||
                activity.isDestroyed();
    }
}
