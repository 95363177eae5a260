package app.di.network;

import mn.e;

public final class DataSourceFactoryProvider implements e<ApiComponent> {
  /**
   * The factory argument comes from the component's factoryProvider.
   */
  public static ApiComponent provideFactory(ServiceModule instance,
      CommonPushService.Factory pushServiceFactory) {
    return mn.j.f(instance.providePushService(pushServiceFactory));
  }
}
