/*
 * Builds RichControlHandler objects for dependency injection from three providers: the
 * conversation item store, the message identifier and the session context store. get() asks each
 * provider once, in constructor order, and passes the results to newInstance(), which calls the
 * constructor directly. create() is the static way to wrap the providers and resolves none of
 * them.
 */
package com.zennetec.nowchat.network.handlers;

import com.zennetec.nowchat.network.MessageIdentifier;
import com.zennetec.nowchat.repo.ConversationItemDao;
import com.zennetec.nowchat.repo.SessionContextDao;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new RichControlHandler from what the providers return.
 */
public final class RichControlHandler_Factory implements Factory<RichControlHandler> {
  private final Provider<ConversationItemDao> conversationItemDaoProvider;

  private final Provider<MessageIdentifier> messageIdentifierProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  public RichControlHandler_Factory(Provider<ConversationItemDao> conversationItemDaoProvider, Provider<MessageIdentifier> messageIdentifierProvider, Provider<SessionContextDao> sessionContextDaoProvider) {
    this.conversationItemDaoProvider = conversationItemDaoProvider;
    this.messageIdentifierProvider = messageIdentifierProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
  }

  @Override
  public RichControlHandler get() {
    // Each call yields a new handler, and nothing is cached between calls.
    RichControlHandler instance = newInstance(conversationItemDaoProvider.get(), messageIdentifierProvider.get(), sessionContextDaoProvider.get());
    return instance;
  }

  public static RichControlHandler_Factory create(Provider<ConversationItemDao> conversationItemDaoProvider, Provider<MessageIdentifier> messageIdentifierProvider, Provider<SessionContextDao> sessionContextDaoProvider) {
    return new RichControlHandler_Factory(conversationItemDaoProvider, messageIdentifierProvider, sessionContextDaoProvider);
  }

  public static RichControlHandler newInstance(ConversationItemDao conversationItemDao, MessageIdentifier messageIdentifier, SessionContextDao sessionContextDao) {
    return new RichControlHandler(conversationItemDao, messageIdentifier, sessionContextDao);
  }
}
