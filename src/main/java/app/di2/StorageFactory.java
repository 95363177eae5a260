package app.di2;

import android.content.Context;

/**
 * fa.b comes from the module's provideImageLoader, using a Context fetched per call.
 */
public final class StorageFactory implements mn.e<fa.b> {
  private final AppModule2 component;

  private final yo.a<Context> contextProvider;

  public StorageFactory(AppModule2 component,
      yo.a<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  @Override
  public fa.b get() {
    return provideStorage(component, contextProvider.get());
  }

  public static StorageFactory create(AppModule2 component,
      yo.a<Context> contextProvider) {
    return new StorageFactory(component, contextProvider);
  }

  /**
   * The Context is the only input besides the module.
   */
  public static fa.b provideStorage(AppModule2 instance, Context context) {
    return mn.j.f(instance.provideImageLoader(context));
  }
}
