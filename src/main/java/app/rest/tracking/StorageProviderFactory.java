/*
 * Dagger factory that builds a new TransactionSourceHelper on each get() from the SdkConfig and
 * Context its providers return at that moment. ApiFactory consumes this output to build
 * TransactionSourceInterceptor, so this factory sits one step earlier in that chain.
 */
package app.rest.tracking;

import android.content.Context;

import app.data2.SdkConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class StorageProviderFactory implements Factory<TransactionSourceHelper> {
  private final Provider<SdkConfig> settingsProvider;

  private final Provider<Context> contextProvider;

  public StorageProviderFactory(Provider<SdkConfig> settingsProvider,
      Provider<Context> contextProvider) {
    this.settingsProvider = settingsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public TransactionSourceHelper get() {
    return provide(settingsProvider.get(), contextProvider.get());
  }

  public static StorageProviderFactory create(Provider<SdkConfig> settingsProvider,
      Provider<Context> contextProvider) {
    return new StorageProviderFactory(settingsProvider, contextProvider);
  }

  // Arguments go to the helper in the order config, then Context.
  public static TransactionSourceHelper provide(SdkConfig settingsProvider,
      Context contextProvider) {
    return new TransactionSourceHelper(settingsProvider, contextProvider);
  }
}
