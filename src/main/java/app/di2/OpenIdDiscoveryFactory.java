/*
 * Produces an AuthorizationServiceConfiguration from an issuer Uri and a discovery Uri through the
 * AppModule's provideAuthRequestConfigLocal. Each get() reads both providers, and the result is
 * checked for null.
 */
package app.di2;

import android.net.Uri;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import net.openid.appauth.AuthorizationServiceConfiguration;

public final class OpenIdDiscoveryFactory implements Factory<AuthorizationServiceConfiguration> {
  private final AppModule component;

  private final Provider<Uri> issuerUriProvider;

  private final Provider<Uri> discoveryUriProvider;

  /**
   * The order is issuer, then discovery. Both are Provider<Uri>, so the compiler cannot catch a
   * swap.
   */
  public OpenIdDiscoveryFactory(AppModule component, Provider<Uri> issuerUriProvider,
      Provider<Uri> discoveryUriProvider) {
    this.component = component;
    this.issuerUriProvider = issuerUriProvider;
    this.discoveryUriProvider = discoveryUriProvider;
  }

  @Override
  public AuthorizationServiceConfiguration get() {
    return provideDiscoveryConfiguration(component, issuerUriProvider.get(), discoveryUriProvider.get());
  }

  public static OpenIdDiscoveryFactory create(AppModule component,
      Provider<Uri> issuerUriProvider, Provider<Uri> discoveryUriProvider) {
    return new OpenIdDiscoveryFactory(component, issuerUriProvider, discoveryUriProvider);
  }

  public static AuthorizationServiceConfiguration provideDiscoveryConfiguration(AppModule instance,
      Uri issuerUri, Uri discoveryUri) {
    // OpenIdConfigurationFactory and OpenIdServiceFactory have the same shape. This one calls
    // provideAuthRequestConfigLocal, and a null result throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthRequestConfigLocal(issuerUri, discoveryUri));
  }
}
