package app.custommap;

import android.content.res.Resources;

import app.viewmodel.CustomMapPerformanceTracker;

import mn.e;

import yo.a;

/**
 * Builds CustomMapEditLocationViewModel from three sources. Unlike the other view-model factories
 * here, no field injection follows construction.
 */
public final class ResourcesFactory implements e<CustomMapEditLocationViewModel> {
  private final a<Resources> resourcesProvider;

  private final a<ChartListUtils> chartListUtilsProvider;

  private final a<CustomMapPerformanceTracker> customMapPerformanceTrackerProvider;

  public ResourcesFactory(a<Resources> resourcesProvider,
      a<ChartListUtils> chartListUtilsProvider,
      a<CustomMapPerformanceTracker> customMapPerformanceTrackerProvider) {
    this.resourcesProvider = resourcesProvider;
    this.chartListUtilsProvider = chartListUtilsProvider;
    this.customMapPerformanceTrackerProvider = customMapPerformanceTrackerProvider;
  }

  public static ResourcesFactory create(a<Resources> resourcesProvider,
      a<ChartListUtils> chartListUtilsProvider,
      a<CustomMapPerformanceTracker> customMapPerformanceTrackerProvider) {
    return new ResourcesFactory(resourcesProvider, chartListUtilsProvider, customMapPerformanceTrackerProvider);
  }

  /**
   * Constructor argument order is resources, chartListUtils, then the performance tracker.
   */
  public static CustomMapEditLocationViewModel newInstance(Resources resources,
      ChartListUtils chartListUtils, CustomMapPerformanceTracker customMapPerformanceTracker) {
    return new CustomMapEditLocationViewModel(resources, chartListUtils, customMapPerformanceTracker);
  }

  @Override
  public CustomMapEditLocationViewModel get() {
    // Each call resolves all three sources again and returns a new view model.
    return newInstance(resourcesProvider.get(), chartListUtilsProvider.get(), customMapPerformanceTrackerProvider.get());
  }
}
