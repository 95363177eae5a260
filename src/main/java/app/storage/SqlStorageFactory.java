package app.storage;

/**
 * Despite the name, produces the BlobCodec. The module wraps a SqlCipherEncryptor, which in turn
 * pairs the utility database with the database key.
 */
public final class SqlStorageFactory implements mn.e<BlobCodec> {
  private final DatabaseModule module;

  private final yo.a<SqlCipherEncryptor> sqlCipherEncryptorProvider;

  public SqlStorageFactory(DatabaseModule module,
                           yo.a<SqlCipherEncryptor> sqlCipherEncryptorProvider) {
    this.module = module;
    this.sqlCipherEncryptorProvider = sqlCipherEncryptorProvider;
  }

  public static SqlStorageFactory create(DatabaseModule module,
                                         yo.a<SqlCipherEncryptor> sqlCipherEncryptorProvider) {
    return new SqlStorageFactory(module, sqlCipherEncryptorProvider);
  }

  public static BlobCodec newInstance(DatabaseModule instance, SqlCipherEncryptor sqlCipherEncryptor) {
    return mn.j.f(instance.provideEncryptor(sqlCipherEncryptor));
  }

  @Override public BlobCodec get() {
    return newInstance(module, sqlCipherEncryptorProvider.get());
  }
}
