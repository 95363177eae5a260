/*
 * Dagger factory that builds a KeyStoreManager from seven injected dependencies. get() asks each
 * provider for a value and passes all seven, in constructor order, to provideCryptoStore, which
 * calls the KeyStoreManager constructor. Nothing is cached here, so every get() queries the
 * providers again and returns a new KeyStoreManager. provideCryptoStore is static, so a caller can
 * also build the manager from plain values without any providers.
 */
package app.storage;

import java.security.KeyStore;

import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;

import app.logging.CrashLogger;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CryptoStoreFactory implements Factory<KeyStoreManager> {
    private final Provider<KeyStore> keyStoreProvider;

    private final Provider<KeyGenerator> keyGeneratorProvider;

    private final Provider<Mac> macProvider;

    private final Provider<String> passwordProvider;

    private final Provider<SecretKeyFactory> factoryProvider;

    private final Provider<KeyStoreManager.Base64Encoder> optionsProvider;

    private final Provider<CrashLogger> settingsProvider;

    /**
     * Only stores the providers; none of them is called until get().
     */
    public CryptoStoreFactory(Provider<KeyStore> keyStoreProvider, Provider<KeyGenerator> keyGeneratorProvider, Provider<Mac> macProvider, Provider<String> passwordProvider, Provider<SecretKeyFactory> factoryProvider, Provider<KeyStoreManager.Base64Encoder> optionsProvider, Provider<CrashLogger> settingsProvider) {
        this.keyStoreProvider = keyStoreProvider;
        this.keyGeneratorProvider = keyGeneratorProvider;
        this.macProvider = macProvider;
        this.passwordProvider = passwordProvider;
        this.factoryProvider = factoryProvider;
        this.optionsProvider = optionsProvider;
        this.settingsProvider = settingsProvider;
    }

    public static CryptoStoreFactory create(Provider<KeyStore> keyStoreProvider, Provider<KeyGenerator> keyGeneratorProvider, Provider<Mac> macProvider, Provider<String> passwordProvider, Provider<SecretKeyFactory> factoryProvider, Provider<KeyStoreManager.Base64Encoder> optionsProvider, Provider<CrashLogger> settingsProvider) {
        return new CryptoStoreFactory(keyStoreProvider, keyGeneratorProvider, macProvider, passwordProvider, factoryProvider, optionsProvider, settingsProvider);
    }

    public static KeyStoreManager provideCryptoStore(KeyStore store, KeyGenerator keyGenerator, Mac mac, String str, SecretKeyFactory secretKeyFactory, KeyStoreManager.Base64Encoder base64Encoder, CrashLogger crashLogger) {
        return new KeyStoreManager(store, keyGenerator, mac, str, secretKeyFactory, base64Encoder, crashLogger);
    }

    @Override
    public KeyStoreManager get() {
        // The providers are called from left to right, so side effects of getting a value happen
        // in this order. If any provider throws, construction stops before a KeyStoreManager
        // exists.
        return provideCryptoStore(keyStoreProvider.get(), keyGeneratorProvider.get(), macProvider.get(), passwordProvider.get(), factoryProvider.get(), optionsProvider.get(), settingsProvider.get());
    }
}
