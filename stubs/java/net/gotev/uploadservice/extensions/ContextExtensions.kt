// Stand-in for gotev upload service 4.x's context extensions (only 3.3 is served here): the intent a notification's cancel action fires.
package net.gotev.uploadservice.extensions

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

fun Context.getCancelUploadIntent(uploadId: String): PendingIntent {
    val intent = Intent("$packageName.uploadservice.broadcast.notification.action")
        .setPackage(packageName)
        .putExtra("action", "cancelUpload")
        .putExtra("uploadId", uploadId)
    return PendingIntent.getBroadcast(this, uploadId.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE)
}
