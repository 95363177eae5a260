/*
 * Dagger factory that wraps a SdkManager provider and builds a new ReAuthHandler around the
 * resolved SdkManager on every get().
 */
package com.zennetec.mobilesky.utils;

import app.data2.SdkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProviderFactory implements Factory<ReAuthHandler> {
  private final Provider<SdkManager> provider;

  public ProviderFactory(Provider<SdkManager> provider) {
    this.provider = provider;
  }

  public static ProviderFactory create(Provider<SdkManager> provider) {
    return new ProviderFactory(provider);
  }

  /**
   * Builds the handler directly when the caller already holds a SdkManager.
   */
  public static ReAuthHandler newInstance(SdkManager sdk) {
    return new ReAuthHandler(sdk);
  }

  @Override
  public ReAuthHandler get() {
    return newInstance(provider.get());
  }
}
