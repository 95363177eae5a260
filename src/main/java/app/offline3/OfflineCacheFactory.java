/*
 * Dagger factory that builds a new OfflineEntityRepository on each get call, using the Gson and
 * FileStore its providers supply at that moment; newInstance does the same from already resolved
 * objects.
 */
package app.offline3;

import com.google.gson.Gson;

import app.storage.FileStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OfflineCacheFactory implements Factory<OfflineEntityRepository> {
  private final Provider<Gson> gsonProvider;

  private final Provider<FileStore> fileStoreProvider;

  public OfflineCacheFactory(Provider<Gson> gsonProvider, Provider<FileStore> fileStoreProvider) {
    this.gsonProvider = gsonProvider;
    this.fileStoreProvider = fileStoreProvider;
  }

  public static OfflineCacheFactory create(Provider<Gson> gsonProvider,
      Provider<FileStore> fileStoreProvider) {
    return new OfflineCacheFactory(gsonProvider, fileStoreProvider);
  }

  public static OfflineEntityRepository newInstance(Gson gson, FileStore fileStore) {
    return new OfflineEntityRepository(gson, fileStore);
  }

  @Override
  public OfflineEntityRepository get() {
    // Nothing is cached here, so whether objects are reused depends only on the providers.
    return newInstance(gsonProvider.get(), fileStoreProvider.get());
  }
}
