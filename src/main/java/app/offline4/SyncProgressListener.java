/*
 * Two callbacks: one toggles progress visibility, the other signals dismissal.
 */
package app.offline4;

public interface SyncProgressListener {
    void setProgressVisible(final boolean isVisible);
    void onDismiss();
}
