/*
 * Turns an AuthEndpointProvider into a Uri through the AppModule's provideLoginUri.
 */
package app.di2;

import android.net.Uri;

import app.account.AuthEndpointProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UriFactory implements Factory<Uri> {
  private final AppModule component;

  private final Provider<AuthEndpointProvider> endpointProvider;

  public UriFactory(AppModule component,
      Provider<AuthEndpointProvider> endpointProvider) {
    this.component = component;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public Uri get() {
    // Fetches the endpoint provider's value on each call, then asks the module.
    return provideUri(component, endpointProvider.get());
  }

  public static UriFactory create(AppModule component,
      Provider<AuthEndpointProvider> endpointProvider) {
    return new UriFactory(component, endpointProvider);
  }

  public static Uri provideUri(AppModule instance, AuthEndpointProvider endpoint) {
    // Has the same shape as ProviderUriFactory, which calls provideSsoUri instead. A null Uri
    // throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideLoginUri(endpoint));
  }
}
