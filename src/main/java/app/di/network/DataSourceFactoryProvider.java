/*
 * Supplies an ApiComponent by taking a CommonPushService.Factory from its provider and passing it
 * to ServiceModule.providePushService. get() and the static provideFactory do the same work, and
 * DaggerNetworkComponent calls the static form directly.
 */
package app.di.network;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataSourceFactoryProvider implements Factory<ApiComponent> {
  private final ServiceModule instance;

  private final Provider<CommonPushService.Factory> pushServiceFactoryProvider;

  public DataSourceFactoryProvider(ServiceModule instance, Provider<CommonPushService.Factory> pushServiceFactoryProvider) {
    this.instance = instance;
    this.pushServiceFactoryProvider = pushServiceFactoryProvider;
  }

  @Override
  public ApiComponent get() {
    return provideFactory(instance, pushServiceFactoryProvider.get());
  }

  public static DataSourceFactoryProvider create(ServiceModule instance, Provider<CommonPushService.Factory> pushServiceFactoryProvider) {
    return new DataSourceFactoryProvider(instance, pushServiceFactoryProvider);
  }

  public static ApiComponent provideFactory(ServiceModule instance,
      CommonPushService.Factory pushServiceFactory) {
    // A null return from the module fails here with a NullPointerException instead of reaching
    // callers.
    return Preconditions.checkNotNullFromProvides(instance.providePushService(pushServiceFactory));
  }
}
