/*
 * Dagger factory for ChatService, which takes twelve dependencies in three forms. PlatformRepo and
 * AMBClient are wrapped with DoubleCheck.lazy, so the service gets a Lazy that calls the provider
 * only on first use and then keeps that one instance. The channel id stays a Provider<String> that
 * the service reads when it wants it. The other nine are resolved at each get() and passed as
 * plain objects to newInstance, which forwards them to the constructor in the same order.
 */
package com.zennetec.nowchat.network;

import com.zennetec.nowchat.amb.AMBClient;
import com.zennetec.nowchat.repo.BrandingSettingsDao;
import com.zennetec.nowchat.repo.ChatRepo;
import com.zennetec.nowchat.repo.PlatformRepo;
import com.zennetec.nowchat.repo.SessionContextDao;
import com.zennetec.nowchat.repo.SessionInformationDao;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new ChatService from what the providers return.
 */
public final class ChatService_Factory implements Factory<ChatService> {
  /**
   * Never called by the factory itself. Each get() wraps it in a new Lazy, so every ChatService
   * has its own cache of the repo.
   */
  private final Provider<PlatformRepo> platformRepoProvider;

  /**
   * Wrapped like platformRepoProvider, so the AMB client is not obtained until the service first
   * calls get() on its Lazy.
   */
  private final Provider<AMBClient> ambClientProvider;

  private final Provider<IncomingMessageDispatcher> incomingMessageDispatcherProvider;

  private final Provider<SessionInformationDao> sessionInformationProvider;

  private final Provider<BrandingSettingsDao> brandingSettingsProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  /**
   * Passed on unresolved, so the service reads the channel id at use time, not at construction.
   */
  private final Provider<String> channelIdProviderProvider;

  private final Provider<SystemTopicStarter> systemTopicStarterProvider;

  private final Provider<ContactSupportManager> contactSupportManagerProvider;

  /**
   * Resolved once per get(); a ChatService keeps the Boolean it received and does not see later
   * values from this provider.
   */
  private final Provider<Boolean> disableBrandingSettingsProvider;

  private final Provider<ChatRepo> chatRepoProvider;

  private final Provider<MessageSyncService> messageSyncServiceProvider;

  public ChatService_Factory(Provider<PlatformRepo> platformRepoProvider, Provider<AMBClient> ambClientProvider, Provider<IncomingMessageDispatcher> incomingMessageDispatcherProvider, Provider<SessionInformationDao> sessionInformationProvider, Provider<BrandingSettingsDao> brandingSettingsProvider, Provider<SessionContextDao> sessionContextDaoProvider, Provider<String> channelIdProviderProvider, Provider<SystemTopicStarter> systemTopicStarterProvider, Provider<ContactSupportManager> contactSupportManagerProvider, Provider<Boolean> disableBrandingSettingsProvider, Provider<ChatRepo> chatRepoProvider, Provider<MessageSyncService> messageSyncServiceProvider) {
    this.platformRepoProvider = platformRepoProvider;
    this.ambClientProvider = ambClientProvider;
    this.incomingMessageDispatcherProvider = incomingMessageDispatcherProvider;
    this.sessionInformationProvider = sessionInformationProvider;
    this.brandingSettingsProvider = brandingSettingsProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.channelIdProviderProvider = channelIdProviderProvider;
    this.systemTopicStarterProvider = systemTopicStarterProvider;
    this.contactSupportManagerProvider = contactSupportManagerProvider;
    this.disableBrandingSettingsProvider = disableBrandingSettingsProvider;
    this.chatRepoProvider = chatRepoProvider;
    this.messageSyncServiceProvider = messageSyncServiceProvider;
  }

  @Override
  public ChatService get() {
    // The nine eager providers are called left to right while the two Lazy wrappers stay
    // untouched. Building a ChatService therefore does not itself call the PlatformRepo or
    // AMBClient providers.
    ChatService instance = newInstance(DoubleCheck.lazy(platformRepoProvider), DoubleCheck.lazy(ambClientProvider), incomingMessageDispatcherProvider.get(), sessionInformationProvider.get(), brandingSettingsProvider.get(), sessionContextDaoProvider.get(), channelIdProviderProvider, systemTopicStarterProvider.get(), contactSupportManagerProvider.get(), disableBrandingSettingsProvider.get(), chatRepoProvider.get(), messageSyncServiceProvider.get());
    return instance;
  }

  public static ChatService_Factory create(Provider<PlatformRepo> platformRepoProvider, Provider<AMBClient> ambClientProvider, Provider<IncomingMessageDispatcher> incomingMessageDispatcherProvider, Provider<SessionInformationDao> sessionInformationProvider, Provider<BrandingSettingsDao> brandingSettingsProvider, Provider<SessionContextDao> sessionContextDaoProvider, Provider<String> channelIdProviderProvider, Provider<SystemTopicStarter> systemTopicStarterProvider, Provider<ContactSupportManager> contactSupportManagerProvider, Provider<Boolean> disableBrandingSettingsProvider, Provider<ChatRepo> chatRepoProvider, Provider<MessageSyncService> messageSyncServiceProvider) {
    return new ChatService_Factory(platformRepoProvider, ambClientProvider, incomingMessageDispatcherProvider, sessionInformationProvider, brandingSettingsProvider, sessionContextDaoProvider, channelIdProviderProvider, systemTopicStarterProvider, contactSupportManagerProvider, disableBrandingSettingsProvider, chatRepoProvider, messageSyncServiceProvider);
  }

  /**
   * Takes the Lazy and Provider types as they are. A caller using this directly must supply the
   * wrappers, for example DoubleCheck.lazy around its own providers, to keep the deferred access.
   */
  public static ChatService newInstance(Lazy<PlatformRepo> platformRepo, Lazy<AMBClient> ambClient, IncomingMessageDispatcher incomingMessageDispatcher, SessionInformationDao sessionInformation, BrandingSettingsDao brandingSettings, SessionContextDao sessionContextDao, Provider<String> channelIdProvider, SystemTopicStarter systemTopicStarter, ContactSupportManager contactSupportManager, Boolean disableBrandingSettings, ChatRepo chatRepo, MessageSyncService messageSyncService) {
    return new ChatService(platformRepo, ambClient, incomingMessageDispatcher, sessionInformation, brandingSettings, sessionContextDao, channelIdProvider, systemTopicStarter, contactSupportManager, disableBrandingSettings, chatRepo, messageSyncService);
  }
}
