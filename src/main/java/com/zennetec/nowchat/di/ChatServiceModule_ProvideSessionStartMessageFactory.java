/*
 * Supplies the StartSessionInformation by resolving SessionInformationDao and reading it through
 * ChatServiceModule.provideSessionStartMessage. Its result feeds the session id and consumer
 * account id bindings, and every get() calls the DAO again.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.network.StartSessionInformation;
import com.zennetec.nowchat.repo.SessionInformationDao;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides StartSessionInformation through ChatServiceModule.provideSessionStartMessage.
 */
public final class ChatServiceModule_ProvideSessionStartMessageFactory implements Factory<StartSessionInformation> {
  private final Provider<SessionInformationDao> sessionInformationDaoProvider;

  public ChatServiceModule_ProvideSessionStartMessageFactory(Provider<SessionInformationDao> sessionInformationDaoProvider) {
    this.sessionInformationDaoProvider = sessionInformationDaoProvider;
  }

  @Override
  public StartSessionInformation get() {
    // The DAO is resolved first; the read itself happens in the DAO's get().
    return provideSessionStartMessage(sessionInformationDaoProvider.get());
  }

  public static ChatServiceModule_ProvideSessionStartMessageFactory create(Provider<SessionInformationDao> sessionInformationDaoProvider) {
    return new ChatServiceModule_ProvideSessionStartMessageFactory(sessionInformationDaoProvider);
  }

  public static StartSessionInformation provideSessionStartMessage(SessionInformationDao sessionInformationDao) {
    // Declared nullable in the module, so the result is returned without a null check and may be
    // null.
    return ChatServiceModule.provideSessionStartMessage(sessionInformationDao);
  }
}
