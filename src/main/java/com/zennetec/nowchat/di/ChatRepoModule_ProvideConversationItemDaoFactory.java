/*
 * Supplies ConversationItemDao by resolving the ChatDatabase and passing it to
 * ChatRepoModule.provideConversationItemDao. The static method at the end does the work; get()
 * only adds the lookup of the database through chatDatabaseProvider, and create() builds a factory
 * around a given provider.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.repo.ChatDatabase;
import com.zennetec.nowchat.repo.ConversationItemDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides ConversationItemDao through ChatRepoModule.provideConversationItemDao.
 */
public final class ChatRepoModule_ProvideConversationItemDaoFactory implements Factory<ConversationItemDao> {
  private final Provider<ChatDatabase> chatDatabaseProvider;

  public ChatRepoModule_ProvideConversationItemDaoFactory(Provider<ChatDatabase> chatDatabaseProvider) {
    this.chatDatabaseProvider = chatDatabaseProvider;
  }

  @Override
  public ConversationItemDao get() {
    return provideConversationItemDao(chatDatabaseProvider.get());
  }

  public static ChatRepoModule_ProvideConversationItemDaoFactory create(Provider<ChatDatabase> chatDatabaseProvider) {
    return new ChatRepoModule_ProvideConversationItemDaoFactory(chatDatabaseProvider);
  }

  public static ConversationItemDao provideConversationItemDao(ChatDatabase chatDatabase) {
    // A null DAO from the module is not passed on; the check throws NullPointerException instead.
    return Preconditions.checkNotNullFromProvides(ChatRepoModule.provideConversationItemDao(chatDatabase));
  }
}
