package com.zennetec.mobilesky.utils;

import app.util.HashUtils;

import mn.e;

import yo.a;

/**
 * Builds an InstanceIdValidator with HashUtils resolved at once.
 */
public final class DependencyFactory implements e<InstanceIdValidator> {
  private final a<HashUtils> hashUtilsProvider;
  private final a<String> instanceIdProvider;

  public DependencyFactory(
      a<HashUtils> hashUtilsProvider, a<String> instanceIdProvider) {
    this.hashUtilsProvider = hashUtilsProvider;
    this.instanceIdProvider = instanceIdProvider;
  }

  public static DependencyFactory create(
      a<HashUtils> hashUtilsProvider, a<String> instanceIdProvider) {
    return new DependencyFactory(hashUtilsProvider, instanceIdProvider);
  }

  public static InstanceIdValidator newInstance(
      HashUtils hashUtils, a<String> instanceIdProvider) {
    return new InstanceIdValidator(hashUtils, instanceIdProvider);
  }

  @Override
  public InstanceIdValidator get() {
    // The instance-id provider itself is passed on, so the id is read only when the validator asks
    // for it.
    return newInstance(hashUtilsProvider.get(), instanceIdProvider);
  }
}
