package app.navigation

import app.navigation2.ScreenChangeObserver

/**
 * Is told of the tabs, of the tab selected, and of a deep link's stack.
 */
interface NavigationStackObserver {
    fun setTabs(tabs: Set<TabScreenModel>)

    fun selectTab(currentTab: LinkItem.ScreenId)

    fun onScreenChanged(screenChangeObserver: ScreenChangeObserver)

    fun restorePreviousState()
}
