/*
 * Builds EnvironmentsViewModel instances for Dagger from eleven injected providers. The
 * constructor, or the static create method, only stores the providers. get() then resolves eight
 * of them into objects and passes the other three through as providers, for DurationLabels,
 * RestClient and AnalyticsTracker, so the view model decides when to obtain those values. Both
 * paths end in newInstance, the single place the view model constructor is called, so a change to
 * that constructor's parameters must be mirrored in newInstance, get(), create and the stored
 * fields.
 */
package app.auth2;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.repository.UserClientRepository;
import com.zennetec.mobilesky.ui.pin.PinManager;
import com.zennetec.mobilesky.utils.DeviceSecurityValidator;
import com.zennetec.sdk.analytics.AnalyticsTracker;
import com.zennetec.sdk.properties.DurationLabels;

import app.debugdrawer2.PerformanceTraceDispatcher;

import app.core.MamDelegate;

import dagger.internal.Factory;

import app.content.EnvironmentManager;

import app.data2.RestClient;
import app.data2.SdkManager;

import javax.inject.Provider;

public final class AppServicesFactory implements Factory<EnvironmentsViewModel> {
  /**
   * Supplies the application object; like every field here it is final and set once in the
   * constructor.
   */
  private final Provider<SkyNowApp> appProvider;

  private final Provider<EnvironmentManager> environmentManagerProvider;

  private final Provider<UserClientRepository> userClientRepositoryProvider;

  /**
   * Kept as a provider throughout: get() hands this provider itself, not a DurationLabels value,
   * to the view model, and does the same with the RestClient provider.
   */
  private final Provider<DurationLabels> durationLabelsProvider;

  private final Provider<RestClient> restClientProvider;

  private final Provider<SdkManager> serviceNowManagerProvider;

  private final Provider<PerformanceTraceDispatcher> performanceTraceDispatcherProvider;

  private final Provider<DeviceSecurityValidator> deviceSecurityValidatorProvider;

  private final Provider<MamDelegate> detailedErrorFactoryProvider;

  /**
   * Also forwarded unresolved, so the view model controls when, and how often, an AnalyticsTracker
   * is obtained.
   */
  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<PinManager> pinManagerProvider;

  public AppServicesFactory(Provider<SkyNowApp> appProvider,
      Provider<EnvironmentManager> environmentManagerProvider,
      Provider<UserClientRepository> userClientRepositoryProvider,
      Provider<DurationLabels> durationLabelsProvider, Provider<RestClient> restClientProvider,
      Provider<SdkManager> serviceNowManagerProvider,
      Provider<PerformanceTraceDispatcher> performanceTraceDispatcherProvider,
      Provider<DeviceSecurityValidator> deviceSecurityValidatorProvider,
      Provider<MamDelegate> detailedErrorFactoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<PinManager> pinManagerProvider) {
    this.appProvider = appProvider;
    this.environmentManagerProvider = environmentManagerProvider;
    this.userClientRepositoryProvider = userClientRepositoryProvider;
    this.durationLabelsProvider = durationLabelsProvider;
    this.restClientProvider = restClientProvider;
    this.serviceNowManagerProvider = serviceNowManagerProvider;
    this.performanceTraceDispatcherProvider = performanceTraceDispatcherProvider;
    this.deviceSecurityValidatorProvider = deviceSecurityValidatorProvider;
    this.detailedErrorFactoryProvider = detailedErrorFactoryProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.pinManagerProvider = pinManagerProvider;
  }

  @Override
  public EnvironmentsViewModel get() {
    // Each call resolves the eight plain dependencies again and builds a new view model; whether
    // those eight objects are shared across calls depends on how the providers themselves are
    // bound.
    return newInstance(appProvider.get(), environmentManagerProvider.get(), userClientRepositoryProvider.get(), durationLabelsProvider, restClientProvider, serviceNowManagerProvider.get(), performanceTraceDispatcherProvider.get(), deviceSecurityValidatorProvider.get(), detailedErrorFactoryProvider.get(), analyticsTrackerProvider, pinManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor; it stores the providers and resolves nothing, so no
   * dependency is created until get() runs.
   */
  public static AppServicesFactory create(Provider<SkyNowApp> appProvider,
      Provider<EnvironmentManager> environmentManagerProvider,
      Provider<UserClientRepository> userClientRepositoryProvider,
      Provider<DurationLabels> durationLabelsProvider, Provider<RestClient> restClientProvider,
      Provider<SdkManager> serviceNowManagerProvider,
      Provider<PerformanceTraceDispatcher> performanceTraceDispatcherProvider,
      Provider<DeviceSecurityValidator> deviceSecurityValidatorProvider,
      Provider<MamDelegate> detailedErrorFactoryProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<PinManager> pinManagerProvider) {
    return new AppServicesFactory(appProvider, environmentManagerProvider, userClientRepositoryProvider, durationLabelsProvider, restClientProvider, serviceNowManagerProvider, performanceTraceDispatcherProvider, deviceSecurityValidatorProvider, detailedErrorFactoryProvider, analyticsTrackerProvider, pinManagerProvider);
  }

  /**
   * Builds the view model from values the caller already holds; arguments are passed by position,
   * so their order must match the EnvironmentsViewModel constructor exactly.
   */
  public static EnvironmentsViewModel newInstance(SkyNowApp app,
      EnvironmentManager environmentManager, UserClientRepository userClientRepository,
      Provider<DurationLabels> durationLabels, Provider<RestClient> restClient,
      SdkManager serviceNowManager, PerformanceTraceDispatcher performanceTraceDispatcher,
      DeviceSecurityValidator deviceSecurityValidator,
      MamDelegate detailedErrorFactory, Provider<AnalyticsTracker> analyticsTracker,
      PinManager pinManager) {
    return new EnvironmentsViewModel(app, environmentManager, userClientRepository, durationLabels, restClient, serviceNowManager, performanceTraceDispatcher, deviceSecurityValidator, detailedErrorFactory, analyticsTracker, pinManager);
  }
}
