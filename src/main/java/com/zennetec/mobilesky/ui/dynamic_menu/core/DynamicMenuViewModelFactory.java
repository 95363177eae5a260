package com.zennetec.mobilesky.ui.dynamic_menu.core;

import android.content.res.Resources;

import app.debugdrawer2.DebugDrawerState;
import app.debugdrawer2.DebugTraceRepository;
import app.core2.OfflineModeManager;
import app.navigation4.TabVisibilityController;
import app.injection.NotificationSettingsRepository;

import mn.e;

import yo.a;

/**
 * Builds a new DynamicMenuViewModel on every get(), resolving every provider at that moment.
 */
public final class DynamicMenuViewModelFactory implements e<DynamicMenuViewModel> {
    private final a<TabManager> tabManagerProvider;

    private final a<DebugDrawerState> menuProvider;

    private final a<DebugTraceRepository> tabRepositoryProvider;

    private final a<OfflineModeManager> connectivityProvider;

    private final a<Resources> resourcesProvider;

    private final a<TabVisibilityController> analyticsProvider;

    private final a<NotificationSettingsRepository> preferencesProvider;

    public DynamicMenuViewModelFactory(final a<TabManager> tabManagerProvider,
                                       final a<DebugDrawerState> menuProvider,
                                       final a<DebugTraceRepository> tabRepositoryProvider,
                                       final a<OfflineModeManager> connectivityProvider,
                                       final a<Resources> resourcesProvider,
                                       final a<TabVisibilityController> analyticsProvider,
                                       final a<NotificationSettingsRepository> preferencesProvider) {
        this.tabManagerProvider = tabManagerProvider;

        this.menuProvider = menuProvider;

        this.tabRepositoryProvider = tabRepositoryProvider;

        this.connectivityProvider = connectivityProvider;

        this.resourcesProvider = resourcesProvider;

        this.analyticsProvider = analyticsProvider;

        this.preferencesProvider = preferencesProvider;
    }

    public static DynamicMenuViewModelFactory create(a<TabManager> tabManagerProvider,
                                                     a<DebugDrawerState> menuProvider,
                                                     a<DebugTraceRepository> tabRepositoryProvider,
                                                     a<OfflineModeManager> connectivityProvider,
                                                     a<Resources> resourcesProvider,
                                                     a<TabVisibilityController> eventBusProvider,
                                                     a<NotificationSettingsRepository> preferencesProvider) {
        return new DynamicMenuViewModelFactory(tabManagerProvider, menuProvider, tabRepositoryProvider, connectivityProvider, resourcesProvider, eventBusProvider, preferencesProvider);
    }

    public static DynamicMenuViewModel newInstance(TabManager tabManager, DebugDrawerState menu, DebugTraceRepository tabRepository, OfflineModeManager connectivity, Resources resources, TabVisibilityController eventBus, NotificationSettingsRepository preferences) {
        // The arguments are positional and must follow the constructor order: tab manager, drawer
        // state, trace repository, offline manager, resources, visibility controller, notification
        // settings.
        return new DynamicMenuViewModel(tabManager, menu, tabRepository, connectivity, resources, eventBus, preferences);
    }

    @Override
    public DynamicMenuViewModel get() {
        // Each provider is matched to newInstance by its type parameter, in declaration order, not
        // by its field name.
        return newInstance(tabManagerProvider.get(),
                menuProvider.get(),
                tabRepositoryProvider.get(),
                connectivityProvider.get(),
                resourcesProvider.get(),
                analyticsProvider.get(),
                preferencesProvider.get());
    }
}
