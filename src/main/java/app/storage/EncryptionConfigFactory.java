/*
 * Supplies the Base64Encoder from DatabaseModule.createUrlSafeEncoder, rebuilt on every get(), and
 * throws NullPointerException if the module returns null. In DaggerStorage this encoder goes to
 * the EncryptedVault, while DatabaseConfigFactory's default encoder goes to the KeyStoreManager.
 */
package app.storage;


import dagger.internal.Factory;
import dagger.internal.Preconditions;
public final class EncryptionConfigFactory implements Factory<KeyStoreManager.Base64Encoder> {
  private final DatabaseModule module;

  public EncryptionConfigFactory(DatabaseModule module) {
    this.module = module;
  }

  public static EncryptionConfigFactory create(DatabaseModule module) {
    return new EncryptionConfigFactory(module);
  }

  public static KeyStoreManager.Base64Encoder newInstance(DatabaseModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createUrlSafeEncoder());
  }

  @Override public KeyStoreManager.Base64Encoder get() {
    return newInstance(module);
  }
}
