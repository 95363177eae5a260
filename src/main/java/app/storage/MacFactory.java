/*
 * Supplies the Mac from SecureDbKeyUtil.getHmacMac, fetched again on each get(), with a
 * NullPointerException on null. DaggerStorage passes it, alongside the HMAC key generator, to both
 * ways of building a KeyStoreManager.
 */
package app.storage;

import javax.crypto.Mac;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MacFactory implements Factory<Mac> {
  private final SecureDbKeyUtil secureDbKeyUtil;

  public MacFactory(SecureDbKeyUtil secureDbKeyUtil) {
    this.secureDbKeyUtil = secureDbKeyUtil;
  }

  public static MacFactory create(SecureDbKeyUtil secureDbKeyUtil) {
    return new MacFactory(secureDbKeyUtil);
  }

  public static Mac newInstance(SecureDbKeyUtil instance) {
    return Preconditions.checkNotNullFromProvides(instance.getHmacMac());
  }

  @Override public Mac get() {
    return newInstance(secureDbKeyUtil);
  }
}
