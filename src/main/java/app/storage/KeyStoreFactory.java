/*
 * Supplies a KeyStore by returning SecureDbKeyUtil.getKeyStore on each get(), with no
 * Preconditions check. KeyStoreLoaderFactory is the variant that calls loadKeyStore and rejects
 * null.
 */
package app.storage;

import java.security.KeyStore;
import dagger.internal.Factory;

public final class KeyStoreFactory implements Factory<KeyStore> {
  private final SecureDbKeyUtil secureDbKeyUtil;

  public KeyStoreFactory(SecureDbKeyUtil secureDbKeyUtil) {
    this.secureDbKeyUtil = secureDbKeyUtil;
  }

  public static KeyStoreFactory create(SecureDbKeyUtil secureDbKeyUtil) {
    return new KeyStoreFactory(secureDbKeyUtil);
  }

  public static KeyStore newInstance(SecureDbKeyUtil instance) {
    return instance.getKeyStore();
  }

  @Override public KeyStore get() {
    return newInstance(secureDbKeyUtil);
  }
}
