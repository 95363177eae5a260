package app.injection;

import androidx.lifecycle.ViewModelProvider;

import app.core2.OfflineModeManager;
import app.debugdrawer2.PerformanceTraceDispatcher;
import app.theme.ThemeColors2;

import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Static setters that write straight into FavoritesFragment fields. Each must run before the
 * fragment reads the field it sets.
 */
public final class ActivityMembersInjector implements MembersInjector<FavoritesFragment> {
  /**
   * Stores the Provider value as given; no get() is called here.
   */
  public static void injectAnalytics(
      FavoritesFragment instance, Provider<AppseeAnalyticsTracker> appseeAnalyticsTrackerProvider) {
    instance.appseeAnalyticsTracker = appseeAnalyticsTrackerProvider;
  }

  public static void injectSettings(
      FavoritesFragment instance, OfflineModeManager offlineModeTrackerProvider) {
    instance.offlineModeTracker = offlineModeTrackerProvider;
  }

  public static void injectCacheProvider(
      FavoritesFragment instance, PerformanceTraceDispatcher performanceTraceRepositoryProvider) {
    instance.performanceTraceRepository = performanceTraceRepositoryProvider;
  }

  public static void injectNavigator(
      FavoritesFragment instance, ThemeColors2 themeColorsProvider) {
    instance.themeColors = themeColorsProvider;
  }

  public static void injectViewModelFactory(
      FavoritesFragment instance, ViewModelProvider.Factory viewModelFactoryProvider) {
    instance.viewModelFactory = viewModelFactoryProvider;
  }
}
