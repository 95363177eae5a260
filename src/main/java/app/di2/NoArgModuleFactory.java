package app.di2;

public final class NoArgModuleFactory implements mn.e<yn.u_2> {
  @Override
  public yn.u_2 get() {
    return provideValue();
  }

  /**
   * Always returns the one shared instance, since this factory holds no state.
   */
  public static NoArgModuleFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * A static module call, so no AppModule instance is needed.
   */
  public static yn.u_2 provideValue() {
    return mn.j.f(AppModule.provideRetryPolicy());
  }

  /**
   * The JVM initialises the holder on the first create() call, so one instance is shared without
   * locking.
   */
  private static final class InstanceHolder {
    private static final NoArgModuleFactory INSTANCE = new NoArgModuleFactory();
  }
}
