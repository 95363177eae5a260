/*
 * Supplies the ActionMessageHandler as an IncomingMessageHandler contribution to the handler set
 * declared in ChatServiceModule. The module method only narrows the type, so the object returned
 * by get() is the one handlerProvider produced.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.handlers.ActionMessageHandler;
import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides IncomingMessageHandler through ChatServiceModule.provideActionMessageHandler.
 */
public final class ChatServiceModule_ProvideActionMessageHandlerFactory implements Factory<IncomingMessageHandler> {
  /**
   * Source of the concrete handler; consulted only inside get().
   */
  private final Provider<ActionMessageHandler> handlerProvider;

  public ChatServiceModule_ProvideActionMessageHandlerFactory(Provider<ActionMessageHandler> handlerProvider) {
    this.handlerProvider = handlerProvider;
  }

  @Override
  public IncomingMessageHandler get() {
    return provideActionMessageHandler(handlerProvider.get());
  }

  public static ChatServiceModule_ProvideActionMessageHandlerFactory create(Provider<ActionMessageHandler> handlerProvider) {
    return new ChatServiceModule_ProvideActionMessageHandlerFactory(handlerProvider);
  }

  public static IncomingMessageHandler provideActionMessageHandler(ActionMessageHandler handler) {
    // Null from the module becomes a NullPointerException, keeping nulls out of the handler set.
    return Preconditions.checkNotNullFromProvides(ChatServiceModule.provideActionMessageHandler(handler));
  }
}
