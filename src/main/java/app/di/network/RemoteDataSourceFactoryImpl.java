/*
 * Implements CommonPushService.Factory by forwarding createDataSource to the wrapped builder.
 * provideFactory wraps one instance in an InstanceFactory, so the graph hands out that same
 * factory every time.
 */
package app.di.network;

import javax.inject.Provider;
import dagger.internal.InstanceFactory;

public final class RemoteDataSourceFactoryImpl implements CommonPushService.Factory {
  private final RemoteDataSourceFactoryBuilder builder;

  RemoteDataSourceFactoryImpl(RemoteDataSourceFactoryBuilder builder) {
    this.builder = builder;
  }

  @Override
  public CommonPushService createDataSource(RemoteService remoteService) {
    return builder.createDataSource(remoteService);
  }

  public static Provider<CommonPushService.Factory> provideFactory(
      RemoteDataSourceFactoryBuilder builder) {
    return InstanceFactory.create(new RemoteDataSourceFactoryImpl(builder));
  }
}
