package app.util;

import com.google.firebase.analytics.FirebaseAnalytics;

import mn.e;

import yo.a;

public final class AnalyticsLoggerFactory implements e<AnalyticsLogger> {
  private final a<FirebaseAnalytics> firebaseAnalyticsProvider;

  public AnalyticsLoggerFactory(a<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public AnalyticsLogger get() {
    return newInstance(firebaseAnalyticsProvider.get());
  }

  public static AnalyticsLoggerFactory create(
      a<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new AnalyticsLoggerFactory(firebaseAnalyticsProvider);
  }

  public static AnalyticsLogger newInstance(FirebaseAnalytics firebaseAnalytics) {
    return new AnalyticsLogger(firebaseAnalytics);
  }
}
