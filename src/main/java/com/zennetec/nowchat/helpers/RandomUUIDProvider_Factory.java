/*
 * Dagger factory for RandomUUIDProvider, which takes no dependencies. The factory holds no state,
 * and each get() goes through newInstance to return a new provider rather than a shared one.
 */
package com.zennetec.nowchat.helpers;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new RandomUUIDProvider from what the providers return.
 */
public final class RandomUUIDProvider_Factory implements Factory<RandomUUIDProvider> {

  public RandomUUIDProvider_Factory() {
  }

  @Override
  public RandomUUIDProvider get() {
    RandomUUIDProvider instance = newInstance();
    return instance;
  }

  public static RandomUUIDProvider_Factory create() {
    return new RandomUUIDProvider_Factory();
  }

  public static RandomUUIDProvider newInstance() {
    return new RandomUUIDProvider();
  }
}
