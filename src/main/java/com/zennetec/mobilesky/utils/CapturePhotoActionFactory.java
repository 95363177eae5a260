/*
 * Dagger factory producing CapturePhotoAction from providers of the permission controller, the
 * output directory and the IntentFactory. Each get() reads all three providers and constructs a
 * new action, so separate injections never share a pending output file. create stores the
 * providers, and newInstance builds from ready values.
 */
package com.zennetec.mobilesky.utils;

import java.io.File;

import dagger.internal.Factory;

import permission.PermissionController;

import javax.inject.Provider;

public final class CapturePhotoActionFactory implements Factory<CaptureMediaAction.CapturePhotoAction> {
  private final Provider<PermissionController> permissionsProvider;

  private final Provider<File> fileProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  public CapturePhotoActionFactory(
      Provider<PermissionController> permissionsProvider,
      Provider<File> fileProvider,
      Provider<IntentFactory> intentFactoryProvider) {
    this.permissionsProvider = permissionsProvider;
    this.fileProvider = fileProvider;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  @Override
  public CaptureMediaAction.CapturePhotoAction get() {
    // The File provider supplies the directory that capture files are created in.
    return newInstance(
        permissionsProvider.get(), fileProvider.get(), intentFactoryProvider.get());
  }

  public static CapturePhotoActionFactory create(
      Provider<PermissionController> permissionsProvider,
      Provider<File> fileProvider,
      Provider<IntentFactory> intentFactoryProvider) {
    return new CapturePhotoActionFactory(permissionsProvider, fileProvider, intentFactoryProvider);
  }

  public static CaptureMediaAction.CapturePhotoAction newInstance(
      PermissionController permissions, File outputDir, IntentFactory intentFactory) {
    return new CaptureMediaAction.CapturePhotoAction(permissions, outputDir, intentFactory);
  }
}
