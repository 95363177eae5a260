package app.di2;


import dagger.internal.Factory;
import dagger.internal.Preconditions;
public final class SettingsFactory implements Factory<w.j> {
  private final AppModule2 component;

  public SettingsFactory(AppModule2 component) {
    this.component = component;
  }

  @Override
  public w.j get() {
    return provideSettings(component);
  }

  public static SettingsFactory create(AppModule2 component) {
    return new SettingsFactory(component);
  }

  /**
   * w.j comes from the module's provideTaskRunner; the module is its only input.
   */
  public static w.j provideSettings(AppModule2 instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTaskRunner());
  }
}
