/*
 * Dagger factory for the app's AnalyticsTracker wrapper around the SDK tracker.
 */
package app.notification;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsProvider implements Factory<AnalyticsTracker> {
  private final Provider<com.zennetec.sdk.analytics.AnalyticsTracker> analyticsProvider;

  public AnalyticsProvider(Provider<com.zennetec.sdk.analytics.AnalyticsTracker> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AnalyticsTracker get() {
    return provideAnalytics(analyticsProvider);
  }

  public static AnalyticsProvider create(Provider<com.zennetec.sdk.analytics.AnalyticsTracker> analyticsProvider) {
    return new AnalyticsProvider(analyticsProvider);
  }

  /**
   * The Provider itself is handed to the wrapper and get is never called here, so building the
   * wrapper resolves no SDK tracker.
   */
  public static AnalyticsTracker provideAnalytics(Provider<com.zennetec.sdk.analytics.AnalyticsTracker> analytics) {
    return new AnalyticsTracker(analytics);
  }
}
