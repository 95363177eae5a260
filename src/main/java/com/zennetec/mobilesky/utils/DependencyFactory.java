/*
 * Dagger factory that builds a new InstanceIdValidator on every get(), pairing a resolved
 * HashUtils with the still unresolved String provider for the instance id.
 */
package com.zennetec.mobilesky.utils;

import app.util.HashUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DependencyFactory implements Factory<InstanceIdValidator> {
  private final Provider<HashUtils> hashUtilsProvider;
  private final Provider<String> instanceIdProvider;

  public DependencyFactory(
      Provider<HashUtils> hashUtilsProvider, Provider<String> instanceIdProvider) {
    this.hashUtilsProvider = hashUtilsProvider;
    this.instanceIdProvider = instanceIdProvider;
  }

  public static DependencyFactory create(
      Provider<HashUtils> hashUtilsProvider, Provider<String> instanceIdProvider) {
    return new DependencyFactory(hashUtilsProvider, instanceIdProvider);
  }

  public static InstanceIdValidator newInstance(
      HashUtils hashUtils, Provider<String> instanceIdProvider) {
    return new InstanceIdValidator(hashUtils, instanceIdProvider);
  }

  @Override
  public InstanceIdValidator get() {
    // The HashUtils is fetched now, but the id provider itself is handed over, so the validator
    // decides when the String is read.
    return newInstance(hashUtilsProvider.get(), instanceIdProvider);
  }
}
