package app.navigation2

import app.navigation.TabScreenModel
import io.reactivex.Observable

/**
 * The current navigation state, its changes, and the tab set.
 */
interface NavigationStateProvider {
    fun getCurrentState(): Result<NavigationState>

    fun getNavigationStates(): Observable<NavigationState>

    fun getTabsObservable(): Observable<Set<TabScreenModel>>
}
