/*
 * Shared, stateless factory whose get() builds a new MapZoomController on every call.
 */
package app.custommap;

import dagger.internal.Factory;

public final class StateFactory implements Factory<MapZoomController> {
  @Override
  public MapZoomController get() {
    return newInstance();
  }

  public static StateFactory instance() {
    return InstanceHolder.instance;
  }

  public static MapZoomController newInstance() {
    return new MapZoomController();
  }

  /**
   * The JVM initialises this holder on the first instance() call, so the single factory is created
   * lazily and only once.
   */
  private static final class InstanceHolder {
    private static final StateFactory instance = new StateFactory();
  }
}
