/*
 * Turns a PushNotification into a posted system notification. It saves the push, picks a channel
 * through NotificationSoundManager, builds the notification through NotificationBuilderFactory,
 * and attaches tap, action and dismiss intents. Critical pushes take the volume-aware channel
 * path, and all others take the plain sound channel path. Pushes without actions are grouped under
 * "app" with a summary notification, while pushes with actions are posted ungrouped.
 */
package app.notification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.microsoft.intune.mam.client.app.MAMPendingIntent
import com.zennetec.mobilesky.database.app.NotificationAction
import com.zennetec.mobilesky.database.app.NotificationActionFactory
import com.zennetec.mobilesky.push.DismissNotificationReceiver
import com.zennetec.mobilesky.ui.PushNotificationLaunchRedirectionActivity
import com.zennetec.requestor.mam.intune.R
import com.zennetec.sdk.rest.models.notifications.PushNotification
import app.content.PushNotificationsRepository
import java.util.Random

class PushNotificationPoster(
    private val context: Context,
    private val notificationManager: NotificationManagerCompat,
    private val pushNotificationsRepository: PushNotificationsRepository,
    private val soundHandler: NotificationSoundManager,
    private val notificationBuilder: NotificationBuilderFactory,
) {
    /**
     * Supplies PendingIntent request codes, giving each new intent its own code instead of
     * matching an earlier one.
     */
    private var random = Random()

    fun showNotification(pushNotification: PushNotification) {
        // The push is stored before anything is posted.
        pushNotificationsRepository.savePushNotification(pushNotification)
        // For critical pushes this call may also change the ringer mode and stream volume.
        val channelId = resolveSound(pushNotification.sound, pushNotification.isCritical, pushNotification.volume)
        val contentTitle = pushNotification.androidTitle ?: notificationBuilder.appName
        val contentIntent = createContentIntent(context, pushNotification)

        val notificationBuilder = notificationBuilder.createNotificationBuilder(
                channelId = channelId,
                contentTitle = contentTitle,
                message = pushNotification.message,
                contentIntent = contentIntent,
                soundUri = soundHandler.getSoundUri(pushNotification.sound)
        )
                .setStyle(NotificationCompat.BigTextStyle().bigText(pushNotification.message))
        // Each action becomes a notification button, and each pass also attaches a wearable
        // extender with a dismiss action built from the same push.
        val actions = NotificationAction.toNotificationActions(pushNotification)
        for (action in actions) {
            notificationBuilder.addAction(NotificationActionFactory.buildAction(context, action))
                    .extend(NotificationCompat.WearableExtender().addAction(NotificationCompat.Action.Builder(
                            R.drawable.ic_notification,
                            context.getString(R.string.dismiss),
                            createDismissIntent(pushNotification)).build()))
        }
        // Only pushes without actions are grouped. With GROUP_ALERT_SUMMARY the child stays
        // silent, and the summary posted on the same channel does the alerting.
        if (actions.isEmpty()) {
            notificationBuilder.setGroup("app")
                    .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
            postGroupSummary(channelId, contentTitle)
        }
        // Posted with notificationId as the tag and id 0, so a later push with the same
        // notificationId replaces this one.
        notificationManager.notify(pushNotification.notificationId, 0, notificationBuilder.build())
    }

    // Post a summary notification for the group.
    private fun postGroupSummary(channelId: String, contentTitle: String) {
        val groupNotification = notificationBuilder.createNotificationBuilder(
                channelId = channelId,
                contentTitle = contentTitle,
                message = null
        )
                .setGroup("app")
                .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
                .setGroupSummary(true)
                .build()
        // Because the id -10000 is fixed, each new summary replaces the previous one.
        notificationManager.notify(-10000, groupNotification)
    }

    private fun resolveSound(sound: String?, critical: Boolean, volume: Float?): String {
        return when {
            // A non-critical push without a sound uses the factory's default channel.
            !critical -> sound?.let { soundHandler.getSoundChannelId(it) } ?: notificationBuilder.defaultChannelId
            else -> soundHandler.getSoundChannelIdWithVolume(sound, volume)
        }
    }

    private fun createContentIntent(context: Context, pushNotification: PushNotification): PendingIntent {
        val intent = PushNotificationLaunchRedirectionActivity.createIntent(
                context,
                pushNotification,
                pushNotification.redirection
        )
        // FLAG_CANCEL_CURRENT cancels any matching existing intent before this one is created.
        return MAMPendingIntent.getActivity(context, random.nextInt(), intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun createDismissIntent(pushNotification: PushNotification): PendingIntent {
        val intent = Intent(context, DismissNotificationReceiver::class.java)
        // Carries all of the push's actions so the dismiss receiver gets them in the broadcast.
        intent.putParcelableArrayListExtra("push_action_extra", ArrayList<Parcelable>(pushNotification.actions))

        return MAMPendingIntent.getBroadcast(context, random.nextInt(), intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    companion object
}
