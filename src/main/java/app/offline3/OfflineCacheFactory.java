package app.offline3;

import com.google.gson.Gson;

import app.storage.FileStore;

/**
 * Each get() returns a new OfflineEntityRepository built from the Gson and FileStore its providers
 * supply at that moment.
 */
public final class OfflineCacheFactory implements mn.e<OfflineEntityRepository> {
  private final yo.a<Gson> gsonProvider;

  private final yo.a<FileStore> fileStoreProvider;

  public OfflineCacheFactory(yo.a<Gson> gsonProvider, yo.a<FileStore> fileStoreProvider) {
    this.gsonProvider = gsonProvider;
    this.fileStoreProvider = fileStoreProvider;
  }

  public static OfflineCacheFactory create(yo.a<Gson> gsonProvider,
      yo.a<FileStore> fileStoreProvider) {
    return new OfflineCacheFactory(gsonProvider, fileStoreProvider);
  }

  public static OfflineEntityRepository newInstance(Gson gson, FileStore fileStore) {
    return new OfflineEntityRepository(gson, fileStore);
  }

  @Override
  public OfflineEntityRepository get() {
    return newInstance(gsonProvider.get(), fileStoreProvider.get());
  }
}
