package app.di2;

import android.content.Context;
import android.webkit.WebView;

public final class ProvideWebViewFactory implements mn.e<WebView> {
  private final AppModule module;

  private final yo.a<Context> provider;

  public ProvideWebViewFactory(AppModule module, yo.a<Context> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvideWebViewFactory create(AppModule module, yo.a<Context> provider) {
    return new ProvideWebViewFactory(module, provider);
  }

  public static WebView proxyProvideWebView(AppModule instance, Context context) {
    // Delegates to AppModule.provideWebView with the Context from the provider. Each get() asks
    // the module for a WebView again.
    return mn.j.f(instance.provideWebView(context));
  }

  @Override
  public WebView get() {
    return proxyProvideWebView(module, provider.get());
  }
}
