/*
 * create() returns one shared, stateless factory, built lazily by the holder class on first use,
 * while each get() builds a new PortProvider.
 */
package app.di.network;

import dagger.internal.Factory;

public final class PortProviderFactory implements Factory<PortProvider> {
  @Override
  public PortProvider get() {
    return newInstance();
  }

  public static PortProviderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PortProvider newInstance() {
    return new PortProvider();
  }

  private static final class InstanceHolder {
    private static final PortProviderFactory INSTANCE = new PortProviderFactory();
  }
}
