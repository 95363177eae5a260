package app.di;

import com.zennetec.mobilesky.parameter.ParameterActivity;
import com.zennetec.mobilesky.ui.offline.OfflineSnackbarLifecycleObserver;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;

import app.viewmodel2.ViewModelFactory2;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Each method writes one ParameterActivity field directly with no null check, and later calls
 * overwrite earlier ones.
 */
public final class ParameterActivityInjector implements MembersInjector<ParameterActivity> {

    /**
     * Keeps the Provider wrapper, not a resolved tracker.
     */
    public static void injectAnalyticsProvider(ParameterActivity instance, Provider<AppseeAnalyticsTracker> analyticsProvider) {
        instance.appseeAnalyticsTracker = analyticsProvider;
    }

    public static void injectLifecycleObserver(ParameterActivity instance, OfflineSnackbarLifecycleObserver offlineSnackbarObserver) {
        instance.offlineSnackbarObserver = offlineSnackbarObserver;
    }

    /**
     * The FragmentSwitcher is stored as parameterActivityFragmentManager.
     */
    public static void injectStateHandler(ParameterActivity instance, FragmentSwitcher fragmentSwitcher) {
        instance.parameterActivityFragmentManager = fragmentSwitcher;
    }

    public static void injectSecurityPolicy(ParameterActivity instance, SecurityPolicy securityPolicy) {
        instance.securityPolicy = securityPolicy;
    }

    public static void injectRouter(ParameterActivity instance, ViewModelFactory2 viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
