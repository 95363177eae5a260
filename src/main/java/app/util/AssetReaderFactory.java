/*
 * Creates an AssetReader around a Context from an injected provider, building a new reader on
 * every get().
 */
package app.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssetReaderFactory implements Factory<AssetReader> {
  private final Provider<Context> contextProvider;

  public AssetReaderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AssetReader get() {
    return newInstance(contextProvider.get());
  }

  public static AssetReaderFactory create(Provider<Context> contextProvider) {
    return new AssetReaderFactory(contextProvider);
  }

  /**
   * Builds the reader directly from a Context the caller supplies.
   */
  public static AssetReader newInstance(Context context) {
    return new AssetReader(context);
  }
}
