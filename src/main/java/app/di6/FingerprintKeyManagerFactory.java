package app.di6;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

import security.FingerprintKeyManager;

/**
 * Assembles FingerprintKeyManager from a KeyStore, a KeyGenerator and a Cipher, each drawn from
 * its own provider.
 */
public final class FingerprintKeyManagerFactory implements mn.e<FingerprintKeyManager> {
	private final AppModule2 module;

	private final yo.a<KeyStore> keyStoreProvider;

	private final yo.a<KeyGenerator> keyGeneratorProvider;

	private final yo.a<Cipher> cipherProvider;

	public FingerprintKeyManagerFactory(AppModule2 module, yo.a<KeyStore> keyStoreProvider,
	                                    yo.a<KeyGenerator> keyGeneratorProvider,
	                                    yo.a<Cipher> cipherProvider) {
		this.module = module;
		this.keyStoreProvider = keyStoreProvider;
		this.keyGeneratorProvider = keyGeneratorProvider;
		this.cipherProvider = cipherProvider;
	}

	public static FingerprintKeyManagerFactory create(AppModule2 module,
	                                                  yo.a<KeyStore> keyStoreProvider,
	                                                  yo.a<KeyGenerator> keyGeneratorProvider,
	                                                  yo.a<Cipher> cipherProvider) {
		return new FingerprintKeyManagerFactory(module, keyStoreProvider, keyGeneratorProvider,
				cipherProvider);
	}

	public static FingerprintKeyManager provideFingerprintKeyManager(AppModule2 instance,
	                                                                 KeyStore keyStore,
	                                                                 KeyGenerator keyGenerator,
	                                                                 Cipher cipher) {
		return mn.j.f(instance.createKeyCipher(keyStore, keyGenerator, cipher));
	}

	@Override
	public FingerprintKeyManager get() {
		// Arguments resolve left to right: key store, then key generator, then cipher. Every get()
		// asks each provider again and calls createKeyCipher once more, so this class reuses
		// nothing.
		return provideFingerprintKeyManager(module, keyStoreProvider.get(), keyGeneratorProvider.get(),
				cipherProvider.get());
	}
}
