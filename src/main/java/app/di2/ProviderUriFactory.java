package app.di2;

import android.net.Uri;

import app.account.AuthEndpointProvider;

/**
 * A Uri from provideSsoUri. It is shaped like UriFactory, which calls provideLoginUri instead.
 */
public final class ProviderUriFactory implements mn.e<Uri> {
  private final AppModule component;

  private final yo.a<AuthEndpointProvider> endpointProvider;

  public ProviderUriFactory(AppModule component,
      yo.a<AuthEndpointProvider> endpointProvider) {
    this.component = component;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public Uri get() {
    return provideUri(component, endpointProvider.get());
  }

  public static ProviderUriFactory create(AppModule component,
      yo.a<AuthEndpointProvider> endpointProvider) {
    return new ProviderUriFactory(component, endpointProvider);
  }

  public static Uri provideUri(AppModule instance, AuthEndpointProvider endpoint) {
    return mn.j.f(instance.provideSsoUri(endpoint));
  }
}
