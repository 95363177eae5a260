/*
 * Wraps a push notification with flags for a state change or deletion in progress, and exposes the
 * notification's request id.
 */
package app.content

import com.zennetec.sdk.rest.models.notifications.PushNotificationWrapper

data class PushNotificationItem(
    val pushNotificationWrapper: PushNotificationWrapper,
    var isStateChangeInProgress: Boolean = false,
    var isDeleteInProgress: Boolean = false,
) {
    val mobileRequestId : String
        get() = pushNotificationWrapper.mobileRequestId

    /**
     * Copies the wrapper through its own deepCopy and carries over both flags, so changing the
     * copy's flags leaves this item as it was.
     */
    fun deepCopy(): PushNotificationItem {
        val deepCopyPushNotification = pushNotificationWrapper.deepCopy()
        val deepCopyPushNotificationItem = PushNotificationItem(deepCopyPushNotification, isStateChangeInProgress, isDeleteInProgress)
        return deepCopyPushNotificationItem
    }
}
