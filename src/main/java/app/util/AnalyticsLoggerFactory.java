/*
 * Produces AnalyticsLogger objects that wrap a FirebaseAnalytics instance from an injected
 * provider; each get() resolves the provider and returns a new logger.
 */
package app.util;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsLoggerFactory implements Factory<AnalyticsLogger> {
  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public AnalyticsLoggerFactory(Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public AnalyticsLogger get() {
    return newInstance(firebaseAnalyticsProvider.get());
  }

  /**
   * Static alternative to the constructor; the FirebaseAnalytics instance is not fetched until
   * get() runs.
   */
  public static AnalyticsLoggerFactory create(
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new AnalyticsLoggerFactory(firebaseAnalyticsProvider);
  }

  /**
   * Wraps a FirebaseAnalytics instance the caller already holds.
   */
  public static AnalyticsLogger newInstance(FirebaseAnalytics firebaseAnalytics) {
    return new AnalyticsLogger(firebaseAnalytics);
  }
}
