/*
 * Supplies the ChatDatabase by passing the Context from contextProvider to
 * ChatRepoModule.getChatRoomDatabase. The factory holds no instance: each get() builds a new
 * database object, so any sharing comes from the scope applied around it.
 */
package com.zennetec.nowchat.di;

import android.content.Context;
import com.zennetec.nowchat.repo.ChatDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides ChatDatabase through ChatRepoModule.getChatRoomDatabase.
 */
public final class ChatRepoModule_GetChatRoomDatabaseFactory implements Factory<ChatDatabase> {
  private final Provider<Context> contextProvider;

  public ChatRepoModule_GetChatRoomDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ChatDatabase get() {
    return getChatRoomDatabase(contextProvider.get());
  }

  public static ChatRepoModule_GetChatRoomDatabaseFactory create(Provider<Context> contextProvider) {
    return new ChatRepoModule_GetChatRoomDatabaseFactory(contextProvider);
  }

  public static ChatDatabase getChatRoomDatabase(Context context) {
    // A null database from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(ChatRepoModule.getChatRoomDatabase(context));
  }
}
