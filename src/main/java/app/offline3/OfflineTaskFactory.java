/*
 * Dagger factory that builds a new CachedTimesUpdater on each get call, resolving the
 * OfflineCachePrefs provider at that moment.
 */
package app.offline3;


import dagger.internal.Factory;
import javax.inject.Provider;
public final class OfflineTaskFactory implements Factory<CachedTimesUpdater> {
  
  private final Provider<OfflineCachePrefs> cachePrefsProvider;
  
  public OfflineTaskFactory(Provider<OfflineCachePrefs> cachePrefsProvider) {
    this.cachePrefsProvider = cachePrefsProvider;
  }
  
  @Override
  public CachedTimesUpdater get() {
    return newInstance(cachePrefsProvider.get());
  }
  
  /**
   * Wraps the provider in a new factory; it is resolved only in get.
   */
  public static OfflineTaskFactory create(Provider<OfflineCachePrefs> cachePrefsProvider) {
    return new OfflineTaskFactory(cachePrefsProvider);
  }
  
  public static CachedTimesUpdater newInstance(OfflineCachePrefs cachePrefs) {
    return new CachedTimesUpdater(cachePrefs);
  }
}
