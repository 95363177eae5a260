/*
 * Builds LiveAgentMessageHandler objects for dependency injection from two providers: the
 * conversation item store and the session context store. create() wraps the providers, and get()
 * resolves each one once and passes the values to newInstance(), a plain constructor call.
 */
package com.zennetec.nowchat.network.handlers;

import com.zennetec.nowchat.repo.ConversationItemDao;
import com.zennetec.nowchat.repo.SessionContextDao;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new LiveAgentMessageHandler from what the providers return.
 */
public final class LiveAgentMessageHandler_Factory implements Factory<LiveAgentMessageHandler> {
  private final Provider<ConversationItemDao> conversationItemDaoProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  public LiveAgentMessageHandler_Factory(Provider<ConversationItemDao> conversationItemDaoProvider, Provider<SessionContextDao> sessionContextDaoProvider) {
    this.conversationItemDaoProvider = conversationItemDaoProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
  }

  @Override
  public LiveAgentMessageHandler get() {
    // Both providers are asked on every call, so each get() returns a new handler. Whether the
    // stores are shared depends on the providers' bindings.
    LiveAgentMessageHandler instance = newInstance(conversationItemDaoProvider.get(), sessionContextDaoProvider.get());
    return instance;
  }

  public static LiveAgentMessageHandler_Factory create(Provider<ConversationItemDao> conversationItemDaoProvider, Provider<SessionContextDao> sessionContextDaoProvider) {
    return new LiveAgentMessageHandler_Factory(conversationItemDaoProvider, sessionContextDaoProvider);
  }

  public static LiveAgentMessageHandler newInstance(ConversationItemDao conversationItemDao, SessionContextDao sessionContextDao) {
    return new LiveAgentMessageHandler(conversationItemDao, sessionContextDao);
  }
}
