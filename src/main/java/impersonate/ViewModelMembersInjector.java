/*
 * Fills four fields of an existing ImpersonateMenuSheet the way ActivityMembersInjector fills the
 * list fragment, with the same setter names and the same mapping from setter to field.
 * ViewModelModule calls these static setters on sheets it constructs itself, so a sheet gets the
 * same four values whichever route injects it.
 */
package impersonate;

import androidx.lifecycle.ViewModelProvider;

import app.data2.SdkManager;

import app.theme.ThemeColors2;

import app.util.AnalyticsLogger;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ViewModelMembersInjector implements MembersInjector<ImpersonateMenuSheet> {
  private final Provider<AnalyticsLogger> analyticsLoggerProvider;
  private final Provider<SdkManager> serviceNowManagerProvider;
  private final Provider<ThemeColors2> themeColorsProvider;
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ViewModelMembersInjector(Provider<AnalyticsLogger> analyticsLoggerProvider, Provider<SdkManager> serviceNowManagerProvider, Provider<ThemeColors2> themeColorsProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.analyticsLoggerProvider = analyticsLoggerProvider;
    this.serviceNowManagerProvider = serviceNowManagerProvider;
    this.themeColorsProvider = themeColorsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(ImpersonateMenuSheet instance) {
    // Each provider is resolved right before its field is set; if one throws, earlier fields stay
    // set and the sheet is left partly injected.
    injectTimeoutProvider(instance, analyticsLoggerProvider.get());
    injectSessionTracker(instance, serviceNowManagerProvider.get());
    injectEventBus(instance, themeColorsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectTimeoutProvider(ImpersonateMenuSheet instance,
      AnalyticsLogger analyticsLogger) {
    // Direct writes from the same package need firebaseLogger and the other three fields to be
    // non-private.
    instance.firebaseLogger = analyticsLogger;
  }

  public static void injectSessionTracker(ImpersonateMenuSheet instance,
      SdkManager serviceNowManager) {
    instance.serviceNow = serviceNowManager;
  }

  public static void injectEventBus(ImpersonateMenuSheet instance, ThemeColors2 themeColors) {
    instance.themeColors = themeColors;
  }

  public static void injectViewModelFactory(ImpersonateMenuSheet instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
