package com.zennetec.mobilesky.utils;

import app.links.AppConfigManager;
import app.privacy.CollectionBlockStatus;

import mn.e;

import yo.a;

/**
 * Every get() resolves both providers afresh and builds a new IntentFactory from them. The factory
 * keeps no instance of its own.
 */
public final class IntentFactoryProvider implements e<IntentFactory> {
  private final a<CollectionBlockStatus> contextProvider;
  private final a<AppConfigManager> settingsProvider;

  public IntentFactoryProvider(
      a<CollectionBlockStatus> contextProvider, a<AppConfigManager> settingsProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
  }

  public static IntentFactoryProvider create(
      a<CollectionBlockStatus> contextProvider, a<AppConfigManager> settingsProvider) {
    return new IntentFactoryProvider(contextProvider, settingsProvider);
  }

  public static IntentFactory newInstance(
      CollectionBlockStatus context, AppConfigManager settingsBundle) {
    return new IntentFactory(context, settingsBundle);
  }

  @Override
  public IntentFactory get() {
    return newInstance(contextProvider.get(), settingsProvider.get());
  }
}
