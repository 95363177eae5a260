/*
 * Dagger factory that supplies the String returned by the held DatabaseModule's
 * getEncodedKeyString on each get().
 */
package app.storage;


import dagger.internal.Factory;
import dagger.internal.Preconditions;
public final class ModuleStringFactory implements Factory<String> {
    private final DatabaseModule module;

    public ModuleStringFactory(DatabaseModule module) {
        this.module = module;
    }

    public static ModuleStringFactory create(DatabaseModule module) {
        return new ModuleStringFactory(module);
    }

    public static String provideString(DatabaseModule module) {
        // checkNotNullFromProvides rejects a null result by throwing a NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.getEncodedKeyString());
    }

    @Override
    public String get() {
        return provideString(module);
    }
}
