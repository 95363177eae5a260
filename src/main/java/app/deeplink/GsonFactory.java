/*
 * Dagger factory that wraps the Gson from its provider in a new DeepLinkParamsParser on every
 * get() call; newInstance does the same from a ready Gson.
 */
package app.deeplink;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GsonFactory implements Factory<DeepLinkParamsParser> {
  private final Provider<Gson> gsonProvider;

  public GsonFactory(Provider<Gson> gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  public static GsonFactory create(Provider<Gson> gsonProvider) {
    return new GsonFactory(gsonProvider);
  }

  public static DeepLinkParamsParser newInstance(Gson gson) {
    return new DeepLinkParamsParser(gson);
  }

  @Override
  public DeepLinkParamsParser get() {
    return newInstance(gsonProvider.get());
  }
}
