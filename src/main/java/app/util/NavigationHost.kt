/*
 * Builds the notification settings for one upload. All four states (progress, success, error and
 * cancelled) reuse the same title, and only the progress state gets a cancel action bound to that
 * upload's id.
 */
package app.util

import android.content.Context
import app.data2.StringIds
import net.gotev.uploadservice.UploadServiceConfig
import net.gotev.uploadservice.data.UploadNotificationAction
import net.gotev.uploadservice.data.UploadNotificationConfig
import net.gotev.uploadservice.data.UploadNotificationStatusConfig
import net.gotev.uploadservice.extensions.getCancelUploadIntent
import net.gotev.uploadservice.placeholders.Placeholder

class NavigationHost {

    companion object {
        fun createConfig(context: Context, uploadId: String): UploadNotificationConfig {
            val uploadInProgress = context.getString(StringIds.notification_title)
            // The progress placeholder is wrapped in parentheses and formatted into the localized
            // message, so the upload library puts the current progress there.
            val uploadInProgress_message = String.format(context.getString(StringIds.notification_progress_message), "(" + Placeholder.Progress + ")")
            val cancelledUpload = context.getString(StringIds.notification_cancel_message)
            val errorUpload = context.getString(StringIds.notification_error_message)
            // The elapsed-time placeholder goes into the success text the same way, and the
            // library fills it in when the upload finishes.
            val successUpload = String.format(context.getString(StringIds.notification_success_message), Placeholder.ElapsedTime.toString())
            // Only the in-progress state carries the cancel button, and its intent targets
            // uploadId, so it cancels just this upload.
            val uploadNotificationStatusConfig = UploadNotificationStatusConfig(uploadInProgress, uploadInProgress_message, actions = arrayListOf(
                UploadNotificationAction(
                    android.R.drawable.ic_menu_close_clear_cancel,
                    context.getString(StringIds.notification_cancel),
                    context.getCancelUploadIntent(uploadId)
                )
            ))

            // Order: channel id, ringtone, progress, success, error, cancelled
            return UploadNotificationConfig(
                UploadServiceConfig.defaultNotificationChannel!!,
                false,
                uploadNotificationStatusConfig,
                UploadNotificationStatusConfig(uploadInProgress, successUpload, autoClear = true),
                UploadNotificationStatusConfig(uploadInProgress, errorUpload),
                UploadNotificationStatusConfig(uploadInProgress, cancelledUpload, autoClear = true)
            )
        }
    }
}
