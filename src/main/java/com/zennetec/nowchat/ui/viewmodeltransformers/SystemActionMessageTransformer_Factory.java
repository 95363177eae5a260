/*
 * Dagger Factory for SystemActionMessageTransformer. The Resources provider is stored at
 * construction and read only inside get(), once per call, so each transformer receives the value
 * the provider yields at that moment. create() and newInstance() are the static entry points for
 * the wiring code and for direct construction.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import android.content.res.Resources;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new SystemActionMessageTransformer from what the providers return.
 */
public final class SystemActionMessageTransformer_Factory implements Factory<SystemActionMessageTransformer> {
  private final Provider<Resources> resourcesProvider;

  public SystemActionMessageTransformer_Factory(Provider<Resources> resourcesProvider) {
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public SystemActionMessageTransformer get() {
    SystemActionMessageTransformer instance = newInstance(resourcesProvider.get());
    return instance;
  }

  public static SystemActionMessageTransformer_Factory create(Provider<Resources> resourcesProvider) {
    return new SystemActionMessageTransformer_Factory(resourcesProvider);
  }

  public static SystemActionMessageTransformer newInstance(Resources resources) {
    return new SystemActionMessageTransformer(resources);
  }
}
