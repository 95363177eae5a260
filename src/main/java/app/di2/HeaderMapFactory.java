package app.di2;

import java.util.Map;

import app.data2.InstanceConfig;

public final class HeaderMapFactory implements mn.e<Map<String, Object>> {
  /**
   * Static only; the map comes from provideClientInfo for the given InstanceConfig.
   */
  public static Map<String, Object> provideHeaders(AppModule instance, InstanceConfig config) {
    return mn.j.f(instance.provideClientInfo(config));
  }
}
