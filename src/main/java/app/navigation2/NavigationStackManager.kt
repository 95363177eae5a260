package app.navigation2

import app.navigation.NavigationStackObserver

/**
 * Keeps the navigation state: takes in the tab and stack changes and hands out the state.
 */
interface NavigationStackManager : NavigationStackObserver, NavigationStateProvider
