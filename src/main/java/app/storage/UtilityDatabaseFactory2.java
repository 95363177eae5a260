package app.storage;

import android.content.Context;

import com.zennetec.storage.UtilityDatabase;

import net.sqlcipher.database.SupportFactory;

public final class UtilityDatabaseFactory2 implements mn.e<UtilityDatabase> {
    private final DatabaseModule module;
    private final yo.a<Context> contextProvider;
    private final yo.a<SupportFactory> factoryProvider;

    public UtilityDatabaseFactory2(DatabaseModule module, yo.a<Context> contextProvider, yo.a<SupportFactory> factoryProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.factoryProvider = factoryProvider;
    }

    public static UtilityDatabaseFactory2 create(DatabaseModule module, yo.a<Context> contextProvider, yo.a<SupportFactory> factoryProvider) {
        return new UtilityDatabaseFactory2(module, contextProvider, factoryProvider);
    }

    /**
     * The module builds the database from the given context and SupportFactory. The parameter name
     * suggests an application context, but nothing here enforces it.
     */
    public static UtilityDatabase provideUtilityDatabase(DatabaseModule module, Context applicationContext, SupportFactory supportFactory) {
        return mn.j.f(module.createDatabase(applicationContext, supportFactory));
    }

    @Override
    public UtilityDatabase get() {
        // Both providers are resolved anew on every call.
        return provideUtilityDatabase(module, contextProvider.get(), factoryProvider.get());
    }
}
