/*
 * Builds EndLiveAgentHandshake objects for dependency injection. The constructor takes nothing, so
 * get() first creates the object and then sets each of the six Handshake fields through the static
 * methods of Handshake_MembersInjector. The object is returned only after all six are set, which
 * matters because start() reads those lateinit fields. create() wraps the six providers, and
 * newInstance() is the bare constructor call.
 */
package com.zennetec.nowchat.network.handshake;

import com.zennetec.nowchat.amb.AMBClient;
import com.zennetec.nowchat.network.ChatService;
import com.zennetec.nowchat.network.MessageIdentifier;
import com.zennetec.nowchat.repo.SessionContextDao;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new EndLiveAgentHandshake from what the providers return.
 */
public final class EndLiveAgentHandshake_Factory implements Factory<EndLiveAgentHandshake> {
  private final Provider<AMBClient> ambClientProvider;

  private final Provider<String> channelIdProviderProvider;

  private final Provider<String> sessionIdProviderProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<ChatService> chatServiceProviderProvider;

  private final Provider<MessageIdentifier> messageIdentifierProvider;

  public EndLiveAgentHandshake_Factory(Provider<AMBClient> ambClientProvider, Provider<String> channelIdProviderProvider, Provider<String> sessionIdProviderProvider, Provider<SessionContextDao> sessionContextDaoProvider, Provider<ChatService> chatServiceProviderProvider, Provider<MessageIdentifier> messageIdentifierProvider) {
    this.ambClientProvider = ambClientProvider;
    this.channelIdProviderProvider = channelIdProviderProvider;
    this.sessionIdProviderProvider = sessionIdProviderProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.chatServiceProviderProvider = chatServiceProviderProvider;
    this.messageIdentifierProvider = messageIdentifierProvider;
  }

  @Override
  public EndLiveAgentHandshake get() {
    // The new object has no usable fields yet. Calling start() before the six assignments below
    // would fail on an uninitialized lateinit property.
    EndLiveAgentHandshake instance = newInstance();
    Handshake_MembersInjector.injectAmbClient(instance, ambClientProvider.get());
    // The channel-id provider itself is stored rather than a value, so the handshake reads the
    // channel id each time it publishes. The session-id and chat-service providers are passed the
    // same way.
    Handshake_MembersInjector.injectChannelIdProvider(instance, channelIdProviderProvider);
    Handshake_MembersInjector.injectSessionIdProvider(instance, sessionIdProviderProvider);
    // Unlike the providers, the AMB client, the session context store and the message identifier
    // are resolved once here and kept for the life of this handshake.
    Handshake_MembersInjector.injectSessionContextDao(instance, sessionContextDaoProvider.get());
    Handshake_MembersInjector.injectChatServiceProvider(instance, chatServiceProviderProvider);
    Handshake_MembersInjector.injectMessageIdentifier(instance, messageIdentifierProvider.get());
    return instance;
  }

  public static EndLiveAgentHandshake_Factory create(Provider<AMBClient> ambClientProvider, Provider<String> channelIdProviderProvider, Provider<String> sessionIdProviderProvider, Provider<SessionContextDao> sessionContextDaoProvider, Provider<ChatService> chatServiceProviderProvider, Provider<MessageIdentifier> messageIdentifierProvider) {
    return new EndLiveAgentHandshake_Factory(ambClientProvider, channelIdProviderProvider, sessionIdProviderProvider, sessionContextDaoProvider, chatServiceProviderProvider, messageIdentifierProvider);
  }

  public static EndLiveAgentHandshake newInstance() {
    return new EndLiveAgentHandshake();
  }
}
