package app.di6;

import android.content.Context;

import com.zennetec.sdk.mam.ui.views.WebView;

/**
 * Supplies a WebView that AppModule2.createWebView creates from the injected Context. Each get()
 * goes through the module again, so this factory shares no instance.
 */
public final class WebViewFactory implements mn.e<WebView> {
    private final AppModule2 module;

    private final yo.a<Context> provider;

    public WebViewFactory(AppModule2 module, yo.a<Context> provider) {
        this.module = module;
        this.provider = provider;
    }

    public static WebViewFactory create(AppModule2 module, yo.a<Context> provider) {
        return new WebViewFactory(module, provider);
    }

    public static WebView provideWebView(AppModule2 module, Context context) {
        return mn.j.f(module.createWebView(context));
    }

    @Override
    public WebView get() {
        return provideWebView(module, provider.get());
    }
}
