/*
 * Dagger factory for TimedBackgroundLifecycleObserver. create returns the single holder-held
 * factory, and each get constructs a new observer with no arguments.
 */
package app.lifecycle;

import com.zennetec.lifecycle.TimedBackgroundLifecycleObserver;
import dagger.internal.Factory;

public final class ObserverFactory implements Factory<TimedBackgroundLifecycleObserver> {
  public static ObserverFactory create() {
    return ObserverFactoryHolder.INSTANCE;
  }

  public static TimedBackgroundLifecycleObserver createObserver() {
    return new TimedBackgroundLifecycleObserver();
  }

  @Override
  public TimedBackgroundLifecycleObserver get() {
    return createObserver();
  }

  /**
   * INSTANCE is created lazily, when this holder class is first loaded.
   */
  private static final class ObserverFactoryHolder {
    private static final ObserverFactory INSTANCE = new ObserverFactory();
  }
}
