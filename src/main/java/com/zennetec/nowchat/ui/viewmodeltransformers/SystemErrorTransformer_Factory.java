/*
 * Dagger Factory for SystemErrorTransformer, built around a single Resources provider that get()
 * reads on every call before passing the value to newInstance.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import android.content.res.Resources;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new SystemErrorTransformer from what the providers return.
 */
public final class SystemErrorTransformer_Factory implements Factory<SystemErrorTransformer> {
  private final Provider<Resources> resourcesProvider;

  public SystemErrorTransformer_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public SystemErrorTransformer get() {
    SystemErrorTransformer instance = newInstance(resourcesProvider.get());
    return instance;
  }

  public static SystemErrorTransformer_Factory create(Provider<Resources> resourcesProvider) {
    return new SystemErrorTransformer_Factory(resourcesProvider);
  }

  /**
   * Builds a transformer straight from a Resources value without going through the provider. get()
   * ends up here too.
   */
  public static SystemErrorTransformer newInstance(Resources resources) {
    return new SystemErrorTransformer(resources);
  }
}
