/*
 * Base type for rows in the notification list. type selects which kind of row is drawn.
 */
package app.notifications

sealed class ListItem {
    abstract val type: ItemType

    enum class ItemType {
        NOTIFICATION,
        LOADER
    }
}
