package app.notifications.push

import app.di.network.PushMessage

/**
 * Class holding Virtual Agent notification information.
 */
data class NowPushVirtualAgent(
        val notificationId: Int,
        val instanceId: String,
        val instanceName: String,
        val message: String,
        val title: String?,
        val threadId: String?
) : PushMessage
