/*
 * Publishes snackbar requests through one SingleLiveEvent, taken from the provider when the
 * presenter is constructed. showSnackbar adjusts the duration and then emits the builder to
 * observers of getSnackbarLiveData.
 */
package snackbar

import androidx.lifecycle.LiveData
import com.google.android.material.snackbar.Snackbar
import com.zennetec.mobilesky.utils.AppInstallChecker
import com.zennetec.mobilesky.utils.SnackbarBuilder
import app.livedata.SingleLiveEvent
import javax.inject.Provider

/**
 * Presenter used to display Snackbar notifications.
 *
 * This uses a single LiveData instance
 */
class SnackbarPresenter(
    private val screenReaderInfo: AppInstallChecker,
    lastObservedSingleLiveEventProvider: Provider<SingleLiveEvent<SnackbarBuilder>>,
) {

    /**
     * Fetched only once, so every call reuses the same event instance.
     */
    private val snackbarEvent: SingleLiveEvent<SnackbarBuilder> = lastObservedSingleLiveEventProvider.get()

    fun getSnackbarLiveData(): LiveData<SnackbarBuilder> = snackbarEvent

    fun showSnackbar(customSnackbar: SnackbarBuilder) {
        // stay for screen readers
        if (screenReaderInfo.isAppInstalled()) {
            customSnackbar.setDuration(Snackbar.LENGTH_INDEFINITE)
        }
        // Setting a LiveData value must happen on the main thread.
        snackbarEvent.value = customSnackbar
    }
}
