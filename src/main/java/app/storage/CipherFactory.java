/*
 * Supplies a Cipher by calling getCipher on the SecureDbKeyUtil fixed at construction, once per
 * get(). It returns whatever getCipher gives, without passing it through Preconditions.
 */
package app.storage;

import javax.crypto.Cipher;
import dagger.internal.Factory;

public final class CipherFactory implements Factory<Cipher> {
  private final SecureDbKeyUtil secureDbKeyUtil;

  public CipherFactory(SecureDbKeyUtil secureDbKeyUtil) {
    this.secureDbKeyUtil = secureDbKeyUtil;
  }

  public static CipherFactory create(SecureDbKeyUtil secureDbKeyUtil) {
    return new CipherFactory(secureDbKeyUtil);
  }

  public static Cipher newInstance(SecureDbKeyUtil instance) {
    return instance.getCipher();
  }

  @Override public Cipher get() {
    return newInstance(secureDbKeyUtil);
  }
}
