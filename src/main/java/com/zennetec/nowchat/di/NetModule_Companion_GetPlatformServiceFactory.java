/*
 * Supplies PlatformService, the chat's REST service interface, by having the graph's Retrofit
 * create an implementation of it, and rejects a null result.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.PlatformService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Provides PlatformService through NetModule_Companion.getPlatformService.
 */
public final class NetModule_Companion_GetPlatformServiceFactory implements Factory<PlatformService> {
  private final Provider<Retrofit> retrofitProvider;

  public NetModule_Companion_GetPlatformServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public PlatformService get() {
    return getPlatformService(retrofitProvider.get());
  }

  public static NetModule_Companion_GetPlatformServiceFactory create(Provider<Retrofit> retrofitProvider) {
    return new NetModule_Companion_GetPlatformServiceFactory(retrofitProvider);
  }

  /**
   * The object retrofit.create returns sends each call through the base URL, client, Moshi
   * converter and RxJava2 call adapter set up in NetModule.getRetrofit.
   */
  public static PlatformService getPlatformService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetModule.Companion.getPlatformService(retrofit));
  }
}
