/*
 * Dagger factory for the IO coroutine dispatcher: each get asks the module anew, so whether
 * callers share one dispatcher depends on the module.
 */
package app.di2;


import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;
/**
 * Yields whatever the module's provideIoDispatcher returns; the module is its only input.
 */
public final class IoDispatcherFactory implements Factory<CoroutineDispatcher> {
  private final AppModule2 component;

  public IoDispatcherFactory(AppModule2 component) {
    this.component = component;
  }

  @Override
  public CoroutineDispatcher get() {
    return provideIoDispatcher(component);
  }

  public static IoDispatcherFactory create(AppModule2 component) {
    return new IoDispatcherFactory(component);
  }

  public static CoroutineDispatcher provideIoDispatcher(AppModule2 instance) {
    // A null from the module fails here with a NullPointerException instead of reaching injection
    // sites.
    return Preconditions.checkNotNullFromProvides(instance.provideIoDispatcher());
  }
}
