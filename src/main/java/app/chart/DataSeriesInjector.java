/*
 * Dagger members injector that gives ChartTemplateFragment its analytics tracker.
 */
package app.chart;

import com.zennetec.sdk.analytics.AnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataSeriesInjector implements MembersInjector<ChartTemplateFragment> {
  private final Provider<AnalyticsTracker> appseeAnalyticsTrackerProvider;

  public DataSeriesInjector(Provider<AnalyticsTracker> appseeAnalyticsTrackerProvider) {
    this.appseeAnalyticsTrackerProvider = appseeAnalyticsTrackerProvider;
  }

  @Override
  public void injectMembers(ChartTemplateFragment instance) {
    injectAppseeAnalyticsTracker(instance, appseeAnalyticsTrackerProvider);
  }

  public static void injectAppseeAnalyticsTracker(ChartTemplateFragment instance,
      Provider<AnalyticsTracker> appseeAnalyticsTracker) {
    // The Provider itself is assigned, not a tracker from get(), so the fragment obtains a tracker
    // only when it calls get() on this field.
    instance.appseeAnalyticsTracker = appseeAnalyticsTracker;
  }
}
