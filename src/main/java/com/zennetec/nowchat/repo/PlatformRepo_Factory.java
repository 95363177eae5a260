package com.zennetec.nowchat.repo;

import com.squareup.moshi.JsonAdapter;
import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.network.PlatformService;
import com.zennetec.nowchat.utilities.LocationUtils;
import dagger.internal.Factory;
import java.util.Map;
import javax.inject.Provider;

/**
 * Each get() builds a new PlatformRepo from what the providers return.
 */
public final class PlatformRepo_Factory implements Factory<PlatformRepo> {
  private final Provider<PlatformService> platformServiceProvider;

  private final Provider<String> deviceIdProvider;

  private final Provider<String> clientTypeProvider;

  private final Provider<NowChat> nowChatProvider;

  private final Provider<JsonAdapter<Map<String, Object>>> messageJsonAdapterProvider;

  private final Provider<LocationUtils> locationUtilsProvider;

  public PlatformRepo_Factory(Provider<PlatformService> platformServiceProvider, Provider<String> deviceIdProvider, Provider<String> clientTypeProvider, Provider<NowChat> nowChatProvider, Provider<JsonAdapter<Map<String, Object>>> messageJsonAdapterProvider, Provider<LocationUtils> locationUtilsProvider) {
    this.platformServiceProvider = platformServiceProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.clientTypeProvider = clientTypeProvider;
    this.nowChatProvider = nowChatProvider;
    this.messageJsonAdapterProvider = messageJsonAdapterProvider;
    this.locationUtilsProvider = locationUtilsProvider;
  }

  @Override
  public PlatformRepo get() {
    PlatformRepo instance = newInstance(platformServiceProvider.get(), deviceIdProvider.get(), clientTypeProvider.get(), nowChatProvider.get(), messageJsonAdapterProvider.get(), locationUtilsProvider.get());
    return instance;
  }

  public static PlatformRepo_Factory create(Provider<PlatformService> platformServiceProvider, Provider<String> deviceIdProvider, Provider<String> clientTypeProvider, Provider<NowChat> nowChatProvider, Provider<JsonAdapter<Map<String, Object>>> messageJsonAdapterProvider, Provider<LocationUtils> locationUtilsProvider) {
    return new PlatformRepo_Factory(platformServiceProvider, deviceIdProvider, clientTypeProvider, nowChatProvider, messageJsonAdapterProvider, locationUtilsProvider);
  }

  public static PlatformRepo newInstance(PlatformService platformService, String deviceId, String clientType, NowChat nowChat, JsonAdapter<Map<String, Object>> messageJsonAdapter, LocationUtils locationUtils) {
    return new PlatformRepo(platformService, deviceId, clientType, nowChat, messageJsonAdapter, locationUtils);
  }
}
