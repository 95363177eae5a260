/*
 * Dagger Factory for TableOutputTransformer, holding a single Resources provider whose value get()
 * fetches on each call and hands to newInstance.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import android.content.res.Resources;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new TableOutputTransformer from what the providers return.
 */
public final class TableOutputTransformer_Factory implements Factory<TableOutputTransformer> {
  private final Provider<Resources> resourcesProvider;

  public TableOutputTransformer_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public TableOutputTransformer get() {
    // The provider is read at this point, not when the factory is created, so a later change in
    // what it returns still reaches new transformers.
    TableOutputTransformer instance = newInstance(resourcesProvider.get());
    return instance;
  }

  public static TableOutputTransformer_Factory create(Provider<Resources> resourcesProvider) {
    return new TableOutputTransformer_Factory(resourcesProvider);
  }

  public static TableOutputTransformer newInstance(Resources resources) {
    return new TableOutputTransformer(resources);
  }
}
