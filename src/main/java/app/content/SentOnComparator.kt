/*
 * Orders notification items newest first by comparing sentOn with the arguments swapped.
 */
package app.content

internal class SentOnComparator : Comparator<PushNotificationItem> {
    override fun compare(
        notificationItem1: PushNotificationItem,
        notificationItem2: PushNotificationItem,
    ): Int {
        // Swapping the arguments reverses the order, so a null sentOn sorts last.
        return compareValues(
            notificationItem2.pushNotificationWrapper.sentOn,
            notificationItem1.pushNotificationWrapper.sentOn,
        )
    }
}
