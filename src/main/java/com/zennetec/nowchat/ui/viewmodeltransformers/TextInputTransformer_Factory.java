/*
 * Dagger Factory for TextInputTransformer. It stores a Resources provider and a Moshi provider at
 * construction and leaves them unread until get(), which fetches both once per call and passes
 * them on in constructor order.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import android.content.res.Resources;
import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new TextInputTransformer from what the providers return.
 */
public final class TextInputTransformer_Factory implements Factory<TextInputTransformer> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<Moshi> moshiProvider;

  public TextInputTransformer_Factory(Provider<Resources> resourcesProvider, Provider<Moshi> moshiProvider) {
    this.resourcesProvider = resourcesProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public TextInputTransformer get() {
    // The order is resources, then moshi, which matches the constructor of the input transformer
    // base.
    TextInputTransformer instance = newInstance(resourcesProvider.get(), moshiProvider.get());
    return instance;
  }

  public static TextInputTransformer_Factory create(Provider<Resources> resourcesProvider, Provider<Moshi> moshiProvider) {
    return new TextInputTransformer_Factory(resourcesProvider, moshiProvider);
  }

  public static TextInputTransformer newInstance(Resources resources, Moshi moshi) {
    return new TextInputTransformer(resources, moshi);
  }
}
