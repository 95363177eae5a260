package app.navigation

import app.navigation2.ScreenChangeObserver

/**
 * A tab as the navigation state sees it: its id and the stack whose screen changes it reports.
 */
data class TabScreenModel(
    val screenId: LinkItem.ScreenId,
    val navigationStack: ScreenChangeObserver,
)
