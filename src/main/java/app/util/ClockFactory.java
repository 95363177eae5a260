/*
 * Supplies Clock objects through one shared factory kept in a lazily initialised holder class;
 * each get() returns a new Clock.
 */
package app.util;

import dagger.internal.Factory;

public final class ClockFactory implements Factory<Clock> {
  @Override
  public Clock get() {
    return newInstance();
  }

  public static ClockFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static Clock newInstance() {
    return new Clock();
  }

  private static final class InstanceHolder {
    private static final ClockFactory INSTANCE = new ClockFactory();
  }
}
