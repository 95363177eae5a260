/*
 * Dagger factory that builds a new ChartReportViewModel on each get() from a resolved SdkManager,
 * Resources and PerformanceTraceDispatcher, in that order. create() stores the providers, and
 * newInstance takes concrete values instead.
 */
package app.content;

import android.content.res.Resources;

import app.data2.SdkManager;
import app.debugdrawer2.PerformanceTraceDispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileServiceFactory implements Factory<ChartReportViewModel> {
  private final Provider<SdkManager> restClient;

  private final Provider<Resources> resources;

  private final Provider<PerformanceTraceDispatcher> settingsStore;

  public ProfileServiceFactory(Provider<SdkManager> restClient,
      Provider<Resources> resources, Provider<PerformanceTraceDispatcher> settingsStore) {
    this.restClient = restClient;
    this.resources = resources;
    this.settingsStore = settingsStore;
  }

  public static ProfileServiceFactory create(Provider<SdkManager> restClient,
      Provider<Resources> resources, Provider<PerformanceTraceDispatcher> settingsStore) {
    return new ProfileServiceFactory(restClient, resources, settingsStore);
  }

  public static ChartReportViewModel newInstance(SdkManager restClient, Resources resources,
      PerformanceTraceDispatcher settingsStore) {
    return new ChartReportViewModel(restClient, resources, settingsStore);
  }

  @Override
  public ChartReportViewModel get() {
    // No instance is cached here, so two get() calls give two view models; any sharing comes only
    // from how the bindings are scoped.
    return newInstance(restClient.get(), resources.get(), settingsStore.get());
  }
}
