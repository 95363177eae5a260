package com.zennetec.mobilesky.ui.params;

import app.viewmodel2.ViewModelFactory2;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabManager;
import com.zennetec.mobilesky.ui.offline.OfflineSnackbarLifecycleObserver;
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.mobilesky.utils.AlertMessageFormatter;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Static setters that assign ParamsActivity fields directly, so those fields must stay accessible
 * from this package.
 */
public final class ParamsActivity_MembersInjector implements MembersInjector<ParamsActivity> {

    public static void injectAlertMessageFormatter(ParamsActivity instance, AlertMessageFormatter alertMessageFormatter) {
        instance.alertMessageFormatter = alertMessageFormatter;
    }

    /**
     * Stores the provider itself, so no tracker instance is fetched here. The other setters take
     * ready instances.
     */
    public static void injectAnalyticsTrackerProvider(ParamsActivity instance, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        instance.analyticsTrackerProvider = analyticsTrackerProvider;
    }

    public static void injectTabManager(ParamsActivity instance, TabManager tabManager) {
        instance.tabManager = tabManager;
    }

    public static void injectOfflineSnackbarObserver(ParamsActivity instance, OfflineSnackbarLifecycleObserver offlineSnackbarObserver) {
        instance.offlineSnackbarObserver = offlineSnackbarObserver;
    }

    public static void injectSecurityPolicy(ParamsActivity instance, SecurityPolicy securityPolicy) {
        instance.securityPolicy = securityPolicy;
    }

    public static void injectThemeHelper(ParamsActivity instance, ThemedActivityHelper themeHelper) {
        instance.themeHelper = themeHelper;
    }

    public static void injectViewModelFactory(ParamsActivity instance, ViewModelFactory2 viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
