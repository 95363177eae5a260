/*
 * Supplies the SystemErrorHandler to the set of incoming-message handlers declared in
 * ChatServiceModule. The static provideSystemErrorHandler holds the logic, an upcast through the
 * module plus a null check; get() adds only the handler lookup, and create() only stores the
 * provider.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;
import com.zennetec.nowchat.network.handlers.SystemErrorHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides IncomingMessageHandler through ChatServiceModule.provideSystemErrorHandler.
 */
public final class ChatServiceModule_ProvideSystemErrorHandlerFactory implements Factory<IncomingMessageHandler> {
  /**
   * Queried on each get(); nothing is resolved at construction.
   */
  private final Provider<SystemErrorHandler> handlerProvider;

  public ChatServiceModule_ProvideSystemErrorHandlerFactory(Provider<SystemErrorHandler> handlerProvider) {
    this.handlerProvider = handlerProvider;
  }

  @Override
  public IncomingMessageHandler get() {
    return provideSystemErrorHandler(handlerProvider.get());
  }

  public static ChatServiceModule_ProvideSystemErrorHandlerFactory create(Provider<SystemErrorHandler> handlerProvider) {
    return new ChatServiceModule_ProvideSystemErrorHandlerFactory(handlerProvider);
  }

  public static IncomingMessageHandler provideSystemErrorHandler(SystemErrorHandler handler) {
    // Null becomes a NullPointerException rather than a null set element.
    return Preconditions.checkNotNullFromProvides(ChatServiceModule.provideSystemErrorHandler(handler));
  }
}
