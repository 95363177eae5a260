/*
 * Supplies the SetTopActionHandler as an IncomingMessageHandler added to the handler set. get()
 * fetches the handler from handlerProvider, and the static provideSetTopActionHandler passes it
 * through ChatServiceModule, which returns the same object. create() builds the factory without
 * touching the provider.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.handlers.IncomingMessageHandler;
import com.zennetec.nowchat.network.handlers.SetTopActionHandler;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides IncomingMessageHandler through ChatServiceModule.provideSetTopActionHandler.
 */
public final class ChatServiceModule_ProvideSetTopActionHandlerFactory implements Factory<IncomingMessageHandler> {
  private final Provider<SetTopActionHandler> handlerProvider;

  public ChatServiceModule_ProvideSetTopActionHandlerFactory(Provider<SetTopActionHandler> handlerProvider) {
    this.handlerProvider = handlerProvider;
  }

  @Override
  public IncomingMessageHandler get() {
    // A fresh lookup on each call.
    return provideSetTopActionHandler(handlerProvider.get());
  }

  public static ChatServiceModule_ProvideSetTopActionHandlerFactory create(Provider<SetTopActionHandler> handlerProvider) {
    return new ChatServiceModule_ProvideSetTopActionHandlerFactory(handlerProvider);
  }

  public static IncomingMessageHandler provideSetTopActionHandler(SetTopActionHandler handler) {
    // A null handler throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(ChatServiceModule.provideSetTopActionHandler(handler));
  }
}
