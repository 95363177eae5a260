/*
 * Builds StartLiveAgentHandshake objects for dependency injection. Resources are the only
 * constructor argument, so get() creates the object with them and then sets the six inherited
 * Handshake fields through Handshake_MembersInjector before returning it. A handshake taken from
 * get() is therefore ready for start(). create() wraps the seven providers, while newInstance() is
 * the bare constructor call and leaves the inherited fields unset.
 */
package com.zennetec.nowchat.network.handshake;

import android.content.res.Resources;
import com.zennetec.nowchat.amb.AMBClient;
import com.zennetec.nowchat.network.ChatService;
import com.zennetec.nowchat.network.MessageIdentifier;
import com.zennetec.nowchat.repo.SessionContextDao;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new StartLiveAgentHandshake from what the providers return.
 */
public final class StartLiveAgentHandshake_Factory implements Factory<StartLiveAgentHandshake> {
  private final Provider<Resources> resourcesProvider;

  private final Provider<AMBClient> ambClientProvider;

  private final Provider<String> channelIdProviderProvider;

  private final Provider<String> sessionIdProviderProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<ChatService> chatServiceProviderProvider;

  private final Provider<MessageIdentifier> messageIdentifierProvider;

  public StartLiveAgentHandshake_Factory(Provider<Resources> resourcesProvider, Provider<AMBClient> ambClientProvider, Provider<String> channelIdProviderProvider, Provider<String> sessionIdProviderProvider, Provider<SessionContextDao> sessionContextDaoProvider, Provider<ChatService> chatServiceProviderProvider, Provider<MessageIdentifier> messageIdentifierProvider) {
    this.resourcesProvider = resourcesProvider;
    this.ambClientProvider = ambClientProvider;
    this.channelIdProviderProvider = channelIdProviderProvider;
    this.sessionIdProviderProvider = sessionIdProviderProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.chatServiceProviderProvider = chatServiceProviderProvider;
    this.messageIdentifierProvider = messageIdentifierProvider;
  }

  @Override
  public StartLiveAgentHandshake get() {
    // Resources are resolved once per call and kept by this handshake, so the text it sends comes
    // from the resources given here.
    StartLiveAgentHandshake instance = newInstance(resourcesProvider.get());
    Handshake_MembersInjector.injectAmbClient(instance, ambClientProvider.get());
    // The channel-id, session-id and chat-service providers are stored unresolved, so each publish
    // reads the current ids. The client, the session context store and the message identifier are
    // resolved once, at this point.
    Handshake_MembersInjector.injectChannelIdProvider(instance, channelIdProviderProvider);
    Handshake_MembersInjector.injectSessionIdProvider(instance, sessionIdProviderProvider);
    Handshake_MembersInjector.injectSessionContextDao(instance, sessionContextDaoProvider.get());
    Handshake_MembersInjector.injectChatServiceProvider(instance, chatServiceProviderProvider);
    Handshake_MembersInjector.injectMessageIdentifier(instance, messageIdentifierProvider.get());
    return instance;
  }

  public static StartLiveAgentHandshake_Factory create(Provider<Resources> resourcesProvider, Provider<AMBClient> ambClientProvider, Provider<String> channelIdProviderProvider, Provider<String> sessionIdProviderProvider, Provider<SessionContextDao> sessionContextDaoProvider, Provider<ChatService> chatServiceProviderProvider, Provider<MessageIdentifier> messageIdentifierProvider) {
    return new StartLiveAgentHandshake_Factory(resourcesProvider, ambClientProvider, channelIdProviderProvider, sessionIdProviderProvider, sessionContextDaoProvider, chatServiceProviderProvider, messageIdentifierProvider);
  }

  /**
   * Callers that use this directly must set the six Handshake fields themselves before calling
   * start(), or the first lateinit read throws.
   */
  public static StartLiveAgentHandshake newInstance(Resources resources) {
    return new StartLiveAgentHandshake(resources);
  }
}
