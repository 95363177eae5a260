/*
 * Supplies ClipboardHelper objects through one lazily created shared factory; get() still returns
 * a new helper each time, since the helper holds no state.
 */
package app.util;

import dagger.internal.Factory;

public final class ClipboardHelperFactory implements Factory<ClipboardHelper> {
  @Override
  public ClipboardHelper get() {
    return newInstance();
  }

  public static ClipboardHelperFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static ClipboardHelper newInstance() {
    return new ClipboardHelper();
  }

  private static final class InstanceHolder {
    private static final ClipboardHelperFactory INSTANCE = new ClipboardHelperFactory();
  }
}
