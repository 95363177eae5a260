package app.di.network;

import com.squareup.moshi.u_2;

import sp.i0_2;

import yo.a;

public final class RemoteDataSourceFactoryBuilder {
  private final a<PortProvider> portProvider;

  private final a<i0_2> dispatcherProvider;

  private final a<u_2> moshiProvider;

  public RemoteDataSourceFactoryBuilder(a<PortProvider> portProvider,
      a<i0_2> dispatcherProvider, a<u_2> moshiProvider) {
    this.portProvider = portProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.moshiProvider = moshiProvider;
  }

  /**
   * The remote service comes from the caller. Port, dispatcher and Moshi are fetched from their
   * providers on every call, so each data source sees current values.
   */
  public CommonPushService createDataSource(RemoteService remoteService) {
    return newInstance(remoteService, portProvider.get(), dispatcherProvider.get(), moshiProvider.get());
  }

  public static RemoteDataSourceFactoryBuilder create(a<PortProvider> portProvider,
      a<i0_2> dispatcherProvider, a<u_2> moshiProvider) {
    return new RemoteDataSourceFactoryBuilder(portProvider, dispatcherProvider, moshiProvider);
  }

  /**
   * Arguments must follow the CommonPushService constructor order: service, port, dispatcher,
   * Moshi.
   */
  public static CommonPushService newInstance(RemoteService remoteService,
      PortProvider port, i0_2 coroutineDispatcher, u_2 moshi) {
    return new CommonPushService(remoteService, port, coroutineDispatcher, moshi);
  }
}
