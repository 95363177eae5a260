package app.util;

import app.data2.ServiceNowConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UrlUtils2Factory implements Factory<UrlUtils2> {
  private final Provider<ServiceNowConfig> serviceNowConfigProvider;

  public UrlUtils2Factory(Provider<ServiceNowConfig> serviceNowConfigProvider) {
    this.serviceNowConfigProvider = serviceNowConfigProvider;
  }

  @Override
  public UrlUtils2 get() {
    return newInstance(serviceNowConfigProvider.get());
  }

  public static UrlUtils2Factory create(Provider<ServiceNowConfig> serviceNowConfigProvider) {
    return new UrlUtils2Factory(serviceNowConfigProvider);
  }

  public static UrlUtils2 newInstance(ServiceNowConfig serviceNowConfig) {
    return new UrlUtils2(serviceNowConfig);
  }
}
