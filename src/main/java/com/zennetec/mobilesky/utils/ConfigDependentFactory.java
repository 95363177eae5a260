package com.zennetec.mobilesky.utils;

import app.storage.PreferencesProvider;

import com.zennetec.sdk.properties.DurationLabels;

import mn.e;

import yo.a;

public final class ConfigDependentFactory implements e<AccessibilityPreferences> {
  private final a<PreferencesProvider> dependencyProvider;

  private final a<DurationLabels> configProvider;

  public ConfigDependentFactory(
      a<PreferencesProvider> dependencyProvider,
      a<DurationLabels> configProvider) {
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
      a<PreferencesProvider> dependencyProvider,
      a<DurationLabels> configProvider) {
    return new ConfigDependentFactory(dependencyProvider, configProvider);
  }

  public static AccessibilityPreferences newInstance(
      PreferencesProvider dependency, a<DurationLabels> config) {
    return new AccessibilityPreferences(dependency, config);
  }
}
