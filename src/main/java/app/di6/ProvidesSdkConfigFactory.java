package app.di6;

public final class ProvidesSdkConfigFactory implements mn.e<sp.i0_2> {
  private final AppModule2 module;

  public ProvidesSdkConfigFactory(AppModule2 module) {
    this.module = module;
  }

  public static ProvidesSdkConfigFactory create(AppModule2 module) {
    return new ProvidesSdkConfigFactory(module);
  }

  /**
   * Returns module.getLogger() passed through mn.j.f; that logger is the sp.i0_2 bound here.
   */
  public static sp.i0_2 provideSdkConfig(AppModule2 module) {
    return mn.j.f(module.getLogger());
  }

  @Override
  public sp.i0_2 get() {
    return provideSdkConfig(module);
  }
}
