package com.zennetec.mobilesky.utils;

import android.content.Context;

import java.io.File;

import mn.e;

import yo.a;

/**
 * Each get() queries all three providers and builds a new AttachFileAction. newInstance builds one
 * from plain values.
 */
public final class AttachFileActionFactory implements e<AttachFileAction> {
  private final a<Context> contextProvider;

  private final a<File> fileProvider;

  private final a<IntentFactory> intentFactoryProvider;

  public AttachFileActionFactory(
      a<Context> contextProvider,
      a<File> fileProvider,
      a<IntentFactory> intentFactoryProvider) {
    this.contextProvider = contextProvider;
    this.fileProvider = fileProvider;
    this.intentFactoryProvider = intentFactoryProvider;
  }

  @Override
  public AttachFileAction get() {
    return newInstance(contextProvider.get(), fileProvider.get(), intentFactoryProvider.get());
  }

  public static AttachFileActionFactory create(
      a<Context> contextProvider,
      a<File> fileProvider,
      a<IntentFactory> intentFactoryProvider) {
    return new AttachFileActionFactory(contextProvider, fileProvider, intentFactoryProvider);
  }

  public static AttachFileAction newInstance(
      Context context, File outputDir, IntentFactory intentFactory) {
    return new AttachFileAction(context, outputDir, intentFactory);
  }
}
