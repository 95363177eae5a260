/*
 * Supplies a Map<String, Object> that the AppModule's provideClientInfo builds from an SdkConfig.
 * The config provider is read on each get(), and the map is checked for null before it is
 * returned.
 */
package app.di2;

import javax.inject.Provider;

import java.util.Map;

import app.data2.SdkConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HeaderMapFactory implements Factory<Map<String, Object>> {
  /**
   * Holds the AppModule whose provideClientInfo builds the map.
   */
  private final AppModule instance;

  private final Provider<SdkConfig> configProvider;

  public HeaderMapFactory(AppModule instance, Provider<SdkConfig> configProvider) {
    this.instance = instance;
    this.configProvider = configProvider;
  }

  @Override
  public Map<String, Object> get() {
    // An empty map is not null, so it passes the check; only a null map throws
    // NullPointerException.
    return provideHeaders(instance, configProvider.get());
  }

  public static HeaderMapFactory create(AppModule instance, Provider<SdkConfig> configProvider) {
    return new HeaderMapFactory(instance, configProvider);
  }

  /**
   * Static only; the map comes from provideClientInfo for the given SdkConfig.
   */
  public static Map<String, Object> provideHeaders(AppModule instance, SdkConfig config) {
    return Preconditions.checkNotNullFromProvides(instance.provideClientInfo(config));
  }
}
