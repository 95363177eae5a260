/*
 * Dagger factory that builds a new CustomTransformer on each get(), reading Resources from its one
 * provider at that moment. newInstance does the construction and can be called directly with a
 * ready Resources, skipping the provider.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import android.content.res.Resources;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new CustomTransformer from what the providers return.
 */
public final class CustomTransformer_Factory implements Factory<CustomTransformer> {
  private final Provider<Resources> resourcesProvider;

  public CustomTransformer_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public CustomTransformer get() {
    CustomTransformer instance = newInstance(resourcesProvider.get());
    return instance;
  }

  public static CustomTransformer_Factory create(Provider<Resources> resourcesProvider) {
    return new CustomTransformer_Factory(resourcesProvider);
  }

  public static CustomTransformer newInstance(Resources resources) {
    return new CustomTransformer(resources);
  }
}
