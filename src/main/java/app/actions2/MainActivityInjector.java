/*
 * Fills ten fields of an AlpFragment from providers held since construction. injectMembers
 * resolves each provider once per call and assigns the result, except for analytics, where the
 * Provider itself is stored so the fragment resolves it later. The public static inject methods
 * each set one field directly, so they can be used on their own, and the fields they write cannot
 * be private.
 */
package app.actions2;

import androidx.lifecycle.ViewModelProvider;

import app.data2.ReleaseFamily;
import app.data2.VirtualAgentManager;
import app.debugdrawer2.PerformanceTraceDispatcher;
import snackbar.SnackbarPresenter;
import app.util.NetworkMonitor;

import com.zennetec.mobilesky.ui.dynamic_menu.core.TabManager;
import com.zennetec.mobilesky.utils.ChartAccessibilityPrefs;
import com.zennetec.mobilesky.utils.VideoThumbnailLoader;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import dagger.MembersInjector;
import javax.inject.Provider;

/** Injector for {@link AlpFragment}. */
public final class MainActivityInjector implements MembersInjector<AlpFragment> {
  private final Provider<ReleaseFamily> featureFlagsProvider;

  /**
   * Kept as a Provider and handed over unresolved; see injectAnalyticsProvider.
   */
  private final Provider<AnalyticsTracker> analyticsProviderProvider;

  private final Provider<TabManager> dynamicMenuProvider;

  private final Provider<ChartAccessibilityPrefs> dataSourceHelperProvider;

  private final Provider<PerformanceTraceDispatcher> dataLoaderProvider;

  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<VideoThumbnailLoader> contextProviderProvider;

  private final Provider<SnackbarPresenter> snackbarHelperProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<VirtualAgentManager> unreadCountHostProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public MainActivityInjector(Provider<ReleaseFamily> featureFlagsProvider,
      Provider<AnalyticsTracker> analyticsProviderProvider,
      Provider<TabManager> dynamicMenuProvider,
      Provider<ChartAccessibilityPrefs> dataSourceHelperProvider,
      Provider<PerformanceTraceDispatcher> dataLoaderProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<VideoThumbnailLoader> contextProviderProvider,
      Provider<SnackbarPresenter> snackbarHelperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<VirtualAgentManager> unreadCountHostProvider) {
    // Providers are neither null-checked nor called here.
    this.featureFlagsProvider = featureFlagsProvider;
    this.analyticsProviderProvider = analyticsProviderProvider;
    this.dynamicMenuProvider = dynamicMenuProvider;
    this.dataSourceHelperProvider = dataSourceHelperProvider;
    this.dataLoaderProvider = dataLoaderProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.contextProviderProvider = contextProviderProvider;
    this.snackbarHelperProvider = snackbarHelperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.unreadCountHostProvider = unreadCountHostProvider;
  }

  /**
   * Calls get() on nine of the ten providers every time, so whether a fresh or a shared object
   * arrives depends on how each one is bound.
   */
  @Override
  public void injectMembers(AlpFragment instance) {
    injectFeatureFlags(instance, featureFlagsProvider.get());
    // Passes analyticsProviderProvider itself, not its get() result.
    injectAnalyticsProvider(instance, analyticsProviderProvider);
    injectDynamicMenu(instance, dynamicMenuProvider.get());
    injectDataSourceHelper(instance, dataSourceHelperProvider.get());
    injectDataLoader(instance, dataLoaderProvider.get());
    injectNetworkMonitor(instance, networkMonitorProvider.get());
    injectContextProvider(instance, contextProviderProvider.get());
    injectSnackbarHelper(instance, snackbarHelperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // Each call writes one independent field, so the order of these assignments carries no
    // dependency.
    injectUnreadCountHost(instance, unreadCountHostProvider.get());
  }

  /**
   * Plain field writes with no null checks; a null argument is stored as is.
   */
  public static void injectFeatureFlags(AlpFragment instance, ReleaseFamily featureFlags) {
    instance.featureFlags = featureFlags;
  }

  /**
   * The fragment receives the Provider, so each get() it makes is resolved at that moment rather
   * than during injection.
   */
  public static void injectAnalyticsProvider(AlpFragment instance,
      Provider<AnalyticsTracker> analyticsProvider) {
    instance.analyticsProvider = analyticsProvider;
  }

  public static void injectDynamicMenu(AlpFragment instance, TabManager dynamicMenu) {
    instance.dynamicMenu = dynamicMenu;
  }

  public static void injectDataSourceHelper(AlpFragment instance,
      ChartAccessibilityPrefs dataSourceHelper) {
    instance.dataSourceHelper = dataSourceHelper;
  }

  public static void injectDataLoader(AlpFragment instance,
      PerformanceTraceDispatcher dataLoader) {
    instance.dataLoader = dataLoader;
  }

  public static void injectNetworkMonitor(AlpFragment instance,
      NetworkMonitor networkMonitor) {
    instance.networkMonitor = networkMonitor;
  }

  public static void injectContextProvider(AlpFragment instance,
      VideoThumbnailLoader contextProvider) {
    instance.contextProvider = contextProvider;
  }

  public static void injectSnackbarHelper(AlpFragment instance,
      SnackbarPresenter snackbarHelper) {
    instance.snackbarHelper = snackbarHelper;
  }

  public static void injectViewModelFactory(AlpFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectUnreadCountHost(AlpFragment instance,
      VirtualAgentManager unreadCountHost) {
    instance.unreadCountHost = unreadCountHost;
  }
}
