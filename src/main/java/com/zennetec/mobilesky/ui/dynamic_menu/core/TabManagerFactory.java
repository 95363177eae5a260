package com.zennetec.mobilesky.ui.dynamic_menu.core;

import android.content.Context;

import com.zennetec.mobilesky.repository.UserClientRepository;

import app.core2.OfflineModeManager;
import messaging.MessageBus;
import app.theme.ThemeColors2;

import com.zennetec.sdk.analytics.EventTracker;

import mn.e;

import yo.a;

/**
 * Creates a new TabManager on every get(). Each one registers permanent LiveData observers in its
 * constructor.
 */
public final class TabManagerFactory implements e<TabManager> {
    private final a<Context> contextProvider;
    private final a<UserClientRepository> repositoryProvider;
    private final a<EventTracker> analyticsProvider;
    private final a<ThemeColors2> themeProvider;
    private final a<OfflineModeManager> connectivityProvider;
    private final a<MessageBus> messageBusProvider;
    private final a<TabBarManager> tabFactoryProvider;

    public TabManagerFactory(a<Context> contextProvider, a<UserClientRepository> repositoryProvider, final a<EventTracker> analyticsProvider, final a<ThemeColors2> themeProvider, final a<OfflineModeManager> connectivityProvider, final a<MessageBus> messageBusProvider, final a<TabBarManager> tabFactoryProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.themeProvider = themeProvider;
        this.connectivityProvider = connectivityProvider;
        this.messageBusProvider = messageBusProvider;
        this.tabFactoryProvider = tabFactoryProvider;
    }

    public static TabManagerFactory create(a<Context> contextProvider, a<UserClientRepository> repositoryProvider, a<EventTracker> analyticsProvider, a<ThemeColors2> theme, a<OfflineModeManager> connectivityProvider, a<MessageBus> provider, a<TabBarManager> tabFactoryProvider) {
        return new TabManagerFactory(contextProvider, repositoryProvider, analyticsProvider, theme, connectivityProvider, provider, tabFactoryProvider);
    }

    public static TabManager newInstance(Context context, UserClientRepository repository, a<EventTracker> analyticsProvider, final a<ThemeColors2> theme, final OfflineModeManager connectivityProvider, final MessageBus messageBus, final TabBarManager tabFactoryProvider) {
        return new TabManager(context, repository, analyticsProvider, theme, connectivityProvider, messageBus, tabFactoryProvider);
    }

    @Override
    public TabManager get() {
        // The analytics and theme providers are passed unresolved, so TabManager fetches them only
        // when it uses them. Every other dependency is resolved here, once per get().
        return newInstance(contextProvider.get(), repositoryProvider.get(), analyticsProvider, themeProvider, connectivityProvider.get(), messageBusProvider.get(), tabFactoryProvider.get());
    }
}
