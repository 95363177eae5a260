/*
 * Dagger factory for HtmlTransformer, which needs no arguments. Each get() and each newInstance
 * call constructs a new instance, and create returns a new factory.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new HtmlTransformer from what the providers return.
 */
public final class HtmlTransformer_Factory implements Factory<HtmlTransformer> {

  public HtmlTransformer_Factory() {
  }

  @Override
  public HtmlTransformer get() {
    HtmlTransformer instance = newInstance();
    return instance;
  }

  public static HtmlTransformer_Factory create() {
    return new HtmlTransformer_Factory();
  }

  public static HtmlTransformer newInstance() {
    return new HtmlTransformer();
  }
}
