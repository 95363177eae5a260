/*
 * Schedules an exact wake-up alarm at an upcoming schedule's start minus the offline reminder
 * offset, broadcasting to DownloadCacheExpiryCheckAlarmReceiver. scheduleAlarm tries
 * findNextSchedule first and falls back to findUpcomingSchedule when that time has already passed.
 * scheduleNextAlarm uses findUpcomingSchedule directly. A result of 0 means there is nothing to
 * schedule. Scheduling and cancelling build identical PendingIntents, so cancelAlarm removes the
 * alarm that was set.
 */
package app.offline4

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Intent

import app.offline3.OfflineRepository
import app.schedule.ScheduleManager

import com.microsoft.intune.mam.client.app.MAMPendingIntent
import com.zennetec.mobilesky.ui.offline.DownloadCacheExpiryCheckAlarmReceiver

import logging.Logger

import javax.inject.Provider

class DownloadCacheExpiryScheduler(
    private val context: Application,
    private val alarmManager: AlarmManager,
    private val agentScheduleRepositoryProvider: Provider<ScheduleManager>,
    private val offlineRepositoryProvider: Provider<OfflineRepository>,
) {
    /**
     * A missing repository or schedule counts as 0. For example, a start of 10_000_000 with an
     * offset of 600_000 gives 9_400_000. Any result of zero or less is clamped to 0.
     */
    private fun getNextScheduleTimestamp(): Long {
        val agentScheduleRepository = agentScheduleRepositoryProvider.get()
        val nextSchedule = agentScheduleRepository?.findUpcomingSchedule()
        val timestamp = nextSchedule?.start ?: 0L
        val offlineRepository = offlineRepositoryProvider.get()
        val agentNextScheduleWithOffsetTS =
            timestamp - (offlineRepository?.getReminderOffsetMillis() ?: 0)
        Logger.i("agentNextScheduleWithOffsetTS calc: %s", agentNextScheduleWithOffsetTS)
        return if (agentNextScheduleWithOffsetTS > 0) {
            agentNextScheduleWithOffsetTS
        } else {
            0
        }
    }

    private fun getAlarmTimestamp(): Long {
        val offlineRepository = offlineRepositoryProvider.get()
        val agentScheduleRepository = agentScheduleRepositoryProvider.get()
        val appointment = agentScheduleRepository?.findNextSchedule()
        val nextScheduleTS = appointment?.start ?: 0L
        val ts = nextScheduleTS - (offlineRepository?.getReminderOffsetMillis() ?: 0)
        Logger.i("getTimestampForAlarm calc: %s", ts)
        // If there is no next schedule, the result is 0 whatever the offset.
        return if (nextScheduleTS != 0L) {
            // If the offset time is already past, the method falls back to the upcoming schedule
            // instead of returning a stale time.
            if (ts > System.currentTimeMillis()) {
                ts
            } else {
                getNextScheduleTimestamp()
            }
        } else {
            0
        }
    }

    private fun scheduleAlarmAt(timestamp: Long) {
        // Rejects the 0 sentinel and past times, and only logs them.
        if (timestamp > 0 && timestamp > System.currentTimeMillis()) {
            Logger.i("scheduling alarm for timestamp: %s", timestamp)
            val intent = Intent(context, DownloadCacheExpiryCheckAlarmReceiver::class.java)
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
            val syncAlarmIntent = MAMPendingIntent.getBroadcast(
                context,
                OFFLINE_ALARM_REQUEST_CODE,
                intent,
                PendingIntent.FLAG_IMMUTABLE,
            )
            // Type 0 is RTC_WAKEUP, so the timestamp is wall-clock milliseconds and the alarm
            // fires even in idle mode.
            alarmManager.setExactAndAllowWhileIdle(0, timestamp, syncAlarmIntent)
        } else {
            Logger.i(
                "not scheduling expiry alarm for passed time: %s currentTime: %s",
                timestamp,
                System.currentTimeMillis(),
            )
        }
    }

    fun cancelAlarm() {
        val intent = Intent(context, DownloadCacheExpiryCheckAlarmReceiver::class.java)
        // Uses the same receiver and request code as scheduleAlarmAt, so the intent matches and
        // cancel finds it.
        val syncAlarmIntent = MAMPendingIntent.getBroadcast(
            context,
            OFFLINE_ALARM_REQUEST_CODE,
            intent,
            PendingIntent.FLAG_IMMUTABLE,
        )
        alarmManager.cancel(syncAlarmIntent)
    }

    fun scheduleNextAlarm() {
        scheduleAlarmAt(getNextScheduleTimestamp())
    }

    fun scheduleAlarm() {
        scheduleAlarmAt(getAlarmTimestamp())
    }

    companion object {
        private const val OFFLINE_ALARM_REQUEST_CODE = 2277
    }
}
