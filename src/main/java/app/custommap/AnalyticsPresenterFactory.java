/*
 * Builds the analytics-backed map tracker for Dagger, passing the AnalyticsTracker provider
 * through unresolved so the tracker obtains its AnalyticsTracker only when it calls get(). Each
 * get() on this factory returns a new tracker.
 */
package app.custommap;

import com.zennetec.sdk.analytics.AnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsPresenterFactory implements Factory<CustomMapAppseeTracker> {
  private final Provider<AnalyticsTracker> analyticsProvider;

  public AnalyticsPresenterFactory(Provider<AnalyticsTracker> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static AnalyticsPresenterFactory create(
      Provider<AnalyticsTracker> analyticsProvider) {
    return new AnalyticsPresenterFactory(analyticsProvider);
  }

  public static CustomMapAppseeTracker newInstance(
      Provider<AnalyticsTracker> analyticsProvider) {
    return new CustomMapAppseeTracker(analyticsProvider);
  }

  @Override
  public CustomMapAppseeTracker get() {
    return newInstance(analyticsProvider);
  }
}
