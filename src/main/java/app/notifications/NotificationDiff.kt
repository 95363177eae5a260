/*
 * Tells ListAdapter how to match and compare items between two versions of the list. Loaders match
 * any loader. Notifications match by their message, the request id, and are compared by their
 * whole notification value.
 */
package app.notifications

import androidx.recyclerview.widget.DiffUtil

object NotificationDiff {
    val diffCallback = object : DiffUtil.ItemCallback<ListItem>() {
        override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            return when {
                // Items of different types never match. This also keeps the casts below safe.
                oldItem.type != newItem.type -> {
                    false
                }
                oldItem.type == ListItem.ItemType.LOADER -> {
                    true
                }
                else -> {
                    val old = oldItem as NotificationListItem
                    val new = newItem as NotificationListItem
                    old.message == new.message
                }
            }
        }

        override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem): Boolean {
            return when {
                // DiffUtil calls this only for pairs that areItemsTheSame matched, so both items
                // have the same type. A loader has no content that can change.
                oldItem.type == ListItem.ItemType.LOADER -> {
                    true
                }
                else -> {

                    val old = oldItem as NotificationListItem
                    val new = newItem as NotificationListItem
                    old.notification == new.notification
                }
            }
        }
    }
}
