/*
 * Supplies app.images.ImageLoader instances to the graph. get() routes through the static
 * provideStorage, which can also be called directly and checks the module's result for null.
 */
package app.di2;

import android.content.Context;
import app.images.ImageLoader;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * ImageLoader comes from the module's provideImageLoader, using a Context fetched per call.
 */
public final class StorageFactory implements Factory<ImageLoader> {
  private final AppModule2 component;

  /**
   * The only input besides the module; it is read once for each get().
   */
  private final Provider<Context> contextProvider;

  public StorageFactory(AppModule2 component,
      Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageLoader get() {
    return provideStorage(component, contextProvider.get());
  }

  public static StorageFactory create(AppModule2 component,
      Provider<Context> contextProvider) {
    return new StorageFactory(component, contextProvider);
  }

  public static ImageLoader provideStorage(AppModule2 instance, Context context) {
    // A null ImageLoader throws NullPointerException; the factory keeps no ImageLoader between
    // calls.
    return Preconditions.checkNotNullFromProvides(instance.provideImageLoader(context));
  }
}
