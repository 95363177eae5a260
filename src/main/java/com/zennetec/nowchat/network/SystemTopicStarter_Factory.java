/*
 * Supplies SystemTopicStarter instances to Dagger. create stores five providers; get reads them in
 * the order session DAO, topic cancel, start handshake, end handshake and chat repo, and passes
 * the values to newInstance in the constructor's order.
 */
package com.zennetec.nowchat.network;

import com.zennetec.nowchat.network.handshake.EndLiveAgentHandshake;
import com.zennetec.nowchat.network.handshake.StartLiveAgentHandshake;
import com.zennetec.nowchat.network.handshake.TopicCancel;
import com.zennetec.nowchat.repo.ChatRepo;
import com.zennetec.nowchat.repo.SessionContextDao;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new SystemTopicStarter from what the providers return.
 */
public final class SystemTopicStarter_Factory implements Factory<SystemTopicStarter> {
  private final Provider<SessionContextDao> sessionContextDaoProvider;

  /**
   * Gives the topic cancellation used to end a virtual agent topic when the chat state is neither
   * a live agent chat nor idle.
   */
  private final Provider<TopicCancel> topicCancelProvider;

  /**
   * Gives the handshake used to start a live agent chat.
   */
  private final Provider<StartLiveAgentHandshake> startLiveAgentHandshakeProvider;

  /**
   * Gives the handshake that ends a live agent chat or a wait for one.
   */
  private final Provider<EndLiveAgentHandshake> endLiveAgentHandshakeProvider;

  private final Provider<ChatRepo> chatRepoProvider;

  public SystemTopicStarter_Factory(Provider<SessionContextDao> sessionContextDaoProvider, Provider<TopicCancel> topicCancelProvider, Provider<StartLiveAgentHandshake> startLiveAgentHandshakeProvider, Provider<EndLiveAgentHandshake> endLiveAgentHandshakeProvider, Provider<ChatRepo> chatRepoProvider) {
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.topicCancelProvider = topicCancelProvider;
    this.startLiveAgentHandshakeProvider = startLiveAgentHandshakeProvider;
    this.endLiveAgentHandshakeProvider = endLiveAgentHandshakeProvider;
    this.chatRepoProvider = chatRepoProvider;
  }

  @Override
  public SystemTopicStarter get() {
    // Builds a new starter on each call from fresh provider values.
    SystemTopicStarter instance = newInstance(sessionContextDaoProvider.get(), topicCancelProvider.get(), startLiveAgentHandshakeProvider.get(), endLiveAgentHandshakeProvider.get(), chatRepoProvider.get());
    return instance;
  }

  public static SystemTopicStarter_Factory create(Provider<SessionContextDao> sessionContextDaoProvider, Provider<TopicCancel> topicCancelProvider, Provider<StartLiveAgentHandshake> startLiveAgentHandshakeProvider, Provider<EndLiveAgentHandshake> endLiveAgentHandshakeProvider, Provider<ChatRepo> chatRepoProvider) {
    return new SystemTopicStarter_Factory(sessionContextDaoProvider, topicCancelProvider, startLiveAgentHandshakeProvider, endLiveAgentHandshakeProvider, chatRepoProvider);
  }

  /**
   * Static construction from plain values, without providers.
   */
  public static SystemTopicStarter newInstance(SessionContextDao sessionContextDao, TopicCancel topicCancel, StartLiveAgentHandshake startLiveAgentHandshake, EndLiveAgentHandshake endLiveAgentHandshake, ChatRepo chatRepo) {
    return new SystemTopicStarter(sessionContextDao, topicCancel, startLiveAgentHandshake, endLiveAgentHandshake, chatRepo);
  }
}
