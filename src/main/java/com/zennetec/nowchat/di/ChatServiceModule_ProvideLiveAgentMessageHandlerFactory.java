/*
 * Supplies the LiveAgentMessageHandler as one element of the IncomingMessageHandler set. get()
 * resolves the handler from handlerProvider and passes it through
 * ChatServiceModule.provideLiveAgentMessageHandler, which returns the same object under the
 * interface type. create() stores the provider without resolving it.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;
import com.zennetec.nowchat.network.handlers.LiveAgentMessageHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides IncomingMessageHandler through ChatServiceModule.provideLiveAgentMessageHandler.
 */
public final class ChatServiceModule_ProvideLiveAgentMessageHandlerFactory implements Factory<IncomingMessageHandler> {
  private final Provider<LiveAgentMessageHandler> handlerProvider;

  public ChatServiceModule_ProvideLiveAgentMessageHandlerFactory(Provider<LiveAgentMessageHandler> handlerProvider) {
    this.handlerProvider = handlerProvider;
  }

  @Override
  public IncomingMessageHandler get() {
    // Resolved at call time, not at construction.
    return provideLiveAgentMessageHandler(handlerProvider.get());
  }

  public static ChatServiceModule_ProvideLiveAgentMessageHandlerFactory create(Provider<LiveAgentMessageHandler> handlerProvider) {
    return new ChatServiceModule_ProvideLiveAgentMessageHandlerFactory(handlerProvider);
  }

  public static IncomingMessageHandler provideLiveAgentMessageHandler(LiveAgentMessageHandler handler) {
    // A null handler throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(ChatServiceModule.provideLiveAgentMessageHandler(handler));
  }
}
