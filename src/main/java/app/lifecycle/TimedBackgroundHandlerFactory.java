/*
 * Dagger factory that turns a TimedBackgroundModule and an observer provider into a
 * TimedBackgroundHandler. get fetches an observer and delegates to provideHandler, which asks the
 * module to build the handler.
 */
package app.lifecycle;

import com.zennetec.lifecycle.TimedBackgroundLifecycleObserver;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class TimedBackgroundHandlerFactory implements Factory<TimedBackgroundHandler> {
  private final TimedBackgroundModule bridge;

  private final Provider<TimedBackgroundLifecycleObserver> observerProvider;

  public TimedBackgroundHandlerFactory(TimedBackgroundModule bridge,
      Provider<TimedBackgroundLifecycleObserver> observerProvider) {
    this.bridge = bridge;
    this.observerProvider = observerProvider;
  }

  public static TimedBackgroundHandlerFactory create(TimedBackgroundModule bridge,
      Provider<TimedBackgroundLifecycleObserver> observerProvider) {
    return new TimedBackgroundHandlerFactory(bridge, observerProvider);
  }

  /**
   * The module's createHandler builds the handler from the given observer, and the result passes
   * through Preconditions.f before it is returned.
   */
  public static TimedBackgroundHandler provideHandler(TimedBackgroundModule bridge,
      TimedBackgroundLifecycleObserver observer) {
    // checkNotNullFromProvides throws a NullPointerException when createHandler returns null, so a
    // null handler is never returned.
    return Preconditions.checkNotNullFromProvides(bridge.createHandler(observer));
  }

  @Override
  public TimedBackgroundHandler get() {
    // A new observer is requested on every call. Reuse across calls comes from the caller, such as
    // the DoubleCheck wrapper in the component.
    return provideHandler(bridge, observerProvider.get());
  }
}
