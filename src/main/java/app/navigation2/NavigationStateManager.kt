/*
 * Holds navigation state in a BehaviorSubject, so getCurrentState and new subscribers of
 * getNavigationStates get the latest value. Every change goes through pushState, which records the
 * replaced state for a one-step restore. setTabs stores and republishes the tab set, and emits its
 * Tabs state before the tabs.
 */
package app.navigation2

import app.navigation.LinkItem
import app.navigation.TabScreenModel
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

class NavigationStateManager : NavigationStackManager {

    private val tabs = mutableSetOf<TabScreenModel>()
    private val tabsSubject: Subject<Set<TabScreenModel>> = BehaviorSubject.create()
    private val navigationStateSubject: BehaviorSubject<NavigationState> = BehaviorSubject.create()

    private lateinit var previousNavigationState: NavigationState

    /**
     * Fails with Uninitialized until setTabs, selectTab or onScreenChanged has pushed a first
     * state.
     */
    override fun getCurrentState(): Result<NavigationState> {
        val value = navigationStateSubject.value
        return if (value == null) {
            Result.failure(NavigationException.Uninitialized)
        } else {
            Result.success(value)
        }
    }

    // The state being replaced is kept so restorePreviousState() can return to it
    private fun pushState(state: NavigationState ) {
        previousNavigationState = if (navigationStateSubject.hasValue()) {
            navigationStateSubject.value!!
        } else {
            state
        }
        navigationStateSubject.onNext(state)
    }

    /**
     * Only one step is kept. After states A then B, restoring pushes A and records B, so a second
     * restore returns to B.
     */
    override fun restorePreviousState() {
        // Before any push this throws, because the lateinit field is still unset.
        pushState(previousNavigationState)
    }

    override fun selectTab(currentTab: LinkItem.ScreenId) {
        pushState(NavigationState.Tabs(currentTab))
    }

    override fun onScreenChanged(screenChangeObserver: ScreenChangeObserver) {
        pushState(NavigationState.DeepLink(screenChangeObserver.getScreenChangeEventFlowable()))
    }

    override fun getNavigationStates(): Observable<NavigationState> {
        return navigationStateSubject
    }

    override fun getTabsObservable(): Observable<Set<TabScreenModel>> {
        return tabsSubject
    }

    override fun setTabs(tabs: Set<TabScreenModel>) {
        this.tabs.clear()
        this.tabs.addAll(tabs)
        // The first element in the passed set's order becomes the current tab. An empty set throws
        // here from first(), before the tabs are emitted.
        pushState(NavigationState.Tabs(tabs.first().screenId))
        tabsSubject.onNext(tabs)
    }
}
