/*
 * Supplies the KeyGenParameterSpec from SecureDbKeyUtil.createKeySpec, calling it on every get()
 * and throwing NullPointerException on null. KeyGeneratorProvider turns this spec into the HMAC
 * key generator.
 */
package app.storage;

import android.security.keystore.KeyGenParameterSpec;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KeySpecFactory implements Factory<KeyGenParameterSpec> {
  private final SecureDbKeyUtil secureDbKeyUtil;

  public KeySpecFactory(SecureDbKeyUtil secureDbKeyUtil) {
    this.secureDbKeyUtil = secureDbKeyUtil;
  }

  public static KeySpecFactory create(SecureDbKeyUtil secureDbKeyUtil) {
    return new KeySpecFactory(secureDbKeyUtil);
  }

  public static KeyGenParameterSpec newInstance(SecureDbKeyUtil instance) {
    return Preconditions.checkNotNullFromProvides(instance.createKeySpec());
  }

  @Override public KeyGenParameterSpec get() {
    return newInstance(secureDbKeyUtil);
  }
}
