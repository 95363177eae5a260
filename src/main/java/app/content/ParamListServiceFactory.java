package app.content;

import app.data2.SdkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a new ParamListService on each get() call and resolves the SdkManager at that
 * moment.
 */
public final class ParamListServiceFactory implements Factory<ParamListService> {
  private final Provider<SdkManager> restClient;

  public ParamListServiceFactory(Provider<SdkManager> restClient) {
    this.restClient = restClient;
  }

  public static ParamListServiceFactory create(Provider<SdkManager> restClient) {
    return new ParamListServiceFactory(restClient);
  }

  public static ParamListService newInstance(SdkManager restClient) {
    return new ParamListService(restClient);
  }

  @Override
  public ParamListService get() {
    return newInstance(restClient.get());
  }
}
