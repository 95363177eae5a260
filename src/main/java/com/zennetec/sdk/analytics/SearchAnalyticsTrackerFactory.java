/*
 * Builds a new SearchAnalyticsTracker for dependency injection around the RestClient supplied by
 * trackerProvider. That provider is resolved again on each get call, and newInstance lets callers
 * with a RestClient skip the provider.
 */
package com.zennetec.sdk.analytics;

import dagger.internal.Factory;

import app.data2.RestClient;
import javax.inject.Provider;

public final class SearchAnalyticsTrackerFactory implements Factory<SearchAnalyticsTracker> {
  private final Provider<RestClient> trackerProvider;

  public SearchAnalyticsTrackerFactory(Provider<RestClient> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static SearchAnalyticsTrackerFactory create(
      Provider<RestClient> trackerProvider) {
    return new SearchAnalyticsTrackerFactory(trackerProvider);
  }

  public static SearchAnalyticsTracker newInstance(RestClient restClient) {
    return new SearchAnalyticsTracker(restClient);
  }

  @Override
  public SearchAnalyticsTracker get() {
    return newInstance(trackerProvider.get());
  }
}
