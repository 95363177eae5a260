/*
 * Supplies an AlComponent by passing the SdkManager from its provider to the module's
 * getDeviceRegistry on every get().
 */
package app.di6;

import app.environment.AlComponent;
import app.data2.SdkManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeviceRegistryFactory implements Factory<AlComponent> {
  private final AppModule2 module;

  private final Provider<SdkManager> appProvider;

  /**
   * Only stores references; neither the module nor the provider is touched until get().
   */
  public DeviceRegistryFactory(AppModule2 module, Provider<SdkManager> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static DeviceRegistryFactory create(AppModule2 module,
      Provider<SdkManager> appProvider) {
    return new DeviceRegistryFactory(module, appProvider);
  }

  /**
   * Returns getDeviceRegistry's result directly, without the Preconditions.f call most factories here
   * apply. Reads the AppManager afresh each time.
   */
  public static AlComponent provideDeviceRegistry(AppModule2 instance, SdkManager app) {
    return instance.getDeviceRegistry(app);
  }

  @Override
  public AlComponent get() {
    // The provider is queried before the module call, so any failure in getting the SdkManager
    // surfaces before getDeviceRegistry runs.
    return provideDeviceRegistry(module, appProvider.get());
  }
}
