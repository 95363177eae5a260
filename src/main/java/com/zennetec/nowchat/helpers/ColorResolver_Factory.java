package com.zennetec.nowchat.helpers;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new ColorResolver from what the providers return.
 */
public final class ColorResolver_Factory implements Factory<ColorResolver> {

  public ColorResolver_Factory() {
  }

  @Override
  public ColorResolver get() {
    ColorResolver instance = newInstance();
    return instance;
  }

  public static ColorResolver_Factory create() {
    return new ColorResolver_Factory();
  }

  public static ColorResolver newInstance() {
    return new ColorResolver();
  }
}
