package app.content;

import android.content.res.Resources;

import app.data2.ServiceNowManager;
import app.debugdrawer2.PerformanceTraceDispatcher;

import mn.e;

import yo.a;

/**
 * Builds a fresh ChartReportViewModel on each get() call from the REST manager, the resources and
 * the trace dispatcher.
 */
public final class ProfileServiceFactory implements e<ChartReportViewModel> {
  private final a<ServiceNowManager> restClient;

  private final a<Resources> resources;

  private final a<PerformanceTraceDispatcher> settingsStore;

  public ProfileServiceFactory(a<ServiceNowManager> restClient,
      a<Resources> resources, a<PerformanceTraceDispatcher> settingsStore) {
    this.restClient = restClient;
    this.resources = resources;
    this.settingsStore = settingsStore;
  }

  public static ProfileServiceFactory create(a<ServiceNowManager> restClient,
      a<Resources> resources, a<PerformanceTraceDispatcher> settingsStore) {
    return new ProfileServiceFactory(restClient, resources, settingsStore);
  }

  public static ChartReportViewModel newInstance(ServiceNowManager restClient, Resources resources,
      PerformanceTraceDispatcher settingsStore) {
    return new ChartReportViewModel(restClient, resources, settingsStore);
  }

  @Override
  public ChartReportViewModel get() {
    // Each dependency is resolved immediately; none is passed through as a wrapper.
    return newInstance(restClient.get(), resources.get(), settingsStore.get());
  }
}
