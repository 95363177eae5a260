package app.custommap;

import mn.e;

/**
 * Shared, stateless factory; get() builds a new MapZoomController on each call.
 */
public final class StateFactory implements e<MapZoomController> {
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
   * The holder creates the shared factory on first use of instance().
   */
  private static final class InstanceHolder {
    private static final StateFactory instance = new StateFactory();
  }
}
