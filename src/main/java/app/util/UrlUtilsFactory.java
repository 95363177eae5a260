/*
 * Dagger factory that builds a UrlUtils from the SdkConfig its provider supplies.
 */
package app.util;

import app.data2.SdkConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UrlUtilsFactory implements Factory<UrlUtils> {
  private final Provider<SdkConfig> serviceNowConfigProvider;

  public UrlUtilsFactory(Provider<SdkConfig> serviceNowConfigProvider) {
    this.serviceNowConfigProvider = serviceNowConfigProvider;
  }

  @Override
  public UrlUtils get() {
    // Nothing is cached here: each get asks the provider again and constructs a new UrlUtils.
    return newInstance(serviceNowConfigProvider.get());
  }

  public static UrlUtilsFactory create(Provider<SdkConfig> serviceNowConfigProvider) {
    return new UrlUtilsFactory(serviceNowConfigProvider);
  }

  public static UrlUtils newInstance(SdkConfig serviceNowConfig) {
    return new UrlUtils(serviceNowConfig);
  }
}
