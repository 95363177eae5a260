/*
 * Supplies the shared Moshi to the graph. It needs no inputs, and get() returns the same instance
 * each time because NetModule builds it lazily once.
 */
package com.zennetec.nowchat.di;

import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides Moshi through NetModule_Companion.getMoshi.
 */
public final class NetModule_Companion_GetMoshiFactory implements Factory<Moshi> {

  public NetModule_Companion_GetMoshiFactory() {
  }

  @Override
  public Moshi get() {
    return getMoshi();
  }

  public static NetModule_Companion_GetMoshiFactory create() {
    return new NetModule_Companion_GetMoshiFactory();
  }

  public static Moshi getMoshi() {
    return Preconditions.checkNotNullFromProvides(NetModule.Companion.getMoshi());
  }
}
