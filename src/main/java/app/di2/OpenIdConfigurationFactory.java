package app.di2;

import android.net.Uri;

/**
 * Produces net.openid.appauth.h_2 through provideAuthRequestConfig from two URIs.
 */
public final class OpenIdConfigurationFactory implements mn.e<net.openid.appauth.h_2> {
  private final AppModule component;

  private final yo.a<Uri> redirectUriProvider;

  private final yo.a<Uri> logoutUriProvider;

  /**
   * Both providers yield Uri, so the compiler cannot catch a swap; redirect comes first, logout
   * second.
   */
  public OpenIdConfigurationFactory(AppModule component,
      yo.a<Uri> redirectUriProvider, yo.a<Uri> logoutUriProvider) {
    this.component = component;
    this.redirectUriProvider = redirectUriProvider;
    this.logoutUriProvider = logoutUriProvider;
  }

  @Override
  public net.openid.appauth.h_2 get() {
    return provideAuthConfiguration(component, redirectUriProvider.get(), logoutUriProvider.get());
  }

  public static OpenIdConfigurationFactory create(AppModule component,
      yo.a<Uri> redirectUriProvider, yo.a<Uri> logoutUriProvider) {
    return new OpenIdConfigurationFactory(component, redirectUriProvider, logoutUriProvider);
  }

  /**
   * Passes redirectUri and then logoutUri, in the same order the constructor takes them.
   */
  public static net.openid.appauth.h_2 provideAuthConfiguration(AppModule instance, Uri redirectUri,
      Uri logoutUri) {
    return mn.j.f(instance.provideAuthRequestConfig(redirectUri, logoutUri));
  }
}
