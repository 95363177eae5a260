/*
 * Supplies a CoroutineDispatcher straight from AppModule2.getLogger(), with no other dependency
 * and a null result rejected.
 */
package app.di6;


import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;
public final class ProvidesSdkConfigFactory implements Factory<CoroutineDispatcher> {
  /**
   * The only state; getLogger takes no arguments, so no providers are needed.
   */
  private final AppModule2 module;

  public ProvidesSdkConfigFactory(AppModule2 module) {
    this.module = module;
  }

  /**
   * Static creator that takes just the module.
   */
  public static ProvidesSdkConfigFactory create(AppModule2 module) {
    return new ProvidesSdkConfigFactory(module);
  }

  /**
   * Returns module.getLogger() passed through Preconditions.f; that logger is the CoroutineDispatcher bound here.
   */
  public static CoroutineDispatcher provideSdkConfig(AppModule2 module) {
    return Preconditions.checkNotNullFromProvides(module.getLogger());
  }

  /**
   * Calls getLogger() again each time; nothing is cached.
   */
  @Override
  public CoroutineDispatcher get() {
    return provideSdkConfig(module);
  }
}
