package app.custommap;

import dagger.internal.Factory;

/**
 * Shared, stateless factory; get() builds a new ScreenState on each call.
 */
public final class ViewStateFactory implements Factory<ScreenState> {
  @Override
  public ScreenState get() {
    return newInstance();
  }

  public static ViewStateFactory instance() {
    return InstanceHolder.instance;
  }

  public static ScreenState newInstance() {
    return new ScreenState();
  }

  private static final class InstanceHolder {
    private static final ViewStateFactory instance = new ViewStateFactory();
  }
}
