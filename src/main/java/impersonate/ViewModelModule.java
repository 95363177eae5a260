/*
 * Creates and injects ImpersonateMenuSheet instances in one step: get builds a sheet with its
 * no-argument constructor, then fills its four fields through ViewModelMembersInjector's static
 * setters and returns it. Each get makes a new sheet.
 */
package impersonate;

import androidx.lifecycle.ViewModelProvider;

import app.data2.SdkManager;

import app.theme.ThemeColors2;

import app.util.AnalyticsLogger;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewModelModule implements Factory<ImpersonateMenuSheet> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ThemeColors2> themeColorsProvider;

  private final Provider<SdkManager> serviceNowManagerProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  /**
   * Parameters run view-model factory, theme colors, SdkManager, analytics logger, the reverse of
   * ViewModelMembersInjector's constructor, so providers passed to create must follow this order.
   */
  public ViewModelModule(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ThemeColors2> themeColorsProvider,
      Provider<SdkManager> serviceNowManagerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.themeColorsProvider = themeColorsProvider;
    this.serviceNowManagerProvider = serviceNowManagerProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  public static ViewModelModule create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ThemeColors2> themeColorsProvider,
      Provider<SdkManager> serviceNowManagerProvider,
      Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new ViewModelModule(viewModelFactoryProvider, themeColorsProvider, serviceNowManagerProvider, analyticsLoggerProvider);
  }

  /**
   * The sheet from newInstance has none of its injected fields set; only get, or a members
   * injector, fills them.
   */
  public static ImpersonateMenuSheet newInstance() {
    return new ImpersonateMenuSheet();
  }

  @Override
  public ImpersonateMenuSheet get() {
    ImpersonateMenuSheet instance = newInstance();
    // All four fields are set before the sheet is returned. Go by the argument types, not the
    // method names: injectEventBus takes the theme colors, injectSessionTracker the
    // SdkManager, and injectTimeoutProvider the analytics logger.
    ViewModelMembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    ViewModelMembersInjector.injectEventBus(instance, themeColorsProvider.get());
    ViewModelMembersInjector.injectSessionTracker(instance, serviceNowManagerProvider.get());
    ViewModelMembersInjector.injectTimeoutProvider(instance, analyticsLoggerProvider.get());
    // If any provider throws before this point, no sheet is returned, so a partly filled instance
    // never leaves get.
    return instance;
  }
}
