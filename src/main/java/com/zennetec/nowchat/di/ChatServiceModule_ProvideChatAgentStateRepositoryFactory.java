/*
 * Supplies a ChatAgentStateRepository from ChatServiceModule, which constructs a new one on each
 * call. The factory has no dependencies, so create() takes no arguments; sharing one repository
 * relies on the @NowChatScope the module declares.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.chatAgentState.ChatAgentStateRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides ChatAgentStateRepository through ChatServiceModule.provideChatAgentStateRepository.
 */
public final class ChatServiceModule_ProvideChatAgentStateRepositoryFactory implements Factory<ChatAgentStateRepository> {

  public ChatServiceModule_ProvideChatAgentStateRepositoryFactory() {
  }

  @Override
  public ChatAgentStateRepository get() {
    return provideChatAgentStateRepository();
  }

  public static ChatServiceModule_ProvideChatAgentStateRepositoryFactory create() {
    return new ChatServiceModule_ProvideChatAgentStateRepositoryFactory();
  }

  public static ChatAgentStateRepository provideChatAgentStateRepository() {
    // The check throws NullPointerException on null.
    return Preconditions.checkNotNullFromProvides(ChatServiceModule.provideChatAgentStateRepository());
  }
}
