/*
 * Supplies the KeyStoreManager.Base64Encoder made by DatabaseModule.createDefaultEncoder, calling
 * the module on each get() and throwing NullPointerException on null. DaggerStorage passes this
 * encoder to the KeyStoreManager; EncryptionConfigFactory's encoder goes to the vault instead.
 */
package app.storage;


import dagger.internal.Factory;
import dagger.internal.Preconditions;
public final class DatabaseConfigFactory implements Factory<KeyStoreManager.Base64Encoder> {
  private final DatabaseModule module;

  public DatabaseConfigFactory(DatabaseModule module) {
    this.module = module;
  }

  public static DatabaseConfigFactory create(DatabaseModule module) {
    return new DatabaseConfigFactory(module);
  }

  public static KeyStoreManager.Base64Encoder newInstance(DatabaseModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createDefaultEncoder());
  }

  @Override public KeyStoreManager.Base64Encoder get() {
    return newInstance(module);
  }
}
