/*
 * Stateless Dagger factory for DurationLabels from AppModuleHelpers.provideProperties(), shared
 * through a lazily built Holder instance; the result is returned without a null check.
 */
package app.di6;

import com.zennetec.sdk.properties.DurationLabels;

import dagger.internal.Factory;

public final class PropertiesFactory implements Factory<DurationLabels> {
  public static PropertiesFactory getInstance() {
    return Holder.instance;
  }

  @Override
  public DurationLabels get() {
    return provide();
  }

  public static DurationLabels provide() {
    return AppModuleHelpers.provideProperties();
  }

  private static final class Holder {
    private static final PropertiesFactory instance = new PropertiesFactory();
  }
}
