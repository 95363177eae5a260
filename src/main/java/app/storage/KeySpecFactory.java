package app.storage;

import android.security.keystore.KeyGenParameterSpec;

/**
 * Creates the key generation spec that KeyGeneratorProvider consumes. Each get yields a new spec
 * from createKeySpec.
 */
public final class KeySpecFactory implements mn.e<KeyGenParameterSpec> {
  private final SecureDbKeyUtil secureDbKeyUtil;

  public KeySpecFactory(SecureDbKeyUtil secureDbKeyUtil) {
    this.secureDbKeyUtil = secureDbKeyUtil;
  }

  public static KeySpecFactory create(SecureDbKeyUtil secureDbKeyUtil) {
    return new KeySpecFactory(secureDbKeyUtil);
  }

  public static KeyGenParameterSpec newInstance(SecureDbKeyUtil instance) {
    return mn.j.f(instance.createKeySpec());
  }

  @Override public KeyGenParameterSpec get() {
    return newInstance(secureDbKeyUtil);
  }
}
