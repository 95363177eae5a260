package app.storage;

import android.security.keystore.KeyGenParameterSpec;

import javax.crypto.KeyGenerator;

/**
 * Builds the HMAC key generator from a KeyGenParameterSpec. get fetches the spec from its provider
 * each time, so with KeySpecFactory every generator gets a newly created spec.
 */
public final class KeyGeneratorProvider implements mn.e<KeyGenerator> {
  private final SecureDbKeyUtil secureDbKeyUtil;

  private final yo.a<KeyGenParameterSpec> keySpecProvider;

  public KeyGeneratorProvider(SecureDbKeyUtil secureDbKeyUtil,
      yo.a<KeyGenParameterSpec> keySpecProvider) {
    this.secureDbKeyUtil = secureDbKeyUtil;
    this.keySpecProvider = keySpecProvider;
  }

  public static KeyGeneratorProvider create(SecureDbKeyUtil secureDbKeyUtil,
      yo.a<KeyGenParameterSpec> keySpecProvider) {
    return new KeyGeneratorProvider(secureDbKeyUtil, keySpecProvider);
  }

  public static KeyGenerator newInstance(SecureDbKeyUtil instance,
      KeyGenParameterSpec keySpec) {
    return mn.j.f(instance.createHmacKeyGenerator(keySpec));
  }

  @Override public KeyGenerator get() {
    return newInstance(secureDbKeyUtil, keySpecProvider.get());
  }
}
