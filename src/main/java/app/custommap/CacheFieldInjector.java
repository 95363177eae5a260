package app.custommap;

import app.viewmodel.CustomMapPerformanceTracker;

import kn.b;

public final class CacheFieldInjector implements b<CustomMapFragment> {
  /**
   * Assigns the given CustomMapPerformanceTracker to the fragment's tracker field.
   */
  public static void setCacheStore(CustomMapFragment instance,
      CustomMapPerformanceTracker cacheStore) {
    instance.tracker = cacheStore;
  }
}
