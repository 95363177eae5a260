package app.offline3

import app.lifecycle.AppStateListener
import app.lifecycle.TimedBackgroundHandler
import javax.inject.Provider

/**
 * Asks for the offline cache's changes when the app comes back after a stay in the background.
 */
class OfflineRequest(
        backgroundLifecycleObserver: TimedBackgroundHandler,
        private val offlineRepositoryProvider: Provider<OfflineRepository>
) : AppStateListener {

    init {
        backgroundLifecycleObserver.shouldRefresh(this)
    }

    override fun onForeground() {
        val repository = offlineRepositoryProvider.get() ?: return
        // Only a cache the user keeps offline is brought up to date.
        if (repository.shouldRefresh()) {
            repository.fetchIncremental()
        }
    }
}
