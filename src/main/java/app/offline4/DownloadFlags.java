package app.offline4;

import app.offline3.CacheErrorState;
import app.offline3.NonInstantiable;
import app.offline3.NullRefreshContext;

import timber.log.Timber;

/**
 * Keeps track of the download state
 */
public final class DownloadFlags {

    /**
     * Whether the download state should be shown to the user.
     */
    private boolean updateUser;

    /**
     * True if the user has already been shown the end result of the download
     */
    private boolean userShownEndResult = true;

    /**
     * Marks a new download as started; the user is to be updated on its state.
     */
    public final void startDownload() {
        Timber.v("New download started; updateUser = TRUE; userShownEndResult = false");
        updateUser = true;
        userShownEndResult = false;
    }

    /**
     * Opposite of startDownload. shouldShowSnackbar stays false for every state until the next
     * start or until a setter changes a flag.
     */
    public final void finishDownload() {
        updateUser = false;
        userShownEndResult = true;
    }

    /**
     * Sets whether the user should be updated on the download state.
     */
    public final void setUpdateUser(final boolean updateUser) {
        this.updateUser = updateUser;
    }

    /**
     * Setting this to false makes end-of-download and null states show again, even if updateUser
     * was cleared.
     */
    public final void setUserShownEndResult(final boolean userShownEndResult) {
        this.userShownEndResult = userShownEndResult;
    }

    public final boolean shouldShowSnackbar(NonInstantiable state) {
        // end-of-download states, or no state at all
        final boolean scheduleMode = state instanceof NullRefreshContext || state instanceof CacheErrorState || state == null;
        // For end-of-download states or a null state, show only while the end result is unseen;
        // for any other state, show while updateUser is set. After startDownload, a null state
        // gives true; after finishDownload, it gives false.
        final boolean show = scheduleMode && !this.userShownEndResult || !scheduleMode && this.updateUser;
        // A null state is logged as "(null)" so the format call always gets a string.
        final String stateText = state != null ? state.toString() : null;
        Timber.v("Should show snackbar? %s status: %s, updateUser: %s, userShownResult: %s, ",
                  show ? "TRUE" : "FALSE",
                  stateText != null ? stateText : "(null)",
                  this.updateUser ? "TRUE" : "FALSE",
                  this.userShownEndResult ? "TRUE" : "FALSE");
        return show;
    }
}
