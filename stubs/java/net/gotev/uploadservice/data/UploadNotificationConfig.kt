// Stand-in for gotev upload service 4.x's UploadNotificationConfig (only 3.3 is served here): the notification channel and the per-state configurations of an upload. The stand-in posts no notifications.
package net.gotev.uploadservice.data

data class UploadNotificationConfig(
    val notificationChannelId: String,
    val isRingToneEnabled: Boolean,
    val progress: UploadNotificationStatusConfig,
    val success: UploadNotificationStatusConfig,
    val error: UploadNotificationStatusConfig,
    val cancelled: UploadNotificationStatusConfig
)
