/*
 * Posts virtual agent chat pushes as grouped notifications, but only while the app is not in the
 * foreground. Each push first posts a group summary with the fixed id -9999, which
 * VaNotificationCanceller cancels when chat becomes visible. It then posts a child notification
 * under the same group key that opens ChatActivity.
 */
package app.notification

import android.app.PendingIntent
import android.content.Context
import app.destination.ForegroundTracker
import app.di.network.PushMessage
import logging.Logger
import app.notifications.push.NowPushVirtualAgent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.microsoft.intune.mam.client.app.MAMPendingIntent
import com.zennetec.nowchat.ui.ChatActivity

class VaPushNotifier(
    private val context: Context,
    private val notificationBuilder: NotificationBuilderFactory,
    private val notificationManager: NotificationManagerCompat,
    private val foregroundActivityStateTracker: ForegroundTracker,
) {
    /**
     * Handle a push notification
     */
    fun handlePush(push: PushMessage) {
        // Any other PushMessage type is only logged.
        if (push is NowPushVirtualAgent) {
            postVaNotification(push)
        } else {
            Logger.log("Unknown push ${push.javaClass.name}")
        }
    }

    // Post the va notification
    private fun postVaNotification(push: NowPushVirtualAgent) {
        if (foregroundActivityStateTracker.isInForeground) {
            Logger.log("App foregrounded - skipping VA notification")
        } else {
            // Pushes with a thread id get one group per thread, and those without one share
            // "va-group".
            val groupKey = push.threadId ?: "va-group"

            // Creates group notification
            val groupNotification = notificationBuilder.createNotificationBuilder(message = null)
                    .setGroup(groupKey)
                    .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
                    .setGroupSummary(true)
                    .build()
            // Because the id is fixed, each new summary replaces the previous one, even across
            // thread groups.
            notificationManager.notify(-9999, groupNotification)

            // Create notification
            val notificationBuilder = notificationBuilder.createNotificationBuilder(
                    message = push.instanceName,
                    contentIntent = MAMPendingIntent.getActivity(
                            context, push.notificationId, ChatActivity.buildIntent(context),
                            PendingIntent.FLAG_IMMUTABLE
                    )
            )
                    .setGroup(groupKey)
                    .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)

            // A non-null title replaces the one the factory set; otherwise the factory's title
            // stays.
            push.title?.let { notificationBuilder.setContentTitle(it) }

            // The push's notificationId serves as both the notification id and the PendingIntent
            // request code, so each id gets its own notification and its own intent.
            notificationManager.notify(push.notificationId, notificationBuilder.build())
        }
    }

    companion object
}
