/*
 * Dagger members injector for ParameterActivity. It keeps five providers until injectMembers runs,
 * then writes them into the activity's fields in a fixed order. The AnalyticsTracker provider is
 * stored as a wrapper, and the other four are resolved with get() on each injection.
 * ParameterActivity lives in another package, so every field the static setters assign must be
 * public.
 */
package app.di;

import com.zennetec.mobilesky.parameter.ParameterActivity;
import com.zennetec.mobilesky.ui.offline.OfflineSnackbarLifecycleObserver;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.analytics.AnalyticsTracker;

import app.viewmodel2.ViewModelFactory;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ParameterActivityInjector implements MembersInjector<ParameterActivity> {
  private final Provider<AnalyticsTracker> analyticsProviderProvider;

  private final Provider<OfflineSnackbarLifecycleObserver> offlineSnackbarObserverProvider;

  private final Provider<FragmentSwitcher> fragmentSwitcherProvider;

  private final Provider<SecurityPolicy> securityPolicyProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Only stores the providers and resolves nothing. The five parameter types all differ, so a
   * swapped argument here or in create fails to compile instead of wiring the wrong object.
   */
  public ParameterActivityInjector(Provider<AnalyticsTracker> analyticsProviderProvider, Provider<OfflineSnackbarLifecycleObserver> offlineSnackbarObserverProvider, Provider<FragmentSwitcher> fragmentSwitcherProvider, Provider<SecurityPolicy> securityPolicyProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.analyticsProviderProvider = analyticsProviderProvider;
    this.offlineSnackbarObserverProvider = offlineSnackbarObserverProvider;
    this.fragmentSwitcherProvider = fragmentSwitcherProvider;
    this.securityPolicyProvider = securityPolicyProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static entry point equivalent to the constructor. No dependency is built until injectMembers
   * runs.
   */
  public static MembersInjector<ParameterActivity> create(Provider<AnalyticsTracker> analyticsProviderProvider, Provider<OfflineSnackbarLifecycleObserver> offlineSnackbarObserverProvider, Provider<FragmentSwitcher> fragmentSwitcherProvider, Provider<SecurityPolicy> securityPolicyProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ParameterActivityInjector(analyticsProviderProvider, offlineSnackbarObserverProvider, fragmentSwitcherProvider, securityPolicyProvider, viewModelFactoryProvider);
  }

  /**
   * If any get() throws, fields set by earlier setters stay assigned and later ones stay unset. A
   * second call on the same activity resolves the four providers again and overwrites the fields.
   */
  @Override
  public void injectMembers(ParameterActivity instance) {
    injectAnalyticsProvider(instance, analyticsProviderProvider);
    injectLifecycleObserver(instance, offlineSnackbarObserverProvider.get());
    injectStateHandler(instance, fragmentSwitcherProvider.get());
    injectSecurityPolicy(instance, securityPolicyProvider.get());
    injectRouter(instance, viewModelFactoryProvider.get());
  }


    /**
     * Keeps the Provider wrapper, not a resolved tracker.
     */
    public static void injectAnalyticsProvider(ParameterActivity instance, Provider<AnalyticsTracker> analyticsProvider) {
        instance.appseeAnalyticsTracker = analyticsProvider;
    }

    public static void injectLifecycleObserver(ParameterActivity instance, OfflineSnackbarLifecycleObserver offlineSnackbarObserver) {
        instance.offlineSnackbarObserver = offlineSnackbarObserver;
    }

    public static void injectStateHandler(ParameterActivity instance, FragmentSwitcher fragmentSwitcher) {
        instance.parameterActivityFragmentManager = fragmentSwitcher;
    }

    public static void injectSecurityPolicy(ParameterActivity instance, SecurityPolicy securityPolicy) {
        instance.securityPolicy = securityPolicy;
    }

    public static void injectRouter(ParameterActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
