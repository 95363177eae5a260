package app.util;

import dagger.internal.Factory;

public final class HashUtilsFactory implements Factory<HashUtils> {
  @Override
  public HashUtils get() {
    return newInstance();
  }

  /**
   * Lazily created shared factory; get() returns a new HashUtils on every call.
   */
  public static HashUtilsFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static HashUtils newInstance() {
    return new HashUtils();
  }

  private static final class InstanceHolder {
    private static final HashUtilsFactory INSTANCE = new HashUtilsFactory();
  }
}
