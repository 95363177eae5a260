/*
 * Supplies the PreferencesProvider that DatabaseModule.providePreferences builds from a
 * StoragePreferencesFactory. Each get() asks storagePreferencesProvider for that input and calls
 * the module again, and a null result raises NullPointerException. In DaggerStorage the input
 * comes from OfflineIndexFactory over the memoized EncryptedRoomFactory, and this factory is
 * wrapped in DoubleCheck, so getEntityRepository returns a single provider per component.
 */
package app.storage;


import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
public final class PreferencesProviderFactory implements Factory<PreferencesProvider> {
  private final DatabaseModule module;

  private final Provider<StoragePreferencesFactory> storagePreferencesProvider;

  public PreferencesProviderFactory(DatabaseModule module,
      Provider<StoragePreferencesFactory> storagePreferencesProvider) {
    this.module = module;
    this.storagePreferencesProvider = storagePreferencesProvider;
  }

  public static PreferencesProviderFactory create(DatabaseModule module,
      Provider<StoragePreferencesFactory> storagePreferencesProvider) {
    return new PreferencesProviderFactory(module, storagePreferencesProvider);
  }

  public static PreferencesProvider newInstance(DatabaseModule instance,
      StoragePreferencesFactory entityRepository) {
    return Preconditions.checkNotNullFromProvides(instance.providePreferences(entityRepository));
  }

  @Override public PreferencesProvider get() {
    return newInstance(module, storagePreferencesProvider.get());
  }
}
