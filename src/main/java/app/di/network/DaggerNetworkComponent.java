/*
 * Wires the network graph by hand. build() creates one ServiceModule. initialize() chains
 * providers for the dispatcher, Moshi, a PortProvider and the data-source builder into one
 * CommonPushService.Factory. getRemoteDataSourceFactory() then hands that factory to the module.
 * None of these providers cache, so the module's provide methods run again on each get().
 */
package app.di.network;

import com.squareup.moshi.Moshi;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

public final class DaggerNetworkComponent {
  public static NetworkComponent.Builder builder() {
    return new Builder();
  }

  private static final class NetworkComponentImpl implements NetworkComponent {
    private Provider<CoroutineDispatcher> dispatcherProvider;

    private Provider<Moshi> moshiProvider;

    private RemoteDataSourceFactoryBuilder remoteDataSourceFactoryBuilder;

    private Provider<CommonPushService.Factory> factoryProvider;

    private final NetworkComponentImpl networkComponentImpl = this;

    private final ServiceModule serviceModule;

    private void initialize(ServiceModule serviceModule) {
      dispatcherProvider = RetrofitProvider.create(serviceModule);
      moshiProvider = MoshiProvider.create(serviceModule);
      // The factory provider wraps one RemoteDataSourceFactoryImpl, so every get() returns that
      // same instance. The builder field keeps the builder it delegates to.
      factoryProvider = RemoteDataSourceFactoryImpl.provideFactory(remoteDataSourceFactoryBuilder = RemoteDataSourceFactoryBuilder.create(PortProviderFactory.create(), dispatcherProvider, moshiProvider));
    }

    @Override
    public ApiComponent getRemoteDataSourceFactory() {
      return DataSourceFactoryProvider.provideFactory(serviceModule, factoryProvider.get());
    }

    private NetworkComponentImpl(ServiceModule serviceModule) {
      this.serviceModule = serviceModule;
      initialize(serviceModule);
    }
  }

  private static final class Builder implements NetworkComponent.Builder {
    @Override
    public NetworkComponent build() {
      return new NetworkComponentImpl(new ServiceModule());
    }
  }
}
