/*
 * Dagger factory for the SQLCipher SupportFactory. get() takes a String and a SQLiteDatabaseHook
 * from their providers and hands them to the held DatabaseModule's createSupportFactory.
 */
package app.storage;

import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SupportFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SqlCipherFactory implements Factory<SupportFactory> {
    private final DatabaseModule module;
    private final Provider<String> nameProvider;
    private final Provider<SQLiteDatabaseHook> hookProvider;

    /**
     * Keeps the module and both providers; nothing is resolved until get().
     */
    public SqlCipherFactory(DatabaseModule module, Provider<String> nameProvider, Provider<SQLiteDatabaseHook> hookProvider) {
        this.module = module;
        this.nameProvider = nameProvider;
        this.hookProvider = hookProvider;
    }

    public static SqlCipherFactory create(DatabaseModule module, Provider<String> nameProvider, Provider<SQLiteDatabaseHook> hookProvider) {
        return new SqlCipherFactory(module, nameProvider, hookProvider);
    }

    public static SupportFactory provideSupportFactory(DatabaseModule module, String str, SQLiteDatabaseHook hook) {
        // If the module returns a null SupportFactory, checkNotNullFromProvides turns it into a
        // NullPointerException here.
        return Preconditions.checkNotNullFromProvides(module.createSupportFactory(str, hook));
    }

    @Override
    public SupportFactory get() {
        // nameProvider is queried before hookProvider, and both are queried again on every call.
        return provideSupportFactory(module, nameProvider.get(), hookProvider.get());
    }
}
