package app.offline3;

import com.google.gson.Gson;
import com.zennetec.sdk.offline.db.OfflineDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds a new PlaceholderReplacer on every get(), taking each dependency from its provider at
 * that moment.
 */
public final class OfflineStoreFactory2 implements Factory<PlaceholderReplacer> {
  private final Provider<OfflineDatabase> databaseProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<JsonEntityResolver> storeProvider;

  private final Provider<OfflineEntityRepository> fileStoreProvider;

  public OfflineStoreFactory2(Provider<OfflineDatabase> databaseProvider,
      Provider<Gson> gsonProvider, Provider<JsonEntityResolver> storeProvider,
      Provider<OfflineEntityRepository> fileStoreProvider) {
    this.databaseProvider = databaseProvider;
    this.gsonProvider = gsonProvider;
    this.storeProvider = storeProvider;
    this.fileStoreProvider = fileStoreProvider;
  }

  public static OfflineStoreFactory2 create(Provider<OfflineDatabase> databaseProvider,
      Provider<Gson> gsonProvider, Provider<JsonEntityResolver> storeProvider,
      Provider<OfflineEntityRepository> fileStoreProvider) {
    return new OfflineStoreFactory2(databaseProvider, gsonProvider, storeProvider, fileStoreProvider);
  }

  /**
   * Builds the replacer directly from dependencies that are already resolved, with no providers
   * involved.
   */
  public static PlaceholderReplacer newInstance(OfflineDatabase database, Gson gson,
      JsonEntityResolver store, OfflineEntityRepository fileStore) {
    return new PlaceholderReplacer(database, gson, store, fileStore);
  }

  @Override
  public PlaceholderReplacer get() {
    return newInstance(databaseProvider.get(), gsonProvider.get(), storeProvider.get(), fileStoreProvider.get());
  }
}
