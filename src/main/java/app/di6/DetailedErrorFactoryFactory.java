/*
 * A Dagger factory that makes a DetailedErrorFactory. get() pulls a LinksComponent from its
 * provider and passes it, with the module, to the static provide method. Callers that already hold
 * both values can also call that method directly.
 */
package app.di6;

import app.core.DetailedErrorFactory;
import app.links.LinksComponent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the DetailedErrorFactory that AppModule2.getPolicyConfig derives from a LinksComponent.
 * Each get() resolves the links component first, then asks the module.
 */
public final class DetailedErrorFactoryFactory implements Factory<DetailedErrorFactory> {
    private final AppModule2 module;

    /**
     * This provider is called on every get(), not at construction, so each result uses whatever
     * LinksComponent it supplies at that moment.
     */
    private final Provider<LinksComponent> provider;

    public DetailedErrorFactoryFactory(AppModule2 module, Provider<LinksComponent> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static DetailedErrorFactoryFactory create(AppModule2 module, Provider<LinksComponent> provider) {
        return new DetailedErrorFactoryFactory(module, provider);
    }

    public static DetailedErrorFactory provideDetailedErrorFactory(AppModule2 module, LinksComponent linksComponent) {
        // checkNotNullFromProvides throws a NullPointerException if getPolicyConfig returns null,
        // so a null never reaches an injection site.
        return Preconditions.checkNotNullFromProvides(module.getPolicyConfig(linksComponent));
    }

    @Override
    public DetailedErrorFactory get() {
        return provideDetailedErrorFactory(module, provider.get());
    }
}
