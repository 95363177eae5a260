/*
 * Supplies the SdkConfig binding from AppModule2.provideSettings, resolving the SdkManager on
 * every get. AppModule.provideClientInfo takes an SdkConfig and reads its client-type header, so
 * that map is built from a value of this binding.
 */
package app.di2;

import app.data2.SdkConfig;

import app.data2.SdkManager;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Despite its name, this supplies a ServiceNowConfig, obtained from AppModule2.provideSettings
 * with the SdkManager.
 */
public final class NetworkClientFactory implements Factory<SdkConfig> {
  private final AppModule2 appModule2;

  private final Provider<SdkManager> serviceNowManagerProvider;

  public NetworkClientFactory(AppModule2 appModule2,
      Provider<SdkManager> serviceNowManagerProvider) {
    this.appModule2 = appModule2;
    this.serviceNowManagerProvider = serviceNowManagerProvider;
  }

  public static NetworkClientFactory create(AppModule2 appModule2,
      Provider<SdkManager> serviceNowManagerProvider) {
    return new NetworkClientFactory(appModule2, serviceNowManagerProvider);
  }

  public static SdkConfig provideNetworkClient(AppModule2 appModule2,
      SdkManager serviceNowManager) {
    // A null from provideSettings throws NullPointerException here instead of reaching
    // provideClientInfo or any other dependent.
    return Preconditions.checkNotNullFromProvides(appModule2.provideSettings(serviceNowManager));
  }

  @Override
  public SdkConfig get() {
    return provideNetworkClient(appModule2, serviceNowManagerProvider.get());
  }
}
