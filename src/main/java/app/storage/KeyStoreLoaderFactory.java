/*
 * Supplies the KeyStore returned by SecureDbKeyUtil.loadKeyStore, calling it again on every get()
 * and throwing NullPointerException if it returns null. DaggerStorage uses it for both the
 * KeyStoreManager provider and the KeyStoreManager that getCryptoStore builds.
 */
package app.storage;

import java.security.KeyStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KeyStoreLoaderFactory implements Factory<KeyStore> {
  private final SecureDbKeyUtil secureDbKeyUtil;

  public KeyStoreLoaderFactory(SecureDbKeyUtil secureDbKeyUtil) {
    this.secureDbKeyUtil = secureDbKeyUtil;
  }

  public static KeyStoreLoaderFactory create(SecureDbKeyUtil secureDbKeyUtil) {
    return new KeyStoreLoaderFactory(secureDbKeyUtil);
  }

  public static KeyStore newInstance(SecureDbKeyUtil instance) {
    return Preconditions.checkNotNullFromProvides(instance.loadKeyStore());
  }

  @Override public KeyStore get() {
    return newInstance(secureDbKeyUtil);
  }
}
