/*
 * Dagger factory that creates FilePickAction.ContentPickAction, the picker variant with id 106,
 * from a context provider and an IntentFactory provider. get() resolves both and returns a new
 * action every time. create wraps the providers, and newInstance takes plain values.
 */
package com.zennetec.mobilesky.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentPickActionFactory implements Factory<FilePickAction.ContentPickAction> {

  private final Provider<Context> contextProvider;

  private final Provider<IntentFactory> intentFactoryProvider;

  public ContentPickActionFactory(
      Provider<Context> contextProvider, Provider<IntentFactory> intentFactoryProvider) {
    this.contextProvider = contextProvider;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  @Override
  public FilePickAction.ContentPickAction get() {
    return newInstance(contextProvider.get(), intentFactoryProvider.get());
  }

  public static ContentPickActionFactory create(
      Provider<Context> contextProvider, Provider<IntentFactory> intentFactoryProvider) {
    return new ContentPickActionFactory(contextProvider, intentFactoryProvider);
  }

  public static FilePickAction.ContentPickAction newInstance(Context context,
      IntentFactory intentFactory) {
    return new FilePickAction.ContentPickAction(context, intentFactory);
  }
}
