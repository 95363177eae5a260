/*
 * Refreshes the impersonation session when the app comes to the foreground, and cancels the
 * pending inactivity alarm when it goes to the background. On construction it registers itself
 * with the timed background handler, then runs one foreground refresh straight away. Both the
 * alarm and the manager come from providers, which are queried again on each callback.
 */
package app.impersonation

import app.impersonation.session.ImpersonationManager
import app.lifecycle.AppStateListener
import app.lifecycle.TimedBackgroundHandler
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Provider

class ImpersonationRefresher(
        backgroundLifecycleObserver: TimedBackgroundHandler,
        private val impersonationTimeoutAlarmManager: Provider<ImpersonationTimeoutAlarm>,
        private val impersonationRepositoryProvider: Provider<ImpersonationManager>
) : AppStateListener {

    /**
     * Declared before the init block, so it is already assigned when init calls it.
     */
    private val lifecycleObserver = backgroundLifecycleObserver

    init {
        lifecycleObserver.shouldRefresh(this)
        // Refresh once right away instead of waiting for a foreground event
        onForeground()
    }

    override fun onBackground() {
        impersonationTimeoutAlarmManager.get()?.cancelScheduledRefresh()
    }

    override fun onForeground() {
        // Returns quietly if the provider gives no manager. The refresh runs only once a role
        // response exists, and its result is only logged.
        val repository = impersonationRepositoryProvider.get() ?: return
        if (repository.hasRoleResponse()) {
            repository.refreshImpersonation().subscribeBy(
                    RefreshErrorLogger,
                    RefreshSuccessLogger
            )
        }
    }
}
