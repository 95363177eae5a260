package app.di6;

import registry.DeviceRegistry;
import app.data2.AppManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DeviceRegistryFactory implements Factory<DeviceRegistry> {
  private final AppModule2 module;

  private final Provider<AppManager> appProvider;

  public DeviceRegistryFactory(AppModule2 module, Provider<AppManager> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static DeviceRegistryFactory create(AppModule2 module,
      Provider<AppManager> appProvider) {
    return new DeviceRegistryFactory(module, appProvider);
  }

  /**
   * Returns getDeviceRegistry's result directly, without the Preconditions.f call most factories here
   * apply. Reads the AppManager afresh each time.
   */
  public static DeviceRegistry provideDeviceRegistry(AppModule2 instance, AppManager app) {
    return instance.getDeviceRegistry(app);
  }

  @Override
  public DeviceRegistry get() {
    return provideDeviceRegistry(module, appProvider.get());
  }
}
