/*
 * Hands out a new LoadingCallbackHolder on each get(), while the factory itself is one shared
 * instance reached through getInstance().
 */
package app.actions2;


import dagger.internal.Factory;
/** Factory for {@link LoadingCallbackHolder}. */
public final class ActionPresenterFactory implements Factory<LoadingCallbackHolder> {

  @Override
  public LoadingCallbackHolder get() {
    return createPresenter();
  }

  public static ActionPresenterFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static LoadingCallbackHolder createPresenter() {
    return new LoadingCallbackHolder();
  }

  /**
   * The nested holder class means INSTANCE is built lazily, on the first getInstance() call.
   */
  private static final class InstanceHolder {
    private static final ActionPresenterFactory INSTANCE = new ActionPresenterFactory();
  }
}
