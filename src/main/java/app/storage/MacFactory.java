package app.storage;

import javax.crypto.Mac;

/**
 * Supplies the HMAC Mac, which the key store manager uses alongside the HMAC key generator.
 */
public final class MacFactory implements mn.e<Mac> {
  private final SecureDbKeyUtil secureDbKeyUtil;

  public MacFactory(SecureDbKeyUtil secureDbKeyUtil) {
    this.secureDbKeyUtil = secureDbKeyUtil;
  }

  public static MacFactory create(SecureDbKeyUtil secureDbKeyUtil) {
    return new MacFactory(secureDbKeyUtil);
  }

  public static Mac newInstance(SecureDbKeyUtil instance) {
    return mn.j.f(instance.getHmacMac());
  }

  @Override public Mac get() {
    return newInstance(secureDbKeyUtil);
  }
}
