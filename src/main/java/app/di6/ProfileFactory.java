package app.di6;

import app.links.RestrictionsPolicy;
import app.links.RestrictionsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the RestrictionsPolicy that AppModule2.getRestrictionsPolicy derives from a
 * RestrictionsRepository. ConfigurationFactory takes this type to build CollectionBlockStatus.
 */
public final class ProfileFactory implements Factory<RestrictionsPolicy> {
    private final AppModule2 module;

    private final Provider<RestrictionsRepository> provider;

    public ProfileFactory(AppModule2 module, Provider<RestrictionsRepository> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProfileFactory create(AppModule2 module, Provider<RestrictionsRepository> provider) {
        return new ProfileFactory(module, provider);
    }

    public static RestrictionsPolicy provideProfile(AppModule2 module, RestrictionsRepository restrictionsRepository) {
        return Preconditions.checkNotNullFromProvides(module.getRestrictionsPolicy(restrictionsRepository));
    }

    @Override
    public RestrictionsPolicy get() {
        return provideProfile(module, provider.get());
    }
}
