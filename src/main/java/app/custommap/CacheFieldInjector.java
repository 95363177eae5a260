package app.custommap;

import app.viewmodel.CustomMapPerformanceTracker;

import dagger.MembersInjector;

public final class CacheFieldInjector implements MembersInjector<CustomMapFragment> {
  /**
   * Assigns the given CustomMapPerformanceTracker to the fragment's tracker field.
   */
  public static void setCacheStore(CustomMapFragment instance,
      CustomMapPerformanceTracker cacheStore) {
    instance.tracker = cacheStore;
  }
}
