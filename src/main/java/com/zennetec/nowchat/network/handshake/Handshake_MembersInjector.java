/*
 * Sets the six injected fields of a Handshake, either all at once through injectMembers() or one
 * at a time through the static inject methods that the handshake factories call. Three fields hold
 * resolved objects: the AMB client, the session context store and the message identifier. The
 * other three hold providers for the channel id, the session id and the chat service, so their
 * values are fetched when a handshake publishes rather than when it is built. create() only wraps
 * the providers.
 */
package com.zennetec.nowchat.network.handshake;

import com.zennetec.nowchat.amb.AMBClient;
import com.zennetec.nowchat.network.ChatService;
import com.zennetec.nowchat.network.MessageIdentifier;
import com.zennetec.nowchat.repo.SessionContextDao;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets the injected fields of Handshake. They must be set before the object is used, because its
 * constructor leaves them unset.
 */
public final class Handshake_MembersInjector implements MembersInjector<Handshake> {
  private final Provider<AMBClient> ambClientProvider;

  /**
   * A provider of a provider: injectMembers() calls it once to get the Provider<String> stored in
   * the handshake, and the string itself is read later.
   */
  private final Provider<Provider<String>> channelIdProviderProvider;

  private final Provider<Provider<String>> sessionIdProviderProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<Provider<ChatService>> chatServiceProviderProvider;

  private final Provider<MessageIdentifier> messageIdentifierProvider;

  public Handshake_MembersInjector(Provider<AMBClient> ambClientProvider, Provider<Provider<String>> channelIdProviderProvider, Provider<Provider<String>> sessionIdProviderProvider, Provider<SessionContextDao> sessionContextDaoProvider, Provider<Provider<ChatService>> chatServiceProviderProvider, Provider<MessageIdentifier> messageIdentifierProvider) {
    this.ambClientProvider = ambClientProvider;
    this.channelIdProviderProvider = channelIdProviderProvider;
    this.sessionIdProviderProvider = sessionIdProviderProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.chatServiceProviderProvider = chatServiceProviderProvider;
    this.messageIdentifierProvider = messageIdentifierProvider;
  }

  public static MembersInjector<Handshake> create(Provider<AMBClient> ambClientProvider, Provider<Provider<String>> channelIdProviderProvider, Provider<Provider<String>> sessionIdProviderProvider, Provider<SessionContextDao> sessionContextDaoProvider, Provider<Provider<ChatService>> chatServiceProviderProvider, Provider<MessageIdentifier> messageIdentifierProvider) {
    return new Handshake_MembersInjector(ambClientProvider, channelIdProviderProvider, sessionIdProviderProvider, sessionContextDaoProvider, chatServiceProviderProvider, messageIdentifierProvider);
  }

  /**
   * Each call resolves all six providers again and overwrites every field. Injecting the same
   * handshake twice therefore replaces its objects with whatever the providers return the second
   * time.
   */
  @Override
  public void injectMembers(Handshake instance) {
    injectAmbClient(instance, ambClientProvider.get());
    injectChannelIdProvider(instance, channelIdProviderProvider.get());
    injectSessionIdProvider(instance, sessionIdProviderProvider.get());
    injectSessionContextDao(instance, sessionContextDaoProvider.get());
    injectChatServiceProvider(instance, chatServiceProviderProvider.get());
    injectMessageIdentifier(instance, messageIdentifierProvider.get());
  }

  public static void injectAmbClient(Handshake instance, AMBClient ambClient) {
    // Assigns the field directly, which Java code can do because a Kotlin lateinit property
    // exposes its backing field with the property's visibility.
    instance.ambClient = ambClient;
  }

  public static void injectChannelIdProvider(Handshake instance, Provider<String> channelIdProvider) {
    // Kotlin declares this property as Provider<String?>, so the stored provider may return null.
    // The handshake hands that value to publish as is.
    instance.channelIdProvider = channelIdProvider;
  }

  public static void injectSessionIdProvider(Handshake instance, Provider<String> sessionIdProvider) {
    instance.sessionIdProvider = sessionIdProvider;
  }

  public static void injectSessionContextDao(Handshake instance, SessionContextDao sessionContextDao) {
    instance.sessionContextDao = sessionContextDao;
  }

  public static void injectChatServiceProvider(Handshake instance, Provider<ChatService> chatServiceProvider) {
    instance.chatServiceProvider = chatServiceProvider;
  }

  public static void injectMessageIdentifier(Handshake instance, MessageIdentifier messageIdentifier) {
    instance.messageIdentifier = messageIdentifier;
  }
}
