package app.di6;

import app.links.RestrictionsPolicy;
import app.links.RestrictionsRepository;

/**
 * Supplies the RestrictionsPolicy that AppModule2.getRestrictionsPolicy derives from a
 * RestrictionsRepository. ConfigurationFactory takes this type to build CollectionBlockStatus.
 */
public final class ProfileFactory implements mn.e<RestrictionsPolicy> {
    private final AppModule2 module;

    private final yo.a<RestrictionsRepository> provider;

    public ProfileFactory(AppModule2 module, yo.a<RestrictionsRepository> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProfileFactory create(AppModule2 module, yo.a<RestrictionsRepository> provider) {
        return new ProfileFactory(module, provider);
    }

    public static RestrictionsPolicy provideProfile(AppModule2 module, RestrictionsRepository restrictionsRepository) {
        return mn.j.f(module.getRestrictionsPolicy(restrictionsRepository));
    }

    @Override
    public RestrictionsPolicy get() {
        return provideProfile(module, provider.get());
    }
}
