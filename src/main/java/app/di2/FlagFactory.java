package app.di2;


import dagger.internal.Factory;
import dagger.internal.Preconditions;
public final class FlagFactory implements Factory<Boolean> {
  private final AppModule2 component;

  public FlagFactory(AppModule2 component) {
    this.component = component;
  }

  @Override
  public Boolean get() {
    return provideFlag(component);
  }

  public static FlagFactory create(AppModule2 component) {
    return new FlagFactory(component);
  }

  /**
   * Returns a primitive, so get() autoboxes it; unlike most factories here, the value does not
   * pass through Preconditions.f.
   */
  public static boolean provideFlag(AppModule2 instance) {
    return instance.supportsTls();
  }
}
