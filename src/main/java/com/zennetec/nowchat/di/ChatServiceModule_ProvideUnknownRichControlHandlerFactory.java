/*
 * Supplies the dependency graph with an IncomingMessageHandler made by
 * ChatServiceModule.provideUnknownRichControlHandler from an UnknownRichControlHandler. get()
 * takes a handler from the stored provider and passes it to the static method, which forwards it
 * to the module.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;
import com.zennetec.nowchat.network.handlers.UnknownRichControlHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides IncomingMessageHandler through ChatServiceModule.provideUnknownRichControlHandler.
 */
public final class ChatServiceModule_ProvideUnknownRichControlHandlerFactory implements Factory<IncomingMessageHandler> {
  private final Provider<UnknownRichControlHandler> handlerProvider;

  public ChatServiceModule_ProvideUnknownRichControlHandlerFactory(Provider<UnknownRichControlHandler> handlerProvider) {
    this.handlerProvider = handlerProvider;
  }

  @Override
  public IncomingMessageHandler get() {
    return provideUnknownRichControlHandler(handlerProvider.get());
  }

  public static ChatServiceModule_ProvideUnknownRichControlHandlerFactory create(Provider<UnknownRichControlHandler> handlerProvider) {
    return new ChatServiceModule_ProvideUnknownRichControlHandlerFactory(handlerProvider);
  }

  public static IncomingMessageHandler provideUnknownRichControlHandler(UnknownRichControlHandler handler) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get() returns a non-null handler or fails.
    return Preconditions.checkNotNullFromProvides(ChatServiceModule.provideUnknownRichControlHandler(handler));
  }
}
