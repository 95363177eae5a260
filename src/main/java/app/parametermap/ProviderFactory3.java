package app.parametermap;

import dagger.internal.Factory;

public final class ProviderFactory3 implements Factory<ParameterMapListenerFactory> {
  /**
   * Returns one shared stateless factory, while each get() still creates a new
   * ParameterMapListenerFactory.
   */
  public static ProviderFactory3 create() {
    return Holder.INSTANCE;
  }

  public static ParameterMapListenerFactory newInstance() {
    return new ParameterMapListenerFactory();
  }

  @Override
  public ParameterMapListenerFactory get() {
    return newInstance();
  }

  private static final class Holder {
    private static final ProviderFactory3 INSTANCE = new ProviderFactory3();
  }
}
