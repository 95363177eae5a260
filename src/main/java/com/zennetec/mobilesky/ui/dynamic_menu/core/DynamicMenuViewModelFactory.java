/*
 * Builds DynamicMenuViewModel instances for the dependency-injection graph in the shape of a
 * Dagger Factory. It holds one Provider per constructor argument and, on every get, asks each
 * provider for a value and passes them to the package-private constructor through newInstance.
 * Each get yields a new ViewModel.
 */
package com.zennetec.mobilesky.ui.dynamic_menu.core;

import android.content.res.Resources;

import app.debugdrawer2.DebugDrawerState;
import app.debugdrawer2.DebugTraceRepository;
import app.core2.OfflineModeManager;
import app.navigation4.TabVisibilityController;
import app.injection.NotificationSettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DynamicMenuViewModelFactory implements Factory<DynamicMenuViewModel> {
    private final Provider<TabManager> tabManagerProvider;

    /**
     * Supplies the DebugDrawerState whose drawer LiveData feeds the ViewModel's enabled flag.
     */
    private final Provider<DebugDrawerState> menuProvider;

    private final Provider<DebugTraceRepository> tabRepositoryProvider;

    /**
     * Supplies the OfflineModeManager whose initial and observed offline state the ViewModel
     * reads.
     */
    private final Provider<OfflineModeManager> connectivityProvider;

    private final Provider<Resources> resourcesProvider;

    /**
     * Supplies the TabVisibilityController that receives tab, keyboard and map-parent events.
     */
    private final Provider<TabVisibilityController> analyticsProvider;

    private final Provider<NotificationSettingsRepository> preferencesProvider;

    public DynamicMenuViewModelFactory(final Provider<TabManager> tabManagerProvider,
                                       final Provider<DebugDrawerState> menuProvider,
                                       final Provider<DebugTraceRepository> tabRepositoryProvider,
                                       final Provider<OfflineModeManager> connectivityProvider,
                                       final Provider<Resources> resourcesProvider,
                                       final Provider<TabVisibilityController> analyticsProvider,
                                       final Provider<NotificationSettingsRepository> preferencesProvider) {
        this.tabManagerProvider = tabManagerProvider;

        this.menuProvider = menuProvider;

        this.tabRepositoryProvider = tabRepositoryProvider;

        this.connectivityProvider = connectivityProvider;

        this.resourcesProvider = resourcesProvider;

        this.analyticsProvider = analyticsProvider;

        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Static entry point equivalent to the constructor; the sixth argument fills the controller
     * provider slot.
     */
    public static DynamicMenuViewModelFactory create(Provider<TabManager> tabManagerProvider,
                                                     Provider<DebugDrawerState> menuProvider,
                                                     Provider<DebugTraceRepository> tabRepositoryProvider,
                                                     Provider<OfflineModeManager> connectivityProvider,
                                                     Provider<Resources> resourcesProvider,
                                                     Provider<TabVisibilityController> eventBusProvider,
                                                     Provider<NotificationSettingsRepository> preferencesProvider) {
        return new DynamicMenuViewModelFactory(tabManagerProvider, menuProvider, tabRepositoryProvider, connectivityProvider, resourcesProvider, eventBusProvider, preferencesProvider);
    }

    /**
     * Used by get and by callers that already hold the dependencies; every call constructs a new
     * ViewModel.
     */
    public static DynamicMenuViewModel newInstance(TabManager tabManager, DebugDrawerState menu, DebugTraceRepository tabRepository, OfflineModeManager connectivity, Resources resources, TabVisibilityController eventBus, NotificationSettingsRepository preferences) {
        return new DynamicMenuViewModel(tabManager, menu, tabRepository, connectivity, resources, eventBus, preferences);
    }

    /**
     * Providers are queried in constructor order on each call. A provider that creates new objects
     * therefore yields fresh dependencies for every ViewModel.
     */
    @Override
    public DynamicMenuViewModel get() {
        return newInstance(tabManagerProvider.get(),
                menuProvider.get(),
                tabRepositoryProvider.get(),
                connectivityProvider.get(),
                resourcesProvider.get(),
                analyticsProvider.get(),
                preferencesProvider.get());
    }
}
