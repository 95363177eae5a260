/*
 * Supplies the BlobCodec that DatabaseModule.provideEncryptor wraps around a SqlCipherEncryptor.
 * Each get() takes an encryptor from sqlCipherEncryptorProvider and calls the module again.
 * Nothing is cached, and a null codec raises NullPointerException. In DaggerStorage the codec
 * becomes the first argument of each EncryptedVault.
 */
package app.storage;


import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
public final class SqlStorageFactory implements Factory<BlobCodec> {
  private final DatabaseModule module;

  private final Provider<SqlCipherEncryptor> sqlCipherEncryptorProvider;

  public SqlStorageFactory(DatabaseModule module,
                           Provider<SqlCipherEncryptor> sqlCipherEncryptorProvider) {
    this.module = module;
    this.sqlCipherEncryptorProvider = sqlCipherEncryptorProvider;
  }

  public static SqlStorageFactory create(DatabaseModule module,
                                         Provider<SqlCipherEncryptor> sqlCipherEncryptorProvider) {
    return new SqlStorageFactory(module, sqlCipherEncryptorProvider);
  }

  public static BlobCodec newInstance(DatabaseModule instance, SqlCipherEncryptor sqlCipherEncryptor) {
    return Preconditions.checkNotNullFromProvides(instance.provideEncryptor(sqlCipherEncryptor));
  }

  @Override public BlobCodec get() {
    return newInstance(module, sqlCipherEncryptorProvider.get());
  }
}
