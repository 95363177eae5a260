/*
 * Supplies the RichControlHandler as an IncomingMessageHandler for the handler set. The module
 * method returns its argument unchanged under the interface type; this factory only adds the
 * provider lookup in get() and the null check in the static method.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;
import com.zennetec.nowchat.network.handlers.RichControlHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides IncomingMessageHandler through ChatServiceModule.provideRichControlMessageHandler.
 */
public final class ChatServiceModule_ProvideRichControlMessageHandlerFactory implements Factory<IncomingMessageHandler> {
  /**
   * Source of the concrete handler, resolved on every get().
   */
  private final Provider<RichControlHandler> handlerProvider;

  public ChatServiceModule_ProvideRichControlMessageHandlerFactory(Provider<RichControlHandler> handlerProvider) {
    this.handlerProvider = handlerProvider;
  }

  @Override
  public IncomingMessageHandler get() {
    return provideRichControlMessageHandler(handlerProvider.get());
  }

  public static ChatServiceModule_ProvideRichControlMessageHandlerFactory create(Provider<RichControlHandler> handlerProvider) {
    return new ChatServiceModule_ProvideRichControlMessageHandlerFactory(handlerProvider);
  }

  public static IncomingMessageHandler provideRichControlMessageHandler(RichControlHandler handler) {
    // Throws NullPointerException if the handler is null.
    return Preconditions.checkNotNullFromProvides(ChatServiceModule.provideRichControlMessageHandler(handler));
  }
}
