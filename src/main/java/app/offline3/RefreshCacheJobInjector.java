package app.offline3;

import com.zennetec.sdk.offline.RefreshCacheJobService;

public final class RefreshCacheJobInjector implements kn.b<RefreshCacheJobService> {
  /**
   * Sets the given OfflineCacheManager on the job service as its cache refresher.
   */
  public static void injectCachePrefs(
      RefreshCacheJobService instance, OfflineCacheManager cachePrefs) {
    instance.setCacheRefresher(cachePrefs);
  }
}
