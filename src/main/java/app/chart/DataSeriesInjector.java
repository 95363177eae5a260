package app.chart;

import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;

import kn.b;

import yo.a;

public final class DataSeriesInjector implements b<ChartTemplateFragment> {
  /**
   * Stores the provider itself, not a resolved tracker.
   */
  public static void injectAppseeAnalyticsTracker(ChartTemplateFragment instance,
      a<AppseeAnalyticsTracker> appseeAnalyticsTracker) {
    instance.appseeAnalyticsTracker = appseeAnalyticsTracker;
  }
}
