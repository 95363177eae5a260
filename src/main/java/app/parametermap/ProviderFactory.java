/*
 * Dagger factory for ParameterCustomMapManagerFactory, which takes no arguments. create hands out
 * one lazily created shared ProviderFactory from Holder; each get() still constructs a new manager
 * factory.
 */
package app.parametermap;

import dagger.internal.Factory;

public final class ProviderFactory implements Factory<ParameterCustomMapManagerFactory> {
  public static ProviderFactory create() {
    return Holder.INSTANCE;
  }

  public static ParameterCustomMapManagerFactory newInstance() {
    return new ParameterCustomMapManagerFactory();
  }

  @Override
  public ParameterCustomMapManagerFactory get() {
    return newInstance();
  }

  private static final class Holder {
    private static final ProviderFactory INSTANCE = new ProviderFactory();
  }
}
