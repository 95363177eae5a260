/*
 * Supplies Glide's SafeKeyGenerator from AppModule2, with the module as the only input.
 */
package app.di2;


import dagger.internal.Factory;
import dagger.internal.Preconditions;
public final class SettingsFactory implements Factory<com.bumptech.glide.load.engine.cache.SafeKeyGenerator> {
  private final AppModule2 component;

  public SettingsFactory(AppModule2 component) {
    this.component = component;
  }

  @Override
  public com.bumptech.glide.load.engine.cache.SafeKeyGenerator get() {
    // Delegates to the static provideSettings, so the graph and direct callers share one path and
    // one null check.
    return provideSettings(component);
  }

  /**
   * Returns a new factory on each call; no instance is cached.
   */
  public static SettingsFactory create(AppModule2 component) {
    return new SettingsFactory(component);
  }

  /**
   * com.bumptech.glide.load.engine.cache.SafeKeyGenerator comes from the module's provideTaskRunner; the module is its only input.
   */
  public static com.bumptech.glide.load.engine.cache.SafeKeyGenerator provideSettings(AppModule2 instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTaskRunner());
  }
}
