package app.chart;

import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataSeriesInjector implements MembersInjector<ChartTemplateFragment> {
  /**
   * Stores the provider itself, not a resolved tracker.
   */
  public static void injectAppseeAnalyticsTracker(ChartTemplateFragment instance,
      Provider<AppseeAnalyticsTracker> appseeAnalyticsTracker) {
    instance.appseeAnalyticsTracker = appseeAnalyticsTracker;
  }
}
