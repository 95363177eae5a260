/*
 * Wraps one push notification as a list row. message returns its request id, which is what the
 * diff uses to match rows.
 */
package app.notifications

import app.content.PushNotificationItem

data class NotificationListItem(val notification: PushNotificationItem) : ListItem() {
    override val type: ItemType = ItemType.NOTIFICATION
    val message: String
        get() = notification.mobileRequestId
}
