package app.navigation2

import app.navigation.LinkItem
import app.navigation.TabModel2
import yn.r_2

class NavigationStateManager : NavigationStackManager {

    private val tabs = mutableSetOf<TabModel2>()
    private val tabsSubject: wo.d<Set<TabModel2>> = wo.a.e0()
    private val navigationStateSubject: wo.a<NavigationState> = wo.a.e0()

    private lateinit var previousNavigationState: NavigationState

    override fun getCurrentState(): Result<NavigationState> {
        // A null value maps to Uninitialized instead of throwing.
        val value = navigationStateSubject.g0()
        return if (value == null) {
            Result.failure(NavigationException.Uninitialized)
        } else {
            Result.success(value)
        }
    }

    // The state being replaced is kept so restorePreviousState() can return to it
    private fun pushState(state: NavigationState ) {
        // Otherwise the state being pushed is recorded as its own predecessor.
        previousNavigationState = if (navigationStateSubject.h0()) {
            navigationStateSubject.g0()
        } else {
            state
        }
        navigationStateSubject.onNext(state)
    }

    /**
     * Throws UninitializedPropertyAccessException if no state was ever pushed, since
     * previousNavigationState is lateinit.
     */
    override fun restorePreviousState() {
        pushState(previousNavigationState)
    }

    override fun selectTab(currentTab: LinkItem.ScreenId) {
        pushState(NavigationState.Tabs(currentTab))
    }

    override fun onScreenChanged(screenChangeObserver: DetailedErrorFactory) {
        pushState(NavigationState.DeepLink(screenChangeObserver.getScreenChangeEventFlowable()))
    }

    override fun getNavigationStates(): r_2<NavigationState> {
        return navigationStateSubject
    }

    override fun getTabsObservable(): r_2<Set<TabModel2>> {
        return tabsSubject
    }

    override fun setTabs(tabs: Set<TabModel2>) {
        this.tabs.clear()
        this.tabs.addAll(tabs)
        // Throws NoSuchElementException on an empty set; state subscribers see the new tab before
        // tabsSubject emits.
        pushState(NavigationState.Tabs(tabs.first().screenId))
        tabsSubject.onNext(tabs)
    }
}
