/*
 * Fills a CustomMapFragment's tracker field with a CustomMapPerformanceTracker taken from the
 * provider on each injectMembers call.
 */
package app.custommap;

import app.viewmodel.CustomMapPerformanceTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CacheFieldInjector implements MembersInjector<CustomMapFragment> {
  private final Provider<CustomMapPerformanceTracker> cacheStoreProvider;

  public CacheFieldInjector(Provider<CustomMapPerformanceTracker> cacheStoreProvider) {
    this.cacheStoreProvider = cacheStoreProvider;
  }

  @Override
  public void injectMembers(CustomMapFragment instance) {
    setCacheStore(instance, cacheStoreProvider.get());
  }

  /**
   * Static, so it can be called without an injector; it writes the field directly, so tracker must
   * stay visible to this package.
   */
  public static void setCacheStore(CustomMapFragment instance,
      CustomMapPerformanceTracker cacheStore) {
    instance.tracker = cacheStore;
  }
}
