package app.navigation

import com.zennetec.mobilesky.ui.dynamic_menu.core.DestinationEntry
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.AlpDestinationScreen
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DocumentDestinationScreen

/**
 * A screen that can be refreshed: a tab, or an entry of a navigation stack. screenId is the id
 * refresh events carry for it.
 */
sealed class LinkItem {
    abstract val screenId: String

    val screenName: String
        get() = screenId

    /**
     * A tab, or a deep link, by its id. The id doubles as its title.
     */
    data class ScreenId(val id: String) : LinkItem() {
        val title: String
            get() = id

        override val screenId: String
            get() = id
    }

    /**
     * A stack entry. Two entries showing the same screen differ by entryId.
     */
    data class Entry(val entryId: String, override val screenId: String) : LinkItem()

    companion object {
        /**
         * An applet is known by its applet id; any other screen (a document's view model matches
         * on its fragment's tag, the entry id) by its entry id.
         */
        fun create(destinationScreen: DestinationScreen, entryId: String): LinkItem {
            val screenId = when (destinationScreen) {
                is AlpDestinationScreen -> destinationScreen.alpId
                else -> null
            }
            return Entry(entryId, screenId ?: entryId)
        }

        /**
         * Null for a null entry.
         */
        fun toLinkItem(destinationEntry: DestinationEntry?): LinkItem? =
            destinationEntry?.let { create(it.destination, it.entryId) }
    }
}
