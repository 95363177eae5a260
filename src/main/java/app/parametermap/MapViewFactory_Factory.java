/*
 * Dagger factory for MapViewFactory, which has no dependencies. create returns one shared factory,
 * held lazily in Holder, while each get() builds a new MapViewFactory.
 */
package app.parametermap;

import dagger.internal.Factory;

public final class MapViewFactory_Factory implements Factory<MapViewFactory> {
  public static MapViewFactory_Factory create() {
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
    private static final MapViewFactory_Factory INSTANCE = new MapViewFactory_Factory();
  }
}
