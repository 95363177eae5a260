package app.di6;

import app.data2.SdkManager;
import app.notification2.NotificationSettingsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory for NotificationSettingsRepository. It fetches a SdkManager from the provider on
 * every get() and hands it to the module.
 */
public final class PolicyFactory implements Factory<NotificationSettingsRepository> {
  private final AppModule2 component;

  private final Provider<SdkManager> provider;

  public PolicyFactory(AppModule2 component, Provider<SdkManager> provider) {
    this.component = component;
    this.provider = provider;
  }

  @Override
  public NotificationSettingsRepository get() {
    return provide(component, provider.get());
  }

  public static PolicyFactory create(AppModule2 component,
      Provider<SdkManager> provider) {
    return new PolicyFactory(component, provider);
  }

  /**
   * Returns the module result directly, with no Preconditions.f call.
   */
  public static NotificationSettingsRepository provide(AppModule2 instance,
      SdkManager manager) {
    return instance.getTransport(manager);
  }
}
