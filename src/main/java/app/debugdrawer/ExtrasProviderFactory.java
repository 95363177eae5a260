/*
 * A Dagger Factory for TransactionViewModel that passes a DebugTraceRepository into its
 * constructor.
 */
package app.debugdrawer;

import dagger.internal.Factory;

import app.debugdrawer2.DebugTraceRepository;

import javax.inject.Provider;

public final class ExtrasProviderFactory implements Factory<TransactionViewModel> {
  private final Provider<DebugTraceRepository> debugTraceRepositoryProvider;

  public ExtrasProviderFactory(Provider<DebugTraceRepository> debugTraceRepositoryProvider) {
    this.debugTraceRepositoryProvider = debugTraceRepositoryProvider;
  }

  public static ExtrasProviderFactory create(
      Provider<DebugTraceRepository> debugTraceRepositoryProvider) {
    return new ExtrasProviderFactory(debugTraceRepositoryProvider);
  }

  public static TransactionViewModel newInstance(DebugTraceRepository debugTraceRepository) {
    return new TransactionViewModel(debugTraceRepository);
  }

  @Override
  public TransactionViewModel get() {
    // Each get resolves the repository and returns a new TransactionViewModel, built through
    // newInstance.
    return newInstance(debugTraceRepositoryProvider.get());
  }
}
