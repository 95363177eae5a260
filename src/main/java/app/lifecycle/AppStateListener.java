package app.lifecycle;

/**
 * Told when the app comes back to the foreground and when it has stayed in the background long
 * enough. Both default to doing nothing, so a listener overrides only what it needs.
 */
public interface AppStateListener {

    default void onForeground() {
    }

    default void onBackground() {
    }
}
