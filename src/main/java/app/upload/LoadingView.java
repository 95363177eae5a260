/*
 * Exposes a busy flag that implementers set and report back.
 */
package app.upload;

public interface LoadingView {
    void setBusy(boolean isBusy);
    boolean isBusy();
}
