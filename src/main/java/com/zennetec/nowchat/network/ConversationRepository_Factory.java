/*
 * Supplies ConversationRepository instances to Dagger: create wraps two providers, and each get
 * asks both for a DAO and passes them to newInstance, which calls the constructor in the same
 * argument order.
 */
package com.zennetec.nowchat.network;

import com.zennetec.nowchat.repo.ConversationDao;
import com.zennetec.nowchat.repo.SessionContextDao;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new ConversationRepository from what the providers return.
 */
public final class ConversationRepository_Factory implements Factory<ConversationRepository> {
  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<ConversationDao> conversationDaoProvider;

  public ConversationRepository_Factory(Provider<SessionContextDao> sessionContextDaoProvider, Provider<ConversationDao> conversationDaoProvider) {
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.conversationDaoProvider = conversationDaoProvider;
  }

  @Override
  public ConversationRepository get() {
    // The providers are asked on every get, not at construction, so the DAOs used are whatever the
    // providers hand out at that call.
    ConversationRepository instance = newInstance(sessionContextDaoProvider.get(), conversationDaoProvider.get());
    return instance;
  }

  public static ConversationRepository_Factory create(Provider<SessionContextDao> sessionContextDaoProvider, Provider<ConversationDao> conversationDaoProvider) {
    return new ConversationRepository_Factory(sessionContextDaoProvider, conversationDaoProvider);
  }

  /**
   * Static, so a caller already holding both DAOs can build the repository without any providers.
   */
  public static ConversationRepository newInstance(SessionContextDao sessionContextDao, ConversationDao conversationDao) {
    return new ConversationRepository(sessionContextDao, conversationDao);
  }
}
