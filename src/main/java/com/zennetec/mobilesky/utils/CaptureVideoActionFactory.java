/*
 * Dagger factory for CaptureVideoAction, taking providers of the permission controller, the output
 * directory and the IntentFactory. Every get() pulls fresh values from those providers and returns
 * a new action, so no two injections share a pending output file. create captures the providers
 * for later, and newInstance constructs directly from values.
 */
package com.zennetec.mobilesky.utils;

import java.io.File;

import dagger.internal.Factory;

import permission.PermissionController;

import javax.inject.Provider;

public final class CaptureVideoActionFactory implements Factory<CaptureMediaAction.CaptureVideoAction> {
  private final Provider<PermissionController> permissionsProvider;

  private final Provider<File> fileProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  public CaptureVideoActionFactory(
      Provider<PermissionController> permissionsProvider,
      Provider<File> fileProvider,
      Provider<IntentFactory> intentFactoryProvider) {
    this.permissionsProvider = permissionsProvider;
    this.fileProvider = fileProvider;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  @Override
  public CaptureMediaAction.CaptureVideoAction get() {
    return newInstance(
        permissionsProvider.get(), fileProvider.get(), intentFactoryProvider.get());
  }

  public static CaptureVideoActionFactory create(
      Provider<PermissionController> permissionsProvider,
      Provider<File> fileProvider,
      Provider<IntentFactory> intentFactoryProvider) {
    return new CaptureVideoActionFactory(permissionsProvider, fileProvider, intentFactoryProvider);
  }

  public static CaptureMediaAction.CaptureVideoAction newInstance(
      PermissionController permissions, File file, IntentFactory intentFactory) {
    // Being in the same package as CaptureMediaAction lets this reach the video action's
    // package-private constructor.
    return new CaptureMediaAction.CaptureVideoAction(permissions, file, intentFactory);
  }
}
