/*
 * Supplies a WebView from AppModule.provideWebView with a Context fetched on each get().
 */
package app.di2;

import android.content.Context;
import android.webkit.WebView;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideWebViewFactory implements Factory<WebView> {
  private final AppModule module;

  private final Provider<Context> provider;

  public ProvideWebViewFactory(AppModule module, Provider<Context> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvideWebViewFactory create(AppModule module, Provider<Context> provider) {
    return new ProvideWebViewFactory(module, provider);
  }

  public static WebView proxyProvideWebView(AppModule instance, Context context) {
    // A null WebView throws NullPointerException. Nothing is cached, so each get() yields whatever
    // provideWebView returns for that call.
    return Preconditions.checkNotNullFromProvides(instance.provideWebView(context));
  }

  @Override
  public WebView get() {
    return proxyProvideWebView(module, provider.get());
  }
}
