package app.di2;

import android.net.Uri;

import app.account.AuthEndpointProvider;

/**
 * A Uri from the module's provideLoginUri. ProviderUriFactory has the same shape but calls
 * provideSsoUri, so keep the two apart when wiring.
 */
public final class UriFactory implements mn.e<Uri> {
  private final AppModule component;

  private final yo.a<AuthEndpointProvider> endpointProvider;

  public UriFactory(AppModule component,
      yo.a<AuthEndpointProvider> endpointProvider) {
    this.component = component;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public Uri get() {
    return provideUri(component, endpointProvider.get());
  }

  public static UriFactory create(AppModule component,
      yo.a<AuthEndpointProvider> endpointProvider) {
    return new UriFactory(component, endpointProvider);
  }

  /**
   * The endpoint is the only input besides the module.
   */
  public static Uri provideUri(AppModule instance, AuthEndpointProvider endpoint) {
    return mn.j.f(instance.provideLoginUri(endpoint));
  }
}
