/*
 * Supplies a String that AppModule2.getPushAppName produces from Resources. get() resolves
 * Resources on each call and passes it to the static provideStringResource. A null name throws
 * NullPointerException through checkNotNullFromProvides, so callers never get a null String from
 * this factory.
 */
package app.di6;

import android.content.res.Resources;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StringResourceFactory implements Factory<String> {
    private final AppModule2 module;

    private final Provider<Resources> provider;

    public StringResourceFactory(AppModule2 module, Provider<Resources> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static StringResourceFactory create(AppModule2 module, Provider<Resources> provider) {
        return new StringResourceFactory(module, provider);
    }

    public static String provideStringResource(AppModule2 module, Resources resources) {
        return Preconditions.checkNotNullFromProvides(module.getPushAppName(resources));
    }

    @Override
    public String get() {
        return provideStringResource(module, provider.get());
    }
}
