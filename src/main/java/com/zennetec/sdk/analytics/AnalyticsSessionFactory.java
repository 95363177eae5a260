/*
 * Builds a new ElapsedTimer around a Clock for dependency injection. The field named stateProvider
 * supplies that Clock, resolved on each get call before newInstance wraps it.
 */
package com.zennetec.sdk.analytics;

import app.util.Clock;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class AnalyticsSessionFactory implements Factory<ElapsedTimer> {
  private final Provider<Clock> stateProvider;

  public AnalyticsSessionFactory(Provider<Clock> stateProvider) {
    this.stateProvider = stateProvider;
  }

  public static AnalyticsSessionFactory create(
      Provider<Clock> stateProvider) {
    return new AnalyticsSessionFactory(stateProvider);
  }

  public static ElapsedTimer newInstance(Clock clock) {
    return new ElapsedTimer(clock);
  }

  @Override
  public ElapsedTimer get() {
    return newInstance(stateProvider.get());
  }
}
