/*
 * Dagger factory for CustomMapEditLocationViewModel, whose only dependency is a FileStore. create
 * wraps the FileStore provider, and each get() queries it and builds a new view model through
 * newInstance, which also accepts a FileStore directly.
 */
package app.viewmodel;

import app.storage.FileStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomMapEditLocationViewModelFactory
    implements Factory<CustomMapEditLocationViewModel> {
  private final Provider<FileStore> fileStoreProvider;

  public CustomMapEditLocationViewModelFactory(Provider<FileStore> fileStoreProvider) {
    this.fileStoreProvider = fileStoreProvider;
  }

  public static CustomMapEditLocationViewModelFactory create(
      Provider<FileStore> fileStoreProvider) {
    return new CustomMapEditLocationViewModelFactory(fileStoreProvider);
  }

  public static CustomMapEditLocationViewModel newInstance(FileStore fileStore) {
    return new CustomMapEditLocationViewModel(fileStore);
  }

  @Override
  public CustomMapEditLocationViewModel get() {
    return newInstance(fileStoreProvider.get());
  }
}
