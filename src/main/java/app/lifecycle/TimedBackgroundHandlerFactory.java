package app.lifecycle;

import com.zennetec.lifecycle.TimedBackgroundLifecycleObserver;

/**
 * Supplies the lifecycle handler, built from a module and an observer provider.
 */
public final class TimedBackgroundHandlerFactory implements mn.e<TimedBackgroundHandler> {
  private final TimedBackgroundModule bridge;

  private final yo.a<TimedBackgroundLifecycleObserver> observerProvider;

  public TimedBackgroundHandlerFactory(TimedBackgroundModule bridge,
      yo.a<TimedBackgroundLifecycleObserver> observerProvider) {
    this.bridge = bridge;
    this.observerProvider = observerProvider;
  }

  public static TimedBackgroundHandlerFactory create(TimedBackgroundModule bridge,
      yo.a<TimedBackgroundLifecycleObserver> observerProvider) {
    return new TimedBackgroundHandlerFactory(bridge, observerProvider);
  }

  /**
   * The module's createHandler builds the handler from the given observer, and the result passes
   * through mn.j.f before it is returned.
   */
  public static TimedBackgroundHandler provideHandler(TimedBackgroundModule bridge,
      TimedBackgroundLifecycleObserver observer) {
    return mn.j.f(bridge.createHandler(observer));
  }

  @Override
  public TimedBackgroundHandler get() {
    return provideHandler(bridge, observerProvider.get());
  }
}
