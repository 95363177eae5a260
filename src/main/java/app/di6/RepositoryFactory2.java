package app.di6;

import app.core.PolicyConfig;
import app.links.RestrictionsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the PolicyConfig that AppModule2.getPolicyConfig derives from a RestrictionsRepository.
 * Each get() resolves the repository first, then asks the module.
 */
public final class RepositoryFactory2 implements Factory<PolicyConfig> {
    private final AppModule2 module;

    private final Provider<RestrictionsRepository> provider;

    public RepositoryFactory2(AppModule2 module, Provider<RestrictionsRepository> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static RepositoryFactory2 create(AppModule2 module, Provider<RestrictionsRepository> provider) {
        return new RepositoryFactory2(module, provider);
    }

    public static PolicyConfig provideRepository(AppModule2 module, RestrictionsRepository restrictionsRepository) {
        return Preconditions.checkNotNullFromProvides(module.getPolicyConfig(restrictionsRepository));
    }

    @Override
    public PolicyConfig get() {
        return provideRepository(module, provider.get());
    }
}
