/*
 * Saves the user's analytics consent choice, either on the server through the tracker's consent
 * helper or directly as the local tracker's opt level. saveConsent first needs both a sysId and an
 * instanceId from the SdkManager, then applyConsent picks the remote or local path from the config
 * flag. The remote path drives progressLiveData and reports results through the ConsentListener,
 * so setUpdateConsentListener should be called before saveConsent.
 */
package app.analytics.consent

import androidx.lifecycle.ViewModel
import app.core2.OfflineModeManager
import app.data2.SdkManager
import com.zennetec.sdk.analytics.AnalyticsOptLevel
import com.zennetec.sdk.analytics.AnalyticsTracker as AppseeAnalyticsTracker
import javax.inject.Provider
import app.livedata.BooleanState
import logging.Logger
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * View model that saves the analytics consent chosen by the user, either on the server or
 * only in the local tracker.
 */
class AnalyticsConsentViewModel(
    private val appseeTrackerProvider: Provider<AppseeAnalyticsTracker>,
    private var serviceNow: SdkManager
) : ViewModel() {

    /**
     * Listener to call back to UI when the update is finished.
     */
    interface ConsentListener {
        /**
         * Called only when the remote update fails, with the negation of the requested toggle; for
         * example, a failed attempt to turn consent on passes false.
         */
        fun onConsentUpdated(originalConsentToggle: Boolean)

        /**
         * User did not opt in to Appsee sharing.
         */
        fun onConsentCancelled()
    }

    /**
     * True from subscription until the remote update ends by success, error or disposal.
     */
    val progressLiveData = BooleanState()
    private val disposables = CompositeDisposable()
    private var updateConsentListener: ConsentListener? = null
    /**
     * Provides offline mode logic
     */
    lateinit var offlineModeTracker: OfflineModeManager

    /**
     * offlineModeTracker is lateinit, so it must be assigned before this is called, or Kotlin
     * throws.
     */
    fun isOnline() = !offlineModeTracker.isOffline()

    fun setUpdateConsentListener(updateConsentListener: ConsentListener) {
        this.updateConsentListener = updateConsentListener
    }

    fun saveConsent(consentToggle: Boolean) {
        val sysId = serviceNow.properties?.sysId
        val instanceId = serviceNow.backgroundSync?.instanceId

        if (sysId != null && instanceId != null) {
            applyConsent(consentToggle)
        } else {
            Logger.d("Could not save appsee analytics opt")
            // When an id is missing nothing is saved, and cancellation is reported only if the
            // tracker's analytics are already off.
            if (!appseeTrackerProvider.get().isAnalyticsEnabled) {
                updateConsentListener?.onConsentCancelled()
            }
        }
    }

    private fun applyTrackerState(consentToggle: Boolean) {
        if (consentToggle) {
            appseeTrackerProvider.get().setAnalyticsOpt(AnalyticsOptLevel.FULL)
        } else if (!consentToggle) {
            appseeTrackerProvider.get().setAnalyticsOpt(AnalyticsOptLevel.DISABLED)
        }
    }

    private fun applyConsent(consentToggle: Boolean) {
        if (serviceNow.config.isRemoteConsentEnabled) {
            saveConsentRemote(consentToggle)
        } else {
            applyTrackerState(consentToggle)
        }
    }

    private fun saveConsentRemote(originalConsentToggle: Boolean) {
        val consentHelper = appseeTrackerProvider.get()?.consentHelper
        // If the tracker has no consent helper, the whole chain is skipped, with no progress and
        // no callbacks.
        consentHelper?.updateConsentFromServer(originalConsentToggle)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.map { analyticsOptLevel ->
                if (analyticsOptLevel == AnalyticsOptLevel.DISABLED) {
                    // A DISABLED level from the server counts as cancelled even though the
                    // subscription then completes normally.
                    updateConsentListener?.onConsentCancelled()
                }
            }
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnSubscribe { progressLiveData.value = true }
            ?.doFinally { progressLiveData.value = false }
            ?.subscribe(
                {
                    // Do nothing, consent updated
                },
                {
                    updateConsentListener?.onConsentUpdated(!originalConsentToggle)
                }
            )?.let { disposables.add(it) }
    }

    override fun onCleared() {
        // Disposing pending work here stops late results from reaching the listener or the
        // progress state.
        disposables.clear()
        super.onCleared()
    }
}
