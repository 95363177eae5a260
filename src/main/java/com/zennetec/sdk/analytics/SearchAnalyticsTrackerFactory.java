package com.zennetec.sdk.analytics;

import mn.e;

import app.data2.RestClient;

/**
 * Each get() builds a new SearchAnalyticsTracker around the RestClient that trackerProvider
 * returns at that moment. Despite its name, trackerProvider yields the RestClient.
 */
public final class SearchAnalyticsTrackerFactory implements e<SearchAnalyticsTracker> {
  private final yo.a<RestClient> trackerProvider;

  public SearchAnalyticsTrackerFactory(yo.a<RestClient> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static SearchAnalyticsTrackerFactory create(
      yo.a<RestClient> trackerProvider) {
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
