/*
 * Supplies Android's ConnectivityManager by passing a Context to
 * AppModule2.provideConnectivityManager. get resolves the Context on every call and goes through
 * the static provideConnectivityManager, which generated code can also call directly.
 */
package app.di2;

import android.content.Context;

import android.net.ConnectivityManager;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final AppModule2 appModule2;

  private final Provider<Context> contextProvider;

  public ConnectivityManagerFactory(AppModule2 appModule2, Provider<Context> contextProvider) {
    this.appModule2 = appModule2;
    this.contextProvider = contextProvider;
  }

  public static ConnectivityManagerFactory create(AppModule2 appModule2,
      Provider<Context> contextProvider) {
    return new ConnectivityManagerFactory(appModule2, contextProvider);
  }

  public static ConnectivityManager provideConnectivityManager(AppModule2 appModule2,
      Context context) {
    // checkNotNullFromProvides turns a null result from the module into an immediate
    // NullPointerException, so dependents never receive a null ConnectivityManager.
    return Preconditions.checkNotNullFromProvides(appModule2.provideConnectivityManager(context));
  }

  @Override
  public ConnectivityManager get() {
    return provideConnectivityManager(appModule2, contextProvider.get());
  }
}
