package app.di2;

public final class FlagFactory implements mn.e<Boolean> {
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
   * pass through mn.j.f.
   */
  public static boolean provideFlag(AppModule2 instance) {
    return instance.supportsTls();
  }
}
