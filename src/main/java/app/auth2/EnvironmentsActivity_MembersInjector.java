/*
 * Fills the injectable fields of an EnvironmentsActivity that already exists, since the Android
 * framework, not this code, constructs activities. Eighteen providers are stored at construction,
 * and injectMembers resolves them and assigns each result through a static inject method. Each of
 * those methods writes straight to a field of the activity, so those fields must be visible to
 * this class. The AnalyticsTracker provider is the exception: it is assigned as a provider, so the
 * activity obtains a tracker on its own schedule.
 */
package app.auth2;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.ui.environments.main.EnvironmentsActivity;
import com.zennetec.mobilesky.ui.pin.PinManager;
import com.zennetec.mobilesky.utils.AppPreferences;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.auth.environments.EnvironmentModel;

import app.theme.ThemeColors2;

import app.environments.DeviceTrustUIManager;
import app.environments.LoginErrorReporter;

import app.util.NetworkMonitor;

import app.core2.OfflineModeManager;

import dagger.MembersInjector;

import app.content.EnvironmentManager;

import app.data2.SdkManager;

import app.debugdrawer2.PerformanceTraceDispatcher;

import app.deeplink.LinkResultMapper;

import app.privacy.CollectionBlockStatus;

import app.telemetry.Telemetry;

import javax.inject.Provider;
import io.reactivex.disposables.CompositeDisposable;

public final class EnvironmentsActivity_MembersInjector implements MembersInjector<EnvironmentsActivity> {
  /**
   * Each provider field pairs with the inject method of the same stem and is read only inside
   * injectMembers.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<AppPreferences> preferencesProvider;
  private final Provider<EnvironmentManager> environmentRepositoryProvider;
  private final Provider<Telemetry> telemetryProvider;
  /**
   * Holds a provider of AnalyticsTracker; it is the only provider handed to the activity without
   * being resolved.
   */
  private final Provider<AnalyticsTracker> analyticsProviderProvider;
  private final Provider<ThemeColors2> themeColorsProvider;
  private final Provider<LinkResultMapper> deepLinkRouterProvider;
  private final Provider<UrlLinkHandler> appConfigProvider;
  private final Provider<NetworkMonitor> networkMonitorProvider;
  /**
   * Supplies the EnvironmentModel stored as demoEnvironment; whether every activity gets the same
   * object depends on how this provider is bound.
   */
  private final Provider<EnvironmentModel> demoEnvironmentProvider;
  private final Provider<OfflineModeManager> offlineModeTrackerProvider;
  /**
   * Supplies a CollectionBlockStatus, which injectSessionProvider stores in the activity's
   * sessionProvider field.
   */
  private final Provider<CollectionBlockStatus> sessionProviderProvider;
  /**
   * Resolved once per injection, so an activity gets its own CompositeDisposable only if the
   * provider returns a new one on each call.
   */
  private final Provider<CompositeDisposable> compositeDisposableProvider;
  private final Provider<PinManager> pinManagerProvider;
  private final Provider<SdkManager> serviceNowProvider;
  private final Provider<DeviceTrustUIManager> deviceTrustUIManagerProvider;
  private final Provider<LoginErrorReporter> environmentErrorHandlerProvider;
  private final Provider<PerformanceTraceDispatcher> performanceTraceRepositoryProvider;

