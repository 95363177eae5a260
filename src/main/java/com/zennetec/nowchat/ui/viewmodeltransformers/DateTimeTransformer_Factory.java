/*
 * Dagger factory for the date and time transformer. It stores Resources and Moshi providers and,
 * on each get(), resolves both and builds a new transformer through newInstance, so no instance is
 * reused. newInstance can also be called with ready values.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import android.content.res.Resources;
import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new DateTimeTransformer from what the providers return.
 */
public final class DateTimeTransformer_Factory implements Factory<DateTimeTransformer> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<Moshi> moshiProvider;

  public DateTimeTransformer_Factory(Provider<Resources> resourcesProvider, Provider<Moshi> moshiProvider) {
    this.resourcesProvider = resourcesProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public DateTimeTransformer get() {
    DateTimeTransformer instance = newInstance(resourcesProvider.get(), moshiProvider.get());
    return instance;
  }

  public static DateTimeTransformer_Factory create(Provider<Resources> resourcesProvider, Provider<Moshi> moshiProvider) {
    return new DateTimeTransformer_Factory(resourcesProvider, moshiProvider);
  }

  public static DateTimeTransformer newInstance(Resources resources, Moshi moshi) {
    return new DateTimeTransformer(resources, moshi);
  }
}
