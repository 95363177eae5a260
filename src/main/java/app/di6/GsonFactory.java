/*
 * Dagger factory returning the Gson from AppModule2.createGson() on each get(), with no caching
 * here; a null return raises a NullPointerException through checkNotNullFromProvides.
 */
package app.di6;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
  private final AppModule2 component;

  public GsonFactory(AppModule2 component) {
    this.component = component;
  }

  @Override
  public Gson get() {
    return provide(component);
  }

  public static GsonFactory create(AppModule2 component) {
    return new GsonFactory(component);
  }

  public static Gson provide(AppModule2 instance) {
    return Preconditions.checkNotNullFromProvides(instance.createGson());
  }
}
