/*
 * Supplies a ConfigProvider from AppModule2.getDefaultPolicy, which needs no other dependency.
 * get() calls the module every time, and a null result throws NullPointerException through
 * checkNotNullFromProvides. RestrictionsRepositoryFactory takes a ConfigProvider among its inputs.
 */
package app.di6;

import app.core.ConfigProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigProviderFactory implements Factory<ConfigProvider> {
    private final AppModule2 module;

    public ConfigProviderFactory(AppModule2 module) {
        this.module = module;
    }

    public static ConfigProviderFactory create(AppModule2 module) {
        return new ConfigProviderFactory(module);
    }

    public static ConfigProvider provideConfigProvider(AppModule2 module) {
        return Preconditions.checkNotNullFromProvides(module.getDefaultPolicy());
    }

    @Override
    public ConfigProvider get() {
        return provideConfigProvider(module);
    }
}
