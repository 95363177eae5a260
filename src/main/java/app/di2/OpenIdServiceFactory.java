package app.di2;

import android.net.Uri;

/**
 * The third h_2 factory, using provideAuthRequestConfigDefault. The three differ only in the
 * module method and the URIs they pass.
 */
public final class OpenIdServiceFactory implements mn.e<net.openid.appauth.h_2> {
  private final AppModule component;

  private final yo.a<Uri> redirectUriProvider;

  private final yo.a<Uri> endpointProvider;

  /**
   * Both URIs share a type, so position decides meaning: the redirect comes first, the endpoint
   * second.
   */
  public OpenIdServiceFactory(AppModule component, yo.a<Uri> redirectUriProvider,
      yo.a<Uri> endpointProvider) {
    this.component = component;
    this.redirectUriProvider = redirectUriProvider;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public net.openid.appauth.h_2 get() {
    return provideServiceConfiguration(component, redirectUriProvider.get(), endpointProvider.get());
  }

  public static OpenIdServiceFactory create(AppModule component,
      yo.a<Uri> redirectUriProvider, yo.a<Uri> endpointProvider) {
    return new OpenIdServiceFactory(component, redirectUriProvider, endpointProvider);
  }

  /**
   * Keep this order in line with provideAuthRequestConfigDefault.
   */
  public static net.openid.appauth.h_2 provideServiceConfiguration(AppModule instance,
      Uri redirectUri, Uri endpointUri) {
    return mn.j.f(instance.provideAuthRequestConfigDefault(redirectUri, endpointUri));
  }
}
