package com.zennetec.mobilesky.utils;

import android.content.Context;

import mn.e;

import yo.a;

/**
 * Each get() queries both providers and builds a new ContentPickAction with id 106. newInstance
 * builds one from plain values.
 */
public final class ContentPickActionFactory implements e<FilePickAction.ContentPickAction> {

  private final a<Context> contextProvider;

  private final a<IntentFactory> intentFactoryProvider;

  public ContentPickActionFactory(
      a<Context> contextProvider, a<IntentFactory> intentFactoryProvider) {
    this.contextProvider = contextProvider;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  @Override
  public FilePickAction.ContentPickAction get() {
    return newInstance(contextProvider.get(), intentFactoryProvider.get());
  }

  public static ContentPickActionFactory create(
      a<Context> contextProvider, a<IntentFactory> intentFactoryProvider) {
    return new ContentPickActionFactory(contextProvider, intentFactoryProvider);
  }

  public static FilePickAction.ContentPickAction newInstance(Context context,
      IntentFactory intentFactory) {
    return new FilePickAction.ContentPickAction(context, intentFactory);
  }
}
