/*
 * Dagger factory for SnClientTypeInterceptor: get() resolves the SdkManager provider on each call
 * and provide() constructs the interceptor. The client-type header value is therefore fixed per
 * interceptor at the moment get() runs.
 */
package app.rest.tracking;

import app.data2.SdkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SnClientTypeInterceptorFactory implements Factory<SnClientTypeInterceptor> {
  private final Provider<SdkManager> settingsProvider;

  public SnClientTypeInterceptorFactory(Provider<SdkManager> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SnClientTypeInterceptor get() {
    return provide(settingsProvider.get());
  }

  public static SnClientTypeInterceptorFactory create(Provider<SdkManager> settingsProvider) {
    return new SnClientTypeInterceptorFactory(settingsProvider);
  }

  public static SnClientTypeInterceptor provide(SdkManager settingsProvider) {
    return new SnClientTypeInterceptor(settingsProvider);
  }
}
