package app.content;

import com.zennetec.mobilesky.database.app.AppDatabase;
import com.zennetec.mobilesky.repository.ApplicationRepository;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.sdk.properties.GeolocationSettings;

import app.core2.OfflineModeManager;
import app.data2.ReleaseFamily;
import app.data2.ServiceNowManager;
import app.offline3.OfflineCacheManager;

import mn.e;

import properties.MobilePropertiesListener;

import yo.a;

/**
 * Builds an ApplicationRepository from eight sources. Every call to get() constructs a new
 * repository, so callers never share one through this factory.
 */
public final class RepositoryFactory implements e<ApplicationRepository> {
  private final a<AppDatabase> databaseProvider;

  private final a<ServiceNowManager> searchProvider;

  private final a<OfflineCacheManager> syncProvider;

  private final a<OfflineModeManager> prefsProvider;

  private final a<DocumentRepository> documentRepositoryProvider;

  private final a<ReleaseFamily> networkProvider;

  private final a<GeolocationSettings> configProvider;

  private final a<MobilePropertiesListener> cacheProvider;

  public RepositoryFactory(a<AppDatabase> databaseProvider,
      a<ServiceNowManager> searchProvider, a<OfflineCacheManager> syncProvider,
      a<OfflineModeManager> prefsProvider,
      a<DocumentRepository> documentRepositoryProvider,
      a<ReleaseFamily> networkProvider, a<GeolocationSettings> configProvider,
      a<MobilePropertiesListener> cacheProvider) {
    this.databaseProvider = databaseProvider;
    this.searchProvider = searchProvider;
    this.syncProvider = syncProvider;
    this.prefsProvider = prefsProvider;
    this.documentRepositoryProvider = documentRepositoryProvider;
    this.networkProvider = networkProvider;
    this.configProvider = configProvider;
    this.cacheProvider = cacheProvider;
  }

  /**
   * Passes its arguments straight to the constructor in the same order; no source is resolved
   * until get() runs.
   */
  public static RepositoryFactory create(a<AppDatabase> databaseProvider,
      a<ServiceNowManager> searchProvider, a<OfflineCacheManager> syncProvider,
      a<OfflineModeManager> prefsProvider,
      a<DocumentRepository> documentRepositoryProvider,
      a<ReleaseFamily> networkProvider, a<GeolocationSettings> configProvider,
      a<MobilePropertiesListener> cacheProvider) {
    return new RepositoryFactory(databaseProvider, searchProvider, syncProvider, prefsProvider, documentRepositoryProvider, networkProvider, configProvider, cacheProvider);
  }

  /**
   * syncProvider, networkProvider and configProvider arrive as unresolved providers, while the
   * other five arrive as resolved instances, and all go to the repository constructor that way.
   */
  public static ApplicationRepository newInstance(AppDatabase database,
      ServiceNowManager search, a<OfflineCacheManager> syncProvider,
      OfflineModeManager prefs, DocumentRepository documentRepository,
      a<ReleaseFamily> networkProvider, a<GeolocationSettings> configProvider,
      MobilePropertiesListener cache) {
    return new ApplicationRepository(database, search, syncProvider, prefs, documentRepository, networkProvider, configProvider, cache);
  }

  @Override
  public ApplicationRepository get() {
    // Five sources are resolved here with get(), but the sync, network and config providers are
    // passed through untouched. Resolving them here would not match the types newInstance expects.
    return newInstance(databaseProvider.get(), searchProvider.get(), syncProvider, prefsProvider.get(), documentRepositoryProvider.get(), networkProvider, configProvider, cacheProvider.get());
  }
}
