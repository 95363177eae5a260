package com.zennetec.mobilesky.utils;

import java.io.File;

import mn.e;

import permission.PermissionController;

import yo.a;

/**
 * Each get() queries the providers and builds a new CaptureVideoAction. newInstance can reach its
 * package-private constructor because it sits in the same package.
 */
public final class CaptureVideoActionFactory implements e<CaptureMediaAction.CaptureVideoAction> {
  private final a<PermissionController> permissionsProvider;

  private final a<File> fileProvider;

  private final a<IntentFactory> intentFactoryProvider;

  public CaptureVideoActionFactory(
      a<PermissionController> permissionsProvider,
      a<File> fileProvider,
      a<IntentFactory> intentFactoryProvider) {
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
      a<PermissionController> permissionsProvider,
      a<File> fileProvider,
      a<IntentFactory> intentFactoryProvider) {
    return new CaptureVideoActionFactory(permissionsProvider, fileProvider, intentFactoryProvider);
  }

  public static CaptureMediaAction.CaptureVideoAction newInstance(
      PermissionController permissions, File file, IntentFactory intentFactory) {
    return new CaptureMediaAction.CaptureVideoAction(permissions, file, intentFactory);
  }
}
