/*
 * Pairs a UtilityDatabase with the database key string in a new SqlCipherEncryptor. Each get()
 * reads both providers and constructs a new encryptor, with no caching or Preconditions check of
 * its own. In DaggerStorage the key provider is databaseKeyProvider, so each encryptor causes a
 * new key extraction through the KeyStoreManager provider.
 */
package app.storage;

import com.zennetec.storage.UtilityDatabase;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UtilityDatabaseFactory implements Factory<SqlCipherEncryptor> {
  private final Provider<UtilityDatabase> databaseProvider;
  private final Provider<String> keyProvider;

  public UtilityDatabaseFactory(Provider<UtilityDatabase> databaseProvider,
                                Provider<String> keyProvider) {
    this.databaseProvider = databaseProvider;
    this.keyProvider = keyProvider;
  }

  public static UtilityDatabaseFactory create(Provider<UtilityDatabase> databaseProvider,
                                              Provider<String> keyProvider) {
    return new UtilityDatabaseFactory(databaseProvider, keyProvider);
  }

  public static SqlCipherEncryptor newInstance(UtilityDatabase database, String key) {
    return new SqlCipherEncryptor(database, key);
  }

  @Override public SqlCipherEncryptor get() {
    return newInstance(databaseProvider.get(), keyProvider.get());
  }
}
