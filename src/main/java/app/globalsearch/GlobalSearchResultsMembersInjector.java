/*
 * Dagger members injector for GlobalSearchResultsFragment that fills nine fields from nine
 * providers. injectMembers opens the providers in field order, once each per call, and assigns
 * every value through a static helper. The AnalyticsTracker provider is the one stored as a
 * Provider rather than opened. Several helpers write to fields whose names differ from their own,
 * for example the navigator goes into globalSearchResultsNavigationHandler. Each static helper can
 * also be used alone to set one field.
 */
package app.globalsearch;

import androidx.lifecycle.ViewModelProvider;

import app.debugdrawer2.PerformanceTraceDispatcher;
import app.indoormap.ui.EmptyStateViewFactory;
import app.search.destinations.GlobalSearchResultsNavigator;
import app.theme.ThemeColors2;

import com.zennetec.mobilesky.ui.search.GlobalSearchResultsFragment;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.analytics.EventTracker;

import app.data2.SdkManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GlobalSearchResultsMembersInjector implements MembersInjector<GlobalSearchResultsFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  /**
   * Yields the EventTracker that injectAnalytics writes to analyticsTrackingHelper.
   */
  private final Provider<EventTracker> analyticsProvider;
  private final Provider<GlobalSearchResultsNavigator> navigationHandlerProvider;
  /**
   * Holds the AnalyticsTracker provider that injectAnalyticsProvider stores unopened on the
   * fragment.
   */
  private final Provider<AnalyticsTracker> analyticsProviderProvider;
  private final Provider<ThemeColors2> themeColorsProvider;
  /**
   * Yields the SdkManager that is handed to the fragment.
   */
  private final Provider<SdkManager> serviceNowClientProvider;
  private final Provider<EmptyStateViewFactory> emptyStateViewFactoryProvider;
  private final Provider<IntentFactory> intentFactoryProvider;
  /**
   * Yields the PerformanceTraceDispatcher stored in the fragment field performanceTraceRepository.
   */
  private final Provider<PerformanceTraceDispatcher> performanceTraceRepositoryProvider;

  /**
   * Only stores the providers; none is opened until injectMembers runs.
   */
  public GlobalSearchResultsMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<EventTracker> analyticsProvider, Provider<GlobalSearchResultsNavigator> navigationHandlerProvider, Provider<AnalyticsTracker> analyticsProviderProvider, Provider<ThemeColors2> themeColorsProvider, Provider<SdkManager> serviceNowClientProvider, Provider<EmptyStateViewFactory> emptyStateViewFactoryProvider, Provider<IntentFactory> intentFactoryProvider, Provider<PerformanceTraceDispatcher> performanceTraceRepositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.analyticsProviderProvider = analyticsProviderProvider;
    this.themeColorsProvider = themeColorsProvider;
    this.serviceNowClientProvider = serviceNowClientProvider;
    this.emptyStateViewFactoryProvider = emptyStateViewFactoryProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.performanceTraceRepositoryProvider = performanceTraceRepositoryProvider;
  }

  /**
   * Returns a new injector on every call; nothing is cached.
   */
  public static MembersInjector<GlobalSearchResultsFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<EventTracker> analyticsProvider, Provider<GlobalSearchResultsNavigator> navigationHandlerProvider, Provider<AnalyticsTracker> analyticsProviderProvider, Provider<ThemeColors2> themeColorsProvider, Provider<SdkManager> serviceNowClientProvider, Provider<EmptyStateViewFactory> emptyStateViewFactoryProvider, Provider<IntentFactory> intentFactoryProvider, Provider<PerformanceTraceDispatcher> performanceTraceRepositoryProvider) {
    return new GlobalSearchResultsMembersInjector(viewModelFactoryProvider, analyticsProvider, navigationHandlerProvider, analyticsProviderProvider, themeColorsProvider, serviceNowClientProvider, emptyStateViewFactoryProvider, intentFactoryProvider, performanceTraceRepositoryProvider);
  }

  @Override
  public void injectMembers(GlobalSearchResultsFragment instance) {
    // The calls run in sequence, each get() once per injection, so a provider that throws stops
    // the run and leaves every later field unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectNavigationHandler(instance, navigationHandlerProvider.get());
    // Passed without get(), so no AnalyticsTracker is created during injection.
    injectAnalyticsProvider(instance, analyticsProviderProvider);
    injectThemeColors(instance, themeColorsProvider.get());
    injectServiceNowClient(instance, serviceNowClientProvider.get());
    injectEmptyStateViewFactory(instance, emptyStateViewFactoryProvider.get());
    injectIntentFactory(instance, intentFactoryProvider.get());
    injectPerformanceTraceRepository(instance, performanceTraceRepositoryProvider.get());
  }


  public static void injectViewModelFactory(GlobalSearchResultsFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectAnalytics(GlobalSearchResultsFragment instance,
      EventTracker analyticsTrackingHelper) {
    // The EventTracker goes into the field analyticsTrackingHelper.
    instance.analyticsTrackingHelper = analyticsTrackingHelper;
  }

  public static void injectNavigationHandler(GlobalSearchResultsFragment instance,
      GlobalSearchResultsNavigator navigationHandler) {
    // The field name, globalSearchResultsNavigationHandler, differs from this helper's name.
    instance.globalSearchResultsNavigationHandler = navigationHandler;
  }

  /**
   * Stores the Provider<AnalyticsTracker> object itself rather than a tracker, so the fragment must
   * call get() on it to reach the tracker.
   */
  public static void injectAnalyticsProvider(GlobalSearchResultsFragment instance,
      Provider<AnalyticsTracker> appseeAnalyticsTracker) {
    instance.appseeAnalyticsTracker = appseeAnalyticsTracker;
  }

  public static void injectThemeColors(GlobalSearchResultsFragment instance, ThemeColors2 themeColors) {
    instance.themeColors = themeColors;
  }

  public static void injectServiceNowClient(GlobalSearchResultsFragment instance,
      SdkManager serviceNowClient) {
    instance.serviceNow = serviceNowClient;
  }

  public static void injectEmptyStateViewFactory(GlobalSearchResultsFragment instance,
      EmptyStateViewFactory emptyStateViewFactory) {
    instance.emptyStateViewFactory = emptyStateViewFactory;
  }

  public static void injectIntentFactory(GlobalSearchResultsFragment instance,
      IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }

  public static void injectPerformanceTraceRepository(GlobalSearchResultsFragment instance,
      PerformanceTraceDispatcher performanceTraceRepository) {
    instance.performanceTraceRepository = performanceTraceRepository;
  }
}
