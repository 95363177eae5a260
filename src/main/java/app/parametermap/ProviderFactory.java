package app.parametermap;

import dagger.internal.Factory;

public final class ProviderFactory implements Factory<SingleSelectReferenceListAdapter> {
  public static ProviderFactory create() {
    return Holder.INSTANCE;
  }

  public static SingleSelectReferenceListAdapter newInstance() {
    return new SingleSelectReferenceListAdapter();
  }

  @Override
  public SingleSelectReferenceListAdapter get() {
    return newInstance();
  }

  /**
   * Holder delays creating the shared factory until the first create() call, and the JVM's class
   * initialization makes that thread-safe.
   */
  private static final class Holder {
    private static final ProviderFactory INSTANCE = new ProviderFactory();
  }
}
