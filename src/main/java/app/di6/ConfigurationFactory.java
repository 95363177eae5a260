/*
 * Ends a chain within this package: RestrictionsRepositoryFactory builds a LinksComponent,
 * ProfileFactory turns it into a CollectionBlockSource, and this class turns that into a
 * CollectionBlockStatus. Each step stores only its module and providers. When those providers are
 * these factories, one get() here runs the whole chain again.
 */
package app.di6;

import app.links.CollectionBlockSource;
import app.privacy.CollectionBlockStatus;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the CollectionBlockStatus that AppModule2.createCollectionPolicy derives from a
 * CollectionBlockSource. Every get() resolves the policy first, then asks the module.
 */
public final class ConfigurationFactory implements Factory<CollectionBlockStatus> {
    private final AppModule2 module;

    private final Provider<CollectionBlockSource> provider;

    public ConfigurationFactory(AppModule2 module, Provider<CollectionBlockSource> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ConfigurationFactory create(AppModule2 module, Provider<CollectionBlockSource> provider) {
        return new ConfigurationFactory(module, provider);
    }

    public static CollectionBlockStatus provideConfiguration(AppModule2 module,
            CollectionBlockSource config) {
        // A null from createCollectionPolicy throws NullPointerException here instead of reaching
        // the caller.
        return Preconditions.checkNotNullFromProvides(module.createCollectionPolicy(config));
    }

    @Override
    public CollectionBlockStatus get() {
        return provideConfiguration(module, provider.get());
    }
}
