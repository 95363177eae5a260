/*
 * Produces a NotificationCompat builder preset with the notification icon, title, message, sound,
 * theme color and tap intent. The default channel id and the default title are read from string
 * resources once, when the factory is constructed.
 */
package app.notification

import android.app.PendingIntent
import android.content.Context
import android.net.Uri

import androidx.core.app.NotificationCompat

import app.theme.ThemeColorHolder

import com.zennetec.requestor.mam.intune.R

/**
 * Builds a common notification builder for building notifications.
 */
class NotificationBuilderFactory(private val context: Context, private val themeRepository: ThemeColorHolder) {
    /**
     * These values are read from resources when the factory is created and serve as defaults for
     * createNotificationBuilder.
     */
    val defaultChannelId: String = context.getString(R.string.default_notification_channel_id)
    val appName: String = context.getString(R.string.app_name_long)

    fun createNotificationBuilder(
            channelId: String = defaultChannelId,
            contentTitle: String = appName,
            message: String?,
            contentIntent: PendingIntent? = null,
            soundUri: Uri? = null
    ): NotificationCompat.Builder {
        // Auto-cancel dismisses the notification when it is tapped. The color is the theme's
        // primary color at the time of the call. Callers get the builder back and can change it
        // further before building.
        return NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(contentTitle)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(soundUri)
                .setColor(themeRepository.getCurrentColors().primary)
                .setContentIntent(contentIntent)
    }
}
