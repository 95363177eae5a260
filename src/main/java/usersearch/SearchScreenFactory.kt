package usersearch

import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.StaticDestinationScreen

/**
 * Builds the screen the impersonation list opens from its search logo: the user list, searched
 * on its own.
 */
object SearchScreenFactory {
    fun create(): StaticDestinationScreen {
        return DestinationScreen.create(StaticDestinationScreen.StaticScreenType.IMPERSONATE_LIST, null)
    }
}
