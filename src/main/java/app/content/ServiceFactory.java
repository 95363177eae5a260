/*
 * Dependency-free Dagger factory held as a lazily created singleton in a holder class; both get()
 * and newInstance return a new FirebaseDynamicLinkResolver on each call.
 */
package app.content;

import dagger.internal.Factory;

public final class ServiceFactory implements Factory<FirebaseDynamicLinkResolver> {
  @Override
  public FirebaseDynamicLinkResolver get() {
    return newInstance();
  }

  public static ServiceFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseDynamicLinkResolver newInstance() {
    return new FirebaseDynamicLinkResolver();
  }

  private static final class InstanceHolder {
    private static final ServiceFactory INSTANCE = new ServiceFactory();
  }
}
