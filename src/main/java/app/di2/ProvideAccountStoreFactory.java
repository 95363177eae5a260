/*
 * Dagger factory for AccountStore. Each get() fetches the database from its provider and passes it
 * to AppModule2.provideAccountStore, which reads the DAO off it. Nothing is kept between calls.
 */
package app.di2;

import app.account.AccountStore;
import com.zennetec.sdk.auth.AccountManagerDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideAccountStoreFactory implements Factory<AccountStore> {
  private final AppModule2 module;

  private final Provider<AccountManagerDatabase> provider;

  public ProvideAccountStoreFactory(AppModule2 module,
      Provider<AccountManagerDatabase> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvideAccountStoreFactory create(AppModule2 module,
      Provider<AccountManagerDatabase> provider) {
    return new ProvideAccountStoreFactory(module, provider);
  }

  public static AccountStore proxyProvideAccountStore(AppModule2 instance,
      AccountManagerDatabase db) {
    // A null DAO from the module throws NullPointerException here instead of reaching
    // AccountManagerImpl.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountStore(db));
  }

  @Override
  public AccountStore get() {
    return proxyProvideAccountStore(module, provider.get());
  }
}
