package app.offline3;

import com.google.gson.Gson;
import com.zennetec.sdk.offline.db.OfflineDatabase;

/**
 * Builds a new PlaceholderReplacer on every get(), taking each dependency from its provider at
 * that moment.
 */
public final class OfflineStoreFactory2 implements mn.e<PlaceholderReplacer> {
  private final yo.a<OfflineDatabase> databaseProvider;

  private final yo.a<Gson> gsonProvider;

  private final yo.a<OfflineStore> storeProvider;

  private final yo.a<OfflineEntityRepository> fileStoreProvider;

  public OfflineStoreFactory2(yo.a<OfflineDatabase> databaseProvider,
      yo.a<Gson> gsonProvider, yo.a<OfflineStore> storeProvider,
      yo.a<OfflineEntityRepository> fileStoreProvider) {
    this.databaseProvider = databaseProvider;
    this.gsonProvider = gsonProvider;
    this.storeProvider = storeProvider;
    this.fileStoreProvider = fileStoreProvider;
  }

  public static OfflineStoreFactory2 create(yo.a<OfflineDatabase> databaseProvider,
      yo.a<Gson> gsonProvider, yo.a<OfflineStore> storeProvider,
      yo.a<OfflineEntityRepository> fileStoreProvider) {
    return new OfflineStoreFactory2(databaseProvider, gsonProvider, storeProvider, fileStoreProvider);
  }

  /**
   * Builds the replacer directly from dependencies that are already resolved, with no providers
   * involved.
   */
  public static PlaceholderReplacer newInstance(OfflineDatabase database, Gson gson,
      OfflineStore store, OfflineEntityRepository fileStore) {
    return new PlaceholderReplacer(database, gson, store, fileStore);
  }

  @Override
  public PlaceholderReplacer get() {
    return newInstance(databaseProvider.get(), gsonProvider.get(), storeProvider.get(), fileStoreProvider.get());
  }
}
