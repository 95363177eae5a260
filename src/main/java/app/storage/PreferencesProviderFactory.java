package app.storage;

/**
 * Builds the PreferencesProvider through providePreferences. It fetches the
 * StoragePreferencesFactory from its provider on each get call.
 */
public final class PreferencesProviderFactory implements mn.e<PreferencesProvider> {
  private final DatabaseModule module;

  private final yo.a<StoragePreferencesFactory> storagePreferencesProvider;

  public PreferencesProviderFactory(DatabaseModule module,
      yo.a<StoragePreferencesFactory> storagePreferencesProvider) {
    this.module = module;
    this.storagePreferencesProvider = storagePreferencesProvider;
  }

  public static PreferencesProviderFactory create(DatabaseModule module,
      yo.a<StoragePreferencesFactory> storagePreferencesProvider) {
    return new PreferencesProviderFactory(module, storagePreferencesProvider);
  }

  public static PreferencesProvider newInstance(DatabaseModule instance,
      StoragePreferencesFactory entityRepository) {
    return mn.j.f(instance.providePreferences(entityRepository));
  }

  @Override public PreferencesProvider get() {
    return newInstance(module, storagePreferencesProvider.get());
  }
}
