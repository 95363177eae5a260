package app.storage;

import com.zennetec.storage.UtilityDatabase;

/**
 * Despite the name, builds a SqlCipherEncryptor, not a database. It pairs the utility database
 * with the key string, resolving both on each get call.
 */
public final class UtilityDatabaseFactory implements mn.e<SqlCipherEncryptor> {
  private final yo.a<UtilityDatabase> databaseProvider;
  private final yo.a<String> keyProvider;

  public UtilityDatabaseFactory(yo.a<UtilityDatabase> databaseProvider,
                                yo.a<String> keyProvider) {
    this.databaseProvider = databaseProvider;
    this.keyProvider = keyProvider;
  }

  public static UtilityDatabaseFactory create(yo.a<UtilityDatabase> databaseProvider,
                                              yo.a<String> keyProvider) {
    return new UtilityDatabaseFactory(databaseProvider, keyProvider);
  }

  public static SqlCipherEncryptor newInstance(UtilityDatabase database, String key) {
    return new SqlCipherEncryptor(database, key);
  }

  @Override public SqlCipherEncryptor get() {
    return newInstance(databaseProvider.get(), keyProvider.get());
  }
}
