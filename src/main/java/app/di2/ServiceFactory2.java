package app.di2;

/**
 * Yields whatever the module's provideLogger returns; the module is its only input.
 */
public final class ServiceFactory2 implements mn.e<sp.i0_2> {
  private final AppModule2 component;

  public ServiceFactory2(AppModule2 component) {
    this.component = component;
  }

  @Override
  public sp.i0_2 get() {
    return provideService(component);
  }

  public static ServiceFactory2 create(AppModule2 component) {
    return new ServiceFactory2(component);
  }

  /**
   * Static form for callers that hold the module directly.
   */
  public static sp.i0_2 provideService(AppModule2 instance) {
    return mn.j.f(instance.provideLogger());
  }
}
