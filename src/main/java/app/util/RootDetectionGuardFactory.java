/*
 * Builds RootDetectionGuard objects from four injected providers: the RootBeer detector,
 * SdkManager, Resources and AnalyticsLogger. It sits in app.util, so it can call the guard's
 * package-private constructor. Each get() resolves all four providers and returns a new guard, so
 * whether guards share a detector or logger depends on how those providers are bound.
 */
package app.util;

import android.content.res.Resources;

import app.data2.SdkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RootDetectionGuardFactory implements Factory<RootDetectionGuard> {
  private final Provider<com.scottyab.rootbeer.RootBeer> rootDetectorProvider;

  private final Provider<SdkManager> serviceNowManagerProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<AnalyticsLogger> analyticsLoggerProvider;

  /**
   * Stores the providers only; none is called here.
   */
  public RootDetectionGuardFactory(Provider<com.scottyab.rootbeer.RootBeer> rootDetectorProvider,
      Provider<SdkManager> serviceNowManagerProvider,
      Provider<Resources> resourcesProvider, Provider<AnalyticsLogger> analyticsLoggerProvider) {
    this.rootDetectorProvider = rootDetectorProvider;
    this.serviceNowManagerProvider = serviceNowManagerProvider;
    this.resourcesProvider = resourcesProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public RootDetectionGuard get() {
    return newInstance(rootDetectorProvider.get(), serviceNowManagerProvider.get(), resourcesProvider.get(), analyticsLoggerProvider.get());
  }

  /**
   * Static counterpart of the constructor, taking the same arguments in the same order.
   */
  public static RootDetectionGuardFactory create(Provider<com.scottyab.rootbeer.RootBeer> rootDetectorProvider,
      Provider<SdkManager> serviceNowManagerProvider,
      Provider<Resources> resourcesProvider, Provider<AnalyticsLogger> analyticsLoggerProvider) {
    return new RootDetectionGuardFactory(rootDetectorProvider, serviceNowManagerProvider, resourcesProvider, analyticsLoggerProvider);
  }

  /**
   * Passes the four values to the constructor by position, detector first, which differs from the
   * order the guard declares its fields.
   */
  public static RootDetectionGuard newInstance(com.scottyab.rootbeer.RootBeer rootDetector,
      SdkManager serviceNowManager, Resources resources,
      AnalyticsLogger analyticsLogger) {
    return new RootDetectionGuard(rootDetector, serviceNowManager, resources, analyticsLogger);
  }
}
