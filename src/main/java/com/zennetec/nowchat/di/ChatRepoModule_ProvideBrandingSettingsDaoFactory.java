/*
 * Supplies BrandingSettingsDao by taking the ChatDatabase from chatDatabaseProvider and asking
 * ChatRepoModule for its DAO. get() resolves the database first and then calls the static
 * provideBrandingSettingsDao, which callers that hold a database can use directly.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.repo.BrandingSettingsDao;
import com.zennetec.nowchat.repo.ChatDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides BrandingSettingsDao through ChatRepoModule.provideBrandingSettingsDao.
 */
public final class ChatRepoModule_ProvideBrandingSettingsDaoFactory implements Factory<BrandingSettingsDao> {
  /**
   * Resolved on every get(); this factory keeps neither the database nor the DAO.
   */
  private final Provider<ChatDatabase> chatDatabaseProvider;

  public ChatRepoModule_ProvideBrandingSettingsDaoFactory(Provider<ChatDatabase> chatDatabaseProvider) {
    this.chatDatabaseProvider = chatDatabaseProvider;
  }

  @Override
  public BrandingSettingsDao get() {
    return provideBrandingSettingsDao(chatDatabaseProvider.get());
  }

  public static ChatRepoModule_ProvideBrandingSettingsDaoFactory create(Provider<ChatDatabase> chatDatabaseProvider) {
    return new ChatRepoModule_ProvideBrandingSettingsDaoFactory(chatDatabaseProvider);
  }

  public static BrandingSettingsDao provideBrandingSettingsDao(ChatDatabase chatDatabase) {
    // Rejects a null DAO with a NullPointerException, so an injected BrandingSettingsDao is never
    // null.
    return Preconditions.checkNotNullFromProvides(ChatRepoModule.provideBrandingSettingsDao(chatDatabase));
  }
}
