/*
 * Supplies ChartType objects, which take no dependencies, through one lazily created shared
 * factory whose get() builds a new ChartType each time.
 */
package app.util;

import dagger.internal.Factory;

public final class ChartTypeFactory implements Factory<ChartType> {
  @Override
  public ChartType get() {
    return newInstance();
  }

  public static ChartTypeFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ChartType newInstance() {
    return new ChartType();
  }

  private static final class InstanceHolder {
    private static final ChartTypeFactory INSTANCE = new ChartTypeFactory();
  }
}
