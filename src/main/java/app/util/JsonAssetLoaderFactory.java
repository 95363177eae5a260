/*
 * Produces JsonAssetLoader objects from injected Context and Gson providers; each get() resolves
 * both providers and builds a new loader.
 */
package app.util;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JsonAssetLoaderFactory implements Factory<JsonAssetLoader> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public JsonAssetLoaderFactory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public JsonAssetLoader get() {
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  /**
   * Static counterpart of the constructor; neither provider is called until get() runs.
   */
  public static JsonAssetLoaderFactory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new JsonAssetLoaderFactory(contextProvider, gsonProvider);
  }

  public static JsonAssetLoader newInstance(Context context, Gson gson) {
    return new JsonAssetLoader(context, gson);
  }
}
