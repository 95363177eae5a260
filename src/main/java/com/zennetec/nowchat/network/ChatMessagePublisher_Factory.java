/*
 * Dagger factory for ChatMessagePublisher. Each get() resolves the platform service, Moshi and the
 * chat repo into objects, but passes the channel id and session id providers through unresolved.
 * It then calls newInstance, so every call gives a new publisher.
 */
package com.zennetec.nowchat.network;

import com.squareup.moshi.Moshi;
import com.zennetec.nowchat.repo.ChatRepo;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new ChatMessagePublisher from what the providers return.
 */
public final class ChatMessagePublisher_Factory implements Factory<ChatMessagePublisher> {
  private final Provider<PlatformService> platformServiceProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<ChatRepo> chatRepoProvider;

  /**
   * Kept as a provider all the way into the publisher, which can read the channel id when it needs
   * it rather than at construction.
   */
  private final Provider<String> channelIdProvider;

  private final Provider<String> sessionIdProviderProvider;

  public ChatMessagePublisher_Factory(Provider<PlatformService> platformServiceProvider, Provider<Moshi> moshiProvider, Provider<ChatRepo> chatRepoProvider, Provider<String> channelIdProvider, Provider<String> sessionIdProviderProvider) {
    this.platformServiceProvider = platformServiceProvider;
    this.moshiProvider = moshiProvider;
    this.chatRepoProvider = chatRepoProvider;
    this.channelIdProvider = channelIdProvider;
    this.sessionIdProviderProvider = sessionIdProviderProvider;
  }

  @Override
  public ChatMessagePublisher get() {
    // Only the first three providers are called here, in parameter order; the two String providers
    // are handed over as they are.
    ChatMessagePublisher instance = newInstance(platformServiceProvider.get(), moshiProvider.get(), chatRepoProvider.get(), channelIdProvider, sessionIdProviderProvider);
    return instance;
  }

  public static ChatMessagePublisher_Factory create(Provider<PlatformService> platformServiceProvider, Provider<Moshi> moshiProvider, Provider<ChatRepo> chatRepoProvider, Provider<String> channelIdProvider, Provider<String> sessionIdProviderProvider) {
    return new ChatMessagePublisher_Factory(platformServiceProvider, moshiProvider, chatRepoProvider, channelIdProvider, sessionIdProviderProvider);
  }

  /**
   * Static, so a caller holding the resolved service, Moshi and repo plus the two String providers
   * can build a publisher directly.
   */
  public static ChatMessagePublisher newInstance(PlatformService platformService, Moshi moshi, ChatRepo chatRepo, Provider<String> channelId, Provider<String> sessionIdProvider) {
    return new ChatMessagePublisher(platformService, moshi, chatRepo, channelId, sessionIdProvider);
  }
}
