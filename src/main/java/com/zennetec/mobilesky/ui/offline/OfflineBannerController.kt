/*
 * Combines the offline flag from the tracker and an optional impersonation flag into one pair of
 * values and turns that pair into a banner state. Each source posts a fresh pair to the mediator,
 * filling the other value from current state. attachBanner must be called before anything is
 * drawn. It observes a deduplicated view of the pair and renders at once; detachBanner undoes both
 * steps.
 */
package com.zennetec.mobilesky.ui.offline

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import com.zennetec.sdk.properties.UserRepository
import app.impersonation.session.ImpersonationManager
import app.core2.OfflineModeManager

class OfflineBannerController(
        val tracker: OfflineModeManager,
        val serverProperties: ImpersonationManager?,
        private val userRepository: UserRepository,
        private val useServerProperties: Boolean
) {

    private var bannerView: BannerMessageView? = null

    private val combinedState = MediatorLiveData<Pair<Boolean, Boolean>>()

    // The distinct view of combinedState that the observer is attached to
    private var distinctState: LiveData<Pair<Boolean, Boolean>>? = null

    private val combinedObserver = Observer<Pair<Boolean, Boolean>> { (offline, user) ->
        renderBanner(offline, user)
    }

    /**
     * This is false when useServerProperties is off, when serverProperties is null, or before any
     * impersonation value has arrived.
     */
    private val serverFlagIsOn: Boolean get() = useServerProperties && serverProperties?.isImpersonatingLiveData?.value == true

    sealed class BannerState(val showBanner: Boolean) {
        object OfflineState : BannerState(true)
        object HiddenState : BannerState(false)
        class UserState(val userDisplayName: String) : BannerState(true)
    }

    init {
        if (serverProperties != null) {
            if (useServerProperties) {
                // Impersonation changes are observed only when serverProperties exists and
                // useServerProperties is set.
                combinedState.addSource(serverProperties.isImpersonatingLiveData) { isImpersonating ->
                    combinedState.postValue(Pair(tracker.isOffline, isImpersonating))
                }
            }
        }

        combinedState.addSource(tracker.observeOfflineState()) { isOffline ->
            combinedState.postValue(Pair(isOffline, serverFlagIsOn))
        }
    }

    private fun renderBanner(isOffline: Boolean, isImpersonatingUser: Boolean) {

        // Offline wins, so the pair (true, true) shows OfflineState. Only (false, true) shows the
        // user banner, with an empty name when displayName is null.
        when {
            isOffline -> bannerView?.updateBanner(BannerState.OfflineState)
            isImpersonatingUser -> bannerView?.updateBanner(
                BannerState.UserState(
                    userRepository.buildUser().displayName ?: ""
                )
            )
            else -> bannerView?.updateBanner(BannerState.HiddenState)
        }
    }

    fun attachBanner(bannerView: BannerMessageView) {
        this.bannerView = bannerView
        // distinctUntilChanged skips repeated identical pairs, so the banner redraws only when a
        // flag changes.
        distinctState = combinedState.distinctUntilChanged().also { it.observeForever(combinedObserver) }

        // Apply the latest known state to the new view
        renderBanner(tracker.isOffline, serverFlagIsOn)
    }

    fun detachBanner() {
        // The observer was registered on distinctState, not on combinedState, so it is removed
        // from there.
        distinctState?.removeObserver(combinedObserver)
        distinctState = null
        bannerView = null
    }
}
