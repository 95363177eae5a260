package app.util;

import app.data2.ServiceNowConfig;

import mn.e;

import yo.a;

public final class UrlUtils2Factory implements e<UrlUtils2> {
  private final a<ServiceNowConfig> serviceNowConfigProvider;

  public UrlUtils2Factory(a<ServiceNowConfig> serviceNowConfigProvider) {
    this.serviceNowConfigProvider = serviceNowConfigProvider;
  }

  @Override
  public UrlUtils2 get() {
    return newInstance(serviceNowConfigProvider.get());
  }

  public static UrlUtils2Factory create(a<ServiceNowConfig> serviceNowConfigProvider) {
    return new UrlUtils2Factory(serviceNowConfigProvider);
  }

  public static UrlUtils2 newInstance(ServiceNowConfig serviceNowConfig) {
    return new UrlUtils2(serviceNowConfig);
  }
}
