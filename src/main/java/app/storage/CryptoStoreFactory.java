package app.storage;

import java.security.KeyStore;

import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;

import app.logging.CrashLogger;

public final class CryptoStoreFactory implements mn.e<KeyStoreManager> {
    private final yo.a<KeyStore> keyStoreProvider;

    private final yo.a<KeyGenerator> keyGeneratorProvider;

    private final yo.a<Mac> macProvider;

    private final yo.a<String> passwordProvider;

    private final yo.a<SecretKeyFactory> factoryProvider;

    /**
     * Despite its name, this field supplies the Base64Encoder.
     */
    private final yo.a<KeyStoreManager.Base64Encoder> optionsProvider;

    /**
     * Despite its name, this field supplies the CrashLogger.
     */
    private final yo.a<CrashLogger> settingsProvider;

    public CryptoStoreFactory(yo.a<KeyStore> keyStoreProvider, yo.a<KeyGenerator> keyGeneratorProvider, yo.a<Mac> macProvider, yo.a<String> passwordProvider, yo.a<SecretKeyFactory> factoryProvider, yo.a<KeyStoreManager.Base64Encoder> optionsProvider, yo.a<CrashLogger> settingsProvider) {
        this.keyStoreProvider = keyStoreProvider;
        this.keyGeneratorProvider = keyGeneratorProvider;
        this.macProvider = macProvider;
        this.passwordProvider = passwordProvider;
        this.factoryProvider = factoryProvider;
        this.optionsProvider = optionsProvider;
        this.settingsProvider = settingsProvider;
    }

    public static CryptoStoreFactory create(yo.a<KeyStore> keyStoreProvider, yo.a<KeyGenerator> keyGeneratorProvider, yo.a<Mac> macProvider, yo.a<String> passwordProvider, yo.a<SecretKeyFactory> factoryProvider, yo.a<KeyStoreManager.Base64Encoder> optionsProvider, yo.a<CrashLogger> settingsProvider) {
        return new CryptoStoreFactory(keyStoreProvider, keyGeneratorProvider, macProvider, passwordProvider, factoryProvider, optionsProvider, settingsProvider);
    }

    /**
     * The seven arguments pass straight through, in this order, to the KeyStoreManager
     * constructor, and a new manager is built on every call.
     */
    public static KeyStoreManager provideCryptoStore(KeyStore store, KeyGenerator keyGenerator, Mac mac, String str, SecretKeyFactory secretKeyFactory, KeyStoreManager.Base64Encoder base64Encoder, CrashLogger crashLogger) {
        return new KeyStoreManager(store, keyGenerator, mac, str, secretKeyFactory, base64Encoder, crashLogger);
    }

    @Override
    public KeyStoreManager get() {
        // Every provider is queried on each get(), in field order, so nothing here keeps a manager
        // or any of its dependencies between calls.
        return provideCryptoStore(keyStoreProvider.get(), keyGeneratorProvider.get(), macProvider.get(), passwordProvider.get(), factoryProvider.get(), optionsProvider.get(), settingsProvider.get());
    }
}
