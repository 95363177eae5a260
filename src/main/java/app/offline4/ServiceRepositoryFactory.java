package app.offline4;

import app.offline3.DownloadStatusRepository;
import app.offline3.OfflineUserPrefs;

import mn.e;

import yo.a;

/**
 * Builds OfflinePreferencesSyncer. It passes providers rather than values, so the syncer chooses
 * when to resolve the user prefs and the DownloadStatusRepository.
 */
public final class ServiceRepositoryFactory implements e<OfflinePreferencesSyncer> {
  private final a<OfflineUserPrefs> userPreferencesProvider;

  private final a<DownloadStatusRepository> settingsRepositoryProvider;

  public ServiceRepositoryFactory(a<OfflineUserPrefs> userPreferencesProvider,
      a<DownloadStatusRepository> settingsRepositoryProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public OfflinePreferencesSyncer get() {
    // Neither provider is called here. A new syncer is built on every get().
    return provideInstance(userPreferencesProvider, settingsRepositoryProvider);
  }

  public static ServiceRepositoryFactory create(a<OfflineUserPrefs> userPreferencesProvider,
      a<DownloadStatusRepository> settingsRepositoryProvider) {
    return new ServiceRepositoryFactory(userPreferencesProvider, settingsRepositoryProvider);
  }

  public static OfflinePreferencesSyncer provideInstance(
      a<OfflineUserPrefs> userPreferencesProvider,
      a<DownloadStatusRepository> settingsRepositoryProvider) {
    return new OfflinePreferencesSyncer(userPreferencesProvider, settingsRepositoryProvider);
  }
}
