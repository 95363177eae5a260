package com.zennetec.mobilesky.ui.offline

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.zennetec.mobilesky.ui.utils.SGLifecycleObserver
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.properties.DurationLabels
import javax.inject.Provider
import app.util.NetworkMonitor
import app.offline3.BooleanState
import app.offline3.NonInstantiable
import app.offline3.OfflineRepository
import app.core2.OfflineModeManager
import app.offline4.OfflineSnackbarController

/**
 * Ties the offline and sync snackbars to the activity lifecycle: observers are registered on
 * create, and the current state is shown again on resume.
 */
class OfflineSnackbarLifecycleObserver @JvmOverloads constructor(
        appCompatActivity: AppCompatActivity,
        private val connectionSource: OfflineRepository?,
        private val offlineModeTracker: OfflineModeManager,
        private val connectivityHelper: NetworkMonitor,
        private val providerServerPropertiesRepo: Provider<DurationLabels>,
        @get:JvmName("getSnackbarBuilder") val builder: OfflineSnackbarController,
) : SGLifecycleObserver<AppCompatActivity>(appCompatActivity) {

    /**
     * The last state passed on by onSourceChanged; states are compared by class, not by value.
     */
    var currentSnackbar: NonInstantiable? = null

    init {
        // Observers registered on create use the activity as owner, so LiveData drops them when it
        // is destroyed.
        addEventCallback(Lifecycle.Event.ON_CREATE, this::onActivityCreate)
        addEventCallback(Lifecycle.Event.ON_RESUME, this::onActivityResume)
    }

    fun onActivityCreate(activity: AppCompatActivity) {
                // Both observers watch the same stateLiveData: this one shows the new state, the
                // next one dismisses the detected snackbar.
                connectionSource?.observeSyncState()?.observe(activity, { state: NonInstantiable? ->
                    onSourceChanged(activity, state)
                })
                connectionSource?.observeSyncState()?.observe(activity, { source: NonInstantiable? ->
                    onSourceEvent(source)
                })
                observeLostConnection(activity)
                observeConnectivity(activity)

    }

    fun onActivityResume(activity: AppCompatActivity) {
        // Resume shows the current state again, even if onSourceChanged already showed it.
        showSnackbar(activity, connectionSource?.getSyncState())
        // A null properties object counts as offline mode disabled. This warns only while still
        // online-mode and disconnected; the next check covers the reverse case.
        if(providerServerPropertiesRepo.get()?.isOfflineModeEnabled() == true && !offlineModeTracker.isOffline && connectivityHelper.disconnectedFlag.isTrue()) {
            showOfflineSnackbar(activity)
        }
        if(providerServerPropertiesRepo.get()?.isOfflineModeEnabled() == true && offlineModeTracker.isOffline && offlineModeTracker.canGoOffline() && connectivityHelper.connectedFlag.isTrue()) {
            showBackOnlineSnackbar(activity)
        }
    }

    /**
     * Skip the message and dismiss the snackbar
     *
     * @param source source of the new alert state
     */
    private fun onSourceEvent(source: NonInstantiable?) {
        // Unless the new state is a BooleanState, dismiss the detected message in case it is present.
        if(source !is BooleanState)
        // A null source is not a BooleanState, so it also dismisses the snackbar.
        builder.dismissDetectedSnackbar()
    }

    /**
     * Updates the snackbar with the new que state
     *
     * @param activity the hosting activity
     * @param source   the source of the new state
     */
    private fun onSourceChanged(activity: AppCompatActivity, source: NonInstantiable?) {
        // We are moving to a new snackbar state
        if (!(source != null && currentSnackbar != null && source::class == currentSnackbar!!::class)) {
            // Repeats of the same state class are skipped so the snackbar is not rebuilt; a null
            // source always gets here and is stored, but showSnackbar ignores it.
            currentSnackbar = source
            showSnackbar(activity, currentSnackbar)
        }
    }

    /**
     * Updates the snackbar with the new que state
     *
     * @param activity  the hosting activity
     * @param newSource the new state
     */
    private fun showSnackbar(activity: AppCompatActivity, newSource: NonInstantiable?) {
        val snackbarContainer: View? = activity.findViewById(R.id.snackbar_container)
        // Nothing is shown for a null state or when the layout has no snackbar_container.
        newSource?.run {
            if (snackbarContainer != null) {
                builder.showSnackbarForSync(this, snackbarContainer, activity.supportFragmentManager)
            }
        }
    }

    /**
     * Used to check for when connectivity is lost and show a snackbar message to the user.
     *
     * @param activity the hosting activity
     */
    private fun observeLostConnection(activity: AppCompatActivity) {
        // Going offline returns early so the dismiss branch below is skipped; on reconnect only
        // the warning snackbar is dismissed.
        connectivityHelper.disconnectedFlag.observe(activity) { disconnected ->
                if (providerServerPropertiesRepo.get() != null) {
                    if ((providerServerPropertiesRepo.get()?.isOfflineModeEnabled() == true)) {
                        if (disconnected && !offlineModeTracker.isOffline) {
                            showOfflineSnackbar(activity)
                            return@observe
                        }
                    }
                }

                if (providerServerPropertiesRepo.get() != null) {
                    if ((providerServerPropertiesRepo.get()?.isOfflineModeEnabled() == true)) {
                        if (!disconnected) {
                            builder.dismissWarningSnackbar()
                        }
                    }
                }

        }
    }

    /**
     * Public, unlike showBackOnlineSnackbar; does nothing when the layout lacks
     * snackbar_container.
     */
    fun showOfflineSnackbar(activity: AppCompatActivity) {
        val snackbarContainer: View? = activity.findViewById(R.id.snackbar_container)
        if(snackbarContainer!=null) {
            builder.showSwitchToOfflineWarning(snackbarContainer, activity)
        }
    }

    /**
     * creates a back online snackbar
     *
     * @param activity the hosting activity
     */
    private fun showBackOnlineSnackbar(activity: AppCompatActivity) {
        val snackbarContainer: View? = activity.findViewById(R.id.snackbar_container)
        if (snackbarContainer != null) {
            builder.showInternetDetected(snackbarContainer, activity)
        }
    }

    /**
     * Used to check for when connectivity is gained and show a snackbar message to the user.
     *
     * @param activity the hosting activity
     */
    private fun observeConnectivity(activity: AppCompatActivity) {
        // Reconnecting while offline offers going back online; losing connection dismisses
        // whatever snackbar is current.
        connectivityHelper.connectedFlag.observe(activity) { connected ->
                if (providerServerPropertiesRepo.get() != null) {
                    if ((providerServerPropertiesRepo.get()?.isOfflineModeEnabled() == true)) {
                        if (connected && offlineModeTracker.isOffline && offlineModeTracker.canGoOffline()) {
                            showBackOnlineSnackbar(activity)
                            return@observe
                        }
                    }
                }

                if (providerServerPropertiesRepo.get() != null) {
                    if ((providerServerPropertiesRepo.get()?.isOfflineModeEnabled() == true)) {
                        if (!connected) {
                            builder.dismissCurrentSnackbar()
                        }
                    }
                }

        }
    }
}
