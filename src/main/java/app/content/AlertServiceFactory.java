package app.content;

import app.data2.RestClient;

import mn.e;

import yo.a;

/**
 * Creates a new AlertService on each get() call. The RestClient it receives is resolved at that
 * moment.
 */
public final class AlertServiceFactory implements e<AlertService> {
  private final a<RestClient> restClientBuilder;

  public AlertServiceFactory(a<RestClient> restClientBuilder) {
    this.restClientBuilder = restClientBuilder;
  }

  public static AlertServiceFactory create(a<RestClient> restClientBuilder) {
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
