/*
 * Schedules a one-shot, exact wall-clock alarm that refreshes the impersonation session after a
 * period of inactivity. The same listener instance is used both to set and to cancel the alarm, so
 * each new schedule replaces the previous one. When the alarm fires, the manager is fetched from
 * the provider and the outcome of its refresh is only logged.
 */
package app.impersonation

import android.app.AlarmManager
import app.impersonation.session.ImpersonationManager
import app.util.Clock
import java.text.DateFormat
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Provider
import timber.log.Timber

class ImpersonationTimeoutAlarm(private val alarmManager: AlarmManager,
                                val impersonationRepository: Provider<ImpersonationManager>,
                                private val currentTimeProvider: Clock) {

    private val alarmListener = AlarmManager.OnAlarmListener { onAlarmTriggered() }

    private fun onAlarmTriggered() {
        Timber.d("Impersonation inactivity alarm triggered. Attempting to refresh impersonation")
        impersonationRepository.get().refreshImpersonation().subscribeBy(
                AlarmRefreshErrorLogger,
                AlarmRefreshSuccessLogger
        )
    }

    fun scheduleRefresh(timeoutMinutes: Int?) {
        // A null timeout falls back to 30 minutes.
        val timeout = timeoutMinutes ?: 30
        // Clears any alarm still pending for this listener before setting a new one.
        cancelScheduledRefresh()
        // Converts minutes to milliseconds, so 30 becomes 1,800,000 ms after now. The product is
        // computed in Int, so timeouts above about 35,791 minutes overflow.
        val trigger = currentTimeProvider.now() + timeout * 60 * 1000
        Timber.d(
                "Setting impersonation inactivity alarm for %s",
                DateFormat.getDateTimeInstance().format(trigger)
        )
        // RTC does not wake the device, and a null handler delivers the listener callback on the
        // main thread.
        alarmManager.setExact(AlarmManager.RTC, trigger, "tag", alarmListener, null)
    }

    fun cancelScheduledRefresh() {
        Timber.d("Cancelling impersonation inactivity alarm")
        alarmManager.cancel(alarmListener)
    }
}
