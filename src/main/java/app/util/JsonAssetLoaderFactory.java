package app.util;

import android.content.Context;

import com.google.gson.Gson;

import mn.e;

import yo.a;

public final class JsonAssetLoaderFactory implements e<JsonAssetLoader> {
  private final a<Context> contextProvider;

  private final a<Gson> gsonProvider;

  public JsonAssetLoaderFactory(a<Context> contextProvider, a<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public JsonAssetLoader get() {
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static JsonAssetLoaderFactory create(a<Context> contextProvider,
      a<Gson> gsonProvider) {
    return new JsonAssetLoaderFactory(contextProvider, gsonProvider);
  }

  public static JsonAssetLoader newInstance(Context context, Gson gson) {
    return new JsonAssetLoader(context, gson);
  }
}
