package app.storage;

import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SupportFactory;

public final class SqlCipherFactory implements mn.e<SupportFactory> {
    private final DatabaseModule module;
    private final yo.a<String> nameProvider;
    private final yo.a<SQLiteDatabaseHook> hookProvider;

    public SqlCipherFactory(DatabaseModule module, yo.a<String> nameProvider, yo.a<SQLiteDatabaseHook> hookProvider) {
        this.module = module;
        this.nameProvider = nameProvider;
        this.hookProvider = hookProvider;
    }

    public static SqlCipherFactory create(DatabaseModule module, yo.a<String> nameProvider, yo.a<SQLiteDatabaseHook> hookProvider) {
        return new SqlCipherFactory(module, nameProvider, hookProvider);
    }

    /**
     * The name string and the hook both go to the module unchanged. get() resolves each provider
     * once per call, the name before the hook.
     */
    public static SupportFactory provideSupportFactory(DatabaseModule module, String str, SQLiteDatabaseHook hook) {
        return mn.j.f(module.createSupportFactory(str, hook));
    }

    @Override
    public SupportFactory get() {
        return provideSupportFactory(module, nameProvider.get(), hookProvider.get());
    }
}
