package app.di2;

import app.account.AccountStore;
import com.zennetec.sdk.auth.AccountManagerDatabase;

public final class ProvideAccountStoreFactory implements mn.e<AccountStore> {
  private final AppModule2 module;

  private final yo.a<AccountManagerDatabase> provider;

  public ProvideAccountStoreFactory(AppModule2 module,
      yo.a<AccountManagerDatabase> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvideAccountStoreFactory create(AppModule2 module,
      yo.a<AccountManagerDatabase> provider) {
    return new ProvideAccountStoreFactory(module, provider);
  }

  public static AccountStore proxyProvideAccountStore(AppModule2 instance,
      AccountManagerDatabase db) {
    return mn.j.f(instance.provideAccountStore(db));
  }

  @Override
  public AccountStore get() {
    // Every get() fetches the database and asks it for its DAO. The store's lifetime follows the
    // database the provider hands back.
    return proxyProvideAccountStore(module, provider.get());
  }
}
