/*
 * Builds a CustomMapEditLocationViewModel from Android Resources, a MapIconFactory and a
 * CustomMapPerformanceTracker. The three providers are stored once, and each get() resolves all
 * three and constructs a new view model, which newInstance can also do from ready values. No
 * member injection follows construction.
 */
package app.custommap;

import android.content.res.Resources;

import app.viewmodel.CustomMapPerformanceTracker;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResourcesFactory implements Factory<CustomMapEditLocationViewModel> {
  private final Provider<Resources> resourcesProvider;

  /**
   * Supplies the MapIconFactory passed as chartListUtils.
   */
  private final Provider<MapIconFactory> chartListUtilsProvider;

  private final Provider<CustomMapPerformanceTracker> customMapPerformanceTrackerProvider;

  /**
   * Only stores the providers; Resources is not read until get() runs.
   */
  public ResourcesFactory(Provider<Resources> resourcesProvider,
      Provider<MapIconFactory> chartListUtilsProvider,
      Provider<CustomMapPerformanceTracker> customMapPerformanceTrackerProvider) {
    this.resourcesProvider = resourcesProvider;
    this.chartListUtilsProvider = chartListUtilsProvider;
    this.customMapPerformanceTrackerProvider = customMapPerformanceTrackerProvider;
  }

  public static ResourcesFactory create(Provider<Resources> resourcesProvider,
      Provider<MapIconFactory> chartListUtilsProvider,
      Provider<CustomMapPerformanceTracker> customMapPerformanceTrackerProvider) {
    return new ResourcesFactory(resourcesProvider, chartListUtilsProvider, customMapPerformanceTrackerProvider);
  }

  public static CustomMapEditLocationViewModel newInstance(Resources resources,
      MapIconFactory chartListUtils, CustomMapPerformanceTracker customMapPerformanceTracker) {
    return new CustomMapEditLocationViewModel(resources, chartListUtils, customMapPerformanceTracker);
  }

  @Override
  public CustomMapEditLocationViewModel get() {
    // Arguments resolve left to right, and if any provider throws, no view model is created.
    return newInstance(resourcesProvider.get(), chartListUtilsProvider.get(), customMapPerformanceTrackerProvider.get());
  }
}
