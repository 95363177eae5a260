package app.offline3;

import com.zennetec.sdk.offline.RefreshCacheJobService;
import dagger.MembersInjector;

public final class RefreshCacheJobInjector implements MembersInjector<RefreshCacheJobService> {
  /**
   * Sets the given OfflineRepository on the job service as its cache refresher.
   */
  public static void injectCachePrefs(
      RefreshCacheJobService instance, OfflineRepository cachePrefs) {
    instance.setCacheRefresher(cachePrefs);
  }
}
