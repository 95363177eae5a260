/*
 * Supplies a MobileScriptApi from the SdkManager via the module's getMobileScriptApi. The static
 * method holds the logic, and get() only feeds it the provider's value.
 */
package app.di6;

import app.data2.SdkManager;
import app.scripts.MobileScriptApi;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MobileScriptApiFactory implements Factory<MobileScriptApi> {
  private final AppModule2 module;

  private final Provider<SdkManager> appProvider;

  public MobileScriptApiFactory(AppModule2 module, Provider<SdkManager> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static MobileScriptApiFactory create(AppModule2 module,
      Provider<SdkManager> appProvider) {
    return new MobileScriptApiFactory(module, appProvider);
  }

  public static MobileScriptApi provideMobileScriptApi(AppModule2 instance,
      SdkManager app) {
    // Returns getMobileScriptApi's result unchanged, as a MobileScriptApi. Reads the AppManager
    // again on each get().
    return instance.getMobileScriptApi(app);
  }

  @Override
  public MobileScriptApi get() {
    // No null check here: a null from getMobileScriptApi goes straight to the injection site.
    return provideMobileScriptApi(module, appProvider.get());
  }
}
