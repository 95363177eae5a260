/*
 * Supplies a GsonBuilder with no dependency beyond the module. Each get() returns a fresh builder
 * from provideGsonBuilder with all its adapters registered.
 */
package app.di2;

import com.google.gson.GsonBuilder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideGsonBuilderFactory implements Factory<GsonBuilder> {
  private final AppModule2 module;

  public ProvideGsonBuilderFactory(AppModule2 module) {
    this.module = module;
  }

  public static ProvideGsonBuilderFactory create(AppModule2 module) {
    return new ProvideGsonBuilderFactory(module);
  }

  public static GsonBuilder proxyProvideGsonBuilder(AppModule2 instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGsonBuilder());
  }

  @Override
  public GsonBuilder get() {
    return proxyProvideGsonBuilder(module);
  }
}
