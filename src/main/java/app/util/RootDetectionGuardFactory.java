package app.util;

import android.content.res.Resources;

import app.data2.ServiceNowManager;

import mn.e;

import yo.a;

/**
 * Builds RootDetectionGuard. It has to sit in app.util because the guard's constructor is
 * package-private.
 */
public final class RootDetectionGuardFactory implements e<RootDetectionGuard> {
  private final a<fa.b> rootDetectorProvider;

  private final a<ServiceNowManager> serviceNowManagerProvider;

  private final a<Resources> resourcesProvider;

  private final a<AnalyticsLogger> analyticsLoggerProvider;

  public RootDetectionGuardFactory(a<fa.b> rootDetectorProvider,
      a<ServiceNowManager> serviceNowManagerProvider,
      a<Resources> resourcesProvider, a<AnalyticsLogger> analyticsLoggerProvider) {
    this.rootDetectorProvider = rootDetectorProvider;
    this.serviceNowManagerProvider = serviceNowManagerProvider;
    this.resourcesProvider = resourcesProvider;
    this.analyticsLoggerProvider = analyticsLoggerProvider;
  }

  @Override
  public RootDetectionGuard get() {
    return newInstance(rootDetectorProvider.get(), serviceNowManagerProvider.get(), resourcesProvider.get(), analyticsLoggerProvider.get());
  }

  public static RootDetectionGuardFactory create(a<fa.b> rootDetectorProvider,
      a<ServiceNowManager> serviceNowManagerProvider,
      a<Resources> resourcesProvider, a<AnalyticsLogger> analyticsLoggerProvider) {
    return new RootDetectionGuardFactory(rootDetectorProvider, serviceNowManagerProvider, resourcesProvider, analyticsLoggerProvider);
  }

  public static RootDetectionGuard newInstance(fa.b rootDetector,
      ServiceNowManager serviceNowManager, Resources resources,
      AnalyticsLogger analyticsLogger) {
    return new RootDetectionGuard(rootDetector, serviceNowManager, resources, analyticsLogger);
  }
}
