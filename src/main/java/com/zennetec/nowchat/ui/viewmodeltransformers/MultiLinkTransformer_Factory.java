/*
 * Dagger factory for MultiLinkTransformer, which has no constructor arguments. get() and
 * newInstance each build a new transformer per call, and create simply returns a new factory.
 */
package com.zennetec.nowchat.ui.viewmodeltransformers;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new MultiLinkTransformer from what the providers return.
 */
public final class MultiLinkTransformer_Factory implements Factory<MultiLinkTransformer> {

  public MultiLinkTransformer_Factory() {
  }

  @Override
  public MultiLinkTransformer get() {
    MultiLinkTransformer instance = newInstance();
    return instance;
  }

  public static MultiLinkTransformer_Factory create() {
    return new MultiLinkTransformer_Factory();
  }

  public static MultiLinkTransformer newInstance() {
    return new MultiLinkTransformer();
  }
}
