package app.notifications.push

import app.di.network.NotificationData

/**
 * Class holding Virtual Agent notification information.
 */
internal data class NowPushVirtualAgent(
        val notificationId: Int,
        val instanceId: String,
        val instanceName: String,
        val message: String,
        val title: String?,
        val threadId: String?
) : NotificationData
