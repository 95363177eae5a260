/*
 * Sits in the middle of the policy chain, since its input LinksComponent is the type that
 * RestrictionsRepositoryFactory builds. get() resolves the LinksComponent and calls
 * getRestrictionsPolicy through the static provideProfile. A null policy throws
 * NullPointerException there, and no result is stored, so repeated get() calls repeat the module
 * call.
 */
package app.di6;

import app.links.CollectionBlockSource;
import app.links.LinksComponent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the CollectionBlockSource that AppModule2.getRestrictionsPolicy derives from a
 * LinksComponent. ConfigurationFactory takes this type to build CollectionBlockStatus.
 */
public final class ProfileFactory implements Factory<CollectionBlockSource> {
    private final AppModule2 module;

    private final Provider<LinksComponent> provider;

    public ProfileFactory(AppModule2 module, Provider<LinksComponent> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static ProfileFactory create(AppModule2 module, Provider<LinksComponent> provider) {
        return new ProfileFactory(module, provider);
    }

    public static CollectionBlockSource provideProfile(AppModule2 module, LinksComponent restrictionsRepository) {
        return Preconditions.checkNotNullFromProvides(module.getRestrictionsPolicy(restrictionsRepository));
    }

    @Override
    public CollectionBlockSource get() {
        return provideProfile(module, provider.get());
    }
}
