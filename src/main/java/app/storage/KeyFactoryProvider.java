package app.storage;

import javax.crypto.SecretKeyFactory;

public final class KeyFactoryProvider implements mn.e<SecretKeyFactory> {
    private final DatabaseModule module;

    public KeyFactoryProvider(DatabaseModule module) {
        this.module = module;
    }

    public static KeyFactoryProvider create(DatabaseModule module) {
        return new KeyFactoryProvider(module);
    }

    /**
     * Creation of the SecretKeyFactory is left to the module on every call, so no instance is
     * shared between calls here.
     */
    public static SecretKeyFactory provideKeyFactory(DatabaseModule module) {
        return mn.j.f(module.createKeyFactory());
    }

    @Override
    public SecretKeyFactory get() {
        return provideKeyFactory(module);
    }
}
