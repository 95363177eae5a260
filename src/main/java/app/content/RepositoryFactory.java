/*
 * Builds ApplicationRepository for Dagger from eight providers held in final fields. get()
 * resolves five of them on each call (database, search, prefs, document repository and cache). It
 * passes the sync, network and config providers through unresolved, so ApplicationRepository
 * decides when, and how often, to ask them for values. The constructor and create only store
 * providers, while newInstance lets a caller build the repository from values it already holds
 * without a factory.
 */
package app.content;

import com.zennetec.mobilesky.database.app.AppDatabase;
import com.zennetec.mobilesky.repository.ApplicationRepository;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.sdk.properties.DurationLabels;

import app.core2.OfflineModeManager;
import app.data2.ReleaseFamily;
import app.data2.SdkManager;
import app.offline3.OfflineRepository;

import dagger.internal.Factory;

import properties.MobilePropertiesListener;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<ApplicationRepository> {
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<SdkManager> searchProvider;

  /**
   * Never resolved here; the provider object itself goes to ApplicationRepository, as do
   * networkProvider and configProvider.
   */
  private final Provider<OfflineRepository> syncProvider;

  private final Provider<OfflineModeManager> prefsProvider;

  private final Provider<DocumentRepository> documentRepositoryProvider;

  private final Provider<ReleaseFamily> networkProvider;

  private final Provider<DurationLabels> configProvider;

  private final Provider<MobilePropertiesListener> cacheProvider;

  /**
   * Only stores the providers and resolves none of them, so a provider that would fail does not
   * fail until get() runs.
   */
  public RepositoryFactory(Provider<AppDatabase> databaseProvider,
      Provider<SdkManager> searchProvider, Provider<OfflineRepository> syncProvider,
      Provider<OfflineModeManager> prefsProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<ReleaseFamily> networkProvider, Provider<DurationLabels> configProvider,
      Provider<MobilePropertiesListener> cacheProvider) {
    this.databaseProvider = databaseProvider;
    this.searchProvider = searchProvider;
    this.syncProvider = syncProvider;
    this.prefsProvider = prefsProvider;
    this.documentRepositoryProvider = documentRepositoryProvider;
    this.networkProvider = networkProvider;
    this.configProvider = configProvider;
    this.cacheProvider = cacheProvider;
  }

  public static RepositoryFactory create(Provider<AppDatabase> databaseProvider,
      Provider<SdkManager> searchProvider, Provider<OfflineRepository> syncProvider,
      Provider<OfflineModeManager> prefsProvider,
      Provider<DocumentRepository> documentRepositoryProvider,
      Provider<ReleaseFamily> networkProvider, Provider<DurationLabels> configProvider,
      Provider<MobilePropertiesListener> cacheProvider) {
    return new RepositoryFactory(databaseProvider, searchProvider, syncProvider, prefsProvider, documentRepositoryProvider, networkProvider, configProvider, cacheProvider);
  }

  /**
   * Arguments go to the ApplicationRepository constructor in exactly this order, and the three
   * Provider parameters stay providers rather than values.
   */
  public static ApplicationRepository newInstance(AppDatabase database,
      SdkManager search, Provider<OfflineRepository> syncProvider,
      OfflineModeManager prefs, DocumentRepository documentRepository,
      Provider<ReleaseFamily> networkProvider, Provider<DurationLabels> configProvider,
      MobilePropertiesListener cache) {
    return new ApplicationRepository(database, search, syncProvider, prefs, documentRepository, networkProvider, configProvider, cache);
  }

  @Override
  public ApplicationRepository get() {
    // Each call builds a new ApplicationRepository; whether the five resolved values are shared
    // between calls depends on how their providers are bound.
    return newInstance(databaseProvider.get(), searchProvider.get(), syncProvider, prefsProvider.get(), documentRepositoryProvider.get(), networkProvider, configProvider, cacheProvider.get());
  }
}
