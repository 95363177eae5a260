/*
 * Dagger Factory for TopicPickerTransformer. It stores a Resources provider and a Moshi provider,
 * and get() reads both on each call and passes them to newInstance, which also serves callers that
 * already hold the two values.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import android.content.res.Resources;
import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new TopicPickerTransformer from what the providers return.
 */
public final class TopicPickerTransformer_Factory implements Factory<TopicPickerTransformer> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<Moshi> moshiProvider;

  public TopicPickerTransformer_Factory(Provider<Resources> resourcesProvider, Provider<Moshi> moshiProvider) {
    this.resourcesProvider = resourcesProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public TopicPickerTransformer get() {
    // Both providers are read once per call, in constructor order: resources, then moshi.
    TopicPickerTransformer instance = newInstance(resourcesProvider.get(), moshiProvider.get());
    return instance;
  }

  public static TopicPickerTransformer_Factory create(Provider<Resources> resourcesProvider, Provider<Moshi> moshiProvider) {
    return new TopicPickerTransformer_Factory(resourcesProvider, moshiProvider);
  }

  public static TopicPickerTransformer newInstance(Resources resources, Moshi moshi) {
    return new TopicPickerTransformer(resources, moshi);
  }
}
