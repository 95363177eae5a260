package app.di6;

import app.data2.AppManager;
import app.scripts.MobileScriptApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MobileScriptApiFactory implements Factory<MobileScriptApi> {
  private final AppModule2 module;

  private final Provider<AppManager> appProvider;

  public MobileScriptApiFactory(AppModule2 module, Provider<AppManager> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static MobileScriptApiFactory create(AppModule2 module,
      Provider<AppManager> appProvider) {
    return new MobileScriptApiFactory(module, appProvider);
  }

  public static MobileScriptApi provideMobileScriptApi(AppModule2 instance,
      AppManager app) {
    // Returns getNetworkConfig's result unchanged, as a MobileScriptApi. Reads the AppManager
    // again on each get().
    return instance.getNetworkConfig(app);
  }

  @Override
  public MobileScriptApi get() {
    return provideMobileScriptApi(module, appProvider.get());
  }
}
