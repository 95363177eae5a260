/*
 * Dagger factory for FilePickAction.ImagePickAction, the picker with id 104 that asks for the
 * gallery media intent. Each get() resolves the context and IntentFactory providers and returns a
 * new action. create stores the providers, and newInstance builds from plain values.
 */
package com.zennetec.mobilesky.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImagePickActionFactory implements Factory<FilePickAction.ImagePickAction> {
  private final Provider<Context> contextProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  public ImagePickActionFactory(
      Provider<Context> contextProvider, Provider<IntentFactory> intentFactoryProvider) {
    this.contextProvider = contextProvider;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  @Override
  public FilePickAction.ImagePickAction get() {
    return newInstance(contextProvider.get(), intentFactoryProvider.get());
  }

  public static ImagePickActionFactory create(
      Provider<Context> contextProvider, Provider<IntentFactory> intentFactoryProvider) {
    return new ImagePickActionFactory(contextProvider, intentFactoryProvider);
  }

  public static FilePickAction.ImagePickAction newInstance(Context context,
      IntentFactory intentFactory) {
    return new FilePickAction.ImagePickAction(context, intentFactory);
  }
}
