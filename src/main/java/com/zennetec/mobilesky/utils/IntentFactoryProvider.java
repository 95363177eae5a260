/*
 * Dagger factory that produces a new IntentFactory on each get() from a CollectionBlockStatus and
 * an AppConfigManager. create wraps the two providers, and newInstance lets code that already
 * holds both values build one directly.
 */
package com.zennetec.mobilesky.utils;

import app.links.AppConfigManager;
import app.privacy.CollectionBlockStatus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntentFactoryProvider implements Factory<IntentFactory> {
  private final Provider<CollectionBlockStatus> contextProvider;
  private final Provider<AppConfigManager> settingsProvider;

  public IntentFactoryProvider(
      Provider<CollectionBlockStatus> contextProvider, Provider<AppConfigManager> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public static IntentFactoryProvider create(
      Provider<CollectionBlockStatus> contextProvider, Provider<AppConfigManager> settingsProvider) {
    return new IntentFactoryProvider(contextProvider, settingsProvider);
  }

  public static IntentFactory newInstance(
      CollectionBlockStatus context, AppConfigManager settingsBundle) {
    return new IntentFactory(context, settingsBundle);
  }

  @Override
  public IntentFactory get() {
    // Both providers are resolved on every call, so each IntentFactory gets whatever the providers
    // return at that moment.
    return newInstance(contextProvider.get(), settingsProvider.get());
  }
}
