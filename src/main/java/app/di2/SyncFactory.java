/*
 * Supplies Glide's DiskCache.Factory by passing a FileStore and a SafeKeyGenerator to
 * AppModule2.provideRequestBuilder. get resolves both on every call and routes them through the
 * static provideSync; how the cache uses the file store is decided in AppModule2.
 */
package app.di2;

import app.storage.FileStore;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SyncFactory implements Factory<com.bumptech.glide.load.engine.cache.DiskCache.Factory> {
  private final AppModule2 appModule2;

  private final Provider<FileStore> fileStoreProvider;

  /**
   * Yields Glide's SafeKeyGenerator, which Glide uses to turn cache keys into strings that are
   * safe as file names.
   */
  private final Provider<com.bumptech.glide.load.engine.cache.SafeKeyGenerator> dispatcherProvider;

  public SyncFactory(AppModule2 appModule2, Provider<FileStore> fileStoreProvider,
      Provider<com.bumptech.glide.load.engine.cache.SafeKeyGenerator> dispatcherProvider) {
    this.appModule2 = appModule2;
    this.fileStoreProvider = fileStoreProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static SyncFactory create(AppModule2 appModule2,
      Provider<FileStore> fileStoreProvider, Provider<com.bumptech.glide.load.engine.cache.SafeKeyGenerator> dispatcherProvider) {
    return new SyncFactory(appModule2, fileStoreProvider, dispatcherProvider);
  }

  public static com.bumptech.glide.load.engine.cache.DiskCache.Factory provideSync(AppModule2 appModule2,
      FileStore fileStore, com.bumptech.glide.load.engine.cache.SafeKeyGenerator dispatcher) {
    // A null DiskCache.Factory from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(appModule2.provideRequestBuilder(fileStore, dispatcher));
  }

  @Override
  public com.bumptech.glide.load.engine.cache.DiskCache.Factory get() {
    return provideSync(appModule2, fileStoreProvider.get(), dispatcherProvider.get());
  }
}
