package app.storage;

/**
 * Despite its name, builds the FileStore through provideVault, using the vault fetched from the
 * provider on each get call.
 */
public final class ApiServiceFactory implements mn.e<FileStore> {
  private final DatabaseModule module;

  private final yo.a<EncryptedVault> vaultProvider;

  public ApiServiceFactory(DatabaseModule module, yo.a<EncryptedVault> vaultProvider) {
    this.module = module;
    this.vaultProvider = vaultProvider;
  }

  public static ApiServiceFactory create(DatabaseModule module,
      yo.a<EncryptedVault> vaultProvider) {
    return new ApiServiceFactory(module, vaultProvider);
  }

  public static FileStore newInstance(DatabaseModule instance, EncryptedVault vault) {
    return mn.j.f(instance.provideVault(vault));
  }

  @Override public FileStore get() {
    return newInstance(module, vaultProvider.get());
  }
}
