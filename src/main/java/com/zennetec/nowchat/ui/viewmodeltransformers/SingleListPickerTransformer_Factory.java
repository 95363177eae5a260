/*
 * Dagger Factory for SingleListPickerTransformer, which needs Resources, Moshi and UrlUtils. The
 * three providers are stored at construction and read only in get(), each once per call, and their
 * values go to newInstance in constructor order. create() and newInstance() are the static entry
 * points for the wiring code and for direct construction.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import android.content.res.Resources;
import com.squareup.moshi.Moshi;
import com.zennetec.nowchat.helpers.UrlUtils;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new SingleListPickerTransformer from what the providers return.
 */
public final class SingleListPickerTransformer_Factory implements Factory<SingleListPickerTransformer> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<UrlUtils> urlUtilsProvider;

  public SingleListPickerTransformer_Factory(Provider<Resources> resourcesProvider, Provider<Moshi> moshiProvider, Provider<UrlUtils> urlUtilsProvider) {
    this.resourcesProvider = resourcesProvider;
    this.moshiProvider = moshiProvider;
    this.urlUtilsProvider = urlUtilsProvider;
  }

  @Override
  public SingleListPickerTransformer get() {
    // Each provider is read fresh here, so a transformer gets whatever the providers hold at the
    // moment get() runs.
    SingleListPickerTransformer instance = newInstance(resourcesProvider.get(), moshiProvider.get(), urlUtilsProvider.get());
    return instance;
  }

  public static SingleListPickerTransformer_Factory create(Provider<Resources> resourcesProvider, Provider<Moshi> moshiProvider, Provider<UrlUtils> urlUtilsProvider) {
    return new SingleListPickerTransformer_Factory(resourcesProvider, moshiProvider, urlUtilsProvider);
  }

  public static SingleListPickerTransformer newInstance(Resources resources, Moshi moshi, UrlUtils urlUtils) {
    return new SingleListPickerTransformer(resources, moshi, urlUtils);
  }
}
