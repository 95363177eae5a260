package app.custommap;

import dagger.internal.Factory;

/**
 * Shared, stateless factory; get() builds a new ChartListUtils on each call.
 */
public final class SettingsFactory implements Factory<ChartListUtils> {
  @Override
  public ChartListUtils get() {
    return newInstance();
  }

  public static SettingsFactory instance() {
    return InstanceHolder.instance;
  }

  public static ChartListUtils newInstance() {
    return new ChartListUtils();
  }

  private static final class InstanceHolder {
    private static final SettingsFactory instance = new SettingsFactory();
  }
}
