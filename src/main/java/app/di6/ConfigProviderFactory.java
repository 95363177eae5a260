package app.di6;

import app.core.ConfigProvider;

/**
 * Supplies the ConfigProvider returned by AppModule2.getDefaultPolicy. It has no dependency beyond
 * the module.
 */
public final class ConfigProviderFactory implements mn.e<ConfigProvider> {
    private final AppModule2 module;

    public ConfigProviderFactory(AppModule2 module) {
        this.module = module;
    }

    public static ConfigProviderFactory create(AppModule2 module) {
        return new ConfigProviderFactory(module);
    }

    public static ConfigProvider provideConfigProvider(AppModule2 module) {
        return mn.j.f(module.getDefaultPolicy());
    }

    @Override
    public ConfigProvider get() {
        return provideConfigProvider(module);
    }
}
