/*
 * Supplies the database key string. Each get() takes a KeyStoreManager from cryptoStoreProvider
 * and lets DatabaseModule.extractKey pull the key out of it. Nothing is cached, so the key manager
 * is asked again on every call, and a null key raises NullPointerException before it can reach the
 * database code.
 */
package app.storage;


import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
public final class DatabaseKeyFactory implements Factory<String> {
  private final DatabaseModule module;

  private final Provider<KeyStoreManager> cryptoStoreProvider;

  public DatabaseKeyFactory(DatabaseModule module,
      Provider<KeyStoreManager> cryptoStoreProvider) {
    this.module = module;
    this.cryptoStoreProvider = cryptoStoreProvider;
  }

  public static DatabaseKeyFactory create(DatabaseModule module,
      Provider<KeyStoreManager> cryptoStoreProvider) {
    return new DatabaseKeyFactory(module, cryptoStoreProvider);
  }

  public static String newInstance(DatabaseModule instance, KeyStoreManager config) {
    return Preconditions.checkNotNullFromProvides(instance.extractKey(config));
  }

  @Override public String get() {
    return newInstance(module, cryptoStoreProvider.get());
  }
}
