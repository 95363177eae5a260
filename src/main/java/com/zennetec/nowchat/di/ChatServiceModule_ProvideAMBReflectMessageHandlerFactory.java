/*
 * Supplies one member of the incoming-message handler set: get() resolves an AMBAckHandler, and
 * ChatServiceModule.provideAMBReflectMessageHandler returns it typed as IncomingMessageHandler.
 * The handler object is returned as is, neither wrapped nor replaced.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.handlers.AMBAckHandler;
import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides IncomingMessageHandler through ChatServiceModule.provideAMBReflectMessageHandler.
 */
public final class ChatServiceModule_ProvideAMBReflectMessageHandlerFactory implements Factory<IncomingMessageHandler> {
  private final Provider<AMBAckHandler> handlerProvider;

  public ChatServiceModule_ProvideAMBReflectMessageHandlerFactory(Provider<AMBAckHandler> handlerProvider) {
    this.handlerProvider = handlerProvider;
  }

  @Override
  public IncomingMessageHandler get() {
    // The handler is resolved anew on each call, so whether the set holds a shared instance
    // depends on handlerProvider.
    return provideAMBReflectMessageHandler(handlerProvider.get());
  }

  public static ChatServiceModule_ProvideAMBReflectMessageHandlerFactory create(Provider<AMBAckHandler> handlerProvider) {
    return new ChatServiceModule_ProvideAMBReflectMessageHandlerFactory(handlerProvider);
  }

  public static IncomingMessageHandler provideAMBReflectMessageHandler(AMBAckHandler handler) {
    // A null handler throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(ChatServiceModule.provideAMBReflectMessageHandler(handler));
  }
}
