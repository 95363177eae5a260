/*
 * Turns the stored session context and the initial-loading flag into UI state: a banner state and
 * View visibility values for a blocking screen and a progress bar. The banner and blocking values
 * are recomputed only when the session context emits. Both also read the loading tracker's current
 * value at that moment, so a change in loading alone does not refresh them. The progress bar
 * follows the loading flag directly.
 */
package com.zennetec.nowchat.ui

import android.content.res.Resources
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.R
import com.zennetec.nowchat.network.AMBConnectionState
import com.zennetec.nowchat.network.NetworkConnectionState
import com.zennetec.nowchat.network.SessionContext
import com.zennetec.nowchat.repo.SessionContextDao

class SessionStateUIHandler(
    sessionContextDao: SessionContextDao,
    private val initialLoadingTracker: InitialLoadingTracker,
    private val resources: Resources,
    private val isDebug: Boolean
) {
    private val networkStateBannerLiveData: LiveData<NetworkState> = sessionContextDao.liveData.map { sessionContext ->
        updateNetworkConnectionBanner(sessionContext)
    }

    private val blockingViewVisibilityLiveData: LiveData<Int> = sessionContextDao.liveData.map {
        sessionContext -> updateBlockingView(sessionContext)
    }

    private val progressBarVisibilityLiveData: LiveData<Int> = initialLoadingTracker.isInitialLoadingLiveData.map {
         isInitialLoading -> updateProgressBar(isInitialLoading)
    }
    /**
     * Observers receive these mapped LiveData objects; each mapping runs only while it has an
     * active observer.
     */
    fun getNetworkStateBannerLiveData() = networkStateBannerLiveData
    fun getBlockingViewVisibilityLiveData() = blockingViewVisibilityLiveData
    fun getProgressBarVisibilityLiveData() = progressBarVisibilityLiveData


    /**
     * The blocking screen shows unless loading is true or the network is CONNECTED. A null context
     * or a loading value not yet set counts as neither, so both together show the screen.
     */
    private fun shouldShowBlockingScreen(sessionContext: SessionContext?): Boolean =
        !(initialLoadingTracker.isInitialLoadingLiveData.value == true ||
                sessionContext?.networkConnectionState == NetworkConnectionState.CONNECTED)

    private fun updateBlockingView(sessionContext: SessionContext?): Int =
        if (shouldShowBlockingScreen(sessionContext)) {
            View.VISIBLE
        } else {
            View.GONE
        }

    private fun updateNetworkConnectionBanner(sessionContext: SessionContext?): NetworkState {
        // A null context defaults both states to CONNECTED, but these defaults only shape the
        // logged message.
        val networkState = sessionContext?.networkConnectionState ?: NetworkConnectionState.CONNECTED
        val ambConnectionState = sessionContext?.ambState ?: AMBConnectionState.CONNECTED
        val noNetworkMessage = when (networkState) {
            NetworkConnectionState.NOT_CONNECTED -> "No Network"
            else -> null
        }
        val noNetworkAMBMessage = when (ambConnectionState) {
            AMBConnectionState.CONNECTED -> null
            else -> "No AMB"
        }

        // For example, NOT_CONNECTED plus any AMB state other than CONNECTED gives "(No Network,
        // No AMB)", and with both connected the message is empty.
        val finalMessage = if (noNetworkMessage != null && noNetworkAMBMessage != null) {
            "($noNetworkMessage, $noNetworkAMBMessage)"
        } else if(noNetworkMessage != null) {
            "($noNetworkMessage)"
        } else if(noNetworkAMBMessage != null) {
            "($noNetworkAMBMessage)"
        } else {
            ""
        }

        // In debug builds the banner also shows when AMB is not CONNECTED, but only once loading
        // is exactly false; a null loading value does not count.
        val shouldShowNetworkConnectionBanner =
            shouldShowBlockingScreen(sessionContext)
                    || (isDebug && sessionContext?.ambState != AMBConnectionState.CONNECTED
                    && initialLoadingTracker.isInitialLoadingLiveData.value == false)

        val errorMessage = resources.getString(R.string.no_network_connection)
        // This logs on every session emission, even when the success state is returned. The error
        // state carries the resource string, not finalMessage.
        NowChatLog.e("$errorMessage: $finalMessage")
        return if (shouldShowNetworkConnectionBanner) {
            NetworkState.NetworkErrorState(errorMessage)
        } else {
            NetworkState.NetworkSuccessState
        }
    }

    private fun updateProgressBar(isInitialLoading: Boolean): Int {
        return if (isInitialLoading) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
