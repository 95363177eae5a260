/*
 * Dagger factory that builds ChartAccessibilityPrefs from a PreferencesProvider and a Provider of
 * DurationLabels. Unlike the other factories here, the labels dependency stays a Provider right
 * into the constructor. create stores both providers. newInstance takes an already resolved
 * PreferencesProvider together with the labels provider.
 */
package com.zennetec.mobilesky.utils;

import app.storage.PreferencesProvider;

import com.zennetec.sdk.properties.DurationLabels;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigDependentFactory implements Factory<ChartAccessibilityPrefs> {
  private final Provider<PreferencesProvider> dependencyProvider;

  private final Provider<DurationLabels> configProvider;

  public ConfigDependentFactory(
      Provider<PreferencesProvider> dependencyProvider,
      Provider<DurationLabels> configProvider) {
    this.dependencyProvider = dependencyProvider;
    this.configProvider = configProvider;
  }

  @Override
  public ChartAccessibilityPrefs get() {
    // The DurationLabels provider itself is passed, not its value, so ChartAccessibilityPrefs
    // decides when to read it. The PreferencesProvider is resolved here on each get().
    return newInstance(dependencyProvider.get(), configProvider);
  }

  public static ConfigDependentFactory create(
      Provider<PreferencesProvider> dependencyProvider,
      Provider<DurationLabels> configProvider) {
    return new ConfigDependentFactory(dependencyProvider, configProvider);
  }

  /**
   * Code that calls this outside Dagger must wrap the DurationLabels in a Provider itself.
   */
  public static ChartAccessibilityPrefs newInstance(
      PreferencesProvider dependency, Provider<DurationLabels> config) {
    return new ChartAccessibilityPrefs(dependency, config);
  }
}
