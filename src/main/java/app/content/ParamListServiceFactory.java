package app.content;

import app.data2.ServiceNowManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new ParamListService on each get() call and resolves the ServiceNowManager at that
 * moment.
 */
public final class ParamListServiceFactory implements Factory<ParamListService> {
  private final Provider<ServiceNowManager> restClient;

  public ParamListServiceFactory(Provider<ServiceNowManager> restClient) {
    this.restClient = restClient;
  }

  public static ParamListServiceFactory create(Provider<ServiceNowManager> restClient) {
    return new ParamListServiceFactory(restClient);
  }

  public static ParamListService newInstance(ServiceNowManager restClient) {
    return new ParamListService(restClient);
  }

  @Override
  public ParamListService get() {
    return newInstance(restClient.get());
  }
}
