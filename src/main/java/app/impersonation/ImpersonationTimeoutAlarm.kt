package app.impersonation

import android.app.AlarmManager
import app.impersonation.session.ImpersonationManager
import app.util.Clock
import java.text.DateFormat
import ro.f_2

class ImpersonationTimeoutAlarm(private val alarmManager: AlarmManager,
                                val impersonationRepository: yo.a<ImpersonationManager>,
                                private val currentTimeProvider: Clock) {

    /**
     * A single listener instance lets cancel() match the alarm set with it.
     */
    private val alarmListener = AlarmManager.OnAlarmListener { onAlarmTriggered() }

    private fun onAlarmTriggered() {
        jw.a.a("Impersonation inactivity alarm triggered. Attempting to refresh impersonation")
        f_2.d(
                impersonationRepository.get().refreshImpersonation(),
                AlarmRefreshErrorLogger,
                AlarmRefreshSuccessLogger
        )
    }

    fun scheduleRefresh(timeoutMinutes: Int?) {
        // Null falls back to 30 minutes: 30 * 60 * 1000 = 1,800,000 ms after now.
        val timeout = timeoutMinutes ?: 30
        // Cancelling first keeps at most one alarm pending.
        cancelScheduledRefresh()
        val trigger = currentTimeProvider.now() + timeout * 60 * 1000
        jw.a.a(
                "Setting impersonation inactivity alarm for %s",
                DateFormat.getDateTimeInstance().format(trigger)
        )
        // RTC does not wake the device; a null handler delivers on the main thread.
        alarmManager.setExact(AlarmManager.RTC, trigger, "tag", alarmListener, null)
    }

    fun cancelScheduledRefresh() {
        jw.a.a("Cancelling impersonation inactivity alarm")
        alarmManager.cancel(alarmListener)
    }
}
