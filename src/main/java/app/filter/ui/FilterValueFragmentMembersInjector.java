/*
 * Dagger members injector that fills four fields of a FilterValueListFragment from providers.
 * injectMembers resolves the release family, theme colors and view-model factory at injection
 * time. For analytics it stores the AnalyticsTracker provider itself rather than a tracker. The
 * static inject methods each write one field and can be called on their own.
 */
package app.filter.ui;

import androidx.lifecycle.ViewModelProvider;

import app.data2.ReleaseFamily;
import app.theme.ThemeColors2;

import com.zennetec.sdk.analytics.AnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterValueFragmentMembersInjector
    implements MembersInjector<FilterValueListFragment> {
  private final Provider<ReleaseFamily> eventBusProvider;

  private final Provider<AnalyticsTracker> analyticsProviderProvider;

  private final Provider<ThemeColors2> trackerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FilterValueFragmentMembersInjector(Provider<ReleaseFamily> eventBusProvider,
      Provider<AnalyticsTracker> analyticsProviderProvider,
      Provider<ThemeColors2> trackerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.eventBusProvider = eventBusProvider;
    this.analyticsProviderProvider = analyticsProviderProvider;
    this.trackerProvider = trackerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(FilterValueListFragment instance) {
    injectEventBus(instance, eventBusProvider.get());
    // Passes the provider, not provider.get(), because the target field holds a
    // Provider<AnalyticsTracker>.
    injectAnalyticsProvider(instance, analyticsProviderProvider);
    injectTracker(instance, trackerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the releaseFamily field.
   */
  public static void injectEventBus(FilterValueListFragment instance, ReleaseFamily appConfig) {
    instance.releaseFamily = appConfig;
  }

  public static void injectAnalyticsProvider(
      FilterValueListFragment instance, Provider<AnalyticsTracker> analyticsProvider) {
    instance.analyticsProvider = analyticsProvider;
  }

  /**
   * Writes the theme colors into the fragment's field named provider.
   */
  public static void injectTracker(FilterValueListFragment instance, ThemeColors2 provider) {
    instance.provider = provider;
  }

  public static void injectViewModelFactory(
      FilterValueListFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
