package com.zennetec.nowchat.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.zennetec.nowchat.network.AMBConnectionState
import com.zennetec.nowchat.network.NetworkConnectionState
import com.zennetec.nowchat.repo.SessionContextDao

/**
 * Helper class for hiding the loading indicator on startup.  Once we determine that the
 * network and amb are in good states, we will no longer show the loading indicator.
 */
class InitialLoadingTracker(sessionContextDao: SessionContextDao) {
    private var isInitialLoading = true

    val isInitialLoadingLiveData: LiveData<Boolean> = sessionContextDao.liveData.map { context ->
        when {
            // Once cleared, the flag stays cleared, so later disconnections never bring the
            // loading indicator back.
            isInitialLoading.not() -> false
            // A null context, or either connection not yet connected, keeps the indicator showing.
            context?.ambState == AMBConnectionState.CONNECTED &&
                    context.networkConnectionState == NetworkConnectionState.CONNECTED -> {
                isInitialLoading = false
                false
            }
            else -> true
        }
    }
}
