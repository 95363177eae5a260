/*
 * Builds ActionMessageHandler objects for dependency injection from four providers: the
 * conversation item store, the session context store, the Moshi instance and the chat agent state
 * repository. Each get() asks every provider for one value, in constructor order, and hands the
 * values to newInstance(), which calls the constructor. create() only wraps the providers, so
 * nothing is resolved until get(). Whether two handlers share a store or a Moshi object depends on
 * what the providers return, not on this class.
 */
package com.zennetec.nowchat.network.handlers;

import com.squareup.moshi.Moshi;
import com.zennetec.nowchat.chatAgentState.ChatAgentStateRepository;
import com.zennetec.nowchat.repo.ConversationItemDao;
import com.zennetec.nowchat.repo.SessionContextDao;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new ActionMessageHandler from what the providers return.
 */
public final class ActionMessageHandler_Factory implements Factory<ActionMessageHandler> {
  private final Provider<ConversationItemDao> conversationItemDaoProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<ChatAgentStateRepository> chatAgentStateRepositoryProvider;

  /**
   * Only stores the providers and calls none of them, so constructing the factory resolves
   * nothing.
   */
  public ActionMessageHandler_Factory(Provider<ConversationItemDao> conversationItemDaoProvider, Provider<SessionContextDao> sessionContextDaoProvider, Provider<Moshi> moshiProvider, Provider<ChatAgentStateRepository> chatAgentStateRepositoryProvider) {
    this.conversationItemDaoProvider = conversationItemDaoProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.moshiProvider = moshiProvider;
    this.chatAgentStateRepositoryProvider = chatAgentStateRepositoryProvider;
  }

  @Override
  public ActionMessageHandler get() {
    // Returns a new handler on every call. A provider that throws stops get() before the
    // constructor runs.
    ActionMessageHandler instance = newInstance(conversationItemDaoProvider.get(), sessionContextDaoProvider.get(), moshiProvider.get(), chatAgentStateRepositoryProvider.get());
    return instance;
  }

  public static ActionMessageHandler_Factory create(Provider<ConversationItemDao> conversationItemDaoProvider, Provider<SessionContextDao> sessionContextDaoProvider, Provider<Moshi> moshiProvider, Provider<ChatAgentStateRepository> chatAgentStateRepositoryProvider) {
    return new ActionMessageHandler_Factory(conversationItemDaoProvider, sessionContextDaoProvider, moshiProvider, chatAgentStateRepositoryProvider);
  }

  public static ActionMessageHandler newInstance(ConversationItemDao conversationItemDao, SessionContextDao sessionContextDao, Moshi moshi, ChatAgentStateRepository chatAgentStateRepository) {
    return new ActionMessageHandler(conversationItemDao, sessionContextDao, moshi, chatAgentStateRepository);
  }
}
