package app.environment;

/**
 * A component of the current environment that SdkManager hands out through getDatabaseClient.
 * The environment's session does not build one yet, so that getter gives null.
 */
public class AlComponent {

    /**
     * Told when the offline cache has been cleared. The component keeps no offline state of its
     * own, so there is nothing to drop.
     */
    public void onCacheCleared() {
    }

    /**
     * Told when the user's client data is cleared. The component keeps no user state, so there is
     * nothing to drop.
     */
    public void clear() {
    }
}
