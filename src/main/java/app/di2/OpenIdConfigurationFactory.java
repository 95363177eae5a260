/*
 * Builds an AppAuth AuthorizationServiceConfiguration for the graph. Each get() reads two Uri
 * providers and passes both, in field order, to the AppModule through the static
 * provideAuthConfiguration, which then checks the result for null.
 */
package app.di2;

import android.net.Uri;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import net.openid.appauth.AuthorizationServiceConfiguration;

/**
 * Produces AuthorizationServiceConfiguration through provideAuthRequestConfig from two URIs.
 */
public final class OpenIdConfigurationFactory implements Factory<AuthorizationServiceConfiguration> {
  private final AppModule component;

  /**
   * Supplies the first Uri passed to provideAuthRequestConfig.
   */
  private final Provider<Uri> redirectUriProvider;

  /**
   * Supplies the second Uri passed to provideAuthRequestConfig.
   */
  private final Provider<Uri> logoutUriProvider;

  public OpenIdConfigurationFactory(AppModule component,
      Provider<Uri> redirectUriProvider, Provider<Uri> logoutUriProvider) {
    this.component = component;
    this.redirectUriProvider = redirectUriProvider;
    this.logoutUriProvider = logoutUriProvider;
  }

  @Override
  public AuthorizationServiceConfiguration get() {
    // Both providers have the type Provider<Uri>. If they are swapped when the factory is built,
    // the code still compiles, but the module gets the Uris in each other's roles.
    return provideAuthConfiguration(component, redirectUriProvider.get(), logoutUriProvider.get());
  }

  public static OpenIdConfigurationFactory create(AppModule component,
      Provider<Uri> redirectUriProvider, Provider<Uri> logoutUriProvider) {
    return new OpenIdConfigurationFactory(component, redirectUriProvider, logoutUriProvider);
  }

  public static AuthorizationServiceConfiguration provideAuthConfiguration(AppModule instance, Uri redirectUri,
      Uri logoutUri) {
    // A null configuration from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthRequestConfig(redirectUri, logoutUri));
  }
}
