/*
 * Dagger Factory for SeparatorTransformer. The constructor only stores the Resources provider, and
 * get() reads that provider anew on every call before passing the value to newInstance.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import android.content.res.Resources;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new SeparatorTransformer from what the providers return.
 */
public final class SeparatorTransformer_Factory implements Factory<SeparatorTransformer> {
  private final Provider<Resources> resourcesProvider;

  public SeparatorTransformer_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public SeparatorTransformer get() {
    SeparatorTransformer instance = newInstance(resourcesProvider.get());
    return instance;
  }

  /**
   * Static equivalent of the constructor, used by the wiring code.
   */
  public static SeparatorTransformer_Factory create(Provider<Resources> resourcesProvider) {
    return new SeparatorTransformer_Factory(resourcesProvider);
  }

  public static SeparatorTransformer newInstance(Resources resources) {
    return new SeparatorTransformer(resources);
  }
}
