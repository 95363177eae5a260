package app.di2;

import android.net.Uri;

/**
 * Another h_2 source, built by provideAuthRequestConfigLocal from an issuer URI and a discovery
 * URI.
 */
public final class OpenIdDiscoveryFactory implements mn.e<net.openid.appauth.h_2> {
  private final AppModule component;

  private final yo.a<Uri> issuerUriProvider;

  private final yo.a<Uri> discoveryUriProvider;

  /**
   * Both providers are Uri, so swapping them still compiles; the issuer must come first and the
   * discovery URI second.
   */
  public OpenIdDiscoveryFactory(AppModule component, yo.a<Uri> issuerUriProvider,
      yo.a<Uri> discoveryUriProvider) {
    this.component = component;
    this.issuerUriProvider = issuerUriProvider;
    this.discoveryUriProvider = discoveryUriProvider;
  }

  @Override
  public net.openid.appauth.h_2 get() {
    return provideDiscoveryConfiguration(component, issuerUriProvider.get(), discoveryUriProvider.get());
  }

  public static OpenIdDiscoveryFactory create(AppModule component,
      yo.a<Uri> issuerUriProvider, yo.a<Uri> discoveryUriProvider) {
    return new OpenIdDiscoveryFactory(component, issuerUriProvider, discoveryUriProvider);
  }

  public static net.openid.appauth.h_2 provideDiscoveryConfiguration(AppModule instance,
      Uri issuerUri, Uri discoveryUri) {
    // The argument order mirrors the constructor: issuer, then discovery.
    return mn.j.f(instance.provideAuthRequestConfigLocal(issuerUri, discoveryUri));
  }
}
