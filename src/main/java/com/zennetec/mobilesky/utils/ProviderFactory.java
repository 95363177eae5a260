package com.zennetec.mobilesky.utils;

import app.data2.ServiceNowManager;

import mn.e;

import yo.a;

public final class ProviderFactory implements e<ReAuthHandler> {
  private final a<ServiceNowManager> provider;

  public ProviderFactory(a<ServiceNowManager> provider) {
    this.provider = provider;
  }

  public static ProviderFactory create(a<ServiceNowManager> provider) {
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
