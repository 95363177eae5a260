/*
 * Dagger factory for CacheIntervalScheduler. On each get call it resolves the OfflineCachePrefs
 * and the List of Integer, but passes the Date provider through unresolved.
 */
package app.offline3;

import java.util.Date;
import java.util.List;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OfflineCacheTaskFactory implements Factory<CacheIntervalScheduler> {

  private final Provider<OfflineCachePrefs> cachePrefsProvider;

  private final Provider<Date> dateProvider;

  private final Provider<List<Integer>> listProvider;

  public OfflineCacheTaskFactory(
      Provider<OfflineCachePrefs> cachePrefsProvider,
      Provider<Date> dateProvider,
      Provider<List<Integer>> listProvider) {
    this.cachePrefsProvider = cachePrefsProvider;
    this.dateProvider = dateProvider;
    this.listProvider = listProvider;
  }

  @Override
  public CacheIntervalScheduler get() {
    // The dateProvider is passed as a provider, so the scheduler receives the provider itself
    // rather than a single Date fixed at construction.
    return newInstance(cachePrefsProvider.get(), dateProvider, listProvider.get());
  }

  public static OfflineCacheTaskFactory create(
      Provider<OfflineCachePrefs> cachePrefsProvider,
      Provider<Date> dateProvider,
      Provider<List<Integer>> listProvider) {
    return new OfflineCacheTaskFactory(cachePrefsProvider, dateProvider, listProvider);
  }

  /**
   * The list parameter is named snoozeMillis here and is passed to the scheduler as resolved.
   */
  public static CacheIntervalScheduler newInstance(
      OfflineCachePrefs cachePrefs, Provider<Date> dateProvider, List<Integer> snoozeMillis) {
    return new CacheIntervalScheduler(cachePrefs, dateProvider, snoozeMillis);
  }
}
