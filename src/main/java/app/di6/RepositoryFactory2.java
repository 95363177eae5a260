package app.di6;

import app.core.DetailedErrorFactory;
import app.links.LinksComponent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the DetailedErrorFactory that AppModule2.getPolicyConfig derives from a LinksComponent.
 * Each get() resolves the repository first, then asks the module.
 */
public final class RepositoryFactory2 implements Factory<DetailedErrorFactory> {
    private final AppModule2 module;

    private final Provider<LinksComponent> provider;

    public RepositoryFactory2(AppModule2 module, Provider<LinksComponent> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static RepositoryFactory2 create(AppModule2 module, Provider<LinksComponent> provider) {
        return new RepositoryFactory2(module, provider);
    }

    public static DetailedErrorFactory provideRepository(AppModule2 module, LinksComponent restrictionsRepository) {
        return Preconditions.checkNotNullFromProvides(module.getPolicyConfig(restrictionsRepository));
    }

    @Override
    public DetailedErrorFactory get() {
        return provideRepository(module, provider.get());
    }
}
