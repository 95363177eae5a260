/*
 * Builds a Gson from a GsonBuilder. Each get() fetches a GsonBuilder from its provider and passes
 * it to AppModule2.provideGson, which gives the result that is then checked for null.
 */
package app.di2;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GsonFactory implements Factory<Gson> {
  private final AppModule2 component;

  private final Provider<com.google.gson.GsonBuilder> gsonBuilderProvider;

  public GsonFactory(AppModule2 component,
      Provider<com.google.gson.GsonBuilder> gsonBuilderProvider) {
    this.component = component;
    this.gsonBuilderProvider = gsonBuilderProvider;
  }

  @Override
  public Gson get() {
    // A new builder is read on every call, so whether successive Gson objects share settings
    // depends on that provider, not on this class.
    return provideGson(component, gsonBuilderProvider.get());
  }

  public static GsonFactory create(AppModule2 component,
      Provider<com.google.gson.GsonBuilder> gsonBuilderProvider) {
    return new GsonFactory(component, gsonBuilderProvider);
  }

  public static Gson provideGson(AppModule2 instance, com.google.gson.GsonBuilder gsonBuilder) {
    // A null Gson from the module throws NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideGson(gsonBuilder));
  }
}
