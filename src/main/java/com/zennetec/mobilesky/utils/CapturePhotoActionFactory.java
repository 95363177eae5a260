package com.zennetec.mobilesky.utils;

import java.io.File;

import mn.e;

import permission.PermissionController;

import yo.a;

/**
 * Each get() queries the providers and builds a new CapturePhotoAction. The outputFile kept across
 * a permission request therefore lives only in the instance that made the request.
 */
public final class CapturePhotoActionFactory implements e<CaptureMediaAction.CapturePhotoAction> {
  private final a<PermissionController> permissionsProvider;

  private final a<File> fileProvider;

  private final a<IntentFactory> intentFactoryProvider;

  public CapturePhotoActionFactory(
      a<PermissionController> permissionsProvider,
      a<File> fileProvider,
      a<IntentFactory> intentFactoryProvider) {
    this.permissionsProvider = permissionsProvider;
    this.fileProvider = fileProvider;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  @Override
  public CaptureMediaAction.CapturePhotoAction get() {
    return newInstance(
        permissionsProvider.get(), fileProvider.get(), intentFactoryProvider.get());
  }

  public static CapturePhotoActionFactory create(
      a<PermissionController> permissionsProvider,
      a<File> fileProvider,
      a<IntentFactory> intentFactoryProvider) {
    return new CapturePhotoActionFactory(permissionsProvider, fileProvider, intentFactoryProvider);
  }

  public static CaptureMediaAction.CapturePhotoAction newInstance(
      PermissionController permissions, File outputDir, IntentFactory intentFactory) {
    return new CaptureMediaAction.CapturePhotoAction(permissions, outputDir, intentFactory);
  }
}
