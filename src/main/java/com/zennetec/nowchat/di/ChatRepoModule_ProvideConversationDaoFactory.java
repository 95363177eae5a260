/*
 * Supplies ConversationDao from the ChatDatabase that chatDatabaseProvider returns, through
 * ChatRepoModule.provideConversationDao. create() and the constructor only store the provider; the
 * database is not resolved until get() runs.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.repo.ChatDatabase;
import com.zennetec.nowchat.repo.ConversationDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides ConversationDao through ChatRepoModule.provideConversationDao.
 */
public final class ChatRepoModule_ProvideConversationDaoFactory implements Factory<ConversationDao> {
  private final Provider<ChatDatabase> chatDatabaseProvider;

  public ChatRepoModule_ProvideConversationDaoFactory(Provider<ChatDatabase> chatDatabaseProvider) {
    this.chatDatabaseProvider = chatDatabaseProvider;
  }

  @Override
  public ConversationDao get() {
    // Each call asks the provider again and nothing is cached here, so reuse depends on what the
    // provider returns.
    return provideConversationDao(chatDatabaseProvider.get());
  }

  public static ChatRepoModule_ProvideConversationDaoFactory create(Provider<ChatDatabase> chatDatabaseProvider) {
    return new ChatRepoModule_ProvideConversationDaoFactory(chatDatabaseProvider);
  }

  public static ConversationDao provideConversationDao(ChatDatabase chatDatabase) {
    // Null from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(ChatRepoModule.provideConversationDao(chatDatabase));
  }
}
