/*
 * Builds ChatRepoImpl objects for injection through the dagger Factory contract. create wraps
 * seven providers into a factory. get() asks six of them for their current value and passes these,
 * with the base-url provider itself, to newInstance, which is the one place that calls the
 * ChatRepoImpl constructor. Nothing is cached, so whether dependencies are shared depends on what
 * the providers return, not on this class.
 */
package com.zennetec.nowchat.repo;

import com.zennetec.nowchat.network.ConversationHistoryTransformer;
import com.zennetec.nowchat.network.ConversationRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get() builds a new ChatRepoImpl from what the providers return.
 */
public final class ChatRepoImpl_Factory implements Factory<ChatRepoImpl> {
  private final Provider<ConversationItemDao> daoProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<ConversationDao> conversationDaoProvider;

  private final Provider<SessionInformationDao> sessionInformationDaoProvider;

  /**
   * Handed on as the provider itself, so no string is fetched while the repository is built.
   */
  private final Provider<String> baseUrlProviderProvider;

  private final Provider<ConversationRepository> conversationRepositoryProvider;

  private final Provider<ConversationHistoryTransformer> historyTransformerProvider;

  public ChatRepoImpl_Factory(Provider<ConversationItemDao> daoProvider, Provider<SessionContextDao> sessionContextDaoProvider, Provider<ConversationDao> conversationDaoProvider, Provider<SessionInformationDao> sessionInformationDaoProvider, Provider<String> baseUrlProviderProvider, Provider<ConversationRepository> conversationRepositoryProvider, Provider<ConversationHistoryTransformer> historyTransformerProvider) {
    this.daoProvider = daoProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.conversationDaoProvider = conversationDaoProvider;
    this.sessionInformationDaoProvider = sessionInformationDaoProvider;
    this.baseUrlProviderProvider = baseUrlProviderProvider;
    this.conversationRepositoryProvider = conversationRepositoryProvider;
    this.historyTransformerProvider = historyTransformerProvider;
  }

  @Override
  public ChatRepoImpl get() {
    // Provider values are fetched in constructor order, one call per provider per get(). A
    // provider that throws stops the build before the constructor runs.
    ChatRepoImpl instance = newInstance(daoProvider.get(), sessionContextDaoProvider.get(), conversationDaoProvider.get(), sessionInformationDaoProvider.get(), baseUrlProviderProvider, conversationRepositoryProvider.get(), historyTransformerProvider.get());
    return instance;
  }

  public static ChatRepoImpl_Factory create(Provider<ConversationItemDao> daoProvider, Provider<SessionContextDao> sessionContextDaoProvider, Provider<ConversationDao> conversationDaoProvider, Provider<SessionInformationDao> sessionInformationDaoProvider, Provider<String> baseUrlProviderProvider, Provider<ConversationRepository> conversationRepositoryProvider, Provider<ConversationHistoryTransformer> historyTransformerProvider) {
    return new ChatRepoImpl_Factory(daoProvider, sessionContextDaoProvider, conversationDaoProvider, sessionInformationDaoProvider, baseUrlProviderProvider, conversationRepositoryProvider, historyTransformerProvider);
  }

  /**
   * Static, so a repository can also be built from ready values without providers. get() uses it
   * too, which keeps both paths to the constructor the same.
   */
  public static ChatRepoImpl newInstance(ConversationItemDao dao, SessionContextDao sessionContextDao, ConversationDao conversationDao, SessionInformationDao sessionInformationDao, Provider<String> baseUrlProvider, ConversationRepository conversationRepository, ConversationHistoryTransformer historyTransformer) {
    return new ChatRepoImpl(dao, sessionContextDao, conversationDao, sessionInformationDao, baseUrlProvider, conversationRepository, historyTransformer);
  }
}
