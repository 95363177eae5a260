package com.zennetec.nowchat.repo;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.network.PlatformService;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new TopicRepoImpl from what the providers return.
 */
public final class TopicRepoImpl_Factory implements Factory<TopicRepoImpl> {
  private final Provider<PlatformService> platformServiceProvider;

  private final Provider<String> consumerAccountIdProviderProvider;

  private final Provider<String> deviceIdProvider;

  private final Provider<NowChat> nowChatProvider;

  public TopicRepoImpl_Factory(Provider<PlatformService> platformServiceProvider, Provider<String> consumerAccountIdProviderProvider, Provider<String> deviceIdProvider, Provider<NowChat> nowChatProvider) {
    this.platformServiceProvider = platformServiceProvider;
    this.consumerAccountIdProviderProvider = consumerAccountIdProviderProvider;
    this.deviceIdProvider = deviceIdProvider;
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public TopicRepoImpl get() {
    TopicRepoImpl instance = newInstance(platformServiceProvider.get(), consumerAccountIdProviderProvider, deviceIdProvider.get(), nowChatProvider.get());
    return instance;
  }

  public static TopicRepoImpl_Factory create(Provider<PlatformService> platformServiceProvider, Provider<String> consumerAccountIdProviderProvider, Provider<String> deviceIdProvider, Provider<NowChat> nowChatProvider) {
    return new TopicRepoImpl_Factory(platformServiceProvider, consumerAccountIdProviderProvider, deviceIdProvider, nowChatProvider);
  }

  public static TopicRepoImpl newInstance(PlatformService platformService, Provider<String> consumerAccountIdProvider, String deviceId, NowChat nowChat) {
    return new TopicRepoImpl(platformService, consumerAccountIdProvider, deviceId, nowChat);
  }
}
