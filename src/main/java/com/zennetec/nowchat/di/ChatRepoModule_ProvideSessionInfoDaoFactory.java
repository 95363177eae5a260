/*
 * Supplies SessionInformationDao, the store that ChatServiceModule reads the start-of-session
 * information from, by passing the resolved ChatDatabase to ChatRepoModule.provideSessionInfoDao.
 * Nothing beyond the provider is stored.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.repo.ChatDatabase;
import com.zennetec.nowchat.repo.SessionInformationDao;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides SessionInformationDao through ChatRepoModule.provideSessionInfoDao.
 */
public final class ChatRepoModule_ProvideSessionInfoDaoFactory implements Factory<SessionInformationDao> {
  private final Provider<ChatDatabase> chatDatabaseProvider;

  public ChatRepoModule_ProvideSessionInfoDaoFactory(Provider<ChatDatabase> chatDatabaseProvider) {
    this.chatDatabaseProvider = chatDatabaseProvider;
  }

  @Override
  public SessionInformationDao get() {
    // Looks the database up on every call; no DAO is kept in this factory.
    return provideSessionInfoDao(chatDatabaseProvider.get());
  }

  public static ChatRepoModule_ProvideSessionInfoDaoFactory create(Provider<ChatDatabase> chatDatabaseProvider) {
    return new ChatRepoModule_ProvideSessionInfoDaoFactory(chatDatabaseProvider);
  }

  public static SessionInformationDao provideSessionInfoDao(ChatDatabase chatDatabase) {
    // A null DAO throws NullPointerException here, so dependents never receive null.
    return Preconditions.checkNotNullFromProvides(ChatRepoModule.provideSessionInfoDao(chatDatabase));
  }
}
