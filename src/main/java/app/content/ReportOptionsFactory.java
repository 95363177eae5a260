/*
 * Dependency-free Dagger factory: one shared factory, created lazily in a holder class, hands out
 * a new EmptyStateHandler on every get().
 */
package app.content;

import dagger.internal.Factory;

public final class ReportOptionsFactory implements Factory<EmptyStateHandler> {
  @Override
  public EmptyStateHandler get() {
    return newInstance();
  }

  public static ReportOptionsFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static EmptyStateHandler newInstance() {
    return new EmptyStateHandler();
  }

  private static final class InstanceHolder {
    private static final ReportOptionsFactory INSTANCE = new ReportOptionsFactory();
  }
}
