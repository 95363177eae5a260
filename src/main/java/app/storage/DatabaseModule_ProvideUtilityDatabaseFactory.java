/*
 * Dagger factory for UtilityDatabase. get() fetches the Context and the SQLCipher SupportFactory
 * from their providers and passes them, with the held DatabaseModule, to provideUtilityDatabase,
 * which delegates to module.createDatabase. The module instance is reused across calls, but the
 * providers are asked again on every get(). Whether each call returns a new database therefore
 * depends on createDatabase.
 */
package app.storage;

import android.content.Context;

import com.zennetec.storage.UtilityDatabase;

import net.sqlcipher.database.SupportFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseModule_ProvideUtilityDatabaseFactory implements Factory<UtilityDatabase> {
    private final DatabaseModule module;
    private final Provider<Context> contextProvider;
    private final Provider<SupportFactory> factoryProvider;

    public DatabaseModule_ProvideUtilityDatabaseFactory(DatabaseModule module, Provider<Context> contextProvider, Provider<SupportFactory> factoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.factoryProvider = factoryProvider;
    }

    public static DatabaseModule_ProvideUtilityDatabaseFactory create(DatabaseModule module, Provider<Context> contextProvider, Provider<SupportFactory> factoryProvider) {
        return new DatabaseModule_ProvideUtilityDatabaseFactory(module, contextProvider, factoryProvider);
    }

    public static UtilityDatabase provideUtilityDatabase(DatabaseModule module, Context applicationContext, SupportFactory supportFactory) {
        // If createDatabase returns null, checkNotNullFromProvides throws a NullPointerException,
        // so this method never hands out a null database.
        return Preconditions.checkNotNullFromProvides(module.createDatabase(applicationContext, supportFactory));
    }

    @Override
    public UtilityDatabase get() {
        return provideUtilityDatabase(module, contextProvider.get(), factoryProvider.get());
    }
}
