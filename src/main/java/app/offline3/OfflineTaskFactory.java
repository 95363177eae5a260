package app.offline3;

/**
 * Builds a new CachedTimesUpdater from OfflineCachePrefs on every get() call.
 */
public final class OfflineTaskFactory implements mn.e<CachedTimesUpdater> {
  
  private final yo.a<OfflineCachePrefs> cachePrefsProvider;
  
  public OfflineTaskFactory(yo.a<OfflineCachePrefs> cachePrefsProvider) {
    this.cachePrefsProvider = cachePrefsProvider;
  }
  
  @Override
  public CachedTimesUpdater get() {
    return newInstance(cachePrefsProvider.get());
  }
  
  public static OfflineTaskFactory create(yo.a<OfflineCachePrefs> cachePrefsProvider) {
    return new OfflineTaskFactory(cachePrefsProvider);
  }
  
  public static CachedTimesUpdater newInstance(OfflineCachePrefs cachePrefs) {
    return new CachedTimesUpdater(cachePrefs);
  }
}
