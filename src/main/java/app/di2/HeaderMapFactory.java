package app.di2;

import java.util.Map;

import app.data2.InstanceConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HeaderMapFactory implements Factory<Map<String, Object>> {
  /**
   * Static only; the map comes from provideClientInfo for the given InstanceConfig.
   */
  public static Map<String, Object> provideHeaders(AppModule instance, InstanceConfig config) {
    return Preconditions.checkNotNullFromProvides(instance.provideClientInfo(config));
  }
}
