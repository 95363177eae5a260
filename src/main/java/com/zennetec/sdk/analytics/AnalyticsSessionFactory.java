package com.zennetec.sdk.analytics;

import app.util.Clock;

import mn.e;

/**
 * Builds one ElapsedTimer per get() from the Clock that stateProvider yields.
 */
public final class AnalyticsSessionFactory implements e<ElapsedTimer> {
  private final yo.a<Clock> stateProvider;

  public AnalyticsSessionFactory(yo.a<Clock> stateProvider) {
    this.stateProvider = stateProvider;
  }

  public static AnalyticsSessionFactory create(
      yo.a<Clock> stateProvider) {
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
