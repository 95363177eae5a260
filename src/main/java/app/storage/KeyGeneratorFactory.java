/*
 * Supplies a KeyGenerator by calling getAesKeyGenerator on the SecureDbKeyUtil fixed at
 * construction, once per get(). The result is returned as is, without the Preconditions check that
 * KeyGeneratorProvider applies to its spec-based generator.
 */
package app.storage;

import javax.crypto.KeyGenerator;
import dagger.internal.Factory;

public final class KeyGeneratorFactory implements Factory<KeyGenerator> {
  private final SecureDbKeyUtil secureDbKeyUtil;

  public KeyGeneratorFactory(SecureDbKeyUtil secureDbKeyUtil) {
    this.secureDbKeyUtil = secureDbKeyUtil;
  }

  public static KeyGeneratorFactory create(SecureDbKeyUtil secureDbKeyUtil) {
    return new KeyGeneratorFactory(secureDbKeyUtil);
  }

  public static KeyGenerator newInstance(SecureDbKeyUtil instance) {
    return instance.getAesKeyGenerator();
  }

  @Override public KeyGenerator get() {
    return newInstance(secureDbKeyUtil);
  }
}
