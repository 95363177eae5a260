/*
 * Produces an AuthorizationServiceConfiguration by passing a redirect Uri and an endpoint Uri to
 * the AppModule's provideAuthRequestConfigDefault, and checks the result for null.
 */
package app.di2;

import android.net.Uri;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import net.openid.appauth.AuthorizationServiceConfiguration;

public final class OpenIdServiceFactory implements Factory<AuthorizationServiceConfiguration> {
  private final AppModule component;

  private final Provider<Uri> redirectUriProvider;

  /**
   * The second argument to provideAuthRequestConfigDefault; the redirect Uri goes first.
   */
  private final Provider<Uri> endpointProvider;

  public OpenIdServiceFactory(AppModule component, Provider<Uri> redirectUriProvider,
      Provider<Uri> endpointProvider) {
    this.component = component;
    this.redirectUriProvider = redirectUriProvider;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public AuthorizationServiceConfiguration get() {
    // The providers are read left to right on every call, the redirect Uri before the endpoint
    // Uri.
    return provideServiceConfiguration(component, redirectUriProvider.get(), endpointProvider.get());
  }

  public static OpenIdServiceFactory create(AppModule component,
      Provider<Uri> redirectUriProvider, Provider<Uri> endpointProvider) {
    return new OpenIdServiceFactory(component, redirectUriProvider, endpointProvider);
  }

  public static AuthorizationServiceConfiguration provideServiceConfiguration(AppModule instance,
      Uri redirectUri, Uri endpointUri) {
    // A null configuration throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthRequestConfigDefault(redirectUri, endpointUri));
  }
}
