/*
 * Fills the injectable fields of a ParamsActivity under the dagger MembersInjector contract. The
 * constructor stores seven providers. injectMembers resolves six of them to instances and passes
 * each to a static setter that writes one activity field, while the analytics provider is stored
 * unresolved. The setters assign the activity's fields directly, so those fields are at least
 * package-visible.
 */
package com.zennetec.mobilesky.ui.params;

import app.viewmodel2.ViewModelFactory;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabManager;
import com.zennetec.mobilesky.ui.offline.OfflineSnackbarLifecycleObserver;
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import app.alerts.AlertMessageFormatter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ParamsActivity_MembersInjector implements MembersInjector<ParamsActivity> {
    private final Provider<AlertMessageFormatter> alertMessageFormatterProvider;

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    private final Provider<TabManager> tabManagerProvider;

    private final Provider<OfflineSnackbarLifecycleObserver> offlineSnackbarObserverProvider;

    private final Provider<SecurityPolicy> securityPolicyProvider;

    private final Provider<ThemedActivityHelper> themeHelperProvider;

    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * Takes the providers in the same order as the fields. Nothing is resolved here, so building
     * the injector creates no dependency.
     */
    public ParamsActivity_MembersInjector(Provider<AlertMessageFormatter> alertMessageFormatterProvider,
            Provider<AnalyticsTracker> analyticsTrackerProvider,
            Provider<TabManager> tabManagerProvider,
            Provider<OfflineSnackbarLifecycleObserver> offlineSnackbarObserverProvider,
            Provider<SecurityPolicy> securityPolicyProvider,
            Provider<ThemedActivityHelper> themeHelperProvider,
            Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.alertMessageFormatterProvider = alertMessageFormatterProvider;
        this.analyticsTrackerProvider = analyticsTrackerProvider;
        this.tabManagerProvider = tabManagerProvider;
        this.offlineSnackbarObserverProvider = offlineSnackbarObserverProvider;
        this.securityPolicyProvider = securityPolicyProvider;
        this.themeHelperProvider = themeHelperProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(ParamsActivity instance) {
        // Each get() runs at injection time, so the activity receives whatever its provider
        // returns at that moment. The setters run in a fixed order, but none of them reads another
        // field.
        injectAlertMessageFormatter(instance, alertMessageFormatterProvider.get());
        // The analytics tracker is not resolved here. The provider itself is stored, so the
        // activity obtains a tracker only when it calls get() on it.
        injectAnalyticsTrackerProvider(instance, analyticsTrackerProvider);
        injectTabManager(instance, tabManagerProvider.get());
        injectOfflineSnackbarObserver(instance, offlineSnackbarObserverProvider.get());
        injectSecurityPolicy(instance, securityPolicyProvider.get());
        injectThemeHelper(instance, themeHelperProvider.get());
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * Each static setter is a single field assignment with no null check, so it can also be called
     * alone to set just that field.
     */
    public static void injectAlertMessageFormatter(ParamsActivity instance, AlertMessageFormatter alertMessageFormatter) {
        instance.alertFormatter = alertMessageFormatter;
    }

    public static void injectAnalyticsTrackerProvider(ParamsActivity instance, Provider<AnalyticsTracker> analyticsTrackerProvider) {
        instance.analyticsProvider = analyticsTrackerProvider;
    }

    public static void injectTabManager(ParamsActivity instance, TabManager tabManager) {
        // The TabManager goes into the activity field named destinationMenu.
        instance.destinationMenu = tabManager;
    }

    public static void injectOfflineSnackbarObserver(ParamsActivity instance, OfflineSnackbarLifecycleObserver offlineSnackbarObserver) {
        instance.offlineSnackbarObserver = offlineSnackbarObserver;
    }

    public static void injectSecurityPolicy(ParamsActivity instance, SecurityPolicy securityPolicy) {
        instance.securityPolicy = securityPolicy;
    }

    public static void injectThemeHelper(ParamsActivity instance, ThemedActivityHelper themeHelper) {
        instance.themedActivityHelper = themeHelper;
    }

    public static void injectViewModelFactory(ParamsActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
