/*
 * Builds a new ColorHelper on each get(), taking its ColorResolver from the graph. The built
 * helper trims the color string before resolving it and turns an IllegalArgumentException from the
 * resolver into a logged null.
 */
package com.zennetec.nowchat.helpers;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new ColorHelper from what the providers return.
 */
public final class ColorHelper_Factory implements Factory<ColorHelper> {
  private final Provider<ColorResolver> colorResolverProvider;

  public ColorHelper_Factory(Provider<ColorResolver> colorResolverProvider) {
    this.colorResolverProvider = colorResolverProvider;
  }

  @Override
  public ColorHelper get() {
    ColorHelper instance = newInstance(colorResolverProvider.get());
    return instance;
  }

  public static ColorHelper_Factory create(Provider<ColorResolver> colorResolverProvider) {
    return new ColorHelper_Factory(colorResolverProvider);
  }

  public static ColorHelper newInstance(ColorResolver colorResolver) {
    return new ColorHelper(colorResolver);
  }
}
