/*
 * Supplies the ConnectionBuilder binding by passing an OkHttpClient.Builder to
 * AppModule2.provideCallAdapter. get resolves the builder on every call and routes it through the
 * static provideAuthState, which generated code can also call with a builder it already holds.
 */
package app.di2;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;
import net.openid.appauth.connectivity.ConnectionBuilder;
import okhttp3.OkHttpClient;

public final class AuthStateFactory implements Factory<ConnectionBuilder> {
  private final AppModule2 appModule2;

  private final Provider<OkHttpClient.Builder> builderProvider;

  public AuthStateFactory(AppModule2 appModule2,
      Provider<OkHttpClient.Builder> builderProvider) {
    this.appModule2 = appModule2;
    this.builderProvider = builderProvider;
  }

  public static AuthStateFactory create(AppModule2 appModule2,
      Provider<OkHttpClient.Builder> builderProvider) {
    return new AuthStateFactory(appModule2, builderProvider);
  }

  public static ConnectionBuilder provideAuthState(AppModule2 appModule2,
      OkHttpClient.Builder builder) {
    // A null from provideCallAdapter becomes a NullPointerException here, so no null is ever
    // injected.
    return Preconditions.checkNotNullFromProvides(appModule2.provideCallAdapter(builder));
  }

  @Override
  public ConnectionBuilder get() {
    return provideAuthState(appModule2, builderProvider.get());
  }
}
