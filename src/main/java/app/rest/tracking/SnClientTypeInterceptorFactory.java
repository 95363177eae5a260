package app.rest.tracking;

import app.data2.ServiceNowManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new interceptor, which reads the client type at that moment.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SnClientTypeInterceptorFactory implements Factory<SnClientTypeInterceptor> {
  private final Provider<ServiceNowManager> settingsProvider;

  public SnClientTypeInterceptorFactory(Provider<ServiceNowManager> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public SnClientTypeInterceptor get() {
    return provide(settingsProvider.get());
  }

  public static SnClientTypeInterceptorFactory create(Provider<ServiceNowManager> settingsProvider) {
    return new SnClientTypeInterceptorFactory(settingsProvider);
  }

  // Builds directly from an existing manager, without a Provider.
  public static SnClientTypeInterceptor provide(ServiceNowManager settingsProvider) {
    return new SnClientTypeInterceptor(settingsProvider);
  }
}
