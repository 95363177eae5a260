/*
 * Builds a CommonPushService for a given RemoteService, pulling a PortProvider, a
 * CoroutineDispatcher and a Moshi from its three providers at each createDataSource call.
 * RemoteDataSourceFactoryImpl delegates to it, and newInstance lets a caller supply all four
 * values directly.
 */
package app.di.network;

import com.squareup.moshi.Moshi;

import kotlinx.coroutines.CoroutineDispatcher;

import javax.inject.Provider;

public final class RemoteDataSourceFactoryBuilder {
  private final Provider<PortProvider> portProvider;

  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<Moshi> moshiProvider;

  public RemoteDataSourceFactoryBuilder(Provider<PortProvider> portProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<Moshi> moshiProvider) {
    this.portProvider = portProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.moshiProvider = moshiProvider;
  }

  public CommonPushService createDataSource(RemoteService remoteService) {
    // All three providers are queried on every call. With the PortProviderFactory wired in
    // DaggerNetworkComponent, each data source gets its own PortProvider.
    return newInstance(remoteService, portProvider.get(), dispatcherProvider.get(), moshiProvider.get());
  }

  public static RemoteDataSourceFactoryBuilder create(Provider<PortProvider> portProvider,
      Provider<CoroutineDispatcher> dispatcherProvider, Provider<Moshi> moshiProvider) {
    return new RemoteDataSourceFactoryBuilder(portProvider, dispatcherProvider, moshiProvider);
  }

  public static CommonPushService newInstance(RemoteService remoteService,
      PortProvider port, CoroutineDispatcher coroutineDispatcher, Moshi moshi) {
    return new CommonPushService(remoteService, port, coroutineDispatcher, moshi);
  }
}
