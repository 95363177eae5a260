/*
 * Dagger factory for the dependency-free ParameterMapListenerFactory. create always returns the
 * single factory held in Holder, which is created when Holder is first loaded; get() builds a new
 * ParameterMapListenerFactory on every call.
 */
package app.parametermap;

import dagger.internal.Factory;

public final class ParameterMapListenerFactory_Factory implements Factory<ParameterMapListenerFactory> {
  public static ParameterMapListenerFactory_Factory create() {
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
    private static final ParameterMapListenerFactory_Factory INSTANCE = new ParameterMapListenerFactory_Factory();
  }
}
