package app.content;

import app.data2.ServiceNowManager;

import mn.e;

import yo.a;

/**
 * Creates a new ParamListService on each get() call and resolves the ServiceNowManager at that
 * moment.
 */
public final class ParamListServiceFactory implements e<ParamListService> {
  private final a<ServiceNowManager> restClient;

  public ParamListServiceFactory(a<ServiceNowManager> restClient) {
    this.restClient = restClient;
  }

  public static ParamListServiceFactory create(a<ServiceNowManager> restClient) {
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
