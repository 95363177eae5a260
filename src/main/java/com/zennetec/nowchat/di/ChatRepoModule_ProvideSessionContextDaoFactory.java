/*
 * Supplies SessionContextDao from the chat database through
 * ChatRepoModule.provideSessionContextDao, resolving the ChatDatabase only when get() is called.
 * The constructor and create() do no work beyond storing chatDatabaseProvider.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.repo.ChatDatabase;
import com.zennetec.nowchat.repo.SessionContextDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides SessionContextDao through ChatRepoModule.provideSessionContextDao.
 */
public final class ChatRepoModule_ProvideSessionContextDaoFactory implements Factory<SessionContextDao> {
  private final Provider<ChatDatabase> chatDatabaseProvider;

  public ChatRepoModule_ProvideSessionContextDaoFactory(Provider<ChatDatabase> chatDatabaseProvider) {
    this.chatDatabaseProvider = chatDatabaseProvider;
  }

  @Override
  public SessionContextDao get() {
    // Database first, then the DAO: the DAO comes from whatever ChatDatabase the provider yields
    // at this moment.
    return provideSessionContextDao(chatDatabaseProvider.get());
  }

  public static ChatRepoModule_ProvideSessionContextDaoFactory create(Provider<ChatDatabase> chatDatabaseProvider) {
    return new ChatRepoModule_ProvideSessionContextDaoFactory(chatDatabaseProvider);
  }

  public static SessionContextDao provideSessionContextDao(ChatDatabase chatDatabase) {
    // Null is refused with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ChatRepoModule.provideSessionContextDao(chatDatabase));
  }
}
