/*
 * Dagger Factory for OutputTextTransformer, which needs no dependencies, so the factory holds no
 * state and get(), create() and newInstance() each only construct a fresh object.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new OutputTextTransformer from what the providers return.
 */
public final class OutputTextTransformer_Factory implements Factory<OutputTextTransformer> {

  public OutputTextTransformer_Factory() {
  }

  @Override
  public OutputTextTransformer get() {
    OutputTextTransformer instance = newInstance();
    return instance;
  }

  /**
   * Each call returns a separate factory, and no state is shared between them.
   */
  public static OutputTextTransformer_Factory create() {
    return new OutputTextTransformer_Factory();
  }

  public static OutputTextTransformer newInstance() {
    return new OutputTextTransformer();
  }
}
