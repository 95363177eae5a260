/*
 * Dagger Factory for UnfurlingCardTransformer, which takes no dependencies, so the factory keeps
 * no state and every call constructs a new object.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new UnfurlingCardTransformer from what the providers return.
 */
public final class UnfurlingCardTransformer_Factory implements Factory<UnfurlingCardTransformer> {

  public UnfurlingCardTransformer_Factory() {
  }

  @Override
  public UnfurlingCardTransformer get() {
    UnfurlingCardTransformer instance = newInstance();
    return instance;
  }

  public static UnfurlingCardTransformer_Factory create() {
    return new UnfurlingCardTransformer_Factory();
  }

  /**
   * get() delegates here, so both paths build the transformer the same way.
   */
  public static UnfurlingCardTransformer newInstance() {
    return new UnfurlingCardTransformer();
  }
}
