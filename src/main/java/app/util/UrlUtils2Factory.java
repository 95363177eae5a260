package app.util;

import app.data2.SdkConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UrlUtils2Factory implements Factory<UrlUtils2> {
  private final Provider<SdkConfig> serviceNowConfigProvider;

  public UrlUtils2Factory(Provider<SdkConfig> serviceNowConfigProvider) {
    this.serviceNowConfigProvider = serviceNowConfigProvider;
  }

  @Override
  public UrlUtils2 get() {
    return newInstance(serviceNowConfigProvider.get());
  }

  public static UrlUtils2Factory create(Provider<SdkConfig> serviceNowConfigProvider) {
    return new UrlUtils2Factory(serviceNowConfigProvider);
  }

  public static UrlUtils2 newInstance(SdkConfig serviceNowConfig) {
    return new UrlUtils2(serviceNowConfig);
  }
}
