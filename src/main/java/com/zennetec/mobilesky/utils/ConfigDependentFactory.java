package com.zennetec.mobilesky.utils;

import app.storage.PreferencesProvider;

import com.zennetec.sdk.properties.DurationLabels;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigDependentFactory implements Factory<AccessibilityPreferences> {
  private final Provider<PreferencesProvider> dependencyProvider;

  private final Provider<DurationLabels> configProvider;

  public ConfigDependentFactory(
      Provider<PreferencesProvider> dependencyProvider,
      Provider<DurationLabels> configProvider) {
    this.dependencyProvider = dependencyProvider;
    this.configProvider = configProvider;
  }

  @Override
  public AccessibilityPreferences get() {
    // The DurationLabels provider itself is passed, not its value, so AccessibilityPreferences
    // decides when to read it. The PreferencesProvider is resolved here on each get().
    return newInstance(dependencyProvider.get(), configProvider);
  }

  public static ConfigDependentFactory create(
      Provider<PreferencesProvider> dependencyProvider,
      Provider<DurationLabels> configProvider) {
    return new ConfigDependentFactory(dependencyProvider, configProvider);
  }

  public static AccessibilityPreferences newInstance(
      PreferencesProvider dependency, Provider<DurationLabels> config) {
    return new AccessibilityPreferences(dependency, config);
  }
}
