/*
 * Dagger factory for OfflineInterceptor: get() resolves the ClientSession provider on each call
 * and hands the session to provide(). Because provide() is in the same package, it can use the
 * interceptor's package-private constructor.
 */
package app.rest.tracking;

import app.data2.ClientSession;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OfflineInterceptorFactory implements Factory<OfflineInterceptor> {
  private final Provider<ClientSession> settingsProvider;

  public OfflineInterceptorFactory(Provider<ClientSession> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public OfflineInterceptor get() {
    return provide(settingsProvider.get());
  }

  public static OfflineInterceptorFactory create(Provider<ClientSession> settingsProvider) {
    return new OfflineInterceptorFactory(settingsProvider);
  }

  public static OfflineInterceptor provide(ClientSession settingsProvider) {
    return new OfflineInterceptor(settingsProvider);
  }
}
