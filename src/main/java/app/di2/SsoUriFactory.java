/*
 * Supplies a Uri from AppModule.provideSsoUri, which calls
 * AuthEndpointProvider.buildReauthUri(true); the login URI comes from the same call with false.
 * get resolves the endpoint provider on every call, so the URI is rebuilt each time.
 */
package app.di2;

import android.net.Uri;

import app.account.AuthEndpointProvider;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SsoUriFactory implements Factory<Uri> {
  private final AppModule appModule;

  private final Provider<AuthEndpointProvider> authEndpointProviderProvider;

  public SsoUriFactory(AppModule appModule,
      Provider<AuthEndpointProvider> authEndpointProviderProvider) {
    this.appModule = appModule;
    this.authEndpointProviderProvider = authEndpointProviderProvider;
  }

  public static SsoUriFactory create(AppModule appModule,
      Provider<AuthEndpointProvider> authEndpointProviderProvider) {
    return new SsoUriFactory(appModule, authEndpointProviderProvider);
  }

  public static Uri provideSsoUri(AppModule appModule, AuthEndpointProvider endpointProvider) {
    // A null URI from the endpoint provider throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(appModule.provideSsoUri(endpointProvider));
  }

  @Override
  public Uri get() {
    return provideSsoUri(appModule, authEndpointProviderProvider.get());
  }
}
