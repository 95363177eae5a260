package app.offline3;

import java.util.Date;
import java.util.List;

public final class OfflineCacheTaskFactory implements mn.e<CacheIntervalScheduler> {

  private final yo.a<OfflineCachePrefs> cachePrefsProvider;

  private final yo.a<Date> dateProvider;

  private final yo.a<List<Integer>> listProvider;

  public OfflineCacheTaskFactory(
      yo.a<OfflineCachePrefs> cachePrefsProvider,
      yo.a<Date> dateProvider,
      yo.a<List<Integer>> listProvider) {
    this.cachePrefsProvider = cachePrefsProvider;
    this.dateProvider = dateProvider;
    this.listProvider = listProvider;
  }

  /**
   * The prefs and list are resolved here, but the Date provider is passed on unresolved. The
   * scheduler therefore receives the provider itself, not a single Date.
   */
  @Override
  public CacheIntervalScheduler get() {
    return newInstance(cachePrefsProvider.get(), dateProvider, listProvider.get());
  }

  public static OfflineCacheTaskFactory create(
      yo.a<OfflineCachePrefs> cachePrefsProvider,
      yo.a<Date> dateProvider,
      yo.a<List<Integer>> listProvider) {
    return new OfflineCacheTaskFactory(cachePrefsProvider, dateProvider, listProvider);
  }

  /**
   * snoozeMillis is the list resolved from listProvider.
   */
  public static CacheIntervalScheduler newInstance(
      OfflineCachePrefs cachePrefs, yo.a<Date> dateProvider, List<Integer> snoozeMillis) {
    return new CacheIntervalScheduler(cachePrefs, dateProvider, snoozeMillis);
  }
}
