package app.analytics.consent

import androidx.lifecycle.ViewModel
import app.data2.SdkManager
import com.zennetec.sdk.analytics.AnalyticsOptLevel
import com.zennetec.sdk.analytics.AnalyticsTracker as AppseeAnalyticsTracker
import javax.inject.Provider
import logging.Logger

/**
 * View Model that manages necessary logic of Appsee data sharing e.g. update consent
 * while initial filling of view model with data based on Tracker and config.
 */
class AppseeOptViewModel(
    private val appseeTrackerProvider: Provider<AppseeAnalyticsTracker>,
    private var serviceNow: SdkManager
) : ViewModel() {

    private var localEnabled = false
    private var remoteEnabled = false

    /**
     * Updates consent status for local tracker.
     */
    private fun applyLocalConsent() {
        if (localEnabled) {
            appseeTrackerProvider.get().setAnalyticsOpt(AnalyticsOptLevel.FULL)
        } else if (!localEnabled) {
            appseeTrackerProvider.get().setAnalyticsOpt(AnalyticsOptLevel.DISABLED)
        }
    }

    /**
     * Pushes updated consent status to the server as remote or applies it only locally.
     */
    private fun pushConsent() {
        if (serviceNow.config.isRemoteConsentEnabled) {
            // Only a failure is logged here. localEnabled keeps the new value even if the server
            // update fails.
            appseeTrackerProvider.get()?.consentHelper?.updateConsentFromServer(localEnabled)
                ?.subscribe({ /*Data success*/ }, {
                    Logger.d("Unable to update consent")
                })
        } else {
            applyLocalConsent()
        }
    }

    /**
     * Holds remote consent status of Appsee analytics retrieved by refreshConsentState.
     */
    fun isRemoteEnabled(): Boolean {
        // Stays false until refreshConsentState has run.
        return remoteEnabled
    }

    /**
     * Sets updated Appsee data sharing consent based on given value taken by UI state
     */
    fun setConsent(consent: Boolean?) {
        val sysId = serviceNow.properties?.sysId
        val instanceId = serviceNow.backgroundSync?.instanceId

        if (sysId != null && instanceId != null) {
            // A null consent keeps the previous local value, but that value is still pushed again.
            localEnabled = consent ?: localEnabled
            pushConsent()
        } else {
            Logger.d("Could not save appsee analytics opt")
        }
    }

    /**
     * Initializes the state of local and available remote consent
     */
    fun refreshConsentState() {
        val tracker = appseeTrackerProvider.get()
        // The remote state is read first because localEnabled is derived from it.
        remoteEnabled = tracker.consentHelper.isConsentPermitted(false)

        // Local consent is on whenever remote is not permitted, or when local consent is required
        // and the tracker is at FULL. For example, remote false gives true regardless of the
        // tracker.
        localEnabled = (
            serviceNow.config.isLocalConsentRequired &&
                tracker.getAnalyticsOpt() == AnalyticsOptLevel.FULL
            ) || !remoteEnabled
    }
}
