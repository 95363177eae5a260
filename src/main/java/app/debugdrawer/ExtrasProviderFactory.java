package app.debugdrawer;

import mn.e;

import app.debugdrawer2.DebugTraceRepository;

import yo.a;

/**
 * Each get() asks the provider for the repository again and builds a new TransactionViewModel.
 * Nothing is cached here.
 */
public final class ExtrasProviderFactory implements e<TransactionViewModel> {
  private final a<DebugTraceRepository> debugTraceRepositoryProvider;

  public ExtrasProviderFactory(a<DebugTraceRepository> debugTraceRepositoryProvider) {
    this.debugTraceRepositoryProvider = debugTraceRepositoryProvider;
  }

  public static ExtrasProviderFactory create(
      a<DebugTraceRepository> debugTraceRepositoryProvider) {
    return new ExtrasProviderFactory(debugTraceRepositoryProvider);
  }

  public static TransactionViewModel newInstance(DebugTraceRepository debugTraceRepository) {
    return new TransactionViewModel(debugTraceRepository);
  }

  @Override
  public TransactionViewModel get() {
    return newInstance(debugTraceRepositoryProvider.get());
  }
}
