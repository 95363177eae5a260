/*
 * Supplies a FingerprintKeyManager that the module's createKeyCipher assembles from three JCA
 * objects: a KeyStore, a KeyGenerator and a Cipher. Each get() resolves all three providers and
 * passes their values, in the same order, to the static provide method, whose null check rejects a
 * null result. The factory keeps no key material or objects between calls.
 */
package app.di6;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

import security.FingerprintKeyManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FingerprintKeyManagerFactory implements Factory<FingerprintKeyManager> {
	private final AppModule2 module;

	private final Provider<KeyStore> keyStoreProvider;

	private final Provider<KeyGenerator> keyGeneratorProvider;

	private final Provider<Cipher> cipherProvider;

	public FingerprintKeyManagerFactory(AppModule2 module, Provider<KeyStore> keyStoreProvider,
	                                    Provider<KeyGenerator> keyGeneratorProvider,
	                                    Provider<Cipher> cipherProvider) {
		this.module = module;
		this.keyStoreProvider = keyStoreProvider;
		this.keyGeneratorProvider = keyGeneratorProvider;
		this.cipherProvider = cipherProvider;
	}

	public static FingerprintKeyManagerFactory create(AppModule2 module,
	                                                  Provider<KeyStore> keyStoreProvider,
	                                                  Provider<KeyGenerator> keyGeneratorProvider,
	                                                  Provider<Cipher> cipherProvider) {
		return new FingerprintKeyManagerFactory(module, keyStoreProvider, keyGeneratorProvider,
				cipherProvider);
	}

	public static FingerprintKeyManager provideFingerprintKeyManager(AppModule2 instance,
	                                                                 KeyStore keyStore,
	                                                                 KeyGenerator keyGenerator,
	                                                                 Cipher cipher) {
		// A null from createKeyCipher becomes a NullPointerException.
		return Preconditions.checkNotNullFromProvides(instance.createKeyCipher(keyStore, keyGenerator, cipher));
	}

	@Override
	public FingerprintKeyManager get() {
		// Java evaluates arguments left to right, so the providers run in that order. A failing
		// KeyStore provider stops the call before the KeyGenerator or Cipher provider runs.
		return provideFingerprintKeyManager(module, keyStoreProvider.get(), keyGeneratorProvider.get(),
				cipherProvider.get());
	}
}
