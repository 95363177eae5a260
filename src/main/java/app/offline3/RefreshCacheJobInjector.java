/*
 * Dagger members injector for RefreshCacheJobService. It resolves an OfflineRepository and sets it
 * on the service as its cache refresher.
 */
package app.offline3;

import com.zennetec.sdk.offline.RefreshCacheJobService;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class RefreshCacheJobInjector implements MembersInjector<RefreshCacheJobService> {
  private final Provider<OfflineRepository> cachePrefsProvider;

  public RefreshCacheJobInjector(Provider<OfflineRepository> cachePrefsProvider) {
    this.cachePrefsProvider = cachePrefsProvider;
  }

  @Override
  public void injectMembers(RefreshCacheJobService instance) {
    // Resolves the provider on each injection, so every injected service gets whatever the
    // provider returns at that moment.
    injectCachePrefs(instance, cachePrefsProvider.get());
  }

  /**
   * Sets the given OfflineRepository on the job service as its cache refresher.
   */
  public static void injectCachePrefs(
      RefreshCacheJobService instance, OfflineRepository cachePrefs) {
    instance.setCacheRefresher(cachePrefs);
  }
}
