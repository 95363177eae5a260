/*
 * Creates TabManager instances for the dependency-injection graph as a Dagger Factory. It stores
 * seven providers and builds a new TabManager on every get. Each get therefore also registers new
 * forever-observers on the repository and offline LiveData.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core;

import android.content.Context;

import com.zennetec.mobilesky.repository.UserClientRepository;

import app.core2.OfflineModeManager;
import app.navigation.NavigationStackObserver;
import app.theme.ThemeColors2;

import com.zennetec.sdk.analytics.EventTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TabManagerFactory implements Factory<TabManager> {
    private final Provider<Context> contextProvider;
    private final Provider<UserClientRepository> repositoryProvider;
    private final Provider<EventTracker> analyticsProvider;
    private final Provider<ThemeColors2> themeProvider;
    private final Provider<OfflineModeManager> connectivityProvider;
    /**
     * Supplies the NavigationStackObserver that receives tab snapshots and selection events.
     */
    private final Provider<NavigationStackObserver> messageBusProvider;
    private final Provider<TabBarManager> tabFactoryProvider;

    public TabManagerFactory(Provider<Context> contextProvider, Provider<UserClientRepository> repositoryProvider, final Provider<EventTracker> analyticsProvider, final Provider<ThemeColors2> themeProvider, final Provider<OfflineModeManager> connectivityProvider, final Provider<NavigationStackObserver> messageBusProvider, final Provider<TabBarManager> tabFactoryProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.themeProvider = themeProvider;
        this.connectivityProvider = connectivityProvider;
        this.messageBusProvider = messageBusProvider;
        this.tabFactoryProvider = tabFactoryProvider;
    }

    /**
     * Static wrapper around the constructor; the arguments keep the same order.
     */
    public static TabManagerFactory create(Provider<Context> contextProvider, Provider<UserClientRepository> repositoryProvider, Provider<EventTracker> analyticsProvider, Provider<ThemeColors2> theme, Provider<OfflineModeManager> connectivityProvider, Provider<NavigationStackObserver> provider, Provider<TabBarManager> tabFactoryProvider) {
        return new TabManagerFactory(contextProvider, repositoryProvider, analyticsProvider, theme, connectivityProvider, provider, tabFactoryProvider);
    }

    /**
     * Takes the tracker and theme as providers rather than values, matching the TabManager
     * constructor; every call constructs a new manager.
     */
    public static TabManager newInstance(Context context, UserClientRepository repository, Provider<EventTracker> analyticsProvider, final Provider<ThemeColors2> theme, final OfflineModeManager connectivityProvider, final NavigationStackObserver messageBus, final TabBarManager tabFactoryProvider) {
        return new TabManager(context, repository, analyticsProvider, theme, connectivityProvider, messageBus, tabFactoryProvider);
    }

    /**
     * Five providers are resolved here. The EventTracker and theme providers are passed on
     * unresolved, so TabManager asks them for a value only when it logs an event or builds a tab
     * state.
     */
    @Override
    public TabManager get() {
        return newInstance(contextProvider.get(), repositoryProvider.get(), analyticsProvider, themeProvider, connectivityProvider.get(), messageBusProvider.get(), tabFactoryProvider.get());
    }
}
