package app.di.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataSourceFactoryProvider implements Factory<ApiComponent> {
  /**
   * The factory argument comes from the component's factoryProvider.
   */
  public static ApiComponent provideFactory(ServiceModule instance,
      CommonPushService.Factory pushServiceFactory) {
    return Preconditions.checkNotNullFromProvides(instance.providePushService(pushServiceFactory));
  }
}
