package app.di6;

import android.content.res.Resources;

/**
 * Supplies the String returned by AppModule2.getPushAppName for the injected Resources. The bound
 * type is a plain String.
 */
public final class StringResourceFactory implements mn.e<String> {
    private final AppModule2 module;

    private final yo.a<Resources> provider;

    public StringResourceFactory(AppModule2 module, yo.a<Resources> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static StringResourceFactory create(AppModule2 module, yo.a<Resources> provider) {
        return new StringResourceFactory(module, provider);
    }

    public static String provideStringResource(AppModule2 module, Resources resources) {
        return mn.j.f(module.getPushAppName(resources));
    }

    @Override
    public String get() {
        return provideStringResource(module, provider.get());
    }
}
