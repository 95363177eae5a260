package app.di2;

import com.zennetec.sdk.scripts.keyValStorage.MobileClientScriptsDatabase;
import app.storage.EncryptedRoomFactory;

public final class ProvideScriptsDatabaseFactory implements mn.e<MobileClientScriptsDatabase> {
  private final AppModule module;

  private final yo.a<EncryptedRoomFactory> provider;

  public ProvideScriptsDatabaseFactory(AppModule module,
      yo.a<EncryptedRoomFactory> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvideScriptsDatabaseFactory create(AppModule module,
      yo.a<EncryptedRoomFactory> provider) {
    return new ProvideScriptsDatabaseFactory(module, provider);
  }

  public static MobileClientScriptsDatabase proxyProvideScriptsDatabase(AppModule instance,
      EncryptedRoomFactory factory) {
    // Uses the same EncryptedRoomFactory type as the account database, through
    // AppModule.provideMobileScriptDatabase. Each get() calls it again.
    return mn.j.f(instance.provideMobileScriptDatabase(factory));
  }

  @Override
  public MobileClientScriptsDatabase get() {
    return proxyProvideScriptsDatabase(module, provider.get());
  }
}
