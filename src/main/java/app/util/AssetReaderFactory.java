package app.util;

import android.content.Context;

import mn.e;

import yo.a;

public final class AssetReaderFactory implements e<AssetReader> {
  private final a<Context> contextProvider;

  public AssetReaderFactory(a<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AssetReader get() {
    return newInstance(contextProvider.get());
  }

  public static AssetReaderFactory create(a<Context> contextProvider) {
    return new AssetReaderFactory(contextProvider);
  }

  public static AssetReader newInstance(Context context) {
    return new AssetReader(context);
  }
}
