package app.custommap;

import dagger.internal.Factory;

/**
 * Shared, stateless factory; get() builds a new MapIconFactory on each call.
 */
public final class SettingsFactory implements Factory<MapIconFactory> {
  @Override
  public MapIconFactory get() {
    return newInstance();
  }

  public static SettingsFactory instance() {
    return InstanceHolder.instance;
  }

  public static MapIconFactory newInstance() {
    return new MapIconFactory();
  }

  private static final class InstanceHolder {
    private static final SettingsFactory instance = new SettingsFactory();
  }
}
