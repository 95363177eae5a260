/*
 * Dagger factory that builds the account database on demand. get() asks the EncryptedRoomFactory
 * provider for a factory and passes it, with the module, to provideAccountManagerDatabase. Nothing
 * is cached here, so each get() runs the module method again.
 */
package app.di2;

import com.zennetec.sdk.auth.AccountManagerDatabase;
import app.storage.EncryptedRoomFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideAccountManagerDatabaseFactory implements
    Factory<AccountManagerDatabase> {
  private final AppModule2 module;

  private final Provider<EncryptedRoomFactory> provider;

  public ProvideAccountManagerDatabaseFactory(AppModule2 module,
      Provider<EncryptedRoomFactory> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvideAccountManagerDatabaseFactory create(AppModule2 module,
      Provider<EncryptedRoomFactory> provider) {
    return new ProvideAccountManagerDatabaseFactory(module, provider);
  }

  public static AccountManagerDatabase proxyProvideAccountManagerDatabase(AppModule2 instance,
      EncryptedRoomFactory factory) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null database.
    return Preconditions.checkNotNullFromProvides(instance.provideAccountManagerDatabase(factory));
  }

  @Override
  public AccountManagerDatabase get() {
    return proxyProvideAccountManagerDatabase(module, provider.get());
  }
}
