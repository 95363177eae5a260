/*
 * Supplies IncomingMessageDispatcher instances to Dagger: create keeps three providers, and get
 * takes one value from each, in the constructor's order of handlers, identifier and session DAO,
 * and hands them to newInstance.
 */
package com.zennetec.nowchat.network;

import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;
import com.zennetec.nowchat.repo.SessionContextDao;
import dagger.internal.Factory;
import java.util.Set;
import javax.inject.Provider;

/**
 * Each get() builds a new IncomingMessageDispatcher from what the providers return.
 */
public final class IncomingMessageDispatcher_Factory implements Factory<IncomingMessageDispatcher> {
  /**
   * Yields the handler set; the dispatcher delivers a message to every member whose canHandle
   * accepts the message type.
   */
  private final Provider<Set<IncomingMessageHandler>> handlersProvider;

  private final Provider<MessageIdentifier> messageIdentifierProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  public IncomingMessageDispatcher_Factory(Provider<Set<IncomingMessageHandler>> handlersProvider, Provider<MessageIdentifier> messageIdentifierProvider, Provider<SessionContextDao> sessionContextDaoProvider) {
    this.handlersProvider = handlersProvider;
    this.messageIdentifierProvider = messageIdentifierProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
  }

  @Override
  public IncomingMessageDispatcher get() {
    // Each call asks all three providers again, so the handler set passed in is the one the
    // provider returns at that call.
    IncomingMessageDispatcher instance = newInstance(handlersProvider.get(), messageIdentifierProvider.get(), sessionContextDaoProvider.get());
    return instance;
  }

  public static IncomingMessageDispatcher_Factory create(Provider<Set<IncomingMessageHandler>> handlersProvider, Provider<MessageIdentifier> messageIdentifierProvider, Provider<SessionContextDao> sessionContextDaoProvider) {
    return new IncomingMessageDispatcher_Factory(handlersProvider, messageIdentifierProvider, sessionContextDaoProvider);
  }

  /**
   * Builds the dispatcher directly from values, without providers.
   */
  public static IncomingMessageDispatcher newInstance(Set<IncomingMessageHandler> handlers, MessageIdentifier messageIdentifier, SessionContextDao sessionContextDao) {
    return new IncomingMessageDispatcher(handlers, messageIdentifier, sessionContextDao);
  }
}
