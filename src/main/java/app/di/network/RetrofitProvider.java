/*
 * Supplies the CoroutineDispatcher from ServiceModule.provideDispatcher on every get().
 * DaggerNetworkComponent uses it as the dispatcher provider that RemoteDataSourceFactoryBuilder
 * reads for each new CommonPushService.
 */
package app.di.network;

import dagger.internal.Factory;

import kotlinx.coroutines.CoroutineDispatcher;
import dagger.internal.Preconditions;

public final class RetrofitProvider implements Factory<CoroutineDispatcher> {
  private final ServiceModule serviceModule;

  public RetrofitProvider(ServiceModule serviceModule) {
    this.serviceModule = serviceModule;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideRetrofit(serviceModule);
  }

  public static RetrofitProvider create(ServiceModule serviceModule) {
    return new RetrofitProvider(serviceModule);
  }

  public static CoroutineDispatcher provideRetrofit(ServiceModule instance) {
    // A null from the module throws here rather than being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideDispatcher());
  }
}
