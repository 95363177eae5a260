package app.storage;

import java.security.KeyStore;

/**
 * Supplies the key store from loadKeyStore. The storage component wires this factory for its key
 * store provider.
 */
public final class KeyStoreLoaderFactory implements mn.e<KeyStore> {
  private final SecureDbKeyUtil secureDbKeyUtil;

  public KeyStoreLoaderFactory(SecureDbKeyUtil secureDbKeyUtil) {
    this.secureDbKeyUtil = secureDbKeyUtil;
  }

  public static KeyStoreLoaderFactory create(SecureDbKeyUtil secureDbKeyUtil) {
    return new KeyStoreLoaderFactory(secureDbKeyUtil);
  }

  public static KeyStore newInstance(SecureDbKeyUtil instance) {
    return mn.j.f(instance.loadKeyStore());
  }

  @Override public KeyStore get() {
    return newInstance(secureDbKeyUtil);
  }
}
