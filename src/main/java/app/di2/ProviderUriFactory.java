/*
 * Turns an AuthEndpointProvider into a Uri through the AppModule's provideSsoUri.
 */
package app.di2;

import android.net.Uri;

import app.account.AuthEndpointProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProviderUriFactory implements Factory<Uri> {
  private final AppModule component;

  private final Provider<AuthEndpointProvider> endpointProvider;

  public ProviderUriFactory(AppModule component,
      Provider<AuthEndpointProvider> endpointProvider) {
    this.component = component;
    this.endpointProvider = endpointProvider;
  }

  @Override
  public Uri get() {
    // Reads the AuthEndpointProvider again on each call, then asks the module.
    return provideUri(component, endpointProvider.get());
  }

  public static ProviderUriFactory create(AppModule component,
      Provider<AuthEndpointProvider> endpointProvider) {
    return new ProviderUriFactory(component, endpointProvider);
  }

  public static Uri provideUri(AppModule instance, AuthEndpointProvider endpoint) {
    // UriFactory takes the same inputs but calls provideLoginUri. Both return a Uri, so the
    // factory chosen decides which module method builds it. A null Uri throws
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSsoUri(endpoint));
  }
}
