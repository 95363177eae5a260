/*
 * Dagger factory for UrlUtils, whose constructor takes a Provider of the base URL string, not the
 * string.
 */
package com.zennetec.nowchat.helpers;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new UrlUtils from what the providers return.
 */
public final class UrlUtils_Factory implements Factory<UrlUtils> {
  private final Provider<String> baseUrlProviderProvider;

  public UrlUtils_Factory(Provider<String> baseUrlProviderProvider) {
    this.baseUrlProviderProvider = baseUrlProviderProvider;
  }

  @Override
  public UrlUtils get() {
    // The provider is passed unresolved, so UrlUtils reads the base URL anew at each
    // absolutePathifyUrlString call.
    UrlUtils instance = newInstance(baseUrlProviderProvider);
    return instance;
  }

  public static UrlUtils_Factory create(Provider<String> baseUrlProviderProvider) {
    return new UrlUtils_Factory(baseUrlProviderProvider);
  }

  public static UrlUtils newInstance(Provider<String> baseUrlProvider) {
    return new UrlUtils(baseUrlProvider);
  }
}
