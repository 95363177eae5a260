package app.custommap;

import dagger.internal.Factory;

/**
 * Shared, stateless factory; get() builds a new LocationValidator on each call.
 */
public final class ViewStateFactory implements Factory<LocationValidator> {
  @Override
  public LocationValidator get() {
    return newInstance();
  }

  public static ViewStateFactory instance() {
    return InstanceHolder.instance;
  }

  public static LocationValidator newInstance() {
    return new LocationValidator();
  }

  private static final class InstanceHolder {
    private static final ViewStateFactory instance = new ViewStateFactory();
  }
}
