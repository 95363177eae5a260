// Stand-in for gotev upload service 4.x's UploadNotificationStatusConfig (only 3.3 is served here): title, message, actions and auto-clear flag of the notification for one upload state. The stand-in posts no notifications.
package net.gotev.uploadservice.data

data class UploadNotificationStatusConfig(
    val title: String,
    val message: String,
    val actions: ArrayList<UploadNotificationAction> = ArrayList(),
    val autoClear: Boolean = false
)
