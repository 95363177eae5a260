/*
 * Screen add and remove events. A removal also gives the current screen and an optional next one.
 */
package app.navigation2

import app.navigation.LinkItem

sealed class ScreenChange(open val screen: LinkItem) {
    data class Added(override val screen: LinkItem) : ScreenChange(screen)
    data class Removed(val removedScreen: LinkItem, val currentScreen: LinkItem, val nextScreen: LinkItem?) : ScreenChange(removedScreen)
}
