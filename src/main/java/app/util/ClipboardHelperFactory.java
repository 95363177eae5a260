package app.util;

import mn.e;

public final class ClipboardHelperFactory implements e<ClipboardHelper> {
  @Override
  public ClipboardHelper get() {
    return newInstance();
  }

  /**
   * Lazily created shared factory; get() builds a new ClipboardHelper every time.
   */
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
