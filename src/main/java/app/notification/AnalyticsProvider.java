package app.notification;

import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsProvider implements Factory<AnalyticsTracker> {
  private final Provider<AppseeAnalyticsTracker> analyticsProvider;

  public AnalyticsProvider(Provider<AppseeAnalyticsTracker> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public AnalyticsTracker get() {
    // Hands over the provider rather than calling get, leaving when or whether an
    // AppseeAnalyticsTracker is obtained up to AnalyticsTracker.
    return provideAnalytics(analyticsProvider);
  }

  public static AnalyticsProvider create(Provider<AppseeAnalyticsTracker> analyticsProvider) {
    return new AnalyticsProvider(analyticsProvider);
  }

  public static AnalyticsTracker provideAnalytics(Provider<AppseeAnalyticsTracker> analytics) {
    return new AnalyticsTracker(analytics);
  }
}
