/*
 * Dagger factory that builds AttachFileAction from three providers: the context, an output
 * directory File and the IntentFactory. get() resolves all three on each call and constructs a new
 * action, so each injection gets its own instance. create wraps the providers, and newInstance
 * builds directly from values that are already resolved.
 */
package com.zennetec.mobilesky.utils;

import android.content.Context;

import java.io.File;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttachFileActionFactory implements Factory<AttachFileAction> {
  private final Provider<Context> contextProvider;

  private final Provider<File> fileProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  public AttachFileActionFactory(
      Provider<Context> contextProvider,
      Provider<File> fileProvider,
      Provider<IntentFactory> intentFactoryProvider) {
    this.contextProvider = contextProvider;
    this.fileProvider = fileProvider;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  @Override
  public AttachFileAction get() {
    // Providers are read in constructor-argument order: context, directory, then intent factory.
    return newInstance(contextProvider.get(), fileProvider.get(), intentFactoryProvider.get());
  }

  public static AttachFileActionFactory create(
      Provider<Context> contextProvider,
      Provider<File> fileProvider,
      Provider<IntentFactory> intentFactoryProvider) {
    return new AttachFileActionFactory(contextProvider, fileProvider, intentFactoryProvider);
  }

  public static AttachFileAction newInstance(
      Context context, File outputDir, IntentFactory intentFactory) {
    return new AttachFileAction(context, outputDir, intentFactory);
  }
}
