/*
 * Dagger factory for DisposableContainer, which needs no dependencies. create always returns one
 * shared factory, and each get call builds a new container.
 */
package app.offline3;


import dagger.internal.Factory;
public final class EmptyStateFactory implements Factory<DisposableContainer> {

  private static final class Holder {
    /**
     * Lazy holder: the instance is created the first time create reads Holder, and the JVM's class
     * initialization makes that creation thread-safe.
     */
    private static final EmptyStateFactory INSTANCE = new EmptyStateFactory();
  }

  @Override
  public DisposableContainer get() {
    return newInstance();
  }

  public static EmptyStateFactory create() {
    return Holder.INSTANCE;
  }

  public static DisposableContainer newInstance() {
    return new DisposableContainer();
  }
}
