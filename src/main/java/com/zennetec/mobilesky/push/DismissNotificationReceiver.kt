/*
 * Cancels the notification a push action posted when a dismiss broadcast arrives, using the
 * mobileRequestId of the NotificationAction under "push_action_extra" as tag with id 0, the same
 * pair NotificationActionService posts.
 */
package com.zennetec.mobilesky.push

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.zennetec.mobilesky.database.app.NotificationAction
import com.zennetec.mobilesky.utils.IntentFactory
import base.BaseReceiver

class DismissNotificationReceiver: BaseReceiver() {

    lateinit var intentFactory: IntentFactory

    override fun onMAMReceive(context: Context, intent: Intent?) {
        super.onMAMReceive(context, intent)
        intent?.let {
            val action = it.extras?.getParcelable<NotificationAction>("push_action_extra")
            val requestId = action?.pushNotification?.mobileRequestId
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // If the intent, extra, push notification or request id is missing, nothing is
            // cancelled.
            if (requestId != null) {
                notificationManager.cancel(requestId, 0)
            }
        }
    }
}
