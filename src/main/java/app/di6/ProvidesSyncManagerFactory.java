package app.di6;

import app.config.MamAuthConfig;
import app.core.MamAuthIntentDelegate;

public final class ProvidesSyncManagerFactory implements mn.e<MamAuthIntentDelegate> {
  private final AppModule2 module;

  private final yo.a<MamAuthConfig> provider;

  public ProvidesSyncManagerFactory(AppModule2 module, yo.a<MamAuthConfig> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ProvidesSyncManagerFactory create(AppModule2 module,
      yo.a<MamAuthConfig> provider) {
    return new ProvidesSyncManagerFactory(module, provider);
  }

  /**
   * The MamAuthIntentDelegate comes from module.getDeviceProfile for the MAM auth config and is
   * passed through mn.j.f.
   */
  public static MamAuthIntentDelegate provideSyncManager(AppModule2 module, MamAuthConfig provider) {
    return mn.j.f(module.getDeviceProfile(provider));
  }

  @Override
  public MamAuthIntentDelegate get() {
    // The config is resolved on every call.
    return provideSyncManager(module, provider.get());
  }
}
