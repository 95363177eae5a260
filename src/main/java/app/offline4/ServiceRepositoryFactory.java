/*
 * Builds an OfflinePreferencesSyncer from two providers passed through unresolved, so the syncer
 * decides when to read OfflineUserPrefs and DownloadStatusRepository. Each get() creates a new
 * syncer, and provideInstance does the same for callers that hold the providers directly.
 */
package app.offline4;

import app.offline3.DownloadStatusRepository;
import app.offline3.OfflineUserPrefs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceRepositoryFactory implements Factory<OfflinePreferencesSyncer> {
  private final Provider<OfflineUserPrefs> userPreferencesProvider;

  private final Provider<DownloadStatusRepository> settingsRepositoryProvider;

  public ServiceRepositoryFactory(Provider<OfflineUserPrefs> userPreferencesProvider,
      Provider<DownloadStatusRepository> settingsRepositoryProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public OfflinePreferencesSyncer get() {
    // Passing providers rather than values means nothing is fetched when the syncer is created. A
    // provider that fails only fails when the syncer calls it.
    return provideInstance(userPreferencesProvider, settingsRepositoryProvider);
  }

  public static ServiceRepositoryFactory create(Provider<OfflineUserPrefs> userPreferencesProvider,
      Provider<DownloadStatusRepository> settingsRepositoryProvider) {
    return new ServiceRepositoryFactory(userPreferencesProvider, settingsRepositoryProvider);
  }

  public static OfflinePreferencesSyncer provideInstance(
      Provider<OfflineUserPrefs> userPreferencesProvider,
      Provider<DownloadStatusRepository> settingsRepositoryProvider) {
    return new OfflinePreferencesSyncer(userPreferencesProvider, settingsRepositoryProvider);
  }
}
