/*
 * Lifecycle observer with a reset method plus refresh and retain checks for a given
 * AppStateListener.
 */
package app.lifecycle;

public interface TimedBackgroundHandler extends androidx.lifecycle.LifecycleObserver {
    void reset();
    boolean shouldRefresh(final AppStateListener listener);
    boolean shouldRetain(final AppStateListener listener);
}
