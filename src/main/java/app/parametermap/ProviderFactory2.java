package app.parametermap;

import dagger.internal.Factory;

public final class ProviderFactory2 implements Factory<MapViewFactory> {
  /**
   * Always returns the same factory, but each get() still builds a new MapViewFactory.
   */
  public static ProviderFactory2 create() {
    return Holder.INSTANCE;
  }

  public static MapViewFactory newInstance() {
    return new MapViewFactory();
  }

  @Override
  public MapViewFactory get() {
    return newInstance();
  }

  private static final class Holder {
    private static final ProviderFactory2 INSTANCE = new ProviderFactory2();
  }
}
