package app.storage;

/**
 * Derives the database key string from a KeyStoreManager. The Room support factory, the utility
 * encryptor and the SQL database all consume this key.
 */
public final class DatabaseKeyFactory implements mn.e<String> {
  private final DatabaseModule module;

  private final yo.a<KeyStoreManager> cryptoStoreProvider;

  public DatabaseKeyFactory(DatabaseModule module,
      yo.a<KeyStoreManager> cryptoStoreProvider) {
    this.module = module;
    this.cryptoStoreProvider = cryptoStoreProvider;
  }

  public static DatabaseKeyFactory create(DatabaseModule module,
      yo.a<KeyStoreManager> cryptoStoreProvider) {
    return new DatabaseKeyFactory(module, cryptoStoreProvider);
  }

  public static String newInstance(DatabaseModule instance, KeyStoreManager config) {
    return mn.j.f(instance.extractKey(config));
  }

  @Override public String get() {
    return newInstance(module, cryptoStoreProvider.get());
  }
}
