/*
 * Supplies the MobileClientScriptsDatabase through AppModule.provideMobileScriptDatabase. It is
 * given an EncryptedRoomFactory, the same factory type AppModule2 uses for the account database,
 * fetched on each get().
 */
package app.di2;

import com.zennetec.sdk.scripts.keyValStorage.MobileClientScriptsDatabase;
import app.storage.EncryptedRoomFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideScriptsDatabaseFactory implements Factory<MobileClientScriptsDatabase> {
  private final AppModule module;

  private final Provider<EncryptedRoomFactory> provider;

  public ProvideScriptsDatabaseFactory(AppModule module,
      Provider<EncryptedRoomFactory> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvideScriptsDatabaseFactory create(AppModule module,
      Provider<EncryptedRoomFactory> provider) {
    return new ProvideScriptsDatabaseFactory(module, provider);
  }

  public static MobileClientScriptsDatabase proxyProvideScriptsDatabase(AppModule instance,
      EncryptedRoomFactory factory) {
    // Throws NullPointerException on a null database. Each get() calls the module method again, as
    // nothing is kept here.
    return Preconditions.checkNotNullFromProvides(instance.provideMobileScriptDatabase(factory));
  }

  @Override
  public MobileClientScriptsDatabase get() {
    return proxyProvideScriptsDatabase(module, provider.get());
  }
}
