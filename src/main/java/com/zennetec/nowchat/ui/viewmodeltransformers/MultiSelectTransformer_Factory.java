/*
 * Dagger Factory that wires MultiSelectTransformer to a Resources provider and a Moshi provider.
 * create() wraps the providers, and newInstance() builds a transformer from values the caller
 * already holds, which is the same path get() takes.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import android.content.res.Resources;
import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new MultiSelectTransformer from what the providers return.
 */
public final class MultiSelectTransformer_Factory implements Factory<MultiSelectTransformer> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<Moshi> moshiProvider;

  public MultiSelectTransformer_Factory(Provider<Resources> resourcesProvider, Provider<Moshi> moshiProvider) {
    this.resourcesProvider = resourcesProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public MultiSelectTransformer get() {
    // The providers are read here on each call, not at construction, and their values go to the
    // constructor in order: resources, then moshi.
    MultiSelectTransformer instance = newInstance(resourcesProvider.get(), moshiProvider.get());
    return instance;
  }

  public static MultiSelectTransformer_Factory create(Provider<Resources> resourcesProvider, Provider<Moshi> moshiProvider) {
    return new MultiSelectTransformer_Factory(resourcesProvider, moshiProvider);
  }

  public static MultiSelectTransformer newInstance(Resources resources, Moshi moshi) {
    return new MultiSelectTransformer(resources, moshi);
  }
}
