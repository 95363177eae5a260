// Stand-in for gotev upload service 4.x's UploadNotificationAction (only 3.3 is served here): an action button of an upload notification.
package net.gotev.uploadservice.data

import android.app.PendingIntent

data class UploadNotificationAction(
    val icon: Int,
    val title: CharSequence,
    val intent: PendingIntent
)
