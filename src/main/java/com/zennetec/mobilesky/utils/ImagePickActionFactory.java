package com.zennetec.mobilesky.utils;

import android.content.Context;

import mn.e;

import yo.a;

/**
 * Each get() queries both providers and builds a new ImagePickAction with id 104. newInstance
 * builds one from plain values.
 */
public final class ImagePickActionFactory implements e<FilePickAction.ImagePickAction> {
  private final a<Context> contextProvider;

  private final a<IntentFactory> intentFactoryProvider;

  public ImagePickActionFactory(
      a<Context> contextProvider, a<IntentFactory> intentFactoryProvider) {
    this.contextProvider = contextProvider;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  @Override
  public FilePickAction.ImagePickAction get() {
    return newInstance(contextProvider.get(), intentFactoryProvider.get());
  }

  public static ImagePickActionFactory create(
      a<Context> contextProvider, a<IntentFactory> intentFactoryProvider) {
    return new ImagePickActionFactory(contextProvider, intentFactoryProvider);
  }

  public static FilePickAction.ImagePickAction newInstance(Context context,
      IntentFactory intentFactory) {
    return new FilePickAction.ImagePickAction(context, intentFactory);
  }
}
