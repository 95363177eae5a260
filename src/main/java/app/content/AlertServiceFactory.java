/*
 * Dagger factory that builds a new AlertService on every get(), resolving the RestClient provider
 * at that moment; newInstance builds one directly from a concrete client and skips the provider.
 */
package app.content;

import app.data2.RestClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlertServiceFactory implements Factory<AlertService> {
  private final Provider<RestClient> restClientBuilder;

  public AlertServiceFactory(Provider<RestClient> restClientBuilder) {
    this.restClientBuilder = restClientBuilder;
  }

  public static AlertServiceFactory create(Provider<RestClient> restClientBuilder) {
    return new AlertServiceFactory(restClientBuilder);
  }

  public static AlertService newInstance(RestClient restClientBuilder) {
    return new AlertService(restClientBuilder);
  }

  @Override
  public AlertService get() {
    return newInstance(restClientBuilder.get());
  }
}
