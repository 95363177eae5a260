/*
 * Supplies a WebView that AppModule2.createWebView builds from a Context. Each get() resolves the
 * Context and calls the module again, so whether callers share a WebView depends on the module or
 * on scoping outside this class. A null view throws NullPointerException.
 */
package app.di6;

import android.content.Context;

import com.zennetec.sdk.mam.ui.views.WebView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class WebViewFactory implements Factory<WebView> {
    private final AppModule2 module;

    private final Provider<Context> provider;

    public WebViewFactory(AppModule2 module, Provider<Context> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static WebViewFactory create(AppModule2 module, Provider<Context> provider) {
        return new WebViewFactory(module, provider);
    }

    public static WebView provideWebView(AppModule2 module, Context context) {
        return Preconditions.checkNotNullFromProvides(module.createWebView(context));
    }

    @Override
    public WebView get() {
        return provideWebView(module, provider.get());
    }
}
