/*
 * Fills four fields of an ImpersonateListFragment that already exists: the analytics logger, the
 * SdkManager, the theme colors and the view-model factory. injectMembers resolves each provider
 * once and assigns through one public static setter per field, so other generated code can set a
 * single field alone. The setter names do not describe their fields: injectTimeoutProvider writes
 * firebaseLogger, injectSessionTracker writes serviceNow, and injectEventBus writes themeColors.
 */
package impersonate;

import androidx.lifecycle.ViewModelProvider;

import app.data2.SdkManager;

import app.theme.ThemeColors2;

import app.util.AnalyticsLogger;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ActivityMembersInjector implements MembersInjector<ImpersonateListFragment> {
  private final Provider<AnalyticsLogger> analyticsLoggerProvider;
  private final Provider<SdkManager> serviceNowManagerProvider;
  private final Provider<ThemeColors2> themeColorsProvider;
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ActivityMembersInjector(Provider<AnalyticsLogger> analyticsLoggerProvider, Provider<SdkManager> serviceNowManagerProvider, Provider<ThemeColors2> themeColorsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.serviceNowManagerProvider = serviceNowManagerProvider;
    this.themeColorsProvider = themeColorsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(ImpersonateListFragment instance) {
    // Providers are resolved one at a time, so if one throws, the fields before it are already set
    // and the fragment is left partly injected.
    injectTimeoutProvider(instance, analyticsLoggerProvider.get());
    injectSessionTracker(instance, serviceNowManagerProvider.get());
    injectEventBus(instance, themeColorsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectTimeoutProvider(ImpersonateListFragment instance,
      AnalyticsLogger analyticsLogger) {
    // The fragment is in the same package, so these direct field writes only need the fields to be
    // non-private.
    instance.firebaseLogger = analyticsLogger;
  }

  public static void injectSessionTracker(ImpersonateListFragment instance,
      SdkManager serviceNowManager) {
    instance.serviceNow = serviceNowManager;
  }

  public static void injectEventBus(ImpersonateListFragment instance, ThemeColors2 themeColors) {
    instance.themeColors = themeColors;
  }

  public static void injectViewModelFactory(ImpersonateListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
