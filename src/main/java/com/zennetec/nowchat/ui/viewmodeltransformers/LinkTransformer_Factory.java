/*
 * Dagger factory for LinkTransformer, which takes no arguments. Each get() calls newInstance and
 * so returns a new instance; create returns a new factory each time.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new LinkTransformer from what the providers return.
 */
public final class LinkTransformer_Factory implements Factory<LinkTransformer> {

  public LinkTransformer_Factory() {
  }

  @Override
  public LinkTransformer get() {
    LinkTransformer instance = newInstance();
    return instance;
  }

  public static LinkTransformer_Factory create() {
    return new LinkTransformer_Factory();
  }

  public static LinkTransformer newInstance() {
    return new LinkTransformer();
  }
}
