package app.di6;

import app.links.RestrictionsPolicy;
import app.privacy.CollectionBlockStatus;

/**
 * Supplies the CollectionBlockStatus that AppModule2.createCollectionPolicy derives from a
 * RestrictionsPolicy. Every get() resolves the policy first, then asks the module.
 */
public final class ConfigurationFactory implements mn.e<CollectionBlockStatus> {
    private final AppModule2 module;

    private final yo.a<RestrictionsPolicy> provider;

    public ConfigurationFactory(AppModule2 module, yo.a<RestrictionsPolicy> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ConfigurationFactory create(AppModule2 module, yo.a<RestrictionsPolicy> provider) {
        return new ConfigurationFactory(module, provider);
    }

    public static CollectionBlockStatus provideConfiguration(AppModule2 module,
            RestrictionsPolicy config) {
        return mn.j.f(module.createCollectionPolicy(config));
    }

    @Override
    public CollectionBlockStatus get() {
        return provideConfiguration(module, provider.get());
    }
}
