/*
 * Supplies a KeyGenerator configured from a KeyGenParameterSpec. Each get() first pulls a spec
 * from keySpecProvider, then passes it to SecureDbKeyUtil.createHmacKeyGenerator; neither step is
 * cached here. A null generator raises NullPointerException. DaggerStorage also calls newInstance
 * directly, together with KeySpecFactory.newInstance, to build the generator for getCryptoStore.
 */
package app.storage;

import android.security.keystore.KeyGenParameterSpec;

import javax.crypto.KeyGenerator;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class KeyGeneratorProvider implements Factory<KeyGenerator> {
  private final SecureDbKeyUtil secureDbKeyUtil;

  private final Provider<KeyGenParameterSpec> keySpecProvider;

  public KeyGeneratorProvider(SecureDbKeyUtil secureDbKeyUtil,
      Provider<KeyGenParameterSpec> keySpecProvider) {
    this.secureDbKeyUtil = secureDbKeyUtil;
    this.keySpecProvider = keySpecProvider;
  }

  public static KeyGeneratorProvider create(SecureDbKeyUtil secureDbKeyUtil,
      Provider<KeyGenParameterSpec> keySpecProvider) {
    return new KeyGeneratorProvider(secureDbKeyUtil, keySpecProvider);
  }

  public static KeyGenerator newInstance(SecureDbKeyUtil instance,
      KeyGenParameterSpec keySpec) {
    return Preconditions.checkNotNullFromProvides(instance.createHmacKeyGenerator(keySpec));
  }

  @Override public KeyGenerator get() {
    return newInstance(secureDbKeyUtil, keySpecProvider.get());
  }
}
