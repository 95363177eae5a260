package app.custommap;

import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;

import mn.e;

import yo.a;

/**
 * Produces a new CustomMapAppseeTracker on each get() call.
 */
public final class AnalyticsPresenterFactory implements e<CustomMapAppseeTracker> {
  private final a<AppseeAnalyticsTracker> analyticsProvider;

  public AnalyticsPresenterFactory(a<AppseeAnalyticsTracker> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static AnalyticsPresenterFactory create(
      a<AppseeAnalyticsTracker> analyticsProvider) {
    return new AnalyticsPresenterFactory(analyticsProvider);
  }

  /**
   * Hands over the tracker provider itself, unresolved, so no AppseeAnalyticsTracker is obtained
   * while building this object.
   */
  public static CustomMapAppseeTracker newInstance(
      a<AppseeAnalyticsTracker> analyticsProvider) {
    return new CustomMapAppseeTracker(analyticsProvider);
  }

  @Override
  public CustomMapAppseeTracker get() {
    return newInstance(analyticsProvider);
  }
}
