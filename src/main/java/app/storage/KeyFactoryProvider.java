/*
 * Dagger factory whose get() returns the SecretKeyFactory made by the held DatabaseModule's
 * createKeyFactory; it needs no other dependencies.
 */
package app.storage;

import javax.crypto.SecretKeyFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class KeyFactoryProvider implements Factory<SecretKeyFactory> {
    private final DatabaseModule module;

    public KeyFactoryProvider(DatabaseModule module) {
        this.module = module;
    }

    public static KeyFactoryProvider create(DatabaseModule module) {
        return new KeyFactoryProvider(module);
    }

    public static SecretKeyFactory provideKeyFactory(DatabaseModule module) {
        // A null from createKeyFactory becomes a NullPointerException here, so it never reaches
        // the injection site.
        return Preconditions.checkNotNullFromProvides(module.createKeyFactory());
    }

    @Override
    public SecretKeyFactory get() {
        return provideKeyFactory(module);
    }
}
