/*
 * Dagger wiring for TransactionTimingInterceptor. create() wraps the MetricRecorder provider, and
 * get() resolves that provider on every call rather than once. The static provide() holds the
 * construction step, so it can also be called directly with a ready MetricRecorder.
 */
package app.rest.tracking;

import app.data2.MetricRecorder;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new TransactionTimingInterceptor from the provider's MetricRecorder.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AccountProviderFactory implements Factory<TransactionTimingInterceptor> {
  private final Provider<MetricRecorder> settingsProvider;

  public AccountProviderFactory(Provider<MetricRecorder> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public TransactionTimingInterceptor get() {
    return provide(settingsProvider.get());
  }

  public static AccountProviderFactory create(Provider<MetricRecorder> settingsProvider) {
    return new AccountProviderFactory(settingsProvider);
  }

  public static TransactionTimingInterceptor provide(MetricRecorder settingsProvider) {
    return new TransactionTimingInterceptor(settingsProvider);
  }
}
