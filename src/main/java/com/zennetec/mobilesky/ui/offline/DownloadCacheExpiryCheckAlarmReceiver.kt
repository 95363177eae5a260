package com.zennetec.mobilesky.ui.offline

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import base.BaseReceiver
import com.microsoft.intune.mam.client.app.MAMNotificationManagement
import com.microsoft.intune.mam.client.app.MAMPendingIntent
import com.zennetec.mobilesky.ui.SingleTabActivity
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.properties.DurationLabels
import app.offline3.OfflineRepository
import app.offline4.DownloadCacheExpiryScheduler
import app.offline4.OfflineSettingsFragment
import timber.log.Timber

/**
 * This receiver class allows us to capture the custom alarm intent, create a notification from the same and display
 * it to the user.
 */
class DownloadCacheExpiryCheckAlarmReceiver : BaseReceiver() {

    /**
     * Null unless assigned; a null cache counts as absent, so scheduled download alone decides
     * whether to notify.
     */
    var offlineCache: OfflineRepository? = null

    /**
     * Null counts as scheduled download disabled, so no notification is posted.
     */
    var serverProperties: DurationLabels? = null

    lateinit var downloadCacheExpiryAlarmManager: DownloadCacheExpiryScheduler

    lateinit var notificationManager: NotificationManager

    /**
     * The next alarm is scheduled on every receive, whether or not a notification was shown, so
     * the check keeps repeating.
     */
    override fun onMAMReceive(context: Context?, intent: Intent?) {
        super.onMAMReceive(context, intent)

        val isScheduledDownloadEnabled: Boolean = serverProperties?.isScheduledDownloadEnabled() == true

        Timber.i("isScheduledDownloadEnabled : %s, isCachePresent: %s, cache expired: %s", isScheduledDownloadEnabled, isCachePresent(), isCacheExpired())

        //If the cache is not present or expired, notify user again
        if (isScheduledDownloadEnabled && (!isCachePresent() || isCacheExpired())){
            notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val notification = buildNotification(context!!)
            // The fixed id 2087 makes each new expiry notice replace the previous one instead of
            // stacking.
            MAMNotificationManagement.notify(notificationManager, 2087, notification)
        }

        //Schedule Next cache expiry alarm
        downloadCacheExpiryAlarmManager.scheduleNextAlarm()
    }

    /**
     * Builds the cache expiry notification.
     *
     * @param context the receiving context
     * @return the notification to show
     */
    private fun buildNotification(context: Context): Notification {

        val channelId = context.getString(R.string.default_notification_channel_id)

        val notificationIntent = SingleTabActivity.createStartIntent(
                context,
                OfflineSettingsFragment.createScreen()
            )

        // Marks the launch as coming from the expiry notification.
        notificationIntent.putExtra(
            "key_screen_source",
            "FLAG_CACHE_EXPIRY_NOTIFICATION"
        )

        // FLAG_CANCEL_CURRENT drops any earlier pending intent with request code 0, so a tap
        // always carries this intent's extras; FLAG_IMMUTABLE stops other apps filling it in.
        val contentIntent = MAMPendingIntent.getActivity(
            context,
            0,
            notificationIntent,
            PendingIntent.FLAG_CANCEL_CURRENT or
                    PendingIntent.FLAG_IMMUTABLE
        )

        return NotificationCompat.Builder(context, channelId)
                .setAutoCancel(true)
                .setContentTitle(context.getString(R.string.offline_cache_has_expired_title))
                .setContentText(context.getString(R.string.offline_cache_has_expired_desc))
                .setSmallIcon(R.drawable.ic_notification)
                .setContentIntent(contentIntent)
                .build()
    }

    /**
     * Expiry is only checked when this is true; a present cache with no startDate compares against
     * 0, so it always counts as expired.
     */
    private fun isCachePresent(): Boolean = offlineCache?.canUseOffline() == true

    /**
     * check if cache expired or not.
     *
     * @return true if cache expired otherwise false
     */
    private fun isCacheExpired(): Boolean =
        isCachePresent() && System.currentTimeMillis() > (offlineCache?.startDate?.time ?: 0)

    companion object

}
