/*
 * Supplies a FileStore by asking DatabaseModule.provideVault to wrap an EncryptedVault, which is
 * taken from the vault provider on each get(). newInstance turns a null result from the module
 * into a NullPointerException, so this factory never hands out a null FileStore.
 */
package app.storage;


import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
public final class ApiServiceFactory implements Factory<FileStore> {
  private final DatabaseModule module;

  private final Provider<EncryptedVault> vaultProvider;

  public ApiServiceFactory(DatabaseModule module, Provider<EncryptedVault> vaultProvider) {
    this.module = module;
    this.vaultProvider = vaultProvider;
  }

  public static ApiServiceFactory create(DatabaseModule module,
      Provider<EncryptedVault> vaultProvider) {
    return new ApiServiceFactory(module, vaultProvider);
  }

  public static FileStore newInstance(DatabaseModule instance, EncryptedVault vault) {
    return Preconditions.checkNotNullFromProvides(instance.provideVault(vault));
  }

  @Override public FileStore get() {
    return newInstance(module, vaultProvider.get());
  }
}