  /**
   * Stores the providers without calling any of them, so creating the injector creates no
   * dependencies.
   */
  public EnvironmentsActivity_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<AppPreferences> preferencesProvider, Provider<EnvironmentManager> environmentRepositoryProvider, Provider<Telemetry> telemetryProvider, Provider<AnalyticsTracker> analyticsProviderProvider, Provider<ThemeColors2> themeColorsProvider, Provider<LinkResultMapper> deepLinkRouterProvider, Provider<UrlLinkHandler> appConfigProvider, Provider<NetworkMonitor> networkMonitorProvider, Provider<EnvironmentModel> demoEnvironmentProvider, Provider<OfflineModeManager> offlineModeTrackerProvider, Provider<CollectionBlockStatus> sessionProviderProvider, Provider<CompositeDisposable> compositeDisposableProvider, Provider<PinManager> pinManagerProvider, Provider<SdkManager> serviceNowProvider, Provider<DeviceTrustUIManager> deviceTrustUIManagerProvider, Provider<LoginErrorReporter> environmentErrorHandlerProvider, Provider<PerformanceTraceDispatcher> performanceTraceRepositoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.environmentRepositoryProvider = environmentRepositoryProvider;
    this.telemetryProvider = telemetryProvider;
    this.analyticsProviderProvider = analyticsProviderProvider;
    this.themeColorsProvider = themeColorsProvider;
    this.deepLinkRouterProvider = deepLinkRouterProvider;
    this.appConfigProvider = appConfigProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.demoEnvironmentProvider = demoEnvironmentProvider;
    this.offlineModeTrackerProvider = offlineModeTrackerProvider;
    this.sessionProviderProvider = sessionProviderProvider;
    this.compositeDisposableProvider = compositeDisposableProvider;
    this.pinManagerProvider = pinManagerProvider;
    this.serviceNowProvider = serviceNowProvider;
    this.deviceTrustUIManagerProvider = deviceTrustUIManagerProvider;
    this.environmentErrorHandlerProvider = environmentErrorHandlerProvider;
    this.performanceTraceRepositoryProvider = performanceTraceRepositoryProvider;
  }

  @Override
  public void injectMembers(EnvironmentsActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectEnvironmentRepository(instance, environmentRepositoryProvider.get());
    injectTelemetry(instance, telemetryProvider.get());
    // Passes the provider itself rather than a tracker, matching the Provider-typed parameter of
    // injectAnalyticsProvider.
    injectAnalyticsProvider(instance, analyticsProviderProvider);
    injectThemeColors(instance, themeColorsProvider.get());
    injectDeepLinkRouter(instance, deepLinkRouterProvider.get());
    injectAppConfig(instance, appConfigProvider.get());
    injectNetworkMonitor(instance, networkMonitorProvider.get());
    injectDemoEnvironment(instance, demoEnvironmentProvider.get());
    injectOfflineModeTracker(instance, offlineModeTrackerProvider.get());
    injectSessionProvider(instance, sessionProviderProvider.get());
    injectCompositeDisposable(instance, compositeDisposableProvider.get());
    injectPinManager(instance, pinManagerProvider.get());
    injectServiceNow(instance, serviceNowProvider.get());
    injectDeviceTrustUIManager(instance, deviceTrustUIManagerProvider.get());
    injectEnvironmentErrorHandler(instance, environmentErrorHandlerProvider.get());
    injectPerformanceTraceRepository(instance, performanceTraceRepositoryProvider.get());
  }

  /**
   * Each static inject method is a single assignment with no null check, so a null argument is
   * stored as it is.
   */
  public static void injectViewModelFactory(EnvironmentsActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPreferences(EnvironmentsActivity instance, AppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectEnvironmentRepository(EnvironmentsActivity instance,
      EnvironmentManager environmentRepository) {
    instance.environmentRepository = environmentRepository;
  }

  public static void injectTelemetry(EnvironmentsActivity instance, Telemetry telemetry) {
    instance.telemetry = telemetry;
  }

  /**
   * The activity field receives the provider, so each later get() on it is answered by the
   * provider's own binding.
   */
  public static void injectAnalyticsProvider(EnvironmentsActivity instance,
      Provider<AnalyticsTracker> analyticsProvider) {
    instance.analyticsProvider = analyticsProvider;
  }

  public static void injectThemeColors(EnvironmentsActivity instance, ThemeColors2 themeColors) {
    instance.themeColors = themeColors;
  }

  public static void injectDeepLinkRouter(EnvironmentsActivity instance,
      LinkResultMapper deepLinkRouter) {
    instance.deepLinkRouter = deepLinkRouter;
  }

  public static void injectAppConfig(EnvironmentsActivity instance, UrlLinkHandler appConfig) {
    instance.appConfig = appConfig;
  }

  public static void injectNetworkMonitor(EnvironmentsActivity instance,
      NetworkMonitor networkMonitor) {
    instance.networkMonitor = networkMonitor;
  }

  public static void injectDemoEnvironment(EnvironmentsActivity instance,
      EnvironmentModel demoEnvironment) {
    instance.demoEnvironment = demoEnvironment;
  }

  public static void injectOfflineModeTracker(EnvironmentsActivity instance,
      OfflineModeManager offlineModeTracker) {
    instance.offlineModeTracker = offlineModeTracker;
  }

  /**
   * The parameter type is CollectionBlockStatus; the value lands in the activity's sessionProvider
   * field.
   */
  public static void injectSessionProvider(EnvironmentsActivity instance,
      CollectionBlockStatus sessionProvider) {
    instance.sessionProvider = sessionProvider;
  }

  public static void injectCompositeDisposable(EnvironmentsActivity instance,
      CompositeDisposable compositeDisposable) {
    instance.compositeDisposable = compositeDisposable;
  }

  public static void injectPinManager(EnvironmentsActivity instance, PinManager pinManager) {
    instance.pinManager = pinManager;
  }

  public static void injectServiceNow(EnvironmentsActivity instance, SdkManager serviceNow) {
    instance.serviceNow = serviceNow;
  }

  public static void injectDeviceTrustUIManager(EnvironmentsActivity instance,
      DeviceTrustUIManager deviceTrustUIManager) {
    instance.deviceTrustUIManager = deviceTrustUIManager;
  }

  public static void injectEnvironmentErrorHandler(EnvironmentsActivity instance,
      LoginErrorReporter environmentErrorHandler) {
    instance.environmentErrorHandler = environmentErrorHandler;
  }

  public static void injectPerformanceTraceRepository(EnvironmentsActivity instance,
      PerformanceTraceDispatcher performanceTraceRepository) {
    instance.performanceTraceRepository = performanceTraceRepository;
  }
}
