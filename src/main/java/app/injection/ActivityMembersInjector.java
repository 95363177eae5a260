/*
 * Puts five dependencies into the fields of a FavoritesFragment. One Provider is held per
 * dependency. injectMembers calls get() on four of them at injection time, but passes the
 * analytics tracker Provider itself, so the fragment gets a handle it resolves later. Each static
 * inject method writes one field and can also be called on its own. The method names do not follow
 * the fields they write: injectSettings sets offlineModeTracker, injectCacheProvider sets
 * performanceTraceRepository and injectNavigator sets themeColors.
 */
package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.core2.OfflineModeManager;
import app.debugdrawer2.PerformanceTraceDispatcher;
import app.theme.ThemeColors2;

import com.zennetec.sdk.analytics.AnalyticsTracker;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ActivityMembersInjector implements MembersInjector<FavoritesFragment> {
  /**
   * Kept unresolved and handed to the fragment as is, unlike the other four providers.
   */
  private final Provider<AnalyticsTracker> appseeAnalyticsTrackerProviderProvider;

  private final Provider<OfflineModeManager> offlineModeTrackerProviderProvider;

  private final Provider<PerformanceTraceDispatcher> performanceTraceRepositoryProviderProvider;

  private final Provider<ThemeColors2> themeColorsProviderProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProviderProvider;

  public ActivityMembersInjector(Provider<AnalyticsTracker> appseeAnalyticsTrackerProviderProvider, Provider<OfflineModeManager> offlineModeTrackerProviderProvider, Provider<PerformanceTraceDispatcher> performanceTraceRepositoryProviderProvider, Provider<ThemeColors2> themeColorsProviderProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProviderProvider) {
    this.appseeAnalyticsTrackerProviderProvider = appseeAnalyticsTrackerProviderProvider;
    this.offlineModeTrackerProviderProvider = offlineModeTrackerProviderProvider;
    this.performanceTraceRepositoryProviderProvider = performanceTraceRepositoryProviderProvider;
    this.themeColorsProviderProvider = themeColorsProviderProvider;
    this.viewModelFactoryProviderProvider = viewModelFactoryProviderProvider;
  }

  /**
   * Does the same as the constructor; the five arguments must stay in this order.
   */
  public static MembersInjector<FavoritesFragment> create(Provider<AnalyticsTracker> appseeAnalyticsTrackerProviderProvider, Provider<OfflineModeManager> offlineModeTrackerProviderProvider, Provider<PerformanceTraceDispatcher> performanceTraceRepositoryProviderProvider, Provider<ThemeColors2> themeColorsProviderProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProviderProvider) {
    return new ActivityMembersInjector(appseeAnalyticsTrackerProviderProvider, offlineModeTrackerProviderProvider, performanceTraceRepositoryProviderProvider, themeColorsProviderProvider, viewModelFactoryProviderProvider);
  }

  @Override
  public void injectMembers(FavoritesFragment instance) {
    // The Provider goes in rather than its value, so no tracker is requested while injecting; each
    // later get() by the fragment asks the Provider again.
    injectAnalytics(instance, appseeAnalyticsTrackerProviderProvider);
    // The remaining four are resolved here, one get() each, in this order, and the fragment keeps
    // those exact instances.
    injectSettings(instance, offlineModeTrackerProviderProvider.get());
    injectCacheProvider(instance, performanceTraceRepositoryProviderProvider.get());
    injectNavigator(instance, themeColorsProviderProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProviderProvider.get());
  }

  /**
   * Stores the Provider value as given; no get() is called here.
   */
  public static void injectAnalytics(
      FavoritesFragment instance, Provider<AnalyticsTracker> appseeAnalyticsTrackerProvider) {
    instance.appseeAnalyticsTracker = appseeAnalyticsTrackerProvider;
  }

  /**
   * Writes offlineModeTracker despite the method's name.
   */
  public static void injectSettings(
      FavoritesFragment instance, OfflineModeManager offlineModeTrackerProvider) {
    instance.offlineModeTracker = offlineModeTrackerProvider;
  }

  /**
   * Writes performanceTraceRepository.
   */
  public static void injectCacheProvider(
      FavoritesFragment instance, PerformanceTraceDispatcher performanceTraceRepositoryProvider) {
    instance.performanceTraceRepository = performanceTraceRepositoryProvider;
  }

  /**
   * Writes themeColors.
   */
  public static void injectNavigator(
      FavoritesFragment instance, ThemeColors2 themeColorsProvider) {
    instance.themeColors = themeColorsProvider;
  }

  public static void injectViewModelFactory(
      FavoritesFragment instance, ViewModelProvider.Factory viewModelFactoryProvider) {
    instance.viewModelFactory = viewModelFactoryProvider;
  }
}
