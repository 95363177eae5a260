/*
 * Dagger factory that builds a new TransactionSourceInterceptor on each get(), around whatever
 * TransactionSourceHelper the provider returns at that moment; StorageProviderFactory in this
 * package is one source of such helpers.
 */
package app.rest.tracking;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ApiFactory implements Factory<TransactionSourceInterceptor> {
  private final Provider<TransactionSourceHelper> provider;

  public ApiFactory(Provider<TransactionSourceHelper> provider) {
    this.provider = provider;
  }

  @Override
  public TransactionSourceInterceptor get() {
    return provide(provider.get());
  }

  public static ApiFactory create(Provider<TransactionSourceHelper> provider) {
    return new ApiFactory(provider);
  }

  public static TransactionSourceInterceptor provide(TransactionSourceHelper provider) {
    return new TransactionSourceInterceptor(provider);
  }
}
