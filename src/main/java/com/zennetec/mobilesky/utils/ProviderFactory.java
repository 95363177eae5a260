package com.zennetec.mobilesky.utils;

import app.data2.ServiceNowManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProviderFactory implements Factory<ReAuthHandler> {
  private final Provider<ServiceNowManager> provider;

  public ProviderFactory(Provider<ServiceNowManager> provider) {
    this.provider = provider;
  }

  public static ProviderFactory create(Provider<ServiceNowManager> provider) {
    return new ProviderFactory(provider);
  }

  /**
   * Each call builds a separate ReAuthHandler around the given manager.
   */
  public static ReAuthHandler newInstance(ServiceNowManager sdk) {
    return new ReAuthHandler(sdk);
  }

  @Override
  public ReAuthHandler get() {
    // The provider is asked for the manager again on every get().
    return newInstance(provider.get());
  }
}
