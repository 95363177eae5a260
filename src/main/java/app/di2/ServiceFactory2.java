package app.di2;


import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;
/**
 * Yields whatever the module's provideLogger returns; the module is its only input.
 */
public final class ServiceFactory2 implements Factory<CoroutineDispatcher> {
  private final AppModule2 component;

  public ServiceFactory2(AppModule2 component) {
    this.component = component;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideService(component);
  }

  public static ServiceFactory2 create(AppModule2 component) {
    return new ServiceFactory2(component);
  }

  /**
   * Static form for callers that hold the module directly.
   */
  public static CoroutineDispatcher provideService(AppModule2 instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLogger());
  }
}
